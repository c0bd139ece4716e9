package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Post Kill Handler", blocking = true, priority = 4999)
public class PostKillHandler extends Task {
    private final SquireDukeSucellus duke;
    private SucellusTracker state;
    private final SquireDukeSucellusConfig config;

    @Override
    public boolean run() {
        if (!Static.getClient().isInInstancedRegion()) return false;
        if (!duke.isWaiting()) return false;
        TileObject entity = TileObjects.getNearest(t -> t.getName().equals(decodeXor("", "")) && t.hasAction(decryptAes("", "")));
        if (entity ==  null) {
            duke.setWaiting(false);
            return false;
        }
        var currentPotions = Inventory.getAll(item -> item.getName().contains(decryptAes("", "")) || item.getName().contains(decryptAes("", ""))).stream()
                .mapToInt(potion -> Integer.parseInt(potion.getName().split(decryptAes("", ""))[1].replace(decryptAes("", ""), decodeXor("", ""))))
                .sum()
        ;
        if (currentPotions < config.prayDoses()) {
            duke.setPaused(true);
            duke.setEnabled(true);
            duke.setWaiting(false);
            return false;
        }

        var currentFood = Inventory.getCount(item -> item.hasAction(decryptAes("", "")));
        if (currentFood < config.food()) {
            duke.setPaused(true);
            duke.setEnabled(true);
            duke.setWaiting(false);
            return false;
        }
        if (Players.getLocal().getWorldLocation().equals(TileObjectLocations.getWestPoint(entity))) {
            duke.setWaiting(false);
            return false;
        }

        Movement.setDestination(TileObjectLocations.getWestPoint(entity));
        return true;
    }

    @Inject
    public PostKillHandler(
            SquireDukeSucellus duke,
            SquireDukeSucellusConfig config
    ) {
        this.config = config;
        this.duke = duke;
        this.state = duke.getSubscriber();
    }
    // Decrypts a Base64 string with a key derived from the hashed secret
    private static String decryptAes(String encK, String secretKey) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encK.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    // Decodes Base64, then XORs each char with the repeating key
    private static String decodeXor(String s, String k) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = k.toCharArray();
        int ki = 0;
        for (char c : s.toCharArray()) {
            sb.append((char) (c ^ keyChars[ki % keyChars.length]));
            ki++;
        }
        return String.valueOf(sb);
    }
}
