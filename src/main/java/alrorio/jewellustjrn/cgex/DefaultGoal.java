/*
 * Serves as the static fallback that GoalManager calls when no Goal object exists for the current
 * goal id. Only the six goal ids listed in the checks do anything. For them, acquireGoal stores a
 * duplicate of the sprite resolved by Goal.getSprite(34), replaceCgSprite hands that duplicate out
 * for cid 33, and releaseGoal destroys it. Every other hook returns a neutral value, and
 * acquireGoal must run before replaceCgSprite can return a real sprite.
 */
package alrorio.jewellustjrn.cgex;

import app.core.SpritePool;

import game.jewellustjrn.Board;

public class DefaultGoal {
	/**
	 * Holds -1 until acquireGoal runs for a listed id.
	 */
	private static int goalSprite = -1;
	public static void releaseGoal(int goalId) {
		if (
			goalId == 1075 ||
			goalId == 1078 ||
			goalId == 1082 ||
			goalId == 1086 ||
			goalId == 1091 ||
			goalId == 1096) { SpritePool.destroy(goalSprite); }
	}
	public static String describeGoal(int goalId) {
		return "undefined goal";
	}
	public static void acquireGoal(int goalId) {
		if (
			goalId == 1075 ||
			goalId == 1078 ||
			goalId == 1082 ||
			goalId == 1086 ||
			goalId == 1091 ||
			goalId == 1096) goalSprite = SpritePool.duplicate(Goal.getSprite(34));
	}
	public static boolean isGoalAchieved(int goalId) {
		return false;
	}
	public static void onCollectKr(int goalId, Board.Tile tile) {
	}
	public static void onEndGame(int goalId, boolean success) {
	}
	public static int onGenKr(int goalId, int coveredByGroupId) {
		return coveredByGroupId;
	}
	public static boolean onKrBurst(int goalId, int cellId, Board.Tile tile) {
		return false;
	}
	public static void onMovePerformed(int goalId) {
	}
	public static void onRestartGame(int goalId) {
	}
	public static int replaceCgSprite(int goalId, int substituteCid) {
		if (
			goalId == 1075 ||
			goalId == 1078 ||
			goalId == 1082 ||
			goalId == 1086 ||
			goalId == 1091 ||
			goalId == 1096) {
			return substituteCid == 33 ? goalSprite : -1;
		}
		return -1;
	}
	public static float getGoalCompletedPercent(int goalId) {
		return 1f;
	}
}
