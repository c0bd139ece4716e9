// Stand-in of the game client's API (the client is on no registry): only what the plug-in calls.
package net.runelite.api;

import net.unethicalite.client.Static;

public class Item extends Interactable
{
	private final int quantity;

	public Item(int id, String name, int quantity, String... actions)
	{
		super(id, name, actions);
		this.quantity = quantity;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public void useOn(Interactable target)
	{
		// Only logs the use; nothing is sent to the game.
		Static.getClient().act("use " + this + " on " + target);
	}
}
