/*
 * Makes sure each joining player has a playerdata row, keyed by UUID with the default elo. The
 * connection is fetched from the plug-in at every join rather than kept, so a reconnect takes
 * effect.
 */
package syvilor.development.listeners;

import syvilor.development.elo.eloSystem;
import syvilor.development.mysql.mysqlExecutor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class playerJoinListener implements Listener {
    private eloSystem plugin;

    public playerJoinListener(eloSystem plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void playerJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        mysqlExecutor.createPlayer(plugin.getMySQL(), player.getUniqueId(), player.getName());
    }
}
