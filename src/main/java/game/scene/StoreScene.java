/*
 * Shows a store panel for product id 2, with its price, an info button and a close button.
 * enterStage registers the scene as a server-response listener, fills the styled price and caption
 * texts and animates the buttons in; layoutItems calls slideInLayer and removes the listener.
 * handleMessage routes button 5 to close, button 28 to an info dialog on scene set 8, and button
 * 12 to consuming product 2, or to a warning dialog when products are not loaded. updateTimer
 * animates the slot scales and two sprites from elapsed time.
 */
package game.scene;

import adventure.AppState;
import app.core.SoundManager;
import app.billing.BillingManager;
import app.billing.ServerResponseDispatcher;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.SpritePool;
import app.core.TextFormatter;
import app.strings.Strings;
import app.sync.InputQueue;
import game.jewellustjrn.GameScreen;

public class StoreScene extends BaseScreen implements ServerResponseDispatcher.ResponseListener {

    /**
     * Sprite ids that scaleWave scales together on each frame.
     */
    public static final int[] itemSlots = new int[]{
            14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27};
    /**
     * Set when button 12 is pressed and cleared on each entry.
     */
    private boolean productsRequested = false;

    public StoreScene() {
    }

    @Override
    protected boolean handleMessage(InputQueue.TouchEvent msg) {
        // A type-8 message from source 4 becomes a synthetic press of button 5, so it closes the
        // panel the same way.
        if (msg.type == 8
                && msg.source == 4) {
            SoundManager.instance.play(alrorio.jewellust_adv.R.raw.menu_btn);
            InputQueue.TouchEvent resp = new InputQueue.TouchEvent();
            resp.type = 20;
            resp.source = 5;
            resp.x = -1;
            handleMessage(resp);
            return true;
        }
        if (msg.type == 20 && msg.x == -1) {
            switch (msg.source) {
                case 5:
                    SceneManager.getInstance().hide(20);
                    break;
                case 28: {
                    ConfirmScreen ctrl = (ConfirmScreen) SceneManager.getInstance().getSet(8);
                    // The info text is wrapped by TextFormatter.wrapText with arguments 32 and 7,
                    // then shown in the confirm dialog of set 8, which opens through showAt(8, 0).
                    ctrl.showDialog(TextFormatter.wrapText(Strings.get(322), 32, 7), Strings.get(1), null, false, null, null);
                    SceneManager.getInstance().showAt(8, 0);
                }
                break;
                case 12: {
                    productsRequested = true;
                    // The product is consumed only when products are loaded; otherwise the panel
                    // shows a toast and a warning dialog with strings 165 and 166.
                    if (AppState.analytics.hasProducts()) {
                        AppState.analytics.consumeProductById(2);
                    } else {
                        BillingManager.showToast("Warning: Products is not loaded yet.");
                        ConfirmScreen ctrl = (ConfirmScreen) SceneManager.getInstance().getSet(8);
                        ctrl.showDialog(Strings.get(165) + "\n" + Strings.get(166), Strings.get(1), null, false, null, null);
                        SceneManager.getInstance().showSet(8);
                    }
                    // The panel hides whether the purchase started or the warning opened.
                    SceneManager.getInstance().hide(20);
                }
                break;
            }
        }
        handleDefault(msg);
        return true;
    }

    @Override
    protected void layoutItems() {
        slideInLayer(getSpriteId(0));
        // Removing the listener here pairs with the addListener call in enterStage.
        ServerResponseDispatcher.getInstance().removeListener(this);
    }

    @Override
    protected void updateTimer(float dt) {
        float t = elapsed;
        scaleWave(itemSlots, 13f, 1f);
        // If MathUtil.sin returns values from -1 to 1, sprite 29's alpha stays between 0.3 and
        // 0.9.
        float a = 0.6f + 0.3f * MathUtil.sin(t * 7f);
        int shardId = getSpriteId(29);
        SpritePool.alpha[shardId] = a;
        NodeTable.pivotZ[shardId] = t;
        int cloudId = getSpriteId(6);
        // Sprite 6's pivotZ runs the opposite way, starting at 60 and dropping by one per unit of
        // elapsed time.
        NodeTable.pivotZ[cloudId] = 60.0f - t;
    }

    @Override
    protected void enterStage(int stage) {
        ServerResponseDispatcher.getInstance().addListener(this);
        productsRequested = false;
        slideInHeader(getSpriteId(0));
        // Sprite 0 is deactivated right after slideInHeader is called on it.
        SpritePool.active[getSpriteId(0)] = false;
        // Four bounds paired with four packed color ints are applied to texts 11 and 10 before
        // their strings are set.
        float[] bounds = {0.14f, 0.44f, 0.53f, 1.0f};
        int[] palette = {-334148, -1459952, -3653, -1722580};
        getRasterText(11).setData(palette, bounds);
        getRasterText(10).setData(palette, bounds);
        getRasterText(11).setText(Strings.get(305));
        getRasterText(8).setText(Strings.get(312));
        getRasterText(9).setText(Strings.get(340));
        // The price comes from getPriceForId(2), the same id that button 12 consumes.
        getRasterText(10).setText(AppState.analytics.getPriceForId(2));
        animateIn(0, new int[]{5, 12, 7, 28}, 0.25f);
    }

    @Override
    public void onLoadFinished() {
        NodeTable.setPos2D(getSpriteId(0), -GameScreen.designWidth / 2, 600f);
        // Text 13 is set once when loading finishes, not on each entry.
        getRasterText(13).setText(Strings.get(170));
        setButtons(new int[]{
                12, 12, 5, 5,
                28, 28});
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
    public void onDialogClosed(int val) {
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
    public void onStateChanged(int val) {
    }

    @Override
    public void onPurchaseFinished(int val) {
    }

    @Override
    public void onItemUsed(int val) {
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
