// Stand-in of Bukkit's API, not the real one: values under dotted paths, sections nested.
package org.bukkit.configuration;

import java.util.List;
import java.util.Map;

public interface ConfigurationSection {

	/**
	 * Creates the sections on the way; null removes the value.
	 */
	void set(String path, Object value);

	boolean isSet(String path);

	String getString(String path);

	String getString(String path, String def);

	boolean getBoolean(String path);

	boolean getBoolean(String path, boolean def);

	int getInt(String path);

	int getInt(String path, int def);

	long getLong(String path);

	ConfigurationSection getConfigurationSection(String path);

	ConfigurationSection createSection(String path);

	/**
	 * The values of this section itself; only the shallow form is served here.
	 */
	Map<String, Object> getValues(boolean deep);

	List<?> getList(String path);
}
