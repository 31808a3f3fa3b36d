/*
 * Loads and serves the level database. setData checks the header and the length, reads the three
 * record sets into new arrays, and replaces all state at once. Record getters return copies of one
 * record. The table getters return the live arrays, which a later setData replaces rather than
 * changes. Before any data arrives, the regular table is all zeros and the gold and adventure
 * tables are empty.
 */
package services;

import app.billing.ByteCodec;

/**
 * The level database (AppState.ads): one record of 22 ints per mission. Regular missions are
 * 0..1729, gold missions 10000 + index, adventure missions 20000 + index. Record fields: [1] mode
 * (1 moves, 2 time, 10 crystal), [2] move or time limit, [3..14] four goals of (type, count,
 * value), [15] target score, [16] piece mask and [18] piece key for JewelSolver.startLevel,
 * [17] two packed fade percentages, [19] bonus or gold link, [20] difficulty %, [21] bonus
 * chance %.
 * <p>
 * Data layout given to setData (big-endian ints): version, regular count, gold count, adventure
 * count, then the regular, gold and adventure records in that order.
 */
public class Session {
    public static final int RECORD_SIZE = 22;
    public static final int MAX_LEVELS = 1730;

    /**
     * Always MAX_LEVELS records long, so getLevelValue can read any id below 1730 even when the
     * data holds fewer.
     */
    private int[] levels = new int[MAX_LEVELS * RECORD_SIZE];
    private int[] goldLevels = new int[0];
    private int[] adventureLevels = new int[0];
    private int levelCount = 0;
    private int version = 0;
    private String userId = null;

    /** Remembers the id of the device the data is loaded for. */
    public void init(String packageName, String versionName, String deviceId) {
        userId = deviceId;
    }

    /** Replaces the database with the data; null or malformed data leaves it unchanged. */
    public void setData(byte[] data) {
        // The header is four ints of 4 bytes each, so at least 16 bytes are needed.
        if (data == null || data.length < 16) return;
        int count = ByteCodec.readInt(data, 4);
        int goldCount = ByteCodec.readInt(data, 8);
        int adventureCount = ByteCodec.readInt(data, 12);
        // For example, 2 regular, 1 gold and 0 adventure records need 16 + 3 * 22 * 4 = 280 bytes.
        if (count < 0 || count > MAX_LEVELS || goldCount < 0 || adventureCount < 0
                || data.length < 16 + (count + goldCount + adventureCount) * RECORD_SIZE * 4) return;
        int[] newLevels = new int[MAX_LEVELS * RECORD_SIZE];
        int[] newGold = new int[goldCount * RECORD_SIZE];
        int[] newAdventure = new int[adventureCount * RECORD_SIZE];
        int pos = 16;
        // Each read returns the next offset, so the three sets are read back to back.
        pos = readInts(data, pos, newLevels, count * RECORD_SIZE);
        pos = readInts(data, pos, newGold, newGold.length);
        readInts(data, pos, newAdventure, newAdventure.length);
        // The fields are assigned only after all reads finish, so the old and new data are never
        // mixed.
        version = ByteCodec.readInt(data, 0);
        levelCount = count;
        levels = newLevels;
        goldLevels = newGold;
        adventureLevels = newAdventure;
    }

    public int[] getLevel(int id) {
        // Ids at or above levelCount give null, even though getLevelValue still reads them as
        // zeros.
        return id >= 0 && id < levelCount ? copy(levels, id) : null;
    }

    public int[] getGoldLevel(int index) {
        return index >= 0 && index < getGoldLevelCount() ? copy(goldLevels, index) : null;
    }

    public int[] getAdventureLevel(int index) {
        return index >= 0 && index < adventureLevels.length / RECORD_SIZE ? copy(adventureLevels, index) : null;
    }

    public int getLevelValue(int id, int field) {
        return id >= 0 && id < MAX_LEVELS ? levels[id * RECORD_SIZE + field] : 0;
    }

    public int getGoldLevelValue(int index, int field) {
        return getGoldLevelValueFrom(index, field, goldLevels);
    }

    public int getGoldLevelValueFrom(int index, int field, int[] table) {
        // Neither index nor field is checked here, so both must be in range for the table.
        return table[index * RECORD_SIZE + field];
    }

    public int getLevelCount() {
        return levelCount;
    }

    public int getGoldLevelCount() {
        return goldLevels.length / RECORD_SIZE;
    }

    /** All 1730 regular records; missions the data lacks are zeros. */
    public int[] getLevelTable() {
        // The live array, not a copy, so writes to it change the database.
        return levels;
    }

    public int[] getMissionData() {
        return getLevelTable();
    }

    /** The gold records. */
    public int[] getRequirementTable() {
        return goldLevels;
    }

    public int[] getProgressData() {
        return getRequirementTable();
    }

    /** Version of the level data, reported as the logic version. */
    public int getStatValue() {
        return version;
    }

    public int getSessionInfo() {
        return getStatValue();
    }

    public String getUserId() {
        return userId;
    }

    private static int[] copy(int[] table, int index) {
        int[] record = new int[RECORD_SIZE];
        // Record i starts at i * 22; for example, index 3 starts at 66.
        System.arraycopy(table, index * RECORD_SIZE, record, 0, RECORD_SIZE);
        return record;
    }

    private static int readInts(byte[] data, int pos, int[] out, int count) {
        // Reads big-endian ints, 4 bytes each, and returns the offset just past the last one read.
        for (int i = 0; i < count; i++, pos += 4) out[i] = ByteCodec.readInt(data, pos);
        return pos;
    }
}
