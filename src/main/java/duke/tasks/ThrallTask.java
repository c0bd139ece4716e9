package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.magic.Thralls;

@TaskDesc(
        name = "Using thrall",
        priority = 4999
)
public class ThrallTask extends Task {
    private final SquireDukeSucellus duke;
    private final SucellusTracker status;

    @Inject
    public ThrallTask(SquireDukeSucellus duke, SucellusTracker status) {
        this.duke = duke;
        this.status = status;
    }

    @Override
    public boolean run() {
        if (!Thralls.canUse()) {
            return false;
        }

        NPC sucellus = NPCs.getNearest(n -> n.getName().equals(strings[2]) && n.hasAction(strings[3]));
        if (sucellus == null) {
            return false;
        }

        TileObject object = TileObjects.getNearest(obj -> obj.getName().equals(strings[0]) && obj.hasAction(strings[1]));
        if (object == null) {
            return false;
        }

        Player player = Players.getLocal();
        if (player == null) {
            return false;
        }

        if (!FightUtil.getWestArea(object).contains(player) &&
                !FightUtil.isObjectFarEast(object) &&
                !FightUtil.isObjectFarWest(object)) {
            return false;
        }

        return Thralls.useBestThrall();
    }

    private static String decryptWithKey(String data, String key) {
        try {
            MessageDigest keyDigest = MessageDigest.getInstance("");
            byte[] hashedKey = keyDigest.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(hashedKey, "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            byte[] encryptedBytes = data.getBytes(StandardCharsets.UTF_8);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedBytes));

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String xorDecode(String data, String key) {
        String decoded = new String(
                Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);

        StringBuilder result = new StringBuilder();
        int keyIndex = 0;
        char[] keyArray = key.toCharArray();

        for (char c : decoded.toCharArray()) {
            result.append((char)(c ^ keyArray[keyIndex % keyArray.length]));
            keyIndex++;
        }

        return result.toString();
    }

    private static String decryptDes(String data, String key) {
        try {
            MessageDigest keyDigest = MessageDigest.getInstance("");
            byte[] hashedKey = keyDigest.digest(key.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec secretKey = new SecretKeySpec(
                    Arrays.copyOf(hashedKey, 8),
                    "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            byte[] encryptedBytes = data.getBytes(StandardCharsets.UTF_8);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedBytes));

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String[] strings;
    static {
        initStrings();
    }

    // Decodes the encrypted names and actions used by run()
    private static void initStrings() {
        strings = new String[4];
        strings[0] = decryptWithKey("", "");
        strings[1] = xorDecode("", "");
        strings[2] = decryptDes("", "");
        strings[3] = decryptWithKey("", "");
    }
}
