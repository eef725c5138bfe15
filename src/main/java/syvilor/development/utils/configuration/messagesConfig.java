/*
 * Manages messages.yml in the plugin data folder: it registers default texts, writes any missing
 * ones to the file, and turns '&' color codes into chat colors through colorUtils. Construction
 * only reads the file, and setDefaults must run before loadDefaults so every key looked up has a
 * value to fall back on. loadDefaults caches the permission, target and MySQL texts in public
 * static fields. The console and elo texts have no static field and are reachable only through get
 * or getMessages. mysqlConnection's constructor reads the MySQL fields, so they must be loaded
 * before a connection is opened.
 */
package syvilor.development.utils.configuration;

import syvilor.development.elo.eloSystem;
import syvilor.development.utils.colorUtils;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class messagesConfig {

    private File messagesFile;
    /**
     * This is the in-memory YAML tree; changes to it reach the file only when save is called.
     */
    private FileConfiguration messages;

    public static String NO_PERMISSIONS;
    public static String PLAYER_ONLY;
    public static String CONSOLE_ONLY;
    public static String PLAYER_NULL;
    public static String NOT_ONLINE;

    public static String MYSQL_CONNECTED;
    public static String MYSQL_ERROR;
    public static String MYSQL_TABLE_LOADED;
    public static String MYSQL_TABLE_ERROR;
    public static String MYSQL_RESULTS;

    public messagesConfig(eloSystem instance) {
        this.messagesFile = new File(instance.getDataFolder(), "messages.yml");
        // The file is read only here, so later edits to messages.yml on disk are not seen by this
        // object; a new messagesConfig is needed to pick them up.
        this.messages = YamlConfiguration.loadConfiguration(this.messagesFile);
    }

    public void setDefaults() {

        // With copyDefaults on, save writes each default below only where the key is missing, so
        // texts a server owner has already changed are kept.
        this.messages.options().copyDefaults(true);

        // The leading \n starts each console banner on its own line. %plugin%, %author% and
        // %version% are not replaced in this class and stay in the text returned by get.
        this.messages.addDefault("Console.onEnable-Message", "\n &8[&9»&8] &bEnabling %plugin%&9.\n &8[&9»&8] &bDeveloper &9» &b%author%&9.\n &8[&9»&8] &bVersion &9» &b%version%&9.\n &8[&9»&8] &bRemember that this plugin is under development&9.");
        this.messages.addDefault("Console.onDisable-Message", "\n &8[&9»&8] &bDisabling %plugin%&9.\n &8[&9»&8] &bDeveloper &9» &b%author%&9.\n &8[&9»&8] &bVersion &9» &b%version%&9.\n &8[&9»&8] &bRemember that this plugin is under development&9.");

        this.messages.addDefault("EloSystem.Automatic-Messages.No-Permissions", " &9» &cNo permission.");
        this.messages.addDefault("EloSystem.Automatic-Messages.Player-Only", " &9» &cThis is a player only command.");
        this.messages.addDefault("EloSystem.Automatic-Messages.Console-Only", " &9» &cThis is a console only command.");
        this.messages.addDefault("EloSystem.Automatic-Messages.Target.Null", " &9» &bUsage &9» &b/elo <player>&9.");
        // %target% here, and %elo%, %currentelo%, %killer% and %death% below, are plain
        // placeholders. loadDefaults only translates colors, so NOT_ONLINE still contains
        // %target%, and the name must be substituted before sending.
        this.messages.addDefault("EloSystem.Automatic-Messages.Target.Offline", " &9» &b%target%'s is is offline&9.");

        this.messages.addDefault("EloSystem.Messages.Elo.Message", " &9» &b%target%'s elo &9» &b%elo%&9.");
        this.messages.addDefault("EloSystem.Messages.Elo.Self-Message", " &9» &b%player%'s elo &9» &b%elo%&9.");
        this.messages.addDefault("EloSystem.Messages.Elo.Death-Message.Death", " &9» &bYou have died and lost &c-%elo%&b of elo, now you have &c%currentelo%&9.");
        this.messages.addDefault("EloSystem.Messages.Elo.Death-Message.Death-By-Killer", " &9» &bYou have been killed by &9%killer%'s&b and lost &c-%elo%&b of elo, now you have &c%currentelo%&9.");
        this.messages.addDefault("EloSystem.Messages.Elo.Death-Message.Kill", " &9» &bYou have killed &9%death%'s&b and gained &a+%elo%&b of elo, now you have &a%currentelo%&9.");
        this.messages.addDefault("EloSystem.Messages.ManageElo.Usage", " &9» &bUsage &9» &b/manageelo <player> add/remove <elo>&9.");
        this.messages.addDefault("EloSystem.Messages.ManageElo.Successfully-Modified", " &9» &aThe elo has been successfully modified, from the player %target%, now has %elo%.");
        this.messages.addDefault("EloSystem.Messages.Config.Reload-Successfully", " &9» &bSuccessfully reload configuration&9.");
        this.messages.addDefault("EloSystem.Messages.Config.Reload-Error", " &9» &bAn error occurred while tje configuration has been reloaded&9.");

        this.messages.addDefault("MySQL.Connection.Successfully", " &9» &aSuccessfully connected to MySQL Database");
        this.messages.addDefault("MySQL.Connection.Error", " &9» &cAn error occurred while connecting to the MySQL database");
        this.messages.addDefault("MySQL.Table.Successfully", " &9» &aMySQL database table successfully loaded");
        this.messages.addDefault("MySQL.Table.Error", " &9» &cAn error occurred with the MySQL database table");
        this.messages.addDefault("MySQL.Connection.Results", " &9» &bCheck out the results above!");

        this.save();
    }
    public void loadDefaults() {

        // Each lookup relies on the default registered in setDefaults; without it, a missing key
        // makes getString return null, which is then passed to Color.
        messagesConfig.NO_PERMISSIONS = colorUtils.Color(this.messages.getString("EloSystem.Automatic-Messages.No-Permissions"));
        messagesConfig.PLAYER_ONLY = colorUtils.Color(this.messages.getString("EloSystem.Automatic-Messages.Player-Only"));
        messagesConfig.CONSOLE_ONLY = colorUtils.Color(this.messages.getString("EloSystem.Automatic-Messages.Console-Only"));
        messagesConfig.PLAYER_NULL = colorUtils.Color(this.messages.getString("EloSystem.Automatic-Messages.Target.Null"));
        messagesConfig.NOT_ONLINE = colorUtils.Color(this.messages.getString("EloSystem.Automatic-Messages.Target.Offline"));

        // For example, the default " &9» &aSuccessfully connected to MySQL Database" keeps its
        // words but becomes a blue arrow followed by a green sentence once &9 and &a are
        // translated.
        messagesConfig.MYSQL_CONNECTED = colorUtils.Color(this.messages.getString("MySQL.Connection.Successfully"));
        messagesConfig.MYSQL_ERROR = colorUtils.Color(this.messages.getString("MySQL.Connection.Error"));
        messagesConfig.MYSQL_TABLE_LOADED = colorUtils.Color(this.messages.getString("MySQL.Table.Successfully"));
        messagesConfig.MYSQL_TABLE_ERROR = colorUtils.Color(this.messages.getString("MySQL.Table.Error"));
        messagesConfig.MYSQL_RESULTS = colorUtils.Color(this.messages.getString("MySQL.Connection.Results"));
    }

    public void save() {
        try {
            this.messages.save(this.messagesFile);
        } catch (IOException e) {
            // A failed write is only printed; the defaults still live in memory, so loadDefaults
            // and get keep working for this run.
            e.printStackTrace();
        }
    }

    /**
     * Colors are translated on every call instead of being cached.
     * get("EloSystem.Messages.Elo.Message") returns the colored line with %target% and %elo% still
     * in place for the caller to fill.
     */
    public String get(String path) {
        return colorUtils.Color(this.messages.getString(path));
    }

    public File getMessagesFile() {
        return messagesFile;
    }

    public FileConfiguration getMessages() {
        return messages;
    }
}
