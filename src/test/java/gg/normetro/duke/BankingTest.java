/*
 * Exercises the plugin's banking mode over ticks: whether it walks to the configured bank,
 * withdraws the saved loadout and then switches banking off, and which situations clear the paused
 * flag or turn banking on. Every test starts near the boss outside an instance, as PluginHost sets
 * up.
 */
package gg.normetro.duke;

import java.util.List;
import java.util.Map;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.SavedSelection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.account.AccountType;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BankingTest extends PluginHost
{
	/**
	 * Taken from the config enum so the tests follow the default bank.
	 */
	private final WorldPoint bank = SquireDukeSucellusConfig.BankLocation.NEAR_BOSS.getLocation();

	@Test
	void bankingWalksToTheBankUnlessPausedOrThere()
	{
		plugin.setEnabled(true);
		plugin.setPaused(true);
		tick();
		assertFalse(acted("walk to"));
		plugin.setPaused(false);
		tick();
		assertTrue(acted("walk to " + bank));

		client.actions.clear();
		// One tile east of the bank point already counts as being there.
		standAt(bank.x() + 1, bank.y());
		tick();
		assertFalse(acted("walk to"));
	}

	@Test
	void theLoadoutIsWithdrawnInTheBank()
	{
		standAt(bank.x(), bank.y());
		plugin.setEnabled(true);
		tick();
		// The default loadout selection is empty, so banking logs an error.
		assertTrue(errors().contains("[ERROR]"));

		// The loadout asks for 2 of the item; the bank holds 5, so withdrawing leaves 2 in the
		// inventory and 3 in the bank.
		Item potion = new Item(2434, "Potion", 2);
		client.saved.put("fight", new BankLoadout(List.of(potion), new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, 4151))));
		set("bankLoadout", new SavedSelection("fight"));
		client.bankOpen = true;
		client.bank.add(new Item(2434, "Potion", 5));
		tick();
		assertTrue(acted("withdraw"));
		assertEquals(2, client.inventory.get(0).getQuantity());
		assertEquals(3, client.bank.get(0).getQuantity());
		assertTrue(plugin.isEnabled());

		// the loadout is complete: banking is done
		tick();
		assertFalse(plugin.isEnabled());
	}

	@Test
	void withNothingToLootInTheInstancePausedIsCleared()
	{
		plugin.setEnabled(true);
		plugin.setPaused(true);
		tick();
		assertTrue(plugin.isPaused());

		client.instanced = true;
		tick();
		assertFalse(plugin.isPaused());

		// Even with an ironman account and an item on the ground, the tick still clears paused.
		client.accountType = AccountType.IRONMAN;
		client.tileItems.add(new net.runelite.api.TileItem(526, "Bones", new WorldPoint(2846, 10336, 0), "Take"));
		plugin.setPaused(true);
		tick();
		assertFalse(plugin.isPaused());
	}

	@Test
	void aFullInventoryWithNothingToDropTurnsBankingOn()
	{
		client.instanced = true;
		client.runEnabled = true;
		// Twenty-six items leave banking off; the twenty-seventh turns it on and leaves it
		// unpaused.
		for (int i = 0; i < 26; i++)
		{
			client.inventory.add(new Item(1511, "Logs", 1));
		}
		tick();
		assertFalse(plugin.isEnabled());
		client.inventory.add(new Item(1511, "Logs", 1));
		tick();
		assertTrue(plugin.isEnabled());
		assertFalse(plugin.isPaused());
	}
}
