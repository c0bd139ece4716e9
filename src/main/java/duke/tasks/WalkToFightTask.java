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

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Start Fight", priority = 201, blocking = true)
public class WalkToFightTask extends Task
{

  @Override
  public boolean run() {
    if (isLess(state.getPoisonCount(), constants[0])) return constants[1] != 0;
    final Player local = net.unethicalite.api.entities.Players.getLocal();
    if(isNull(local)) return constants[1] != 0;
    final boolean countMismatch = isNotEqual(Inventory.getCount(new String[]{strings[constants[1]]}), constants[0]);
    if (countMismatch) return constants[1] != 0;
    final TileObject iceBarrier = net.unethicalite.api.entities.TileObjects.getNearest(o ->
            isNonZero(o.getName().equals(strings[constants[2]]) ? 1 : 0) && isNonZero(o.hasAction(new String[]{
                    strings[constants[0]]}) ? 1 : 0));
    if(isNull(iceBarrier)) return constants[1] != 0;
    final boolean inFightArea = isNonZero(FightUtil.getWestArea(iceBarrier).contains(local) ? 1 : 0);
    if (inFightArea) return constants[1] != 0;
    final NPC nearest = NPCs.getNearest(n -> isEqual(n.getId(), FightUtil.targetNpcId) && isNotEqual(n.getGraphic(), constants[3]));
    if(isNotNull(nearest))
    {
      return constants[2] != 0;
    }
    net.unethicalite.api.movement.Movement.setDestination(FightUtil.getEastShiftedPoint(iceBarrier));
    return constants[2] != 0;


  }
  @Inject
  public WalkToFightTask(final SquireDukeSucellus plugin)
  {
    this.plugin = plugin;
    this.state = plugin.getSubscriber();
  }
  private static String[] strings;
  private static int[] constants;
  final SquireDukeSucellus plugin;
  final SucellusTracker state;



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

  // Decrypting with the whole digest as key
  private static String decryptDesDefault(String cipherText, String key) {
    try {
      SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
      Cipher cipher = Cipher.getInstance("");
      cipher.init(constants[0], secretKey);
      byte[] cipherTextBytes = Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8));
      byte[] plainTextBytes = cipher.doFinal(cipherTextBytes);
      return new String(plainTextBytes, StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }
  private static boolean isNull(Object o) {
    return o == null;
  }
  private static boolean isNotNull(Object o) {
    return o != null;
  }
  private static boolean isNonZero(int x) {
    return x != 0;
  }
  private static boolean isEqual(int x, int y) {
    return x == y;
  }
  private static boolean isNotEqual(int x, int y) {
    return x != y;
  }
  private static boolean isLess(int x, int y) {
    return x < y;
  }

  private static void initConstants() {
    constants = new int[6];
    constants[0] = 2;
    constants[1] = 3 & (3 ^ (0x3a ^ 0x32) ^ -1);
    constants[2] = 1;
    constants[3] = -1;
    constants[4] = 3;
    constants[5] = 0x3a ^ 0x32;
  }
  private static void initStrings() {
    strings = new String[constants[4]];
    strings[constants[1]] = decryptDes("", "");
    strings[constants[2]] = decryptDesDefault("", "");
    strings[constants[0]] = decodeXor("", "");
  }
  static {
    initConstants();
    initStrings();
  }

}
