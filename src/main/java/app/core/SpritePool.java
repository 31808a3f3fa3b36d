/*
 * Stores sprites as slots in static parallel arrays indexed by a node id from NodeTable, and
 * updates and draws them. create or duplicate claims a slot and fills its fields, configure lays a
 * sprite-sheet grid over a texture, and setFrame, playAnimation and updateAnimation move
 * currentFrame, with refresh rebuilding the frame's texture rectangle in vertices each time.
 * update runs once per frame per sprite: the node update, then the colour tween, then the
 * animation step. draw2 draws one sprite, either directly or into a batch of up to 16. Both paths
 * first build the sprite's world matrix in the shared scratch array matrix, and with renderPath 1
 * the caller must call flush after drawing so the last partial batch is sent.
 */
package app.core;

import app.sync.FileSlots;

public class SpritePool extends NodeTable {
    /**
     * Counts live sprites: create and duplicate add one, destroy takes one away.
     */
    private static int spriteCount = 0;
    /**
     * Unit quad shared by every immediate draw, built lazily by the first create.
     */
    static VertexBuffer spriteMesh;

    public static float[] originX = new float[8096];
    public static float[] originY = new float[8096];
    public static float[] width = new float[4096];
    public static float[] height = new float[4096];
    public static float[] red = new float[4096];
    public static float[] green = new float[4096];
    public static float[] blue = new float[4096];
    public static float[] alpha = new float[4096];
    public static boolean[] active = new boolean[4096];
    /**
     * Refers to the same array object as active, so a write through either name is seen through
     * the other.
     */
    public static boolean[] visible = active;
    public static int[] tag = new int[4096];
    public static int[] blendMode = new int[4096];
    public static int[] drawFlags = new int[4096];
    public static int[] styleFlags = new int[4096];
    public static boolean[] hidden = new boolean[4096];
    public static boolean[] animating = new boolean[4096];
    public static boolean[] transformed = new boolean[4096];
    public static boolean[] mirrored = new boolean[4096];
    public static int[] layer = new int[4096];
    /**
     * Four floats per sprite, written by computeVertices: u origin, v origin, u span and v span of
     * the current frame, after any clipping.
     */
    private static float[] vertices = new float[16384];
    private static int[] currentFrame = new int[4096];
    /**
     * Tweener slot for each sprite's colour tween, claimed in create or duplicate and returned in
     * destroy.
     */
    protected static int[] handles = new int[4096];
    /**
     * Four floats per sprite: clip x, clip y, clip width and clip height, in the sprite's unscaled
     * frame units. They are read only while clipped is set.
     */
    private static float[] clipRects = new float[16384];
    private static boolean[] clipped = new boolean[4096];
    // 8 slots per sprite: texture, x, y, width, height, frame count, columns
    private static int[] spriteData = new int[32768];
    /**
     * Six floats per sprite, set by configure: u origin, v origin, u span per frame, v span per
     * frame, frame width and frame height.
     */
    private static float[] uvTransforms = new float[24576];
    /**
     * Scratch world matrix filled by applyTransform. addToBatch reads it straight afterwards, so
     * another sprite's transform must not run between the two calls. Elements 3, 7 and 11 are
     * never written here and stay zero.
     */
    private static float[] matrix = new float[16];
    private static float[] transformedPoint = new float[4];
    private static int[] animFrames = new int[4096];
    private static float[] animDelay = new float[4096];
    // 5 slots per sprite: first frame, last frame, playback mode, loops left, frame step
    private static int[] animState = new int[20480];
    /**
     * Two floats per sprite: frames advanced per unit of time, and the fractional progress toward
     * the next frame.
     */
    private static float[] animTimer = new float[8192];
    /**
     * Index of the next animQueue entry for each sprite, or -1 for none.
     */
    private static int[] queuedAnim = new int[4096];
    /**
     * Five ints per queue entry, in the order startQueuedAnim reads them: the value passed as
     * mode, the value passed as type, the value passed as frame, loops, and the index of the next
     * entry. Slot 0 set to -1 marks the entry as used up.
     */
    private static int[] animQueue = new int[20480];
    private static float[] queuedDelay = new float[8192];
    private static float[] tempMatrix = new float[16];
    private static float[] tempPoint = new float[3];
    private static float[] colorState = new float[4];
    private static float[] tmpColor = new float[4];
    private static float[] tmpMatrix = new float[16];
    /**
     * Selects how draw2 draws: 0 draws each sprite at once, 1 collects sprites into batches, and
     * any other value draws nothing.
     */
    public static int renderPath = 0;
    /**
     * Key of the open batch. A sprite joins the batch only if its blend mode, flags, texture and
     * mirror flag all match these values.
     */
    private static int batchMode = -1;
    private static int batchParam = 0;
    private static int batchTexture = -1;
    /**
     * Number of sprites in the open batch, from 0 to 16.
     */
    private static int batchCount = 0;
    private static boolean batchMirrored = false;
    /**
     * Sixteen floats per batch slot (16 slots × 16 = 256): three rows of the world matrix, then
     * the texture rectangle. batchColors holds four floats per slot.
     */
    private static float[] batchVertices = new float[256];
    private static float[] batchColors = new float[64];
    /**
     * Mesh of 16 quads, built on the first batched draw.
     */
    private static VertexBuffer batchMesh;

    /**
     * Splits a packed ARGB int into 0..1 channels. For example, 0x80FF0000 gives alpha 128/255 ≈
     * 0.502, red 1 and green and blue 0. A running colour tween is not stopped, so update may
     * overwrite these values.
     */
    public static void setArgb(int spriteId, int argb) {
        alpha[spriteId] = ((argb >> 24) & 255) / 255.0f;
        red[spriteId] = ((argb >> 16) & 255) / 255.0f;
        green[spriteId] = ((argb >> 8) & 255) / 255.0f;
        blue[spriteId] = (argb & 255) / 255.0f;
    }

    /**
     * Passes the arguments straight on, so duration arrives at setRotatedRect as its angle
     * parameter.
     */
    public static void tweenColor(int spriteId, float r, float g, float b, float a, float duration, int easing) { setRotatedRect(spriteId, r, g, b, a, duration, easing); }

    /**
     * When angle is 0, the colour is set at once through setColor, which also stops any tween.
     * Otherwise the tween starts from the current colour and runs for angle time units toward x,
     * y, z, w as red, green, blue and alpha.
     */
    public static void setRotatedRect(int spriteId, float x, float y, float z, float w, float angle, int easing) {
        if (angle == 0.0f) {
            setColor(spriteId, x, y, z, w);
            return;
        }
        int id = handles[spriteId];
        Tweener.setEasing(id, easing);
        Tweener.setValues(id, red[spriteId], green[spriteId], blue[spriteId], alpha[spriteId]);
        Tweener.start(id, angle, x, y, z, w);
    }

    /**
     * Same as tweenColor but takes a packed ARGB target. The channels are unpacked in r, g, b, a
     * order to match the order Tweener.setValues stores them.
     */
    public static void setColorAlpha(int spriteId, int color, float duration, int easing) {
        if (duration == 0.0f) {
            setArgb(spriteId, color);
            return;
        }
        int id = handles[spriteId];
        Tweener.setEasing(id, easing);
        Tweener.setValues(id, red[spriteId], green[spriteId], blue[spriteId], alpha[spriteId]);
        Tweener.start(id, duration, ((color >> 16) & 255) / 255.0f, ((color >> 8) & 255) / 255.0f, (color & 255) / 255.0f, ((color >> 24) & 255) / 255.0f);
    }

    /**
     * The early return compares the raw argument before the modulo. Slot 5 must be non-zero, so
     * configure must have run first. For example, with 8 frames, frame 10 is stored as 2 and the
     * texture rectangle is rebuilt.
     */
    public static void setFrame(int spriteId, int frame) {
        if (currentFrame[spriteId] == frame) {
            return;
        }
        currentFrame[spriteId] = frame % spriteData[(spriteId * 8) + 5];
        refresh(spriteId);
    }

    public static void setOrigin(int spriteId, float x, float y) {
        originX[spriteId] = x;
        originY[spriteId] = y;
    }

    public static void setSize(int spriteId, float x, float y) {
        width[spriteId] = x;
        height[spriteId] = y;
    }

    /**
     * The new texture is retained before the old one is released, so passing the texture the
     * sprite already holds leaves its count unchanged overall.
     */
    public static void setTexture(int spriteId, int texture) {
        int oldTexture = spriteData[(spriteId * 8) + 0];
        spriteData[(spriteId * 8) + 0] = texture;
        TextureManager.retain(texture);
        TextureManager.release(oldTexture);
    }

    /**
     * A frameWidth or frameHeight of 0 means the whole texture width or height. Sizes are scaled
     * and truncated, with a minimum of 1. rows is stored as the frame count and columns as the
     * number of frames per grid row.
     */
    public static void configure(int spriteId, int texture, int x, int y, int frameWidth, int frameHeight, int rows, int columns, float scale) {
        if (frameWidth == 0) {
            frameWidth = TextureManager.getWidth(texture);
        }
        if (frameHeight == 0) {
            frameHeight = TextureManager.getHeight(texture);
        }
        int x2 = (int) (x * scale);
        int y2 = (int) (y * scale);
        int width2 = (int) (frameWidth * scale);
        int height2 = (int) (frameHeight * scale);
        if (width2 == 0) {
            width2 = 1;
        }
        if (height2 == 0) {
            height2 = 1;
        }
        currentFrame[spriteId] = 0;
        int oldTexture = spriteData[(spriteId * 8) + 0];
        spriteData[(spriteId * 8) + 0] = texture;
        spriteData[(spriteId * 8) + 1] = x2;
        spriteData[(spriteId * 8) + 2] = y2;
        spriteData[(spriteId * 8) + 3] = width2;
        spriteData[(spriteId * 8) + 4] = height2;
        spriteData[(spriteId * 8) + 5] = rows;
        spriteData[(spriteId * 8) + 6] = columns;
        // The number of grid rows needed for the frames, rounded up. For example, 10 frames in 4
        // columns gives (9 / 4) + 1 = 3.
        int frameCount = ((spriteData[(spriteId * 8) + 5] - 1) / spriteData[(spriteId * 8) + 6]) + 1;
        // Fraction of the texture the whole grid covers. For example, a 256×128 sheet used in full
        // with 8 frames in 4 columns gives u span 1 / 4 = 0.25, v span 1 / 2 = 0.5, and frames 64
        // by 64.
        float mWidth = (float) width2 / TextureManager.getWidth(texture);
        float mHeight = (float) height2 / TextureManager.getHeight(texture);
        uvTransforms[(spriteId * 6) + 2] = mWidth / spriteData[(spriteId * 8) + 6];
        uvTransforms[(spriteId * 6) + 3] = mHeight / frameCount;
        uvTransforms[(spriteId * 6) + 0] = (float) x2 / TextureManager.getWidth(texture);
        uvTransforms[(spriteId * 6) + 1] = (float) y2 / TextureManager.getHeight(texture);
        refresh(spriteId);
        width[spriteId] = (float) width2 / columns;
        height[spriteId] = (float) height2 / frameCount;
        uvTransforms[(spriteId * 6) + 4] = width[spriteId];
        uvTransforms[(spriteId * 6) + 5] = height[spriteId];
        TextureManager.retain(texture);
        TextureManager.release(oldTexture);
    }

    /**
     * Builds the world matrix in matrix. Columns 0–2 and 4–6 are the node's basis vectors scaled
     * by the frame size, and the translation is moved by the negative origin through the unscaled
     * basis. When reduce is false, nothing is sent to the engine, so addToBatch can copy the
     * result.
     */
    public static void applyTransform(int spriteId, boolean reduce) {
        boolean wasTransformed = transformed[spriteId];
        NodeTable.draw(spriteId);
        float offsetX = -originX[spriteId];
        float offsetY = -originY[spriteId];
        float scaleX = width[spriteId];
        float scaleY = height[spriteId];
        int matOffset = spriteId * 16;
        // For a clipped sprite, the quad shrinks to the clip size and is shifted by the clip
        // corner, so only the visible part is drawn.
        if (clipped[spriteId]) {
            offsetX += clipRects[(spriteId * 4) + 0];
            offsetY += clipRects[(spriteId * 4) + 1];
            scaleX = clipRects[(spriteId * 4) + 2];
            scaleY = clipRects[(spriteId * 4) + 3];
        }
        matrix[12] = matrices[matOffset + 12];
        matrix[13] = matrices[matOffset + 13];
        matrix[14] = matrices[matOffset + 14];
        // For sprites flagged transformed, the position is mapped through the active camera
        // target, and sizes and offsets use the camera's x and z scale.
        if (wasTransformed) {
            NodeHandle camera = Camera.getActive().getTarget();
            MatrixUtil.transformPoint(camera.getBuffer(), camera.getOffset(), matrix[12], matrix[13], matrix[14], transformedPoint);
            matrix[12] = transformedPoint[0];
            matrix[13] = transformedPoint[1];
            matrix[14] = transformedPoint[2];
            scaleX *= camera.getScaleX();
            scaleY *= camera.getScaleZ();
            offsetX *= camera.getScaleX();
            offsetY *= camera.getScaleZ();
        }
        matrix[0] = matrices[matOffset + 0] * scaleX;
        matrix[1] = matrices[matOffset + 1] * scaleX;
        matrix[4] = matrices[matOffset + 4] * scaleY;
        matrix[5] = matrices[matOffset + 5] * scaleY;
        matrix[10] = matrices[matOffset + 10];
        matrix[2] = matrices[matOffset + 2] * scaleX;
        matrix[6] = matrices[matOffset + 6] * scaleY;
        matrix[8] = matrices[matOffset + 8];
        matrix[9] = matrices[matOffset + 9];
        // Example: with an identity basis, position (100, 50), originX 16 and width 32, matrix[0]
        // becomes 32 and matrix[12] becomes 100 − 16 = 84.
        matrix[12] = matrix[12] + ((matrices[matOffset + 0] * offsetX) + (matrices[matOffset + 4] * offsetY));
        matrix[13] = matrix[13] + ((matrices[matOffset + 1] * offsetX) + (matrices[matOffset + 5] * offsetY));
        matrix[14] = matrix[14] + ((matrices[matOffset + 2] * offsetX) + (matrices[matOffset + 6] * offsetY));
        matrix[15] = 1.0f;
        if (reduce) {
            if (wasTransformed) {
                GameBootstrap.engine.setCameraTransform(matrix, 0);
            } else {
                GameBootstrap.engine.setTransform(matrix, 0);
            }
        }
    }

    public static void centerOrigin(int spriteId) {
        originX[spriteId] = width[spriteId] / 2.0f;
        originY[spriteId] = height[spriteId] / 2.0f;
    }

    /**
     * Tests whether point (x, y) lies inside the sprite's box, widened by x2 on the left, x3 on
     * the right, y2 on the top and y3 on the bottom. Min edges count as inside and max edges do
     * not.
     */
    public static boolean overlapsBounds(int spriteId, float x, float y, float x2, float y2, float x3, float y3) {
        float px = posX[spriteId];
        float py = posY[spriteId];
        // A child node or a non-zero pivotZ means the box may be rotated, so the point is moved
        // into local space through the inverted node matrix. There the box is simply −origin to
        // size − origin, with scale already inside the matrix.
        if (parents[spriteId] != -1 || pivotZ[spriteId] != 0.0f) {
            MatrixUtil.invertAffine(matrices, spriteId * 16, tempMatrix, 0);
            MatrixUtil.transformPoint(tempMatrix, 0, x, y, 0.0f, tempPoint);
            float x4 = tempPoint[0];
            float y4 = tempPoint[1];
            float min1 = Math.min(-originX[spriteId], width[spriteId] - originX[spriteId]) - x2;
            float max1 = Math.max(-originX[spriteId], width[spriteId] - originX[spriteId]) + x3;
            float min2 = Math.min(-originY[spriteId], height[spriteId] - originY[spriteId]) - y2;
            float max2 = Math.max(-originY[spriteId], height[spriteId] - originY[spriteId]) + y3;
            if (!(min1 <= x4) || !(max1 > x4) || !(min2 <= y4) || !(max2 > y4)) {
                return false;
            }
            return true;
        } else if (!(Math.min(px - (originX[spriteId] * scaleX[spriteId]), ((width[spriteId] - originX[spriteId]) * scaleX[spriteId]) + px) - x2 <= x) || !(Math.max(px - (originX[spriteId] * scaleX[spriteId]), ((width[spriteId] - originX[spriteId]) * scaleX[spriteId]) + px) + x3 > x) || !(Math.min(py - (originY[spriteId] * scaleY[spriteId]), ((height[spriteId] - originY[spriteId]) * scaleY[spriteId]) + py) - y2 <= y) || !(Math.max(py - (originY[spriteId] * scaleY[spriteId]), ((height[spriteId] - originY[spriteId]) * scaleY[spriteId]) + py) + y3 > y)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same as centerOrigin but rounds the centre, so a 33-wide sprite gets origin 17 under
     * MathUtil.round rather than 16.5.
     */
    public static void centerOriginSnapped(int spriteId) {
        originX[spriteId] = MathUtil.round(width[spriteId] / 2.0f);
        originY[spriteId] = MathUtil.round(height[spriteId] / 2.0f);
    }

    /**
     * Fills an area with copies of parentId laid out in a grid. The parent's width and height must
     * be non-zero. There is always one extra row and column, so the last ones may stick out past
     * the area.
     */
    public static int[] createTiles(int parentId, int x, int y, int areaWidth, int areaHeight, boolean wrap) {
        int tileWidth = (int) width[parentId];
        int tileHeight = (int) height[parentId];
        int cols = (areaWidth / tileWidth) + 1;
        int rows = (areaHeight / tileHeight) + 1;
        int[] tiles = new int[cols * rows];
        int index = 0;
        for (int j = 0; j < rows; j++) {
            for (int i = 0; i < cols; i++) {
                tiles[index] = duplicate(parentId);
                int tileId = tiles[index];
                index++;
                posX[tileId] = x + (i * tileWidth);
                posY[tileId] = y + (j * tileHeight);
                if (wrap) {
                    // How far this tile reaches past the area. For example, area width 100 with
                    // 32-wide tiles gives 4 columns, and the last one has diffW = 128 − 100 = 28,
                    // so it is clipped to 4 wide.
                    int diffW = ((i + 1) * tileWidth) - areaWidth;
                    int diffH = ((j + 1) * tileHeight) - areaHeight;
                    // Only edge tiles get clip rectangles and the clipped flag; other tiles keep
                    // the flag copied from the parent.
                    if (diffW > 0 || diffH > 0) {
                        clipped[tileId] = true;
                        clipRects[(tileId * 4) + 1] = 0.0f;
                        clipRects[(tileId * 4) + 0] = 0.0f;
                        if (diffW > 0) {
                            clipRects[(tileId * 4) + 2] = tileWidth - diffW;
                        } else {
                            clipRects[(tileId * 4) + 2] = tileWidth;
                        }
                        if (diffH > 0) {
                            clipRects[(tileId * 4) + 3] = tileHeight - diffH;
                        } else {
                            clipRects[(tileId * 4) + 3] = tileHeight;
                        }
                        refresh(tileId);
                    }
                }
            }
        }
        return tiles;
    }

    public static void clearClip(int spriteId) {
        clipped[spriteId] = false;
        refresh(spriteId);
    }

    /**
     * Copies the sprite's look, frame grid and animation defaults into a new slot. The running
     * animation state is not copied. The copy gets its own tween handle, so colour tweens on the
     * two stay separate, and it takes its own reference on the shared texture, which its destroy
     * will release.
     */
    public static int duplicate(int spriteId) {
        if (spriteId == -1) {
            return -1;
        }
        int id = NodeTable.allocateNode(0, 4096);
        // allocateNode returns 4096 or more when no slot is free, and the copy then fails with -1.
        if (id >= 4096) {
            FileSlots.logError("Not enough space for sprites");
            return -1;
        }
        NodeTable.cloneNode(spriteId, id);
        spriteCount++;
        width[id] = width[spriteId];
        height[id] = height[spriteId];
        originX[id] = originX[spriteId];
        originY[id] = originY[spriteId];
        red[id] = red[spriteId];
        green[id] = green[spriteId];
        blue[id] = blue[spriteId];
        alpha[id] = alpha[spriteId];
        clipped[id] = clipped[spriteId];
        if (clipped[id]) {
            for (int i = 0; i < 4; i++) {
                clipRects[(id * 4) + i] = clipRects[(spriteId * 4) + i];
            }
        }
        active[id] = active[spriteId];
        blendMode[id] = blendMode[spriteId];
        drawFlags[id] = drawFlags[spriteId];
        styleFlags[id] = styleFlags[spriteId];
        layer[id] = layer[spriteId];
        transformed[id] = transformed[spriteId];
        mirrored[id] = mirrored[spriteId];
        handles[id] = Tweener.allocate();
        currentFrame[id] = currentFrame[spriteId];
        for (int i2 = 0; i2 < 8; i2++) {
            spriteData[(id * 8) + i2] = spriteData[(spriteId * 8) + i2];
        }
        TextureManager.retain(spriteData[(id * 8) + 0]);
        for (int i3 = 0; i3 < 6; i3++) {
            uvTransforms[(id * 6) + i3] = uvTransforms[(spriteId * 6) + i3];
        }
        animFrames[id] = animFrames[spriteId];
        animDelay[id] = animDelay[spriteId];
        refresh(id);
        return id;
    }

    /**
     * Returns a visible, opaque white sprite of size 0 with no texture (slot 0 is -1). The default
     * animation speed is 30, and animFrames is 1, which playAnimation uses for a frame argument of
     * -1. Returns -1 when all 4096 slots are taken.
     */
    public static int create() {
        if (spriteMesh == null) {
            initMesh();
        }
        int spriteId = NodeTable.allocateNode(0, 4096);
        if (spriteId >= 4096) {
            FileSlots.logError("Not enough space for sprites");
            return -1;
        }
        spriteCount++;
        width[spriteId] = 0.0f;
        height[spriteId] = 0.0f;
        originX[spriteId] = 0.0f;
        originY[spriteId] = 0.0f;
        red[spriteId] = 1.0f;
        green[spriteId] = 1.0f;
        blue[spriteId] = 1.0f;
        alpha[spriteId] = 1.0f;
        clipped[spriteId] = false;
        active[spriteId] = true;
        styleFlags[spriteId] = 0;
        transformed[spriteId] = false;
        mirrored[spriteId] = false;
        layer[spriteId] = 0;
        animating[spriteId] = false;
        animState[(spriteId * 5) + 2] = 0;
        currentFrame[spriteId] = 0;
        blendMode[spriteId] = 0;
        drawFlags[spriteId] = 0;
        spriteData[(spriteId * 8) + 0] = -1;
        handles[spriteId] = Tweener.allocate();
        animFrames[spriteId] = 1;
        animDelay[spriteId] = 30.0f;
        NodeTable.setRenderMode(spriteId, 2);
        return spriteId;
    }

    /**
     * One quad of four corners at (0,0), (1,0), (0,1) and (1,1), with matching texture
     * coordinates. applyTransform scales it to size and setTexRegion picks the frame.
     */
    public static void initMesh() {
        spriteMesh = new VertexBuffer();
        spriteMesh.allocate(4, 35, -1);
        float[] data = {0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f};
        float[] floats = {0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};
        spriteMesh.writePositions(data, 0, 0, 4);
        spriteMesh.writeTexCoords(floats, 0, 0, 4);
        spriteMesh.updateVertices(0, 0);
    }

    public static void draw2(int spriteId) {
        switch (renderPath) {
            case 0:
                drawImmediate(spriteId);
                return;
            case 1:
                drawBatched(spriteId);
                return;
            default:
                return;
        }
    }

    /**
     * A negative length means the whole array. Entries of -1 are skipped.
     */
    public static void drawAll(int[] spritePool, int length) {
        if (length < 0) {
            length = spritePool.length;
        }
        for (int i = 0; i < length; i++) {
            if (spritePool[i] != -1) {
                draw2(spritePool[i]);
            }
        }
    }

    /**
     * Binds the program, texture, colour and blend state, and then the per-sprite matrix and
     * texture rectangle, before each draw. Blend mode 5 draws only while GameBootstrap.soundOn is
     * set, with program 2.
     */
    public static void drawImmediate(int spriteId) {
        int texture;
        if (!active[spriteId]) {
            return;
        }
        int texture2 = spriteData[(spriteId * 8) + 0];
        int textureWidth = TextureManager.getBpp(texture2);
        if (blendMode[spriteId] == 5) {
            if (!GameBootstrap.soundOn) {
                return;
            }
            GameBootstrap.engine.useProgram(2);
            texture = texture2;
            textureWidth = 2;
        } else {
            GameBootstrap.engine.useProgram(drawFlags[spriteId]);
            texture = texture2;
        }
        GameBootstrap.engine.bindTexture(texture, 0, false);
        // Colour is premultiplied by alpha for blend modes 1 and 2 and for textures with 1 byte
        // per pixel.
        if (blendMode[spriteId] == 1 || textureWidth == 1 || blendMode[spriteId] == 2) {
            GameBootstrap.engine.setColor(red[spriteId] * alpha[spriteId], green[spriteId] * alpha[spriteId], blue[spriteId] * alpha[spriteId], alpha[spriteId]);
        } else if (blendMode[spriteId] == 4) {
            // Mode 4 moves faded channels toward 0.5. For example, red 1 at alpha 0.5 gives 0.5 +
            // 0.25 = 0.75.
            float add = (1.0f - alpha[spriteId]) * 0.5f;
            GameBootstrap.engine.setColor((red[spriteId] * alpha[spriteId]) + add, (green[spriteId] * alpha[spriteId]) + add, (blue[spriteId] * alpha[spriteId]) + add, alpha[spriteId]);
        } else {
            GameBootstrap.engine.setColor(red[spriteId], green[spriteId], blue[spriteId], alpha[spriteId]);
        }
        GameBootstrap.engine.setBlend(blendMode[spriteId], styleFlags[spriteId], textureWidth == 1, alpha[spriteId] > 0.995f);
        applyTransform(spriteId, true);
        GameBootstrap.engine.setTexRegion(vertices, spriteId * 4);
        spriteMesh.drawElements(0, 2);
    }

    /**
     * Uses the same colour rules as drawImmediate, except that single-byte textures get
     * premultiplied colour here only in mode 3 (modes 1, 2 and 4 already premultiply). The matrix
     * is built without being sent, and addToBatch copies it into the current batch slot.
     */
    public static void drawBatched(int spriteId) {
        if (!active[spriteId]) {
            return;
        }
        if (batchMesh == null) {
            initBatchMesh();
        }
        int textureId = spriteData[(spriteId * 8) + 0];
        boolean isGrayscale = TextureManager.getBpp(textureId) == 1;
        float a = alpha[spriteId];
        switch (blendMode[spriteId]) {
            case 1:
            case 2:
                setBatchColor(red[spriteId] * a, green[spriteId] * a, blue[spriteId] * a, a);
                break;
            case 3:
                if (isGrayscale) {
                    setBatchColor(red[spriteId] * a, green[spriteId] * a, blue[spriteId] * a, a);
                    break;
                } else {
                    setBatchColor(red[spriteId], green[spriteId], blue[spriteId], alpha[spriteId]);
                    break;
                }
            case 4:
                float add = (1.0f - a) * 0.5f;
                setBatchColor((red[spriteId] * a) + add, (green[spriteId] * a) + add, (blue[spriteId] * a) + add, a);
                break;
            default:
                setBatchColor(red[spriteId], green[spriteId], blue[spriteId], alpha[spriteId]);
                break;
        }
        applyTransform(spriteId, false);
        addToBatch(spriteId, textureId);
    }

    /**
     * Sends the last partial batch. It must follow all batched drawing in a frame, or up to 15
     * sprites stay undrawn.
     */
    public static void flush() {
        if (renderPath == 1) {
            flushBatch();
        }
    }

    /**
     * Starts the first queued entry of the sprite's chain, moves queuedAnim to that entry's next
     * link, and marks the entry as used.
     */
    private static void startQueuedAnim(int spriteId) {
        int queued = queuedAnim[spriteId];
        if (queued != -1 && animQueue[(queued * 5) + 0] != -1) {
            playAnimation(spriteId, animQueue[(queued * 5) + 2], animQueue[(queued * 5) + 3], queuedDelay[(queued * 2) + 0], animQueue[(queued * 5) + 0], animQueue[(queued * 5) + 1]);
            queuedAnim[spriteId] = animQueue[(queued * 5) + 4];
            animQueue[(queued * 5) + 0] = -1;
        }
    }

    public static void setAnimation(int spriteId, int frame, float delay) {
        animFrames[spriteId] = frame;
        animDelay[spriteId] = delay;
    }

    /**
     * The arguments are stored as the existing comment lists the slots: mode becomes the first
     * frame, type the last frame, and frame the playback mode. A sprite with no frames, or a frame
     * argument of 0, stops playback instead.
     */
    public static void playAnimation(int spriteId, int frame, int loops, float speed, int mode, int type) {
        int rows = spriteData[(spriteId * 8) + 5];
        if (rows == 0 || frame == 0) {
            animState[(spriteId * 5) + 2] = 0;
            return;
        }
        animating[spriteId] = true;
        // The value -1 picks the defaults: animFrames for frame and rows − 1 (the last frame) for
        // type. A speed of 0 or less takes animDelay.
        if (frame == -1) {
            frame = animFrames[spriteId];
        }
        if (speed <= 0.0f) {
            speed = animDelay[spriteId];
        }
        if (type == -1) {
            type = rows - 1;
        }
        animState[(spriteId * 5) + 0] = mode;
        animState[(spriteId * 5) + 1] = type;
        animState[(spriteId * 5) + 2] = frame;
        animTimer[(spriteId * 2) + 0] = speed;
        animTimer[(spriteId * 2) + 1] = 0.0f;
        // Modes 1, 3 and 4 start at the first frame and step forward. Any other mode starts at the
        // last frame and steps backward.
        if (animState[(spriteId * 5) + 2] == 1 || animState[(spriteId * 5) + 2] == 3 || animState[(spriteId * 5) + 2] == 4) {
            currentFrame[spriteId] = animState[(spriteId * 5) + 0];
            animState[(spriteId * 5) + 4] = 1;
        } else {
            currentFrame[spriteId] = animState[(spriteId * 5) + 1];
            animState[(spriteId * 5) + 4] = -1;
        }
        // A loops value of 0 plays forever, because updateAnimation only counts down non-zero
        // values.
        animState[(spriteId * 5) + 3] = loops;
        refresh(spriteId);
    }

    /**
     * Adds speed × dt to the progress and advances by its whole part. For example, speed 30 and dt
     * 0.05 give progress 1.5: one frame forward with 0.5 kept for the next call. A range of one
     * frame stops playback.
     */
    private static void updateAnimation(int spriteId, float dt) {
        if (animState[(spriteId * 5) + 2] == 0) {
            return;
        }
        int total = (animState[(spriteId * 5) + 1] - animState[(spriteId * 5) + 0]) + 1;
        int type = animState[(spriteId * 5) + 2];
        animating[spriteId] = true;
        animTimer[(spriteId * 2) + 1] = animTimer[(spriteId * 2) + 1] + (animTimer[(spriteId * 2) + 0] * dt);
        if (animTimer[(spriteId * 2) + 1] >= 1.0f) {
            if (total <= 1) {
                stopAnimation(spriteId);
                return;
            }
            int step = (int) animTimer[(spriteId * 2) + 1];
            currentFrame[spriteId] = currentFrame[spriteId] + (animState[(spriteId * 5) + 4] * step);
            animTimer[(spriteId * 2) + 1] = animTimer[(spriteId * 2) + 1] - step;
            int frame = currentFrame[spriteId] - animState[(spriteId * 5) + 0];
            boolean wrapped = false;
            switch (type) {
                case 1:
                case 4:
                    if (frame >= total) {
                        if (animState[(spriteId * 5) + 3] == 1) {
                            // on the last loop mode 1 holds the final frame, mode 4 goes back to the first
                            frame = type == 4 ? 0 : total - 1;
                        } else {
                            frame %= total;
                        }
                        wrapped = true;
                    }
                    break;
                // Mode 2 plays backward. On the last loop it ends on the first frame of the range;
                // otherwise it wraps to the end.
                case 2:
                    if (frame < 0) {
                        if (animState[(spriteId * 5) + 3] == 1) {
                            frame = 0;
                        } else {
                            frame = (frame + total) % total;
                        }
                        wrapped = true;
                    }
                    break;
                case 3:
                    // ping-pong: only the turn at the first frame completes a loop
                    if (frame < 0 && animState[(spriteId * 5) + 4] < 0) {
                        animState[(spriteId * 5) + 4] = 1;
                        frame = 1;
                        wrapped = true;
                    }
                    // At the far end, the step turns around on the second-to-last frame. For
                    // example, with frames 0 to 3, reaching 4 gives frame 2 and step −1.
                    if (frame >= total && animState[(spriteId * 5) + 4] > 0) {
                        frame = total - 2;
                        animState[(spriteId * 5) + 4] = -1;
                    }
                    break;
            }
            currentFrame[spriteId] = animState[(spriteId * 5) + 0] + frame;
            refresh(spriteId);
            if (!wrapped) {
                return;
            }
            // Each wrap uses up one loop. When the count reaches 0, the animation stops and the
            // next queued one, if any, starts.
            if (animState[(spriteId * 5) + 3] == 0) {
                return;
            }
            animState[(spriteId * 5) + 3] = animState[(spriteId * 5) + 3] - 1;
            if (animState[(spriteId * 5) + 3] != 0) {
                return;
            }
            stopAnimation(spriteId);
            if (queuedAnim[spriteId] != -1) {
                startQueuedAnim(spriteId);
            }
        }
    }

    /**
     * Writes 16 copies of the unit quad and puts the quad's index 0..15 in the z of all four of
     * its corners. This index matches the slot each sprite takes in batchVertices and batchColors.
     */
    private static void initBatchMesh() {
        batchMesh = new VertexBuffer();
        batchMesh.allocate(64, 35, -1);
        float[] data = {0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f};
        float[] floats = {0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};
        for (int i = 0; i < 16; i++) {
            data[11] = i;
            data[8] = i;
            data[5] = i;
            data[2] = i;
            batchMesh.writePositions(data, 0, i * 4, 4);
            batchMesh.writeTexCoords(floats, 0, i * 4, 4);
        }
        batchMesh.updateVertices(0, 0);
    }

    /**
     * Marks all 4096 nodes free and without a parent, empties every animation queue and stops
     * every animation. The sprite count, tween handles and texture references are left as they
     * are.
     */
    public static void resetAll() {
        for (int i = 0; i < 4096; i++) {
            allocated[i] = false;
            parents[i] = -1;
        }
        for (int i2 = 0; i2 < 4096; i2++) {
            queuedAnim[i2] = -1;
            animQueue[(i2 * 5) + 0] = -1;
            animState[(i2 * 5) + 2] = 0;
        }
    }

    /**
     * Ignores negative ids and free slots, so calling it twice or passing -1 does nothing.
     */
    public static void destroy(int spriteId) {
        if (spriteId >= 0 && allocated[spriteId]) {
            NodeTable.deleteNode(spriteId);
            spriteCount--;
            animState[(spriteId * 5) + 2] = 0;
            Tweener.release(handles[spriteId]);
            TextureManager.release(spriteData[(spriteId * 8) + 0]);
        }
    }

    /**
     * Each entry is set to -1 after being destroyed, so the array can be drawn or updated
     * afterwards without touching freed slots.
     */
    public static void destroyAll(int[] spritePool) {
        if (spritePool == null) {
            return;
        }
        for (int i = 0; i < spritePool.length; i++) {
            destroy(spritePool[i]);
            spritePool[i] = -1;
        }
    }

    /**
     * Order matters: the node moves first, then the tweened colour is copied in with alpha capped
     * at 1, and then the frame advances.
     */
    public static void update(int spriteId, float dt) {
        NodeTable.updateFromNative(spriteId, dt);
        if (Tweener.isActive(handles[spriteId])) {
            Tweener.update(handles[spriteId], dt);
            red[spriteId] = Tweener.values[(handles[spriteId] * 4) + 0];
            green[spriteId] = Tweener.values[(handles[spriteId] * 4) + 1];
            blue[spriteId] = Tweener.values[(handles[spriteId] * 4) + 2];
            alpha[spriteId] = Tweener.values[(handles[spriteId] * 4) + 3] > 1.0f ? 1.0f : Tweener.values[(handles[spriteId] * 4) + 3];
        }
        updateAnimation(spriteId, dt);
    }

    /**
     * A negative length means the whole array. Entries of -1 are skipped.
     */
    public static void updateAll(int[] spritePool, float dt, int length) {
        if (length < 0) {
            length = spritePool.length;
        }
        for (int i = 0; i < length; i++) {
            if (spritePool[i] != -1) {
                update(spritePool[i], dt);
            }
        }
    }

    /**
     * The frame index is split into grid column and row. For example, frame 5 with 4 columns is
     * column 1, row 1, so with spans 0.25 and 0.5 the rectangle starts at u 0.25, v 0.5. columns
     * must be non-zero.
     */
    public static void computeVertices(int spriteId) {
        int col = (int) (currentFrame[spriteId] % spriteData[(spriteId * 8) + 6]);
        int row = (int) (currentFrame[spriteId] / spriteData[(spriteId * 8) + 6]);
        float stepW = uvTransforms[(spriteId * 6) + 4];
        float stepH = uvTransforms[(spriteId * 6) + 5];
        float uStep = uvTransforms[(spriteId * 6) + 2];
        float vStep = uvTransforms[(spriteId * 6) + 3];
        vertices[(spriteId * 4) + 0] = uvTransforms[(spriteId * 6) + 0] + (col * uStep);
        vertices[(spriteId * 4) + 1] = uvTransforms[(spriteId * 6) + 1] + (row * vStep);
        // Clipping moves the rectangle's start by the clip corner as a share of the frame size and
        // shrinks its spans the same way. For example, a 16-wide clip of a 64-wide frame with span
        // 0.25 gives span 0.0625.
        if (clipped[spriteId]) {
            vertices[(spriteId * 4) + 0] = vertices[(spriteId * 4) + 0] + ((clipRects[(spriteId * 4) + 0] / width[spriteId]) * uStep);
            vertices[(spriteId * 4) + 1] = vertices[(spriteId * 4) + 1] + ((clipRects[(spriteId * 4) + 1] / height[spriteId]) * vStep);
            vertices[(spriteId * 4) + 2] = (clipRects[(spriteId * 4) + 2] / width[spriteId]) * uStep;
            vertices[(spriteId * 4) + 3] = (clipRects[(spriteId * 4) + 3] / height[spriteId]) * vStep;
            return;
        }
        vertices[(spriteId * 4) + 2] = uvTransforms[(spriteId * 6) + 2];
        vertices[(spriteId * 4) + 3] = uvTransforms[(spriteId * 6) + 3];
    }

    /**
     * Multiplies origin and position and rounds them to whole units. Width, height and node scale
     * stay the same.
     */
    public static void scale(int spriteId, float multiplier) {
        originX[spriteId] = Math.round(originX[spriteId] * multiplier);
        originY[spriteId] = Math.round(originY[spriteId] * multiplier);
        posX[spriteId] = Math.round(posX[spriteId] * multiplier);
        posY[spriteId] = Math.round(posY[spriteId] * multiplier);
    }

    /**
     * Does nothing when empty. It picks the batch program from the flags value (2 → 9 with render
     * buffer 1 bound, 5 → 8, all others → 7), sends the per-slot matrices and colours as uniform
     * arrays 8 and 9, draws batchCount quads and empties the batch.
     */
    private static void flushBatch() {
        boolean useFilter;
        int blendFlag;
        if (batchCount <= 0) {
            return;
        }
        switch (batchParam) {
            case 2:
                blendFlag = 9;
                useFilter = true;
                break;
            case 3:
            default:
                blendFlag = 7;
                useFilter = false;
                break;
            case 4:
                blendFlag = 7;
                useFilter = false;
                break;
            case 5:
                blendFlag = 8;
                useFilter = false;
                break;
        }
        GameBootstrap.engine.useBatchProgram(blendFlag);
        GameBootstrap.engine.bindTexture(batchTexture, 0, batchMirrored);
        if (useFilter) {
            Material.bindRenderBuffer(1);
        }
        GameBootstrap.engine.setBlend(batchMode, 1, TextureManager.getBpp(batchTexture) == 1, false);
        // The identity transform is set because each quad's placement comes from its own matrix in
        // the uniform array.
        GameBootstrap.engine.setTransform(MatrixUtil.IDENTITY4, 0);
        GameBootstrap.engine.setUniformArray(8, batchVertices, batchCount, 0);
        GameBootstrap.engine.setUniformArray(9, batchColors, batchCount, 0);
        batchMesh.drawElements(0, batchCount * 2);
        batchCount = 0;
    }

    /**
     * Starts a new batch when texture, blend mode, flags or mirror flag differ, when the batch is
     * empty, or when it already holds 16. A new batch first flushes the old one and then takes
     * this sprite's values as its key. Mode 5 sprites are dropped while sound is off.
     */
    private static void addToBatch(int spriteId, int textureId) {
        boolean needNewBatch;
        int mode = blendMode[spriteId];
        int flags = drawFlags[spriteId];
        if (mode == 5) {
            if (!GameBootstrap.soundOn) {
                return;
            }
            flags = 2;
        }
        if (textureId == batchTexture && mode == batchMode && flags == batchParam && batchCount != 0 && batchCount != 16 && batchMirrored == mirrored[spriteId]) {
            needNewBatch = false;
        } else {
            needNewBatch = true;
        }
        if (needNewBatch) {
            flushBatch();
            batchParam = flags;
            batchMode = mode;
            batchTexture = textureId;
            batchMirrored = mirrored[spriteId];
        }
        int idx = batchCount;
        int baseMatrix = idx * 16;
        int baseVert = spriteId * 4;
        int baseColor = idx * 4;
        // Each slot stores the matrix's first three rows, one row per four floats. Row 0 holds
        // elements 0, 4 and 12, row 1 holds 1, 5 and 13, and row 2 holds 2, 6 and 14. The z basis
        // (elements 8 to 10) is not copied, and slot offsets 2, 6 and 10 are never written here.
        batchVertices[baseMatrix + 0 + 0] = matrix[0];
        batchVertices[baseMatrix + 4 + 0] = matrix[1];
        batchVertices[baseMatrix + 8 + 0] = matrix[2];
        batchVertices[baseMatrix + 0 + 1] = matrix[4];
        batchVertices[baseMatrix + 4 + 1] = matrix[5];
        batchVertices[baseMatrix + 8 + 1] = matrix[6];
        batchVertices[baseMatrix + 0 + 3] = matrix[12];
        batchVertices[baseMatrix + 4 + 3] = matrix[13];
        batchVertices[baseMatrix + 8 + 3] = matrix[14];
        // The fourth row holds the frame's texture rectangle from computeVertices.
        batchVertices[baseMatrix + 12 + 0] = vertices[baseVert + 0];
        batchVertices[baseMatrix + 12 + 1] = vertices[baseVert + 1];
        batchVertices[baseMatrix + 12 + 2] = vertices[baseVert + 2];
        batchVertices[baseMatrix + 12 + 3] = vertices[baseVert + 3];
        batchColors[baseColor + 0] = colorState[0];
        batchColors[baseColor + 1] = colorState[1];
        batchColors[baseColor + 2] = colorState[2];
        batchColors[baseColor + 3] = colorState[3];
        batchCount = idx + 1;
    }

    private static void setBatchColor(float r, float g, float b, float a) {
        colorState[0] = r;
        colorState[1] = g;
        colorState[2] = b;
        colorState[3] = a;
    }

    /**
     * Sets the visible part as corner (x, y) and size (x2, y2) in frame units, clamped to the
     * frame. For example, width 64 with x −10 and x2 30 gives x 0 and size 20, and x 50 with size
     * 30 gives size 14. A negative size becomes 0.
     */
    public static void setClip(int spriteId, float x, float y, float x2, float y2) {
        clipped[spriteId] = true;
        if (x < 0.0f) {
            x2 += x;
            x = 0.0f;
        }
        if (x2 + x > width[spriteId]) {
            x2 = width[spriteId] - x;
        }
        if (y < 0.0f) {
            y2 += y;
            y = 0.0f;
        }
        if (y2 + y > height[spriteId]) {
            y2 = height[spriteId] - y;
        }
        float x22 = x2;
        float x3 = x22 < 0.0f ? 0.0f : x22;
        float x23 = y2 < 0.0f ? 0.0f : y2;
        clipRects[(spriteId * 4) + 0] = x;
        clipRects[(spriteId * 4) + 1] = y;
        clipRects[(spriteId * 4) + 2] = x3;
        clipRects[(spriteId * 4) + 3] = x23;
        refresh(spriteId);
    }

    /**
     * Stops the tween first, so the next update does not overwrite these values.
     */
    public static void setColor(int spriteId, float r, float g, float b, float a) {
        Tweener.stop(handles[spriteId]);
        red[spriteId] = r;
        green[spriteId] = g;
        blue[spriteId] = b;
        alpha[spriteId] = a;
    }

    /**
     * Sets all four channels, alpha included, to one value. A running tween is not stopped.
     */
    public static void setBrightness(int spriteId, float brightness) {
        red[spriteId] = brightness;
        green[spriteId] = brightness;
        blue[spriteId] = brightness;
        alpha[spriteId] = brightness;
    }

    public static boolean containsPoint(int spriteId, float x, float y) {
        return overlapsBounds(spriteId, x, y, 0.0f, 0.0f, 0.0f, 0.0f);
    }

    public static boolean isAnimationDone(int spriteId) {
        return animState[(spriteId * 5) + 2] == 0;
    }

    public static void stopAnimation(int spriteId) {
        animState[(spriteId * 5) + 2] = 0;
    }

    /**
     * World-space edges from position, origin, size and node scale. Rotation and parents are not
     * taken into account.
     */
    public static float getBottomY(int spriteId) {
        return posY[spriteId] + ((height[spriteId] - originY[spriteId]) * scaleY[spriteId]);
    }

    public static int getCurrentFrame(int spriteId) {
        return currentFrame[spriteId];
    }

    /**
     * Returns slot 5, the frame count that configure stores from its rows argument.
     */
    public static int getFrameCount(int spriteId) {
        return spriteData[(spriteId * 8) + 5];
    }

    public static float getHeight(int spriteId) {
        return height[spriteId];
    }

    public static float getLeftX(int spriteId) {
        return posX[spriteId] - (originX[spriteId] * scaleX[spriteId]);
    }

    public static int getGroup(int spriteId) {
        return parents[spriteId];
    }

    /**
     * Returns 1 for blend mode 5 and 0 for every other mode.
     */
    public static int getMode(int spriteId) {
        if (blendMode[spriteId] == 5) {
            return 1;
        }
        return 0;
    }

    public static float getRightX(int spriteId) {
        return posX[spriteId] + ((width[spriteId] - originX[spriteId]) * scaleX[spriteId]);
    }

    /**
     * Returns -1 for a negative id, and also -1 for a sprite created but never given a texture.
     */
    public static int getTexture(int spriteId) {
        if (spriteId < 0) {
            return -1;
        }
        return spriteData[(spriteId * 8) + 0];
    }

    public static float getTopY(int spriteId) {
        return posY[spriteId] - (originY[spriteId] * scaleY[spriteId]);
    }

    public static float getWidth(int spriteId) {
        return width[spriteId];
    }

    /**
     * Returns true while the sprite's colour tween is still running.
     */
    public static boolean isBatched(int spriteId) {
        return Tweener.isActive(handles[spriteId]);
    }

    /**
     * Recomputes only the texture rectangle. The matrix is rebuilt at each draw.
     */
    public static void refresh(int spriteId) {
        computeVertices(spriteId);
    }
}
