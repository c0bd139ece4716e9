// Stand-in of the bot API on the game client (on no registry): only what the plug-in calls.
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class Bank
{
	public static boolean isOpen()
	{
		return Static.getClient().bankOpen;
	}
}
