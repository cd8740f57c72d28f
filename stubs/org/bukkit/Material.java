// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit;

public enum Material {
	BOOK_AND_QUILL, NETHER_STAR
}
