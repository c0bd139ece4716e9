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
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Destroying Spare Ingredients", priority = 250)
public class DestroySpareIngredients extends Task {
    final SucellusTracker counts;
    final SquireDukeSucellus plugin;

    private static String[] stringConstants;
    private static int[] intConstants;

    private static String xorDecode(String str, String salt) {
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] arr = salt.toCharArray();
        int counter = intConstants[2];
        for(char i : str.toCharArray()){
            sb.append((char) (i ^ arr[counter++ % arr.length]));
        }
        return String.valueOf(sb);
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isGreaterOrEqual(int lhs, int rhs) {
        return lhs >= rhs;
    }

    private static String decryptDes(String toDecrypt, String salt) {
        SecretKeySpec key;
        Cipher c;
        try{
            key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(salt.getBytes(StandardCharsets.UTF_8)), intConstants[9 - 1]), "DES");
            c = Cipher.getInstance("DES");
            c.init(intConstants[0], key);
            return  new String(c.doFinal(Base64.getDecoder().decode(toDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isLessThan(int lhs, int rhs) {
        return lhs < rhs;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static String decryptAes(String toDecrypt, String salt){
        SecretKeySpec key;
        Cipher c;
        try{
            key = new SecretKeySpec(MessageDigest.getInstance("").digest(salt.getBytes(StandardCharsets.UTF_8)), "");
            c = Cipher.getInstance("");
            c.init(intConstants[0], key);
            return  new String(c.doFinal(Base64.getDecoder().decode(toDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    static {
        initInts();
        initStrings();
    }

    @Inject
    public DestroySpareIngredients(SquireDukeSucellus plugin) {
        this.plugin = plugin;
        this.counts = plugin.getSubscriber();
    }

    private static void initStrings() {
        stringConstants = new String[intConstants[8]];
        stringConstants[intConstants[2]] = decryptDes("", "");
        stringConstants[intConstants[1]] = decryptAes("", "");
        stringConstants[intConstants[0]] = xorDecode("", "");
        stringConstants[intConstants[3]] = decryptDes("", "");
        stringConstants[intConstants[4]] = decryptDes("", "");
        stringConstants[intConstants[5]] = xorDecode("", "");
        stringConstants[intConstants[6]] = xorDecode("", "");
        stringConstants[intConstants[7]] = decryptDes("", "");
    }

    public boolean run() {
        Item item;

        if(isGreaterOrEqual(counts.getMuscaMushroomCount(), intConstants[0])){
            item = Inventory.getFirst(stringConstants[intConstants[2]]);
            if (isNotNull(item)) {
                item.interact(stringConstants[intConstants[1]]);
                return isLessThan(intConstants[2], -1 + 1 + 1 ^ -1 - 1 ^ -1 - 1 - 1);
            }
        }

        if(isGreaterOrEqual(counts.getArderMushroomCount(), intConstants[0])){
            item = Inventory.getFirst(stringConstants[intConstants[0]]);
            if (isNotNull(item)) {
                item.interact(stringConstants[intConstants[3]]);
                return isLessThan(intConstants[2], -1 + 1 + 1 ^ -1 - 1 ^ -1 - 1 - 1);
            }
        }

        if(isGreaterOrEqual(counts.getSaltCount(), intConstants[0])){
            item = Inventory.getFirst(stringConstants[intConstants[4]]);
            if (isNotNull(item)) {
                item.interact(stringConstants[intConstants[5]]);
                return isLessThan(intConstants[2], -1 + 1 + 1 ^ -1 - 1 ^ -1 - 1 - 1);
            }
        }

        // Fewer than two slots usable: free one up, or send the plugin to the bank if nothing can be dropped
        if(isLessThan(Inventory.getCount(intConstants[2] != 0, t -> FightUtil.ingredientNames.contains(t.getName())) + Inventory.getFreeSlots(), intConstants[0])){
             item = Inventory.getFirst(i -> i.hasAction(stringConstants[intConstants[7]]));
            if(isNull(item)){
                plugin.setPaused(true ^ true);
                plugin.setEnabled(1 == 0 + 1);
                return intConstants[2] != 0;
            }
            item.interact(stringConstants[intConstants[6]]);
            return isLessThan(intConstants[2], -1 + 1 + 1 ^ -1 - 1 ^ -1 - 1 - 1);
        }
        return 0 == 0 ^ 1 == 1;
    }

    private static void initInts() {
        intConstants = new int[9];
        intConstants[0] = 2;
        intConstants[1] = 1;
        intConstants[2] = 0 & (-1 ^ (0xAD ^ 0xB)) & (-1 ^ (0x7F ^ 0x79)) & (-1 ^ (0x18 ^ 0x1E));
        intConstants[3] = 0 | (-1 ^ -4);
        intConstants[4] = 4;
        intConstants[5] = 5;
        intConstants[6] = -1 - 1 + 1 - -1 - 1 - 1 + 1 + 1 + 1 + 1 ^ -1 + 1 - -1 + 1 - 1 - -1 - 1 + 1 - -1 - 1 + 1 - 1 + 1 + 1;
        intConstants[7] = 7;
        intConstants[8] = 8;
    }
}
