// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit;

import org.bukkit.inventory.Inventory;

public final class Bukkit {

	private static Server server;

	private Bukkit() {}

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static Inventory createInventory(Object holder, int size, String title) {
		// The holder is ignored, unlike Bukkit.
		return new Inventory(size, title);
	}
}
