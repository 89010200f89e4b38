package de.lanneren.spigot.core.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigParser {

	/**
	 * Reads a list of sections. A list written as sections comes back from a YAML file as a list
	 * of Maps; each Map becomes a section again, its nested maps nested sections. Other entries
	 * are skipped, and a missing path gives an empty list.
	 */
	public static List<ConfigurationSection> serializeSectionList(ConfigurationSection configuration, String path) {
		List<ConfigurationSection> sections = new ArrayList<>();
		List<?> list = configuration.getList(path);
		if (list == null) {
			return sections;
		}

		for (Object entry : list) {
			if (entry instanceof ConfigurationSection) {
				sections.add((ConfigurationSection) entry);
			} else if (entry instanceof Map) {
				sections.add(ConfigParser.serializeSection((Map<?, ?>) entry));
			}
		}
		return sections;
	}

	private static ConfigurationSection serializeSection(Map<?, ?> map) {
		ConfigurationSection section = new YamlConfiguration();
		for (Entry<?, ?> entry : map.entrySet()) {
			Object value = entry.getValue();
			section.set(entry.getKey().toString(), value instanceof Map ? ConfigParser.serializeSection((Map<?, ?>) value) : value);
		}
		return section;
	}
}
