package de.lanneren.spigot.core.util;

import java.util.regex.Pattern;

public enum RegexUtil {

	/**
	 * A whole number: digits with an optional leading minus, so Integer.valueOf can follow.
	 */
	INTEGER("-?\\d+"),
	/**
	 * true, false, 1 or 0, in any case.
	 */
	BOOLEAN("(?i)true|false|1|0");

	private final Pattern pattern;

	private RegexUtil(String regex) {
		this.pattern = Pattern.compile(regex);
	}

	public boolean matches(String text) {
		return this.pattern.matcher(text).matches();
	}
}
