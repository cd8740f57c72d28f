/*
 * Sends the staff list, one yellow line per name under a prefixed header, to a player who runs the
 * list subcommand.
 */
package me.fex28.rateme.Managers.Commands;

import me.fex28.rateme.RateMe;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class List extends RateMeCommand {

	public List() {
		super("list", "RateMe.List", new String[0]);
	}

	RateMe rm = RateMe.getInstance();
	String pref = rm.getPrefix();
	@Override
	public void exeCmd(CommandSender s, String[] args) {
		if (!(s instanceof Player)) {
			s.sendMessage("This command may be executed only as a player!");
			return;
		}
		Player p = (Player) s;
		// Only the bare subcommand is accepted; with extra arguments nothing is sent.
		if (args.length == 1) {
			p.sendMessage(pref + "Staff List:");
			for (String str : rm.getStaff()) {
				p.sendMessage(ChatColor.YELLOW + str);
			}
		}
	}
}
