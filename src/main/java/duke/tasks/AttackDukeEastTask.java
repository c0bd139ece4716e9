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

@TaskDesc(
    name = "Attack Duke East",
    priority = 300,
    blocking = true
)
public class AttackDukeEastTask extends Task {
  private static int[] constants;

  private static String[] strings;

  static {
    initConstants();
    initStrings();
  }

  final SquireDukeSucellus duke;

  final SucellusTracker attackState;

  @Override
  public boolean run() {
    NPC npc= NPCs.getNearest(x-> isNonZero(x.getName().equals(strings[constants[5]])?1:0) &&
        isNonZero(x.hasAction(strings[constants[3]])?1:0));
    if (isNull(npc)) {
      return constants[0] != 0;
    }
    TileObject anchorObject = TileObjects.getNearest(x ->
    isNonZero(x.getName().equals(strings[constants[2]])?1:0) &&
        isNonZero(x.hasAction(strings[constants[4]])?1:0));
    if (isNull(anchorObject)) {
      return constants[0] != 0;
    }
    Player player = Players.getLocal();
    if (isNull(player)) {
      return constants[0] != 0;
    }
    if (isZero(FightUtil.getWestArea(anchorObject).contains(player)?1:0) || isZero(FightUtil.isObjectFarWest(anchorObject)?1:0)) {
      return constants[0] != 0;
    }
    attackState.update();
    int currentTick = Static.getClient().getTickCount();
    duke.setPrayerRequired(constants[1]!=0 );
    if (isGreater(currentTick - attackState.getLastGraphicsTick(), constants[2])
        && isNotEqual(currentTick - attackState.getLastAnimationTick(), constants[3])) {
      Actor target = Players.getLocal().getInteracting();
      int attacking = isNotNull(target) && isNonZero(target.hasAction(x -> strings[constants[0]].equals(x))?1:0)
          ? constants[1] : constants[0];
      if (isNonZero(attacking)) {
        return constants[1]!=0 ;
      }
      npc.interact(strings[constants[1]]);
    } else {
      Movement.setDestination(FightUtil.getEastShiftedPointNear(anchorObject));
    }
    return constants[1] != 0;
  }

  private static boolean isNull(Object o) {
    return o == null;
  }

  private static boolean isNonZero(final int n) {
    return n != 0;
  }

  private static boolean isGreater(final int n, final int n2) {
    return n > n2;
  }

  private static boolean isNotEqual(final int n, final int n2) {
    return n != n2;
  }

  // Decrypts a string constant with a key taken from the full digest of the second argument
  private static String cipherDecrypt(
      String string,
      String anotherString) {
    try {
      SecretKeySpec key = new SecretKeySpec(
          MessageDigest.getInstance("").digest(anotherString.
              getBytes(StandardCharsets.UTF_8)), "");
      Cipher cipher = Cipher.getInstance("");
      cipher.init(constants[2], key);
      return new String(cipher.doFinal(Base64.getDecoder().
          decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  private static void initConstants() {
    constants = new int[8];
    constants[0] = (0x96 ^ 0x84) & ~(0x59 ^ 0x4b);
    constants[1] = " ".length();
    constants[2] = "  ".length();
    constants[3] = 0x7e ^ 0xa ^ (0xf0 ^ 0x81);
    constants[4] = "   ".length();
    constants[5] = 0x2f ^ 0x4e ^ (0x55 ^ 0x30);
    constants[6] = 0x5a ^ 0x5c;
    constants[7] = 72 + 127 - 102 + 56 ^ 130 + 14 - 22 + 23;
  }

  @Inject
  public AttackDukeEastTask(SquireDukeSucellus duke) {
    this.duke = duke;
    this.attackState = duke.getSubscriber();
  }

  // Decrypts a string constant with a DES key derived from the digest of the second argument
  private static String desDecrypt(
      String string,
      String anotherString) {
    try {
      SecretKeySpec key = new SecretKeySpec(
          Arrays.copyOf(MessageDigest.getInstance("").
              digest(anotherString.getBytes(StandardCharsets.UTF_8)),constants[7]), "DES");
      Cipher cipher = Cipher.getInstance("DES");
      cipher.init(constants[2],key);
      return new String(cipher.doFinal(Base64.getDecoder().
          decode(string.getBytes(StandardCharsets.UTF_8))),StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  private static void initStrings() {
    strings = new String[constants[6]];
    strings[constants[0]] = xorDecrypt(
"",
""
    );
    strings[constants[1]] = desDecrypt(
"",
""
    );
    strings[constants[2]] = cipherDecrypt(
"",
""
    );
    strings[constants[4]] = xorDecrypt(
"",
""
    );
    strings[constants[5]] = xorDecrypt(
"",
""
    );
    strings[constants[3]] = cipherDecrypt(
"",
""
    );
  }

  private static boolean isNotNull(Object o) {
    return o != null;
  }

  // Base64-decodes the first argument and XORs it with the characters of the second
  private static String xorDecrypt(
      String string,
      String anotherString) {
    string = new String(Base64.getDecoder().
        decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    StringBuilder newString = new StringBuilder();
    char[] keyChars = anotherString.toCharArray();
    int keyIndex = constants[0];
    char[] chars = string.toCharArray();
    int length = chars.length;

    for(int i = constants[0]; isLess(i, length); ++i) {
      char c = chars[i];
      newString.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
      ++keyIndex;
    }

    return String.valueOf(newString);
  }
  private static boolean isZero(final int n) {
    return n == 0;
  }

  private static boolean isLess(final int n, final int n2) {
    return n < n2;
  }

}
