package duke.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import javax.inject.Inject;

import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Toggling run",
        priority = Integer.MAX_VALUE - 1000000
)
public class RunToggleTask extends Task {
    private final SquireDukeSucellus plugin;
    private final SquireDukeSucellusConfig config;

    @Inject
    RunToggleTask(SquireDukeSucellus plugin, SquireDukeSucellusConfig config)
    {
        this.plugin = plugin;
        this.config = config;
    }

    private final int MIN_ENERGY = 10;
    @Override
    public boolean run() {
        if (Movement.isRunEnabled())
        {
            return false;
        }

        if (Movement.getRunEnergy() < MIN_ENERGY)
        {
            return false;
        }

        Movement.toggleRun();
        return true;
    }
}
