/*
 * Declares the boss plugin's user settings: where to restock, which saved loadout and equipment
 * setup to use, count and point thresholds, and on/off switches. Each default answers until a
 * value is stored under the same key in the group. The tests read these defaults back and change
 * settings by key through PluginHost.set, so a renamed key or group silently stops those writes
 * from reaching the plugin.
 */
package gg.normetro.duke;

import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.SavedSelection;

/**
 * Must equal the group name PluginHost.set writes under.
 */
@ConfigGroup("squiredukesucellus")
public interface SquireDukeSucellusConfig extends Config
{
	enum BankLocation
	{
		// the bank on the way to the boss, inside PathToBossTask's bank area
		NEAR_BOSS(new WorldPoint(2859, 3936, 0));

		private final WorldPoint location;

		BankLocation(WorldPoint location)
		{
			this.location = location;
		}

		public WorldPoint getLocation()
		{
			return location;
		}

		/**
		 * Derived from the stored point, so it always agrees with getLocation's region.
		 */
		public int getRegionId()
		{
			return location.getRegionID();
		}
	}

	@ConfigItem(keyName = "bank", name = "Bank", description = "The bank to restock at")
	default BankLocation bank()
	{
		return BankLocation.NEAR_BOSS;
	}

	@ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "The saved loadout to withdraw")
	default SavedSelection bankLoadout()
	{
		// A selection holding null means nothing is chosen; getSelected then returns null, and
		// banking in the bank logs an error until a loadout is set.
		return new SavedSelection(null);
	}

	@ConfigItem(keyName = "specGear", name = "Spec gear", description = "The saved equipment setup to use the special attack in")
	default SavedSelection specGear()
	{
		return new SavedSelection(null);
	}

	@ConfigItem(keyName = "prayDoses", name = "Prayer doses", description = "Restock when fewer prayer doses are left after a kill")
	default int prayDoses()
	{
		return 8;
	}

	@ConfigItem(keyName = "food", name = "Food", description = "Restock when fewer pieces of food are left after a kill")
	default int food()
	{
		return 4;
	}

	/**
	 * Inclusive: with the default 50, hit points of 50 trigger banking when there is no food,
	 * while 51 do not.
	 */
	@ConfigItem(keyName = "eatAt", name = "Eat at", description = "Eat at or below these hit points")
	default int eatAt()
	{
		return 50;
	}

	/**
	 * Also inclusive, so the default drinks at 20 points.
	 */
	@ConfigItem(keyName = "drinkPrayerAt", name = "Drink prayer at", description = "Drink a prayer dose at or below these prayer points")
	default int drinkPrayerAt()
	{
		return 20;
	}

	@ConfigItem(keyName = "safeDodge", name = "Safe dodge", description = "Dodge the gaze early rather than on its last tick")
	default boolean safeDodge()
	{
		return true;
	}

	@ConfigItem(keyName = "lightbearer", name = "Lightbearer", description = "Use the lightbearer between kills")
	default boolean lightbearer()
	{
		return false;
	}

	@ConfigItem(keyName = "lowHpSpec", name = "Low HP spec", description = "Only use the special attack once the boss is low")
	default boolean lowHpSpec()
	{
		return false;
	}
}
