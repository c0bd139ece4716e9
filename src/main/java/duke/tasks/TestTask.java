package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;

@TaskDesc(
    name = "Test Task",
    priority = Integer.MAX_VALUE
)
public class TestTask extends Task {

    final SquireDukeSucellus plugin;

    final SucellusTracker sucellusState;

    @Inject
    public TestTask(SquireDukeSucellus plugin)
    {
        this.plugin = plugin;

        this.sucellusState = plugin.getSubscriber();
    }

    @Override
    public boolean run()
    {
        return false;
    }

}
