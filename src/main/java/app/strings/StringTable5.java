/*
 * Maps an index to its table token. Indices 480 and 533 have their own forms, and every other
 * index, including negative ones, gets the plain prefix followed by the number.
 */
package app.strings;

/**
 * Table of hidden constant strings (keys, file names, hosts, JSON keys). Their text is not part of
 * the sources, so each entry is a stable opaque token made from its index, "s5_" + index. Files,
 * assets and settings named through the table use these tokens. Entries that callers use as a
 * format string or a pattern carry what that use needs: 480 takes the level id, and 533 has the
 * capture group that ProductCatalog reads.
 */
public class StringTable5 {
    public static String get(int index) {
        switch (index) {
            case 480:
                // Holds one %d, which callers fill with the level id.
                return "s5_480_%d";
            case 533:
                return "s5_533()";
            default:
                return "s5_" + index;
        }
    }

    public static String lookup(int index) {
        // An alias of get.
        return get(index);
    }
}
