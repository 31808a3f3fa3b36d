/*
 * Shows a discount offer. enterStage asks SpecialOfferManager for an offer, checks that products,
 * groups and storage are available, loads up to six reward slots, lays them out and animates them
 * in. Input is ignored until a 0.5-second delay sets ready. Button 57 closes the panel. Button 54
 * closes it and, half a second later, consumes the offer product with the chosen item count and
 * level. Each slot i uses a group at id i*8+4 and sprites or text at offsets 5 to 11 within that
 * block of eight. applyToAll also refreshes the particle layer used by the slot effects.
 */
package game.scene;

import adventure.AppState;
import adventure.ParticleSystem;
import app.core.SoundManager;
import app.billing.ProductCatalog;
import app.billing.ProfileStore;
import app.billing.SpecialOfferManager;
import app.core.NodeTable;
import app.core.SpritePool;
import app.strings.StringTable5;
import app.strings.Strings;
import app.sync.InputQueue;
import game.jewellustjrn.GameScreen;

public class DiscountScene extends BaseScreen {

    /**
     * Item count taken from the offer, passed as the first argument of consumeProductWithQty.
     */
    private int selectedItem = -1;
    /**
     * Variant chosen by pickVariantByIndex for the offer, passed as the second argument of
     * consumeProductWithQty.
     */
    private int selectedLevel = -1;
    /**
     * Blocks handleMessage until 0.5 seconds after entry, so presses during the opening animation
     * are dropped.
     */
    boolean ready = false;

    public DiscountScene() {
    }

    @Override
    protected boolean handleMessage(InputQueue.TouchEvent msg) {
        // While not ready, messages are returned unhandled and do not reach handleDefault.
        if (!ready) {
            return false;
        }
        // A type-8 message from source 4 becomes a synthetic press of button 57, so it closes the
        // panel the same way.
        if (msg.type == 8
                && msg.source == 4) {
            SoundManager.instance.play(alrorio.jewellust_adv.R.raw.menu_btn);
            InputQueue.TouchEvent resp = new InputQueue.TouchEvent();
            resp.type = 20;
            resp.source = 57;
            resp.x = -1;
            handleMessage(resp);
            return true;
        }
        if (msg.type == 20 && msg.x == -1) {
            switch (msg.source) {
                case 57:
                    SceneManager.getInstance().hide(30);
                    break;
                case 54: {
                    SceneManager.getInstance().hide(30);
                    // The values are captured now, so a later enterStage that changes the fields
                    // does not alter the delayed call.
                    final int item = selectedItem;
                    final int level = selectedLevel;
                    // The delayed consume is scheduled with the scene manager as owner instead of
                    // this scene.
                    AppState.stage.schedule(SceneManager.getInstance(), new Runnable() {
                        @Override
                        public void run() {
                            AppState.analytics.consumeProductWithQty(item, level);
                        }
                    }, 0.5f);
                }
                break;
            }
        }
        handleDefault(msg);
        return true;
    }

    @Override
    protected void enterStage(int stage) {
        ready = false;
        SpecialOfferManager offers = AppState.sessionData;
        // offer[0] is the item count and offer[1] the upgrade id; if any prerequisite is missing,
        // the scene stack is cleared and the panel is not filled.
        int[] offer = offers.tryAutoOffer(true);
        if (offer == null
                || !AppState.analytics.hasProducts()
                || !AppState.analytics.hasGroups()
                || !offers.hasStorage()) {
            SceneManager.getInstance().clearStack();
            return;
        }
        final int itemCount = offer[0];
        final int upgradeId = offer[1];
        int[] items = offers.loadSlotData(itemCount, upgradeId);
        ProductCatalog.PurchaseGroup specialGroup = AppState.analytics.findGroup(101);
        // If the slot data or group 101 is missing, or group 101 has fewer items than itemCount,
        // the panel hides instead.
        if (items == null
                || specialGroup == null
                || specialGroup.items.size() < itemCount) {
            SceneManager.getInstance().hide(30);
            return;
        }
        // The SKU is a string-table prefix followed by the item count, for example the prefix plus
        // "3" for a count of 3; the product is the group item at index itemCount - 1.
        final String priceLabel = AppState.analytics.getPriceForSku(StringTable5.get(638) + itemCount);
        final int productId = specialGroup.items.get(itemCount - 1).itemId;
        int[] discountList = AppState.sessionData.generateVariant(1, -1, -1, true);
        AppState.sessionData.weightedSum(items, 0, discountList);
        getRasterText(53).setText("-50%");
        getRasterText(55).setText(priceLabel);
        getRasterText(56).setText(Strings.get(458));
        selectedItem = itemCount;
        selectedLevel = AppState.sessionData.pickVariantByIndex(itemCount, upgradeId);
        // hide every slot decoration first
        for (int i = 0; i < 6; i++) {
            SpritePool.active[getSpriteId(i * 8 + 8)] = false;
            SpritePool.active[getSpriteId(i * 8 + 6)] = false;
            SpritePool.active[getSpriteId(i * 8 + 9)] = false;
            SpritePool.active[getSpriteId(i * 8 + 7)] = false;
            SpritePool.active[getSpriteId(i * 8 + 5)] = false;
            SpritePool.active[getSpriteId(i * 8 + 10)] = false;
            getRasterText(i * 8 + 11).visible = false;
        }
        // items holds (code, amount) pairs, terminated by -1
        for (int i = 0; i < 6; i++) {
            // Each group is hidden before its pair is read, so the slot where the -1 terminator
            // sits stays hidden.
            getGroup(i * 8 + 4).visible = false;
            // Slot i reads items[2i] and items[2i+1]; for example, slot 2 reads indices 4 and 5.
            int code = items[i * 2 + 0];
            int amount = items[i * 2 + 1];
            if (code == -1 || amount == -1) {
                break;
            }
            getGroup(i * 8 + 4).visible = true;
            // Starts at scale 0 so the delayed tween can grow it to 1.
            getGroup(i * 8 + 4).getState().setScale(0.0f);
            boolean hadEntry = false;
            // A code can match several categories, and each match turns on offset 5 plus its own
            // icon. Rank and group lookups are shifted down by one, so a lookup of 0 gives -1 and
            // shows nothing, and a rank of 3 selects frame 2.
            if (ProfileStore.isSecondaryType(code)) {
                int rank = ProfileStore.getRank(code) - 1;
                if (rank != -1) {
                    hadEntry = true;
                    SpritePool.active[getSpriteId(i * 8 + 5)] = true;
                    SpritePool.active[getSpriteId(i * 8 + 9)] = true;
                    SpritePool.setFrame(getSpriteId(i * 8 + 9), rank);
                }
            }
            if (ProfileStore.isUnitType(code)) {
                int group = ProfileStore.mapGroup(code) - 1;
                if (group != -1) {
                    hadEntry = true;
                    SpritePool.active[getSpriteId(i * 8 + 5)] = true;
                    SpritePool.active[getSpriteId(i * 8 + 6)] = true;
                    SpritePool.setFrame(getSpriteId(i * 8 + 6), group);
                }
            }
            if (ProfileStore.isPrimaryCode(code)) {
                hadEntry = true;
                SpritePool.active[getSpriteId(i * 8 + 5)] = true;
                SpritePool.active[getSpriteId(i * 8 + 7)] = true;
            }
            if (ProfileStore.isZero(code)) {
                hadEntry = true;
                SpritePool.active[getSpriteId(i * 8 + 5)] = true;
                SpritePool.active[getSpriteId(i * 8 + 8)] = true;
            }
            // The amount text and the offset-10 sprite appear only when at least one category
            // matched the code.
            if (hadEntry) {
                getRasterText(i * 8 + 11).visible = true;
                getRasterText(i * 8 + 11).setText("" + amount);
                SpritePool.active[getSpriteId(i * 8 + 10)] = true;
            }
        }
        AppState.stage.schedule(this, new Runnable() {
            @Override
            public void run() {
                ready = true;
            }
        }, 0.5f);
        // After 0.25 seconds, each visible group scales to 1 and gets two particle effects. Its
        // delay grows by 0.07 seconds per slot index, so slot 3 starts at 0.21 seconds, and the
        // first effect is faded after that same delay.
        AppState.stage.schedule(this, new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 6; i++) {
                    float at = 0.07f * i;
                    // Hidden slots are skipped, but they still take up their place in the delay
                    // sequence.
                    if (!getGroup(i * 8 + 4).visible) {
                        continue;
                    }
                    final int nodeHandle = getGroup(i * 8 + 4).getState().getHandle();
                    NodeTable.tweenScale(getGroup(i * 8 + 4).getState().getHandle(), 1.0f, 1.0f, 1.0f, at, 2);
                    final int slotHandle = ParticleSystem.instance.spawn(1, 0.0f, 0.0f, 30.0f, 0.0f, nodeHandle);
                    AppState.stage.schedule(this, new Runnable() {
                        @Override
                        public void run() {
                            ParticleSystem.instance.fadeSlot(slotHandle);
                        }
                    }, at);
                    ParticleSystem.instance.spawn(4, at, 0.0f, 30.0f, 0.0f, nodeHandle);
                }
            }
        }, 0.25f);
        slideInHeader(getSpriteId(0));
    }

    @Override
    public void onLoadFinished() {
        // Parks the panel half a design width to the left and 600 units down before it slides in.
        NodeTable.setPos2D(getSpriteId(0), -GameScreen.designWidth / 2, 600f);
        setButtons(new int[]{
                57, 57,
                54, 54});
    }

    @Override
    public void applyToAll(int param) {
        // Pass 0 draws the scene, onLeave and the button pulses; the particle layer is refreshed for every value.
        if (param == 0) {
            super.applyToAll(param);
            onLeave();
            inputHandler.showButtons();
        }
        ParticleSystem.instance.refreshLayer(param);
    }

    @Override
    public void onExit() {
        super.onExit();
    }

    @Override
    protected void onLeave() {
    }

    @Override
    protected void layoutItems() {
        slideInLayer(getSpriteId(0));
    }

    @Override
    protected void updateTimer(float dt) {
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
