/*
 * Keeps static level configuration and the one shared LevelState that gameplay code reads and
 * changes through LevelData.state. Two parallel tables give, for each 1-based category, a slot
 * count and a sprite index per level index. The static helpers combine those counts with unlocked
 * totals from saved data. LevelState packs four goal slots into one int array and decides
 * completion from the level mode.
 */
package game.jewellustjrn;

import adventure.AdventureMissions;
import adventure.AppState;
import app.core.ArrayUtils;

/**
 * Holds static level state data.
 */
public class LevelData {

    /**
     * Mutable, and starts equal to the final fadeSteps.
     */
    public static float[] fadeLevels = new float[]{0.4f, 0.75f, 1f};
    public static final float[] fadeSteps = new float[] {0.4f, 0.75f, 1f};
    public static int difficulty = 2;
    public static final byte[] packedDataA = new byte[] {
            0x04,0x03,0x07,0x05,0x0c,0x07,0x3d,0x01
    };
    public static final byte[] packedDataB = new byte[] {
            0x04,0x03,0x07,0x05,0x0f,0x0b,(byte)0xd9,(byte)0xe3
    };
    public static final byte[] packedDataC = new byte[] {
            0x04,0x03,0x07,0x05,0x0c,0x07,0x79,0x0b
    };
    public static final byte[] packedDataD = new byte[] {
            0x04,0x03,0x07,0x05,0x0c,0x07,0x79,0x0b
    };
    public static final byte[] packedDataE = new byte[] {
            0x04,0x03,0x07,0x05,0x0c,0x07,(byte)0x9d,0x05
    };
    public static float scrollSpeed = 10f;
    public static LevelState state = new LevelState();

    /**
     * Rows are categories 1..4. This table must keep the same shape as slotSprites, since both are
     * read with the same indices.
     */
    private static int[][] slotCounts = {
            {2, 3, 4},
            {5, 5},
            {2, 4, 4},
            {5}
    };

    private static int[][] slotSprites = {
            {224, 225, 226},
            {227, 228},
            {229, 230, 231},
            {232}
    };

    /**
     * categoryId is 1-based, so 0, anything past 4, or a levelIndex past its row throws an index
     * exception.
     */
    public static int getSlotCount(int categoryId, int levelIndex) {
        return slotCounts[categoryId - 1][levelIndex];
    }

    public static int getSpriteIndex(int categoryId, int levelIndex) {
        return slotSprites[categoryId - 1][levelIndex];
    }

    public static class LevelState {
        public int[] items = new int[2];
        public float limit = 30f;
        public int targetScore = 100;
        public int mode = 1;
        public int score = 0;
        public float timeLeft = 0f;
        public int movesLeft = 0;
        public int hits = 0;
        public int lastIndex = 0;
        public int moves = 0;
        public int currentLevel = 0;
        public int volume = 0;
        public int pendingBits = 0;
        public int[] starScores = new int[2];

        /**
         * Slot s uses entries 4s to 4s+3: category, first value, progress and sprite value. A
         * category of 0 marks the slot as empty.
         */
        private int[] slotData = new int[16]; // 4 slots * 4 values each
        private int filledCount = 0;

        /**
         * Only a category-3 goal in slot 0 yields a score, namely the count AdventureMissions
         * requires for that slot's value; anything else gives 0.
         */
        public final int computeScore() {
            int category = getSlotType(0);
            if (category != 3) return 0;
            return AdventureMissions.getRequiredCount(getSlotValue(0));
        }

        /**
         * Leaves the progress entry untouched and recounts filled slots from scratch, so
         * overwriting a slot with category 0 lowers the count.
         */
        public final void setSlot(int slot, int categoryId, int levelIndex, int spriteIndex) {
            slotData[slot * 4 + 0] = categoryId;
            slotData[slot * 4 + 1] = levelIndex;
            slotData[slot * 4 + 3] = spriteIndex;
            filledCount = 0;
            for (int i = 0; i < 4; i++) {
                if (getSlotType(i) != 0) filledCount++;
            }
        }

        public final void setGoal(int slot, int categoryId, int levelIndex, int spriteIndex) {
            setSlot(slot, categoryId, levelIndex, spriteIndex);
        }

        /**
         * Returns the first slot matching both category and sprite value, or -1.
         */
        public final int findSlot(int categoryId, int spriteIndex) {
            for (int i = 0; i < 4; i++) {
                if (slotData[i * 4 + 0] == categoryId && slotData[i * 4 + 3] == spriteIndex)
                    return i;
            }
            return -1;
        }

        public final int getSlotType(int slot) {
            return slotData[slot * 4 + 0];
        }

        public final int getSlotFirst(int slot) {
            return slotData[slot * 4 + 1];
        }

        public final int getSlotSecond(int slot) {
            return slotData[slot * 4 + 2];
        }

        /**
         * Remaining amount is the first value minus progress, e.g. 10 and 7 give 3; it goes
         * negative when progress overshoots.
         */
        public final int getSlotDelta(int slot) {
            return slotData[slot * 4 + 1] - slotData[slot * 4 + 2];
        }

        public final int getSlotValue(int slot) {
            return slotData[slot * 4 + 3];
        }

        public final void setSlotFirst(int slot, int value) {
            slotData[slot * 4 + 1] = value;
        }

        public final void setSlotSecond(int slot, int value) {
            slotData[slot * 4 + 2] = value;
        }

        public final int getSlotProgress(int slot) {
            return getSlotSecond(slot);
        }

        public final void setSlotProgress(int slot, int value) {
            setSlotSecond(slot, value);
        }

        public final void setSlotValue(int slot, int spriteIndex) {
            slotData[slot * 4 + 3] = spriteIndex;
        }

        public final int getFilledCount() {
            return filledCount;
        }

        /**
         * Full once progress reaches the first value, so a slot whose first value is 0 is full
         * immediately.
         */
        public final boolean isSlotFull(int slot) {
            return slotData[slot * 4 + 2] >= slotData[slot * 4 + 1];
        }

        /**
         * Move levels end at exactly 0 moves left and time levels once time reaches 0 or below;
         * any other mode never completes here.
         */
        public final boolean isComplete() {
            if (mode == 1 && movesLeft == 0) return true;
            if (mode == 2 && timeLeft <= 0f) return true;
            return false;
        }

        /** Only move (1) and time (2) levels take extra moves or seconds. */
        public final boolean canExtend() {
            return mode == 1 || mode == 2;
        }

        /**
         * Clears progress only; categories, first values and sprite values stay.
         */
        public void resetSlots() {
            for (int i = 0; i < 4; i++) {
                setSlotSecond(i, 0);
            }
        }
    }

    /**
     * Takes, for each category, the count of its next locked level and keeps the smallest. Fully
     * unlocked categories are skipped, and Integer.MAX_VALUE comes back if all are unlocked; e.g.
     * with one category-1 level unlocked, it considers 3.
     */
    public static int minNextRequirement() {
        int min = Integer.MAX_VALUE;
        for (int cat = 0; cat < slotCounts.length; cat++) {
            int unlocked = AppState.audio.getUnlockedCount(cat + 1);
            if (unlocked < slotCounts[cat].length && slotCounts[cat][unlocked] < min)
                min = slotCounts[cat][unlocked];
        }
        return min;
    }

    /**
     * Null arguments fall back to saved values and ad-manager data. Each of the 1730 mission
     * records is 22 ints wide, so missions needs at least 38060 entries. A mission counts when it
     * is both playable with the given data and special by record fields 3 and 5.
     */
    public static int countMatchingLevels(int[] conditions, int[] missions, int[] progress) {
        if (conditions == null)
            conditions = AppState.audio.getValueInts();
        if (missions == null)
            missions = AppState.ads.getMissionData();
        if (progress == null)
            progress = AppState.ads.getProgressData();
        int matched = 0;
        int[] info = new int[22];
        for (int i = 0; i < 1730; i++) {
            ArrayUtils.copyInts(missions, i * 22, info, 0, 22);
            boolean playable = AdventureMissions.isPlayableWith(i, conditions, missions, progress);
            boolean special = AdventureMissions.isSpecialCondition(i, info[3], info[5]);
            matched += (special && playable) ? 1 : 0;
        }
        return matched;
    }

    /**
     * Adds the counts of each category's unlocked levels, capped at the row length; e.g. two
     * unlocked in category 3 add 2 + 4 = 6.
     */
    public static int sumUnlocked() {
        int sum = 0;
        for (int cat = 0; cat < slotCounts.length; cat++) {
            int unlocked = AppState.audio.getUnlockedCount(cat + 1);
            for (int i = 0; i < Math.min(slotCounts[cat].length, unlocked); i++)
                sum += slotCounts[cat][i];
        }
        return sum;
    }

    /**
     * Smallest first-level count across categories, which is 2 with the current table.
     */
    public static int minFirstSlot() {
        int min = Integer.MAX_VALUE;
        for (int cat = 0; cat < slotCounts.length; cat++)
            if (slotCounts[cat][0] < min) min = slotCounts[cat][0];
        return min;
    }
}
