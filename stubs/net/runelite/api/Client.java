// Stand-in of the game client's API (the client is on no registry): only what the plug-in calls.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.unethicalite.api.account.AccountType;

/**
 * The game client with its server: one in-memory game state, set by the host (the example or a test),
 * and the log of every action the plug-in sent.
 */
public class Client
{
	public int tickCount;
	public boolean instanced;
	public boolean insideHouse;
	// the south-west corner of the loaded scene, and its plane
	public int baseX;
	public int baseY;
	public int plane;
	public Player localPlayer;
	public final List<NPC> npcs = new ArrayList<>();
	public final List<TileObject> tileObjects = new ArrayList<>();
	public final List<TileItem> tileItems = new ArrayList<>();
	public final List<Item> inventory = new ArrayList<>();
	public final List<Item> bank = new ArrayList<>();
	public boolean bankOpen;
	public final Map<EquipmentInventorySlot, Integer> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	public final Map<Integer, Integer> varbits = new HashMap<>();
	public final Map<Integer, Integer> varps = new HashMap<>();
	public final Map<Integer, EnumComposition> enums = new HashMap<>();
	public int hitpoints = 99;
	public int prayerPoints = 99;
	public final Set<Prayer> activePrayers = EnumSet.noneOf(Prayer.class);
	public int runEnergy = 100;
	public boolean runEnabled;
	public boolean staminaBoosted;
	public boolean thrallReady;
	// the name shown in an open dialog (null when none is open) and its options
	public String dialogName;
	public final List<String> dialogOptions = new ArrayList<>();
	public AccountType accountType = AccountType.NORMAL;
	// the client's saved bank loadouts and equipment setups, by name
	public final Map<String, Object> saved = new HashMap<>();
	public final List<String> actions = new ArrayList<>();

	public void act(String action)
	{
		actions.add(action);
	}

	public int getTickCount()
	{
		return tickCount;
	}

	public boolean isInInstancedRegion()
	{
		// A plain flag set by the host here, where RuneLite works it out from the loaded scene.
		return instanced;
	}

	public Player getLocalPlayer()
	{
		return localPlayer;
	}

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	public int getVarpValue(int varp)
	{
		return varps.getOrDefault(varp, 0);
	}

	public EnumComposition getEnum(int id)
	{
		// An id not put into enums gives null in this stub, where RuneLite loads the table from
		// the game cache.
		return enums.get(id);
	}
}
