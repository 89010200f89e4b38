/*
 * Picks a message uniformly at random from the list on every request, so the same message may
 * repeat and some may not appear for a while.
 */
package de.lanneren.spigot.timer.timer.sort.types;

import de.lanneren.spigot.timer.timer.TimerMessage;
import de.lanneren.spigot.timer.timer.action.TimerAction;
import de.lanneren.spigot.timer.timer.sort.TimerSort;
import de.lanneren.spigot.timer.timer.sort.TimerSortType;

import java.util.List;
import java.util.Random;

public class TimerRandomSort extends TimerSort {

    private static final long serialVersionUID = 1L;

    /**
     * Each sort instance has its own generator, unseeded, so the order differs between runs.
     */
    private final Random random = new Random();

    public TimerRandomSort(TimerAction action) {
        super(action);
    }

    public TimerRandomSort(TimerAction action, List<TimerMessage> messages) {
        super(action, messages);
    }

    @Override
    public TimerSortType getSortType() {
        return TimerSortType.RANDOM;
    }

    @Override
    public TimerMessage getMessage() {
        // nextInt(size()) gives an index from 0 to size minus 1. An empty list makes nextInt throw
        // IllegalArgumentException. Because the list is linked, get walks to the chosen index.
        return get(this.random.nextInt(size()));
    }
}
