/*
 * Gives callers a Canvas that draws straight into the bitmap of a texture image fetched from
 * TextureManager by id, and each get call builds a fresh Canvas.
 */
package app.core;

import android.graphics.Canvas;

/**
 * A canvas over the image that a texture keeps in memory, so that text and fills can be drawn into
 * it before the texture is uploaded again.
 */
public class RenderTarget {
    private final Canvas canvas;

    private RenderTarget(Canvas canvas) {
        this.canvas = canvas;
    }

    public static RenderTarget get(int textureId) {
        return new RenderTarget(new Canvas(TextureManager.getImage(textureId).getBitmap()));
    }

    public Canvas getCanvas() {
        return canvas;
    }
}
