package syvilor.development.mysql;

import syvilor.development.utils.configuration.configFile;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

/**
 * Reads and writes rows of the playerdata table, closing each statement, since the connection
 * stays open while the server runs. The connection is null when MySQL is disabled or connecting
 * failed: then every player has the default elo and nothing is stored.
 */
public class mysqlExecutor {

    /**
     * A player who has no row, or whose row cannot be read, has the default elo.
     */
    public static int getElo(Connection connection, UUID uuid) {
        if(connection == null) {
            return configFile.DEFAULT_ELO;
        }
        try(PreparedStatement statement = connection.prepareStatement("select elo from playerdata where uuid = ?")) {
            statement.setString(1, uuid.toString());
            ResultSet result = statement.executeQuery();
            if(result.next()) {
                return result.getInt("elo");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return configFile.DEFAULT_ELO;
    }

    public static void setElo(Connection connection, UUID uuid, int elo) {
        if(connection == null) {
            return;
        }
        try(PreparedStatement statement = connection.prepareStatement("update playerdata set elo = ? where uuid = ?")) {
            statement.setInt(1, elo);
            statement.setString(2, uuid.toString());
            statement.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives a player who has no row one with the default elo. A player who has a row keeps it.
     */
    public static void createPlayer(Connection connection, UUID uuid, String name) {
        if(connection == null) {
            return;
        }
        try(PreparedStatement statement = connection.prepareStatement("insert ignore into playerdata (uuid, name, elo) values (?, ?, ?)")) {
            statement.setString(1, uuid.toString());
            statement.setString(2, name);
            statement.setInt(3, configFile.DEFAULT_ELO);
            statement.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
