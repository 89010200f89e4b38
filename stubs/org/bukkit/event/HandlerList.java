// Stand-in of Bukkit's API, not the real one: removes handlers from the server's plugin manager.
package org.bukkit.event;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public final class HandlerList {

	private HandlerList() {
	}

	public static void unregisterAll(Plugin plugin) {
		Bukkit.getPluginManager().unregister(plugin);
	}

	public static void unregisterAll(Listener listener) {
		Bukkit.getPluginManager().unregister(listener);
	}
}
