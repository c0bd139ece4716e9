// Stand-in of the game client's API (the client is on no registry): only what the plug-in calls.
package net.runelite.api;

public enum Prayer
{
	/**
	 * Only five of the game's prayers.
	 */
	STEEL_SKIN, ULTIMATE_STRENGTH, INCREDIBLE_REFLEXES, PROTECT_FROM_MELEE, PIETY
}
