// Stand-in of a Spigot server's senders, not the real ones: the console, with every permission, and joined players.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

/**
 * Keeps and prints what it receives: the console's texts as they are, a player's behind its name,
 * colour codes stripped. A component counts as its text.
 */
public abstract class StandInSender implements CommandSender {

	private final List<String> received = new ArrayList<>();
	private final List<BaseComponent> components = new ArrayList<>();

	protected abstract String print(String text);

	@Override
	public void sendMessage(String message) {
		this.received.add(message);
		System.out.println(this.print(ChatColor.stripColor(message)));
	}

	@Override
	public Spigot spigot() {
		return component -> {
			this.components.add(component);
			this.sendMessage(component.toPlainText());
		};
	}

	public List<String> getReceived() {
		return this.received;
	}

	public List<BaseComponent> getComponents() {
		return this.components;
	}

	public static class Console extends StandInSender implements ConsoleCommandSender {

		@Override
		protected String print(String text) {
			return text;
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	}

	public static class StandInPlayer extends StandInSender implements Player {

		private final String name;
		private final Set<String> permissions;

		/**
		 * The player has exactly these permission nodes.
		 */
		public StandInPlayer(String name, String... permissions) {
			this.name = name;
			this.permissions = Arrays.stream(permissions).map(String::toLowerCase).collect(Collectors.toSet());
		}

		@Override
		protected String print(String text) {
			return "[" + this.name + "] " + text;
		}

		@Override
		public boolean hasPermission(String name) {
			return this.permissions.contains(name.toLowerCase());
		}
	}
}
