// Stand-in of the bot API on the game client (on no registry): only what the plug-in calls.
package net.unethicalite.api.widgets;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class Dialog
{
	public static boolean isOpen()
	{
		return Static.getClient().dialogName != null;
	}

	public static String getName()
	{
		return Static.getClient().dialogName;
	}

	public static boolean isViewingOptions()
	{
		return isOpen() && !Static.getClient().dialogOptions.isEmpty();
	}

	public static void chooseOption(int index)
	{
		choose("option " + index);
	}

	public static void chooseOption(String option)
	{
		choose("option '" + option + "'");
	}

	private static void choose(String option)
	{
		Client client = Static.getClient();
		client.act("choose " + option);
		// The dialog closes at once here; in the game it changes only on a later tick, and may
		// open another dialog.
		client.dialogName = null;
		client.dialogOptions.clear();
	}
}
