/*
 * Turns a marked-up string into lines with per-line colours, sizes it to fit a maximum width, and
 * paints it into a ColorBox texture. setText parses the string into the parallel lines,
 * lineColors, lineFlagged and lineBreakAfter arrays and then fits the width. measure reads those
 * lines through the shared paint. draw needs a ColorBox from setDrawable; it renders an optional
 * soft shadow and then the lines, using the shader prepared by drawText. Fitting happens only
 * inside setText, so font, size, width and scale limits must be set before it.
 */
package app.core;

import android.content.res.AssetManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;

import adventure.AppState;
import app.sync.Paint2;

public class TextLabel {
    public int offsetX = 0;
    public int offsetY = 0;
    /**
     * Static, so it applies to every label: while true, setMaxWidth stores 0 and no width fitting
     * is done.
     */
    public static boolean disableWrap;
    public int shadowColor = 0;
    public int shadowRadius = 0;
    public float shadowOffset = 0;
    public int gradientColors[] = null;
    public float gradientStops[] = null;

    private String text = null;
    private String lines[] = null;
    private int lineColors[] = null;
    private boolean lineFlagged[] = null;
    /**
     * True for lines that ended with a carriage return; drawLines adds a quarter line of extra
     * space after them.
     */
    private boolean lineBreakAfter[] = null;
    private Paint2 paint = null;
    private ColorBox drawable = null;
    private int defaultColor = 0xffffffff;
    private int textColor = 0;
    private int maxWidth = 0;
    private float textScale = 1.0f;
    private float minScale = 1.0f;
    /**
     * Text size that setText restores before fitting; set through setPaintSize.
     */
    private float baseTextSize = 10.0f;
    private String fontName = "";
    private Rect textBounds = new Rect();
    private float lineSpacing = 1.0f;
    private Rect lineBounds = new Rect();
    private float[] transform = null;


    public TextLabel() {
        paint = new Paint2();
        paint.setAntiAlias(true);
        paint.setTextSize(10.0f);
        paint.setTextAlign(0);
        paint.setTextColor(0);
        setText("");
    }

    /**
     * Prepares the paint's shader rather than drawing. It sets a gradient that runs from the
     * bottom of the whole text's bounds up to its top, shifted by offsetX and offsetY, or no
     * shader when gradientColors is null.
     */
    private void drawText() {
        if (text == null) return;
        if (gradientColors != null) {
            paint.getTextBounds(text, 0, text.length(), textBounds);
            paint.setGradient(offsetX, offsetY + (int) textBounds.bottom, offsetX, offsetY + (int) textBounds.top, gradientColors, gradientStops);
        } else
            paint.clearShader();
    }

    private void drawLines(float offsX, float offsY, boolean doColors) {
        // Line step is the truncated font spacing times lineSpacing, truncated again. Example:
        // spacing 20 and lineSpacing 1.5 give 30, and a line ending in a carriage return adds 30 /
        // 4 = 7 more.
        int h = ((int) getPaint().getFontSpacing()), y = 0, ly = (int) (lineSpacing * h);

        for (int i = 0; i < lines.length; i++) {
            if (doColors)
                paint.setColor(lineColors[i]);

            GameBootstrap.graphics.drawText(lines[i], offsetX + offsX, offsetY + y + offsY, getPaint());
            // A flagged line leaves y unchanged, so the next line is drawn over it.
            if (!lineFlagged[i]) y += ly;
            if (lineBreakAfter[i]) y += ly / 4;
        }
    }

    /**
     * One typeface is cached for all labels, keyed by the last font name; switching names reloads
     * it.
     */
    private static Typeface cachedTypeface = null;
    private static String lastFontName = "";

    private void applyFont(String fontName) {
        Typeface t;
        AssetManager assets;

        if (cachedTypeface != null && lastFontName.equals(fontName)) {
            t = cachedTypeface;
        } else {
            assets = AppState.activity.getAssets();
            // An empty name, or an asset that fails to load, uses the platform fallback family.
            if (fontName.length() > 0) {
                if (assets == null) assets = AppState.activity.getAssets();
                try {
                    t = Typeface.createFromAsset(assets, fontName);
                } catch (Exception e) {
                    t = Typeface.create("DroidSansFallback", Typeface.NORMAL);
                }
            } else
                t = Typeface.create("DroidSansFallback", Typeface.NORMAL);

            cachedTypeface = t;
            lastFontName = fontName;
        }

        if (t != null)
            paint.getPaint().setTypeface(t);
    }

    public void setMaxWidth(int maxWidth) {
        if (disableWrap) {
            this.maxWidth = 0;
            return;
        }
        this.maxWidth = maxWidth;
    }

    public void setText(String t) {
        int stPos, idx, i, j, val, c, colIdx;
        int nLines;

        if (t == null) t = "";

        text = t;
        if (t.length() == 0) {
            lines = new String[0];
            lineColors = new int[0];
            lineFlagged = new boolean[0];
            lineBreakAfter = new boolean[0];
        } else {
            // First pass counts lines: each newline or carriage return adds one. So "a", a
            // carriage return, a newline and "b" give three lines, the middle one empty.
            idx = 0;
            stPos = 0;
            nLines = 1;
            while (idx != -1) {
                idx = t.indexOf('\n', stPos);
                i = t.indexOf('\r', stPos);
                if (i != -1 && (i < idx || idx == -1))
                    idx = i;
                if (idx != -1) {
                    nLines++;
                    stPos = idx + 1;
                }
            }

            lines = new String[nLines];
            lineColors = new int[lines.length];
            lineFlagged = new boolean[lines.length];
            lineBreakAfter = new boolean[lines.length];
            colIdx = 0;
            lineColors[colIdx] = getDefaultColor();
            if (lines.length > 0) {
                idx = 0;
                stPos = 0;
                colIdx = 0;
                while (idx != -1) {
                    i = t.indexOf('^', stPos);
                    // A line may start with '^' and eight hex digits giving its ARGB colour; for
                    // example ^FF00FF00Go sets colour 0xFF00FF00 and leaves the text Go.
                    if (i == stPos) {
                        // With fewer than nine characters left, the '^' is kept as ordinary text.
                        if (i + 9 <= t.length()) {
                            val = 0;
                            for (c = 0; c < 8; c++) {
                                j = t.charAt(i + c + 1);
                                if (!Character.isDigit(j) && (j < 'A' || j > 'F') && (j < 'a' || j > 'f')) {
                                    val = -1;
                                    break;
                                }
                            }
                            if (val != -1) {
                                long val2 = 0;
                                try {
                                    val2 = Long.parseLong(t.substring(i + 1, i + 1 + 8), 16);
                                } catch (Exception e) {
                                    val = -1;
                                }
                                // The int cast keeps the low 32 bits, so an alpha of FF turns into
                                // a negative int, as Android colour ints use.
                                if (val != -1)
                                    lineColors[colIdx] = (int) (val2 & 0xffffffff);
                            }
                            // A valid prefix is skipped; a bad one leaves the '^' and its digits
                            // in the line text and uses the default colour.
                            if (val != -1)
                                stPos += 9;
                            else
                                lineColors[colIdx] = getDefaultColor();
                        }
                    } else {
                        lineColors[colIdx] = getDefaultColor();
                    }

                    idx = t.indexOf('\n', stPos);
                    i = t.indexOf('\r', stPos);
                    // A carriage return that comes before any newline ends the line and marks it
                    // for the extra gap.
                    if (i != -1 && (i < idx || idx == -1)) {
                        lineBreakAfter[colIdx] = true;
                        idx = i;
                    } else {
                        lineBreakAfter[colIdx] = false;
                    }
                    if (idx != -1) {
                        if (idx <= stPos) // empty line
                            lines[colIdx] = " ";
                        else
                            lines[colIdx] = t.substring(stPos, idx);
                        // Any '~' in the line flags it, and the first and last characters are
                        // dropped wherever the '~' sits. The final line, with no break after it,
                        // is never checked.
                        if (lines[colIdx].indexOf('~', 0) != -1) {
                            lineFlagged[colIdx] = true; // flagged line: strip the markers, no line advance
                            lines[colIdx] = lines[colIdx].substring(1, lines[colIdx].length() - 1);
                        } else
                            lineFlagged[colIdx] = false;
                        colIdx++;
                        stPos = idx + 1;
                    } else {
                        // Last line: the text after the final break, or a single space if the
                        // string ended with a break.
                        if (stPos != t.length())
                            lines[colIdx] = t.substring(stPos, t.length());
                        else
                            lines[colIdx] = " ";
                    }
                }
            } else
                lines[0] = t;
        }


        // Fitting starts from scale 1 and the base size; the measured width includes shadowRadius
        // on each side.
        float textScale = 1.0f;
        setTextScale(textScale);
        paint.setTextSize(baseTextSize);
        measureText(tmpSize);
        tmpSize.x += shadowRadius * 2;
        if (maxWidth != 0 && tmpSize.x > maxWidth) {
            // Example: maxWidth 200, width 250, minScale 0.9. Since 200 / 250 = 0.8 is below 0.9,
            // the size becomes base x 0.9; if that still measures 225, the next step squeezes it.
            if (minScale < 1.0f) {
                if ((float) maxWidth / tmpSize.x < minScale) // if scaling down, then we limit the text scale
                    textScale = minScale;
                else
                    textScale = (float) maxWidth / tmpSize.x;
                paint.setTextSize(baseTextSize * textScale);
                measureText(tmpSize);
                tmpSize.x += shadowRadius * 2;
            }
            // This horizontal squeeze is not bounded by minScale: with width 225 it sets 200 / 225
            // x 0.98, about 0.87, which lands slightly under maxWidth.
            if (tmpSize.x > maxWidth) { // still?
                textScale = (float) maxWidth / tmpSize.x;
                textScale *= 0.98f;
                setTextScale(textScale);
            }
        }

        drawText();
        refresh();
    }

    /**
     * Static scratch point reused by every label's setText.
     */
    private static Point tmpSize = new Point(0, 0);

    public void draw() {
        int shadowRadius;

        shadowRadius = this.shadowRadius;
        // Requires setDrawable first; all drawing goes into the ColorBox's texture layer, and
        // layer -1 is restored at the end.
        GameBootstrap.graphics.setLayer(drawable.getTextureId());
        if (transform != null) {
            GameBootstrap.graphics.setMatrix(transform, 0);
        } else
            GameBootstrap.graphics.reset();
        paint.setMode(3);
        if (shadowRadius != 0) {
            // The shadow is stamped (2r+1)^2 times with alpha divided by r^2; for example alpha
            // 255 and radius 2 give 25 passes at alpha 63 each.
            int a = ((shadowColor >> 24) & 0xff) / (shadowRadius * shadowRadius);
            // Shadow passes use a flat colour, so the gradient shader is cleared here and set
            // again by the drawText call after the loop.
            paint.clearShader();
            paint.setColor((shadowColor & 0xffffff) + (a << 24));
            for (int x = -shadowRadius; x <= shadowRadius; x++)
                for (int y = -shadowRadius; y <= shadowRadius; y++) {
                    drawLines(x + shadowOffset, y + shadowOffset, false);
                }
        }
        paint.setColor(getDefaultColor());
        drawText();
        drawLines(0, 0, true);
        GameBootstrap.graphics.setLayer(-1);
    }

    /**
     * Writes the block's width and height into res and returns the first line's distance from its
     * top to its baseline. A null res returns 0, and an empty text measures as just the shadow
     * padding.
     */
    public int measure(Point res, boolean onLayer) {
        int h, neww, newh, i, j, l;
        int leadSpace, trailSpace;
        int yOff = 0;
        float[] v = new float[1];

        if (res == null) return 0;
        newh = shadowRadius * 2;
        h = (int) (getPaint().getFontSpacing() * lineSpacing);
        neww = 0;
        getPaint().getTextWidths(" ", v);
        for (i = 0; i < lines.length; i++) {
            getPaint().getTextBounds(lines[i], 0, lines[i].length(), lineBounds);
            if (i == 0 && onLayer) // first line on a layer uses its actual bounds height
                newh += lineBounds.height();
            else
                newh += h;
            if (i == 0) yOff = -lineBounds.top;
            // The last line adds the part of its bounds below the baseline.
            if (i == lines.length - 1)
                newh += lineBounds.bottom;
            if (lines[i].length() > 0) {
                leadSpace = 0;
                for (j = 0; j < lines[i].length(); j++) {
                    if (lines[i].charAt(j) != ' ') break;
                    leadSpace++;
                }
                trailSpace = 0;
                for (j = (int) (lines[i].length() - 1); j >= 0; j--) {
                    if (lines[i].charAt(j) != ' ') break;
                    trailSpace++;
                }
            } else
                leadSpace = trailSpace = 0;
            l = leadSpace + trailSpace;
            // Each leading and trailing space adds one space width to the line's measured bounds.
            if (lineBounds.width() + (int) (l * v[0]) > neww)
                neww = lineBounds.width() + (int) (l * v[0]); // neww+l*spaceWidth
        }
        res.x = neww;
        res.y = newh;
        return yOff;
    }


    public void setTextColor(int col) {
        paint.setTextColor(col);
        textColor = col;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public void setDefaultColor(int col) {
        defaultColor = col;
    }


    public void setGradient(int[] colors, float[] stops) {
        if (gradientColors != null) {
            gradientColors = null;
            gradientStops = null;
        }
        gradientColors = colors;
        gradientStops = stops;
        drawText();
    }

    public void setShadow(int c, int r, float o) {
        shadowColor = c;
        shadowRadius = r;
        shadowOffset = o;
        refresh();
    }

    public void setFont(String fontname) {
        // The name is lower-cased before loading, so the asset is looked up by its lower-case
        // path.
        fontName = fontname.toLowerCase();
        applyFont(fontName);
    }

    public final String getFontName() {
        return fontName;
    }

    /**
     * Only the horizontal scale changes; the text size stays as it is.
     */
    public void setTextScale(float v) {
        textScale = v;
        paint.setTextScaleX(v);
    }

    public float getTextSize() {
        return paint.getTextSize();
    }

    public void setLineSpacing(float v) {
        lineSpacing = v;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float v) {
        minScale = v;
    }

    private void refresh() {
    }

    public int measureText(Point res) {
        return measure(res, true);
    }

    public Paint2 getPaint() {
        return paint;
    }

    public void invalidate() {
        drawText();
    }

    public void setTransform(float[] mat) {
        transform = mat;
    }

    public void setDrawable(ColorBox d) {
        drawable = d;
    }

    public String getText() {
        return text;
    }

    public void setPaintSize(float f) {
        // Fitting uses this size on the next setText, which restores it before measuring.
        baseTextSize = f;
        paint.setTextSize(f);
    }
}
