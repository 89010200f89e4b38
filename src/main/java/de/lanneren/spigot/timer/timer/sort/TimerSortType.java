/*
 * Maps each sort strategy to its class and to the text names users may type, and builds a sort
 * over a message list by reflection. Callers look a type up with search and then call newInstance
 * with the action and messages.
 */
package de.lanneren.spigot.timer.timer.sort;

import de.lanneren.spigot.timer.timer.TimerMessage;
import de.lanneren.spigot.timer.timer.action.TimerAction;
import de.lanneren.spigot.timer.timer.sort.types.TimerRandomSort;
import de.lanneren.spigot.timer.timer.sort.types.TimerRoundRobinSort;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public enum TimerSortType {

    RANDOM(TimerRandomSort.class, "random", "r"),
    ROUNDROBIN(TimerRoundRobinSort.class, "roundrobin", "roundr", "rrobin", "rr");

    /**
     * The input matches either the constant's position as a decimal string or any alias, ignoring
     * case. For example, "1", "RR" and "rrobin" all give ROUNDROBIN. A null input throws
     * NullPointerException, because equalsIgnoreCase is called on it.
     */
    public static TimerSortType search(String check) {
        for (var sortType : values()) {
            if (check.equalsIgnoreCase(sortType.ordinal() + "")) {
                return sortType;
            }

            for (var alias : sortType.getAliases()) {
                if (alias.equalsIgnoreCase(check)) {
                    return sortType;
                }
            }
        }
        // Unknown text yields null, so callers must check the result before using it.
        return null;
    }

    private final Class<? extends TimerSort> clazz;
    private final String[] aliases;

    TimerSortType(Class<? extends TimerSort> clazz, String... aliases) {
        this.clazz = clazz;
        this.aliases = aliases;
    }

    /**
     * Requires the class to have a public constructor taking (TimerAction, List); both subclasses
     * provide one. Any reflective failure, including an exception thrown inside that constructor,
     * is printed and turned into a null return.
     */
    public TimerSort newInstance(TimerAction action, List<TimerMessage> messages) {
        try {
            return clazz.getConstructor(TimerAction.class, List.class).newInstance(action, messages);
        } catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String[] getAliases() {
        return aliases;
    }
}
