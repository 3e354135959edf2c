// Stand-in for the Bukkit API.
package org.bukkit.inventory;

/**
 * Hands only; no armour slots.
 */
public enum EquipmentSlot {HAND, OFF_HAND}
