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

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Collect Arder Mushroom",
        priority = 88,
        blocking = true
)
public class CollectArderMushroomTask extends Task {

    private static String[] strings;
    private static int[] constants;

    private static String xorDecode(String code, String key) {
        code = new String(Base64.getDecoder().decode(code.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] chars = code.toCharArray();
        int length = chars.length;

        for (int i = constants[0]; isLessThan(i, length); ++i) {
            char c = chars[i];
            output.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }

        return String.valueOf(output);
    }

    private static boolean isLessThan(int paramA, int paramB) {

        return paramA < paramB;
    }

    private static String decryptDes(String ciphertext, String password) {
        try {
            byte[] digest = Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), constants[7]);
            SecretKeySpec key = new SecretKeySpec(digest, "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);

            byte[] array = Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(array), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isTrue(int paramA) {

        return paramA != 0;
    }

    public boolean run() {
        if (isTrue(session.getArderMushroomCount())) {
            return constants[0] != 0;
        } else {
            TileObject nearest = TileObjects.getNearest((obj) -> {
                return isTrue(obj.getName().equals(strings[3]) ? 1 : 0) && isTrue(obj.hasAction(new String[]{strings[4]}) ? 1 : 0) ? constants[1] != 0 : constants[0] != 0;
            });
            if (isNull(nearest)) {
                return constants[0] != 0;
            } else {
                Player local = Players.getLocal();
                if (isNull(local)) {
                    return constants[0] != 0;
                } else {
                    if (isZero(TileObjectAreas.getAnchorArea(nearest).contains(local) ? 1 : 0)) {
                        return constants[0] != 0;
                    } else {
                        Item first = Inventory.getFirst(new String[]{strings[0]});
                        if (nonNull(first) && isAtLeast(first.getQuantity(), constants[2])) {
                            return constants[0] != 0;
                        } else {
                            TileObject nearest1 = TileObjects.getNearest(new String[]{strings[1]});
                            if (isNull(nearest1)) {
                                return constants[0] != 0;
                            } else {
                                nearest1.interact(strings[2]);
                                return constants[1] != 0;
                            }
                        }
                    }
                }
            }
        }
    }

    private static boolean isNull(Object arg) {

        return arg == null;
    }

    private static boolean nonNull(Object arg) {

        return arg != null;
    }

    private static boolean isZero(int paramA) {

        return paramA == 0;
    }

    private static boolean isAtLeast(int paramA, int paramB) {

        return paramA >= paramB;
    }

    private final SquireDukeSucellus duke;
    private final SucellusTracker session;

    private static String decryptWithDigest(String ciphertext, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec key = new SecretKeySpec(digest, "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, key);

            byte[] array = Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(array), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        strings = new String[constants[6]];
        strings[constants[0]] = xorDecode("", "");
        strings[constants[1]] = decryptWithDigest("", "");
        strings[constants[3]] = decryptDes("", "");
        strings[constants[4]] = xorDecode("", "");
        strings[constants[5]] = decryptWithDigest("", "");
    }

    @Inject
    public CollectArderMushroomTask(SquireDukeSucellus duke) {
        this.duke = duke;
        this.session = duke.getSubscriber();
    }

    private static void initConstants() {
        constants = new int[8];
        constants[0] = 0;
        constants[1] = (47 >>> 3 & 1);
        constants[2] = (179 >> 4 & 15) + 1;
        constants[3] = 2;
        constants[4] = 115 << 2 >> 6 & 3;
        constants[5] = 4;
        constants[6] = 5;
        constants[7] = 8;
    }

    static {
        initConstants();
        initStrings();
    }
}
