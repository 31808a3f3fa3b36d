/*
 * Builds a scrollable list of products from AppState.analytics and turns a tap on a row into a
 * purchase or a rewarded life. enterStage registers the screen as a server-response listener and
 * builds the list; layoutItems removes the listener again. populateItems adds rows only for SKUs
 * with either of two prefixes, and when a country and purchase-group check passes it can copy a
 * subscription's SKU, price and description into an item. handleMessage feeds pointer events to
 * the list, and handleTouch tracks press, drag and release so that only a release on the row that
 * was pressed hides scene 3 and, half a second later, runs the purchase.
 */
package game.scene;

import adventure.AppState;
import app.core.SoundManager;
import app.billing.ProductCatalog.PurchaseGroup;
import app.billing.ProductCatalog.SkuInfo;
import app.billing.ServerResponseDispatcher;
import app.billing.ServerResponseDispatcher.ResponseListener;
import app.billing.VideoLifeManager;
import app.core.ListBox;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.Session;
import app.core.SpritePool;
import app.core.TextFormatter;
import app.sync.InputQueue.TouchEvent;
import java.util.List;
import alrorio.jewellust_adv.R;
import game.jewellustjrn.GameScreen;
import app.strings.StringTable5;
import app.strings.Strings;

public class ItemListScreen extends BaseScreen implements ResponseListener
{
    private ListBox itemList;
    /**
     * Row id last pressed on its button area; -1 means no row is armed for a release.
     */
    private int selectedIndex;
    /**
     * Y of the last press, compared against later moves to detect a drag.
     */
    private float dragStartY;

    public ItemListScreen() {
        this.itemList = null;
        this.selectedIndex = -1;
        this.dragStartY = 0.0f;
    }

    /**
     * Each row keeps the product's index in the full list, not its row number, because items
     * without a matching prefix get no row.
     */
    private void populateItems(final List<SkuInfo> list) {
        if (list == null) {
            return;
        }
        final PurchaseGroup group = AppState.analytics.findGroup(89);
        String countryCode = AppState.audio.getCountryCode();
        // The audio component's country code wins; the activity-based lookup is used only when it
        // is null.
        if (countryCode == null) {
            countryCode = TextFormatter.detectCountry(AppState.activity);
        }
        int maxLevel = -1;
        int minLevel = -1;
        int swapEnabled = 0;
        // The swap needs group 89 with at least two items, a case-insensitive match of the country
        // against string 550, and item 1 of that group having itemId 1.
        if (group != null && countryCode != null && countryCode.equalsIgnoreCase(StringTable5.get(550)) && group.items.size() > 1) {
            swapEnabled = ((group.items.get(1).itemId == 1) ? 1 : 0);
            minLevel = group.items.get(1).quantity;
            maxLevel = group.items.get(1).cost;
            // Item 1's quantity and cost become the level range, e.g. quantity 1 and cost 9 give
            // levels 2 to 5; maxLevel is never below minLevel.
            minLevel = MathUtil.clampInt(minLevel, 2, 5);
            maxLevel = MathUtil.clampInt(maxLevel, minLevel, 5);
        }
        for (int i = 0; i < list.size(); ++i) {
            final SkuInfo item = list.get(i);
            if (item.sku.startsWith(StringTable5.get(418), 0) || item.sku.startsWith(StringTable5.get(419), 0)) {
                // For each level in range, an item starting with prefix 418 plus that level takes
                // the fields of the subscription whose SKU is exactly prefix 419 plus that level.
                if (!AppState.audio.isFlag31Set() && swapEnabled != 0) {
                    final List subscriptions = AppState.analytics.getSubscriptions();
                    for (int level = minLevel; level < maxLevel + 1; ++level) {
                        if (item.sku.startsWith(StringTable5.get(418) + level, 0)) {
                            int k = 0;
                            while (k < subscriptions.size()) {
                                if (((SkuInfo) subscriptions.get(k)).sku.equals(StringTable5.get(419) + level)) {
                                    item.sku = ((SkuInfo) subscriptions.get(k)).sku;
                                    item.price = ((SkuInfo) subscriptions.get(k)).price;
                                    item.description = ((SkuInfo) subscriptions.get(k)).description;
                                    break;
                                }
                                else {
                                    ++k;
                                }
                            }
                        }
                    }
                }
                // parseDiscount is scaled by 100 and truncated, so 0.255 becomes 25.
                final int discount = (int)(item.parseDiscount() * 100.0f);
                final int showDiscountBadge = (discount > 0 && !AppState.audio.isFlag31Set()) ? 1 : 0;
                final int row = this.itemList.addRow();
                this.itemList.setItemLabel(row, 0, item.price);
                this.itemList.setItemLabel(row, 1, item.slot + "");
                // The level and discount are compounded, not added: level 20 with discount 25
                // gives 1 - 0.8 * 0.75, about 40%, with the int cast truncating.
                int totalPercent = item.level;
                if (discount > 0) {
                    totalPercent = (int)((1.0f - (1.0f - totalPercent * 0.01f) * (1.0f - discount * 0.01f)) * 100.0f);
                }
                this.itemList.setItemField(row, 1, 2, i);
                // A discount on an item whose level is 0 shows no percent text.
                if (item.level > 0) {
                    this.itemList.setItemLabel(row, 2, "-" + totalPercent + "%");
                }
                else {
                    this.itemList.setItemLabel(row, 2, "");
                }
                // With the badge on, the percent text is cleared even when the level is above 0.
                if (showDiscountBadge != 0) {
                    this.itemList.setItemField(row, 4, 1, 1);
                    this.itemList.setItemField(row, 3, 1, 0);
                    this.itemList.setItemLabel(row, 2, "");
                }
                else {
                    this.itemList.setItemField(row, 4, 1, 0);
                    this.itemList.setItemField(row, 3, 1, (discount > 0) ? 1 : 0);
                }
                this.itemList.setItemField(row, 3, 4, 0);
                this.itemList.setItemField(row, 4, 4, 0);
                this.itemList.setItemExtras(row, i);
                this.itemList.setLabelField(row, 0, 4, 0);
                if (discount > 0) {
                    this.itemList.setLabelField(row, 2, 0, -14614784);
                }
                else {
                    this.itemList.setLabelField(row, 2, 0, this.getRasterText(18).getWrapWidth());
                }
                this.itemList.setLabelField(row, 0, 0, this.getRasterText(9).getWrapWidth());
                this.itemList.setLabelField(row, 1, 0, this.getRasterText(17).getWrapWidth());
            }
        }
        // Called once after all rows are added so the list lays them out together.
        this.itemList.initLayout();
    }

    /**
     * Disposes any earlier list first; with no products it returns before creating a new one.
     */
    private void buildList() {
        if (this.itemList != null) {
            this.itemList.dispose();
        }
        final List<SkuInfo> products = AppState.analytics.getProducts();
        if (products == null || products.size() == 0) {
            return;
        }
        this.itemList = new ListBox();
        this.itemList.addItemSlot(this.getSpriteId(5));
        this.itemList.addFixedItem(this.getSpriteId(7));
        this.itemList.addFixedItem(this.getSpriteId(6));
        this.itemList.addFixedItem(this.getSpriteId(16));
        this.itemList.addFixedItem(this.getSpriteId(19));
        // The template sprites and texts are switched off in the scene once registered with the
        // list.
        SpritePool.active[this.getSpriteId(5)] = false;
        SpritePool.active[this.getSpriteId(7)] = false;
        SpritePool.active[this.getSpriteId(6)] = false;
        SpritePool.active[this.getSpriteId(16)] = false;
        SpritePool.active[this.getSpriteId(19)] = false;
        final Session rasterText = this.getRasterText(9);
        this.itemList.addWidgetItem(rasterText, 176, 0, 256, 64);
        rasterText.visible = false;
        final Session rasterText2 = this.getRasterText(17);
        this.itemList.addWidgetItem(rasterText2, 236, 0, 256, 64);
        rasterText2.visible = false;
        final Session rasterText3 = this.getRasterText(18);
        this.itemList.addWidgetItem(rasterText3, 256, 0, 256, 32);
        rasterText3.visible = false;
        this.itemList.prepare();
        this.itemList.getLabel(1).setGradient(new int[] { -334148, -1459952, -3653, -1722580 }, new float[] { 0.14f, 0.44f, 0.53f, 1.0f });
        // The view hangs under the panel sprite at template 5's position, and its height is the
        // pivot gap between sprites 13 and 10.
        this.itemList.getView().setParent(this.getSpriteId(0));
        final int spriteId = this.getSpriteId(5);
        this.itemList.getView().setPosition(NodeTable.posX[spriteId], NodeTable.posY[spriteId], 0.0f);
        this.itemList.setViewHeight((int)(NodeTable.getPivotY(this.getSpriteId(13)) - NodeTable.getPivotY(this.getSpriteId(10))));
        this.populateItems(products);
    }

    private void handleTouch(final int action, final float touchY) {
        // True when the event hit node type 0, index 2 of a row; only such hits select or buy.
        final boolean onButton = this.itemList.eventNodeType == 0 && this.itemList.eventNodeIndex == 2;
        boolean dragged = false;
        classify: {
            // Action 1 records the press point; action 3 more than 20 units from it counts as a
            // drag and forces event 3, which cancels the selection.
            if (action != 1) {
                if (action != 3) {
                    break classify;
                }
                boolean exceeded = false;
                if (Math.abs(this.dragStartY - touchY) > 20.0f) {
                    exceeded = true;
                }
                dragged = exceeded;
                if (exceeded) {
                    this.itemList.eventId = 3;
                    break classify;
                }
            }
            else {
                this.dragStartY = touchY;
                dragged = false;
            }
        }
        switch (this.itemList.eventId) {
            // A press clears any selection and, on the button area, tints that row and arms it.
            case 1: {
                this.selectedIndex = -1;
                if (onButton) {
                    this.itemList.setItemField(this.itemList.eventNodeId, 2, 0, -2130706433);
                    this.selectedIndex = this.itemList.eventNodeId;
                    break;
                }
                break;
            }
            // A release buys only if it lands on the armed row; otherwise the selection is just
            // cleared.
            case 2: {
                if (onButton) {
                    if (this.selectedIndex != this.itemList.eventNodeId) {
                        this.selectedIndex = -1;
                        break;
                    }
                    final int productIndex = this.itemList.getItemExtras(this.itemList.eventNodeId);
                    this.itemList.setItemField(this.itemList.eventNodeId, 2, 0, -1);
                    // The scene is hidden first and the purchase runs 0.5 s later through the
                    // stage scheduler; productIndex is the value saved by setItemExtras.
                    if (productIndex != -1) {
                        SceneManager.getInstance().hide(3);
                        AppState.stage.schedule(SceneManager.getInstance(), new Runnable() {
                            @Override
                            public void run() {
                                AppState.analytics.consumeProduct(productIndex);
                            }
                        }, 0.5f);
                    }
                    else if (VideoLifeManager.getInstance().findLoadedHandler(6) != -1) {
                        SceneManager.getInstance().hide(3);
                        AppState.stage.schedule(SceneManager.getInstance(), new Runnable() {
                            @Override
                            public void run() {
                                VideoLifeManager.getInstance().activateLife(6);
                            }
                        }, 0.5f);
                    }
                    this.selectedIndex = -1;
                    break;
                }
                break;
            }
            // Cancels the tint when the pointer left the armed row or moved past the drag limit.
            case 3: {
                if (this.selectedIndex != this.itemList.eventNodeId || dragged) {
                    this.selectedIndex = -1;
                    this.itemList.setItemField(this.itemList.eventNodeId, 2, 0, -1);
                    break;
                }
                break;
            }
        }
        // Always runs last, whatever event was handled.
        this.itemList.onRelease();
    }

    @Override
    protected boolean handleMessage(final TouchEvent touchEvent) {
        // The list sees every event first, including the synthetic close event built below.
        this.itemList.onPointer(touchEvent.type, touchEvent.x, touchEvent.y);
        if (this.itemList.pressed) {
            this.handleTouch(touchEvent.type, touchEvent.y);
            // Cleared after handling so one press is processed once.
            this.itemList.pressed = false;
        }
        switch (touchEvent.type) {
            case 8: {
                if (touchEvent.source == 4) {
                    SoundManager.instance.playSound(R.raw.menu_btn);
                    // The close is routed through a synthetic type-20 event from source 4 with x
                    // of -1, which re-enters this method and hides scene 3.
                    final TouchEvent closeEvent = new TouchEvent();
                    closeEvent.type = 20;
                    closeEvent.source = 4;
                    closeEvent.x = -1;
                    this.handleMessage(closeEvent);
                    return true;
                }
                break;
            }
            case 20: {
                if (touchEvent.x == -1 && touchEvent.source == 4) {
                    SceneManager.getInstance().hide(3);
                    break;
                }
                break;
            }
        }
        this.onEvent(touchEvent);
        return true;
    }

    @Override
    public void onDialogClosed(final int value) {
    }

    @Override
    public void onItemUsed(final int value) {
    }

    @Override
    protected void layoutItems() {
        this.slideInLayer(this.getSpriteId(0));
        // Pairs with the addListener call in enterStage.
        ServerResponseDispatcher.getInstance().removeListener(this);
    }

    @Override
    protected void updateTimer(final float delta) {
        if (this.itemList != null) {
            this.itemList.updateAnimation(delta);
            for (int i = 0; i < this.itemList.getItemCount(); ++i) {
                // Each row's phase is offset by 1 radian, so the pulse moves down the list; a sine
                // of 1 gives 1.8, clamped to 255, and -0.5 gives 0.
                final int alpha = (int)(MathUtil.clamp(MathUtil.sin(this.elapsed * 1.8f - i) * 1.2f + 0.6f, 0.0f, 1.0f) * 255.0f);
                // Adding 16777215 sets all of the low 24 bits, so only the top alpha byte varies
                // between frames.
                this.itemList.setItemField(i, 4, 0, (alpha << 24) + 16777215);
            }
        }
    }

    /**
     * These ResponseListener callbacks need no action on this screen.
     */
    @Override
    public void onPurchaseFinished(final int value) {
    }

    @Override
    public void onRankChanged(final int value) {
    }

    @Override
    public void onStateChanged(final int value) {
    }

    @Override
    public void onSyncComplete(final int value) {
    }

    @Override
    public void onUpdateSuccess(final int value) {
    }

    @Override
    protected void enterStage(final int param) {
        // Registered on entry and removed in layoutItems.
        ServerResponseDispatcher.getInstance().addListener(this);
        VideoLifeManager.getInstance().isAdsDisabled();
        this.buildList();
        this.slideInHeader(this.getSpriteId(0));
    }

    @Override
    public void onLoadFinished() {
        NodeTable.setPos2D(this.getSpriteId(0), -(GameScreen.designWidth / 2), 600.0f);
        this.getRasterText(8).setData(new int[] { -15663104, -9487360, -15663104 }, new float[] { 0.0f, 0.53f, 1.0f });
        this.getRasterText(8).setText(Strings.get(162));
        // Id 4 is the source the type-8 close branch checks.
        this.setButtons(new int[] { 4, 4 });
    }

    @Override
    public void destroy() {
        // The list is disposed before the base class tears down the scene.
        this.itemList.dispose();
        super.destroy();
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    protected void onLeave() {
        // Called on every frame's first pass (BaseScreen.applyToAll): the rows are drawn.
        this.itemList.render();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRanksReceived() {
    }

    @Override
    public void onPricelistUpdated() {
    }

    @Override
    public void onStaticDataUpdated() {
    }
}
