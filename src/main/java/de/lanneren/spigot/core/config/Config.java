package de.lanneren.spigot.core.config;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Wraps one YAML file of a plugin. Subclasses adjust content through the onConfig hooks, which
 * must return a YamlConfiguration or the casts fail.
 */
public class Config<T extends Plugin> {

	protected final T plugin;
	protected File configFile;
	protected YamlConfiguration configuration;
	// Set while the file can't be read, so that saveConfig doesn't write over what it holds.
	protected boolean loadFailed;

	public Config(T plugin, String configName) {
		this(plugin, new File(plugin.getDataFolder(), configName));
	}

	public Config(T plugin, File configPath) {
		this.plugin = plugin;
		this.configFile = configPath;
	}

	protected ConfigurationSection onConfigLoad(ConfigurationSection configuration) {
		return configuration;
	}

	protected ConfigurationSection onConfigSave(ConfigurationSection configuration) {
		return configuration;
	}

	protected ConfigurationSection onConfigCreate(ConfigurationSection configuration) {
		return configuration;
	}

	public void loadConfig() {
		try {
			// True means the file already existed and is read; otherwise a default was just
			// generated and saved. The load hook runs in both cases.
			if (this.createConfigFileIfNotExist(true)) {
				this.configuration = new YamlConfiguration();
				this.configuration.load(this.configFile);
			}
			this.loadFailed = false;
			this.configuration = (YamlConfiguration) this.onConfigLoad(this.configuration);
		} catch (IOException | InvalidConfigurationException e) {
			this.loadFailed = true;
			e.printStackTrace();
		}
	}

	public void saveConfig() {
		try {
			// Generates a default only when nothing is held yet; otherwise the file is overwritten
			// with the held configuration. A file that failed to load is left as it is.
			if (this.loadFailed) {
				throw new IOException(this.configFile + " failed to load and is not written over");
			}
			this.createConfigFileIfNotExist(this.configuration == null);
			this.configuration = (YamlConfiguration) this.onConfigSave(this.configuration);
			this.configuration.save(this.configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void moveConfig(String configName) {
		this.moveConfig(new File(this.plugin.getDataFolder(), configName));
	}

	public void moveConfig(File file) {
		File oldFile = this.configFile;

		this.configFile = file;
		this.saveConfig();

		// The old file is removed only when the JVM exits, not right away. One that failed to load
		// is kept, as nothing was saved in its place.
		if (!this.loadFailed) {
			oldFile.deleteOnExit();
		}
	}

	/**
	 * Returns true if the file already existed. Otherwise creates it and returns false; the file
	 * stays empty unless generateDefault, in which case the create hook fills it and it is saved.
	 */
	public boolean createConfigFileIfNotExist(boolean generateDefault) throws IOException {
		if (!this.configFile.exists()) {
			this.configFile.getParentFile().mkdirs();
			this.configFile.createNewFile();

			if (generateDefault) {
				this.configuration = (YamlConfiguration) this.onConfigCreate(new YamlConfiguration());
				this.configuration.save(this.configFile);
			}
			
			return false;
		}
		
		return true;
	}

	public File getConfigPath() {
		return this.configFile;
	}

	public T getPlugin() {
		return this.plugin;
	}
}
