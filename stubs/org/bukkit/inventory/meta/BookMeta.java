// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.inventory.meta;

import java.util.List;

public class BookMeta extends ItemMeta {

	private final List<String> pages;
	private final String author;

	/**
	 * The author is null for a book that is not signed.
	 */
	public BookMeta(List<String> pages, String author) {
		this.pages = pages;
		this.author = author;
	}

	/**
	 * Pages count from 1.
	 */
	public String getPage(int page) {
		return pages.get(page - 1);
	}

	public int getPageCount() {
		return pages.size();
	}

	public boolean hasAuthor() {
		return author != null;
	}

	public String getAuthor() {
		return author;
	}
}
