/*
 * Routes every goal-related event of a puzzle to whichever goal is loaded, keeping that choice in
 * two static fields. loadGoal must run first: it records the id and resolves a Goal object, first
 * from the active ModeManager and then by reflection. If neither yields one, the static
 * DefaultGoal receives each later event together with the stored id. Most entry points first drive
 * EffectManager, and some consult TutorialManager or ModeManager, before the goal sees the event.
 * clearGoal tears down whichever path is active and resets the id to -1.
 */
package alrorio.jewellustjrn.cgex;

import java.util.Locale;

import app.sync.InputQueue;

import adventure.AdventureMissions;

import game.jewellustjrn.Board;
import game.jewellustjrn.PuzzleScene;

public class GoalManager {
	private static int currentGoalId = -1;
	private static Goal currentGoal;
	
	public static void clearGoal() {
		EffectManager.disposeAll();
		if (currentGoal != null) {
			currentGoal.deinit();
			currentGoal = null;
		}
		else DefaultGoal.releaseGoal(currentGoalId);
		currentGoalId = -1;
	}
	public static void drawGoal(int a, int b) {
		EffectManager.onEvent(a, b);
		if (currentGoal != null) {
			currentGoal.draw(a, b);
		}
	}
	public static String getGoalDescription() {
		if (currentGoal == null) {
			return DefaultGoal.describeGoal(currentGoalId);
		}
		else {
			return currentGoal.goalGetDesc();
		}
	}
	public static boolean handleInput(InputQueue.TouchEvent ev) {
		// Tutorial first, then the mode, then the goal; the first handler that returns true
		// consumes the touch.
		if (TutorialManager.dispatchTouch(ev)) return true;
		if (ModeManager.consumeIfType2(ev)) { return true; }
		if (currentGoal != null) return currentGoal.handle(ev);
		return false;
	}
	public static void loadGoal(int goalId) {
		currentGoalId = goalId;
		// Gold and special missions use five-digit padding and others use four, so a plain mission
		// 42 maps to class Cgm0042.
		final String name = AdventureMissions.isGoldMission(goalId) || AdventureMissions.isSpecialMission(goalId) ? (String.format(Locale.ENGLISH, "alrorio.jewellustjrn.cgex.Cgm%05d", goalId)) :
			(String.format(Locale.ENGLISH, "alrorio.jewellustjrn.cgex.Cgm%04d", goalId));
		currentGoal = null;
		if (ModeManager.getInstance() != null) {
			currentGoal = ModeManager.getInstance().createSprite(goalId);
		}
		try {
			if (currentGoal == null) {
				// A missing class or a failing constructor throws, and the catch swallows it so
				// the goal falls back to DefaultGoal; an instance that is not a Goal is dropped
				// the same way.
				Object localObj = Class.forName(name).getConstructor().newInstance();
				if (localObj instanceof Goal) currentGoal = (Goal) localObj;
			}
		} catch (Exception ignored) {}
		if (currentGoal != null) currentGoal.init();
		else DefaultGoal.acquireGoal(currentGoalId);
	}
	public static boolean isGoalBusy() {
		if (currentGoal == null) return false;
		else return currentGoal.isBuzy();
	}
	public static boolean isGoalAchieved() {
		if (currentGoal == null) return DefaultGoal.isGoalAchieved(currentGoalId);
		else return currentGoal.isGoalAchieved();
	}
	public static void collectKr(Board.Tile tile) {
		if (currentGoal != null) currentGoal.onCollectKr(tile);
		else DefaultGoal.onCollectKr(currentGoalId, tile);
	}
	public static void endGame(boolean success, int conditionId) {
		// The mode hears the outcome before the goal does.
		if (ModeManager.isCurrentMode(PuzzleScene.levelId)) {
			ModeManager.getInstance().onEventFlagged(PuzzleScene.levelId, success, conditionId);
		}
		if (currentGoal != null) currentGoal.onEndGame(success);
		else DefaultGoal.onEndGame(currentGoalId, success);
	}
	public static int genKr(int coveredByGroupId) {
		// Effects may remap the group before the goal sees it, and the goal's return value is what
		// the caller receives.
		coveredByGroupId = EffectManager.remapIndex(coveredByGroupId);
		if (currentGoal != null) return currentGoal.onGenKr(coveredByGroupId);
		else return DefaultGoal.onGenKr(currentGoalId, coveredByGroupId);
	}
	public static boolean krBurst(int cellId, Board.Tile tile) {
		EffectManager.updateAll(cellId, tile);
		if (currentGoal != null) return currentGoal.onKrBurst(cellId, tile);
		else return DefaultGoal.onKrBurst(currentGoalId, cellId, tile);
	}
	public static void notifyGoalEvent(int levelId) {
		if (EffectManager.getBeacon() != null) EffectManager.getBeacon().signal(levelId);
	}
	public static void movePerformed() {
		EffectManager.refreshAll();
		if (currentGoal != null) currentGoal.onMovePerformed();
		else DefaultGoal.onMovePerformed(currentGoalId);
	}
	public static void prerenderGoal() {
		if (currentGoal != null) currentGoal.onPrerenderGf();
	}
	public static void restartGoal() {
		// Tutorial stage and effects are reset before the mode and goal restart hooks run.
		TutorialManager.setStage(PuzzleScene.levelId);
		EffectManager.load();
		if (ModeManager.isCurrentMode(PuzzleScene.levelId)) {
			ModeManager.getInstance().onEventInt(PuzzleScene.levelId);
		}
		if (currentGoal != null) currentGoal.onRestartGame();
		else DefaultGoal.onRestartGame(currentGoalId);
	}
	public static void processGoal(float delta) {
		EffectManager.tick(delta);
		if (currentGoal != null) {
			currentGoal.process(delta);
		}
	}
	public static int replaceCgSprite(int substituteCid) {
		if (currentGoal != null) {
			return currentGoal.replaceStdCgSpriteByCid(substituteCid);
		}
		else return DefaultGoal.replaceCgSprite(currentGoalId, substituteCid);
	}
	public static float getGoalCompletedPercent() {
		if (currentGoal != null) return currentGoal.statGetGoalCompletedPercent(); 
		else return DefaultGoal.getGoalCompletedPercent(currentGoalId);
	}
	public static Goal getCurrentGoal() { return currentGoal; }
}
