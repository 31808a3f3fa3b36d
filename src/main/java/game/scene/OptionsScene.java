/*
 * Shows an information panel whose title and number depend on the stage value, with a single close
 * button. For stages 0, 1 and 4, enterStage takes the title from the string table and derives the
 * number from a packed LevelData value through ByteCodec.encodeValue. Stages 2 and 3 use the label
 * and amount fields. updateTimer pulses the listed option sprites and drives sprite 6's alpha and
 * pivotZ from elapsed time.
 */
package game.scene;

import app.core.SoundManager;
import app.billing.ByteCodec;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.SpritePool;
import app.strings.Strings;
import app.sync.InputQueue;
import game.jewellustjrn.GameScreen;
import game.jewellustjrn.LevelData;

public class OptionsScene extends BaseScreen {

    /**
     * Sprite ids that scaleWave scales together on each frame.
     */
    public static final int[] optionIds = new int[]{
            11, 12, 14, 15, 16, 17, 10, 20, 13, 19, 21, 18};
    /**
     * Supplies the displayed value for stages 2 and 3, paired with label as the title.
     */
    private int amount = 0;
    private String label = "";

    public OptionsScene() {
    }

    @Override
    protected boolean handleMessage(InputQueue.TouchEvent msg) {
        // A type-8 message from source 4 becomes a synthetic press of button 7, so it takes the
        // same close path.
        if (msg.type == 8
                && msg.source == 4) {
            SoundManager.instance.play(alrorio.jewellust_adv.R.raw.menu_btn);
            InputQueue.TouchEvent resp = new InputQueue.TouchEvent();
            resp.type = 20;
            resp.source = 7;
            resp.x = -1;
            handleMessage(resp);
            return true;
        }
        // Unlike the other panels, this one never calls handleDefault; every message is reported
        // as consumed.
        if (msg.type == 20 && msg.x == -1) {
            switch (msg.source) {
                case 7:
                    SceneManager.getInstance().hide(17);
                    break;
            }
        }
        return true;
    }

    @Override
    protected void updateTimer(float dt) {
        float t = elapsed;
        scaleWave(optionIds, 13f, 1f);
        // If MathUtil.sin returns values from -1 to 1, alpha stays between 0.3 and 0.9, and pivotZ
        // follows elapsed time directly.
        float a = 0.6f + 0.3f * MathUtil.sin(t * 7f);
        int shardId = getSpriteId(6);
        SpritePool.alpha[shardId] = a;
        NodeTable.pivotZ[shardId] = t;
    }

    @Override
    protected void enterStage(int stage) {
        String title;
        int base;
        switch (stage) {
            case 0:
                title = Strings.get(302);
                base = ByteCodec.encodeValue(LevelData.packedDataA);
                break;
            case 1:
                title = Strings.get(303);
                base = ByteCodec.encodeValue(LevelData.packedDataD);
                break;
            case 2:
            case 3:
                title = label;
                base = amount;
                break;
            case 4:
                title = Strings.get(545);
                base = ByteCodec.encodeValue(LevelData.packedDataE);
                break;
            // Any other stage shows an empty title and a value of 0.
            default:
                title = "";
                base = 0;
        }
        getRasterText(5).setText(title);
        getTextNode(22).setValue(base);
        getRasterText(8).setText(Strings.get(1));
        slideInHeader(getSpriteId(0));
        animateIn(0, new int[]{7, 3}, 0.25f);
    }

    @Override
    public void onLoadFinished() {
        NodeTable.setPos2D(getSpriteId(0), -GameScreen.designWidth / 2, 600f);
        setButtons(new int[]{
                7, 9});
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
    public void dispose() {
        super.dispose();
    }
}
