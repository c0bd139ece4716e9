package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

public abstract class BankTask extends Task
{
	@Inject
	protected SquireDukeSucellusConfig config;
	@Inject
	protected Client client;
	@Inject
	protected SquireDukeSucellus duke;

	public boolean run()
	{
		if (!duke.isEnabled())
		{
			return false;
		}
		return execute();
	}

	protected boolean isInBankRegion()
	{
		return isInRegion(config.bank().getRegionId());
	}

	public boolean isInRegion(int regionId)
	{
		return getRegionId() == regionId;
	}

	public int getRegionId()
	{
		WorldPoint playerLocation = client.getLocalPlayer().getWorldLocation();
		LocalPoint playerLocalLocation = client.getLocalPlayer().getLocalLocation();
		return client.isInInstancedRegion() ? WorldPoint.fromLocalInstance(client, playerLocalLocation).getRegionID() : playerLocation.getRegionID();
	}

	protected abstract boolean execute();

	protected BankLoadout getBankLoadout()
	{
		return config.bankLoadout().selected(BankLoadout.class);
	}
}
