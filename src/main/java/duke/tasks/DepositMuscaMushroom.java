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
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
		name = "Deposit Musca Mushroom",
		priority = 101,
		blocking = true
)
public class DepositMuscaMushroom extends Task {

	final SquireDukeSucellus duke;
	final SucellusTracker context;
	private static String[] strings;

	static {
		initStrings();
	}

	// the texts are stored encrypted and decrypted once at class load
	private static void initStrings() {
		strings = new String[6];
		strings[0] = decryptCipher("", "");
		strings[1] = decryptDes("", "");
		strings[2] = decryptDes("", "");
		strings[3] = decryptXor("", "");
		strings[4] = decryptXor("", "");
		strings[5] = decryptCipher("", "");
	}

	/**
	 * Runs one step of the task.
	 *
	 * @return true if an action was performed, false otherwise
	 */
	@Override
	public boolean run() {
		TileObject bin = TileObjects.getNearest(t -> t.getName().equals(strings[4]) && t.hasAction(strings[5]));
		if (bin == null) {
			return false;
		}
		Player me = Players.getLocal();
		if (me == null) {
			return false;
		}
		int musca_mushroom_total = context.getMuscaMushroomCount();
		if (musca_mushroom_total >= 2) {
			return false;
		}
		if (!TileObjectLocations.getWestArea(bin).contains(me)) {
			return false;
		}
		Item musca_mushroom = Inventory.getFirst(strings[0]);
		if (musca_mushroom != null && musca_mushroom.getQuantity() >= 6) {
			TileObject basket = TileObjects.getNearest(t -> {
				if (t.hasAction(strings[2]) && t.getName().equals(strings[3])) {
					// with a count of zero take the object with a larger x than the bin, otherwise one with a smaller x
					if (musca_mushroom_total == 0) {
						return t.getWorldX() > bin.getWorldX();
					}
					return t.getWorldX() < bin.getWorldX();
				}
				return false;
			});
			if (basket == null) {
				return false;
			}
			basket.interact(strings[1]);
			return true;
		}
		return false;
	}

	/**
	 * Constructor.
	 *
	 * @param duke main
	 */
	@Inject
	public DepositMuscaMushroom(SquireDukeSucellus duke) {
		this.duke = duke;
		context = duke.getSubscriber();
	}

	private static String decryptDes(String string, String string2) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher instance = Cipher.getInstance("DES");
			instance.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptCipher(String string, String string2) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
			Cipher instance = Cipher.getInstance("");
			instance.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptXor(String string, String string2) {
		string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder instance = new StringBuilder();
		char[] charArray = string2.toCharArray();
		int n = 0;
		char[] charArray2 = string.toCharArray();
		int length = charArray2.length;
		int n2 = 0;
		while (n2 < length) {
			char c = charArray2[n2];
			instance.append((char) (c ^ charArray[n % charArray.length]));
			"".length();
			++n;
			++n2;
			"".length();
			if (-" ".length() >= "  ".length()) {
				return null;
			}
		}
		return String.valueOf(instance);
	}
}
