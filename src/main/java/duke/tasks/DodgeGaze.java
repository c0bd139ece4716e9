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

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Dodge Gaze", priority = 500, blocking = true)
public class DodgeGaze extends Task {
    final SquireDukeSucellus duke;
    final SucellusTracker state;
    final SquireDukeSucellusConfig config;

    @Inject
    public DodgeGaze(SquireDukeSucellus duke, SquireDukeSucellusConfig config) {
        this.duke = duke;
        this.state = duke.getSubscriber();
        this.config = config;
    }

    @Override
    public boolean run() {

        NPC dukeNpc = NPCs.getNearest(n -> n.getName().equals(getStr(1)));

        if (isNull(dukeNpc)) {
            return getBool(0);
        }

        TileObject anchorObject = TileObjects.getNearest(object -> isNonZero(object.getName().equals(getStr(0)) ? 1 : 0) && isNonZero(object.hasAction(getStr(2)) ? 1 : 0));

        if (isNull(anchorObject)) {
            return getBool(0);
        }

        if (isNull(Players.getLocal())) {
            return getBool(0);
        }

        int ticksSinceAnimation = Static.getClient().getTickCount() - state.getLastAnimationTick();


        if (
                (isNonZero(config.safeDodge() ? 1 : 0) && !lessOrEqual(ticksSinceAnimation, getInt(1))) ||
                        (isZero(config.safeDodge() ? 1 : 0) && notEqual(ticksSinceAnimation, getInt(1)))
        ) {
            return getBool(0);
        }

        if (isNonZero(FightUtil.isObjectFarWest(anchorObject) ? 1 : 0)) {
            Movement.setDestination(FightUtil.getEastShiftedPointNear(anchorObject));
            return getBool(2);
        }
        Movement.setDestination(FightUtil.getNearWestPoint(anchorObject));
        return getBool(2);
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
    private static boolean isZero(int i) {
        return i == 0;
    }
    private static boolean isNonZero(int i) {
        return i != 0;
    }
    private static boolean isNull(Object o) {
        return o == null;
    }
    private static boolean lessOrEqual(int a, int b) {
        return a <= b;
    }
    private static boolean notEqual(int a, int b) {
        return a != b;
    }
    private static String[] strings;
    private static void initStrings() {
        strings = new String[getInt(3)];
        strings[getInt(0)] = decryptDes(
                "xNGrtcHIdNQ=",
                "BNOlE"
        );
        strings[getInt(2)] = decryptDes("Dh6BU6wPqf9ZZWe/7vuPPw==", "Vikqa");
        strings[getInt(1)] = decryptBlowfish("wxZUCh1LNZNh1HnXL4pHjw==", "trvsP");
    }
    private static int[] constants;
    private static void initIntConstants() {
        constants = new int[5];
        constants[0] = (130 + 172 - 147 + 19 ^ 74 + 71 - 77 + 61) & (0xd ^ 0x48 ^ (0xee ^ 0x84) ^ -" ".length());
        constants[1] = "  ".length();
        constants[2] = " ".length();
        constants[3] = "   ".length();
        constants[4] = 0x4a ^ 0x42;
    }
    private static String decryptDes(String base64Key, String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] key = md.digest(text.getBytes(StandardCharsets.UTF_8));
            byte[] keyBytes = Arrays.copyOf(key, getInt(4));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(getInt(1), secretKey);
            byte[] decoded = Base64.getDecoder().decode(base64Key.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    private static String decryptBlowfish(String base64Key, String text) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(getInt(1), key);
            byte[] decoded = Base64.getDecoder().decode(base64Key.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
