/*
 * Answers questions about mission ids by their numeric range. Ids below 10000 are regular levels,
 * 10000 to 10999 are gold levels and 20000 to 20999 are adventure missions, and each range is
 * looked up through a different AppState.ads getter. Playability and reward checks read a
 * per-mission progress value stored at offset 28 plus an index, taken either from AppState.audio
 * or from arrays the caller passes in. Adventure missions are placed into groups and rows by
 * scanning the variants table, which ensureLoaded builds once from encodedData; every method that
 * reads groupSizes or variants calls it first. Star and reward thresholds come from a packed
 * per-level value, and when that value is zero they fall back to LevelData.fadeSteps.
 */
package adventure;

import java.util.Locale;

import app.billing.ByteCodec;
import app.billing.CrashReporter;
import services.Session;
import app.core.ArrayUtils;
import app.core.MathUtil;
import app.strings.Strings;
import app.sync.FileSlots;
import game.jewellustjrn.LevelData;
import game.scene.MissionDetailsScreen;

import alrorio.jewellust_adv.R;

// AdventureMissions: helpers for mission ids and the adventure mission variants.
// The variant table is stored scrambled and gets unpacked on first use.
public class AdventureMissions {

    // Pairs of first and last level number of each range.
    public static final int[] levelRanges = {
        1, 39, 40, 49, 50, 59, 60, 69, 80, 99
    };

    // Node positions on the map screen, one row per layout.
    public static final float[][] nodePositions = {
        new float[] {},

        new float[] {160f,112f,1f, 106f,144f,1f, 214f,144f,1f, 160f,176f,1f},

        new float[] {160f,48f,1f, 106f,80f,1f, 214f,80f,1f, 160f,112f,1f, 106f,144f,1f, 214f,144f,1f, 160f,176f,1f},

        new float[] {160f,48f,1f, 106f,80f,1f, 214f,80f,1f, 52f,112f,1f, 160f,112f,1f, 268f,112f,1f, 106f,144f,1f, 214f,144f,1f, 160f,176f,1f},

        new float[] {160f,48f,1f, 106f,80f,1f, 214f,80f,1f, 160f,112f,1f, 106f,144f,1f, 214f,144f,1f, 160f,176f,1f, 106f,208f,1f, 214f,208f,1f, 160f,240f,1f},

        new float[] {160f,48f,1f, 106f,80f,1f, 214f,80f,1f, 52f,112f,1f, 160f,112f,1f, 268f,112f,1f, 106f,144f,1f, 214f,144f,1f, 52f,176f,1f, 160f,176f,1f, 268f,176f,1f},

        new float[] {160f,48f,1f, 106f,80f,1f, 214f,80f,1f, 52f,112f,1f, 160f,112f,1f, 268f,112f,1f, 106f,144f,1f, 214f,144f,1f, 52f,176f,1f, 160f,176f,1f, 268f,176f,1f, 106f,208f,1f, 214f,208f,1f},

        new float[] {160f,48f,1f, 106f,80f,1f, 214f,80f,1f, 52f,112f,1f, 160f,112f,1f, 268f,112f,1f, 106f,144f,1f, 214f,144f,1f, 52f,176f,1f, 160f,176f,1f, 268f,176f,1f, 106f,208f,1f, 214f,208f,1f, 160f,240f,1f},

        new float[] {128f,117f,1f, 66f,173f,1f, 254f,173f,1f, 192f,227f,1f, 64f,117f,1f, 64f,62f,1f, 192f,118f,1f, 254f,117f,1f, 128f,62f,1f, 127f,173f,1f, 192f,173f,1f, 191f,63f,1f, 65f,227f,1f, 128f,227f,1f, 254f,62f,1f, 254f,227f,1f},

        new float[] {160f,112f,106f,144f,214f,144f,160f,176f},

        new float[] {126f,141f,0.75f,195f,141f,0.75f,160f,190f,0.75f},

        new float[] {160f,94f,0.75f,124f,144f,0.75f,193f,144f,0.75f,78f,158f,0.75f,239f,158f,0.75f,158f,208f,0.75f},

        new float[] {160f,60f,0.75f,134f,86f,0.75f,188f,86f,0.75f,161f,110f,0.75f,128f,145f,0.75f,194f,145f,0.75f,79f,162f,0.75f,241f,162f,0.75f},

        new float[] {48f,233f,1f, 272f,233f,1f, 78f,164f,1f, 157f,186f,1f, 238f,164f,1f, 111f,106f,1f, 206f,106f,1f, 158f,48f,1f},

        new float[] {160f,58f,0.76f, 158f,144f,0.78f, 159f,233f,0.78f, 73f,232f,0.76f,
            70f,57f,0.78f, 244f,58f,0.78f, 248f,145f,0.76f, 244f,231f,0.78f, 71f,145f,0.78f},

        new float[] {
            192f,41f,1f,1f,     127f,41f,1f,1f,     192f,106f,1f,-1f,   127f,106f,1f,-1f,
            192f,111f,-1f,1f,   127f,111f,-1f,1f,   192f,176f,1f,-1f,   127f,176f,1f,-1f,
            192f,181f,-1f,1f,   127f,181f,-1f,1f,   192f,246f,1f,1f,    127f,246f,1f,1f,
            62f,176f,1f,-1f,    257f,176f,1f,-1f
        },

        new float[] {
            257f,111f,1f,1f,    62f,111f,1f,1f,     192f,106f,1f,-1f,   127f,106f,1f,-1f,
            192f,111f,-1f,1f,   127f,111f,-1f,1f,   62f,106f,1f,-1f,    127f,176f,1f,-1f,
            192f,181f,-1f,1f,   127f,181f,-1f,1f,   162f,246f,1f,-1f,   158f,41f,1f,1f,
            62f,176f,1f,-1f,    257f,176f,1f,-1f
        },

        new float[] {
            257f,112f,1f,1f,    192f,42f,1f,1f,     257f,247f,1f,-1f,
            127f,42f,1f,1f,     192f,112f,-1f,1f,   127f,112f,-1f,1f,
            62f,107f,1f,-1f,    192f,247f,-1f,-1f,  192f,182f,-1f,1f,
            127f,182f,-1f,1f,   127f,247f,1f,-1f,   62f,42f,1f,1f,
            62f,177f,1f,-1f,    257f,177f,1f,-1f
        },

        new float[] {
            192f,47f,1f,1f,     127f,111f,1f,1f,    127f,240f,-1f,-1f,
            127f,47f,1f,1f,     127f,176f,-1f,-1f,  256f,111f,-1f,1f,
            256f,176f,1f,-1f,   192f,240f,-1f,-1f,  91f,79f,1f,-1f,
            192f,111f,-1f,1f,   228f,79f,-1f,-1f,   63f,111f,1f,1f,
            192f,176f,1f,-1f,   63f,176f,1f,-1f
        },

        new float[] {
            193f,111f,1f,-1f,   256f,216f,1f,1f,    127f,240f,-1f,-1f,
            192f,46f,1f,1f,     127f,111f,-1f,-1f,  257f,46f,-1f,1f,
            256f,176f,1f,-1f,   192f,240f,-1f,-1f,  62f,111f,1f,-1f,
            62f,216f,-1f,1f,    256f,111f,-1f,-1f,  62f,46f,1f,1f,
            127f,46f,1f,1f,     63f,176f,1f,-1f
        },

        new float[] {
            193f,110f,1f,-1f,   62f,218f,1f,1f,     127f,240f,-1f,-1f,
            62f,143f,1f,1f,     127f,110f,-1f,-1f,  256f,68f,-1f,1f,
            193f,45f,1f,-1f,    193f,240f,-1f,-1f,  193f,175f,1f,-1f,
            256f,218f,-1f,1f,   127f,45f,-1f,-1f,   62f,68f,1f,1f,
            256f,143f,1f,1f,    127f,175f,1f,-1f
        }
    };

    public static final int[] variantTypes = {
        0, 1, 2, 2, 3, 4, 2, 3, 5, 2, 3, 4, 7, 2, 3, 4, 3, 5, 7, 3, 4, 6, 7, 5, 6, 7, 4, 6,
        7, 6, 7, 7, 0, 0, 0, 0, 0, 0, 0, 0, 8, 14, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 10, 11, 12,
        0, 13, 0, 0, 0, 0, 0, 7, 7, 7, 7, 7, 7, 7, 0, 0, 0, 15, 16, 17, 18, 19, 20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0
    };

    public static final int[] requiredCounts = {
        0, 4, 7, 7, 9, 10, 7, 9, 11, 7, 9, 10, 14, 7, 9, 10, 9, 11, 14, 9, 10, 13, 14, 11,
        13, 14, 10, 13, 14, 13, 14, 14, 0, 0, 0, 0, 0, 0, 0, 0, 16, 9, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 3, 6, 8, 0, 8, 0, 0, 0, 0, 0, 14, 14, 14, 14, 14, 14, 14, 0, 0, 0, 14, 14, 14, 14, 14, 14, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };

    /**
     * getRewardValue reads one entry per level in the range 40 to 49, stepping 8 entries per level
     * from offset 6, so level 40 reads entry 6, which is 1.
     */
    public static final int[] rewardValues = {
        0, 0, 504, 192, 16, 7, 1, 0, 0, 0, 756, 84, 9, 9, 0, 0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0,
        0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 1, 1,
        0, 0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 1, 1, 0, 0
    };

    public static final int[] goldColors = {
        -4587494, -5681152, -6909696, -16738781, -16752985, -8257387, -6843256
    };
    public static final int[] crystalColors = {
        -65504, -36864, -256, -16711936, -16726273, -655105, -1315861
    };

    public static final int[] flagPairs = {
        1, 4112, 2, 4128, 4, 4144, 8, 4160, 16, 4176, 32, 4192, 4096, 8208, 8192, 8224,
        16384, 8240, 32768, 73792, 65536, 73808, 131072, 8288
    };

    // Base mission numbers of the adventure groups.
    public static final int[] baseIds = {417, 476, 515};

    /**
     * Number of consecutive variants rows that belong to each adventure group, in order. A row's
     * group is found by summing these sizes until the running total passes the row index. Stays
     * null until ensureLoaded runs.
     */
    public static int[] groupSizes = null;
    /**
     * One row per adventure level across all groups, holding the 20000-range mission ids found for
     * that level; each row holds 0 to 5 ids. Stays null until ensureLoaded runs, whose
     * early-return check requires both this and groupSizes to be set.
     */
    public static int[][] variants = null;

    // Scrambled variant table, unpacked by ensureLoaded().
    public static byte[] encodedData = {82, -1, 68, 113, -102, 71, -116, -65, -30, -113, -44, 12, 42, -41, 28, 79, 114, 31, 100,
            -94, -70, 103, 114, -68, 2, -81, -70, 7, 74, -9, 2, 78, -110, 63, 74, -107, -38, -121, -110, -28, 34, -49,
            -38, 35, 106, 23, 34, 115, -78, 95, 106, -70, -6, -89, -78, 1, 83, -54, -87, -99, -118, 55, 66, -118, -46,
            127, -118, -32, 26, -57, -46, 39, 115, -22, -55, -67, -69, 50, 17, 5, -14, -97, -86, -15, 58, -25, -14, 70,
            -109, 10, -23, -35, -37, 82, 49, 37, 35, -102, 121, 109, 90, 7, 18, 96, -77, 42, 9, -3, -5, 114, 81, 69, 67,
            -70, -103, -115, -117, 2, -31, -43, -62, 111, 122, -51, 10, -73, -62, 29, 82, -1, 10, 108, -85, 34, 1, -11,
            -13, 106, 73, 61, 42, -41, -30, 60, 114, 31, 42, -117, -70, 103, 114, -46, 19, -118, 105, 93, 91, -46, -79,
            -91, -110, 63, 74, -93, -38, -121, -110, -15, 34, -49, -38, 64, 123, -14, -47, -59, -61, 58, 25, 13, -6,
            -89, -78, 10, 66, -17, -6, 95, -118, 55, 66, -90, -29, 90, 57, 45, 43, -94, -127, 117, 98, 15, 26, 113, -86,
            87, 98, -59, -14, -97, -86, -46, 75, -62, -95, -107, -109, 10, -23, -35, -54, 119, -126, -32, 18, -65, -54,
            -12, 107, -30, -63, -75, -77, 42, 9, -3, -5, 114, 81, 69, 50, -33, -22, 71, 122, 39, 50, 91, -45, 74, 41,
            29, 27, -110, 113, 101, 99, -38, -71, -83, -102, 71, 82, -82, -13, 106, 73, 61, 59, -78, -111, -123, -125,
            -6, -39, -51, -53, 66, 33, 21, 2, -81, -70, -31, 74, -9, 2, 52, -110, 63, 74, 123, -38, -121, -110, -62, 51,
            -86, -119, 125, 106, 23, 34, 80, -78, 95, 106, -103, -6, -89, -78, -24, 66, -17, -6, 47, -101, 18, -15, -27,
            -46, 127, -118, -73, 26, -57, -46, 6, 98, 15, 26, 77, -69, 50, 17, 5, 3, 122, 89, 77, 58, -25, -14, 30,
            -126, 47, 58, 116, -37, 82, 49, 37, 35, -102, 121, 109, 107, -30, -63, -75, -94, 79, 90, -123, -5, 114, 81,
            69, 67, -70, -103, -115, -117, 2, -31, -43, -45, 74, 41, 29};
    /**
     * Key passed unchanged to both the decode and the encode call in ensureLoaded.
     */
    private static final byte[] decodeKey = {0, 0, 0, 0};


    /**
     * Chooses the rule by id range. Gold ids are mapped to their crystal level through
     * getGoldLevelIndex, and that level's progress must equal 100. Bonus (type 10) levels accept
     * 1, 100 or anything at or below -10000. Adventure ids compare the group's completed count
     * with the level's position in its group, so position 2 needs at least 3 completions. Any
     * other id only needs a positive progress value.
     */
    public static boolean hasPendingReward(int missionId) {
        if (missionId >= 10000 && missionId <= 10999) {
            int goldLevel = getGoldLevelIndex(missionId);
            return (AppState.audio.getProgress(28 + goldLevel) == 100);
        }
        if (isBonusMission(missionId)) {
            int state = AppState.audio.getProgress(28 + missionId);
            return (state == 1 || state == 100 || state <= -10000);
        }
        if (isSpecialMission(missionId)) {
            int idx = getGroupIndex(missionId);
            int level = getLevelIndex(missionId);
            return (AppState.audio.getCompletedCount(idx) > level);
        }
        return AppState.audio.getProgress(28 + missionId) > 0;
    }


    /**
     * Applies the same bonus and regular rules as hasPendingReward, but the caller supplies the
     * state and the level type comes from db. Gold and adventure ids always return false here.
     */
    public static boolean isPlayable(int missionId, int missionState, Session db) {
        if (isGoldMission(missionId) || isSpecialMission(missionId)) {
            return false;
        }
        if (isBonusWithDb(missionId, db)) {
            return (missionState == 1 || missionState == 100 || missionState <= -10000);
        }
        return missionState > 0;
    }


    /**
     * Works on raw arrays instead of AppState. missionData holds progress at 28 plus an index, and
     * levelData stores 22 ints per level, with the level type at offset 1.
     */
    public static boolean isPlayableWith(int missionId, int[] missionData, int[] levelData, int[] goldLevelData) {
        if (isSpecialMission(missionId)) {
            return false;
        }
        if (missionId < 10000 || missionId > 10999) {
            // Reads field 1 of level missionId in the flat table; for id 3 this reads
            // levelData[67].
            int levelNo = levelData[missionId * 22 + 1];
            if (isCrystalType(missionId, levelNo)) {
                int missionState = missionData[28 + missionId];
                return (missionState == 1 || missionState == 100 || missionState <= -10000);
            }
            return missionData[28 + missionId] > 0;
        }
        // A gold id first resolves to its crystal level, whose progress must then be exactly 100.
        int goldLevelIdx = getGoldLevelIndexFrom(missionId, goldLevelData);
        return missionData[28 + goldLevelIdx] == 100;
    }


    /**
     * Converts an adventure mission id into a number counted from its group's entry in baseIds:
     * group 1 at position 2 gives 476 + 2 = 478. Returns -1 when the id is outside 20000 to 20999
     * or is not found in variants.
     */
    public static int getMissionId(int category) {
        ensureLoaded();
        int cat = getGroupIndex(category);
        int level = getLevelIndex(category);
        if (cat == -1 || level == -1) {
            return -1;
        }
        return baseIds[cat] + level;
    }


    /**
     * Returns the position of the mission's row inside its group. When variantOut has room, the
     * method also writes the column where the id was found. The search stops at the first row that
     * contains the id, so a duplicate id in a later row is never reported.
     */
    public static int findLevelIndex(int missionId, int[] variantOut) {
        if (missionId < 20000 || missionId > 20999) {
            return -1;
        }
        ensureLoaded();
        int level = -1;
        int idx = -1;
        for (int i = 0; i < variants.length; i++) {
            for (int j = 0; j < variants[i].length; j++) {
                if (variants[i][j] == missionId) {
                    level = i;
                    idx = j;
                    break;
                }
            }
            if (level != -1) {
                break;
            }
        }
        if (level == -1) {
            return -1;
        }
        int result = -1;
        int prevCategories = 0;
        // Walks the groups with a running start offset. With groupSizes {5, 6, 4}, row 7 lies in
        // group 1 (rows 5 to 10) and yields 7 - 5 = 2.
        for (int i = 0; i < groupSizes.length; i++) {
            if (level >= prevCategories && level < prevCategories + groupSizes[i]) {
                result = level - prevCategories;
                break;
            }
            prevCategories += groupSizes[i];
        }
        // variantOut is written whenever the id was found, whatever the group lookup produced.
        if (variantOut != null && variantOut.length > 0) {
            variantOut[0] = idx;
        }
        return result;
    }


    /**
     * Finds a level's row by adding the sizes of all earlier groups to the level; with sizes {5,
     * 6, 4}, group 2 level 1 is row 12. Each failed bound returns -1, and these checks compare
     * only against upper limits.
     */
    public static int getVariantCount(int category, int level) {
        ensureLoaded();
        if (category >= groupSizes.length) {
            return -1;
        }
        if (level >= groupSizes[category]) {
            return -1;
        }
        int offset = 0;
        for (int i = 0; i < category; i++) {
            offset += groupSizes[i];
        }
        // Returns -1 when groupSizes sum past the number of rows actually decoded.
        if (offset + level >= variants.length) {
            return -1;
        }
        return variants[offset + level].length;
    }


    /**
     * Unlike the row lookups, this check also rejects a negative group.
     */
    public static int getGroupSize(int category) {
        ensureLoaded();
        if (category < 0 || category >= groupSizes.length) {
            return -1;
        }
        return groupSizes[category];
    }


    /**
     * Runs the same scan as findLevelIndex but returns which group the matching row falls in, not
     * the position inside it. Returns -1 if the id is outside 20000 to 20999, absent from
     * variants, or in a row past all groups.
     */
    public static int getGroupIndex(int missionId) {
        if (missionId < 20000 || missionId > 20999) {
            return -1;
        }
        ensureLoaded();
        int level = -1;
        for (int i = 0; i < variants.length; i++) {
            for (int j = 0; j < variants[i].length; j++) {
                if (variants[i][j] == missionId) {
                    level = i;
                    break;
                }
            }
            if (level != -1) {
                break;
            }
        }
        if (level == -1) {
            return -1;
        }
        int grp = -1;
        int offset = 0;
        for (int i = 0; i < groupSizes.length; i++) {
            if (level >= offset && level < offset + groupSizes[i]) {
                grp = i;
                break;
            }
            offset += groupSizes[i];
        }
        return grp;
    }


    /**
     * Reads field 19 of the gold level (id minus 10000) as the index of a crystal level. The index
     * is accepted only if it is non-negative and below AppState.ads.getLevelCount(); otherwise the
     * value is logged and -1 is returned.
     */
    public static int getGoldLevelIndex(int missionId) {
        if (missionId < 10000 || missionId > 10999) {
            return -1;
        }
        int idx = AppState.ads.getGoldLevelValue(missionId - 10000, 19);
        if (idx >= 0 && idx < AppState.ads.getLevelCount()) {
            return idx;
        }
        FileSlots.logDebug("getCrystalLevelFromGoldMissionIndex level_no " + idx + " is out of range");
        return -1;
    }


    /**
     * Behaves like getGoldLevelIndex but reads the gold level through getGoldLevelValueFrom with
     * the caller's array.
     */
    public static int getGoldLevelIndexFrom(int missionId, int[] levelData) {
        if (missionId < 10000 || missionId > 10999) {
            return -1;
        }
        int idx = AppState.ads.getGoldLevelValueFrom(missionId - 10000, 19, levelData);
        if (idx < 0 || idx >= AppState.ads.getLevelCount()) {
            FileSlots.logDebug("getCrystalLevelFromGoldMissionIndex level_no " + idx + " is out of range");
            return -1;
        }
        return idx;
    }


    /**
     * Returns fields 17 and 15 of a gold level, in that order, or null for ids outside 10000 to
     * 10999.
     */
    public static int[] getGoldLevelReward2(int missionId) {
        if (missionId < 10000 || missionId > 10999) {
            return null;
        }
        int[] data = AppState.ads.getGoldLevel(missionId - 10000);
        if (data == null) {
            CrashReporter.appendLog("getGoldLevelReward(" + missionId + ")");
            return null;
        }
        // When data is null this appends a log entry and returns null before the array reads.
        return new int[]{data[17], data[15]};
    }


    /**
     * Reverses getGoldLevelIndex. A type-10 crystal level stores its gold mission id in field 19,
     * which must be at least 10000 and name an existing gold level. The id is returned still
     * offset by 10000; any other type gives -1.
     */
    public static int getGoldMissionIndexFromCrystal(int missionId) {
        if (missionId >= 10000) {
            return -1;
        }
        if (AppState.ads.getLevelValue(missionId, 1) == 10) {
            int idx = AppState.ads.getLevelValue(missionId, 19);
            if (idx < 10000 || idx - 10000 >= AppState.ads.getGoldLevelCount()) {
                FileSlots.logDebug("getGoldMissionIndexFromCrystalMission gold_level_no " + idx + " is out of range");
                return -1;
            }
            return idx;
        }
        return -1;
    }


    /**
     * Applies the same check to a flat table with 22 ints per level. For example, mission 2 reads
     * its type from levelData[45] and its gold id from levelData[63].
     */
    public static int getGoldMissionIndexFromCrystal(int missionId, int[] levelData) {
        if (missionId >= 10000) {
            return -1;
        }
        int base = missionId * 22;
        if (levelData[1 + base] == 10) {
            int idx = levelData[19 + base];
            if (idx < 10000 || idx - 10000 >= AppState.ads.getGoldLevelCount()) {
                FileSlots.logDebug("getGoldMissionIndexFromCrystalMission gold_level_no " + idx + " is out of range");
                return -1;
            }
            return idx;
        }
        return -1;
    }


    /**
     * Builds five display strings: index 0 is the header and indexes 1 to 4 describe the level's
     * four requirement slots. Level data comes from the getter that matches the id range, and any
     * other id returns null. If reqBuffer is given it needs at least 13 entries; it receives the
     * level type followed by three blocks of four slot values.
     */
    public static String[] getDescriptions(int missionId, int[] reqBuffer, int[] progress) {
        String[] descriptions = new String[5];
        for (int i = 0; i < 5; i++) {
            descriptions[i] = "";
        }
        int[] levelData;
        String headerDesc = "";
        if (missionId < 10000 || missionId > 10999) {
            if (missionId >= 10000) {
                if (missionId >= 20000 && missionId <= 20999) {
                    levelData = AppState.ads.getAdventureLevel(missionId - 20000);
                } else {
                    levelData = null;
                }
            } else {
                levelData = AppState.ads.getLevel(missionId);
            }
        } else {
            levelData = AppState.ads.getGoldLevel(missionId - 10000);
        }
        if (levelData == null) {
            return null;
        }
        // Header text depends on the level type and formats levelData[2]. Type 10 returns early
        // with only the header set, leaving reqBuffer untouched and slots 1 to 4 empty.
        switch (levelData[1]) {
            case 1:
                headerDesc = String.format(Locale.ENGLISH, Strings.get(200), levelData[2]);
                break;
            case 2:
                headerDesc = String.format(Locale.ENGLISH, Strings.get(201), levelData[2]);
                break;
            case 10:
                descriptions[0] = Strings.get(199) + " " + Strings.get(552);
                return descriptions;
        }
        if (reqBuffer != null) {
            ArrayUtils.fillInts(reqBuffer, 0);
            reqBuffer[0] = levelData[1];
        }
        int reqCount = 0;
        // Each slot is a triple starting at index 3 + 3i: requirement type, a count and a subtype.
        // reqBuffer stores types at 1 to 4, subtypes at 5 to 8 and counts at 9 to 12, and reqCount
        // counts the slots whose type is not 0.
        for (int i = 0; i < 4; i++) {
            if (reqBuffer != null) {
                reqBuffer[i + 1] = levelData[3 + i * 3];
                reqBuffer[i + 5] = levelData[3 + i * 3 + 2];
                reqBuffer[i + 9] = levelData[3 + i * 3 + 1];
            }
            if (!(levelData[3 + i * 3] == 0)) {
                reqCount++;
            }
        }
        for (int i = 0; i < 4; i++) {
            String text = "";
            // Types not listed here leave the slot as an empty string, including type 0 for an
            // unused slot.
            switch (levelData[3 + i * 3]) {
                case 1:
                    text = String.format(Locale.ENGLISH, Strings.get(202), levelData[3 + i * 3 + 1]);
                    break;
                case 2:
                    int subType = levelData[3 + i * 3 + 2];
                    int stringId = 344;
                    // Subtypes 1 to 7 map to strings 208 to 214 in order, so subtype 3 gives 210.
                    // Subtypes 9 and 12 keep 344, 10 and 11 depend on flag 6, and unknown subtypes
                    // use string 0.
                    switch (subType) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            stringId = 208 + (subType - 1);
                            break;
                        case 8:
                            stringId = 269;
                            break;
                        case 9:
                        case 12:
                            break;
                        case 10:
                            stringId = AppState.audio.isFlagSet(6) ? 348 : 345;
                            break;
                        case 11:
                            stringId = AppState.audio.isFlagSet(6) ? 348 : 346;
                            break;
                        default:
                            stringId = 0;
                            break;
                    }
                    // Recorded progress, or a qualifying goal on levels after 1104, switches to the generic label.
                    if ((progress != null && progress.length >= (missionId + 1) * 4
                            && progress[missionId * 4 + i] >= 0)
                            || (missionId > 1104
                            && MissionDetailsScreen.isGoalCompleted(subType, missionId))) {
                        // With fewer than three active slots the count is formatted into string
                        // 348; otherwise the fixed string 215 is used.
                        if (reqCount < 3) {
                            text = String.format(Locale.ENGLISH, Strings.get(348), levelData[3 + i * 3 + 1]);
                        } else {
                            text = Strings.get(215);
                        }
                    } else {
                        text = String.format(Locale.ENGLISH, Strings.get(stringId), levelData[3 + i * 3 + 1]);
                    }
                    break;
                case 3:
                    text = Strings.get(203);
                    break;
                case 4:
                    text = Strings.get(204);
                    break;
                case 5:
                    text = Strings.get(205);
                    break;
                case 6:
                    switch (levelData[5]) {
                        case 1:
                            text = Strings.get(218);
                            break;
                        case 2:
                            text = Strings.get(219);
                            break;
                        case 3:
                            text = Strings.get(217);
                            break;
                        case 4:
                            text = Strings.get(327);
                            break;
                    }
                    break;
                case 7:
                    text = Strings.get(206);
                    break;
                case 8:
                    text = Strings.get(330);
                    break;
                case 9:
                    text = Strings.get(338);
                    break;
                case 10:
                    text = String.format(Locale.ENGLISH, Strings.get(347), levelData[3 + i * 3 + 1]);
                    break;
            }
            descriptions[i + 1] = text;
        }
        descriptions[0] = headerDesc;
        return descriptions;
    }


    /**
     * Returns three codes: the level type (type 10 is reported as 1), then codes for the first two
     * requirement slots, with -1 where a slot's type is not recognised. Types 1 to 5 map to 0 to
     * 4, type 7 to 5, and types 8, 9 and 10 to 10, 11 and 12. Type 6 splits into 6 to 9 by the
     * value at levelData[5].
     */
    public static int[] getRequirementTypes(int missionId) {
        int[] levelData;
        if (missionId >= 10000 && missionId <= 10999) {
            levelData = AppState.ads.getGoldLevel(missionId - 10000);
        } else if (missionId >= 10000) {
            if (missionId >= 20000 && missionId <= 20999) {
                levelData = AppState.ads.getAdventureLevel(missionId - 20000);
            } else {
                levelData = null;
            }
        } else {
            levelData = AppState.ads.getLevel(missionId);
        }
        if (levelData == null) {
            return null;
        }
        int[] types = new int[3];
        for (int i = 0; i < 3; i++) {
            types[i] = -1;
        }
        types[0] = levelData[1] != 10 ? levelData[1] : 1;
        for (int i = 0; i < 2; i++) {
            int reqType = levelData[3 + i * 3];
            switch (reqType) {
                case 1:
                    types[i + 1] = 0;
                    break;
                case 2:
                    types[i + 1] = 1;
                    break;
                case 3:
                    types[i + 1] = 2;
                    break;
                case 4:
                    types[i + 1] = 3;
                    break;
                case 5:
                    types[i + 1] = 4;
                    break;
                case 6:
                    int subType = levelData[5];
                    switch (subType) {
                        case 1:
                            types[i + 1] = 6;
                            break;
                        case 2:
                            types[i + 1] = 7;
                            break;
                        case 3:
                            types[i + 1] = 8;
                            break;
                        case 4:
                            types[i + 1] = 9;
                            break;
                    }
                    break;
                case 7:
                    types[i + 1] = 5;
                    break;
                case 8:
                    types[i + 1] = 10;
                    break;
                case 9:
                    types[i + 1] = 11;
                    break;
                case 10:
                    types[i + 1] = 12;
                    break;
            }
        }
        return types;
    }


    /**
     * Locates the row the same way as getVariantCount and returns one mission id from it. Returns
     * -1 when the group, level or column index is too large.
     */
    public static int getVariantValue(int category, int level, int index) {
        ensureLoaded();
        if (category >= groupSizes.length) {
            return -1;
        }
        if (level >= groupSizes[category]) {
            return -1;
        }
        int offset = 0;
        for (int i = 0; i < category; i++) {
            offset += groupSizes[i];
        }
        if (offset + level >= variants.length) {
            return -1;
        }
        if (index >= variants[offset + level].length) {
            return -1;
        }
        return variants[offset + level][index];
    }


    /**
     * Routes by id range to the gold, adventure or regular level getter. Ids from 11000 to 19999
     * and above 20999 return null.
     */
    public static int[] getLevelData(int missionId) {
        int[] data = null;
        if (missionId >= 10000 && missionId <= 10999) {
            return AppState.ads.getGoldLevel(missionId - 10000);
        }
        if (missionId >= 10000) {
            if (missionId >= 20000 && missionId <= 20999) {
                return AppState.ads.getAdventureLevel(missionId - 20000);
            }
            return data;
        }
        return AppState.ads.getLevel(missionId);
    }


    /**
     * Derives a count from the stored progress value, and adventure ids always give 0. Regular
     * non-bonus levels return |value| when it is 0 or negative and -1 when positive. Bonus levels
     * return -1 for 1, 100 or values at or below -10000, 0 for other values above -1, and |value|
     * otherwise, so -3 gives 3 - 1 + 1 = 3.
     */
    public static int getMissingCount(int missionId) {
        int counter = 0;
        if (missionId < 20000 || missionId > 20999) {
            int value;
            int threshold;
            if (missionId < 10000 || missionId > 10999) {
                if (isBonusMission(missionId)) {
                    value = AppState.audio.getProgress(28 + missionId);
                    if (value == 1 || value == 100 || value <= -10000) {
                        return -1;
                    }
                    if (value > -1) {
                        return 0;
                    }
                    counter = Math.abs(value);
                    threshold = Math.abs(-1);
                } else {
                    value = AppState.audio.getProgress(28 + missionId);
                    if (value <= 0) {
                        return Math.abs(value);
                    }
                    return -1;
                }
            } else {
                // Gold ids read their crystal level's progress. Values above -10000 give 0 for 1
                // or any negative and -1 otherwise, while -10002 gives 10002 - 10000 + 1 = 3.
                int goldLevel = getGoldLevelIndex(missionId);
                value = AppState.audio.getProgress(28 + goldLevel);
                if (value > -10000) {
                    if (value == 1 || value <= -1) {
                        return 0;
                    }
                    return -1;
                }
                counter = Math.abs(value);
                threshold = Math.abs(-10000);
            }
            return counter - threshold + 1;
        } else {
            return 0;
        }
    }

    /**
     * Returns exactly what getMissingCount returns.
     */
    public static int getAttemptCount(int missionId) { return getMissingCount(missionId); }


    /**
     * Only adventure ids can yield a resource. Group 0 uses theme1 for levels 0 to 2, theme2 for
     * level 3 and theme3 for level 4; group 2 uses the fon1 resource for level 0 and its theme for
     * level 4. Every other case returns -1, including group 0 levels outside 0 to 4, which fall
     * through.
     */
    public static int getThemeResId(int missionId) {
        if (isSpecialMission(missionId)) {
            int idx = getGroupIndex(missionId);
            int level = getLevelIndex(missionId);
            if (idx == 0) {
                if (level < 0 || level > 2) {
                    if (level == 3) {
                        return R.raw.adv1_theme2;
                    }
                    if (level == 4) {
                        return R.raw.adv1_theme3;
                    }
                } else {
                    return R.raw.adv1_theme1;
                }
            }
            if (idx == 1) {
                return -1;
            }
            if (idx == 2) {
                if (level == 0) {
                    return R.raw.adv3_fon1;
                }
                if (level == 4) {
                    return R.raw.adv3_theme;
                }
                return -1;
            }
        }
        if (missionId >= 10000 && missionId <= 10999) {
            AppState.ads.getGoldLevel(missionId - 10000);
        } else if (missionId < 10000) {
            AppState.ads.getLevel(missionId);
        } else if (missionId >= 20000 && missionId <= 20999) {
            AppState.ads.getAdventureLevel(missionId - 20000);
        }
        return -1;
    }


    /**
     * Only levels in range 1 (40 to 49) have a value. Each level owns 8 entries of rewardValues
     * starting at 6, so level 40 reads entry 6 and level 41 reads entry 14; other ranges return 0.
     */
    public static int getRewardValue(int missionId) {
        int range = getRangeIndex(missionId);
        if (range == 1) {
            int offset = 6 + (missionId - levelRanges[2]) * 8;
            return rewardValues[offset];
        }
        return 0;
    }


    /**
     * Returns the index of the first levelRanges pair that contains the id, so 45 gives 1. An id
     * in no range, such as 75, also returns 0, so a result of 0 cannot tell range 0 from no range.
     */
    public static int getRangeIndex(int missionId) {
        int rangeCount = levelRanges.length / 2;
        for (int i = 0; i < rangeCount; i++) {
            if (missionId >= levelRanges[i * 2 + 0] && missionId <= levelRanges[i * 2 + 1]) {
                return i;
            }
        }
        return 0;
    }


    /**
     * Builds a randomized score target for a regular level: the chosen threshold times the level's
     * field 15, plus 10, plus a random offset. Gold, adventure and type-10 levels give 0.
     */
    public static int calcReward(int missionId, int rewardLevel, Session db) {
        if (missionId >= 10000) {
            return 0;
        }
        if (db.getLevelValue(missionId, 1) == 10) {
            return 0;
        }
        float threshold1 = LevelData.fadeSteps[0];
        float threshold2 = LevelData.fadeSteps[1];
        float threshold3 = LevelData.fadeSteps[2];
        int fade = db.getLevelValue(missionId, 17);
        // A non-zero field 17 packs percentages two decimal digits each. For example, 806040 gives
        // thresholds 0.40 and 0.60, and because the top pair is non-zero, 0.80 as well.
        if (fade != 0) {
            threshold1 = (fade % 100) * 0.01f;
            threshold2 = (fade / 100 % 100) * 0.01f;
            int extra = fade / 10000 % 100;
            if (extra != 0) {
                threshold3 = extra * 0.01f;
            }
        }
        float thr = (rewardLevel == 1 ? threshold1 : 0f);
        if (rewardLevel == 2) {
            thr = threshold2;
        }
        if (rewardLevel == 3) {
            thr = threshold3;
        }
        // A rewardLevel outside 1 to 3, or a threshold that unpacks to 0, falls back to threshold1
        // minus 0.2 and passes 15 instead of 200 as the bound to MathUtil.randomInt.
        int extraBranch = 0;
        if (thr == 0f) {
            thr = threshold1 - 0.2f;
            extraBranch = 1;
        }
        int timeValue = MathUtil.randomInt(extraBranch == 0 ? 200 : 15);
        int duration = db.getLevelValue(missionId, 15);
        // With a threshold of 0.60 and field 15 equal to 1000, this gives 600 + 10 + the random
        // value.
        return (int) (thr * duration) + (10 + timeValue);
    }


    /**
     * Reads the type, the packed thresholds and field 15 from AppState.ads, then delegates to
     * getStarRating.
     */
    public static int getStarsEarned(int missionId, int score) {
        int type = AppState.ads.getLevelValue(missionId, 1);
        int fade = AppState.ads.getLevelValue(missionId, 17);
        int duration = AppState.ads.getLevelValue(missionId, 15);
        return getStarRating(missionId, score, type, fade, duration);
    }


    /**
     * Rates the score as a fraction of duration against three thresholds, unpacked the same way as
     * in calcReward. Non-positive scores, ids of 10000 or more and type 10 give 0.
     */
    public static int getStarRating(int missionId, int score, int type, int fade, int duration) {
        if (score <= 0) {
            return 0;
        }
        if (missionId >= 10000) {
            return 0;
        }
        if (type == 10) {
            return 0;
        }
        float threshold1 = LevelData.fadeSteps[0];
        float threshold2 = LevelData.fadeSteps[1];
        float threshold3 = LevelData.fadeSteps[2];
        if (fade != 0) {
            threshold1 = (fade % 100) * 0.01f;
            threshold2 = (fade / 100 % 100) * 0.01f;
            int extra = fade / 10000 % 100;
            if (extra != 0) {
                threshold3 = extra * 0.01f;
            }
        }
        // This is float division, so a duration of 0 with a positive score gives infinity, which
        // rates 3. With thresholds 0.40, 0.60 and 0.80 and a duration of 1000, scores 500, 700 and
        // 800 rate 1, 2 and 3.
        float progress = (float) score / duration;
        // The top threshold is tested first, so progress at or above threshold3 rates 3 whatever
        // the other two thresholds are.
        if (progress >= threshold3) {
            return 3;
        }
        if (progress < threshold1) {
            return 0;
        }
        if (progress < threshold2) {
            return 1;
        }
        return 2;
    }


    /**
     * Builds groupSizes and variants on the first call and returns early on later calls.
     */
    public static void ensureLoaded() {
        if (groupSizes != null && variants != null) {
            return;
        }
        // encodedData is decoded in place and read as ints, then passed to ByteCodec.encode with
        // the same arguments as the decode call.
        ByteCodec.decode(encodedData, decodeKey, encodedData.length, 25, 19);
        int[] data = ByteCodec.readInts(encodedData, 0, encodedData.length);
        ByteCodec.encode(encodedData, decodeKey, encodedData.length, 25, 19);
        int pos = 0;
        // The int layout is a group count, that many group sizes, a row count, then one fixed
        // 5-int record per row.
        int categoryCount = data[pos++];
        groupSizes = new int[categoryCount];
        for (int i = 0; i < groupSizes.length; i++) {
            groupSizes[i] = data[pos++];
        }
        int variantCount = data[pos++];
        variants = new int[variantCount][];
        for (int i = 0; i < variants.length; i++) {
            int count = 0;
            // A row's ids end at the first -1 or after five values. Values after a -1 in the same
            // record are skipped, because pos always advances by 5.
            for (int j = 0; j < 5; j++) {
                if (data[pos + j] == -1) {
                    break;
                }
                count++;
            }
            // An empty row is logged but still stored as a zero-length array, so the scans simply
            // pass over it.
            if (count == 0) {
                FileSlots.logDebug("ADVENTURE_MISSION_VARIANTS[" + i + "]: NO VARIANTS!");
            }
            variants[i] = new int[count];
            for (int j = 0; j < variants[i].length; j++) {
                variants[i][j] = data[pos + j];
            }
            pos += 5;
        }
    }


    public static boolean isSpecialMission(int missionId) {
        return (missionId >= 20000 && missionId <= 20999);
    }


    /**
     * A regular level counts as a bonus level when its type field (field 1) is 10; ids of 10000 or
     * more never count.
     */
    public static boolean isBonusMission(int missionId) {
        return isCrystalType(missionId, AppState.ads.getLevelValue(missionId, 1));
    }


    /**
     * Takes the type from the caller, so the flat-array path in isPlayableWith can use it without
     * AppState.
     */
    public static boolean isCrystalType(int missionId, int levelType) {
        if (missionId >= 10000) {
            return false;
        }
        return (levelType == 10);
    }


    /**
     * Runs the same test but reads the type from the given session instead of AppState.ads.
     */
    public static boolean isBonusWithDb(int missionId, Session db) {
        if (missionId >= 10000) {
            return false;
        }
        return (db.getLevelValue(missionId, 1) == 10);
    }


    public static boolean isGoldMission(int missionId) {
        return (missionId >= 10000 && missionId <= 10999);
    }


    /**
     * Reads the first requirement slot's type (field 3) and subtype (field 5) of a regular level
     * and checks them with isSpecialCondition.
     */
    public static boolean hasSpecialCondition(int missionId) {
        if (missionId >= 10000) {
            return false;
        }
        int cond = AppState.ads.getLevelValue(missionId, 3);
        int target = AppState.ads.getLevelValue(missionId, 5);
        return isSpecialCondition(missionId, cond, target);
    }


    /**
     * True only for requirement type 6 with subtype 2 on an id below 10000.
     */
    public static boolean isSpecialCondition(int missionId, int condType, int target) {
        if (missionId >= 10000) {
            return false;
        }
        return (condType == 6 && target == 2);
    }


    /**
     * An id counts as regular when it is below 10000 and its type is not 10.
     */
    public static boolean isRegularMission(int missionId) {
        if (missionId >= 10000) {
            return false;
        }
        return !isBonusMission(missionId);
    }


    /**
     * Gives the position of an adventure mission within its group, or -1.
     */
    public static int getLevelIndex(int missionId) {
        return findLevelIndex(missionId, null);
    }

    /**
     * Buckets a stored progress value: 0 gives 0, -1 to -9999 give 1, 1 gives 2, -10000 and below
     * give 3, and 100 gives 4. Any other value, such as 50, gives -1.
     */
    public static int getStarCategory(int value) {
        if (value == 0) {
            return 0;
        }
        if (value <= -1 && value > -10000) {
            return 1;
        }
        if (value == 1) {
            return 2;
        }
        if (value <= -10000) {
            return 3;
        }
        if (value == 100) {
            return 4;
        }
        return -1;
    }

    /**
     * Indexes requiredCounts directly, so an index outside the table throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int getRequiredCount(int index) {
        return requiredCounts[index];
    }

    /**
     * Scales value into six slots, 0 to 5, as value * 6 / 1730 with integer division, capped at 5.
     * A value of 1000 gives 3, any value from 1442 up gives 5, and negative values give 0 or less.
     */
    public static int getTimeSlot(int value) {
        return MathUtil.minInt((value * 6) / 1730, 5);
    }

}
