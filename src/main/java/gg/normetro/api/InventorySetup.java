package gg.normetro.api;

/**
 * An inventory setup that a plug-in keeps.
 */
public interface InventorySetup
{
}
