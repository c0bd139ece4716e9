/*
 * Holds the shared state for a set of task classes that run a Duke Sucellus fight, from banking
 * and walking to the fight, looting and gathering. Tasks read and change this state through the
 * plugin's getters and setters. This state includes a list of pending world tiles, spawn tiles,
 * anchor and target points, spawned-graphic entries, active prayers and several flags. onStart
 * registers the SucellusTracker on the event bus, resets its state, shows the info box and
 * danger-tile overlay, and sets the flags back to their start values. onStop undoes the
 * registration and overlays but leaves the fields as they are.
 */
package gg.normetro.duke;

import com.google.inject.Inject;
import com.google.inject.Provides;

import duke.tasks.PrayerFlicker;
import duke.tasks.SideSwapper;
import duke.tasks.ThrallTask;
import duke.tasks.PoisonTask;
import duke.tasks.CombineIngredients;
import duke.tasks.DestroySpareIngredients;
import duke.tasks.ItemUseFightTask;
import duke.tasks.WalkToFightTask;
import duke.tasks.CollectArderMushroomTask;
import duke.tasks.DepositArderMushroomTask;
import duke.tasks.ExitArderAreaTask;
import duke.tasks.WalkToArderMushroomTask;
import duke.tasks.CollectMuscaMushroom;
import duke.tasks.DepositMuscaMushroom;
import duke.tasks.ExitMuscaArea;
import duke.tasks.WalkToMuscaMushroom;
import duke.tasks.CollectSaltTask;
import duke.tasks.DepositSaltTask;
import duke.tasks.FinalTask;
import duke.tasks.SucellusTracker;
import duke.tasks.SpawnedGraphic;
import duke.tasks.DangerTileOverlay;
import duke.tasks.DangerTileTask;
import duke.tasks.RunToggleTask;
import duke.tasks.StaminaTask;
import duke.tasks.TestTask;
import duke.tasks.WalkToBankTask;
import duke.tasks.PathToBossTask;
import duke.tasks.WithdrawLoadoutTask;
import duke.tasks.AttackDukeEastTask;
import duke.tasks.AttackDukeWest;
import duke.tasks.DodgeGaze;
import duke.tasks.DrinkBoost;
import duke.tasks.DrinkPrayerTask;
import duke.tasks.EatFoodTask;
import duke.tasks.SpecGearTask;
import duke.tasks.LootingTask;
import duke.tasks.PostKillHandler;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.duke.overlay.SquireDukeSucellusInfoBox;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

@PluginDescriptor(
		name = "Squire Duke Sucellus",
		description = "Squire Duke Sucellus",
		enabledByDefault = false,
		tags = {"duke", "sucellus", "dt2"}
)
public class SquireDukeSucellus extends SquirePlugin
{
	// Always 0: no shown code changes it, so getIndex returns 0.
	int index=0b000000000000000000000000000000;
	boolean enabled;
	@Inject
	private SquireDukeSucellusConfig config;

	// Empties the shared tile list in place, so any holder of the list from getPendingTiles sees
	// it become empty too.
	public void clearPendingTiles() {
		this.pendingTiles.clear();
	}
	boolean waiting;


	// A list, not a set, so adding overlapping areas keeps duplicate points, and each removal call
	// drops only one copy of a point.
	List<WorldPoint> pendingTiles;
	boolean showing;

	boolean ready;

	// Starts true. Unlike most flags, onStart does not reset it, so it keeps its value across
	// restarts.
	boolean hidden = true;

	int count;

	List<WorldPoint> spawnTiles=new ArrayList<>();

	WorldPoint anchor;
	// Starts at world origin (0,0,0) on plane 0 until a task calls setTarget.
	WorldPoint target=new WorldPoint(0,0,0);

	@Inject
	private DangerTileOverlay overlay;

	@Inject
	private SquireDukeSucellusInfoBox infoBox;

	boolean paused;

	private InventorySetup inventorySetup;

	@Provides
	SquireDukeSucellusConfig provideConfig(ConfigManager configManager)
	{
		return configManager.getConfig(SquireDukeSucellusConfig.class);
	}



	// Registers the tracker before resetting it, then adds both overlays. It then puts the flags
	// back to their start values: prayer required on, count 0, not enabled, not ready, not paused,
	// not waiting. The entries list is cleared in place, so a list passed in through setEntries is
	// emptied too.
	protected void onStart()
	{
		eventBus.register(subscriber);
		subscriber.resetState();
		overlayManager.add(infoBox);
		overlayManager.add(overlay);
		// Overrides the field's construction value of false, so every started run begins with
		// prayer required.
		prayerRequired=true;
		count=0;
		enabled=false;
		setReady(false);
		getEntries().clear();
		paused=false;
		waiting=false;
	}

	public void setTarget(WorldPoint point)
	{
		target=point;
	}

	// Appends without checking for duplicates, so adding the same tiles twice leaves two copies.
	public void addTiles(List<WorldPoint> tiles)
	{
		pendingTiles.addAll(tiles);
	}


	// Config changes are received but ignored. Tasks read config values through the injected
	// config when they need them.
	@Subscribe
	public void onConfigChanged(ConfigChanged event)
	{
	}


	public void setInventorySetup(InventorySetup inventorySetup)
	{
		this.inventorySetup = inventorySetup;
	}

	public boolean isPaused()
	{
		return paused;
	}

	@Inject
	private EventBus eventBus;

	@Inject
	private SucellusTracker subscriber;

	@Inject
	private OverlayManager overlayManager;


	// Adds every point of the area, so an area 3 tiles wide and 2 tall adds 6 points.
	public void addArea(WorldArea area)
	{
		pendingTiles.addAll(area.toWorldPointList());
	}

	// Builds a fixed 35-slot array whose binary-literal indices run from 0 to 34 (0b100010), with
	// every slot filled. Adding a task means growing the array size as well as adding a slot. A
	// slot left unset would hand a null class to the caller.
	protected Class<?>[] tasks()
	{

		final Class[] taskClasses=new Class[35];
		taskClasses[0b000000000000000000000000000000]= DangerTileTask.class;
		taskClasses[0b000000000000000000000000000001]= WalkToBankTask.class;
		taskClasses[0b000000000000000000000000000010]= PathToBossTask.class;
		taskClasses[0b000000000000000000000000000011]= WithdrawLoadoutTask.class;
		taskClasses[0b000000000000000000000000000100]= DepositSaltTask.class;
		taskClasses[0b000000000000000000000000000101]= SpecGearTask.class;
		taskClasses[0b000000000000000000000000000110]= PostKillHandler.class;
		taskClasses[0b000000000000000000000000000111]= PrayerFlicker.class;
		taskClasses[0b000000000000000000000000001000]= EatFoodTask.class;
		taskClasses[0b000000000000000000000000001001]= LootingTask.class;
		taskClasses[0b000000000000000000000000001010]= StaminaTask.class;
		taskClasses[0b000000000000000000000000001011]= DrinkBoost.class;
		taskClasses[0b000000000000000000000000001100]= DrinkPrayerTask.class;
		taskClasses[0b000000000000000000000000001101]= RunToggleTask.class;
		taskClasses[0b000000000000000000000000001110]= ThrallTask.class;
		taskClasses[0b000000000000000000000000001111]= DodgeGaze.class;
		taskClasses[0b00000000000000000000000000010000]= SideSwapper.class;
		taskClasses[0b00000000000000000000000000010001]= AttackDukeEastTask.class;
		taskClasses[0b00000000000000000000000000010010]= AttackDukeWest.class;
		taskClasses[0b00000000000000000000000000010011]= ItemUseFightTask.class;
		taskClasses[0b00000000000000000000000000010100]= PoisonTask.class;
		taskClasses[0b00000000000000000000000000010101]= WalkToFightTask.class;
		taskClasses[0b00000000000000000000000000010110]= DestroySpareIngredients.class;
		taskClasses[0b00000000000000000000000000010111]= TestTask.class;
		taskClasses[0b00000000000000000000000000011000]= DepositMuscaMushroom.class;
		taskClasses[0b00000000000000000000000000011001]= CombineIngredients.class;
		taskClasses[0b00000000000000000000000000011010]= WalkToMuscaMushroom.class;
		taskClasses[0b00000000000000000000000000011011]= CollectMuscaMushroom.class;
		taskClasses[0b00000000000000000000000000011100]= ExitMuscaArea.class;
		taskClasses[0b00000000000000000000000000011101]= DepositArderMushroomTask.class;
		taskClasses[0b00000000000000000000000000011110]= WalkToArderMushroomTask.class;
		taskClasses[0b00000000000000000000000000011111]= CollectArderMushroomTask.class;
		taskClasses[0b00000000000000000000000000100000]= ExitArderAreaTask.class;
		taskClasses[0b00000000000000000000000000100001]= CollectSaltTask.class;
		taskClasses[0b00000000000000000000000000100010]= FinalTask.class;


		return taskClasses;



	}


	public void setHidden(boolean hidden)
	{
		this.hidden = hidden;
	}


	public void setSpawnTiles(List<WorldPoint> spawnTiles)
	{
		this.spawnTiles = spawnTiles;
	}



	// The contains check before remove is redundant, because List.remove(Object) already does
	// nothing when the point is absent. Each call removes only the first matching copy.
	public void removeTiles(List<WorldPoint> tiles)
	{
		tiles.forEach(e->{
			if(pendingTiles.contains(e))
			{
				pendingTiles.remove(e);
			}
		});
	}

	public void setAnchor(WorldPoint anchor)
	{
		this.anchor = anchor;
	}

	public void setWaiting(boolean waiting)
	{
		this.waiting = waiting;
	}

	public boolean isWaiting()
	{
		return waiting;
	}


	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}


	public void setReady(boolean ready)
	{
		this.ready = ready;
	}


	public WorldPoint getAnchor()
	{
		return anchor;
	}


	// Works like removeTiles for every point of the area. A point added twice by overlapping areas
	// stays once after one removal.
	public void removeArea(WorldArea area)
	{
		area.toWorldPointList().forEach(e->{
			if(pendingTiles.contains(e))
			{
				pendingTiles.remove(e);
			}
		});
	}


	public void setShowing(boolean showing)
	{
		this.showing = showing;
	}


	public boolean isReady()
	{
		return ready;
	}


	public void setCount(int count)
	{
		this.count = count;
	}

	public int getCount()
	{
		return count;
	}

	public void setPaused(boolean paused)
	{
		this.paused = paused;
	}


	public boolean isHidden()
	{
		return hidden;
	}


	public void addAreas(List<WorldArea> areas)
	{
		areas.forEach(e->{
			pendingTiles.addAll(e.toWorldPointList());
		});
	}

	// Only reverses the event-bus registration and the overlays. Counters, tiles and flags keep
	// their values until the next onStart.
	protected void onStop()
	{
		eventBus.unregister(subscriber);
		overlayManager.remove(infoBox);
		overlayManager.remove(overlay);
	}

	// Replaces the whole tile set in one step: it clears first, then adds each area's points. With
	// an empty list the result is no pending tiles.
	public void setAreas(List<WorldArea> areas)
	{
		pendingTiles.clear();
		areas.forEach(e->{
			pendingTiles.addAll(e.toWorldPointList());
		});


	}

	// Returns the live final set, not a copy, so tasks that change it change the plugin's state.
	public HashSet<Prayer> getActivePrayers()
	{
		return this.activePrayers;
	}

	// Returns the same list that the add and remove methods change, not a copy.
	public List<WorldPoint> getPendingTiles()
	{
		return pendingTiles;
	}

	public int getIndex()
	{
		return index;
	}

	public WorldPoint getTarget()
	{
		return target;
	}

	public SucellusTracker getSubscriber()
	{
		return subscriber;
	}

	public boolean isShowing()
	{
		return showing;
	}

	// Plain increment with no upper bound. setCount or onStart resets it.
	public void increment()
	{
		count++;
	}

	public List<WorldPoint> getSpawnTiles()
	{
		return spawnTiles;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	private final HashSet<Prayer> activePrayers=new HashSet<>();

	// Builds the mutable lists before injection, so the tile helpers and getEntries work even
	// before onStart runs.
	public SquireDukeSucellus()
	{

		showing=false;
		anchor=new WorldPoint(0,0,0);
		pendingTiles=new ArrayList<WorldPoint>();
		enabled=false;
		entries=new ArrayList<>();

	}
	// Declared false, but onStart always sets it to true.
	boolean prayerRequired=false;



	public InventorySetup getInventorySetup()
	{
		return inventorySetup;
	}

	public List<SpawnedGraphic> getEntries()
	{
		return entries;
	}

	public void setEntries(List<SpawnedGraphic> entries)
	{
		this.entries = entries;
	}


	// Replaced wholesale by setEntries, and cleared in place by onStart.
	private List<SpawnedGraphic> entries;


	public boolean isPrayerRequired()
	{
		return prayerRequired;
	}


	public void setPrayerRequired(boolean prayerRequired)
	{
		this.prayerRequired = prayerRequired;
	}
}
