/*
 * Routes each /RateMe command from a player. With no arguments it prints the help text, with one
 * argument it first tries to open the rating inventory for a matching staffer, and otherwise it
 * looks up a subcommand by label in a static registry, checks its permission and passes it the
 * full argument array. The constructor fills that registry with one instance of each subcommand.
 */
package me.fex28.rateme.Managers.Commands;

import java.util.ArrayList;

import me.fex28.rateme.Managers.PlayerInventoryEventHandler;
import me.fex28.rateme.Managers.SettingsManager;
import me.fex28.rateme.RateMe;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandManager implements CommandExecutor {

	RateMe rm = RateMe.getInstance();
	SettingsManager sm = SettingsManager.getManager();
	String pref = rm.getPrefix();
	/**
	 * Static and only assigned in the constructor, so getCommand and getCommandList need a
	 * CommandManager to exist first, and each new instance replaces the list.
	 */
	private static ArrayList<RateMeCommand> commandList;
	
	
	/**
	 * Linear search ignoring case; e.g. "LIST" finds the List command, while an unknown label
	 * gives null.
	 */
	public static RateMeCommand getCommand(String label) {
		for (RateMeCommand rmcommand : commandList) {
			if (rmcommand.getLabel().equalsIgnoreCase(label))
				return rmcommand;
		}
		return null;
	}
	
	public static ArrayList<RateMeCommand> getCommandList () {
		return commandList;
	}
	
	public CommandManager () {
		commandList = new ArrayList<RateMeCommand>();
		
		commandList.add(new AddStaff());
		commandList.add(new Blacklist());
		commandList.add(new List());
		commandList.add(new Reload());
		commandList.add(new RemoveStaff());
	}
	
	@Override
	public boolean onCommand(CommandSender s, Command c, String label, String[] args) {
		if (!(s instanceof Player)) {
			s.sendMessage("This command may be used only as a player!");
			return true;
		}
		Player p = (Player) s;
		if (c.getName().equalsIgnoreCase("RateMe")) {
			if (args.length < 1) {
				p.sendMessage("§4§l@§c§l--------§b§lRate§e§lMe§c§l--------§4§l@");
				p.sendMessage("§a/RateMe <Staff Name> §0- §fRate a staffer");
				p.sendMessage("§a/RateMe add/remove <Staff Name> §0- §fAdd/Remove a staffer to the staff list");
				p.sendMessage("§a/RateMe Blacklist add/remove <Player name> §0- §fAdd/Remove a player to/from the blacklist");
				p.sendMessage("§a/RateMe Reload §0- §fReloads Settings.yml");
				p.sendMessage("§a/RateMe List §0- §fShows the staff list");
				p.sendMessage("§4§l@§c§l----------------------§4§l@");
				p.sendMessage("§bCoded by: §e§lExampleDev");
				p.sendMessage("§6More features incoming...");
				return true;
			}
			
		
			// A single argument is first treated as a staffer name, so one-word subcommands such
			// as "list" or "reload" only run if no staffer shares that name; any other word is refused.
			if (args.length == 1) {
					for(String st : rm.getStaff()){
						// The blacklist check sits inside the loop, so it only runs when the staff
						// list has at least one entry.
						if (rm.getBlackList().contains(p.getName())) {
							p.sendMessage(pref + "You are in the blacklist!");
							return true;
						}
						if (args[0].equalsIgnoreCase(st)) {
							// Ratings are keyed by the lower-cased staffer name, e.g. Steve rating
							// "Alex" reads alex.Ratings.Steve; any saved value means he already
							// rated.
							if (sm.getRatings().getString(args[0].toLowerCase() + ".Ratings." + p.getName()) != null) {
								p.sendMessage(pref + "You've already given a rating to " + args[0]);
								return true;
							}
							p.openInventory(rm.getRatingStars());
							// A new listener is registered on every rating attempt, tied to this
							// player and this staffer's lower-cased name.
							rm.getServer().getPluginManager().registerEvents(new PlayerInventoryEventHandler(p, args[0].toLowerCase()), rm);
							return true;
						}
					}
					if (getCommand(args[0]) == null) {
						p.sendMessage(pref + "The player " + args[0] + " may not be rated!");
						return true;
					}
				}
				// Reached with two or more arguments, or with one argument that names a subcommand
				// rather than a staffer.
				RateMeCommand rmc = getCommand(args[0]);
				if (rmc == null) {
					p.sendMessage(pref + "Unknown command.");
					return true;
				}
				if (!p.hasPermission(rmc.getPermission())) {
					p.sendMessage(pref + "Permission denied!");
					return true;
				
				}
				rmc.exeCmd(p, args);
				return true;
		}
		// Returning false tells Bukkit the command was not handled, so it shows the command's
		// usage message.
		return false;
	}
}
