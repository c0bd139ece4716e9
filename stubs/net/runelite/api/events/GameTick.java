// Stand-in of the game client's API (the client is on no registry): only what the plug-in calls.
package net.runelite.api.events;

/**
 * Posted once a game tick, after the tick count has moved on.
 */
public class GameTick
{
}
