// Stand-in of Bukkit's API, not the real one: a plug-in's main class, built by standin.StandInServer.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private static Server loadingServer;
	private static String loadingName;
	private static File loadingDataFolder;

	private final Server server;
	private final String name;
	private final File dataFolder;
	private boolean enabled;

	/**
	 * As a server's class loader does, the server names the plug-in before it builds the main
	 * class, so the constructor already knows its name and data folder.
	 */
	public static void prepare(Server server, String name, File dataFolder) {
		JavaPlugin.loadingServer = server;
		JavaPlugin.loadingName = name;
		JavaPlugin.loadingDataFolder = dataFolder;
	}

	public JavaPlugin() {
		this.server = JavaPlugin.loadingServer;
		this.name = JavaPlugin.loadingName;
		this.dataFolder = JavaPlugin.loadingDataFolder;
	}

	public void onLoad() {
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public File getDataFolder() {
		return this.dataFolder;
	}

	public Server getServer() {
		return this.server;
	}

	public PluginCommand getCommand(String name) {
		return this.server.getPluginCommand(name);
	}

	@Override
	public boolean isEnabled() {
		return this.enabled;
	}

	/**
	 * Runs onEnable or onDisable when the state changes.
	 */
	public void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				this.onEnable();
			} else {
				this.onDisable();
			}
		}
	}
}
