/*
 * Drives a SquirePlugin subclass through two ticks and records each task's run in a shared list,
 * checking the order of equal priorities, a task that acts without blocking, and a stop issued
 * from inside a tick.
 */
package gg.normetro.client.plugins;

import com.google.inject.Inject;

import example.HostLauncher;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class SquirePluginTest
{
	/**
	 * Static so the injector-built tasks and the test append to the same list.
	 */
	static final List<String> ran = new ArrayList<>();

	public static class LoopPlugin extends SquirePlugin
	{
		@Override
		protected void onStart()
		{
		}

		@Override
		protected void onStop()
		{
			ran.add("stopped");
		}

		@Override
		protected Class<?>[] tasks()
		{
			// Sorted by priority with a stable sort this becomes First, Second, First, Stopper,
			// Low.
			return new Class<?>[]{Low.class, First.class, Second.class, Stopper.class, First.class};
		}
	}

	@TaskDesc(name = "low", priority = 1)
	static class Low extends Task
	{
		@Override
		public boolean run()
		{
			ran.add("low");
			return false;
		}
	}

	@TaskDesc(name = "first", priority = 5)
	static class First extends Task
	{
		@Override
		public boolean run()
		{
			ran.add("first");
			return true;
		}
	}

	@TaskDesc(name = "second", priority = 5)
	static class Second extends Task
	{
		@Override
		public boolean run()
		{
			ran.add("second");
			return false;
		}
	}

	@TaskDesc(name = "stopper", priority = 3)
	static class Stopper extends Task
	{
		@Inject
		LoopPlugin plugin;

		@Override
		public boolean run()
		{
			ran.add("stopper");
			// Returns false, so it is the stop, not blocking, that ends the tick.
			plugin.forceStop();
			return false;
		}
	}

	@Test
	void equalPrioritiesKeepTheirOrderAndAForcedStopEndsTheTick() throws Exception
	{
		Client client = new Client();
		var host = HostLauncher.host(client);
		EventBus eventBus = host.getInstance(EventBus.class);
		host.getInstance(PluginManager.class).startPlugin(new LoopPlugin());

		HostLauncher.tick(client, eventBus);
		HostLauncher.tick(client, eventBus);
		// Tick one runs both Firsts and Second, then Stopper, whose stop adds "stopped" and keeps
		// Low from running; tick two adds nothing because the plugin is stopped.
		assertEquals(List.of("first", "second", "first", "stopper", "stopped"), ran);
	}
}
