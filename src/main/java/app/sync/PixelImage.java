/*
 * Owns one Android Bitmap from the moment it is created, decoded or scaled until recycle frees it.
 * create makes blank images; decodeBytes and decodeSlot decode encoded data and give null when
 * decoding fails. Size, alpha and a format of 1 or 0 are all read from the current bitmap. scale
 * swaps in a resized bitmap in place, and after recycle the size, pixel and scale methods must not
 * be called, because the bitmap is gone.
 */
package app.sync;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.core.MathUtil;

/**
 * A decoded or blank image kept for texture upload: a Bitmap plus the format the texture code
 * records (1 with alpha, 0 without).
 */
public class PixelImage {
    private Bitmap bitmap;

    private PixelImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** A blank image; mode 1 keeps an alpha channel, mode 0 does not. */
    public static PixelImage create(int width, int height, int mode, boolean premultiplied) {
        // Any mode other than 1 gives RGB_565, so getFormat later reports 0 for such an image.
        Bitmap b = Bitmap.createBitmap(width, height, mode == 1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        b.setPremultiplied(premultiplied);
        return new PixelImage(b);
    }

    private static BitmapFactory.Options options(int type) {
        // type 0 is JPEG, which has no alpha; PNG and others keep it.
        BitmapFactory.Options o = new BitmapFactory.Options();
        // The config is only a preference to BitmapFactory; getFormat reports the config that was
        // actually decoded.
        o.inPreferredConfig = type == 0 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
        return o;
    }

    private static PixelImage wrap(Bitmap b) {
        // BitmapFactory returns null for data it can't decode, and that null is passed on to the
        // caller instead of an empty image.
        return b == null ? null : new PixelImage(b);
    }

    public static PixelImage decodeBytes(byte[] data, int offset, int length, int type) {
        return wrap(BitmapFactory.decodeByteArray(data, offset, length, options(type)));
    }

    public static PixelImage decodeSlot(int slot, int type) {
        return wrap(BitmapFactory.decodeStream(FileSlots.getInputStream(slot), null, options(type)));
    }

    /** Frees the pixels; returns null for the caller to store. */
    public static PixelImage recycle(PixelImage image) {
        if (image != null && image.bitmap != null) {
            image.bitmap.recycle();
            image.bitmap = null;
        }
        // Always null, so img = PixelImage.recycle(img) frees the pixels and drops the reference
        // in one step; a null image or one already recycled is ignored.
        return null;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public boolean hasAlpha() {
        return bitmap.hasAlpha();
    }

    public int getFormat() {
        // RGB_565 and any other config count as 0.
        return bitmap.getConfig() == Bitmap.Config.ARGB_8888 ? 1 : 0;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Scales by factor; with powerOfTwo the sides are then rounded up to powers of two. */
    public void scale(float factor, boolean powerOfTwo) {
        // Math.max keeps each side at least 1 pixel, e.g. a width of 3 at factor 0.1 rounds to 0
        // and becomes 1.
        int w = Math.max(1, Math.round(bitmap.getWidth() * factor));
        int h = Math.max(1, Math.round(bitmap.getHeight() * factor));
        if (powerOfTwo) {
            // Applied after the scaling, so a side is rounded up from its scaled size.
            w = MathUtil.nextPowerOfTwo(w);
            h = MathUtil.nextPowerOfTwo(h);
        }
        // When the size hasn't changed, no new bitmap is made and the current one stays.
        if (w != bitmap.getWidth() || h != bitmap.getHeight()) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
            // The old bitmap is recycled only after the scaled copy exists, because
            // createScaledBitmap reads from it.
            bitmap.recycle();
            bitmap = scaled;
        }
    }

    public void setPixel(int x, int y, int color) {
        bitmap.setPixel(x, y, color);
    }
}
