/*
 * Takes one player's book edit, checks it, and stores the book's text as the written part of their
 * rating of a staffer. A book is turned away if it has more pages than the live "MaxPages" setting
 * or is unsigned. When URL checking is on and the star count is at or below the proof limit, a
 * book with no link is also turned away. An accepted book has each page stripped of accents and
 * written into the ratings file. The held book is then removed, the file saved, and the listener
 * unregistered.
 */
package me.fex28.rateme.Managers;

import me.fex28.rateme.RateMe;

import org.apache.commons.lang3.StringUtils;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEditBookEvent;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.BookMeta;

public class PlayerBookEventHandler implements Listener{

	RateMe rm = RateMe.getInstance();
	SettingsManager sm = SettingsManager.getManager();
	int taskID = -1;
	Player pl;
	String staffer;
	String pref = rm.getPrefix();
	int stars = 0;
	
	/**
	 * Called from PlayerInventoryEventHandler's delayed task with the rater, the rated staffer's
	 * name and the star count they chose.
	 */
	public PlayerBookEventHandler(Player p, String sn, int stars){
		pl = p;
		staffer = sn;
		this.stars = stars;
	}
	
	@EventHandler
	public void onPlayerBookEdit(PlayerEditBookEvent e){
		Player p = e.getPlayer();
		// Edits from every player reach this listener, so those by anyone but the rater are
		// ignored.
		if (!p.equals(pl))
			return;
		PlayerInventory inventory = p.getInventory();
		
		//Book page limit set by "MaxPages" in the config.
		if (e.getNewBookMeta().getPageCount() > sm.getCfg().getInt("MaxPages")){
			e.setCancelled(true);
			if (!e.isSigning() && e.isSigning() && e.getNewBookMeta().hasAuthor())
				return;
			// Cancelling drops the edit, and turning off signing keeps the book open so the player
			// can shorten it and try again.
			e.setSigning(false);
			p.sendMessage(pref + "§cYou may only write §f" + RateMe.MaxPages + getSoP() + "!");
		} else if (!e.getNewBookMeta().hasAuthor()){
			e.setCancelled(true);
			p.sendMessage(pref + "Please sign the book in order to sumbit the rating!");
		} else if (stars <= rm.askProof() && rm.checkURL() && !hasURL(e.getNewBookMeta())){
			e.setCancelled(true);
			e.setSigning(false);
			p.sendMessage(pref + "§cSince your rating was under §f" + rm.askProof() + " §cyou must provide proof of what you're saying" +
					", such as Imgur screenshots, or youtube videos");
		} else {
			// Ratings are stored under "<name>.Ratings.<player>.Description": the author under
			// ".Description.Author", pages under ".Description.Page.<n>" starting at 1. For example,
			// a 2-page book writes Page.1 and Page.2.
			sm.getRatings().set(staffer + ".Ratings." + p.getName() + ".Description.Author", e.getNewBookMeta().getAuthor());
			
			// BookMeta pages are numbered from 1, so pg runs 1 to MaxPages. The earlier check
			// means the page count is at most MaxPages here.
			for (int pg = 1; pg <= sm.getCfg().getInt("MaxPages"); pg++){
				if (e.getNewBookMeta().getPageCount() > pg){
					sm.getRatings().set(staffer + ".Ratings." + p.getName() + ".Description." + "Page." + pg, replaceStrangeStuff(e.getNewBookMeta().getPage(pg)));
				} if (e.getNewBookMeta().getPageCount() == pg){
					sm.getRatings().set(staffer + ".Ratings." + p.getName() + ".Description." + "Page." + pg, replaceStrangeStuff(e.getNewBookMeta().getPage(pg)));
					
					inventory.remove(e.getPlayer().getItemInHand());
					sm.saveRatings();
					p.sendMessage(pref + "Rating succesfully registered!");
					HandlerList.unregisterAll(this);
					return;
				}
			}
			// Reached only if no pg matched the page count, which happens when the book has 0
			// pages or MaxPages is below 1.
			inventory.remove(e.getPlayer().getItemInHand());
			sm.saveRatings();
			p.sendMessage(pref + "Rating succesfully registered!");
			HandlerList.unregisterAll(this);
		}
	}
	
	/**
	 * Gives singular or plural wording based on MaxPages. For example, MaxPages=1 gives "1 Page".
	 */
	public String getSoP(){
		if (RateMe.MaxPages == 1)
			return " §cPage";
		return " §cPages";
	}
	
	/**
	 * Commons Lang removes diacritics, so "é" is stored as "e".
	 */
	public String replaceStrangeStuff(String str){
		return StringUtils.stripAccents(str);
	}
	
	/**
	 * Counts as proof if any page up to MaxPages contains "http" or "www". Pages beyond the book's
	 * length are skipped.
	 */
	public boolean hasURL(BookMeta m){
		for (int pg = 1; pg <= RateMe.MaxPages; pg++){
			if (m.getPageCount() >= pg && (m.getPage(pg).contains("http") || m.getPage(pg).contains("www"))){
				return true;
			}
		}
		return false;
	}
}
