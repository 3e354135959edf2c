// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.*;

public class Player extends Entity implements CommandSender {
	public final List<String> messages = new ArrayList<>();
	public PlayerInventory opened;
	private final String name;
	private final Set<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Set<Player> hidden = new HashSet<>();
	private final List<PotionEffect> effects = new ArrayList<>();
	private boolean allowFlight, flying;

	public Player(String name, String... permissions) {this.name = name; this.permissions = new HashSet<>(Arrays.asList(permissions));}
	public String getName() {return name;}
	/**
	 * Only listed permissions; no operator or default permissions as in Bukkit.
	 */
	public boolean hasPermission(String permission) {return permissions.contains(permission);}
	public void sendMessage(String message) {messages.add(message); System.out.println("[" + name + "] " + message);}
	public Server getServer() {return Bukkit.getServer();}
	public PlayerInventory getInventory() {return inventory;}
	public void showPlayer(Player player) {hidden.remove(player);}
	public void hidePlayer(Player player) {if (player != this) hidden.add(player);}
	public boolean canSee(Player player) {return !hidden.contains(player);}
	public Collection<PotionEffect> getActivePotionEffects() {return new ArrayList<>(effects);}
	public boolean addPotionEffect(PotionEffect effect) {removePotionEffect(effect.getType()); return effects.add(effect);}
	public void removePotionEffect(PotionEffectType type) {effects.removeIf(effect -> effect.getType() == type);}
	/**
	 * Leaves flying unchanged, whereas Bukkit also stops flight when disallowing it.
	 */
	public void setAllowFlight(boolean flight) {allowFlight = flight;}
	public boolean getAllowFlight() {return allowFlight;}
	/**
	 * Accepts true without allowed flight; Bukkit throws IllegalArgumentException then.
	 */
	public void setFlying(boolean value) {flying = value;}
	public boolean isFlying() {return flying;}
	public void openInventory(PlayerInventory inventory) {opened = inventory; System.out.println("* " + name + " sees the inventory " + inventory);}
}
