/*
 * Runs a three-page information screen that shows one page at a time, chosen by selectedIndex.
 * enterStage opens the page passed in. Buttons 10 and 11 step forward or back through the pages,
 * wrapping around. Each step first shrinks the current page's sprites in hideCurrentInfo, then
 * after a short scheduled delay showSelectedInfo resets every sprite and builds the new page's
 * text and medal animations. The back key, or button 12, hides scene 29.
 */
package game.scene;

import adventure.AppState;
import app.core.SoundManager;
import app.core.NodeTable;
import app.core.TextFormatter;
import app.strings.Strings;
import app.sync.InputQueue.TouchEvent;
import alrorio.jewellust_adv.R;
import game.jewellustjrn.MaskLayer;
import alrorio.jewellustjrn.cgex.TutorialManager;
import java.util.Locale;
import app.core.SceneNode;

public class AchievementScreen extends BaseScreen {

    /**
     * slotOffsetsY is indexed in parallel with slotIds, so slot i is placed at Y slotOffsetsY[i];
     * medalIds is not per page, since page 1 uses only 39 and page 2 uses 47 and 65.
     */
    private int[] slotIds = {29, 16, 22};
    private int[] medalIds = {39, 47, 65};
    private int[] slotOffsetsY = {-30, -36, -25};
    private int selectedIndex = 0;
    /**
     * Gates click handling in handleMessage; enterStage sets it back to true on every entry.
     */
    private boolean inputEnabled = true;

    /**
     * Stops all medal animations, then starts a shrink tween only on the sprites the current page
     * shows, leaving the rest untouched.
     */
    private void hideCurrentInfo() {
        for (int i = 0; i < medalIds.length; i++) {
            getSprite(medalIds[i]).getAnimator().stop();
        }

        // Sprites shown by the current page, shrunk away before switching
        int[] w_frames = {-1, -1, -1};

        // The ids listed per page match what showSelectedInfo makes visible for that index; -1
        // marks an unused entry and is skipped below.
        switch (selectedIndex) {
            case 0:
                w_frames[0] = 29;
                break;
            case 1:
                w_frames[0] = 16;
                w_frames[1] = 39;
                break;
            case 2:
                w_frames[0] = 22;
                w_frames[1] = 47;
                w_frames[2] = 65;
                break;
        }

        for (int i = 0; i < w_frames.length; i++) {
            if (w_frames[i] != -1)
                NodeTable.tweenScale(getSprite(w_frames[i]).getTween()
                        .getHandle(), 0, 1, 1, 0.2f, 3);
        }
    }

    /**
     * Resets every slot and medal to scale 1 and hidden, which undoes any shrink left by
     * hideCurrentInfo, then shows only the selected page and fills its text nodes.
     */
    private void showSelectedInfo() {
        for (int i = 0; i < medalIds.length; i++) {
            getSprite(medalIds[i]).getAnimator().stop();
            getSprite(medalIds[i]).getTween().setScale(1);
        }

        for (int i = 0; i < slotIds.length; i++) {
            getSprite(slotIds[i]).getTween().setScale(1);
        }

        // Hiding everything before showing one slot keeps the previous page from lingering when
        // the index changes.
        for (int i = 0; i < slotIds.length; i++) {
            getSprite(slotIds[i]).visible = false;
        }

        for (int i = 0; i < medalIds.length; i++) {
            getSprite(medalIds[i]).visible = false;
        }

        // Re-applies the selected slot's Y offset from slotOffsetsY.
        getSprite(slotIds[selectedIndex]).getTween().setPosition(0,
                slotOffsetsY[selectedIndex], 0);
        getSprite(slotIds[selectedIndex]).visible = true;

        switch (selectedIndex) {
            case 0: {
                getTextNode(35).setText(
                        TextFormatter.wrap(Strings.getString(451), 33, 4));
                getTextNode(36).setText(
                        TextFormatter.wrap(Strings.getString(411), 33, 2));
                getTextNode(37).setText(
                        TextFormatter.wrap(Strings.getString(412), 33, 2));
            }
            break;
            case 1: {
                getSprite(39).visible = true;
                getTextNode(20).setText(
                        TextFormatter.wrap(Strings.getString(436), 33, 6));
                getTextNode(21).setText(
                        TextFormatter.wrap(String.format(Locale.ENGLISH,
                                Strings.getString(440), 6), 33, 3));
                getSprite(39).getAnimator().play("adv1_info_ps", 1, 0, 0);
            }
            break;
            case 2:
                getSprite(47).visible = true;
                getSprite(65).visible = true;
                // The two page 2 medals are drawn at half size, set after the reset to 1 above so
                // it is not overwritten.
                getSprite(47).getTween().setScale(0.5f);
                getSprite(65).getTween().setScale(0.5f);
                getTextNode(26).setText(
                        TextFormatter.wrap(Strings.getString(437), 33, 3));
                getTextNode(27).setText(
                        TextFormatter.wrap(String.format(Locale.ENGLISH,
                                Strings.getString(438), 4, 9), 33, 4));
                getTextNode(28).setText(
                        TextFormatter.wrap(String.format(Locale.ENGLISH,
                                Strings.getString(439), 10, 12), 33, 4));
                getSprite(47).getAnimator().play("adv1_info_medal2", 1, 0, 0);
                getSprite(65).getAnimator().play("adv1_info_medal3", 1, 0, 0);
                break;
        }
    }

    /**
     * Always reports the event as handled; apart from the back-key path, it always passes the
     * event on to onEvent afterwards.
     */
    @Override
    protected boolean handleMessage(TouchEvent event) {
        // The back key hides the screen and returns before onEvent is reached.
        if (event.type == 8 && event.source == 4) {
            SoundManager.instance.stopSound(R.raw.menu_btn);
            SceneManager.getInstance().hide(29);
            return true;
        }

        // Only clicks with x == -1 are acted on, and only while inputEnabled is true.
        if (event.type == 20 && event.x == -1 && inputEnabled) {
            switch (event.source) {
                case 12:
                    SceneManager.getInstance().hide(29);
                    break;
                case 10: {
                    hideCurrentInfo();
                    // Wraps forward, for example 2 becomes 3, which resets to 0.
                    selectedIndex = selectedIndex + 1;
                    if (selectedIndex >= 3)
                        selectedIndex = 0;
                    // The 0.21 delay is just above the 0.2 value given to tweenScale in
                    // hideCurrentInfo, so the new page is built after the shrink has had its time.
                    AppState.stage.schedule(SceneManager.getInstance(),
                            new Runnable() {
                                @Override
                                public void run() {
                                    showSelectedInfo();
                                }
                            }, 0.21f);
                    break;
                }
                case 11: {
                    hideCurrentInfo();
                    // Wraps backward, for example 0 becomes -1, which resets to 2.
                    selectedIndex = selectedIndex - 1;
                    if (selectedIndex < 0)
                        selectedIndex = 2;
                    AppState.stage.schedule(SceneManager.getInstance(),
                            new Runnable() {
                                @Override
                                public void run() {
                                    showSelectedInfo();
                                }
                            }, 0.21f);
                    break;
                }
            }
        }
        onEvent(event);
        return true;
    }

    @Override
    protected void enterStage(int stageIndex) {
        inputEnabled = true;

        int w_layer = getSlotId(13);
        slideInHeader(w_layer);

        // The caller's index picks the opening page and must be 0, 1 or 2, because it indexes
        // slotIds and slotOffsetsY.
        selectedIndex = stageIndex;
        showSelectedInfo();
    }


    @Override
    public void onLoadFinished() {
        // Every slot starts hidden at its own Y offset until showSelectedInfo reveals one.
        for (int i = 0; i < slotIds.length; i++) {
            getSprite(slotIds[i]).visible = false;
            getSprite(slotIds[i]).getTween().setPosition(0, slotOffsetsY[i],
                    0);
        }

        // Registers ids 10, 11 and 12, the click sources handled in handleMessage.
        setButtons(new int[]{10, 10, 11, 11, 12, 12});
    }

    @Override
    protected void layoutItems() {
        MaskLayer.instance.setFadeIn(false);
        // Stops any slot animation before the layer slides in.
        for (int i = 0; i < slotIds.length; i++)
            getSprite(slotIds[i]).getAnimator().stop();
        slideInLayer(getSlotId(13));
        TutorialManager.onAction(3);
    }


    @Override
    protected void onLeave() {
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    protected void updateTimer(float delta) {
    }

    @Override
    public void showTitle() {
        super.showTitle();
    }

    /**
     * Returns the group with that id.
     */
    public SceneNode getSprite(int i) { return getGroup(i); }
}
