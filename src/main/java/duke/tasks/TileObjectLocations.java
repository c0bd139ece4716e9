package duke.tasks;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class TileObjectLocations {
	public static WorldPoint getWestPoint(TileObject tileObject)
	{
		return tileObject.getWorldLocation().dx(-6);
	}

	public static WorldPoint getNorthEastPoint(TileObject tileObject)
	{
		return getBasePoint(tileObject).dx(2).dy(1);
	}

	public static WorldArea getCornerArea(TileObject tileObject)
	{
		return new WorldArea(getSouthWestPoint(tileObject), 3, 9);
	}

	public static WorldPoint getBasePoint(TileObject tileObject)
	{
		return tileObject.getWorldLocation().dx(7).dy(18);
	}

	public static WorldArea getBaseArea(TileObject tileObject)
	{
		return new WorldArea(getBasePoint(tileObject), 3, 2);
	}

	public static WorldArea getWestArea(TileObject tileObject)
	{
		return new WorldArea(getWestPoint(tileObject), 13, 8);
	}

	public static WorldPoint getNorthPoint(TileObject tileObject)
	{
		return tileObject.getWorldLocation().dy(4);
	}

	public static WorldPoint getSouthEastPoint(TileObject tileObject)
	{
		return getSouthWestPoint(tileObject).dx(2).dy(-1);
	}

	public static WorldPoint getEastPoint(TileObject tileObject)
	{
		return getBasePoint(tileObject).dx(2);
	}

	public static WorldPoint getSouthWestPoint(TileObject tileObject)
	{
		return tileObject.getWorldLocation().dx(7).dy(9);
	}
}
