// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	private Server server;
	private File dataFolder;
	private final Map<String, Command> commands = new HashMap<>();
	private FileConfiguration config;

	public static JavaPlugin load(Server server, File pluginsFolder) throws Exception {
		Map<String, Object> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.server = server;
		plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
		for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {plugin.commands.put(name, new Command(name));}
		plugin.onEnable();
		return plugin;
	}

	public void onEnable() {}
	public Server getServer() {return server;}
	public Command getCommand(String name) {return commands.get(name);}

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) return;
		dataFolder.mkdirs();
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {Files.copy(in, file.toPath());} catch (IOException e) {throw new UncheckedIOException(e);}
	}

	public FileConfiguration getConfig() {
		// No defaults from the bundled config.yml, so missing keys give null or 0; Bukkit falls
		// back to the jar's values.
		if (config == null) config = new FileConfiguration(new File(dataFolder, "config.yml"));
		return config;
	}
}
