/*
 * Runs an in-game purchase popup that sells extra moves or time and, when possible, a discounted
 * special offer pack. enterStage sets the mode, positions the buttons by level, fills labels and
 * prices from the catalog groups, then tries showPurchaseResult and falls back to
 * showNoPurchaseResult. handleMessage turns button presses into buyItem or consume calls, or into
 * shop and warning screens, and adds granted amounts to the level state. The listener registered
 * in enterStage is removed in layoutItems. pendingAction2, pendingIndex and pendingValue carry
 * state from entry and presses into later callbacks.
 */
package game.scene;

import adventure.AppState;
import adventure.ParticleSystem;
import app.core.SoundManager;
import app.billing.BillingManager;
import app.billing.ProductCatalog;
import app.billing.ProfileStore;
import app.billing.ServerResponseDispatcher;
import app.billing.SpecialOfferManager;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.SpritePool;
import app.strings.StringTable5;
import app.strings.Strings;
import app.sync.InputQueue;
import alrorio.jewellust_adv.R;
import game.jewellustjrn.Board;
import game.jewellustjrn.CrystalScreen;
import game.jewellustjrn.GameScreen;
import game.jewellustjrn.ItemSlots;
import game.jewellustjrn.LevelData;
import game.jewellustjrn.PuzzleScene;
import java.util.Locale;

public class PurchaseScreen extends BaseScreen implements ServerResponseDispatcher.ResponseListener {

    /**
     * itemSlotIds, priceSlotIds and iconSlotIds are parallel: entry slot-1 of each belongs to item
     * slot 1..3 in showNoPurchaseResult.
     */
    private static final int[] itemSlotIds = {23, 24, 25};
    private static final int[] priceSlotIds = {26, 27, 28};
    private static final int[] iconSlotIds = {19, 20, 21};
	/**
	 * These info nodes are toggled together: they are shown only when at least one item slot is
	 * active.
	 */
	private static final int [] infoSlotIds = { 9,10,11, 12, 77, 22 }; 

    /**
     * Set by enterStage; 1 and 2 choose the catalog group ids and title text, and in handleMessage
     * mode 2 sends granted amounts to timeLeft.
     */
    private int mode = 0;
    /**
     * Both prices are copied from the first item's itemId of the alternate and standard groups in
     * enterStage and passed to buyItem; they keep older values when the alternate group is
     * missing.
     */
    private int primaryPrice = 0;
    private int secondaryPrice = 0;
    /**
     * Last buy button pressed (81 or 83), or -1; onDialogClosed replays it after a successful
     * dialog.
     */
    private int pendingAction2 = -1;
    /**
     * Offer type and variant picked by showPurchaseResult, read when button 16 is pressed; -1
     * until an offer is shown.
     */
    private int pendingIndex = -1;
    private int pendingValue = -1;

    // ─── Trial / reward result display ─────────────────────────────────────

    private boolean showPurchaseResult() {
        // Builds the special-offer panel (group 13) and returns true only when an offer and all
        // catalog data are present, so enterStage can fall back to the item-slot panel.
        SpecialOfferManager offerMgr = AppState.sessionData;
        // tryAutoOffer yields {type, tier} or null; any missing offer, product list, group list or
        // storage ends the method with false before touching the UI.
        int[] trialData = offerMgr.tryAutoOffer(true);
        if (trialData == null
                || !AppState.analytics.hasProducts()
                || !AppState.analytics.hasGroups()
                || !offerMgr.hasStorage()) {
            return false;
        }

        int type = trialData[0];
        int tier = trialData[1];
        int[] packData = offerMgr.loadSlotData(type, tier);

        ProductCatalog.PurchaseGroup group = AppState.analytics.findGroup(101);
        // Group 101 holds one item per 1-based offer type, so type 3 needs at least 3 items and
        // reads index 2.
        if (group == null || group.items.size() < type) {
            return false;
        }

        textNode(22).setGradient(
                new int[]{0xFFFAE6BC, 0xFFE9B910, 0xFFFFF1BB, 0xFFE5B72C},
                new float[]{0.14f, 0.44f, 0.53f, 1.00f});
        // Shows the offer panel, hides the fallback panel 18, and hides or disables the widgets
        // (96, 118) that only the fallback uses.
        groupNode(13).visible = true;
        groupNode(18).visible = false;
        groupNode(13).getState().setPosition(0, 0, 0);
        SpritePool.active[nodeIndex(96)] = false;
        getRootCount2(118).enabled = false;

        String priceStr = AppState.analytics.getPriceForSku(
                StringTable5.get(638) + type);
        int bonusAmount = group.items.get(type - 1).itemId;

        int[] baseDist = AppState.sessionData.generateVariant(1, -1, -1, true);
        AppState.sessionData.weightedSum(packData, 0, baseDist);

        textNode(15).setText("-50%");
        textNode(17).setText(priceStr);

        // Stored for button 16, which consumes this type with this variant.
        pendingIndex = type;
        pendingValue = AppState.sessionData.pickVariantByIndex(type, tier);

        // Hide all item display elements
        for (int i = 0; i < 6; i++) {
            // Each of the six pack cells owns a block of 8 node ids from 29: 29 is the cell group,
            // 30 is shown for any icon, 31 to 34 are the per-kind icons, and 35 and 36 show the
            // amount.
            SpritePool.active[nodeIndex(i * 8 + 33)] = false;
            SpritePool.active[nodeIndex(i * 8 + 31)] = false;
            SpritePool.active[nodeIndex(i * 8 + 34)] = false;
            SpritePool.active[nodeIndex(i * 8 + 32)] = false;
            SpritePool.active[nodeIndex(i * 8 + 30)] = false;
            SpritePool.active[nodeIndex(i * 8 + 35)] = false;
            textNode(i * 8 + 36).visible = false;
        }

        int visibleCount = 0;
        for (int i = 0; i < 6; i++) {
            int filterIdx = i * 8;
            groupNode(filterIdx + 29).visible = false;
            // packData holds (type, amount) pairs; a -1 in either ends the list, so with
            // {a,5,b,2,-1,-1,...} only cells 0 and 1 become visible.
            int itemType = packData[i * 2 + 0];
            int itemAmt = packData[i * 2 + 1];
            if (itemType == -1 || itemAmt == -1) break;

            groupNode(filterIdx + 29).visible = true;
            groupNode(filterIdx + 29).getState().setPivotZ(0);

            boolean hasIcon = false;

            // The four kind checks run independently; each match lights its own icon and adds one
            // to visibleCount.
            if (ProfileStore.isSecondaryType(itemType)) {
                // Tier indexes are 1-based, so subtracting 1 gives the sprite frame; a result of
                // -1 means no icon for this kind.
                int iconIdx = ProfileStore.getTierIndex(itemType) - 1;
                if (iconIdx != -1) {
                    SpritePool.active[nodeIndex(filterIdx + 30)] = true;
                    SpritePool.active[nodeIndex(filterIdx + 34)] = true;
                    SpritePool.setFrame(nodeIndex(filterIdx + 34), iconIdx);
                    hasIcon = true;
                    visibleCount++;
                }
            }
            if (ProfileStore.isUnitType(itemType)) {
                int iconIdx = ProfileStore.mapGroup(itemType) - 1;
                if (iconIdx != -1) {
                    SpritePool.active[nodeIndex(filterIdx + 30)] = true;
                    SpritePool.active[nodeIndex(filterIdx + 31)] = true;
                    SpritePool.setFrame(nodeIndex(filterIdx + 31), iconIdx);
                    hasIcon = true;
                    visibleCount++;
                }
            }
            if (ProfileStore.isPrimaryCode(itemType)) {
                SpritePool.active[nodeIndex(filterIdx + 30)] = true;
                SpritePool.active[nodeIndex(filterIdx + 32)] = true;
                hasIcon = true;
                visibleCount++;
            }
            if (ProfileStore.isZero(itemType)) {
                SpritePool.active[nodeIndex(filterIdx + 30)] = true;
                SpritePool.active[nodeIndex(filterIdx + 33)] = true;
                hasIcon = true;
                visibleCount++;
            }
            // The amount label and its backing appear only when some icon was lit for the cell.
            if (hasIcon) {
                textNode(filterIdx + 36).visible = true;
                textNode(filterIdx + 36).setText("" + itemAmt);
                SpritePool.active[nodeIndex(filterIdx + 35)] = true;
            }
        }

        final int finalCount = visibleCount;

        // Centers the row: cell width comes from node 34 and the gap is width/8. With width 80 and
        // 3 cells the gap is 10, startX = -(240+20)/2 + 40 = -90, so the cells land at -90, 0 and
        // 90.
        float fw1 = SpritePool.width[nodeIndex(34)];
        final int fx1 = (int) fw1;
        final int fx3 = fx1 / 8;
        final int startX = -(finalCount * fx1 + (finalCount - 1) * fx3) / 2 + fx1 / 2;

        // After 1.05 s each visible cell is placed by its index cc and scaled in with a 0.025 s
        // stagger per index, e.g. 0.075 s for cc 3.
        AppState.stage.schedule(this, new Runnable() {
            @Override
            public void run() {
                for (int cc = 0; cc < 6; cc++) {
                    float x = startX + (fx1 + fx3) * cc;
                    float delay = 0.025f * cc;
                    if (!groupNode(cc * 8 + 29).visible) continue;
                    groupNode(cc * 8 + 29).getState().setPosition(x, 4, 0);
                    int handle = groupNode(cc * 8 + 29).getState().getHandle();
                    float s = 1;
                    NodeTable.tweenScale(groupNode(cc * 8 + 29).getState().getHandle(), s, s, 1, delay, 2);
                    // One particle effect attached to the cell is faded after the same stagger
                    // delay; a second one is spawned with that delay.
                    final int id = ParticleSystem.instance.spawn(1, 0, 0, 30, 0, handle);
                    AppState.stage.schedule(this, new Runnable() {
                        @Override
                        public void run() {
                            ParticleSystem.instance.fadeSlot(id);
                        }
                    }, delay);
                    ParticleSystem.instance.spawn(4, delay, 0, 30, 0, handle);
                }
            }
        }, 1.05f);

        final int leftSlot = findNodeIndex(5);
        final int rightSlot = findNodeIndex(7);
        findNodeIndex(8);
        // Node 5 is paired with node 8 first, then the delayed tween below slides it to node 7's
        // position over 0.3 s; flashSelection moves it back to node 8.
        NodeTable.copyNode(leftSlot, findNodeIndex(8));

        String caption = "";
        // Uses the level's own mode, not this.mode; modes other than 1 and 2 leave the caption
        // empty.
        switch (LevelData.state.mode) {
            case 1:
                caption = String.format(Locale.ENGLISH, Strings.get(342), 3);
                break;
            case 2:
                caption = String.format(Locale.ENGLISH, Strings.get(343), 15);
                break;
        }
        textNode(77).setText(caption);

        AppState.stage.schedule(this, new Runnable() {
            @Override
            public void run() {
                NodeTable.tweenPosition(leftSlot, NodeTable.posX[rightSlot], NodeTable.posY[rightSlot], 0, 0.3f, 3);
            }
        }, 0.75f);

        return true;
    }

    /**
     * Fallback panel (group 18): lists the item slots 1..3 that are unlocked but have a zero
     * count, and returns whether any were listed.
     */
    private boolean showNoPurchaseResult() {
        textNode(22).setGradient(
                new int[]{0xFFFAE6BC, 0xFFE9B910, 0xFFFFF1BB, 0xFFE5B72C},
                new float[]{0.14f, 0.44f, 0.53f, 1.00f});

        groupNode(13).visible = false;
        groupNode(18).visible = true;
        groupNode(18).getState().setPosition(0, 0, 0);

        for (int i = 0; i < 6; i++) {
            groupNode(i * 8 + 29).visible = false;
        }
        SpritePool.active[nodeIndex(96)] = true;
        getRootCount2(118).enabled = true;

        int activeCount = 0;

        for (int slot = 1; slot <= 3; slot++) {
            int itemCount = AppState.audio.getValue(ProfileStore.mapFromCode(slot));
            // A slot is offered only when its stored count is 0 and it is unlocked.
            boolean isActive = (itemCount == 0 && ItemSlots.isUnlocked(slot));
            if (isActive) {
                activeCount++;
                int priceSlot = nodeIndex(priceSlotIds[slot - 1]);
                SpritePool.setFrame(priceSlot, MathUtil.maxInt(itemCount, SpritePool.getFrameCount(priceSlot)));
            }
            // Flags are written for every slot, so slots that are inactive this time are hidden
            // again.
            setNodeFlag(itemSlotIds[slot - 1], isActive);
            setNodeFlag(iconSlotIds[slot - 1], isActive);
            setNodeFlag(priceSlotIds[slot - 1], isActive);
        }

        int resourceCount = infoSlotIds.length;
        for (int r = 0; r < resourceCount; r++) {
            setNodeFlag(infoSlotIds[r], activeCount != 0);
        }

        // Active slots are spread 180 apart around 0: x = -(activeCount-1)*90 + rank*180 gives 0
        // for one slot, -90 and 90 for two, and -180, 0 and 180 for three. The icon node gets the
        // same x.
        int rank = 0;
        for (int slot = 0; slot < 3; slot++) {
            int slotIdx = findNodeIndex(itemSlotIds[slot]);
            if (SpritePool.active[slotIdx]) {
                NodeTable.posX[slotIdx] = NodeTable.posX[findNodeIndex(iconSlotIds[slot])] = -(activeCount - 1) * 90 + rank * 180;
                rank++;
            }
        }

        final int leftSlot = findNodeIndex(5);
        final int rightSlot = findNodeIndex(7);
        NodeTable.copyNode(leftSlot, findNodeIndex(8));

        // The caption numbers here are 1 and 5 against 3 and 15 on the offer panel. With no active
        // slot, neither texts nor the slide tween are set.
        if (activeCount != 0) {
            String caption = "";
            switch (LevelData.state.mode) {
                case 1:
                    caption = String.format(Locale.ENGLISH, Strings.get(342), 1);
                    break;
                case 2:
                    caption = String.format(Locale.ENGLISH, Strings.get(343), 5);
                    break;
            }
            textNode(22).setText(Strings.get(341));
            textNode(77).setText(caption);

            AppState.stage.schedule(this, new Runnable() {
                @Override
                public void run() {
                    NodeTable.tweenPosition(leftSlot, NodeTable.posX[rightSlot], NodeTable.posY[rightSlot], 0, 0.3f, 3);
                }
            }, 0.75f);
        }

        return activeCount > 0;
    }

    // ─── Touch handling ─────────────────────────────────────────────────────

    @Override
    protected boolean handleMessage(InputQueue.TouchEvent msg) {
        // An event of type 8 from source 4 is turned into a synthetic close press (type 20, x -1,
        // source 84) and handled recursively, so it takes the same path as button 84.
        if (msg.type == 8 && msg.source == 4) {
            SoundManager.instance.stopSound(R.raw.menu_btn);
            InputQueue.TouchEvent touchMsg = new InputQueue.TouchEvent();
            touchMsg.type = 20;
            touchMsg.x = -1;
            touchMsg.source = 84;
            handleMessage(touchMsg);
            return true;
        }

        // Only type 20 events with x == -1 are dispatched by source id; every other event goes
        // straight to handleDefault.
        if (msg.type == 20 && msg.x == -1) {
            switch (msg.source) {
                case 81:
                case 83:
                    // Remembered so that onDialogClosed can repeat this press once a purchase
                    // dialog succeeds.
                    pendingAction2 = msg.source;
                    int result;
                    if (msg.source == 81) {
                        // Group ids mirror enterStage: button 81 uses 86 or 85 by mode and 87 on
                        // level 4; button 83 uses 82 or 81.
                        int gid = (mode == 1) ? 86 : 85;
                        if (AppState.sceneManager.getCurrentLevel() == 4) {
                            gid = 87;
                        }
                        result = AppState.analytics.buyItem(gid, primaryPrice, false, false);
                    } else {
                        int gid = (mode == 1) ? 82 : 81;
                        result = AppState.analytics.buyItem(gid, secondaryPrice, false, false);
                    }
                    // -4 opens the shop set 3 when products are loaded, or else a warning dialog.
                    // Any other result closes the popup, and only non-negative results grant
                    // anything.
                    if (result != -4) {
                        if (result >= 0) {
                            SoundManager.instance.stopSound(R.raw.item_purchased);
                            // Mode 2 adds to the remaining time, level 4 passes the amount to the
                            // crystal screen's penalize, and other levels add it to both combo
                            // count and moves.
                            if (mode == 2) {
                                LevelData.state.timeLeft += result;
                            } else if (AppState.sceneManager.getCurrentLevel() == 4) {
                                ((CrystalScreen) AppState.sceneManager.getScene((byte) 4)).penalize(result);
                            } else {
                                PuzzleScene.instance.comboCount += result;
                                LevelData.state.movesLeft += result;
                            }
                            // Only button 83 makes the board re-check its goal after the grant.
                            if (msg.source == 83) {
                                Board.checkGoal();
                            }
                            InputQueue.instance.postEvent(20, msg.source, 2, 0, 0.1f);
                            InputQueue.instance.pushSimple(18, 244);
                        }
                        SceneManager.getInstance().hide(2);
                    } else if (AppState.analytics.hasProducts()) {
                        SceneManager.getInstance().showSet(3);
                    } else {
                        BillingManager.showToast("Warning: Products is not loaded yet.");
                        ((ConfirmScreen) SceneManager.getInstance().getSet(8))
                                .showDialog(
                                        Strings.get(164) + "\n" + Strings.get(165) + "\n" + Strings.get(166),
                                        Strings.get(1),
                                        null, false, null, null);
                        SceneManager.getInstance().showSet(8);
                        // After the warning dialog, a close event for button 84 is posted 0.1 s
                        // later so the popup also shuts.
                        InputQueue.instance.postEvent(20, 84, 2, 0, 0.1f);
                    }
                    break;

                case 84:
                    InputQueue.instance.postEvent(20, msg.source, 2, 0, 0.1f);
                    SceneManager.getInstance().hide(2);
                    break;

                case 96:
                    if (AppState.analytics.hasProducts()) {
                        SceneManager.getInstance().showSet(3);
                    } else {
                        BillingManager.showToast("Warning: Products is not loaded yet.");
                        ((ConfirmScreen) SceneManager.getInstance().getSet(8))
                                .showDialog(
                                        Strings.get(165) + "\n" + Strings.get(166),
                                        Strings.get(1),
                                        null, false, null, null);
                        SceneManager.getInstance().showSet(8);
                    }
                    break;

                // The offer's type and variant are captured at press time and consumed 0.5 s later
                // on the scene manager's schedule; without an offer shown both are still -1.
                case 16:
                    if (AppState.analytics.hasProducts()) {
                        final int gid = pendingIndex;
                        final int qty = pendingValue;
                        AppState.stage.schedule(SceneManager.getInstance(), new Runnable() {
                            @Override
                            public void run() {
                                AppState.analytics.consumeProductWithQty(gid, qty);
                            }
                        }, 0.5f);
                    } else {
                        ((ConfirmScreen) SceneManager.getInstance().getSet(8))
                                .showDialog(
                                        Strings.get(165) + "\n" + Strings.get(166),
                                        Strings.get(1),
                                        null, false, null, null);
                        SceneManager.getInstance().showSet(8);
                    }
                    break;

                case 23:
                case 24:
                case 25:
                    // Buttons 23, 24 and 25 open catalog groups 1, 2 and 8 in set 4 after a scale
                    // pulse; a missing group only shows a toast.
                    int groupId = -1;
                    switch (msg.source) {
                        case 23:
                            groupId = 1;
                            break;
                        case 24:
                            groupId = 2;
                            break;
                        case 25:
                            groupId = 8;
                            break;
                    }
                    NodeTable.tweenScale(nodeIndex(msg.source), 1.1f, 1.1f, 1, 0.4f, 7);
                    if (AppState.analytics.findGroup(groupId) != null) {
                        SceneManager.getInstance().showAt(4, groupId);
                    } else {
                        BillingManager.showToast("Warning: Items is not loaded yet.");
                    }
                    break;
            }
        }

        // handleDefault runs for every message, handled or not, and the method always reports the
        // event as consumed.
        handleDefault(msg);
        return true;
    }

    // ─── Layout ─────────────────────────────────────────────────────────────

    @Override
    protected void layoutItems() {
        // Undoes enterStage's listener registration as the screen lays out its exit.
        slideInLayer(nodeIndex(0));
        ServerResponseDispatcher.getInstance().removeListener(this);
    }

    // ─── Dialog ─────────────────────────────────────────────────────────────

    @Override
    public void onDialogClosed(int result) {
        // Ignored unless this screen is active and the dialog result is a success code.
        if (!isActive()) return;
        if (!BillingManager.isSuccessCode(result)) return;

        AppState.stage.schedule(this, new Runnable() {
            @Override
            public void run() {
                // After 0.3 s the counter on node 118 is refreshed and node 96 pulses; if a buy
                // button was pressed, that press is replayed with y = 3 so the purchase runs
                // again.
                getRootCount2(118).setText("" + AppState.audio.readCheck());
                NodeTable.tweenScale(nodeIndex(96), 0.9f, 0.9f, 1, 0.3f, 7);
                if (pendingAction2 == 81 || pendingAction2 == 83) {
                    InputQueue.TouchEvent msg = new InputQueue.TouchEvent();
                    msg.type = 20;
                    msg.source = pendingAction2;
                    msg.x = -1;
                    msg.y = 3;
                    handleMessage(msg);
                }
            }
        }, 0.3f);
    }

    // ─── Enter ──────────────────────────────────────────────────────────────

    @Override
    protected void enterStage(int mode) {
        // Clears the pending button and offer index before anything can be pressed; the panels
        // below are rebuilt from scratch on each entry.
        AppState.sessionData.checkSpecialOffer();
        pendingIndex = -1;
        boolean isPuzzle = AppState.sceneManager.getCurrentLevel() != 4;
        pendingAction2 = -1;

        if (isPuzzle) {
            // Buttons 81 and 84 keep their X and take their Y from anchor nodes 1 and 2 on puzzle
            // levels, or 3 and 4 on level 4.
            NodeTable.setPos2D(nodeIndex(81), NodeTable.posX[nodeIndex(81)], NodeTable.posY[nodeIndex(1)]);
            NodeTable.setPos2D(nodeIndex(84), NodeTable.posX[nodeIndex(84)], NodeTable.posY[nodeIndex(2)]);
        } else {
            NodeTable.setPos2D(nodeIndex(81), NodeTable.posX[nodeIndex(81)], NodeTable.posY[nodeIndex(3)]);
            NodeTable.setPos2D(nodeIndex(84), NodeTable.posX[nodeIndex(84)], NodeTable.posY[nodeIndex(4)]);
        }

        ServerResponseDispatcher.getInstance().addListener(this);
        this.mode = mode;

        // Same group ids as handleMessage uses, so labels and prices match what buyItem is charged
        // with.
        int altGid = isPuzzle ? ((mode == 1) ? 86 : 85) : 87;
        int standardGid = (mode == 1) ? 82 : 81;

        ProductCatalog.PurchaseGroup altGroup = AppState.analytics.findGroup(altGid);
        ProductCatalog.PurchaseGroup stdGroup = AppState.analytics.findGroup(standardGid);

        // Labels and prices are filled only when the alternate group is found; the standard group
        // is read inside this branch.
        if (altGroup != null) {
            textNode(98).setText("+" + altGroup.items.get(0).itemId + " " + altGroup.title);
            textNode(99).setText("" + altGroup.items.get(0).quantity);
            textNode(101).setText("+" + stdGroup.items.get(0).itemId + " " + stdGroup.title);
            textNode(103).setText("" + stdGroup.items.get(0).quantity);
            textNode(102).setText("+" + Strings.get(222));
            primaryPrice = altGroup.items.get(0).itemId;
            secondaryPrice = stdGroup.items.get(0).itemId;
        }

        // Mode chooses nodes 105 and 106; the puzzle-only nodes are hidden on level 4, where only
        // the alternate purchase is offered.
        SpritePool.active[nodeIndex(105)] = (this.mode == 1);
        SpritePool.active[nodeIndex(106)] = (this.mode == 2);
        SpritePool.active[nodeIndex(107)] = (this.mode == 1) && isPuzzle;
        SpritePool.active[nodeIndex(108)] = (this.mode == 2) && isPuzzle;
        SpritePool.active[nodeIndex(111)] = isPuzzle;
        SpritePool.active[nodeIndex(83)] = SpritePool.active[nodeIndex(82)] = isPuzzle;
        SpritePool.active[nodeIndex(110)] = isPuzzle;
        SpritePool.active[nodeIndex(104)] = isPuzzle;
        textNode(101).visible = isPuzzle;
        textNode(103).visible = isPuzzle;
        textNode(102).visible = isPuzzle;

        if (this.mode == 1) {
            textNode(80).setText(Strings.get(167));
        } else {
            textNode(80).setText(Strings.get(168));
        }
        textNode(95).setText(Strings.get(169));
        getRootCount2(118).setAlignment(1);
        getRootCount2(118).setText("" + AppState.audio.readCheck());

        // Ids are given in pairs: 81 with 109, 83 with 110, 84 with 97, and the rest with
        // themselves.
        setButtons(new int[]{
                81, 109,
                83, 110,
                84, 97,
                96, 96,
                23, 23,
                24, 24,
                25, 25,
                16, 16
        });

        // Both panels and all six pack cells start hidden, so only the panel chosen below becomes
        // visible.
        groupNode(13).visible = false;
        groupNode(18).visible = false;

        for (int k = 0; k < 6; k++) {
            groupNode(k * 8 + 29).visible = false;
        }

        // showNoPurchaseResult runs only when no offer was shown; if either panel has content, the
        // root is raised by 120, so it slides to y 480 instead of 600.
        boolean trialShown = showPurchaseResult();
        float yDelta = 0;
        if (!trialShown && !showNoPurchaseResult()) {
            yDelta = 0;
        } else {
            yDelta = 0 - 120;
        }

        slideInElement(nodeIndex(0), 400, 0 + 600 + yDelta);
        animateIn(0, new int[]{84, 81, 83, 96}, 0.25f);
    }

    // ─── Load finished ──────────────────────────────────────────────────────

    @Override
    public void onLoadFinished() {
        // Parks the root off-screen at half the design width to the left, at y 600, from where
        // enterStage slides it in.
        NodeTable.setPos2D(nodeIndex(0), -GameScreen.designWidth / 2, 600);
        groupNode(112).getPlayer().play("girlg_idle", 1, 0, 0);
    }

    /**
     * Reverses the offer-panel tween by moving node 5 back to node 8's position, but only while
     * the offer panel is visible.
     */
    public void flashSelection() {
        if (groupNode(13) != null && groupNode(13).visible) {
            final int fStrip = findNodeIndex(8);
            final int slotTab2x7 = findNodeIndex(5);
            NodeTable.tweenPosition(slotTab2x7, NodeTable.posX[fStrip], NodeTable.posY[fStrip], 0, 0.3f, 3);
        }
    }

    // ─── ResponseListener — unused callbacks ───────────────────────────────
    @Override public void onPurchaseFinished(int e) {}
    /**
     * These listener callbacks are left empty; this screen learns of purchases from buyItem's
     * return value and from onDialogClosed.
     */
    @Override public void onStateChanged(int e) {}
    @Override public void onSyncComplete(int e) {}
    @Override public void onItemUsed(int e) {}
    @Override public void onRankChanged(int e) {}
    @Override public void onUpdateSuccess(int e) {}
    @Override public void onStop() {}
    @Override public void onStart() {}
    @Override public void onPricelistUpdated() {}
    @Override public void onRanksReceived() {}
    @Override public void onStaticDataUpdated() {}

    // ─── applyToAll ──────────────────────────────────────────────────────────
    @Override
    public void applyToAll(int id) {
        // Id 0 also runs base handling, onLeave and the button pulses; particles are refreshed
        // for every id.
        if (id == 0) {
            super.applyToAll(id);
            onLeave();
            inputHandler.showButtons();
        }
        ParticleSystem.instance.refreshLayer(id);
    }

    /**
     * Empty; it is still called by applyToAll for id 0.
     */
    @Override
    protected void onLeave() {
    }

    /**
     * No per-frame work; all animation is scheduled through the stage or NodeTable tweens.
     */
    @Override
    protected void updateTimer(float dt) {
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public void showTitle() {
        super.showTitle();
    }
}
