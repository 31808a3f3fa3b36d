/*
 * Shows a countdown panel with the option to buy the first item of group 12 instead of waiting.
 * enterStage stores the caller's stage in returnItem, fills in the item, registers as a
 * server-response listener and starts the countdown from TimerManager.refreshTickets. updateTimer
 * then counts down once per second and hides the panel at zero. Closing and buying go through
 * handleMessage. After a successful dialog result, onDialogClosed replays the buy press with y set
 * to 3. layoutItems stops the timer, cancels the tasks this scene scheduled and removes the
 * listener.
 */
package game.scene;

import adventure.AppState;
import app.core.SoundManager;
import app.billing.ProductCatalog;
import app.billing.ServerResponseDispatcher;
import app.billing.BillingManager;
import app.billing.TimerManager;
import app.core.NodeTable;
import app.core.SpritePool;
import app.strings.Strings;
import app.sync.InputQueue;
import game.jewellustjrn.GameScreen;

import java.util.Locale;

public class CooldownScene extends BaseScreen
        implements ServerResponseDispatcher.ResponseListener {

    /**
     * Item id passed to buyItem; it keeps its previous value when enterStage finds no group 12.
     */
    private int itemId = 0;
    /**
     * Set when the buy button is pressed and cleared on each entry; onDialogClosed replays the
     * purchase only while it is true.
     */
    private boolean purchasing = false;
    private boolean timerRunning = false;
    /**
     * Remaining seconds; the countdown only advances while this is above zero and timerRunning is
     * set.
     */
    private int secondsLeft = -1;
    /**
     * Time left until the next one-second tick, reset to 1 on each tick.
     */
    private float tickAccumulator = -1f;
    /**
     * The stage passed to enterStage, used to pick where to go after closing or buying.
     */
    private int returnItem = -1;

    public CooldownScene() {
    }

    @Override
    protected boolean handleMessage(InputQueue.TouchEvent msg) {
        // A type-8 message from source 4 becomes a synthetic press of button 7, so it takes the
        // same close path.
        if (msg.type == 8
                && msg.source == 4) {
            SoundManager.instance.play(alrorio.jewellust_adv.R.raw.menu_btn);
            InputQueue.TouchEvent resp = new InputQueue.TouchEvent();
            resp.type = 20;
            resp.source = 7;
            resp.x = -1;
            handleMessage(resp);
            return true;
        }
        if (msg.type == 20 && msg.x == -1) {
            switch (msg.source) {
                case 7:
                    SceneManager.getInstance().collapseStack();
                    // -100 marks an entry that did not come from a level
                    if (returnItem == -100) {
                        // The level switch waits half a second and is scheduled with this scene as
                        // owner, the same owner that layoutItems cancels.
                        AppState.stage.schedule(this, new Runnable() {
                            @Override
                            public void run() {
                                AppState.sceneManager.setLevel((byte) 2);
                            }
                        }, 0.5f);
                    }
                    break;
                case 6: {
                    // Marks a purchase as started, so a later successful dialog result in
                    // onDialogClosed can re-enter this branch.
                    purchasing = true;
                    int result = AppState.analytics.buyItem(12,
                            itemId, true, false);
                    // A -4 result opens scene set 3 when products are loaded, or a warning dialog
                    // when they are not; the panel stays open in both cases.
                    if (result == -4) {
                        if (AppState.analytics.hasProducts()) {
                            SceneManager.getInstance().showSet(3);
                        } else {
                            BillingManager.showToast("Warning: Products is not loaded yet.");
                            ConfirmScreen ctrl = (ConfirmScreen) SceneManager.getInstance().getSet(8);
                            ctrl.showDialog(Strings.get(164) + "\n" + Strings.get(165) + "\n" + Strings.get(166), Strings.get(1), null, false, null, null);
                            SceneManager.getInstance().showSet(8);
                        }
                    } else {
                        // Only non-negative results push input event 18 with value 256, but every
                        // non -4 result still hides the panel and schedules the return.
                        if (result >= 0) {
                            InputQueue.instance.pushSimple(18, 256);
                        }
                        SceneManager.getInstance().hide(27);
                        AppState.stage.schedule(this, new Runnable() {
                            @Override
                            public void run() {
                                // Half a second later the caller's screen is shown again: scene 33
                                // at -10 for the -100 entry, otherwise scene 5 at the stored
                                // returnItem.
                                if (returnItem == -100) {
                                    SceneManager.getInstance().showAt(33, -10);
                                } else {
                                    SceneManager.getInstance().showAt(5, returnItem);
                                }
                            }
                        }, 0.5f);
                        // y is 3 only on the replay from onDialogClosed, which shows the purchase
                        // result set for group 12 instead of playing the purchase sound.
                        if (msg.y == 3) {
                            PurchaseResultScene.setUnlock(12, 1);
                            SceneManager.getInstance().showSet(18);
                        } else {
                            SoundManager.instance.play(alrorio.jewellust_adv.R.raw.item_purchased);
                        }
                    }
                }
                break;
            }
        }
        handleDefault(msg);
        return true;
    }

    @Override
    protected void layoutItems() {
        // Stops the countdown and cancels every task owned by this scene, including delayed
        // returns, before detaching from server responses.
        timerRunning = false;
        AppState.stage.cancel(this);
        slideInLayer(getSpriteId(0));
        ServerResponseDispatcher.getInstance().removeListener(this);
    }

    @Override
    protected void updateTimer(float dt) {
        if (timerRunning && secondsLeft > 0) {
            tickAccumulator -= dt;
            if (tickAccumulator <= 0.0f) {
                tickAccumulator = 1.0f;
                // Example: with secondsLeft at 3725 a tick leaves 3724, so hours is 1, minutes is
                // (3724-3600)/60 = 2 and seconds is 3724-3600-120 = 4.
                secondsLeft = secondsLeft - 1;
                int hours = secondsLeft / 3600;
                int minutes = (secondsLeft - hours * 3600)
                        / 60;
                int seconds = secondsLeft
                        - hours * 3600
                        - minutes * 60;
                getRasterText(8).setText(String.format(Locale.ENGLISH, Strings.get(422), hours, minutes, seconds));
                if (secondsLeft <= 0) {
                    SceneManager.getInstance().hide(27);
                }
            }
        }
    }

    @Override
    public void onDialogClosed(int result) {
        // Results that arrive while the panel is inactive, or that are not success codes, are
        // ignored.
        if (!isActive()) {
            return;
        }
        if (!BillingManager.isSuccessCode(result)) {
            return;
        }
        // The replay waits 0.3 seconds and then sends a synthetic buy press with y 3, but only if
        // a purchase was started from this panel.
        AppState.stage.schedule(this, new Runnable() {
            @Override
            public void run() {
                if (purchasing) {
                    InputQueue.TouchEvent resp = new InputQueue.TouchEvent();
                    resp.type = 20;
                    resp.source = 6;
                    resp.x = -1;
                    resp.y = 3;
                    handleMessage(resp);
                }
            }
        }, 0.3f);
    }

    @Override
    protected void enterStage(int stage) {
        // The first item of group 12 supplies both the quantity shown and the item id bought.
        ProductCatalog.PurchaseGroup entry = AppState.analytics.findGroup(12);
        if (entry != null) {
            getRasterText(11).setText("" + entry.items.get(0).quantity);
            itemId = entry.items.get(0).itemId;
        }
        returnItem = stage;
        purchasing = false;
        // The listener is added on every entry and removed again in layoutItems.
        ServerResponseDispatcher.getInstance().addListener(this);
        getRasterText(14).setText("" + itemId);
        SpritePool.setFrame(getSpriteId(13), 1);
        slideInHeader(getSpriteId(0));
        getRasterText(5).setText(Strings.get(416));
        // Timer state is reset before the remaining time is read, so a zero result leaves the
        // countdown stopped and shows string 2.
        secondsLeft = 0;
        timerRunning = false;
        int diff = TimerManager.refreshTickets(AppState.audio, AppState.network);
        if (diff == 0) {
            getRasterText(8).setText(Strings.get(2));
        } else {
            // Uses the same hours, minutes and seconds split as updateTimer; for example, 90
            // seconds shows 0, 1 and 30, and the first tick comes one second later.
            int hours = diff / 3600;
            int minutes = (diff - hours * 3600) / 60;
            int seconds = diff - hours * 3600 - minutes * 60;
            getRasterText(8).setText(String.format(Locale.ENGLISH, Strings.get(422), hours, minutes, seconds));
            secondsLeft = diff;
            tickAccumulator = 1f;
            timerRunning = true;
        }
    }

    @Override
    public void onLoadFinished() {
        // Parks the panel half a design width to the left and 600 units down before it slides in.
        NodeTable.setPos2D(getSpriteId(0), -GameScreen.designWidth / 2, 600f);
        setButtons(new int[]{
                6, 6, 7, 9});
    }

    @Override
    public void onExit() {
        super.onExit();
    }

    @Override
    protected void onLeave() {
    }

    @Override
    public void onSyncComplete(int val) {
    }

    @Override
    public void onPricelistUpdated() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRanksReceived() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStaticDataUpdated() {
    }

    @Override
    public void onPurchaseFinished(int val) {
    }

    @Override
    public void onItemUsed(int val) {
    }

    @Override
    public void onStateChanged(int val) {
    }

    @Override
    public void onRankChanged(int val) {
    }

    @Override
    public void onUpdateSuccess(int val) {
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
