/*
 * Wraps the plugin lifecycle callbacks so that subclasses implement load, enable and disable, with
 * console messages before and after each step. Exceptions from these steps are printed, not
 * rethrown, so the closing message still appears. Disabling always unregisters all of this
 * plugin's listeners.
 */
package de.lanneren.spigot.core;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class Core extends JavaPlugin implements Listener {

	@Override
	public void onLoad() {
		Bukkit.getConsoleSender().sendMessage("§2[§aCore§2] §ePlugin§8: §8\"§2" + this.getName() + "§8\" §eLoading§8.");

		try {
			this.load();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Bukkit.getConsoleSender().sendMessage("§2[§aCore§2] §ePlugin§8: §8\"§2" + this.getName() + "§8\" §eLoaded§8.");
	}

	public abstract void load();

	@Override
	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage("§2[§aCore§2] §ePlugin§8: §8\"§2" + this.getName() + "§8\" §aEnabling§8.");

		try {
			this.enable();
		} catch (Exception e) {
			e.printStackTrace();
			// Instead of disabling here, it registers a handler for the PluginEnableEvent that the
			// server fires after onEnable returns. This plugin acts as both the listener and the
			// owner.
			this.getServer().getPluginManager().registerEvent(PluginEnableEvent.class, this, EventPriority.NORMAL, this::onEnableFailed, this);
		}
		
		Bukkit.getConsoleSender().sendMessage("§2[§aCore§2] §ePlugin§8: §8\"§2" + this.getName() + "§8\" §aEnabled§8.");
	}

	public abstract void enable();

	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage("§2[§aCore§2] §ePlugin§8: §8\"§2" + this.getName() + "§8\" §cDisabling§8.");

		try {
			this.disable();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			HandlerList.unregisterAll((Plugin) this);
		}

		Bukkit.getConsoleSender().sendMessage("§2[§aCore§2] §ePlugin§8: §8\"§2" + this.getName() + "§8\" §cDisabled§8.");
	}

	public abstract void disable();
	
	private void onEnableFailed(Listener listener, Event event) {
		PluginEnableEvent enableEvent = (PluginEnableEvent) event;
		// This event fires for every plugin that is enabled, so only this plugin's own event
		// triggers the unregister and disable.
		if (enableEvent.getPlugin() == this) {
			HandlerList.unregisterAll(listener);
			Bukkit.getPluginManager().disablePlugin(this);
		}
	}
}
