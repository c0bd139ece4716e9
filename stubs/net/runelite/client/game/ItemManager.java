// Stand-in of the game client (the client is on no registry): only what the plug-in calls.
package net.runelite.client.game;

/**
 * The client's item data; the plug-in holds one and calls nothing on it.
 */
public class ItemManager
{
}
