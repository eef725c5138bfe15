/*
 * Holds what the command handler checks before dispatch: the name to match, an optional permission
 * where the empty string means none, and a player-only flag, which subclasses set in their
 * constructors.
 */
package syvilor.development.commands;

import syvilor.development.elo.eloSystem;

import org.bukkit.command.CommandSender;

public abstract class baseCommand {

    public eloSystem instance;
    public boolean forPlayerUseOnly;
    public String command;
    public String permission;

    public baseCommand(eloSystem plugin) {
        this.instance = plugin;
        this.command = "";
        this.permission = "";
        this.forPlayerUseOnly = false;
    }

    public abstract void execute(CommandSender sender, String[] args);

    public eloSystem getInstance() {
        return instance;
    }

}
