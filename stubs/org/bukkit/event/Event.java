// Stand-in of Bukkit's API, not the real one.
package org.bukkit.event;

public abstract class Event {
}
