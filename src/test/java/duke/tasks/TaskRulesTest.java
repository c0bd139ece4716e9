/*
 * Checks the tasks' gates and area helpers without a fight. Each gate check runs a task once with
 * a single extra object in the scene whose name lookup is recorded, so a task that searched the
 * scene is caught. Counts are written straight onto the plugin's tracker to open and close each
 * gate. The geometry checks hang every area and point off one fixed object and test which side of
 * an area's edge each point falls on.
 */
package duke.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.duke.PluginHost;

import java.util.List;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The rules of the string-gated tasks that rest on no hidden string: their count gates and their geometry.
 */
class TaskRulesTest extends PluginHost
{
	/**
	 * All geometry checks are measured from this object.
	 */
	private final TileObject object = new TileObject(1, "Object", new WorldPoint(2840, 10320, 0));

	// whether the task, run once, went on to look at the objects around
	private boolean looksAround(Task task)
	{
		// An array so the anonymous subclass below can set it from inside getName.
		boolean[] asked = {false};
		client.tileObjects.add(new TileObject(1, "Object", new WorldPoint(2846, 10336, 0))
		{
			@Override
			public String getName()
			{
				asked[0] = true;
				return super.getName();
			}
		});
		task.run();
		// Cleared so each call adds exactly one object to an empty scene.
		client.tileObjects.clear();
		return asked[0];
	}

	private static boolean in(WorldArea area, WorldPoint point)
	{
		return area.contains(() -> point);
	}

	@Test
	void eachTaskLooksNoFurtherOnceItsCountsSaySo()
	{
		SucellusTracker counts = plugin.getSubscriber();
		// With every count at zero the collecting tasks search the scene, while the fight and
		// poison tasks do not.
		assertTrue(looksAround(new CollectMuscaMushroom(plugin)));
		assertTrue(looksAround(new WalkToArderMushroomTask(plugin)));
		assertTrue(looksAround(new CollectSaltTask(plugin)));
		assertFalse(looksAround(new ItemUseFightTask(plugin)));
		assertFalse(looksAround(new PoisonTask(plugin)));

		// One of each ingredient is enough to stop collecting, and two poisons let the fight task
		// search.
		counts.muscaMushroomCount = 1;
		counts.arderMushroomCount = 1;
		counts.saltCount = 1;
		counts.poisonCount = 2;
		assertFalse(looksAround(new CollectMuscaMushroom(plugin)));
		assertFalse(looksAround(new WalkToArderMushroomTask(plugin)));
		assertFalse(looksAround(new CollectSaltTask(plugin)));
		assertTrue(looksAround(new ItemUseFightTask(plugin)));

		// poison waits for two of each ingredient, and for fewer than two of its own
		counts.muscaMushroomCount = 2;
		counts.arderMushroomCount = 2;
		counts.poisonCount = 0;
		assertFalse(looksAround(new PoisonTask(plugin)));
		// Salt reaching two makes all three ingredients two with no poison yet, so the poison task
		// searches.
		counts.saltCount = 2;
		assertTrue(looksAround(new PoisonTask(plugin)));
		counts.poisonCount = 2;
		assertFalse(looksAround(new PoisonTask(plugin)));
	}

	@Test
	void theFightsDestinationsLieInTheFightAreaAndTellTheSide()
	{
		// Every fight destination must lie inside the west area; the east point sits on its east
		// column and top row, since one tile further either way is outside.
		WorldArea fight = FightUtil.getWestArea(object);
		WorldPoint west = FightUtil.getNearWestPoint(object);
		WorldPoint east = FightUtil.getEastShiftedPointNear(object);
		assertTrue(in(fight, west) && in(fight, east) && in(fight, FightUtil.getEastShiftedPoint(object)));
		assertFalse(in(fight, west.dx(-2)) || in(fight, east.dx(1)) || in(fight, east.dy(1)));

		// From the west destination the object is far east, and from the east destination far
		// west.
		standAt(west.x(), west.y());
		assertTrue(FightUtil.isObjectFarEast(object));
		assertFalse(FightUtil.isObjectFarWest(object));
		standAt(east.x(), east.y());
		assertTrue(FightUtil.isObjectFarWest(object));
		assertFalse(FightUtil.isObjectFarEast(object));
		// within two tiles of the object the player is on neither side
		standAt(object.getWorldX() - 2, west.y());
		assertFalse(FightUtil.isObjectFarEast(object));
		standAt(object.getWorldX() + 2, west.y());
		assertFalse(FightUtil.isObjectFarWest(object));
	}

	@Test
	void theArderRouteEndsWhereTheNextTaskWaits()
	{
		// WalkToArderMushroomTask goes below the west area, then above the anchor, into the area the collecting waits in
		WorldArea anchor = TileObjectAreas.getAnchorArea(object);
		assertTrue(in(anchor, TileObjectAreas.getAboveAnchorPoint(object)));
		assertTrue(in(anchor, TileObjectAreas.getDefaultPoint(object)));
		// The below-corner point lies one row under the west area's bottom edge.
		WorldPoint below = TileObjectAreas.getBelowCornerPoint(object);
		assertFalse(in(TileObjectAreas.getWestWorldArea(object), below));
		assertTrue(in(TileObjectAreas.getWestWorldArea(object), below.dy(1)));
		// ExitArderAreaTask ends in the east area that DepositArderMushroomTask waits in
		assertTrue(in(TileObjectAreas.getEastWorldArea(object), TileObjectAreas.getNorthPoint(object)));
		// The far west point is exactly six tiles west of the object.
		assertEquals(object.getWorldLocation().dx(-6), TileObjectAreas.getFarWestPoint(object));
	}

	@Test
	void theMuscaRouteEndsWhereTheNextTaskWaits()
	{
		WorldArea base = TileObjectLocations.getBaseArea(object);
		assertTrue(in(base, TileObjectLocations.getNorthEastPoint(object)));
		assertTrue(in(base, TileObjectLocations.getEastPoint(object)));
		// The south-east point lies one row under the corner area.
		assertFalse(in(TileObjectLocations.getCornerArea(object), TileObjectLocations.getSouthEastPoint(object)));
		assertTrue(in(TileObjectLocations.getCornerArea(object), TileObjectLocations.getSouthEastPoint(object).dy(1)));
		// ExitMuscaArea and PostKillHandler end in the west area that DepositMuscaMushroom waits in
		WorldArea west = TileObjectLocations.getWestArea(object);
		assertTrue(in(west, TileObjectLocations.getNorthPoint(object)));
		assertTrue(in(west, TileObjectLocations.getWestPoint(object)));
	}
}
