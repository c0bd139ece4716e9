// Stand-in of the game client (the client is on no registry): only what the plug-in calls.
package net.runelite.client.config;

/**
 * A plug-in's settings: an interface whose default methods give each item's default.
 */
public interface Config
{
}
