/*
 * Boots the game and, on the touch-enabled path, can capture one screenshot through screen
 * projection. start runs initGame, which resets the scene manager, installs the crash handler,
 * sets the UI scale, initializes the scene and other subsystems and applies sound options, then
 * registers scenes and switches to one; AppState.isTouchEnabled picks between the single
 * IapTestScene and five regular scenes. The capture chain shares static fields:
 * onProjectionGranted builds the reader and virtual display, FrameImageListener saves a frame and
 * calls stopProjection, and ProjectionStopCallback then releases the display.
 */
package game.jewellustjrn;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.Locale;

import adventure.AppState;
import adventure.LevelScene;
import adventure.MapLevel;
import app.core.SoundManager;
import adventure.TutorialScreen;

import app.billing.IapTestScene;
import app.core.GameBootstrap;
import app.core.MathUtil;
import app.core.TextFormatter;
import app.sync.FileSlots;

import game.scene.SceneManager;

public class MainGame {
    private boolean running = false;
    private static int hotSwapCounter = 0;
    private static boolean expiredFlag = false;

    private static MediaProjection mediaProjection = null;
    private static MediaProjectionManager mediaProjectionManager = null;
    private static ImageReader imageReader = null;
    private static int screenWidth = 0;
    private static int screenHeight = 0;
    private static int screenDensity = 0;
    /**
     * Volatile so a write on one thread is seen by readers on another; set true when projection
     * starts and again once a frame has been handled.
     */
    private static volatile boolean screenshotDone = false;
    private static Handler mHandler = null;
    private static VirtualDisplay virtualDisplay = null;
    /**
     * Number of frames saved so far, used only in the debug log.
     */
    private static int count = 0;

    /**
     * Called by initGame after applyUiScale has set the scale fields on GameBootstrap.
     */
    private void loadGameState() {
        GameBootstrap.scene.initialize(GameScreen.getViewportWidth(), GameScreen.getViewportHeight(), false);
        LevelData.difficulty = 2;
    }

    /**
     * Called by start only on the touch-enabled path, before the IapTestScene is registered.
     */
    public void releaseResources() {
        MaskLayer.init();
        SceneManager.ensureInstance();
        TutorialScreen.ensureInstance();
    }

    // Known screen sizes: width, height, UI scale
    private static final float[][] PRESETS = {
        {854, 480, 0.44444445f},
        {800, 480, 1.0f},
        {960, 540, 1.125f},
        {1024, 600, 1.25f},
        {1280, 720, 1.5f},
        {1280, 800, 1.5f},
        {1920, 1080, 1.0f},
    };

    /**
     * Sets GameBootstrap.scaleY from height over 480 and scaleX from the preset table or that same
     * ratio. For 1280x720 the 1280x720 row matches, giving scaleX 1.5 and scaleY 1.5.
     */
    private static void applyUiScale() {
        GameBootstrap.scaleX = 1.0f;
        // Only this height ratio is logged below, not the chosen scaleX.
        float heightScale = GameBootstrap.scaleY = (float) GameBootstrap.displayHeight / 480.0f;
        float presetScale = 0;
        for (int i = 0; i < PRESETS.length; i++) {
            int w = (int) PRESETS[i][0];
            int h = (int) PRESETS[i][1];
            // A row matches on exact width and a height within a third of the row's height; the
            // loop does not break, so the last matching row wins, and 1280x720 matches both 1280
            // rows.
            if (GameBootstrap.displayWidth == w && MathUtil.absInt(GameBootstrap.displayHeight - h) < h / 3) {
                presetScale = PRESETS[i][2];
            }
        }
        // No row in the table has a zero scale, so zero here means no row matched; a 1440-pixel
        // height then gives 3.0.
        if (presetScale == 0) {
            presetScale = (float) GameBootstrap.displayHeight / 480.0f;
        }

        GameBootstrap.scaleX = presetScale;
        // Scales above 2.0 are damped: 3.0 becomes 1.2 + 1.2 = 2.4, while 2.1 becomes 2.04, which
        // falls under 2.1 and is set to 2.0.
        if (presetScale > 2.0f) {
            if ((GameBootstrap.scaleX = 1.2f + (presetScale * 0.4f)) < 2.1f) {
                GameBootstrap.scaleX = 2.0f;
            }
        }
        FileSlots.logDebug("->->-> Gm.UISCALE=" + heightScale);
    }

    public void initGame() {
        AppState.sceneManager.reset();

        main mainActivity = (main) AppState.activity;
        main.installCrashHandler(false);

        applyUiScale();
        loadGameState();
        JewelSolver.initialize();
        EffectRegistry.initEffects();
        SoundManager.instance.setEnabled(AppState.audio.getOption(2), AppState.audio.getOption(3), true);
    }

    /**
     * Both paths set running before the first switchLevel, so isRunning reports true once the
     * first scene is selected.
     */
    public void start() {
        expiredFlag = AppState.isMuted;
        initGame();
        // On this path only level id 5 is registered, so the regular scenes never exist.
        if (AppState.isTouchEnabled) {
            releaseResources();
            running = true;
            AppState.sceneManager.registerLevel((byte) 5, new IapTestScene());
            AppState.sceneManager.switchLevel((byte) 5);
            return;
        }
        running = true;
        AppState.sceneManager.registerLevel((byte) 0, new LevelScene());
        AppState.sceneManager.registerLevel((byte) 3, new PuzzleScene());
        AppState.sceneManager.registerLevel((byte) 1, new MainMenuScreen());
        AppState.sceneManager.registerLevel((byte) 2, new MapLevel());
        AppState.sceneManager.registerLevel((byte) 4, new CrystalScreen());
        // Cleared before switching to level 0 so the first switch happens with auto refresh off.
        AppState.sceneManager.autoRefresh = false;
        AppState.sceneManager.switchLevel((byte) 0);
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * When a broadcast arrives and main.alive is false, fetches the launch intent for the named
     * package and starts it.
     */
    public static class TimeAlarmReceiverSpec extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!main.alive) {
                Log.d("JEWELLUST ADVENTURE", "**************Restarting!!!!!");
                Intent relaunchIntent = context.getPackageManager().getLaunchIntentForPackage("alrorio.jewellust_adv");
                context.startActivity(relaunchIntent);
            }
        }
    }

    /**
     * Requires mediaProjectionManager and mHandler to be set beforehand; requestCode is not read.
     */
    @SuppressLint("WrongConstant")
    public static void onProjectionGranted(int requestCode, int resultCode, Intent data) {
        if (AppState.isTouchEnabled) {
            mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data);
            DisplayMetrics metrics = new DisplayMetrics();
            AppState.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
            screenDensity = metrics.densityDpi;
            // The reader matches the full screen size and can hold at most two images at once.
            imageReader = ImageReader.newInstance(screenWidth, screenHeight, 1, 2);
            imageReader.setOnImageAvailableListener(new FrameImageListener(), mHandler);
            virtualDisplay =
                mediaProjection.createVirtualDisplay(
                    "screens",
                    screenWidth,
                    screenHeight,
                    screenDensity,
                    9,
                    imageReader.getSurface(),
                    null,
                    mHandler
                );
            // After this, stopping the projection triggers ProjectionStopCallback, which releases
            // the virtual display.
            mediaProjection.registerCallback(new ProjectionStopCallback(), mHandler);
            screenshotDone = true;
        }
    }

    /**
     * Turns the newest frame into a bitmap and writes it as a JPEG named after the level.
     */
    private static class FrameImageListener implements ImageReader.OnImageAvailableListener {
        @Override
        public void onImageAvailable(ImageReader reader) {
            Image image = null;
            Bitmap bitmap = null;
            try {
                image = imageReader.acquireLatestImage();
                if (image != null) {
                    Image.Plane[] planes = image.getPlanes();
                    ByteBuffer buffer = planes[0].getBuffer();
                    int pixelStride = planes[0].getPixelStride();
                    // Rows may be padded beyond the visible width
                    int rowPadding = planes[0].getRowStride() - (pixelStride * screenWidth);
                    // The bitmap is widened by the padding so the copy fits: width 720, pixel
                    // stride 4 and row stride 2944 give padding 64 and a bitmap width of 736.
                    bitmap = Bitmap.createBitmap(
                        rowPadding / pixelStride + screenWidth,
                        screenHeight,
                        Bitmap.Config.ARGB_8888
                    );
                    bitmap.copyPixelsFromBuffer(buffer);

                    // Named after the level number plus one, zero-padded to five digits, so
                    // currentLevel 11 gives 00012.jpg.
                    String filename = String.format(Locale.ENGLISH, "SmartpixGames/screenshots/%05d.jpg", LevelData.state.currentLevel + 1);
                    TextFormatter.saveBitmap(bitmap, filename);
                    count++;
                    FileSlots.logDebug("captured image: " + count);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Whether or not an image was read, the capture is marked done and the projection
                // stopped, so one callback ends the session.
                if (bitmap != null) {
                    bitmap.recycle();
                }
                if (image != null) {
                    image.close();
                    screenshotDone = true;
                    stopProjection();
                } else {
                    screenshotDone = true;
                    stopProjection();
                }
            }
        }
    }

    /**
     * Posts the stop onto mHandler, so it runs later on that handler's thread rather than inside
     * the listener.
     */
    @TargetApi(21)
    private static void stopProjection() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mediaProjection != null) {
                    mediaProjection.stop();
                }
            }
        });
    }

    /**
     * Posted work releases the virtual display and removes the frame listener, so no more frames
     * are delivered.
     */
    @TargetApi(21)
    private static class ProjectionStopCallback extends MediaProjection.Callback {
        @Override
        public void onStop() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (virtualDisplay != null) {
                        virtualDisplay.release();
                    }
                    if (imageReader != null) {
                        imageReader.setOnImageAvailableListener(null, null);
                    }
                }
            });
        }
    }
}
