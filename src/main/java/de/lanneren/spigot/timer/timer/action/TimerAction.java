/*
 * Base for what a timer does: TimerInfo calls onTick on each tick, onAction when the count runs
 * out, and onEnable or onDisable on state changes, while the manager calls load and store with the
 * action's data subsection. Subclasses override only the hooks they need; the defaults do nothing,
 * except onCommand, which tells the sender that no sub-command exists.
 */
package de.lanneren.spigot.timer.timer.action;

import de.lanneren.spigot.timer.Timer;
import de.lanneren.spigot.timer.message.Message;
import de.lanneren.spigot.timer.timer.TimerInfo;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public abstract class TimerAction {

	protected final Timer plugin;
	protected final TimerInfo timer;
	
	public TimerAction(final Timer plugin, final TimerInfo timer) {
		this.plugin = plugin;
		this.timer = timer;
	}
	
	public abstract TimerActionType getType();
	
	public boolean onCommand(final CommandSender sender, final String[] args) {
		sender.sendMessage(this.plugin.getMessage(Message.COMMAND_TIMER_NO_SUB_COMMAND, this.timer.getName()));
		return false;
	}
	
	public void onEnable() {}

	public void onDisable() {}

	public void onTick(final long currentTick) {}

	public void onAction() {}

	public void onCreate(CommandSender sender) {}

	public void onInfo(CommandSender sender) {}
	
	public void onHelp(CommandSender sender) {}
	
	public void load(ConfigurationSection configuration) {}

	public void store(ConfigurationSection configuration) {}
	
	/**
	 * Schedules the runnable on the server's main thread, for work that must not run in the
	 * asynchronous tick.
	 */
	public BukkitTask runTask(final Runnable runnable) {
		return Bukkit.getScheduler().runTask(this.plugin, runnable);
	}

	public void onError(final String error) {
		// The timer is disabled first, then the error goes to the console and to online players
		// holding timer.error.
		this.timer.setEnabled(false);

		final String content = this.plugin.getMessage(Message.ERROR_BY_ACTION, this.timer.getName(), error);

		Bukkit.getConsoleSender().sendMessage(content);

		for(final Player player : Bukkit.getOnlinePlayers()) {
			if(!player.hasPermission("timer.error")) {
				continue;
			}
			player.sendMessage(content);
		}
	}
	
	public Timer getPlugin() {
		return this.plugin;
	}

	public TimerInfo getTimer() {
		return this.timer;
	}
}
