/*
 * Builds a three-goal panel. init reads goal totals from LevelData.state and writes them back as
 * slots 0 to 2 with fixed types 1, 7 and 5. It then makes one duplicated gem sprite per goal,
 * parented to the panel background and placed from its goal group node. draw renders those
 * duplicates, onRestartGame wires the mission controller to the panel and groups, and deinit
 * destroys the duplicates. The three arrays line up by goal index.
 */
package alrorio.jewellustjrn.cgex;

import app.core.NodeTable;
import app.core.SpritePool;
import game.jewellustjrn.Board;
import game.jewellustjrn.GameScreen;
import game.jewellustjrn.LevelData;
import game.jewellustjrn.PuzzleScene;

public class Cgm0937 extends Goal
{
	public static final int UID_SP_GF_ROOT				= 4000;
	public static final int UID_SP_GF_ROOTBIAS			= 4001;
	public static final int UID_SP_CGBG03				= 1002;
	//sprites
	public static final int SP_GF_ROOT							= 175;
	public static final int SP_GF_ROOTBIAS						= 176;
	//user ids of this cgex's elements
	public static final int UID_GRP_VACUUM002			= 3150;

	public static final int UID_GRP_GOAL0				= 1050;
	public static final int UID_GRP_GOAL1				= 1051;
	public static final int UID_GRP_GOAL2				= 1052;

	public static final int UID_TXT_GOAL01				= 201;
	public static final int UID_TXT_GOAL02				= 201;
	public static final int UID_TXT_GOAL03				= 201;
	//sprites
	public static final int UID_SP_PANEL_BG				= 1060;

	public static final int UID_SP_GOAL_TICK001			= 101;
	public static final int UID_SP_GOAL_TICK002			= 101;
	public static final int UID_SP_GOAL_TICK003			= 101;
	
	private final int GOALS_CNT = 3; 
	
	private int[] GPANEL_GOALS_GRP_UIDS = {UID_GRP_GOAL0, UID_GRP_GOAL1, UID_GRP_GOAL2};
	
	private int[] mGoalSprites = new int[GOALS_CNT];
	private int[] mGoalTotalNums = new int[GOALS_CNT];
	private int[] mGoalTypes = {1, 7, 5};
	
	
	@Override
	public void init() {
		// All three totals are read before the setSlot loop because slots 0 and 1 are both read
		// here and written below. Goal 1's total comes from slot 0's value, not from a third slot.
		mGoalTotalNums[0] = LevelData.state.getSlotFirst(0);
		mGoalTotalNums[1] = LevelData.state.getSlotValue(0);
		mGoalTotalNums[2] = LevelData.state.getSlotFirst(1);
		
		for (int i=0; i<mGoalSprites.length; i++) {
			LevelData.state.setSlot(i, 2, 
					mGoalTotalNums[i], mGoalTypes[i]);
		}
		
		for (int i=0; i<mGoalSprites.length; i++) {
			// Each goal's sprite comes from its type in mGoalTypes and is placed from the group at
			// the same index in GPANEL_GOALS_GRP_UIDS, so goal 0 pairs type 1 with group UID 1050.
			int gemS = Board.recipeInput(mGoalTypes[i]);			
			mGoalSprites[i] = SpritePool.duplicate(gemS);
			// attach to the panel background
			int bgS = Goal.getSpriteByUid(UID_SP_PANEL_BG);
			NodeTable.setParent(mGoalSprites[i], bgS);
			
			NodeTable.copyNode(mGoalSprites[i], 
				PuzzleScene.instance.getNodeHandle(PuzzleScene.instance.getNodeKey(GPANEL_GOALS_GRP_UIDS[i])));
		}			
	}
	
	@Override
	public void process(float delta) {
	}	
	
	@Override
	public void draw(int flags, int ctx) {
		// Only the pass with flags 0 and context 2 draws the duplicates; every other pass draws
		// nothing here.
		if (flags == 0 && ctx == 2) 
		{
			for (int i=0; i<mGoalSprites.length; i++)
				SpritePool.draw2(mGoalSprites[i]);
		}
	}

	@Override
	public void onRestartGame()
	{
		GameScreen.missionController.setSelected(
			Goal.getSpriteByUid(UID_SP_PANEL_BG));
		
		for (int i = 0; i < GOALS_CNT; i++) 
			GameScreen.missionController.attachRenderer(i, 
				PuzzleScene.instance.getGroup(PuzzleScene.instance.getNodeKey(GPANEL_GOALS_GRP_UIDS[i])));
		
		GameScreen.missionController.refresh(false);
	}

	@Override
	public void deinit()
	{
		// Destroys the three duplicates that init created.
		SpritePool.destroyAll(mGoalSprites);
	}

}
