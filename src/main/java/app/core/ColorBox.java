/*
 * Owns one sprite-pool slot and an offscreen texture that the slot displays. allocateSlot must run
 * before drawBox, which creates or reuses the texture, binds it to the slot and clears it.
 * releaseSlot frees the slot and then the texture.
 */
package app.core;

import android.graphics.Color;
import android.graphics.Paint;

public class ColorBox {

    private int x = 0;
    private int y = 0;
    private Paint paint = null;
    /**
     * -1 means no texture is held; releaseTexture puts this value back after freeing one.
     */
    private int textureId = -1;
    /**
     * Stays -1 until allocateSlot runs; drawBox indexes SpritePool.blendMode with it, so a -1 here
     * throws there.
     */
    private int slot = -1;

    public ColorBox() {
    }


    public void drawTexture() {
        GameBootstrap.graphics.setLayer(textureId);
        GameBootstrap.graphics.drawColor(Color.TRANSPARENT);
        GameBootstrap.graphics.setLayer(-1);
    }

    public void allocateSlot() {
        slot = SpritePool.create();
    }

    public void releaseTexture() {
        if (textureId != -1) {
            TextureManager.release(textureId);
            textureId = -1;
        }
        paint = null;
    }

    /**
     * The slot is destroyed before the texture is released, and slot ends as -1, so a later
     * drawBox needs allocateSlot again.
     */
    protected void releaseSlot() {
        SpritePool.destroy(slot);
        releaseTexture();
        slot = -1;
    }

    public void drawBox(int sx, int sy, boolean alpha, float scale) {
        x = sx;
        y = sy;
        int w2 = MathUtil.nextPowerOfTwo(x), h2 = MathUtil.nextPowerOfTwo(y);
        // The texture is rebuilt only when none exists or its width, height or alpha flag no
        // longer match; otherwise the existing texture and paint are reused.
        if (textureId == -1 || TextureManager.getWidth(textureId) != w2 || TextureManager.getHeight(textureId) != h2 || TextureManager.getBpp(textureId) != (alpha ? 1 : 0)) {
            releaseTexture();
            textureId = TextureManager.createTexture(w2, h2, alpha ? 1 : 0, true, 3);
            paint = new Paint();
            paint.setXfermode(null);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
        }

        // Every call re-binds the slot and clears the texture to transparent, even when the
        // texture was reused.
        SpritePool.configure(slot, textureId, 0, 0, x, y, 1, 1, scale);
        GameBootstrap.graphics.setLayer(textureId);
        GameBootstrap.graphics.drawColor(Color.TRANSPARENT);
        GameBootstrap.graphics.setLayer(-1);
        if (alpha)
            SpritePool.blendMode[slot] = 3;
        else
            SpritePool.blendMode[slot] = 0;
    }

    public void flushTexture() {
        if (TextureManager.isGrayscale(textureId)) {
            // switch the texture type while re-uploading, then restore it
            TextureManager.setType(textureId, 2);
            TextureManager.reupload(textureId);
            TextureManager.setType(textureId, 1);
        } else
            TextureManager.reupload(textureId);
    }

    public int getSlot() {
        return slot;
    }

    public int getTextureId() {
        return textureId;
    }


}
