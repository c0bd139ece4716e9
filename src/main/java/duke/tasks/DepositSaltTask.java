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
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Deposit Salax Salt", priority = 79, blocking = true)
public class DepositSaltTask extends Task
{
    private static String[] strings;
    final SquireDukeSucellus duke;
    final SucellusTracker state;

    static {
        initStrings();
    }

    public boolean run() {
        TileObject obelisk = TileObjects.getNearest(object -> object.getName().equals(strings[4])
                && object.hasAction(strings[5]));
        if (obelisk == null) {
            return false;
        }
        if (Players.getLocal() == null) {
            return false;
        }
        int depositProgress = state.getSaltCount();
        if (depositProgress >= 2) {
            return false;
        }
        Item salt = Inventory.getFirst(strings[0]);
        if (salt != null && salt.getQuantity() >= 6) {
            TileObject depositObelisk = TileObjects.getNearest(object -> {
                if (object.hasAction(strings[2]) && object.getName().equals(strings[3])) {
                    // First deposit goes east of the reference object, later ones west of it
                    if (depositProgress == 1) {
                        return object.getWorldX() > obelisk.getWorldX();
                    }
                    return object.getWorldX() < obelisk.getWorldX();
                }
                return false;
            });
            if (depositObelisk == null) {
                return false;
            }
            depositObelisk.interact(strings[1]);
            return true;
        }
        return false;
    }

    @Inject
    public DepositSaltTask(SquireDukeSucellus duke) {
        this.duke = duke;
        this.state = duke.getSubscriber();
    }

    private static String decryptDes(String input, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decodes Base64 and XORs each character with the repeating key
    private static String decryptXor(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] cs = input.toCharArray();
        int length = cs.length;
        int i = 0;
        while (i < length) {
            char c = cs[i];
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }
        return String.valueOf(result);
    }

    private static void initStrings() {
        strings = new String[6];
        strings[0] = decryptXor("", "");
        strings[1] = decryptDes("", "");
        strings[2] = decryptXor("", "");
        strings[3] = decryptDes("", "");
        strings[4] = decryptDes("", "");
        strings[5] = decryptFullKey("", "");
    }

    // Decrypts using the whole digest of the key as the cipher key
    private static String decryptFullKey(String input, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
