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
		name = "Collect Musca Mushroom",
		priority = 98,
		blocking = true
)
public class CollectMuscaMushroom extends Task {

	private static String[] strings;

	private final SquireDukeSucellus duke;
	private final SucellusTracker context;

	static {
		initStrings();
	}

	// the texts are stored encrypted and decrypted once at class load
	private static void initStrings() {
		strings = new String[5];
		strings[0] = decryptDes("", "");
		strings[1] = decryptDes("", "");
		strings[2] = decryptDes("", "");
		strings[3] = decryptCipher("", "");
		strings[4] = decryptCipher("", "");
	}

	/**
	 * Runs one step of the task.
	 *
	 * @return true if an action was performed, false otherwise
	 */
	@Override
	public boolean run() {
		if (context.getMuscaMushroomCount() != 0) {
			return false;
		}
		TileObject musca = TileObjects.getNearest(t -> t.getName().equals(strings[3]) && t.hasAction(strings[4]));
		if (musca == null) {
			return false;
		}
		Player me = Players.getLocal();
		if (me == null) {
			return false;
		}
		if (!TileObjectLocations.getBaseArea(musca).contains(me)) {
			return false;
		}
		Item musca_mushroom = Inventory.getFirst(strings[0]);
		if (musca_mushroom != null && musca_mushroom.getQuantity() >= 12) {
			return false;
		}
		TileObject mushroom = TileObjects.getNearest(strings[1]);
		if (mushroom == null) {
			return false;
		}
		mushroom.interact(strings[2]);
		return true;
	}

	/**
	 * Constructor.
	 *
	 * @param duke main
	 */
	@Inject
	public CollectMuscaMushroom(SquireDukeSucellus duke) {
		this.duke = duke;
		this.context = duke.getSubscriber();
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
}
