/*
 * Collects stateless helpers around two pieces of shared static state: the Context that init or
 * prepare captures, with context() falling back to AppState.context, and one SecureRandom used for
 * ids and random fills. Every file helper goes through FileSlots. Reads and writes mask the
 * caller's mode to its location bits with 48, and writes also set bit 1. The timed variants poll
 * openFile every 10 ms while it reports the name busy or no slot free, and they release each slot
 * they open. Many public methods only forward to one implementation, so a change in behaviour
 * belongs in the target method.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import adventure.AppState;
import app.billing.ByteCodec;
import app.strings.Strings;
import app.sync.FileSlots;

/**
 * The game's static functions: text wrapping and number formatting, logging and stack traces, file
 * reads and writes through FileSlots, device and app information, little-endian binary reads of
 * resource data, key material, point-in-rect tests and leaving the app. The callers that name it
 * AppHelpers reach the same members through that subclass.
 *
 * Binary values read here (scene, animation and particle files, gfx.cfg) are little-endian.
 */
public class TextFormatter {
    /** Build setting: false turns the market systems off (main.verifyMarketSetup). */
    private static final boolean runMarketSys = true;
    /** Build setting that picks the alternate text palette of GameHelper. */
    private static final boolean alternateBuild = false;
    /** Platform code sent in crash reports: the Android API level. */
    public static final int platform = Build.VERSION.SDK_INT;
    /**
     * Key words and mask for data.KeyMixer. The real values are not in the tree: they are zeros,
     * five words because KeyMixer.computeHash reads indexes 0 to 4.
     */
    public static long[] keys = new long[5];
    public static int keyMask = 0;
    /**
     * Size of every array the key methods return.
     */
    private static final int KEY_LENGTH = 16;
    /**
     * Shared by createId and fillRandom; SecureRandom instances can be used from several threads
     * at once, so neither method needs a lock.
     */
    private static final SecureRandom random = new SecureRandom();
    /**
     * Stays null until init or prepare sets it; while it is null, context() reads AppState.context
     * instead.
     */
    private static Context appContext = null;

    public static void init(Context context) {
        // This value takes priority over AppState.context for every method that calls context(),
        // and passing null brings back the fallback.
        appContext = context;
    }

    public static void prepare() {
        // This fills only an unset context, so a value given earlier to init is kept. If
        // AppState.context is also null at this point, the field stays null and context() keeps
        // looking it up later.
        if (appContext == null) {
            appContext = AppState.context;
        }
    }

    private static Context context() {
        // The field is read on every call rather than cached, so the no-argument device and
        // version methods see a context that AppState sets later.
        return appContext != null ? appContext : AppState.context;
    }

    // ------------------------------------------------------------------ text

    /**
     * Breaks text into lines of at most width characters at spaces; a newline in the text always
     * starts a line, and a word longer than width keeps a line of its own. When that gives more
     * than maxLines lines, the width grows until the text fits, so no text is dropped.
     */
    public static String wrapText(String text, int width, int maxLines) {
        if (text == null) {
            return null;
        }
        // A width of 0 or less is treated as 1, which gives the widening loop a valid starting
        // point.
        int w = Math.max(width, 1);
        // Each pass wraps the whole text again, one character wider. For 'aa bb cc' with width 2
        // and maxLines 2, widths 2 to 4 give three lines; width 5 gives 'aa bb' and 'cc', and that
        // result is returned.
        while (true) {
            List<String> lines = wrapLines(text, w);
            // The loop stops once w reaches the text length, even when the explicit newlines alone
            // exceed maxLines, because widening cannot remove them; the result can then have more
            // than maxLines lines. Empty text returns "" on the first pass.
            if (lines.size() <= maxLines || w >= text.length()) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < lines.size(); i++) {
                    if (i > 0) {
                        sb.append('\n');
                    }
                    sb.append(lines.get(i));
                }
                return sb.toString();
            }
            // The width grows by one per pass, so the cost rises with the length of the text when
            // maxLines is small.
            w++;
        }
    }

    private static List<String> wrapLines(String text, int width) {
        List<String> lines = new ArrayList<>();
        // The -1 limit keeps trailing empty strings, so a newline at the end of the text, or two
        // newlines in a row, each produce an empty line.
        for (String paragraph : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            // A run of spaces splits into empty words, which the next check skips. As a result,
            // extra spaces collapse to one and leading spaces disappear.
            for (String word : paragraph.split(" ")) {
                if (word.length() == 0) {
                    continue;
                }
                // A word always goes onto an empty line whatever the width, which is how an
                // over-long word ends up on a line of its own.
                if (line.length() == 0) {
                    line.append(word);
                } else if (line.length() + 1 + word.length() <= width) {
                    line.append(' ').append(word);
                } else {
                    lines.add(line.toString());
                    line.setLength(0);
                    line.append(word);
                }
            }
            // The line is added even when it is empty, so an empty paragraph still takes up a line
            // in the result.
            lines.add(line.toString());
        }
        return lines;
    }

    public static String wrap(String text, int width, int maxLines) {
        return wrapText(text, width, maxLines);
    }

    public static String format(String text, int width, int maxLines) {
        return wrapText(text, width, maxLines);
    }

    public static String formatText(String text, int width, int maxLines) {
        return wrapText(text, width, maxLines);
    }

    public static int countLines(String text) {
        // Counts newline-separated lines, so 'a\nb' gives 2 and a trailing newline adds an empty
        // last line. Null or empty text gives 0, whereas wrapText returns one empty line for "".
        if (text == null || text.length() == 0) {
            return 0;
        }
        int lines = 1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\n') {
                lines++;
            }
        }
        return lines;
    }

    /**
     * Writes value in decimal from index 0 of buffer, with a leading '-' when negative, and
     * returns the number of chars written. No objects are made, as it runs every frame.
     */
    public static int formatInt(int value, char[] buffer) {
        // The value is widened to long so that negating Integer.MIN_VALUE gives 2147483648 instead
        // of overflowing back to a negative int. The buffer needs up to 11 chars.
        long v = value;
        int len = 0;
        if (v < 0) {
            buffer[len++] = '-';
            v = -v;
        }
        // The digit count is found first so that digits can be written from the right end
        // backwards; zero counts as one digit.
        int digits = 1;
        for (long t = v; t >= 10; t /= 10) {
            digits++;
        }
        // For -305, '-' goes to index 0 and digits is 3, so indexes 3, 2 and 1 receive '5', '0'
        // and '3', and 4 is returned.
        for (int i = len + digits - 1; i >= len; i--) {
            buffer[i] = (char) ('0' + (v % 10));
            v /= 10;
        }
        return len + digits;
    }

    public static int lengthOf(int value, char[] buffer) {
        // This writes the digits into buffer as well as measuring them, overwriting its start just
        // like formatInt.
        return formatInt(value, buffer);
    }

    /**
     * Writes the last digits digits of value right-aligned into buffer at offset, padded with '0'
     * or with spaces.
     */
    public static void formatInto(int value, char[] buffer, int offset, int digits, boolean zeroPad) {
        // The sign is dropped and only the magnitude is written. Digits that do not fit in the
        // field are cut off from the left, so 12345 in 3 digits gives '345'.
        long v = Math.abs((long) value);
        for (int i = offset + digits - 1; i >= offset; i--) {
            // The rightmost position always gets a digit, so 0 prints as '0', and the others are
            // padded once v runs out. For 42 in 4 digits this gives '0042' or '  42', and for 105
            // it gives '0105', since internal zeros are still digits.
            if (v == 0 && i < offset + digits - 1) {
                buffer[i] = zeroPad ? '0' : ' ';
            } else {
                buffer[i] = (char) ('0' + (v % 10));
            }
            v /= 10;
        }
    }

    /** The restore code shown to the player; parseCode reads it back from the promo-code field. */
    public static String formatCode(int code) {
        return "#" + code;
    }

    /** The number after '#', or -1 for text that is not a code. */
    public static int parseCode(String text) {
        // Whitespace after the '#' and at the end is trimmed, so '# 12 ' gives 12, but a leading
        // space before the '#' gives -1.
        if (text == null || !text.startsWith("#")) {
            return -1;
        }
        try {
            return Integer.parseInt(text.substring(1).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static int parseInt(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            // Surrounding whitespace is trimmed. Anything else that is not a plain decimal int,
            // including a value that overflows int, returns defaultValue.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static float parseFloat(String text, float defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            // Float.parseFloat also accepts forms such as '1e3' and 'NaN', so only text it rejects
            // falls back to defaultValue.
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Ints separated by commas or spaces; an entry that is not a number reads as 0. */
    public static int[] parseIntList(String text, boolean hex) {
        if (text == null) {
            return new int[0];
        }
        // Splitting on runs of commas and whitespace turns '1, 2,,3' into 1, 2 and 3. A leading
        // comma still produces an empty first part, which reads as 0.
        String[] parts = text.trim().split("[,\\s]+");
        // Blank text splits into a single empty string; this check returns an empty array instead
        // of an array holding one zero.
        if (parts.length == 1 && parts[0].length() == 0) {
            return new int[0];
        }
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            try {
                // With hex, parts are read in base 16 without a '0x' prefix, so 'ff' gives 255
                // while '0xff' fails and reads as 0.
                values[i] = Integer.parseInt(parts[i], hex ? 16 : 10);
            } catch (NumberFormatException e) {
                values[i] = 0;
            }
        }
        return values;
    }

    /** After a language change: text the platform formats follows the game's language. */
    public static void refresh() {
        // This changes the default locale for the whole process, so every later locale-dependent
        // format call is affected, including the last fallback of detectCountry.
        Locale.setDefault(Strings.getLocale());
    }

    public static boolean isAlternate() {
        return alternateBuild;
    }

    // ------------------------------------------------------------------ logging and stacks

    public static void log(String message) {
        FileSlots.logDebug(message);
    }

    public static void logException(Throwable e) {
        FileSlots.logWarning(stackTraceToString(e));
    }

    public static String stackTraceToString(Throwable e) {
        // A null throwable gives an empty string, so logException(null) logs an empty warning.
        if (e == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public static String describeException(Throwable e) {
        return stackTraceToString(e);
    }

    public static String describe(Throwable e) {
        return stackTraceToString(e);
    }

    public static String stackTraceOf(Throwable e) {
        return stackTraceToString(e);
    }

    public static String currentStackTrace() {
        // Starts at the caller of this method; a depth of MAX_VALUE means every remaining frame is
        // included.
        return stackText(0, Integer.MAX_VALUE, false);
    }

    public static String getStackTrace() {
        return stackText(0, Integer.MAX_VALUE, false);
    }

    /**
     * depth frames of the stack, starting skip frames above the caller: formatStack(1, 4, true)
     * inside FileSlots.openFile names who opened the file. With oneLine the frames are joined by
     * " < " instead of newlines.
     */
    public static String formatStack(int skip, int depth, boolean oneLine) {
        return stackText(skip, depth, oneLine);
    }

    public static String callerInfo(int skip, int depth, boolean oneLine) {
        return stackText(skip, depth, oneLine);
    }

    public static String formatRandom(int skip, int depth, boolean oneLine) {
        return stackText(skip, depth, oneLine);
    }

    private static String stackText(int skip, int depth, boolean oneLine) {
        // [0] is this method, [1] the public entry, [2] its caller.
        StackTraceElement[] frames = new Throwable().getStackTrace();
        StringBuilder sb = new StringBuilder();
        // The offset of 2 holds only when stackText is reached through exactly one public method;
        // one more private layer in between would shift every result by a frame. For example,
        // formatStack(1, 4, true) starts at frames[3], skipping its own caller.
        int start = 2 + skip;
        // The i - start < depth test caps the output at depth frames. A depth of 0, or a skip past
        // the top of the stack, returns an empty string.
        for (int i = start; i < frames.length && i - start < depth; i++) {
            if (i > start) {
                sb.append(oneLine ? " < " : "\n");
            }
            sb.append(frames[i].toString());
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ files

    /** All bytes of a file, or null; mode 0 assets, 16 internal storage, 32 the picked folder. */
    public static byte[] readFile(String name, int mode) {
        // Masking with 48 keeps only location bits 16 and 32, so other bits in mode, such as bit 1
        // that the write path sets, never reach a read.
        return FileSlots.readAllBytes(name, mode & 48);
    }

    public static byte[] readFile(String name) {
        // Reads from internal storage when no mode is given.
        return readFile(name, 16);
    }

    /** Like readFile, waiting up to timeoutMillis while the file or every slot is in use. */
    public static byte[] readFile(String name, int mode, int timeoutMillis) {
        // The handle must be released exactly once, and every path below that holds it does
        // release it.
        int handle = openWaiting(name, mode & 48, timeoutMillis);
        if (handle < 0) {
            return null;
        }
        // The buffer is sized from the slot before reading, so the whole file arrives in one call.
        byte[] bytes = new byte[FileSlots.getSlotSize(handle)];
        int read = FileSlots.readSlotFully(handle, bytes);
        FileSlots.releaseSlot(handle);
        // A read of -1 counts as failure, except that an empty file is still returned as an empty
        // array rather than null.
        return read == -1 && bytes.length > 0 ? null : bytes;
    }

    /** external picks the shared folder (32) instead of internal storage (16). */
    public static boolean writeFile(byte[] data, String name, boolean external) {
        // Writes the whole array, starting at offset 0.
        return writeFile(name, data, 0, data.length, external ? 32 : 16);
    }

    public static boolean writeFile(byte[] data, String name) {
        return writeFile(data, name, false);
    }

    public static boolean writeFile(String name, byte[] data, int offset, int length, int mode) {
        // A timeout of 0 makes openWaiting try once and return a busy or no-slot code instead of
        // waiting.
        return writeFile(name, data, offset, length, mode, 0);
    }

    /** Replaces the file with length bytes of data; waits up to timeoutMillis for a free slot. */
    public static boolean writeFile(String name, byte[] data, int offset, int length, int mode, int timeoutMillis) {
        // Null data fails before any slot is opened, so no slot is left held.
        if (data == null) {
            return false;
        }
        // Bit 1 is set here and never on the read paths.
        int handle = openWaiting(name, (mode & 48) | 1, timeoutMillis);
        if (handle < 0) {
            return false;
        }
        // Only a 0 from writeSlot counts as success, and the slot is released whether or not the
        // write worked.
        boolean ok = FileSlots.writeSlot(handle, data, offset, length) == 0;
        FileSlots.releaseSlot(handle);
        return ok;
    }

    private static int openWaiting(String name, int mode, int timeoutMillis) {
        // end is computed once, so the total wait stays near timeoutMillis however long each open
        // attempt takes.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            int handle = FileSlots.openFile(name, mode);
            // -100: the name is in use, -101: no free slot; both clear when the holder releases.
            if ((handle != -100 && handle != -101) || System.currentTimeMillis() >= end) {
                return handle;
            }
            // Polls every 10 ms; an interrupt only cuts the current pause short, because sleep
            // swallows it.
            sleep(10);
        }
    }

    public static boolean writeData(byte[] data, String name, boolean external) {
        return writeFile(data, name, external);
    }

    public static byte[] readStoredFile(String name, int mode) {
        return readFile(name, mode);
    }

    public static byte[] readStoredFile(String name) {
        return readFile(name, 16);
    }

    public static boolean writeStoredFile(byte[] data, String name) {
        return writeFile(data, name, false);
    }

    public static byte[] readBytes(String name) {
        return readFile(name, 16);
    }

    public static boolean writeBytes(byte[] data, String name) {
        return writeFile(data, name, false);
    }

    public static boolean writeBytes(String name, byte[] data, int offset, int length, int mode) {
        return writeFile(name, data, offset, length, mode);
    }

    public static byte[] readString(String name, int mode) {
        return readFile(name, mode);
    }

    public static boolean writeString(byte[] data, String name, boolean external) {
        return writeFile(data, name, external);
    }

    public static boolean saveBytes(byte[] data, String name, boolean external) {
        return writeFile(data, name, external);
    }

    public static boolean saveBytes(String name, byte[] data, int offset, int length) {
        // Always writes to internal storage, with a single open attempt and no waiting.
        return writeFile(name, data, offset, length, 16);
    }

    /** Fills buffer from the start of an internal file: 0 when it was read, -1 otherwise. */
    public static int loadBytes(String name, byte[] buffer) {
        byte[] data = readFile(name, 16);
        // A file shorter than buffer fails. A longer one fills the buffer with its first bytes,
        // and the rest of the file is ignored.
        if (data == null || data.length < buffer.length) {
            return -1;
        }
        System.arraycopy(data, 0, buffer, 0, buffer.length);
        return 0;
    }

    public static byte[] readPref(String name) {
        return readFile(name, 16);
    }

    public static boolean writePref(String name, byte[] data, int offset, int length) {
        return writeFile(name, data, offset, length, 16);
    }

    /** Writes data to the file whose name is given as UTF-8 bytes. */
    public static boolean saveData(byte[] data, byte[] name, boolean external) {
        // The name bytes are decoded as UTF-8; malformed sequences become replacement characters
        // instead of raising an error.
        return writeFile(data, new String(name, StandardCharsets.UTF_8), external);
    }

    /** Reads the file whose name is given as UTF-8 bytes. */
    public static byte[] decodeKey(byte[] name, int mode) {
        return readFile(new String(name, StandardCharsets.UTF_8), mode);
    }

    /** Looks in the assets, then the picked folder, then internal storage. */
    public static boolean fileExists(String path) {
        // Returns true at the first location that has the file, so the order only decides how many
        // lookups are made.
        return FileSlots.fileExists(path, 0) || FileSlots.fileExists(path, 32) || FileSlots.fileExists(path, 16);
    }

    public static String getBaseDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /** External storage is mounted. */
    public static boolean checkStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** A secondary storage named by the platform can be written. */
    public static boolean checkStorageSecondary() {
        // Only the first entry of the colon-separated list is tested, and an unset variable gives
        // false.
        String secondary = System.getenv("SECONDARY_STORAGE");
        return secondary != null && new File(secondary.split(":")[0]).canWrite();
    }

    /** The app's own files directory can be written. */
    public static boolean checkStorageFallback() {
        return new File(FileSlots.baseDir).canWrite();
    }

    /** Saves a JPEG under path on external storage, making the folders it needs. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        // The path is resolved against the external storage root, not against the app's own
        // folder.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        File dir = file.getParentFile();
        // The result of mkdirs is not checked. If the folder is still missing, opening the stream
        // throws and the method returns false.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Compresses as JPEG at quality 90; try-with-resources closes the stream even when
            // compress fails.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            logException(e);
            return false;
        }
    }

    // ------------------------------------------------------------------ device and app

    public static String getDeviceId(Context context) {
        String id = null;
        try {
            // Any exception from the lookup leaves id null, and null maps to an empty string, so
            // callers never receive null.
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        return id != null ? id : "";
    }

    public static String getDeviceId() {
        return getDeviceId(context());
    }

    public static String getDeviceSeed(Context context) {
        // Returns the same value as getDeviceId.
        return getDeviceId(context);
    }

    /** The per-install id that FileSlots keeps. */
    public static String getInstallId(Context context) {
        // The context argument is not used.
        return FileSlots.loadStoredId();
    }

    /**
     * The account string the background workers hand to BillingManager where the app passes its
     * version name.
     */
    public static String getAccountId(Context context) {
        // Only the version name is returned; nothing specific to an account is read.
        return getVersionName(context);
    }

    /** A new random 18-character id; ok[0] tells that it was made. */
    public static String createId(Context context, boolean[] ok) {
        // 36 symbols picked 18 times give about 93 bits of randomness from the shared
        // SecureRandom.
        String chars = "0123456789abcdefghijklmnopqrstuvwxyz";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 18; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        // ok is optional; a null or empty array is skipped.
        if (ok != null && ok.length > 0) {
            ok[0] = true;
        }
        return sb.toString();
    }

    /** Names the external storage: the path of the app's folder on it, or "" without one. */
    public static String storageId(Context context) {
        // A null context, or no external folder, gives an empty string instead of throwing.
        File dir = context != null ? context.getExternalFilesDir(null) : null;
        return dir != null ? dir.getAbsolutePath() : "";
    }

    private static PackageInfo packageInfo(Context context, String packageName, int flags) {
        try {
            // Any failure, including a package that is not installed, becomes null, and every
            // caller below checks for it.
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context, context.getPackageName(), 0);
        // A missing package info or a null versionName both give an empty string.
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static String getVersionName() {
        return getVersionName(context());
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context, context.getPackageName(), 0);
        // Gives 0 when the package info cannot be read.
        return info != null ? info.versionCode : 0;
    }

    public static int getVersionCode() {
        return getVersionCode(context());
    }

    /** The version name of another installed package, or null. */
    public static String getPackageVersionName(Context context, String packageName) {
        PackageInfo info = packageInfo(context, packageName, 0);
        // Unlike getVersionName, this returns null rather than an empty string when the package is
        // missing.
        return info != null ? info.versionName : null;
    }

    public static String getPackageVersion(Context context, String packageName) {
        return getPackageVersionName(context, packageName);
    }

    /** "1.2.3" gives 10203 (two decimal places per part); null or text without digits gives 0. */
    public static int parseVersion(String version) {
        if (version == null) {
            return 0;
        }
        // Only the leading digits of each part count, so '2.3b' gives 20300 and a part such as
        // 'beta' adds 0. Parts after the third are ignored.
        int result = 0;
        int parts = 0;
        for (String part : version.split("\\.")) {
            if (parts == 3) {
                break;
            }
            int digits = 0;
            int value = 0;
            while (digits < part.length() && Character.isDigit(part.charAt(digits))) {
                value = value * 10 + (part.charAt(digits) - '0');
                digits++;
            }
            result = result * 100 + value;
            parts++;
        }
        // Short versions are padded, so '1.2' gives 10200 and every result has the scale of a
        // three-part version.
        while (parts++ < 3) {
            result *= 100;
        }
        return result;
    }

    public static boolean isPackageInstalled(String packageName, Context context) {
        // A null package name is rejected before any lookup.
        return packageName != null && packageInfo(context, packageName, 0) != null;
    }

    public static boolean isInstalled(String packageName, Context context) {
        return isPackageInstalled(packageName, context);
    }

    /** The signing certificate as hex text, or "" when it cannot be read. */
    @SuppressWarnings("deprecation")
    public static String getAppSignature(Context context) {
        PackageInfo info = packageInfo(context, context.getPackageName(), PackageManager.GET_SIGNATURES);
        // Only the first certificate in the array is used.
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return "";
        }
        return info.signatures[0].toCharsString();
    }

    public static String getAppName() {
        Context context = context();
        // Uses context(), so this throws a NullPointerException if neither init nor AppState has
        // supplied a context.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** Maker, model and Android release, with no comma so it fits a statistics field. */
    public static String getDeviceInfo() {
        return (Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE).replace(',', ' ');
    }

    /** 1 for one CPU core, 2 for two, 3 for more. */
    public static int getDeviceTier() {
        // availableProcessors can change while the app runs, so the tier is worked out on every
        // call.
        return Math.min(Runtime.getRuntime().availableProcessors(), 3);
    }

    public static String getVersionInfo() {
        // Returns the VM version property, or an empty string when it is unset.
        return System.getProperty("java.vm.version", "");
    }

    /** Per app version, so the start flag of an older version is not read. */
    public static String getSuffix() {
        // Depends only on the version code, so two builds with the same code share the suffix.
        return String.valueOf(getVersionCode());
    }

    /** The SIM country, else the network country, else the locale's country. */
    public static String detectCountry(Context context) {
        String country = null;
        try {
            // A null service, or any exception while asking it, falls through to the locale's
            // country.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                country = tm.getSimCountryIso();
                if (country == null || country.length() == 0) {
                    country = tm.getNetworkCountryIso();
                }
            }
        } catch (Exception ignored) {
        }
        if (country == null || country.length() == 0) {
            // The locale's country can itself be empty, so an empty string can still be returned.
            country = Locale.getDefault().getCountry();
        }
        return country;
    }

    @SuppressWarnings("deprecation")
    public static boolean isOnline() {
        try {
            // A missing context surfaces as an exception here, which the catch turns into offline.
            ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isMarketEnabled() {
        return runMarketSys;
    }

    /** The delayed start is dropped when the activity is already going away. */
    public static boolean isStartBlocked(Activity activity) {
        // A null activity counts as blocked, so the start is skipped when there is nothing to
        // start on.
        return activity == null || activity.isFinishing();
    }

    /** Shows message in a dialog; with exit, closing it ends the activity. */
    public static void showFatalError(String message, final boolean exit) {
        Activity activity = AppState.activity;
        // Without a current activity there is nothing to show the dialog on, so the message is
        // dropped.
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(getAppName())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    // The dialog is not cancelable, so OK is how it closes; without exit, it only
                    // closes the dialog.
                    public void onClick(DialogInterface dialog, int which) {
                        if (exit) {
                            AppState.finishActivity();
                        }
                    }
                })
                .show();
    }

    /** The options-menu item: asks whether to save and quit the game. */
    public static void showAlertMenu() {
        Activity activity = AppState.activity;
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(Strings.get(0))
                .setMessage(Strings.get(9))
                .setPositiveButton(Strings.get(3), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The game is saved before the activity finishes; the negative button only
                        // closes the dialog.
                        AppState.saveGame();
                        quit();
                    }
                })
                .setNegativeButton(Strings.get(4), null)
                .show();
    }

    // ------------------------------------------------------------------ binary (little-endian)

    public static int readInt(byte[] data, int offset) {
        // Masking each byte with 255 stops sign extension; bytes 01 02 00 00 read as 0x0201, which
        // is 513.
        return (data[offset] & 255) | (data[offset + 1] & 255) << 8 | (data[offset + 2] & 255) << 16
                | (data[offset + 3] & 255) << 24;
    }

    public static int[] readInts(byte[] data, int offset, int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            // data must hold offset + 4 * count bytes, otherwise the array access throws.
            values[i] = readInt(data, offset + i * 4);
        }
        return values;
    }

    public static int[] decodeInts(byte[] data, int offset, int count) {
        return readInts(data, offset, count);
    }

    public static float readFloat(byte[] data, int offset) {
        // Reinterprets the int's bits as a float; no numeric conversion takes place.
        return Float.intBitsToFloat(readInt(data, offset));
    }

    public static float[] readFloats(byte[] data, int offset, int count) {
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = readFloat(data, offset + i * 4);
        }
        return values;
    }

    /** Returns the number of bytes written (4). */
    public static int writeInt(int value, byte[] data, int offset) {
        // Each cast keeps the low 8 bits of the shifted value, which makes this the inverse of
        // readInt.
        data[offset] = (byte) value;
        data[offset + 1] = (byte) (value >> 8);
        data[offset + 2] = (byte) (value >> 16);
        data[offset + 3] = (byte) (value >> 24);
        return 4;
    }

    /** Seven bits per byte, lowest first, the top bit set on every byte but the last. */
    public static int writeVarInt(int value, byte[] data, int offset) {
        // 300 has low seven bits 0x2C and 2 left after shifting, so the first byte is 0x2C | 0x80
        // = 0xAC, the second is 0x02, and 2 is returned.
        int i = offset;
        int v = value;
        while ((v & ~0x7F) != 0) {
            data[i++] = (byte) ((v & 0x7F) | 0x80);
            // The unsigned shift lets negative values terminate: any negative int takes exactly
            // five bytes.
            v >>>= 7;
        }
        data[i++] = (byte) v;
        return i - offset;
    }

    /** Length of the packet built so far in data. */
    public static int payloadLength(byte[] data, int length) {
        // data is not read; the length passed in is returned unchanged.
        return length;
    }

    /** Mixes the first length bytes of data into the 4-byte seed held in checksum. */
    public static void computeChecksum(byte[] data, byte[] checksum, int length) {
        // The seed is read little-endian from checksum and the result is written back there, so
        // calls can be chained over several pieces. For example, seed 0 with bytes 1 and 2 gives 1
        // and then 1 * 31 + 2 = 33.
        int h = readInt(checksum, 0);
        for (int i = 0; i < length; i++) {
            // Overflow wraps around, as int arithmetic does in Java.
            h = h * 31 + (data[i] & 255);
        }
        writeInt(h, checksum, 0);
    }

    public static void fillRandom(byte[] data) {
        random.nextBytes(data);
    }

    // ------------------------------------------------------------------ key material

    /** The KeyMixer words and mask are not in the tree: they stay zero. */
    public static void loadKeys(Context context) {
        Arrays.fill(keys, 0L);
        keyMask = 0;
    }

    /** Key material that is not in the tree: zeros, so XOR with it leaves data as it is. */
    public static byte[] getKey(boolean primary) {
        return new byte[KEY_LENGTH];
    }

    public static byte[] baseKey(boolean primary) {
        return new byte[KEY_LENGTH];
    }

    public static byte[] nameKey(String name, String ext) {
        return new byte[KEY_LENGTH];
    }

    public static byte[] buildKey(String name, String ext) {
        return new byte[KEY_LENGTH];
    }

    /** XORs the first length bytes of data with key, repeated. */
    public static void xor(byte[] data, byte[] key, int length) {
        // A null or empty key leaves data unchanged, which also avoids a modulo by zero.
        if (key == null || key.length == 0) {
            return;
        }
        // The key repeats, so with a 3-byte key, data bytes 0, 3 and 6 all use key[0]. Applying
        // the same key twice restores the data.
        for (int i = 0; i < length; i++) {
            data[i] ^= key[i % key.length];
        }
    }

    public static void decodeRaw(byte[] data, byte[] key, int length) {
        xor(data, key, length);
    }

    public static void scrambleBytes(byte[] data, byte[] key, int length, int offset, int step) {
        // Only forwards its arguments to ByteCodec.maskTable.
        ByteCodec.maskTable(data, key, length, offset, step);
    }

    // ------------------------------------------------------------------ misc

    public static boolean pointInRect(int px, int py, int x, int y, int width, int height) {
        // The rectangle is half-open: the left and top edges are inside, the right and bottom
        // edges are not. A rect 10 wide at x 0 holds px 0 to 9.
        return px >= x && px < x + width && py >= y && py < y + height;
    }

    public static boolean isPointInRect(int px, int py, int x, int y, int width, int height) {
        return pointInRect(px, py, x, y, width, height);
    }

    public static boolean isInRect(int px, int py, int x, int y, int width, int height) {
        return pointInRect(px, py, x, y, width, height);
    }

    public static void sleep(long millis) {
        try {
            // An interrupt ends the sleep early and is swallowed, which leaves the thread's
            // interrupt status cleared.
            Thread.sleep(millis);
        } catch (InterruptedException ignored) {
        }
    }

    /** Ends the activity; main.onDestroy then shuts the game down. */
    public static void quit() {
        AppState.finishActivity();
    }

    public static void exitApp() {
        quit();
    }

    /** Sends the game to the background, e.g. after opening a store page. */
    public static void pause() {
        if (AppState.activity != null) {
            // Passing true moves the task back even when this activity is not the root of its
            // task.
            AppState.activity.moveTaskToBack(true);
        }
    }

    public static void reset() {
        // No state is reset; this only sends the game to the background, exactly as pause does.
        pause();
    }
}
