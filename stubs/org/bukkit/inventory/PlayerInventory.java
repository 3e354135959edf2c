// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;

public class PlayerInventory {
	private ItemStack[] items = new ItemStack[40];
	private int held;

	public ItemStack[] getContents() {return items.clone();}
	/**
	 * Pads or truncates to 40; Bukkit rejects a longer array.
	 */
	public void setContents(ItemStack[] contents) {items = Arrays.copyOf(contents, 40);}
	public void clear() {Arrays.fill(items, null);}
	public ItemStack[] getArmorContents() {return Arrays.copyOfRange(items, 36, 40);}
	public void setArmorContents(ItemStack[] armor) {for (int i = 0; i < 4; i++) {items[36 + i] = armor == null ? null : armor[i];}}
	public void setBoots(ItemStack item) {items[36] = item;}
	public void setLeggings(ItemStack item) {items[37] = item;}
	public void setChestplate(ItemStack item) {items[38] = item;}
	public void setHelmet(ItemStack item) {items[39] = item;}
	public void setItem(int slot, ItemStack item) {items[slot] = item;}
	public ItemStack getItem(int slot) {return items[slot];}
	public void setHeldItemSlot(int slot) {held = slot;}
	public ItemStack getItemInMainHand() {return items[held] == null ? new ItemStack(Material.AIR) : items[held];}

	/**
	 * Prints non-empty slots as slot=item, e.g. [5=DIAMOND_SWORD].
	 */
	@Override public String toString() {
		List<String> text = new ArrayList<>();
		for (int i = 0; i < 40; i++) {if (items[i] != null && items[i].getType() != Material.AIR) text.add(i + "=" + items[i]);}
		return text.toString();
	}
}
