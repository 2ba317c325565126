/*
 * Plugin entry point. On enable it prints a banner to the console, binds the three commands to
 * their executors and stores itself in the static plugin field that the reload and reset commands
 * call through. reloadConfig and resetConfig restart the plugin by disabling and enabling it.
 * resetConfig first deletes the message files so each command writes fresh defaults on its next
 * use.
 */
package PelvoNia.Broadcast.Main;

import PelvoNia.Broadcast.Commands.Command_Broadcast;
import PelvoNia.Broadcast.Commands.Command_Broadcast_Reload;
import PelvoNia.Broadcast.Commands.Command_Broadcast_Reset;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
  
	/**
	 * These paths match the ones the command classes build, so deleting them here removes the
	 * files those commands read.
	 */
	File reloadFile = new File("plugins//ExampleDev-Broadcast//Message-Reload.yml");
	YamlConfiguration reloadCfg = YamlConfiguration.loadConfiguration(reloadFile);
	File messageFile = new File("plugins//ExampleDev-Broadcast//Message.yml");
	YamlConfiguration messageCfg = YamlConfiguration.loadConfiguration(messageFile);
	File resetFile = new File("plugins//ExampleDev-Broadcast//Message-Reset.yml");
	YamlConfiguration resetCfg = YamlConfiguration.loadConfiguration(resetFile);
	public static Main plugin;
	
	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage("§8[§eBroadcast-ExampleDev§8] §8§m--------------------");
		Bukkit.getConsoleSender().sendMessage("§8[§eBroadcast-ExampleDev§8] ");
		Bukkit.getConsoleSender().sendMessage("§8[§eBroadcast-ExampleDev§8] §a§oPlugin aktiviert");
		Bukkit.getConsoleSender().sendMessage("§8[§eBroadcast-ExampleDev§8] ");
		Bukkit.getConsoleSender().sendMessage("§8[§eBroadcast-ExampleDev§8] §8§m--------------------");
		registerCommands();
		// Set after the executors are bound; the commands only read it when run, after onEnable
		// has returned.
		plugin = this;
	}
	
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage("§8[§eBroadcast-ExampleDev§8] §8§m--------------------");
		Bukkit.getConsoleSender().sendMessage("§8[§eBroadcast-ExampleDev§8] ");
		Bukkit.getConsoleSender().sendMessage("§8[§eBroadcast-ExampleDev§8] §c§oPlugin deaktiviert");
		Bukkit.getConsoleSender().sendMessage("§8[§eBroadcast-ExampleDev§8] ");
		Bukkit.getConsoleSender().sendMessage("§8[§eBroadcast-ExampleDev§8] §8§m--------------------");
	}
	
	public void registerCommands(){
		// Each of these names must be declared as a command for the plugin in plugin.yml.
		Bukkit.getPluginCommand("broadcast").setExecutor(new Command_Broadcast());
		Bukkit.getPluginCommand("broadcastreload").setExecutor(new Command_Broadcast_Reload());
		Bukkit.getPluginCommand("broadcastreset").setExecutor(new Command_Broadcast_Reset());
	}
	
	// Restarts the plugin instead of reloading a config
	public void reloadConfig()
	{
	    // Disabling and then enabling runs onDisable and onEnable again, so both banners print and
	    // the executors are bound anew.
	    Bukkit.getPluginManager().disablePlugin(plugin);
	    Bukkit.getPluginManager().enablePlugin(plugin);
	}
	
	// Deletes the message files so the defaults are written again, then restarts the plugin
	public void resetConfig()
	{
	    reloadFile.delete();
	    messageFile.delete();
	    resetFile.delete();
	    Bukkit.getPluginManager().disablePlugin(plugin);
	    Bukkit.getPluginManager().enablePlugin(plugin);
	}
}
