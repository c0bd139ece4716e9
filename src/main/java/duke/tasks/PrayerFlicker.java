package duke.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Prayer;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.client.Static;

@TaskDesc(name = "Prayer Flicking", priority = Integer.MAX_VALUE - 1)
public class PrayerFlicker extends Task {

    private static final String[] STRINGS = {
            aesDecrypt("", ""),
            xorDecode("", ""),
            xorDecode("", ""),
            aesDecrypt("", ""),
    };

    private final SquireDukeSucellusConfig config;
    private final SquireDukeSucellus plugin;

    @Inject
    public PrayerFlicker(SquireDukeSucellus plugin, SquireDukeSucellusConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    // Out of prayer points, nothing to flick
    @Override
    public boolean run() {
        if (Prayers.getPoints() <= 0) {
            return false;
        }
        var boss = NPCs.getNearest(npc -> npc.getName()
                .equals(STRINGS[2]) && npc.hasAction(STRINGS[3]));

        // No boss, disable prayers
        if (boss == null) {
            Prayers.disableAll();
            return false;
        }

        var nearestObject = TileObjects.getNearest(tileObject -> tileObject.getName().equals(STRINGS[0]) &&
                tileObject.hasAction(STRINGS[1])
        );

        if (nearestObject == null) {
            return false;
        }

        Prayers.flick(getFlickPrayers());

        return false;
    }

    private List<Prayer> getFlickPrayers() {
        var flicks = new ArrayList<Prayer>();
        // Varbit 3909 other than 8: use the lower-tier prayers instead of Piety
        if (Static.getClient().getVarbitValue(3909) != 8) {
            flicks.addAll(Arrays.asList(Prayer.INCREDIBLE_REFLEXES,
                    Prayer.ULTIMATE_STRENGTH,
                    Prayer.STEEL_SKIN));
        } else {
            flicks.add(Prayer.PIETY);
        }

        flicks.add(Prayer.PROTECT_FROM_MELEE);

        return flicks;
    }

    private static String xorDecode(String encoded, String secret) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] key = secret.toCharArray();
        int ki = 0;
        for (char ch : encoded.toCharArray()) {
            decoded.append((char) (ch ^ key[ki % key.length]));
            ki++;
        }
        return String.valueOf(decoded);
    }

    private static String aesDecrypt(String strToDecrypt, String secret) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
