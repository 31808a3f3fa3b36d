/*
 * Drives the order board: five order slots with highlights, three tier buttons each with an
 * alternate variant, a ticket counter and the reward hand-off. Each time the screen opens,
 * enterStage rebuilds the board from saved progress. When exclusiveId is 100 it runs a timed
 * completion sequence that flies the finished tier's order to its button and then opens the item
 * reward and narration screens. Any other value picks the next order and highlights its slot.
 * handleMessage turns button events into starting that order, opening other screens or leaving.
 * canInteract and elapsedTime, shared with the scheduled runnables and updateTimer, block input
 * while animations play. onLoadFinished must run first, because it records the button positions
 * that enterStage reuses.
 */
package game.scene;

import adventure.AdventureMissions;
import adventure.AppState;
import adventure.ParticleSystem;
import app.core.SoundManager;
import app.billing.BillingManager;
import app.billing.TimerManager;
import app.core.NodeTable;
import app.core.SpritePool;
import app.core.TextFormatter;
import game.jewellustjrn.GameScreen;
import alrorio.jewellustjrn.cgex.ModeManager;
import alrorio.jewellustjrn.cgex.NarratorGoal;
import app.strings.Strings;
import app.sync.FileSlots;
import app.sync.InputQueue;

public class OrderScreen extends BaseScreen {

    // =====================================================
    // View IDs
    // =====================================================

    private int[] highlightIds = {
            15,
            16,
            17,
            18,
            19
    };

    /**
     * Slot node ids, parallel by index to highlightIds; enterStage indexes both with the same
     * order index, and the completion sequence animates only the last entry of each.
     */
    private int[] slotIds = {
            10,
            11,
            12,
            13,
            14
    };

    /**
     * Tier buttons shown when NarratorGoal.isUnlocked is true; altButtonIds at the same index is
     * shown instead when it is false, at the same saved position.
     */
    private int[] buttonIds = {
            23,
            24,
            25
    };

    private int[] altButtonIds = {
            20,
            21,
            22
    };

    /**
     * The -1 entry means tier 0 has no flag icon; the loop checks for -1 and the completion switch
     * only touches flags for tiers 1 and 2, so icon(-1) is never called.
     */
    private int[] flagIds = {
            -1,
            26,
            27
    };

    /**
     * Indexed by tier (0..2) from NarratorGoal.levelToTier, together with altButtonIds and
     * orderIdleAnims.
     */
    private int[] orderIds = {
            28,
            46,
            64
    };

    private String[] orderIdleAnims = {
            "order_1_idle",
            "order_2_idle",
            "order_3_idle"
    };

    // Saved button positions
    private int[] savedPositions = new int[6]; // x,y for 3 buttons

    /**
     * True after the completion sequence; the confirm button then only closes the screen and, in
     * mode 3, schedules setLevel instead of starting an order.
     */
    private boolean orderChosen = false;
    /**
     * Chosen by pickUnique in the pick branch, or -1 after completion; passed as the argument to
     * screens 5 and 27, and -1 makes the confirm button start nothing.
     */
    private int selectedOrder = -1;

    /**
     * Seconds since enterStage, added up in updateTimer; it caps how long a false canInteract can
     * block input.
     */
    private float elapsedTime = 0;

    /**
     * Cleared while an entry animation plays and set back by a scheduled runnable once the last
     * tween ends.
     */
    private boolean canInteract = true;

    private int pendingOrder = -1;

    public static boolean refreshPending = false;

    private float idleTimer = 0.0f;

    // =====================================================
    // SceneScreen implementation
    // =====================================================

    @Override
    protected boolean handleMessage(InputQueue.TouchEvent e) {
        // Input is dropped while canInteract is false, but only during the first 10 seconds after
        // enterStage, so input returns even if the flag stays false; dropped events return false
        // and skip onEvent.
        if (!canInteract && elapsedTime < 10f) return false;

        // Only type-20 events with x of -1 are dispatched by source; every other event goes
        // straight on to onEvent.
        if (e.type == 20 && e.x == -1) {
            switch (e.source) {
                // Hides scene 36; in mode 3 the level change waits half a second, and in modes 1
                // and 2 the looping theme2 track restarts.
                case 8:
                    SceneManager.getInstance().hide(36);
                    if (AppState.sceneManager.getMode() == 3) {
                        AppState.stage.schedule(this, new Runnable() {
                            public void run() {
                                AppState.sceneManager.setLevel((byte) 2);
                            }
                        }, 0.5f);
                    }

                    if (AppState.sceneManager.getMode() == 1 ||
                            AppState.sceneManager.getMode() == 2) {
                        SoundManager.instance.playTrack(
                                alrorio.jewellust_adv.R.raw.jwl_theme2,
                                true);
                    }
                    break;

                case 1:
                    SceneManager.getInstance().hide(36);
                    // After a completion the confirm button does not start an order; it only
                    // closes, with the same delayed setLevel in mode 3.
                    if (orderChosen) {
                        if (AppState.sceneManager.getMode() == 3) {
                            AppState.stage.schedule(this, new Runnable() {
                                public void run() {
                                    AppState.sceneManager.setLevel((byte) 2);
                                }
                            }, 0.5f);
                        }
                        break;
                    }

                    // With zero tickets they are refreshed first, so the check below sees the
                    // refreshed count.
                    if (AppState.audio.getCount(12) == 0) {
                        TimerManager.refreshTickets(AppState.audio, AppState.network);
                    }

                    // With stage 2 at or below zero and still no tickets, screen 27 opens for the
                    // selected order instead, but only when analytics finds group 12; otherwise a
                    // toast is shown and nothing opens.
                    if (AppState.audio.getStage(2) <= 0
                            && AppState.audio.getCount(12) <= 0) {
                        AppState.stage.schedule(this, new Runnable() {
                            public void run() {
                                if (AppState.analytics.findGroup(12) != null) {
                                    SceneManager.getInstance().showExclusiveAt(27, selectedOrder);
                                } else {
                                    BillingManager.showToast("Warning: Items is not loaded yet.");
                                }
                            }
                        }, 0.5f);
                        break;
                    }

                    // No order was picked in enterStage, so there is nothing to start.
                    if (selectedOrder == -1)
                        break;

                    // Start the chosen order
                    AppState.stage.schedule(this,
                            new Runnable() {
                                public void run() {
                                    SceneManager.getInstance().showAt(5, selectedOrder);
                                }
                            }, 0.5f);
                    break;

                case 9:
                    SceneManager.getInstance().showSet(39);
                    break;
            }
        }
        // Every event not dropped by the input lock reaches the base handler and is reported as
        // handled.
        onEvent(e);
        return true;
    }

    @Override
    protected void layoutItems() {
        // Cancels the runnables this screen scheduled, so pending entry animations and the delayed
        // canInteract reset stop before the root layer slides; the narrator is null-checked here,
        // unlike in enterStage.
        AppState.stage.cancel(this);
        slideInLayer(nodeIndex(0));
        if (NarratorGoal.getInstance4() != null) NarratorGoal.getInstance4().setNarratorVisible(true);
    }

    @Override
    protected void updateTimer(float dt) {
        // Also feeds the 10-second input-lock window in handleMessage.
        elapsedTime += dt;
        ModeManager.dispatchFloat(dt);
    }

    /**
     * Rebuilds the whole board on each entry: resets input state, refreshes tickets, hides every
     * highlight and order actor, sets each tier button from isUnlocked and then branches on
     * exclusiveId.
     */
    @Override
    protected void enterStage(int exclusiveId) {
        TimerManager.refreshTickets(AppState.audio, AppState.network);

        NarratorGoal.getInstance4().setBubblesVisible(true);
        NarratorGoal.getInstance4().setNarratorVisible(true);

        // Reset on every entry so a previous visit's lock state or elapsed time does not carry
        // over.
        pendingOrder = -1;
        canInteract = true;
        elapsedTime = 0;

        // Icon 7 and node 5 start hidden; only the pick branch shows them, and only when nextOrder
        // is 0.
        icon(7).setMode(1);
        icon(7).visible = false;

        SpritePool.active[nodeIndex(5)] = false;

        // Update tickets
        int tickets = AppState.audio.getCount(12);
        // The shown count is clamped to 0..9 while the debug log prints the raw value; for example
        // 12 tickets shows 9 and -1 shows 0.
        if (tickets > 9)
            tickets = 9;
        if (tickets < 0)
            tickets = 0;
        FileSlots.logDebug("Tickets count: " + AppState.audio.getCount(12));
        icon(7).setText("" + tickets);

        // Update texts
        label(3).setText(Strings.get(544));
        label(4).setText(Strings.get(532));

        // Both loops over orderCount index slotIds and highlightIds, which hold five entries, so
        // orderCount must not exceed 5.
        int orderCount = AdventureMissions.getGroupSize(2);
        int completedCount = AppState.audio.getLevel(2);

        // Animations play only in mode 3; in other modes the board jumps straight to its final
        // state.
        boolean animate = (AppState.sceneManager.getMode() == 3);

        if (refreshPending) {
            refreshPending = false;
        }

        icon(27).setColor(1f, 1f, 1f, 0.5f);
        icon(26).setColor(1f, 1f, 1f, 0.5f);
        // The icons show 4 and 10 minus completedCount: with 3 completed they show 1 and 7, and
        // they go negative once completedCount passes those values.
        icon(26).setValue(4 - completedCount);
        icon(27).setValue(10 - completedCount);

        // Resets label 2's x offset, which the pick branch moves to 75 when nextOrder is 0.
        NodeTable.posX[label(2).getSlotId()] = 0.0f;

        // Show/hide components
        label(2).setColor(290);
        // Starts from a neutral board: highlights off, slots back at scale 1 after a previous
        // visit's 1.5 tweens, order actors hidden, each button set to the frame matching its tier
        // index and turned off.
        for (int i = 0; i < highlightIds.length; i++) {
            SpritePool.active[nodeIndex(highlightIds[i])] = false;
        }
        for (int i = 0; i < slotIds.length; i++) {
            NodeTable.setUniformScale(nodeIndex(slotIds[i]), 1.0f);
        }
        for (int i = 0; i < orderIds.length; i++) {
            actor(orderIds[i]).visible = false;
        }
        for (int i = 0; i < buttonIds.length; i++) {
            SpritePool.setFrame(nodeIndex(buttonIds[i]), i);
            SpritePool.active[nodeIndex(buttonIds[i])] = false;
        }
        for (int i = 0; i < altButtonIds.length; i++) {
            SpritePool.active[nodeIndex(altButtonIds[i])] = false;
        }

        // Exactly one of each tier's pair ends up active, and both are placed at the position
        // onLoadFinished recorded from the primary button.
        for (int i = 0; i < buttonIds.length; i++) {
            boolean unlocked = NarratorGoal.isUnlocked(i, completedCount);

            SpritePool.active[nodeIndex(buttonIds[i])] = unlocked;
            SpritePool.active[nodeIndex(altButtonIds[i])] = !unlocked;

            // Update positions
            NodeTable.setPos2D(nodeIndex(buttonIds[i]),
                    savedPositions[i * 2 + 0],
                    savedPositions[i * 2 + 1]);
            NodeTable.setPos2D(nodeIndex(altButtonIds[i]),
                    savedPositions[i * 2 + 0],
                    savedPositions[i * 2 + 1]);

            if (flagIds[i] != -1)
                icon(flagIds[i]).visible = !unlocked;
        }

        // exclusiveId 100 runs the completion sequence for the tier that completedCount reaches;
        // any other value picks and highlights the next order.
        if (exclusiveId == 100) {
            // levelToTier can return -1; then no actor, button or text is used, and only the slot
            // and highlight animation and the reward step run, the latter at 1.7 s.
            int completedTier = NarratorGoal.levelToTier(completedCount);
            int completedNodeId = (completedTier != -1) ? orderIds[completedTier] : -1;
            int completedButtonId = (completedTier != -1) ? altButtonIds[completedTier] : -1;
            String completedAnim = (completedTier != -1) ? orderIdleAnims[completedTier] : "";
            String returnText = "";
            boolean hasReturnText = false;

            // The reached tier swaps its button for the alternate variant and hides its flag; the
            // alternate is turned off again at the end of the animation.
            switch (completedTier) {
                case 0:
                    returnText = Strings.get(540);
                    SpritePool.active[nodeIndex(buttonIds[completedTier])] = false;
                    SpritePool.active[nodeIndex(altButtonIds[completedTier])] = true;
                    hasReturnText = true;
                    break;
                case 1:
                    returnText = Strings.get(541);
                    SpritePool.active[nodeIndex(buttonIds[completedTier])] = false;
                    SpritePool.active[nodeIndex(altButtonIds[completedTier])] = true;
                    icon(flagIds[completedTier]).visible = false;
                    hasReturnText = true;
                    break;
                case 2:
                    returnText = Strings.get(542);
                    SpritePool.active[nodeIndex(buttonIds[completedTier])] = false;
                    SpritePool.active[nodeIndex(altButtonIds[completedTier])] = true;
                    icon(flagIds[completedTier]).visible = false;
                    hasReturnText = true;
                    break;
            }

            // With no selected order and orderChosen set, the confirm button only closes the
            // screen.
            selectedOrder = -1;
            orderChosen = true;

            label(2).setText(Strings.get(193));

            // Set button states
            for (int i = 0; i < orderCount; i++) {
                int state = 1;
                SpritePool.setFrame(nodeIndex(slotIds[i]), state);
            }

            for (int i = 0; i < highlightIds.length; i++) {
                SpritePool.active[nodeIndex(highlightIds[i])] = true;
            }

            if (animate) {
                canInteract = false;

                // Only the last slot and its highlight animate: the slot starts at frame 0 and the
                // highlight starts transparent at scale 5.
                int lastOrder = slotIds[slotIds.length - 1];
                int activeOrder = nodeIndex(lastOrder);
                int activeHighlight = nodeIndex(highlightIds[highlightIds.length - 1]);

                SpritePool.setFrame(activeOrder, 0);
                SpritePool.setColor(activeHighlight, 1f, 1f, 1f, 0.0f);
                NodeTable.setScaleXY(activeHighlight, 5, 5);

                // Show highlight
                AppState.stage.schedule(this, new Runnable() {
                    public void run() {
                        // At 0.5 s the highlight fades in and shrinks to scale 1 over 0.7 s,
                        // finishing at 1.2 s.
                        SpritePool.tweenColor(activeHighlight, 1f, 1f, 1f, 1f, 0.7f, 2);
                        NodeTable.tweenScale(activeHighlight, 1.0f, 1.0f, 1.0f, 0.7f, 2);

                    }
                }, 0.5f);

                // Slot transitions
                AppState.stage.schedule(this, new Runnable() {
                    public void run() {
                        // At 1.2 s, as the fade ends, the highlight and slot grow over 0.5 s, the
                        // slot flips to frame 1 and particles spawn at the slot's pivot.
                        NodeTable.tweenScale(activeHighlight, 1.3f, 1.3f, 1.0f, 0.5f, 7);

                        SpritePool.setFrame(activeOrder, 1);
                        NodeTable.tweenScale(activeOrder, 1.5f, 1.5f, 1.0f, 0.5f, 7);
                        ParticleSystem.instance.spawn(4, 0.0f,
                                NodeTable.getPivotX(activeOrder),
                                NodeTable.getPivotY(activeOrder), 0.0f, -1);
                    }
                }, 1.2f);

                // delay is when the reward step starts: 1.7 s with no tier, or 6.0 s, one second
                // after the tier sequence's last step at 5.0 s.
                float delay = 1.7f;
                if (completedTier != -1) {

                    AppState.stage.schedule(this, new Runnable() {
                        public void run() {
                            // Show completed order
                            actor(completedNodeId).visible = true;
                            actor(completedNodeId).transform().setScale(0.0f);
                            actor(completedNodeId).getPlayer().play(completedAnim, 1, 0, 0.0f);
                            actor(completedNodeId).transform().setPivot(NodeTable.posX[completedTier],
                                    NodeTable.posY[completedTier], 0.0f);
                            NodeTable.tweenScale(actor(completedNodeId).transform().nodeId(), 1.2f, 1.2f, 1.0f, 0.5f, 3);
                            NodeTable.tweenPosition(actor(completedNodeId).transform().nodeId(), 0, -180.0f, 0.0f, 0.5f, 3);
                            SoundManager.instance.playSound(alrorio.jewellust_adv.R.raw.menu_fly);
                        }
                    }, 1.7f);

                    // Grow order
                    AppState.stage.schedule(this, new Runnable() {
                        public void run() {
                            // At 2.2 s, when the rise ends, it grows to 1.5.
                            NodeTable.tweenScale(actor(completedNodeId).transform().nodeId(), 1.5f, 1.5f, 1.0f, 0.5f, 7);
                        }
                    }, 2.2f);

                    // Move to client
                    AppState.stage.schedule(this, new Runnable() {
                        public void run() {
                            // At 3.7 s it moves over 1.3 s to the tier button's saved position
                            // while shrinking to 0.48, arriving at 5.0 s.
                            NodeTable.tweenPosition(actor(completedNodeId).transform().nodeId(),
                                    savedPositions[completedTier * 2 + 0],
                                    savedPositions[completedTier * 2 + 1],
                                    0.0f, 1.3f, 2);
                            NodeTable.tweenScale(actor(completedNodeId).transform().nodeId(), 0.48f, 0.48f, 1.0f, 1.3f, 2);
                        }
                    }, 3.7f);

                    // Show client
                    AppState.stage.schedule(this, new Runnable() {
                        public void run() {
                            // At 5.0 s particles attach to the order node, the star sound for the
                            // tier plays, and the alternate button is turned off, so neither
                            // button of that tier stays active.
                            ParticleSystem.instance.spawn(4, 0.0f, 0.0f, 0.0f, 0.0f,
                                    actor(completedNodeId).transform().nodeId());

                            // Star sound for the reached tier
                            switch (completedTier) {
                                case 0:
                                    SoundManager.instance.playSound(alrorio.jewellust_adv.R.raw.cgwin_star0);
                                    break;
                                case 1:
                                    SoundManager.instance.playSound(alrorio.jewellust_adv.R.raw.cgwin_star1);
                                    break;
                                case 2:
                                    SoundManager.instance.playSound(alrorio.jewellust_adv.R.raw.cgwin_star2);
                                    break;
                            }

                            SpritePool.active[nodeIndex(completedButtonId)] = false;
                        }
                    }, 5.0f);

                    delay = 6.0f;
                }
                // Return text and checkpoint
                float checkPoint = delay;
                // Copied into locals because returnText and hasReturnText are assigned more than
                // once, and anonymous classes may only capture effectively final variables.
                String rText = returnText;
                boolean rHasReturnText = hasReturnText;
                AppState.stage.schedule(this, new Runnable() {
                    public void run() {
                        // The reward step continues only if set 24's generateItems returns
                        // non-null; on null the narration and set 38 never run, but the separate
                        // runnable below still restores input.
                        if (((ItemShopScreen) SceneManager.getInstance().getSet(24))
                                .generateItems(
                                        2,
                                        completedCount,
                                        0,
                                        false) == null)
                            return;
                        // Registered on set 24 before the showAt call at the end of this runnable
                        // opens it.
                        SceneManager.getInstance().getSet(24).setPendingAction(new Runnable() {
                            public void run() {
                                // Shows the narrator at one position and opens set 38, whose
                                // pending action hides the narrator again and, for tier 0 only,
                                // opens set 39 at 2.
                                Runnable mainCallback = new Runnable() {
                                    public void run() {
                                        NarratorGoal.getInstance4().setNarratorVisible(true);
                                        NarratorGoal.getInstance4().showNarrationAt(
                                                "", 0, 0,
                                                "adv3_narrator_idle",
                                                -250, 420,
                                                180, 320,
                                                false
                                        );
                                        SceneManager.getInstance().getSet(38)
                                                .setPendingAction(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        NarratorGoal.getInstance4().setNarratorVisible(false);
                                                        if (completedTier == 0)
                                                            SceneManager.getInstance().showAt(39,
                                                                    2);
                                                    }
                                                }, 0.1f);
                                        SceneManager.getInstance().showSet(38);
                                    }
                                };

                                // With a tier text, the narrator is placed elsewhere and confirm
                                // dialog 8 shows the text wrapped by TextFormatter, with
                                // mainCallback handed to the dialog; without a text mainCallback
                                // runs at once.
                                if (rHasReturnText) {
                                    NarratorGoal.getInstance4().showNarrationAt(
                                            "", 0, 0,
                                            "adv3_narrator_idle",
                                            1100, 1140,
                                            608, 1140,
                                            false
                                    );
                                    ((ConfirmScreen) SceneManager.getInstance().getSet(8))
                                            .showDialog(
                                                    TextFormatter.wrap(rText, 32, 7),
                                                    Strings.get(1),
                                                    null,
                                                    false,
                                                    mainCallback,
                                                    null);

                                    SceneManager.getInstance().showAt(8,
                                            383);

                                } else {
                                    mainCallback.run();
                                }
                            }
                        }, 0.6f);

                        SceneManager.getInstance().showAt(24, 1);

                    }
                }, checkPoint);
                // Input comes back 1.7 s after the reward step starts, whether or not that step
                // returned early.
                AppState.stage.schedule(this, new Runnable() {
                    public void run() {
                        canInteract = true;
                    }
                }, checkPoint + 1.7f);
            }
        } else {

            // Pick order
            int nextOrder = AppState.audio.getStage(2);
            // nextOrder, from stage 2, decides which slot is current; pickUnique chooses the order
            // that the confirm button later passes to screen 5.
            selectedOrder = NarratorGoal.getInstance4().pickUnique(nextOrder, completedCount);
            orderChosen = false;

            // Update text
            if (nextOrder == 0) {

                // Only at nextOrder 0 are node 5 and the ticket icon shown, with label 2
                // recoloured and shifted to x 75.
                SpritePool.active[nodeIndex(5)] = true;
                icon(7).visible = true;

                label(2).setColor(162);
                NodeTable.posX[label(2).getSlotId()] = 75.0f;

                label(2).setText(
                        Strings.get(414));
            } else {
                label(2).setText(
                        Strings.get(415));
            }

            // Set button states
            int activeOrder = -1;
            int completedOrder = -1;
            for (int i = 0; i < orderCount; i++) {
                // The slot at nextOrder gets state 2, later slots 0 and earlier slots 1 with their
                // highlight on; for example nextOrder 2 gives states 1,1,2,0,0, activeOrder 1 and
                // completedOrder 2.
                int state = (i == nextOrder) ? 2 : (i > nextOrder) ? 0 : 1;
                SpritePool.setFrame(nodeIndex(slotIds[i]), state);

                if (state == 1) {
                    SpritePool.active[nodeIndex(highlightIds[i])] = true;
                    activeOrder = i;
                }

                if (state == 2) {
                    completedOrder = i;
                }
            }

            // Animates only in mode 3 and when an earlier slot exists; at nextOrder 0 there is
            // none, so input is not blocked.
            if (animate && activeOrder != -1) {
                canInteract = false;

                int activeOrderId = slotIds[activeOrder];
                int activeSlot = nodeIndex(activeOrderId);
                int activeHighlight = nodeIndex(highlightIds[activeOrder]);

                int completedOrderId = (completedOrder != -1) ? nodeIndex(slotIds[completedOrder]) : -1;

                // The last earlier slot is first shown in state 2 and the current one in state 0;
                // at 1.2 s they switch to 1 and 2, replaying the step from the previous slot to
                // the current one.
                SpritePool.setFrame(activeSlot, 2);
                if (completedOrderId != -1)
                    SpritePool.setFrame(completedOrderId, 0);
                SpritePool.setColor(activeHighlight, 1f, 1f, 1f, 0.0f);
                NodeTable.setScaleXY(activeHighlight, 5, 5);

                // Show highlight
                AppState.stage.schedule(this, new Runnable() {
                    public void run() {
                        SpritePool.tweenColor(activeHighlight, 1f, 1f, 1f, 1f, 0.7f, 2);
                        NodeTable.tweenScale(activeHighlight, 1.0f, 1.0f, 1.0f, 0.7f, 2);

                    }
                }, 0.5f);

                // Slot transitions
                AppState.stage.schedule(this, new Runnable() {
                    public void run() {
                        NodeTable.tweenScale(activeHighlight, 1.3f, 1.3f, 1.0f, 0.5f, 7);

                        SpritePool.setFrame(activeSlot, 1);

                        if (completedOrderId != -1) {
                            SpritePool.setFrame(completedOrderId, 2);
                            NodeTable.tweenScale(completedOrderId, 1.5f, 1.5f, 1.0f, 0.5f, 7);
                        }
                        NodeTable.tweenScale(activeSlot, 1.5f, 1.5f, 1.0f, 0.5f, 7);
                        ParticleSystem.instance.spawn(4, 0.0f,
                                NodeTable.getPivotX(activeSlot),
                                NodeTable.getPivotY(activeSlot), 0.0f, -1);
                    }
                }, 1.2f);

                // Input comes back at 1.7 s, when the 0.5 s tweens started at 1.2 s have finished.
                AppState.stage.schedule(this, new Runnable() {
                    public void run() {
                        canInteract = true;
                    }
                }, 1.7f);
            }
        }

        // Both branches end by sliding in the header, animating in nodes 9, 1 and 8 and the three
        // tier buttons, and starting the looping adv3 theme.
        slideInHeader(nodeIndex(0));
        animateIn(0, new int[] {
                9,
                1,
                8,
                23,
                24,
                25
        }, 0.25f);
        SoundManager.instance.playTrack(
                alrorio.jewellust_adv.R.raw.adv3_theme,
                true);

    }

    // Scene finished loading
    @Override
    public void onLoadFinished() {
        // The root layer starts off-screen; layoutItems and enterStage slide it in and out.
        NodeTable.setPos2D(nodeIndex(0), -GameScreen.designWidth / 2, 600);

        // Button positions are recorded once, truncated to int; enterStage reuses them to place
        // both variants and as the flight target, so this must run before enterStage.
        for (int i = 0; i < orderIds.length; i++) {
            savedPositions[i * 2 + 0] = (int) NodeTable.posX[nodeIndex(buttonIds[i])];
            savedPositions[i * 2 + 1] = (int) NodeTable.posY[nodeIndex(buttonIds[i])];
        }

        // Registers ids 9, 1 and 8 in pairs, the same values handleMessage switches on as the
        // event source.
        setButtons(new int[] {
                9, 9,
                1, 1,
                8, 8
        });

    }

    @Override
    public void applyToAll(int id) {
        // Id 0 draws the scene, onLeave and the button pulses; particle layers are cleared for any id.
        if (id == 0) {
            super.applyToAll(id);
            onLeave();
            inputHandler.showButtons();
        }
        ParticleSystem.instance.clearLayer(id);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Empty, so the onLeave call in applyToAll does nothing for this screen.
     */
    @Override
    protected void onLeave() {
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public void postRender() {
        // Sends 0 to ModeManager after each render, alongside the dispatchFloat call in
        // updateTimer.
        ModeManager.dispatchInt(0);
    }
}
