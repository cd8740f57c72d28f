package me.fex28.rateme.Managers;

import me.fex28.rateme.RateMe;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class PlayerInventoryEventHandler implements Listener {

	int taskID = -1;
	RateMe rm = RateMe.getInstance();
	SettingsManager sm = SettingsManager.getManager();
	/**
	 * This rater's star count. It is reset to 0 on every click, so a click outside slots 2 to 6
	 * rates 0 stars.
	 */
	private int stars = 0;
	/**
	 * The rater and the staffer that this handler takes a rating for.
	 */
	Player pl;
	private String staffer;
	String pref = rm.getPrefix();

	public PlayerInventoryEventHandler(Player p, String st) {
		pl = p;
		staffer = st;
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		stars = 0;
		Player p = (Player) e.getWhoClicked();
		if (!p.equals(pl))
			return;
		ItemStack c = e.getCurrentItem();
		Inventory i = e.getInventory();

		// The menu is matched by its title, not by identity. Any inventory whose name equals the
		// star menu's name, ignoring case, is treated as the menu, and all clicks in it are
		// cancelled. Only a star in the menu itself, not in the player's own inventory below it, rates.
		if (i.getName().equalsIgnoreCase(rm.getRatingStars().getName())) {
			if (c != null && c.getType() == Material.NETHER_STAR && e.getRawSlot() < i.getSize()) {
				e.setCancelled(true);
				if (e.getSlot() == 2){
					stars = 1;
				} else if (e.getSlot() == 3){
					stars = 2;
				}  else if (e.getSlot() == 4){
					stars = 3;
				}  else if (e.getSlot() == 5){
					stars = 4;
				}  else if (e.getSlot() == 6){
					stars = 5;
				}
				setRating(p, staffer);
				sm.saveRatings();
				// Unregisters this listener, so only one rating is taken per menu opening.
				HandlerList.unregisterAll(this);
			} else {
				e.setCancelled(true);
			}
		}
	}
	
	public int getStars(){
		return stars;
	}
	
	public void setRating(final Player p, final String sn){
		ItemStack itm = new ItemStack(Material.BOOK_AND_QUILL, 1);
		// The stars are written immediately. The book description is added later by
		// PlayerBookEventHandler under the same player key.
		sm.getRatings().set(sn + ".Ratings." + p.getName() + ".Stars", stars);
		p.sendMessage(pref + "You succesfully rated " + sn + " with " + stars + "/5 Stars!");
		// Ratings at or below AskProof also get the proof warning. Both branches hand out the same
		// book and listener.
		if (stars <= rm.askProof()){
			p.getInventory().addItem(itm);
			p.sendMessage(pref + "§7You've just received a book. Write in it a little description of your rating");
			p.sendMessage("§4§lWARNING: §cYou may only write §f" + RateMe.MaxPages + getSoP() + "!");
			p.sendMessage("§6§lAttention: §eWhen submitting the rating, be sure to sign the book!");
			p.sendMessage("§6§lAttention: §eThe accents aren't saved in the config, if you want to use them be sure to put a '!");
			p.sendMessage("§6§lAttention: §eSince your rating was under or equal to " + rm.askProof() + " you must provide proof of what you're saying, by including Youtube videos, screenshots etc...");
			p.closeInventory();
			
			// The book listener is registered after 40 ticks (about 2 seconds at 20 ticks per
			// second), after the inventory has closed. It receives this rater's star count as it is at
			// that moment.
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(rm, new Runnable(){

				@Override
				public void run() {
					rm.getServer().getPluginManager().registerEvents(new PlayerBookEventHandler(p, sn, stars), rm);
				}
			}, 40L);
		} else {
			p.getInventory().addItem(itm);
			p.sendMessage(pref + "§7You've just received a book. Write in it a little description of your rating");
			p.sendMessage("§4§lWARNING: §cYou may only write §f" + RateMe.MaxPages + getSoP() + "!");
			p.sendMessage("§6§lAttention: §eWhen submitting the rating, be sure to sign the book!");
			p.sendMessage("§6§lAttention: §eThe accents aren't saved in the config, if you want to use them be sure to put a '!");
			p.closeInventory();
			
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(rm, new Runnable(){

				@Override
				public void run() {
					rm.getServer().getPluginManager().registerEvents(new PlayerBookEventHandler(p, sn, stars), rm);
				}
			}, 40L);
		}
	}
	
	@EventHandler
	public void onInventoryClose(InventoryCloseEvent e) {
		// Any inventory close by the rater removes this listener.
		if (pl.equals(e.getPlayer()))
			HandlerList.unregisterAll(this);
	}
	
	public String getSoP(){
		if (RateMe.MaxPages == 1)
			return " §cPage";
		return " §cPages";
	}
}
