/*
 * Keeps one player profile in plain arrays in memory and turns it to and from byte blocks for
 * saving. Values and items share indexes and are saved together under a digest, while the extra
 * ints carry groups, medallions, offers, picks, unlocks and state bits. Coins are saved with their
 * complement, and the header's flags and bytes travel apart. getSnapshot and applySnapshot join
 * the three blocks in a fixed order. A merge from another profile is meant to be followed by
 * postProcessValues with its result, and the static encoded limits are shared by all instances and
 * set by checkMinimum.
 */
package app.billing;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import services.Session;

/**
 * The player profile (AppState.audio). It keeps:
 * <ul>
 * <li>the value block: 1758 progress values (0..27 general, 28 + level for each of the 1730
 * levels: best score, or failures as negatives) and, beside each, the item count stored under
 * the same index (item codes: 0 lives, 12 tickets, unit and secondary item codes below);</li>
 * <li>the extra block: adventure groups (attempts, stage, tier), medallion levels, install
 * offer states, the two items picked before a level, unlocked item codes and state bits;</li>
 * <li>the check block: the coin balance with its complement;</li>
 * <li>the header: flags and byte slots (settings and language), saved on their own by
 * SaveProfileManager.saveBackupKeys;</li>
 * <li>the name, the data version and the per-level records (score, stars, time, date).</li>
 * </ul>
 * General values: 1 last level, 2 levels passed, 3 total score, 4 games played, 10 last sync
 * time (s), 14 last coin increase.
 */
public class ProfileStore {
    /**
     * 28 general slots plus 1730 level slots. Values and items both have this length, so an index
     * of 1758 or more throws.
     */
    public static final int VALUE_COUNT = 1758;
    public static final int LEVEL_BASE = 28;
    /**
     * Written by initDefaults into a profile still at version 0.
     */
    public static final int PROFILE_VERSION = 1;

    private static final int BASE_LIVES = 5;
    private static final int EXTENDED_LIVES = 7;
    private static final int MAX_TICKETS = 3;

    /** Life limit, encoded; checkMinimum raises it with the life limit extender. */
    public static byte[] defaultKeyA = ByteCodec.encodeInt(BASE_LIVES);
    /** Ticket limit, encoded. */
    public static byte[] defaultKeyB = ByteCodec.encodeInt(MAX_TICKETS);
    /** Life limit with the life limit extender, encoded. */
    public static byte[] lifeExtenderBonus = ByteCodec.encodeInt(EXTENDED_LIVES);

    /**
     * An array position plus one is the index the map functions return: UNIT_CODES gives 5→1, 6→2,
     * 7→3, 11→4.
     */
    private static final int[] UNIT_CODES = {5, 6, 7, 11};
    private static final int[] SECONDARY_CODES = {1, 2, 8};

    /**
     * Header layout: the flags int at bytes 0..3, then 16 byte slots at bytes 4..19.
     */
    private static final int HEADER_LENGTH = 20;
    /**
     * Digest bytes appended after the 1758 value/item pairs, giving a 14084-byte value block.
     */
    private static final int DIGEST_LENGTH = 20;
    /**
     * The coin balance int followed by its bitwise complement.
     */
    private static final int CHECK_LENGTH = 8;

    /**
     * Layout of extra: 0 state bits, 1..3 attempts, 4..6 stage, 7..9 tier (three groups each),
     * 10..13 medallions, 14..18 offer states, 19..20 picks, 21 unlock bits, 22 purchase count; 24
     * ints in all.
     */
    private static final int E_STATE = 0;
    private static final int E_ATTEMPTS = 1;
    private static final int E_STAGE = 4;
    private static final int E_TIER = 7;
    private static final int E_MEDALS = 10;
    private static final int E_OFFERS = 14;
    private static final int E_SELECTED = 19;
    private static final int E_UNLOCKED = 21;
    private static final int E_PURCHASES = 22;
    private static final int EXTRA_INTS = 24;

    /**
     * Bit positions inside extra[E_STATE]. Bit 31 is the sign bit, so a payer's state int is
     * negative.
     */
    private static final int BIT_SYNCED = 0;
    private static final int BIT_PROFILE_SENT = 1;
    private static final int BIT_CONFIRMED = 2;
    private static final int BIT_RESTRICTED = 3;
    private static final int BIT_MAP_ACHIEVEMENT = 4;
    private static final int BIT_STATS_DISABLED = 5;
    private static final int BIT_GROUP1_ITEMS = 19;
    private static final int BIT_PAYER = 31;

    /** One level record of the levels list saved after the check block. */
    public static class Level {
        public int id;
        public int score;
        public int stars;
        public long time;
        public long date;
    }

    /**
     * Indexed like values but by item code: items[0] holds lives and items[12] tickets.
     */
    private final int[] values = new int[VALUE_COUNT];
    private final int[] items = new int[VALUE_COUNT];
    private final int[] extra = new int[EXTRA_INTS];
    private final byte[] header = new byte[HEADER_LENGTH];
    /**
     * Saved only through the check block.
     */
    private int coins = 0;
    private String name = "";
    private int version = 0;
    private int slot = 0;
    private String countryCode = null;
    private final String[] strings = new String[4];
    /**
     * Level records are kept in insertion order and are not part of any block.
     */
    private final List<Level> levels = new ArrayList<Level>();

    /**
     * Sets flags 0, 1, 2, 3 and 5, so a fresh header's flag int is 47 (0b101111).
     */
    public ProfileStore() {
        // New profiles start with notices, hints, sound, music and the roulette notice on.
        setFlag(0, true);
        setFlag(1, true);
        setFlag(2, true);
        setFlag(3, true);
        setFlag(5, true);
    }

    // ------------------------------------------------------------------ item codes

    public static boolean isUnitType(int code) {
        // A code is a unit type when it appears in UNIT_CODES; e.g. 11 gives true and 12 gives
        // false.
        return mapGroup(code) != -1;
    }

    public static boolean isSecondaryType(int code) {
        return getSecondaryIndex(code) != -1;
    }

    /** Item code 80 is the coin balance. */
    public static boolean isPrimaryCode(int code) {
        return code == 80;
    }

    /** Item code 0 is lives. */
    public static boolean isZero(int code) {
        return code == 0;
    }

    /** Unit item code for index 1..4, else -1. */
    public static int mapToSlot(int index) {
        // Indexes 0 and 5 return -1. mapToSlot and mapGroup are inverses, e.g. 3 ↔ 7.
        return index >= 1 && index <= UNIT_CODES.length ? UNIT_CODES[index - 1] : -1;
    }

    /** Index 1..4 of a unit item code, else -1. */
    public static int mapGroup(int code) {
        // A linear search over four codes; a code found nowhere gives -1.
        for (int i = 0; i < UNIT_CODES.length; i++) {
            if (UNIT_CODES[i] == code) return i + 1;
        }
        return -1;
    }

    /** Secondary item code for index 1..3, else -1. */
    public static int mapFromCode(int index) {
        return index >= 1 && index <= SECONDARY_CODES.length ? SECONDARY_CODES[index - 1] : -1;
    }

    /** Index 1..3 of a secondary item code, else -1. */
    public static int getSecondaryIndex(int code) {
        for (int i = 0; i < SECONDARY_CODES.length; i++) {
            if (SECONDARY_CODES[i] == code) return i + 1;
        }
        return -1;
    }

    /**
     * Each of these forwards unchanged, so callers under any name share one mapping; e.g.
     * getRank(8) and boosterFrame(8) both give 3.
     */
    public static int getTierIndex(int code) { return getSecondaryIndex(code); }
    public static int getRank(int code) { return getSecondaryIndex(code); }
    public static int getLevelGroup(int code) { return getSecondaryIndex(code); }
    public static int getSecondaryGroup(int code) { return getSecondaryIndex(code); }
    public static int mapSecondaryGroup(int code) { return getSecondaryIndex(code); }
    public static int getSecondaryFrame(int code) { return getSecondaryIndex(code); }
    public static int secondaryIcon(int code) { return getSecondaryIndex(code); }
    public static int itemGroup(int code) { return getSecondaryIndex(code); }
    /**
     * isPrimaryType tests unit codes, not code 80; isCountedType is the one that tests 80.
     */
    public static boolean isPrimaryType(int code) { return isUnitType(code); }
    public static int primaryIcon(int code) { return mapGroup(code); }
    public static int getUnitFrame(int code) { return mapGroup(code); }
    public static boolean isCountedType(int code) { return isPrimaryCode(code); }
    public static boolean isBooster(int code) { return isSecondaryType(code); }
    public static int boosterByIndex(int index) { return mapFromCode(index); }
    public static int boosterFrame(int code) { return getSecondaryIndex(code); }
    public static boolean isBonus(int code) { return isUnitType(code); }
    public static int bonusByIndex(int index) { return mapToSlot(index); }
    public static int bonusFrame(int code) { return mapGroup(code); }

    /** Unlock ids are the item codes they grant. */
    public static int normalizeCode(int id) {
        return id;
    }

    /**
     * Sets the life limit from the purchases the billing manager knows: 7 lives with the life
     * limit extender, else 5. With keepHigher a report never lowers a limit already raised.
     */
    public static void checkMinimum(boolean keepHigher, BillingManager billing) {
        // A missing billing manager counts as no extender, giving 5.
        int limit = billing != null && billing.hasLifeExtender() ? EXTENDED_LIVES : BASE_LIVES;
        // With keepHigher, a limit already at 7 stays 7 when the report gives 5. Without it, the
        // limit follows the report both ways.
        if (!keepHigher || limit > ByteCodec.decodeInt(defaultKeyA)) {
            defaultKeyA = ByteCodec.encodeInt(limit);
        }
        // The ticket and extender limits are rewritten on every call, so they never drift from 3
        // and 7.
        defaultKeyB = ByteCodec.encodeInt(MAX_TICKETS);
        lifeExtenderBonus = ByteCodec.encodeInt(EXTENDED_LIVES);
    }

    public static void bind(boolean keepHigher, BillingManager billing) {
        checkMinimum(keepHigher, billing);
    }

    // ------------------------------------------------------------------ progress values

    public int readValue(int index) {
        return values[index];
    }

    public void writeValue(int index, int value) {
        values[index] = value;
    }

    /**
     * All of these use the values array; getStars(28 + level) reads a level's stored score or
     * failure count.
     */
    public int getInt(int index) { return readValue(index); }
    public void setInt(int index, int value) { writeValue(index, value); }
    public int getStat(int index) { return readValue(index); }
    public int getAmount(int index) { return readValue(index); }
    public int getSetting(int index) { return readValue(index); }
    public int getProgress(int index) { return readValue(index); }
    public int getStars(int index) { return readValue(index); }

    /** Total score. */
    public int getVolume() { return readValue(3); }

    /** Stores the value of a level (slot 28 + level). */
    public void setLevelScore(int level, int value) {
        // Level 0 lands in slot 28 and level 1729 in slot 1757, the last one.
        writeValue(LEVEL_BASE + level, value);
    }

    public void checkRange(int level, int value) { setLevelScore(level, value); }

    public int[] getValueInts() {
        // Returns the live array, not a copy, so writes through it change the profile.
        return values;
    }

    // ------------------------------------------------------------------ items and coins

    public int getValue(int code) {
        // Indexed by item code, e.g. getValue(12) reads tickets.
        return items[code];
    }

    public void setValue(int code, int count) {
        // Same index space as the value block, so items[code] is saved beside values[code].
        items[code] = count;
    }

    public int getItem(int code) { return getValue(code); }
    public void setItem(int code, int count) { setValue(code, count); }
    public int getItemCount(int code) { return getValue(code); }
    public int getCount(int code) { return getValue(code); }
    public void setCount(int code, int count) { setValue(code, count); }

    /** Coin balance. */
    public int readCheck() {
        // Coins live outside values and items, so the value block digest does not cover them; only
        // the complement in the check block guards them.
        return coins;
    }

    public void encodeCheckFor(int balance) {
        coins = balance;
    }

    public int getCoins() { return readCheck(); }
    public int getTotal() { return readCheck(); }
    public int getScore() { return readCheck(); }

    public boolean isUnlocked(int code) {
        // Java masks the shift to its low five bits, so codes 0..31 each have their own bit and
        // code 37 tests the same bit as 5.
        return (extra[E_UNLOCKED] & (1 << code)) != 0;
    }

    public void unlock(int code) {
        // Bits are only added here; apart from loading an extra block, no method in this class
        // clears an unlock.
        extra[E_UNLOCKED] |= 1 << code;
    }

    public boolean hasBit6(int code) { return isUnlocked(code); }

    /** Stores the two items picked before a level. */
    public void writeInt(int[] picked) {
        // Stops at two or at the array length, so a one-element array sets only the first pick and
        // leaves the second.
        for (int i = 0; i < 2 && i < picked.length; i++) extra[E_SELECTED + i] = picked[i];
    }

    public void setFadeLevels(int[] picked) { writeInt(picked); }

    /** Reads the two stored picks into the array. */
    public void readHeader(int[] picked) {
        // Fills at most two entries; a longer array keeps its other entries.
        for (int i = 0; i < 2 && i < picked.length; i++) picked[i] = extra[E_SELECTED + i];
    }

    // ------------------------------------------------------------------ adventure groups

    public int getAttempts(int group) { return extra[E_ATTEMPTS + group]; }
    /**
     * group is an offset from the field base; groups 0..2 fit before the stage field at 4.
     */
    public void setAttempts(int group, int value) { extra[E_ATTEMPTS + group] = value; }
    public int getBonusCount(int group) { return getAttempts(group); }
    public void setBonusCount(int group, int value) { setAttempts(group, value); }

    /** Position of the next level to play in the group. */
    public int getStage(int group) { return extra[E_STAGE + group]; }
    /**
     * Stage slots for groups 0..2 are extra[4..6].
     */
    public void setStage(int group, int value) { extra[E_STAGE + group] = value; }
    public void setProgress(int group, int value) { setStage(group, value); }
    public int getSlotCount(int group) { return getStage(group); }
    public int getLowerNibble(int group) { return getStage(group); }

    /** Completed runs of the group (0..15). */
    public int getTier(int group) { return extra[E_TIER + group]; }
    /**
     * Tier slots for groups 0..2 are extra[7..9].
     */
    public void setTier(int group, int value) { extra[E_TIER + group] = value; }
    public int getLevel(int group) { return getTier(group); }
    public int getCompletedCount(int group) { return getTier(group); }
    public int getUpperNibble(int group) { return getTier(group); }
    public int getCounter(int group) { return getTier(group); }
    public int getVolume(int group) { return getTier(group); }
    public int getParam(int group) { return getTier(group); }
    public int getSlotValue(int group) { return getTier(group); }
    public int getDisplayValue() { return getTier(0); }

    /** Group 1 keeps its picked items after a win; a loss marks them for a refresh. */
    public void advanceGroupState() { setBit(BIT_GROUP1_ITEMS, true); }
    /**
     * Both set or clear bit 19 of the state int; isFlag19Clear is true after a refresh until the
     * next advance.
     */
    public void refreshGroupState() { setBit(BIT_GROUP1_ITEMS, false); }
    public void refreshProgress() { refreshGroupState(); }
    public boolean isFlag19Clear() { return !getBit(BIT_GROUP1_ITEMS); }

    // ------------------------------------------------------------------ medallions and offers

    /** Medallion level of category 1..4; 0 for any other category. */
    public int getField7(int category) {
        // Categories 1..4 map to extra[10..13]; e.g. category 2 reads extra[11].
        return category >= 1 && category <= 4 ? extra[E_MEDALS + category - 1] : 0;
    }

    public void setField7(int category, int level) {
        extra[E_MEDALS + category - 1] = level;
    }

    public void resetField7() {
        // Clears extra[10..13] only, since the end index is exclusive.
        Arrays.fill(extra, E_MEDALS, E_MEDALS + 4, 0);
    }

    public int getUnlockedCount(int category) { return getField7(category); }
    public int getLevelFor(int kind) { return getField7(kind); }

    /**
     * Offer slots start at 14, and five fit before the picks at 19.
     */
    public int getOfferState(int offer) { return extra[E_OFFERS + offer]; }
    public void setOfferState(int offer, int state) { extra[E_OFFERS + offer] = state; }

    /**
     * Only read here; extra[22] changes only when an extra block is loaded.
     */
    public int getPurchaseCount() { return extra[E_PURCHASES]; }

    // ------------------------------------------------------------------ state bits

    private boolean getBit(int bit) {
        return (extra[E_STATE] & (1 << bit)) != 0;
    }

    private void setBit(int bit, boolean on) {
        // Sets the bit with OR or clears it with AND of the inverted mask, leaving the other bits
        // alone.
        extra[E_STATE] = on ? extra[E_STATE] | (1 << bit) : extra[E_STATE] & ~(1 << bit);
    }

    public boolean isPayer() { return getBit(BIT_PAYER); }
    public void setPayer() { setBit(BIT_PAYER, true); }
    public boolean isFlag31Set() { return isPayer(); }
    public boolean isSynced() { return getBit(BIT_SYNCED); }
    public void markSynced() { setBit(BIT_SYNCED, true); }
    public boolean isProfileSent() { return getBit(BIT_PROFILE_SENT); }
    public void clearProfileSent() { setBit(BIT_PROFILE_SENT, false); }
    public boolean isConfirmed() { return getBit(BIT_CONFIRMED); }
    public boolean isRestricted() { return getBit(BIT_RESTRICTED); }
    public boolean hasMapAchievement() { return getBit(BIT_MAP_ACHIEVEMENT); }
    public boolean isStatsDisabled() { return getBit(BIT_STATS_DISABLED); }

    // ------------------------------------------------------------------ header: flags and bytes

    public boolean getFlag(int flag) {
        // Flags are the first header int, decoded on each read, so setHeader changes them at once.
        return (ByteCodec.readInt(header, 0) & (1 << flag)) != 0;
    }

    public void setFlag(int flag, boolean on) {
        int flags = ByteCodec.readInt(header, 0);
        // Read-modify-write keeps the other flags; e.g. clearing flag 1 of 0b101111 gives
        // 0b101101.
        ByteCodec.writeInt(on ? flags | (1 << flag) : flags & ~(1 << flag), header, 0);
    }

    public boolean hasFlag(int flag) { return getFlag(flag); }
    public boolean isFlagSet(int flag) { return getFlag(flag); }
    public boolean getOption(int flag) { return getFlag(flag); }
    public boolean hasFeature(int flag) { return getFlag(flag); }
    public boolean isEnabled(int flag) { return getFlag(flag); }
    /**
     * The no-argument form reads flag 1; getFlagTwo reads flag 2.
     */
    public boolean isEnabled() { return getFlag(1); }
    public boolean getFlagTwo() { return getFlag(2); }

    public byte getByte(int index) {
        // Byte slot i lives at header[4 + i], so valid i is 0..15.
        return header[4 + index];
    }

    public void setByte(int index, byte value) {
        header[4 + index] = value;
    }

    public byte readByte(int index) { return getByte(index); }
    public void writeHeaderByte(int index, byte value) { setByte(index, value); }

    public int headerLength() {
        return HEADER_LENGTH;
    }

    public byte[] getHeader() {
        // A copy, so changing the returned array leaves the header alone.
        return header.clone();
    }

    public void setHeader(byte[] data, int pos, int length) {
        // Copies at most 20 bytes; a shorter input overwrites only its own length and keeps the
        // rest.
        System.arraycopy(data, pos, header, 0, Math.min(length, HEADER_LENGTH));
    }

    // ------------------------------------------------------------------ name, version, strings

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // A null name is stored as empty, so hasNoName and getName never see null.
        this.name = name == null ? "" : name;
    }

    public boolean hasNoName() {
        return name.length() == 0;
    }

    public boolean isEmpty() { return hasNoName(); }
    public String getLevel() { return getName(); }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getSlot() {
        return slot;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getString(int index) {
        return strings[index];
    }

    /** A profile saved for the first time starts with full lives and tickets. */
    public void initDefaults() {
        // version 0 marks a profile not yet initialised; setting it to 1 makes later calls do
        // nothing.
        if (version == 0) {
            version = PROFILE_VERSION;
            // Fills lives with the current encoded life limit, so a player with the extender
            // starts with 7, else 5; tickets start at 3.
            items[0] = ByteCodec.decodeInt(defaultKeyA);
            items[12] = ByteCodec.decodeInt(defaultKeyB);
        }
    }

    // ------------------------------------------------------------------ level records

    public Level[] getLevels() {
        // Returns a new array, but the Level objects themselves are shared.
        return levels.toArray(new Level[0]);
    }

    public void addLevel(int id, int score, int stars, long time, long date) {
        Level level = new Level();
        level.id = id;
        level.score = score;
        level.stars = stars;
        level.time = time;
        level.date = date;
        levels.add(level);
    }

    /** Drops the level records; this store keeps one profile slot. */
    public void resetLevels(int slot) {
        levels.clear();
    }

    // ------------------------------------------------------------------ blocks

    /** Each value with the item under the same index, then a SHA-1 digest of those bytes. */
    public byte[] getValueBlock() {
        // 1758 × 8 = 14064 bytes of pairs plus a 20-byte digest: 14084 bytes.
        byte[] block = new byte[VALUE_COUNT * 8 + DIGEST_LENGTH];
        for (int i = 0; i < VALUE_COUNT; i++) {
            // Pair i takes bytes 8i..8i+7: the value, then the item with the same index.
            ByteCodec.writeInt(values[i], block, i * 8);
            ByteCodec.writeInt(items[i], block, i * 8 + 4);
        }
        // The digest covers the pair bytes only and is written after them.
        System.arraycopy(ByteCodec.digest(block, 0, VALUE_COUNT * 8), 0, block, VALUE_COUNT * 8, DIGEST_LENGTH);
        return block;
    }

    /** Reads a value block; a block of another size or with a wrong digest is rejected. */
    public boolean importData(byte[] data, int pos, int length) {
        // Only an exact 14084-byte block that fits inside data passes this check.
        if (length != VALUE_COUNT * 8 + DIGEST_LENGTH || pos + length > data.length) return false;
        byte[] sum = ByteCodec.digest(data, pos, VALUE_COUNT * 8);
        // The digest is compared before any field is written, so a rejected block leaves values
        // and items unchanged.
        for (int i = 0; i < DIGEST_LENGTH; i++) {
            if (sum[i] != data[pos + VALUE_COUNT * 8 + i]) return false;
        }
        for (int i = 0; i < VALUE_COUNT; i++) {
            values[i] = ByteCodec.readInt(data, pos + i * 8);
            items[i] = ByteCodec.readInt(data, pos + i * 8 + 4);
        }
        return true;
    }

    public int extraLength() {
        return EXTRA_INTS * 4;
    }

    public byte[] getExtraBlock() {
        byte[] block = new byte[EXTRA_INTS * 4];
        // 24 ints at 4 bytes each: 96 bytes in extra order.
        for (int i = 0; i < EXTRA_INTS; i++) ByteCodec.writeInt(extra[i], block, i * 4);
        return block;
    }

    public void setExtraBlock(byte[] data, int pos, int length) {
        // Reads whole ints only: length 50 reads 12 ints, since the 13th would end at byte 52, and
        // the rest keep their current values.
        for (int i = 0; i < EXTRA_INTS && i * 4 + 4 <= length; i++) extra[i] = ByteCodec.readInt(data, pos + i * 4);
    }

    public int checkLength() {
        return CHECK_LENGTH;
    }

    public byte[] getCheckBlock() {
        byte[] block = new byte[CHECK_LENGTH];
        ByteCodec.writeInt(coins, block, 0);
        // A balance of 250 is saved with -251 after it.
        ByteCodec.writeInt(~coins, block, 4);
        return block;
    }

    /** A balance whose complement does not match reads as 0. */
    public void setCheckBlock(byte[] data, int pos, int length) {
        // length is not consulted; eight bytes from pos are read.
        int balance = ByteCodec.readInt(data, pos);
        // E.g. 250 followed by -251 gives 250, while 250 followed by anything else gives 0.
        coins = ByteCodec.readInt(data, pos + 4) == ~balance ? balance : 0;
    }

    /** The value, extra and check blocks in one array. */
    public byte[] getSnapshot() {
        byte[] valueBlock = getValueBlock();
        // Layout: the value block at 0, the extra block at 14084 and the check block at 14180;
        // 14188 bytes in all.
        byte[] snapshot = new byte[valueBlock.length + extraLength() + CHECK_LENGTH];
        System.arraycopy(valueBlock, 0, snapshot, 0, valueBlock.length);
        System.arraycopy(getExtraBlock(), 0, snapshot, valueBlock.length, extraLength());
        System.arraycopy(getCheckBlock(), 0, snapshot, valueBlock.length + extraLength(), CHECK_LENGTH);
        return snapshot;
    }

    public void applySnapshot(byte[] snapshot) {
        int valueLength = VALUE_COUNT * 8 + DIGEST_LENGTH;
        // A null or wrongly sized snapshot is ignored without any change.
        if (snapshot == null || snapshot.length != valueLength + extraLength() + CHECK_LENGTH) return;
        // The extra and check blocks are applied only after the value block passes its digest, so
        // a rejected snapshot changes nothing.
        if (!importData(snapshot, 0, valueLength)) return;
        setExtraBlock(snapshot, valueLength, extraLength());
        setCheckBlock(snapshot, valueLength + extraLength(), CHECK_LENGTH);
    }

    // ------------------------------------------------------------------ merging saves

    /**
     * Takes every progress value that is higher in the other profile (a score beats a failure
     * count, which is stored negative). Returns whether anything was taken.
     */
    public boolean mergeBetterValues(ProfileStore other, Session session) {
        boolean merged = false;
        // Runs over all 1758 slots, general ones too, and never touches items; e.g. -3 failures
        // loses to a score of 40, and -1 beats -4.
        for (int i = 0; i < VALUE_COUNT; i++) {
            if (other.values[i] > values[i]) {
                values[i] = other.values[i];
                merged = true;
            }
        }
        return merged;
    }

    /** After a merge the total score and the levels passed are made to agree with the levels. */
    public void postProcessValues(Session session, boolean merged, Context context) {
        // An unmerged profile keeps its stored totals.
        if (!merged) return;
        int total = 0;
        // Starts from the stored count, so passed never falls below it.
        int passed = values[2];
        // level runs 0..1729, the last slot being 28 + 1729 = 1757.
        for (int level = 0; LEVEL_BASE + level < VALUE_COUNT; level++) {
            int score = values[LEVEL_BASE + level];
            // Only positive scores count; zeros and failure counts are skipped.
            if (score > 0) {
                total += score;
                // passed becomes the highest passed level plus one, not a count: a single passing
                // score on level 4 gives at least 5.
                passed = Math.max(passed, level + 1);
            }
        }
        // E.g. scores of 100 on level 0, -2 on level 1 and 50 on level 2 give a total of 150 and
        // passed of at least 3.
        values[3] = total;
        values[2] = passed;
    }
}
