/*
 * Provides the vanish and fly switches and the inventory bookkeeping used by the staffmode command
 * and the listener. Vanish and Fly flip states tracked in the two static lists. Inventory, armor
 * and potion effects are parked in StaffMode's maps and restored later. Messages, permissions,
 * item names, lore and slots come from the config of the static plugin reference.
 */
package ru.selnelix.staff;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;

public class API {
	private static StaffCore plugin;
	/**
	 * The config-reading methods use the plugin stored here, so an API object must exist before
	 * any of them runs.
	 */
	public API(StaffCore plugin) {API.plugin = plugin;}

	/**
	 * Membership in vanished or fly decides which branch the next Vanish or Fly call takes.
	 */
	public static ArrayList<Player> vanished = new ArrayList<Player>();
	public static ArrayList<Player> fly = new ArrayList<Player>();

	public static void clearArmor(Player p) {
		PlayerInventory pi = p.getInventory();
		ItemStack air = new ItemStack(Material.AIR);
		pi.setBoots(air);
		pi.setLeggings(air);
		pi.setChestplate(air);
		pi.setHelmet(air);
	}

	@SuppressWarnings("deprecation")
	public static void Vanish(Player p) {
		// The first call hides p from every online player without the bypass permission, keeps p
		// visible to those who have it, and stores p's active potion effects in StaffMode.pEff
		// before removing them. The next call shows p to everyone and reapplies the stored
		// effects.
		if (!vanished.contains(p)) {
			p.sendMessage(API.format(plugin.getConfig().getString("Messages.Vanish-Enabled")));
			for (Player online : Bukkit.getOnlinePlayers()) {
				if (online.hasPermission(plugin.getConfig().getString("Perms.Vanish-Bypass"))) {
					online.showPlayer(p);
				} else {
					online.hidePlayer(p);
				}
				List<PotionEffect> effects = (List<PotionEffect>) p.getActivePotionEffects();
				for (PotionEffect eff : effects) {
					StaffMode.pEff.put(p, effects);
					p.removePotionEffect(eff.getType());
				}
			}
			vanished.add(p);
		} else {
			p.sendMessage(API.format(plugin.getConfig().getString("Messages.Vanish-Disabled")));
			for (Player online : Bukkit.getOnlinePlayers()) {
				online.showPlayer(p);
			}
			if (StaffMode.pEff.containsKey(p)) {
				for (PotionEffect effect : StaffMode.pEff.get(p)) {
					p.addPotionEffect(effect);
				}
				StaffMode.pEff.remove(p);
			}
			vanished.remove(p);
		}

	}

	/**
	 * Turns ampersand colour codes into section-sign codes, e.g. "&cHi" becomes red "Hi".
	 */
	public static String format(String msg) {
		return ChatColor.translateAlternateColorCodes('&', msg);
	}

	public static void Fly(Player p) {
		// Works as a toggle. Flight must be allowed before setFlying(true) is called, and both
		// flags are cleared together when flight is turned off.
		if (fly.contains(p)) {
			p.sendMessage(API.format(plugin.getConfig().getString("Messages.Fly-Disabled")));
			p.setAllowFlight(false);
			p.setFlying(false);
			fly.remove(p);
		} else {
			p.sendMessage(API.format(plugin.getConfig().getString("Messages.Fly-Enabled")));
			fly.add(p);
			p.setAllowFlight(true);
			p.setFlying(true);
		}
	}

	public static void backInventory(Player p) {
		// Puts back the snapshot taken by clearInventory and drops it from the map, so a later
		// clearInventory saves afresh.
		if (StaffMode.pItems.containsKey(p)) {
			p.getInventory().setContents(StaffMode.pItems.get(p));
			StaffMode.pItems.remove(p);
		} else if (StaffMode.pArmor.containsKey(p)) {
			p.getInventory().setArmorContents(StaffMode.pArmor.get(p));
			StaffMode.pArmor.remove(p);
		}
	}

	public static void clearInventory(Player p) {

		// A snapshot is taken only when none exists, so a repeated call cannot overwrite the saved
		// inventory with the already emptied one.
		if (!StaffMode.pItems.containsKey(p)) {
			StaffMode.pItems.put(p, p.getInventory().getContents());
			p.getInventory().clear();
		}
		if (!StaffMode.pArmor.containsKey(p)) {
			StaffMode.pArmor.put(p, p.getInventory().getArmorContents());
			p.getInventory().setArmorContents(null);
		}
	}
	/**
	 * Empties inventory and armor, then builds a book, feather and blaze rod whose name and
	 * colour-formatted lore come from the inspect, fly and tp config sections.
	 */
	public static void giveStaffItems (Player p) {
		p.getInventory().clear();
		clearArmor(p);

        ItemStack inspect = new ItemStack(Material.BOOK, 1);
        ItemMeta inspectm = inspect.getItemMeta();
        inspectm.setDisplayName(API.format(plugin.getConfig().getString("inspect.displayname")));
        ArrayList<String> lore = new ArrayList<String>();
        for (String output : plugin.getConfig().getStringList("inspect.lore")) {
            lore.add(API.format(output));
        }
        inspectm.setLore(lore);
        inspect.setItemMeta(inspectm);
        
        ItemStack flyi = new ItemStack(Material.FEATHER, 1);
        ItemMeta flyim = flyi.getItemMeta();
        flyim.setDisplayName(API.format(plugin.getConfig().getString("fly.displayname")));
        ArrayList<String> flore = new ArrayList<String>();
        for (String output : plugin.getConfig().getStringList("fly.lore")) {
        	flore.add(API.format(output));
        }
        flyim.setLore(flore);
        flyi.setItemMeta(flyim);
        
        ItemStack tp = new ItemStack(Material.BLAZE_ROD, 1);
        ItemMeta tpm = tp.getItemMeta();
        tpm.setDisplayName(API.format(plugin.getConfig().getString("tp.displayname")));
        ArrayList<String> tplore = new ArrayList<String>();
        for (String output : plugin.getConfig().getStringList("tp.lore")) {
        	tplore.add(API.format(output));
        }
        tpm.setLore(tplore);
        tp.setItemMeta(tpm);

        // Slots are read from config. Events recognises these tools by the material configured in
        // each section, not by name or lore.
        p.getInventory().setItem(plugin.getConfig().getInt("inspect.slot"), inspect);
        p.getInventory().setItem(plugin.getConfig().getInt("fly.slot"), flyi);
        p.getInventory().setItem(plugin.getConfig().getInt("tp.slot"), tp);
	}
}
