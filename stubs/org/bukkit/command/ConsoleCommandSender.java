// Stand-in of Bukkit's API, not the real one.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
