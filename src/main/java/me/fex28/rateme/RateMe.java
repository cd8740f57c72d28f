/*
 * Plugin entry point that wires everything up when the server enables it. onEnable stores the
 * instance, loads both YAML files, fills the star menu, and copies the AskProof, CheckURL and
 * MaxPages settings into static fields. It then loads the staff and blacklist names and registers
 * the "rateme" command. The star menu is one nine-slot inventory shared by all players. The click
 * handler recognises it by its title. onDisable closes it for anyone who still has it open.
 */
package me.fex28.rateme;

import java.io.File;
import java.util.ArrayList;

import me.fex28.rateme.Managers.Commands.CommandManager;
import me.fex28.rateme.Managers.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class RateMe extends JavaPlugin {

	public static int MaxPages;
	
	private static final String prefix = "§b§lRate§e§lMe §7§l> §9";
	/**
	 * The click handler compares inventory titles to this string, ignoring case, so any inventory
	 * with this title counts as the star menu.
	 */
	private static final String invname = "           §b§lRating Stars";
	/**
	 * Ratings with this many stars or fewer require a proof link in the description book.
	 */
	private static int AskProof;
	private static boolean checkURL;
	
	/**
	 * Built when the plugin object is constructed, before onEnable, with no holder and 9 slots.
	 */
	private Inventory ratingStars = Bukkit.createInventory(null, 9, invname);
	private ArrayList<String> blist = new ArrayList<String>();
	private ArrayList<String> staff = new ArrayList<String>();
	
	private static RateMe instance;
	
	public static RateMe getInstance(){
		return instance;
	}

	public void onEnable() {
		// A relative path, so it is resolved against the server's working directory.
		File folder = new File("plugins/RateMe");
		if (!folder.exists())
			folder.mkdir();
		
		// Must come before setup(), because SettingsManager reads getInstance() once when the
		// class first loads.
		instance = this;

		SettingsManager.getManager().setup();
		setupInv();
		
		// These are read once, after setup() has loaded Settings.yml. Bukkit's getInt and
		// getBoolean give 0 and false for a missing key.
		AskProof = SettingsManager.getManager().getCfg().getInt("AskProof");
		checkURL = SettingsManager.getManager().getCfg().getBoolean("CheckURL");
		// MaxPages copies the setting at enable time. The book handler also reads "MaxPages" live, so
		// both agree only until the config is reloaded.
		MaxPages = SettingsManager.getManager().getCfg().getInt("MaxPages");
		
		loadStaffers();
		loadBlackList();
		getCommand("rateme").setExecutor(new CommandManager());
	}

	public void onDisable() {
		// Compares each online player's open top inventory with the shared menu object and closes
		// it when they match.
		for (Player p : Bukkit.getServer().getOnlinePlayers())
			if (p.getOpenInventory().getTopInventory().equals(ratingStars))
				p.closeInventory();
	}

	public int askProof() {
		return AskProof;
	}
	
	public boolean checkURL(){
		return checkURL;
	}

	public ArrayList<String> getStaff() {
		return staff;
	}

	public ArrayList<String> getBlackList() {
		return blist;
	}

	public Inventory getRatingStars() {
		return ratingStars;
	}
	
	public String getPrefix(){
		return prefix;
	}
	
	/**
	 * Fills slots 2 to 6 with nether stars whose stack sizes and names run from 1 to 5. The click
	 * handler maps slot 2 to 1 star and so on up to slot 6 for 5 stars. The other four slots stay
	 * empty.
	 */
	public void setupInv(){
		ItemStack item1 = new ItemStack(Material.NETHER_STAR, 1);
		ItemStack item2 = new ItemStack(Material.NETHER_STAR, 2);
		ItemStack item3 = new ItemStack(Material.NETHER_STAR, 3);
		ItemStack item4 = new ItemStack(Material.NETHER_STAR, 4);
		ItemStack item5 = new ItemStack(Material.NETHER_STAR, 5);
		
		ItemMeta meta1 = item1.getItemMeta();
		ItemMeta meta2 = item2.getItemMeta();
		ItemMeta meta3 = item3.getItemMeta();
		ItemMeta meta4 = item4.getItemMeta();
		ItemMeta meta5 = item5.getItemMeta();
		meta1.setDisplayName(ChatColor.DARK_RED + "1 " + "✯");
		meta2.setDisplayName(ChatColor.RED + "2 " + "✯");
		meta3.setDisplayName(ChatColor.YELLOW + "3 " + "✯");
		meta4.setDisplayName(ChatColor.GREEN + "4 " + "✯");
		meta5.setDisplayName(ChatColor.DARK_GREEN + "5 " + "✯");
		
		item1.setItemMeta(meta1);
		item2.setItemMeta(meta2);
		item3.setItemMeta(meta3);
		item4.setItemMeta(meta4);
		item5.setItemMeta(meta5);
		
		ratingStars.setItem(2, item1);
		ratingStars.setItem(3, item2);
		ratingStars.setItem(4, item3);
		ratingStars.setItem(5, item4);
		ratingStars.setItem(6, item5);
	}

	public void loadStaffers() {
		SettingsManager sm = SettingsManager.getManager();
		// A missing "StaffList" key leaves the list empty. The list is emptied first, so a reload
		// leaves it equal to Settings.yml.
		staff.clear();
		if (sm.getCfg().getStringList("StaffList") == null)
			return;
		for (String s : sm.getCfg().getStringList("StaffList"))
			staff.add(s);
	}

	public void loadBlackList() {
		SettingsManager sm = SettingsManager.getManager();
		// Same as the staff list: a missing key means an empty list, and a reload loads it anew.
		blist.clear();
		if (sm.getCfg().getStringList("BlackList") == null)
			return;
		for (String s : sm.getCfg().getStringList("BlackList"))
			blist.add(s);
	}
}
