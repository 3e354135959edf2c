// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	/**
	 * Only six materials exist here.
	 */
	AIR, BOOK, FEATHER, BLAZE_ROD, DIAMOND_SWORD, DIAMOND_HELMET;

	public static Material getMaterial(String name) {
		for (Material material : values()) {if (material.name().equals(name)) return material;}
		return null;
	}
}
