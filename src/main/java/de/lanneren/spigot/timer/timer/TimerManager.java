/*
 * Keeps the list of timers, loads and saves it through timers.yml, and as a Runnable ticks every
 * timer once per run. start schedules it as a repeating asynchronous Bukkit task, replacing any
 * earlier task, and stop cancels it. Each timer is stored as a section holding its name, state,
 * counts and the ordinals of its stop and action types, with data subsections that the stop and
 * action read and write themselves. serverStop cancels ticking and fires each timer's stop.
 */
package de.lanneren.spigot.timer.timer;

import de.lanneren.spigot.core.config.Config;
import de.lanneren.spigot.core.config.ConfigParser;
import de.lanneren.spigot.core.util.MathUtil;
import de.lanneren.spigot.timer.Timer;
import de.lanneren.spigot.timer.message.Message;
import de.lanneren.spigot.timer.timer.action.TimerAction;
import de.lanneren.spigot.timer.timer.action.TimerActionType;
import de.lanneren.spigot.timer.timer.stop.TimerStop;
import de.lanneren.spigot.timer.timer.stop.TimerStopType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.scheduler.BukkitTask;

public class TimerManager extends Config<Timer> implements Runnable {

	// Its iterators are snapshots, so a delete stop may remove its timer while all timers tick or
	// stop.
	private final List<TimerInfo> timers = new CopyOnWriteArrayList<>();

	private BukkitTask bukkitTask;

	public TimerManager(Timer plugin) {
		super(plugin, "timers.yml");
	}

	@Override
	public void run() {
		timers.forEach(TimerInfo::tick);
	}

	@Override
	protected ConfigurationSection onConfigLoad(ConfigurationSection configuration) {
		// Loading replaces the timers held in memory rather than merging with them.
		this.timers.clear();

		for(final ConfigurationSection section : ConfigParser.serializeSectionList(configuration, "timer")) {
			try {
				// Every listed key must be present; a section lacking any of them is reported with
				// its name, or UNKNOWN, and skipped.
				if(section == null || !section.isSet("enabled") || !section.isSet("name") || !section.isSet("ticks") || !section.isSet("currentTick") || !section.isSet("stop.type") || !section.isSet("action.type") || !section.isSet("stop.data") || !section.isSet("action.data")) {
					Bukkit.getConsoleSender().sendMessage(plugin.getMessage(Message.ERROR_BY_LOAD, section == null ? "\u00a7cUNKNOWN" : section.getString("name", "\u00a7cUNKNOWN"), "Missing values"));
					continue;
				}

				final int actionType = section.getInt("action.type");
				// Types are stored as enum ordinals, and a number outside 0 to the last ordinal is
				// reported and skipped.
				if(!MathUtil.isInRange(TimerActionType.values(), actionType)) {
					Bukkit.getConsoleSender().sendMessage(plugin.getMessage(Message.ERROR_BY_LOAD, section.getString("name", "\u00a7cUNKNOWN"), "Action type is not beween 0 and " + (TimerActionType.values().length - 1)));
					continue;
				}

				final int serverStopType = section.getInt("stop.type");
				if(!MathUtil.isInRange(TimerStopType.values(), serverStopType)) {
					Bukkit.getConsoleSender().sendMessage(plugin.getMessage(Message.ERROR_BY_LOAD, section.getString("name", "\u00a7cUNKNOWN"), "ServerStop type is not beween 0 and " + (TimerStopType.values().length - 1)));
					continue;
				}

				// The timer is built first because the action and stop constructors take it; each
				// one then reads its own data subsection before it is attached.
				final TimerInfo timer = new TimerInfo(this, section.getString("name"), section.getBoolean("enabled"), section.getLong("ticks"), section.getLong("currentTick"));

				final TimerAction action = TimerActionType.values()[actionType].newInstance(plugin, timer);
				action.load(section.getConfigurationSection("action.data"));
				timer.setAction(action);
				
				final TimerStop serverStop = TimerStopType.values()[serverStopType].newInstance(plugin, timer);
				serverStop.load(section.getConfigurationSection("stop.data"));
				timer.setStop(serverStop);

				// add refuses a name that is already present, ignoring case, so a duplicate in the
				// file is dropped without a message.
				add(timer);
			} catch (final Exception e) {
				e.printStackTrace();

				Bukkit.getConsoleSender().sendMessage(plugin.getMessage(Message.ERROR_BY_LOAD, section.getString("name", "\u00a7cUNKNOWN"), e.getMessage()));
			}
		}
		return configuration;
	}

	@Override
	protected ConfigurationSection onConfigSave(ConfigurationSection configuration) {
		// Each timer becomes its own YamlConfiguration, written as a list under timer, the key
		// that onConfigLoad reads.
		final List<ConfigurationSection> sections = new ArrayList<>();
		for(final TimerInfo timer : timers) {
			final ConfigurationSection section = new YamlConfiguration();

			section.set("name", timer.getName());
			section.set("enabled", timer.isEnabled());
			section.set("ticks", timer.getTicks());
			section.set("currentTick", timer.getCurrentTick());
			
			section.set("stop.type", timer.getStop().getType().ordinal());
			section.set("action.type", timer.getAction().getType().ordinal());
			
			timer.getAction().store(section.createSection("action.data"));
			timer.getStop().store(section.createSection("stop.data"));

			sections.add(section);
		}

		final YamlConfiguration timersConfiguration = new YamlConfiguration();
		timersConfiguration.set("timer", sections);
		return timersConfiguration;
	}

	public void start() {
		if(bukkitTask != null) {
			bukkitTask.cancel();
		}

		// The task runs off the main thread; TimerAction.runTask hands work back to it.
		bukkitTask = Bukkit.getScheduler().runTaskTimerAsynchronously(plugin, this, 0, 0);
	}

	public void stop() {
		if(bukkitTask != null) {
			bukkitTask.cancel();
			bukkitTask = null;
		}
	}

	public void serverStop() {
		// Ticking is cancelled before the stops fire, and timers without a stop are skipped.
		stop();

		for(final TimerInfo timer : timers) {
			final TimerStop serverStop = timer.getStop();
			if(serverStop != null) {
				serverStop.onAction();
			}
		}
	}

	public boolean add(final TimerInfo timer) {
		// A timer is refused when the same object, or any timer whose name matches ignoring case,
		// is already held.
		if(timers.contains(timer) || search(timer.getName()) != null) {
			return false;
		}

		timers.add(timer);

		return true;
	}

	public boolean remove(final TimerInfo timer) {
		return timers.remove(timer);
	}

	public TimerInfo search(final String name) {
		for(final TimerInfo timer : timers) {
			if(timer.getName().equalsIgnoreCase(name)) {
				return timer;
			}
		}
		return null;
	}

	/**
	 * Returns the live list itself, so changes made by callers affect ticking and saving.
	 */
	public List<TimerInfo> getTimers() {
		return timers;
	}
}
