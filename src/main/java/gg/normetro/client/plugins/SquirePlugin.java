/*
 * Runs a subclass's tasks on every game tick. startUp builds each task class through the injector,
 * sorts the tasks by their TaskDesc priority, highest first, and marks the plugin running.
 * onGameTick walks that list, records the name of each task that acts and returns at the first
 * blocking one that acts. shutDown clears the flag and swaps in an empty list before the
 * subclass's onStop, and forceStop reaches shutDown through the plugin manager, so a task can end
 * the plugin partway through a tick. A task class without TaskDesc makes describe return null,
 * which throws during the sort.
 */
package gg.normetro.client.plugins;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginManager;

/**
 * A plug-in run as a list of tasks: on every game tick the tasks run by priority, highest first,
 * until a blocking task acts.
 */
public abstract class SquirePlugin extends Plugin
{
	@Inject
	private PluginManager pluginManager;

	private List<Task> tasks = new ArrayList<>();

	private boolean running;

	private String lastTaskName;

	protected abstract void onStart();

	protected abstract void onStop();

	protected abstract Class<?>[] tasks();

	@Override
	protected void startUp()
	{
		onStart();
		List<Task> created = new ArrayList<>();
		for (Class<?> taskClass : tasks())
		{
			created.add((Task) injector.getInstance(taskClass));
		}
		// a stable sort: tasks of equal priority keep the order of tasks()
		created.sort(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed());
		// The field only ever holds a finished, sorted list.
		tasks = created;
		// Cleared so a restart does not report a task from the previous run.
		lastTaskName = null;
		running = true;
	}

	@Override
	protected void shutDown()
	{
		// Cleared first because onGameTick checks it before every task: a task that stops the
		// plugin keeps the remaining tasks of that tick from running, as SquirePluginTest shows
		// with its stopper.
		running = false;
		// A new list is assigned rather than the old one cleared, so a tick still iterating the
		// old list is not disturbed.
		tasks = new ArrayList<>();
		onStop();
	}

	/**
	 * Stops the plug-in as its user would, through the client.
	 */
	public void forceStop()
	{
		try
		{
			pluginManager.stopPlugin(this);
		}
		catch (Exception e)
		{
			Log.error("Could not stop the plugin: " + e);
		}
	}

	@Subscribe
	public void onGameTick(GameTick event)
	{
		for (Task task : tasks)
		{
			// Checked per task, not once per tick, because a task can stop the plugin during the
			// loop.
			if (!running)
			{
				return;
			}
			TaskDesc desc = describe(task);
			try
			{
				if (task.run())
				{
					// Recorded even when the task has just stopped the plugin, which is how
					// FinalTask's name is still reported.
					lastTaskName = desc.name();
					if (desc.blocking())
					{
						return;
					}
				}
			}
			catch (Exception e)
			{
				// A failing task is logged with its name and counts as not acting, and the loop
				// goes on to the tasks below it.
				Log.error("Task " + desc.name() + " failed: " + e);
			}
		}
	}

	public String getLastTaskName()
	{
		return lastTaskName;
	}

	private static TaskDesc describe(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
