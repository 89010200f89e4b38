package de.lanneren.spigot.core.util;

public class TimeUtil {

	/**
	 * Converts a length string to ticks.
	 * <pre> TimeUtil.convertToTicks("10min");  </pre>
	 * @param time Text with time length that can be converted to ticks.
	 * @return Time length in ticks.
	 */
	public static long convertToTicks(String time) {
		char[] chars = time.toCharArray();
		
		StringBuilder numberBuilder = new StringBuilder();
		StringBuilder unitBuilder = new StringBuilder();
		long ticks = 0;
		
		if (chars.length == 0) {
			return -1;
		} else if (RegexUtil.INTEGER.matches(time)) {
			return Integer.parseInt(time);
		}
		
		// Each digit run is closed by the unit after it, and the next digit adds that pair to the
		// total. Whitespace is not skipped, so "1 s" has unit " s" and returns -1.
		for (char character : chars) {
			if (Character.isDigit(character)) {
				if (unitBuilder.length() != 0) {
					int multiplier = TimeUtil.convertToTickMultiplier(unitBuilder.toString());
					if (multiplier == -1 || numberBuilder.length() == 0) {
						return -1;
					}
					
					ticks += (long) multiplier * Integer.parseInt(numberBuilder.toString());
					numberBuilder.delete(0, numberBuilder.length());
					unitBuilder.delete(0, unitBuilder.length());
				}
				
				numberBuilder.append(character);
			} else {
				unitBuilder.append(character);
			}
		}
		
		// Example: "1min30s" gives 1 * 1200 + 30 * 20 = 1800 ticks. Trailing digits without a unit
		// count as ticks, so "1s5" gives 25. A unit with no number, such as "s" or "s5", returns -1.
		if (unitBuilder.length() != 0) {
			int multiplier = TimeUtil.convertToTickMultiplier(unitBuilder.toString());
			if (multiplier == -1 || numberBuilder.length() == 0) {
				return -1;
			}
			
			ticks += (long) multiplier * Integer.parseInt(numberBuilder.toString());
		} else if (numberBuilder.length() != 0) {
			ticks += Integer.parseInt(numberBuilder.toString());
		}
		return ticks;
	}
	
	public static int convertToTickMultiplier(String word) {
		// Ticks per unit at 20 ticks per second, matched case-sensitively; an hour is 72,000 ticks
		// and a month is 4 weeks, 48,384,000 ticks. Unknown words return -1.
		switch (word) {
		case "t":
		case "tick":
		case "ticks":
			return 1;
		case "s":
		case "sec":
		case "second":
		case "seconds":
			return 20;
		case "min":
		case "minute":
		case "minutes":
			return 60 * 20;
		case "h":
		case "hour":
		case "hours":
			return 60 * 60 * 20;
		case "d":
		case "day":
		case "days":
			return 60 * 60 * 24 * 20;
		case "w":
		case "week":
		case "weeks":
			return 60 * 60 * 24 * 7 * 20;
		case "month":
		case "months":
			return 60 * 60 * 24 * 7 * 4 * 20;
		}
		return -1;
	}
}
