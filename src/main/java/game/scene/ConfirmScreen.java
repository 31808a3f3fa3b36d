/*
 * A confirmation dialog scene. buildDialog, or its wrappers showDialog and showDialogOpaque,
 * stores the text, the button flags and two callbacks. enterStage later reads them to fill the
 * labels, switch sprites on or off and vertically center the title. handleMessage treats taps from
 * sources 4 and 13 as confirm and from source 7 as cancel. Each hides scene 8 and schedules the
 * stored callback 0.5s later, then clears it, so a callback runs at most once per build.
 * buildDialog must run before the scene enters, because enterStage only reads the stored fields.
 */
package game.scene;

import android.graphics.Point;
import app.sync.InputQueue;
import adventure.AppState;
import app.core.SoundManager;
import app.core.NodeTable;
import app.core.SpritePool;
import app.core.TextFormatter;
import alrorio.jewellust_adv.R;
import game.jewellustjrn.GameScreen;

public class ConfirmScreen extends BaseScreen {
	public float posX = 0f;
	public float posY = 0f;

	// Dialog info
	private String title2 = "";
	private String description = "";
	private String message = "";
	private boolean primaryButton = false;
	private boolean secondaryButton = false;
	private Runnable onCancel = null;
	private Runnable onConfirm = null;
	private boolean opaque = false;
	private int timeout = 0;

	
	// Store the dialog settings used by enterStage
	public void buildDialog(String title, String desc, String msg, boolean primBtn, boolean secBtn, Runnable onCancel, Runnable onConfirm, boolean opaque) {
		this.opaque = opaque;
		this.title2 = title;
		this.description = desc;
		this.message = msg;
		this.primaryButton = primBtn;
		this.secondaryButton = secBtn;
		// The primary flag wins: if both flags are passed true, the secondary is cleared, so
		// enterStage activates at most one of sprites 10 and 11.
		if (this.primaryButton) this.secondaryButton = false;
		this.onCancel = onCancel;
		this.onConfirm = onConfirm;
	}
	
	@Override
	protected boolean handleMessage(InputQueue.TouchEvent e) {
		int cmd = e.type;
		switch (cmd) {
			case 20: {
				// Only events with x == -1 count as button taps. Any other type-20 event leaves
				// the switch and reaches onEvent.
				if (e.x != -1) break;
				int src = e.source;
				switch (src) {
				   case 4: // fall through
					case 13: {
						InputQueue.instance.postEvent(20, src, 8, 0, 0.1f);
						SceneManager.getInstance().hide(8);
						if (onConfirm != null) {
							AppState.stage.postDelayed(this, onConfirm, 0.5f);
							// Clearing the callback means a second confirm tap before the next
							// buildDialog only hides the scene again.
							onConfirm = null;
						}
						break;
					}
					case 7: {
						InputQueue.instance.postEvent(20, src, 8, 0, 0.1f);
						SceneManager.getInstance().hide(8);
						if (onCancel != null) {
							AppState.stage.postDelayed(this, onCancel, 0.5f);
							onCancel = null;
						}
						break;
					}
					default:
						break;
				} // end switch
				break;
			}
			case 8: {
				if (e.source != 4)
					break;
				// A type-8 event from source 4 is replayed as a synthetic source-13 tap, but only
				// while sprite 13 is active. This path returns without calling onEvent.
				if (SpritePool.active[this.resolveId(13)]) {
					SoundManager.instance.stopSound(R.raw.menu_btn);
					InputQueue.TouchEvent evt2 = new InputQueue.TouchEvent();
					evt2.type = 20;
					evt2.source = 13;
					evt2.x = -1;
					this.handleMessage(evt2);
				}
				return true;
			}
		}
		onEvent(e);
		return true;
	}

	@Override
	public float getExitDelay() {
			// The base delay is ignored. An opaque dialog leaves at once, otherwise after 0.5s.
			super.getExitDelay();
		if (opaque) return 0f;
		else return 0.5f;
	}

	@Override
	protected void enterStage(int st) {
		// Slide the dialog in
		if (st == 0) timeout = 600;
		else timeout = st;
		slideInElement(this.resolveId(0), 400f, timeout);

		// Set the title2
		int lines = TextFormatter.countLines(title2);
		// Tighter letter spacing for taller titles: more than 4 lines gives 44, 3 or 4 lines give
		// 50, and 1 or 2 lines give 55.
		int amnt = (lines > 4 ? 44 : (lines == 3 || lines == 4 ? 50 : 55));
		this.getLabel(3).setLetterSpacing(amnt);
		this.getLabel(3).setText(this.title2);

		// Dialog message
		this.getLabel(12).setText(this.description);
		
		// Confirmation message
		if (message != null && message.length()>0) {
			// With a message, label 5 and sprite 4 are shown and node 7 takes node 8's position.
			// Without one, node 7 takes node 9's position.
			this.getLabel(5).setText(this.message);
			SpritePool.active[this.resolveId(4)] = true;
			SpritePool.active[this.resolveId(13)] = false;
			this.getLabel(5).visible = true;
			NodeTable.setPos2D(this.resolveId(7), NodeTable.posX[this.resolveId(8)], NodeTable.posY[this.resolveId(8)]);
		} else {
			this.getLabel(5).setText("");
			SpritePool.active[this.resolveId(4)] = false;
			SpritePool.active[this.resolveId(13)] = false;
			this.getLabel(5).visible = false;
			NodeTable.setPos2D(this.resolveId(7), NodeTable.posX[this.resolveId(9)], NodeTable.posY[this.resolveId(9)]);
		}
		
		// Check text height and center it
		Point sz = new Point();
		int offset = this.getLabel(3).getCharIndex(sz, true);
		// The title is centered between 40 below node 2 and the top edge of node 7. For example,
		// from=100, to=300, text height 80 and offset 0 give off2=60 and y=160. A text height of
		// 300 gives off2=-50, which is clamped back up to 100.
		float from = NodeTable.posY[this.resolveId(2)] + 40;
		float to = NodeTable.posY[this.resolveId(7)] - (SpritePool.height[this.resolveId(7)]/2f);
		float off2 = ((to - from) / 2) - (sz.y / 2f);
		final float foff = from + off2 + offset;
		float final3 = foff < (from + offset) ? from + offset : foff;
		this.getLabel(3).setPosition(this.posX, final3);

		// Set the button's to be active
		SpritePool.active[this.resolveId(10)] = primaryButton;
		SpritePool.active[this.resolveId(11)] = secondaryButton;
		
		// Center the text if no button present.
		if (!primaryButton && !secondaryButton) {
			// Label 12 sits at x=0 when no button is shown and is indented to 64 otherwise.
			NodeTable.posX[this.getLabel(12).getId()] = 0f;
		} else {
			NodeTable.posX[this.getLabel(12).getId()] = 64f;
		}
		
		setButtons(new int[]{7, 7, 4, 6, 13, 13});
		animateIn(0, new int[]{4,7,13}, 0.25f);
	}
	
	@Override
	protected void layoutItems() {
		slideInLayer(resolveId(0));
	}

	@Override
	protected void onLeave() {
	}

	@Override
	protected void updateTimer(float paramFloat) {
	}

	@Override
	public void onLoadFinished() {
		// Parks the root node off-screen to the left. It also caches label 3's loaded position,
		// whose posX is reused as the title x in enterStage.
		NodeTable.setPos2D(this.resolveId(0), (-GameScreen.designWidth / 2), 600f);
		
		posX = NodeTable.posX[this.getLabel(3).getId()];
		posY = NodeTable.posY[this.getLabel(3).getId()];
		
		setButtons(new int[]{7, 7, 4, 6, 13, 13});
	}
  
	@Override
	public void onPause() {
		super.onPause();
	}

	public void showDialog(String title, String description, String message, boolean primButton, Runnable onCancel, Runnable onConfirm){
		// Always passes no secondary button and a non-opaque dialog.
		this.buildDialog(title, description, message, primButton, false, onCancel, onConfirm, false);
	}
  
	public void showDialogOpaque(String title, String description, String message, boolean primButton, Runnable onCancel, Runnable onConfirm, boolean opaque){
		this.buildDialog(title, description, message, primButton, false, onCancel, onConfirm, opaque);
	}
	
	@Override
	public void dispose() {
		super.dispose();
	}

}
