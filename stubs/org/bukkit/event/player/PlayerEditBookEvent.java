// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.meta.BookMeta;

public class PlayerEditBookEvent extends Event {

	private static final HandlerList handlers = new HandlerList();

	private final Player player;
	/**
	 * There is no setter and no previous book here; Bukkit lets a listener replace the new book.
	 */
	private final BookMeta newBookMeta;
	private boolean signing;

	public PlayerEditBookEvent(Player player, BookMeta newBookMeta, boolean signing) {
		this.player = player;
		this.newBookMeta = newBookMeta;
		this.signing = signing;
	}

	public Player getPlayer() {
		return player;
	}

	public BookMeta getNewBookMeta() {
		return newBookMeta;
	}

	public boolean isSigning() {
		return signing;
	}

	public void setSigning(boolean signing) {
		this.signing = signing;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}
}
