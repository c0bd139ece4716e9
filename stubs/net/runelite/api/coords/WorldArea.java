// Stand-in of the game client's API (the client is on no registry): only what the plug-in calls.
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Locatable;

/**
 * A rectangle of tiles from its south-west corner.
 */
public class WorldArea
{
	private final WorldPoint southWest;
	private final int width;
	private final int height;

	public WorldArea(WorldPoint southWest, int width, int height)
	{
		this.southWest = southWest;
		this.width = width;
		this.height = height;
	}

	// both corners inside
	public WorldArea(WorldPoint southWest, WorldPoint northEast)
	{
		this(southWest, northEast.x() - southWest.x() + 1, northEast.y() - southWest.y() + 1);
	}

	public boolean contains(Locatable locatable)
	{
		WorldPoint point = locatable.getWorldLocation();
		return point.plane() == southWest.plane()
			&& point.x() >= southWest.x() && point.x() < southWest.x() + width
			&& point.y() >= southWest.y() && point.y() < southWest.y() + height;
	}

	public List<WorldPoint> toWorldPointList()
	{
		List<WorldPoint> points = new ArrayList<>();
		for (int dx = 0; dx < width; dx++)
		{
			for (int dy = 0; dy < height; dy++)
			{
				points.add(southWest.dx(dx).dy(dy));
			}
		}
		return points;
	}
}
