// Stand-in of the game client's API (the client is on no registry): only what the plug-in calls.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public interface Locatable
{
	WorldPoint getWorldLocation();

	default LocalPoint getLocalLocation()
	{
		return LocalPoint.fromWorld(Static.getClient(), getWorldLocation());
	}

	default int getWorldX()
	{
		return getWorldLocation().x();
	}
}
