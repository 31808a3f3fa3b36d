/*
 * Holds the byte helpers that the save, price and statistics code share: big-endian number
 * packing, UTF-8 text, path pieces, bzip2, SHA-1, XOR ciphers and guarded int blocks. Most named
 * forms are thin aliases of one primitive, so every string encoder ends in toBytes and every table
 * cipher in maskTable. init creates the SecureRandom that supplies the block words and registers
 * the save-file digest provider. encodeBlock calls init itself, so blocks can be built before
 * anyone else does.
 */
package app.billing;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import app.core.TextFormatter;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;

/**
 * Byte encodings of the saved data: big-endian ints, shorts and longs (the LE forms are
 * little-endian), strings as UTF-8, file names, bzip2 compression, SHA-1 digests, the packed ints
 * of the profile constants and the guarded int blocks of the special offers.
 *
 * The keys that the game derives or keeps for its encryption are not in the tree. Every key made
 * here is zeros, and every cipher is an XOR with its key, so data goes through unchanged while
 * the layouts, lengths and digest checks stay as the callers expect them.
 */
public class ByteCodec {
    /**
     * Length of every key and IV made here.
     */
    private static final int KEY_LENGTH = 16;
    /**
     * Size of a SHA-1 digest, which is also the size of a block's trailing check.
     */
    private static final int DIGEST_LENGTH = 20;
    /**
     * Created once by init, which also registers DigestProvider, so both happen only on the first
     * call.
     */
    private static SecureRandom random = null;

    /**
     * The fields hold the arrays passed in, not copies.
     */
    public static class KeyParams {
        public byte[] key;
        public byte[] iv;

        KeyParams(byte[] key, byte[] iv) {
            this.key = key;
            this.iv = iv;
        }
    }

    public static void init() {
        if (random == null) {
            random = new SecureRandom();
            // addProvider puts the provider last, so it only answers algorithm names that no
            // earlier provider knows.
            java.security.Security.addProvider(new DigestProvider());
        }
    }

    /** SaveProfileManager names the save files' digest through the hidden table (StringTable5 269): that name is the SHA-1 these files carry. */
    static final class DigestProvider extends java.security.Provider {
        DigestProvider() {
            super("ByteCodec", "1.0", "save-file digest");
            // Maps the digest name in string 269 to Sha1, so MessageDigest.getInstance with that
            // name gives a SHA-1.
            put("MessageDigest." + app.strings.StringTable5.get(269), Sha1.class.getName());
        }
    }

    /**
     * Passes every digest operation to a platform SHA-1 instance.
     */
    public static final class Sha1 extends MessageDigest {
        private final MessageDigest md;

        /**
         * The provider creates this class by name, so it needs to stay public with a no-argument
         * constructor.
         */
        public Sha1() throws java.security.NoSuchAlgorithmException {
            super("SHA-1");
            md = MessageDigest.getInstance("SHA-1");
        }

        @Override protected void engineUpdate(byte input) { md.update(input); }
        @Override protected void engineUpdate(byte[] input, int offset, int len) { md.update(input, offset, len); }
        @Override protected byte[] engineDigest() { return md.digest(); }
        @Override protected void engineReset() { md.reset(); }
        @Override protected int engineGetDigestLength() { return DIGEST_LENGTH; }
    }

    public static void prepare() {
        // Same as init.
        init();
    }

    // ------------------------------------------------------------------ numbers

    public static int readInt(byte[] data, int offset) {
        // Big-endian, high byte first: 00 00 01 02 reads as 258. Masking with 255 keeps bytes
        // above 127 from sign-extending.
        return (data[offset] & 255) << 24 | (data[offset + 1] & 255) << 16 | (data[offset + 2] & 255) << 8
                | (data[offset + 3] & 255);
    }

    public static void writeInt(int value, byte[] data, int offset) {
        data[offset] = (byte) (value >> 24);
        data[offset + 1] = (byte) (value >> 16);
        data[offset + 2] = (byte) (value >> 8);
        data[offset + 3] = (byte) value;
    }

    public static int readIntBytes(byte[] data, int offset) {
        return readInt(data, offset);
    }

    public static void writeIntBytes(int value, byte[] data, int offset) {
        writeInt(value, data, offset);
    }

    public static int readIntLE(byte[] data, int offset) {
        // Delegates to TextFormatter for the little-endian layout.
        return TextFormatter.readInt(data, offset);
    }

    public static void writeIntLE(int value, byte[] data, int offset) {
        TextFormatter.writeInt(value, data, offset);
    }

    public static int readShort(byte[] data, int offset) {
        // The short cast sign-extends, so FF FE gives -2, not 65534.
        return (short) ((data[offset] & 255) << 8 | (data[offset + 1] & 255));
    }

    public static void writeShort(short value, byte[] data, int offset) {
        data[offset] = (byte) (value >> 8);
        data[offset + 1] = (byte) value;
    }

    public static long readLong(byte[] data, int offset) {
        // The low word is masked to 32 bits so its sign does not spill into the high word: high 1
        // and low -1 give 8589934591.
        return ((long) readInt(data, offset) << 32) | (readInt(data, offset + 4) & 0xFFFFFFFFL);
    }

    public static void writeLong(long value, byte[] data, int offset) {
        writeInt((int) (value >> 32), data, offset);
        writeInt((int) value, data, offset + 4);
    }

    /** The ints in length bytes from offset. */
    public static int[] readInts(byte[] data, int offset, int length) {
        // length is rounded down to whole ints, so 10 bytes give two ints and the last two bytes
        // are ignored.
        int[] values = new int[length / 4];
        for (int i = 0; i < values.length; i++) {
            values[i] = readInt(data, offset + i * 4);
        }
        return values;
    }

    /** Like readInts, but null when length is not a whole number of ints. */
    public static int[] decodeInts(byte[] data, int offset, int length) {
        // 10 bytes give null here, while 8 give two ints.
        if (data == null || length % 4 != 0) {
            return null;
        }
        return readInts(data, offset, length);
    }

    public static byte[] encodeInts(int[] values, int offset, int count) {
        // count ints starting at values[offset] go into a new array, 4 bytes each.
        byte[] data = new byte[count * 4];
        for (int i = 0; i < count; i++) {
            writeInt(values[offset + i], data, i * 4);
        }
        return data;
    }

    /**
     * Packed int of the constants (ProfileStore, LevelData, TimerManager): 4 header bytes, then
     * the value. The header's parameters belong to a key that is not in the tree, so the value is
     * the 4 bytes as they are. Null or a short array gives -1.
     */
    public static int decodeInt(byte[] packed) {
        if (packed == null || packed.length < 8) {
            return -1;
        }
        // encodeInt(300) gives the header and then 00 00 01 2C, which decodes back to 300; bytes
        // after index 7 are ignored.
        return readInt(packed, 4);
    }

    public static byte[] encodeInt(int value) {
        // The four header bytes are fixed, and only the last four carry the value.
        byte[] packed = new byte[] {4, 3, 7, 5, 0, 0, 0, 0};
        writeInt(value, packed, 4);
        return packed;
    }

    public static int decodeDefault(byte[] packed) {
        return decodeInt(packed);
    }

    public static int encodeValue(byte[] packed) {
        return decodeInt(packed);
    }

    /** The number at the end of a product key, or -1 when it has none. */
    public static int parseItemNumber(String key) {
        int end = key.length();
        int start = end;
        // Scans back over trailing digits: "pack12" gives 12 and "pack" gives -1; a run too long
        // for an int throws NumberFormatException, which also gives -1.
        while (start > 0 && Character.isDigit(key.charAt(start - 1))) {
            start--;
        }
        if (start == end) {
            return -1;
        }
        try {
            return Integer.parseInt(key.substring(start, end));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static int getBit(long value, int bit) {
        // The unsigned shift means bit 63 of a negative value reads as 1, never as a sign-extended
        // -1.
        return (int) ((value >>> bit) & 1L);
    }

    public static int setBit(int value, int bit, int on) {
        // Any nonzero on sets the bit: setBit(5, 1, 1) gives 7, and setBit(7, 0, 0) gives 6.
        return on != 0 ? value | (1 << bit) : value & ~(1 << bit);
    }

    // ------------------------------------------------------------------ strings and names

    public static byte[] toBytes(String text) {
        // Null passes through as null, the same as in toText.
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }

    public static String toText(byte[] data) {
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public static byte[] encodeString(String text) {
        return toBytes(text);
    }

    public static String decodeString(byte[] data) {
        return toText(data);
    }

    public static byte[] encodeText(String text) {
        return toBytes(text);
    }

    public static String decodeText(byte[] data) {
        return toText(data);
    }

    public static byte[] stringToBytes(String text) {
        return toBytes(text);
    }

    public static byte[] nameToBytes(String text) {
        return toBytes(text);
    }

    public static byte[] encode(String text) {
        return toBytes(text);
    }

    public static String bytesToString(byte[] data, int offset, int length) {
        // Decodes only the given range; invalid UTF-8 sequences become replacement characters.
        return new String(data, offset, length, StandardCharsets.UTF_8);
    }

    public static String bytesToName(byte[] data, int offset, int length) {
        return bytesToString(data, offset, length);
    }

    /** A statistics log line as stored; the line key is not in the tree, so the text is kept. */
    public static String encodeLine(String line) {
        return line;
    }

    public static String decodeLine(String line) {
        return line;
    }

    /** The storage file name of a key; the name scheme is not in the tree, so it is the key. */
    public static String toFileName(String key) {
        return key;
    }

    public static String toStorageName(String key) {
        return toFileName(key);
    }

    public static String encodeName(String key) {
        return toFileName(key);
    }

    public static String buildSavePath(String key) {
        return toFileName(key);
    }

    public static String loadValue(String key) {
        return toFileName(key);
    }

    /** The last part of a path: files in the picked folder are kept flat, by that name. */
    public static String toSafName(String path) {
        return getFileName(path);
    }

    public static String toDisplayName(String path) {
        return getFileName(path);
    }

    public static String getFileName(String path) {
        // With no '/', lastIndexOf gives -1 and the whole path comes back; "a/b/c.txt" gives
        // "c.txt".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The file name without its extension. */
    public static String getBaseName(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        // Only the last dot counts: "x.tar.gz" gives "x.tar", and ".cfg" gives "".
        return dot != -1 ? name.substring(0, dot) : name;
    }

    /** The folder part of a path without the last '/', or "" for a bare name. */
    public static String getParentPath(String path) {
        int slash = path.lastIndexOf('/');
        // "a/b/c" gives "a/b"; "/c" also gives "", because the slash at index 0 is cut off.
        return slash != -1 ? path.substring(0, slash) : "";
    }

    // ------------------------------------------------------------------ byte blocks

    /** Joins the arrays in order; null entries are left out. */
    public static byte[] concat(byte[][] parts) {
        int length = 0;
        // Two passes: sizes first so the result is allocated once, then copies in order, so {A,
        // null, B} gives A followed by B.
        for (byte[] part : parts) {
            if (part != null) {
                length += part.length;
            }
        }
        byte[] result = new byte[length];
        int pos = 0;
        for (byte[] part : parts) {
            if (part != null) {
                System.arraycopy(part, 0, result, pos, part.length);
                pos += part.length;
            }
        }
        return result;
    }

    /** SHA-1 of the region: 20 bytes. */
    public static byte[] digest(byte[] data, int offset, int length) {
        try {
            // A new digest per call; null when SHA-1 is not available.
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(data, offset, length);
            return md.digest();
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] hash(byte[] data, int offset, int length) {
        return digest(data, offset, length);
    }

    /** bzip2 of the region, or null on failure. */
    public static byte[] compress(byte[] data, int offset, int length) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            OutputStream out = new BZip2CompressorOutputStream(bytes);
            out.write(data, offset, length);
            // close finishes the bzip2 stream, so the bytes are taken only after it.
            out.close();
            return bytes.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    /** The data of a bzip2 stream, or null when the region is not one. */
    public static byte[] decompress(byte[] data, int offset, int length) {
        try {
            InputStream in = new BZip2CompressorInputStream(new ByteArrayInputStream(data, offset, length));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Reads to the end of the stream; a truncated or foreign stream throws and gives null.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ keys and ciphers

    /** The derived key and IV; the derivation is not in the tree, so both are zeros. */
    public static KeyParams deriveKey(String salt, String owner, String name, String version) {
        return new KeyParams(new byte[KEY_LENGTH], new byte[KEY_LENGTH]);
    }

    public static KeyParams deriveKeyFromBytes(String salt, String owner, byte[] key, String id) {
        return new KeyParams(new byte[KEY_LENGTH], new byte[KEY_LENGTH]);
    }

    public static KeyParams createKeyParams(String packageName, String signature, byte[] key, String salt) {
        return new KeyParams(new byte[KEY_LENGTH], new byte[KEY_LENGTH]);
    }

    /** A key made from a device or app value; not in the tree, so zeros. */
    public static byte[] deriveKey(boolean variant, String seed) {
        return new byte[KEY_LENGTH];
    }

    public static byte[] makeKey(boolean variant, String seed) {
        return new byte[KEY_LENGTH];
    }

    /** The stored form of the profile key; its wrapping key is not in the tree. */
    public static byte[] encodeKey(byte[] key) {
        // Returns a copy, so later changes to the result leave the caller's array alone.
        return key == null ? null : key.clone();
    }

    public static byte[] decodeKey(byte[] data) {
        return data == null ? null : data.clone();
    }

    private static void xorAll(byte[] data, byte[] key) {
        // Null data, a null key or an empty key leave data as it is.
        if (data == null || key == null || key.length == 0) {
            return;
        }
        for (int i = 0; i < data.length; i++) {
            // The key repeats: with a 16-byte key, data[16] uses key[0] again.
            data[i] ^= key[i % key.length];
        }
    }

    /** XORs data in place with key, repeated, and returns data. */
    public static byte[] applyKey(byte[] data, byte[] key) {
        xorAll(data, key);
        // Same array as passed in, changed in place.
        return data;
    }

    public static void mask(byte[] data, byte[] key) {
        xorAll(data, key);
    }

    public static void unmask(byte[] data, byte[] key) {
        xorAll(data, key);
    }

    public static void encryptBytes(byte[] data, byte[] key) {
        xorAll(data, key);
    }

    public static void decryptBytes(byte[] data, byte[] key) {
        xorAll(data, key);
    }

    /**
     * XORs the first length bytes in place, byte i with key[(offset + i * step) % key.length].
     * Applying it twice restores the data, so the mask and unmask forms are the same.
     */
    public static void maskTable(byte[] data, byte[] key, int length, int offset, int step) {
        if (data == null || key == null || key.length == 0) {
            return;
        }
        // The key position is a long so offset + i * step cannot overflow an int; offset 3 and
        // step 5 with a 16-byte key use key bytes 3, 8, 13 and 2.
        long k = offset;
        for (int i = 0; i < length; i++) {
            data[i] ^= key[(int) (k % key.length)];
            k += step;
        }
    }

    public static void unmaskTable(byte[] data, byte[] key, int length, int offset, int step) {
        maskTable(data, key, length, offset, step);
    }

    public static void encode(byte[] data, byte[] key, int length, int offset, int step) {
        maskTable(data, key, length, offset, step);
    }

    public static void decode(byte[] data, byte[] key, int length, int offset, int step) {
        maskTable(data, key, length, offset, step);
    }

    public static void encrypt(byte[] data, byte[] key, int length, int offset, int step) {
        maskTable(data, key, length, offset, step);
    }

    public static void decrypt(byte[] data, byte[] key, int length, int offset, int step) {
        maskTable(data, key, length, offset, step);
    }

    /** A copy of data XORed with key and iv, each repeated. */
    public static byte[] encrypt(byte[] data, byte[] key, byte[] iv) {
        if (data == null) {
            return null;
        }
        // Works on a copy and leaves the caller's array unchanged; XOR is its own inverse, so
        // decrypt is the same call.
        byte[] result = data.clone();
        xorAll(result, key);
        xorAll(result, iv);
        return result;
    }

    public static byte[] decrypt(byte[] data, byte[] key, byte[] iv) {
        return encrypt(data, key, iv);
    }

    /** The timer files' cipher; its key is not in the tree, so the copy is unchanged. */
    public static byte[] encrypt(byte[] data) {
        return data == null ? null : data.clone();
    }

    public static byte[] decrypt(byte[] data) {
        return encrypt(data);
    }

    // ------------------------------------------------------------------ guarded int blocks

    /*
     * A block of n ints takes n * 8 + 20 bytes: at 4i the value XOR a random word, at 4n + 4i that
     * word, then the SHA-1 of the n values (big-endian) XOR iv. The key (4 bytes per int) is
     * XORed into the value words; the callers' keys are zero-filled arrays or null.
     */

    /** The int count of a block, or -1 when data cannot be one. */
    public static int getBlockLength(byte[] data) {
        // A block needs 20 check bytes plus 8 per int: 36 bytes hold 2 ints, and 30 bytes are not
        // a block.
        if (data == null || data.length < DIGEST_LENGTH || (data.length - DIGEST_LENGTH) % 8 != 0) {
            return -1;
        }
        return (data.length - DIGEST_LENGTH) / 8;
    }

    /** Builds the block for values in buffer (a new array when buffer has not the right size). */
    public static byte[] encodeInts(int[] values, byte[] buffer) {
        return encodeBlock(values, buffer, null, null);
    }

    private static byte[] encodeBlock(int[] values, byte[] buffer, byte[] key, byte[] iv) {
        init();
        int n = values.length;
        // The buffer is reused only when its size fits n exactly; otherwise the caller must use
        // the returned array.
        byte[] data = buffer != null && buffer.length == n * 8 + DIGEST_LENGTH ? buffer : new byte[n * 8 + DIGEST_LENGTH];
        byte[] plain = new byte[n * 4];
        for (int i = 0; i < n; i++) {
            // A fresh random word for each value, so the stored bytes change on every encode, even
            // for the same values.
            int word = random.nextInt();
            // Value 5 with word 3 and no key stores 6 at 4i and 3 at 4n + 4i.
            writeInt(values[i] ^ word ^ keyWord(key, i), data, i * 4);
            writeInt(word, data, n * 4 + i * 4);
            writeInt(values[i], plain, i * 4);
        }
        // The check covers the plain values, so a change to either word of a pair shows up on
        // decode.
        byte[] sum = digest(plain, 0, plain.length);
        for (int i = 0; i < DIGEST_LENGTH; i++) {
            // Only the first iv bytes, up to 20, are mixed into the check; with a null or short iv
            // the remaining bytes are the plain digest.
            data[n * 8 + i] = (byte) (sum[i] ^ (iv != null && i < iv.length ? iv[i] : 0));
        }
        return data;
    }

    private static int keyWord(byte[] key, int index) {
        // Four key bytes per int; a null key, or one too short for index i, gives 0 for that int.
        return key != null && key.length >= index * 4 + 4 ? readInt(key, index * 4) : 0;
    }

    private static int[] decodeBlock(byte[] data, byte[] key, byte[] iv, boolean verify) {
        int n = getBlockLength(data);
        if (n < 0) {
            return null;
        }
        int[] values = new int[n];
        byte[] plain = new byte[n * 4];
        for (int i = 0; i < n; i++) {
            // XOR of the two words and the key word undoes the encoding, so 6 ^ 3 gives 5 back.
            values[i] = readInt(data, i * 4) ^ readInt(data, n * 4 + i * 4) ^ keyWord(key, i);
            writeInt(values[i], plain, i * 4);
        }
        // Without verify the values come back even when the check does not match.
        if (verify) {
            byte[] sum = digest(plain, 0, plain.length);
            for (int i = 0; i < DIGEST_LENGTH; i++) {
                if (data[n * 8 + i] != (byte) (sum[i] ^ (iv != null && i < iv.length ? iv[i] : 0))) {
                    return null;
                }
            }
        }
        return values;
    }

    /** count ints from index start of a checked block, or null for a damaged block. */
    public static int[] decodeInts(byte[] data, int start, int count, int[] out, byte[] key, byte[] iv) {
        int[] values = decodeBlock(data, key, iv, true);
        // start + count must lie inside the block: in a 3-int block, start 1 with count 2 works,
        // but count 3 does not.
        if (values == null || start < 0 || start + count > values.length) {
            return null;
        }
        // out is used when it is large enough, otherwise a new array; read the returned array.
        int[] result = out != null && out.length >= count ? out : new int[count];
        System.arraycopy(values, start, result, 0, count);
        return result;
    }

    /** The int at index, or -1 when the block is damaged (checked only with verify). */
    public static int readIndex(byte[] data, int index, boolean verify, byte[] key, byte[] iv) {
        int[] values = decodeBlock(data, key, iv, verify);
        if (values == null || index < 0 || index >= values.length) {
            // -1 can also be a stored value, so the result alone does not tell it apart from a
            // damaged block.
            return -1;
        }
        return values[index];
    }

    /** Sets the int at index and rebuilds the block in place; a damaged block is left alone. */
    public static void writeEncodedValue(byte[] data, int index, int value, byte[] key, byte[] iv) {
        int[] values = decodeBlock(data, key, iv, true);
        if (values == null || index < 0 || index >= values.length) {
            return;
        }
        values[index] = value;
        // Rebuilds the whole block with new random words, written into data because its size
        // already fits.
        encodeBlock(values, data, key, iv);
    }
}
