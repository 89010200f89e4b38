// Stand-in of Bukkit's API, not the real one: fired after a plug-in has enabled.
package org.bukkit.event.server;

import org.bukkit.event.Event;
import org.bukkit.plugin.Plugin;

public class PluginEnableEvent extends Event {

	private final Plugin plugin;

	public PluginEnableEvent(Plugin plugin) {
		this.plugin = plugin;
	}

	public Plugin getPlugin() {
		return this.plugin;
	}
}
