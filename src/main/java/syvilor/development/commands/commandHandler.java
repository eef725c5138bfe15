/*
 * Builds the four subcommand objects and binds each one's name to this executor. On each call it
 * finds the entry whose name matches, checks the player-only flag and then the permission, and
 * runs it. Every path returns true, so the server never prints the command's usage text.
 */
package syvilor.development.commands;

import syvilor.development.commands.arguments.developerCommand;
import syvilor.development.commands.arguments.eloCommand;
import syvilor.development.commands.arguments.manageEloCommand;
import syvilor.development.commands.arguments.reloadCommand;
import syvilor.development.elo.eloSystem;
import syvilor.development.utils.configuration.messagesConfig;
import syvilor.development.utils.handler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class commandHandler extends handler implements CommandExecutor {

    private List<baseCommand> commands = new ArrayList<>();

    public commandHandler(eloSystem plugin) {
        super(plugin);
        commands.add(new developerCommand(plugin));
        commands.add(new eloCommand(plugin));
        commands.add(new manageEloCommand(plugin));
        commands.add(new reloadCommand(plugin));
        for(baseCommand baseCommand : commands) {
            // getCommand returns null for a name missing from the plugin description, and this
            // constructor would then throw.
            getInstance().getCommand(baseCommand.command).setExecutor(this);
        }
    }

    @Override
    public void disable() {
        // After the list is emptied, onCommand matches nothing and silently returns true.
        commands.clear();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        for(baseCommand baseCommand : commands) {
            if(cmd.getName().equalsIgnoreCase(baseCommand.command)) {
               // Player-only commands refuse every sender that is not a player, such as the console
               // or a command block, since they cast the sender to Player.
               if(!(sender instanceof Player) && baseCommand.forPlayerUseOnly) {
                   sender.sendMessage(messagesConfig.PLAYER_ONLY);
                   return true;
               }
                // A sender without the node still passes when the permission is the empty string,
                // which is the baseCommand default.
                if(!sender.hasPermission(baseCommand.permission) && !baseCommand.permission.equals("")) {
                    sender.sendMessage(messagesConfig.NO_PERMISSIONS);
                    return true;
                }
                baseCommand.execute(sender, args);
                return true;
            }
        }
        return true;
    }

}
