/*
 * Runs the game inside a Robolectric sandbox and gives tests input and a read-out of what the game
 * shows. boot must come first: it reports GL ES 2.0, follows SplashActivity's intent into main,
 * gives the engine view its surface and lets frames run. After that, every input first calls sync,
 * so that it reaches the render thread while that thread waits between frames. Time passes only in
 * run and await, which step the main looper in 20 ms slices while the render thread runs along in
 * real time; any effect a test checks needs one of them after the input. Tap points are found by
 * passing a 4 px grid of view points through GameScreen's touch transform, and game state is read
 * by reflection.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.egl.EGLContext;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import adventure.AppState;
import adventure.TutorialScreen;
import alrorio.engine.GameView;
import app.core.BitmapText;
import app.core.Scene;
import app.core.Session;
import app.core.SpritePool;
import app.sync.InputQueue;
import app.sync.TreeProvider;
import game.jewellustjrn.GameScreen;
import game.jewellustjrn.SplashActivity;
import game.jewellustjrn.main;
import game.scene.ButtonGroup;
import game.scene.SceneManager;

/**
 * The host's part of running the game under Robolectric, as a device does it: ES 2.0, SplashActivity followed
 * to main, the engine view's surface, frames on the render thread while the main looper runs; input as taps,
 * keys, button events and taps on Android dialog views; what the game shows (level, open GUI sets, texts,
 * buttons with a point to tap, the open Android dialog). The game can start once in a process: a test class that
 * boots it runs with GameHost.Runner and boots once.
 */
public class GameHost {
    /**
     * The engine view that gets all touches and keys, and whose size sets the scanned grid.
     */
    public final GameView view;
    /** The game's Activity (main). */
    public final Activity activity;

    /**
     * Runs the test class in a Robolectric sandbox of its own (its own copy of the app's classes and statics), as
     * each start of the app gets a process of its own: main keeps the game in statics and reuses them rather than
     * start again, and on a device its onDestroy ends the process.
     */
    public static class Runner extends RobolectricTestRunner {
        /**
         * Robolectric shares a sandbox among test classes whose configuration is equal; the extra
         * class name that nothing loads makes this class's configuration unique.
         */
        public Runner(Class<?> c) throws InitializationError {
            super(c);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod m) {
            // A name that nothing loads: it only makes this class's sandbox key differ from every other's.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(m)).doNotAcquireClass(getTestClass().getName() + "$Process").build();
        }
    }

    private GameHost(GameView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    /** Starts SplashActivity, follows it to main, hands the engine view its surface and runs 3 s of frames. */
    public static GameHost boot() throws InterruptedException {
        // A set engine means this class loader has run the game already, and main would reuse its
        // statics.
        if (AppState.engine != null) throw new IllegalStateException("the game ran in this sandbox before: boot once, with GameHost.Runner");
        // Errors on the game's threads are printed; the test then fails on an await timeout, not
        // with a killed thread.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        ConfigurationInfo gles = new ConfigurationInfo();
        // ActivityManager reports this GL ES version in its device configuration.
        gles.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles);
        // setup runs create, start and resume, so SplashActivity gets to start its follower.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The assignment inside the check keeps the intent, so main starts with exactly what
        // SplashActivity put in it.
        await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, "SplashActivity starts main");
        Activity game = Robolectric.buildActivity(main.class, next[0]).setup().get();
        // A width above 0 means main has laid out the engine view.
        await(() -> AppState.engine != null && AppState.engine.getWidth() > 0, "main shows the engine view");
        GameView view = AppState.engine;
        SurfaceHolder holder = view.getHolder();
        // Robolectric creates no surface, so every registered callback gets surfaceCreated first
        // and then surfaceChanged at the view's size, as a window delivers them.
        for (SurfaceHolder.Callback c : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(holder);
        shadowOf(view).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
        // The 3 s of frames let the game draw its first screens before the test goes on.
        run(3);
        return new GameHost(view, game);
    }

    /** Lets the render thread run for the given time while the main looper runs its due tasks. */
    public static void run(float seconds) throws InterruptedException {
        // Steps of 20 ms: run(0.8f) makes 40 steps and run(0.1f) makes 5.
        for (int ms = 0; ms < seconds * 1000; ms += 20) {
            // idleFor moves the paused looper's clock and runs the tasks now due; the sleep gives
            // the render thread the same time in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** A tap at view pixels x, y. */
    public void tap(float x, float y) {
        sync();
        tap(view, x, y);
    }

    /** A drag: a finger put down at view pixels x1, y1, moved to x2, y2 and lifted there, a frame apart. */
    public void drag(float x1, float y1, float x2, float y2) throws InterruptedException {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // All three events share one down time, with event times 0, 50 and 100 ms after it.
        long t = SystemClock.uptimeMillis();
        for (int k = 0; k < 3; k++) {
            sync();
            // Only the down uses the start point; the move and the up both use the end point.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 50, actions[k], k == 0 ? x1 : x2, k == 0 ? y1 : y2, 0));
            // The 0.1 s between events puts each one in a frame of its own.
            run(0.1f);
        }
    }

    /** The view point whose touch the game maps to this design point (GameScreen's transform of touches, inverted). */
    public static float[] view(float x, float y) {
        // Treats the touch transform as affine: the view origin and the view points 100 px along
        // each axis give its offset o and its matrix [a b; c d] per view pixel.
        float[] o = design(0, 0), ex = design(100, 0), ey = design(0, 100);
        float a = (ex[0] - o[0]) / 100, b = (ey[0] - o[0]) / 100, c = (ex[1] - o[1]) / 100, d = (ey[1] - o[1]) / 100;
        float det = a * d - b * c;
        // Solves the inverse 2x2 system with the determinant. For example, if view x 0 maps to
        // design -40 and view x 100 maps to 160, then a is 2, and design x 60 comes from view x
        // (60 + 40) / 2 = 50.
        return new float[] {(d * (x - o[0]) - b * (y - o[1])) / det, (a * (y - o[1]) - c * (x - o[0])) / det};
    }

    private static float[] design(int x, int y) {
        InputQueue.TouchEvent e = new InputQueue.TouchEvent();
        e.type = 1;
        e.x = x;
        e.y = y;
        // transform rewrites e.x and e.y in place, from view pixels to design coordinates.
        GameScreen.scene.transform(e);
        return new float[] {e.x, e.y};
    }

    /** Runs the action in the game's next frame, on its thread (as its own delayed work runs). */
    public static void onFrame(Runnable action) throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        sync();
        // A delay of 0.001 s puts the action on the render thread in its next frame; done is set
        // only after the action returns.
        AppState.stage.schedule(AppState.sceneManager, () -> { action.run(); done.set(true); }, 0.001f);
        await(done::get, "the next frame");
    }

    /** Down and up of a key, by its KEYCODE_ name without the prefix (BACK, MENU...). */
    public void key(String name) {
        sync();
        // keyCodeFromString gives KEYCODE_UNKNOWN for a name it doesn't know.
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + name);
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    /** The event that a tap on the button with this id gives. */
    public void button(int id) {
        sync();
        // The event goes straight onto the game's input queue with no hit test, so it works even
        // when the button has no point on screen.
        InputQueue.instance.pushWithPosition(20, id, -1, 0);
    }

    /** Waits for an open Android dialog with the named view. */
    public void awaitDialog(String view) throws InterruptedException {
        // dialogText marks every named view as [dialog name], so this waits for that marker.
        await(() -> dialogText() != null && dialogText().contains("[dialog " + view + "]"), "a dialog with " + view);
    }

    /** Waits for the open Android dialog with the named view, taps the view and lets the game answer. */
    public void answer(String view) throws InterruptedException {
        awaitDialog(view);
        dialog(view);
        // The 1.5 s lets the game react to the answer and close or replace the dialog.
        run(1.5f);
    }

    /** A tap at the middle of the touch area of the scene's button with this id. */
    public void tap(Scene s, int button) {
        int[] p = at(s, button);
        // A button that is hidden or off screen has no point, and the tap fails at once rather
        // than landing elsewhere.
        if (p == null) throw new AssertionError("no point taps button " + button);
        tap(p[0], p[1]);
    }

    /** Waits for a point that taps the scene's button (its set shown), then taps it there. */
    public void tapWhenShown(Scene s, int button) throws InterruptedException {
        int[][] p = new int[1][];
        // at is computed again on every check, so the wait also covers a button that appears with
        // a set that is still opening.
        await(() -> (p[0] = at(s, button)) != null, "a point that taps button " + button);
        tap(p[0][0], p[0][1]);
    }

    /** The puzzle's start as a player clears it: its help pages (set 12) and goals (set 15) closed, then the
     *  tutorial's bubbles by taps away from the board. */
    public void closeMissionStart() throws InterruptedException {
        // The loop lasts while the only open set is the help (12), which button 40 moves through,
        // or the goals (15), which button 1 closes.
        while (sets().length == 1 && (sets()[0] == 12 || sets()[0] == 15)) {
            tapWhenShown(SceneManager.getInstance().getSet(sets()[0]), sets()[0] == 12 ? 40 : 1);
            run(1);
        }
        // At most 5 taps, so a tutorial that stays active can't hold the loop forever.
        for (int n = 0; n < 5 && TutorialScreen.getInstance().isActive(); n++) {
            tap(3, 3);
            run(1);
        }
    }

    /** A tap on the named view of the open Android dialog. */
    public void dialog(String name) {
        // (1, 1) is in the view's own pixels, inside its top-left corner.
        tap(dialogView(name), 1, 1);
    }

    /** The text typed into the named edit view of the open Android dialog. */
    public void type(String name, String text) {
        ((EditText) dialogView(name)).setText(text);
    }

    private static View dialogView(String name) {
        // Only the latest dialog, and only while it shows, is searched; its named views are
        // collected under their resource entry names.
        Map<String, View> named = new HashMap<>();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) views(d.getWindow().getDecorView(), new StringBuilder(), named);
        if (!named.containsKey(name)) throw new AssertionError("no view " + name + " in an open Android dialog");
        return named.get(name);
    }

    /** Answers main's pending folder request (the system's document-tree picker) with the folder dir of this
     *  machine, served as the system serves a picked tree: through a documents provider (TreeProvider). */
    public void folder(File dir) {
        // Takes the next request made for a result; only a request to open a document tree is
        // accepted.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        if (asked == null || !Intent.ACTION_OPEN_DOCUMENT_TREE.equals(asked.intent.getAction())) throw new AssertionError("no folder request is pending");
        dir.mkdirs();
        // The provider is created once, under the authority "saf.test"; a null root means it
        // doesn't exist yet.
        if (TreeProvider.root == null) Robolectric.buildContentProvider(TreeProvider.class).create("saf.test");
        // The root is the folder's parent, so the folder's own name serves as its document id in
        // the tree URI.
        TreeProvider.root = dir.getAbsoluteFile().getParentFile();
        Uri tree = DocumentsContract.buildTreeDocumentUri("saf.test", dir.getName());
        // main's result handler gets RESULT_OK with the tree URI, as a picker would return it.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(tree));
    }

    /** The current level's id (0 loading, 1 menu, 2 map, 3 puzzle...), -1 before the levels exist. */
    public int level() {
        // sceneManager is null until the game has made its levels.
        return AppState.sceneManager == null ? -1 : AppState.sceneManager.getCurrentLevel();
    }

    /** The indices of the open GUI sets, bottom first. */
    public int[] sets() {
        SceneManager gui = SceneManager.getInstance();
        // The set stack is read from SceneManager's private field stack.
        return gui == null ? new int[0] : (int[]) field(gui, SceneManager.class, "stack");
    }

    /** A scene's texts (its raster texts, then its bitmap texts). */
    public List<String> texts(Scene s) {
        return texts(s, false);
    }

    /** A scene's texts (its raster texts, only the visible ones if shown, then its bitmap texts). */
    public List<String> texts(Scene s, boolean shown) {
        List<String> texts = new ArrayList<>();
        // With shown false, hidden raster texts are listed as well; nulls in either array are
        // skipped.
        if (s.rasterTexts != null) for (Session t : s.rasterTexts) if (t != null && (t.visible || !shown)) texts.add(t.getText());
        // Bitmap texts keep their characters in the field charBuffer, which is read by reflection.
        if (s.textNodes != null) for (BitmapText t : s.textNodes) if (t != null) texts.add(new String((char[]) field(t, BitmapText.class, "charBuffer")));
        return texts;
    }

    /** The ids of a scene's buttons, in the order the game tries them. */
    public int[] buttons(Scene s) {
        // The field is looked up from the scene's runtime class upward; a scene with no
        // inputHandler has no buttons.
        Object group = field(s, s.getClass(), "inputHandler");
        return group == null ? new int[0] : (int[]) field(group, group.getClass(), "bId");
    }

    /** The middle of the view points (4 px grid) whose taps land on the touch area of the scene's button with
     *  this id, as the game maps taps; null if none does (hidden or off the screen). */
    public int[] at(Scene s, int id) {
        // bTouch runs parallel to bId: for each button, the sprite that takes its touches.
        int[] ids = buttons(s), touch = ids.length == 0 ? ids : (int[]) field(field(s, s.getClass(), "inputHandler"), ButtonGroup.class, "bTouch");
        int area = -1;
        // The first button with this id wins, and area becomes its sprite index.
        for (int i = 0; i < ids.length && area < 0; i++) if (ids[i] == id) area = touch[i];
        // An inactive sprite counts as hidden, so no point is searched for it.
        return area >= 0 && SpritePool.active[area] ? at(area) : null;
    }

    /** The middle of the view points (4 px grid) whose taps the game maps into the sprite; null if none. */
    public int[] at(int sprite) {
        return at((x, y) -> SpritePool.containsPoint(sprite, x, y));
    }

    /** The middle of the view points (4 px grid) whose taps the game maps to a design point where hit holds;
     *  null if none does. */
    public int[] at(BiPredicate<Float, Float> hit) {
        // Every hit collects under the key TRUE; get gives null when no grid point hit.
        return points((x, y) -> hit.test(x, y) ? Boolean.TRUE : null).get(Boolean.TRUE);
    }

    /** For each key, the middle of the view points (4 px grid) whose taps the game maps to a design point of that
     *  key (null: none), in the order first found. */
    public <K> Map<K, int[]> points(BiFunction<Float, Float, K> key) {
        InputQueue.TouchEvent e = new InputQueue.TouchEvent();
        Map<K, int[]> sums = new LinkedHashMap<>();
        // The grid goes row by row in steps of 4 px, so the map keeps keys in the order their
        // first point is met, top to bottom.
        for (int y = 0; y < view.getHeight(); y += 4) {
            for (int x = 0; x < view.getWidth(); x += 4) {
                e.type = 1;
                e.x = x;
                e.y = y;
                GameScreen.scene.transform(e);
                K k = key.apply((float) e.x, (float) e.y);
                if (k == null) continue;
                // Each key's array keeps the sum of x, the sum of y and the count of points.
                int[] sum = sums.computeIfAbsent(k, n -> new int[3]);
                sum[0] += x;
                sum[1] += y;
                sum[2]++;
            }
        }
        // Integer averages: hits at x 100, 104 and 108 on row 200 give (104, 200).
        sums.replaceAll((k, sum) -> new int[] {sum[0] / sum[2], sum[1] / sum[2]});
        return sums;
    }

    /** The texts and named (clickable or list) views of the open Android dialog in order; null if none is open. */
    public String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog counts, and only while it shows.
        if (d == null || !d.isShowing()) return null;
        StringBuilder b = new StringBuilder();
        // Named views are collected into a map that is then dropped, since only the text is wanted
        // here.
        views(d.getWindow().getDecorView(), b, new HashMap<>());
        return b.toString();
    }

    /** Ends the session: the render loop stops and its thread ends (fails if it doesn't, e.g. while a game prompt
     *  that waits for an answer holds it). */
    public void close() throws InterruptedException {
        // Clearing isRunning lets the render loop end at its next check.
        AppState.isRunning = false;
        Thread render = view.getRenderThread();
        // The wait is at most 50 times 0.1 s, so 5 s.
        for (int i = 0; render.isAlive() && i < 50; i++) run(0.1f);
        if (render.isAlive()) throw new AssertionError("the render thread does not stop (a game prompt waits for an answer?)");
    }

    /** Input arrives while the render thread waits for the next frame, as on a device: the game drops what
     *  comes in between a frame's input pass and its draw. (The EGL stand-in is outside the sandbox.) */
    private static void sync() {
        Class<?> egl = EGLContext.getEGL().getClass();
        // Polls the static field waiting on the EGL class for up to 1 s; after that, the input
        // goes on anyway.
        for (long end = System.currentTimeMillis() + 1000; !(Boolean) field(null, egl, "waiting") && System.currentTimeMillis() < end; ) Thread.yield();
    }

    private static void tap(View v, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up at one point, 50 ms apart, with no move between them.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Runs until the condition holds; fails after 30 s. */
    public static void await(BooleanSupplier done, String what) throws InterruptedException {
        // 300 rounds of 0.1 s make the 30 s limit; the check comes before each round, so a
        // condition that already holds returns at once.
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i == 300) throw new AssertionError("not reached in 30 s: " + what);
            run(0.1f);
        }
    }

    private static void views(View v, StringBuilder b, Map<String, View> named) {
        // A view that isn't visible is skipped along with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) text(b, ((TextView) v).getText().toString());
        // Only views whose id has a nonzero top byte, as resource ids have, get a name, and only
        // if they are clickable, lists or edit fields.
        if ((v.getId() >>> 24) != 0 && (v.isClickable() || v instanceof AdapterView || v instanceof EditText)) {
            String name = v.getResources().getResourceEntryName(v.getId());
            named.put(name, v);
            b.append(" [dialog ").append(name).append(']');
        }
        // Depth first, in child order, so the text follows the layout from the top.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), b, named);
    }

    static void text(StringBuilder b, String text) {
        // Blank texts are left out; line breaks become '|', so each text stays quoted on one line.
        if (text != null && !text.trim().isEmpty()) b.append(" \"").append(text.replace('\n', '|')).append('"');
    }

    /** The named field of the object (or static field), looked up from the class up; null if none. */
    static Object field(Object o, Class<?> c, String name) {
        // Walks up the superclasses, so a private field declared in a parent class is found; a
        // null o reads a static field.
        for (; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                // Access was forced just before, so this error is only wrapped and thrown again.
                throw new IllegalStateException(e);
            }
        }
        return null;
    }
}
