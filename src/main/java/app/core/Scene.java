/*
 * Base scene that works on the node tables inherited from BaseResContainer. Each node id maps to a
 * packed code whose kind picks a pool (sprites, slot meshes, raster texts, text nodes, GUI buttons
 * or groups) and whose index picks the entry, and applyAction and updateSprites route their calls
 * through that mapping. render draws every root node in two passes, action 0 then action 1. When
 * sound is on and GameBootstrap.scene is initialized, the first pass goes into that off-screen
 * target, whose texture is then drawn before the second pass. dispatchEvent queues GUI button
 * presses in a small fixed queue, and flushEvents replays them through handleEvent.
 */
package app.core;

import adventure.AppState;
import app.sync.FileSlots;
import app.sync.InputQueue;

public class Scene extends BaseResContainer {
	/**
	 * Eight preallocated entries; pushEvent drops further events until flushEvents resets the
	 * count.
	 */
	private InputQueue.TouchEvent[] eventQueue;
	private int eventCount;
	private static int frameLimitMs;
	protected float elapsed;
	public boolean enabled;
	private long lastTime;
	
	public Scene() {
		eventQueue = new InputQueue.TouchEvent[8];
		eventCount = 0;
		elapsed = 0;
		enabled = true;
		lastTime = 0;
		
		for (int i = 0; i < eventQueue.length; i++) {
			eventQueue[i] = new InputQueue.TouchEvent();
		}
	}
	
	private void pushEvent(int type, int item) {
		if (eventCount > eventQueue.length - 1) {
			return;
		}
		eventQueue[eventCount].source = item;
		eventQueue[eventCount].type = type;
		eventCount++;
	}
	
	/**
	 * Every button is offered the event, so overlapping buttons can each queue one; button event
	 * types 2 and 1 are queued as 10 and 11 with the button's index as source, and handleEvent
	 * receives the event afterwards in any case.
	 */
	public boolean dispatchEvent(InputQueue.TouchEvent event) {
		if (guiButtons != null) {
			for (int i = 0; i < guiButtons.length; i++) {
				if (guiButtons[i].handleEvent(event)) {
					switch (event.type) {
						case 2:
							pushEvent(10, i);
							break;
						
						case 1:
							pushEvent(11, i);
							break;
					}
				}
			}
		}
		return handleEvent(event);
	}
	
	public void advance(float deltaTime) {
		elapsed += deltaTime;
		onTick(deltaTime);
	}
	
	public void applyAction(int nodeId, int actionId) {
		// bits 16..23 hold the node kind, the low 16 bits the index within that kind
		int packed = nodeTypeCodes[nodeId];
		int typeIndex = packed & 0xFFFF;
		// Example: a packed code of 0x00020005 (131077) masks to 131072 with index 5, so
		// meshIds[5] is used.
		switch (packed & 0xFF0000) {
			case 65536: {
				// A sprite is drawn only when its mode equals actionId, so its mode decides which
				// pass of render draws it.
				if (spriteIds[typeIndex] >= 0) {
					if (SpritePool.getMode(spriteIds[typeIndex]) == actionId) {
						SpritePool.draw2(spriteIds[typeIndex]);
					}
				}
				break;
			}
			case 131072:
				SlotPool.get(meshIds[typeIndex]).draw(actionId);
				break;
			case 458752:
				groups[typeIndex].trigger(actionId);
				break;
			case 327680:
				// Text nodes, raster texts and GUI buttons react only to action 0, so they appear
				// in the first pass only.
				if (actionId == 0) {
					textNodes[typeIndex].draw();
				}
				break;
			case 262144:
				if (actionId == 0) {
					rasterTexts[typeIndex].draw();
				}
				break;
			case 393216:
				if (actionId == 0) {
					guiButtons[typeIndex].update();
				}
				break;
		}
	}
	
	public void applyActions(int[] nodeIds, int actionId) {
		for (int i = 0; i < nodeIds.length; i++) {
			applyAction(nodeIds[i], actionId);
		}
	}
	
	public final void applyTo(int actionId, int targetValue) {
		for (int i = 0; i < rootCount; i++) {
			// Acts only on root nodes whose getNodeMark value equals targetValue.
			if (getNodeMark(rootNodes[i]) == targetValue) {
				applyAction(rootNodes[i], actionId);
			}
		}
	}
	
	public static void setFrameLimit(int ms) {
		frameLimitMs = ms;
	}
	
	private void clearEvents() {
		eventCount = 0;
	}
	
	public void bindTexture(int slotIndex) {
		SpritePool.draw2(spriteIds[slotIndex]);
	}
	
	public boolean handleEvent(InputQueue.TouchEvent event) {
		return false;
	}
	
	public void onEvent(InputQueue.TouchEvent event) {
	
	}
	
	public void onPause() {
	
	}
	
	public void onEnter() {
	
	}
	
	public void postRender() {
	
	}
	
	public void setPaused(boolean paused) {
	
	}
	
	public void onVisibilityChanged(boolean visible) {
	
	}
	
	public void onTick(float deltaTime) {
	
	}
	
	public void tick(float deltaTime) {
		updateSprites(deltaTime, rootNodes);
	}
	
	@Override
	public boolean loadResource(String resourcePath) {
		return super.loadResource(resourcePath);
	}
	
	public void onInit() {
	
	}
	
	public void applyToAll(int actionId) {
		for (int i = 0; i < rootCount; i++) {
			applyAction(rootNodes[i], actionId);
		}
	}
	
	// sleeps so that a frame takes at least the given time; a set frame limit raises the minimum
	public void throttle(int targetFrameMs) {
		int limit = targetFrameMs;
		// frameLimitMs can only raise the minimum; 0 means no global limit.
		if (frameLimitMs != 0 && limit < frameLimitMs) {
			limit = frameLimitMs;
		}
		if (limit <= 0) {
			return;
		}
		
		long now = FileSlots.nowMillis();
		long elapsed = now - lastTime;
		lastTime = now;
		
		// On the first call lastTime is 0, so elapsed is large and no sleep happens; a clock that
		// has not moved also skips. Example: limit 16 with 10 ms since the last call sleeps 6 ms.
		if (elapsed <= 0 || elapsed >= limit) {
			lastTime = FileSlots.nowMillis();
			return;
		}
		
		try {
			Thread.sleep(limit - elapsed);
		} catch (InterruptedException e) {
		}
		lastTime = FileSlots.nowMillis();
	}
	
	public void updateSprites(float deltaTime, int[] nodeIds) {
		// Material scrolling advances once per call, before any node is updated.
		Material.advanceScroll(deltaTime);
		
		for (int i = 0; i < nodeIds.length; i++) {
			int packed = nodeTypeCodes[nodeIds[i]];
			int index = packed & 0xFFFF;
			
			switch (packed & 0xFF0000) {
				case 65536:
					if (spriteIds[index] >= 0) {
						SpritePool.update(spriteIds[index], deltaTime);
					}
					break;
				
				case 131072:
					SlotPool.get(meshIds[index]).update(deltaTime);
					break;
				
				case 262144:
					SpritePool.update(rasterTexts[index].getSlotId(), deltaTime);
					break;
				
				case 327680:
					NodeTable.updateFromNative(textNodes[index].getHandle(), deltaTime);
					break;
				
				case 458752:
					groups[index].update(deltaTime);
					break;
			}
		}
	}
	
	public void dispose() {
		AppState.stage.cancel(this);
		releaseNodes();
	}
	
	public void render() {
		SpritePool.flush();
		GlRenderer.checkError();
		GameBootstrap.engine.restoreViewport();
		boolean usesTransforms;
		// The off-screen path is taken only when GameBootstrap.soundOn is set and the target
		// reports itself initialized.
		if (GameBootstrap.soundOn && GameBootstrap.scene.isInitialized()) {
			usesTransforms = true;
		} else usesTransforms = false;
		
		if (usesTransforms) {
			GameBootstrap.scene.bind();
			GameBootstrap.engine.setClearColor(GlRenderer.colorA);
			GlRenderer.checkError();
		} else {
			GameBootstrap.engine.setClearColor(GlRenderer.colorB);
		}
		
		applyToAll(0);
		EventScheduler.fireByParam(0, 0);
		SpritePool.flush();
		
		if (usesTransforms) {
			GlRenderer.checkError();
			GameBootstrap.scene.end();
			GlRenderer.checkError();
			GameBootstrap.engine.setClearColor(GlRenderer.colorB);
			GameBootstrap.engine.setDepthTest(false);
			GlRenderer.checkError();
			// The target's camera is made active between Camera.pop and Camera.push while its
			// texture sprite is drawn after unbinding.
			Camera.pop();
			Camera.setActive(GameBootstrap.scene.getCamera());
			SpritePool.draw2(GameBootstrap.scene.getTextureIndex());
			Camera.push();
		}
		
		applyToAll(1);
		EventScheduler.fireByParam(1, 0);
		SpritePool.flush();
	}
	
	/**
	 * Replays the queued events through handleEvent, ignoring its result, then empties the queue;
	 * onEvent is not called here.
	 */
	public void flushEvents() {
		for (int i = 0; i < eventCount; i++) {
			handleEvent(eventQueue[i]);
		}
		clearEvents();
	}
}
