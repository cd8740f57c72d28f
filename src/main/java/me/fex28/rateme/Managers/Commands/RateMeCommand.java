/*
 * Base type for RateMe subcommands, holding the label CommandManager matches against, the
 * permission it checks and an argument array, while each subclass supplies exeCmd.
 */
package me.fex28.rateme.Managers.Commands;

import org.bukkit.command.CommandSender;

public abstract class RateMeCommand {
	
	private String label;
	private String permission;
	private String[] args;
	
	public RateMeCommand(String label, String permission, String[] args) {
		this.label = label;
		this.permission = permission;
		this.args = args;
	}
	
	/**
	 * Without an explicit permission the command requires RateMe.Rate.
	 */
	public RateMeCommand(String label, String[] args) {
		this.label = label;
		this.args = args;
		this.permission = "RateMe.Rate";
	}

	public String getLabel() {
		return label;
	}

	public String getPermission() {
		return permission;
	}

	public String[] getArgs() {
		return args;
	}
	
	public abstract void exeCmd(CommandSender s, String[] args);
}
