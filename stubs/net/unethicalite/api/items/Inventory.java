// Stand-in of the bot API on the game client (on no registry): only what the plug-in calls.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

/**
 * The inventory's 28 slots, one item a slot.
 */
public class Inventory
{
	private static final int SLOTS = 28;

	public static List<Item> getAll(Predicate<Item> filter)
	{
		return Static.getClient().inventory.stream().filter(filter).collect(Collectors.toList());
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return getAll(filter).stream().findFirst().orElse(null);
	}

	public static Item getFirst(String... names)
	{
		return getFirst(i -> Arrays.asList(names).contains(i.getName()));
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(i -> Arrays.stream(ids).anyMatch(id -> id == i.getId()));
	}

	// with stacks, the quantities added up; else the slots
	public static int getCount(boolean stacks, Predicate<Item> filter)
	{
		return getAll(filter).stream().mapToInt(i -> stacks ? i.getQuantity() : 1).sum();
	}

	public static int getCount(Predicate<Item> filter)
	{
		return getCount(false, filter);
	}

	public static int getCount(String... names)
	{
		return getCount(i -> Arrays.asList(names).contains(i.getName()));
	}

	public static boolean contains(String... names)
	{
		return getFirst(names) != null;
	}

	public static int getFreeSlots()
	{
		return SLOTS - Static.getClient().inventory.size();
	}

	public static boolean isFull()
	{
		return getFreeSlots() == 0;
	}
}
