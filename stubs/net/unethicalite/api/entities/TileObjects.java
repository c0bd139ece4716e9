// Stand-in of the bot API on the game client (on no registry): only what the plug-in calls.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObjects
{
	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return getNearest(Entities.local(), filter);
	}

	public static TileObject getNearest(String... names)
	{
		return getNearest(o -> Arrays.asList(names).contains(o.getName()));
	}

	public static TileObject getNearest(WorldPoint to, Predicate<TileObject> filter)
	{
		return Entities.nearest(Static.getClient().tileObjects, to, filter);
	}

	public static TileObject getFirstAt(WorldPoint point, int... ids)
	{
		return Static.getClient().tileObjects.stream()
			.filter(o -> o.getWorldLocation().equals(point) && Arrays.stream(ids).anyMatch(id -> id == o.getId()))
			.findFirst()
			.orElse(null);
	}
}
