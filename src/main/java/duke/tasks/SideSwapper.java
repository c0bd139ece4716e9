package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Swapping Sides", priority = 301, blocking = true)
public class SideSwapper extends Task {

    private static final String[] STRINGS = {
            aesDecrypt("", ""),
            aesDecrypt("", ""),
            aesDecrypt("", ""),
            xorDecode("", ""),
    };

    final SquireDukeSucellus plugin;
    final SucellusTracker sideTracker;

    @Inject
    public SideSwapper(SquireDukeSucellus plugin) {
        this.plugin = plugin;
        this.sideTracker = plugin.getSubscriber();
    }

    @Override
    public boolean run() {
        if (!plugin.isHidden()) {
            return false;
        }
        var boss = NPCs.getNearest(npc -> npc.getName()
                .equals(STRINGS[2]) && npc.hasAction(STRINGS[3]));

        // No boss present, clear the flag and stop
        if (boss == null) {
            plugin.setHidden(false);
            return false;
        }

        // Object the destinations are offset from
        var anchorObject = TileObjects.getNearest(tileObject -> tileObject.getName().equals(STRINGS[0]) &&
                tileObject.hasAction(STRINGS[1])
        );
        if (anchorObject == null) {
            return false;
        }

        if (sideTracker.isProjectileFlag()) {
            if (FightUtil.isObjectFarEast(anchorObject)) {
                plugin.setHidden(false);
                return false;
            }
            Movement.setDestination(FightUtil.getNearWestPoint(anchorObject));
        } else {
            if (FightUtil.isObjectFarWest(anchorObject)) {
                plugin.setHidden(false);
                return false;
            }
            Movement.setDestination(FightUtil.getEastShiftedPointNear(anchorObject));

        }

        return true;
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
