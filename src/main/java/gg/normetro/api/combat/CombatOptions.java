/*
 * Reads the special attack state from two player variables: the energy is divided down to whole
 * percent (755 reads as 75), and the attack counts as on only when its variable is exactly 1.
 */
package gg.normetro.api.combat;

import net.unethicalite.client.Static;

public final class CombatOptions
{
	// player variables: the special attack energy in tenths of a percent, and whether it is switched on
	private static final int SPECIAL_ATTACK_ENERGY = 300;
	private static final int SPECIAL_ATTACK_ENABLED = 301;

	private CombatOptions()
	{
	}

	public static int getSpecialAttackEnergy()
	{
		return Static.getClient().getVarpValue(SPECIAL_ATTACK_ENERGY) / 10;
	}

	public static boolean isSpecialAttackActivated()
	{
		return Static.getClient().getVarpValue(SPECIAL_ATTACK_ENABLED) == 1;
	}
}
