/*
 * Shows a countdown panel for the seconds ParrotLevel reports and closes scene 28 when they run
 * out. enterStage reads the starting value, shows it as hours, minutes and seconds through format
 * string 447, and arms the timer. updateTimer is then fed frame deltas and takes one second off
 * the count for each second of accumulated time, redrawing the text on each tick. A type-8 event
 * from source 4, a type-20 event from source 14 with x of -1, a start of zero or less, or the
 * count reaching zero each hide scene 28.
 */
package game.scene;

import app.core.SoundManager;
import app.core.NodeTable;
import app.core.TextFormatter;
import app.sync.InputQueue.TouchEvent;
import java.util.Locale;
import alrorio.jewellust_adv.R;
import game.jewellustjrn.GameScreen;
import alrorio.jewellustjrn.cgex.ParrotLevel;
import app.strings.Strings;

public class BoostCountdownScreen extends BaseScreen
{
    public float offsetX;
    public float offsetY;
    /**
     * Vertical target for the slide-in, recomputed on every enterStage call.
     */
    private int panelY;
    private boolean timerRunning;
    /**
     * Seconds still to show; -1 until the first enterStage, then 0 whenever the timer is stopped.
     */
    private int remainingSeconds;
    /**
     * Frame time left before the next one-second tick.
     */
    private float tickAccumulator;

    public BoostCountdownScreen() {
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
        this.panelY = 0;
        this.timerRunning = false;
        this.remainingSeconds = -1;
        this.tickAccumulator = -1.0f;
    }

    @Override
    protected boolean handleMessage(final TouchEvent touchEvent) {
        // Every path returns true, so each event counts as consumed; only the type-8 close returns
        // before onEvent sees the event.
        switch (touchEvent.type) {
            case 8: {
                if (touchEvent.source == 4) {
                    SoundManager.instance.playSound(R.raw.menu_btn);
                    SceneManager.getInstance().hide(28);
                    return true;
                }
                break;
            }
            case 20: {
                if (touchEvent.x == -1 && touchEvent.source == 14) {
                    SceneManager.getInstance().hide(28);
                    break;
                }
                break;
            }
        }
        this.onEvent(touchEvent);
        return true;
    }

    @Override
    protected void updateTimer(final float delta) {
        if (!this.timerRunning) {
            return;
        }
        if (this.remainingSeconds > 0) {
            // The accumulator is reset to 1.0 rather than topped up, so at most one second is
            // counted per call however large delta is.
            this.tickAccumulator -= delta;
            if (this.tickAccumulator <= 0.0f) {
                this.tickAccumulator = 1.0f;
                --this.remainingSeconds;
                // For example 3725 seconds gives 1 hour, (3725 - 3600) / 60 = 2 minutes and 3725 -
                // 3600 - 120 = 5 seconds.
                final int hours = this.remainingSeconds / 3600;
                final int minutes = (this.remainingSeconds - hours * 3600) / 60;
                this.getRasterText(11).setText(String.format(Locale.ENGLISH, Strings.get(447), hours, minutes, this.remainingSeconds - hours * 3600 - minutes * 60));
                if (this.remainingSeconds <= 0) {
                    SceneManager.getInstance().hide(28);
                }
            }
        }
    }

    @Override
    protected void enterStage(final int param) {
        int panelY;
        if (param == 0) {
            panelY = 600;
        }
        else {
            panelY = param;
        }
        this.panelY = panelY;
        // A param of 0 means the default y of 600.
        this.slideInElement(this.getSpriteId(0), 400.0f, this.panelY);
        this.getRasterText(9).setText(Strings.get(443));
        this.getRasterText(10).setText(TextFormatter.wrap(Strings.get(444), 32, 3) + "\n" + Strings.get(446));
        this.getGroup(5).getAnimator().play("grp_b4boost_idle", 1, 0, 0.0f);
        this.updateTimer(0.0f);
        this.animateIn(0, new int[] { 14 }, 0.25f);
        // The count and flag are cleared before the new duration is read, so a start with no time
        // left leaves the timer stopped.
        this.remainingSeconds = 0;
        this.timerRunning = false;
        final int seconds = ParrotLevel.getPlaybackSeconds();
        if (seconds <= 0) {
            this.getRasterText(11).setText("");
            SceneManager.getInstance().hide(28);
        }
        else {
            final int hours = seconds / 3600;
            final int minutes = (seconds - hours * 3600) / 60;
            this.getRasterText(11).setText(String.format(Locale.ENGLISH, Strings.get(447), hours, minutes, seconds - hours * 3600 - minutes * 60));
            this.remainingSeconds = seconds;
            // The first tick comes a full second after the starting value is shown.
            this.tickAccumulator = 1.0f;
            this.timerRunning = true;
        }
    }

    @Override
    public void onLoadFinished() {
        NodeTable.setPos2D(this.getSpriteId(0), -(GameScreen.designWidth / 2), 600.0f);
        // Registers id 14, the same source the type-20 close branch checks.
        this.setButtons(new int[] { 14, 14 });
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    protected void onLeave() {
    }

    @Override
    public float getExitDelay() {
        return super.getExitDelay();
    }

    @Override
    protected void layoutItems() {
        this.slideInLayer(this.getSpriteId(0));
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
