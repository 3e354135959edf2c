// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private Object root;

	public FileConfiguration(File file) {
		try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {root = new Yaml().load(in);} catch (IOException e) {throw new UncheckedIOException(e);}
	}

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;}
		return value;
	}

	public String getString(String path) {Object value = get(path); return value == null ? null : value.toString();}
	public int getInt(String path) {Object value = get(path); return value instanceof Number ? ((Number) value).intValue() : 0;}
	/**
	 * Items are not converted to strings here, unlike Bukkit, which stringifies numbers and the
	 * like.
	 */
	public List<String> getStringList(String path) {Object value = get(path); return value instanceof List ? (List<String>) value : new ArrayList<>();}
}
