/*
 * Lists the action kinds, each tied to its implementing class and to the names a user may type,
 * and creates an action of a chosen kind by reflection.
 */
package de.lanneren.spigot.timer.timer.action;

import de.lanneren.spigot.timer.Timer;
import de.lanneren.spigot.timer.timer.TimerInfo;
import de.lanneren.spigot.timer.timer.action.types.TimerCountdownAction;
import de.lanneren.spigot.timer.timer.action.types.TimerMessageAction;

import java.lang.reflect.InvocationTargetException;

public enum TimerActionType {

	MESSAGE(TimerMessageAction.class, "message", "msg"),
	COUNTDOWN(TimerCountdownAction.class, "countdown", "timer");
	
	public static TimerActionType search(final String check) {
		for(final TimerActionType type : values()) {
			// A type matches its ordinal written as a number or any of its aliases, ignoring case;
			// e.g. "1" and "TIMER" both give COUNTDOWN.
			if(check.equalsIgnoreCase("" + type.ordinal())) {
				return type;
			}
			
			for(final String alias : type.getAliases()) {
				if(alias.equalsIgnoreCase(check)) {
					return type;
				}
			}
		}
		return null;
	}
	
	private final Class<? extends TimerAction> clazz;
	private final String[] aliases;
	
	private TimerActionType(final Class<? extends TimerAction> clazz, final String... aliases) {
		this.clazz = clazz;
		this.aliases = aliases;
	}
	
	public TimerAction newInstance(final Timer plugin, final TimerInfo timer) {
		try {
			// This needs a public constructor taking (Timer, TimerInfo); any reflection failure
			// prints the stack trace and returns null.
			return this.clazz.getConstructor(Timer.class, TimerInfo.class).newInstance(plugin, timer);
		} catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public String[] getAliases() {
		return this.aliases;
	}
}
