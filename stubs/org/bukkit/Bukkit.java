// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {
	static Server server;

	public static Server getServer() {return server;}
	public static Collection<Player> getOnlinePlayers() {return server.getOnlinePlayers();}
	/**
	 * Exact name only here; Bukkit also matches a unique prefix.
	 */
	public static Player getPlayer(String name) {return server.getPlayer(name);}
}
