/*
 * Covers the plug-in's life in the test server. Enabling writes messages.yml with every default
 * text and reads changed texts back after a restart. Timers in timers.yml are loaded, with broken
 * entries reported and skipped. A failure while enabling disables the plug-in. Stopping the server
 * applies each timer's stop type and then saves.
 */
package de.lanneren.spigot.timer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.lanneren.spigot.core.config.ConfigParser;
import de.lanneren.spigot.timer.message.Message;

import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

public class PluginLifeTest extends ServerTest {

	/**
	 * A timers.yml list item: the name, then the stop type number and the action type number, each
	 * with empty data, at tick 50 of 100.
	 */
	private static final String ENTRY = "- {name: %s, enabled: true, ticks: 100, currentTick: 50, stop: {type: %d, data: {}}, action: {type: %d, data: {}}}\n";

	@Test
	public void loadWritesEveryDefaultTextAndSendsAChangedOne() throws Exception {
		// The first two console lines come from loading and enabling.
		assertTrue(this.console.getReceived().get(0).contains("Loading"));
		assertTrue(this.console.getReceived().get(1).contains("Loaded"));

		YamlConfiguration messages = this.yaml("messages.yml");
		for (Message message : Message.values()) {
			assertEquals(message.getMessage(), messages.getString(message.getKey()));
		}

		// stop and start reuse the same temporary folder, so the changed messages.yml is read back
		// on the new start.
		messages.set(Message.COMMAND_USAGE.getKey(), "Neue Hilfe");
		messages.save(this.file("messages.yml"));
		this.stop();
		this.start();
		assertEquals(List.of("Neue Hilfe"), this.run("timer"));
	}

	@Test
	public void enableLoadsTimersSkipsBrokenEntriesAndTicks() throws Exception {
		// The timers file is written while the server is down, because @BeforeEach has already
		// started it.
		this.stop();
		// badAction uses action type 2 (only 0 and 1 are valid), badStop uses stop type 4 (0 to 3
		// are valid), "missing" lacks most keys, and badSort asks for sort type 5 of two.
		this.write("timers.yml", "timer:\n" + String.format(ENTRY, "good", 0, 0) + String.format(ENTRY, "badAction", 0, 2)
				+ String.format(ENTRY, "badStop", 4, 0) + "- {name: missing, enabled: true, ticks: 5}\n"
				+ String.format(ENTRY, "badSort", 0, 0).replace("data: {}}}", "data: {sortType: 5}}}"));
		this.start();

		assertEquals(List.of("good"), this.plugin.getTimerManager().getTimers().stream().map(timer -> timer.getName()).toList());
		assertTrue(this.console.getReceived().containsAll(List.of(
				this.text(Message.ERROR_BY_LOAD, "badAction", "Action type is not beween 0 and 1"),
				this.text(Message.ERROR_BY_LOAD, "badStop", "ServerStop type is not beween 0 and 3"),
				this.text(Message.ERROR_BY_LOAD, "missing", "Missing values"),
				this.text(Message.ERROR_BY_LOAD, "badSort", "Index 5 out of bounds for length 2"))));

		// The good timer was loaded enabled at 50, so 20 ticks leave it at 30.
		this.server.tick(20);
		assertEquals(30, this.timer("good").getCurrentTick());
		assertFalse(this.run("timer").contains("Unknown command: timer"));
	}

	@Test
	public void enableFailureDisablesThePluginOnItsEnableEvent() throws Exception {
		this.stop();
		// The test expects the changed error text "{kaputt" to make formatting the load error for
		// the broken entry fail, so enabling fails, the plug-in is disabled and the command is
		// never registered.
		YamlConfiguration messages = this.yaml("messages.yml");
		messages.set(Message.ERROR_BY_LOAD.getKey(), "{kaputt");
		messages.save(this.file("messages.yml"));
		this.write("timers.yml", "timer:\n- {name: broken}\n");
		this.start();

		assertFalse(this.plugin.isEnabled());
		assertTrue(this.last(this.console).contains("Disabled"));
		assertEquals(List.of("Unknown command: timer"), this.run("timer"));
	}

	@Test
	public void disableActsStopTypesAndSavesEveryTimer() throws Exception {
		// 1min is 1200 ticks. After 5 ticks the server stops, and the saved timer shows the reset
		// stop type (type 2) putting currentTick back to 1200 while it stays enabled.
		this.run("timer add demo 1min reset message");
		this.run("timer cmd demo addMessage Hallo");
		this.run("timer set demo enable");
		this.server.tick(5);
		this.server.stop();

		ConfigurationSection saved = ConfigParser.serializeSectionList(this.yaml("timers.yml"), "timer").get(0);
		assertEquals("demo", saved.getString("name"));
		assertTrue(saved.getBoolean("enabled"));
		assertEquals(1200, saved.getLong("ticks"));
		assertEquals(1200, saved.getLong("currentTick"));
		assertEquals(2, saved.getInt("stop.type"));
		assertEquals(0, saved.getInt("action.type"));
		// The message action's entries are saved as a list under "content" inside action.data.
		assertEquals("Hallo", ConfigParser.serializeSectionList(saved.getConfigurationSection("action.data"), "content").get(0).getString("content"));
	}
}
