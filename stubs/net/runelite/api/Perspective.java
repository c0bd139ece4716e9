// Stand-in of the game client's API (the client is on no registry): only what the plug-in calls.
package net.runelite.api;

import java.awt.Polygon;

import net.runelite.api.coords.LocalPoint;

/**
 * A plain top-down projection: the scene seen from above, north up, TILE_SIZE pixels a tile.
 */
public class Perspective
{
	public static final int SCENE_SIZE = 104;
	public static final int TILE_SIZE = 8;

	public static Polygon getCanvasTilePoly(Client client, LocalPoint point)
	{
		// A flat top-down square here, where RuneLite projects through the camera and may return
		// null.
		int x = point.getX() / LocalPoint.TILE_UNITS * TILE_SIZE;
		int y = (SCENE_SIZE - 1 - point.getY() / LocalPoint.TILE_UNITS) * TILE_SIZE;
		return new Polygon(new int[]{x, x + TILE_SIZE, x + TILE_SIZE, x}, new int[]{y, y, y + TILE_SIZE, y + TILE_SIZE}, 4);
	}
}
