/*
 * Shows up to six reward slots for the index passed to enterStage, using slot data from
 * SpecialOfferManager, and closes scene 31 when there is nothing to show. Each slot uses a block
 * of eight ids from base j * 8: group base + 6, a frame sprite at base + 7, four icon sprites at
 * base + 8 to base + 11, and a count text at base + 13. After 0.25 s the visible slots are
 * centred, scaled up with staggered delays and given particle effects. Input is ignored until a
 * 0.5 s timer sets ready.
 */
package game.scene;

import adventure.AppState;
import adventure.ParticleSystem;
import app.core.SoundManager;
import app.billing.ProfileStore;
import app.billing.SpecialOfferManager;
import app.core.NodeTable;
import app.core.SpritePool;
import app.sync.InputQueue;
import app.sync.InputQueue.TouchEvent;
import alrorio.jewellust_adv.R;
import game.jewellustjrn.GameScreen;
import app.strings.Strings;

public class ItemPurchaseScreen extends BaseScreen {
    /**
     * Set by a timer 0.5 s after enterStage; until then handleMessage returns false.
     */
    boolean ready = false;

    @Override
    protected boolean handleMessage(final TouchEvent touchEvent) {
        if (this.ready) {
            switch (touchEvent.type) {
                case 8:
                    if (touchEvent.source == 4) {
                        SoundManager.instance.playSound(R.raw.menu_btn);
                        final TouchEvent closeEvent = new TouchEvent();
                        closeEvent.type = 20;
                        // Routed as a type-20 event from source 5 with x of -1, which re-enters
                        // this method and hides scene 31.
                        closeEvent.source = 5;
                        closeEvent.x = -1;
                        this.handleMessage(closeEvent);
                        return true;
                    }
                    break;
                case 20:
                    if (touchEvent.x == -1 && touchEvent.source == 5) {
                        SceneManager.getInstance().hide(31);
                        break;
                    }
                    break;
            }
            this.onEvent(touchEvent);
            return true;
        }
        return false;
    }

    @Override
    protected void enterStage(int i) {
        final SpecialOfferManager sessionData = AppState.sessionData;
        int[] slots;
        if (sessionData.hasStorage()) {
            // The offer is a pair of slot and value; the value is used only when its slot equals
            // the requested index, otherwise 0 is passed.
            final int[] offer = sessionData.tryAutoOffer(false);
            int offerValue = 0;
            if (offer != null) {
                final int offerSlot = offer[0];
                offerValue = offer[1];
                if (offerSlot != i) {
                    offerValue = 0;
                }
            }
            slots = sessionData.loadSlotData(i, offerValue);
        } else {
            slots = null;
        }
        if (slots == null) {
            SceneManager.getInstance().hide(31);
            return;
        }
        this.getRasterText(55).setText(Strings.get(1));
        this.getRasterText(54).setText(Strings.get(460));
        // Every slot is cleared first so nothing from an earlier showing stays visible.
        for (int j = 0; j < 6; ++j) {
            final int base = j * 8;
            this.getGroup(base + 6).visible = false;
            SpritePool.active[this.getSpriteId(base + 10)] = false;
            SpritePool.active[this.getSpriteId(base + 8)] = false;
            SpritePool.active[this.getSpriteId(base + 11)] = false;
            SpritePool.active[this.getSpriteId(base + 9)] = false;
            SpritePool.active[this.getSpriteId(base + 7)] = false;
            this.getRasterText(base + 13).visible = false;
        }
        final float centerX = NodeTable.posX[5];
        final float centerY = NodeTable.posY[5];
        int shownCount = 0;
        for (int k = 0; k < 6; ++k) {
            final int base = k * 8;
            this.getGroup(base + 6).visible = false;
            final int pairIndex = k * 2;
            // Slot data is read as code/amount pairs at 2k and 2k + 1; the first -1 in either
            // field ends the list.
            final int itemCode = slots[pairIndex + 0];
            final int amount = slots[pairIndex + 1];
            if (itemCode == -1 || amount == -1) {
                break;
            }
            this.getGroup(base + 6).visible = true;
            // Starts at scale 0 so the delayed tween can grow it to full size.
            this.getGroup(base + 6).getState().setScale(0.0f);
            if (ProfileStore.isSecondaryType(itemCode)) {
                // A frame lookup result of 0 becomes -1 and shows nothing for that category.
                final int frame = ProfileStore.getSecondaryFrame(itemCode) - 1;
                if (frame != -1) {
                    SpritePool.active[this.getSpriteId(base + 7)] = true;
                    SpritePool.active[this.getSpriteId(base + 11)] = true;
                    this.getRasterText(base + 13).visible = true;
                    SpritePool.setFrame(this.getSpriteId(base + 11), frame);
                    this.getRasterText(base + 13).setText("" + amount);
                    // shownCount grows once for each category a code passes, and it sets the width
                    // used for centring.
                    ++shownCount;
                }
            }
            if (ProfileStore.isUnitType(itemCode)) {
                final int frame = ProfileStore.getUnitFrame(itemCode) - 1;
                if (frame != -1) {
                    SpritePool.active[this.getSpriteId(base + 7)] = true;
                    SpritePool.active[this.getSpriteId(base + 8)] = true;
                    this.getRasterText(base + 13).visible = true;
                    SpritePool.setFrame(this.getSpriteId(base + 8), frame);
                    this.getRasterText(base + 13).setText("" + amount);
                    ++shownCount;
                }
            }
            if (ProfileStore.isPrimaryCode(itemCode)) {
                SpritePool.active[this.getSpriteId(base + 7)] = true;
                SpritePool.active[this.getSpriteId(base + 9)] = true;
                this.getRasterText(base + 13).visible = true;
                this.getRasterText(base + 13).setText("" + amount);
                ++shownCount;
            }
            if (ProfileStore.isZero(itemCode)) {
                SpritePool.active[this.getSpriteId(base + 7)] = true;
                SpritePool.active[this.getSpriteId(base + 10)] = true;
                this.getRasterText(base + 13).visible = true;
                this.getRasterText(base + 13).setText("" + amount);
                ++shownCount;
            }
        }
        final float firstWidth = SpritePool.width[this.getSpriteId(1)];
        final float secondWidth = SpritePool.width[this.getSpriteId(2)];
        final int itemWidth = (int) SpritePool.width[this.getSpriteId(11)];
        final int gap = itemWidth / 8;
        // centre the shown slots horizontally
        final int startX = -(shownCount * itemWidth + (shownCount - 1) * gap) / 2 + itemWidth / 2;
        AppState.stage.schedule(this, new Runnable() {
            @Override
            public void run() {
                ItemPurchaseScreen.this.ready = true;
            }
        }, 0.5f);
        AppState.stage.schedule(this, new Runnable() {
            @Override
            public void run() {
                SoundManager.instance.playSound(R.raw.item_purchased);
                // The fill loop stops at its first -1 pair, so visible groups form a run from slot
                // 0 and slot k takes the k-th centred position.
                for (int slot = 0; slot < 6; ++slot) {
                    final float x = startX + (itemWidth + gap) * slot;
                    // Each slot starts 0.05 s after the one before it.
                    final float delay = 0.05f * slot;
                    final int groupIndex = slot * 8 + 6;
                    if (ItemPurchaseScreen.this.getGroup(groupIndex).visible) {
                        ItemPurchaseScreen.this.getGroup(groupIndex).getState().setPosition(x, -2.0f, 0.0f);
                        final int nodeId = ItemPurchaseScreen.this.getGroup(groupIndex).getState().getIndex();
                        NodeTable.tweenScale(ItemPurchaseScreen.this.getGroup(groupIndex).getState().getIndex(), 1.0f, 1.0f, 1.0f, delay, 2);
                        final int spawn = ParticleSystem.instance.spawn(1, 0.0f, 0.0f, 30.0f, 0.0f, nodeId);
                        // The inner schedule gets this Runnable, not the screen, as its owner; the
                        // first particle is faded once the slot's delay has passed.
                        AppState.stage.schedule(this, new Runnable() {
                            @Override
                            public void run() {
                                ParticleSystem.instance.fadeSlot(spawn);
                            }
                        }, delay);
                        ParticleSystem.instance.spawn(4, delay, 0.0f, 30.0f, 0.0f, nodeId);
                    }
                }
            }
        }, 0.25f);
        InputQueue.instance.postEvent(20, 0, 31, 0, 0.1f);
        this.slideInHeader(this.getSpriteId(0));
    }

    @Override
    public void onLoadFinished() {
        NodeTable.setPos2D(this.getSpriteId(0), -(GameScreen.designWidth / 2), 600.0f);
        // Registers id 5, the source the type-20 close branch checks.
        this.setButtons(new int[] { 5, 5 });
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    protected void onLeave() {
    }

    @Override
    protected void layoutItems() {
        this.slideInLayer(this.getSpriteId(0));
    }

    @Override
    protected void updateTimer(final float delta) {
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
