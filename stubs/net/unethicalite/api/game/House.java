// Stand-in of the bot API on the game client (on no registry): only what the plug-in calls.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class House
{
	public static boolean isInside()
	{
		return Static.getClient().insideHouse;
	}
}
