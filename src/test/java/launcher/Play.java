package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.egl.EGLContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import adventure.AppState;
import alrorio.engine.GameView;
import app.core.BitmapText;
import app.core.LevelManager;
import app.core.Scene;
import app.core.Session;
import app.core.SpritePool;
import app.sync.InputQueue;
import game.jewellustjrn.GameScreen;
import game.jewellustjrn.SplashActivity;
import game.jewellustjrn.main;
import game.scene.SceneManager;

/**
 * The start command's launcher (the host's part only): starts SplashActivity under Robolectric, follows it to
 * main, does what a device does (ES 2.0, the surface, frames on the main looper), plays the steps of an input
 * file and prints what the game shows after each: the level, the open GUI sets, their texts and buttons (with
 * a point to tap), and an open Android dialog. Run: mvn -q test -Dtest=Play -Dplay=src/test/play/start.txt
 * Steps, one a line (# starts a comment): tap X Y (view pixels), key BACK (or another KEYCODE_ name),
 * button ID (the event a tap on that button gives), dialog NAME (a tap on that view of an open Android
 * dialog), wait SECONDS.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    private static GameView view;

    @Test
    public void play() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        ConfigurationInfo gles = new ConfigurationInfo();
        gles.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, "SplashActivity starts main");
        Robolectric.buildActivity(main.class, next[0]).setup();
        await(() -> (view = AppState.engine) != null && view.getWidth() > 0, "main shows the engine view");
        SurfaceHolder holder = view.getHolder();
        for (SurfaceHolder.Callback c : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(holder);
        shadowOf(view).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
        run(3);
        show("start (view " + view.getWidth() + "x" + view.getHeight() + ")");
        Field swapWaiting = EGLContext.getEGL().getClass().getField("waiting");
        for (String line : Files.readAllLines(Paths.get(System.getProperty("play", "src/test/play/start.txt")))) {
            String[] w = line.replaceAll("#.*", "").trim().split("\\s+");
            // Input arrives while the render thread waits for the next frame, as on a device: the game drops
            // what comes in between a frame's input pass and its draw. (The EGL stand-in is outside the sandbox.)
            for (long end = System.currentTimeMillis() + 1000; !swapWaiting.getBoolean(null) && System.currentTimeMillis() < end; ) Thread.yield();
            if (w[0].equals("tap")) {
                tap(view, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
            } else if (w[0].equals("key")) {
                int code = KeyEvent.keyCodeFromString("KEYCODE_" + w[1]);
                view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
            } else if (w[0].equals("button")) {
                InputQueue.instance.pushWithPosition(20, Integer.parseInt(w[1]), -1, 0);
            } else if (w[0].equals("dialog")) {
                Map<String, View> named = new HashMap<>();
                views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new StringBuilder(), named);
                tap(named.get(w[1]), 1, 1);
            } else if (!w[0].equals("wait")) {
                continue;
            }
            run(w[0].equals("wait") ? Float.parseFloat(w[1]) : 1.5f);
            show(line);
        }
        AppState.isRunning = false; // ends the render loop (not joined: a game dialog may hold it)
    }

    private static void tap(View v, float x, float y) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Lets the render thread run for the given time while the main looper runs its due tasks. */
    private static void run(float seconds) throws InterruptedException {
        for (int ms = 0; ms < seconds * 1000; ms += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private static void await(BooleanSupplier done, String what) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i == 300) throw new AssertionError("not reached in 30 s: " + what);
            run(0.1f);
        }
    }

    private static void show(String step) throws Exception {
        System.out.println("> " + step);
        LevelManager levels = AppState.sceneManager;
        byte id = levels == null ? -1 : levels.getCurrentLevel();
        System.out.println("  level " + id + (id < 0 ? "" : " " + ((String[]) field(null, LevelManager.class, "levelNames"))[id] + " " + describe(levels.getLevel(id))));
        SceneManager gui = SceneManager.getInstance();
        if (gui != null) for (int set : (int[]) field(gui, gui.getClass(), "stack")) System.out.println("  set " + set + " " + describe(gui.getSet(set)));
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return;
        StringBuilder b = new StringBuilder("  Android dialog");
        views(d.getWindow().getDecorView(), b, new HashMap<>());
        System.out.println(b);
    }

    private static String describe(Scene s) throws Exception {
        if (s == null) return "(none)";
        StringBuilder b = new StringBuilder(s.getClass().getSimpleName());
        if (s.rasterTexts != null) for (Session t : s.rasterTexts) if (t != null) text(b, t.getText());
        if (s.textNodes != null) for (BitmapText t : s.textNodes) if (t != null) text(b, new String((char[]) field(t, BitmapText.class, "charBuffer")));
        Object buttons = field(s, s.getClass(), "inputHandler");
        int[] ids = buttons == null ? new int[0] : (int[]) field(buttons, buttons.getClass(), "bId");
        for (int i = 0; i < ids.length; i++) b.append(" [button ").append(ids[i]).append(at(((int[]) field(buttons, buttons.getClass(), "bTouch"))[i])).append(']');
        return b.toString();
    }

    /** The middle of the view points (4 px grid) whose taps land on the touch area, as the game maps taps. */
    private static String at(int touchArea) {
        InputQueue.TouchEvent e = new InputQueue.TouchEvent();
        int n = 0, sx = 0, sy = 0;
        for (int y = 0; y < view.getHeight() && SpritePool.active[touchArea]; y += 4) {
            for (int x = 0; x < view.getWidth(); x += 4) {
                e.type = 1;
                e.x = x;
                e.y = y;
                GameScreen.scene.transform(e);
                if (SpritePool.containsPoint(touchArea, e.x, e.y)) {
                    n++;
                    sx += x;
                    sy += y;
                }
            }
        }
        return n == 0 ? "" : " at " + sx / n + " " + sy / n;
    }

    /** Texts and named (clickable or list) views of an Android dialog's view tree, in order. */
    private static void views(View v, StringBuilder b, Map<String, View> named) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) text(b, ((TextView) v).getText().toString());
        if ((v.getId() >>> 24) != 0 && (v.isClickable() || v instanceof AdapterView)) {
            String name = v.getResources().getResourceEntryName(v.getId());
            named.put(name, v);
            b.append(" [dialog ").append(name).append(']');
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), b, named);
    }

    private static void text(StringBuilder b, String text) {
        if (text != null && !text.trim().isEmpty()) b.append(" \"").append(text.replace('\n', '|')).append('"');
    }

    /** The named field of the object (or static field), looked up from the class up; null if none. */
    private static Object field(Object o, Class<?> c, String name) throws Exception {
        for (; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }
}
