package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.api.combat.CombatOptions;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

import static java.nio.charset.StandardCharsets.UTF_8;

@TaskDesc(name = "Handling Spec and Gear", priority = 305)
public class SpecGearTask extends Task {
    final SquireDukeSucellus plugin;
    final SucellusTracker state;
    final SquireDukeSucellusConfig config;
    @Inject
    public SpecGearTask(SquireDukeSucellus plugin, SquireDukeSucellusConfig config) {
        this.plugin = plugin;
        this.state = plugin.getSubscriber();
        this.config = config;
    }

    @Override
    public boolean run() {

        if (isNull(NPCs.getNearest(npc -> toBool(npc.getName().equals(strings[constants[9]]) ? 1 : 0) && toBool(npc.hasAction(new String[] {strings[constants[10]]})? 1 : 0)))) {
            if (isZero(config.lightbearer()?1:0)) {
                return constants[0]!=0;
            }
            Item inventoryItem = Inventory.getFirst(constants[2]);
            if (isNull(inventoryItem)) {
                return constants[0]!=0;
            }
            inventoryItem.interact(strings[constants[0]]);
            return constants[0]!=0;
        }

        if (isNull(TileObjects.getNearest(o ->
                toBool(o.getName().equals(strings[constants[7]]) ? 1 : 0) && toBool(o.hasAction(new String[] {strings[constants[8]]})? 1 : 0)))
        ) {
            return constants[0]!=0;
        }

        if (isNull(Players.getLocal())) {
            return constants[0]!=0;
        }

        String selectedSpecGear = config.specGear().getSelected();

        if (isNotNull(selectedSpecGear)
                && !toBool(selectedSpecGear.equals(strings[constants[1]]) ? 1 : 0)
        ) {
            if (isAtLeast(CombatOptions.getSpecialAttackEnergy(), getSpecCost())
                    && (!toBool(config.lowHpSpec() ? 1 : 0) || !isGreater(state.getVarbitValue(), constants[3]))
            ) {
                // The spec weapon must be listed in the special attack cost enum
                int weapon = selectedSetup().get(EquipmentInventorySlot.WEAPON);
                if (isZero((Arrays.stream(Static.getClient().getEnum(constants[4]).getKeys())
                        .anyMatch(e -> isEqual(e, weapon)) ? 1 : 0))
                ) {
                    Log.warn(strings[constants[5]]);
                    return constants[0]!=0;
                }

                if (isZero(selectedSetup().isEquipped()?1:0)) {
                    selectedSetup().swap();
                }

                if (toBool(CombatOptions.isSpecialAttackActivated()?1:0)) {
                    return constants[0]!=0;
                }
                Combat.toggleSpec();
                return constants[1]!=0;
            }

            equipBankLoadout();
            return constants[0]!=0;
        }
        return constants[0]!=0;
    }

    private int getSpecCost() {
        int weaponId = selectedSetup().get(EquipmentInventorySlot.WEAPON);
        return Static.getClient().getEnum(constants[4]).getIntValue(weaponId) / constants[6];
    }

    private void equipBankLoadout() {
        BankLoadout bankSetup = config.bankLoadout().selected(BankLoadout.class);
        EquipmentSetup equipmentSetup = bankSetup.getEquipmentSetup();

        if (isZero(equipmentSetup.isEquipped()?1:0)) {
            equipmentSetup.swap();
        }
    }

    private EquipmentSetup selectedSetup() {
        return config.specGear().selected(EquipmentSetup.class);
    }


    private static int[] constants;
    private static String[] strings;

    static {
        initConstants();
        initStrings();
    }

    private static boolean toBool(int n) {
        return n != 0;
    }
    private static boolean isZero(int n) {
        return n == 0;
    }
    private static boolean isGreater(int n1, int n2) {
        return n1 > n2;
    }
    private static boolean isNull(Object obj) {
        return obj == null;
    }
    private static boolean isAtLeast(int n1, int n2) {
        return n1 >= n2;
    }
    private static boolean isEqual(int n1, int n2) {
        return n1 == n2;
    }
    private static boolean isLess(int n1, int n2) {
        return n1 < n2;
    }
    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static void initConstants() {
        constants = new int[13];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 25975;
        constants[3] = 110;
        constants[4] = 906;
        constants[5] = 2;
        constants[6] = 10;
        constants[7] = 3;
        constants[8] = 4;
        constants[9] = 5;
        constants[10] = 6;
        constants[11] = 7;
        constants[12] = 8;
    }

    private static void initStrings() {
        strings = new String[constants[11]];
        strings[constants[0]] = xorDecode("", "");
        strings[constants[1]] = xorDecode("", "");
        strings[constants[5]] = xorDecode("", "");
        strings[constants[7]] = decryptDes("", "");
        strings[constants[8]] = decryptAes("", "");
        strings[constants[9]] = decryptAes("", "");
        strings[constants[10]] = xorDecode("", "");
    }

    private static String xorDecode(String str, String key) {
        str = new String(Base64.getDecoder().decode(str.getBytes(UTF_8)), UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keys = key.toCharArray();
        int keyIdx = constants[0];
        char[] chars = str.toCharArray();
        int i;
        for (int length = (chars).length, index = constants[0]; isLess(index, length); index = i) {
            char c = chars[index];
            decoded.append((char) (c ^ keys[keyIdx % keys.length]));
            ++keyIdx;
            i = index + constants[1];
        }

        return String.valueOf(decoded);
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec keyGenerator = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(UTF_8)), constants[12]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[5], keyGenerator);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(UTF_8))), UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptAes(String encrypted, String key) {
        try {
            SecretKeySpec keyGenerator = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[5], keyGenerator);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(UTF_8))), UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
