// Stand-in for the Bukkit API.
package org.bukkit.entity;

public class Entity {
	public double x;
	/**
	 * Copies x only.
	 */
	public boolean teleport(Entity other) {x = other.x; return true;}
}
