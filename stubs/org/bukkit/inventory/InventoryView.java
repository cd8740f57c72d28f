// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.inventory;

/**
 * What a player has open: the top inventory, or the player's own where nothing else is open.
 */
public class InventoryView {

	private final Inventory top;

	public InventoryView(Inventory top) {
		this.top = top;
	}

	public Inventory getTopInventory() {
		return top;
	}
}
