// Stand-in of Bukkit's API, not the real one: a section read from and written to YAML through snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.stream.Collectors;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration implements ConfigurationSection {

	private final Map<String, Object> values = new LinkedHashMap<>();

	/**
	 * A mapping becomes nested sections; mappings inside a list stay Maps, as on a real server.
	 */
	public void load(File file) throws IOException, InvalidConfigurationException {
		Object root;
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			root = new Yaml().load(reader);
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(file + " is no valid YAML", e);
		}
		if (root != null && !(root instanceof Map)) {
			throw new InvalidConfigurationException(file + " is no YAML mapping", null);
		}
		this.values.clear();
		if (root != null) {
			this.read((Map<?, ?>) root);
		}
	}

	private void read(Map<?, ?> map) {
		for (Entry<?, ?> entry : map.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof Map) {
				YamlConfiguration section = new YamlConfiguration();
				section.read((Map<?, ?>) value);
				value = section;
			}
			this.values.put(String.valueOf(entry.getKey()), value);
		}
	}

	/**
	 * Every section is written as a mapping, also one inside a list or one set as a value.
	 */
	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// Unlike Bukkit's save, which first creates the missing parent folders, this stub writes
		// straight to the path, so a data folder that does not exist yet makes the write throw an
		// IOException.
		Files.writeString(file.toPath(), new Yaml(options).dump(YamlConfiguration.plain(this)), StandardCharsets.UTF_8);
	}

	private static Object plain(Object value) {
		if (value instanceof ConfigurationSection) {
			Map<String, Object> map = new LinkedHashMap<>();
			((ConfigurationSection) value).getValues(false).forEach((key, child) -> map.put(key, YamlConfiguration.plain(child)));
			return map;
		}
		if (value instanceof List) {
			return ((List<?>) value).stream().map(YamlConfiguration::plain).collect(Collectors.toList());
		}
		return value;
	}

	private Object get(String path) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			return this.values.get(path);
		}
		Object child = this.values.get(path.substring(0, dot));
		return child instanceof YamlConfiguration ? ((YamlConfiguration) child).get(path.substring(dot + 1)) : null;
	}

	@Override
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			if (value == null) {
				this.values.remove(path);
			} else {
				this.values.put(path, value);
			}
			return;
		}
		Object child = this.values.get(path.substring(0, dot));
		if (!(child instanceof YamlConfiguration)) {
			if (value == null) {
				return;
			}
			child = new YamlConfiguration();
			this.values.put(path.substring(0, dot), child);
		}
		((YamlConfiguration) child).set(path.substring(dot + 1), value);
	}

	@Override
	public boolean isSet(String path) {
		return this.get(path) != null;
	}

	@Override
	public String getString(String path) {
		return this.getString(path, null);
	}

	@Override
	public String getString(String path, String def) {
		Object value = this.get(path);
		return value == null || value instanceof ConfigurationSection ? def : value.toString();
	}

	@Override
	public boolean getBoolean(String path) {
		return this.getBoolean(path, false);
	}

	@Override
	public boolean getBoolean(String path, boolean def) {
		Object value = this.get(path);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	@Override
	public int getInt(String path) {
		return this.getInt(path, 0);
	}

	@Override
	public int getInt(String path, int def) {
		Object value = this.get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	@Override
	public long getLong(String path) {
		Object value = this.get(path);
		return value instanceof Number ? ((Number) value).longValue() : 0;
	}

	@Override
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = this.get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	@Override
	public ConfigurationSection createSection(String path) {
		YamlConfiguration section = new YamlConfiguration();
		this.set(path, section);
		return section;
	}

	@Override
	public Map<String, Object> getValues(boolean deep) {
		// The deep flag is ignored in this stub, unlike Bukkit, where true also lists every nested
		// value under its full dotted path; here nested sections come back as section objects
		// under their own key.
		return new LinkedHashMap<>(this.values);
	}

	@Override
	public List<?> getList(String path) {
		Object value = this.get(path);
		return value instanceof List ? (List<?>) value : null;
	}
}
