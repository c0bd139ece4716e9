/*
 * Runs single ticks in the boss's instance and checks the survival tasks' thresholds: run energy
 * for the run toggle, prayer points for turning prayers off, hit points for banking, and the
 * lightbearer setting.
 */
package gg.normetro.duke;

import net.runelite.api.Item;
import net.runelite.api.Prayer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * In the boss's instance, where pathing to the boss stands aside.
 */
class SurvivalTasksTest extends PluginHost
{
	@BeforeEach
	void inTheInstance()
	{
		client.instanced = true;
	}

	@Test
	void runIsToggledOnWithEnoughEnergy()
	{
		// Nine energy is too little; ten is enough.
		client.runEnergy = 9;
		tick();
		assertFalse(client.runEnabled);
		client.runEnergy = 10;
		tick();
		assertTrue(client.runEnabled);
		assertTrue(acted("toggle run"));
	}

	@Test
	void prayersAreTurnedOffWithNoBossWhilePointsLast()
	{
		// Run is already on so the run toggle does not act first.
		client.runEnabled = true;
		client.activePrayers.add(Prayer.PIETY);
		// With no points the prayers stay on; one point lets them be turned off.
		client.prayerPoints = 0;
		tick();
		assertTrue(client.activePrayers.contains(Prayer.PIETY));
		client.prayerPoints = 1;
		tick();
		assertTrue(client.activePrayers.isEmpty());
	}

	@Test
	void lowOnHitPointsWithNoFoodTurnsBankingOn()
	{
		client.runEnabled = true;
		// Fifty-one is above the default eat-at of 50; at 50 there is no food, so banking turns on
		// and an error is logged.
		client.hitpoints = 51;
		tick();
		assertFalse(plugin.isEnabled());
		client.hitpoints = 50;
		tick();
		assertTrue(plugin.isEnabled());
		assertTrue(errors().contains("[ERROR]"));
	}

	@Test
	void theLightbearerIsUsedBetweenKillsWhenSetTo()
	{
		client.runEnabled = true;
		// The item is present, but with the setting off it is left alone.
		client.inventory.add(new Item(25975, "Item", 1));
		tick();
		assertFalse(acted("interact Item 25975"));
		set("lightbearer", true);
		tick();
		assertTrue(acted("interact Item 25975"));
	}
}
