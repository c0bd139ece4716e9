// Stand-in of the bot API on the game client (on no registry): only what the plug-in calls.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class Combat
{
	private static final int SPECIAL_ATTACK_ENABLED = 301;

	public static int getCurrentHealth()
	{
		return Static.getClient().hitpoints;
	}

	// the stand-in keeps no boosted levels, so there is never a boost to top up
	public static boolean drinkBoostingPotion(int below)
	{
		return false;
	}

	public static void toggleSpec()
	{
		Client client = Static.getClient();
		// Sets the varp at once and logs the step; the real call clicks the special attack orb,
		// and the game changes the varp only on a later tick.
		client.varps.put(SPECIAL_ATTACK_ENABLED, client.getVarpValue(SPECIAL_ATTACK_ENABLED) == 1 ? 0 : 1);
		client.act("toggle spec");
	}
}
