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

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(
        name = "Collect Poison",
        priority = 200,
        blocking = true
)
public class PoisonTask extends Task {
    final SucellusTracker status;
    final SquireDukeSucellus duke;

    @Inject
    public PoisonTask(SquireDukeSucellus duke) {
        this.duke = duke;
        this.status = duke.getSubscriber();
    }

    @Override
    public boolean run() {
        if (status.getPoisonCount() >= 2 ||
                status.getSaltCount() < 2 ||
                status.getMuscaMushroomCount() < 2 ||
                status.getArderMushroomCount() < 2) {
            return false;
        }

        TileObject poison = TileObjects.getNearest(p -> p.getName().equals(strings[3]) &&
                p.hasAction(strings[4]));
        if (poison == null) {
            return false;
        }

        int poisonCount = status.getPoisonCount();
        // With a zero count the object east of the poison is used, otherwise the one west of it
        TileObject bush = TileObjects.getNearest(b -> b.hasAction(strings[1]) &&
                b.getName().equals(strings[2]) &&
                (poisonCount == 0 ? b.getWorldX() > poison.getWorldX()
                        : b.getWorldX() < poison.getWorldX()));
        if (bush == null) {
            return false;
        }

        bush.interact(strings[0]);
        return true;
    }

    private static String[] strings;
    static {
        initStrings();
    }

    // Decodes the encrypted names and actions used by run()
    private static void initStrings() {
        strings = new String[5];
        strings[0] = decryptWithKey("", "");
        strings[1] = decryptDes("", "");
        strings[2] = decryptWithKey("", "");
        strings[3] = decryptDes("", "");
        strings[4] = decryptDes("", "");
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
}
