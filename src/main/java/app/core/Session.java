/*
 * Renders a text string into a sprite slot. A TextLabel holds the font, style, shadow and gradient
 * settings. A ColorBox created by loadText owns the slot, and that slot's position, origin, colour
 * and draw calls live in the static NodeTable and SpritePool arrays indexed by its id. updateText
 * measures the text, pads it by the shadow radius, applies the size hint and maximum size, and
 * records the texture size and scale ratios. build then draws the texture once, sets the sprite
 * size and transform, and places the origin. loadText must run before any slot-based method,
 * because the slot starts null.
 */
package app.core;

import android.graphics.Point;

import app.strings.Strings;

import java.util.Locale;

public class Session {
	public boolean visible = true;
	private float positionX;
	private float positionY;
	private boolean built;
	private ColorBox slot;
	private TextLabel layout;
	private float[] matrix;
	private float scaleX;
	private float scaleY;
	private int width;
	private int height;
	private int requestedWidth;
	private int requestedHeight;
	private int textureWidth;
	private int textureHeight;
	private int maxWidth;
	private int maxHeight;
	private int verticalOffset;
	@Override
	public Session clone() {
		Session record = new Session();
		record.loadText(this.layout.getFontName());
		record.setStyle(this.layout.getTextSize(), this.layout.getDefaultColor(), this.layout.getTextColor());
		record.setPosition(NodeTable.posX[this.getSlotId()], NodeTable.posY[this.getSlotId()]);
		record.setRenderData(this.getWidth(), this.getPadding(), this.getOffset(), this.getIndexData(), this.getFloatData());
		record.setSizeHint(this.requestedWidth, this.requestedHeight);
		record.setFontScale(this.getScale());
		record.setMaxSize(this.maxWidth, this.maxHeight);
		record.setColor(this.getColor());
		record.setZIndex(this.getZIndex());
		record.setLineSpacing(this.getFontScale());
		record.setRotation(this.getRotation());
		if (this.getText() != null) {
			record.setText(this.getText());
		}
		return record;
	}
	/**
	 * Vertically the origin is the shadow radius plus the offset from measureText. Horizontally it
	 * follows getTextColor() as alignment. Example: textureWidth 100, scaleX 1.5 and radius 4 give
	 * width 150, so offsetX is 4, 75 or 146. Any other value leaves offsetX unchanged.
	 */
	private void updatePosition() {
		int slot = this.slot.getSlot();
		// An unallocated slot reports -1, and nothing is placed.
		if (slot == -1) {
			return;
		}
		int margin = this.layout.shadowRadius;
		this.layout.offsetY = margin + this.verticalOffset;
		int width = (int)(this.textureWidth * this.scaleX);
		// 0 = left, 1 = centre, 2 = right
		switch (this.layout.getTextColor()) {
			case 0:
				this.layout.offsetX = margin;
				break;
			case 1:
				this.layout.offsetX = width / 2;
				break;
			case 2:
				this.layout.offsetX = width - margin;
				break;
		}
		this.layout.invalidate();
		SpritePool.originX[slot] = this.layout.offsetX;
		SpritePool.originY[slot] = this.layout.offsetY;
	}
	/**
	 * Called by build after the origin is set: the slot texture is drawn first and the label
	 * second.
	 */
	private void clearState() {
		this.slot.drawTexture();
		this.layout.draw();
	}
	public void setMaxSize(int width, int height) {
		this.maxWidth = width;
		this.maxHeight = height;
	}
	/**
	 * Falls back to 1 when there is no label.
	 */
	public float getScale() {
		if (this.layout == null) {
			return 1.0F;
		}
		return this.layout.getMinScale();
	}
	public void setLineSpacing(float spacing) {
		if (this.layout != null) {
			this.layout.setLineSpacing(spacing);
		}
	}
	public void setPosition(float x, float y) {
		NodeTable.setPos2D(this.getSlotId(), x, y);
		this.updatePosition();
	}
	/**
	 * Keeps the current X by reading it back from NodeTable for the same slot.
	 */
	public void setY(float y) {
		int slot = this.getSlotId();
		NodeTable.setPos2D(slot, NodeTable.posX[slot], y);
		this.updatePosition();
	}
	/**
	 * Returns -1 when there is no label to measure.
	 */
	public int getCharIndex(Point point, boolean useWidth) {
		if (this.layout != null) {
			return this.layout.measure(point, useWidth);
		}
		return -1;
	}
	public void updateText(String text, boolean rebuild) {
		// Null is treated as empty text. Empty text releases the texture and returns before any
		// size field changes, so the old sizes stay.
		if (text == null) {
			text = "";
		}
		// The Dalek font is always rendered in upper case
		if (this.layout.getFontName().toLowerCase(Locale.ENGLISH).contains("dalek")) {
			text = text.toUpperCase(Strings.getLocale());
		}
		Point size = new Point(0, 0);
		this.layout.setText(text);
		if (text.length() == 0) {
			this.slot.releaseTexture();
			return;
		}
		// measureText fills size with the text extent and returns the vertical offset that
		// updatePosition uses. The shadow radius is added on each side, so 80x20 with radius 3
		// becomes 86x26.
		this.verticalOffset = this.layout.measureText(size);
		size.x += this.layout.shadowRadius * 2;
		size.y += this.layout.shadowRadius * 2;
		this.width = size.x;
		this.height = size.y;
		// Clearing built lets the next build call redraw.
		this.built = false;
		this.scaleX = 1.0F;
		this.scaleY = 1.0F;
		int requestedWidth = size.x;
		int requestedHeight = size.y;
		// A positive size hint replaces the measured size; zero or a negative value keeps it.
		if (this.requestedWidth > 0) {
			requestedWidth = this.requestedWidth;
		}
		if (this.requestedHeight > 0) {
			requestedHeight = this.requestedHeight;
		}
		// Clamp to the maximum size and keep the ratio to scale the sprite back up
		if (this.maxWidth > 0) {
			// For requestedWidth 300 and maxWidth 200, scaleX becomes 300/200 = 1.5 and the
			// texture is 200 wide. If the width already fits, the ratio stays 1.
			this.scaleX = requestedWidth;
			requestedWidth = MathUtil.minInt(requestedWidth, this.maxWidth);
			this.scaleX /= requestedWidth;
		}
		if (this.maxHeight > 0) {
			this.scaleY = requestedHeight;
			requestedHeight = MathUtil.minInt(requestedHeight, this.maxHeight);
			this.scaleY /= requestedHeight;
		}
		// At least 1 pixel each way, so drawBox is never given a zero size.
		this.textureWidth = MathUtil.maxInt(1, requestedWidth);
		this.textureHeight = MathUtil.maxInt(1, requestedHeight);
		// When rebuild is false, the caller must call build later.
		if (rebuild) {
			this.build();
		}
	}
	public void setRenderData(int shadowColor, int radius, float offset, int[] colors, float[] stops) {
		this.layout.setShadow(shadowColor, radius, offset);
		this.layout.setGradient(colors, stops);
	}
	public String getText() {
		if (this.layout == null) {
			return null;
		}
		return this.layout.getText();
	}
	/**
	 * A slot is allocated only on the first call, so later calls change the font but keep the same
	 * slot.
	 */
	public void loadText(String fontName) {
		if (this.slot == null) {
			this.slot = new ColorBox();
			this.slot.allocateSlot();
		}
		this.layout.setFont(fontName);
		this.layout.setDrawable(this.slot);
	}
	public void setSizeHint(int width, int height) {
		this.requestedWidth = width;
		this.requestedHeight = height;
	}
	public void setAlignment(int align) {
		this.layout.setDefaultColor(align);
	}
	public void setStyle(float paintSize, int wrapWidth, int color) {
		this.layout.setTextColor(color);
		this.layout.setDefaultColor(wrapWidth);
		this.layout.setPaintSize(paintSize);
	}
	public void setLetterSpacing(float letterSpacing) {
		this.layout.setPaintSize(letterSpacing);
	}
	public void setFontScale(float fontScale) {
		this.layout.setMinScale(fontScale);
	}
	/**
	 * Skipped while no slot is allocated.
	 */
	public void setDepth(float depth) {
		int slot = this.slot.getSlot();
		if (slot != -1) {
			SpritePool.update(slot, depth);
		}
	}
	public void build() {
		// Returns at once until updateText clears built, so repeated calls do not redraw.
		if (this.built) {
			return;
		}
		this.slot.drawBox(this.textureWidth, this.textureHeight, true, 1.0F);
		// When the text was shrunk to fit the maximum size, the sprite is shown at the unclamped
		// size. The label is drawn through a matrix scaled by the inverse ratio, e.g. 1/1.5 across
		// for scaleX 1.5, so the full text fits the smaller texture.
		if (this.scaleX > 1.0F || this.scaleY > 1.0F) {
			int slotId = this.slot.getSlot();
			SpritePool.styleFlags[slotId] = 2;
			SpritePool.setSize(slotId, this.textureWidth * this.scaleX, this.textureHeight * this.scaleY);
			float scaleY = 1.0F;
			float scaleX = 1.0F;
			if (this.scaleX > 1.0F) {
				int fontSize = this.requestedWidth;
			}
			MatrixUtil.setScale(this.matrix, 0, (1.0F / this.scaleX) * scaleX, (1.0F / this.scaleY) * scaleY, 1.0F);
			this.layout.setTransform(this.matrix);
		} else {
			MatrixUtil.setIdentity(this.matrix, 0);
		}
		// The origin is placed before drawing so the label uses the aligned offset; the texture is
		// then flushed and marked built.
		this.updatePosition();
		this.clearState();
		this.slot.flushTexture();
		this.built = true;
	}
	public void setData(int[] data, float[] offsets) {
		this.layout.setGradient(data, offsets);
	}
	public void setGradient(int[] colors, float[] stops) { this.setData(colors, stops); }
	public void setZIndex(int z) {
		NodeTable.setParent(this.slot.getSlot(), z);
	}
	public void release() {
		// A second call returns at once because the slot was cleared. Slot-based methods need
		// loadText again afterwards.
		if (this.slot == null) {
			return;
		}
		this.slot.releaseSlot();
		this.slot = null;
	}
	public void setMode(int styleMask) {
		SpritePool.styleFlags[this.slot.getSlot()] = styleMask;
	}
	public void setText(String text) {
		this.updateText(text, true);
	}
	public void setValue(int value) { this.setText(String.valueOf(value)); }
	public void draw() {
		// Empty text, a hidden sprite or an unallocated slot draws nothing.
		if (this.layout.getText().length() == 0) {
			return;
		}
		int slot = this.slot.getSlot();
		if (slot != -1 && this.visible) {
			SpritePool.draw2(slot);
		}
	}
	public void setColor(int color) {
		this.layout.setMaxWidth(color);
	}
	public void setColor(float r, float g, float b, float a) { SpritePool.setColor(this.getSlotId(), r, g, b, a); }
	public void setRotation(float rotation) {
		SpritePool.alpha[this.slot.getSlot()] = rotation;
	}
	public int getAlignment() {
		return this.layout.getTextColor();
	}
	public int getWrapWidth() {
		return this.layout.getDefaultColor();
	}
	/**
	 * Creates the label but no slot, which loadText allocates. The 16 floats hold the 4x4
	 * transform set by build.
	 */
	public Session() {
		super();
		this.built = false;
		this.slot = null;
		this.layout = new TextLabel();
		this.width = 0;
		this.height = 0;
		this.requestedWidth = 0;
		this.requestedHeight = 0;
		this.textureWidth = 0;
		this.textureHeight = 0;
		this.maxWidth = 0;
		this.maxHeight = 0;
		this.scaleX = 1.0F;
		this.scaleY = 1.0F;
		this.verticalOffset = 0;
		this.matrix = new float[16];
		this.positionX = 0.0F;
		this.positionY = 0.0F;
	}
	public final String getSourceText() {
		return this.layout.getFontName();
	}
	public float getLetterSpacing() {
		return this.layout.getTextSize();
	}
	public int[] getIndexData() {
		return this.layout.gradientColors;
	}
	public float[] getFloatData() {
		return this.layout.gradientStops;
	}
	public float getRotation() {
		return SpritePool.alpha[this.slot.getSlot()];
	}
	public float getFontScale() {
		return this.layout.getLineSpacing();
	}
	public int getColor() {
		return this.layout.getMaxWidth();
	}
	public int getZIndex() {
		return NodeTable.getParent(this.slot.getSlot());
	}
	public float getOffset() {
		return this.layout.shadowOffset;
	}
	public int getPadding() {
		return this.layout.shadowRadius;
	}
	public int getWidth() {
		return this.layout.shadowColor;
	}
	/**
	 * These three aliases all forward to getSlotId.
	 */
	public int getSprite() { return getSlotId(); }
	public int getId() { return getSlotId(); }
	public int getHandle() { return getSlotId(); }
	/**
	 * Throws NullPointerException if loadText has not run or release has cleared the slot.
	 */
	public int getSlotId() {
		return this.slot.getSlot();
	}
}
