package com.appodeal.ads;

import com.appodeal.ads.utils.Log;

/**
 * Stand-in for the Appodeal ad SDK entry point (not served): only the log level that
 * SplashActivity sets.
 */
public class Appodeal {
    public static void setLogLevel(Log.LogLevel level) {
        Log.level = level;
    }
}
