/*
 * Reports a rating read from the database: with exactly one argument it looks up that named
 * player, and otherwise it reports the sender's own rating. The sender is cast to Player, which
 * depends on the command handler turning away non-players because this command is marked
 * player-only.
 */
package syvilor.development.commands.arguments;

import syvilor.development.commands.baseCommand;
import syvilor.development.elo.eloSystem;
import syvilor.development.mysql.mysqlExecutor;
import syvilor.development.utils.configuration.messagesConfig;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class eloCommand extends baseCommand {

    private eloSystem plugin;

    public eloCommand(eloSystem plugin) {
        super(plugin);
        this.command = "elo";
        this.forPlayerUseOnly = true;
        this.plugin = plugin;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        Player p = (Player) sender;

        // Any other argument count, including two or more, falls through to the self lookup rather
        // than sending a usage message.
        if(args.length == 1) {

            Player target = Bukkit.getPlayer(args[0]);

            if(target == null) {
                p.sendMessage(messagesConfig.PLAYER_NULL);
                return;
            }

            if(!target.isOnline()) {
                p.sendMessage(messagesConfig.NOT_ONLINE.replaceAll("%target%", target.getName()));
                return;
            }

            // The lookup is keyed by the target's UUID, and the number is put into the template's
            // %elo% placeholder as text.
            int elo = mysqlExecutor.getElo(plugin.getMySQL(), target.getUniqueId());

            p.sendMessage(eloSystem.getInstance().getMessagesConfig().get("EloSystem.Messages.Elo.Message")
                    .replaceAll("%target%", target.getName())
                    .replaceAll("%elo%", String.valueOf(elo)));

        } else {
            int elo = mysqlExecutor.getElo(plugin.getMySQL(), p.getUniqueId());

            p.sendMessage(eloSystem.getInstance().getMessagesConfig().get("EloSystem.Messages.Elo.Self-Message")
                    .replaceAll("%player%", p.getName())
                    .replaceAll("%elo%", String.valueOf(elo)));
        }

    }
}
