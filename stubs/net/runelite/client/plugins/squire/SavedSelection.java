// Stand-in of the game client's loadout plug-ins (on no registry): only what the plug-in calls.
package net.runelite.client.plugins.squire;

import net.unethicalite.client.Static;

/**
 * A setting that names one of the client's saved loadouts or setups.
 */
public class SavedSelection
{
	private final String selected;

	public SavedSelection(String selected)
	{
		this.selected = selected;
	}

	public String getSelected()
	{
		return selected;
	}

	// the saved item of that name and type, or null
	public <T> T selected(Class<T> type)
	{
		Object saved = Static.getClient().saved.get(selected);
		return type.isInstance(saved) ? type.cast(saved) : null;
	}
}
