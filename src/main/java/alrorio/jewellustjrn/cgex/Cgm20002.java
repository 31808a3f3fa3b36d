/*
 * Sets up a goal that registers three recipes, each pairing a join-object sprite with its frozen
 * variant, under keys 9, 20496 and 20512. On restart, the panel sprite is selected and goal group
 * 0 is attached as renderer slot 0. The mission controller is then refreshed.
 */
package alrorio.jewellustjrn.cgex;

import game.jewellustjrn.Board;
import game.jewellustjrn.GameScreen;
import game.jewellustjrn.PuzzleScene;

public class Cgm20002 extends Goal {
	public static final int
		    UID_SP_CGBG03 = 1002
			,UID_SP_JOINOBJ2_01 = 1011
			,UID_SP_JOINOBJ2_02 = 1012
			,UID_SP_JOINOBJ2_03 = 1013
			,UID_SP_JOINOBJ2_01_FROZEN = 1021
			,UID_SP_JOINOBJ2_02_FROZEN = 1022
			,UID_SP_JOINOBJ2_03_FROZEN = 1023
			,UID_SP_PANEL_BG = 1052
	;

	public static final int
			UID_GRP_GOAL0 = 1050
	;

	public static final int
			UID_SP_GF_ROOT = 4000
			,UID_SP_GF_ROOTBIAS = 4001
	;
	
		
	@Override
	public void init() {
		
		
		// Object 03 is registered under key 9. Objects 01 and 02 use the larger keys on the next
		// two lines.
		Board.putRecipe(9, getSpriteByUid(UID_SP_JOINOBJ2_03), getSpriteByUid(UID_SP_JOINOBJ2_03_FROZEN));
		Board.putRecipe(20496, getSpriteByUid(UID_SP_JOINOBJ2_01), getSpriteByUid(UID_SP_JOINOBJ2_01_FROZEN));
		Board.putRecipe(20512, getSpriteByUid(UID_SP_JOINOBJ2_02), getSpriteByUid(UID_SP_JOINOBJ2_02_FROZEN));
	}
	
	@Override
	public void deinit() {
		
	}

	@Override
	public void onRestartGame() {
		GameScreen.missionController.setSelected(getSpriteByUid(UID_SP_PANEL_BG));
		// Only one goal group exists in this class, so only slot 0 is attached.
		GameScreen.missionController.attachRenderer(0, PuzzleScene.instance.getGroup(PuzzleScene.instance.getNodeKey(UID_GRP_GOAL0)));
		// Refresh runs last, after both the selection and the renderer are set.
		GameScreen.missionController.refresh(false);
	}
}
