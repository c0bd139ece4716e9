// Stand-in of the game client's loadout plug-ins (on no registry): only what the plug-in calls.
package net.runelite.client.plugins.squire.equipment;

import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.unethicalite.client.Static;

/**
 * A saved equipment setup: the item id worn in each slot.
 */
public class EquipmentSetup
{
	private final Map<EquipmentInventorySlot, Integer> slots;

	public EquipmentSetup(Map<EquipmentInventorySlot, Integer> slots)
	{
		this.slots = slots;
	}

	public int get(EquipmentInventorySlot slot)
	{
		return slots.getOrDefault(slot, -1);
	}

	public boolean isEquipped()
	{
		return Static.getClient().equipment.entrySet().containsAll(slots.entrySet());
	}

	public void swap()
	{
		Client client = Static.getClient();
		client.equipment.putAll(slots);
		client.act("equip " + slots);
	}
}
