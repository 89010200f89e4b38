/*
 * Covers the /timer subcommands from the console and from players given chosen permissions. Each
 * test starts with a 40-tick timer "demo" with stop type reset and the message action. Replies are
 * compared with Message texts, state is read through the TimerManager, clickable parts of list and
 * info lines are checked through their click commands, and timers.yml and messages.yml are read
 * for save, load and reload.
 */
package de.lanneren.spigot.timer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.lanneren.spigot.core.config.ConfigParser;
import de.lanneren.spigot.timer.message.Message;
import de.lanneren.spigot.timer.timer.stop.TimerStopType;

import java.util.List;
import java.util.stream.Collectors;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInSender.StandInPlayer;

public class TimerCommandTest extends ServerTest {

	@BeforeEach
	public void addDemo() {
		this.run("timer add demo 40 reset message");
	}

	@Test
	public void usageAndPermissions() {
		// A bare command, too few arguments and an unknown subcommand all answer with the usage
		// line alone.
		assertEquals(List.of(this.text(Message.COMMAND_USAGE)), this.run("timer"));
		assertEquals(List.of(this.text(Message.COMMAND_USAGE)), this.run("timer add demo2 40"));
		assertEquals(List.of(this.text(Message.COMMAND_USAGE)), this.run("timer unknown"));

		// lister holds timer and timer.list, so list works but remove is refused, and a leading
		// slash in the line is accepted.
		StandInPlayer nobody = this.server.join("nobody");
		StandInPlayer lister = this.server.join("lister", "timer", "timer.list");
		this.server.dispatchCommand(nobody, "timer list");
		assertEquals(List.of(this.text(Message.NO_PERMISSION)), nobody.getReceived());
		this.server.dispatchCommand(lister, "timer remove demo");
		assertEquals(this.text(Message.NO_PERMISSION), this.last(lister));
		this.server.dispatchCommand(lister, "/timer list");
		assertEquals(this.text(Message.COMMAND_LIST_END), this.last(lister));
	}

	@Test
	public void addAnswersAndRefusesBadValues() {
		// Adding a countdown timer also answers with the countdown usage, and "2minutes" becomes
		// 2400 ticks.
		List<String> answer = this.run("timer add other 2minutes stop countdown");
		assertEquals(List.of(this.text(Message.COMMAND_TIMER_ADDED, "other"), this.text(Message.ACTION_COUNTDOWN_USAGE, "other")), answer);
		assertEquals(2400, this.timer("other").getTicks());

		// Names are compared case-insensitively, and the reply echoes the name as typed.
		this.assertAnswer("timer add DEMO 40 reset message", Message.COMMAND_TIMER_NAME_ALREADY_TAKEN, "DEMO");
		// Each refused value stops the add, so no timer "x" exists afterwards.
		this.assertAnswer("timer add x 4y reset message", Message.NOT_A_INTEGER, "4y");
		this.assertAnswer("timer add x 40 halt message", Message.NOT_A_SERVERSTOP_TYPE, "halt");
		this.assertAnswer("timer add x 40 reset chat", Message.NOT_A_ACTION_TYPE, "chat");
		assertNull(this.timer("x"));
	}

	@Test
	public void setName() {
		this.run("timer add other 40 reset message");
		// Renaming to a taken name is refused; after a rename the old name is gone and the new one
		// is found in any case.
		this.assertAnswer("timer set demo name other", Message.COMMAND_TIMER_NAME_ALREADY_TAKEN, "other");
		this.assertAnswer("timer set demo name renamed", Message.COMMNAD_TIMER_SET_NAME, "demo", "renamed");
		assertNull(this.timer("demo"));
		assertEquals("renamed", this.timer("RENAMED").getName());
		this.assertAnswer("timer set demo enable", Message.COMMAND_TIMER_NOT_FOUND, "demo");
	}

	@Test
	public void setEnableAndDisable() {
		this.assertAnswer("timer set demo disable", Message.COMMNAD_TIMER_SET_ALREADY_DISABLE, "demo");
		this.assertAnswer("timer set demo enable", Message.COMMNAD_TIMER_SET_ENABLE, "demo");
		assertTrue(this.timer("demo").isEnabled());
		this.assertAnswer("timer set demo enable", Message.COMMNAD_TIMER_SET_ALREADY_ENABLED, "demo");
		this.assertAnswer("timer set demo disable", Message.COMMNAD_TIMER_SET_DISABLE, "demo");
		assertFalse(this.timer("demo").isEnabled());
	}

	@Test
	public void setTicksLowersTheCurrentTick() {
		// Setting 20 ticks below the current 40 lowers the current tick to 20, while raising the
		// ticks to 100 leaves it at 20.
		this.assertAnswer("timer set demo ticks 1s", Message.COMMNAD_TIMER_SET_TICKS, "demo", 20L);
		assertEquals(20, this.timer("demo").getCurrentTick());
		this.run("timer set demo ticks 100");
		assertEquals(100, this.timer("demo").getTicks());
		assertEquals(20, this.timer("demo").getCurrentTick());
		this.assertAnswer("timer set demo ticks viel", Message.NOT_A_INTEGER, "viel");
	}

	@Test
	public void setStop() {
		this.assertAnswer("timer set demo stop reset", Message.COMMNAD_TIMER_SET_STOPTYPE_ALREADY, "demo", "RESET");
		// "3" picks DELETE by its number, and "reset" is reported as already set.
		this.assertAnswer("timer set demo stop 3", Message.COMMNAD_TIMER_SET_STOPTYPE, "demo", "DELETE");
		assertEquals(TimerStopType.DELETE, this.timer("demo").getStop().getType());
		this.assertAnswer("timer set demo stop halt", Message.NOT_A_SERVERSTOP_TYPE, "halt");

		// Permissions are per subcommand: timer.set.name does not allow a stop change, but
		// timer.set.stop does.
		StandInPlayer renamer = this.server.join("renamer", "timer", "timer.set.name");
		StandInPlayer stopper = this.server.join("stopper", "timer", "timer.set.stop");
		this.server.dispatchCommand(renamer, "timer set demo stop none");
		assertEquals(List.of(this.text(Message.NO_PERMISSION)), renamer.getReceived());
		this.server.dispatchCommand(stopper, "timer set demo stop none");
		assertEquals(TimerStopType.NONE, this.timer("demo").getStop().getType());
	}

	@Test
	public void remove() {
		this.assertAnswer("timer remove demo", Message.COMMAND_TIMER_REMOVED, "demo");
		assertNull(this.timer("demo"));
		this.assertAnswer("timer remove demo", Message.COMMAND_TIMER_NOT_FOUND, "demo");
	}

	@Test
	public void info() {
		List<String> info = this.run("timer info demo");
		assertEquals(this.text(Message.COMMAND_TIMER_INFO_START), info.get(0));
		// The info entry takes the name, enabled, ticks, current tick, stop type and action type,
		// and the first console component carries five click commands in this order.
		assertTrue(info.get(1).startsWith(this.text(Message.COMMAND_TIMER_INFO_ENTRY, "demo", false, 40, 40, "RESET", "MESSAGE")));
		assertEquals(List.of("/timer cmd demo delete", "/timer set demo enable", "/timer set demo tick ", "/timer set demo stop ", "/timer cmd demo info"),
				this.clicks(this.console.getComponents().get(0)));

		this.assertAnswer("timer info missing", Message.COMMAND_TIMER_NOT_FOUND, "missing");
	}

	/**
	 * Collects the click command values of the component's extra parts, in order, skipping parts
	 * without a click event.
	 */
	private List<String> clicks(BaseComponent component) {
		return component.getExtra().stream().filter(part -> part.getClickEvent() != null).map(part -> part.getClickEvent().getValue()).collect(Collectors.toList());
	}

	@Test
	public void types() {
		List<String> actions = this.run("timer types action");
		// Types are listed with their number and aliases: COUNTDOWN is action 1, and ROUNDROBIN is
		// sort 1 with four aliases.
		assertTrue(actions.contains(this.text(Message.COMMAND_TYPE_ACTION_ENTRY, "COUNTDOWN", 1)
				+ this.text(Message.COMMAND_TYPE_ACTION_ALIAS, "countdown") + this.text(Message.COMMAND_TYPE_ACTION_ALIAS, "timer")));
		assertTrue(this.run("timer types sort").contains(this.text(Message.COMMAND_TYPE_SORT_ENTRY, "ROUNDROBIN", 1)
				+ String.join("", List.of("roundrobin", "roundr", "rrobin", "rr").stream().map(alias -> this.text(Message.COMMAND_TYPE_SORT_ALIAS, alias)).toList())));
		assertEquals(6, this.run("timer types stop").size());
		// An unknown type category answers with the usage line.
		assertEquals(List.of(this.text(Message.COMMAND_USAGE)), this.run("timer types colour"));
	}

	@Test
	public void list() {
		List<String> list = this.run("timer list");
		assertEquals(this.text(Message.COMMAND_LIST_ENTRY, "demo") + this.text(Message.COMMAND_LIST_ENTRY_REMOVE) + this.text(Message.COMMAND_LIST_ENTRY_SPACE)
				+ this.text(Message.COMMAND_LIST_ENTRY_ENABLE) + this.text(Message.COMMAND_LIST_ENTRY_SPACE) + this.text(Message.COMMAND_LIST_ENTRY_INFO), list.get(1));
		assertEquals(List.of("/timer remove demo", "/timer set demo enable", "/timer info demo"), this.clicks(this.last(this.console.getComponents())));

		this.run("timer remove demo");
		assertEquals(List.of(this.text(Message.NO_TIMER_EXIST)), this.run("timer list"));
	}

	private BaseComponent last(List<BaseComponent> components) {
		return components.get(components.size() - 1);
	}

	@Test
	public void reloadSavesAndReadsBothFiles() throws Exception {
		// Reload saves the running timer at 37 (40 - 3) to timers.yml and rereads messages.yml,
		// which is why the changed reply text appears; the timer keeps ticking from 37 to 35.
		this.run("timer set demo enable");
		this.server.tick(3);
		this.changeText(Message.COMMAND_RELOAD, "Neu geladen");
		assertEquals(List.of("Neu geladen"), this.run("timer reload"));
		assertEquals(37, this.timer("demo").getCurrentTick());
		assertEquals(37, ConfigParser.serializeSectionList(this.yaml("timers.yml"), "timer").get(0).getLong("currentTick"));
		this.server.tick(2);
		assertEquals(35, this.timer("demo").getCurrentTick());
	}

	/**
	 * Edits messages.yml on disk, which the plug-in only sees after a reload, load or restart.
	 */
	private void changeText(Message message, String text) throws Exception {
		YamlConfiguration messages = this.yaml("messages.yml");
		messages.set(message.getKey(), text);
		messages.save(this.file("messages.yml"));
	}

	@Test
	public void save() throws Exception {
		this.assertAnswer("timer save", Message.COMMAND_SAVE);
		assertEquals("demo", ConfigParser.serializeSectionList(this.yaml("timers.yml"), "timer").get(0).getString("name"));
	}

	@Test
	public void loadDropsUnsavedChanges() throws Exception {
		// Load replaces the timers in memory with the saved file, so a timer added after the save
		// disappears.
		this.run("timer save");
		this.run("timer add unsaved 40 reset message");
		this.changeText(Message.COMMAND_LOAD, "Geladen");
		assertEquals(List.of("Geladen"), this.run("timer load"));
		assertNull(this.timer("unsaved"));
	}

	@Test
	public void cmdHandsArgumentsToTheAction() {
		// A missing timer is reported first; with no action subcommand or an unknown one, the
		// action's usage is shown, and otherwise the arguments reach the action.
		this.assertAnswer("timer cmd missing info", Message.COMMAND_TIMER_NOT_FOUND, "missing");
		assertEquals(List.of(this.text(Message.ACTION_MESSAGE_USAGE, "demo")), this.run("timer cmd demo"));
		assertEquals(List.of(this.text(Message.ACTION_MESSAGE_USAGE, "demo")), this.run("timer cmd demo unknown"));
		this.assertAnswer("timer cmd demo clear", Message.ACTION_MESSAGE_CLEAR, "demo");
	}
}
