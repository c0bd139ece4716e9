// Stand-in of the game client's API (the client is on no registry): only what the plug-in calls.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class NPC extends Actor
{
	/**
	 * Always -1 here, unlike RuneLite's live spot-animation id.
	 */
	private int graphic = -1;

	public NPC(int id, String name, WorldPoint location, int size, String... actions)
	{
		super(id, name, location, size, actions);
	}

	public int getGraphic()
	{
		return graphic;
	}
}
