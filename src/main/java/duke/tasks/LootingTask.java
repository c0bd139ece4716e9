package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import java.util.Base64;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.account.LocalPlayer;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

import static java.nio.charset.StandardCharsets.UTF_8;

@TaskDesc(name = "Looting", blocking = true, priority = 5000)
public class LootingTask extends Task {
    private final SquireDukeSucellusConfig config;
    private final SquireDukeSucellus plugin;
    private SucellusTracker state;

    @Inject
    public LootingTask(SquireDukeSucellus plugin, SquireDukeSucellusConfig config) {
        this.config = config;
        this.plugin = plugin;
        this.state = plugin.getSubscriber();
    }

    @Override
    public boolean run() {
        if (isZero(Static.getClient().isInInstancedRegion() ? 1 : 0)) {
            return constants[0] != 0;
        }

        TileItem tileItem = TileItems.getNearest(x -> FightUtil.LOOT_ITEMS.contains(x.getName()));
        if (isNull(tileItem)) {
            if (isZero((LocalPlayer.getAccountType().isIronman() ? 1 : 0))
                    && isZero((LocalPlayer.getAccountType().isGroupIronman() ? 1 : 0))
            ) {
                plugin.setPaused(constants[0] != 0);
                return constants[0] != 0;
            }

            tileItem = TileItems.getNearest(x -> FightUtil.IRONMAN_LOOT_ITEMS.contains(x.getName()));
        }

        if (isNull(tileItem)) {
            plugin.setPaused(constants[0] != 0);
            return constants[0] != 0;
        }

        if (toBool(Inventory.isFull() ? 1 : 0)) {
            Item itemToDrop = Inventory.getFirst((e) -> toBool((e.hasAction(new String[] {strings[2]})? 1 : 0)));
            if (isNull(itemToDrop)) {
                plugin.setPaused(constants[0] != 0);
                plugin.setEnabled(constants[1]!=0);
                return constants[0] != 0;
            }

            itemToDrop.interact(strings[0]);
            return constants[1]!=0;
        }

        tileItem.interact(strings[1]);
        return constants[1]!=0;
    }

    private static int[] constants;
    private static String[] strings;

    static {
        initConstants();
        initStrings();
    }

    private static boolean toBool(int n) {
        return n != 0;
    }
    private static boolean isZero(int n) {
        return n == 0;
    }
    private static boolean isLess(int n1, int n2) {
        return n1 < n2;
    }
    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = 3;
    }

    private static void initStrings() {
        strings = new String[constants[3]];
        strings[constants[0]] = xorDecode("", "");
        strings[constants[1]] = xorDecode("", "");
        strings[constants[2]] = xorDecode("", "");
    }

    private static String xorDecode(String str, String key) {
        str = new String(Base64.getDecoder().decode(str.getBytes(UTF_8)), UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keys = key.toCharArray();
        int keyIdx = constants[0];
        char[] chars = str.toCharArray();
        int i;
        for (int length = (chars).length, index = constants[0]; isLess(index, length); index = i) {
            char c = chars[index];
            decoded.append((char) (c ^ keys[keyIdx % keys.length]));
            ++keyIdx;
            i = index + constants[1];
        }

        return String.valueOf(decoded);
    }
}
