/*
 * Removes a staffer through the remove subcommand: the name in args[1] is matched against the
 * saved StaffList, the matching entry is taken out of the in-memory staff list, and that list is
 * written back and saved.
 */
package me.fex28.rateme.Managers.Commands;

import me.fex28.rateme.Managers.SettingsManager;
import me.fex28.rateme.RateMe;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RemoveStaff extends RateMeCommand {

	public RemoveStaff() {
		super("remove", "RateMe.Remove", new String[0]);
	}

	SettingsManager sm = SettingsManager.getManager();
	RateMe rm = RateMe.getInstance();
	
	String pref = rm.getPrefix();
	@Override
	public void exeCmd(CommandSender s, String[] args) {
		if (!(s instanceof Player)) {
			s.sendMessage("This command may be used only as a player");
			return;
		}
		Player p = (Player) s;
		
		if (args.length == 0 || args.length == 1) {
			p.sendMessage("You must specify a staffer to remove!");
			return;
		}
		
		if (args.length == 2) {
			// Matches the saved list case-insensitively and removes the entry that matched.
			for (String st: sm.getCfg().getStringList("StaffList")) {
				// Stops at the first match, e.g. "alex" finds a saved "Alex" and removes "Alex"
				// from the in-memory list.
				if (st.equalsIgnoreCase(args[1])) {
					rm.getStaff().remove(st);
					sm.getCfg().set("StaffList", rm.getStaff());
					sm.saveCfg();
					p.sendMessage("The player "  + args[1] + " has been succesfully removed from staff list!");
					return;
				}			
			}
			// Reached when no saved entry matches, including when the saved list is empty.
			p.sendMessage("Staffer " + args[1] + " not found!");
			return;
		}
	}
}
