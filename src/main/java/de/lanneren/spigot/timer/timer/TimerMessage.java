/*
 * Holds a message text in two forms: colour codes written with & become section signs for display,
 * while the uncolored copy turns any section signs back into &.
 */
package de.lanneren.spigot.timer.timer;

import org.bukkit.ChatColor;

public class TimerMessage {

	public String permission;
	public boolean command;

	private String content;

	private String uncoloredContent;

	public TimerMessage(final String permission, final boolean command, final String content) {
		this.permission = permission;
		this.command = command;

		setContent(content);
	}

	public void setContent(final String content) {
		this.uncoloredContent = content.replace("\u00a7", "&");
		this.content = ChatColor.translateAlternateColorCodes('&', content);
	}

	public String getContent() {
		return this.content;
	}

	public String getUncoloredContent() {
		return uncoloredContent;
	}
}
