/*
 * Handles the reset command for admins. It creates the reset message file with defaults if absent.
 * When called with no arguments, it has Main delete all three message files, restart the plugin
 * and then confirm. With arguments it sends nothing and returns false.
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

public class Command_Broadcast_Reset implements CommandExecutor{

      
    @SuppressWarnings({"unused", "static-access"})
	public boolean onCommand(CommandSender sender, Command cmd, String label, 
            String[] args) {


    	 File ordner = new File("plugins//ExampleDev-Broadcast");
         File file = new File("plugins//ExampleDev-Broadcast//Message-Reset.yml");
         YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        
        if(!ordner.exists()){
        	ordner.mkdirs();
        }
        // Write the default messages on first use
        if(!file.exists()){
        	try {
        		file.createNewFile();
        		
        		cfg.set("Broadcast.ResetNachricht", "&8> &7&oDu hast &e&oerfolgreich &7&odas &e&o&nPlugin &7&oresetet&8&o!");
        		cfg.set("Broadcast.KeineBerechtigung", "&8> &c&oKeine Berchtigung&8&o!");
        		cfg.save(file);
			} catch (IOException d) {d.printStackTrace();}
        }
        
        if(sender.hasPermission("ExampleDev.Broadcast.Admin")){
            if(args.length == 0){
            	// After this call the three files are gone, yet the confirmation still works
            	// because its text comes from cfg, which was already loaded into memory. Each file
            	// is written again with defaults the next time its command runs.
            	Main.plugin.resetConfig();
            	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("Broadcast.ResetNachricht")));
            	return true;
            }
        }else{
        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("Broadcast.KeineBerechtigung")));
        }
		return false;
    }
}
