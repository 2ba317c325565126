/* Stand-in for the Bukkit server's PluginManager. */
package org.bukkit.plugin;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	public void enablePlugin(JavaPlugin plugin) {
		// Unlike Bukkit, this runs onEnable again for a plug-in that is already enabled.
		plugin.onEnable();
	}

	public void disablePlugin(JavaPlugin plugin) {
		plugin.onDisable();
	}
}
