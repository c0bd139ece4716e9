// Stand-in of the game client (the client is on no registry): only what the plug-in calls.
package net.runelite.client.ui.overlay;

public enum OverlayLayer
{
	/**
	 * Only one of RuneLite's layers.
	 */
	ABOVE_SCENE
}
