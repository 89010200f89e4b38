// Stand-in of Bukkit's API, not the real one: a command of plugin.yml, run by its executor.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {

	private final Plugin plugin;
	private CommandExecutor executor;

	public PluginCommand(String name, Plugin plugin) {
		super(name);
		this.plugin = plugin;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * False when the command can't run: its plug-in is disabled or set no executor.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (this.executor == null || !this.plugin.isEnabled()) {
			return false;
		}
		this.executor.onCommand(sender, this, label, args);
		return true;
	}
}
