// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.inventory;

public class Inventory {

	private final String name;
	private final ItemStack[] items;

	public Inventory(int size, String name) {
		this.items = new ItemStack[size];
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/**
	 * Puts each item into the first free slot; an item finds no place in a full inventory.
	 */
	public void addItem(ItemStack... added) {
		for (ItemStack item : added)
			for (int slot = 0; slot < items.length; slot++)
				if (items[slot] == null) {
					items[slot] = item;
					break;
				}
	}

	public void remove(ItemStack item) {
		for (int slot = 0; slot < items.length; slot++)
			if (items[slot] != null && items[slot].equals(item))
				items[slot] = null;
	}
}
