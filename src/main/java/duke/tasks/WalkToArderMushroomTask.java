package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walk To Arder Mushroom", priority = 89, blocking = true)
public class WalkToArderMushroomTask extends Task
{
    final SucellusTracker arderContext;
    final SquireDukeSucellus squire;

    private static String[] stringConstants;
    private static int[] intConstants;
    // the int table must be filled first, the string decoders index through it
    static
    {
        initIntConstants();
        initStringConstants();
    }

    private static boolean isNull(Object object)
    {
        return object == null;
    }

    private static boolean isNotNull(Object object)
    {
        return object != null;
    }


    public boolean run()
    {
        if(isNonZero(arderContext.getArderMushroomCount())) return intConstants[0] != 0;

        TileObject closer = TileObjects.getNearest(object -> {
            if(isNonZero(object.getName().equals(stringConstants[intConstants[1]]) ? 1 : 0))
            {
                String[] actions = new String[intConstants[1]];
                actions[intConstants[0]] = stringConstants[intConstants[3]];
                if(isNonZero(object.hasAction(actions) ? 1 : 0))
                {
                    return (intConstants[1] & 1) != 0;
                }
            }
            return (intConstants[0] & 1) != 0;
        });

        if(isNull(closer))
        {
            return intConstants[0] != 0;
        }

        Player local = Players.getLocal();
        if(isNull(local))
        {
            return intConstants[0] != 0;
        }

        if(isNonZero(TileObjectAreas.getAnchorArea(closer).contains(local) ? 1 : 0)) return intConstants[0] != 0;

        String[] itemNames = new String[intConstants[1]];
        itemNames[intConstants[0]] = stringConstants[intConstants[0]];
        Item item = Inventory.getFirst(itemNames);

        if(isNotNull(item) && isGreaterOrEqual(item.getQuantity(), intConstants[2]))
        {
            return intConstants[0] != 0;
        }

        if(isZero(TileObjectAreas.getWestWorldArea(closer).contains(local) ? 1 : 0))
        {
            if(!isNonZero(TileObjectAreas.getBelowCornerPoint(closer).equals(local.getWorldLocation()) ? 1 : 0))
            {
                Movement.setDestination(TileObjectAreas.getBelowCornerPoint(closer));
                return intConstants[1] != 0;
            }
        }

        Movement.setDestination(TileObjectAreas.getAboveAnchorPoint(closer));
        return intConstants[1] != 0;
    }
    private static boolean isNonZero(int n)
    {
        return n != 0;
    }
    private static void initIntConstants()
    {
        intConstants = new int[5];
        intConstants[0] = Integer.parseInt("0000000", 2) & ~ Integer.parseInt("01010000", 2);
        intConstants[1] = Integer.parseInt("1", 2);
        intConstants[2] = Integer.parseInt("1100", 2);
        intConstants[3] = Integer.parseInt("10", 2);
        intConstants[4] = Integer.parseInt("11", 2);
    }
    private static String decodeXor(String s, String kee) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] chars = kee.toCharArray();
        int n0 = intConstants[0];
        char[] chars1 = s.toCharArray();
        int n1 = chars1.length;
        int n2 = intConstants[0];
        while (isLessThan(n2, n1))
        {
            char c = chars1[n2];
            builder.append((char) (((int) c) ^ ((int) chars[n0 % chars.length])));
            n0++;
            n2++;
        }

        return String.valueOf(builder);
    }

    @Inject
    public WalkToArderMushroomTask(SquireDukeSucellus squire)
    {
        this.squire = squire;
        this.arderContext = squire.getSubscriber();
    }

    private static String decryptCipher(String s, String kee) {
        try {
            var digest = MessageDigest.getInstance("");
            var hash = digest.digest(kee.getBytes(StandardCharsets.UTF_8));
            var skey = new SecretKeySpec(hash, "");
            var cipher = Cipher.getInstance("");
            cipher.init(intConstants[3], skey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isZero(int n)
    {
        return n == 0;
    }

    private static boolean isLessThan(int n, int y)
    {
        return n < y;
    }

    private static void initStringConstants()
    {
        stringConstants = new String[intConstants[4]];
        stringConstants[intConstants[0]] = decryptCipher("", "");
        stringConstants[intConstants[1]] = decodeXor("", "");
        stringConstants[intConstants[3]] = decryptCipher("", "");
    }

    private static boolean isGreaterOrEqual(int n, int y)
    {
        return n >= y;
    }
}
