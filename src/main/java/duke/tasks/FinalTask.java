/*
 * Does nothing until the plugin reports it is ready, then stops the plugin through the client and
 * reports acting; its lowest priority sorts it last in each tick.
 */
package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;

@TaskDesc(
	name = "Finishing",
	priority = Integer.MIN_VALUE
)
public class FinalTask extends Task
{
	private final SquireDukeSucellus plugin;

	@Inject
	public FinalTask(SquireDukeSucellus plugin)
	{
		this.plugin = plugin;
	}

	@Override
	public boolean run()
	{
		if (!plugin.isReady())
		{
			return false;
		}
		plugin.forceStop();
		return true;
	}
}
