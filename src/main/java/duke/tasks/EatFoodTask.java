/*
 * A task that eats food once current health is at or below a configured threshold. It picks the
 * first inventory item offering a given action and clicks it with another action, then pauses
 * briefly. If no such item exists, it logs an error and calls setEnabled(true) on the plugin. All
 * three strings come from a static table that is built when the class loads: the int table is
 * filled first, then DES and XOR decoders fill the string table.
 */
package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Eating food",
        priority = 10000
)
public class EatFoodTask extends Task {

    private final SquireDukeSucellusConfig config;
    private final SquireDukeSucellus plugin;
    private final SucellusTracker state;

    @Inject
    public EatFoodTask(SquireDukeSucellus plugin, SquireDukeSucellusConfig config) {
        this.plugin = plugin;
        this.config = config;
        this.state = plugin.getSubscriber();
    }

    @Override
    public boolean run() {
        // Only health strictly above eatAt skips the task; equal health proceeds to eat.
        if (Combat.getCurrentHealth() > config.eatAt()) {
            return false;
        }

        // The item is matched by an action it offers, not by its name; the action used for the
        // click, strings[1], is a separate table entry.
        var food = Inventory.getFirst(i -> i.hasAction(strings[2]));
        if (isNull(food)) {
            // When no item matches, the error text is logged and the plugin is touched before
            // returning false, so no interaction is reported.
            Log.error(strings[0]);
            plugin.setEnabled(true);
            return false;
        }

        food.interact(strings[1]);
        // ints[2] is 3, so the task sleeps for 3 units after the click.
        sleep(ints[2]);
        return true;
    }

    private static boolean isNull(Object target) {
        return target == null;
    }

    private static String[] strings;
    private static int[] ints;

    // Fills the string table from its encoded entries
    private static void initStringTable() {
        // ints[2] is 3, giving slots 0 to 2; slot 2 is reached through ints[3], which is 2, and is
        // filled by the XOR routine.
        strings = new String[ints[2]];
        strings[ints[0]] = decryptDes("", "");
        strings[ints[1]] = decryptDes("", "");
        strings[ints[3]] = xorDecode("", "");
    }

    private static void initIntTable() {
        ints = new int[5];
        // Addition binds tighter than XOR, so 235 ^ 197 gives 0x2e, matching the left side's 0x2e;
        // ANDing a value with its complement gives 0.
        ints[0] = (0x81 ^ 0xb3 ^ (0x3e ^ 0x22)) & (38 + 88 - 79 + 188 ^ 32 + 166 - 151 + 150 ^ -(" ".length()));
        ints[1] = " ".length();
        ints[2] = "   ".length();
        ints[3] = "  ".length();
        // 0x24 XOR 0x2c yields 8, the byte length of the DES key built below.
        ints[4] = 0x80 ^ 0xa4 ^ (0x9a ^ 0xb6);
    }

    static {
        initIntTable();
        initStringTable();
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            // Arrays.copyOf cuts the digest to ints[4] = 8 bytes, the key size DES requires.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure prints its trace and returns null, which then sits in the string table
            // slot.
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = ints[0];
        char[] chars;
        int length = (chars = encoded.toCharArray()).length;

        for(int index = ints[0]; isLess(index, length); ++index) {
            char c = chars[index];
            // The key index wraps by modulo, so a 2-character key XORs characters 0, 1 and 2 with
            // key characters 0, 1 and 0.
            result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            "".length();
            if ((0xa2 ^ 0x94 ^ (0xa3 ^ 0x91)) <= -(" ".length())) {
                return null;
            }
        }

        return String.valueOf(result);
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }
}
