package PelvoNia.Broadcast;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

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

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream console = System.out;
	private final File folder = new File("plugins/ExampleDev-Broadcast");

	@Before
	public void start() throws Exception {
		File[] files = folder.listFiles();
		for (File file : files == null ? new File[0] : files) {
			file.delete();
		}
		System.setOut(new PrintStream(out, true, "UTF-8"));
		StandInServer.load(new File("classes"));
		for (String line : new String[] {"join Anna", "op Anna", "join Ben", "join Cem"}) {
			StandInServer.handle(line);
		}
	}

	@After
	public void stop() {
		StandInServer.stop();
		System.setOut(console);
	}

	/** Runs the lines and returns what they printed. */
	private String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			StandInServer.handle(line);
		}
		return out.toString("UTF-8");
	}

	@Test
	public void startsWithItsCommandsAndStops() throws Exception {
		assertTrue(out.toString("UTF-8").contains("§8[§eBroadcast-ExampleDev§8] §a§oPlugin aktiviert"));
		for (String command : new String[] {"broadcast", "broadcastreload", "broadcastreset"}) {
			assertNotNull(command, Bukkit.getPluginCommand(command).getExecutor());
		}
		out.reset();
		StandInServer.stop();
		assertTrue(out.toString("UTF-8").contains("§8[§eBroadcast-ExampleDev§8] §c§oPlugin deaktiviert"));
	}
}
