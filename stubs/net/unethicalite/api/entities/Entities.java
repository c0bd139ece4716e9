// Stand-in of the bot API on the game client (on no registry): only what the plug-in calls.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldPoint;

final class Entities
{
	// of those that match, the one least far from the point; the first one when there is no point
	static <T extends Locatable> T nearest(List<T> all, WorldPoint from, Predicate<? super T> filter)
	{
		return all.stream()
			.filter(filter)
			.min(Comparator.comparingInt(e -> from == null ? 0 : from.distanceTo(e.getWorldLocation())))
			.orElse(null);
	}

	static WorldPoint local()
	{
		return Players.getLocal() == null ? null : Players.getLocal().getWorldLocation();
	}
}
