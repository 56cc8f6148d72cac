/*
 * Runs the plugin end to end: each test writes a config.yml, feeds a script of lines to
 * Server.main on standard input, and checks the text sent to standard output and to the HeroSouls
 * logger. Script lines give items, toggle permissions, fire click or place events, or send
 * commands as the player (leading slash) or as the console. Each run starts a fresh server and
 * player, so runs share only the config file, and run overwrites that first.
 */
package allaza.HeroSouls;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class HeroSoulsTest {
	static final Path CONFIG = Paths.get("plugins/HeroSouls/config.yml");
	static final Logger LOG = Logger.getLogger("HeroSouls");

	// Runs the stand-in server on this config.yml and these lines; returns its output and log.
	static String run(String config, String... lines) throws Exception {
		Files.createDirectories(CONFIG.getParent());
		// Overwriting the file on each run keeps a config saved by an earlier run from leaking in;
		// callers pass only the indented keys that go under config.
		Files.write(CONFIG, ("config:\n" + config).getBytes());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The handler writes into the same buffer as standard output, so log records and chat
		// messages come back as one string.
		StreamHandler log = new StreamHandler(out, new SimpleFormatter());
		PrintStream stdout = System.out;
		LOG.addHandler(log);
		System.setOut(new PrintStream(out));
		// Server.main reads until this stream ends, so the run returns after the last scripted
		// line.
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		try {
			Server.main(null);
		} finally {
			System.setOut(stdout);
			LOG.removeHandler(log);
			// Flushing after removal pushes any buffered log records into the buffer before it is
			// read.
			log.flush();
		}
		return out.toString();
	}

	static void has(String out, String... parts) {
		for (String part : parts) {
			assertTrue(out.contains(part), out);
		}
	}

	@Test
	void enableAddsMissingDefaultsAndKeepsSetValues() throws Exception {
		has(run("  ExpAmount: 5\n", "perm herosouls.souls", "give 119 2", "/souls"), "Exp Amount: 5",
				"Soul Material ID: ENDER_PORTAL", "You exchanged 2 souls.", "Steve has 10 prim exp");
		// ExpAmount 5 is kept and the missing keys are appended after it in default order; 2 souls
		// at 5 each give the 10 exp checked above.
		assertEquals("config:\n  ExpAmount: 5\n  ItemID: 119\n  UseOnRightClick: true\n  ReportToLogs: true\n",
				new String(Files.readAllBytes(CONFIG)));
	}

	@Test
	void rightClickAirExchangesEverySoul() throws Exception {
		// The stone between the two soul stacks is skipped: 2 plus 1 souls at the default rate
		// give 30000.
		has(run("", "perm herosouls.souls", "give 119 2", "give 1 4", "give 119 1", "click RIGHT_CLICK_AIR", "/souls"),
				"You exchanged 3 souls.", "Player Steve exchanged 3 souls.", "Steve has 30000 prim exp",
				"You don't have any souls in inventory!");
	}

	@Test
	void placingSoulIsCancelledAndExchanges() throws Exception {
		has(run("", "perm herosouls.souls", "give 119 2", "place", "/souls"), "cancelled: true", "any souls",
				"Player Steve exchanged 2 souls.", "Steve has 20000 prim exp");
	}

	@Test
	void soulsCommand() throws Exception {
		// The first /souls exchanges the one soul, the second finds none, /souls 1 gets the usage
		// text, and the console's souls gets the Only Players reply.
		String out = run("", "perm herosouls.souls", "give 119 1", "/souls", "/souls", "/souls 1", "souls");
		has(out, "any souls in inventory!", "Usage: /souls", "You exchanged 1 soul.", "Player Steve exchanged 1 soul.",
				"Steve has 10000 prim exp", "Only Players");
		assertFalse(out.contains("] /souls"), out);
	}

	@Test
	void herosoulsCommand() throws Exception {
		String out = run("", "perm herosouls.basic", "give 119 3", "/herosouls help", "/herosouls version",
				"/herosouls", "/herosouls x", "herosouls", "perm herosouls.souls", "/souls");
		has(out, "You have" + ChatColor.GREEN + " 3 ", ChatColor.GREEN + "30000", "version: 1.2.2", "Only Players",
				"You exchanged 3 souls.");
		assertFalse(out.contains("] /herosouls"), out);
		assertEquals(3, out.split("Try ").length);
	}

	@Test
	void withoutPermissionNothingIsExchanged() throws Exception {
		String out = run("", "give 119 1", "click RIGHT_CLICK_AIR", "place", "/souls", "/souls 1", "/herosouls");
		// Five pieces means the permission reply appears four times.
		assertEquals(5, out.split("have permission").length);
		has(out, "Placement cancelled: true");
		assertFalse(out.contains("exp"));
	}

	@Test
	void clickAndPlaceExchangeOnlyWhenMeant() throws Exception {
		String out = run("", "perm herosouls.souls", "give 1 1", "give 119 1", "click RIGHT_CLICK_AIR", "place")
				+ run("", "perm herosouls.souls", "give 119 1", "click LEFT_CLICK_AIR", "click RIGHT_CLICK_BLOCK")
				+ run("  UseOnRightClick: false\n  ReportToLogs: false\n", "perm herosouls.souls", "give 119 1",
						"click RIGHT_CLICK_AIR", "place", "/souls");
		// The stone placement in the first run and the soul placement with UseOnRightClick false
		// are the two uncancelled ones.
		assertEquals(3, out.split("cancelled: false").length);
		// Only the last run's /souls exchanges, and ReportToLogs false keeps its log line out.
		assertEquals(2, out.split("exchanged").length);
		assertFalse(out.contains("any souls"));
	}
}
