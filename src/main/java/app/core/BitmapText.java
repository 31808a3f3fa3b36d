/*
 * Lays out text as a batch of glyph particles, using a bitmap-font atlas that an XML file
 * describes. load reads the code table, optional per-glyph widths, line height and atlas geometry,
 * then sets up the texture atlas, so it must run before any layout. layout makes two passes over
 * the characters. The first counts visible glyphs and measures each line. The second places each
 * glyph using its line's alignment offset, applies inline ^AARRGGBB color codes, and writes frame,
 * position and color into the particle arrays inherited from ParticleBatch.
 */
package app.core;

import app.sync.FileSlots;
import app.sync.XmlTree;

/**
 * Glyph arrays, the atlas cell size (uvWidth), pivotX, allocate and bind are all inherited from
 * ParticleBatch.
 */
public class BitmapText extends ParticleBatch {
    /**
     * Vertical step between lines, read from line_height; line n is placed at y = lineHeight * n.
     */
    private int lineHeight = 0;
    private boolean monospaced = true; // if all characters has same width

    // 0 - left, 1 - center, 2 - right
    private int alignment = 0;

    // array of characters
    private String codeTable = null; // char codes
    // needed for varying character widths
    private int[] widths = null;
    /**
     * The first layout pass fills this with the pixel width of each line, so at most 64 lines fit.
     * The second pass reads it to align each line.
     */
    private int []lineWidths = new int[64];
    /**
     * Base color that every layout starts from. setColor changes it, but the change shows only on
     * the next layout.
     */
    private float[] color = new float[]{1, 1, 1, 1};
    /**
     * Path, flags and scale are recorded by load so clone can load the same font again.
     */
    private String fontPath = "";
    private int loadFlags = 1;
    private float fontScale = 1;

    /**
     * Working color during layout. It is reset from color at each layout, so a ^ code affects only
     * the rest of that one text.
     */
    private float[] currentColor = new float[]{1, 1, 1, 1};

    // Room for any int: ten digits and a sign.
    private char[] charBuffer = new char[11];

    /**
     * Linear search of the code table. A character not in the table maps to glyph 0, so it draws
     * as the first glyph instead of failing.
     */
    private int indexOf(char ch) {
        for (int idx = 0; idx < codeTable.length(); idx++) {
            if (codeTable.charAt(idx) == ch) {
                return idx;
            }
        }
        return 0;
    }

    /**
     * Copies the string into a new char array and lays all of it out, reallocating particles when
     * the glyph count changes.
     */
    public void setText(String text) {
        if (text.length() == 0) {
            // empty string
            layout(null, 0, true);
        }
        char[] buf = new char[text.length()];
        text.getChars(0, text.length(), buf, 0);
        layout(buf, text.length(), true);
    }

    /**
     * Layouts characters or one line of text.
     */
    public void layout(char[] buffer, int length, boolean reallocate) {
        // A length of -1 means the whole buffer is laid out.
        if (length == -1) {
            length = buffer.length;
        }
        int idx = 0;
        int lineNumber = 0;
        // Running pixel width of the current line in the first pass.
        int ppp = 0;
        int maxWidth = 0;
        int count = 0;
        // first pass - find number of visible characters
        while (idx < length) {
            char ch = buffer[idx];
            if (ch == '\n') {
                lineNumber++;
                idx++; // no need to add empty character
                ppp = 0;
                continue;
            } else if (ch == '\t') {
                // no need to add empty character
            } else if (ch == '^') {
                // change color
                // need to skip next 9 bytes (^AARRGGBB)
                idx += 9;
                // The first pass does not parse the color; only the second pass reads the hex
                // digits.
                continue;
            } else {
                // Only glyphs count toward the particles allocated; newlines, tabs and color codes
                // do not.
                count++;

                if (monospaced) {
                    ppp += uvWidth;
                } else {
                    // Proportional fonts advance by the width listed for the glyph's index in the
                    // code table.
                    ppp += widths[indexOf(buffer[idx])];
                }

                if (ppp > maxWidth) {
                    maxWidth = ppp;
                }
                // Written after each glyph, so it ends up holding the full width of the line.
                lineWidths[lineNumber] = ppp;
            }

            idx++;
        }
        // allocate only if needed
        if (reallocate && this.count != count) {
            // With reallocate false, the existing particle arrays are reused and must already hold
            // at least count entries.
            allocate(count);
        }

        // count lines
        int line = 0;
        int defPivotX = 0;
        int position = 1; // 1 - start of a line, alignment pending

        int letterIndex = 0;
        idx = 0;

        // Each layout restarts from the base color.
        System.arraycopy(this.color, 0, currentColor, 0, 4);

        while (idx < length) {
            // Alignment is worked out once, at the start of each line. For a 100-pixel line,
            // center gives defPivotX = -50 + pivotX and right gives -100 + pivotX.
            if (position != 0) {
                switch (alignment) {
                    case 0: // left
                        defPivotX = 0;
                        break;
                    case 1: // center
                        defPivotX = -lineWidths[line] / 2;
                        break;
                    case 2: // right
                        defPivotX = -lineWidths[line];
                        break;
                }
                defPivotX += pivotX;

                position = 0; // placement is done
            }
            char ch = buffer[idx];
            if (ch == '\n') {
                line++;
                idx++; // skip
                position = 1; // new line
                continue;
            } else if (ch == '\t') {
                // 3 spaces width
                defPivotX += uvWidth * 3;
                idx++; // skip
                continue;
            } else if (ch == '^') {
                // next 8 bytes are hex digits of the ARGB color
                long colorValue = Long.parseLong(String.copyValueOf(buffer, idx + 1, 8), 16);

                // Bits 24-31 are alpha and bits 16-23, 8-15 and 0-7 are red, green and blue,
                // stored as RGBA floats in 0..1. For example, ^FF00FF00 gives alpha 1, red 0,
                // green 1, blue 0.
                currentColor[0] = (float) ((colorValue >> 16) & 0xff) / 255.0f;
                currentColor[1] = (float) ((colorValue >> 8) & 0xff) / 255.0f;
                currentColor[2] = (float) ((colorValue >> 0) & 0xff) / 255.0f;
                currentColor[3] = (float) ((colorValue >> 24) & 0xff) / 255.0f;
                idx += 9;
                continue;
            }
            // The glyph's code table index becomes its atlas frame below.
            int code = indexOf(ch);
            int leftPadding = 0;
            // for custom width fonts
            if (!monospaced) {
                // Centers a narrower glyph inside its fixed atlas cell. With uvWidth 32 and a
                // width of 20, leftPadding = -round(6) = -6, so the cell starts 6 pixels left of
                // the pen.
                leftPadding = -Math.round((uvWidth - widths[code]) / 2.0f);
            }
            posX[letterIndex] = defPivotX + 0 + leftPadding;
            posY[letterIndex] = lineHeight * line;
            frames[letterIndex] = code;
            // Every glyph is drawn at unit size with no rotation; only position, frame and color
            // vary.
            sizeX[letterIndex] = 1;
            sizeY[letterIndex] = 1;
            angle[letterIndex] = 0;
            // set color
            vertices[letterIndex * 4 + 0] = currentColor[0];
            vertices[letterIndex * 4 + 1] = currentColor[1];
            vertices[letterIndex * 4 + 2] = currentColor[2];
            vertices[letterIndex * 4 + 3] = currentColor[3];
            alive[letterIndex] = true;

            letterIndex++;
            if (monospaced) {
                defPivotX += uvWidth;
            } else {
                defPivotX += widths[code];
            }
            idx++;
        }

        // bind runs even when reallocate is false, but the buffers are uploaded only when
        // reallocate is true.
        bind();

        if (reallocate) {
            // finally, update buffers
            // positions, uvs and colors dirty
            updateBuffers(true, true, true);
        }
    }

    @Override
    public BitmapText clone() {
        // Builds a fresh instance by reloading the font from the recorded path, flags and scale,
        // then carries over the spacing mode, alignment and base color. Laid-out text is not
        // carried over, so the clone shows nothing until layout runs.
        BitmapText text = new BitmapText();
        text.load(fontPath, loadFlags, fontScale);
        text.monospaced = monospaced;
        text.alignment = alignment;
        text.color = ArrayUtils.copyOfFloats(this.color);
        return text;
    }

    public void load(String path, int flags, float scale) {
        fontPath = path;
        fontScale = scale;
        loadFlags = flags;
        // initialize font from xml configuration file and image texture
        XmlTree tree = new XmlTree();
        // If the XML fails to load, the method returns without logging and the previous font state
        // stays. Only an empty root is logged.
        if (!tree.load(path, 0)) {
            return;
        }
        int nChildren = tree.getChildCount(tree.getRootIndex());
        // Only the root's first child is read as the font description.
        int node = tree.getFirstChild(tree.getRootIndex());
        if (nChildren == 0) {
            FileSlots.log(2, "", "Text not loaded:" + path);
            return;
        }
        // A non-empty widths attribute makes the font proportional. Each width is scaled and then
        // truncated, so 7 at scale 1.5 becomes 10.
        if (tree.getAttribute2(node, "widths").length() != 0) {
            widths = TextFormatter.parseIntList(tree.getAttribute2(node, "widths"), false);
            for (int idx = 0; idx < widths.length; idx++) {
                widths[idx] = (int) (widths[idx] * scale);
            }
            monospaced = false;
        } else {
            monospaced = true;
        }
        // initialize image
        codeTable = tree.getAttribute2(node, "codetable");
        // Missing or non-numeric size, frame or line_height attributes throw
        // NumberFormatException.
        int sizeX = Integer.parseInt(tree.getAttribute2(node, "sizex"));
        int sizeY = Integer.parseInt(tree.getAttribute2(node, "sizey"));
        int fTotal = Integer.parseInt(tree.getAttribute2(node, "frames_total"));
        int fPerLine = Integer.parseInt(tree.getAttribute2(node, "frames_per_line"));
        // Alpha is unpremultiplied only when the attribute is exactly "true".
        boolean unpremultAlpha = tree.getAttribute2(node, "unpremult_alpha").length() != 0 && tree.getAttribute2(node, "unpremult_alpha").equals("true");
        float[] finalScale = new float[1];
        // Full resolution is requested when GameBootstrap.scaleX exceeds 0.5; otherwise the
        // half-resolution texture is requested.
        float halfRes = 0.5f;
        if (GameBootstrap.scaleX > halfRes)
            halfRes = 1.0f;
        // resolveTexturePath reports the chosen texture's scale in finalScale[0], which then
        // scales the atlas frame sizes.
        String fontTexture = BaseResContainer.resolveTexturePath(halfRes > 0.5f, tree.getAttribute2(node, "filename"), finalScale);

        float txScale = finalScale[0];

        int texture = TextureManager.loadFromFile(fontTexture, unpremultAlpha, flags, 1.0f);

        lineHeight = Integer.parseInt(tree.getAttribute2(node, "line_height"));

        setAtlas(texture, fTotal, fPerLine, (int) (sizeX * txScale), (int) (sizeY * txScale));

        // scale down with txScale
        uvWidth = MathUtil.round(uvWidth * scale / txScale);
        uvHeight = MathUtil.round(uvHeight * scale / txScale);


    }

    public void setColor(float r, float g, float b, float a) {
        color[0] = r;
        color[1] = g;
        color[2] = b;
        color[3] = a;
    }

    /**
     * Reuses charBuffer, so repeated calls do not allocate. TextFormatter.lengthOf fills it and
     * returns how many characters to lay out.
     */
    public void layoutChars(int ch) {
        int len = TextFormatter.lengthOf(ch, charBuffer);
        layout(charBuffer, len, true);
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }
}
