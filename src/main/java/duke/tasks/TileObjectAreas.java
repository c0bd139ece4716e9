/*
 * Derives fixed points and rectangular areas from a tile object's world location, all by constant
 * offsets held in a static array that init fills once. getAnchorPoint, getCornerPoint,
 * getFarWestPoint and getNorthPoint offset the location directly. The other helpers build on
 * those: areas are WorldAreas of a set width and height that start at one of these points.
 */
package duke.tasks;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class TileObjectAreas
{
    private static int[] constants;
    static {
        init();
    }
    public static WorldArea getWestWorldArea(TileObject tileObject)
    {
        return new WorldArea(getCornerPoint(tileObject), constants[2], constants[4]);
    }

    public static WorldPoint getBelowCornerPoint(TileObject tileObject)
    {
        return getCornerPoint(tileObject).dy(constants[6]);
    }

    public static WorldPoint getAnchorPoint(TileObject tileObject)
    {
        return tileObject.getWorldLocation().dx(constants[0]).dy(constants[1]);
    }

    private static void init() {
        // Values are -9, 18, 3, 2, 9, 1, -1, -6, 13, 8 and 4. For an object at (3000, 6000):
        // anchor (2991, 6018), above anchor (2991, 6019), corner (2991, 6009), below corner (2991,
        // 6008), far west (2994, 6000) and north (3000, 6004).
        constants = new int[11];
        constants[0] = -(0x5C ^ 0x55);
        constants[1] = 0x11 ^ 0x03;
        constants[2] = "   ".length();
        constants[3] = "  ".length();
        constants[4] = 0x1A ^ 0x13;
        constants[5] = " ".length();
        constants[6] = -" ".length();
        constants[7] = -(0x4A ^ 0x4C);
        constants[8] = 0xAF ^ 0xA2;
        constants[9] = 0x10 ^ 0x18;
        constants[10] = 0x6C ^ 0x68;
    }

    public static WorldArea getEastWorldArea(TileObject tileObject)
    {
        // Area 13 wide and 8 tall that starts six tiles west of the object.
        return new WorldArea(getFarWestPoint(tileObject), constants[8], constants[9]);
    }

    public static WorldPoint getAboveAnchorPoint(TileObject tileObject)
    {
        return getAnchorPoint(tileObject).dy(constants[5]);
    }

    public static WorldArea getAnchorArea(TileObject tileObject)
    {
        // Area 3 wide and 2 tall whose south-west corner is the anchor point.
        return new WorldArea(getAnchorPoint(tileObject), constants[2], constants[3]);
    }

    public static WorldPoint getCornerPoint(TileObject tileObject)
    {
        return tileObject.getWorldLocation().dx(constants[0]).dy(constants[4]);
    }

    public static WorldPoint getDefaultPoint(TileObject tileObject)
    {
        // Same point as getAnchorPoint.
        return getAnchorPoint(tileObject);
    }

    public static WorldPoint getNorthPoint(TileObject tileObject)
    {
        return tileObject.getWorldLocation().dy(constants[10]);
    }

    public static WorldPoint getFarWestPoint(TileObject tileObject)
    {
        return tileObject.getWorldLocation().dx(constants[7]);
    }
}
