/*
 * Keeps the current language as static state. setLanguage stores the raw code and picks a table
 * index from it, and get, getLocale and getLocaleDir all read that index, not the raw code.
 * detectLanguage gives a code from the device language for the caller to pass on.
 */
package app.strings;

import java.util.Locale;

/**
 * Localised UI text. Each language has its own table (GameStrings English, StringTable French,
 * StringTable2 German, SpanishStrings Spanish) with the same order; entry 0 of every table is the
 * "undefined string" placeholder, so text id n is entry n + 1. The language code is the one kept
 * in byte slot 2 of the profile; codes without a table in the game read the English one.
 */
public class Strings {
    /**
     * TABLES, LOCALE_DIRS and LOCALES must stay in the same order, because one index selects from
     * all three.
     */
    private static final String[][] TABLES = {
            GameStrings.strings, StringTable.messages, StringTable2.texts, SpanishStrings.texts };
    private static final String[] LOCALE_DIRS = { "en", "fr", "de", "es" };
    private static final Locale[] LOCALES = { Locale.ENGLISH, Locale.FRENCH, Locale.GERMAN, new Locale("es") };

    private static int language = 0;
    /**
     * Always 0..3, so the arrays above can be indexed with it directly.
     */
    private static int table = 0;

    public static String get(int id) {
        // The +1 skips the placeholder, e.g. id 0 reads entry 1; an id past the end of the table
        // throws ArrayIndexOutOfBoundsException.
        return TABLES[table][id + 1];
    }

    public static String getString(int id) {
        return get(id);
    }

    public static void setLanguage(int code) {
        language = code;
        // Example: code 7 is kept as the language, but the table used is 0, English; getLanguage
        // still returns 7.
        table = (code >= 0 && code < TABLES.length) ? code : 0;
    }

    public static int getLanguage() {
        return language;
    }

    // The language code matching the device language, English when the game has no table for it.
    public static int detectLanguage() {
        // Only the bare language code is compared, so a regional locale such as fr-CA still maps
        // to French.
        String lang = Locale.getDefault().getLanguage();
        for (int i = 0; i < LOCALE_DIRS.length; i++) {
            if (LOCALE_DIRS[i].equals(lang)) {
                return i;
            }
        }
        return 0;
    }

    public static Locale getLocale() {
        return LOCALES[table];
    }

    // Folder of the language's own variants of an asset.
    public static String getLocaleDir() {
        return LOCALE_DIRS[table];
    }

    public static String getDefaultLocaleDir() {
        // Always the English folder, whatever language is set.
        return LOCALE_DIRS[0];
    }
}
