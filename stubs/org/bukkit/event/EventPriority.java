// Stand-in of Bukkit's API, not the real one: the priority this plug-in registers with.
package org.bukkit.event;

public enum EventPriority {
	NORMAL
}
