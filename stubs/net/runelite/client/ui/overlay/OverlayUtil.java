// Stand-in of the game client (the client is on no registry): only what the plug-in calls.
package net.runelite.client.ui.overlay;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;

public class OverlayUtil
{
	// the outline in the colour, the inside in a faint shade of it
	public static void renderPolygon(Graphics2D graphics, Polygon polygon, Color color)
	{
		// Keeps the caller's stroke, where RuneLite draws a 2-pixel outline.
		graphics.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 50));
		graphics.fill(polygon);
		graphics.setColor(color);
		graphics.draw(polygon);
	}
}
