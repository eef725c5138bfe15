/*
 * Adjusts stored ratings on each player death. The dead player always loses the configured
 * per-death amount and is told the loss and the new total. When a player killer is recorded, that
 * killer gains the per-kill amount and gets a message of their own. Each change is a read followed
 * by a write through the plugin's shared connection.
 */
package syvilor.development.listeners;

import syvilor.development.elo.eloSystem;
import syvilor.development.mysql.mysqlExecutor;
import syvilor.development.utils.configuration.configFile;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class playerDeathListener implements Listener {
    private eloSystem plugin;

    public playerDeathListener(eloSystem plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void playerDeath(PlayerDeathEvent e) {
        Player death = e.getEntity();
        // getKiller is null for deaths not caused by a player, such as falls or mobs, and those
        // deaths take the first branch.
        Player killer = e.getEntity().getKiller();

        if(killer == null) {
            try {

                int elo = mysqlExecutor.getElo(plugin.getMySQL(), death.getUniqueId());

                // With ELO_PER_DEATH at 5 and a stored 20, the value written and shown as
                // %currentelo% is 15; no floor is applied.
                mysqlExecutor.setElo(plugin.getMySQL(), death.getUniqueId(), elo - configFile.ELO_PER_DEATH);

                 death.sendMessage(plugin.getMessagesConfig().get("EloSystem.Messages.Elo.Death-Message.Death")
                        .replaceAll("%elo%", String.valueOf(configFile.ELO_PER_DEATH))
                                .replaceAll("%currentelo%", String.valueOf(elo - configFile.ELO_PER_DEATH)));

            } catch(Error ex) {
                ex.printStackTrace();
            }
        } else {
            try {

                int elo = mysqlExecutor.getElo(plugin.getMySQL(), death.getUniqueId());

                mysqlExecutor.setElo(plugin.getMySQL(), death.getUniqueId(), elo -  configFile.ELO_PER_DEATH);

                death.sendMessage(plugin.getMessagesConfig().get("EloSystem.Messages.Elo.Death-Message.Death-By-Killer")
                        .replaceAll("%killer%", killer.getName())
                        .replaceAll("%elo%", String.valueOf(configFile.ELO_PER_DEATH))
                        .replaceAll("%currentelo%", String.valueOf(elo - configFile.ELO_PER_DEATH)));

                // The killer is updated only after the victim's message is sent, so an exception
                // here leaves the victim already charged.
                int eloK = mysqlExecutor.getElo(plugin.getMySQL(), killer.getUniqueId());

                mysqlExecutor.setElo(plugin.getMySQL(), killer.getUniqueId(), eloK  + configFile.ELO_PER_KILL);

                killer.sendMessage(plugin.getMessagesConfig().get("EloSystem.Messages.Elo.Death-Message.Kill")
                        .replaceAll("%death%", death.getName())
                        .replaceAll("%elo%", String.valueOf(configFile.ELO_PER_KILL))
                        .replaceAll("%currentelo%", String.valueOf(eloK + configFile.ELO_PER_KILL)));

            } catch(Error ex) {
                ex.printStackTrace();
            }
        }
    }
}
