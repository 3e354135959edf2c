/*
 * Bukkit listener that keeps players in staff mode from affecting the world and turns their held
 * tools into actions. Membership in StaffMode.staffmode gates every handler except the quit
 * cleanup. Damage, block breaking, item pickup, dropping and inventory clicks are cancelled.
 * Clicks holding the configured tp, fly or inspect material teleport the player, toggle flight or
 * open inspection.
 */
package ru.selnelix.staff;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;

public class Events implements Listener {
	private static StaffCore plugin;
	/**
	 * Stores the plugin statically. onAction reads tool materials from its config, so this must be
	 * constructed before events arrive.
	 */
	public Events(StaffCore plugin) {Events.plugin = plugin;}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if (StaffMode.staffmode.contains(p)) {
			API.backInventory(p);
			StaffMode.staffmode.remove(p);
		}
		if (API.fly.contains(p)) {
			API.Fly(p);
		}
		if (API.vanished.contains(p)) {
			API.Vanish(p);
		}

	}

	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		// Only player-on-player hits are checked, and only the attacker's staff state matters, so
		// a staff member can still be hit.
		if (e.getEntity() instanceof Player && e.getDamager() instanceof Player) {
			Player p = (Player) e.getDamager();
		if (StaffMode.staffmode.contains(p)) {
			e.setCancelled(true);
			p.sendMessage(API.format(ChatColor.AQUA + "Вы находитесь в staff-режиме, в этом режиме нельзя взаимодействовать с игроками."));
		}
		} else {
			return;
		}
	} 

	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		if (StaffMode.staffmode.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onItemPickup(PlayerPickupItemEvent e)   {
		if (StaffMode.staffmode.contains(e.getPlayer())) {
				e.setCancelled(true);
			}
	}

	@EventHandler
	public void onItemDrop(PlayerDropItemEvent e) { 
		if (StaffMode.staffmode.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onAction(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// Interact events fire once per hand. Limiting them to the main hand keeps one click from
		// toggling flight twice.
		if (e.getHand() == EquipmentSlot.HAND && (e.getAction() == Action.LEFT_CLICK_BLOCK ||
			e.getAction() == Action.LEFT_CLICK_AIR   ||
			e.getAction() == Action.RIGHT_CLICK_BLOCK||
			e.getAction() == Action.RIGHT_CLICK_AIR)) {
			
			// Tools are matched by material names taken from config. The tp tool teleports to the
			// target saved by the staffmode command.
			if (p.getInventory().getItemInMainHand().getType() == 
				Material.getMaterial(plugin.getConfig().getString("tp.material"))) {
				if (StaffMode.staffmode.contains(p)) {
					Player target = StaffMode.targetPlayer.get(p);
					p.teleport(target);
					p.sendMessage(API.format(ChatColor.AQUA + "Вы были перемещенны к игроку."));
				}
			}else if (p.getInventory().getItemInMainHand().getType() == 
				Material.getMaterial(plugin.getConfig().getString("fly.material"))) {
					if (StaffMode.staffmode.contains(p)) {
						API.Fly(p);
					}
				}
					else if (p.getInventory().getItemInMainHand().getType() == 
				Material.getMaterial(plugin.getConfig().getString("inspect.material"))) {
					if (StaffMode.staffmode.contains(p)) {
						Inspect.inspectPlayer(p);
					}
			}
		}
		}
	@EventHandler public void onInventClick(InventoryClickEvent e) {
		if (!(e.getWhoClicked() instanceof Player)) {return;}
		Player p = (Player) e.getWhoClicked();
		if (StaffMode.staffmode.contains(p)) {
			e.setCancelled(true);
		}
	}
}
