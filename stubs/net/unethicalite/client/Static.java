// Stand-in of the bot API on the game client (on no registry): only what the plug-in calls.
package net.unethicalite.client;

import net.runelite.api.Client;

/**
 * The running client, for code that is not injected.
 */
public class Static
{
	private static Client client;

	public static Client getClient()
	{
		return client;
	}

	public static void setClient(Client client)
	{
		Static.client = client;
	}
}
