// Stand-in of the game client's API (the client is on no registry): only what the plug-in calls.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor
{
	/**
	 * Never true in this stub.
	 */
	private boolean moving;

	public Player(String name, WorldPoint location)
	{
		super(-1, name, location, 1);
	}

	public boolean isMoving()
	{
		return moving;
	}
}
