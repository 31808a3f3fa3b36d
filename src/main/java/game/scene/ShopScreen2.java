/*
 * Sells the options of one product group, chosen by the low 16 bits of the enterStage argument. Up
 * to three rows show quantity, price and a discount measured against the first row. A row button
 * resolves to an item of the group and calls AppState.analytics.buyItem. Success opens the
 * purchase result set, while code -4 leads to set 3 or to a warning dialog. The pending purchase
 * is kept in fields, so when a dialog later closes with a success code, onDialogClosed replays the
 * same button event. The screen registers as a ServerResponseDispatcher listener in enterStage and
 * removes itself in layoutItems.
 */
package game.scene;

import java.util.Locale;
import adventure.AppState;
import app.core.SoundManager;
import app.billing.BillingManager;
import app.billing.ProductCatalog;
import app.billing.ProfileStore;
import app.billing.ServerResponseDispatcher;
import app.core.NodeTable;
import app.core.SpritePool;
import app.strings.Strings;
import app.sync.InputQueue;
import game.jewellustjrn.GameScreen;

/**
 * Shop screen.
 * <p>
 * Displays a list of purchase options for a single product group.
 * Each row shows price, discount and quantity.
 * </p>
 */
public class ShopScreen2 extends BaseScreen implements ServerResponseDispatcher.ResponseListener {
    /**
     * Node and text ids for each row, indexed by row 0 to 2; every row array needs three entries.
     */
    private static final int[] rowTitleIds = {11, 12, 13};
    private static final int[] rowIconIds = {3, 4, 5};
    private static final int[] rowUnitIds = {8, 9, 10};
    private static final int[] rowSelectIds = {20, 21, 22};
    private static final int[] rowPriceIds = {14, 15, 16};
    private static final int[] rowQuantityIds = {23, 24, 25};
    /**
     * Row 0 has no discount label, marked -1, because it is the reference the other rows are
     * compared against.
     */
    private static final int[] rowDiscountIds = {-1, 17, 18};

    // Holds information about which shop category is currently bound to the screen.
    private int toggleOrder = -1;
    /**
     * Item id of the last chosen option, later passed to PurchaseResultScene.setUnlock.
     */
    private int selectedOffer = -1;
    /**
     * Set by every buy attempt and cleared only in enterStage; while it is true, a successful
     * dialog close replays the buy.
     */
    private boolean purchasePending = false;
    /**
     * Source number (3, 4 or 5) of the last buy button, reused as the source of the replayed
     * event.
     */
    private int pendingAction3 = 0;

    @Override
    protected boolean handleMessage(InputQueue.TouchEvent msg) {
        if (msg.type == 8 && msg.source == 4) {
            SoundManager.instance.stopSound(alrorio.jewellust_adv.R.raw.menu_btn);
            InputQueue.TouchEvent tev = new InputQueue.TouchEvent();
            tev.type = 20;
            // Source 6 hides set 4, so this event closes the shop the same way the close button
            // does.
            tev.source = 6;
            tev.x = -1;
            handleMessage(tev);
            return true;
        }

        if (msg.type == 20 && msg.x == -1) {
            switch (msg.source) {
                case 3:
                case 4:
                case 5:
                    int tier = 0;

                    if (msg.source == 4) tier = 1;
                    if (msg.source == 5) tier = 2;
                    ProductCatalog.PurchaseGroup counts = AppState.analytics.findGroup(toggleOrder);
                    // The tier is clamped to the last item, so in a two-item group source 5 buys
                    // the second item.
                    if (tier > counts.items.size() - 1) tier = counts.items.size() - 1;
                    int product = counts.items.get(tier).itemId;
                    selectedOffer = product;
                    purchasePending = true;
                    pendingAction3 = msg.source;
                    int res = AppState.analytics.buyItem(toggleOrder, product, true, false);
                    // On -4, set 4 stays open and the pending fields stay set, so onDialogClosed
                    // can retry the purchase later.
                    if (res == -4) {
                        if (AppState.analytics.hasProducts()) {
                            SceneManager.getInstance().showSet(3);
                        } else {
                            BillingManager.showToast("Warning: Products is not loaded yet.");
                            ((ConfirmScreen)SceneManager.getInstance().getSet(8)).
                                    showDialog(
                                            Strings.get(164) + "\n" + Strings.get(165) + "\n" + Strings.get(166),
                                            Strings.get(1),
                                            null,
                                            false,
                                            null, null);
                            SceneManager.getInstance().showSet(8);
                        }
                    } else {
                        if (res >= 0) {
                            // Before the result set opens, a type 20 event carrying this button's
                            // source is posted with 0.1 as its last argument.
                            InputQueue.instance.pushSimple(18, 244);
                            InputQueue.instance.postEvent(20, msg.source, 4, 0, 0.1f);
                            if (ProfileStore.isUnitType(toggleOrder)) {
                                ItemListScene itemListScene = (ItemListScene) SceneManager.getInstance().getSet(5);
                                itemListScene.setSelectedSlot(toggleOrder);
                            }
                            PurchaseResultScene.setUnlock(toggleOrder, selectedOffer);
                            // purchase accepted: open the result screen
                            SceneManager.getInstance().showSet(18);
                        }
                        // Every result except -4 closes the shop, including negative codes other
                        // than -4.
                        SceneManager.getInstance().hide(4);
                    }
                    break;
                case 6:
                    SceneManager.getInstance().hide(4);
                    break;
                case 7:
                    // Same fallback as the -4 branch, except that this dialog leaves out string
                    // 164.
                    if (AppState.analytics.hasProducts()) {
                        SceneManager.getInstance().showSet(3);
                    } else {
                        BillingManager.showToast("Warning: Products is not loaded yet.");
                        ((ConfirmScreen)SceneManager.getInstance().getSet(8)).
                                showDialog(
                                Strings.get(165) + "\n" +
                                        Strings.get(166),
                                Strings.get(1),
                                null,
                                false,
                                null, null);
                        SceneManager.getInstance().showSet(8);
                    }
                    break;
            }
        }

        handleDefault(msg);
        return true;
    }

    @Override
    protected void layoutItems() {
        slideInLayer(node(0));
        // Removes the listener that enterStage added.
        ServerResponseDispatcher.getInstance().removeListener(this);
    }

    @Override
    public void onDialogClosed(int code) {
        // Nothing happens unless the screen is active and the code is a success code.
        if (!isActive()) return;
        if (!BillingManager.isSuccessCode(code)) return;
        // Deferred by 0.3 through AppState.stage. The replayed event has y set to 3 and passes
        // through handleMessage like a tap.
        AppState.stage.schedule(this, new Runnable() {
            @Override
            public void run() {
                counter(26).setText("" + AppState.audio.getCoins());
                NodeTable.tweenScale(node(7), 0.9f, 0.9f, 1.0f, 0.6f, 7);
                // repeat the pending purchase
                if (purchasePending) {
                    InputQueue.TouchEvent ev = new InputQueue.TouchEvent();
                    ev.type = 20;
                    ev.source = pendingAction3;
                    ev.x = -1;
                    ev.y = 3;
                    handleMessage(ev);
                }
            }
        }, 0.3f);

    }

    @Override
    protected void enterStage(int id) {
        ServerResponseDispatcher.getInstance().addListener(this);
        purchasePending = false;

        // high bits select the header variant, low bits the product group
        int shopInstance = 0xf0000 & id;
        toggleOrder = id & 0xffff;

        slideInHeader(node(0));

        animateIn(0, new int[]{4, 5, 3, 7}, 0.25f);
        counter(26).setAlignment(1);
        counter(26).setText("" + AppState.audio.getCoins());

        // Unit-type groups show the unit sprites with frame mapGroup minus one; other groups show
        // the select sprites with frame itemGroup minus one.
        boolean force = ProfileStore.isUnitType(toggleOrder);

        for (int rowIdx = 0; rowIdx < 3; rowIdx++) {
            SpritePool.active[node(rowUnitIds[rowIdx])] = force;
            SpritePool.active[node(rowSelectIds[rowIdx])] = !force;

            if (force) {
                SpritePool.setFrame(node(rowUnitIds[rowIdx]), ProfileStore.mapGroup(toggleOrder) - 1);
            } else {
                SpritePool.setFrame(node(rowSelectIds[rowIdx]), ProfileStore.itemGroup(toggleOrder) - 1);
            }
        }

        ProductCatalog.PurchaseGroup counts = AppState.analytics.findGroup(toggleOrder);
        int optionsCount = counts.items.size();

        for (int rowIdx = 0; rowIdx < 3; rowIdx++) {
            // rows beyond the available options are hidden
            if (rowIdx > optionsCount - 1) {
                // These writes index SpritePool through node(), like the loop above.
                SpritePool.active[node(rowIconIds[rowIdx])] = false;
                SpritePool.active[node(rowTitleIds[rowIdx])] = false;
                SpritePool.active[node(rowSelectIds[rowIdx])] = false;
                SpritePool.active[node(rowUnitIds[rowIdx])] = false;

                text(rowPriceIds[rowIdx]).visible = false;
                counter(rowQuantityIds[rowIdx]).enabled = false;
                if (rowDiscountIds[rowIdx] != -1) {
                    text(rowDiscountIds[rowIdx]).visible = false;
                }
            } else {
                SpritePool.active[node(rowIconIds[rowIdx])] = true;
                SpritePool.active[node(rowTitleIds[rowIdx])] = true;
                text(rowPriceIds[rowIdx]).visible = true;
                counter(rowQuantityIds[rowIdx]).enabled = true;
            }
        }
        // The reference ratio is quantity over itemId of the first option; itemId is also the
        // value written into each price text.
        float perCoinPrice = (float) counts.items.get(0).quantity / counts.items.get(0).itemId;
        for (int i = 0; i < optionsCount; i++) {
            counter(rowQuantityIds[i]).setAlignment(1);
            counter(rowQuantityIds[i]).setText("" + counts.items.get(i).quantity);
            text(rowPriceIds[i]).setText("" + counts.items.get(i).itemId);

            int PERCENT100 = 100;
            if (rowDiscountIds[i] != -1) {
                // Percentage by which a row's ratio falls below the reference. With a reference of
                // 100/10 = 10 and a row of 160/20 = 8, (10 - 8) * 100 / 10 = 20, shown as "-20%";
                // zero or negative results hide the label.
                float discount = Math.round(((perCoinPrice - (float) counts.items.get(i).quantity / counts.items.get(i).itemId) * PERCENT100) / perCoinPrice);
                if (discount > 0) {
                    text(rowDiscountIds[i]).visible = true;
                    text(rowDiscountIds[i]).setText("-" + (int) discount + "%");
                } else {
                    text(rowDiscountIds[i]).visible = false;
                }
            }
        }

        String header = shopInstance != 65536
                ? Strings.get(171) + "\n" + counts.title
                : String.format(Locale.ENGLISH, Strings.get(335), counts.title);

        text(19).setText(header);
    }

    @Override
    public void onLoadFinished() {
        NodeTable.setPos2D(node(0), -GameScreen.designWidth / 2, 600.0f);

        int[] btnCtl = new int[]{3, 3, 4, 4, 5, 5, 6, 6, 7, 7};

        setButtons(btnCtl);
    }

    @Override
    public void showTitle() {
        super.showTitle();
    }

    @Override
    protected void onLeave() {
    }

    @Override
    protected void updateTimer(float time) {
    }

    /**
     * These callbacks, down to onRanksReceived, have empty bodies, so this screen takes no action
     * on them.
     */
    @Override
    public void onUpdateSuccess(int runStatus) {

    }

    @Override
    public void onPurchaseFinished(int code) {

    }

    @Override
    public void onPricelistUpdated() {

    }

    @Override
    public void onSyncComplete(int tick) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onItemUsed(int power) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onRankChanged(int rank) {

    }

    @Override
    public void onStateChanged(int actId) {

    }

    @Override
    public void onStaticDataUpdated() {

    }

    @Override
    public void onRanksReceived() {

    }

    @Override
    public void dispose() {
        super.dispose();
    }

    public int node(int i) { return getNodeHandle(i); }
}
