/*
 * Stand-in for the Bukkit server itself: loads each jar in plugins/ (plugin.yml, main class, declared
 * commands), enables it, then reads console lines from standard input until "stop" or their end:
 *   join NAME | op NAME | perm NAME NODE | NAME /COMMAND ARGS... | COMMAND ARGS... (as the console)
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

	private static final List<JavaPlugin> plugins = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			load(jar);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			handle(line);
		}
		stop();
	}

	/** Loads a plug-in jar or classes folder as the server does, and enables it. */
	@SuppressWarnings("unchecked")
	public static void load(File plugin) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {plugin.toURI().toURL()}, StandInServer.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
			// Only the command names are registered; plugin.yml aliases, usage and permission are
			// ignored, unlike Bukkit.
			Bukkit.commands.put(name, new PluginCommand());
		}
		JavaPlugin main = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugins.add(main);
		Bukkit.getPluginManager().enablePlugin(main);
	}

	/** Runs one console line. */
	public static void handle(String line) {
		String[] words = line.trim().split(" +");
		if (words.length > 1 && words[1].startsWith("/")) {
			Player player = online(words[0]);
			if (player != null) {
				dispatch(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
			}
		} else if (words[0].equals("join") && words.length == 2) {
			Bukkit.players.put(words[1], new Player(words[1]));
		} else if (words[0].equals("op") && words.length == 2) {
			Player player = online(words[1]);
			if (player != null) {
				player.op = true;
			}
		} else if (words[0].equals("perm") && words.length == 3) {
			Player player = online(words[1]);
			if (player != null) {
				player.permissions.add(words[2]);
			}
		} else if (!words[0].isEmpty()) {
			dispatch(Bukkit.getConsoleSender(), words[0].replaceFirst("^/", ""), Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/** Disables the plug-ins and forgets players and commands. */
	public static void stop() {
		for (JavaPlugin plugin : plugins) {
			Bukkit.getPluginManager().disablePlugin(plugin);
		}
		plugins.clear();
		Bukkit.players.clear();
		Bukkit.commands.clear();
	}

	private static Player online(String name) {
		Player player = Bukkit.players.get(name);
		if (player == null) {
			System.out.println(name + " is not online");
		}
		return player;
	}

	private static void dispatch(CommandSender sender, String label, String[] args) {
		PluginCommand command = Bukkit.getPluginCommand(label.toLowerCase());
		// No plugin.yml permission is tested before the executor runs, unlike Bukkit, which
		// refuses the sender first.
		if (command == null || command.getExecutor() == null) {
			System.out.println("Unknown command: " + label);
			return;
		}
		try {
			// The returned boolean is ignored, while Bukkit sends the command's usage text when it
			// is false.
			command.getExecutor().onCommand(sender, command, label, args);
		} catch (RuntimeException e) {
			System.out.println("Unhandled exception executing command '" + label + "': " + e);
			e.printStackTrace();
		}
	}
}
