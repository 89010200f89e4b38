/*
 * Base for the behaviour a timer applies when it stops. It keeps the plugin and the timer it
 * belongs to, and offers lifecycle hooks and configuration load and store, all doing nothing
 * unless a subclass overrides them.
 */
package de.lanneren.spigot.timer.timer.stop;

import de.lanneren.spigot.timer.Timer;
import de.lanneren.spigot.timer.timer.TimerInfo;

import org.bukkit.configuration.ConfigurationSection;

public abstract class TimerStop {

    protected final Timer plugin;
    protected final TimerInfo timer;

    public TimerStop(Timer plugin, TimerInfo timer) {
        this.plugin = plugin;
        this.timer = timer;
    }

    public abstract TimerStopType getType();

    public void onEnable() { }
    public void onDisable() { }
    public void onAction() { }
 
    /**
     * Subclasses with their own settings read and write them through this Bukkit configuration
     * section; the base keeps nothing.
     */
    public void load(ConfigurationSection configuration) { }
    public void store(ConfigurationSection configuration) { }

    public Timer getPlugin() {
        return plugin;
    }

    public TimerInfo getTimer() {
        return timer;
    }
}
