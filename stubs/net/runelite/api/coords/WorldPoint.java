// Stand-in of the game client's API (the client is on no registry): only what the plug-in calls.
package net.runelite.api.coords;

import net.runelite.api.Client;

public record WorldPoint(int x, int y, int plane)
{
	public WorldPoint dx(int dx)
	{
		return new WorldPoint(x + dx, y, plane);
	}

	public WorldPoint dy(int dy)
	{
		return new WorldPoint(x, y + dy, plane);
	}

	public int getRegionID()
	{
		return (x >> 6) << 8 | y >> 6;
	}

	// the greater of the two axis distances; points on other planes are never near
	public int distanceTo(WorldPoint other)
	{
		return other.plane != plane ? Integer.MAX_VALUE : Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}

	public static WorldPoint fromLocal(Client client, LocalPoint local)
	{
		return new WorldPoint(client.baseX + local.getX() / LocalPoint.TILE_UNITS, client.baseY + local.getY() / LocalPoint.TILE_UNITS, client.plane);
	}

	// the stand-in keeps no instance templates: an instance's tiles are where they are
	public static WorldPoint fromLocalInstance(Client client, LocalPoint local)
	{
		return fromLocal(client, local);
	}
}
