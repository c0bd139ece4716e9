// Stand-in of the bot API on the game client (on no registry): only what the plug-in calls.
package net.unethicalite.api.account;

import net.unethicalite.client.Static;

public class LocalPlayer
{
	public static AccountType getAccountType()
	{
		return Static.getClient().accountType;
	}
}
