/*
 * Holds an ordered list of timer messages together with the action they belong to; subclasses
 * decide which message getMessage returns next and name their kind through getSortType. The second
 * constructor copies the given messages in their list order.
 */
package de.lanneren.spigot.timer.timer.sort;

import de.lanneren.spigot.timer.timer.TimerMessage;
import de.lanneren.spigot.timer.timer.action.TimerAction;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public abstract class TimerSort extends LinkedList<TimerMessage> {

    private static final long serialVersionUID = 1L;

    protected TimerAction action;
    
    public TimerSort(TimerAction action) {
        this.action = action;
    }

    public TimerSort(TimerAction action, List<TimerMessage> messages) {
        super(messages);

        this.action = action;
    }

    public abstract TimerSortType getSortType();

    public abstract TimerMessage getMessage();

    /**
     * This exchanges the two positions rather than shifting the elements between them: for [a, b,
     * c], move(0, 2) gives [c, b, a]. An index outside the list throws IndexOutOfBoundsException.
     */
    public void move(int from, int to) {
        Collections.swap(this, from, to);
    }

    public TimerAction getAction() {
        return action;
    }
}
