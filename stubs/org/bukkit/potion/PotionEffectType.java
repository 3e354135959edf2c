// Stand-in for the Bukkit API.
package org.bukkit.potion;

/**
 * Only two types here.
 */
public enum PotionEffectType {SPEED, NIGHT_VISION}
