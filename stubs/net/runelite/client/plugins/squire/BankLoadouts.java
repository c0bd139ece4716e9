// Stand-in of the game client's loadout plug-ins (on no registry): only what the plug-in calls.
package net.runelite.client.plugins.squire;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.client.Static;

public class BankLoadouts
{
	/**
	 * Withdraws from the open bank what the inventory lacks of the loadout, up to the given number of tries;
	 * true once nothing is missing.
	 */
	public static Boolean withdrawWithRetries(BankLoadout loadout, int tries)
	{
		Client client = Static.getClient();
		for (int i = 0; i < tries && client.bankOpen && loadout.needsToBank(); i++)
		{
			for (Item wanted : loadout.getItems())
			{
				int missing = wanted.getQuantity() - loadout.held(wanted.getId());
				Item banked = client.bank.stream().filter(b -> b.getId() == wanted.getId()).findFirst().orElse(null);
				if (missing <= 0 || banked == null)
				{
					continue;
				}
				int taken = Math.min(missing, banked.getQuantity());
				client.bank.remove(banked);
				if (taken < banked.getQuantity())
				{
					client.bank.add(new Item(banked.getId(), banked.getName(), banked.getQuantity() - taken));
				}
				client.inventory.add(new Item(banked.getId(), banked.getName(), taken));
				client.act("withdraw " + banked + " x" + taken);
			}
		}
		return !loadout.needsToBank();
	}
}
