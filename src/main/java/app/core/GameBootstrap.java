/*
 * Builds the game's shared static state in one fixed sequence. init reads a graphics setting,
 * resets the renderer and records the display density. It then clears the tween, sprite, asset and
 * slot pools and creates the renderer, canvas, camera and frame buffer. Only after that does it
 * start the screens, the event scheduler and the particles. ColorBox and TextLabel draw through
 * the static graphics field set here.
 */
package app.core;

import android.util.DisplayMetrics;

import adventure.AppState;
import adventure.ParticleSystem;
import game.jewellustjrn.GameScreen;
import app.sync.FileSlots;

public class GameBootstrap {
    public static boolean musicOn = true;
    public static boolean soundOn = true;
    public static GlRenderer engine;
    public static int displayWidth, displayHeight;
    public static float scaleX = 1.0f, scaleY = 1.0f;
    public static int viewOffsetX, viewOffsetY;
    public static CanvasRenderer graphics;
    public static FrameBuffer scene;
    public static int screenDpi = 0; // zero means we don't know actual

    public static void init() {
        int x;
        // When readFile returns null, noneId is set to -1; otherwise it takes the first integer
        // read from the file.
        byte dat[] = TextFormatter.readFile("gfx.cfg", 16);

        x = -1;
        if (dat != null) x = TextFormatter.readInt(dat, 0);
        GlRenderer.noneId = x;
        GlRenderer.reset();

        readScreenMetrics();

        Tweener.clearAll();

        SpritePool.resetAll();
        AssetCache.reset();
        SlotPool.init();
        engine = new GlRenderer();
        engine.initFrame();
        graphics = new CanvasRenderer();
        Camera.reset();
        scene = new FrameBuffer();
        TextureManager.reset();
        GameScreen.init();
        TitleScreen.initialize();
        EventScheduler.allocate(128);
        ParticleSystem.initialize();
    }

    private static void readScreenMetrics() {
        try {
            DisplayMetrics dm = new DisplayMetrics(), dm2 = new DisplayMetrics();
            AppState.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            AppState.activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm2);
            // Density comes from the real display metrics, not from the app-window metrics read
            // into dm.
            screenDpi = dm2.densityDpi;
        } catch (Throwable t) {
            FileSlots.logError("Unable to get screen metrics");
            // on failure screenDpi keeps its previous value
        }
    }

}
