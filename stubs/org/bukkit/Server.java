// Stand-in for a Minecraft server and its Bukkit API: it loads the plug-in named in plugin.yml as a server does,
// and its console takes typed player actions from standard input, one a line (see the README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerEditBookEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Logger logger = Logger.getLogger("Server");
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console = message -> System.out.println("[console] " + message);
	private JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.type(line);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		server.stop();
	}

	/**
	 * Reads plugin.yml, creates its main class with this as Bukkit's server, and enables it. A server
	 * keeps its plug-ins, and their data folders, in plugins/ under its working folder.
	 */
	@SuppressWarnings("unchecked")
	public void load() throws Exception {
		Bukkit.setServer(this);
		new File("plugins").mkdir();
		Map<String, Object> description;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init((String) description.get("name"), ((Map<String, Object>) description.get("commands")).keySet());
		plugin.onEnable();
	}

	public void stop() {
		plugin.onDisable();
		HandlerList.unregisterAll(plugin);
	}

	/**
	 * One typed action: "op <player>", "wait <ticks>", "console /<command> <words…>", or a player's
	 * "<player> /<command> <words…>", "click <slot>", "close", "write <page>|<page>…" or "sign <page>|<page>…".
	 */
	public void type(String line) {
		String[] words = line.trim().split(" +", 3);
		if (words[0].isEmpty())
			return;
		String action = words.length > 1 ? words[1] : "";
		String rest = words.length > 2 ? words[2] : "";
		if (words[0].equals("op")) {
			join(action).setOp(true);
		} else if (words[0].equals("wait")) {
			scheduler.pass(Long.parseLong(action));
		} else if (action.startsWith("/")) {
			dispatch(words[0].equals("console") ? console : join(words[0]), (action.substring(1) + " " + rest).trim());
		} else if (action.equals("click")) {
			Player player = join(words[0]);
			Inventory top = player.getOpenInventory().getTopInventory();
			int slot = Integer.parseInt(rest);
			pluginManager.callEvent(new InventoryClickEvent(player, top, slot, slot, top.getItem(slot)));
		} else if (action.equals("close")) {
			join(words[0]).closeInventory();
		} else if (action.equals("write") || action.equals("sign")) {
			Player player = join(words[0]);
			ItemStack held = player.getItemInHand();
			if (held == null || held.getType() != Material.BOOK_AND_QUILL) {
				player.sendMessage("You hold no book and quill.");
				return;
			}
			boolean signing = action.equals("sign");
			BookMeta book = new BookMeta(Arrays.asList(rest.split("\\|")), signing ? player.getName() : null);
			pluginManager.callEvent(new PlayerEditBookEvent(player, book, signing));
		} else {
			console.sendMessage("Unknown action: " + line);
		}
	}

	private void dispatch(CommandSender sender, String typed) {
		String[] words = typed.split(" +");
		Command command = plugin.getCommand(words[0]);
		// An executor that was never set counts as an unknown command here.
		if (command == null || command.getExecutor() == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		// The result is ignored here; Bukkit sends the command's usage when it is false.
		command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/**
	 * A player is online from the first action that names them.
	 */
	private Player join(String name) {
		return players.computeIfAbsent(name, Player::new);
	}

	/**
	 * Exact names only here; Bukkit also matches any letter case and the start of a name.
	 */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public Logger getLogger() {
		return logger;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
