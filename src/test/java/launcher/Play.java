package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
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

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import adventure.AppState;
import alrorio.engine.GameView;
import app.core.BitmapText;
import app.core.LevelManager;
import app.core.Scene;
import app.core.Session;
import app.sync.InputQueue;
import game.jewellustjrn.SplashActivity;
import game.jewellustjrn.main;
import game.scene.SceneManager;

/**
 * The start command's launcher (the host's part only): starts SplashActivity under Robolectric, follows it to
 * main, does what a device does (ES 2.0, WorkManager set up, the surface, frames on the main looper), plays
 * the steps of an input file and prints what the game shows after each: the level, the open GUI sets, their
 * texts and buttons, and an open Android dialog. Run: mvn -q test -Dtest=Play -Dplay=src/test/play/start.txt
 * Steps, one a line (# starts a comment): tap X Y (view pixels), key BACK (or another KEYCODE_ name),
 * button ID (the event a tap on that button gives), dialog N (its button N), wait SECONDS.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    private static final int[] DIALOG_BUTTONS = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE};
    private GameView view;

    @Test
    public void play() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        ConfigurationInfo gles = new ConfigurationInfo();
        gles.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles);
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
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
        for (String line : Files.readAllLines(Paths.get(System.getProperty("play", "src/test/play/start.txt")))) {
            String[] w = line.replaceAll("#.*", "").trim().split("\\s+");
            if (w[0].equals("tap")) {
                touch(MotionEvent.ACTION_DOWN, w[1], w[2]);
                touch(MotionEvent.ACTION_UP, w[1], w[2]);
            } else if (w[0].equals("key")) {
                int code = KeyEvent.keyCodeFromString("KEYCODE_" + w[1]);
                view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
            } else if (w[0].equals("button")) {
                InputQueue.instance.pushWithPosition(20, Integer.parseInt(w[1]), -1, 0);
            } else if (w[0].equals("dialog")) {
                ShadowAlertDialog.getLatestAlertDialog().getButton(DIALOG_BUTTONS[Integer.parseInt(w[1])]).performClick();
            } else if (!w[0].equals("wait")) {
                continue;
            }
            run(w[0].equals("wait") ? Float.parseFloat(w[1]) : 1.5f);
            show(line);
        }
        view.stopRenderThread();
    }

    private void touch(int action, String x, String y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, Float.parseFloat(x), Float.parseFloat(y), 0));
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
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        if (d == null || !d.isShowing()) return;
        StringBuilder b = new StringBuilder("  dialog");
        text(b, String.valueOf(shadowOf(d).getTitle()));
        text(b, String.valueOf(shadowOf(d).getMessage()));
        for (int i = 0; i < 3; i++) if (d.getButton(DIALOG_BUTTONS[i]) != null && d.getButton(DIALOG_BUTTONS[i]).getVisibility() == View.VISIBLE) b.append(" [dialog ").append(i).append(' ').append(d.getButton(DIALOG_BUTTONS[i]).getText()).append(']');
        System.out.println(b);
    }

    private static String describe(Scene s) throws Exception {
        if (s == null) return "(none)";
        StringBuilder b = new StringBuilder(s.getClass().getSimpleName());
        if (s.rasterTexts != null) for (Session t : s.rasterTexts) if (t != null) text(b, t.getText());
        if (s.textNodes != null) for (BitmapText t : s.textNodes) if (t != null) text(b, new String((char[]) field(t, BitmapText.class, "charBuffer")));
        Object buttons = field(s, s.getClass(), "inputHandler");
        if (buttons != null) for (int button : (int[]) field(buttons, buttons.getClass(), "bId")) b.append(" [button ").append(button).append(']');
        return b.toString();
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
