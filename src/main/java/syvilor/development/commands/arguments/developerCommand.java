/*
 * Answers the developer command, which any sender may use, console included, by printing the
 * plugin description's author list between two menu bars and blank lines.
 */
package syvilor.development.commands.arguments;

import syvilor.development.commands.baseCommand;
import syvilor.development.elo.eloSystem;
import syvilor.development.utils.colorUtils;

import org.bukkit.command.CommandSender;

public class developerCommand extends baseCommand {

    private eloSystem plugin;

    public developerCommand(eloSystem plugin) {
        super(plugin);
        this.command = "developer";
        this.forPlayerUseOnly = false;
        this.plugin = plugin;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        sender.sendMessage("");
        sender.sendMessage(colorUtils.MENU_BAR);
        // getAuthors returns a list, so the concatenation prints it in list form with brackets,
        // such as [A, B].
        sender.sendMessage(colorUtils.translate("  &9» &b Developers are &9» " + plugin.getDescription().getAuthors()  + "."));
        sender.sendMessage(colorUtils.MENU_BAR);
        sender.sendMessage("");
    }
}
