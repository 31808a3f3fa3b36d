package com.appodeal.ads.utils;

/**
 * Stand-in for the Appodeal SDK logger (not served): messages go to the Android log while the
 * level is debug.
 */
public class Log {
    /**
     * Appodeal's own LogLevel also has verbose; this one has only none and debug.
     */
    public enum LogLevel { none, debug }

    public static LogLevel level = LogLevel.none;

    public static void log(String tag, String message) {
        if (level == LogLevel.debug) android.util.Log.d(tag, message);
    }
}
