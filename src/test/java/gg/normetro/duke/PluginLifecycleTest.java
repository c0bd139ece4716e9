/*
 * Checks the plugin's lifecycle and task loop end to end. Starting resets every flag, empties the
 * danger tiles and registers two overlays; stopping removes the overlays and stops event tracking
 * and task runs. Out of an instance the blocking pathing task ends each tick; inside, lower tasks
 * run and a failing task is logged without halting the tick. Both the pathing and finishing tasks
 * stop the plugin once it is ready.
 */
package gg.normetro.duke;

import gg.normetro.duke.overlay.SquireDukeSucellusInfoBox;

import duke.tasks.DangerTileOverlay;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcSpawned;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PluginLifecycleTest extends PluginHost
{
	@Test
	void startResetsTheStateAndTracksEventsUntilStopped() throws Exception
	{
		// Stopped first so the setters below leave state that the next start must clear.
		pluginManager.stopPlugin(plugin);
		plugin.setCount(3);
		plugin.setEnabled(true);
		plugin.setPaused(true);
		plugin.setReady(true);
		plugin.setWaiting(true);
		plugin.setPrayerRequired(false);
		plugin.setHidden(true);
		plugin.addTiles(List.of(new WorldPoint(2810, 10310, 0)));

		pluginManager.startPlugin(plugin);
		assertEquals(0, plugin.getCount());
		assertFalse(plugin.isEnabled() || plugin.isPaused() || plugin.isReady() || plugin.isWaiting() || plugin.isHidden());
		assertTrue(plugin.isPrayerRequired());
		assertTrue(plugin.getPendingTiles().isEmpty());
		// Exactly the danger tile overlay and the info box.
		assertEquals(2, overlayManager.getOverlays().size());
		assertTrue(overlayManager.getOverlays().stream().anyMatch(o -> o instanceof DangerTileOverlay));
		assertTrue(overlayManager.getOverlays().stream().anyMatch(o -> o instanceof SquireDukeSucellusInfoBox));

		NPC npc = new NPC(12198, "Marker", new WorldPoint(2820, 10320, 0), 2);
		eventBus.post(new NpcSpawned(npc));
		assertEquals(npc.getWorldArea().toWorldPointList(), plugin.getPendingTiles());

		pluginManager.stopPlugin(plugin);
		assertTrue(overlayManager.getOverlays().isEmpty());
		eventBus.post(new NpcSpawned(new NPC(12198, "Marker", new WorldPoint(2830, 10320, 0), 2)));
		// After stopping, the new spawn is not tracked and the earlier four tiles are not cleared
		// either.
		assertEquals(4, plugin.getPendingTiles().size());
		tick();
		// No task runs once the plugin is stopped.
		assertTrue(client.actions.isEmpty());
	}

	@Test
	void tasksRunByPriorityABlockingOneEndsTheTickAndAFailingOneIsLogged()
	{
		// out of an instance, pathing to the boss (blocking) acts before the lower run toggle
		tick();
		assertTrue(acted("walk to"));
		assertFalse(acted("toggle run"));
		// The blocking task that acted is the last name recorded.
		assertEquals("Pathing to Boss", plugin.getLastTaskName());

		// in an instance the run toggle acts without ending the tick; the stamina task fails on an
		// inventory item, and the looting task below it still clears paused
		client.instanced = true;
		client.inventory.add(new Item(1511, "Logs", 1));
		plugin.setPaused(true);
		client.actions.clear();
		tick();
		assertTrue(acted("toggle run"));
		// The failure is logged under the task's name, and the lower tasks still run.
		assertTrue(errors().contains("[ERROR] Task Stamina handler failed"));
		assertFalse(plugin.isPaused());
		assertEquals("Toggling run", plugin.getLastTaskName());
	}

	@Test
	void pathToBossStopsThePluginWhenReadyElseWalksOn()
	{
		tick();
		assertTrue(acted("walk to " + new WorldPoint(3039, 6417, 0)));

		plugin.setReady(true);
		tick();
		// The pathing task stops the plugin yet still acts, so its name is recorded, the overlays
		// are gone and the next tick does nothing.
		assertEquals("Pathing to Boss", plugin.getLastTaskName());
		assertTrue(overlayManager.getOverlays().isEmpty());
		client.actions.clear();
		tick();
		assertTrue(client.actions.isEmpty());
	}

	@Test
	void finalTaskStopsThePluginWhenReady()
	{
		client.instanced = true;
		// Run is already on, so the toggle has nothing to do and the plugin keeps both overlays.
		client.runEnabled = true;
		tick();
		assertEquals(2, overlayManager.getOverlays().size());

		plugin.setReady(true);
		tick();
		// FinalTask's name is recorded even though it has just stopped the plugin.
		assertEquals("Finishing", plugin.getLastTaskName());
		assertTrue(overlayManager.getOverlays().isEmpty());
	}

	@Test
	void settingsAnswerTheirDefaultsAndTheTasksReadThem()
	{
		SquireDukeSucellusConfig config = configManager.getConfig(SquireDukeSucellusConfig.class);
		assertEquals(SquireDukeSucellusConfig.BankLocation.NEAR_BOSS, config.bank());
		assertEquals(null, config.bankLoadout().getSelected());
		assertEquals(null, config.specGear().getSelected());
		assertEquals(8, config.prayDoses());
		assertEquals(4, config.food());
		assertEquals(50, config.eatAt());
		assertEquals(20, config.drinkPrayerAt());
		assertTrue(config.safeDodge());
		assertFalse(config.lightbearer());
		assertFalse(config.lowHpSpec());
		// the bank lies in the bank area that pathing to the boss starts from, and in its own region
		WorldPoint bank = config.bank().getLocation();
		// The bank area spans x 2852 to 2866 and y 3931 to 3941.
		assertTrue(bank.x() >= 2852 && bank.x() <= 2866 && bank.y() >= 3931 && bank.y() <= 3941);
		assertEquals(bank.getRegionID(), config.bank().getRegionId());

		client.instanced = true;
		// Forty-five is above the new eat-at of 40, so banking stays off; the default of 50 would
		// have turned it on.
		client.hitpoints = 45;
		set("eatAt", 40);
		tick();
		assertFalse(plugin.isEnabled());
	}
}
