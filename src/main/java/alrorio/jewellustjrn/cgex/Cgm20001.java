/*
 * Sets up a goal with two recipes and two goal renderers. init registers recipes 10 and 11, each
 * with a sprite and its F variant looked up by uid. On each restart, the goal panel sprite is
 * selected, goal groups 0 and 1 are attached as renderer slots 0 and 1, and the mission controller
 * is then refreshed.
 */
package alrorio.jewellustjrn.cgex;

import game.jewellustjrn.Board;
import game.jewellustjrn.GameScreen;
import game.jewellustjrn.PuzzleScene;

public class Cgm20001 extends Goal {
	public static final int
			UID_SP_KR10 = 1010
			,UID_SP_KR11 = 1011
			,UID_SP_KRF10 = 1012
			,UID_SP_KRF11 = 1013
			,UID_SP_PANEL_BG = 1052
	;

	public static final int
			UID_GRP_GOAL0 = 1050
			,UID_GRP_GOAL1 = 1051
	;

	public static final int
			UID_SP_GF_ROOT = 4000
			,UID_SP_GF_ROOTBIAS = 4001
	;

	@Override
	public void init() {
		// Key 10 pairs the KR10 sprite with its KRF10 variant.
		Board.putRecipe(10, getSpriteByUid(UID_SP_KR10), getSpriteByUid(UID_SP_KRF10));
		Board.putRecipe(11, getSpriteByUid(UID_SP_KR11), getSpriteByUid(UID_SP_KRF11));
	}

	@Override
	public void deinit() {
	}

	@Override
	public void onRestartGame() {
		GameScreen.missionController.setSelected(getSpriteByUid(UID_SP_PANEL_BG));
		// Slot 0 gets the group found through the node key for UID_GRP_GOAL0.
		GameScreen.missionController.attachRenderer(0, PuzzleScene.instance.getGroup(PuzzleScene.instance.getNodeKey(UID_GRP_GOAL0)));
		GameScreen.missionController.attachRenderer(1, PuzzleScene.instance.getGroup(PuzzleScene.instance.getNodeKey(UID_GRP_GOAL1)));
		// Refresh runs only after the selection and both renderers are in place.
		GameScreen.missionController.refresh(false);
	}
}
