/*
 * Checks what each of the four stop types does to a running message timer, once when it runs out
 * and once when the server stops. Each type gets one timer named after it.
 */
package de.lanneren.spigot.timer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.lanneren.spigot.core.config.ConfigParser;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

public class StopTypeTest extends ServerTest {

	/**
	 * Each timer gets a message so that running out does not hit the empty-list error that
	 * disables it.
	 */
	private void addRunning(int ticks) {
		for (String type : List.of("delete", "none", "stop", "reset")) {
			this.run("timer add " + type + " " + ticks + " " + type + " message");
			this.run("timer cmd " + type + " addMessage hallo");
			this.run("timer set " + type + " enable");
		}
	}

	@Test
	public void whenATimerRunsOut() {
		// With 1-tick timers, 2 ticks reach the run-out: delete removes its timer, none stays on
		// and counts on to -1, stop disables its timer, and reset returns to 1 and keeps running.
		this.addRunning(1);
		this.server.tick(2);

		assertNull(this.timer("delete"));
		assertTrue(this.timer("none").isEnabled());
		assertEquals(-1, this.timer("none").getCurrentTick());
		assertFalse(this.timer("stop").isEnabled());
		assertTrue(this.timer("reset").isEnabled());
		assertEquals(1, this.timer("reset").getCurrentTick());
	}

	@Test
	public void whenTheServerStops() throws Exception {
		// With 10-tick timers, 4 ticks leave 6 on each. On server stop, delete is gone from the
		// file, none and stop keep 6 (stop saved disabled), and reset is saved back at 10, in
		// creation order.
		this.addRunning(10);
		this.server.tick(4);
		this.server.stop();

		assertEquals(List.of("none|true|6", "stop|false|6", "reset|true|10"),
				ConfigParser.serializeSectionList(this.yaml("timers.yml"), "timer").stream()
						.map(timer -> timer.getString("name") + "|" + timer.getBoolean("enabled") + "|" + timer.getLong("currentTick"))
						.collect(Collectors.toList()));
	}
}
