/*
 * Tracks fight state from RuneLite events and passes it to the SquireDukeSucellus plugin. Each
 * subscriber runs at the highest priority and filters by ids held in FightUtil. NPC spawns and
 * despawns add or remove occupied areas and danger tiles, graphics record spawn ticks or clear
 * pending tiles, and a projectile toggles the plugin's hidden state. Game chat messages bump item
 * counters or reset the run. Counters and tick stamps live in instance fields that are read
 * through getters, and update() keeps lastGraphicsTick current while the tracked graphic plays.
 */
package duke.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.duke.SquireDukeSucellus;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.GraphicsObject;
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.game.ItemManager;
import net.unethicalite.api.game.Vars;
import net.unethicalite.client.Static;

/**
 * Guice shares one instance, so counters persist across events until resetState clears them.
 */
@Singleton
public class SucellusTracker {
    private static int[] constants;
    private static String[] strings;
    static {
        initConstants();
        initStrings();
    }
    /**
     * Snapshot of plugin.isPrayerRequired() taken when the side-swap projectile spawns; resetState
     * sets it back to true.
     */
    private boolean projectileFlag;
    final Client client;
    final SquireDukeSucellus plugin;

    @Inject
    private ItemManager itemManager;


    int countA;
    /**
     * Each counter grows by one for every matching game or spam chat message, and resetState
     * zeroes it.
     */
    int muscaMushroomCount;
    int arderMushroomCount;
    int poisonCount;
    int saltCount;
    /**
     * Tick of the last chat-driven reset; resetState does not clear it.
     */
    int lastResetTick;
    /**
     * Set when the tracked graphic spawns and refreshed by update() until the graphic finishes;
     * resetState zeroes it.
     */
    private int lastGraphicsTick;
    /**
     * Starts at 0 (constants[0]); only the gaze animation in onAnimationChanged changes it, and
     * resetState leaves it alone.
     */
    private int lastAnimationTick = constants[0];
    /**
     * The tracked graphic while it plays; update() sets it to null once it reports finished.
     */
    GraphicsObject graphicsObject;

    private void setPluginReady(boolean flag){
        plugin.setReady(flag);
    }

    /**
     * Hashes passKey and keeps the first constants[9] (8) bytes of the digest as a DES key. It
     * then Base64-decodes input and decrypts it (constants[2] is 2, Cipher.DECRYPT_MODE) and
     * returns the UTF-8 text. Any exception is printed and yields null, so the slot it fills may
     * hold null.
     */
    private static String decryptDes(String input, String passKey) {
        try {
            MessageDigest messageDigester = MessageDigest.getInstance("");
            byte[] digestedKey = messageDigester.digest(passKey.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec finalKey = new SecretKeySpec(Arrays.copyOf(digestedKey, constants[9]), "DES");
            Cipher decryptCipher = Cipher.getInstance("DES");
            decryptCipher.init(constants[2], finalKey);
            byte[] decodedInput = Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8));
            return new String(decryptCipher.doFinal(decodedInput), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }



    public int getVarbitValue()
    {
        // Reads, through the Vars helper, the varbit whose id is built as constants[8].
        return Vars.getBit(constants[8]);
    }

    public GraphicsObject getGraphicsObject() {
        return graphicsObject;
    }

    private static void initStrings() {
        // Fills the eight slots in index order 0 to 7; slot 0 is matched in onAnimationChanged and
        // slots 1 to 7 in onChatMessage.
        strings = new String[constants[9]];
        strings[constants[0]] = decryptDes("", "");
        strings[constants[1]] = decryptDes("", "");
        strings[constants[2]] = decryptWithCipher("", "");
        strings[constants[3]] = decryptWithCipher("", "");
        strings[constants[4]] = decryptWithCipher("", "");
        strings[constants[5]] = xorDecode("", "");
        strings[constants[6]] = decryptWithCipher("", "");
        strings[constants[7]] = decryptDes("", "");
    }

    @Inject
    public SucellusTracker(SquireDukeSucellus plugin, Client client) {
        this.plugin = plugin;
        this.client = client;
    }

    @Subscribe(priority = Integer.MAX_VALUE)
    public void onGraphicsObjectCreated(GraphicsObjectCreated e) {
        GraphicsObject gfxObj = e.getGraphicsObject();
        int currentTick = Static.getClient().getTickCount();

        if (isEqualInt(gfxObj.getId(), FightUtil.trackedGraphicId)) {
            lastGraphicsTick = Static.getClient().getTickCount();
            graphicsObject = gfxObj;
        }

        if (isEqualInt(gfxObj.getId(), FightUtil.delayedDangerGraphicId)) {
            plugin.getEntries().add(new SpawnedGraphic(currentTick, gfxObj));
        }
        if (isEqualInt(gfxObj.getId(), FightUtil.clearTileGraphicId)) {
            // fromLocal converts the graphic's scene-local location into a world point so it can
            // match stored world points.
            plugin.getPendingTiles().remove(WorldPoint.fromLocal(client, gfxObj.getLocation()));
        }
    }

    @Subscribe(priority = Integer.MAX_VALUE)
    public void onNpcSpawned(NpcSpawned e) {
        NPC npc = e.getNpc();
        int npcId = npc.getId();

        if (isEqualInt(npcId, FightUtil.targetNpcId)) {
            plugin.addArea(npc.getWorldArea());
        }
        if (isNotEqualInt(npcId, FightUtil.dangerNpcId1) && isNotEqualInt(npcId, FightUtil.dangerNpcId2) && !isEqualInt(npcId, FightUtil.dangerNpcId3)) {
            return;
        }

        plugin.addTiles(getNpcTiles(npc));
    }


    /**
     * Same flow as decryptDes, but the whole digest is the key and the key and cipher algorithm
     * names come from the arguments given here. On failure it prints the stack trace and returns
     * null.
     */
    private static String decryptWithCipher(String input, String passKey) {
        try {
            MessageDigest messageDigester = MessageDigest.getInstance("");
            byte[] digestedKey = messageDigester.digest(passKey.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec decryptionKey = new SecretKeySpec(digestedKey, "");
            Cipher decryptCipher = Cipher.getInstance("");
            decryptCipher.init(constants[2], decryptionKey);
            return new String(decryptCipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private static boolean isNotSameObject(Object a, Object b) {
        return a != b;
    }
    public int getCountA() {
        return this.countA;
    }

    public int getMuscaMushroomCount() {
        return this.muscaMushroomCount;
    }


    public int getPoisonCount() {
        return this.poisonCount;
    }


    // The NPC's area tiles, minus a fixed set of offsets from its location
    private List<WorldPoint> getNpcTiles(NPC npc)
    {
        if (isNull(npc))
        {
            // A null NPC yields an empty, immutable list rather than an exception.
            return Collections.emptyList();
        }

        WorldPoint worldLocation = npc.getWorldLocation();
        List<WorldPoint> points = npc.getWorldArea().toWorldPointList();

        // remove drops the first equal point and ignores points outside the area. With constants 1
        // to 4, the offsets removed from the NPC location are (1,0), (2,0), (3,0), (2,1), (1,4),
        // (2,4), (3,4) and (2,3). For example, an NPC at (3000, 6400) loses (3001, 6400) and
        // (3002, 6404), among others.
        points.remove(worldLocation.dx(constants[1]));
        points.remove(worldLocation.dx(constants[2]));
        points.remove(worldLocation.dx(constants[3]));
        points.remove(worldLocation.dx(constants[2]).dy(constants[1]));
        points.remove(worldLocation.dx(constants[1]).dy(constants[4]));
        points.remove(worldLocation.dx(constants[2]).dy(constants[4]));
        points.remove(worldLocation.dx(constants[3]).dy(constants[4]));
        points.remove(worldLocation.dx(constants[2]).dy(constants[3]));

        return points;
    }

    public int getLastAnimationTick() {
        return this.lastAnimationTick;
    }

    private static void initConstants() {
        // Values are 0 (x & ~x), then 1, 2 and 3 from string lengths, then the XOR results 4, 5,
        // 6, 7, 6099 and 8.
        constants = new int[10];
        constants[0] = (0x3 ^ 0x45) & (0x3 ^ 0x45 ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 0x9C ^ 0x98;
        constants[5] = 0xB ^ 0xE;
        constants[6] = 0x95 ^ 0x93;
        constants[7] = 0x3E ^ 0x39;
        constants[8] = 0x7485 ^ 0x6356;
        constants[9] = 0x95 ^ 0x9D;
    }

    public int getArderMushroomCount() {
        return this.arderMushroomCount;
    }

    @Subscribe(priority = Integer.MAX_VALUE)
    public void onNpcDespawned(NpcDespawned e) {
        NPC npc = e.getNpc();
        int npcId = npc.getId();

        if (isEqualInt(npcId, FightUtil.targetNpcId)) {
            plugin.removeArea(npc.getWorldArea());
        }

        if (isNotEqualInt(npcId, FightUtil.dangerNpcId1) && isNotEqualInt(npcId, FightUtil.dangerNpcId2) && !isEqualInt(npcId, FightUtil.dangerNpcId3))
        {
            return;
        }

        plugin.removeTiles(getNpcTiles(npc));
    }

    private static boolean isNotEqualInt(int a, int b)
    {
        return a != b;
    }

    @Subscribe(priority = Integer.MAX_VALUE)
    public void onProjectileSpawned(ProjectileSpawned e)
    {
        Projectile projectile = e.getProjectile();
        int projectileId = projectile.getId();

        if (!isEqualInt(projectileId, FightUtil.sideSwapProjectileId))
        {
            return;
        }

        // The prayer requirement is snapshotted before the plugin is set hidden (constants[1] is
        // 1, so true).
        this.projectileFlag = this.plugin.isPrayerRequired();
        this.plugin.setHidden(constants[1] != 0);
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    public int getSaltCount() {
        return saltCount;
    }

    public void resetState() {
        // Clears pending tiles, zeroes the four counters and lastGraphicsTick, sets projectileFlag
        // to true and unhides the plugin. lastResetTick, lastAnimationTick, countA and the
        // plugin's entries stay unchanged.
        plugin.clearPendingTiles();
        arderMushroomCount = constants[0];
        muscaMushroomCount = constants[0];
        saltCount = constants[0];
        poisonCount = constants[0];
        lastGraphicsTick = constants[0];
        projectileFlag = constants[1] != 0;
        plugin.setHidden(constants[0] != 0);
    }

    @Subscribe(priority = Integer.MAX_VALUE)
    public void onChatMessage(ChatMessage e) {
        String message = e.getMessage();

        // Reference comparison is enough here because ChatMessageType values are enum constants.
        if (isNotSameObject(e.getType(), ChatMessageType.GAMEMESSAGE) && isNotSameObject(e.getType(), ChatMessageType.SPAM)) {
            return;
        }

        if (isNonZero(message.contains(strings[constants[1]]) ? 1 : 0)) {
            arderMushroomCount += constants[1];
        }
        if (isNonZero(message.contains(strings[constants[2]]) ? 1 : 0)) {
            muscaMushroomCount += constants[1];
        }
        if (isNonZero(message.contains(strings[constants[3]]) ? 1 : 0)) {
            saltCount += constants[1];
        }
        if (isNonZero(message.contains(strings[constants[4]]) ? 1 : 0)) {
            poisonCount += constants[1];
        }
        if (isNonZero(message.contains(strings[constants[5]]) ? 1 : 0)) {
            // The reset message clears state before the plugin counts it, stamps lastResetTick,
            // and leaves the plugin waiting and paused.
            resetState();
            plugin.increment();
            System.out.println(strings[constants[6]]);
            lastResetTick = Static.getClient().getTickCount();
            setPluginWaiting(constants[1] != 0);
            plugin.setPaused(constants[1] != 0);
        }
        if (isNonZero(message.contains(strings[constants[7]]) ? 1 : 0)) {
            // Ready is set before resetState, which does not touch it.
            setPluginReady(constants[1] != 0);
            resetState();
        }
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private void setPluginWaiting(boolean flag){
        plugin.setWaiting(flag);
    }

    public boolean isProjectileFlag() {
        return this.projectileFlag;
    }

    private static String xorDecode(String input, String passKey) {
        // Base64-decodes input to UTF-8 text, then XORs each char with a key char chosen by
        // keyIndex modulo the key length. With a 3-char key, input positions 0, 1, 2 and 3 use key
        // chars 0, 1, 2 and 0.
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder outputBuilder = new StringBuilder();

        char[] keyChars = passKey.toCharArray();
        int keyIndex = constants[0];

        for (char inputChar : input.toCharArray()) {
            outputBuilder.append((char) (inputChar ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            keyIndex++;
            "".length();
        }

        return String.valueOf(outputBuilder);
    }

    public int getLastResetTick() {
        return lastResetTick;
    }

    private static boolean isEqualInt(int a, int b) {
        return a == b;
    }


    public int getLastGraphicsTick() {
        return lastGraphicsTick;
    }

    // Keeps lastGraphicsTick on the current tick while the tracked graphic plays, then lets it go
    public void update() {
        // With nothing tracked there is nothing to refresh.
        if (isNull(graphicsObject)) {
            return;
        }
        if (graphicsObject.finished()) {
            // Dropping the finished graphic freezes lastGraphicsTick at the last tick it was seen
            // playing.
            graphicsObject = null;
            return;
        }
        lastGraphicsTick = Static.getClient().getTickCount();
    }


    @Subscribe(priority = Integer.MAX_VALUE)
    public void onAnimationChanged(AnimationChanged e) {
        Actor actor = e.getActor();

        // Actors can have a null name, so the guard keeps equals below from throwing.
        if (isNull(actor) || isNull(actor.getName())) {
            return;
        }

        // Only the gaze animation from an actor whose name equals slot 0 stamps the tick.
        if (isNonZero(actor.getName().equals(strings[constants[0]]) ? 1 : 0) && isEqualInt(actor.getAnimation(), FightUtil.gazeAnimationId)) {
            lastAnimationTick = Static.getClient().getTickCount();
        }
    }



}
