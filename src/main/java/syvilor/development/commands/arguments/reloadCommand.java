package syvilor.development.commands.arguments;

import syvilor.development.commands.baseCommand;
import syvilor.development.elo.eloSystem;
import syvilor.development.utils.configuration.configFile;

import org.bukkit.command.CommandSender;

public class reloadCommand extends baseCommand {

    private eloSystem plugin;

    public reloadCommand(eloSystem plugin) {
        super(plugin);

        this.command = "eloreload";
        this.permission = configFile.RELOAD_CONFIG_PERMISSION;
        this.forPlayerUseOnly = false;
        this.plugin = plugin;

    }

    @Override
    public void execute(CommandSender sender, String[] args) {

        try {
            // Reads config.yml and messages.yml again, so that their edited values take effect.
            eloSystem.getInstance().loadFiles();

            sender.sendMessage(eloSystem.getInstance().getMessagesConfig().get("EloSystem.Messages.Config.Reload-Successfully"));

        } catch(Exception e) {
            // Any exception from loading the files is logged and reported to the sender with the
            // error message.
            e.printStackTrace();
            sender.sendMessage(eloSystem.getInstance().getMessagesConfig().get("EloSystem.Messages.Config.Reload-Error"));
        }
    }
}
