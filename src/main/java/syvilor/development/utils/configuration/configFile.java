/*
 * Loads config.yml from the plugin data folder, registers default MySQL and elo settings, and
 * writes any missing ones back to the file. It then publishes the values as public static fields,
 * which mysqlConnection reads. Calls must go constructor, setDefaults, then loadDefaults; until
 * loadDefaults runs, every static field is null.
 */
package syvilor.development.utils.configuration;

import syvilor.development.elo.eloSystem;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class configFile {

    private File configFile;
    private FileConfiguration config;

    public static String MYSQL_HOST;
    public static Integer MYSQL_PORT;
    public static Boolean MYSQL_AUTH;
    public static String MYSQL_USERNAME;
    public static String MYSQL_PASSWORD;
    public static String MYSQL_DATABASE;

    /**
     * Going by the keys they are read from, the defaults give 100 elo to start, 10 gained per kill
     * and 20 lost per death.
     */
    public static Integer DEFAULT_ELO;
    public static Integer ELO_PER_KILL;
    public static Integer ELO_PER_DEATH;

    public static String RELOAD_CONFIG_PERMISSION;
    public static String CHANGE_ELO_PERMISSION;

    public configFile(eloSystem instance) {
        this.configFile = new File(instance.getDataFolder(), "config.yml");
        // A missing config.yml gives an empty configuration here rather than an error, so the
        // defaults below supply every value on first start.
        this.config = YamlConfiguration.loadConfiguration(this.configFile);
    }

    public void setDefaults() {

        // copyDefaults makes save write each default only for keys the file lacks, keeping values
        // the server owner has already edited.
        this.config.options().copyDefaults(true);

        this.config.addDefault("MySQL.Host", "localhost");
        this.config.addDefault("MySQL.Port", 3306);
        this.config.addDefault("MySQL.Auth.Enabled", true);
        this.config.addDefault("MySQL.Auth.Username", "Username");
        this.config.addDefault("MySQL.Auth.Password", "Password");
        this.config.addDefault("MySQL.Auth.Database", "Database");

        this.config.addDefault("EloSystem.Elo.Default-Elo", 100);
        this.config.addDefault("EloSystem.Elo.Gain-Per-Kill", 10);
        this.config.addDefault("EloSystem.Elo.Loss-Per-Death", 20);
        this.config.addDefault("EloSystem.Elo.ReloadConfig-Permission", "elo.reload");
        this.config.addDefault("EloSystem.Elo.ChangeElo-Permission", "elo.manager");

        this.save();
    }

    public void loadDefaults() {

        MYSQL_HOST = this.config.getString("MySQL.Host");
        // Registered defaults act as fallbacks, so a missing MySQL.Port reads as 3306.
        MYSQL_PORT = this.config.getInt("MySQL.Port");
        MYSQL_AUTH = this.config.getBoolean("MySQL.Auth.Enabled");
        MYSQL_USERNAME = this.config.getString("MySQL.Auth.Username");
        MYSQL_PASSWORD = this.config.getString("MySQL.Auth.Password");
        MYSQL_DATABASE = this.config.getString("MySQL.Auth.Database");

        DEFAULT_ELO = this.config.getInt("EloSystem.Elo.Default-Elo");
        ELO_PER_KILL = this.config.getInt("EloSystem.Elo.Gain-Per-Kill");
        ELO_PER_DEATH = this.config.getInt("EloSystem.Elo.Loss-Per-Death");
        RELOAD_CONFIG_PERMISSION = this.config.getString("EloSystem.Elo.ReloadConfig-Permission");
        CHANGE_ELO_PERMISSION = this.config.getString("EloSystem.Elo.ChangeElo-Permission");

    }

    public void save() {
        try {
            this.config.save(this.configFile);
        } catch (IOException e) {
            // An I/O failure is only printed; the merged values remain in memory, so loadDefaults
            // still sees them.
            e.printStackTrace();
        }
    }

    public File getConfigFile() {
        return configFile;
    }

    public FileConfiguration getConfig() {
        return config;
    }

}
