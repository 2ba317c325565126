/*
 * Handles the reload command for admins. It creates the reload message file with defaults if
 * absent. With no arguments it restarts the plugin through Main and confirms; with arguments it
 * shows its usage text.
 */
package PelvoNia.Broadcast.Commands;

import PelvoNia.Broadcast.Main.Main;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;

public class Command_Broadcast_Reload implements CommandExecutor{

      
    @SuppressWarnings({"unused", "static-access"})
	public boolean onCommand(CommandSender sender, Command cmd, String label, 
            String[] args) {


    	 File ordner = new File("plugins//ExampleDev-Broadcast");
         File file = new File("plugins//ExampleDev-Broadcast//Message-Reload.yml");
         // The config is read before the file is created, so on first use the defaults are set on
         // this same object and read from it below.
         YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        
        if(!ordner.exists()){
        	ordner.mkdirs();
        }
        // Write the default messages on first use
        if(!file.exists()){
        	try {
        		file.createNewFile();
        		
        		cfg.set("Broadcast.ReloadVerwendung", "&8> &7&oVerwendung &8» &e&o/broadcastreload");
        		cfg.set("Broadcast.ReloadFertig", "&8> &7&oDu hast das &e&o&nPlugin&r &7&oerfolgreich &e&oreloadet&8&o!");
        		cfg.set("Broadcast.KeineBerechtigung", "&8> &c&oKeine Berchtigung&8&o!");
        		cfg.save(file);
			} catch (IOException d) {d.printStackTrace();}
        }
        
        if(sender.hasPermission("ExampleDev.Broadcast.Admin")){
            if(args.length == 0){
            	// Main.plugin is only set in onEnable, so this relies on the plugin having been
            	// enabled. The call disables and enables the plugin, which binds all three command
            	// executors again.
            	Main.plugin.reloadConfig();
            	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("Broadcast.ReloadFertig")));
            	return true;
            }else{
            	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("Broadcast.ReloadVerwendung")));
            }
        }else{
        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("Broadcast.KeineBerechtigung")));
        }
		return false;
    }
}
