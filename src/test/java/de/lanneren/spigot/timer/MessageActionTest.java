/*
 * Drives the message action on a timer "m" of 0 ticks with stop type reset. Its entries are an
 * ordered list under "content", read back through ConfigParser.serializeSectionList. The tests
 * cover adding, changing, moving, sorting, clearing and listing entries by index. They also check
 * that each run-out sends the next entry to the players allowed to see it, or runs it as a
 * command, and what happens when the list is empty.
 */
package de.lanneren.spigot.timer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.lanneren.spigot.core.config.ConfigParser;
import de.lanneren.spigot.timer.message.Message;

import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInSender.StandInPlayer;

public class MessageActionTest extends ServerTest {

	@BeforeEach
	public void addTimer() {
		this.run("timer add m 0 reset message");
	}

	/**
	 * Each entry as "content|command|permission", in list order.
	 */
	private List<String> entries() {
		// Rebuilds the stored list and flattens each entry to "content|command|permission".
		return ConfigParser.serializeSectionList(this.stored("m"), "content").stream()
				.map(entry -> entry.getString("content") + "|" + entry.getBoolean("command") + "|" + entry.getString("permission"))
				.collect(Collectors.toList());
	}

	@Test
	public void addMessageAndAddCommandTranslateColours() {
		// The replies show & codes translated to §, while the stored content below keeps the &
		// form, and addCommand marks its entry as a command.
		this.assertAnswer("timer cmd m addMessage &aHallo Welt", Message.ACTION_MESSAGE_ADDED_MESSAGE, "m", "§aHallo Welt");
		this.assertAnswer("timer cmd m addCommand say &bhi", Message.ACTION_MESSAGE_ADDED_COMMAND, "m", "say §bhi");
		assertEquals(List.of("&aHallo Welt|false|null", "say &bhi|true|null"), this.entries());
	}

	@Test
	public void entriesChangeAndBadLinesAreRefused() {
		this.run("timer cmd m addMessage a");
		this.run("timer cmd m addMessage b");
		this.assertAnswer("timer cmd m permission 0 VIP", Message.ACTION_MESSAGE_PERMISSION, "vip");
		this.assertAnswer("timer cmd m command 1 1", Message.ACTION_MESSAGE_COMMAND_ENABLE);
		this.assertAnswer("timer cmd m edit 1 say &cb", Message.ACTION_MESSAGE_EDIT, 1);
		// Moving index 0 to 1 in a two-entry list swaps the entries, so the permission and command
		// changes travel with them.
		this.assertAnswer("timer cmd m move 0 1", Message.ACTION_MESSAGE_MOVE, 0, 1);
		assertEquals(List.of("say &cb|true|null", "a|false|vip"), this.entries());
		// Booleans are matched case-insensitively, so "FALSE" is accepted.
		this.assertAnswer("timer cmd m command 0 FALSE", Message.ACTION_MESSAGE_COMMAND_DISABLE);
		this.assertAnswer("timer cmd m permission 1 null", Message.ACTION_MESSAGE_PERMISSION, "null");
		this.assertAnswer("timer cmd m remove 0", Message.ACTION_MESSAGE_REMOVED, 0);
		assertEquals(List.of("a|false|null"), this.entries());

		this.assertAnswer("timer cmd m edit eins x", Message.NOT_A_INTEGER, "eins");
		// NOT_IN_RANGE carries the value and then the lowest and highest valid index; with one
		// entry left, both bounds are 0.
		this.assertAnswer("timer cmd m remove -1", Message.NOT_IN_RANGE, -1, 0, 0);
		this.assertAnswer("timer cmd m move 0 1", Message.NOT_IN_RANGE, 1, 0, 0);
		this.assertAnswer("timer cmd m command 0 ja", Message.NOT_A_BOOLEAN, "ja");
	}

	@Test
	public void sortClearAndInfo() {
		this.run("timer cmd m addMessage &ahi");
		// "rr" is an alias of ROUNDROBIN, and the reply names the type in capitals.
		this.assertAnswer("timer cmd m sort rr", Message.ACTION_MESSAGE_SORT, "ROUNDROBIN");
		this.assertAnswer("timer cmd m sort none", Message.NOT_A_SORT_TYPE, "none");

		List<String> info = this.run("timer cmd m info");
		// The whole info output is compared: a header, the sort line, one line per entry with its
		// remove, move and edit parts joined by spaces, and an end line.
		assertEquals(List.of(this.text(Message.ACTION_MESSAGE_LIST_START, "m"), this.text(Message.ACTION_MESSAGE_LIST_ENTRY_START, "ROUNDROBIN"),
				this.text(Message.ACTION_MESSAGE_LIST_ENTRY, 0, "§ahi", false, null) + this.text(Message.ACTION_MESSAGE_LIST_ENTRY_REMOVE)
						+ this.text(Message.ACTION_MESSAGE_LIST_ENTRY_SPACE) + this.text(Message.ACTION_MESSAGE_LIST_ENTRY_MOVE)
						+ this.text(Message.ACTION_MESSAGE_LIST_ENTRY_SPACE) + this.text(Message.ACTION_MESSAGE_LIST_ENTRY_EDIT),
				this.text(Message.ACTION_MESSAGE_LIST_END)), info);

		this.assertAnswer("timer cmd m clear", Message.ACTION_MESSAGE_CLEAR, "m");
		assertEquals(List.of(), this.entries());
	}

	@Test
	public void runningOutSendsTheNextEntryToPermittedPlayersOrRunsIt() {
		StandInPlayer alice = this.server.join("alice");
		StandInPlayer vip = this.server.join("vip", "vip");
		// Round robin over three entries, one per tick: "hallo" goes to all players, "geheim" only
		// to vip, and the command creates "made" without chat, so 4 ticks give alice two "hallo"
		// and vip three messages.
		this.run("timer cmd m addMessage hallo");
		this.run("timer cmd m addMessage geheim");
		this.run("timer cmd m permission 1 vip");
		this.run("timer cmd m addCommand timer add made 5 none message");
		this.run("timer cmd m sort roundrobin");
		this.run("timer set m enable");

		this.server.tick(4);
		assertEquals(List.of("hallo", "hallo"), alice.getReceived());
		assertEquals(List.of("hallo", "geheim", "hallo"), vip.getReceived());
		assertTrue(this.timer("made") != null);
	}

	@Test
	public void anEmptyListReportsTheErrorAndDisables() {
		StandInPlayer alice = this.server.join("alice");
		StandInPlayer admin = this.server.join("admin", "timer.error");
		this.run("timer set m enable");
		// A single tick on an empty list is enough: the error goes to the console and to players
		// with timer.error only, and the timer is disabled.
		this.server.tick();

		String error = this.text(Message.ERROR_BY_ACTION, "m", "No message was defiened! §cDisabling §etimer");
		assertEquals(error, this.last(this.console));
		assertEquals(List.of(error), admin.getReceived());
		assertEquals(List.of(), alice.getReceived());
		assertFalse(this.timer("m").isEnabled());
	}

	@Test
	public void randomSortPicksEveryEntryAndRoundRobinWrapsAfterARemoval() {
		StandInPlayer alice = this.server.join("alice");
		this.run("timer cmd m addMessage a");
		this.run("timer cmd m addMessage b");
		this.run("timer set m enable");
		// Sixty run-outs under the starting sort are expected to send both entries at least once.
		this.server.tick(60);
		assertEquals(new HashSet<>(List.of("a", "b")), new HashSet<>(alice.getReceived()));

		// getReceived is cleared in place, so only the messages after this point are compared.
		alice.getReceived().clear();
		this.run("timer cmd m addMessage c");
		// Sort 1 is round robin. After a, b and c are sent, removing index 2 leaves two entries,
		// and the next picks wrap back to a, then b.
		this.run("timer cmd m sort 1");
		this.server.tick(3);
		this.run("timer cmd m remove 2");
		this.server.tick(2);
		assertEquals(List.of("a", "b", "c", "a", "b"), alice.getReceived());
	}
}
