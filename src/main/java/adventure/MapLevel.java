/*
 * Draws a paged grid of up to 25 missions from the level database, marks each one locked, open or
 * passed from the player profile, and routes button taps to paging, the menu, the roulette, the
 * forge or a mission popup. onLoadFinished registers the buttons and builds the first page; page
 * changes and focus requests rebuild it only once the scene is loaded. Other screens flag work for
 * the next visit: requestRefresh drops the page so the map is reloaded, and refresh queues a
 * reward reveal that onEnter shows instead of a hint.
 */
package adventure;

import android.view.KeyEvent;

import app.billing.ProfileStore;
import app.core.NodeTable;
import app.core.SpritePool;
import app.sync.InputQueue;

import game.jewellustjrn.GameScreen;
import game.jewellustjrn.LevelData;
import game.scene.SceneManager;
import game.scene.WheelScene;

/**
 * Level 2, the campaign map: the missions of the level database, one page at a time, with the
 * player's lives and coins. Tapping an open mission shows its mission popup: GUI set 5, or set 6
 * for a crystal mission, whose gold mission takes its place once that is open. The medallion button
 * opens the Booster Forge (GUI set 13). The map's tutorial hints start at their moments, and
 * TutorialScreen's rules decide whether one shows.
 */
public class MapLevel extends GameScene {
	/*
	 * 0      background
	 * 1-25   mission buttons (frame 0 locked, 1 open, 2 passed)
	 * 26-50  mission numbers
	 * 51     lives label
	 * 52     coins label
	 * 53     back button
	 * 54     previous page button
	 * 55     next page button
	 * 56     roulette button
	 * 57     focus marker
	 * 58     offer badge (group), 59 its sprite
	 * 60     medallion button (the Booster Forge)
	 */
	private static final int PAGE_SIZE = 25;

	/**
	 * Mission ids of the page shown, -1 past the last mission. Null until the page is built, and
	 * LevelManager reloads the map while it is null.
	 */
	public int[] hintIds = null;

	/**
	 * Zero-based page index; the previous and next buttons show only when a page exists in that
	 * direction, so taps keep it in range.
	 */
	private int page = 0;
	/**
	 * Mission whose button carries the focus marker, with a gold mission stored as its crystal
	 * mission; -1 for none.
	 */
	private int focusedLevel = -1;
	private boolean revealPending = false;

	@Override
	public void onEnter() {
		super.onEnter();
		// A reward granted while another level was shown is revealed once the map is back.
		if (revealPending) {
			revealPending = false;
			SceneManager.getInstance().showAt(24, 1);
		} else
			startHints();
	}

	/**
	 * One hint a visit: on the first visit the greeting (the first mission's pointer follows it),
	 * the Magic Crystal after the crystal level opened its gold mission, the roulette when it has
	 * a spin, the medallion button when the forge has an upgrade the medallions pay for.
	 */
	private void startHints() {
		if (hint(0, -1, 0) || hint(1, getSpriteId(1), 0))
			return;
		// Reads profile value 28 plus the focused mission, so focus on mission 4 reads value 32.
		if (AdventureMissions.getGoldMissionIndexFromCrystal(focusedLevel) != -1 && AppState.audio.readValue(28 + focusedLevel) == 1 && hint(2, getSpriteId(57), -1))
			return;
		if (WheelScene.getInstance().tickRouletteTimer() && hint(28, getSpriteId(56), -1))
			return;
		// Worked case: 12 matching levels, 9 unlocked and a minimum requirement of 3 give 3 >= 3,
		// which starts hint 29.
		if (LevelData.countMatchingLevels(null, null, null) - LevelData.sumUnlocked() >= LevelData.minNextRequirement())
			hint(29, getSpriteId(60), -1);
	}

	/**
	 * Starts hint id, shown once while no more than ceiling missions are passed (-1 any): its text
	 * box in the middle, or clear of the hand on the sprite (-1 none).
	 */
	private boolean hint(int id, int sprite, int ceiling) {
		TutorialScreen tut = TutorialScreen.getInstance();
		if (!tut.canStart(id, 1, ceiling))
			return false;
		float y = GameScreen.designHeight / 2;
		if (sprite != -1) {
			float at = NodeTable.posY[sprite];
			tut.setPendingAction(0, NodeTable.posX[sprite], at, 0, "tut_hand_press");
			// The text box sits 300 units from the sprite, toward the middle: with designHeight
			// 1280 the middle is 640, so a sprite at 200 puts it at 500 and one at 1000 puts it at
			// 700.
			y = at < y ? at + 300 : at - 300;
		}
		return tut.startLevelAt(id, GameScreen.designWidth / 2, y, 1, ceiling);
	}

	@Override
	public void onLoadFinished() {
		// The background covers the whole design area, like the menu's.
		NodeTable.setPos2D(getSpriteId(0), -GameScreen.offsetX, -GameScreen.offsetY);
		SpritePool.setSize(getSpriteId(0), GameScreen.designWidth, GameScreen.designHeight);

		int[] buttons = new int[(PAGE_SIZE + 5) * 2];
		for (int i = 0; i < PAGE_SIZE + 5; i++) {
			// Entries 0-24 map to mission nodes 1-25, entries 25-28 to nodes 53-56 and the last to
			// 60; for example, i = 27 gives 53 + 27 - 25 = 55, the next page button.
			int node = i < PAGE_SIZE ? 1 + i : i < PAGE_SIZE + 4 ? 53 + i - PAGE_SIZE : 60;
			buttons[i * 2] = node;
			buttons[i * 2 + 1] = node;
		}
		setHighlights(buttons);

		buildPage();
		updateLives();
		updateControls();
	}

	/** Lays the current page out from the level database and the player's progress. */
	private void buildPage() {
		int count = AppState.ads.getLevelCount();
		int open = AppState.audio.readValue(2);
		hintIds = new int[PAGE_SIZE];
		for (int i = 0; i < PAGE_SIZE; i++) {
			int id = page * PAGE_SIZE + i;
			int sprite = getSpriteId(1 + i);
			// Worked case: page 1, i = 3 gives id 28, labelled 29; with 30 missions, slots 5
			// onward on page 1 get -1 and stay hidden.
			hintIds[i] = id < count ? id : -1;
			SpritePool.active[sprite] = id < count;
			// Frame 0 when the mission is past the highest open one (profile value 2), otherwise 2
			// when its progress entry is above zero, otherwise 1.
			SpritePool.setFrame(sprite, id > open ? 0 : AppState.audio.getProgress(ProfileStore.LEVEL_BASE + id) > 0 ? 2 : 1);
			getRasterText(26 + i).setText(id < count ? "" + (id + 1) : "");
		}

		// The marker shows only when the focused mission is on this page; a focus of -1 gives a
		// negative slot and hides it.
		int slot = focusedLevel - page * PAGE_SIZE;
		int marker = getSpriteId(57);
		SpritePool.active[marker] = slot >= 0 && slot < PAGE_SIZE;
		if (SpritePool.active[marker])
			NodeTable.setPos2D(marker, NodeTable.posX[getSpriteId(1 + slot)], NodeTable.posY[getSpriteId(1 + slot)]);

		SpritePool.active[getSpriteId(54)] = page > 0;
		// With 30 missions, page 0 shows the next button (25 < 30) and page 1 does not (50 >= 30).
		SpritePool.active[getSpriteId(55)] = (page + 1) * PAGE_SIZE < count;
	}

	/** The page of a mission; a gold mission sits on its crystal mission. */
	private int pageOf(int id) {
		if (AdventureMissions.isGoldMission(id))
			id = AdventureMissions.getGoldLevelIndex(id);
		// A negative id keeps the current page; otherwise mission 37 gives 37 / 25 = page 1.
		return id < 0 ? page : id / PAGE_SIZE;
	}

	private void openMission(int id) {
		// Empty slots carry -1, and missions past the highest open one are ignored, so locked
		// buttons do nothing.
		if (id < 0 || id > AppState.audio.readValue(2))
			return;
		if (AdventureMissions.isBonusMission(id)) {
			int gold = AdventureMissions.getGoldMissionIndexFromCrystal(id);
			// The gold popup replaces the crystal one only when the crystal mission has a gold
			// mission and a pending reward.
			if (gold != -1 && AdventureMissions.hasPendingReward(id)) {
				SceneManager.getInstance().showAt(5, gold);
				hint(3, -1, -1); // the gold mission's rule, over its popup
			} else
				SceneManager.getInstance().showAt(6, id);
		} else
			SceneManager.getInstance().showAt(5, id);
	}

	@Override
	public boolean handleEvent(InputQueue.TouchEvent ev) {
		// The hints point at buttons, which stay live (a popup that opens closes the hint). A touch
		// beside them closes a hint once it is read; the greeting hands on to the first mission's
		// pointer.
		if (super.handleEvent(ev))
			return true;
		TutorialScreen tut = TutorialScreen.getInstance();
		// Only a type 1 touch on a fully shown message closes it; while the greeting (hint 0) is
		// up, hint 1 is started in its place, and dismiss runs only if that fails.
		if (ev.type == 1 && tut.isActive() && tut.isMessageDone() && !(tut.getCurrentLevel() == 0 && hint(1, getSpriteId(1), 0)))
			tut.dismiss();
		return false;
	}

	@Override
	protected boolean handleTap(InputQueue.TouchEvent ev) {
		if (ev.type == 8 && ev.source == KeyEvent.KEYCODE_BACK) {
			AppState.sceneManager.setLevel((byte) 1);
			return true;
		}
		// Button taps arrive as type 20 with x set to -1 and the node id in source.
		if (ev.type == 20 && ev.x == -1) {
			switch (ev.source) {
				case 53:
					AppState.sceneManager.setLevel((byte) 1);
					break;
				case 54:
					page--;
					buildPage();
					break;
				case 55:
					page++;
					buildPage();
					break;
				case 56:
					SceneManager.getInstance().showSet(21);
					break;
				case 60:
					SceneManager.getInstance().showSet(13);
					break;
				default:
					if (ev.source >= 1 && ev.source <= PAGE_SIZE && hintIds != null)
						openMission(hintIds[ev.source - 1]);
					break;
			}
			return true;
		}
		return false;
	}

	public void updateLives() {
		getRasterText(51).setText("" + AppState.audio.getValue(0));
	}

	public void updateControls() {
		getRasterText(52).setText("" + AppState.audio.readCheck());
	}

	/** Counters change after a prize or purchase made over the map. */
	public void reportPurchase(int item, int count) {
		// The item and count are not used; both counters are reread from the profile, and only
		// once their labels exist.
		if (isLoaded()) {
			updateLives();
			updateControls();
		}
	}

	/** The roulette (GUI set 21) starts its spins through the map. */
	public void scheduleBonusRefresh() {
		WheelScene.getInstance().startSpin();
	}

	/** The page is built again the next time the map is entered. */
	public void requestRefresh() {
		hintIds = null;
	}

	public void reload() {
		requestRefresh();
	}

	public void refreshAchievements() {
		requestRefresh();
	}

	/** The reward prepared in GUI set 24 is revealed when the map is entered next. */
	public void refresh() {
		revealPending = true;
	}

	public void requestNarratorIntro() {
		refresh();
	}

	public void focusLevel(int id) {
		// Ids from 10000 up go through getGoldLevelIndex, so the marker lands on the crystal
		// mission.
		focusedLevel = id < 10000 ? id : AdventureMissions.getGoldLevelIndex(id);
		page = pageOf(id);
		if (isLoaded())
			buildPage();
	}

	public void clearFocus() {
		focusedLevel = -1;
	}

	public void scrollToLevel(int id) {
		page = pageOf(id);
		if (isLoaded())
			buildPage();
	}

	public int getSlot(int node) {
		return getSpriteId(node);
	}
}
