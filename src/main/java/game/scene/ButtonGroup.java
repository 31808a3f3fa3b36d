/*
 * Keeps a parent scene's touchable buttons in four parallel int arrays, one slot per button: the
 * frame sprite, the sprite used for hit-testing, the scene-level index that identifies the button,
 * and a pulse sprite duplicated from the frame. setButtons rebuilds the group from flat pairs, and
 * update advances a cooldown and the pulse sprites. showButtons draws the pulses, and onTouch
 * hit-tests type-1 events, animates the hit button and pushes a type-20 event carrying its index.
 * A touch is accepted only after more than 0.3 seconds of update time have passed since the last
 * accepted one.
 */
package game.scene;

import app.core.SoundManager;
import app.core.ArrayUtils;
import app.core.Scene;
import app.core.SpritePool;
import app.core.NodeTable;
import app.sync.InputQueue;
import alrorio.jewellust_adv.R;

public class ButtonGroup {
	
	/**
	 * Starts at 0.3 but onTouch needs strictly more than 0.3, so at least one update with a
	 * positive step must run before the first touch counts.
	 */
	private float cdPrimary = 0.3f;
	
	/**
	 * Slot i refers to the same button in all four arrays. addButton grows them together and
	 * clearButtons empties them together, so their lengths always match.
	 */
	private int[] bTouch = new int[0];
	private int[] bFrame = new int[0];
	private int[] bId = new int[0];
	private int[] bPulse = new int[0];
	
	private Scene parentSc;
	private boolean enabled = true;
	
	public ButtonGroup(Scene parentSc) {
		super();
		this.parentSc = parentSc;
	}
	/**
	 * Each array is copied into a new one that is one element longer. The pulse sprite is the only
	 * sprite created here: a duplicate of the frame with alpha 0 and blend mode 1.
	 */
	public void addButton(int baseIdx, int invertedTouchIdx){
		int tmpIdx = parentSc.getSpriteId(baseIdx );
		
		int[] tmp = new int[bFrame.length+1];
		ArrayUtils.copyInts(bFrame, 0, tmp, 0, bFrame.length);
		tmp[tmp.length-1] = tmpIdx;
		bFrame = tmp;
		
		tmp = new int[bTouch.length+1];
		ArrayUtils.copyInts(bTouch, 0, tmp, 0, bTouch.length);
		tmp[tmp.length-1] = parentSc.getSpriteId(invertedTouchIdx);
		bTouch = tmp;
		
		tmp = new int[bId.length+1];
		ArrayUtils.copyInts(bId, 0, tmp, 0, bId.length);
		tmp[tmp.length-1] = baseIdx;
		bId = tmp;
		
		int pulseIdx = SpritePool.duplicate(tmpIdx);
		SpritePool.alpha[pulseIdx] = 0f;
		SpritePool.blendMode[pulseIdx] = 1;
		
		
		tmp = new int[bPulse.length+1];
		ArrayUtils.copyInts(bPulse, 0, tmp, 0, bPulse.length);
		tmp[tmp.length-1] = pulseIdx ;
		bPulse = tmp;
	}
	/**
	 * Only the pulse sprites are destroyed, because the frame and touch sprites are looked up from
	 * the parent scene rather than created by this group.
	 */
	public void clearButtons(){
		SpritePool.destroyAll(bPulse);
		// remove ALL the references
		bTouch = new int[0];
		bFrame = new int[0];
		bId = new int[0];
		bPulse = new int[0];
	}
	public void showButtons(){
		if(enabled){
			for(int i=0;i<bPulse.length;i++){
				SpritePool.draw2(bPulse[i]);
			}
		}
	}
	/**
	 * Buttons are tested in the order they were added, and the first active touch sprite
	 * containing the point consumes the event and returns true. Scales are set back to 1 before
	 * tweening, so a quick repeat restarts the press animation instead of stacking on it.
	 */
	public boolean onTouch(InputQueue.TouchEvent event){
		if(event.type == 1){
			if(cdPrimary > 0.3f){
				for(int i=0;i<bFrame.length;i++){
					if(SpritePool.active[bTouch[i]] ){
						if(SpritePool.containsPoint(bTouch[i], event.x, event.y) ){
							
							NodeTable.setScaleXY(bFrame[i], 1.f,1.f);
							NodeTable.setScaleXY(bPulse[i], 1.f,1.f);
							SpritePool.setColor(bPulse[i], 1.f, 1.f, 1.f, 0.f);
							NodeTable.tweenScale(bFrame[i], 0.95f,0.95f, 1.f, 0.3f, 7);
							NodeTable.tweenScale(bPulse[i], 0.95f,0.95f, 1.f, 0.3f, 7);
							SpritePool.setRotatedRect(bPulse[i], 1,1,1,1, 0.3f, 7);
							
							InputQueue.instance.pushWithPosition(20, bId[i], -1,0);
							
							SoundManager.instance.stopSound(R.raw.menu_btn);
							
							
							
							// Restarting the cooldown blocks further hits until update has added
							// more than 0.3 s.
							cdPrimary = 0;
							return true;
						}
					}
				}
			}
		}
		return false;
	}
	/**
	 * The cooldown grows whether or not the group is enabled; only the pulse updates depend on
	 * enabled.
	 */
	public void update(float stepTime){
		cdPrimary += stepTime;
		
		if(enabled){
			for(int i=0;i<bPulse.length;i++){
				SpritePool.update(bPulse[i], stepTime);
				
			}
		}
	}
	/**
	 * arr holds flat (base, touch) pairs and a trailing odd element is ignored; for example, {56,
	 * 56} adds one button whose frame and hit area are both index 56. enabled is forced true here,
	 * and setButtonsAndEnabled overrides it afterwards.
	 */
	public void setButtons(int[] arr){
		enabled = true;
		clearButtons();
		for(int i=0;i<arr.length/2;i++){
			addButton(arr[i*2+0],arr[i*2+1] );
		}
	}
	public void setButtonsAndEnabled(int[] arr, boolean e){
		setButtons(arr);
		enabled = e;
	}
	public void reset(){
		clearButtons();
	}
	public void setEnabled(boolean value){
		enabled = value;
	}
}
