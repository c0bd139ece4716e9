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
        name = "Deposit Arder Mushroom",
        priority = 91,
        blocking = true
)
public class DepositArderMushroomTask extends Task {

    private static String[] strings;
    private static int[] constants;

    private static String xorDecode(String code, String key) {
        code = new String(Base64.getDecoder().decode(code.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();
        char[] keyChars = key.toCharArray();
        char[] chars = code.toCharArray();
        int keyLen = keyChars.length;
        int length = chars.length;
        int index = 0;
        for (int counter = index; isLessThan(counter, length); ++counter) {
            char c = chars[counter];
            output.append((char) (c ^ keyChars[index % keyLen]));
            index++;
        }

        return String.valueOf(output);
    }

    private static boolean isLessThan(int paramA, int paramB) {

        return paramA < paramB;
    }

    private static boolean nonNull(Object arg) {

        return arg != null;
    }

    private static boolean isNull(Object arg) {

        return arg == null;
    }

    private static boolean isZero(int paramA) {

        return paramA == 0;
    }

    final SquireDukeSucellus duke;

    @Inject
    public DepositArderMushroomTask(SquireDukeSucellus duke) {
        this.duke = duke;
        this.session = duke.getSubscriber();
    }

    final SucellusTracker session;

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
        strings = new String[constants[3]];
        strings[constants[0]] = decryptDes("", "");
        strings[constants[2]] = decryptDes("", "");
        strings[constants[1]] = decryptWithDigest("", "");
        strings[constants[4]] = xorDecode("", "");
        strings[constants[5]] = xorDecode("", "");
        strings[constants[6]] = decryptWithDigest("", "");
    }

    private static boolean isGreaterThan(int paramA, int paramB) {

        return paramA > paramB;
    }

    private static boolean isEqual(int paramA, int paramB) {

        return paramA == paramB;
    }

    public boolean run() {
        TileObject nearest = TileObjects.getNearest((obj) -> {
            return obj.getName().equals(strings[constants[5]]) && obj.hasAction(new String[]{strings[constants[6]]}) ? constants[2] != 0 : constants[0] != 0;
        });
        if (isNull(nearest)) {
            return constants[0] != 0;
        } else {
            Player local = Players.getLocal();
            if (isNull(local)) {
                return constants[0] != 0;
            } else {
                int arderMushroomCount = session.getArderMushroomCount();
                if (isAtLeast(arderMushroomCount, constants[1])) {
                    return constants[0] != 0;
                } else {
                    if (isZero(TileObjectAreas.getEastWorldArea(nearest).contains(local) ? 1 : 0)) {
                        return constants[0] != 0;
                    } else {
                        Item first = Inventory.getFirst(new String[]{strings[0]});
                        if (nonNull(first) && !isLessThan(first.getQuantity(), constants[3])) {
                            // a count of 1 picks an object east of the anchor, otherwise one to the west
                            TileObject nearest1 = TileObjects.getNearest((obj1) -> {
                                return isTrue(obj1.hasAction(new String[]{strings[constants[1]]}) ? 1 : 0) && !isZero(obj1.getName().equals(strings[constants[4]]) ? 1 : 0) ? (isEqual(arderMushroomCount, constants[2]) ? (isGreaterThan(obj1.getWorldX(), nearest.getWorldX()) ? constants[2] != 0 : constants[0] != 0) : (isLessThan(obj1.getWorldX(), nearest.getWorldX()) ? constants[2] != 0 : constants[0] != 0)) : constants[0] != 0;
                            });
                            if (isNull(nearest1)) {
                                return constants[0] != 0;
                            } else {
                                nearest1.interact(strings[constants[2]]);
                                return constants[2] != 0;
                            }
                        } else {
                            return constants[0] != 0;
                        }
                    }
                }
            }
        }
    }

    private static boolean isAtLeast(int paramA, int paramB) {

        return paramA >= paramB;
    }

    private static void initConstants() {
        constants = new int[8];
        constants[0] = ((118 ^ 121) & ~(31 ^ 16));
        constants[1] = 2;
        constants[2] = 1;
        constants[3] = 160 ^ 166;
        constants[4] = 3;
        constants[5] = 4;
        constants[6] = 5;
        constants[7] = 8;
    }

    private static boolean isTrue(int paramA) {

        return paramA != 0;
    }

    static {
        initConstants();
        initStrings();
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
}
