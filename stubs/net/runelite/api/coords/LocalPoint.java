// Stand-in of the game client's API (the client is on no registry): only what the plug-in calls.
package net.runelite.api.coords;

import net.runelite.api.Client;
import net.runelite.api.Perspective;

/**
 * A point in the loaded scene, TILE_UNITS a tile, at the centre of its tile.
 */
public class LocalPoint
{
	public static final int TILE_UNITS = 128;

	private final int x;
	private final int y;

	public LocalPoint(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	// null when the point is not in the loaded scene
	public static LocalPoint fromWorld(Client client, WorldPoint world)
	{
		int sceneX = world.x() - client.baseX;
		int sceneY = world.y() - client.baseY;
		if (world.plane() != client.plane || sceneX < 0 || sceneY < 0 || sceneX >= Perspective.SCENE_SIZE || sceneY >= Perspective.SCENE_SIZE)
		{
			return null;
		}
		return new LocalPoint(sceneX * TILE_UNITS + TILE_UNITS / 2, sceneY * TILE_UNITS + TILE_UNITS / 2);
	}
}
