// Stand-in of the game client's API (the client is on no registry): only what the plug-in calls.
package net.runelite.api;

import java.util.Map;

/**
 * A table of the game's data: int keys to int values.
 */
public class EnumComposition
{
	private final Map<Integer, Integer> values;

	public EnumComposition(Map<Integer, Integer> values)
	{
		this.values = values;
	}

	public int[] getKeys()
	{
		return values.keySet().stream().mapToInt(Integer::intValue).toArray();
	}

	public int getIntValue(int key)
	{
		// A missing key gives a fixed -1 here, where RuneLite gives the table's own default.
		return values.getOrDefault(key, -1);
	}
}
