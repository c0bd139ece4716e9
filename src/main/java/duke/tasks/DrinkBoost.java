package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Drinking boost", priority = 9999)
public class DrinkBoost extends Task {
    private final SquireDukeSucellus duke;
    private final Client client;
    private final SquireDukeSucellusConfig config;

    @Inject
    public DrinkBoost(Client client, SquireDukeSucellus duke, SquireDukeSucellusConfig config) {
        this.client = client;
        this.duke = duke;
        this.config = config;
    }

    @Override
    public boolean run() {

        if (isNull(NPCs.getNearest(n -> isNonZero(n.getName().equals(getStr(0)) ? 1 : 0) && isNonZero(n.hasAction(getStr(2)) ? 1 : 0)))) {
            return getBool(0);
        }

        return Combat.drinkBoostingPotion(getInt(1));
    }

    // the index is looked up in the constants table first
    private static String getStr(int index) {
        if (strings == null) initStrings();
        return strings[getInt(index)];
    }
    private static int getInt(int index) {
        if (constants == null) initIntConstants();
        return constants[index];
    }
    private static boolean getBool(int value) {
        return value != 0;
    }
    private static boolean isNonZero(int i) {
        return i != 0;
    }
    private static boolean isNull(Object o) {
        return o == null;
    }
    private static int[] constants;
    private static void initIntConstants() {
        constants = new int[5];
        constants[0] = (42 + 32 - 9 + 72 ^ 95 + 0 - 81 + 120) & (0xe ^ 0x61 ^ (0x7f ^ 0x1f) ^ -" ".length());
        constants[1] = 0x14 ^ 0xb ^ (0xb9 ^ 0x94);
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = 0x3f ^ 0x37;
    }
    private static String[] strings;
    private static void initStrings() {
        strings = new String[getInt(3)];
        strings[getInt(0)] = decryptDes(
                "BvzYYKYkBxwq5nd2BUQ2iQ==",
                "cpcMk"
        );
        strings[getInt(2)] = decryptDes(
                "aWua180F4Go=",
                "ROZpg"
        );
    }
    private static String decryptDes(String base64Key, String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] key = md.digest(text.getBytes(StandardCharsets.UTF_8));
            byte[] keyBytes = Arrays.copyOf(key, getInt(4));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(getInt(3), secretKey);
            byte[] decoded = Base64.getDecoder().decode(base64Key.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
