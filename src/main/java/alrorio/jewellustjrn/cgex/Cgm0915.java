/*
 * Builds a four-goal panel. init reads goal totals from level-state slots, rewrites slots 0 to 3
 * with those totals and fixed goal types, and makes one sprite per goal. Each sprite is parented
 * to the panel background and placed from its group node. onRestartGame hands the panel and each
 * group to the mission controller, draw paints the goal sprites, and deinit destroys them. The
 * arrays are parallel: index i refers to the same goal in the totals, types, sprites and group uid
 * tables.
 */
package alrorio.jewellustjrn.cgex;

import app.core.NodeTable;
import app.core.SpritePool;
import game.jewellustjrn.Board;
import game.jewellustjrn.GameScreen;
import game.jewellustjrn.LevelData;
import game.jewellustjrn.PuzzleScene;

public class Cgm0915 extends Goal {

    public static final int	SP_GF_ROOT = 166  ;  
    public static final int	SP_GF_ROOTBIAS = 167 ;  

    public static final int	UID_SP_GF_ROOT = 4000;
    public static final int	UID_SP_GF_ROOTBIAS = 4001;
    /**
     * The four text uids all share 201, and the four tick uids all share 101.
     */
    public static final int	UID_TXT_GOAL01 = 201  ; 
    public static final int	UID_TXT_GOAL02 = 201  ; 
    public static final int	UID_TXT_GOAL03 = 201  ; 
    public static final int	UID_TXT_GOAL04 = 201  ; 
    public static final int	UID_SP_GOAL_TICK001 =101  ;  
    public static final int	UID_SP_GOAL_TICK002 =101  ;  
    public static final int	UID_SP_GOAL_TICK003 =101  ;  
    public static final int	UID_SP_GOAL_TICK004 =101  ;  
    public static final int	UID_GRP_GOAL0 = 1050; 
    public static final int	UID_GRP_GOAL1 = 1051  ; 
    public static final int	UID_GRP_GOAL2 = 1052  ; 
    public static final int	UID_GRP_GOAL3 = 1053  ; 

    public static final int	UID_SP_PANEL_BG = 1060;

    public static final int	UID_SP_CGBG03 = 1002; 

    /**
     * Index i names the group whose node places goal i's sprite and which is attached as renderer
     * i on restart.
     */
    private int[] GPANEL_GOALS_GRP_UIDS = {
            UID_GRP_GOAL0,
            UID_GRP_GOAL1,
            UID_GRP_GOAL2,
            UID_GRP_GOAL3
    };

    private final int GOALS_CNT = 4;
    private int [] mGoalSprites = new int[GOALS_CNT];
    private int [] mGoalTotalNums = new int[GOALS_CNT];
    /**
     * Goal types 2, 3, 4 and 6 go both to setSlot and to Board.recipeInput, in goal order.
     */
    private int [] mGoalTypes = new int[]{2,3,4,6};
    private float mPsTimer = 0;


    @Override
    public void init() {

        // All four totals are read before any setSlot call, because the loop below rewrites slots
        // 0 and 1, which these reads come from. Slot 0 yields goals 0 and 1 (first and value), and
        // slot 1 yields goals 2 and 3.
        mGoalTotalNums[0] =  LevelData.state.getSlotFirst(0);
        mGoalTotalNums[1] =  LevelData.state.getSlotValue(0);
        mGoalTotalNums[2] =  LevelData.state.getSlotFirst(1);
        mGoalTotalNums[3] =  LevelData.state.getSlotValue(1);

        for (int i = 0; i < mGoalSprites.length; i++)
        {
            // Slot i gets the arguments i, 2, goal i's total and goal i's type.
            LevelData.state.setSlot(i,2,mGoalTotalNums[i],mGoalTypes[i]);
        }
        for (int i=0; i<mGoalSprites.length; i++)
        {
            // Duplicates the sprite for the goal type, parents it to the panel background, then
            // copies the node of goal i's group into it.
            int spbaseres = Board.recipeInput(mGoalTypes[i]);
            mGoalSprites[i] = SpritePool.duplicate(spbaseres);
            NodeTable.setParent(mGoalSprites[i],getSpriteByUid(UID_SP_PANEL_BG));
            NodeTable.copyNode(mGoalSprites[i],
                    PuzzleScene.instance.getNodeHandle(
                    PuzzleScene.instance.getNodeKey(GPANEL_GOALS_GRP_UIDS[i])
            ));

        }
    }

    @Override
    public String goalGetDesc() {
        return "";
    }

    @Override
    public void onRestartGame() {
        // The panel is selected before any renderer attaches, and refresh(false) runs only after
        // all four are attached.
        GameScreen.missionController.setSelected(getSpriteByUid(UID_SP_PANEL_BG));

        for(int i=0; i<GOALS_CNT; i++)
            GameScreen.missionController.attachRenderer(i,  PuzzleScene.instance.getGroup(
                    PuzzleScene.instance.getNodeKey(GPANEL_GOALS_GRP_UIDS[i]))
                    );
        GameScreen.missionController.refresh(false);
    }

    @Override
    public void process(float deltaTime) {

    }

    @Override
    public void draw(int level,int pass) {
            // Only level 0, pass 2 draws the goal sprites; every other combination does nothing.
            if(level == 0 && pass == 2)
            {
                for(int i=0; i<mGoalSprites.length; i++)
                    SpritePool.draw2(mGoalSprites[i]);
            }

    }

    @Override
    public void deinit() {
        // Frees the four sprites duplicated in init.
        SpritePool.destroyAll(mGoalSprites);
    }
}
