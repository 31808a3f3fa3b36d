/*
 * Draws a full-screen overlay from a 512×512 frame buffer, fading its alpha in or out and
 * optionally pulsing it. init builds the singleton and loads it. Each frame, advance updates fade
 * and phase, and pulse draws the layer. unload pushes the camera and ends the buffer, and reset
 * binds the buffer and pops the camera back, so the two calls have to stay paired.
 */
package game.jewellustjrn;

import app.core.BaseResContainer;
import app.core.Camera;
import app.core.FrameBuffer;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.SpritePool;

public class MaskLayer {
	

	public static MaskLayer instance;
	
	private boolean fadingIn = false;
	private float fade = 0f;
	private float phase = 0f;
	private int mode = 0;
	
	private Camera screen = null;
	private int layerId = -1;
	private FrameBuffer texture = new FrameBuffer();
	private BaseResContainer resources = new BaseResContainer();
	
	public static void init() {
		instance = new MaskLayer();
		instance.load(GameScreen.scene);
	}
	
	/**
	 * Mode 0 sets blend mode 2 at once; mode 1 is applied per draw in pulse.
	 */
	public void setMode(boolean fadingIn, int mode) {
		
		this.fadingIn = fadingIn;
		this.mode = mode;
	if (mode == 0)
		SpritePool.blendMode[layerId] = 2;
	}
	
	public void reset() {
		
		// When not fading in, fade snaps to 0 here instead of easing out.
		if (!fadingIn)
			fade = 0f;			
		texture.bind();
		Camera.pop();
		Camera.setActive(GameScreen.scene);		
	}
	
	public void pulse() {
		
		if (fade > 0f)
			SpritePool.draw2(layerId);
		
		if (mode == 1) {
			
			SpritePool.blendMode[layerId] = 1;
			// The pulse factor swings between 0 and 0.5, so the extra pass draws at most half the
			// layer's alpha; alpha and blend mode are restored afterwards.
			float fadeFactor = 0.25f + 0.25f * MathUtil.sin(11f * phase);
			float pickedAlpha = SpritePool.alpha[layerId];
			SpritePool.alpha[layerId] = pickedAlpha * fadeFactor;
			SpritePool.draw2(layerId);
			SpritePool.alpha[layerId] = pickedAlpha;
			SpritePool.blendMode[layerId] = 2;			
		}
	}
	
	public void unload() {
		
		Camera.push();
		texture.end();
	}
	
	public void load(Camera screen) {

		this.resources.loadResource("bin/levels/com_masks.bin");
		texture.initialize(512, 512, false);
		this.screen = screen;
		layerId = texture.getTextureIndex();
		SpritePool.setSize(layerId, GameScreen.designWidth, GameScreen.designHeight);
		NodeTable.setPos2D(layerId, -GameScreen.offsetX, -GameScreen.offsetY);
		SpritePool.setColor(layerId, 0.9f, 0.9f, 1f, 0.85f);
		SpritePool.blendMode[layerId] = 2;
		SpritePool.styleFlags[layerId] = 1;		
		fade = 0f;			
		setFadeIn(false);		
	}
	
	public void advance(float delta) {

		// Fade moves 2.5 per second and is clamped, so a full fade takes 0.4 s; e.g. a delta of
		// 0.1 adds 0.25. The drawn alpha tops out at 0.75.
		if (fadingIn)
			fade += 2.5f * delta;		
		else
			fade -= 2.5f * delta;		
		fade = MathUtil.clamp(fade, 0f, 1f);
		SpritePool.alpha[layerId] = fade * 0.75f;
		phase += delta;
	}
	
	public void draw() {
		
		int i = 0;
		int spr = resources.getSpriteId(i);		
		SpritePool.setSize(spr, GameScreen.designWidth, GameScreen.designHeight);
		NodeTable.setPos2D(spr, -GameScreen.offsetX, -GameScreen.offsetY);
		SpritePool.draw2(spr);				
	}
	
	/**
	 * Scales the sprite so it draws at width × height; e.g. a 64-wide sprite drawn 128 wide gets
	 * an x scale of 2.
	 */
	public void drawSprite(int index, float x, float y, float width, float height) { 
				
		int spr = resources.getSpriteId(index);
		NodeTable.setScaleXY(spr, width / SpritePool.width[spr], height / SpritePool.height[spr]);
		NodeTable.setPos2D(spr, toScreenX(x), toScreenY(y));
		SpritePool.draw2(spr);				
	} 
	
	/**
	 * Coordinates pass through unchanged.
	 */
	private float toScreenX(float x) {
		
		float result = x;
		return result;
	}
	

	private float toScreenY(float y) {

		float result = y;
		return result;
	}	
	
	public void setFadeIn(boolean flag) {
		setMode(flag, 0);		
	}
	
	public boolean isFadingIn() {
		return fadingIn;
	}	

}
