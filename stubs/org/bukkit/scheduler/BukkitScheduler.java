// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Runs tasks on the server's tick count; time passes only when the server says so.
 */
public class BukkitScheduler {

	private final TreeMap<Long, List<Runnable>> due = new TreeMap<Long, List<Runnable>>();
	private long tick;
	private int lastId;

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		// A negative delay is kept here; Bukkit treats it as zero.
		due.computeIfAbsent(tick + delay, t -> new ArrayList<Runnable>()).add(task);
		return ++lastId;
	}

	/**
	 * Lets that many ticks pass, running each task that falls due on its tick.
	 */
	public void pass(long ticks) {
		long end = tick + ticks;
		while (!due.isEmpty() && due.firstKey() <= end) {
			Map.Entry<Long, List<Runnable>> next = due.pollFirstEntry();
			tick = next.getKey();
			for (Runnable task : next.getValue())
				task.run();
		}
		tick = end;
	}
}
