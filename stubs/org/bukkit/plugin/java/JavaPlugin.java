// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class JavaPlugin {

	private String name;
	private final Map<String, Command> commands = new HashMap<String, Command>();

	/**
	 * Called by the server with the name and the commands in plugin.yml, before onEnable.
	 */
	public void init(String name, Iterable<String> commandNames) {
		this.name = name;
		for (String command : commandNames)
			commands.put(command.toLowerCase(), new Command(command));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public File getDataFolder() {
		return new File("plugins", name);
	}

	/**
	 * Copies the file bundled in the plug-in under that name into the data folder.
	 */
	public void saveResource(String resource, boolean replace) {
		File out = new File(getDataFolder(), resource);
		if (out.exists() && !replace)
			return;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(resource)) {
			if (in == null)
				throw new IllegalArgumentException("No bundled " + resource);
			// Unlike Bukkit, this stub creates no missing folders, so the copy fails without them.
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Command getCommand(String name) {
		return commands.get(name.toLowerCase());
	}
}
