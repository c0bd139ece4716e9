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

import net.runelite.api.Actor;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Attack Duke West", priority = 300, blocking = true)
public class AttackDukeWest extends Task {
    final SquireDukeSucellus duke;
    final SucellusTracker state;

    @Inject
    public AttackDukeWest(SquireDukeSucellus duke) {
        this.duke = duke;
        this.state = duke.getSubscriber();
    }

    @Override
    public boolean run() {
        NPC dukeNpc = NPCs.getNearest(npc ->
                isNonZero(npc.getName().equals(getStr(5)) ? 1 : 0) &&
                        isNonZero(npc.hasAction(getStr(2)) ? 1 : 0)
        );

        if (isNull(dukeNpc)) {
            return getBool(0);
        }

        TileObject anchorObject = TileObjects.getNearest(object ->
                isNonZero(object.getName().equals(getStr(1)) ? 1 : 0) &&
                        isNonZero(object.hasAction(getStr(4)) ? 1 : 0)
        );

        if (isNull(anchorObject)) {
            return getBool(0);
        }

        Player local = Players.getLocal();

        if (isNull(local)) {
            return getBool(0);
        }

        if (isZero(FightUtil.getWestArea(anchorObject).contains(local) ? 1 : 0) || isZero(FightUtil.isObjectFarEast(anchorObject) ? 1 : 0)) {
            return getBool(0);
        }

        int currentTick = Static.getClient().getTickCount();

        this.duke.setPrayerRequired(getBool(0));

        if (
                greaterThan(currentTick - state.getLastGraphicsTick(), getInt(1)) &&
                        notEqual(currentTick - state.getLastAnimationTick(), getInt(2))
        ) {
            Actor interacting = Players.getLocal().getInteracting();
            int interactResult = isNotNull(interacting) ? (isNonZero(interacting.hasAction(action -> getStr(0).equals(action)) ? 1 : 0) ? getInt(3) : getInt(0)) : getInt(0);

            if (isNonZero(interactResult)) {
                return getBool(3);
            }

            dukeNpc.interact(getStr(3));
            return getBool(3);
        }
        Movement.setDestination(FightUtil.getNearWestPoint(anchorObject));
        return getBool(3);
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
    private static boolean isNotNull(Object o) {
        return o != null;
    }
    private static boolean greaterThan(int a, int b) {
        return a > b;
    }
    private static boolean notEqual(int a, int b) {
        return a != b;
    }
    private static int[] constants;
    private static void initIntConstants() {
        constants = new int[8];
        constants[0] = (0x7e ^ 0x7b ^ (0x22 ^ 0xe)) & (0x62 ^ 0x43 ^ (0x25 ^ 0x2d) ^ -" ".length());
        constants[1] = "  ".length();
        constants[2] = 0x84 ^ 0x81;
        constants[3] = " ".length();
        constants[4] = "   ".length();
        constants[5] = 0x9a ^ 0x9e;
        constants[6] = 0x35 ^ 0x33;
        constants[7] = 0x9c ^ 0x94;
    }
    private static void initStrings() {
        strings = new String[getInt(6)];
        strings[getInt(0)] = decryptDes(
                "",
                ""
        );
        strings[getInt(3)] = decryptBlowfish(
                "",
                ""
        );
        strings[getInt(1)] = decryptDes(
                "",
                ""
        );
        strings[getInt(4)] = decryptBlowfish(
                "",
                ""
        );
        strings[getInt(5)] = decryptDes(
                "",
                ""
        );
        strings[getInt(2)] = decryptBlowfish(
                "",
                ""
        );
    }
    private static String[] strings;
    private static String decryptBlowfish(String base64Key, String text) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(text.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(getInt(1), key);
            byte[] decoded = Base64.getDecoder().decode(base64Key.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    private static String decryptDes(String base64Key, String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] key = md.digest(text.getBytes(StandardCharsets.UTF_8));
            byte[] keyBytes = Arrays.copyOf(key, getInt(7));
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
}
