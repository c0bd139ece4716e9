/*
 * Base for the plugin tests: before each test it routes standard error into a buffer, sets the
 * client's scene base and the player's tile, builds the host injector and starts a fresh plugin,
 * so every test begins with the plugin running. Helpers move the player, advance one tick, write a
 * setting under the plugin's config group and search the client's recorded actions by prefix.
 */
package gg.normetro.duke;

import com.google.inject.Injector;

import example.HostLauncher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the plug-in in the stand-in host, as the example does, over a scene near the boss; not in an instance.
 */
public abstract class PluginHost
{
	protected final Client client = new Client();
	protected EventBus eventBus;
	protected PluginManager pluginManager;
	protected OverlayManager overlayManager;
	protected ConfigManager configManager;
	protected SquireDukeSucellus plugin;
	private final ByteArrayOutputStream errors = new ByteArrayOutputStream();
	private PrintStream stderr;

	@BeforeEach
	void startPlugin() throws Exception
	{
		// Kept so the buffer is swapped back out after each test and later output prints normally.
		stderr = System.err;
		// Autoflush makes each logged line readable from errors() at once.
		System.setErr(new PrintStream(errors, true));
		client.baseX = 2800;
		client.baseY = 10300;
		standAt(2846, 10335);
		Injector host = HostLauncher.host(client);
		eventBus = host.getInstance(EventBus.class);
		pluginManager = host.getInstance(PluginManager.class);
		overlayManager = host.getInstance(OverlayManager.class);
		configManager = host.getInstance(ConfigManager.class);
		plugin = new SquireDukeSucellus();
		pluginManager.startPlugin(plugin);
	}

	@AfterEach
	void restoreErr()
	{
		System.setErr(stderr);
	}

	protected void standAt(int x, int y)
	{
		// Replaces the player rather than moving it.
		client.localPlayer = new Player("Squire", new WorldPoint(x, y, 0));
	}

	protected void tick()
	{
		HostLauncher.tick(client, eventBus);
	}

	protected void set(String key, Object value)
	{
		configManager.setConfiguration("squiredukesucellus", key, value);
	}

	protected boolean acted(String action)
	{
		// A prefix match, so "walk to" matches any destination.
		return client.actions.stream().anyMatch(a -> a.startsWith(action));
	}

	protected String errors()
	{
		return errors.toString();
	}
}
