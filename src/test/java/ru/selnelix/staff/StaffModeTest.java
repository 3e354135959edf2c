/*
 * Runs the plugin end to end by passing text actions to Server.act and checking players' messages,
 * inventories, flight, visibility, target and event cancellation. Each test starts a new server in
 * a fresh temporary folder with Alice (staff.mode), Bob (no permissions) and Carol
 * (staff.vanish.bypass). Every player joins holding a sword in slot 5, a helmet and a speed
 * effect, so assertBack can tell whether leaving staff mode put that state back.
 */
package ru.selnelix.staff;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** Through the stand-in server. */
class StaffModeTest {
	@TempDir Path dir;
	Server server;
	Player alice, bob, carol;

	@BeforeEach
	void start() throws Exception {
		// Loading the plugin runs onEnable, which copies the bundled config.yml into the temporary
		// folder.
		server = new Server(dir.toFile());
		alice = join("Alice join staff.mode");
		bob = join("Bob join");
		carol = join("Carol join staff.vanish.bypass");
	}

	/**
	 * The first word is the name and the rest are permissions; join places Alice at x 0, Bob at 10
	 * and Carol at 20.
	 */
	Player join(String line) {
		server.act(line);
		Player p = server.getPlayer(line.split(" ")[0]);
		p.getInventory().setItem(5, new ItemStack(Material.DIAMOND_SWORD));
		p.getInventory().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
		p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 600, 0));
		return p;
	}

	void assertBack(Player p) {
		// One check covers membership of the staff set, both flight flags and Bob's view of the
		// player.
		assertFalse(StaffMode.staffmode.contains(p) || p.getAllowFlight() || p.isFlying() || !bob.canSee(p));
		assertEquals("[5=DIAMOND_SWORD, 39=DIAMOND_HELMET] [SPEED]", p.getInventory() + " " + p.getActivePotionEffects());
	}

	@Test
	void startReadsTheEditedConfig() throws Exception {
		Path config = dir.resolve("StaffMode/config.yml");
		Files.write(config, new String(Files.readAllBytes(config), "UTF-8").replace("slot: 0", "slot: 2").replace("Staff-режим включён", "Слежка").getBytes("UTF-8"));
		// A second server re-enables on the edited file, because saveDefaultConfig keeps an
		// existing one; the book moves from slot 0 to 2.
		start();
		server.act("Alice /staffmode Bob");
		assertEquals("§aСлежка.", alice.messages.get(0));
		assertEquals(Material.BOOK, alice.getInventory().getItem(2).getType());
	}

	@Test
	void enter() {
		server.act("Alice /staffmode Bob");
		assertEquals("[0=BOOK \"§bОсмотр инвентаря\" [§7Инвентарь игрока], 4=FEATHER \"§bПолёт\" [§7Вкл/выкл полёт], "
			+ "8=BLAZE_ROD \"§bТелепорт\" [§7К игроку]] []", alice.getInventory() + " " + alice.getActivePotionEffects());
		assertTrue(alice.getAllowFlight() && alice.isFlying() && !bob.canSee(alice) && carol.canSee(alice));
		assertSame(bob, StaffMode.targetPlayer.get(alice));
		assertEquals("§aStaff-режим включён.", alice.messages.get(0));
		assertEquals("§3Игрок §aAlice§3 включил staff-режим.", server.consoleMessages.get(0));
	}

	@Test
	void leaveByEitherFormLeavesFlightOff() {
		// Rows are name, slot clicked before leaving and argument: slot 1 is empty, so Dave leaves
		// while still flying; Erin and Fred first switch flight off with the feather, and Fred
		// leaves by naming a player.
		for (String[] leave : new String[][] {{"Dave", "1", ""}, {"Erin", "4", ""}, {"Fred", "4", " carol"}}) {
			Player p = join(leave[0] + " join staff.mode");
			server.act(leave[0] + " /staffmode Bob");
			server.act(leave[0] + " click " + leave[1]);
			server.act(leave[0] + " /staffmode" + leave[2]);
			assertBack(p);
			assertTrue(p.messages.contains("§cStaff-режим выключен."));
			assertTrue(server.consoleMessages.contains("§3Игрок §a" + leave[0] + "§3 выключил staff-режим."));
		}
	}

	@Test
	void refusals() {
		server.act("Bob /staffmode Alice");
		// ALICE finds Alice because names are looked up ignoring case, which gives the self-target
		// refusal.
		for (String args : new String[] {" ALICE", " Zed", ""}) server.act("Alice /staffmode" + args);
		server.act("console /staffmode Bob");
		assertEquals("[§cНет прав!]", bob.messages.toString());
		assertEquals("[§cНельзя следить за самим собой., §cИгрок не найден!, §cUsage: /staffmode <Player>]", alice.messages.toString());
		assertTrue(server.consoleMessages.isEmpty());
		assertBack(alice);
	}

	@Test
	void staffItemsOnlyInStaffMode() {
		server.act("Alice /staffmode Bob");
		server.act("Alice click 8 LEFT_CLICK_BLOCK");
		assertEquals(bob.x, alice.x);
		server.act("Alice click 4");
		assertFalse(alice.isFlying());
		server.act("Alice click 0 PHYSICAL");
		assertNull(alice.opened);
		server.act("Alice click 0");
		assertSame(bob.getInventory(), alice.opened);
		// Copies Alice's items from slots 0, 4 and 8 into Carol's slots 0 to 2; outside staff
		// mode, clicking them must do nothing.
		for (int slot = 0; slot < 3; slot++) {
			carol.getInventory().setItem(slot, alice.getInventory().getItem(slot * 4));
			server.act("Carol click " + slot);
		}
		assertTrue(carol.opened == null && !carol.getAllowFlight() && carol.x == 20 && carol.messages.isEmpty());
	}

	@Test
	void protection() {
		server.act("Alice /staffmode Bob");
		assertTrue(server.act("Alice hit Bob"));
		assertTrue(alice.messages.toString().contains("нельзя взаимодействовать"));
		// A hit whose damager is not a player must be neither cancelled nor allowed to throw,
		// since the exception would reach the test.
		assertFalse(server.act("Bob hit Alice") || server.call(new EntityDamageByEntityEvent(new Entity(), bob)));
		for (String action : new String[] {" break", " pickup", " drop", " invclick"}) {
			assertTrue(server.act("Alice" + action));
			assertFalse(server.act("Bob" + action));
		}
	}

	@Test
	void quit() {
		server.act("Alice /staffmode Bob");
		server.act("Alice quit");
		assertBack(alice);
	}
}
