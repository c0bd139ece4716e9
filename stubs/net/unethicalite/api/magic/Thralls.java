// Stand-in of the bot API on the game client (on no registry): only what the plug-in calls.
package net.unethicalite.api.magic;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class Thralls
{
	public static boolean canUse()
	{
		return Static.getClient().thrallReady;
	}

	public static boolean useBestThrall()
	{
		Client client = Static.getClient();
		if (!client.thrallReady)
		{
			return false;
		}
		client.thrallReady = false;
		client.act("summon thrall");
		return true;
	}
}
