/*
 * Drives a narrator character with speech bubbles for missions in adventure group 2, and supplies
 * per-level text, sprites, goal objects and scaling values to the mode callbacks. onStart loads
 * the visuals and fetches the narrator node, so it must run before onUpdate. onEventInt shows a
 * narration on restart, which marks the mode pending. clearPending later fades the bubbles and
 * either hides the narrator or, on level index 4, first shows a follow-up line. Each frame,
 * updateBubbles lays the trailing bubbles out between the main bubble and the narrator's pivot.
 */
package alrorio.jewellustjrn.cgex;

import java.util.ArrayList;

import app.billing.TimerManager;

import app.core.ArrayUtils;
import app.core.MathUtil;
import app.core.MatrixUtil;
import app.core.NodeTable;
import app.core.SceneNode;
import app.core.SpritePool;
import app.core.TextFormatter;

import app.strings.Strings;

import app.sync.FileSlots;

import adventure.AdventureMissions;
import adventure.AppState;
import adventure.MapLevel;

import game.jewellustjrn.GameScreen;
import game.jewellustjrn.LevelData;
import game.jewellustjrn.PuzzleScene;

import game.scene.SceneManager;
import game.scene.ItemShopScreen;

public class NarratorGoal extends ModeManager {
	/**
	 * Lazily allocated history for pickUnique, with five entries per step and -1 meaning empty;
	 * dispose drops it so it is rebuilt.
	 */
	private int[] recentPicks = null;
	/**
	 * 0 until the follow-up line of the final level has been shown, then 1; onEventInt resets it
	 * for that level.
	 */
	private int narratorStep = 0;
	/**
	 * Slot keys of the bubbles: entry 0 is the main text bubble, and the rest form the trail
	 * toward the narrator.
	 */
	private final int[] bubbleSlots = new int[] { 7, 8, 9, 10 };
	private float bobPhase = 0;
	private SceneNode narrator = null;
	private int lastLevel = -1;
	private int repeatCount = 0;
	/**
	 * A higher level resets the repeat count, the same level increments it, and a lower level
	 * leaves both untouched.
	 */
	private void trackLevel(int level) {
		if (level > lastLevel) {
			lastLevel = level;
			repeatCount = 0;
		} else if (lastLevel == level) {
			repeatCount++;
		}
	}
	/**
	 * Reads timer 21: a -1 status passes through, a positive status clears the timer and yields 0,
	 * and otherwise the stored milliseconds are floored to seconds, so 2500 ms gives 2.
	 */
	public static int getPlayedSeconds() {
		final long[] v = new long[1];
		int r = TimerManager.readTimer(21, true, false, v, new int[1]);
		if (r == -1) return -1;
		if (r > 0) { TimerManager.clearTimer(21); return 0; }
		else {
			long ms = v[0];
			return (int) (ms / 1000);
		}
	}
	public static boolean playNarratorClip(int rankTrack) {
		// Refuses while the timer still reports elapsed seconds; only tracks 3, 6, 9 and 12 have a
		// period, and any other value returns false.
		if (getPlayedSeconds() > 0) return false;
		byte[] bx = null;
		switch (rankTrack) {
			case 3: bx = TimerManager.PERIOD_3; break;
			case 6: bx = TimerManager.PERIOD_6; break;
			case 9: bx = TimerManager.PERIOD_9; break;
			case 12: bx = TimerManager.PERIOD_12; break;
		}
		if (bx == null) return false;
		long ms = TimerManager.decodePeriodMillis(bx);
		TimerManager.storeTimer(21, FileSlots.nowMillis(), ms);
		return true;
	}
	@Override
	public void onStart() {
		if (!isLoaded()) {
			loadResource("bin/levels/adv3_visuals.bin");
		}
		narrator = getNode(12);
		// Flag 16 and every root node start cleared, and level tracking restarts.
		boolean k = false;
		setNodeFlag(16, k);
		setNarratorVisible(true);
		setBubblesVisible(true);
		lastLevel = -1;
		repeatCount = 0;
		for (int i = 0; i < getRootCount(); i++) {
			setNodeFlag(getRootNodeKey(i), k);
		}
	}
	@Override
	public void onUpdate(float delta) {
		narrator.update(delta);
		NodeTable.draw(getSlotSprite(16));
		updateBubbles(delta);
	}
	@Override
	public String formatText(int missionId, int tier, int a, int b) {
		AdventureMissions.getLevelData(missionId);
		int i = AdventureMissions.getLevelIndex(missionId);
		switch (i) {
			case 0: return Strings.get(534);
			// Level indices 1 and 3 have text only for tier 0, other tiers get an empty string,
			// and indices outside 0 to 4 get null.
			case 1: return tier == 0 ? Strings.get(535) : "";
			case 2: return Strings.get(536);
			case 3: return tier == 0 ? Strings.get(537): "";
			case 4: return Strings.get(538);
			default: return null;
		}
	}
	@Override
	public float getFloatValue(int level) {
		int i = AdventureMissions.getLevelIndex(level);
		switch (i) {
			case 0: case 1: case 2: case 3: break;
			default: return 1;
		}
		// mul = (1 - 0.11*k1*k0) * (1 - 0.15*k1), where sc is the audio level clamped to 1; audio
		// level 10 at index 0 gives k1 = 1 and k0 = 0, so the result is 0.85.
		float sc = AppState.audio.getLevel(2) / 10f;
		if (sc > 1) sc = 1;
		float k1 = MathUtil.pow(sc, 0.7f);
		float k0 = MathUtil.pow(i / 5f, 0.8f);
		float mul = 0.11f * k1 * k0;
		mul = 1 - mul;
		float l = 1 - (k1 * 0.15f);
		mul *= l;
		return mul;
	}
	@Override
	public int getIntValue(int level, int stage, int a, int b) {
		final int[] data = AdventureMissions.getLevelData(level);
		int i = AdventureMissions.getLevelIndex(level);
		int index = data[8];
		// Each branch duplicates a slot sprite, so every call yields a separate sprite id; index 1
		// with a non-zero stage and unknown indices return -1.
		switch (i) {
			case 0: return SpritePool.duplicate(getSlotSprite(3));
			case 1: return stage == 0 ? SpritePool.duplicate(getSlotSprite(4)) : -1;
			case 2: return SpritePool.duplicate(getSlotSprite(5));
			case 3: return stage == 0 ? SpritePool.duplicate(getSlotSprite(2)) : SpritePool.duplicate(getSlotSprite(1));
			case 4: return SpritePool.duplicate(getSlotSprite(6));
			default: return -1;
		}
	}
	@Override
	public Goal createSprite(int level) {
		int i = AdventureMissions.getLevelIndex(level);
		// GoalManager.loadGoal asks this first, so these classes take precedence over the
		// name-based lookup; null lets that lookup proceed.
		switch (i) {
			case 0: return new Cgm20035();
			case 1: return new Cgm20036();
			case 2: return new Cgm20037();
			case 3: return new Cgm20038();
			case 4: return new Cgm20039();
		}
		return null;
	}
	@Override
	public void onEventInt(int level) {
		int group = AdventureMissions.getGroupIndex(level);
		if (group != 2) return;
		int index = AdventureMissions.getLevelIndex(level);
		switch (index) {
			case 0:
				// Narrations are placed at the mission controller's position offset by +262 in x
				// and -100 in y.
				showNarration(Strings.get(534), 330, 640, "adv3_narrator_idle", GameScreen.missionController.update().getPosX() + 262, GameScreen.missionController.update().getPosY() - 100, true);
			break;
			case 1:
				showNarration(Strings.get(535), 330, 640, "adv3_narrator_idle", GameScreen.missionController.update().getPosX() + 262, GameScreen.missionController.update().getPosY() - 100, true);
			break;
			case 2:
				showNarration(Strings.get(536), 330, 640, "adv3_narrator_idle", GameScreen.missionController.update().getPosX() + 262, GameScreen.missionController.update().getPosY() - 100, true);
			break;
			case 3:
				SceneManager.getInstance().showSet(37);
			break;
			case 4:
				// Resetting the step makes the next clearPending show the follow-up line before
				// hiding the narrator.
				narratorStep = 0;
				showNarration(Strings.get(538), 330, 640, "adv3_narrator_idle", GameScreen.missionController.update().getPosX() + 262, GameScreen.missionController.update().getPosY() - 100, true);
			break;
		}
		trackLevel(index);
	}
	@Override
	public void onEventFlagged(int level, boolean success, int conditionId) {
		int group = AdventureMissions.getGroupIndex(level);
		if (group != 2) return;
		if (success) {
			AdventureMissions.getLevelIndex(level);
		} else {
			// On a failure other than condition 3 past the first level, a shop offer is built from
			// the negated audio level and a flag for remaining time or helper use; only a non-null
			// offer applies the stat bonus and queues the narrator intro on the map screen.
			if (conditionId != 3) {
				int mul = AppState.audio.getLevel(2);
				int id = LevelData.state.currentLevel;
				id = AdventureMissions.getLevelIndex(id);
				boolean b3 = PuzzleScene.getTimeLeft() > 0 || PuzzleScene.getHelperUseCount() > 0;
				if (id > 0) {
					final int[] shopData = ((ItemShopScreen) SceneManager.getInstance().getSet(24)).generateItems(2, mul * -1, id, b3);
					if (shopData != null) {
						AppState.analytics.applyStatBonus(AppState.audio, shopData, 1, true);
						((MapLevel) AppState.sceneManager.getScreen((byte) 2)).requestNarratorIntro();
					}
				}
			}
		}
	}
	@Override
	public boolean clearPending() {
		// Returns false with no side effects when nothing is pending, so callers can tell whether
		// a narration was dismissed.
		if (!isPending()) return false;
		super.clearPending();
		setBubblesVisible(false);
		int currentLevel = PuzzleScene.levelId;
		int levelType = AdventureMissions.getLevelIndex(currentLevel);
		if (levelType != 4) { // Not its the last level
			setNarratorVisible(false);
		} else {
			// After 0.6 s, the first pass shows the follow-up line, which sets pending again; the
			// next dismissal reaches the else branch and hides the narrator.
			AppState.stage.schedule(this, new Runnable() {
				@Override
				public void run() {
					if (narratorStep == 0) {
						showNarration(Strings.get(539), 330, 640, "adv3_narrator_idle", GameScreen.missionController.update().getPosX() + 262, GameScreen.missionController.update().getPosY() - 100, false);
						narratorStep = 1;
					} else {
						setNarratorVisible(false);
					}
				}
			}, 0.6f);
		}
		return true;
	}
	public void showText(String text, float x1, float y1, boolean showAllBubbles, boolean instantReveal) {
		int n = text.length();
		final float tweenDelay = showAllBubbles ? 0.08f : 0;
		// Empty text skips layout and only calls setBubblesVisible(true).
		if (n == 0) {
			setBubblesVisible(true);
			return;
		}
		NodeTable.setPos2D(getSlotSprite(7), x1, y1);
		getLabel(11).setText(TextFormatter.wrapText(text, 26, 6));
		getLabel(11).visible = true;
		final int[] bubbleSlots = this.bubbleSlots;
		int textId = getLabel(11).getSlotId();
		if (textId != -1) {
			SpritePool.centerOriginSnapped(textId);
			NodeTable.setPos2D(textId, 0, 0);
			// The main bubble grows to the wrapped text's height plus 100 so the label fits inside
			// it.
			SpritePool.height[getSlotSprite(7)] = SpritePool.height[textId] + 100;
			SpritePool.centerOriginSnapped(getSlotSprite(7));
		}
		for (int i = 0; i < bubbleSlots.length; i++) {
			final int slot = getSlotSprite(bubbleSlots[i]);
			// Only the main bubble starts active unless instantReveal shows them all; each starts
			// transparent at 0.7 scale.
			SpritePool.active[slot] = i == 0 || instantReveal;
			SpritePool.setColor(slot, 1, 1, 1, 0);
			NodeTable.setScaleXYZ(slot, 0.7f, 0.7f, 1);
			// Delays run in reverse: with four bubbles and 0.08 s, the last trail bubble starts at
			// 0.08 s and the main one at 0.32 s; with showAllBubbles false, every delay and tween
			// length is 0.
			AppState.stage.schedule(AppState.stage, new Runnable() {
				@Override
				public void run() {
					SpritePool.setRotatedRect(slot, 1, 1, 1, 1, tweenDelay * 3.5f, 0);
					NodeTable.tweenScale(slot, 1f, 1f, 1f, tweenDelay * 4.5f, 5);
				}
			}, (bubbleSlots.length - i) * tweenDelay);
		}
	}
	public void moveNarratorTo(float x, float y) {
		narrator.getState().reset();
		narrator.visible = true;
		narrator.getState().setPivot(x, y, 0);
	}
	/**
	 * Like showNarration, but also tweens the narrator from the anchor to toX, toY over 0.3 s and
	 * forwards instantReveal.
	 */
	public void showNarrationAt(String text, float x1, float y1, String animName, float anchorX, float anchorY, float toX, float toY, boolean instantReveal) {
		showText(text, x1, y1, true, instantReveal);
		moveNarratorTo(anchorX, anchorY);
		NodeTable.tweenPosition(narrator.getState().getIndex(), toX, toY, 0, 0.3f, 1);
		narrator.getPlayer().play(animName, 1, 0, 0.0f);
		setPending();
	}
	public void showNarration(String text, float x1, float y1, String animName, float anchorX, float anchorY, boolean instantReveal) {
		showText(text, x1, y1, true, false);
		moveNarratorTo(anchorX, anchorY);
		narrator.getPlayer().play(animName, 1, 0, 0.0f);
		// Marking the mode pending is what lets clearPending dismiss this narration later.
		setPending();
	}
	public void setNarratorVisible(boolean visible) {
		if (visible) {
			narrator.visible = false;
		} else {
			// Move off-screen either horizontally or vertically
			float coSignX = narrator.getState().getRotationX() < 0 ? -1 : 1;
			// The exit goes +1200 in y, unless 1200 minus scale Y is at least 800 minus rotation
			// X; in that case it goes 800 sideways, following the sign of rotation X.
			float coSignY = 1200 - narrator.getState().getScaleY() >= 800 - narrator.getState().getRotationX() ? 0 : 1;
			float dirX = coSignY == 0 ? coSignX : 0;
			NodeTable.NodeHandle state = narrator.getState();
			NodeTable.tweenScale(state.getIndex(), state.getRotationX() + (dirX * 0.2f), state.getScaleY() + coSignY * 0.2f, 1, 0.5f, 4);
			NodeTable.tweenPosition(state.getIndex(), state.getPosX() + (dirX * 800), state.getPosY() + (coSignY * 1200), 0, 0.75f, 1);
			// Hiding waits 0.75 s, the length of the position tween.
			AppState.stage.schedule(AppState.stage, new Runnable() {
				@Override
				public void run() {
					narrator.visible = false;
				}
			}, 0.75f);
		}
	}
	public void updateBubbles(float delta) {
		int slot = getSlotSprite(7);
		float px = NodeTable.posX[slot];
		float py = NodeTable.posY[slot];
		// The breathing scale runs only while hasHandles is false for slot 7; the label gets the
		// inverse scale so the text keeps its size.
		if (!NodeTable.hasHandles(slot)) {
			float sx = MathUtil.sin(bobPhase) * 0.02f + 0.98f;
			float sy = MathUtil.cos(bobPhase * 1.13f) * 0.02f + 0.98f;
			NodeTable.setScaleXYZ(slot, sx, sy, 1);
			slot = getLabel(11).getSlotId();
			NodeTable.setScaleXYZ(slot, 1 / sx, 1 / sy, 1);
			bobPhase += delta;
		}
		float ax = NodeTable.getPivotX(getSlotSprite(16));
		float ay = NodeTable.getPivotY(getSlotSprite(16));
		slot = getSlotSprite(7);
		MatrixUtil.normalize2D(ax - px, ay - py);
		float nx = MatrixUtil.normX;
		float ny = MatrixUtil.normY;
		float k = 1.15f;
		// The trail starts at the main bubble's edge facing the narrator pivot, pushed out by
		// 1.15, and spans at most 110 units.
		float sx = px + (((SpritePool.width[slot] * nx) / 2) * k);
		float sy = py + (((SpritePool.height[slot] * ny) / 2) * k);
		float dist = MathUtil.min(110, MathUtil.distance(sx, sy, ax, ay));
		nx *= dist;
		ny *= dist;
		float invLen = 1f / (bubbleSlots.length - 2);
		for (int i = 0; i < bubbleSlots.length; i++) {
			slot = getSlotSprite(bubbleSlots[i]);
			if (i > 0 && isPending()) {
				// With four slots invLen is 0.5, so bubbles 1 to 3 get t = 0, 0.5 and 1; the curve
				// 0.4*sqrt(t) + 0.6*t maps 0.5 to about 0.58, moving the middle bubble toward the
				// narrator.
				float t = (i - 1) * invLen; // t = 0..1
				float tCurve = MathUtil.sqrt(t);
				tCurve = (tCurve * 0.4f + (t) * 0.6f);
				NodeTable.setPos2D(slot, (nx * tCurve) + sx, (tCurve * ny) + sy);
			}
			SpritePool.update(slot, delta);
		}
		SpritePool.alpha[getLabel(11).getSlotId()] = SpritePool.alpha[getSlotSprite(7)];
	}
	@Override
	public void dispose() {
		recentPicks = null;
		super.dispose();
	}
	public void setBubblesVisible(boolean visible) {
		// Both cases end with the same scheduled clear of the bubble flags and the label; hiding
		// first fades their alpha to 0 over 0.5 s and waits for it.
		final float fadeDelay = !visible ? 0.5f : 0;
		if (!visible) {
			SpritePool.setRotatedRect(getLabel(11).getSlotId(), 1, 1, 1, 0, 0.5f, 0);
			for (int i = 0; i < bubbleSlots.length; i++) {
				int slot = getSlotSprite(bubbleSlots[i]);
				SpritePool.setRotatedRect(slot, 1, 1, 1, 0.0f, 0.5f, 0);
			}
		}
		AppState.stage.schedule(AppState.stage, new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < bubbleSlots.length; i++) {
					setNodeFlag(bubbleSlots[i], false);
				}
				getLabel(11).visible = false;
			}
		}, fadeDelay);
	}
	/**
	 * Picks a random variant for a step, avoiding the last cap picks (2 for step 0, otherwise 1).
	 * When cap reaches the variant count, no exclusion applies. Each step owns 5 history entries.
	 */
	public int pickUnique(int step, int extra) {
		if (recentPicks == null) {
			recentPicks = new int[AdventureMissions.getGroupSize(2) * 5];
			ArrayUtils.fillInts(recentPicks, -1);
		}
		int n = AdventureMissions.getVariantCount(2, step);
		int cap = step == 0 ? 2 : 1;
		if (cap >= n) cap = 0;
		ArrayList<Integer> candidates = new ArrayList<Integer>();
		for (int i = 0; i < n; i++) {
			int index = AdventureMissions.getVariantValue(2, step, i);
			boolean b = false;
			for (int j = 0; j < cap; j++) {
				if (recentPicks[(step * 5) + j] == index) {
					b = true;
					break;
				}
			}
			if (!b) candidates.add(index);
		}
		int selected = candidates.get(MathUtil.randomInt(candidates.size()));
		// Shifts the history back one place before storing the new pick at the front; only cap
		// entries are consulted on the next call.
		for (int i = cap; i > 0; i--) recentPicks[(step * 5) + i] = recentPicks[(step * 5) + (i - 1)];
		recentPicks[(step * 5) + 0] = selected;
		return selected;
	}
	/**
	 * Only levels 1, 4 and 10 start a tier, and isUnlocked uses the same thresholds.
	 */
	public static int levelToTier(int level) {
		switch (level) {
			case 1: return 0;
			case 4: return 1;
			case 10: return 2;
		}
		return -1;
	}
	/**
	 * Level 5, for example, falls in the 4-to-9 band and returns 9.
	 */
	public static int levelToThreshold(int level) {
		if (level >= 10) return 12;
		if (level >= 4) return 9;
		if (level >=1) return 6;
		return 0;
	}
	public static NarratorGoal getInstance4() {
		// Throws ClassCastException if the active mode is not a NarratorGoal.
		return (NarratorGoal) ModeManager.instance;
	}
	/**
	 * Level 5 gives 4 steps; below level 1 there are none.
	 */
	public static int getTierSteps(int level) {
		if (level >= 10) return 3;
		if (level >= 4) return 4;
		if (level >= 1) return 6;
		return 0;
	}
	public static boolean isUnlocked(int tier, int level) {
		switch (tier) {
			case 0: return level >= 1;
			case 1: return level >= 4;
			case 2: return level >= 10;
		}
		return false;
	}
	@Override
	public void applyToAll(int missionId) {
		super.applyToAll(missionId);
	}
}
