/*
 * Opens a MySQL connection over JDBC in its constructor and makes sure the playerdata table
 * exists. The host, port, credentials and database come from configFile's static fields. The
 * outcome is reported on the server console with messagesConfig's texts. Both
 * configFile.loadDefaults and messagesConfig.loadDefaults must have run first, because the fields
 * and messages are read at construction.
 */
package syvilor.development.mysql;

import syvilor.development.utils.configuration.configFile;
import syvilor.development.utils.configuration.messagesConfig;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;

public class mysqlConnection {

    private Connection connection;
    private String host = configFile.MYSQL_HOST, database,
                   username = configFile.MYSQL_USERNAME,
         password = configFile.MYSQL_PASSWORD;
    /**
     * MYSQL_PORT is an Integer, so if configFile has not been loaded it is null and unboxing it
     * here throws NullPointerException.
     */
    private int port = configFile.MYSQL_PORT;

    public mysqlConnection() {
        this.database = configFile.MYSQL_DATABASE;

        ConsoleCommandSender console = Bukkit.getConsoleSender();
        // With authentication disabled, nothing is connected and getConnection stays null.
        if (configFile.MYSQL_AUTH) {
            try {
                synchronized (this) {
                    if (this.getConnection() != null && !this.getConnection().isClosed()) {
                        return;
                    }
                    Class.forName("com.mysql.jdbc.Driver");
                    this.setConnection(DriverManager.getConnection("jdbc:mysql://" + this.host + ":" + this.port + "/" + this.database, this.username, this.password));
                    // uuid holds the 36-character hyphenated UUID form and name up to 16
                    // characters. The table is only created when absent, so existing rows are
                    // kept.
                    try (PreparedStatement statement = this.getConnection().prepareStatement("create table if not exists playerdata ( uuid VARCHAR (36) not null PRIMARY KEY, name VARCHAR (16) not null, elo INT (255) not null, UNIQUE INDEX (uuid))")) {
                        statement.execute();
                    }
                    console.sendMessage(messagesConfig.MYSQL_CONNECTED);
                    console.sendMessage(messagesConfig.MYSQL_TABLE_LOADED);
                }
            } catch (SQLException e) {
                e.printStackTrace();
                console.sendMessage(messagesConfig.MYSQL_ERROR);
                console.sendMessage(messagesConfig.MYSQL_TABLE_ERROR);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                console.sendMessage(messagesConfig.MYSQL_ERROR);
                console.sendMessage(messagesConfig.MYSQL_TABLE_ERROR);
            }
        }
    }

    public Connection getConnection() {
        return connection;
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
    }
}
