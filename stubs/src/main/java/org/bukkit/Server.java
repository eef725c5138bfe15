// A stand-in for a Minecraft server (see README.md). It makes its plugins/ folder, loads the plug-in
// whose plugin.yml is on the class path, enables it, runs console lines from standard input until
// "stop" or their end, and disables it. Everything a sender is sent is printed on standard output
// after its name.
package org.bukkit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class Server {
    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    final ConsoleCommandSender console = new ConsoleCommandSender();
    /**
     * Every player seen, online or not, by lower-case name.
     */
    final Map<String, Player> players = new HashMap<>();

    private Server(File folder) {
        this.folder = folder;
        new File(folder, "plugins").mkdirs();
        Bukkit.server = this;
    }

    /**
     * Starts a server in the folder given, or in the working directory.
     */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args.length > 0 ? args[0] : "."));
        PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        try {
            plugin.onEnable();
        } catch(Exception e) {
            e.printStackTrace();
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for(String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                if(!line.isBlank()) {
                    server.run(plugin, line.trim());
                }
            } catch(IllegalArgumentException e) {
                server.console.sendMessage(e.getMessage());
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        plugin.onDisable();
    }

    /**
     * join NAME, quit NAME, op NAME, kill NAME [KILLER], NAME: /command args, or a console command.
     */
    private void run(JavaPlugin plugin, String line) throws ReflectiveOperationException {
        String[] words = line.split(" +");
        int colon = line.indexOf(": /");
        if(colon > 0) {
            dispatch(plugin, online(line.substring(0, colon)), line.substring(colon + 3));
        } else if(words.length == 2 && words[0].equals("join")) {
            Player player = players.computeIfAbsent(words[1].toLowerCase(), name -> new Player(words[1]));
            player.online = true;
            pluginManager.callEvent(new PlayerJoinEvent(player));
        } else if(words.length == 2 && words[0].equals("quit")) {
            online(words[1]).online = false;
        } else if(words.length == 2 && words[0].equals("op")) {
            players.computeIfAbsent(words[1].toLowerCase(), name -> new Player(words[1])).op = true;
        } else if((words.length == 2 || words.length == 3) && words[0].equals("kill")) {
            Player player = online(words[1]);
            player.killer = words.length == 3 ? online(words[2]) : null;
            pluginManager.callEvent(new PlayerDeathEvent(player));
        } else {
            dispatch(plugin, console, line);
        }
    }

    private static Player online(String name) {
        Player player = Bukkit.getPlayer(name);
        if(player == null) {
            throw new IllegalArgumentException(name + " is not online.");
        }
        return player;
    }

    private static void dispatch(JavaPlugin plugin, CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        Command command = plugin.getCommand(words[0]);
        if(command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /**
     * The server's folder, which holds plugins/.
     */
    public File getFolder() {
        return folder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
