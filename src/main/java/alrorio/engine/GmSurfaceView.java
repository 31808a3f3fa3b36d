/*
 * Runs its own EGL render thread behind a SurfaceView. Surface callbacks and focus, pause and
 * resize calls from the UI thread only set fields on RenderThread, and its loop polls them on each
 * pass. The loop sets up the display, config and context through EglHelper, recreates the window
 * surface when renderRequested is set, calls GameBootstrap init and resize, ticks and draws the
 * GameLoop scene, and swaps buffers. Config choice scores every candidate with the static
 * chooseConfig, and repeated context loss schedules a relaunch alarm for OnRestartAlarmReceiver.
 * startRender must come before surfaceCreated, setScene and detach, since those use renderThread
 * without a null check.
 */
package alrorio.engine;

import app.sync.FileSlots;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.concurrent.Semaphore;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

import app.core.GameBootstrap;
import app.core.GameLoop;
import app.core.GlRenderer;
import app.core.TextFormatter;
import app.sync.FairLock;

import adventure.AppState;

public class GmSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public GmSurfaceView(Context ctx) {
        super(ctx);
        // registerCallback removes this view before adding it, so it stays registered once even if
        // it is called from both constructors or twice.
        this.registerCallback();
    }

    /**
     * Owns one EGL display, context and window surface: start2 finds a config and creates the
     * context, createSurface binds a window surface, swapBuffers presents, and finish2 releases
     * everything in reverse order.
     */
    private class EglHelper {
        EGL10 egl;
        EGLDisplay eglDisplay;
        EGLSurface eglSurface;
        EGLContext eglContext;
        /**
         * Once start2 succeeds it returns true at once until this flag is cleared; renderLoop
         * clears it right after a successful start so that a re-init after context loss does the
         * full setup.
         */
        public boolean started = false;

        public EglHelper() {
        }

        public GL createSurface(SurfaceHolder paramSurfaceHolder) {
            // Any previous surface is unbound and destroyed first, so the repeated calls made on
            // each size change do not leave the old surface alive.
            if (this.eglSurface != null) {
                this.egl.eglMakeCurrent(this.eglDisplay, EGL10.EGL_NO_SURFACE,
                        EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                this.egl.eglDestroySurface(this.eglDisplay, this.eglSurface);
            }
            // This uses the static eglConfig chosen by the most recent start2, so start2 must have
            // succeeded before this call.
            this.eglSurface = this.egl.eglCreateWindowSurface(this.eglDisplay, eglConfig, paramSurfaceHolder,
                    null);
            this.egl.eglMakeCurrent(this.eglDisplay, this.eglSurface, this.eglSurface,
                    this.eglContext);
            GL gl = this.eglContext.getGL();
            return gl;
        }

        public void finish2() {
            TextFormatter.log(
                    "guardedRunGl: mEglHelper.finish()..");
            // Teardown goes surface, context, then display, and each field is nulled. A second
            // call, as renderLoop makes after a context-loss teardown, therefore does nothing.
            if (this.eglSurface != null) {
                this.egl.eglMakeCurrent(this.eglDisplay, EGL10.EGL_NO_SURFACE,
                        EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                this.egl.eglDestroySurface(this.eglDisplay, this.eglSurface);
                this.eglSurface = null;
            }
            TextFormatter.log("finish(): mEglSurface destroyed");
            if (this.eglContext != null) {
                this.egl.eglDestroyContext(this.eglDisplay, this.eglContext);
                this.eglContext = null;
            }
            TextFormatter.log("finish(): mEglContext destroyed");
            if (this.eglDisplay != null) {
                this.egl.eglTerminate(this.eglDisplay);
                this.eglDisplay = null;
            }
            TextFormatter.log(
                    "..done finish()");
        }

        public boolean start2(boolean useDepth, boolean paramBoolean2) {
            if (this.started)
                return true;

            FileSlots.log(0, "JewellustEndless",
                    "guardedRunGl: mEglHelper.start()..");
            this.egl = (EGL10) EGLContext.getEGL();
            // Three attempts normally, one when paramBoolean2 is set. Both callers in this file
            // pass true, so a single attempt is made.
            int retryCount = 3;
            if (paramBoolean2)
                retryCount = 1;
            boolean bE3Quirk = AppState.isPaused;
            boolean configFound = false;
            int retries = 0;
            while (!configFound && retries < retryCount) {
                // AppState.isPaused is borrowed as an input to chooseConfig, where it admits
                // configs whose caveat is 12368 at a 100-point penalty. It is forced on for the
                // third attempt when retries are allowed, and the saved value is restored after
                // the loop.
                AppState.isPaused = bE3Quirk || (!paramBoolean2 && (retries == 2));
                this.eglDisplay = this.egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
                eglConfig = findConfig(this.egl, eglDisplay, useDepth);
                configFound = eglConfig != null;
                retries++;
                if (!configFound) {
                    // With no usable config, the thread waits 400 ms before trying again, if
                    // attempts remain.
                    TextFormatter.sleep(400);
                } else {
                    try {
                        if (GlRenderer.isGles2Supported()) {
                            // When GLES2 is supported, the context is created with this attribute
                            // list; otherwise no attributes are passed.
                            int[] attribs = { 12440, 2, 12344 };
                            this.eglContext = this.egl.eglCreateContext(this.eglDisplay, eglConfig,
                                    EGL10.EGL_NO_CONTEXT, attribs);
                        } else {
                            this.eglContext = this.egl.eglCreateContext(this.eglDisplay, eglConfig,
                                    EGL10.EGL_NO_CONTEXT, null);
                        }
                    } catch (Exception ex) {
                        String stack = TextFormatter.stackTraceOf(ex);
                        String extra = "";
                        if (this.egl == null)
                            extra = extra + ", mEgl = null";
                        if (this.eglDisplay == null)
                            extra = extra + ", mEglDisplay = null";
                        if (eglConfig == null)
                            extra = extra + ", mEglConfig = null";
                        FileSlots.log(1, "JewellustEndless",
                                "eglCreateContext exception(" + extra + "):\n" + stack);
                        // On failure, the log records which of egl, display or config were null.
                        // Depth is dropped so that a further attempt asks for 0 depth bits, and
                        // configFound is cleared to keep looping while attempts remain.
                        useDepth = false;
                        configFound = false;
                    }
                }
            }
            AppState.isPaused = bE3Quirk;

            // No window surface exists yet; createSurface makes it later, on the render thread,
            // once a size is known.
            this.eglSurface = null;
            TextFormatter.sleep(100);
            FileSlots.log(0, "JewellustEndless", "..done start()");
            this.started = configFound;
            return configFound;
        }

        public boolean swapBuffers() {
            this.egl.eglSwapBuffers(this.eglDisplay, this.eglSurface);
            // Only EGL_CONTEXT_LOST counts as failure; any other error code after the swap is
            // reported as success.
            if (this.egl.eglGetError() == EGL11.EGL_CONTEXT_LOST) {
                return false;
            } else {
                return true;
            }
        }

    }

    /**
     * The config is static and shared by every view and thread: start2 writes it and createSurface
     * reads it.
     */
    private static EGLConfig eglConfig = null;
    /**
     * A one-element scratch array that getConfigAttrib fills on each query.
     */
    private static int[] attribValue = new int[1];
    final static int EGL_OPENGL_ES2_BIT = 4;
    private final static int configSpecNumOrder[][] = {
            { EGL10.EGL_DEPTH_SIZE, 0, EGL10.EGL_CONFIG_CAVEAT, EGL10.EGL_NONE, EGL10.EGL_NONE },
            { EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_CONFIG_CAVEAT, EGL10.EGL_NONE, EGL10.EGL_NONE },
            { EGL10.EGL_DEPTH_SIZE, 0, EGL10.EGL_CONFIG_CAVEAT, -1, EGL10.EGL_NONE },
            { EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_CONFIG_CAVEAT, -1, EGL10.EGL_NONE },
    };

    /**
     * Filled by findConfig on each search and replaced wholesale every time.
     */
    private static EGLConfig[] configs;

    class RenderThread extends Thread {
        private boolean running = true;
        private long lastTick = 0;
        private int crashCount = 0;
        private boolean paused = false;
        private boolean hasFocus = false;
        private boolean surfaceReady = false;
        private boolean contextLost = false;
        private int width = 0;
        private int height = 0;
        private GameLoop scene = null;
        private EglHelper eglHelper = null;
        public int frameCount = 0;
        public int lostCount = 0;

        /**
         * The global isRunning flag is set before the thread starts so that renderLoop's while
         * condition holds. The first pass is marked as needing a surface.
         */
        RenderThread() {
            AppState.isRunning = true;
            stateLock.acquire();
            try {
                this.width = 0;
                this.height = 0;
                renderRequested = true;
            } finally {
                stateLock.release();
            }
            setName("GLThread");
        }

        private void renderLoop() {
            boolean framebufferReady = false;
            boolean surfaceCreated = false;
            GL10 gl = null;
            this.crashCount = 0;
            this.lostCount = 0;
            this.frameCount = 0;
            boolean needsEglInit = true;
            boolean needsFrameBufferCreate = true;
            boolean needsSurfaceChanged = true;
            // isPaused is forced on here, so every start2 inside the loop lets chooseConfig accept
            // configs with caveat 12368 at the penalty.
            AppState.isPaused = true;
            this.lastTick = FileSlots.nowMillis();
            while (AppState.isRunning) {
                // After a lost swap, EGL is torn down once and flagged for re-init; the
                // needsEglInit check stops a second teardown on the next idle pass.
                if (this.contextLost) {
                    if (!needsEglInit) {
                        TextFormatter.log("mPaused || mContextLost");
                        this.eglHelper.finish2();
                        needsEglInit = true;
                    }
                }
                // canRender returns true when the thread should idle: it is paused, has no
                // surface, or lacks focus while no progress dialog shows, and AppState.isRunning
                // is still set.
                final boolean isInterrupted = canRender();
                // The scene ticks on every pass, including idle passes, before any EGL work.
                if (scene != null)
                    scene.tick();
                // The idle branch sleeps 200 ms per pass. When AppState.isReady is not set and the
                // last active pass is more than 300000 ms old, about 1500 idle passes,
                // Runtime.halt ends the process without running shutdown hooks.
                if (isInterrupted) {
                    TextFormatter.sleep(200);
                    if (AppState.isReady) {
                        this.lastTick = FileSlots.nowMillis();
                    } else {
                        long tickDiff = FileSlots.nowMillis()
                                - this.lastTick;
                        if (tickDiff > 300000) {
                            Runtime.getRuntime().halt(0);
                        }
                    }
                    continue;
                }

                this.lastTick = FileSlots.nowMillis();

                int w = 0, h = 0;
                boolean isDone = false;
                if (!AppState.isRunning) {
                    isDone = true;
                    framebufferReady = false;
                } else {
                    // The size is snapshotted and renderRequested is consumed. A setSize that
                    // arrives after this point sets the flag again and is handled on the next
                    // pass.
                    framebufferReady = renderRequested;
                    w = width;
                    h = height;
                    if (!isInterrupted)
                        renderRequested = false;
                }

                // surfaceCreated is cleared whenever EGL is re-initialised or a new surface is
                // requested, so the draw below skips this pass. Frames drawn here go to the
                // surface created on a previous pass.
                if (needsEglInit || framebufferReady)
                    surfaceCreated = false;
                if (scene != null && surfaceCreated
                        && !contextLost && !paused) {
                    scene.update(); scene.drawFrame();
                }

                if (isDone)
                    break;

                if (needsEglInit) {
                    if (!eglHelper.start2(focused, true)) {
                        // No config or context yet; needsEglInit stays set so the next pass retries.
                        continue;
                    }
                    // The early-return guard is reset and all downstream work is forced: a new
                    // surface, GameBootstrap.init and a resize. This applies both to the first
                    // pass, where start2 only reuses the setup from initEglAndRender, and to every
                    // re-init.
                    eglHelper.started = false;
                    this.lostCount = 0;
                    this.contextLost = false;
                    needsEglInit = false;
                    needsFrameBufferCreate = true;
                    needsSurfaceChanged = true;
                    framebufferReady = true;
                }
                if (framebufferReady) {
                    // A non-null GL marks surfaceCreated, so drawing resumes on the next pass.
                    gl = (GL10) this.eglHelper.createSurface(holder);
                    if (gl != null) {
                        TextFormatter.log("mEglHelper.createSurface() OK");
                        surfaceCreated = true;
                    }
                    needsSurfaceChanged = true;
                }
                if (needsFrameBufferCreate) {
                    FileSlots.logDebug("tellRendererSurfaceCreated");
                    // This runs once for each new context, because needsFrameBufferCreate is set
                    // again only on re-init.
                    GameBootstrap.init();
                    needsFrameBufferCreate = false;
                }
                if (needsSurfaceChanged) {
                    FileSlots.logDebug("tellRendererSurfaceChanged");
                    // The engine is resized with the width and height captured earlier in this
                    // pass, which may be 0 before surfaceChanged arrives.
                    GameBootstrap.engine.resize(w, h);
                    needsSurfaceChanged = false;
                }

                // Frames are presented only when not paused and the window is focused or a
                // progress dialog is showing, and only with a ready surface of positive size.
                if (!paused && (hasFocus || (AppState.progressDialog != null))) {
                    if (surfaceReady && w > 0 && h > 0) {
                        GameBootstrap.engine.flush();
                        this.contextLost = !eglHelper.swapBuffers();
                        this.frameCount++;
                        if (this.contextLost) {
                            this.lostCount++;
                        }

                        if (this.contextLost) {
                            // crashCount counts consecutive lost swaps, and a good swap resets it.
                            // Each loss leads to a full EGL re-init, so three lost swaps in a row
                            // with no good one between them make the count 3, which passes the
                            // limit of 2.
                            this.crashCount++;
                        } else {
                            this.crashCount = 0;
                        }
                        // Repeated context loss: schedule a relaunch and exit
                        if (this.crashCount > 2) {
                            PendingIntent restartIntent = null;
                            FileSlots.collectGarbage();
                            Intent intent = new Intent(AppState.activity,
                                    OnRestartAlarmReceiver.class);
                            AlarmManager mgr = (AlarmManager) AppState.activity
                                    .getSystemService(Context.ALARM_SERVICE);
                            // Request code 0 with FLAG_UPDATE_CURRENT reuses a single pending
                            // broadcast. FLAG_IMMUTABLE is added on API 23 and later.
                            restartIntent = PendingIntent.getBroadcast(
                                    AppState.activity, 0, intent,
                                    Build.VERSION.SDK_INT >= 23
                                            ? PendingIntent.FLAG_UPDATE_CURRENT
                                                    | PendingIntent.FLAG_IMMUTABLE
                                            : PendingIntent.FLAG_UPDATE_CURRENT);
                            int interval = 3000;
                            // The alarm fires 3000 ms later on the elapsed-realtime clock and
                            // wakes the device. OnRestartAlarmReceiver then starts the activity
                            // again.
                            mgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                                    SystemClock.elapsedRealtime() + interval,
                                    restartIntent);
                            FileSlots
                                    .logDebug("Exit for relaunch");
                            AppState.shutdown();
                        }
                    }
                }
            }
            // The engine's onDestroy runs only if a GL surface was obtained at some point; EGL is
            // then released.
            if (gl != null)
                GameBootstrap.engine.onDestroy();

            this.eglHelper.finish2();
        }

        /**
         * start2 runs once before the loop. Its success sets started, so the loop's first start2
         * returns at once and reuses that setup.
         */
        private void initEglAndRender() {
            this.eglHelper = new EglHelper();
            this.eglHelper.start2(focused, true);
            renderLoop();
        }

        /**
         * With a progress dialog showing, focus is ignored. When AppState.isRunning is false this
         * returns false, so the loop reaches its exit path instead of idling.
         */
        public boolean canRender() {
            if (AppState.progressDialog != null) {
                boolean bReady = (paused == false)
                        && surfaceReady;
                if (AppState.isRunning)
                    return !bReady;
                else
                    return false;
            } else {
                boolean bReady = (paused == false)
                        && hasFocus
                        && surfaceReady;
                if (AppState.isRunning)
                    return !bReady;
                else
                    return false;
            }
        }

        public void onFocusChanged(boolean hasWindowFocus) {
            FileSlots.logDebug("onWindowFocusChanged: "
                    + hasWindowFocus);
            this.hasFocus = hasWindowFocus;
        }

        /**
         * This is called on the UI thread from surfaceChanged. Setting renderRequested makes the
         * loop recreate the window surface and resize the engine on its next pass.
         */
        public void setSize(int w, int h) {
            this.width = w;
            this.height = h;
            renderRequested = true;
        }

        /**
         * This clears the global run flag and blocks until run returns. If the join is
         * interrupted, the caller's interrupt status is set again.
         */
        public void requestExitAndJoin() {
            AppState.isRunning = false;
            try {
                join();
            } catch (Throwable t) {
                try {
                    Thread.currentThread().interrupt();
                } catch (Throwable x) {
                }
            }
        }

        public void onSurfaceCreated() {
            TextFormatter.log("surfaceCreated():");
            surfaceReady = true;
        }

        public void onSurfaceDestroyed() {
            TextFormatter.log("surfaceDestroyed():\n");
            surfaceReady = false;
        }

        @Override
        public void run() {
            // The body runs once, because running is cleared first. The static one-permit
            // renderLock makes a new thread wait until any earlier thread, from any view, has left
            // its loop. An interrupt while waiting ends the thread without rendering.
            while (this.running) {
                this.running = false;
                try {
                    renderLock.acquire();
                } catch (InterruptedException e) {
                    return;
                }
                initEglAndRender();
                renderLock.release();
            }
        }

        public void onPause() {
            paused = true;
        }

        public void onResume() {
            paused = false;
        }

        public void setGame(GameLoop game) {
            this.scene = game;
        }
    }

    /**
     * One permit, shared by all instances, so only one render loop holds EGL at a time.
     */
    private static final Semaphore renderLock = new Semaphore(1);

    /**
     * Lower scores win, starting from 10000. With default targets of 8 bits per colour, a r8g8b8a8
     * D16 S8 config at depthBits 16 scores 0+(8+0+8)/4=4, while r5g6b5a0 D0 S0 scores
     * 3+2+3+(16)/4=12. Integer division applies, and the strict comparison keeps the earliest
     * config on ties.
     */
    public static EGLConfig chooseConfig(EGL10 egl, EGLDisplay display, int depthBits,
            EGLConfig[] configs) {
        int bestScore = 10000;
        EGLConfig bestCfg = null;
        int bestIdx = -1;
        int numCfg = configs.length;

        // One label per config, for example "1. r8g8b8a8 D16 S8", is stored by index for display
        // elsewhere.
        GlRenderer.extraNames = new String[numCfg];

        int dr, dg, db, da, depth, stencil, rendType;
        for (int i = 0; i < numCfg; i++) {
            EGLConfig cfg = configs[i];
            dr = getConfigAttrib(egl, display, cfg, EGL10.EGL_RED_SIZE, 0);
            dg = getConfigAttrib(egl, display, cfg, EGL10.EGL_GREEN_SIZE, 0);
            db = getConfigAttrib(egl, display, cfg, EGL10.EGL_BLUE_SIZE, 0);
            da = getConfigAttrib(egl, display, cfg, EGL10.EGL_ALPHA_SIZE, 0);
            depth = getConfigAttrib(egl, display, cfg, EGL10.EGL_DEPTH_SIZE, 0);
            stencil = getConfigAttrib(egl, display, cfg, EGL10.EGL_STENCIL_SIZE, 0);
            // A failed caveat query yields 12368 and is then treated like that caveat.
            rendType = getConfigAttrib(egl, display, cfg, EGL10.EGL_CONFIG_CAVEAT, 12368);

            GlRenderer.extraNames[i] = (i + 1) + ". r" + dr + "g" + dg + "b" + db + "a" + da
                    + " D" + depth
                    + " S" + stencil;
            int score;
            // The fallback scoring aims at 5/6/5 colour bits instead of 8/8/8; the alpha, depth
            // and stencil terms are the same.
            if (GlRenderer.useFallback) { /* Relaxed eval */
                score = (Math.abs(dr - 5) + Math
                        .abs(dg - 6) + Math.abs(db - 5))
                        + (Math.abs(da - 0) + Math.abs(depth - depthBits) + Math
                                .abs(stencil - 0))
                                / 4;
            } else {
                score = (Math.abs(dr - 8) + Math.abs(dg - 8)
                        + Math.abs(db - 8)) + (Math.abs(da - 0) + Math
                                .abs(depth - depthBits) + Math.abs(stencil - 0)) / 4;

            }
            if (rendType == 12368 && AppState.isPaused)
                score += 100;
            // Only configs whose caveat is 12344 or -1 qualify, plus 12368 when AppState.isPaused
            // is set. If none qualify, the result is null and bestIdx stays -1.
            if (score < bestScore && ((rendType == 12368 && AppState.isPaused) || rendType == 12344
                    || rendType == -1)) {
                bestScore = score;
                bestCfg = cfg;
                bestIdx = i;
            }

        }

        // noneId is overwritten only when it is unset (-1) or out of range for this list; a valid
        // earlier choice is kept.
        if (GlRenderer.noneId == -1 || GlRenderer.noneId >= configs.length)
            GlRenderer.noneId = bestIdx;
        return bestCfg;
    }

    private static int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config,
            int attribIdx,
            int defaultVal) {
        // The attribute value is returned only when the query succeeds; otherwise defaultVal is.
        if (egl.eglGetConfigAttrib(display, config, attribIdx, attribValue)) {
            return attribValue[0];
        }
        return defaultVal;
    }

    private static EGLConfig findConfig(EGL10 egl, EGLDisplay display, boolean preferDepth) {
        FileSlots.log(0, "glsetup", "find GL cfg started...");
        // The display is initialised on every search; the version output array is discarded.
        egl.eglInitialize(display, new int[2]);
        EGLConfig bestConfig = null;
        int[] count0 = new int[1];
        int depthBits = preferDepth ? 16 : 0;
        if (GlRenderer.isGles2Supported()) {

            int[] configSpec2 = {
                    EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                    EGL10.EGL_SURFACE_TYPE, EGL10.EGL_WINDOW_BIT,
                    EGL10.EGL_NONE
            };

            // Two passes: the first, with a null array, only counts matches, and the second fills
            // an array of that size. A count of 0 returns null, which makes start2 retry or fail.
            egl.eglChooseConfig(display, configSpec2, null, 0,
                    count0);
            if (count0[0] <= 0)
                return null;
            int nConfigs = count0[0];
            configs = new EGLConfig[nConfigs];
            egl.eglChooseConfig(display, configSpec2, configs, nConfigs,
                    count0);
            bestConfig = chooseConfig(egl, display, depthBits, configs);
        } else {
            // Without GLES2, every config on the display is listed unfiltered and left to scoring.
            egl.eglGetConfigs(display, null, 0, count0);
            if (count0[0] <= 0)
                return null;
            int nConfigs = count0[0];
            configs = new EGLConfig[nConfigs];

            egl.eglGetConfigs(display, configs, nConfigs, count0);

            bestConfig = chooseConfig(egl, display, depthBits, configs);
        }
        FileSlots.log(0, "glsetup", "find GL cfg done!");
        return bestConfig;
    }

    private FairLock stateLock = new FairLock();
    /**
     * Shared between the UI thread, through setSize, and the render thread. Only the RenderThread
     * constructor writes it under stateLock.
     */
    private boolean renderRequested = true;

    public GmSurfaceView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        this.registerCallback();
    }

    private SurfaceHolder holder = null;
    private RenderThread renderThread = null;
    /**
     * Passed to start2 as the useDepth argument, which selects the 16-bit depth target.
     */
    private boolean focused = true;

    private void registerCallback() {
        this.holder = this.getHolder();
        this.holder.removeCallback(this);
        this.holder.addCallback(this);
    }

    public RenderThread getRenderThread() {
        return this.renderThread;
    }

    public void pauseRender() {
        if (renderThread != null)
            renderThread.onPause();
    }

    @Override
    protected void onDetachedFromWindow() {
        TextFormatter.log("onDetachedFromWindow():");
        super.onDetachedFromWindow();
        // The thread is stopped and joined before the view is gone. This assumes startRender ran,
        // because renderThread is used without a check.
        renderThread.requestExitAndJoin();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (renderThread != null)
            renderThread.onFocusChanged(hasFocus);
    }

    public void resumeRender() {
        if (renderThread != null)
            renderThread.onResume();
    }

    public void setScene(GameLoop game) {
        this.renderThread.setGame(game);
    }

    public void startRender() {
        // Each call makes a new thread. It waits on the static renderLock until any previous
        // render loop has released it.
        this.renderThread = new RenderThread();
        this.renderThread.start();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // This only marks the surface usable; the EGL window surface itself is created on the
        // render thread.
        renderThread.onSurfaceCreated();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (renderThread != null)
            renderThread.setSize(w, h);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (renderThread != null)
            renderThread.onSurfaceDestroyed();
    }

}
