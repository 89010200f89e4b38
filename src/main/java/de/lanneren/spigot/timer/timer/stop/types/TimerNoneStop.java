/*
 * Stop behaviour that does nothing. It has no onEnable override, so creating it never touches the
 * timer.
 */
package de.lanneren.spigot.timer.timer.stop.types;

import de.lanneren.spigot.timer.Timer;
import de.lanneren.spigot.timer.timer.TimerInfo;
import de.lanneren.spigot.timer.timer.stop.TimerStop;
import de.lanneren.spigot.timer.timer.stop.TimerStopType;

public class TimerNoneStop extends TimerStop {

    public TimerNoneStop(Timer plugin, TimerInfo timer) {
        super(plugin, timer);
    }

    @Override
    public TimerStopType getType() {
        return TimerStopType.NONE;
    }

    @Override
    public void onAction() { }
}
