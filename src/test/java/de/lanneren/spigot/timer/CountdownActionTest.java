/*
 * Drives the countdown action through console lines on a timer "c" of 10 ticks with stop type
 * none. Entries are stored under their id as section keys, each with tick, content, command and
 * permission. The first test checks the replies and the stored state. The second checks that each
 * entry fires as the remaining ticks reach its tick.
 */
package de.lanneren.spigot.timer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.lanneren.spigot.timer.message.Message;

import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInSender.StandInPlayer;

public class CountdownActionTest extends ServerTest {

	@BeforeEach
	public void addTimer() {
		this.run("timer add c 10 none countdown");
	}

	/**
	 * Flattens the stored entry with this id into "tick|content|command|permission". It gives null
	 * when the id is missing, and an absent permission prints as "null".
	 */
	private String entry(int id) {
		ConfigurationSection entry = this.stored("c").getConfigurationSection(id + "");
		return entry == null ? null : entry.getInt("tick") + "|" + entry.getString("content") + "|" + entry.getBoolean("command") + "|" + entry.getString("permission");
	}

	@Test
	public void entriesAreAddedChangedAndRemovedById() {
		// "1s" is stored as 20 ticks, while "1x" is refused as a number.
		this.assertAnswer("timer cmd c addMessage 1s &ahallo", Message.ACTION_COUNTDOWN_ADDED_MESSAGE);
		this.assertAnswer("timer cmd c addCommand 5 say hi", Message.ACTION_COUNTDOWN_ADDED_COMMAND);
		this.assertAnswer("timer cmd c addMessage 1x hallo", Message.NOT_A_INTEGER, "1x");
		// The reply and the stored value show that permissions are lowercased ("VIP" becomes
		// "vip"), and "0" reads as false.
		this.assertAnswer("timer cmd c permission 0 VIP", Message.ACTION_COUNTDOWN_PERMISSION, "vip");
		this.assertAnswer("timer cmd c command 1 0", Message.ACTION_COUNTDOWN_COMMAND_DISABLE);
		this.assertAnswer("timer cmd c edit 1 &bneu", Message.ACTION_COUNTDOWN_EDIT, 1);
		this.assertAnswer("timer cmd c tick 1 3", Message.ACTION_COUNTDOWN_SET_TICKS, 1, 3L);
		// Content is stored with the & codes untranslated, while the info list below shows them
		// translated to §.
		assertEquals("20|&ahallo|false|vip", this.entry(0));
		assertEquals("3|&bneu|false|null", this.entry(1));

		// Removing id 0 frees it, so the next add takes id 0 again rather than 2.
		this.assertAnswer("timer cmd c remove 0", Message.ACTION_COUNTDOWN_REMOVED);
		assertEquals(null, this.entry(0));
		this.assertAnswer("timer cmd c addMessage 2 frei", Message.ACTION_COUNTDOWN_ADDED_MESSAGE);
		assertEquals("2|frei|false|null", this.entry(0));
		// Every subcommand that takes an id answers NO_ID_FOUND with the id as given when no entry
		// has it.
		for (String line : List.of("permission 7 x", "command 7 true", "edit 7 x", "tick 7 5", "remove 7")) {
			this.assertAnswer("timer cmd c " + line, Message.ACTION_COUNTDOWN_NO_ID_FOUND, "7");
		}
		this.assertAnswer("timer cmd c command 0 vielleicht", Message.NOT_A_BOOLEAN, "vielleicht");

		List<String> info = this.run("timer cmd c info");
		assertEquals(this.text(Message.ACTION_COUNTDOWN_LIST_START, "c"), info.get(0));
		// Only the start of each line is compared, and entry 1 with tick 3 is listed before entry
		// 0 with tick 2.
		assertTrue(info.get(1).startsWith(this.text(Message.ACTION_COUNTDOWN_LIST_ENTRY, 1, 3, "§bneu", false, null)));
		assertTrue(info.get(2).startsWith(this.text(Message.ACTION_COUNTDOWN_LIST_ENTRY, 0, 2, "frei", false, null)));

		this.assertAnswer("timer cmd c clear", Message.ACTION_COUNTDOWN_CLEAR, "c");
		assertEquals(List.of(), List.copyOf(this.stored("c").getValues(false).keySet()));
	}

	@Test
	public void entriesFireAsTicksRemainThenTheTimerStartsOver() {
		// The second argument to join is a permission, so "vip" may see the entry restricted to
		// "vip" and "alice" may not.
		StandInPlayer alice = this.server.join("alice");
		StandInPlayer vip = this.server.join("vip", "vip");
		this.run("timer cmd c addMessage 5 noch 5");
		this.run("timer cmd c addMessage 4 geheim");
		this.run("timer cmd c permission 1 vip");
		this.run("timer cmd c addCommand 3 timer add made 5 none message");
		this.run("timer set c enable");

		// After 6 ticks only the tick-5 entry has fired; 3 more ticks bring the tick-4 message and
		// the tick-3 command, which creates the timer "made".
		this.server.tick(6);
		assertEquals(List.of("noch 5"), alice.getReceived());
		this.server.tick(3);
		assertEquals(List.of("noch 5", "geheim"), vip.getReceived());
		assertNotNull(this.timer("made"));

		// Once the count runs out, the timer is off and back at its full 10 ticks, and alice has
		// received nothing new.
		this.server.tick(2);
		assertFalse(this.timer("c").isEnabled());
		assertEquals(10, this.timer("c").getCurrentTick());
		assertEquals(List.of("noch 5"), alice.getReceived());
	}
}
