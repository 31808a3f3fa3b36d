/*
 * Cgm1489 drives a three-goal panel. init reads goal totals from LevelData.state, writes each goal
 * back into slots 0 to 2 with a fixed type, and makes one sprite per goal from Board.recipeInput,
 * parented to the panel background and copying a group node. onRestartGame wires the mission
 * controller to the panel and the three goal groups. draw renders the goal sprites in one pass,
 * and deinit destroys them.
 */
package alrorio.jewellustjrn.cgex;

import app.core.NodeTable;
import app.core.SpritePool;
import game.jewellustjrn.Board;
import game.jewellustjrn.GameScreen;
import game.jewellustjrn.LevelData;
import game.jewellustjrn.PuzzleScene;

public class Cgm1489 extends Goal
{
    public static final int UID_SP_CGBG03 = 1002;  // bg
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_GF_ROOTBIAS = 4001;

    public static final int SP_GF_ROOT = 175;
    public static final int SP_GF_ROOTBIAS = SP_GF_ROOT + 1;

    /**
     * An instance field may use the static constants declared further down, because static fields
     * are initialised before any instance field.
     */
    private int[] GPANEL_GOALS_GRP_UIDS = {UID_GRP_GOAL0, UID_GRP_GOAL1, UID_GRP_GOAL2};

    private final int GOALS_CNT = 3;
    private int[] mGoalSprites = new int[GOALS_CNT];
    private int[] mGoalTotalNums = new int[GOALS_CNT];
    private int[] mGoalTypes = new int[GOALS_CNT];
    {
        mGoalTypes[0] = 1;
        mGoalTypes[1] = 7;
        mGoalTypes[2] = 5;
    }

    public static final int UID_GRP_GOAL0 = 1050;
    public static final int UID_GRP_GOAL1 = 1051;
    public static final int UID_GRP_GOAL2 = 1052;
    public static final int UID_GRP_VACUUM002 = 3150;
    public static final int UID_SP_GOAL_TICK001 = 101;
    public static final int UID_TXT_GOAL01 = 201;
    public static final int UID_SP_GOAL_TICK002 = 101;
    public static final int UID_TXT_GOAL02 = 201;
    public static final int UID_SP_GOAL_TICK003 = 101;
    public static final int UID_TXT_GOAL03 = 201;

    public static final int UID_SP_PANEL_BG = 1060;

    public Cgm1489()
    {
        super();
    }

    @Override
    public void init()
    {
        // All three totals are read before the loop below calls setSlot on slots 0 to 2, so they
        // are the values present on entry.
        mGoalTotalNums[0] = LevelData.state.getSlotFirst(0);
        mGoalTotalNums[1] = LevelData.state.getSlotValue(0);
        mGoalTotalNums[2] = LevelData.state.getSlotFirst(1);

        for (int i = 0; i < mGoalSprites.length; i++) {
            LevelData.state.setSlot(i, 2, mGoalTotalNums[i], mGoalTypes[i]);
        }

        for (int i = 0; i < mGoalSprites.length; i++) {
            int type = Board.recipeInput(mGoalTypes[i]);
            mGoalSprites[i] = SpritePool.duplicate(type);

            NodeTable.setParent(mGoalSprites[i], getSpriteByUid(UID_SP_PANEL_BG));

            NodeTable.copyNode(mGoalSprites[i], PuzzleScene.instance.getNodeHandle(PuzzleScene.instance.getNodeKey(GPANEL_GOALS_GRP_UIDS[i])));
        }
    }

    @Override
    public void onRestartGame() {
        GameScreen.missionController.setSelected(getSpriteByUid(UID_SP_PANEL_BG));
        // The literal 3 must match GOALS_CNT and the length of GPANEL_GOALS_GRP_UIDS.
        for (int i=0; i< 3; i++) {
            GameScreen.missionController.attachRenderer(i, PuzzleScene.instance.getGroup(PuzzleScene.instance.getNodeKey(GPANEL_GOALS_GRP_UIDS[i])));
        }
        GameScreen.missionController.refresh(false);
    }

    @Override
    public void deinit()
    {
        SpritePool.destroyAll(mGoalSprites);
    }

    @Override
    public void process(float delta) {
    }

    @Override
    public void draw(int phase, int step)
    {
        // Goal sprites are drawn only in phase 0, step 2, and only after init has filled
        // mGoalSprites.
        if (phase == 0 && step == 2) {
            for (int i = 0; i < mGoalSprites.length; i++) {
                SpritePool.draw2(mGoalSprites[i]);
            }
        }
    }

}
