/*
 * Runs a shop popup of four item nodes, 1 to 4, that fade and grow in on entry and shrink and fade
 * out in layoutItems. Once interactive is set 0.5 s after entry, a touch outside all four items
 * closes the popup. Button events from sources 1 to 3 open purchase screen 23 for that item when
 * product groups are loaded, or show a toast and a confirm dialog when they are not. Source 4
 * starts a tutorial level placed relative to the root node. onLoadFinished records the item
 * positions and lines the items up on one shared y.
 */
package game.scene;

import adventure.AppState;
import app.core.SoundManager;
import adventure.TutorialScreen;
import app.billing.BillingManager;
import app.core.SpritePool;
import app.core.NodeTable;
import game.jewellustjrn.GameScreen;
import app.strings.Strings;
import app.sync.InputQueue;

public class ShopScreen extends BaseScreen {

    /**
     * Stays false until 0.5 s after enterStage, so touches during the grow-in do not close the
     * shop.
     */
    private boolean interactive = false;

    /**
     * Filled in onLoadFinished with x,y per item plus the screen offsets; only the x values are
     * reused.
     */
    private int[] layoutPositions = {};

    @Override
    protected boolean handleMessage(InputQueue.TouchEvent e) {

        // Where the touch is outside of an element in the shop, close it
        if (interactive && (e.type == 1 || e.type == 2)) {
            // Any item containing the touch counts as a tap; if none does, the shop closes and
            // onEvent is skipped.
            boolean tap = false;
            for (int i = 0; i < 4; i++) {
                if (SpritePool.containsPoint(nodeIndex(1 + i), e.x, e.y)) {
                    tap = true;
                    break;
                }
            }
            if (!tap) {
                SceneManager.getInstance().hide(22);
                return true;
            }
        }

        if (e.type == 8 && e.source == 4) {
            SoundManager.instance.playSound(alrorio.jewellust_adv.R.raw.menu_btn);
            SceneManager.getInstance().hide(22);
            return true;
        }

        if (e.type == 20 && e.x == -1) {

            int itemId = -1;
            // Sources 1 to 3 map to item ids 1 to 3; source 4 leaves itemId at -1 and places the
            // tutorial from the root position, so a root at (0, 0) sets pending at (-250, 430) and
            // the level at (400, 544).
            switch (e.source) {
                case 1:
                    itemId = 1;
                    break;
                case 2:
                    itemId = 2;
                    break;
                case 3:
                    itemId = 3;
                    break;
                case 4:
                    itemId = -1;

                    float ox = NodeTable.posX[nodeIndex(0)];
                    float oy = NodeTable.posY[nodeIndex(0)];

                    TutorialScreen.getInstance().setPending(ox - 250, oy + 430, false, true);

                    TutorialScreen.getInstance().startLevelAt(46, 400, oy + 544, -1, -1);

                    break;
            }
            if (itemId != -1) {
                // Products must be loaded before the purchase screen opens
                if (AppState.analytics.hasGroups()
                        && AppState.analytics.findGroup(100) != null) {
                    // Show purchase screen for item
                    SceneManager.getInstance().showExclusiveAt(23, itemId);
                } else {
                    // When products are missing, both a toast and a confirm dialog built from
                    // strings 165 and 166 appear, the dialog opened exclusively as set 8.
                    BillingManager.showToast("Warning: Products is not loaded yet.");
                    ((ConfirmScreen) SceneManager.getInstance().getSet(8)).showDialog(
                            Strings.get(165)
                                    + "\n" + Strings.get(166),
                            Strings.get(1), null, false, null, null);

                    SceneManager.getInstance().showExclusive(8);
                }
            }
        }

        // Events not consumed by the closing paths above reach the base handler.
        onEvent(e);
        return true;
    }

    // Shrink and fade out the items
    @Override
    protected void layoutItems() {
        for (int i = 0; i < 4; i++) {
            // Exit durations shorten per item, 1.1, 0.9, 0.7 and 0.5 s for items 1 to 4, so later
            // items vanish first.
            float hr = 1.1f - i * (1.0f / 5.0f);
            NodeTable.tweenScale(nodeIndex(1 + i), 0.0f, 0.0f, 1.0f, hr, 1);
            SpritePool.tweenColor(nodeIndex(1 + i), 1.0f, 1.0f, 1.0f, 0.0f, hr, 1);
        }
    }

    @Override
    protected void updateTimer(float dt) {

    }

    @Override
    protected void enterStage(int exclusiveId) {
        // Node 0's flag and the outside-tap check stay off until the grow-in is done.
        setNodeFlag(0, false);
        interactive = false;

        // Startup effect
        for (int i = 0; i < 4; i++) {
            // Items start transparent at scale 0 and fade and grow in over 0.3, 0.4, 0.5 and 0.6
            // s, so the last item is still growing when input returns at 0.5 s.
            float hr = 0.3f + i * 0.1f;

            SpritePool.setColor(nodeIndex(1 + i), 1.0f, 1.0f, 1.0f, 0.0f);
            SpritePool.tweenColor(nodeIndex(1 + i), 1.0f, 1.0f, 1.0f, 1.0f, hr, 1);

            NodeTable.setScaleXY(nodeIndex(1 + i), 0, 0);

            NodeTable.tweenScale(nodeIndex(1 + i), 1, 1, 1.0f, hr, 2);
        }

        // When animated in, allow controls again
        AppState.stage.schedule(this,
                new Runnable() {
                    public void run() {
                        interactive = true;
                    }
                }, 0.5f);

        // Set controls after animation
        AppState.stage.schedule(this,
                new Runnable() {
                    public void run() {
                        // The same ten ids that onLoadFinished registered are applied again once
                        // the grow-in delay has passed.
                        setButtons(new int[] {
                                0, 0,
                                1, 1,
                                2, 2,
                                3, 3,
                                4, 4
                        });
                    }
                }, 0.5f);
    }

    @Override
    public void onLoadFinished() {
        setButtons(new int[] {
                0, 0,
                1, 1,
                2, 2,
                3, 3,
                4, 4
        });

        layoutPositions = new int[8];
        for (int i = 0; i < 4; i++) {
            // Positions are stored with offsetX and offsetY added; each item keeps that x but
            // moves to one shared y, designHeight/2 - designHeight/7 + offsetY, with item 4
            // getting 170 more, so a designHeight of 1400 gives 500 and 670 before the offset.
            layoutPositions[i * 2 + 0] = (int) NodeTable.posX[nodeIndex(1 + i)] + GameScreen.offsetX;
            layoutPositions[i * 2 + 1] = (int) NodeTable.posY[nodeIndex(1 + i)] + GameScreen.offsetY;

            if ((1 + i) == 4) {
                NodeTable.setPos2D(nodeIndex(1 + i),
                        layoutPositions[i * 2 + 0],
                        GameScreen.designHeight / 2 - GameScreen.designHeight / 7 + GameScreen.offsetY + 170);
            } else {
                NodeTable.setPos2D(nodeIndex(1 + i),
                        layoutPositions[i * 2 + 0],
                        GameScreen.designHeight / 2 - GameScreen.designHeight / 7 + GameScreen.offsetY);
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onLeave() {

    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
