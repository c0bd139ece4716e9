package duke.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

/**
 * This task handles the usage of stamina doses
 */
@TaskDesc(
        name = "Stamina handler",
        priority = Integer.MAX_VALUE - 10000000
)
public class StaminaTask extends Task {

    // decrypted once, in this order, when the class is loaded
    private static final String BOOSTED_ACTION = decrypt("", "");
    private static final String UNBOOSTED_ACTION = decrypt("", "");
    private static final String ITEM_NAME_PART = decrypt("", "");

    private final SquireDukeSucellus plugin;
    private final SquireDukeSucellusConfig config;

    @Inject
    StaminaTask(SquireDukeSucellus plugin, SquireDukeSucellusConfig config)
    {
        this.plugin = plugin;
        this.config = config;
    }

    private final int MAX_ENERGY = 30;
    private final int MIN_ENERGY = 10;

    private static String decrypt(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean run() {
        Item staminaDose = Inventory.getFirst(item -> item.getName().contains(ITEM_NAME_PART));
        if (staminaDose == null)
        {
            return false;
        }

        if (Movement.getRunEnergy() >= MAX_ENERGY)
        {
            return false;
        }

        if (Movement.isStaminaBoosted())
        {
            if (Movement.getRunEnergy() < MIN_ENERGY)
            {
                staminaDose.interact(BOOSTED_ACTION);
                return true;
            }
            return false;
        }
        staminaDose.interact(UNBOOSTED_ACTION);
        return true;
    }
}
