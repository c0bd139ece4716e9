package duke.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(
	name = "Walking to the bank",
	priority = Integer.MAX_VALUE,
	blocking = true
)
public class WalkToBankTask extends BankTask
{

	@Override
	protected boolean execute()
	{
		if (duke.isPaused())
		{
			return false;
		}
		if (isInBankRegion())
		{
			return false;
		}

		Movement.walkTo(config.bank().getLocation());
		return true;
	}
}
