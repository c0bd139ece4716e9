/*
 * Pairs a graphics object with the game tick on which SucellusTracker saw it spawn; the tracker
 * adds one to the plugin's entries for each delayed-danger graphic.
 */
package duke.tasks;

import net.runelite.api.GraphicsObject;

public class SpawnedGraphic
{
    private int tick;
    private GraphicsObject graphicsObject;

    public int getTick()
    {
        return tick;
    }

    public SpawnedGraphic(int tick, GraphicsObject graphicsObject)
    {
        this.tick = tick;
        this.graphicsObject = graphicsObject;
    }

    public GraphicsObject getGraphicsObject()
    {
        return graphicsObject;
    }
}
