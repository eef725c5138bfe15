// A stand-in for the Bukkit API (see README.md): a player, whose state the stand-in server sets.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Player implements CommandSender {
    private final String name;
    private final UUID uuid;
    public boolean online, op;
    public Player killer;

    public Player(String name) {
        this.name = name;
        // As on an offline-mode server, the UUID comes from the name, so it is the same after a restart.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * The player who killed this one last, or null when no player did.
     */
    public Player getKiller() {
        return killer;
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    /**
     * An operator has every permission; other players have none.
     */
    public boolean hasPermission(String permission) {
        return op;
    }
}
