/*
 * Runs the plugin's lifecycle. On enable it stores itself in a static field, loads the two
 * configuration files, opens the database connection, and then registers listeners and commands.
 * On disable it closes the connection and clears the static field. Other classes reach the
 * connection and messages through getInstance, so they work only between onEnable and onDisable.
 * The messages must be loaded before the first console message, and the connection must exist
 * before listeners or commands query it.
 */
package syvilor.development.elo;

import syvilor.development.commands.commandHandler;
import syvilor.development.listeners.playerDeathListener;
import syvilor.development.listeners.playerJoinListener;
import syvilor.development.mysql.mysqlConnection;
import syvilor.development.utils.configuration.configFile;
import syvilor.development.utils.configuration.messagesConfig;

import java.sql.Connection;
import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class eloSystem extends JavaPlugin {


    /**
     * These initialisers run when the plugin object is constructed, before onEnable.
     */
    PluginDescriptionFile pdf = getDescription();
    ConsoleCommandSender console = Bukkit.getConsoleSender();
    private static eloSystem instance;
    private messagesConfig messagesConfig;
    private configFile configFile;
    private mysqlConnection connection;
    private commandHandler commandExecutor;


    public void onEnable() {
        instance = this;
        loadFiles();
        console.sendMessage(getInstance().getMessagesConfig().get("Console.onEnable-Message").replaceAll("%plugin%", pdf.getName())
                .replaceAll("%author%", String.valueOf(pdf.getAuthors())).replaceAll("%version%", pdf.getVersion()));
        // The try has no catch: the results message prints either way, and an exception from the
        // constructor still ends onEnable before listeners and commands are registered.
        try {
            connection = new mysqlConnection();
        } finally {
            console.sendMessage(messagesConfig.MYSQL_RESULTS);
        }
        registerListeners();
        commandExecutor = new commandHandler(this);
    }

    public void onDisable() {
        console.sendMessage(getInstance().getMessagesConfig().get("Console.onDisable-Message").replaceAll("%plugin%", pdf.getName())
                .replaceAll("%author%", String.valueOf(pdf.getAuthors())).replaceAll("%version%", pdf.getVersion()));
        // Closes the connection that onEnable opened. The next enable opens a new one.
        try {
            // connection stays null if onEnable never created it, and getMySQL would otherwise
            // dereference it.
            if(connection != null && getMySQL() != null) {
                getMySQL().close();
            }
        } catch(SQLException e) {
            e.printStackTrace();
        }
        instance = null;
    }

    public void loadFiles() {
        if(!getDataFolder().exists()) {
            getDataFolder().mkdir();
        }
        configFile = new configFile(this);
        configFile.setDefaults();
        configFile.loadDefaults();
        messagesConfig = new messagesConfig(this);
        messagesConfig.setDefaults();
        messagesConfig.loadDefaults();
    }

    public void registerListeners() {
        PluginManager manager = getServer().getPluginManager();
        manager.registerEvents(new playerDeathListener(this), this);
        manager.registerEvents(new playerJoinListener(this), this);
    }

    public Connection getMySQL() {
        // Calling this before onEnable has created the wrapper throws, because connection is still
        // null.
        return connection.getConnection();
    }

    public static eloSystem getInstance() {
        return instance;
    }

    public commandHandler getCommandHandler() {
        return commandExecutor;
    }

    public configFile getConfigFile() {
        return configFile;
    }

    public messagesConfig getMessagesConfig() {
        return messagesConfig;
    }

}
