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
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Collect Salax Salt", priority = 80, blocking = true)
public class CollectSaltTask extends Task
{
    private final SquireDukeSucellus duke;
    private static String[] strings;
    private final SucellusTracker state;

    static {
        initStrings();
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

    private static void initStrings() {
        strings = new String[5];
        strings[0] = decryptDes("", "");
        strings[1] = decryptFullKey("", "");
        strings[2] = decryptDes("", "");
        strings[3] = decryptXor("", "");
        strings[4] = decryptXor("", "");
    }

    public boolean run() {
        if (state.getSaltCount() != 0) {
            return false;
        }
        TileObject rock = TileObjects.getNearest(object -> object.getName().equals(strings[3])
                && object.hasAction(strings[4]));
        if (rock == null) {
            return false;
        }
        Player p = Players.getLocal();
        if (p == null) {
            return false;
        }
        Item salt = Inventory.getFirst(strings[0]);
        if (salt != null && salt.getQuantity() >= 12) {
            return false;
        }
        TileObject obelisk = TileObjects.getNearest(strings[1]);
        if (obelisk == null) {
            return false;
        }
        if (FightUtil.getFarWestArea(rock).contains(p) && NPCs.getNearest(npc -> npc.getId() == FightUtil.targetNpcId
                && npc.getGraphic() != -1) != null) {
            return true;
        }
        obelisk.interact(strings[2]);
        return true;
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

    @Inject
    public CollectSaltTask(SquireDukeSucellus duke) {
        this.duke = duke;
        this.state = duke.getSubscriber();
    }
}
