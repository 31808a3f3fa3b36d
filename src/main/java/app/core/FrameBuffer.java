/*
 * Wraps an OpenGL ES 2.0 off-screen render target. initialize picks the size from the request or
 * the display, creates a texture through TextureManager, registers it as a SpritePool sprite and
 * attaches it, with an optional 16-bit depth renderbuffer, to a new framebuffer. bind and end
 * bracket drawing into it: both flush pending sprites and toggle Camera's Y flip, and begin and
 * unbind push and pop the engine viewport around binding the framebuffer. isReady gates bind, end
 * and resize, so after a failed setup those calls do nothing.
 */
package app.core;

import android.annotation.TargetApi;
import android.opengl.GLES20;

import app.sync.FileSlots;

public class FrameBuffer {
	
	private Camera camera;
	private int[] framebufferIds;
	private int[] renderbufferIds;
	
	
	private int textureHandle;
	private int textureIndex;
	private int width, height;
	private boolean isReady;
	
	public FrameBuffer() {
		isReady = false;
		textureHandle = -1;
		textureIndex = -1;
		width = 0;
		height = 0;
		camera = new Camera();
		
		// One-element arrays, because glGenFramebuffers and glGenRenderbuffers write the generated
		// names into an array.
		framebufferIds = new int[1];
		renderbufferIds = new int[1];
	}
	
	@TargetApi(8)
	private void begin() {
		GlRenderer.checkError();
		GameBootstrap.engine.pushViewport();
		GameBootstrap.engine.setViewport(0, 0, width, height);
		
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[0]);
		GlRenderer.checkError();
	}
	
	@TargetApi(8)
	private void create(boolean useDepth) {
		// -1 means no framebuffer was generated, which deleteBuffers checks if texture creation
		// stops setup early.
		framebufferIds[0] = -1;
		boolean unlimited = !GlRenderer.useFallback;
		textureHandle = TextureManager.createTexture(width, height, unlimited ? 1 : 0, true, 1);
		
		// A -1 handle means TextureManager could not create the texture, so setup stops before any
		// framebuffer object is generated.
		if (textureHandle == -1) {
			isReady = false;
			return;
		}
		
		textureIndex = SpritePool.create();
		SpritePool.configure(textureIndex, textureHandle, 0, 0, width, height, 1, 1, 1.0f);
		NodeTable.posX[textureIndex] = 0.0f;
		NodeTable.posY[textureIndex] = 0.0f;
		
		GLES20.glGenFramebuffers(1, framebufferIds, 0);
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[0]);
		GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
		                              TextureManager.getGlId(textureHandle), 0);
		
		if (useDepth) {
			GLES20.glGenRenderbuffers(1, renderbufferIds, 0);
			GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, renderbufferIds[0]);
			// The depth storage is sized from TextureManager's dimensions for the texture rather
			// than from width and height.
			GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16,
			                             TextureManager.getWidth(textureHandle), TextureManager.getHeight(textureHandle));
			GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, renderbufferIds[0]);
		}
		
		final int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
		// An incomplete framebuffer sets isReady false, as a failed texture does above.
		if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
			isReady = false;
			// Only these four statuses are logged; any other incomplete status leaves isReady
			// false without a message.
			switch (status) {
				case GLES20.GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT:
					FileSlots.logError("GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT");
					break;
				case GLES20.GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT:
					FileSlots.logError("GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT");
					break;
				case GLES20.GL_FRAMEBUFFER_INCOMPLETE_DIMENSIONS:
					FileSlots.logError("GL_FRAMEBUFFER_INCOMPLETE_DIMENSIONS");
					break;
				case GLES20.GL_FRAMEBUFFER_UNSUPPORTED:
					FileSlots.logError("GL_FRAMEBUFFER_UNSUPPORTED");
					break;
			}
		}

		unbind();
	}
	
	private void deleteBuffers() {
		if (framebufferIds[0] != -1) {
			GLES20.glDeleteFramebuffers(1, framebufferIds, 0);
		}
		if (renderbufferIds[0] != -1) {
			GLES20.glDeleteRenderbuffers(1, renderbufferIds, 0);
		}
	}
	
	@TargetApi(8)
	private void unbind() {
		GlRenderer.checkError();
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
		GlRenderer.checkError();
		GameBootstrap.engine.popViewport();
	}
	
	/**
	 * Changes only the camera frustum and the sprite size; the GL texture and the stored width and
	 * height stay the same, so begin still sets the viewport to the original size.
	 */
	public void resize(int width, int height) {
		if (!isReady) {
			return;
		}
		
		camera.setFrustum(0, width, 0, height, 2048, -2048);
		camera.getTarget().setPivot(0, 0, 0);
		SpritePool.setSize(textureIndex, width, height);
	}
	
	public void bind() {
		if (!isReady) {
			return;
		}
		SpritePool.flush();
		Camera.setFlipY(false);
		begin();
	}
	
	public void dispose() {
		SpritePool.destroy(textureIndex);
		// -1 lets getTextureIndex show that the sprite has been destroyed.
		textureIndex = -1;
		deleteBuffers();
	}
	
	public void initialize(int width, int height, boolean useDepth) {
		if (!GlRenderer.isGles2Supported()) {
			isReady = false;
			return;
		}
		
		this.width = width;
		this.height = height;
		// A non-positive dimension falls back to the display. Example: initialize(0, 512, true)
		// with a display 1080 pixels wide gives a 1080x512 buffer.
		if (width <= 0) {
			this.width = GameBootstrap.displayWidth;
		}
		if (height <= 0) {
			this.height = GameBootstrap.displayHeight;
		}
		// Set before create, so create's failure paths can clear it and leave the buffer marked
		// not ready.
		isReady = true;
		create(useDepth);
		camera.init(0);
		camera.setFrustum(0, this.width, 0, this.height, 2048, -2048);
		camera.getTarget().setPivot(0, 0, 0);
	}
	
	public void end() {
		if (!isReady) {
			return;
		}
		SpritePool.flush();
		unbind();
		// Restores the Y flip that bind turned off for drawing into the texture.
		Camera.setFlipY(true);
	}
	
	public Camera getCamera() {
		return camera;
	}
	
	public int getTextureIndex() {
		return textureIndex;
	}
	
	public int getTextureHandle() {
		return textureHandle;
	}
	
	public boolean isInitialized() {
		return isReady;
	}
	
}
