/*
 * Disables the timer when the stop action fires. If the current tick is already negative when this
 * behaviour is built, it disables the timer once right away.
 */
package de.lanneren.spigot.timer.timer.stop.types;

import de.lanneren.spigot.timer.Timer;
import de.lanneren.spigot.timer.timer.TimerInfo;
import de.lanneren.spigot.timer.timer.stop.TimerStop;
import de.lanneren.spigot.timer.timer.stop.TimerStopType;

public class TimerStopStop extends TimerStop {

    public TimerStopStop(Timer plugin, TimerInfo timer) {
        super(plugin, timer);

        // Called here so that a timer created with a negative tick is disabled before any caller
        // uses it.
        onEnable();
    }

    @Override
    public TimerStopType getType() {
        return TimerStopType.STOP;
    }

    @Override
    public void onAction() {
        getTimer().setEnabled(false);
    }

    @Override
    public void onEnable() {
        if (getTimer().getCurrentTick() < 0)
            onAction();
    }
}
