// Stand-in of the bot API on the game client (on no registry): only what the plug-in calls.
package net.unethicalite.api.account;

public enum AccountType
{
	NORMAL, IRONMAN, GROUP_IRONMAN;

	public boolean isIronman()
	{
		return this == IRONMAN;
	}

	public boolean isGroupIronman()
	{
		return this == GROUP_IRONMAN;
	}
}
