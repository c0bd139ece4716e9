/*
 * Computes tile positions and areas offset from a game object's world location, and tests whether
 * an object lies more than two tiles east or west of the local player. All offsets, sizes and ids
 * are read from intTable, which the first static block fills before it builds stringTable by
 * running xorDecode, decryptDes or decryptAes for each entry. A second static block then copies
 * integers from intTable into the public int fields and splits stringTable into the loot, ironman
 * loot and ingredient lists. The two static blocks must run in textual order, because each one
 * depends on tables built by the step before it.
 */
package duke.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public class FightUtil {
    static {
        initIntTable();
        initStringTable();
    }
    /**
     * Returns true when the object's world X is more than intTable[11] = 2 tiles greater than the
     * local player's X. For example, player X 3200 and object X 3203 gives 3202 < 3203, so the
     * result is true; object X 3202 gives false.
     */
    public static boolean isObjectFarEast(TileObject object) {
        Player local = Players.getLocal();
        // With no local player the result is false, because intTable[10] != intTable[10] compares
        // 0 with itself.
        return (isNull(local)) ? intTable[10] != intTable[10] : ( isLessThan(local.getWorldX()+intTable[11], object.getWorldX()) ? intTable[4] : intTable[10]) == intTable[4];
    }

    /**
     * Shifts the object's location 3 tiles east (intTable[6]) and 18 tiles north (intTable[1]) and
     * keeps the plane; getEastShiftedPoint yields the same point.
     */
    public static WorldPoint getNorthEastNearPoint(TileObject object) {
        return  object.getWorldLocation().dx(intTable[6] ).dy(intTable[1]);
    }

    /**
     * The area's south-west corner is getWestShiftedPoint (object X - 5, Y + 18), and it is 11
     * tiles wide (intTable[3]) and 1 tall (intTable[4]), so it covers object X - 5 through X + 5
     * on a single row.
     */
    public static WorldArea getWestArea(TileObject object) {
        return new WorldArea(getWestShiftedPoint(object), intTable[3], intTable[4]);
    }
    /**
     * Starts at getFarWestPointShifted (object X - 6, same Y) and is 11 wide and 8 tall
     * (intTable[9]), so it covers X - 6 to X + 4 and Y to Y + 7.
     */
    public static WorldArea getFarWestArea(TileObject object) {
        return new WorldArea(getFarWestPointShifted(object), intTable[3], intTable[9]);
    }

    /**
     * Offsets X by intTable[2] = -5 and Y by +18.
     */
    public static WorldPoint getWestShiftedPoint(TileObject object) {

        return object.getWorldLocation().dx(intTable[2]).dy(intTable[1]);
    }

    /**
     * Uses the same offsets as getNorthEastNearPoint: +3 on X and +18 on Y.
     */
    public static WorldPoint getEastShiftedPoint(TileObject object) {
        return object.getWorldLocation().dx(intTable[6]).dy(intTable[1]);
    }

    /**
     * Moves only along X, by intTable[8] = -6; Y and plane are kept.
     */
    public static WorldPoint getFarWestPointShifted(TileObject object) {
        return object.getWorldLocation().dx(intTable[8]);
    }

    /**
     * Offsets X by +5 (intTable[0]) and Y by +18.
     */
    public static WorldPoint getEastShiftedPointNear(TileObject object) {
        return object.getWorldLocation().dx(intTable[0]).dy(intTable[1]);
    }


    /**
     * Offsets X by -4 (intTable[5]) and Y by +18.
     */
    public static WorldPoint getNearWestPoint(TileObject object) {
        return object.getWorldLocation().dx(intTable[5]).dy(intTable[1]);
    }

    /**
     * intTable[7] is 4, so the X offset here is +4, with +18 on Y.
     */
    public static WorldPoint getFarWestPoint(TileObject object) {
        return object.getWorldLocation().dx(intTable[7]).dy(intTable[1]);
    }

    /**
     * Mirror of isObjectFarEast: true when the player's X minus 2 is greater than the object's X,
     * meaning the object is at least 3 tiles west; false when there is no local player.
     */
    public static boolean isObjectFarWest(TileObject object) {
        Player local = Players.getLocal();
        return (isNull(local)) ? intTable[10] != intTable[10] : ( isGreaterThan(local.getWorldX()- intTable[11], object.getWorldX()) ? intTable[4] : intTable[10]) == intTable[4];
    }

    /**
     * Built from stringTable slots 0 to 31 in the last static block. Arrays.asList returns a
     * fixed-size list backed by the entries array, so add or remove throw
     * UnsupportedOperationException.
     */
    public static List<String> LOOT_ITEMS;
    /**
     * intTable[10] is 0, so the condition is always false and the method reduces to x == null.
     */
    private static boolean isNull(Object x) {
        return intTable[10] != intTable[10] ? (x != null) : (x == null);
    }

    /**
     * Holds 40 strings, filled once by initStringTable and read only by the last static block.
     */
    private static String[] stringTable;
    /**
     * intTable[4] is 1, so this is a plain x > y; isLessThan follows the same pattern for x < y.
     */
    private static boolean isGreaterThan(int x, int y) {
        return (intTable[4] == 0) ? (x < y) : (x > y);
    }

    /**
     * Hashes the key text, keeps the first 8 bytes (intTable[9]) as the DES key, Base64-decodes
     * the input, decrypts it and returns the result as UTF-8 text. Any exception is printed and
     * becomes a null result, so callers receive null instead of a throw.
     */
    private static String decryptDes(String encryptedData, String base64Key) {
        try {
            byte[] hashedKey = MessageDigest.getInstance("")
                    .digest(
                            base64Key.getBytes(
                                    StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(
                    Arrays.copyOf(hashedKey, intTable[9]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // intTable[11] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(intTable[11], secretKey);
            byte[] decodedData = Base64.getDecoder()
                    .decode(encryptedData.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedData = cipher.doFinal(decodedData);
            return new String(decryptedData, StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Like the other public int fields, this one is assigned once from intTable in the last static
     * block.
     */
    public static int gazeAnimationId;

    private static boolean isLessThan(int x, int y) {
        return (intTable[4] == 0) ? (x > y) : (x < y);
    }

    /**
     * Works like decryptDes except that the whole digest is used as the key, with no truncation,
     * so the key length equals the digest length; failures are likewise printed and return null.
     */
    private static String decryptAes(String encryptedData, String base64Key) {
        try {
            byte[] hashedKey = MessageDigest.getInstance("")
                    .digest(
                            base64Key.getBytes(
                                    StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(
                    hashedKey, "");
            Cipher cipher = Cipher.getInstance("");
            // Same decrypt mode constant as in decryptDes.
            cipher.init(intTable[11], secretKey);
            byte[] decodedData = Base64.getDecoder().decode(
                    encryptedData.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedData = cipher.doFinal(decodedData);
            return new String(decryptedData, StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Table of 54 ints set by initIntTable. Every other method reads its constants from here, so
     * the table must be filled before any of them runs.
     */
    private static int[] intTable;

    public static int dangerNpcId3;

    /**
     * Base64-decodes the input to UTF-8 text, then XORs each character with the key character at
     * the same position modulo the key length, so the key repeats. With a key of length 3,
     * characters 0, 3 and 6 all use key character 0.
     */
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(
                encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        int keyLength = key.length();
        char[] encodedArray = encoded.toCharArray();
        int encodedLength = encodedArray.length;
        // Both counters start at intTable[10] = 0 and advance together, so keyIndex always equals
        // index.
        for (int index = intTable[10], keyIndex = intTable[10];
             isLessThan(index, encodedLength); keyIndex++, index++) {
            result.append(
                    (char) (encodedArray[index] ^ key.toCharArray()[
                            keyIndex % keyLength]));
        }
        return String.valueOf(result);
    }

    /**
     * Six entries, taken from stringTable slots 34 to 39.
     */
    public static List<String> ingredientNames;
    /**
     * Allocates intTable[53] = 40 slots and fills each index from 0 to 39 exactly once, each
     * through one of the three decoders. A failing decryptDes or decryptAes call leaves null in
     * its slot.
     */
    private static void initStringTable() {
        stringTable = new String[intTable[53]];
        stringTable[intTable[10]] = xorDecode("", "");
        stringTable[intTable[4]] = decryptDes("", "");
        stringTable[intTable[11]] = xorDecode("", "");
        stringTable[intTable[6]] = decryptAes("", "");
        stringTable[intTable[7]] = decryptDes("", "");
        stringTable[intTable[0]] = decryptDes("", "");
        stringTable[intTable[23]] = decryptDes("", "");
        stringTable[intTable[24]] = decryptAes("", "");
        stringTable[intTable[9]] = decryptAes("", "");
        stringTable[intTable[25]] = decryptAes("", "");
        stringTable[intTable[26]] = xorDecode("", "");
        stringTable[intTable[3]] = decryptAes("", "");
        stringTable[intTable[27]] = xorDecode("", "");
        stringTable[intTable[28]] = decryptAes("", "");
        stringTable[intTable[29]] = decryptAes("", "");
        stringTable[intTable[30]] = xorDecode("", "");
        stringTable[intTable[31]] = xorDecode("", "");
        stringTable[intTable[32]] = decryptAes("", "");
        stringTable[intTable[1]] = xorDecode("", "");
        stringTable[intTable[33]] = decryptAes("", "");
        stringTable[intTable[34]] = decryptAes("", "");
        stringTable[intTable[35]] = decryptAes("", "");
        stringTable[intTable[36]] = xorDecode("", "");
        stringTable[intTable[37]] = decryptDes("", "");
        stringTable[intTable[38]] = decryptDes("", "");
        stringTable[intTable[39]] = decryptDes("", "");
        stringTable[intTable[40]] = decryptDes("", "");
        stringTable[intTable[41]] = decryptDes("", "");
        stringTable[intTable[42]] = decryptDes("", "");
        stringTable[intTable[43]] = decryptDes("", "");
        stringTable[intTable[44]] = xorDecode("", "");
        stringTable[intTable[45]] = decryptAes("", "");
        stringTable[intTable[22]] = decryptDes("", "");
        stringTable[intTable[46]] = xorDecode("", "");
        stringTable[intTable[47]] = decryptDes("", "");
        stringTable[intTable[48]] = decryptAes("", "");
        stringTable[intTable[49]] = xorDecode("", "");
        stringTable[intTable[50]] = xorDecode("", "");
        stringTable[intTable[51]] = decryptAes("", "");
        stringTable[intTable[52]] = decryptAes("", "");
    }


    public static int intSlotL;
    public static int sideSwapProjectileId;
    public static int delayedDangerGraphicId;
    public static int targetNpcId;
    public static int trackedGraphicId;
    public static int clearTileGraphicId;
    public static int dangerNpcId1;
    /**
     * Two entries, taken from stringTable slots 32 and 33.
     */
    public static List<String> IRONMAN_LOOT_ITEMS;
    public static int dangerNpcId2;

    // Offsets, sizes, indices and constants used by this class.
    private static void initIntTable() {
        // Indices 0 to 11 hold tile offsets, area sizes, zero, one and the cipher mode. Indices 12
        // to 21 hold the values copied into the public int fields, and 22 to 53 hold array sizes
        // and stringTable slot numbers.
        intTable = new int[54];
        intTable[0] = 5;
        intTable[1] = 18;
        intTable[2] = -5;
        intTable[3] = 11;
        intTable[4] = 1;
        intTable[5] = -4;
        intTable[6] = 3;
        intTable[7] = 4;
        intTable[8] = -6;
        intTable[9] = 8;
        intTable[10] = 0;
        intTable[11] = 2;
        intTable[12] = 12198;
        intTable[13] = 2443;
        intTable[14] = 10180;
        intTable[15] = 10184;
        intTable[16] = 2436;
        intTable[17] = 1447;
        intTable[18] = 538;
        intTable[19] = 12199;
        intTable[20] = 12200;
        intTable[21] = 12201;
        intTable[22] = 32;
        intTable[23] = 6;
        intTable[24] = 7;
        intTable[25] = 9;
        intTable[26] = 10;
        intTable[27] = 12;
        intTable[28] = 13;
        intTable[29] = 14;
        intTable[30] = 15;
        intTable[31] = 16;
        intTable[32] = 17;
        intTable[33] = 19;
        intTable[34] = 20;
        intTable[35] = 21;
        intTable[36] = 22;
        intTable[37] = 23;
        intTable[38] = 24;
        intTable[39] = 25;
        intTable[40] = 26;
        intTable[41] = 27;
        intTable[42] = 28;
        intTable[43] = 29;
        intTable[44] = 30;
        intTable[45] = 31;
        intTable[46] = 33;
        intTable[47] = 34;
        intTable[48] = 35;
        intTable[49] = 36;
        intTable[50] = 37;
        intTable[51] = 38;
        intTable[52] = 39;
        intTable[53] = 40;
    }

    static {
        // Copies intTable[12] through intTable[21] into the ten public int fields; this class
        // reads none of them afterwards.
        targetNpcId = intTable[12];
        trackedGraphicId = intTable[13];
        gazeAnimationId = intTable[14];
        intSlotL = intTable[15];
        sideSwapProjectileId = intTable[16];
        delayedDangerGraphicId = intTable[17];
        clearTileGraphicId = intTable[18];
        dangerNpcId1 = intTable[19];
        dangerNpcId2 = intTable[20];
        dangerNpcId3 = intTable[21];
        // Creates intTable[22] = 32 slots, and entries slot i receives stringTable slot i for each
        // i from 0 to 31, written in the same order as in initStringTable.
        String[] entries = new String[intTable[22]];
        entries[intTable[10]] = stringTable[intTable[10]];
        entries[intTable[4]] = stringTable[intTable[4]];
        entries[intTable[11]] = stringTable[intTable[11]];
        entries[intTable[6]] = stringTable[intTable[6]];
        entries[intTable[7]] = stringTable[intTable[7]];
        entries[intTable[0]] = stringTable[intTable[0]];
        entries[intTable[23]] = stringTable[intTable[23]];
        entries[intTable[24]] = stringTable[intTable[24]];
        entries[intTable[9]] = stringTable[intTable[9]];
        entries[intTable[25]] = stringTable[intTable[25]];
        entries[intTable[26]] = stringTable[intTable[26]];
        entries[intTable[3]] = stringTable[intTable[3]];
        entries[intTable[27]] = stringTable[intTable[27]];
        entries[intTable[28]] = stringTable[intTable[28]];
        entries[intTable[29]] = stringTable[intTable[29]];
        entries[intTable[30]] = stringTable[intTable[30]];
        entries[intTable[31]] = stringTable[intTable[31]];
        entries[intTable[32]] = stringTable[intTable[32]];
        entries[intTable[1]] = stringTable[intTable[1]];
        entries[intTable[33]] = stringTable[intTable[33]];
        entries[intTable[34]] = stringTable[intTable[34]];
        entries[intTable[35]] = stringTable[intTable[35]];
        entries[intTable[36]] = stringTable[intTable[36]];
        entries[intTable[37]] = stringTable[intTable[37]];
        entries[intTable[38]] = stringTable[intTable[38]];
        entries[intTable[39]] = stringTable[intTable[39]];
        entries[intTable[40]] = stringTable[intTable[40]];
        entries[intTable[41]] = stringTable[intTable[41]];
        entries[intTable[42]] = stringTable[intTable[42]];
        entries[intTable[43]] = stringTable[intTable[43]];
        entries[intTable[44]] = stringTable[intTable[44]];
        entries[intTable[45]] = stringTable[intTable[45]];
        // The list wraps entries directly, so changing an element through set also changes the
        // array.
        LOOT_ITEMS = Arrays.asList(entries);
        // Slots 32 and 33 go to the ironman list and slots 34 to 39 to ingredientNames, so each
        // stringTable slot ends up in exactly one list.
        IRONMAN_LOOT_ITEMS = Arrays.asList(stringTable[intTable[22]], stringTable[intTable[46]]);
        ingredientNames = Arrays.asList(stringTable[intTable[47]], stringTable[intTable[48]], stringTable[intTable[49]],
                stringTable[intTable[50]], stringTable[intTable[51]], stringTable[intTable[52]]);
    }
}
