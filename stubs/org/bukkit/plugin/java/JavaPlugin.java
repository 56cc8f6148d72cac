// Stand-in for Bukkit's JavaPlugin: config.yml in plugins/<name>/.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	public Map<String, Object> description;
	FileConfiguration config;

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	File configFile() {
		return new File("plugins/" + description.get("name"), "config.yml");
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			if (configFile().exists()) {
				config.load(configFile());
			}
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save(configFile());
	}

	public Logger getLogger() {
		// Bukkit returns its own plugin logger; here it is the JDK logger named after the plugin.
		return Logger.getLogger((String) description.get("name"));
	}

	public Server getServer() {
		return Bukkit.getServer();
	}
}
