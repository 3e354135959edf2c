/*
 * Handles /staffmode, which switches a player between normal play and staff mode with a watched
 * target. Entering saves and clears the inventory, hands out staff tools, records the target and
 * turns on fly and vanish. Leaving restores the inventory and reverses those steps. The static
 * collections here are the shared state that the listener and API read and write.
 */
package ru.selnelix.staff;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class StaffMode implements CommandExecutor {
	private static StaffCore plugin;
	public StaffMode(StaffCore plugin) {StaffMode.plugin = plugin;}


	
	/**
	 * Players in staff mode. Events cancels their interactions.
	 */
	public static ArrayList<Player> staffmode = new ArrayList<Player>();
	public static Map<Player, ItemStack[]> pArmor = new HashMap<>();
	/**
	 * pItems and pArmor hold inventory snapshots from API.clearInventory until API.backInventory
	 * restores them. pEff holds the effects removed by API.Vanish.
	 */
	public static Map<Player, ItemStack[]> pItems = new HashMap<>();
	public static Map<Player, List<PotionEffect>> pEff = new HashMap<>();
	/**
	 * Maps each staff player to the player the tp tool teleports to.
	 */
	public static HashMap<Player, Player> targetPlayer = new HashMap<Player, Player>();

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase("staffmode")) {
			if (!(sender instanceof Player)) {return true;}
			Player p = (Player) sender;
			if (p.hasPermission(plugin.getConfig().getString("Perms.Main-Command-Permission"))) {
				// A name argument toggles the mode either way. The name must match an online
				// player other than the sender, even when the call only turns staff mode off.
				if (args.length == 1) {
					if (args[0].equalsIgnoreCase(p.getName())) {
						p.sendMessage(API.format("&cНельзя следить за самим собой."));
						return true;
					}
					Player target = Bukkit.getPlayer(args[0]);
					if (target == null) {
						sender.sendMessage(API.format("&cИгрок не найден!"));
						return true;
			        }
					if (staffmode.contains(p)) {
					staffmode.remove(p);
					API.backInventory(p);
					p.sendMessage(API.format(plugin.getConfig().getString("Messages.Staff-Disabled")));
					targetPlayer.remove(p);
					sender.getServer().getConsoleSender().sendMessage(ChatColor.DARK_AQUA + "Игрок " + ChatColor.GREEN + p.getName() + ChatColor.DARK_AQUA + " выключил staff-режим.");
					} else {
					staffmode.add(p);
					API.clearInventory(p);
					API.giveStaffItems(p);
					targetPlayer.put(p, target);
					p.sendMessage(API.format(plugin.getConfig().getString("Messages.Staff-Enabled")));
					sender.getServer().getConsoleSender().sendMessage(ChatColor.DARK_AQUA + "Игрок " + ChatColor.GREEN + p.getName() + ChatColor.DARK_AQUA + " включил staff-режим.");
					}
					// Fly is switched only where it differs from staff mode, so leaving never turns
					// it on after the feather switched it off.
					if (staffmode.contains(p) != API.fly.contains(p)) {API.Fly(p);}
					// Vanish is a toggle, so it flips once for each enable or disable.
					API.Vanish(p);			
				} else if (args.length == 0) {
					// With no argument the command can only leave staff mode. Otherwise it shows
					// usage.
					if (staffmode.contains(p)) {
					staffmode.remove(p);
					API.backInventory(p);
					p.sendMessage(API.format(plugin.getConfig().getString("Messages.Staff-Disabled")));
					targetPlayer.remove(p);
					sender.getServer().getConsoleSender().sendMessage(ChatColor.DARK_AQUA + "Игрок " + ChatColor.GREEN + p.getName() + ChatColor.DARK_AQUA + " выключил staff-режим.");
						if (API.fly.contains(p)) {API.Fly(p);}
						API.Vanish(p);
					} else {
						p.sendMessage(API.format("&cUsage: /staffmode <Player>"));
					}
				}
			} else {
				p.sendMessage(ChatColor.RED + "Нет прав!");
			}
		}
		return true;
	}
}
