// Stand-in of a Spigot server, not the real one: loads the plug-in that plugin.yml on the class
// path names, runs 20 ticks a second and takes console lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

import standin.StandInSender.Console;
import standin.StandInSender.StandInPlayer;

/**
 * Console lines: "join <name> [permission …]" lets a player join with exactly those nodes, "as
 * <name> <command line>" runs a command as that player, "stop" disables the plug-in and ends, and
 * any other line is a console command. The end of the input stops too.
 */
public class StandInServer implements Server {

	private final File pluginsFolder;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Console console = new Console();
	private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Queue<String> lines = new ConcurrentLinkedQueue<>();
	private JavaPlugin plugin;
	private boolean running;

	public StandInServer(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		Bukkit.setServer(this);
	}

	/**
	 * Builds the main class of plugin.yml, registers its commands, loads and enables it, then fires
	 * PluginEnableEvent.
	 */
	public JavaPlugin start() throws ReflectiveOperationException, IOException {
		Map<String, Object> description;
		try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		JavaPlugin.prepare(this, name, new File(this.pluginsFolder, name));
		this.plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		for (Object command : ((Map<?, ?>) description.getOrDefault("commands", Map.of())).keySet()) {
			this.commands.put(command.toString().toLowerCase(), new PluginCommand(command.toString(), this.plugin));
		}
		this.running = true;
		this.plugin.onLoad();
		this.plugin.setEnabled(true);
		this.pluginManager.callEvent(new PluginEnableEvent(this.plugin));
		return this.plugin;
	}

	/**
	 * One tick: the scheduled tasks that are due, then the console lines typed since the last tick.
	 */
	public void tick() {
		this.scheduler.tick();
		String line;
		while (this.running && (line = this.lines.poll()) != null) {
			try {
				this.runLine(line);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			this.tick();
		}
	}

	public void runLine(String line) {
		if (line.isBlank()) {
			return;
		}
		String[] words = line.trim().split(" ");
		switch (words[0]) {
			case "join":
				this.join(words[1], Arrays.copyOfRange(words, 2, words.length));
				break;
			case "as":
				this.dispatchCommand(this.players.get(words[1]), String.join(" ", Arrays.copyOfRange(words, 2, words.length)));
				break;
			case "stop":
				this.stop();
				break;
			default:
				this.dispatchCommand(this.console, line.trim());
		}
	}

	public StandInPlayer join(String name, String... permissions) {
		StandInPlayer player = new StandInPlayer(name, permissions);
		this.players.put(name, player);
		System.out.println(name + " joined the game");
		return player;
	}

	public void stop() {
		if (this.plugin != null) {
			this.pluginManager.disablePlugin(this.plugin);
		}
		this.running = false;
	}

	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = (commandLine.startsWith("/") ? commandLine.substring(1) : commandLine).split(" ");
		PluginCommand command = this.commands.get(words[0].toLowerCase());
		if (command == null || !command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage("Unknown command: " + words[0]);
			return false;
		}
		return true;
	}

	@Override
	public Console getConsoleSender() {
		return this.console;
	}

	@Override
	public PluginManager getPluginManager() {
		return this.pluginManager;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this.scheduler;
	}

	@Override
	public Collection<StandInPlayer> getOnlinePlayers() {
		return this.players.values();
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return this.commands.get(name.toLowerCase());
	}

	/**
	 * The plugins folder is the system property standin.plugins, by default plugins/ in the
	 * working folder.
	 */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File(System.getProperty("standin.plugins", "plugins")));
		server.start();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				String line;
				while ((line = in.readLine()) != null) {
					server.lines.add(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			server.lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		while (server.running) {
			server.tick();
			Thread.sleep(50);
		}
	}
}
