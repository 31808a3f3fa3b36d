/*
 * Caches up to 256 textures in numbered slots, and keeps each slot's state in parallel static
 * arrays indexed by slot id. loadFromFile looks a name up, opens the file through FileSlots and
 * decodes it with decodeBitmap (or loadEtc1Texture for .pkm). storeImage then scales it, records
 * its sizes and type in slotInfo and can upload it to OpenGL. Slots are reference counted by
 * retain and release, and a count reaching zero deletes the GL texture and frees the slot. reset
 * (which calls init) must run first, because it reserves slot 0 as a checker placeholder that
 * failed loads return.
 */
package app.core;

import android.annotation.TargetApi;
import android.opengl.ETC1Util;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Build;
import app.sync.FileSlots;
import app.sync.PixelImage;
import app.billing.CrashReporter;

import java.nio.ByteBuffer;

public class TextureManager {
    /**
     * Sizes every per-slot array, so valid slot ids are 0 to 255.
     */
    private static final int MAX_ELEMENTS = 256;
    private static final int TEX_FAIL = -1;

    private static final byte[] jpegMagic = { (byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0 };
    private static final byte[] pngMagic = { (byte) 0x89, 'P', 'N', 'G' };
    private static final byte[] pngMagicAlt = { (byte) 0x89, 'P', 'N', 'G' };

    /**
     * Each slot owns SIZE_OF_INFO consecutive ints in slotInfo, starting at slot * 8; for example,
     * slot 3's height is at 3 * 8 + INFO_HEIGHT = 25.
     */
    private static final int SIZE_OF_INFO = 8;
    private static final int INFO_WIDTH = 0;
    private static final int INFO_HEIGHT = 1;
    private static final int INFO_TYPE = 2;
    private static final int INFO_FORMAT = 3;
    /**
     * Shares index 3 with INFO_FORMAT, so getBpp returns whatever format value storeImage or
     * loadEtc1Texture stored.
     */
    private static final int INFO_BPP = 3;
    /**
     * Holds the scale factor times 1,000,000 as an int; for example, 0.5 is stored as 500000.
     */
    private static final int INFO_SCALE = 4;
    private static final int INFO_COUNT = 5;
    /**
     * INFO_RESERVED and INFO_RESERVED2 hold the scaled width and height read by getScaledWidth and
     * getScaledHeight.
     */
    private static final int INFO_RESERVED = 6;
    private static final int INFO_RESERVED2 = 7;

    private static final int TYPE_NONMIP = 0;
    private static final int TYPE_MIP = 1;
    private static final int TYPE_TRANSPARENT = 2;

    private static final int FLAG_TO_GLTEX = 1;
    private static final int FLAG_MEMORY_COPY = 2;
    private static final int FLAG_PREMULTIPLIED = 64;

    private static final int FORMAT_GRAYSCALE = 1;
    private static final int FORMAT_RGBA = 2;

    private static final int TEX_DEFAULT = 0;

    /**
     * Raised by loadFromFile on each successful file load, and lowered in release when a slot's
     * count drops to zero.
     */
    private static int totalLoaded;
    private static String[] names = new String[MAX_ELEMENTS];
    private static int[] slotInfo = new int[MAX_ELEMENTS * SIZE_OF_INFO];		/* SIZE_OF_INFO ints per slot, see INFO_XX */
    private static int[] flags = new int[MAX_ELEMENTS];		/* Flag bits above (FLAG_XX) */
    private static boolean[] inUse = new boolean[MAX_ELEMENTS];
    private static boolean[] premultiplied = new boolean[MAX_ELEMENTS];
    /**
     * Upper bound of the findByName scan: init sets it to 1, loadFromFile raises it to cover new
     * slots, and clearSlot lowers it only when the top slot is freed.
     */
    private static int count = 0;
    private static int[] glIds = new int[MAX_ELEMENTS];
    private static PixelImage[] images = new PixelImage[MAX_ELEMENTS];
    /**
     * Grow-only buffer shared by every keyed decode in decodeBitmap, so its contents are valid
     * only up to the current file's size.
     */
    private static byte[] readBuffer = null;

    /**
     * Written only while debugTracking is true.
     */
    private static int[] debugRefs = new int[MAX_ELEMENTS];
    private static int debugRefTotal = 0;
	private static boolean debugTracking = false;

    /**
     * Takes a decoded image into a slot, choosing a free one when slot is -1, and returns the slot
     * or -1. Steps run in this order: retain, set flags, record the scaled size, scale, record the
     * final size, type and format, optionally upload, then keep or recycle the pixels.
     */
    private static int storeImage(PixelImage image, boolean makeGlTexture, int slot, int flags, float scaleTo) {

        // A null image returns before any slot is retained or changed.
        if(image == null)
            return -1;

        // Assign element if not already set
        if(slot == -1) {
            slot = findFreeSlot();
            if(slot == -1) {
                return -1;
            }
        }

        // Retain new element
        TextureManager.retain(slot);

        // The parameter named flags hides the static array, so the array is written through the
        // class name.
        TextureManager.flags[slot] = flags;
        if(makeGlTexture) {
            TextureManager.flags[slot] |= FLAG_PREMULTIPLIED;
        }

        // The scaled size is computed from the size before scaling; for example, 300x200 at 0.5
        // gives 150x100.
        slotInfo[slot * SIZE_OF_INFO + INFO_RESERVED] = Math.round(image.getWidth() * scaleTo);
        slotInfo[slot * SIZE_OF_INFO + INFO_RESERVED2] = Math.round(image.getHeight() * scaleTo);

        // Scale when requested, or to 2^n sizes when needed
        if(scaleTo != 1f || (flags != TYPE_TRANSPARENT && (!MathUtil.isPowerOfTwo(image.getWidth()) || !MathUtil.isPowerOfTwo(image.getHeight())))) {
            // Runs when an explicit scale is requested, or when a side is not a power of two. The
            // flags argument is compared with TYPE_TRANSPARENT (2), so only a flags value of
            // exactly 2 skips the power-of-two case and passes false as scale's second argument.
            image.scale(scaleTo, flags != TYPE_TRANSPARENT);
        }

        // Update run-time texture info
        slotInfo[slot * SIZE_OF_INFO + INFO_SCALE] = (int) (scaleTo * 1000000);
        slotInfo[slot * SIZE_OF_INFO + INFO_WIDTH] = image.getWidth();
        slotInfo[slot * SIZE_OF_INFO + INFO_HEIGHT] = image.getHeight();
        // No alpha gives TYPE_NONMIP; with alpha, makeGlTexture picks TYPE_TRANSPARENT, otherwise
        // TYPE_MIP.
        if(!image.hasAlpha())
            slotInfo[slot * SIZE_OF_INFO + INFO_TYPE] = TYPE_NONMIP;
        else {
            if(makeGlTexture)
                slotInfo[slot * SIZE_OF_INFO + INFO_TYPE] = TYPE_TRANSPARENT;
            else
                slotInfo[slot * SIZE_OF_INFO + INFO_TYPE] = TYPE_MIP;
        }

        slotInfo[slot * SIZE_OF_INFO + INFO_FORMAT] = image.getFormat();

        // Create/upload GL texture
        if((flags & FLAG_TO_GLTEX) != 0) {
            // Upload follows scaling, so the GL texture gets the final size.
            createGlTexture(image, makeGlTexture, slot);
        }

        // Without FLAG_MEMORY_COPY the pixels are recycled after upload, and getImage returns null
        // for this slot.
        if((flags & FLAG_MEMORY_COPY) != 0) {
            TextureManager.images[slot] = image;
        } else {
            PixelImage.recycle(image);
            TextureManager.images[slot] = null;
        }

        TextureManager.inUse[slot] = true;
        trackRef(slot);

        return slot;
    }

    /**
     * setTextureParams binds glTexId first, so the following texImage2D call writes into that
     * texture.
     */
    private static void uploadTexture(int glTexId, PixelImage image, boolean makeGlTexture) {
        setTextureParams(glTexId);
        // uploadAsRgba itself falls back to a direct bitmap upload when the image has no alpha.
        if(makeGlTexture) {
            uploadAsRgba(image);

        } else {
            /*
             * texImage2D creates at GPU: width * height * Bpp where Bpp is bytes per pixel (Bitmap.Config)
             * If the config is ARGB_8888, 4 bytes are used per pixel
             */
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, image.getBitmap(), 0);
        }
    }

    /**
     * Converts an image with alpha to a direct RGBA byte buffer and uploads it with glTexImage2D
     * to the texture bound beforehand.
     */
    private static void uploadAsRgba(PixelImage image) {

        // Only images with alpha are converted here. Others are uploaded directly from the bitmap.
        if(!image.hasAlpha()) {
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, image.getBitmap(), 0);
            return;
        }

        int width = image.getWidth();
        int height = image.getHeight();
        // Needs one int plus four buffer bytes per pixel; for example, 256x256 takes a
        // 262,144-byte direct buffer.
        int[] px = new int[width * height];
        ByteBuffer bbTmp = ByteBuffer.allocateDirect(width * height * 4);
        image.getBitmap().getPixels(px, 0, width, 0, 0, width, height);
        byte[] tmp = new byte[4];
        long i;

        // Bitmap pixels are ARGB ints, GL gets RGBA bytes
        for(int n = 0; n < px.length; ++n) {
            // The mask leaves the int unchanged before it is widened to long, and the shifts with
            // 0xff masks then take single bytes; for example, 0x80FF0000 gives R=0xFF, G=0, B=0,
            // A=0x80.
            i = px[n] & 0xffffffff;
            tmp[0] = (byte) ((i >> 16) & 0xff); // R
            tmp[1] = (byte) ((i >> 8) & 0xff); // G
            tmp[2] = (byte) (i & 0xff); // B
            tmp[3] = (byte) ((i >> 24) & 0xff); // A
            bbTmp.position(n * 4);
            bbTmp.put(tmp);
        }

        // Rewinds the buffer so GL reads from the first pixel.
        bbTmp.position(0);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, bbTmp);
    }

    /**
     * Returns the first slot whose inUse flag is false, or logs and returns -1 when all 256 are
     * taken. Once init has run, slot 0 is in use, so results start at 1.
     */
    private static int findFreeSlot() {
        int i = 0;
        // The index is checked against MAX_ELEMENTS after each increment, before the next array
        // read, so it never goes past 255.
        while(TextureManager.inUse[i]) {
            ++i;
            if(i >= MAX_ELEMENTS) {
                FileSlots.log(2, "RmTexture", "Textures array is full!");
                return -1;
            }
        }

        return i;
    }

    /**
     * A -1 id, or a slot whose count is already zero, is ignored, so extra releases cannot push
     * the count below zero.
     */
    public static void release(int id) {
        if(id == -1 || TextureManager.slotInfo[id * SIZE_OF_INFO + INFO_COUNT] == 0) {
            return;
        }

        TextureManager.slotInfo[id * SIZE_OF_INFO + INFO_COUNT]--;
        if(TextureManager.slotInfo[id * SIZE_OF_INFO + INFO_COUNT] <= 0) {
            --totalLoaded;

            untrackRef(id);

            // An equality test, not a bit test: only slots with flags exactly TO_GLTEX|MEMORY_COPY
            // (3) recycle their kept image here.
            if(TextureManager.flags[id] == (FLAG_TO_GLTEX | FLAG_MEMORY_COPY)) {
                if(TextureManager.images[id] != null)
                    TextureManager.images[id] = PixelImage.recycle(TextureManager.images[id]);
            }

            // clearSlot must run while inUse is still true, because deleteGlTexture deletes the GL
            // texture only for slots marked in use.
            clearSlot(id);
            TextureManager.inUse[id] = false;
            premultiplied[id] = false;
        }
    }

    /**
     * Negative ids are ignored and return 0; otherwise returns the new count, for example 1 after
     * a slot's first retain.
     */
    public static int retain(int id) {
        if(id < 0) return 0;

        TextureManager.slotInfo[id * SIZE_OF_INFO + INFO_COUNT]++;
        return TextureManager.slotInfo[id * SIZE_OF_INFO + INFO_COUNT];
    }

    /**
     * glGenTextures writes the new GL name into glIds[slot], then every other slot is scanned,
     * skipping freed entries set to -1, and any slot holding the same name is logged. After that
     * the image is uploaded and GL errors are checked.
     */
    private static int createGlTexture(PixelImage image, boolean makeGlTexture, int slot) {
        GLES20.glGenTextures(1, glIds, slot);

        for(int i = 0; i < glIds.length; ++i) {
            if(i == slot || glIds[i] == -1) continue;
            if(glIds[i] == glIds[slot]) {
                FileSlots.log(2, "TexMng", "glGenTextures(): duplicate gltexId: " + names[i] + " and " + names[slot]);
            }
        }

        uploadTexture(glIds[slot], image, makeGlTexture);

        GlRenderer.checkError();
        return glIds[slot];
    }

    /**
     * Returns a slot id or -1. flags equal to exactly FLAG_TO_GLTEX makes an empty GL texture with
     * no pixel data; any other value creates a PixelImage and stores it through storeImage with no
     * premultiply flag set and scale 1.
     */
    public static int createTexture(int width, int height, int textureMode, boolean premultiply, int flags)
    {
        int slot = -1;

        if(flags == FLAG_TO_GLTEX) {
            slot = createEmptyTexture(width, height, textureMode, premultiply);
        } else {
            slot = storeImage(PixelImage.create(width, height, textureMode, premultiply), false, slot, flags, 1f);
        }

        if(slot != -1) {
            // Gives the slot a generated name, because it has no file name.
            names[slot] = "#bmptex_" + slot;
        }

        return slot;
    }

    /* Creates an empty RGB GL texture with power-of-two sizes;
     * passing null data to glTexImage2D only allocates the texture.
     */
    private static int createEmptyTexture(int width, int height, int textureMode, boolean usePremultAlpha)
    {
        int slot = findFreeSlot();
        if(slot == -1) return -1;
        // The slot is retained and marked in use before any GL call.
        retain(slot);
        TextureManager.inUse[slot] = true;
        TextureManager.flags[slot] = FLAG_TO_GLTEX;
        premultiplied[slot] = usePremultAlpha;
        int pow2W = MathUtil.nextPowerOfTwo(width);
        int pow2H = MathUtil.nextPowerOfTwo(height);

        GLES20.glGenTextures(1, glIds, slot);
        setTextureParams(glIds[slot]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGB, pow2W, pow2H, 0, GLES20.GL_RGB, GLES20.GL_UNSIGNED_BYTE, null);
        // The real and scaled sizes both record the rounded-up sizes, since no image is scaled
        // here.
        slotInfo[slot * SIZE_OF_INFO + INFO_WIDTH] = pow2W;
        slotInfo[slot * SIZE_OF_INFO + INFO_RESERVED] = pow2W;
        slotInfo[slot * SIZE_OF_INFO + INFO_HEIGHT] = pow2H;
        slotInfo[slot * SIZE_OF_INFO + INFO_RESERVED2] = pow2H;
        GlRenderer.checkError();

        return slot;
    }

    /**
     * Runs only while count is 0; reset sets count to 0 and then calls it.
     */
    private static void init() {
        if(count > 0) return;

        // initDefaults sets slot 0's count to 1 through createCheckerImage, and the retain below
        // raises it to 2, so releases that match the placeholder retains in loadFromFile never
        // bring slot 0 to zero.
        initDefaults();
        TextureManager.count = 1;

        TextureManager.inUse[0] = true;
        TextureManager.names[0] = "_void_";
        retain(0);
    }

    /**
     * Builds the 16x16 placeholder for slot 0: each pixel is 0 when its second coordinate is even
     * and -1 (all bits set) when it is odd.
     */
    private static void createCheckerImage() {
        images[0] = PixelImage.create(16, 16, TEX_DEFAULT, true);
        // Cleared first so the duplicate check in createGlTexture skips slot 0.
        glIds[0] = -1;
        for(int h = 0; h < 16; ++h) {
            for(int v = 0; v < 16; ++v) {
                images[0].setPixel(h, v, (v % 2) * -1);
            }
        }

        // Slot 0's record starts at index 0, so the raw INFO_XX indices address its fields; index
        // 0 is INFO_WIDTH.
        TextureManager.slotInfo[0] = 16;
        TextureManager.slotInfo[INFO_RESERVED] = 16;
        TextureManager.slotInfo[INFO_HEIGHT] = 16;
        TextureManager.slotInfo[INFO_RESERVED2] = 16;
        TextureManager.slotInfo[INFO_TYPE] = TYPE_NONMIP;
        TextureManager.slotInfo[INFO_COUNT] = 1; //null resource ref count must be > 0
    }

    /**
     * Flags 3 keep slot 0's image in memory and give it a GL texture; makeGlTexture false uploads
     * the bitmap directly.
     */
    private static void initDefaults() {
        flags[0] = FLAG_TO_GLTEX | FLAG_MEMORY_COPY;
        createCheckerImage();
        createGlTexture(images[0], false, 0);
    }

    private static void trackRef(int slot) {
        if(debugTracking) {
            TextureManager.debugRefs[slot] = 1;
            ++debugRefTotal;
        }
    }

    private static void untrackRef(int slot) {
        if(debugTracking) {
            --TextureManager.debugRefs[slot];
        }
    }

    /**
     * count shrinks only when the top slot is freed; for example, with count 5, freeing slot 4
     * gives 4, while freeing slot 2 leaves 5.
     */
    private static void clearSlot(int slot) {
        deleteGlTexture(slot);
        TextureManager.names[slot] = null;
        if(slot == count - 1) {
            --count;
        }
        TextureManager.inUse[slot] = false;
    }

    private static void deleteGlTexture(int slot) {
        GlRenderer.checkError();
        if(TextureManager.inUse[slot] && (flags[slot] & FLAG_TO_GLTEX) != 0) {
            GLES20.glDeleteTextures(1, glIds, slot);
        }
        GlRenderer.checkError();
        // The -1 marks the GL name as freed, so createGlTexture's duplicate check skips it.
        glIds[slot] = -1;
    }

    /**
     * Linear search over slots 0 to count-1 for the first equal name, skipping freed slots whose
     * name is null; returns -1 (TEX_FAIL) when none match.
     */
    private static int findByName(String name) {
        int slot = 0;
        for(; slot < count; ++slot) {
            if(names[slot] != null && names[slot].equals(name))
                break;
        }
        if(slot < count) {
            return slot;
        }

        return -1;
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    private static void setTextureParams(int texId)
    {
        // Leaves texId bound, which the upload calls after this rely on.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        /* GL_CLAMP_TO_EDGE avoids edge artifacts, but doesn't allow tiling */
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    /**
     * Clears the GL ids, images, flags, use and premultiply marks of every slot, without calling
     * glDeleteTextures; slotInfo and names are left as they are. Then init rebuilds slot 0.
     */
    public static void reset() {
        for(int i = 0; i < MAX_ELEMENTS; ++i) {
            glIds[i] = -1;
            images[i] = null;
            flags[i] = 0;
            inUse[i] = false;
            premultiplied[i] = false;
        }
        TextureManager.count = 0;
        TextureManager.init();
    }

    /**
     * A known name is retained and its slot returned. Otherwise a free slot is chosen but not yet
     * marked in use, and loadImageFile fills it. A failed load retains and returns placeholder
     * slot 0; only a full table returns -1.
     */
    public static int loadFromFile(String name, boolean makeGlTexture, int flags, float scaleTo) {
        // If texture was loaded this before, return it
        int id = findByName(name);

        if(id != TEX_FAIL) {
            retain(id);
            return id;
        }

        id = findFreeSlot();
        if(id == -1) return -1;

        int rem = loadImageFile(name, makeGlTexture, id, flags, scaleTo);

        if(rem == TEX_FAIL) {
            FileSlots.log(2, "RmTexture", "ERROR on loadTextureFromFile(" + name + ")");
            retain(0);
            return 0;
        } else {
            names[rem] = name;		// (incl. path)
            ++totalLoaded;

            // Update number of current textures
            if(rem + 1 > count)
                count = rem + 1;
            return rem;
        }
    }

    /**
     * Splits off the extension; for example, "tex/a.png" gives ext "png" and fname "tex/a". A name
     * without a dot keeps typeChar 0.
     */
    private static int loadImageFile(String name, boolean makeGlTexture, int slot, int flags, float scaleTo) {
        int typeChar = 0; // 0=jpeg, 1=png, 2=pkm
        // Check extension
        String fname = name;
        String ext = "";
        int pos = name.lastIndexOf('.');
        if(pos > -1) {
            ext = name.substring(pos + 1);
            fname = name.substring(0, pos);
        }

        if((ext.equalsIgnoreCase("png"))) {
            typeChar = 1;
        }

        if((ext.equalsIgnoreCase("pkm"))) {
            typeChar = 2;
        }

        PixelImage image = null;

        // Tries openFile with modes 0, 32 and 16 in that order, and the first non-negative slot
        // wins.
        int fSlot = FileSlots.openFile(name, 0);

        if(fSlot <= -1) {
            fSlot = FileSlots.openFile(name, 32);
        }

        if(fSlot <= -1) {
            fSlot = FileSlots.openFile(name, 16);
        }

        if(fSlot > -1) {
            if(typeChar == 0 || typeChar == 1) {
                image = decodeBitmap(name, fSlot, typeChar, null, 1f);
            } else if(typeChar == 2) {
                // A .pkm file is closed again and loaded by loadEtc1Texture under fname + ".pkm",
                // and its result is returned without going through storeImage.
                FileSlots.releaseSlot(fSlot);

                name = fname + ".pkm";
                if(!FileSlots.fileExists(name, 0))
                    return TEX_FAIL;

                int loaded = loadEtc1Texture(name, slot);
                return loaded;
            }
        }

        /* Fallback: look for an .sgo/.sgt variant of the file, which may be encoded */
        if(fSlot <= -1) {
            // Reached only when no mode opened the plain name: typeChar 0 looks for .sgo, while
            // png and pkm names both look for .sgt.
            String encName;
            if(typeChar == 0)
                encName = fname + ".sgo";
            else
                encName = fname + ".sgt";
            fSlot = FileSlots.openFile(encName, 0);

            if(fSlot <= -1) {
                fSlot = FileSlots.openFile(encName, 32);
            }

            if(fSlot <= -1) {
                fSlot = FileSlots.openFile(encName, 16);
            }

            if(fSlot > -1) {
                FileSlots.getSlotSize(fSlot);
                // The first 4 bytes are read to pick a decode path, then the file is released and
                // reopened so decoding starts at byte 0.
                byte[] prefix = new byte[4];
                int result = FileSlots.readSlotFully(fSlot, prefix);
                FileSlots.releaseSlot(fSlot);
                fSlot = FileSlots.openFile(encName, 0);

                if(fSlot <= -1) {
                    fSlot = FileSlots.openFile(encName, 32);
                }

                if(fSlot <= -1) {
                    fSlot = FileSlots.openFile(encName, 16);
                }

                // The first three bytes are compared with jpegMagic; the png test below compares
                // all four with pngMagic.
                boolean testok = (prefix[0] == jpegMagic[0] && prefix[1] == jpegMagic[1] && prefix[2] == jpegMagic[2]);
                // A failed prefix read releases the reopened slot and leaves image null, so the
                // load returns TEX_FAIL.
                if(result == -1) {
                    FileSlots.releaseSlot(fSlot);
                }
                else if(testok) {
                    image = decodeBitmap(encName, fSlot, typeChar, null, 1f);
                }
                else if(prefix[0] == pngMagic[0] && prefix[1] == pngMagic[1] && prefix[2] == pngMagic[2]
                        && prefix[3] == pngMagic[3]) {
                    image = decodeBitmap(encName, fSlot, typeChar, null, 1f);
                }
                else {
                    // Neither JPEG nor PNG: decode with a key built from the file name

                    int p = fname.lastIndexOf('/');
                    if(p != -1)
                        name = fname.substring(p + 1);
                    else
                        name = fname;

                    byte[] key = TextFormatter.buildKey(name, ext);
                    image = decodeBitmap(encName, fSlot, typeChar, key, 1f);
                }
            }
        }

        if(image == null) {
            return TEX_FAIL;
        }

        // The slot chosen by loadFromFile is passed in, so storeImage does not search again.
        return storeImage(image, makeGlTexture, slot, flags, scaleTo);
    }

    /**
     * Returns a decoded image, or null when the slot is invalid, reading fails or decoding fails.
     * With a key, the whole file is read into readBuffer and decoded from memory; without one,
     * PixelImage.decodeSlot reads the slot. Either way decoding is tried up to 3 times, with a GC
     * and a 100 ms pause between tries.
     */
    private static PixelImage decodeBitmap(String fname, int fslot, int typeChar, byte[] key, float scaleTo) {
        if(fslot <= -1)
            return null;

        PixelImage bitmap = null;
        boolean failed = false;

        if(key != null) {
            int size = FileSlots.getSlotSize(fslot);
            if(size > 0) {
                // Reallocating or reusing same buffer?
                if(readBuffer != null) {
                    if(size > readBuffer.length)
                        readBuffer = new byte[size];
                }
                else {
                    // The first allocation is at least 290 * 512 = 148,480 bytes; after that the
                    // buffer is replaced only by a larger file.
                    if(size > 290 * 512)
                        readBuffer = new byte[size];
                    else
                        readBuffer = new byte[290 * 512];
                }

                // Only this first chunk of up to 512 bytes goes through decodeRaw; the rest is
                // read as is. For example, a 10,000-byte file reads 512 here, then 4096, 4096 and
                // 1296.
                int r = FileSlots.readSlot(fslot, readBuffer, 0, Math.min(size, 512));
                if(r == -1) {
                    FileSlots.releaseSlot(fslot);
                    return null;
                }

                int bytesRead = 0;
                boolean readFailed = false;
                try {
                    TextFormatter.decodeRaw(readBuffer, key, r);
                    bytesRead += r;
                } catch(Exception e) {
                    readFailed = true;
                }

                // A read returning less than 1 counts as a failure, and the third failure sets
                // readFailed and stops the loop.
                int attempts = 0;
                while(bytesRead < size && !readFailed) {
                    r = FileSlots.readSlot(fslot, readBuffer, bytesRead, Math.min(size - bytesRead, 4096));
                    if(r > -1)
                        bytesRead += r;
                    if(r < 1) {
                        FileSlots.log(1, "TEXMNGR", "error #" + attempts + " while reading file '" + fname + "'");
                        if(++attempts > 2) {
                            readFailed = true;
                            break;
                        }
                    }
                }

                FileSlots.releaseSlot(fslot);

                if(readFailed)
                    return null;

                int attempt2 = 0;
                while(bitmap == null && attempt2 < 3) {
                    try {
                        // Only the first size bytes are decoded, since readBuffer may be larger
                        // from an earlier file.
                        bitmap = PixelImage.decodeBytes(readBuffer, 0, size, typeChar);
                    } catch(Exception e) {
                        FileSlots.log(1, "TEXMNGR", "BitmapFactory.decodeStream exception!");
                    } catch(OutOfMemoryError e) {
                        FileSlots.log(1, "TEXMNGR", "BitmapFactory.decodeStream OutOfMemoryError!");
                        // Only an OutOfMemoryError on the third attempt sets failed; other
                        // exceptions just lead to another try.
                        if(attempt2 == 2) {
                            TextFormatter.logException(e);
                            failed = true;
                        }
                    }

                    if(bitmap == null) {
                        // Slow down retries for memory cleanup to happen
                        Runtime.getRuntime().gc();
                        try {
                            Thread.sleep(100);
                        } catch(InterruptedException ex) {
                        }
                    }

                    ++attempt2;
                }
            }
        }
        else {
            // Bitmap performs heavy VM allocations, need to retry
            int attempt = 0;
            while(bitmap == null && attempt < 3) {
                try {
                    bitmap = PixelImage.decodeSlot(fslot, typeChar);
                } catch(Exception e) {
                    FileSlots.log(1, "TEXMNGR", "BitmapFactory.decodeStream exception!");
                } catch(OutOfMemoryError e) {
                    FileSlots.log(1, "TEXMNGR", "BitmapFactory.decodeStream OutOfMemoryError!");
                    if(attempt == 2) {
                        failed = true;
                    }
                }

                FileSlots.releaseSlot(fslot);

                if(bitmap == null) {
                    // Slow down retries for memory cleanup to happen
                    FileSlots.collectGarbage();
                    try {
                        Thread.sleep(100);
                    } catch(InterruptedException ex) {
                    }
                }

                ++attempt;

            }
        }

        // failed returns null without a crash report; any other null result is logged and sent to
        // CrashReporter first.
        if(failed) {
            return null;
        }

        if(bitmap == null) {
            String stackTrace = TextFormatter.getStackTrace();
            String errMsg = "!! Halted on decodeStream: bitmap == null (" + fname + "):\n" + stackTrace;
            FileSlots.logInfo(errMsg);
            CrashReporter.sendStackTrace("Halted on decodeStream " + fname + "\n" + stackTrace);
        }

        return bitmap;
    }

    /**
     * Non-null only for slots stored with FLAG_MEMORY_COPY and for placeholder slot 0.
     */
    public static PixelImage getImage(int id) {
        return images[id];
    }

    public static final boolean isGrayscale(int id)
    {
        return slotInfo[id * SIZE_OF_INFO + INFO_FORMAT] == FORMAT_GRAYSCALE;
    }

    /**
     * Uploads a .pkm file as an RGB 565 GL texture into slot id, choosing a free slot when id is
     * -1, and returns the slot or -1. The file slot is released in the finally block whether
     * decoding succeeds or not.
     */
    private static int loadEtc1Texture(String filename, int id) {
        ETC1Util.isETC1Supported();

        // Load ETC texture and upload it to the OpenGL texture object
        ETC1Util.ETC1Texture texture = null;

        // Assign element if not already set
        if(id == -1) {
            id = findFreeSlot();
            if(id == -1) {
                return -1;
            }
        }

        GLES20.glGenTextures(1, glIds, id);
        // A GL name of 0 means no texture was generated, and the method returns -1.
        if(glIds[id] != 0) {
            int fslot = FileSlots.openFile(filename, 0);

            setTextureParams(glIds[id]);
            boolean fileOk = true;
            try {
                texture = ETC1Util.createTexture(FileSlots.getInputStream(fslot));
                ETC1Util.loadTexture(GLES20.GL_TEXTURE_2D, 0, 0, GLES20.GL_RGB, GLES20.GL_UNSIGNED_SHORT_5_6_5, texture);
            } catch(Throwable t) {
                fileOk = false;
                FileSlots.logInfo("RmTexture: " + t.getMessage());
            } finally {
                FileSlots.releaseSlot(fslot);
            }

            GlRenderer.checkError();

            if(!fileOk) {
                return -1;
            } else {
                // Slot state is set only after a successful upload, so a failed file leaves the
                // slot unretained and not in use.
                retain(id);
                TextureManager.flags[id] = FLAG_TO_GLTEX;
                TextureManager.inUse[id] = true;

                // The chained assignment stores each size as both the real and the scaled size.
                TextureManager.slotInfo[id * SIZE_OF_INFO + INFO_WIDTH] = TextureManager.slotInfo[id * SIZE_OF_INFO + INFO_RESERVED] = texture.getWidth();
                TextureManager.slotInfo[id * SIZE_OF_INFO + INFO_HEIGHT] = TextureManager.slotInfo[id * SIZE_OF_INFO + INFO_RESERVED2] = texture.getHeight();

                // 1,000,000 is a scale of 1.0 in INFO_SCALE's fixed-point form.
                TextureManager.slotInfo[id * SIZE_OF_INFO + INFO_SCALE] = (int) (1000000);
                TextureManager.slotInfo[id * SIZE_OF_INFO + INFO_FORMAT] = FORMAT_RGBA;
                TextureManager.slotInfo[id * SIZE_OF_INFO + INFO_TYPE] = TYPE_NONMIP;

                TextureManager.images[id] = null;

                trackRef(id);

                return id;

            }

        }

        return -1;
    }

    /**
     * Overwrites the stored type, which reupload reads to choose its upload path.
     */
    public static int setType(int id, int type) {
        slotInfo[id * SIZE_OF_INFO + INFO_TYPE] = type;
        return type;
    }

    public static void reupload(int slot)
    {
        // Needs the slot's kept image, so it applies to slots stored with FLAG_MEMORY_COPY; the
        // RGBA conversion path runs only when the type is TYPE_MIP.
        uploadTexture(glIds[slot], getImage(slot), slotInfo[slot * SIZE_OF_INFO + INFO_TYPE] == TYPE_MIP);
    }

    public static int getType(int id) {
        return slotInfo[id * SIZE_OF_INFO + INFO_TYPE];
    }

    /**
     * @return the GL texture id of the slot
     */
    public static int getGlId(int id) {
        return glIds[id];
    }

    public static int getHeight(int id) {
        return slotInfo[id * SIZE_OF_INFO + INFO_HEIGHT];
    }

    /**
     * Returns the height recorded before power-of-two rounding, while getHeight returns the stored
     * texture height.
     */
    public static int getScaledHeight(int id) {
        return slotInfo[id * SIZE_OF_INFO + INFO_RESERVED2];
    }

    /**
     * Reads index 3, the same entry as the format code.
     */
    public static final int getBpp(int id) {
        return slotInfo[id * SIZE_OF_INFO + INFO_BPP];
    }

    public static int getWidth(int id) {
        return slotInfo[id * SIZE_OF_INFO + INFO_WIDTH];
    }

    public static int getScaledWidth(int id) {
        return slotInfo[id * SIZE_OF_INFO + INFO_RESERVED];
    }
}
