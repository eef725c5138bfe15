// A stand-in for the Bukkit API (see README.md): only what the plug-in calls.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.PluginDescriptionFile;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class JavaPlugin {
    private final PluginDescriptionFile description;
    private final Map<String, Command> commands = new HashMap<>();

    /**
     * Reads the plugin.yml beside the plug-in's classes, as a server hands it on before the
     * plug-in's own fields are set.
     */
    public JavaPlugin() {
        this.description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        for(String name : description.getCommands().keySet()) {
            commands.put(name.toLowerCase(), new Command(name));
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    /**
     * plugins/NAME under the server's folder.
     */
    public File getDataFolder() {
        return new File(getServer().getFolder(), "plugins/" + description.getName());
    }

    /**
     * The command that plugin.yml declares with this name, or null.
     */
    public Command getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public Server getServer() {
        return Bukkit.getServer();
    }
}
