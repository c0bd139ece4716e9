// The example: plays the game client's launcher and server (stand-ins, see README), and no more.
package example;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.duke.SquireDukeSucellus;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.GraphicsObject;
import net.runelite.api.NPC;
import net.runelite.api.Perspective;
import net.runelite.api.Player;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

public class HostLauncher
{
	/**
	 * The client's own injector over the given game state.
	 */
	public static Injector host(Client client)
	{
		Static.setClient(client);
		return Guice.createInjector(binder -> binder.bind(Client.class).toInstance(client));
	}

	/**
	 * One game tick: the tick count moves on and GameTick is posted.
	 */
	public static void tick(Client client, EventBus eventBus)
	{
		// The tick count is raised and GameTick posted by hand here, where the client's own game
		// loop does both in RuneLite.
		client.tickCount++;
		eventBus.post(new GameTick());
	}

	/**
	 * Draws every overlay the client holds onto a picture of the scene seen from above.
	 */
	public static BufferedImage draw(OverlayManager overlayManager)
	{
		int size = Perspective.SCENE_SIZE * Perspective.TILE_SIZE;
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		for (Overlay overlay : overlayManager.getOverlays())
		{
			// Each overlay draws onto a blank top-down image here, where RuneLite renders overlays
			// over the game canvas every frame.
			overlay.render((Graphics2D) graphics.create());
		}
		graphics.dispose();
		return image;
	}

	public static void main(String[] args) throws Exception
	{
		Client client = new Client();
		client.baseX = 2800;
		client.baseY = 10300;
		client.instanced = true;
		client.localPlayer = new Player("Squire", new WorldPoint(2846, 10335, 0));
		Injector injector = host(client);
		EventBus eventBus = injector.getInstance(EventBus.class);
		PluginManager pluginManager = injector.getInstance(PluginManager.class);

		SquireDukeSucellus plugin = new SquireDukeSucellus();
		pluginManager.startPlugin(plugin);

		NPC boss = new NPC(12199, "Npc", new WorldPoint(2843, 10345, 0), 5);
		client.npcs.add(boss);
		eventBus.post(new NpcSpawned(boss));
		WorldPoint gasTile = new WorldPoint(2850, 10338, 0);
		eventBus.post(new GraphicsObjectCreated(new GraphicsObject(1447, LocalPoint.fromWorld(client, gasTile))));

		for (int i = 0; i < 4; i++)
		{
			tick(client, eventBus);
			System.out.println("tick " + client.getTickCount() + ": actions " + client.actions
				+ ", last task: " + plugin.getLastTaskName());
			System.out.println("  pending tiles (" + plugin.getPendingTiles().size() + "): " + plugin.getPendingTiles());
			client.actions.clear();
		}

		File png = new File("target/overlays.png");
		png.getParentFile().mkdirs();
		ImageIO.write(draw(injector.getInstance(OverlayManager.class)), "png", png);
		System.out.println("overlays drawn to " + png.getPath());

		pluginManager.stopPlugin(plugin);
		System.out.println("stopped; overlays left: " + injector.getInstance(OverlayManager.class).getOverlays().size());
	}
}
