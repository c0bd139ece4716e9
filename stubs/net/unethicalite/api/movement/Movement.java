// Stand-in of the bot API on the game client (on no registry): only what the plug-in calls.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/**
 * Walking is logged, not carried out: the player stays where the host put it.
 */
public class Movement
{
	public static boolean isRunEnabled()
	{
		return Static.getClient().runEnabled;
	}

	public static int getRunEnergy()
	{
		return Static.getClient().runEnergy;
	}

	public static boolean isStaminaBoosted()
	{
		return Static.getClient().staminaBoosted;
	}

	public static void toggleRun()
	{
		Client client = Static.getClient();
		// Run flips at once here; the real call clicks the run orb, and the game updates run only
		// later.
		client.runEnabled = !client.runEnabled;
		client.act("toggle run");
	}

	public static void walkTo(WorldPoint destination)
	{
		Static.getClient().act("walk to " + destination);
	}

	public static void setDestination(WorldPoint destination)
	{
		Static.getClient().act("destination " + destination);
	}
}
