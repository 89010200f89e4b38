/*
 * Base class for the plug-in tests. Before each test it starts a new server on a JUnit temporary
 * folder and keeps the plug-in and console sender; after each test it stops the server. The
 * helpers run console lines and return only their new output, format Message texts the plug-in's
 * way, look up timers, and read or write files in the data folder. start and stop are public, so
 * subclasses can restart the plug-in on the same folder with its files kept.
 */
package de.lanneren.spigot.timer;

import static org.junit.jupiter.api.Assertions.assertTrue;

import de.lanneren.spigot.timer.message.Message;
import de.lanneren.spigot.timer.timer.TimerInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInSender;
import standin.StandInServer;

/**
 * Starts the plug-in in the stand-in server with a temporary plugins folder.
 */
public abstract class ServerTest {

	/**
	 * JUnit gives every test method its own folder, so files never carry over between tests.
	 */
	@TempDir
	protected File folder;
	protected StandInServer server;
	protected Timer plugin;
	protected StandInSender console;

	@BeforeEach
	public void start() throws Exception {
		this.server = new StandInServer(this.folder);
		// The server's start returns the loaded plug-in, which these tests use as Timer.
		this.plugin = (Timer) this.server.start();
		this.console = this.server.getConsoleSender();
	}

	@AfterEach
	public void stop() {
		this.server.stop();
	}

	/**
	 * Runs a console line and returns what the console received from it.
	 */
	protected List<String> run(String line) {
		// The size is taken first so that output from earlier lines is left out, and the copy
		// keeps the result fixed as more output arrives.
		int from = this.console.getReceived().size();
		this.server.runLine(line);
		return List.copyOf(this.console.getReceived().subList(from, this.console.getReceived().size()));
	}

	protected String last(StandInSender sender) {
		return sender.getReceived().get(sender.getReceived().size() - 1);
	}

	protected String text(Message message, Object... arguments) {
		// Texts are formatted by the running plug-in, so expected values follow any messages.yml
		// change it has loaded.
		return this.plugin.getMessage(message, arguments);
	}

	protected void assertAnswer(String line, Message message, Object... arguments) {
		List<String> answer = this.run(line);
		// The line only has to appear among the answers, and a failure prints the full answer.
		assertTrue(answer.contains(this.text(message, arguments)), line + " answered " + answer);
	}

	protected TimerInfo timer(String name) {
		// Returns null for unknown names, and lookups ignore case, as TimerCommandTest shows.
		return this.plugin.getTimerManager().search(name);
	}

	protected File file(String name) {
		return new File(this.plugin.getDataFolder(), name);
	}

	/**
	 * Reads the file anew from disk on each call, so it sees only what has been saved.
	 */
	protected YamlConfiguration yaml(String name) throws IOException, InvalidConfigurationException {
		YamlConfiguration configuration = new YamlConfiguration();
		configuration.load(this.file(name));
		return configuration;
	}

	protected void write(String name, String content) throws IOException {
		Files.writeString(this.file(name).toPath(), content);
	}

	/**
	 * What the timer's action writes to timers.yml.
	 */
	protected YamlConfiguration stored(String name) {
		YamlConfiguration configuration = new YamlConfiguration();
		// Lets the action store itself into a fresh configuration, which shows its state without
		// saving timers.yml.
		this.timer(name).getAction().store(configuration);
		return configuration;
	}
}
