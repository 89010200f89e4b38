// Stand-in of Bukkit's API, not the real one: event handlers and disabling, for the one server.
package org.bukkit.plugin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private record Handler(Class<? extends Event> event, Listener listener, EventExecutor executor, Plugin plugin) {
	}

	private final List<Handler> handlers = new CopyOnWriteArrayList<>();

	public void registerEvent(Class<? extends Event> event, Listener listener, EventPriority priority, EventExecutor executor, Plugin plugin) {
		this.handlers.add(new Handler(event, listener, executor, plugin));
	}

	/**
	 * Removes every handler of that listener or plug-in.
	 */
	public void unregister(Object listenerOrPlugin) {
		this.handlers.removeIf(handler -> handler.listener() == listenerOrPlugin || handler.plugin() == listenerOrPlugin);
	}

	public void callEvent(Event event) {
		for (Handler handler : this.handlers) {
			if (handler.event().isInstance(event)) {
				handler.executor().execute(handler.listener(), event);
			}
		}
	}

	public void disablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(false);
	}
}
