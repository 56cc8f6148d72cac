// Stand-in for Bukkit's YAML configuration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	final Map<String, Object> values = new LinkedHashMap<>();
	final Map<String, Object> defaults = new LinkedHashMap<>();

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copy) {
		if (copy) {
			defaults.forEach(values::putIfAbsent);
		}
	}

	Object get(String path) {
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public int getInt(String path) {
		// A missing or non-numeric value throws here, where Bukkit returns 0.
		return ((Number) get(path)).intValue();
	}

	public boolean getBoolean(String path) {
		// A missing or non-boolean value throws here, where Bukkit returns false.
		return (Boolean) get(path);
	}

	void read(String prefix, Map<String, Object> section) {
		for (Map.Entry<String, Object> e : section.entrySet()) {
			if (e.getValue() instanceof Map) {
				read(prefix + e.getKey() + ".", (Map) e.getValue());
			} else {
				values.put(prefix + e.getKey(), e.getValue());
			}
		}
	}

	public void load(File file) {
		try (FileReader in = new FileReader(file)) {
			read("", new Yaml().load(in));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void save(File file) {
		Map<String, Object> root = new LinkedHashMap<>();
		for (Map.Entry<String, Object> e : values.entrySet()) {
			String[] keys = e.getKey().split("\\.");
			Map<String, Object> section = root;
			for (int i = 0; i < keys.length - 1; i++) {
				section = (Map<String, Object>) section.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
			}
			section.put(keys[keys.length - 1], e.getValue());
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (FileWriter out = new FileWriter(file)) {
			new Yaml(options).dump(root, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
