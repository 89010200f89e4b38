/*
 * Hands out messages in list order, one per call, starting again from the front after the last
 * one.
 */
package de.lanneren.spigot.timer.timer.sort.types;

import de.lanneren.spigot.timer.timer.TimerMessage;
import de.lanneren.spigot.timer.timer.action.TimerAction;
import de.lanneren.spigot.timer.timer.sort.TimerSort;
import de.lanneren.spigot.timer.timer.sort.TimerSortType;

import java.util.List;

public class TimerRoundRobinSort extends TimerSort {

    private static final long serialVersionUID = 1L;

    /**
     * Position of the next message to return; it is not persisted and starts at 0 for every new
     * instance.
     */
    private int index = 0;

    public TimerRoundRobinSort(TimerAction action, List<TimerMessage> messages) {
        super(action, messages);
    }

    @Override
    public TimerSortType getSortType() {
        return TimerSortType.ROUNDROBIN;
    }

    @Override
    public TimerMessage getMessage() {
        // Handles both reaching the end and a list that has shrunk since the last call. With three
        // messages, calls return indexes 0, 1, 2, then reset and return 0. With no messages,
        // get(0) throws IndexOutOfBoundsException.
        if(this.index >= size()) {
            this.index = 0;
        }

        return get(this.index++);
    }
}
