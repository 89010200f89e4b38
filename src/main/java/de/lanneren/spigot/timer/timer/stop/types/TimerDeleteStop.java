/*
 * Removes the timer from its manager when the stop action fires. It also fires once at creation if
 * the timer's current tick is already negative.
 */
package de.lanneren.spigot.timer.timer.stop.types;

import de.lanneren.spigot.timer.Timer;
import de.lanneren.spigot.timer.timer.TimerInfo;
import de.lanneren.spigot.timer.timer.stop.TimerStop;
import de.lanneren.spigot.timer.timer.stop.TimerStopType;

public class TimerDeleteStop extends TimerStop {

    public TimerDeleteStop(Timer plugin, TimerInfo timer) {
        super(plugin, timer);

        // Running the check here means a timer loaded with a negative tick is removed as soon as
        // this behaviour is built.
        onEnable();
    }

    @Override
    public TimerStopType getType() {
        return TimerStopType.DELETE;
    }

    @Override
    public void onAction() {
        var timer = getTimer();
        timer.getManager().remove(timer);
    }

    @Override
    public void onEnable() {
        if (getTimer().getCurrentTick() < 0)
            onAction();
    }
}
