/*
 * Encodes byte arrays as standard Base64 on one line, with no line breaks.
 */
package app.codec;

import android.util.Base64;

/**
 * Base64 text of byte arrays (keyed ad ids, statistics fields).
 */
public class Base64Codec {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
