package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.House;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(
	name = "Pathing to Boss",
	priority = Integer.MAX_VALUE - 100,
	blocking = true
)
public class PathToBossTask extends BankTask {

	private static final int REQUIRED_VARBIT = 15142;

	private WorldPoint startPoint;
	private WorldPoint lootPoint;
	private WorldPoint walkTarget;
	private WorldArea bankArea;
	private WorldArea bankTriggerArea;
	private WorldArea bossArea;
	private WorldArea objectiveArea;
	private WorldArea dialogArea;
	private WorldArea spawnArea = new WorldArea(
		new WorldPoint(2837, 3927, 0), new WorldPoint(2851, 3944, 0));

	private final SucellusTracker context;
	private final SquireDukeSucellus sucellus;
	private final SquireDukeSucellusConfig sucellusConfig;

	@Inject
	public PathToBossTask(
		SquireDukeSucellus duke,
		SquireDukeSucellusConfig config
	) {
		super();
		this.bankArea = new WorldArea(
			new WorldPoint(2852, 3931, 0), new WorldPoint(2866, 3941, 0));
		this.bankTriggerArea = new WorldArea(
			new WorldPoint(2866, 3930, 0), new WorldPoint(2879, 3943, 0));
		this.bossArea = new WorldArea(
			new WorldPoint(2825, 10324, 0), new WorldPoint(2867, 10358, 0));
		this.objectiveArea = new WorldArea(
			new WorldPoint(2896, 10330, 0), new WorldPoint(2936, 10357, 0));
		this.dialogArea = new WorldArea(
			new WorldPoint(3024, 6414, 0), new WorldPoint(3054, 6433, 0));

		this.startPoint = new WorldPoint(2927, 10353, 0);
		this.lootPoint = new WorldPoint(2927, 10341, 0);
		this.walkTarget = new WorldPoint(3039, 6417, 0);
		this.sucellus = duke;
		this.context = duke.getSubscriber();
		this.sucellusConfig = config;
	}

	@Override
	public boolean run() {
		if (sucellus.isEnabled())
		{
			return false;
		}
		return execute();
	}

	@Override
	public boolean execute() {
		if (Static.getClient().isInInstancedRegion() && !House.isInside())
		{
			return false;
		}
		if (sucellus.isReady())
		{
			sucellus.forceStop();
			return true;
		}
		context.update();
		Player player = Players.getLocal();
		if (isNull(player))
		{
			return false;
		}

		if (bankTriggerArea.contains(player))
		{
			interactWithObject(obfuscatedStrings[0], obfuscatedStrings[1], 33234, player);
			return true;
		}

		if (bankArea.contains(player))
		{
			interactWithObject(obfuscatedStrings[2], obfuscatedStrings[3], 46815, player);
			return true;
		}

		TileObject object = TileObjects.getFirstAt(lootPoint, new int[]{46658});
		if (isNotNull(object)) {
			object.interact(obfuscatedStrings[4]);
			return true;
		}

		if (dialogArea.contains(player))
		{
			if (Dialog.getName().contains(obfuscatedStrings[5]))
			{
				Dialog.chooseOption(obfuscatedStrings[6]);
				return true;
			}

			interactWithObject(obfuscatedStrings[7], obfuscatedStrings[8], 49138, player);
			return true;
		}


		if (objectiveArea.contains(player) || dialogArea.contains(player) ||
			!Inventory.contains(obfuscatedStrings[9]) ||
			Vars.getBit(REQUIRED_VARBIT) != 1)
		{
			Movement.walkTo(walkTarget);
			return true;
		}

		if (Dialog.isOpen() && Dialog.isViewingOptions())
		{
			Dialog.chooseOption(2);
		}

		Inventory.getFirst(obfuscatedStrings[10]).interact(obfuscatedStrings[11]);

		return true;

	}

	private void interactWithObject(String name, String action, int id, Player player) {
		TileObject object = TileObjects.getNearest(x -> x.getId() == id && x.getName().equals(name) && x.hasAction(action));
		if (isNull(object))
		{
			return;
		}

		if (player.isMoving())
		{
			return;
		}

		object.interact(action);
	}


	private static boolean isNull(Object object)
	{
		return object == null;
	}

	private static boolean isNotNull(Object object)
	{
		return !(object == null);
	}


	private static String obfuscatedStrings[];

	static
	{
		initStrings();
	}

	// Strings are kept encrypted and decoded once when the class loads
	private static void initStrings()
	{
		obfuscatedStrings = new String[12];
		obfuscatedStrings[0] = decryptDes("", "");
		obfuscatedStrings[1] = decodeXor("", "");
		obfuscatedStrings[2] = decodeXor("", "");
		obfuscatedStrings[3] = decryptAes("", "");
		obfuscatedStrings[4] = decryptDes("", "");
		obfuscatedStrings[5] = decodeXor("", "");
		obfuscatedStrings[6] = decryptAes("", "");
		obfuscatedStrings[7] = decodeXor("", "");
		obfuscatedStrings[8] = decryptAes("", "");
		obfuscatedStrings[9] = decryptAes("", "");
		obfuscatedStrings[10] = decryptDes("", "");
		obfuscatedStrings[11] = decryptDes("", "");
	}

	private static String decodeXor(String encodedString, String key)
	{
		final String m = new String(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder d = new StringBuilder();
		char[] k = key.toCharArray();
		int s = 0;

		final char[] r = m.toCharArray();
		final int length = r.length;

		for (int j = 0; j < length; ++j)
		{
			final char c = r[j];
			d.append((char) (c ^ k[s % k.length]));
			++s;
		}

		return String.valueOf(d);
	}

	private static String decryptDes(String CipherText, String EncryptionKey)
	{
		try
		{
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(EncryptionKey.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(CipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptAes(String CipherText, String EncryptionKey)
	{
		try
		{
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(EncryptionKey.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(CipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
