/*
 * Handles the broadcast command. It first makes sure the message file exists with default texts. A
 * sender with the broadcast permission then either gets the usage text, when no arguments are
 * given, or sends the joined arguments to every online player behind a configured prefix. Senders
 * without the permission get the configured refusal text.
 */
package PelvoNia.Broadcast.Commands;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Command_Broadcast implements CommandExecutor, Listener {
	  
    @SuppressWarnings({"unused", "static-access"})
	public boolean onCommand(CommandSender sender, Command cmd, String label, 
            String[] args) {


    	 File ordner = new File("plugins//ExampleDev-Broadcast");
         File file = new File("plugins//ExampleDev-Broadcast//Message.yml");
         // Loading happens before the existence check, so on first use cfg starts empty and the
         // defaults set below fill it in memory, which lets the lookups later in this same call
         // read them.
         YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        
        if(!ordner.exists()){
        	ordner.mkdirs();
        }
        // Write the default messages on first use
        if(!file.exists()){
        	try {
        		file.createNewFile();
        		
        		cfg.options().header("### Plugin by ExampleDev ### #");
        		cfg.set("Broadcast.Verwendung", "&8> &7&oVerwendung &8» &e&o/broadcast [Nachricht]\n&8> &7&oPlugin Reload &8» &e&o/broadcastreload\n&8> &7&oPlugin Reset &8» &e&o/broadcastreset\n§8> §7§oPlugin Programmiert von §8» §e§o§nExampleDev");
        		cfg.set("Broadcast.Nachricht", "&8> &e&oBroadcast &8» &7&o");
        		cfg.set("Broadcast.KeineBerechtigung", "&8> &c&oKeine Berchtigung&8&o!");
        		cfg.save(file);
			} catch (IOException d) {d.printStackTrace();}
        }
        
        if(sender.hasPermission("ExampleDev.Broadcast")){
        	if(args.length == 0){
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("Broadcast.Verwendung")));
            }else if(sender.hasPermission("ExampleDev.Broadcast")){
                if(args.length == 1 || args.length >= 1){
                	// Each argument is followed by a space, so args "Hello" and "world" give
                	// "Hello world " with a trailing space.
                	String msg = "";
                	for(int i =0;i<args.length;i++){
                		msg += args[i] + " ";
                	}
            		for (Player all : Bukkit.getOnlinePlayers()) {
            			// Only the prefix has its & codes translated; the player text is appended
            			// afterwards, so & codes typed in the message arrive unchanged.
            			all.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("Broadcast.Nachricht")) + msg);
            		}
                return true;
                }
            }
        }else{
        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("Broadcast.KeineBerechtigung")));
        }
		// Reached on the usage and refusal paths; a false return makes Bukkit also show the usage
		// text registered for the command.
		return false;
    }
}
