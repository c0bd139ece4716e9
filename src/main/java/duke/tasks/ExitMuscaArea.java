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
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Exit Musca Area",
        priority = 97,
        blocking = true
)
public class ExitMuscaArea extends Task {

    final SquireDukeSucellus plugin;
    final SucellusTracker state;

    @Inject
    public ExitMuscaArea(SquireDukeSucellus plugin) {
        this.plugin = plugin;
        this.state = plugin.getSubscriber();
    }

    @Override
    public boolean run() {
        if (isNonZero(this.state.getMuscaMushroomCount()))
            return intConstants[0] != 0;

        TileObject musca = TileObjects.getNearest(x -> isNonZero(x.getName().equals(stringConstants[intConstants[1]]) ? 1 : 0)
                && isNonZero(x.hasAction(new String[]{stringConstants[intConstants[3]]}) ? 1 : 0));
        if (isNull(musca)) {
            return intConstants[0] != 0;
        }

        Player player = Players.getLocal();
        if (isNull(player)) {
            return intConstants[0] != 0;
        }

        if (isNonZero(TileObjectLocations.getWestArea(musca).contains(player) ? 1 : 0))
            return intConstants[0] != 0;

        Item item = Inventory.getFirst(new String[]{stringConstants[intConstants[0]]});
        if (isNotNull(item) && !isLessThan(item.getQuantity(), intConstants[2])) {
            if (isNonZero(TileObjectLocations.getBaseArea(musca).contains(player) ? 1 : 0)
                    && isZero(TileObjectLocations.getEastPoint(musca).equals(player.getWorldLocation()) ? 1 : 0)) {
                Movement.setDestination(TileObjectLocations.getEastPoint(musca));
                return intConstants[1] != 0;
            }
            Movement.setDestination(TileObjectLocations.getNorthPoint(musca));
            return intConstants[1] != 0;
        }

        return intConstants[0] != 0;
    }

    private static String xorDecode(String encoded, String key) {
        byte[] decodedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
        String input = new String(decodedBytes, StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();
        char[] keyChars = key.toCharArray();
        for (int i = intConstants[0], j = intConstants[0]; isLessThan(i, input.toCharArray().length); i++, j++) {
            output.append((char) (input.toCharArray()[i] ^ keyChars[j % keyChars.length]));
        }
        return String.valueOf(output);
    }

    private static String desDecrypt(String ciphertext, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], secretKey);
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    private static boolean isNonZero(int c) {
        return c != 0;
    }

    private static boolean isZero(int c) {
        return c == 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static String[] stringConstants;
    private static int[] intConstants;

    static {
        initIntConstants();
        initStringConstants();

    }

    private static void initIntConstants() {
        intConstants = new int[6];
        intConstants[0] = (0x1A ^ 0x59) & ~(1 ^ 0x42);
        intConstants[1] = " ".length();
        intConstants[2] = 0x1A ^ 0x78 ^ (0x50 ^ 0x3E);
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = 0x84 ^ 0x8C;
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[4]];
        stringConstants[intConstants[0]] = xorDecode("", "");
        stringConstants[intConstants[1]] = desDecrypt("", "");
        stringConstants[intConstants[3]] = xorDecode("", "");
    }
}
