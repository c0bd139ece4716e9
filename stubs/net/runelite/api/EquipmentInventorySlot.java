// Stand-in of the game client's API (the client is on no registry): only what the plug-in calls.
package net.runelite.api;

public enum EquipmentInventorySlot
{
	/**
	 * Only WEAPON of RuneLite's slots.
	 */
	WEAPON
}
