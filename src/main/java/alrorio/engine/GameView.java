/*
 * Hosts the game on a surface: the constructor builds a GameLoop bound to this view's holder and
 * the current activity, and startRender hands that loop to the render thread that the base class
 * starts. Key and touch input is filtered by AppState's isBusy and isReady flags and by the loop's
 * pause state before it reaches the loop or InputQueue, and losing focus or the surface switches
 * the loop's fpsEnabled flag off. A Handler made in the constructor routes app messages to
 * handleAppMessage, and two static helpers read and write a one-byte start flag file.
 */
package alrorio.engine;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.lang.reflect.Field;

import app.core.GameBootstrap;
import app.core.GameLoop;
import app.core.MathUtil;
import app.core.TextFormatter;
import app.core.TitleScreen;
import app.strings.StringTable5;
import app.sync.FileSlots;
import app.sync.InputQueue;

import adventure.AppState;

public class GameView extends GmSurfaceView {
	private GameLoop game = null;
	private SurfaceHolder holder2 = null;
	public Handler handler = null;

	public GameView(Context ctx) {
		super(ctx);

		this.setFocusable(true);
		this.setFocusableInTouchMode(true);

		this.holder2 = this.getHolder();
		game = null;

		// The Handler binds to the Looper of the thread running this constructor, so the view must
		// be built on a thread that has one, normally the UI thread.
		this.createHandler();

		game = new GameLoop(holder2, AppState.activity);
		// The loop starts with active set to false; only disableGame and enableGame set it to true
		// afterwards.
		this.game.active = false;
		MathUtil.initTables();
	}

	public static void checkBuildModel() {
		Build buildInfo = new Build();
		String currentBuildModel = StringTable5.get(261);
		String currentJvmVersion = TextFormatter.getVersionInfo();
		try {
			Class<?> c = Build.class;
			Field f;
			f = c.getField(StringTable5.get(262));
			// The Build field is looked up by a name from the string table; if reflection fails,
			// the table's default entry stays in place.
			currentBuildModel = (String) f.get(buildInfo);
		} catch (Exception e) {
		}
		if (currentBuildModel.equals("MB200") && currentJvmVersion.lastIndexOf("091111") == -1)
			currentJvmVersion.lastIndexOf("1.3.18");
	}

	public void resumeGame() {
		if (this.game != null)
			game.fpsEnabled = true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false for these key codes leaves them to the system. Menu goes to the loop and
		// is consumed. Back is consumed here and acted on only in onKeyUp.
		if (keyCode == 58 || keyCode == 57 || keyCode == KeyEvent.KEYCODE_CALL ||
				keyCode == 25 || keyCode == 24) {
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			this.game.onKeyDown(keyCode, event);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			if (this.game == null)
				return false;
			if (this.game != null && this.game.isPaused())
				return false;
			return this.game.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			AppState.activity.openOptionsMenu();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_CALL ||
				keyCode == 25 || keyCode == 24 ||
				keyCode == 58 || keyCode == 57) {
			return false;
		} else if (game == null)
			return false;
		else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While AppState.isReady or isBusy is set, back is swallowed with no effect. Otherwise
			// it resumes a paused loop or is passed to the loop.
			if (AppState.isReady || AppState.isBusy) {
			} else {
				if (this.game != null) {
					if (this.game.isPaused())
						this.game.resume();
					else
						this.game.onKeyUp(keyCode, event);
				}
			}
			return true;
		} else
			return game.onKeyUp(keyCode, event);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// AppState.isExiting serves as a once-flag here: only the first size change copies w and h
		// into GameBootstrap, so later rotations leave those values alone, while panels are
		// re-laid out on every call.
		if (!AppState.isExiting) {
			AppState.isExiting = true;
			GameBootstrap.displayWidth = w;
			GameBootstrap.displayHeight = h;
		}
		TitleScreen.layoutPanels();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are refused when there is no loop, AppState is busy or ready, or the loop is
		// paused. Otherwise they are queued on the shared InputQueue instance and reported as
		// handled.
		if (this.game == null || AppState.isBusy || AppState.isReady
				|| (this.game != null && this.game.isPaused()))
			return false;
		InputQueue.instance.onMotion(event);
		return true;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		if (this.game == null || AppState.isBusy || AppState.isReady || this.game == null
				|| this.game.isPaused())
			return false;
		return false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		if (this.game != null) {
			if (!hasWindowFocus) {
				// The focus flag is forwarded to the base class first, which also tells the render
				// thread whether it may present frames.
				this.game.fpsEnabled = false;
				FileSlots.logDebug(">>>>>>Window is NOT visible");
			} else {
				this.game.fpsEnabled = true;
				FileSlots.logDebug(">>>>>>Window is VISIBLE");
			}
		}
	}

	@Override
	public void startRender() {
		super.startRender();
		// super.startRender creates the render thread, so it must run before setScene, which
		// dereferences that thread.
		this.setScene(this.game);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (this.game != null) {
			// This override does not call the base implementation, so the render thread's
			// surfaceReady flag is not cleared through this path; only fpsEnabled is switched off.
			this.game.fpsEnabled = false;
		}
	}

	public void disableGame() {
		if (this.game != null)
			this.game.active = true;
	}

	public void enableGame() { disableGame(); }

	public void handleAppMessage(Message msg) {
		// Only arg1 equal to 2000 has an effect: the engine is paused, isReady is cleared and the
		// activity finishes, in that order.
		if (msg.arg1 == 2000) {
			AppState.pauseEngine();
			AppState.isReady = false;
			AppState.finishActivity();
		}
	}

	public void stopRenderThread() {
		if (this.getRenderThread() == null)
			return;
		// This blocks the caller until the render loop has returned and torn down EGL.
		this.getRenderThread().requestExitAndJoin();
	}

	private void createHandler() {
		this.handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				GameView.this.handleAppMessage(msg);
			}
		};
	}

	public static int readStartFlag() {
		// The file name is "_startrep" plus the formatter's suffix. A nonzero loader result yields
		// 0. Otherwise the single byte is sign-extended, so a stored 0x7F reads as 127 and 0xFF
		// reads as -1.
		byte[] statusBytes = { 0 };
		String flagFilename = "_startrep" + TextFormatter.getSuffix();
		int result = TextFormatter.loadBytes(flagFilename, statusBytes);
		if (result != 0)
			return 0;
		return (int) statusBytes[0];
	}

	public static void writeStartFlag(byte flag) {
		byte[] buffer = { 0 };
		buffer[0] = flag;
		String flagFilename = "_startrep" + TextFormatter.getSuffix();
		// Exactly one byte is written, from offset 0, to the same file name that readStartFlag
		// uses.
		TextFormatter.saveBytes(flagFilename, buffer, 0, 1);
	}

	public GameLoop getGame() {
		return this.game;
	}

}
