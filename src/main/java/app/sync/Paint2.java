/*
 * Extends android.graphics.Paint with setters that take alignment and transfer mode as int indices
 * into the platform enums. Both getters return the instance itself, so a Paint2 goes wherever a
 * Paint is expected.
 */
package app.sync;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

/**
 * The Paint that text is rasterised with, plus the int forms the text code uses.
 */
public class Paint2 extends Paint {

    /** 0 left, 1 center, 2 right. */
    public void setTextAlign(int align) {
        // The int indexes Paint.Align.values(), so a value outside 0..2 throws
        // ArrayIndexOutOfBoundsException.
        setTextAlign(Paint.Align.values()[align]);
    }

    public void setTextColor(int color) {
        setColor(color);
    }

    /** A vertical (or any) linear gradient from (x0, y0) to (x1, y1). */
    public void setGradient(float x0, float y0, float x1, float y1, int[] colors, float[] stops) {
        // CLAMP extends the end colours beyond the two points; when stops is given it must be as
        // long as colors.
        setShader(new LinearGradient(x0, y0, x1, y1, colors, stops, Shader.TileMode.CLAMP));
    }

    public void clearShader() {
        setShader(null);
    }

    /** Transfer mode by its PorterDuff.Mode index (3 = SRC_OVER). */
    public void setMode(int mode) {
        // The index follows the declaration order of PorterDuff.Mode, and each call makes a new
        // PorterDuffXfermode.
        setXfermode(new PorterDuffXfermode(PorterDuff.Mode.values()[mode]));
    }

    public Paint getPaint() {
        return this;
    }

    public Paint getAndroidPaint() {
        return this;
    }
}
