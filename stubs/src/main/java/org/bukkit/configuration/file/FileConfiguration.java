// A stand-in for the Bukkit API (see README.md): a YAML file's values by dotted path, with defaults.
package org.bukkit.configuration.file;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FileConfiguration {
    Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final Options options = new Options();

    public static class Options {
        private boolean copyDefaults;

        /**
         * With true, save writes the defaults that the values lack.
         */
        public Options copyDefaults(boolean value) {
            this.copyDefaults = value;
            return this;
        }
    }

    public Options options() {
        return options;
    }

    @SuppressWarnings("unchecked")
    public void addDefault(String path, Object value) {
        Map<String, Object> section = defaults;
        String[] keys = path.split("\\.");
        for(int i = 0; i < keys.length - 1; i++) {
            section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        }
        section.put(keys[keys.length - 1], value);
    }

    public String getString(String path) {
        Object value = get(path, Object.class);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path, Number.class);
        return value == null ? 0 : ((Number) value).intValue();
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path, Boolean.class));
    }

    /**
     * The value at path if it is of this type, else the default's if it is, else null.
     */
    private Object get(String path, Class<?> type) {
        for(Map<String, Object> map : List.of(values, defaults)) {
            Object value = map;
            for(String key : path.split("\\.")) {
                value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
            }
            if(type.isInstance(value)) {
                return value;
            }
        }
        return null;
    }

    /**
     * Unlike Bukkit, whose save first creates the file's missing parent folders, this stub leaves
     * them to the caller, so saving into a folder that does not exist throws
     * FileNotFoundException.
     */
    public void save(File file) throws IOException {
        if(options.copyDefaults) {
            copy(defaults, values);
        }
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        dumper.setSplitLines(false);
        try(Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(dumper).dump(values, writer);
        }
    }

    /**
     * Puts into "to" each value of "from" that it lacks, and keeps those that it has.
     */
    @SuppressWarnings("unchecked")
    private static void copy(Map<String, Object> from, Map<String, Object> to) {
        for(Map.Entry<String, Object> entry : from.entrySet()) {
            if(entry.getValue() instanceof Map) {
                Object section = to.computeIfAbsent(entry.getKey(), key -> new LinkedHashMap<>());
                if(section instanceof Map) {
                    copy((Map<String, Object>) entry.getValue(), (Map<String, Object>) section);
                }
            } else {
                to.putIfAbsent(entry.getKey(), entry.getValue());
            }
        }
    }
}
