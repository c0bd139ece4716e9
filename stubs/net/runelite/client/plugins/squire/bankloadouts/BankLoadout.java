// Stand-in of the game client's loadout plug-ins (on no registry): only what the plug-in calls.
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Inventory;

/**
 * A saved loadout: the items the inventory should hold, and the equipment to wear.
 */
public class BankLoadout
{
	private final List<Item> items;
	private final EquipmentSetup equipmentSetup;

	public BankLoadout(List<Item> items, EquipmentSetup equipmentSetup)
	{
		this.items = items;
		this.equipmentSetup = equipmentSetup;
	}

	public List<Item> getItems()
	{
		return items;
	}

	public EquipmentSetup getEquipmentSetup()
	{
		return equipmentSetup;
	}

	// how many of the item the inventory holds
	public int held(int itemId)
	{
		return Inventory.getCount(true, i -> i.getId() == itemId);
	}

	public boolean needsToBank()
	{
		return items.stream().anyMatch(i -> held(i.getId()) < i.getQuantity());
	}
}
