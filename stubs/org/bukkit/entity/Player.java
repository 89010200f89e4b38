// Stand-in of Bukkit's API, not the real one: an online player is a command sender here.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
}
