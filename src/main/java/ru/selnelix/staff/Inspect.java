/*
 * Uses the target saved in StaffMode.targetPlayer, so the player must already have one recorded.
 */
package ru.selnelix.staff;

import org.bukkit.entity.Player;

/**
 * Opens the inventory of the staff member's target to the staff member; Events cancels clicks in it.
 */
public class Inspect {
	public static void inspectPlayer(Player p) {
		p.openInventory(StaffMode.targetPlayer.get(p).getInventory());
	}
}
