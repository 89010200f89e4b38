/*
 * Plugin entry class that builds one MessageConfig and one TimerManager at construction and drives
 * them through the Core hooks. load reads the messages; enable loads and starts the timers and
 * binds the "timer" command to a TimerCommand; disable calls serverStop before saving the timers.
 * reload and getMessage are what the command handler uses to reach this state.
 */
package de.lanneren.spigot.timer;

import de.lanneren.spigot.core.Core;
import de.lanneren.spigot.timer.command.TimerCommand;
import de.lanneren.spigot.timer.message.Message;
import de.lanneren.spigot.timer.message.MessageConfig;
import de.lanneren.spigot.timer.timer.TimerManager;

public class Timer extends Core {

	private final MessageConfig messageConfig;
	private final TimerManager timerManager;

	public Timer() {
		this.messageConfig = new MessageConfig(this);
		this.timerManager = new TimerManager(this);
	}

	@Override
	public void load() {
		this.messageConfig.loadConfig();
	}

	@Override
	public void enable() {
		this.timerManager.loadConfig();
		this.timerManager.start();

		this.getCommand("timer").setExecutor(new TimerCommand(this));
	}

	@Override
	public void disable() {
		this.timerManager.serverStop();
		this.timerManager.saveConfig();
	}

	public void reload() {
		// Timers are stopped and saved before anything is read back, so changes made at runtime
		// are written out first instead of being overwritten by the older file contents.
		this.timerManager.stop();
		this.timerManager.saveConfig();

		this.messageConfig.loadConfig();

		this.timerManager.loadConfig();
		this.timerManager.start();
	}

	public String getMessage(Message message, Object... arguments) {
		return this.messageConfig.getMessage(message, arguments);
	}

	public MessageConfig getMessageConfig() {
		return messageConfig;
	}

	public TimerManager getTimerManager() {
		return timerManager;
	}
}
