/*
 * Checks how the plugin's pending danger tiles follow NPC and graphics events, how its overlays
 * draw them, and how the gaze projectile and graphic move the plugin's flags. Events are posted
 * straight on the host's event bus and ticks advance the client, so each assertion reads the
 * plugin's state right after the event that should change it. Graphics wait two ticks before
 * marking a tile, while NPC spawns mark tiles at once and despawns remove them. Pixel checks
 * compare rendered images, so any change to colours, fonts or layout shows up here.
 */
package gg.normetro.duke;

import example.HostLauncher;

import gg.normetro.duke.overlay.SquireDukeSucellusInfoBox;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.GraphicsObject;
import net.runelite.api.NPC;
import net.runelite.api.Perspective;
import net.runelite.api.Projectile;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.ui.overlay.Overlay;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DangerTilesTest extends PluginHost
{
	/**
	 * Returns the graphic so a test can mark it finished later.
	 */
	private GraphicsObject graphic(int id, WorldPoint tile)
	{
		GraphicsObject graphic = new GraphicsObject(id, LocalPoint.fromWorld(client, tile));
		eventBus.post(new GraphicsObjectCreated(graphic));
		return graphic;
	}

	@Test
	void npcsAndGraphicsMarkAndClearDangerTiles()
	{
		client.instanced = true;
		NPC pillar = new NPC(12198, "Marker", new WorldPoint(2820, 10320, 0), 2);
		eventBus.post(new NpcSpawned(pillar));
		// This size-2 NPC marks the four tiles of its area, the baseline the vent checks below
		// rely on.
		assertEquals(pillar.getWorldArea().toWorldPointList(), plugin.getPendingTiles());

		// the three vent NPCs mark their area less eight tiles at fixed offsets from their location
		WorldPoint at = new WorldPoint(2830, 10330, 0);
		// Built from a second NPC of the same size at the same point: 25 tiles less the 8 offsets
		// leaves 17.
		List<WorldPoint> expected = new NPC(12199, "", at, 5).getWorldArea().toWorldPointList();
		expected.removeAll(List.of(at.dx(1), at.dx(2), at.dx(3), at.dx(2).dy(1), at.dx(1).dy(4), at.dx(2).dy(4), at.dx(3).dy(4), at.dx(2).dy(3)));
		for (int id : new int[]{12199, 12200, 12201})
		{
			NPC vent = new NPC(id, "Marker", at, 5);
			eventBus.post(new NpcSpawned(vent));
			// Vent tiles are appended after the first NPC's four, hence the list is read from
			// index 4.
			assertEquals(expected, plugin.getPendingTiles().subList(4, plugin.getPendingTiles().size()));
			eventBus.post(new NpcDespawned(vent));
			// A despawn removes only that vent's tiles.
			assertEquals(4, plugin.getPendingTiles().size());
		}
		// This id marks nothing, so the list is empty once the first NPC despawns.
		eventBus.post(new NpcSpawned(new NPC(12202, "Marker", at, 5)));
		eventBus.post(new NpcDespawned(pillar));
		assertTrue(plugin.getPendingTiles().isEmpty());

		// a gas graphic becomes a danger tile two ticks later; the clearing graphic removes it
		WorldPoint gas = new WorldPoint(2840, 10340, 0);
		graphic(1447, gas);
		// One tick is not enough.
		tick();
		assertTrue(plugin.getPendingTiles().isEmpty());
		tick();
		assertEquals(List.of(gas), plugin.getPendingTiles());
		// The clearing graphic removes the tile at once, without waiting.
		graphic(538, gas);
		assertTrue(plugin.getPendingTiles().isEmpty());
	}

	@Test
	void graphicsWaitTheirOwnTwoTicksInTheOrderTheyCame()
	{
		client.instanced = true;
		WorldPoint first = new WorldPoint(2840, 10340, 0);
		WorldPoint second = new WorldPoint(2841, 10340, 0);
		WorldPoint third = new WorldPoint(2842, 10340, 0);
		// The first two graphics are created before tick one and appear after tick two; the third,
		// created after tick one, appears one tick later, appended behind them.
		graphic(1447, first);
		graphic(1447, second);
		tick();
		graphic(1447, third);
		tick();
		assertEquals(List.of(first, second), plugin.getPendingTiles());
		tick();
		assertEquals(List.of(first, second, third), plugin.getPendingTiles());
	}

	@Test
	void theOverlayDrawsEachPendingTile()
	{
		eventBus.post(new NpcSpawned(new NPC(12198, "Marker", new WorldPoint(2820, 10320, 0), 2)));
		List<WorldPoint> drawn = new ArrayList<>(plugin.getPendingTiles());
		drawn.add(new WorldPoint(2850, 10330, 0));
		// The extra tile goes straight into the list getPendingTiles returns, so the drawing must
		// read from that same list.
		plugin.getPendingTiles().add(drawn.get(4));

		BufferedImage image = HostLauncher.draw(overlayManager);
		for (WorldPoint tile : drawn)
		{
			assertTrue(isRed(image, tile), tile.toString());
		}
		// Two tiles east of the NPC's corner lies outside its 2x2 area and stays unpainted.
		assertFalse(isRed(image, new WorldPoint(2822, 10320, 0)));
	}

	private boolean isRed(BufferedImage image, WorldPoint tile)
	{
		Rectangle bounds = Perspective.getCanvasTilePoly(client, LocalPoint.fromWorld(client, tile)).getBounds();
		Color color = new Color(image.getRGB((int) bounds.getCenterX(), (int) bounds.getCenterY()));
		// Red means some red and no green or blue at the centre of the tile's polygon bounds.
		return color.getRed() > 0 && color.getGreen() == 0 && color.getBlue() == 0;
	}

	@Test
	void theInfoBoxShowsTheKillCountAndTheLastTaskThatActed()
	{
		client.instanced = true;
		// Run is off, so this tick's acting task is the run toggle, whose name the box then shows.
		tick();
		plugin.setCount(3);
		Overlay infoBox = overlayManager.getOverlays().stream().filter(o -> o instanceof SquireDukeSucellusInfoBox).findFirst().orElseThrow();

		BufferedImage drawn = new BufferedImage(200, 50, BufferedImage.TYPE_INT_RGB);
		infoBox.render(drawn.createGraphics());
		BufferedImage expected = new BufferedImage(200, 50, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = expected.createGraphics();
		graphics.setColor(Color.WHITE);
		int line = graphics.getFontMetrics().getHeight();
		graphics.drawString("Kills: 3", 0, line);
		graphics.drawString("Task: Toggling run", 0, 2 * line);
		// Both images share size, font and colour, so the box must draw pixel for pixel what the
		// expected image holds.
		for (int x = 0; x < 200; x++)
		{
			for (int y = 0; y < 50; y++)
			{
				assertEquals(expected.getRGB(x, y), drawn.getRGB(x, y));
			}
		}
	}

	@Test
	void theGazeAndTheSideAreTracked()
	{
		client.instanced = true;
		plugin.setPrayerRequired(false);
		eventBus.post(new ProjectileSpawned(new Projectile(2436)));
		assertTrue(plugin.isHidden());
		assertFalse(plugin.getSubscriber().isProjectileFlag());
		// with no boss to hide from, the side swapper lets go of the flag
		tick();
		assertFalse(plugin.isHidden());

		// pathing to the boss keeps the last graphics tick current while the graphic plays
		client.instanced = false;
		GraphicsObject gaze = graphic(2443, new WorldPoint(2840, 10340, 0));
		assertEquals(client.getTickCount(), plugin.getSubscriber().getLastGraphicsTick());
		tick();
		tick();
		assertEquals(client.getTickCount(), plugin.getSubscriber().getLastGraphicsTick());
		gaze.setFinished(true);
		tick();
		// Once the graphic has finished, the last graphics tick stays one behind and the graphic
		// is dropped.
		assertEquals(client.getTickCount() - 1, plugin.getSubscriber().getLastGraphicsTick());
		assertNull(plugin.getSubscriber().getGraphicsObject());
	}
}
