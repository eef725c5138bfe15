/*
 * Lets a sender who holds the configured change permission raise or lower an online player's
 * stored rating. It reads the rating, adds or subtracts a positive amount, and writes the result
 * back. The arguments must be exactly name, action and amount, and any other count sends the usage
 * message. The read and the write are separate database calls, and the reply shows the computed
 * value rather than a value read back.
 */
package syvilor.development.commands.arguments;

import syvilor.development.commands.baseCommand;
import syvilor.development.elo.eloSystem;
import syvilor.development.mysql.mysqlExecutor;
import syvilor.development.utils.configuration.configFile;
import syvilor.development.utils.configuration.messagesConfig;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class manageEloCommand extends baseCommand {

    private eloSystem plugin;

    public manageEloCommand(eloSystem plugin) {
        super(plugin);
        this.command = "manageelo";
        // The value is copied once when the command is built, so a later change to the static
        // value does not reach this field.
        this.permission = configFile.CHANGE_ELO_PERMISSION;
        this.forPlayerUseOnly = true;
        this.plugin = plugin;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        Player p = (Player) sender;

        if(args.length == 3) {

            // A name that is unknown or offline gives null here and is reported with the name as
            // typed.
            Player target = Bukkit.getPlayer(args[0]);

            if(target == null) {
                p.sendMessage(messagesConfig.NOT_ONLINE.replaceAll("%target%", args[0]));
                return;
            }

            if(args[1].equalsIgnoreCase("add")) {
                try {

                    // A non-numeric amount logs a stack trace and sends the usage.
                    int amount = Integer.valueOf(args[2]);

                    // Zero or negative amounts change nothing and send no reply, so 'add -5'
                    // leaves the rating as it was.
                    if(amount > 0) {
                        int elo = mysqlExecutor.getElo(plugin.getMySQL(), target.getUniqueId());

                        mysqlExecutor.setElo(plugin.getMySQL(), target.getUniqueId(), elo + amount);

                        p.sendMessage(eloSystem.getInstance().getMessagesConfig().get("EloSystem.Messages.ManageElo.Successfully-Modified")
                                .replaceAll("%target%", target.getName())
                                .replaceAll("%elo%", String.valueOf(elo + amount)));
                    }
                } catch(NumberFormatException e) {
                    e.printStackTrace();
                    p.sendMessage(eloSystem.getInstance().getMessagesConfig().get("EloSystem.Messages.ManageElo.Usage"));
                }
            }
            // This is not an else-if, but add and remove cannot both match; an action that is
            // neither sends nothing at all.
            if(args[1].equalsIgnoreCase("remove")) {
                try {

                    int amount = Integer.valueOf(args[2]);

                    if(amount > 0) {
                        int elo = mysqlExecutor.getElo(plugin.getMySQL(), target.getUniqueId());

                        // Nothing stops the result going below zero: a rating of 10 with 'remove
                        // 25' is stored as -15.
                        mysqlExecutor.setElo(plugin.getMySQL(), target.getUniqueId(), elo - amount);

                        p.sendMessage(eloSystem.getInstance().getMessagesConfig().get("EloSystem.Messages.ManageElo.Successfully-Modified")
                                .replaceAll("%target%", target.getName())
                                .replaceAll("%elo%", String.valueOf(elo - amount)));
                    }
                } catch(NumberFormatException e) {
                    e.printStackTrace();
                    p.sendMessage(eloSystem.getInstance().getMessagesConfig().get("EloSystem.Messages.ManageElo.Usage"));
                }
            }
        } else {
            sender.sendMessage(eloSystem.getInstance().getMessagesConfig().get("EloSystem.Messages.ManageElo.Usage"));
        }

    }
}
