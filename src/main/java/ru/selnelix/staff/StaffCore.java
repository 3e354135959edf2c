/*
 * Enabling writes the default config only if it is absent, then builds API, binds /staffmode to
 * StaffMode and registers Events.
 */
package ru.selnelix.staff;

import org.bukkit.plugin.java.JavaPlugin;

public class StaffCore extends JavaPlugin {
	@Override
	public void onEnable() {
		saveDefaultConfig();
		new API(this);
		getCommand("staffmode").setExecutor(new StaffMode(this));
		getServer().getPluginManager().registerEvents(new Events(this), this);
	}
}
