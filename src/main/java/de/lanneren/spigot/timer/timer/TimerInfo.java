/*
 * Holds one countdown timer's state and drives it one tick at a time: each tick reports the
 * remaining count to the action, counts down, and once the count passes below zero fires both the
 * stop and the action. Enabling or disabling notifies the action and the stop, so both must be set
 * before setEnabled changes state.
 */
package de.lanneren.spigot.timer.timer;

import de.lanneren.spigot.timer.timer.action.TimerAction;
import de.lanneren.spigot.timer.timer.stop.TimerStop;

public class TimerInfo {

	private final TimerManager manager;

	private String name;
	private boolean enabled;

	private long ticks;
	private long currentTick;
	
	private TimerStop stop;
	private TimerAction action;

	public TimerInfo(final TimerManager manager, final String name, final boolean enabled, final long ticks, final long currentTick) {
		this.manager = manager;

		this.name = name;
		this.enabled = enabled;

		this.ticks = ticks;
		this.currentTick = currentTick;
	}

	public void tick() {
		// A finished timer switches itself off here, so the action fires once per run; e.g. with
		// currentTick 2, onTick sees 2, 1 and 0, the third tick fires, and the next tick disables
		// it.
		if(!enabled || currentTick < 0) {
			setEnabled(false);
			return;
		}

		action.onTick(currentTick);

		currentTick--;

		if(currentTick < 0) {
			stop.onAction();
			action.onAction();
		}
	}

	public void setTicks(final long ticks) {
		this.ticks = ticks;

		// This only shrinks currentTick so it never exceeds the new length; a longer length leaves
		// the running count alone.
		if(currentTick > this.ticks) {
			currentTick = ticks;
		}
	}

	public void reset() {
		currentTick = this.ticks;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public boolean setEnabled(final boolean enabled) {
		// Returns false without notifying anyone when the state is unchanged.
		if(this.enabled == enabled) {
			return false;
		}

		this.enabled = enabled;

		if(this.enabled) {
			getAction().onEnable();
			getStop().onEnable();
		} else {
			getAction().onDisable();
			getStop().onDisable();
		}
		return true;
	}
	
	public void setStop(final TimerStop stop) {
		this.stop = stop;
	}

	public void setAction(final TimerAction action) {
		this.action = action;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public String getName() {
		return name;
	}

	public long getTicks() {
		return ticks;
	}

	public long getCurrentTick() {
		return currentTick;
	}

	public TimerAction getAction() {
		return action;
	}

	public TimerStop getStop() {
		return stop;
	}

	public TimerManager getManager() {
		return manager;
	}
}
