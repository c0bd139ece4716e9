/*
 * Base for plugin steps; sleep pauses the calling thread and re-sets its interrupt flag if
 * interrupted early.
 */
package gg.normetro.client.plugins.fw;

/**
 * One step of a plug-in, run on every game tick; returns true when it acted.
 */
public abstract class Task
{
	public abstract boolean run();

	protected void sleep(int millis)
	{
		try
		{
			Thread.sleep(millis);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}
}
