/*
 * Shows a stage result dialog for the stage index passed to enterStage, with a title, a mission
 * description and two buttons. Button 4 closes scene 6. Button 5 either restarts the running
 * crystal level or stores the stage index, saves it and switches to level 4. The back key is
 * turned into a synthetic click on button 4, so both paths share one close branch.
 */
package game.scene;

import adventure.AppState;
import adventure.AdventureMissions;
import app.core.SoundManager;
import app.core.NodeTable;
import app.core.Session;
import app.core.SpritePool;
import app.core.TextFormatter;
import app.strings.Strings;
import app.sync.InputQueue.TouchEvent;
import alrorio.jewellust_adv.R;
import game.jewellustjrn.CrystalScreen;
import game.jewellustjrn.GameScreen;
import game.jewellustjrn.LevelData;
import game.jewellustjrn.MainMenuScreen;
import java.util.Locale;

public class StageResultScreen extends BaseScreen {

    /**
     * Holds the zero-based stage index from enterStage; it is read again when button 5 starts that
     * stage.
     */
    private int stageIndex = 0;

    @Override
    protected boolean handleMessage(TouchEvent w_event) {
        int w_button;
        // The back key acts like a click on button 4 while that button is active
        if (w_event.type == 8) {
            // Back is honoured only while button 4's slot is active, which enterStage turns off
            // during level 4.
            w_button = getSlotId(4);
            if (SpritePool.active[w_button])
            {
                if (w_event.source == 4) {
                    SoundManager.instance.stopSound(R.raw.menu_btn);
                    // The synthetic event matches the click test below (type 20, x -1, source 4),
                    // so the recursive call reaches the close branch.
                    TouchEvent w_clickEvent = new TouchEvent();
                    w_clickEvent.type = 20;
                    w_clickEvent.source = 4;
                    w_clickEvent.x = -1;
                    handleMessage(w_clickEvent);
                    return true;
                }
            }
        }
        // 处理触屏事件
        if (w_event.type == 20 && w_event.x == -1) {// 点击
            switch (w_event.source) {
                case 4:
                    SceneManager.getInstance().hide(6);
                    break;
                case 5:
                    // Nothing happens when showNameDialog(false) returns true, and the dialog
                    // stays open.
                    if (!MainMenuScreen.showNameDialog(false)) {
                        // When the current level is already 4, the scene is restarted in place
                        // instead of switching level.
                        if (AppState.sceneManager.getCurrentLevel() == 4)
                            ((CrystalScreen) AppState.sceneManager
                                    .getScene((byte) 4))
                                    .restart();
                        else {
                            // The stored stage index must be written before setValue and
                            // setLevel, which read or follow it.
                            LevelData.state.currentLevel = stageIndex;
                            AppState.audio.writeValue(1,
                                    LevelData.state.currentLevel);
                            AppState.network.save(AppState.audio);
                            AppState.sceneManager
                                    .setLevel((byte) 4);
                        }
                        SceneManager.getInstance().hide(6);
                    }
                    break;
            }
        }

        onEvent(w_event);
        return true;
    }

    @Override
    protected void layoutItems() {
        int w_layer = getSlotId(0);
        slideInLayer(w_layer);
    }

    @Override
    protected void updateTimer(float delta) {
    }

    @Override
    protected void enterStage(int stageIndex) {

        this.stageIndex = stageIndex;
        // The title shows a one-based number, so index 0 is shown as 1.
        getTextNode(7).setText(String.format(Locale.ENGLISH,
                Strings.getString(161), this.stageIndex + 1));
        getTextNode(8).setFontScale(1.2f);
        // Only the first mission description is shown, wrapped to 43 columns and 3 lines.
        getTextNode(8).setText(TextFormatter.wrap(
                AdventureMissions.getDescriptions(this.stageIndex, null, null)[0], 43, 3));

        int w_layer = getSlotId(0);
        slideInHeader(w_layer);
        // Hides the close path while level 4 is current.
        SpritePool.active[getSlotId(4)] = AppState.sceneManager.getCurrentLevel() != 4;
    }

    @Override
    public void onLoadFinished() {
        int w_id = getSlotId(0);
        // Places the layer half the design width to the left at Y 600, which slideInLayer starts
        // from.
        NodeTable
                .setPos2D(w_id, -GameScreen.designWidth / 2, 600);

        Session w_sprite = getTextNode(6);
        w_sprite.setText(Strings.getString(160));

        setButtons(new int[]{5, 5, 4, 4});

    }

    @Override
    protected void onLeave() {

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
