/*
 * Maps each stop behaviour to its class and to the text names users may type, and builds the
 * behaviour for a timer by reflection. Three of the built classes call onEnable in their
 * constructor, so creating one can act on the timer at once.
 */
package de.lanneren.spigot.timer.timer.stop;

import de.lanneren.spigot.timer.Timer;
import de.lanneren.spigot.timer.timer.TimerInfo;
import de.lanneren.spigot.timer.timer.stop.types.TimerDeleteStop;
import de.lanneren.spigot.timer.timer.stop.types.TimerNoneStop;
import de.lanneren.spigot.timer.timer.stop.types.TimerResetStop;
import de.lanneren.spigot.timer.timer.stop.types.TimerStopStop;

import java.lang.reflect.InvocationTargetException;

import org.bukkit.plugin.Plugin;

public enum TimerStopType {

    NONE(TimerNoneStop.class, "none", "null", "empty"),
    STOP(TimerStopStop.class, "stop"),
    RESET(TimerResetStop.class, "reset"),
    DELETE(TimerDeleteStop.class, "delete", "remove");
  
    /**
     * Matching works as in the sort lookup. The constant's position or any alias is compared
     * ignoring case, so "0", "null" and "EMPTY" all give NONE. Unknown text returns null, and null
     * input throws NullPointerException.
     */
    public static TimerStopType search(String check) {
        for (var stopType : values()) {
            if (check.equalsIgnoreCase(stopType.ordinal() + "")) {
                return stopType;
            }

            for (var alias : stopType.getAliases()) {
                if (alias.equalsIgnoreCase(check)) {
                    return stopType;
                }
            }
        }
        return null;
    }
  
    private final Class<? extends TimerStop> clazz;
    private final String[] aliases;

    TimerStopType(Class<? extends TimerStop> clazz, String... aliases) {
        this.clazz = clazz;
        this.aliases = aliases;
    }

    /**
     * The constructor is looked up with a Timer parameter. A Plugin that is not a Timer therefore
     * fails the invocation with IllegalArgumentException, which is printed, and the method returns
     * null. Exceptions thrown by the constructor, including from its onEnable call, end the same
     * way.
     */
    public TimerStop newInstance(Plugin plugin, TimerInfo timer) {
        try {
            return clazz.getConstructor(Timer.class, TimerInfo.class).newInstance(plugin, timer);
        } catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String[] getAliases() {
        return aliases;
    }
}
