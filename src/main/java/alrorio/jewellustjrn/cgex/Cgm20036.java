/*
 * Runs a four-target collection goal. init reads four target counts from level slots 0 and 1,
 * picks four tile kinds from the row of mGoalTypesDic for the current level, and writes each count
 * and kind into slots 0 to 3. It also builds one panel icon per goal, placed under the panel
 * background. onRestartGame zeroes the counters and attaches the four goal groups to the mission
 * controller. process emits one particle every 4.5 seconds, and deinit destroys the icons that
 * init created.
 */
package alrorio.jewellustjrn.cgex;

import adventure.AdventureMissions;
import adventure.ParticleSystem;
import app.core.ArrayUtils;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.SpritePool;
import game.jewellustjrn.Board;
import game.jewellustjrn.GameScreen;
import game.jewellustjrn.LevelData;
import game.jewellustjrn.PuzzleScene;

public class Cgm20036 extends Goal {
    public static final int UID_GRP_GOAL0 = 1050;
    public static final int UID_GRP_GOAL1 = 1051;
    public static final int UID_GRP_GOAL2 = 1052;
    public static final int UID_GRP_GOAL3 = 1053;
    public static final int UID_SP_BALOON_GREEN = 5004;
    public static final int UID_SP_BALOON_GREEN001 = 5104;
    public static final int UID_SP_BALOON_RED = 5001;
    public static final int UID_SP_BALOON_RED001 = 5101;
    public static final int UID_SP_CGBG03 = 1002;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_GF_ROOTBIAS = 4001;
    public static final int UID_SP_GOAL_TICK001 = 102;
    public static final int UID_SP_GOAL_TICK002 = 102;
    public static final int UID_SP_GOAL_TICK003 = 101;
    public static final int UID_SP_GOAL_TICK004 = 101;
    public static final int UID_SP_MAGENTA_TAPE = 5006;
    public static final int UID_SP_MAGENTA_TAPE001 = 5106;
    public static final int UID_SP_PANEL_BG = 1060;
    public static final int UID_SP_YELOW_BOUQUET = 5003;
    public static final int UID_SP_YELOW_BOUQUET001 = 5103;
    public static final int UID_TXT_GOAL01 = 202;
    public static final int UID_TXT_GOAL02 = 202;
    public static final int UID_TXT_GOAL03 = 201;
    public static final int UID_TXT_GOAL04 = 201;
    /**
     * Goals shown on the panel and kinds chosen per level are both 4, so the arrays below line up
     * index by index.
     */
    private final int GOALS_CNT = 4;
    private final int VARIANTS_CNT = 4;
    /**
     * Index i is the panel group for goal i, used both to place icon i and as mission renderer i.
     */
    private int[] GPANEL_GOALS_GRP_UIDS = {
            UID_GRP_GOAL0,
            UID_GRP_GOAL1,
            UID_GRP_GOAL2,
            UID_GRP_GOAL3
    };
    private int[] mGoalSprites = new int[GOALS_CNT];
    private int[] mGoalTotalNums = new int[VARIANTS_CNT];
    private int[] mGoalNums = new int[VARIANTS_CNT];
    private int[] mGoalTypes = new int[VARIANTS_CNT];
    // goal tile kinds, VARIANTS_CNT entries per level variant
    private int[] mGoalTypesDic = {
            2, 3, 4, 6,
            1, 3, 5, 6,
            2, 4, 5, 6,
            2, 4, 5, 6,
    };

    /**
     * Seconds since the last particle emission.
     */
    private float mPsTimer = 0;

    @Override
    public String goalGetDesc() {
        return "";
    }

    @Override
    public void draw(int pass, int stage) {
        if (pass == 0 && stage == 2) {
            // Icons draw only at pass 0, stage 2.
            for (int i = 0; i < mGoalSprites.length; i++) {
                SpritePool.draw2(mGoalSprites[i]);
            }
        }
    }

    @Override
    public void init() {
        // Two values are read from each of level slots 0 and 1: the first and the value of each.
        mGoalTotalNums[0] = LevelData.state.getSlotFirst(0);
        mGoalTotalNums[1] = LevelData.state.getSlotValue(0);
        mGoalTotalNums[2] = LevelData.state.getSlotFirst(1);
        mGoalTotalNums[3] = LevelData.state.getSlotValue(1);

        int[] levelIndex = new int[1];
        AdventureMissions.findLevelIndex(LevelData.state.currentLevel, levelIndex);
        // Copies one row of four kinds; level index 1 starts at offset 4 and yields kinds 1, 3, 5,
        // 6.
        ArrayUtils.copyInts(mGoalTypesDic, levelIndex[0] * VARIANTS_CNT, mGoalTypes, 0, VARIANTS_CNT);

        for (int i = 0; i < mGoalSprites.length; i++) {
            // Writes goal i's count and kind back into slot i.
            LevelData.state.setSlot(i, 2, mGoalTotalNums[i], mGoalTypes[i]);
        }

        for (int i = 0; i < mGoalSprites.length; i++) {
            int pic = mGoalTypes[i];
            // The tile kind is turned into the sprite that is duplicated as its icon.
            pic = Board.recipeInput(pic);
            mGoalSprites[i] = SpritePool.duplicate(pic);
            NodeTable.setParent(mGoalSprites[i],
                    Goal.getSpriteByUid(UID_SP_PANEL_BG));
            // The icon takes node state from goal group i's node, so each icon follows its group's
            // placement.
            NodeTable.copyNode(mGoalSprites[i],
                    PuzzleScene.instance.getNodeHandle(
                            PuzzleScene.instance.getNodeKey(GPANEL_GOALS_GRP_UIDS[i])));
        }
    }

    @Override
    public void onRestartGame() {
        // Points the mission controller at the panel background before attaching one renderer per
        // goal.
        GameScreen.missionController.setSelected(Goal.getSpriteByUid(UID_SP_PANEL_BG));
        for (int i = 0; i < VARIANTS_CNT; i++) {
            // Collected counts restart from zero on every restart.
            mGoalNums[i] = 0;
            GameScreen.missionController.attachRenderer(i,
                    PuzzleScene.instance.getGroup(
                            PuzzleScene.instance.getNodeKey(GPANEL_GOALS_GRP_UIDS[i])));
        }
        GameScreen.missionController.refresh(false);
    }

    @Override
    public void process(float dt) {
        mPsTimer += dt;
        // The timer resets to 0 and excess time is dropped, so each call emits at most once.
        if (mPsTimer < 4.5f) return;
        mPsTimer = 0;

        int slot = ParticleSystem.instance.acquireSlot(9);

        // -1 means no slot is free. The timer was already reset, so the next try waits another 4.5
        // seconds.
        if (slot == -1) return;

        // Random x across the design width; y is the design height plus offsetY.
        float x = MathUtil.random() * GameScreen.designWidth;
        float y = GameScreen.designHeight + GameScreen.offsetY;
        NodeTable.setPos(ParticleSystem.instance.getHandle(slot), x, y, 0);
        ParticleSystem.instance.activate(slot);

        ParticleSystem.instance.setSlotScale(slot, 0, 2);
    }

    @Override
    public void deinit() {
        // Frees the duplicates made in init.
        SpritePool.destroyAll(mGoalSprites);
    }
}
