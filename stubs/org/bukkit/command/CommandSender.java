// Stand-in of Bukkit's API, not the real one: who sends a command and receives texts.
package org.bukkit.command;

import net.md_5.bungee.api.chat.BaseComponent;

public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(String name);

	Spigot spigot();

	interface Spigot {

		void sendMessage(BaseComponent component);
	}
}
