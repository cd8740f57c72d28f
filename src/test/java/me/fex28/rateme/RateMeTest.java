/*
 * Drives the RateMe plug-in end to end through the Server class's typed actions, and checks both
 * the chat it prints and the YAML it leaves in plugins/RateMe. Each test starts with an emptied
 * data folder and with System.out captured into a buffer, so type() can return just what one batch
 * of actions printed. stop() disables the plug-in and puts the real stream back. Most tests follow
 * the same order: make Admin an operator, have Admin add a staffer, let a rater open the star menu
 * and click a slot, then pass ticks before signing the book. The paths checked show that ratings
 * are filed under the staffer's name in lower case.
 */
package me.fex28.rateme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Each test loads the plug-in from plugin.yml in the stand-in server, as its console does, in plugins/RateMe under
 * the working folder (target/server), and types the lines a user would.
 */
public class RateMeTest {

	/**
	 * This path is relative, so it resolves under the working folder the tests run in, which is
	 * where Server.load makes plugins/.
	 */
	private static final File folder = new File("plugins/RateMe");
	private final PrintStream stdout = System.out;
	/**
	 * Collects what players and the console print, since both write through System.out, each line
	 * prefixed with "[name] ".
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() throws Exception {
		// Only the files are deleted, so each test begins with no Settings.yml or Ratings.yml and
		// enabling writes the bundled ones afresh.
		if (folder.exists())
			for (File f : folder.listFiles())
				f.delete();
		// Auto-flush and UTF-8 let the § colour codes and accented text compare exactly once
		// type() decodes the buffer.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server();
		server.load();
	}

	@After
	public void stop() {
		// The event HandlerLists are static, so the plug-in's listeners must be unregistered here
		// or they would still answer the next test's events.
		server.stop();
		System.setOut(stdout);
	}

	/**
	 * Types the lines at the console and gives back what the players and the console were sent.
	 */
	private String type(String... lines) throws Exception {
		// Resetting first keeps output from earlier actions in the same test out of the returned
		// text.
		out.reset();
		for (String line : lines)
			server.type(line);
		return out.toString("UTF-8");
	}

	/**
	 * Reads the file from disk on each call, so it shows what the plug-in has saved; a missing
	 * file gives an empty configuration.
	 */
	private YamlConfiguration file(String name) {
		return YamlConfiguration.loadConfiguration(new File(folder, name));
	}

	/**
	 * Admin puts Helper on the staff list; Rater picks the stars in that menu slot, and the book listener comes.
	 */
	private String rate(int slot) throws Exception {
		// Clicking slot 6 gave 5/5 and slot 3 gave 2/5, so the stars are the slot minus one. "wait
		// 40" passes the 40 ticks the book listener needs.
		return type("op Admin", "Admin /rateme add Helper", "Rater /rateme Helper", "Rater click " + slot, "wait 40");
	}

	/**
	 * Overwrites Settings.yml in place; the plug-in only sees it at the next load or after
	 * "/rateme reload".
	 */
	private void settings(String yaml) throws Exception {
		Files.write(new File(folder, "Settings.yml").toPath(), yaml.getBytes(StandardCharsets.UTF_8));
	}

	private Inventory menu() {
		// The menu is one shared Inventory, so tests use assertSame to check that a player's open
		// view is that very object.
		return RateMe.getInstance().getRatingStars();
	}

	private Player player(String name) {
		return server.getPlayer(name);
	}

	@Test
	public void enableWritesTheBundledFilesAndReadsSettings() throws Exception {
		assertEquals(3, file("Settings.yml").getInt("MaxPages"));
		assertTrue(new File(folder, "Ratings.yml").exists());
		// The server is stopped before the rewrite and a new one is loaded, so onEnable reads the
		// new settings.
		server.stop();
		settings("AskProof: 1\nCheckURL: false\nMaxPages: 1\nStaffList: [Helper]\nBlackList: []\n");
		server = new Server();
		server.load();
		assertTrue(type("op Admin", "Admin /rateme list").contains("§eHelper"));
		// The page limit appears in what a rating sends, which shows the rewritten MaxPages of 1
		// reached the plug-in.
		assertTrue(rate(6).contains("You may only write §f1 §cPage!"));
	}

	@Test
	public void helpWithoutArguments() throws Exception {
		assertTrue(type("Rater /rateme").contains("§a/RateMe <Staff Name> §0- §fRate a staffer"));
	}

	@Test
	public void rateOpensTheStarMenu() throws Exception {
		// Typing the lower-case "helper" still opens the menu, so the staff lookup ignores letter
		// case.
		type("op Admin", "Admin /rateme add Helper", "Rater /rateme helper");
		assertSame(menu(), player("Rater").getOpenInventory().getTopInventory());
	}

	@Test
	public void rateRefusesNamesOffTheListAndASecondRating() throws Exception {
		rate(6);
		assertTrue(type("Rater /rateme Nobody").contains("The player Nobody may not be rated!"));
		assertTrue(type("Rater /rateme Helper").contains("You've already given a rating to Helper"));
		// The refused second rating must not reopen the star menu.
		assertNotSame(menu(), player("Rater").getOpenInventory().getTopInventory());
	}

	@Test
	public void pickingStarsSavesThemAndHandsABookWhoseListenerComes40TicksLater() throws Exception {
		// "wait 39" stops one tick short of the book listener.
		String said = type("op Admin", "Admin /rateme add Helper", "Rater /rateme Helper", "Rater click 6", "wait 39");
		assertTrue(said.contains("You succesfully rated helper with 5/5 Stars!"));
		assertFalse(said.contains("must provide proof"));
		assertEquals(5, file("Ratings.yml").getInt("helper.Ratings.Rater.Stars"));
		assertEquals(Material.BOOK_AND_QUILL, player("Rater").getItemInHand().getType());
		assertNotSame(menu(), player("Rater").getOpenInventory().getTopInventory());
		// After 39 ticks signing registers nothing; one more tick (39 + 1 = 40) brings the
		// listener.
		assertFalse(type("Rater sign Fine").contains("Rating succesfully registered!"));
		assertTrue(type("wait 1", "Rater sign Fine").contains("Rating succesfully registered!"));
	}

	@Test
	public void starRules() throws Exception {
		// Other opens and then closes the menu, so Other's later click tests a player who no
		// longer has it open.
		type("op Admin", "Admin /rateme add Helper", "Rater /rateme Helper", "Other /rateme Helper", "Other close");
		ItemStack star = new ItemStack(Material.NETHER_STAR, 1);
		player("Rater").getInventory().setItem(4, star);
		// Raw slot 13 = 9 menu slots + own slot 4, so this is a click on a star in the rater's own
		// inventory. It must be cancelled, yet save no rating.
		InventoryClickEvent ownStar = new InventoryClickEvent(player("Rater"), menu(), 4, 13, star);
		server.getPluginManager().callEvent(ownStar);
		assertTrue(ownStar.isCancelled());
		assertNull(file("Ratings.yml").getString("helper.Ratings.Rater"));
		player("Rater").getInventory().setItem(4, null);

		// The cancelled click left the menu open, so the click action still reaches it.
		String said = type("Rater click 3");
		assertTrue(said.contains("with 2/5 Stars!"));
		// A rating of 2 stars or fewer brings the proof notice along with the book.
		assertTrue(said.contains("Since your rating was under or equal to 2 you must provide proof"));
		assertEquals(Material.BOOK_AND_QUILL, player("Rater").getItemInHand().getType());

		// Raw slot equals slot, as for a top-inventory click; after closing, Other's click must be
		// neither cancelled nor rated.
		InventoryClickEvent afterClose = new InventoryClickEvent(player("Other"), menu(), 6, 6, menu().getItem(6));
		server.getPluginManager().callEvent(afterClose);
		assertFalse(afterClose.isCancelled());
		assertNull(file("Ratings.yml").getString("helper.Ratings.Other"));
	}

	@Test
	public void twoRatersAtOnceKeepTheirOwnStaffersStarsAndBooks() throws Exception {
		// Both raters open their menus before either clicks, so the plug-in must keep each rater's
		// staffer apart rather than one shared choice.
		type("op Admin", "Admin /rateme add Helper", "Admin /rateme add Mod", "Rater /rateme Helper", "Other /rateme Mod",
				"Rater click 6", "Other click 3", "wait 40");
		// Other signs first although Rater clicked first, so each book is matched to its signer,
		// not to the order of clicks; "[Other]" shows who got the reply.
		assertTrue(type("Other sign Rude: https://imgur.com/b").contains("[Other] " + RateMe.getInstance().getPrefix() + "Rating succesfully registered!"));
		assertTrue(type("Rater sign Fine").contains("[Rater] " + RateMe.getInstance().getPrefix() + "Rating succesfully registered!"));
		YamlConfiguration ratings = file("Ratings.yml");
		assertEquals(5, ratings.getInt("helper.Ratings.Rater.Stars"));
		assertEquals("Fine", ratings.getString("helper.Ratings.Rater.Description.Page.1"));
		assertEquals(2, ratings.getInt("mod.Ratings.Other.Stars"));
		assertNull(ratings.getString("helper.Ratings.Other"));
		assertNull(ratings.getString("mod.Ratings.Rater"));
	}

	@Test
	public void signedBookSavesTheDescription() throws Exception {
		rate(6);
		// A text with no "|" becomes one page, saved as Page.1.
		assertTrue(type("Rater sign Always quick to help").contains("Rating succesfully registered!"));
		assertEquals("Always quick to help", file("Ratings.yml").getString("helper.Ratings.Rater.Description.Page.1"));
		// The signed book is taken away, leaving held slot 0 empty.
		assertNull(player("Rater").getItemInHand());
	}

	@Test
	public void bookRules() throws Exception {
		rate(2);
		// "a|b|c|d" splits into 4 pages, one more than the default MaxPages of 3.
		assertTrue(type("Rater sign a|b|c|d").contains("§cYou may only write §f3 §cPages!"));
		// An unsigned edit is refused; only a signed book submits.
		assertTrue(type("Rater write a").contains("Please sign the book in order to sumbit the rating!"));
		// A one-star rating (slot 2) with no link on its page asks for proof, and the next line
		// checks that nothing was saved.
		assertTrue(type("Rater sign Rude to me").contains("you must provide proof of what you're saying"));
		assertNull(file("Ratings.yml").getString("helper.Ratings.Rater.Description"));

		// The page with a link passes; the second page is saved with its é turned into e.
		assertTrue(type("Rater sign Rude: https://imgur.com/a|Pagé two").contains("Rating succesfully registered!"));
		YamlConfiguration ratings = file("Ratings.yml");
		assertEquals("Rude: https://imgur.com/a", ratings.getString("helper.Ratings.Rater.Description.Page.1"));
		assertEquals("Page two", ratings.getString("helper.Ratings.Rater.Description.Page.2"));
		assertNull(player("Rater").getItemInHand());
	}

	@Test
	public void addStaff() throws Exception {
		assertTrue(type("op Admin", "Admin /rateme add Helper").contains("Succesfully added player Helper to the staff list!"));
		// The name is saved in the letter case typed.
		assertEquals(Arrays.asList("Helper"), file("Settings.yml").getStringList("StaffList"));
	}

	@Test
	public void removeStaffInAnyLetterCase() throws Exception {
		type("op Admin", "Admin /rateme add Helper");
		assertTrue(type("Admin /rateme remove helper").contains("The player helper has been succesfully removed"));
		assertTrue(file("Settings.yml").getStringList("StaffList").isEmpty());
		// The in-memory list is emptied too, not only the file.
		assertTrue(RateMe.getInstance().getStaff().isEmpty());
		assertTrue(type("Admin /rateme remove Helper").contains("Staffer Helper not found!"));
	}

	@Test
	public void blacklistAddAndRemoveInAnyLetterCase() throws Exception {
		type("op Admin", "Admin /rateme add Helper", "Admin /rateme blacklist add Griefer");
		assertEquals(Arrays.asList("Griefer"), file("Settings.yml").getStringList("BlackList"));
		assertTrue(type("Griefer /rateme Helper").contains("You are in the blacklist!"));
		assertTrue(type("Admin /rateme blacklist remove griefer").contains("Succesfully removed player griefer"));
		assertTrue(file("Settings.yml").getStringList("BlackList").isEmpty());
		assertTrue(RateMe.getInstance().getBlackList().isEmpty());
	}

	@Test
	public void listIsAOneWordSubcommand() throws Exception {
		String said = type("op Admin", "Admin /rateme add Helper", "Admin /rateme list");
		assertTrue(said.contains("Staff List:"));
		assertTrue(said.contains("§eHelper"));
	}

	@Test
	public void reloadLeavesTheListsEqualToSettings() throws Exception {
		type("op Admin", "Admin /rateme add Helper", "Admin /rateme blacklist add Griefer");
		// The file gains Mod behind the plug-in's back; after reload the lists must equal the file
		// exactly, with nothing kept from before.
		settings("AskProof: 2\nCheckURL: true\nMaxPages: 3\nStaffList: [Helper, Mod]\nBlackList: [Griefer]\n");
		assertTrue(type("Admin /rateme reload").contains("Plugin succesfully reloaded!"));
		assertEquals(Arrays.asList("Helper", "Mod"), RateMe.getInstance().getStaff());
		assertEquals(Arrays.asList("Griefer"), RateMe.getInstance().getBlackList());
	}

	@Test
	public void commandGuards() throws Exception {
		assertTrue(type("console /rateme list").contains("[console] This command may be used only as a player!"));
		// The plug-in's prefix shows that the reply came from the plug-in, not from the server's
		// own unknown-command text.
		assertTrue(type("Admin /rateme foo bar").contains(RateMe.getInstance().getPrefix() + "Unknown command."));
		// Rater is no operator, and here only operators hold permissions.
		assertTrue(type("Rater /rateme add Helper").contains("Permission denied!"));
		assertTrue(type("Rater /rateme list").contains("Permission denied!"));
		assertTrue(RateMe.getInstance().getStaff().isEmpty());
	}

	@Test
	public void tooFewWords() throws Exception {
		assertTrue(type("op Admin", "Admin /rateme add").contains("You must specify a player to add!"));
		assertTrue(type("Admin /rateme remove").contains("You must specify a staffer to remove!"));
		assertTrue(type("Admin /rateme blacklist add").contains("Usage: /Rateme Blacklist add/remove <Player>"));
	}

	@Test
	public void disableClosesTheStarMenu() throws Exception {
		type("op Admin", "Admin /rateme add Helper", "Rater /rateme Helper");
		// Disabling must close the star menu for anyone who still has it open.
		server.stop();
		assertNotSame(menu(), player("Rater").getOpenInventory().getTopInventory());
	}
}
