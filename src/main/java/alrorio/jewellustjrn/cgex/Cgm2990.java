/*
 * Configures one puzzle level variant on top of Goal. init runs super.init and then init2_Joined2,
 * which registers recipes that pair joinable sprites, points two goal slots at those recipe codes,
 * starts the solver level and swaps one piece code for a recipe code. onGenKr picks its behaviour
 * from DBG_CURRENT_TEST. The four-goal panel path is separate: init1_4goals fills mGoalSprites,
 * and draw_1 later draws them. onRestartGame delegates to onRestartGame2, which only refreshes the
 * mission controller.
 */
package alrorio.jewellustjrn.cgex;

import app.core.MathUtil;
import app.core.NodeTable;
import app.core.SpritePool;
import game.jewellustjrn.Board;
import game.jewellustjrn.GameScreen;
import game.jewellustjrn.JewelSolver;
import game.jewellustjrn.LevelData;
import game.jewellustjrn.PuzzleScene;

public class Cgm2990 extends Goal {

    /**
     * Constants named UID_ are passed to getSpriteByUid or to the scene's node-key lookup. Plain
     * SP_ codes are either listed here or passed to the scene graph's getSpriteId.
     */
    public static final int SP_CGBG03 = 0;
    public static final int UID_SP_CGBG03 = 1002;

    /**
     * Each goal group has a group code, a tick sprite code and a text code. The tick and text UIDs
     * repeat across all four groups (0x65 and 0xc9), so they cannot tell one group's tick or text
     * apart from another's.
     */
    public static final int GRP_GOAL1 = 0x7b;
    public static final int SP_GOAL_TICK001 = 0x7c;
    public static final int UID_SP_GOAL_TICK001 = 0x65;
    public static final int TXT_GOAL01 = 0x7d;
    public static final int UID_TXT_GOAL01 = 0xc9;

    public static final int GRP_GOAL2 = 0x7e;
    public static final int SP_GOAL_TICK002 = 0x7f;
    public static final int UID_SP_GOAL_TICK002 = 0x65;
    public static final int TXT_GOAL002 = 0x80;
    public static final int UID_TXT_GOAL002 = 0xc9;

    public static final int GRP_GOAL3 = 0x81;
    public static final int SP_GOAL_TICK003 = 0x82;
    public static final int UID_SP_GOAL_TICK003 = 0x65;
    public static final int TXT_GOAL003 = 0x83;
    public static final int UID_TXT_GOAL003 = 0xc9;

    public static final int GRP_GOAL4 = 0x84;
    public static final int SP_GOAL_TICK004 = 0x85;
    public static final int UID_SP_GOAL_TICK004 = 0x65;
    public static final int TXT_GOAL004 = 0x86;
    public static final int UID_TXT_GOAL004 = 0xc9;
    
    /**
     * These joinable sprites are the recipe ingredients; they are looked up through the
     * UID_SP_JOINABLE constants below.
     */
    public static final int SP_JOINABLE1_1 = 0x87;
    public static final int SP_JOINABLE1_2 = 0x88;
    public static final int SP_JOINABLE2_1 = 0x89;
    public static final int SP_JOINABLE2_2 = 0x8a;

    public static final int SP_GF_ROOT = 0x8b;
    public static final int SP_GF_ROOTBIAS = 0x8c;
    public static final int UID_SP_GF_ROOT = 0xfa0;
    public static final int UID_SP_GF_ROOTBIAS = 0xfa1;

    public static final int UID_SP_JOINABLE1_1 = 0x3f3;
    public static final int UID_SP_JOINABLE1_2 = 0x3f4;
    public static final int UID_SP_JOINABLE2_1 = 0x3fd;
    public static final int UID_SP_JOINABLE2_2 = 0x3fe;

    /**
     * The four group UIDs are consecutive, from 0x41b to 0x41e, and their order matches goal slots
     * 0 to 3.
     */
    public static final int UID_GRP_GOAL1 = 0x41b;
    public static final int UID_GRP_GOAL2 = 0x41c;
    public static final int UID_GRP_GOAL3 = 0x41d;
    public static final int UID_GRP_GOAL4 = 0x41e;    
    /**
     * Index i maps goal slot i to its panel group. Both onRestartGame_4goals and init1_4goals read
     * indices 0 to 3, so this array must keep at least four entries.
     */
    private int[] GPANEL_GOALS_GRP_UIDS = new int[]{
        UID_GRP_GOAL1,
        UID_GRP_GOAL2,
        UID_GRP_GOAL3,
        UID_GRP_GOAL4,
    };

    /**
     * The cell background codes run consecutively from 1 to 81. Only codes 077 to 080 are read
     * here, by init1_4goals. The SP_GF_F_ frame codes continue the same numbering from 0x52.
     */
    public static final int SP_FB_CELLBG001 = 0x1;
    public static final int SP_FB_CELLBG002 = 0x2;
    public static final int SP_FB_CELLBG003 = 0x3;
    public static final int SP_FB_CELLBG004 = 0x4;
    public static final int SP_FB_CELLBG005 = 0x5;
    public static final int SP_FB_CELLBG006 = 0x6;
    public static final int SP_FB_CELLBG007 = 0x7;
    public static final int SP_FB_CELLBG008 = 0x8;
    public static final int SP_FB_CELLBG009 = 0x9;
    public static final int SP_FB_CELLBG010 = 0xa;
    public static final int SP_FB_CELLBG011 = 0xb;
    public static final int SP_FB_CELLBG012 = 0xc;
    public static final int SP_FB_CELLBG013 = 0xd;
    public static final int SP_FB_CELLBG014 = 0xe;
    public static final int SP_FB_CELLBG015 = 0xf;
    public static final int SP_FB_CELLBG016 = 0x10;
    public static final int SP_FB_CELLBG017 = 0x11;
    public static final int SP_FB_CELLBG018 = 0x12;
    public static final int SP_FB_CELLBG019 = 0x13;
    public static final int SP_FB_CELLBG020 = 0x14;
    public static final int SP_FB_CELLBG021 = 0x15;
    public static final int SP_FB_CELLBG022 = 0x16;
    public static final int SP_FB_CELLBG023 = 0x17;
    public static final int SP_FB_CELLBG024 = 0x18;
    public static final int SP_FB_CELLBG025 = 0x19;
    public static final int SP_FB_CELLBG026 = 0x1a;
    public static final int SP_FB_CELLBG027 = 0x1b;
    public static final int SP_FB_CELLBG028 = 0x1c;
    public static final int SP_FB_CELLBG029 = 0x1d;
    public static final int SP_FB_CELLBG030 = 0x1e;
    public static final int SP_FB_CELLBG031 = 0x1f;
    public static final int SP_FB_CELLBG032 = 0x20;
    public static final int SP_FB_CELLBG033 = 0x21;
    public static final int SP_FB_CELLBG034 = 0x22;
    public static final int SP_FB_CELLBG035 = 0x23;
    public static final int SP_FB_CELLBG036 = 0x24;
    public static final int SP_FB_CELLBG037 = 0x25;
    public static final int SP_FB_CELLBG038 = 0x26;
    public static final int SP_FB_CELLBG039 = 0x27;
    public static final int SP_FB_CELLBG040 = 0x28;
    public static final int SP_FB_CELLBG041 = 0x29;
    public static final int SP_FB_CELLBG042 = 0x2a;
    public static final int SP_FB_CELLBG043 = 0x2b;
    public static final int SP_FB_CELLBG044 = 0x2c;
    public static final int SP_FB_CELLBG045 = 0x2d;
    public static final int SP_FB_CELLBG046 = 0x2e;
    public static final int SP_FB_CELLBG047 = 0x2f;
    public static final int SP_FB_CELLBG048 = 0x30;
    public static final int SP_FB_CELLBG049 = 0x31;
    public static final int SP_FB_CELLBG050 = 0x32;
    public static final int SP_FB_CELLBG051 = 0x33;
    public static final int SP_FB_CELLBG052 = 0x34;
    public static final int SP_FB_CELLBG053 = 0x35;
    public static final int SP_FB_CELLBG054 = 0x36;
    public static final int SP_FB_CELLBG055 = 0x37;
    public static final int SP_FB_CELLBG056 = 0x38;
    public static final int SP_FB_CELLBG057 = 0x39;
    public static final int SP_FB_CELLBG058 = 0x3a;
    public static final int SP_FB_CELLBG059 = 0x3b;
    public static final int SP_FB_CELLBG060 = 0x3c;
    public static final int SP_FB_CELLBG061 = 0x3d;
    public static final int SP_FB_CELLBG062 = 0x3e;
    public static final int SP_FB_CELLBG063 = 0x3f;
    public static final int SP_FB_CELLBG064 = 0x40;
    public static final int SP_FB_CELLBG065 = 0x41;
    public static final int SP_FB_CELLBG066 = 0x42;
    public static final int SP_FB_CELLBG067 = 0x43;
    public static final int SP_FB_CELLBG068 = 0x44;
    public static final int SP_FB_CELLBG069 = 0x45;
    public static final int SP_FB_CELLBG070 = 0x46;
    public static final int SP_FB_CELLBG071 = 0x47;
    public static final int SP_FB_CELLBG072 = 0x48;
    public static final int SP_FB_CELLBG073 = 0x49;
    public static final int SP_FB_CELLBG074 = 0x4a;
    public static final int SP_FB_CELLBG075 = 0x4b;
    public static final int SP_FB_CELLBG076 = 0x4c;
    public static final int SP_FB_CELLBG077 = 0x4d;
    public static final int SP_FB_CELLBG078 = 0x4e;
    public static final int SP_FB_CELLBG079 = 0x4f;
    public static final int SP_FB_CELLBG080 = 0x50;
    public static final int SP_FB_CELLBG081 = 0x51;
    public static final int SP_GF_F_B003 = 0x52;
    public static final int SP_GF_F_B004 = 0x53;
    public static final int SP_GF_F_B005 = 0x54;
    public static final int SP_GF_F_B006 = 0x55;
    public static final int SP_GF_F_B007 = 0x56;
    public static final int SP_GF_F_B008 = 0x57;
    public static final int SP_GF_F_B009 = 0x58;
    public static final int SP_GF_F_B010 = 0x59;
    public static final int SP_GF_F_B011 = 0x5a;
    public static final int SP_GF_F_L003 = 0x5b;
    public static final int SP_GF_F_L004 = 0x5c;
    public static final int SP_GF_F_L005 = 0x5d;
    public static final int SP_GF_F_L006 = 0x5e;
    public static final int SP_GF_F_L007 = 0x5f;
    public static final int SP_GF_F_L008 = 0x60;
    public static final int SP_GF_F_L009 = 0x61;
    public static final int SP_GF_F_L010 = 0x62;
    public static final int SP_GF_F_L011 = 0x63;
    public static final int SP_GF_F_LB001 = 0x64;
    public static final int SP_GF_F_LT001 = 0x65;
    public static final int SP_GF_F_R003 = 0x66;
    public static final int SP_GF_F_R004 = 0x67;
    public static final int SP_GF_F_R005 = 0x68;
    public static final int SP_GF_F_R006 = 0x69;
    public static final int SP_GF_F_R007 = 0x6a;
    public static final int SP_GF_F_R008 = 0x6b;
    public static final int SP_GF_F_R009 = 0x6c;
    public static final int SP_GF_F_R010 = 0x6d;
    public static final int SP_GF_F_R011 = 0x6e;
    public static final int SP_GF_F_RB001 = 0x6f;
    public static final int SP_GF_F_RT001 = 0x70;
    public static final int SP_GF_F_T003 = 0x71;
    public static final int SP_GF_F_T004 = 0x72;
    public static final int SP_GF_F_T005 = 0x73;
    public static final int SP_GF_F_T006 = 0x74;
    public static final int SP_GF_F_T007 = 0x75;
    public static final int SP_GF_F_T008 = 0x76;
    public static final int SP_GF_F_T009 = 0x77;
    public static final int SP_GF_F_T010 = 0x78;
    public static final int SP_GF_F_T011 = 0x79;

    /**
     * The panel's UID is used as the selected sprite in onRestartGame_4goals and as the parent of
     * the duplicated goal sprites.
     */
    public static final int SP_GPANEL = 0x7a;
    public static final int UID_SP_GPANEL = 0x41f;
    
    /**
     * DBG_CURRENT_TEST is a compile-time constant equal to DBGTEST2_JOINED2. Because of that,
     * onGenKr always takes the branch that returns type unchanged, and init always runs
     * init2_Joined2.
     */
    public static final int DBGTEST1_4GOALS = 0;
    public static final int DBGTEST2_JOINED2 = 1;
    public static final int DBGTEST3_UNLIM_COLLECT = 2;
    public static final int DBG_CURRENT_TEST = DBGTEST2_JOINED2;
    
    /**
     * Holds four sprite ids produced by SpritePool.duplicate in init1_4goals. Until that method
     * runs, every entry is 0, which is what draw_1 would pass to draw2.
     */
    private int[] mGoalSprites;

    /**
     * The array length of 4 must match the four spriteCodes in init1_4goals and the four group
     * UIDs.
     */
    public Cgm2990(){
        mGoalSprites=new int[4];
    }
    
    /**
     * Each putRecipe call passes the same sprite twice for one code. Goal slot 0 then references
     * code 9, registered first, and slot 1 references code 12, registered third.
     */
    private void init2_Joined2(){                
        Board.putRecipe(9,getSpriteByUid(Cgm2990.UID_SP_JOINABLE1_2),
                          getSpriteByUid(Cgm2990.UID_SP_JOINABLE1_2));
        
        Board.putRecipe(20512,getSpriteByUid(Cgm2990.UID_SP_JOINABLE1_1),
                          getSpriteByUid(Cgm2990.UID_SP_JOINABLE1_1));
        
        Board.putRecipe(12,getSpriteByUid(Cgm2990.UID_SP_JOINABLE2_2),
                          getSpriteByUid(Cgm2990.UID_SP_JOINABLE2_2));
        
        Board.putRecipe(20544,getSpriteByUid(Cgm2990.UID_SP_JOINABLE2_1),
                          getSpriteByUid(Cgm2990.UID_SP_JOINABLE2_1));
        
        // The first argument is the goal slot; slots 0 and 1 here do not overlap slots 2 and 3,
        // which init1_4goals sets.
        LevelData.state.setGoal(0,2, 20, 9);
        LevelData.state.setGoal(1,2, 10, 12);

        // This runs after the recipes and goals are in place. replacePiece targets 20512, the code
        // given a recipe from JOINABLE1_1 above.
        JewelSolver.startLevel(25, 0);
        JewelSolver.setDifficulty(0.5f);
        JewelSolver.replacePiece(20496, 20512);        
    }
    /**
     * Selects the panel sprite first, then attaches the renderer for each slot. Each renderer
     * comes from that slot's group, resolved from its UID to a node key and then to a group. The
     * controller is refreshed once, after all four are attached.
     */
    public void onRestartGame_4goals(){
        GameScreen.missionController.setSelected(Goal.getSpriteByUid(Cgm2990.UID_SP_GPANEL));
        for (int i = 0; i < 4; i++) {
            GameScreen.missionController.attachRenderer(i, 
                    PuzzleScene.instance.getGroup(
                            PuzzleScene.instance.getNodeKey(GPANEL_GOALS_GRP_UIDS[i])));
        }
        GameScreen.missionController.refresh(false);    
    }
    /**
     * Sets goals for slots 2 and 3, then builds one panel sprite per slot from cell background
     * codes 077 to 080.
     */
    private void init1_4goals() {
        LevelData.state.setGoal(2, 2, 100, 3);
        LevelData.state.setGoal(3, 2, 100, 4);
        int[] spriteCodes = new int[]{
            SP_FB_CELLBG077,
            SP_FB_CELLBG078,
            SP_FB_CELLBG079,
            SP_FB_CELLBG080,
        };

        // The loop is bounded by mGoalSprites.length, which is 4 and equals the length of
        // spriteCodes. A longer mGoalSprites would index past the end of spriteCodes.
        for (int i = 0; i < mGoalSprites.length; i++) {
            int clone = adventure.Assets.sceneGraph.getSpriteId(spriteCodes[i]);
            mGoalSprites[i] = SpritePool.duplicate(clone);
            
            // Each duplicate is parented to the panel before node data is copied into it from the
            // matching goal group's handle.
            NodeTable.setParent(mGoalSprites[i], Goal.getSpriteByUid(UID_SP_GPANEL));            
            NodeTable.copyNode(mGoalSprites[i], PuzzleScene.instance.getNodeHandle(
                    PuzzleScene.instance.getNodeKey(
                    GPANEL_GOALS_GRP_UIDS[i])));
        }
    }
    /**
     * Registers code 17152 from JOINABLE1_2 taken twice, makes goal slot 0 reference it, and sets
     * slot 1 with all-zero arguments.
     */
    private void init3() {
        int friendBomb = 17152;
        int joinable2 = UID_SP_JOINABLE1_2;

        Board.putRecipe(friendBomb, getSpriteByUid(joinable2),
                getSpriteByUid(joinable2));
        LevelData.state.setGoal(0, 2, 20, friendBomb);
        LevelData.state.setGoal(1, 0, 0, 0);

    }
    /** {@inheritDoc} */
    @Override    
    public int onGenKr(int type) {
        // Only DBGTEST3_UNLIM_COLLECT changes the generated value. Every other selector, including
        // unknown ones, passes type through.
        switch (DBG_CURRENT_TEST){
            case DBGTEST3_UNLIM_COLLECT:
                return onGenKr3(type);
            case DBGTEST1_4GOALS:
            case DBGTEST2_JOINED2:
            default:
                return type;
        }        
    }
    /**
     * When the roll is below 0.2, the method returns 17152 plus randomInt(5); otherwise it returns
     * type. For example, a roll of 0.1 with randomInt returning 3 gives 17155, while a roll of 0.5
     * returns type.
     */
    public int onGenKr3(int type) {
        int friendBomb = 17152;
        float roll = MathUtil.random();
        if (roll < 0.2f) {
            return friendBomb + MathUtil.randomInt(5);
        }
        return type;
    }
    /**
     * The collect hooks and process bodies are empty, so collecting a tile or advancing a frame
     * changes no state here.
     */
    @Override
    public void onCollectKr(Board.Tile tile) {
    }
    public void onCollectKr3(Board.Tile tile) {
    }
    public void process_1(float delta){
        
    }
    @Override
    public void process(float delta) {

    }

    /**
     * Draws only when layer is 0 and group_id is 2, and then draws all four goal sprites in slot
     * order.
     */
    public void draw_1(int layer, int group_id) {
        if(layer==0 && group_id==2){
            for (int i = 0; i < mGoalSprites.length; i++) {
                SpritePool.draw2(mGoalSprites[i]);
            }
        }
    }

    @Override
    public void draw(int layer, int group_id) {

    }

    /**
     * Maps cid 286 to the JOINABLE1_2 sprite. Any other cid gets -1.
     */
    @Override
    public int replaceStdCgSpriteByCid(int cid) {
        switch(cid){
            case 286:
                return getSpriteByUid(UID_SP_JOINABLE1_2);
            default:
                return -1;
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onRestartGame() {
        // A restart only refreshes the mission controller. The four-goal renderers and the bonus
        // flag are set only by onRestartGame_4goals and onRestartGame3.
        onRestartGame2();
    }

    public void onRestartGame2() {
        GameScreen.missionController.refresh(false);
    }

    public void onRestartGame3() {
        Board.setBonus(true);
    }

    @Override
    public void init() {
        // super.init runs before the variant setup, so the base Goal state is initialised before
        // recipes and goals are registered.
        super.init();
        init2_Joined2();
    }
    
}
