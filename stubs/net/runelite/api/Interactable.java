// Stand-in of the game client's API (the client is on no registry): only what the plug-in calls.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.unethicalite.client.Static;

/**
 * What the player can act on: an id, a name and the actions of its menu. Each interaction goes to the client's action log.
 */
public abstract class Interactable
{
	private final int id;
	private final String name;
	private final List<String> actions;

	protected Interactable(int id, String name, String... actions)
	{
		this.id = id;
		this.name = name;
		this.actions = Arrays.asList(actions);
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public boolean hasAction(String... names)
	{
		return Arrays.stream(names).anyMatch(actions::contains);
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return actions.stream().anyMatch(filter);
	}

	public void interact(String... action)
	{
		// Only logs the action to the client, where Unethicalite's interact sends a menu action to
		// the game.
		Static.getClient().act("interact " + this + " " + Arrays.toString(action));
	}

	@Override
	public String toString()
	{
		return getClass().getSimpleName() + " " + id + " '" + name + "'";
	}
}
