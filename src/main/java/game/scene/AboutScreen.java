/*
 * Runs an about panel. On entry it slides in a header and fills two text fields. One of them holds
 * a formatted string with the billing token and a value decoded from level data. A timer pulses a
 * fixed set of sprites. Button events, which arrive as type 20 with x of -1, either close the
 * panel or call a ShareManager method, and a false return shows a failure toast. A type 8 event
 * from source 4 is turned into the close event and handled through the same path.
 */
package game.scene;

import java.util.Locale;
import app.core.SoundManager;
import app.billing.BillingManager;
import app.billing.ByteCodec;
import app.billing.ShareManager;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.SpritePool;
import app.core.TextFormatter;
import app.strings.Strings;
import app.sync.InputQueue;
import game.jewellustjrn.GameScreen;
import game.jewellustjrn.LevelData;

/**
 * About screen.
 * <p>
 * Shows information text and social sharing buttons.
 */
public class AboutScreen extends BaseScreen {
    /**
     * Node indices whose colour updateTimer scales on every tick; a sprite's position in this
     * array sets its phase offset.
     */
    public static final int[] animatedIds = new int[] {
            22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33};
    /**
     * Passed to every ShareManager.shareTo call; this class never changes it from false.
     */
    public boolean hasPurchase = false;

    @Override
    protected boolean handleMessage(InputQueue.TouchEvent msg) {
        // The synthesized event re-enters this method and takes the source 3 branch, which hides
        // set 16. Returning here keeps the original type 8 event away from handleDefault.
        if (msg.type == 8 && msg.source == 4) {
            SoundManager.instance.stopSound(alrorio.jewellust_adv.R.raw.menu_btn);
            InputQueue.TouchEvent tev = new InputQueue.TouchEvent();
            tev.type = 20;
            tev.source = 3;
            tev.x = -1;
            handleMessage(tev);
            return true;
        }

        if (msg.type == 20 && msg.x == -1) {
            switch (msg.source) {
                case 3: {
                    SceneManager.getInstance().hide(16);
                    break;
                }
                case 4:
                    // Toast 262 confirms a copied link and toast 265 reports a failure; the other
                    // cases show only the failure toast.
                    if (!ShareManager.getInstance().copyInviteLink()) {
                        BillingManager.showToast(Strings.get(265));
                    } else {
                        BillingManager.showToast(Strings.get(262));
                    }
                    break;
                case 5:
                    if (!ShareManager.getInstance().shareTo(0, hasPurchase)) {
                        BillingManager.showToast(Strings.get(265));
                    }
                    break;
                case 6:
                    if (!ShareManager.getInstance().shareTo(4, hasPurchase)) {
                        BillingManager.showToast(Strings.get(265));
                    }
                    break;
                case 7:
                    if (!ShareManager.getInstance().shareTo(6, hasPurchase)) {
                        BillingManager.showToast(Strings.get(265));
                    }
                    break;
                case 8:
                    if (!ShareManager.getInstance().shareTo(2, hasPurchase)) {
                        BillingManager.showToast(Strings.get(265));
                    }
                    break;
                // Source 9 opens a general chooser and, unlike the shareTo cases, does not use
                // hasPurchase.
                case 9:
                    if (!ShareManager.getInstance().shareWithChooser()) {
                        BillingManager.showToast(Strings.get(265));
                    }
                    break;
                case 10:
                    if (!ShareManager.getInstance().shareTo(3, hasPurchase)) {
                        BillingManager.showToast(Strings.get(265));
                    }
                    break;
                case 11:
                    if (!ShareManager.getInstance().shareTo(5, hasPurchase)) {
                        BillingManager.showToast(Strings.get(265));
                    }
                    break;
                case 12:
                    if (!ShareManager.getInstance().shareTo(1, hasPurchase)) {
                        BillingManager.showToast(Strings.get(265));
                    }
                break;
                default:
                    break;
            }
        }

        // Every message except the type 8 source 4 event reaches handleDefault, including the
        // synthesized close event.
        handleDefault(msg);
        return true;
    }

    @Override
    protected void updateTimer(float time) {
        float f;
        int i2 = 0;
        // pulse the brightness of the animated sprites
        for (i2 = 0; i2 < animatedIds.length; i2++) {
            // The phase is the index plus 13 times elapsed, so neighbouring sprites are one radian
            // apart. The factor swings 0.5 either side of 1.5, and the time argument is unused.
            f = MathUtil.sin(i2 + (elapsed * 13.0f)) * 0.5f + 1.5f;
            SpritePool.setColor(node(animatedIds[i2]), f, f, f, 1.0f);
        }
    }

    @Override
    protected void enterStage(int shopInstance) {
        slideInHeader(node(0));
        text(13).setText(Strings.get(260));
        // A null token becomes an empty string before formatting. The result is then wrapped with
        // arguments 30 and 5.
        text(20).setText(TextFormatter.wrap(String.format(Locale.ENGLISH, Strings.get(261),
                BillingManager.getInstance().getToken() == null ? "" : BillingManager.getInstance().getToken(), ByteCodec.decodeInt(LevelData.packedDataC)), 30, 5));

    }

    @Override
    public void onLoadFinished() {
        // Starting position for the header, at minus half the design width and y 600, before the
        // slide-in calls move it.
        NodeTable.setPos2D(node(0), -GameScreen.designWidth / 2, 600.0f);

        // Values come in equal pairs, one pair for each source number that handleMessage handles.
        int[] numArray = new int[]{3, 3, 5, 5, 6, 6, 8, 8, 10, 10,
                11, 11, 12, 12, 7, 7, 9, 9, 4, 4};
        setButtons(numArray);
    }

    @Override
    public void showTitle() {
        super.showTitle();
    }

    @Override
    protected void onLeave() {

    }

    @Override
    protected void layoutItems() {
        slideInLayer(node(0));
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    public int node(int i) { return getNodeHandle(i); }
}
