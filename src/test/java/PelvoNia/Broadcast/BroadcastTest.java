/*
 * Drives the Broadcast plug-in through StandInServer console lines and compares the exact text on
 * standard output, where both the console and each player print. Each test starts with an empty
 * plug-in data folder and loads the plug-in from classes. Anna then joins and is made operator,
 * while Ben and Cem join with no permission nodes. After each test the server is stopped and
 * System.out is restored. Tests send their lines through run, which clears the captured output
 * first, so each result holds only that call's text.
 */
package PelvoNia.Broadcast;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs the plug-in from target/classes as the stand-in server loads it, with target/ as the working
 * folder, and reads what the console and the players are sent.
 */
public class BroadcastTest {

	/**
	 * Collects everything printed during a test; start points System.out here and run resets it
	 * before each call.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Taken before start redirects output, so stop can put the real standard output back.
	 */
	private final PrintStream console = System.out;
	private final File folder = new File("plugins/ExampleDev-Broadcast");

	@Before
	public void start() throws Exception {
		// listFiles gives null when the folder does not exist yet, so the loop then runs over an
		// empty array.
		File[] files = folder.listFiles();
		for (File file : files == null ? new File[0] : files) {
			file.delete();
		}
		// Redirected before loading so the enable message is captured too;
		// startsWithItsCommandsAndStops reads it without calling run.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		StandInServer.load(new File("classes"));
		for (String line : new String[] {"join Anna", "op Anna", "join Ben", "join Cem"}) {
			StandInServer.handle(line);
		}
	}

	@After
	public void stop() {
		// Output is restored only after stopping, so the disable message still lands in the
		// buffer.
		StandInServer.stop();
		System.setOut(console);
	}

	/** Runs the lines and returns what they printed. */
	private String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			StandInServer.handle(line);
		}
		// Decoded as UTF-8 to match the PrintStream, since the § colour codes are not ASCII.
		return out.toString("UTF-8");
	}

	@Test
	public void startsWithItsCommandsAndStops() throws Exception {
		assertTrue(out.toString("UTF-8").contains("§8[§eBroadcast-ExampleDev§8] §a§oPlugin aktiviert"));
		for (String command : new String[] {"broadcast", "broadcastreload", "broadcastreset"}) {
			assertNotNull(command, Bukkit.getPluginCommand(command).getExecutor());
		}
		out.reset();
		// stop empties the plug-in list, so the later @After stop disables nothing a second time.
		StandInServer.stop();
		assertTrue(out.toString("UTF-8").contains("§8[§eBroadcast-ExampleDev§8] §c§oPlugin deaktiviert"));
	}

	@Test
	public void broadcastReachesEveryOnlinePlayer() throws Exception {
		String sent = "§8> §e§oBroadcast §8» §7§oHallo zusammen ";
		// All three players get the text in join order, because online players are kept in a
		// LinkedHashMap.
		assertEquals(lines("Anna: " + sent, "Ben: " + sent, "Cem: " + sent), run("Anna /broadcast Hallo zusammen"));
		assertEquals(lines("Anna: " + sent, "Ben: " + sent, "Cem: " + sent), run("broadcast Hallo zusammen"));
	}

	@Test
	public void broadcastAnswersFromMessageYml() throws Exception {
		// Only the first usage line has the name prefix, so the plug-in sends the usage as one
		// message with embedded line breaks.
		assertEquals(lines("Anna: §8> §7§oVerwendung §8» §e§o/broadcast [Nachricht]", "§8> §7§oPlugin Reload §8» §e§o/broadcastreload",
				"§8> §7§oPlugin Reset §8» §e§o/broadcastreset", "§8> §7§oPlugin Programmiert von §8» §e§o§nExampleDev"), run("Anna /broadcast"));
		assertEquals(lines("Ben: §8> §c§oKeine Berchtigung§8§o!"), run("Ben /broadcast Hallo"));

		Path message = new File(folder, "Message.yml").toPath();
		String text = new String(Files.readAllBytes(message), StandardCharsets.UTF_8);
		assertTrue(text.startsWith("# ### Plugin by ExampleDev ### #"));
		// The file holds & colour codes that reach players as §. Editing &e&oBroadcast to &a&oNews
		// makes the next broadcast start with §a§oNews, with no reload in between.
		Files.write(message, text.replace("&e&oBroadcast", "&a&oNews").getBytes(StandardCharsets.UTF_8));
		assertTrue(run("Anna /broadcast Hi").startsWith(lines("Anna: §8> §a§oNews §8» §7§oHi ")));
	}

	@Test
	public void reloadRestartsAndReplies() throws Exception {
		String reload = run("Anna /broadcastreload");
		// (?s) lets .* cross line breaks, so this only checks that a disable message comes before
		// an enable message.
		assertTrue(reload.matches("(?s).*Plugin deaktiviert.*Plugin aktiviert.*"));
		assertTrue(reload.endsWith(lines("Anna: §8> §7§oDu hast das §e§o§nPlugin§r §7§oerfolgreich §e§oreloadet§8§o!")));
		assertTrue(new File(folder, "Message-Reload.yml").exists());
		assertTrue(run("Anna /broadcast Hi").contains("Cem: §8> §e§oBroadcast §8» §7§oHi "));
		// A console reply has no name prefix; \R matches the line break on either side of it.
		assertTrue(run("broadcastreload").matches("(?s).*Plugin aktiviert.*\\R§8> §7§oDu hast das .*reloadet§8§o!\\R"));
	}

	@Test
	public void resetDeletesTheFilesAndRestoresTheDefaults() throws Exception {
		run("Anna /broadcastreload");
		// Replaces the message so the reset can be seen to bring back the default text.
		Files.write(new File(folder, "Message.yml").toPath(), "Broadcast:\n  Nachricht: 'Alt '\n".getBytes(StandardCharsets.UTF_8));
		String reset = run("Anna /broadcastreset");
		assertTrue(reset.matches("(?s).*Plugin deaktiviert.*Plugin aktiviert.*"));
		assertTrue(reset.endsWith(lines("Anna: §8> §7§oDu hast §e§oerfolgreich §7§odas §e§o§nPlugin §7§oresetet§8§o!")));
		assertEquals(0, folder.list().length);
		assertTrue(run("Anna /broadcast Hi").startsWith(lines("Anna: §8> §e§oBroadcast §8» §7§oHi ")));
		assertTrue(run("broadcastreset").matches("(?s).*Plugin aktiviert.*\\R§8> §7§oDu hast §e§oerfolgreich .*resetet§8§o!\\R"));
		assertEquals(0, folder.list().length);
	}

	@Test
	public void reloadAndResetAnswerWrongUsageAndMissingPermission() throws Exception {
		String refused = lines("Ben: §8> §c§oKeine Berchtigung§8§o!");
		assertEquals(lines("Anna: §8> §7§oVerwendung §8» §e§o/broadcastreload"), run("Anna /broadcastreload x"));
		assertEquals(refused, run("Ben /broadcastreload"));
		assertEquals(refused, run("Ben /broadcastreset"));
		// With an extra argument the reset prints nothing at all, not even a usage line.
		assertEquals("", run("Anna /broadcastreset x"));
		assertTrue(new File(folder, "Message-Reset.yml").exists());
	}

	/** The lines as the console prints them. */
	private static String lines(String... lines) {
		// The trailing separator matches println; lines("a", "b") gives a, separator, b,
		// separator.
		return String.join(System.lineSeparator(), lines) + System.lineSeparator();
	}
}
