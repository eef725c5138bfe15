// A stand-in for the Bukkit API (see README.md): the server's console, which has every permission.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {

    public void sendMessage(String message) {
        System.out.println("[Console] " + message);
    }

    public boolean hasPermission(String permission) {
        return true;
    }
}
