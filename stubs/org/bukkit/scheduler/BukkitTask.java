// Stand-in of Bukkit's API, not the real one.
package org.bukkit.scheduler;

public interface BukkitTask {

	void cancel();
}
