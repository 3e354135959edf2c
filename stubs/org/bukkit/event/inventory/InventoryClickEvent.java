// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class InventoryClickEvent extends Event {
	private final Entity whoClicked;

	/**
	 * No slot, item or view here.
	 */
	public InventoryClickEvent(Entity whoClicked) {this.whoClicked = whoClicked;}
	public Entity getWhoClicked() {return whoClicked;}
}
