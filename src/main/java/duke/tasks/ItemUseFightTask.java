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
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Start Fight", priority = 201, blocking = true)
public class ItemUseFightTask extends Task
{
    
    final SucellusTracker state;
    final SquireDukeSucellus plugin;
    @Override
    public boolean run() {
        if (isLess(state.getPoisonCount(), constants[0])) return constants[1] != 0;
        final TileObject iceBarrier = net.unethicalite.api.entities.TileObjects.getNearest(o ->
                isNonZero(o.getName().equals(strings[constants[0]]) ? 1 : 0) && isNonZero(o.hasAction(new String[]{
                        strings[constants[3]]}) ? 1 : 0));
        if(isNull(iceBarrier)) return constants[1] != 0;
        final Player local = net.unethicalite.api.entities.Players.getLocal();
        if(isNull(local)) return constants[1] != 0;
        final boolean outsideFightArea = isZero(FightUtil.getWestArea(iceBarrier).contains(local) ? 1 : 0);
        if (outsideFightArea) return constants[1] != 0;
        final Item first = Inventory.getFirst(new String[]{strings[constants[1]]});
        if(isNull(first)) return constants[1] != 0;
        final NPC nearest = NPCs.getNearest(new String[]{strings[constants[2]]});
        if(isNull(nearest)) return constants[1] != 0;
        first.useOn(nearest);
        return constants[2] != 0;
    }

    @Inject
    public ItemUseFightTask(final SquireDukeSucellus plugin)
    {
        this.plugin = plugin;
        this.state = plugin.getSubscriber();
    }
    private static String[] strings;
    private static int[] constants;



    // Decrypting DES
    private static String decryptDes(String cipherText, String key) {
        try {
            byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[5]);
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[0], secretKey);
            byte[] cipherTextBytes = Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8));
            byte[] plainTextBytes = cipher.doFinal(cipherTextBytes);
            return new String(plainTextBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decoding Base64 with XOR
    private static String decodeXor(String encodedText, String key) {
        // First, decode from Base64
        encodedText = new String(Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        // Perform XOR decoding
        StringBuilder decodedText = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIdx = constants[1];
        for (char c : encodedText.toCharArray()) {
            decodedText.append((char) (c ^ keyChars[keyIdx % keyChars.length]));
            keyIdx++;
        }
        return String.valueOf(decodedText);
    }
    private static boolean isNull(Object o) {
        return o == null;
    }
    private static boolean isNonZero(int x) {
        return x != 0;
    }
    private static boolean isLess(int x, int y) {
        return x < y;
    }
    private static boolean isZero(int x) {
        return x == 0;
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = 2;
        constants[1] = (66 ^ 126) & ~(43 ^ 23);
        constants[2] = 1;
        constants[3] = 3;
        constants[4] = 0x9F ^ 0xB2 ^ (3 ^ 0x2a);
        constants[5] = (70 ^ 34) ^ (86 ^ 58);
    }
    private static void initStrings() {
        strings = new String[constants[4]];
        strings[constants[1]] = decryptDes("", "");
        strings[constants[2]] = decryptDes("", "");
        strings[constants[0]] = decryptDes("", "");
        strings[constants[3]] = decodeXor("", "");
    }
    static {
        initConstants();
        initStrings();
    }
}
