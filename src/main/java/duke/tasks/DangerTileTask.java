package duke.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import java.util.List;

import javax.inject.Inject;

import net.runelite.api.GraphicsObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@TaskDesc(
    name = "Danger Tile Handler",
    priority = Integer.MAX_VALUE
)
public class DangerTileTask extends Task {
    private final SquireDukeSucellus plugin;
    private final SquireDukeSucellusConfig config;

    @Inject
    DangerTileTask(SquireDukeSucellus plugin, SquireDukeSucellusConfig config)
    {
        this.plugin = plugin;
        this.config = config;
    }

    private final int tickDelay = 2;

    @Override
    public boolean run()
    {
        int currentTick = Static.getClient().getTickCount();

        List<SpawnedGraphic> entries = this.plugin.getEntries();
        // no increment: removing the entry at i moves the next one into index i
        for (int i = 0; i < entries.size();)
        {
            SpawnedGraphic entry = entries.get(i);
            if (currentTick >= (entry.getTick() + tickDelay))
            {
                entries.remove(i);
                GraphicsObject obj = entry.getGraphicsObject();

                WorldPoint point = WorldPoint.fromLocal(Static.getClient(), obj.getLocation());

                this.plugin.getPendingTiles().add(point);
            }
            else
            {
                return false;
            }
        }

        return false;
    }
}
