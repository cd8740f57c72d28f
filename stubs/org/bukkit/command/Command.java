// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.command;

/**
 * A command named in plugin.yml, with the executor the plug-in sets for it.
 */
public class Command {

	private final String name;
	/**
	 * Null until set, unlike Bukkit, where the owning plug-in is the default executor.
	 */
	private CommandExecutor executor;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
