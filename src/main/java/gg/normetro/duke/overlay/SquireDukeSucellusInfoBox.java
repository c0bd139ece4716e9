/*
 * Draws two white text lines from the overlay's top left, the plugin's kill count and then the
 * last acting task's name or "none", and sizes itself to fit both.
 */
package gg.normetro.duke.overlay;

import com.google.inject.Inject;

import gg.normetro.duke.SquireDukeSucellus;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

import net.runelite.client.ui.overlay.Overlay;

/**
 * Shows the kill count and the task that acted last.
 */
public class SquireDukeSucellusInfoBox extends Overlay
{
	private final SquireDukeSucellus plugin;

	@Inject
	public SquireDukeSucellusInfoBox(SquireDukeSucellus plugin)
	{
		this.plugin = plugin;
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		String kills = "Kills: " + plugin.getCount();
		String task = "Task: " + (plugin.getLastTaskName() == null ? "none" : plugin.getLastTaskName());
		FontMetrics metrics = graphics.getFontMetrics();
		int line = metrics.getHeight();

		graphics.setColor(Color.WHITE);
		// Text is drawn from its baseline, so the first line sits one font height down to keep it
		// inside the box.
		graphics.drawString(kills, 0, line);
		graphics.drawString(task, 0, 2 * line);
		// With a font height of 15 the baselines are 15 and 30, and the box is the wider line's
		// width by 30.
		return new Dimension(Math.max(metrics.stringWidth(kills), metrics.stringWidth(task)), 2 * line);
	}
}
