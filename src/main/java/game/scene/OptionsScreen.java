/*
 * Runs an options panel whose toggle buttons flip sprite frames between 0 and 1 and write the
 * result into flags of AppState.audio. After each change it saves those flags through
 * AppState.network. Source 10 opens a language panel (node 26), and a touched row is mapped to a
 * language code through toggleOrder. After a confirmation dialog, that code is applied and stored,
 * and any touch while the panel is open closes it. Other sources start account, purchase-query,
 * restore and storage-access requests. enterStage and onLoadFinished both rebuild the visible
 * state from the stored flags.
 */
package game.scene;

import adventure.AppState;
import app.core.SoundManager;
import app.billing.BillingManager;
import app.core.NodeTable;
import app.core.SpritePool;
import app.core.TextFormatter;
import app.strings.Strings;
import app.sync.AgeGateDialog;
import app.sync.FileSlots;
import app.sync.InputQueue;
import game.jewellustjrn.GameScreen;

public class OptionsScreen  extends BaseScreen {
    // language codes in the order they are listed on the language panel
    private static final int[] toggleOrder = {0, 5, 1, 2, 4, 3, 6};

    @Override
    protected boolean handleMessage(InputQueue.TouchEvent msg) {
        int type = msg.type;
        if (type == 8 && msg.source == 4) { // back key: leave the screen
            SoundManager.instance.stopSound(alrorio.jewellust_adv.R.raw.menu_btn);
            InputQueue.TouchEvent tev = new InputQueue.TouchEvent();
            tev.type = 20;
            tev.source = 11;
            tev.x = -1;
            int panel = node(26);
            // The panel is closed only when it is at least partly visible. Its alpha and scale
            // tween to zero over 0.3 while the synthesized source 11 event hides set 0.
            if (SpritePool.alpha[panel] > 0.0F) {
                SpritePool.setRotatedRect(panel, 1f, 1f, 1f, 0f, 0.3f, 3);
                NodeTable.tweenScale(panel, 0.0f, 0.0f, 1.0f, 0.3f, 3);
            }
            handleMessage(tev);
            return true;
        }

        if (type == 1) {
            int id = node(26);
            // A touch is handled only while the panel is visible and NodeTable.hasHandles reports
            // false for it.
            if (SpritePool.alpha[id] > 0.0F && !NodeTable.hasHandles(id)) {
                if (SpritePool.containsPoint(id, msg.x, msg.y)) {
                    // the touched row of the language panel selects the language
                    int y = (int) (msg.y - (NodeTable.getPivotY(id) - SpritePool.originY[id]));
                    // Row height is the panel height divided by 7 in integer arithmetic. For a
                    // height of 350 and a touch 120 below the top, the index is 120 / 50 = 2,
                    // which gives language code 1.
                    int index = y / (int) (SpritePool.height[id] / toggleOrder.length);
                    if (index >= 0 && index < toggleOrder.length) {
                        final int order = toggleOrder[index];
                        // Picking the language already in use opens no dialog, but the panel still
                        // closes below.
                        if (Strings.getLanguage() != order) {

                            ConfirmScreen confirm = (ConfirmScreen) SceneManager.getInstance().getSet(8);
                            confirm.showDialog(Strings.get(187), Strings.get(1), Strings.get(2),
                                    false,
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            Strings.setLanguage(order);
                                            AppState.audio.setByte(2, (byte) order);
                                            AppState.network.save(AppState.audio);
                                            // The stored byte is the language code, while node
                                            // 10's frame is the row index, which matches the
                                            // inverse lookup in enterStage.
                                            SpritePool.setFrame(node(10), index);
                                            TextFormatter.refresh();
                                        }
                                    },
                                    null);
                            SceneManager.getInstance().showExclusive(8);
                        }
                    }
                }

                // Runs for every touch while the panel is open, whether it lands inside or
                // outside, so one tap both picks a row and dismisses the panel.
                SpritePool.setRotatedRect(id, 1f, 1f, 1f, 0f, 0.3f, 3);
                NodeTable.tweenScale(id, 0.0f, 0.0f, 1.0f, 0.3f, 3);
            }
        }

        if (msg.type == 20 && msg.x == -1) {
            if (msg.source == 23) {
                if (AgeGateDialog.showEditPrompt("Jewellust Endless", Strings.get(270), "", Strings.get(1), Strings.get(2)) == 0) {
                    String accountId = AgeGateDialog.getPlayerName();
                    if (accountId.length() > 0) {

                        // "#" prefix marks a request code instead of an account id
                        if (accountId.startsWith("#")) {
                            // If parseCode returns anything other than -1, the method returns true
                            // here whether or not the request was sent. A result of -1 falls
                            // through, and the whole text, including the '#', is stored as the
                            // account id.
                            int itemId = TextFormatter.parseCode(accountId);
                            if (itemId != -1) {
                                if (BillingManager.getInstance().sendRequestAsync(itemId)) {
                                    SceneManager.getInstance().collapseStack();
                                    AgeGateDialog.showProgress(Strings.get(103), 30.0f);
                                }
                                return true;
                            }
                        }

                        BillingManager.getInstance().setAccountId(accountId);
                        BillingManager.getInstance().sendProfile(false, false, true);
                    }
                }
            }

            // Each source is tested in its own if statement, so source ids must stay distinct for
            // one event to trigger only one action.
            if (msg.source == 25) BillingManager.getInstance().queryOwnedPurchases(true);
            if (msg.source == 27) ((EndlessModeScreen) SceneManager.getInstance().getSet(11)).restoreProfile();

            if (msg.source == 22) {
                if (!FileSlots.isTreeSelected()) {
                    int sel = AgeGateDialog.showPrompt("Jewellust Endless", Strings.get(588) + "\n\n" + Strings.get(590), Strings.get(1), Strings.get(240), "", true);
                    if (sel == 0) {
                        FileSlots.requestTreeAccess(true);
                    }
                }
            }

            if (msg.source == 24) if (BillingManager.getInstance().sendRequestAsync(-1)) {
                SceneManager.getInstance().collapseStack();
                AgeGateDialog.showProgress(Strings.get(103), 30.0f);
            }

            if (msg.source == 4 || msg.source == 5 || msg.source == 6 || msg.source == 7 || msg.source == 8) {
                int si2 = node(msg.source);
                // Frames alternate between 0 and 1, and the new frame read back below is the value
                // stored in the flag.
                SpritePool.setFrame(si2, (SpritePool.getCurrentFrame(si2) + 1) % 2);

                // Button to flag mapping is 4 to 2, 5 to 3, 6 to 1, 7 to 0 and 8 to 5; enterStage
                // reads the same flags back into these frames.
                switch (msg.source) {
                    case 4:
                        AppState.audio.setFlag(2, SpritePool.getCurrentFrame(si2) != 0);
                        break;
                    case 5:
                        AppState.audio.setFlag(3, SpritePool.getCurrentFrame(si2) != 0);
                        break;
                    case 6:
                        AppState.audio.setFlag(1, SpritePool.getCurrentFrame(si2) != 0);
                        break;
                    case 7:
                        AppState.audio.setFlag(0, SpritePool.getCurrentFrame(si2) != 0);
                        break;
                    case 8:
                        AppState.audio.setFlag(5, SpritePool.getCurrentFrame(si2) != 0);
                        break;
                    default:
                        break;
                }

                AppState.network.save(AppState.audio);

                // Flags 2 and 3 are passed to SoundManager together with whether the scene manager
                // is in state 1 or 2.
                boolean flag = AppState.sceneManager.getState() == 1 || AppState.sceneManager.getState() == 2;
                SoundManager.instance.setEnabled(AppState.audio.getFlag(2), AppState.audio.getFlag(3), flag);

            }

            if (msg.source == 10) {
                // open the language panel if it is hidden
                if (SpritePool.alpha[node(26)] == 0.0F) {
                    SpritePool.setRotatedRect(node(26), 1f, 1f, 1f, 1f, 0.3f, 1);
                    NodeTable.tweenScale(node(26), 1.0f, 1.0f, 1.0f, 0.3f, 1);
                }
            }

            if (msg.source == 11) {
                SceneManager.getInstance().hide(0);
            }
        }

        // This method never calls handleDefault, and every path that reaches this line returns
        // false.
        boolean result = false;
        return result;
    }

    @Override
    protected void enterStage(int arg) {
        int idx = node(26);
        // Resets the language panel to transparent and zero scale so it starts closed, which
        // matches the alpha 0 test used by source 10.
        SpritePool.active[idx] = true;
        SpritePool.setColor(idx, 1f, 1f, 1f, 0f);
        NodeTable.setScaleXYZ(idx, 0f, 0f, 1f);

        slideInHeader(node(0));

        SpritePool.setFrame(node(4), AppState.audio.getFlag(2) ? 1 : 0);
        SpritePool.setFrame(node(5), AppState.audio.getFlag(3) ? 1 : 0);
        SpritePool.setFrame(node(6), AppState.audio.getFlag(1) ? 1 : 0);
        SpritePool.setFrame(node(7), AppState.audio.getFlag(0) ? 1 : 0);
        SpritePool.setFrame(node(8), AppState.audio.getFlag(5) ? 1 : 0);
        int langId = AppState.audio.getByte(2);
        int lang_class = 0;

        // Inverts toggleOrder: a stored code of 4 finds row 4, and a code that is missing from the
        // table leaves row 0.
        for (int i = 0; i < toggleOrder.length; i++) {
            int v1 = toggleOrder[i];
            if (langId == v1) {
                lang_class = i;
                break;
            }
        }

        SpritePool.setFrame(node(10), lang_class);

        // The language button and its label are hidden while the scene manager is in state 3 or 4.
        if (AppState.sceneManager.getState() == 3 || AppState.sceneManager.getState() == 4) {
            SpritePool.active[node(10)] = false;
            text(13).visible = false;
        } else {
            SpritePool.active[node(10)] = true;
            text(13).visible = true;
        }

        // With storage available, node 27 (restore profile) replaces node 25 (query owned
        // purchases) and the account button 23 is hidden.
        SpritePool.active[node(27)] = AppState.hasStorage;
        SpritePool.active[node(25)] = !AppState.hasStorage;

        SpritePool.active[node(23)] = !AppState.hasStorage;
        if (AppState.hasStorage) {
            text(12).setText(Strings.get(292));
            text(17).setText(" ");
        }

        // Button 22 and its hint text 19 are shown only while no storage tree is selected; the
        // same block runs in onLoadFinished.
        setButtonVisible(22, false);
        text(19).visible = false;
        if (!FileSlots.isTreeSelected()) {
            text(19).visible = true;
            setButtonVisible(22, true);
        }
    }

    @Override
    public void onLoadFinished() {
        // Equal pairs register each source number that handleMessage reacts to.
        inputHandler.setButtons(new int[]{11, 11, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 10, 10, 23, 23, 25, 25, 24, 24, 27, 27, 22, 22});
        NodeTable.setPos2D(node(0), -GameScreen.designWidth / 2, 600.0F);
        text(20).setText(Strings.get(181));
        text(14).setText(Strings.get(182));
        text(21).setText(Strings.get(183));
        text(15).setText(TextFormatter.wrap(Strings.get(184), 28, 2));
        text(16).setText(TextFormatter.wrap(Strings.get(185), 28, 2));
        text(13).setText(Strings.get(186));
        text(12).setText(Strings.get(318));
        text(17).setText(Strings.get(321));
        text(18).setText(Strings.get(109));
        text(19).setText(Strings.get(589));
        setButtonVisible(22, false);
        text(19).visible = false;
        if (!FileSlots.isTreeSelected()) {
            text(19).visible = true;
            setButtonVisible(22, true);
        }
        int panel = node(26);
        SpritePool.active[panel] = true;
        SpritePool.setColor(panel, 1.0F, 1.0F, 1.0F, 0.0F);
        NodeTable.setScaleXYZ(panel, 0.0F, 0.0F, 1.0F);
    }

    @Override
    public void dispose() {
        // Resets the input handler before the base class disposes of the screen.
        inputHandler.reset();
        super.dispose();
    }

    @Override
    protected void onLeave() {
    }


    @Override
    protected void updateTimer(float time) {
    }

    @Override
    protected void showTitle() {
        super.showTitle();
    }

    @Override
    protected void layoutItems() {
        slideInLayer(node(0));
    }

    public int node(int i) { return getNodeHandle(i); }
}
