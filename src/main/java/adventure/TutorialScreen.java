/*
 * Shows tutorial messages in a singleton scene overlay and saves to a file how many times each
 * tutorial id has been shown. Callers use tryStartLevel or its startLevelAt, startLevelWithText
 * and startLevelDefault wrappers. It checks blocking scene sets and canStart, dismisses any
 * message already on screen, then calls startLevel either at once or 0.5 s later. startLevel
 * records the showing and passes the text to showMessage, which slides sprite node 7 and text node
 * 15 into view. Callers must set setPending and setPendingAction before the message starts,
 * because showMessage uses them up; finish slides everything back and then runs the setOnFinish
 * callback.
 */
package adventure;

import java.util.Locale;

import app.billing.ByteCodec;
import app.core.ArrayUtils;
import app.core.Camera;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.Scene;
import app.core.SceneNode;
import app.core.SpritePool;
import app.core.TextFormatter;
import app.strings.StringTable5;
import app.strings.Strings;
import game.jewellustjrn.GameScreen;
import game.scene.SceneManager;

public class TutorialScreen extends Scene {
    // Pairs of tutorial id and string id of its message.
    public static final int[] levelTable = new int[] { 0, 114, 1, 115, 2, 116, 3, 117, 4, 118, 5, 119, 6, 120, 7, 121, 8, 122, 9, 123, 10, 124, 11, 125, 12, 126, 13, 127, 14, 128, 15, 129, 16, 130, 17, 131, 18, 132, 19, 133, 20, 134, 21, 135, 22, 136, 23, 137, 24, 138, 25, 139, 26, 140, 27, 141, 28, 110, 29, 254, 30, 255, 31, 1, 32, 1, 33, 328, 34, 329, 35, 331, 36, 336, 37, 337, 38, 142, 39, 143, 40, 144, 41, 333, 42, 346, 43, 450, 44, 449, 45, 448, 46, 401, 47, 451, 48, 455, 49, 456, 50, 495, 51, 531, 32, 1 };
    /**
     * Created once by ensureInstance; getInstance returns null until then.
     */
    private static TutorialScreen instance;
    private static final String[] emptyStrings = new String[0];
    private boolean active = false;
    /**
     * Seconds since the last showMessage, counted only while active; isMessageDone compares it
     * with 1.1.
     */
    private float elapsed = 0.0f;
    private Runnable onFinish = null;
    private int currentLevel;
    /**
     * State index of hint node 26, set by moveHint; -1 means the hint has not been placed yet.
     */
    private int tutorialSprite;
    /**
     * Off-screen start of the hint's slide, kept so finish can tween the hint back to the same
     * spot.
     */
    private float hintX;
    private float hintY;
    /**
     * Countdown for the hint node's animation, reset to 10 whenever a pending hint is shown.
     */
    private float timer;
    // Pairs of tutorial id and how often it was shown.
    private int[] levelProgress;
    /**
     * Set by setPending and cleared by the next showMessage or by a failed tryStartLevel, so each
     * setPending places the hint at most once.
     */
    private boolean hasPending;
    private float pendingX;
    private float pendingY;
    private boolean pendingFlagA;
    private boolean pendingFlagB;
    /**
     * Index of the node to show beside the message; -1 means none is waiting.
     */
    private int pendingAction;
    private float messageX;
    private float messageY;
    private float messageAngle;
    /**
     * Despite its name, showMessage passes this string to the pending actor's player as the
     * animation to play.
     */
    private String messageText;
    private SceneNode activeActor;
    /**
     * Off-screen start of sprite 7's slide, reused by finish as the target of the slide back out.
     */
    private int messageSpriteX;
    private int messageSpriteY;

    /**
     * Loads the scene from bin/levels/tut.bin before the calls that read its nodes, then restores
     * saved progress and hides the hint and actors.
     */
    private TutorialScreen() {
        this.onFinish = null;
        this.currentLevel = -1;
        this.levelProgress = new int[0];
        this.active = false;
        this.elapsed = 0.0f;
        this.tutorialSprite = -1;
        this.hasPending = false;
        this.pendingAction = -1;
        this.hintX = 0.0f;
        this.hintY = 0.0f;
        this.messageX = 0.0f;
        this.messageY = 0.0f;
        this.messageAngle = 0.0f;
        this.messageText = "";
        this.timer = 10.0f;
        this.activeActor = null;
        this.loadResource("bin/levels/tut.bin");
        this.loadProgress();
        this.resetHint();
        this.resetActors();
    }

    public static void ensureInstance() {
        if (TutorialScreen.instance == null) {
            TutorialScreen.instance = new TutorialScreen();
        }
    }

    /**
     * Starts the show timer even for empty text. Empty text hides nodes 7 and 15 but still applies
     * any pending hint and actor.
     */
    private void showMessage(final String messageText, final int messageX, final int messageY) {
        this.elapsed = 0.0f;
        this.active = true;
        boolean visible;
        if (messageText.length() > 0) {
            this.setMessageText(messageText);
            this.messageSpriteX = messageX;
            // Starts off the edge nearer the target: with a design height of 800 and a target y of
            // 600, 600 > 200 puts the start half a sprite below the bottom edge, offset by
            // GameScreen.offsetY.
            if (messageY > GameScreen.designHeight - messageY) {
                this.messageSpriteY = (int)(GameScreen.designHeight + GameScreen.offsetY + SpritePool.height[this.getSpriteHandle(7)] / 2.0f);
            }
            else {
                this.messageSpriteY = (int)(-GameScreen.offsetY - SpritePool.height[this.getSpriteHandle(7)] / 2.0f);
            }
            NodeTable.setPos2D(this.getSpriteHandle(7), this.messageSpriteX, this.messageSpriteY);
            // Slides from that off-screen start to the requested point over 0.5 s.
            NodeTable.tweenPosition(this.getSpriteHandle(7), messageX, messageY, 0.0f, 0.5f, 1);
            visible = true;
        }
        else {
            visible = false;
        }
        this.setVisible(7, visible);
        this.setVisible(15, visible);
        if (this.hasPending) {
            this.hasPending = false;
            this.moveHint(this.pendingX, this.pendingY, this.pendingFlagA, this.pendingFlagB);
            this.timer = 10.0f;
            // Stops the hint's current animation so updateTutorial restarts it from its idle clip.
            this.getNode(26).getPlayer().stop();
        }
        if (this.pendingAction != -1) {
            final SceneNode activeActor = this.getNode(this.pendingAction);
            this.activeActor = activeActor;
            activeActor.visible = true;
            this.activeActor.getState().setPos(this.messageX, this.messageY, 0.0f);
            this.activeActor.getState().setPivotZ(this.messageAngle);
            this.activeActor.getPlayer().play(this.messageText, 1, 0, 0.0f);
            this.pendingAction = -1;
        }
    }

    /**
     * Checks canStart again because the 0.5 s delay in tryStartLevel may have changed the outcome.
     * On failure, pending hint and actor are dropped.
     */
    private void startLevel(final int currentLevel, final int n, final int n2, final int n3, final int n4, String s) {
        this.active = false;
        if (!this.canStart(currentLevel, n3, n4)) {
            this.hasPending = false;
            this.pendingAction = -1;
            return;
        }
        this.currentLevel = currentLevel;
        this.recordProgress(currentLevel, n3);
        // Treats the id as the pair's position in levelTable: id 3 reads index 7, which is string
        // 117.
        String s2 = Strings.get(TutorialScreen.levelTable[currentLevel * 2 + 1]);
        if (currentLevel == 3) {
            s2 = s2 + " " + Strings.get(552);
        }
        if (s == null) {
            s = s2;
            if (currentLevel == 0) {
                // Id 0's string is a format pattern filled with the audio level; if the caller
                // passes its own text, that text is used unchanged.
                s = String.format(Locale.ENGLISH, s2, AppState.audio.getLevel());
            }
            if (currentLevel == 32) {
                // Id 32 gets empty text, so showMessage hides the message nodes but still applies
                // pending hint and actor.
                s = "";
            }
        }
        if (currentLevel == 31) {
            // Id 31 opens scene set 16 instead of showing a message, after recording its progress
            // like any other id.
            SceneManager.getInstance().showSet(16);
        }
        else {
            this.showMessage(s, n, n2);
        }
    }

    /**
     * Returns whether id n has been shown fewer than n2 times; a negative id or n2 of -1 is never
     * limited, and an id with no entry counts as 0.
     */
    private boolean canPlay(final int n, final int n2) {
        final boolean b = true;
        if (n < 0) {
            return b;
        }
        if (n2 == -1) {
            return b;
        }
        int i = 0;
        int n3 = 0;
        while (i < this.levelProgress.length / 2) {
            if (this.levelProgress[i * 2 + 0] == n) {
                n3 = this.levelProgress[i * 2 + 1];
                break;
            }
            ++i;
        }
        return n3 < n2;
    }

    /**
     * Increments the count for id n only while it is below the limit n2, so with limit 2 the count
     * stops at 2. An id seen for the first time is appended as a new pair with count 1. The file
     * is saved after every change.
     */
    private void recordProgress(final int n, final int n2) {
        if (n < 0) {
            return;
        }
        if (n2 == -1) {
            return;
        }
        int i = 0;
        while (i < this.levelProgress.length / 2) {
            if (this.levelProgress[i * 2 + 0] == n) {
                if (this.levelProgress[i * 2 + 1] >= n2) {
                    return;
                }
                final int[] levelProgress = this.levelProgress;
                final int n3 = i * 2 + 1;
                ++levelProgress[n3];
                this.saveProgress();
                return;
            }
            else {
                ++i;
            }
        }
        final int[] array = new int[this.levelProgress.length + 2];
        ArrayUtils.copyInts(this.levelProgress, 0, array, 0, this.levelProgress.length);
        array[this.levelProgress.length + 0] = n;
        array[this.levelProgress.length + 1] = 1;
        this.levelProgress = array;
        this.saveProgress();
    }

    /**
     * Runs only while hint node 26 is visible and keeps it animating: whenever its player stops,
     * the idle clip starts again.
     */
    private void updateTutorial(final float n) {
        final SceneNode node = this.getNode(26);
        if (!node.visible) {
            return;
        }
        this.timer -= n;
        if (this.timer <= 0.0f) {
            final String[] array = TutorialScreen.emptyStrings;
            if (array.length > 0) {
                node.getPlayer().play(array[MathUtil.randomInt(array.length)], 1, 1, 0.3f);
                this.timer = MathUtil.random() * 10.0f + 5.0f;
                return;
            }
        }
        if (!node.getPlayer().isPlaying()) {
            node.getPlayer().play("girl_idle1", 1, 0, 0.0f);
        }
    }

    private void loadProgress() {
        // The file name comes from string 482; a missing file leaves progress empty.
        final byte[] file = TextFormatter.readFile(StringTable5.get(482), 16);
        if (file != null) {
            final int[] ints = ByteCodec.decodeInts(file, 0, file.length);
            // Keeps the decoded data only when it forms whole id/count pairs; anything else leaves
            // the current progress as it is.
            if (ints != null && ints.length % 2 == 0) {
                this.levelProgress = ints;
            }
        }
    }

    private void saveProgress() {
        TextFormatter.writeFile(ByteCodec.encodeInts(this.levelProgress, 0, this.levelProgress.length), StringTable5.get(482), false);
    }

    private final void setMessageText(String wrapText) {
        // Line breaks become spaces before wrapping with TextFormatter.wrapText(27, 5). The text
        // node is then moved up by half its height from its origin so the wrapped block stays
        // centred vertically.
        wrapText = TextFormatter.wrapText(wrapText.replace("\n", " "), 27, 5);
        this.getTextNode(15).setText(wrapText);
        final int handle = this.getTextNode(15).getSlotId();
        NodeTable.setPos2D(handle, 0.0f, (int)SpritePool.originY[handle] - (int)SpritePool.height[handle] / 2);
    }

    /**
     * Shows hint node 26 at (n, n2). If b is true, the hint is parented to sprite 7 and placed
     * relative to it with no slide. b2 chooses rotation X of -1 instead of 1.
     */
    private void moveHint(final float n, final float n2, final boolean b, final boolean b2) {
        final SceneNode node = this.getNode(26);
        node.visible = true;
        this.tutorialSprite = node.getState().getIndex();
        if (b2) {
            node.getState().setRotationX(-1.0f);
        }
        else {
            node.getState().setRotationX(1.0f);
        }
        if (b) {
            node.getState().setParent(this.getNodeHandle(7));
            node.getState().setPos(n, n2, 0.0f);
        }
        else {
            node.getState().setParent(-1);
            float n3;
            float n4;
            // Slide in from the nearer side edge, or from below the screen.
            if (GameScreen.designWidth / 2 - MathUtil.absFloat(GameScreen.designWidth / 2 - n) < GameScreen.designHeight - (n2 - 190.0f)) {
                // With a design width of 800 and height 800, x 100 and y 600: the side gap is 400
                // - 300 = 100 and the bottom gap is 800 - 410 = 390. The hint therefore starts 300
                // left of the screen at the same y.
                if (GameScreen.designWidth / 2 > n) {
                    n4 = -300.0f;
                }
                else {
                    n4 = GameScreen.designWidth + 300.0f;
                }
                n3 = n2;
            }
            else {
                n4 = n;
                // Starting from below, the hint uses the target x and begins 540 below the design
                // height.
                n3 = GameScreen.designHeight + 540.0f;
            }
            node.getState().setPos(n4, n3, 0.0f);
            NodeTable.tweenPosition(this.tutorialSprite, n, n2, 0.0f, 0.6f, 3);
            this.hintX = n4;
            this.hintY = n3;
        }
    }

    /**
     * The show timer advances only while a message is active, but the hint animation and scene
     * tick run every frame.
     */
    public void update(final float n) {
        if (this.active) {
            this.elapsed += n;
        }
        this.updateTutorial(n);
        this.tick(n);
    }

    /**
     * b true finishes with no delay and drops the onFinish callback. b false slides the message
     * and any unparented hint out first and runs the reset after 0.5 s. Calls made while inactive
     * only reset the show timer.
     */
    public void finish(final boolean b) {
        this.elapsed = 0.0f;
        if (!this.active) {
            return;
        }
        this.resetActors();
        float n = 0.0f;
        if (!b) {
            n = 0.5f;
            NodeTable.tweenPosition(this.getSpriteHandle(7), this.messageSpriteX, this.messageSpriteY, 0.0f, 0.5f, 1);
            if (this.tutorialSprite != -1 && NodeTable.getParent(this.tutorialSprite) == -1) {
                NodeTable.tweenPosition(this.tutorialSprite, this.hintX, this.hintY, 0.0f, 0.4f, 2);
            }
        }
        else {
            this.onFinish = null;
        }
        AppState.stage.schedule(this, new Runnable() {
            @Override
            public void run() {
                TutorialScreen.this.active = false;
                TutorialScreen.this.currentLevel = -1;
                TutorialScreen.this.resetHint();
                if (TutorialScreen.this.onFinish != null) {
                    // The callback is scheduled another 0.1 s after the reset and cleared, so it
                    // runs at most once per setOnFinish.
                    AppState.stage.schedule(this, TutorialScreen.this.onFinish, 0.1f);
                    TutorialScreen.this.onFinish = null;
                }
            }
        }, n);
    }

    /**
     * Returns false if id n has reached its show limit n2, or if audio value 2 is above n3, or if
     * audio flag 1 is off.
     */
    public boolean canStart(final int n, final int n2, final int n3) {
        if (!this.canPlay(n, n2)) {
            return false;
        }
        // n3 is a ceiling on AppState.audio.readValue(2); -1 turns the ceiling off.
        if (n3 != -1 && AppState.audio.readValue(2) > n3) {
            return false;
        }
        if (!AppState.audio.isEnabled(1)) {
            return false;
        }
        return true;
    }

    /**
     * Sets the count for id n back to 0 so canPlay allows it again; the file is saved only when
     * the count was not already 0, and an unknown id changes nothing.
     */
    public void clearProgress(final int n) {
        if (n < 0) {
            return;
        }
        for (int i = 0; i < this.levelProgress.length / 2; ++i) {
            if (this.levelProgress[i * 2 + 0] == n) {
                final int n2 = i * 2 + 1;
                if (this.levelProgress[n2] == 0) {
                    return;
                }
                this.levelProgress[n2] = 0;
                this.saveProgress();
                return;
            }
        }
    }

    /**
     * Also resets the hint's scale to 1 so the next moveHint starts from its normal size.
     */
    public void resetHint() {
        this.setVisible(26, false);
        this.getNode(26).getState().setScale(1.0f);
    }

    public void setPending(final float pendingX, final float pendingY, final boolean pendingFlagA, final boolean pendingFlagB) {
        this.hasPending = true;
        this.pendingX = pendingX;
        this.pendingY = pendingY;
        this.pendingFlagA = pendingFlagA;
        this.pendingFlagB = pendingFlagB;
    }

    /**
     * Replaces the text and pulses the text and sprite scale in place without sliding or changing
     * active, so it only updates a message that is already on screen.
     */
    public void showLevelTitle(final int currentLevel) {
        this.elapsed = 0.0f;
        this.currentLevel = currentLevel;
        String s = Strings.get(TutorialScreen.levelTable[currentLevel * 2 + 1]);
        if (currentLevel == 3) {
            s = s + " " + Strings.get(552);
        }
        this.setMessageText(s);
        NodeTable.tweenScale(this.getTextNode(15).getSlotId(), 0.5f, 1.0f, 1.0f, 0.25f, 4);
        NodeTable.tweenScale(this.getSpriteHandle(7), 1.05f, 1.05f, 1.0f, 0.3f, 7);
    }

    public void setPendingAction(final int pendingAction, final float messageX, final float messageY, final float messageAngle, final String messageText) {
        this.pendingAction = pendingAction;
        this.messageX = messageX;
        this.messageY = messageY;
        this.messageText = messageText;
        this.messageAngle = messageAngle;
    }

    /**
     * Hides nodes 5 and 0 and stops and hides nodes 16 and 8; it runs when the scene is built and
     * on every finish.
     */
    public void resetActors() {
        this.getNode(5).visible = false;
        this.getNode(0).visible = false;
        this.getNode(16).getPlayer().stop();
        this.getNode(16).visible = false;
        this.getNode(8).getPlayer().stop();
        this.getNode(8).visible = false;
    }

    /**
     * Works like tryStartLevel for arbitrary text with no id, so it skips progress limits and
     * leaves currentLevel at -1. It does nothing while scene set 8, 14 or 16 is active.
     */
    public void showMessageLater(final String s, final int n, final int n2) {
        if (SceneManager.getInstance().getSet(8).isActive() || SceneManager.getInstance().getSet(14).isActive() || SceneManager.getInstance().getSet(16).isActive()) {
            return;
        }
        if (this.active) {
            this.dismiss();
            AppState.stage.schedule(this, new Runnable() {
                @Override
                public void run() {
                    TutorialScreen.this.currentLevel = -1;
                    TutorialScreen.this.showMessage(s, n, n2);
                }
            }, 0.5f);
        }
        else {
            this.currentLevel = -1;
            this.showMessage(s, n, n2);
        }
    }

    public final boolean tryStartLevel(final int n, final int n2, final int n3, final int n4, final int n5, final String s) {
        // Set 16 blocks every id except 31, because startLevel opens set 16 for that id.
        if (SceneManager.getInstance().getSet(8).isActive() || SceneManager.getInstance().getSet(14).isActive() || (n != 31 && SceneManager.getInstance().getSet(16).isActive())) {
            return false;
        }
        if (!this.canStart(n, n4, n5)) {
            this.hasPending = false;
            this.resetActors();
            return false;
        }
        if (this.active) {
            this.dismiss();
            AppState.stage.schedule(this, new Runnable() {
                @Override
                public void run() {
                    TutorialScreen.this.startLevel(n, n2, n3, n4, n5, s);
                }
            }, 0.5f);
        }
        else {
            this.startLevel(n, n2, n3, n4, n5, s);
        }
        // Returns true once the start is accepted, even when startLevel runs later and can still
        // fail its own canStart check.
        return true;
    }

    /**
     * Draws only while a message is active. Between Camera.pop and Camera.push the game screen's
     * scene is made active, so only layer 0 and its particle layer draw.
     */
    @Override
    public void applyToAll(final int n) {
        if (!this.active) {
            return;
        }
        Camera.pop();
        Camera.setActive(GameScreen.scene);
        if (n == 0) {
            super.applyToAll(n);
            ParticleSystem.instance.refreshLayer(n);
        }
        Camera.push();
    }

    public static TutorialScreen getInstance() {
        return TutorialScreen.instance;
    }

    public void onExit() {
    }

    public int getCurrentLevel() {
        return this.currentLevel;
    }

    public void dismiss() {
        this.finish(false);
    }

    /**
     * True once 1.1 s of active time has passed since the message was shown.
     */
    public boolean isMessageDone() {
        return this.elapsed > 1.1f;
    }

    public boolean isActive() {
        return this.active;
    }

    @Override
    public void onLoadFinished() {
        this.getNode(0).getState().setScale(0.8f);
    }

    public void setOnFinish(final Runnable onFinish) {
        this.onFinish = onFinish;
    }

    public boolean startLevelAt(final int n, final float n2, final float n3, final int n4, final int n5) {
        // The float position is cast to int, dropping any fraction, before it is passed as the
        // message target.
        return this.tryStartLevel(n, (int)n2, (int)n3, n4, n5, null);
    }

    public boolean startLevelWithText(final int n, final float n2, final float n3, final int n4, final int n5, final String s) {
        return this.tryStartLevel(n, (int)n2, (int)n3, n4, n5, s);
    }

    public boolean startLevelDefault(final int n, final int n2, final int n3) {
        // Uses the fixed target point (400, 600) and the string from levelTable.
        return this.tryStartLevel(n, 400, 600, n2, n3, null);
    }
}
