// Stand-in of Bukkit's API, not the real one.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {

	String getName();

	File getDataFolder();

	boolean isEnabled();
}
