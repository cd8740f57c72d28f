/*
 * Adds a name to the staff list when a player runs the add subcommand, then writes the whole
 * in-memory list to the StaffList key of the settings config and saves it.
 */
package me.fex28.rateme.Managers.Commands;

import me.fex28.rateme.Managers.SettingsManager;
import me.fex28.rateme.RateMe;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AddStaff extends RateMeCommand {

	public AddStaff() {
		super("add", "RateMe.Add", new String[0]);
	}

	RateMe rm = RateMe.getInstance();
	SettingsManager sm = SettingsManager.getManager();
	
	/**
	 * Read once when this command object is built, so a prefix changed afterwards is not seen
	 * here.
	 */
	String pref = rm.getPrefix();
	@Override
	public void exeCmd(CommandSender s, String[] args) {
		if (!(s instanceof Player)) {
			s.sendMessage("This command may be used only as a player");
			return;
		}
		Player p = (Player) s;
		if (args.length == 0 || args.length == 1) {
			p.sendMessage(pref + "You must specify a player to add!");
			return;
		}
		// args[0] is the subcommand label, so the name is args[1]; with more than two arguments
		// nothing is added or sent.
		if (args.length == 2) {
			rm.getStaff().add(args[1]);
			sm.getCfg().set("StaffList", rm.getStaff());
			sm.saveCfg();
			p.sendMessage(pref + "Succesfully added player " + args[1] + " to the staff list!");
			return;
		}
	}
	
}
