/*
 * Base class for per-level goals: GoalManager creates one, calls init, forwards board events,
 * touches and frame ticks to these hooks, and calls deinit when the goal is cleared. Each hook
 * here is a neutral default, so a subclass overrides only what it needs. The static helpers
 * resolve ids through PuzzleScene.instance and return -1 or null for an id of -1 without touching
 * the scene.
 */
package alrorio.jewellustjrn.cgex;

import app.core.SceneNode;
import app.sync.InputQueue;

import game.jewellustjrn.Board;
import game.jewellustjrn.MaskLayer;
import game.jewellustjrn.PuzzleScene;

public class Goal {
	/**
	 * Two lookups: the uid gives a node key, and that key gives the sprite id.
	 */
	public static int getSpriteByUid(int gfUid) {
		if (gfUid == -1) return -1;
		return PuzzleScene.instance.getSpriteId(PuzzleScene.instance.getNodeKey(gfUid));
	}
	/**
	 * Rebuilds the mask layer: clears and redraws it, stamps sprite 2 as a 90 by 90 tile at each
	 * listed cell while skipping -1 entries, then unloads it and starts its fade-in.
	 */
	protected void shadeGfCells(int[] cellsToShade) { 
		MaskLayer.instance.reset();
		MaskLayer.instance.draw();
		for (int i = 0; i < cellsToShade.length; i++) {
			if (cellsToShade[i] == -1) continue;
			MaskLayer.instance.drawSprite(2, Board.cellX(cellsToShade[i]), Board.cellY(cellsToShade[i]), 90f, 90f);
		}
		MaskLayer.instance.unload();
		MaskLayer.instance.setFadeIn(true);
	}
	public static SceneNode getGroup(int groupId) {
		return groupId == -1 ? null : PuzzleScene.instance.getGroup(groupId);
	}
	public static int getPsys(int id) {
		return id == -1 ? -1 : PuzzleScene.instance.getPsysId(id);
	}
	public static int getSprite(int id) {
		return id == -1 ? -1 : PuzzleScene.instance.getSpriteId(id);
	}
	public void init() {}
	public void deinit() {}
	public void process(float delta) {}
	public void draw(int drawMode, int spliteIndex) {}
	public int onGenKr(int coveredByGroupId) {
		return coveredByGroupId;
	}
	public boolean onKrBurst(int cellId, Board.Tile tile) { return false; }
	public void onCollectKr(Board.Tile tile) {}
	public void onEndGame(boolean success) {}
	public void onRestartGame() {}
	public void onMovePerformed() {  }
	public void onPrerenderGf() {}
	/**
	 * -1 means no replacement; GoalManager passes this value straight back to its caller.
	 */
	public int replaceStdCgSpriteByCid(int cgSpriteCid) {
		return -1;
	}
	public String goalGetDesc() { return "goal is not\ndescripted"; }
	public boolean isGoalAchieved() { return false; }
	public float statGetGoalCompletedPercent() { return 1f; }
	public boolean handle(InputQueue.TouchEvent ev) { return false; }
	public boolean isBuzy() { return false; }
}
