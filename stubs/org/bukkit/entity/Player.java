// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private InventoryView view = new InventoryView(inventory);
	private boolean op;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/**
	 * A server's default for a plug-in's nodes: operators only.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * The held slot is the first one.
	 */
	public ItemStack getItemInHand() {
		return inventory.getItem(0);
	}

	/**
	 * Closes what was open first, as a server does.
	 */
	public InventoryView openInventory(Inventory top) {
		closeInventory();
		view = new InventoryView(top);
		return view;
	}

	public InventoryView getOpenInventory() {
		return view;
	}

	/**
	 * Closes what is open, handing an InventoryCloseEvent to the listeners.
	 */
	public void closeInventory() {
		if (view.getTopInventory() == inventory)
			return;
		view = new InventoryView(inventory);
		Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(this));
	}
}
