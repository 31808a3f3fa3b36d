/*
 * Holds the process-wide state in static fields that every screen reads directly, plus small
 * helpers that act on it. An activity attaches first, or a background run supplies a context, and
 * initResources then creates the scheduler, engine view and game. Most helpers check for null and
 * do nothing when their target does not exist yet, so they can be called at any stage of startup.
 */
package adventure;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import alrorio.engine.GameView;
import app.billing.EncryptedStore;
import app.billing.ProductCatalog;
import app.billing.ProfileStore;
import app.billing.SaveData;
import app.billing.SaveProfileManager;
import app.billing.SignedFileLoader;
import app.billing.SpecialOfferManager;
import app.core.DelayedCaller;
import app.core.LevelManager;
import app.sync.FileSlots;
import app.sync.InputQueue;
import game.jewellustjrn.GameHelper;
import game.jewellustjrn.MainGame;
import services.PushHandler;
import services.Session;

/**
 * Static hub of the running app: the activity, the engine view and game, the scheduler, the data
 * objects created by main.initGame, the frame timing and the app-wide flags. Several names say
 * little about what they hold: audio is the player profile, network the profile save manager,
 * ads the level database, analytics the product catalog, billing the signed price table.
 */
public class AppState {
    /**
     * Set only by attach; finishActivity does nothing while it is null, as in a background run.
     */
    public static Activity activity = null;
    /**
     * Always an application context, from attach or checkPermission, never the activity itself, so
     * holding it in a static field does not keep an activity alive.
     */
    public static Context context = null;

    // Engine view, the game it runs and the timed-callback scheduler advanced every frame.
    public static GameView engine = null;
    public static MainGame game = null;
    public static DelayedCaller stage = null;
    // Top-level levels (loading, menu, map, puzzle, crystal, test).
    public static LevelManager sceneManager = null;

    // Shown by AgeGateDialog; while set, the render thread draws without window focus.
    public static ProgressDialog progressDialog = null;
    // Default handlers that were installed before main's two crash handlers.
    public static Thread.UncaughtExceptionHandler crashHandler = null;
    public static Thread.UncaughtExceptionHandler previousCrashHandler = null;

    /**
     * All of these start null; saveState checks audio and network before use, and other readers
     * cannot rely on them before main.initGame has run.
     */
    public static ProfileStore audio = null;
    public static SaveProfileManager network = null;
    public static SaveData ranks = null;
    public static SignedFileLoader achievements = null;
    public static Session ads = null;
    public static EncryptedStore billing = null;
    public static ProductCatalog analytics = null;
    public static SpecialOfferManager sessionData = null;
    public static PushHandler pushHandler = null;
    // The stored 18-character install id (FileSlots.loadStoredId).
    public static String deviceInfo = null;

    // Frame timing: smoothed frame delta in seconds, the millisecond stamps it is taken from and
    // the smoothing factor; elapsed is the frame rate shown by the debug HUD.
    public static float frameTime = 0.0f;
    /**
     * resetTiming sets both stamps to the same FileSlots.nowMillis reading.
     */
    public static long startTime = 0L;
    public static long lastTime = 0L;
    public static float scale = 0.0f;
    public static float elapsed = 0.0f;
    // Server session retries made so far (at most five).
    public static int sessionStep = 0;

    /**
     * These four are volatile, so a write made on one thread, such as shutdown clearing isRunning,
     * is seen by the frame loop on another thread without locking.
     */
    public static volatile boolean isRunning = false;
    public static volatile boolean isReady = false;
    public static volatile boolean isBusy = false;
    public static volatile boolean isPaused = false;
    public static boolean isTouchEnabled = false;
    public static boolean hasStorage = false;
    public static boolean hasFocus = false;
    public static boolean soundOn = false;
    public static boolean isLocked = false;
    public static boolean isExiting = false;
    public static boolean isMuted = false;
    public static boolean isLoaded = false;

    public static void attach(Activity a) {
        activity = a;
        context = a.getApplicationContext();
    }

    /**
     * Background runs have no activity: the context they are given stands in for the app
     * context until an activity attaches.
     */
    public static void checkPermission(Context ctx) {
        // An existing value, such as the one attach stored, is kept; this only fills an empty
        // context.
        if (context == null) {
            context = ctx.getApplicationContext();
        }
    }

    /**
     * Creates the scheduler, the engine view (with its frame loop) and the game, through the
     * factories in GameHelper. Runs on the main thread from main.initGame.
     */
    public static void initResources() {
        GameHelper.setScreen(GameHelper.newLayer());
        GameHelper.setScene(GameHelper.newScene());
        GameHelper.startGame(GameHelper.newGame());
    }

    public static void setLevelManager(LevelManager manager) {
        sceneManager = manager;
    }

    public static void setEngine(GameView view) {
        engine = view;
    }

    public static void setGame(MainGame g) {
        game = g;
    }

    public static void setStage(DelayedCaller s) {
        stage = s;
    }

    // Restarts the frame timing, so the next frame does not count the time spent loading.
    public static void resetTiming() {
        // Both stamps take one reading so the next delta is measured from here, and frameTime is
        // zeroed so the smoothing does not carry an old delta forward.
        frameTime = 0.0f;
        startTime = FileSlots.nowMillis();
        lastTime = startTime;
    }

    // Drops the queued touch input while a level fades, so no tap reaches the next level.
    public static void clearHooks() {
        // Early in startup the queue may not exist yet, and then there is nothing to drop.
        if (InputQueue.instance != null) {
            InputQueue.instance.releaseStuckKeys();
        }
    }

    public static void pauseEngine() {
        // Before initResources has created the engine view this does nothing, and resume below
        // behaves the same.
        if (engine != null) {
            engine.getGame().pause();
        }
    }

    public static void resume() {
        if (engine != null) {
            engine.getGame().resume();
        }
    }

    public static void saveState() {
        // Saving needs both the profile and its save manager; until both exist the call is skipped
        // without error.
        if (audio != null && network != null) {
            network.saveProfile(audio);
        }
    }

    // Game progress is kept in the profile, so saving the game saves the profile.
    public static void saveGame() {
        saveState();
    }

    public static void finishActivity() {
        if (activity != null) {
            activity.finish();
        }
    }

    // Ends the frame loop and the process.
    public static void shutdown() {
        // isRunning is cleared first, so any thread that reads it before the kill takes effect
        // sees the loop as stopped.
        isRunning = false;
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
