package duke.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
    name = "Withdrawing items",
    priority = Integer.MAX_VALUE - 1000,
    blocking = true
)
public class WithdrawLoadoutTask extends BankTask {
  private static String[] strings;

  private static int[] constants;

  static {
   initConstants();
   initStrings();
  }

  private static void initConstants() {
   constants = new int[10];
   constants[0] = (9 ^ 0x18) & (0x5c ^ 0x4d ^ -1);
   constants[1] = " ".length();
   constants[2] = "  ".length();
   constants[3] = "   ".length();
   constants[4] = 0x89 ^ 0x83;
   constants[5] = 0xce ^ 0xc6 ^ (0x6f ^ 0x63);
   constants[6] = 0x49 ^ 0x64 ^ (0x2e ^ 6);
   constants[7] = 0x43 ^ 0x20 ^ (0xfa ^ 0x9f);
   constants[8] = 0xc6 ^ 0xc1;
   constants[9] = 0xf ^ 7;
  }

  // Decrypts a string constant with a DES key derived from the digest of the second argument
  private static String desDecrypt(
    String string,
    String anotherString) {
    try {
      SecretKeySpec key = new SecretKeySpec(
        Arrays.copyOf(MessageDigest.getInstance("") .digest(anotherString.
                getBytes(
                  StandardCharsets.UTF_8)),constants[9]), "DES");
      Cipher cipher = Cipher.getInstance("DES");
      cipher.init(constants[2],key);
      return new String(cipher.doFinal(Base64.getDecoder().decode(string.
                getBytes(StandardCharsets.UTF_8))),StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
  private static boolean isNull(Object o) {
    return o == null;
  }

  @Override
  public boolean execute() {
    boolean ret = false;
    if (isZero(isInBankRegion() ? 1 : 0 )) {
      return constants[0] != 0;
    }
    BankLoadout loadout = getBankLoadout();
    if (isNull(loadout)) {
      Log.error(strings[constants[0]]);
      return constants[0] != 0;
    }
    if (isZero(loadout.needsToBank() ? 1 : 0)) {
      Log.info(strings[constants[1]]);
      duke.setEnabled(constants[0] != 0);
      return constants[0] != 0;
    }
    if (isZero(Bank.isOpen() ? 1 : 0 )) {
      TileObject bank = TileObjects.getNearest(this.config.bank().getLocation(), object -> !(isZero(object.hasAction(strings[constants[6]])?1:0 )
          && !isNonZero(object.getName().contains(strings[constants[7]])?1:0 )));
      if (isNull(bank)) {
        Movement.walkTo(this.config.bank().getLocation());
        ret = constants[1] != 0;
      }
      else {
        bank.interact(strings[constants[2]], strings[constants[3]]);
        ret = constants[1] != 0;
      }
    } else {
      if (isZero(
        BankLoadouts.withdrawWithRetries(loadout, constants[4])
            .booleanValue() ? 1 : 0
      )) {
       Log.info(strings[constants[5]]);
      }
      ret = constants[1] != 0;
    }
    return ret;
  }

  private static void initStrings() {
   strings = new String[constants[8]];
   strings[constants[0]] = desDecrypt(
"",
""
   );
   strings[constants[1]] = cipherDecrypt(
"",
""
   );
   strings[constants[2]] = desDecrypt(
"",
""
   );
   strings[constants[3]] = cipherDecrypt(
"",
""
   );
   strings[constants[5]] = desDecrypt(
"",
""
   );
   strings[constants[6]] = desDecrypt(
"",
""
   );
   strings[constants[7]] = cipherDecrypt(
"",
""
   );
  }

  // Decrypts a string constant with a key taken from the full digest of the second argument
  private static String cipherDecrypt(
    String string,
    String anotherString) {
    try {
      SecretKeySpec key = new SecretKeySpec(
        MessageDigest.getInstance("").digest(anotherString.getBytes(
                  StandardCharsets.UTF_8)), "");
      Cipher cipher = Cipher.getInstance("");
      cipher.init(constants[2],key);
      return new String(cipher.doFinal(Base64.getDecoder().decode(string.
                getBytes(StandardCharsets.UTF_8))),StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
  private static boolean isNonZero(final int n) {
    return n != 0;
  }

  private static boolean isZero(final int n) {
    return n == 0;
  }

}
