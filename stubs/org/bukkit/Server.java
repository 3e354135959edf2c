// Stand-in for the Bukkit API: the server, which loads the plugin and takes players' actions from standard input.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public final List<String> consoleMessages = new ArrayList<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final JavaPlugin plugin;
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {consoleMessages.add(message); System.out.println("[console] " + message);}
		public Server getServer() {return Server.this;}
	};

	public Server(File pluginsFolder) throws Exception {Bukkit.server = this; plugin = JavaPlugin.load(this, pluginsFolder);}

	public CommandSender getConsoleSender() {return console;}
	public PluginManager getPluginManager() {return pluginManager;}
	public Collection<Player> getOnlinePlayers() {return new ArrayList<>(players.values());}
	/**
	 * Exact name ignoring case; Bukkit's getPlayer also accepts a unique name prefix.
	 */
	public Player getPlayer(String name) {return players.get(name.toLowerCase());}

	public boolean call(Event event) {
		pluginManager.callEvent(event);
		if (event.isCancelled()) System.out.println("* " + event.getClass().getSimpleName() + " cancelled");
		return event.isCancelled();
	}

	/** Carries out one action of README's start; true when the plugin cancelled its event. */
	public boolean act(String line) {
		String[] w = line.trim().split(" +");
		Player p = getPlayer(w[0]);
		switch (w[1]) {
			// x is ten times the count already joined, so the first player is at 0 and the second
			// at 10.
			case "join": p = new Player(w[0], Arrays.copyOfRange(w, 2, w.length)); p.x = players.size() * 10; players.put(w[0].toLowerCase(), p); return false;
			case "click": p.getInventory().setHeldItemSlot(Integer.parseInt(w[2])); boolean cancelled = false;
				for (EquipmentSlot hand : EquipmentSlot.values()) cancelled |= call(new PlayerInteractEvent(p, Action.valueOf(w.length > 3 ? w[3] : "RIGHT_CLICK_AIR"), hand));
				return cancelled;
			case "hit": return call(new EntityDamageByEntityEvent(p, getPlayer(w[2])));
			case "break": return call(new BlockBreakEvent(p));
			case "drop": return call(new PlayerDropItemEvent(p));
			case "pickup": return call(new PlayerPickupItemEvent(p));
			case "invclick": return call(new InventoryClickEvent(p));
			case "quit": call(new PlayerQuitEvent(p)); players.remove(w[0].toLowerCase()); return false;
			// Any other verb is a command: the text after the first slash, split on spaces; the
			// name console sends it from the console sender.
			default: String[] c = line.substring(line.indexOf('/') + 1).split(" +");
				plugin.getCommand(c[0]).execute(w[0].equals("console") ? console : p, c[0], Arrays.copyOfRange(c, 1, c.length)); return false;
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		for (Scanner in = new Scanner(System.in, "UTF-8"); in.hasNextLine();) {
			try {server.act(in.nextLine());} catch (RuntimeException e) {System.out.println("! " + e);}
		}
	}
}
