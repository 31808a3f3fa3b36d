/*
 * Runs the adventure 2 hub. enterStage reads the ticket count, the round count and the position in
 * the round from AppState.audio, then sets the stage, reward and ticket sprites to match. The
 * entry number decides the mode: 100 blocks input and, after 1 s, starts the reward reveal. Any
 * other entry picks the level that the play button will open. The play button hides the hub and,
 * after 0.5 s, opens either set 5 with that level or the ticket set. Those delayed actions are
 * queued on AppState.stage under this scene and dropped in layoutItems.
 */
package game.scene;

import adventure.AdventureMissions;
import adventure.AppState;
import alrorio.jewellustjrn.cgex.ModeManager;
import alrorio.jewellustjrn.cgex.NarratorLevel;
import app.billing.BillingManager;
import app.billing.TimerManager;
import app.core.NodeTable;
import app.core.SoundManager;
import app.core.SpritePool;
import app.strings.Strings;
import app.sync.InputQueue;
import alrorio.jewellust_adv.R;
import game.jewellustjrn.GameScreen;

/**
 * Hub of adventure 2 (group 1, set 33): ticket count, the stages of the current round and the
 * three rewards reached at 1, 4 and 10 rounds. Entry 100 comes from a finished round and opens the
 * reward reveal (set 24, then set 34); the other entries pick the next stage to play.
 */
public class OrderSelectScene extends BaseScreen {
    private static final int GROUP = 1;
    private static final int KEY_ROOT = 0;
    private static final int KEY_BTN_PLAY = 1;
    private static final int KEY_TEXT_STATUS = 2;
    private static final int KEY_TICKET_ICON = 4;
    private static final int KEY_TEXT_TICKETS = 6;
    private static final int KEY_BTN_CLOSE = 7;
    private static final int KEY_BTN_INFO = 8;
    /**
     * One slot per possible stage in a round, five at most, and each stage has a frame node and a
     * done marker.
     */
    private int[] stageIds = new int[]{9, 10, 11, 12, 13};
    private int[] stageDoneIds = new int[]{14, 15, 16, 17, 18};
    /**
     * One locked sprite and one unlocked sprite for each of the three reward tiers.
     */
    private int[] rewardLockedIds = new int[]{19, 20, 21};
    private int[] rewardIds = new int[]{22, 23, 24};
    /**
     * Level that the play button opens in set 5. It is -1 after a finished round.
     */
    private int selectedLevel = -1;
    /**
     * Set in enterStage when entered with 100. While set, the play button only closes the hub.
     */
    private boolean roundDone = false;
    /**
     * Cleared during the reward reveal. elapsedTime counts the seconds since entry and ends the
     * block after 10 s.
     */
    private boolean canInteract = true;
    private float elapsedTime = 0f;

    @Override
    protected boolean handleMessage(InputQueue.TouchEvent e) {
        // Input waits for the reward reveal, but after 10 s it is taken anyway.
        if (!canInteract && elapsedTime < 10f) {
            // Returning false leaves the event unhandled while the reveal is pending.
            return false;
        }
        if (e.type == 8 && e.source == 4) {
            SoundManager.instance.playSound(R.raw.menu_btn);
            close();
            return true;
        }
        if (e.type == 20 && e.x == -1) {
            switch (e.source) {
                case KEY_BTN_CLOSE:
                    close();
                    break;
                case KEY_BTN_PLAY:
                    if (roundDone) {
                        close();
                        break;
                    }
                    SceneManager.getInstance().hide(33);
                    // With no tickets left, the count is refreshed before the check below, so a
                    // ticket that has become available can still start the round.
                    if (AppState.audio.getItemCount(12) == 0) {
                        TimerManager.refreshTickets(AppState.audio, AppState.network);
                    }
                    // A round starts with a ticket; without one the ticket set opens, and -100
                    // brings it back here after a purchase.
                    if (AppState.audio.getStage(GROUP) <= 0 && AppState.audio.getItemCount(12) <= 0) {
                        // The 0.5 s delay lets the hide start first. Set 27 is only opened once
                        // item group 12 is loaded; otherwise a toast is shown.
                        AppState.stage.schedule(this, new Runnable() {
                            public void run() {
                                if (AppState.analytics.findGroup(12) != null) {
                                    SceneManager.getInstance().showExclusiveAt(27, -100);
                                } else {
                                    BillingManager.showToast("Warning: Items is not loaded yet.");
                                }
                            }
                        }, 0.5f);
                        break;
                    }
                    // When no level was picked, the play button only hides the hub.
                    if (selectedLevel != -1) {
                        AppState.stage.schedule(this, new Runnable() {
                            public void run() {
                                SceneManager.getInstance().showAt(5, selectedLevel);
                            }
                        }, 0.5f);
                    }
                    break;
                case KEY_BTN_INFO:
                    SceneManager.getInstance().showAt(35, 0);
                    break;
            }
        }
        onEvent(e);
        return true;
    }

    /**
     * Hides the hub; coming from a played level, the map is entered after the hide.
     */
    private void close() {
        SceneManager.getInstance().hide(33);
        if (AppState.sceneManager.getCurrentLevel() == 3) {
            AppState.stage.schedule(this, new Runnable() {
                public void run() {
                    AppState.sceneManager.setLevel((byte) 2);
                }
            }, 0.5f);
        }
    }

    @Override
    protected void layoutItems() {
        // Drops anything this scene still has scheduled, such as the reveal or a delayed show, so
        // it cannot fire later.
        AppState.stage.cancel(this);
        slideInLayer(getNodeHandle(KEY_ROOT));
        if (NarratorLevel.getInstance3() != null) {
            NarratorLevel.getInstance3().animateDialogBox(true);
        }
    }

    @Override
    protected void updateTimer(float dt) {
        // Drives the 10 s timeout on blocked input.
        elapsedTime += dt;
        ModeManager.dispatchFloat(dt);
    }

    @Override
    protected void enterStage(int stage) {
        // Refreshes the ticket count first so the counter below shows the current value.
        TimerManager.refreshTickets(AppState.audio, AppState.network);
        NarratorLevel.getInstance3().animateDialogBox(true);
        canInteract = true;
        elapsedTime = 0f;

        // The counter shows one digit.
        int tickets = AppState.audio.getItemCount(12);
        // For example, 12 tickets shows "9" and -1 shows "0".
        if (tickets > 9) tickets = 9;
        if (tickets < 0) tickets = 0;
        getRasterText(KEY_TEXT_TICKETS).setText("" + tickets);
        // The ticket counter and icon start hidden and are shown only for the first stage of a
        // round.
        getRasterText(KEY_TEXT_TICKETS).visible = false;
        SpritePool.active[getNodeHandle(KEY_TICKET_ICON)] = false;

        final int rounds = AppState.audio.getTier(GROUP);
        final int position = AppState.audio.getStage(GROUP);
        int stages = AdventureMissions.getGroupSize(GROUP);
        for (int i = 0; i < rewardIds.length; i++) {
            boolean reached = NarratorLevel.isTierReached(i, rounds);
            SpritePool.active[getNodeHandle(rewardIds[i])] = reached;
            SpritePool.active[getNodeHandle(rewardLockedIds[i])] = !reached;
        }
        // Stage frames: 1 played, 2 next, 0 still locked.
        for (int i = 0; i < stageIds.length; i++) {
            // For example, with 3 stages and position 1, slot 0 has frame 1 and its done marker,
            // slot 1 has frame 2, slot 2 has frame 0, and slots 3 and 4 are hidden.
            SpritePool.active[getNodeHandle(stageIds[i])] = i < stages;
            SpritePool.active[getNodeHandle(stageDoneIds[i])] = i < stages && i < position;
            SpritePool.setFrame(getNodeHandle(stageIds[i]), i == position ? 2 : i > position ? 0 : 1);
        }

        roundDone = stage == 100;
        if (roundDone) {
            // The round just finished: its reward is revealed, then the boost countdown follows.
            selectedLevel = -1;
            getRasterText(KEY_TEXT_STATUS).setText(Strings.get(193));
            for (int i = 0; i < stageIds.length; i++) {
                // After a finished round every stage is drawn as played, overriding the frames set
                // above.
                SpritePool.setFrame(getNodeHandle(stageIds[i]), 1);
            }
            // Input is unblocked by the reveal runnable, or by the 10 s timeout if that runnable
            // is cancelled.
            canInteract = false;
            AppState.stage.schedule(this, new Runnable() {
                public void run() {
                    // When set 24 produces no items for this round count, nothing is revealed and
                    // only input is unblocked.
                    if (((ItemShopScreen) SceneManager.getInstance().getSet(24)).generateItems(GROUP, rounds, 0, false) != null) {
                        // Set 34 follows 0.6 s after set 24's pending action fires.
                        SceneManager.getInstance().getSet(24).setPendingAction(new Runnable() {
                            public void run() {
                                SceneManager.getInstance().showSet(34);
                            }
                        }, 0.6f);
                        SceneManager.getInstance().showAt(24, 1);
                    }
                    canInteract = true;
                }
            }, 1.0f);
        } else {
            // Chooses the level for the current position and round count.
            selectedLevel = NarratorLevel.getInstance3().pickUniqueValue(position, rounds);
            if (position == 0) {
                // Only the first stage of a round costs a ticket, so the ticket is shown then.
                SpritePool.active[getNodeHandle(KEY_TICKET_ICON)] = true;
                getRasterText(KEY_TEXT_TICKETS).visible = true;
                getRasterText(KEY_TEXT_STATUS).setText(Strings.get(414));
            } else {
                getRasterText(KEY_TEXT_STATUS).setText(Strings.get(415));
            }
        }

        slideInHeader(getNodeHandle(KEY_ROOT));
        // These three buttons animate in, in both modes.
        animateIn(0, new int[]{KEY_BTN_INFO, KEY_BTN_PLAY, KEY_BTN_CLOSE}, 0.25f);
    }

    @Override
    public void onLoadFinished() {
        NodeTable.setPos2D(getNodeHandle(KEY_ROOT), -GameScreen.designWidth / 2, 600f);
        // The three buttons are info, play and close, with each key listed twice.
        setButtons(new int[]{KEY_BTN_INFO, KEY_BTN_INFO, KEY_BTN_PLAY, KEY_BTN_PLAY, KEY_BTN_CLOSE, KEY_BTN_CLOSE});
    }

    @Override
    protected void onLeave() {
    }

    @Override
    public void postRender() {
        ModeManager.dispatchInt(0);
    }
}
