/*
 * Runs the plug-in end to end and checks its messages and the rows it stores. Each test feeds
 * scripted console lines to Server.main through System.in, captures System.out, and reads
 * playerdata over a separate JDBC connection. dropTable runs before each test, so every test
 * starts without the table. A test may call run several times, and the temporary folder and
 * database persist between those calls, so later runs see earlier config files and rows.
 */
package syvilor.development;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the plug-in on the stand-in server against the MariaDB that .ci/run sets up.
 */
class eloSystemTest {
    /**
     * Sets only the MySQL.Auth keys, with the credentials that connect uses;
     * enablesWithDefaultsAndTableThenDisables checks that Loss-Per-Death: 20 still appears in
     * config.yml after a run with this.
     */
    static final String DATABASE = "MySQL:\n  Auth:\n    Username: elo\n    Password: elo\n    Database: elo\n";

    /**
     * JUnit gives each test a fresh directory; it serves as the server folder, so
     * plugins/EloSystem lives under it and is shared by every run call in the same test.
     */
    @TempDir
    Path folder;

    /**
     * Same account and database as DATABASE; each caller closes the connection with
     * try-with-resources.
     */
    static Connection connect() throws SQLException {
        return DriverManager.getConnection("jdbc:mysql://localhost:3306/elo", "elo", "elo");
    }

    /**
     * Without this, rows left by an earlier test, such as Steve at 80, would break the expected
     * elos of 100 in later tests, and the plug-in would never have to create the table itself.
     */
    @BeforeEach
    void dropTable() throws SQLException {
        try(Connection connection = connect()) {
            connection.prepareStatement("drop table if exists playerdata").execute();
        }
    }

    /**
     * Looks the row up by name, not UUID, so tests need not know the UUID the server derives from
     * the name.
     */
    static int elo(String name) throws SQLException {
        try(Connection connection = connect()) {
            PreparedStatement statement = connection.prepareStatement("select elo from playerdata where name = ?");
            statement.setString(1, name);
            ResultSet result = statement.executeQuery();
            // A missing row fails the test here rather than at the result.getInt call.
            assertTrue(result.next(), name + " has no row");
            return result.getInt(1);
        }
    }

    /**
     * Runs the server with this config.yml, if not null, on these console lines, and a Runnable
     * where it stands, and returns what it printed without colour codes.
     */
    String run(String config, Object... lines) throws Exception {
        // With null, whatever config.yml is already there is kept, or the plug-in writes its
        // defaults when there is none.
        if(config != null) {
            // The folder must exist before writeString; its path matches plugins/NAME from
            // getDataFolder.
            Files.writeString(Files.createDirectories(folder.resolve("plugins/EloSystem")).resolve("config.yml"), config);
        }
        Iterator<Object> parts = List.of(lines).iterator();
        // SequenceInputStream asks for the next element only once the previous one is used up, so
        // a Runnable runs when the server reads past the lines before it. With no lines, as in
        // run(null), the server meets end of input at once and just enables and disables.
        System.setIn(new SequenceInputStream(new Enumeration<InputStream>() {
            public boolean hasMoreElements() {
                return parts.hasNext();
            }

            public InputStream nextElement() {
                Object part = parts.next();
                if(part instanceof Runnable) {
                    ((Runnable) part).run();
                    // The Runnable is replaced by an empty line, which the server skips as blank.
                    part = "";
                }
                // The newline gives each part its own readLine result.
                return new ByteArrayInputStream((part + "\n").getBytes(UTF_8));
            }
        }));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Autoflush is on, so every println reaches the buffer before it is read.
        System.setOut(new PrintStream(out, true, UTF_8));
        try {
            Server.main(new String[] {folder.toString()});
        } finally {
            // Restored even when main throws, so later test output goes to the real console.
            System.setOut(stdout);
        }
        return out.toString(UTF_8).replaceAll("\u00A7.", "");
    }

    /**
     * The assertion makes a text that is missing fail the test instead of silently leaving the
     * file unchanged.
     */
    static void replace(Path file, String from, String to) {
        try {
            String text = Files.readString(file);
            assertTrue(text.contains(from), text);
            Files.writeString(file, text.replace(from, to));
        } catch(IOException e) {
            // Wrapped as unchecked because this is called inside a Runnable, whose run cannot
            // throw checked exceptions.
            throw new UncheckedIOException(e);
        }
    }

    @Test
    void enablesWithDefaultsAndTableThenDisables() throws Exception {
        // No config and no lines: the plug-in writes its default files, enables, and is disabled
        // as soon as the empty input ends.
        String out = run(null);
        assertTrue(out.contains("Enabling EloSystem.\n [»] Developer » [Syvilor].\n [»] Version » 1.0."), out);
        assertTrue(out.contains("Disabling EloSystem."), out);
        String config = Files.readString(folder.resolve("plugins/EloSystem/config.yml"));
        assertTrue(config.contains("Username: Username") && config.contains("Loss-Per-Death: 20"), config);
        assertTrue(Files.readString(folder.resolve("plugins/EloSystem/messages.yml")).contains("No-Permissions:"));
        assertTrue(run(DATABASE).contains("Successfully connected to MySQL Database"));
        // DATABASE omitted Loss-Per-Death, yet it is still in the file, so defaults are filled in
        // around the given keys.
        assertTrue(Files.readString(folder.resolve("plugins/EloSystem/config.yml")).contains("Loss-Per-Death: 20"));
        try(Connection connection = connect()) {
            assertTrue(connection.getMetaData().getTables(null, null, "playerdata", null).next());
        }
    }

    @Test
    void developerListsAuthors() throws Exception {
        assertTrue(run(DATABASE, "developer").contains("[Console]   »  Developers are » [Syvilor]."));
    }

    @Test
    void enablesWithWrongPassword() throws Exception {
        // A failed connection still leaves the plug-in enabled and answering commands, as the
        // developer line shows.
        String out = run(DATABASE.replace("Password: elo", "Password: wrong"), "developer");
        assertTrue(out.contains("An error occurred while connecting to the MySQL database\n"
                + "[Console]  » An error occurred with the MySQL database table"), out);
        assertTrue(out.contains("Developers are"), out);
    }

    @Test
    void newPlayerGetsDefaultEloAndKeepsIt() throws Exception {
        assertTrue(run(DATABASE, "join Steve", "Steve: /elo").contains("[Steve]  » Steve's elo » 100."));
        assertEquals(100, elo("Steve"));
        // A second server start on the same table: the rejoin keeps the stored row instead of
        // resetting it, and the death takes 100 - 20 = 80.
        String out = run(DATABASE, "join Steve", "kill Steve", "quit Steve", "join Steve", "Steve: /elo");
        assertTrue(out.contains("[Steve]  » Steve's elo » 80."), out);
    }

    @Test
    void eloOfAnotherPlayer() throws Exception {
        // Bob never joined, so /elo Bob gives the usage line; the console's bare elo is refused as
        // player only.
        String out = run(DATABASE, "join Steve", "join Alex", "kill Alex", "Steve: /elo Alex", "Steve: /elo Bob", "elo");
        assertTrue(out.contains("[Steve]  » Alex's elo » 80."), out);
        assertTrue(out.contains("[Steve]  » Usage » /elo <player>."), out);
        assertTrue(out.contains("[Console]  » This is a player only command."), out);
    }

    @Test
    void manageEloRefusals() throws Exception {
        // The first /manageelo comes before op, so it is refused; after op, a missing amount and
        // an offline target are refused too.
        String out = run(DATABASE, "join Steve", "join Alex", "Steve: /manageelo Alex add 5", "op Steve",
                "Steve: /manageelo Alex add", "Steve: /manageelo Bob add 5");
        assertTrue(out.contains("[Steve]  » No permission."), out);
        assertTrue(out.contains("[Steve]  » Usage » /manageelo <player> add/remove <elo>."), out);
        assertTrue(out.contains("[Steve]  » Bob's is is offline."), out);
        assertEquals(100, elo("Alex"));
    }

    @Test
    void answersWithoutDatabase() throws Exception {
        // With Enabled false the default elo of 100 is still shown, though nothing is stored.
        String out = run("MySQL:\n  Auth:\n    Enabled: false\n", "join Steve", "Steve: /elo");
        assertTrue(out.contains("[Steve]  » Steve's elo » 100.") && !out.contains("connected"), out);
    }

    @Test
    void deathWithoutKiller() throws Exception {
        String out = run(DATABASE, "join Steve", "kill Steve");
        assertTrue(out.contains("[Steve]  » You have died and lost -20 of elo, now you have 80."), out);
        assertEquals(80, elo("Steve"));
    }

    @Test
    void deathByKiller() throws Exception {
        String out = run(DATABASE, "join Steve", "join Alex", "kill Steve Alex");
        // The victim loses 20 (100 to 80) and the killer gains 10 (100 to 110).
        assertTrue(out.contains("[Steve]  » You have been killed by Alex's and lost -20 of elo, now you have 80."), out);
        assertTrue(out.contains("[Alex]  » You have killed Steve's and gained +10 of elo, now you have 110."), out);
        assertEquals(80, elo("Steve"));
        assertEquals(110, elo("Alex"));
    }

    @Test
    void manageEloAddsAndRemoves() throws Exception {
        String out = run(DATABASE, "join Steve", "join Alex", "op Steve",
                "Steve: /manageelo Alex add 50", "Steve: /manageelo Alex remove 200");
        assertTrue(out.contains("from the player Alex, now has 150."), out);
        assertTrue(out.contains("from the player Alex, now has -50."), out);
        assertEquals(-50, elo("Alex"));
    }

    @Test
    void reloadAppliesEditedFiles() throws Exception {
        Path data = folder.resolve("plugins/EloSystem");
        // The Runnable edits both files after the refused /eloreload and before the console's
        // eloreload, so the death after the reload uses the new loss of 5 and the new text: 100 -
        // 5 = 95.
        String out = run(DATABASE, "join Steve", "Steve: /eloreload", (Runnable) () -> {
            replace(data.resolve("config.yml"), "Loss-Per-Death: 20", "Loss-Per-Death: 5");
            replace(data.resolve("messages.yml"), "You have died", "You fell");
        }, "eloreload", "kill Steve");
        assertTrue(out.contains("[Steve]  » No permission."), out);
        assertTrue(out.contains("[Console]  » Successfully reload configuration."), out);
        assertTrue(out.contains("[Steve]  » You fell and lost -5 of elo, now you have 95."), out);
        assertEquals(95, elo("Steve"));
    }
}
