/*
 * Turns touch press and release events on one SpritePool slot into a button click and draws that
 * slot each frame. A press inside the sprite arms the button and shows frame 1 when the sprite has
 * more than one frame. A release inside while armed returns true and stores it in result. Disabled
 * buttons and inactive slots ignore input.
 */
package app.core;

import app.sync.InputQueue;

public class ToggleState {

	private boolean pending = false;

	public boolean result = false;

	private int index = -1;

	public ToggleState(int index) {
		this.index = index;
	}

	protected boolean enabled = true;

	public void update() {
		if(!SpritePool.active[index])
			return;

		// Multi-frame sprites are drawn every frame; single-frame ones only while held.
		if(SpritePool.getFrameCount(index)>1)
		{
			SpritePool.draw2(index);
		}
		else
		{
			if (pending) {
				SpritePool.draw2(index);
			}
		}
	}

	public int state = 0;

	public boolean handleEvent(InputQueue.TouchEvent te) {
		if (!enabled)
			return false;

		if(!SpritePool.active[index])
			return false;

		switch (te.type) {
		case 1: { // press
			pending = SpritePool.containsPoint(index,te.x, te.y);
			if (!pending)
				return false;
			
			if(SpritePool.getFrameCount(index)>1)
			{
				SpritePool.setFrame(index,1);
			}
			else
			{
				SpritePool.setFrame(index,0);
			}
			return true;
		}
		case 2: { // release
			if (!pending)
				return false;
			boolean res = SpritePool.containsPoint(index,te.x, te.y);
			pending = false;
			result = res;
			SpritePool.setFrame(index,0);
			return res;
		}
		}
		return false;
	}

	public void release() {
		SpritePool.destroy(index);
	}

    public void setSlotEnabled(boolean b) {
        SpritePool.active[index] = b;
    }
}
