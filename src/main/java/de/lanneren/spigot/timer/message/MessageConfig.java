/*
 * Loads message templates from messages.yml, seeding a new file with each Message default, and
 * formats them with MessageFormat so numbered placeholders take the given arguments.
 */
package de.lanneren.spigot.timer.message;

import de.lanneren.spigot.core.config.Config;
import de.lanneren.spigot.timer.Timer;

import java.text.MessageFormat;

import org.bukkit.configuration.ConfigurationSection;

public class MessageConfig extends Config<Timer> {

	public MessageConfig(Timer plugin) {
		super(plugin, "messages.yml");
	}

	@Override
	protected ConfigurationSection onConfigCreate(ConfigurationSection configuration) {
		for (Message message : Message.values()) {
			configuration.set(message.getKey(), message.getMessage());
		}
		return configuration;
	}

	public String getMessage(Message message, Object... arguments) {
		// The enum's own text is the fallback when the key is absent from the file.
		return MessageFormat.format(configuration.getString(message.getKey(), message.getMessage()), arguments);
	}
}
