/* Stand-in for the Bukkit server's Command. */
package org.bukkit.command;

public class Command {
}
