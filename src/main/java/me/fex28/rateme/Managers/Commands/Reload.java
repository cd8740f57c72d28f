/*
 * Lets a player re-run the plugin's enable routine through the reload subcommand and reports
 * success to them.
 */
package me.fex28.rateme.Managers.Commands;

import me.fex28.rateme.Managers.SettingsManager;
import me.fex28.rateme.RateMe;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Reload extends RateMeCommand {

	public Reload() {
		super("reload", "RateMe.Reload", new String[0]);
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
		if (args.length == 1) {
			// Calls onEnable directly, so whatever it sets up runs again; this happens only when
			// the bare subcommand is given.
			rm.onEnable();
			p.sendMessage(pref + "Plugin succesfully reloaded!");
		}
	}

}
