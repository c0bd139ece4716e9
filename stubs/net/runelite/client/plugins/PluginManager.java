// Stand-in of the game client (the client is on no registry): only what the plug-in calls.
package net.runelite.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Singleton;

import net.runelite.client.eventbus.EventBus;

/**
 * Starts a plug-in as the client does when its user turns it on: an injector of its own under the client's,
 * with the plug-in bound and installed as a module, then startUp and the EventBus; stopping undoes both.
 */
@Singleton
public class PluginManager
{
	@Inject
	private Injector injector;

	@Inject
	private EventBus eventBus;

	@SuppressWarnings("unchecked")
	public void startPlugin(Plugin plugin) throws Exception
	{
		// Made at each start here, where RuneLite makes a plug-in's child injector once, when it
		// loads the plug-in.
		plugin.injector = injector.createChildInjector(binder ->
		{
			binder.bind((Class<Plugin>) plugin.getClass()).toInstance(plugin);
			binder.install(plugin);
		});
		plugin.startUp();
		eventBus.register(plugin);
	}

	public void stopPlugin(Plugin plugin) throws Exception
	{
		eventBus.unregister(plugin);
		plugin.shutDown();
	}
}
