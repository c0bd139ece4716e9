/*
 * A task that drinks from an inventory item once prayer points fall to a configured threshold or
 * below. It picks the first inventory item whose lower-cased name contains either of two entries
 * from a static string table, then interacts with it using a third entry. The class's static
 * initializer builds the tables when the class loads: an int table of indexes first, then the
 * string table, decoded by a Base64-plus-XOR routine or a Base64-plus-cipher routine. run()
 * returns true only when it has clicked an item.
 */
package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(
        name = "Drinking prayer",
        priority = 10000
)
public class DrinkPrayerTask extends Task {

    private final SquireDukeSucellus plugin;
    private final SquireDukeSucellusConfig config;
    private final SucellusTracker state;

    @Inject
    public DrinkPrayerTask(SquireDukeSucellus plugin, SquireDukeSucellusConfig config) {
        this.plugin = plugin;
        this.config = config;
        // The tracker is taken from the injected plugin, so the plugin must already be able to
        // supply it when this task is constructed.
        this.state = plugin.getSubscriber();
    }

    @Override
    public boolean run() {
        // Only a value strictly above the threshold skips the task; with drinkPrayerAt at 20, 21
        // points returns false while 20 points goes on to drink.
        if (Prayers.getPoints() > config.drinkPrayerAt()) {
            return false;
        }

        // Item names are lower-cased before matching, so only lower-case text in the table entries
        // can ever match; the first matching item is used.
        var ppot = Inventory.getFirst(i -> i.getName().toLowerCase().contains(strings[1]) || i.getName().toLowerCase().contains(strings[2]));
        if (isNull(ppot)) return false;

        ppot.interact(strings[0]);
        return true;
    }

    private static String[] strings;
    private static int[] ints;

    // Fills the string table from its encoded entries
    private static void initStringTable() {
        // The table length is ints[3], which is 3, giving slots 0 to 2; slot 0 is filled by the
        // XOR routine and slots 1 and 2 by the cipher routine.
        strings = new String[ints[3]];
        strings[ints[0]] = xorDecode("", "");
        strings[ints[1]] = decrypt("", "");
        strings[ints[2]] = decrypt("", "");
    }

    private static void initIntTable() {
        ints = new int[4];
        // Each side of the AND reduces to 0x5d, and the right side is then XORed with -1 to its
        // bitwise complement, so the AND yields 0.
        ints[0] = (6 ^ 0x34 ^ (0x2b ^ 0x44)) & (0x49 ^ 0x2e ^ (0x6d ^ 0x57) ^ -(" ".length()));
        ints[1] = " ".length();
        ints[2] = "  ".length();
        ints[3] = "   ".length();
    }

    static {
        // The int table must be filled first, because the string table takes its size and every
        // index from it.
        initIntTable();
        initStringTable();
    }

    private static String decrypt(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // ints[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(ints[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in hashing, cipher setup or decoding is printed and turned into null, so
            // that table slot ends up null.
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
            // The key repeats by modulo: with a 3-character key, input characters 0, 1, 2 and 3
            // are XORed with key characters 0, 1, 2 and 0.
            result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            "".length();
            if ("   ".length() < "   ".length()) {
                return null;
            }
        }

        return String.valueOf(result);
    }

    private static boolean isNull(Object target) {
        return target == null;
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }
}
