package game.scene;

import adventure.AdventureMissions;
import app.core.ArrayUtils;
import app.core.NodeTable;
import app.core.SoundManager;
import app.core.TextFormatter;
import app.sync.InputQueue.TouchEvent;
import alrorio.jewellust_adv.R;
import game.jewellustjrn.GameScreen;
import game.jewellustjrn.LevelData;

/**
 * Mission goals popup (set 15): the level's limit line and one line per goal. It is shown for the
 * level picked on the mission start screen, or else for the level being played.
 */
public class MissionDetailsScreen extends BaseScreen {
    /**
     * Level whose goals are shown; -1 means the level being played.
     */
    public static int levelId = -1;
    /**
     * Level the goals were last shown for when a puzzle level was entered; below 1 until then.
     */
    public static int introLevel = 0;
    /**
     * Levels past 1104 whose goal gems keep their plain sprites.
     */
    public static int[] excludedLevels = new int[0];

    private static final int KEY_ROOT = 0;
    private static final int KEY_BTN_CLOSE = 1;
    private static final int KEY_TEXT_HEADER = 2;
    private static final int[] goalTextIds = {3, 4, 5, 6};

    /**
     * True when a gem goal of this subtype is drawn with the alternating gem sprites on that
     * level, so its text cannot name the gem: subtypes 1 to 8 on levels not in excludedLevels.
     */
    public static boolean isGoalCompleted(int subType, int missionId) {
        // For example, subtype 3 gives true unless missionId appears in excludedLevels, and
        // subtype 0 or 9 always gives false.
        return subType >= 1 && subType <= 8 && ArrayUtils.indexOf(excludedLevels, missionId) == -1;
    }

    @Override
    protected boolean handleMessage(TouchEvent event) {
        // The back key closes the popup like its button.
        if (event.type == 8 && event.source == 4) {
            SoundManager.instance.playSound(R.raw.menu_btn);
            SceneManager.getInstance().hide(15);
            return true;
        }
        // The close button hides the popup without returning, so the event still reaches onEvent
        // below, and no sound is played here.
        if (event.type == 20 && event.x == -1 && event.source == KEY_BTN_CLOSE) {
            SceneManager.getInstance().hide(15);
        }
        onEvent(event);
        return true;
    }

    @Override
    protected void updateTimer(float dt) {
    }

    @Override
    protected void enterStage(int stage) {
        // When levelId is -1, the level in LevelData.state is used instead.
        int level = levelId != -1 ? levelId : LevelData.state.currentLevel;
        String[] lines = AdventureMissions.getDescriptions(level, null, null);
        for (int i = 0; i < goalTextIds.length; i++) {
            // When lines is not null it must hold at least five entries, one header and four
            // goals. When it is null, every text is cleared.
            getRasterText(goalTextIds[i]).setText(lines != null ? TextFormatter.wrap(lines[i + 1], 30, 3) : "");
        }
        getRasterText(KEY_TEXT_HEADER).setText(lines != null ? TextFormatter.wrap(lines[0], 30, 3) : "");
        slideInHeader(getNodeHandle(KEY_ROOT));
        animateIn(0, new int[]{KEY_BTN_CLOSE}, 0.25f);
    }

    @Override
    protected void layoutItems() {
        slideInLayer(getNodeHandle(KEY_ROOT));
    }

    @Override
    protected void onLeave() {
    }

    @Override
    public void onLoadFinished() {
        // Places the root before enterStage slides it in.
        NodeTable.setPos2D(getNodeHandle(KEY_ROOT), -GameScreen.designWidth / 2, 600.0f);
        // The close button is the only button on this popup.
        setButtons(new int[]{KEY_BTN_CLOSE, KEY_BTN_CLOSE});
    }
}
