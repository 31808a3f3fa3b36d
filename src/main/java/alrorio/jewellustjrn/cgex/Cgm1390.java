/*
 * Builds a four-goal panel. init turns two level slots into four goal totals, rewrites slots 0 to
 * 3 with a fixed 2, a total and a goal type, and duplicates one icon sprite per goal under the
 * panel background. draw shows those icons in a single render pass, and deinit destroys them.
 * onRestartGame selects the panel in the mission controller and attaches each goal's group as the
 * renderer for that goal index.
 */
package alrorio.jewellustjrn.cgex;

import app.core.BaseResContainer;
import app.core.NodeTable;
import app.core.SpritePool;
import game.jewellustjrn.Board;
import game.jewellustjrn.GameScreen;
import game.jewellustjrn.LevelData;
import game.jewellustjrn.PuzzleScene;

public class Cgm1390 extends Goal 
{
	public static final int UID_SP_CGBG03 = 1002, UID_SP_GF_ROOT = 4000, UID_SP_GF_ROOTBIAS = 4001;
		                        
	public static final int SP_GF_ROOT = 166, SP_GF_ROOTBIAS = 167;	

	public static final int UID_SP_GOAL_TICK001 = 101, UID_TXT_GOAL01  = 201,
							UID_SP_GOAL_TICK002 = 101, UID_TXT_GOAL02  = 201,
							UID_SP_GOAL_TICK003 = 101, UID_TXT_GOAL03  = 201,
							UID_SP_GOAL_TICK004 = 101, UID_TXT_GOAL04  = 201,
							UID_GRP_GOAL0 = 1050, UID_GRP_GOAL1 = 1051,
							UID_GRP_GOAL2 = 1052, UID_GRP_GOAL3 = 1053,
							UID_SP_PANEL_BG = 1060;
										
	/**
	 * The four per-goal arrays are indexed in parallel by goal position 0 to 3, and each must keep
	 * GOALS_CNT entries.
	 */
	private int []GPANEL_GOALS_GRP_UIDS = {UID_GRP_GOAL0, UID_GRP_GOAL1, UID_GRP_GOAL2, UID_GRP_GOAL3};
	private final int GOALS_CNT = 4;
	private int mGoalSprites [] = new int[GOALS_CNT];
	private int mGoalTotalNums [] = new int [GOALS_CNT];
	/**
	 * Goal types are fixed per position. Each type both tags its level slot and picks the icon
	 * through Board.recipeInput.
	 */
	private int mGoalTypes   [] = {2, 3, 4, 6};
	private float mPsTimer = 0;
	
	public Cgm1390 ()
	{
		;
	}

	@Override
	public void init ()
	{		
		// All four reads finish before the loop below writes slots 0 and 1, so the source values
		// are taken before they are replaced. For example, slot 0 with first 10 and value 5 gives
		// goals 0 and 1 totals of 10 and 5.
		mGoalTotalNums [0] = LevelData.state.getSlotFirst (0);
		mGoalTotalNums [1] = LevelData.state.getSlotValue (0);
		mGoalTotalNums [2] = LevelData.state.getSlotFirst (1);
		mGoalTotalNums [3] = LevelData.state.getSlotValue (1);
		
		for (int i = 0; i < mGoalSprites.length; i++)
		{
			LevelData.state.setSlot (i, 2, mGoalTotalNums [i], mGoalTypes [i]);
		}
		
		// one goal icon per slot, placed on the panel at its group's node
		for (int i = 0; i < mGoalSprites.length; i++)
		{
			// Duplicating gives each goal its own sprite instance, so placing or drawing one icon
			// leaves the pooled source alone. deinit destroys exactly these duplicates.
			int indx = Board.recipeInput (mGoalTypes [i]);
	    	mGoalSprites [i] = SpritePool.duplicate (indx);
	    	NodeTable.setParent (mGoalSprites [i], getSpriteByUid (UID_SP_PANEL_BG));
	    	BaseResContainer res = PuzzleScene.instance;
	    	// The node is copied only after the parent is set, which places the icon where its
	    	// panel group sits.
	    	NodeTable.copyNode (mGoalSprites [i], 
					    		res.getNodeHandle (res.getNodeKey (GPANEL_GOALS_GRP_UIDS [i])));
			
		}
	}
	
	@Override
	public void deinit ()
	{
		SpritePool.destroyAll (mGoalSprites);
	}
	
	@Override
	public void process (float dt)
	{
	}
	
	@Override
	public void draw (int prio, int off)
	{
		// Icons are drawn only in the pass with prio 0 and off 2, so each draw call adds them at
		// most once.
		if (prio == 0 && off == 2)
    	{
			for (int i = 0; i < mGoalSprites.length; i++)
			{
    			SpritePool.draw2 (mGoalSprites [i]);
			}	
    	}
	}
	
	@Override
	public void onRestartGame ()
	{
		GameScreen.missionController.setSelected (getSpriteByUid (UID_SP_PANEL_BG));
		
		for (int i = 0; i < GOALS_CNT; i++)
		{
			BaseResContainer res = PuzzleScene.instance;
			// Goal index i is bound to the group at the same position in GPANEL_GOALS_GRP_UIDS,
			// matching the slot that init wrote for that goal.
			GameScreen.missionController.attachRenderer (i, 
	                                                     res.getGroup (res.getNodeKey (GPANEL_GOALS_GRP_UIDS [i])));
		}
		
		// refresh runs after all four renderers are attached, so it sees the complete panel.
		GameScreen.missionController.refresh (false);
	}
	
	@Override
	public String goalGetDesc ()
	{
		return "";
	}
}
