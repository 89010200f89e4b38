/*
 * Checks three library helpers inside a running plug-in: TimeUtil turning time strings into ticks,
 * MathUtil's index bounds check on lists and arrays, and Config's create, load, save and move
 * cycle on files in the plug-in's data folder. ServerTest supplies the plug-in and a fresh
 * temporary folder for each test.
 */
package de.lanneren.spigot.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.lanneren.spigot.core.config.Config;
import de.lanneren.spigot.core.util.MathUtil;
import de.lanneren.spigot.core.util.TimeUtil;
import de.lanneren.spigot.timer.ServerTest;
import de.lanneren.spigot.timer.Timer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.junit.jupiter.api.Test;

public class CoreLibraryTest extends ServerTest {

	@Test
	public void timeUtilConvertsUnitsAndAnswersMinusOne() {
		// At 20 ticks a second: "10min" is 600 s × 20 = 12000; "1min30s" is 1200 + 600 = 1800; a
		// bare "90" is already ticks; "1s5" is 20 + 5 = 25, so trailing digits with no unit count
		// as ticks; "1d" is 24 × 72000; and "1month" is 4 × 12096000, four weeks.
		Map<String, Long> times = Map.ofEntries(Map.entry("90", 90L), Map.entry("10min", 12000L), Map.entry("1min30s", 1800L), Map.entry("1s5", 25L),
				Map.entry("2minutes", 2400L), Map.entry("1minute", 1200L), Map.entry("3t", 3L), Map.entry("2sec", 40L), Map.entry("1h", 72000L),
				Map.entry("1d", 1728000L), Map.entry("1w", 12096000L), Map.entry("1month", 48384000L));
		// The third argument names the failing input in the assertion message.
		times.forEach((time, ticks) -> assertEquals(ticks, TimeUtil.convertToTicks(time), time));
		// Each line is refused with -1: empty, a unit with no number, a leading unit, an unknown
		// unit, a space, and "1Min", which shows that units are matched case-sensitively.
		for (String time : List.of("", "s", "s5", "1x", "1 s", "1Min")) {
			assertEquals(-1, TimeUtil.convertToTicks(time), time);
		}
	}

	@Test
	public void mathUtilIsInRange() {
		// An index is in range when 0 <= index < size, so 3 fails for three elements and -1 always
		// fails.
		assertTrue(MathUtil.isInRange(List.of(1, 2, 3), 0));
		assertTrue(MathUtil.isInRange(new Object[3], 2));
		assertFalse(MathUtil.isInRange(List.of(1, 2, 3), 3));
		assertFalse(MathUtil.isInRange(new Object[3], -1));
	}

	@Test
	public void configLoadsSavesAndMoves() throws Exception {
		// The anonymous subclass fills a new file through onConfigCreate and marks every save
		// through onConfigSave.
		Config<Timer> config = new Config<>(this.plugin, "test.yml") {
			@Override
			protected ConfigurationSection onConfigCreate(ConfigurationSection configuration) {
				configuration.set("a.b", 1);
				return configuration;
			}

			@Override
			protected ConfigurationSection onConfigSave(ConfigurationSection configuration) {
				configuration.set("saved", true);
				return configuration;
			}
		};
		config.loadConfig();
		// With no test.yml yet, the first load writes the value set in onConfigCreate.
		assertEquals(1, this.yaml("test.yml").getInt("a.b"));

		// Once the file exists, load reads it as written and save keeps b = 2 rather than
		// reapplying the create hook.
		this.write("test.yml", "a: {b: 2}\n");
		config.loadConfig();
		config.saveConfig();
		assertEquals(2, this.yaml("test.yml").getInt("a.b"));
		assertTrue(this.yaml("test.yml").getBoolean("saved"));

		// After the move the path points into the data folder and both files hold the same text,
		// so test.yml is still there.
		config.moveConfig("moved.yml");
		assertEquals(new File(this.plugin.getDataFolder(), "moved.yml"), config.getConfigPath());
		assertEquals(Files.readString(this.file("test.yml").toPath()), Files.readString(this.file("moved.yml").toPath()));

		// "a: {b: 3" lacks its closing brace, and the test expects a failed load to leave the file
		// byte for byte untouched by the following save.
		this.write("moved.yml", "a: {b: 3\n");
		config.loadConfig();
		config.saveConfig();
		assertEquals("a: {b: 3\n", Files.readString(this.file("moved.yml").toPath()));
	}
}
