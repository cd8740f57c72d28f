/*
 * Handles the blacklist subcommand: a player adds or removes a name in the in-memory blacklist,
 * and each change rewrites the BlackList key of the settings config and saves it. Arguments arrive
 * with the subcommand label at index 0, the action at index 1 and the name at index 2.
 */
package me.fex28.rateme.Managers.Commands;

import me.fex28.rateme.Managers.SettingsManager;
import me.fex28.rateme.RateMe;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Blacklist extends RateMeCommand {

	public Blacklist() {
		super("blacklist", "RateMe.Blacklist", new String[0]);
	}
	
	RateMe rm = RateMe.getInstance();
	SettingsManager sm = SettingsManager.getManager();
	
	String pref = rm.getPrefix();
	@Override
	public void exeCmd(CommandSender s, String[] args) {
		if (!(s instanceof Player)) {
			s.sendMessage("This command may be executed only as a player!");
			return;
		}
		Player p = (Player) s;
		// Fewer than three arguments cannot hold both an action and a name, so only the usage line
		// is sent.
		if (args.length == 0 || args.length == 1 || args.length == 2) {
			p.sendMessage(pref + "Usage: /Rateme Blacklist add/remove <Player>");
			return;
		}
		if (args.length == 3 && args[1].equalsIgnoreCase("add")) {
			rm.getBlackList().add(args[2]);
			sm.getCfg().set("BlackList", rm.getBlackList());
			sm.saveCfg();
			p.sendMessage(pref + "Succesfully added player " + args[2] + " to the blacklist!");
			return;
		}
		// The loop does not stop at a match, so each saved entry equal to the name ignoring case
		// is removed and reported; if none matches, no message is sent.
		if (args[1].equalsIgnoreCase("remove")) {
			// Matches the saved list case-insensitively and removes the entry that matched.
			for (String st : sm.getCfg().getStringList("BlackList")) {
				if (st.equalsIgnoreCase(args[2])) {
					rm.getBlackList().remove(st);
					sm.getCfg().set("BlackList", rm.getBlackList());
					sm.saveCfg();
					p.sendMessage(pref + "Succesfully removed player " + args[2] + " from the blacklist!");
				}
			}
		}
	}
}
