// Stand-in of the game client's API (the client is on no registry): only what the plug-in calls.
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public abstract class Actor extends Interactable implements Locatable
{
	private final WorldPoint location;
	private final int size;
	/**
	 * Animation stays -1 and the target null here, unlike RuneLite's live values.
	 */
	private int animation = -1;
	private Actor interacting;

	protected Actor(int id, String name, WorldPoint location, int size, String... actions)
	{
		super(id, name, actions);
		this.location = location;
		this.size = size;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}

	public WorldArea getWorldArea()
	{
		return new WorldArea(location, size, size);
	}

	public int getAnimation()
	{
		return animation;
	}

	public Actor getInteracting()
	{
		return interacting;
	}
}
