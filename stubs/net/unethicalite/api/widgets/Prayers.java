// Stand-in of the bot API on the game client (on no registry): only what the plug-in calls.
package net.unethicalite.api.widgets;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public class Prayers
{
	public static int getPoints()
	{
		return Static.getClient().prayerPoints;
	}

	public static void disableAll()
	{
		Client client = Static.getClient();
		client.activePrayers.clear();
		client.act("disable all prayers");
	}

	// a flick turns the given prayers off and on again within the tick: they stay active
	public static void flick(List<Prayer> prayers)
	{
		Client client = Static.getClient();
		client.activePrayers.clear();
		client.activePrayers.addAll(prayers);
		client.act("flick " + prayers);
	}
}
