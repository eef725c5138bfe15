// A stand-in for the Bukkit API (see README.md): only what the plug-in calls.
package org.bukkit.configuration.file;

import org.yaml.snakeyaml.Yaml;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class YamlConfiguration extends FileConfiguration {

    /**
     * The file's values, or none when it is missing or cannot be read.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if(file.isFile()) {
            try(Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                Map<String, Object> values = new Yaml().load(reader);
                if(values != null) {
                    config.values = values;
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return config;
    }
}
