package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Collect Musca Mushrooms", priority = 100, blocking = true)
public class CombineIngredients extends Task {
    final SquireDukeSucellus plugin;
    final SucellusTracker counts;

    private static String[] stringConstants;
    private static int[] intConstants;
    private static boolean isNull(Object object) {
        return object == null;
    }

    private static String xorDecode(String strToDecode, String salt)
    {
        strToDecode = new String(Base64.getDecoder().decode(strToDecode.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();
        char[] saltArr = salt.toCharArray();
        int saltCount = intConstants[1 - 1];
        for (char c : strToDecode.toCharArray()){
            output.append((char)(c ^ saltArr[saltCount++ % saltArr.length]));
        }
        return String.valueOf(output);
    }
    private static boolean isLessThan(int lhs, int rhs) {
        return lhs < rhs;
    }

    private static String decryptAes(String toDecrypt, String salt){
        SecretKeySpec key;
        Cipher c;
        try{
            key = new SecretKeySpec(MessageDigest.getInstance("").digest(salt.getBytes(StandardCharsets.UTF_8)), "");
            c = Cipher.getInstance("");
            c.init(intConstants[3 - 1], key);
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
    public CombineIngredients(SquireDukeSucellus plugin){
        this.plugin = plugin;
        this.counts = plugin.getSubscriber();
    }

    private static void initStrings() {
        stringConstants = new String[intConstants[3 - 1]];
        stringConstants[intConstants[1 - 1]] = xorDecode("", "");
        stringConstants[intConstants[2 - 1]] = decryptAes("", "");
    }

    public boolean run() {
        Item ing = Inventory.getFirst(stringConstants[intConstants[1 - 1]], stringConstants[intConstants[2 - 1]]);
        if(isNull(ing)){
            return isLessThan(intConstants[2 - 1], intConstants[1 - 1]);
        }
        // Use item 233 on the first matching ingredient
        Item other = Inventory.getFirst(intConstants[4 - 1]);
        if(isNull(other)){
            return isLessThan(intConstants[2 - 1], intConstants[1 - 1]);
        }
        other.useOn(ing);
        return isLessThan(intConstants[1 - 1], intConstants[2 - 1]);
    }

    private static void initInts() {
        intConstants = new int[4];
        intConstants[1 - 1] = 0 & (-1 ^ (0x23 ^ 0x49));
        intConstants[2 - 1] = 1;
        intConstants[3 - 1] = 2;
        intConstants[4 - 1] = 233;
    }
}
