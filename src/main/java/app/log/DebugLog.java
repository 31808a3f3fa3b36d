/*
 * Gates debug output and writes it through android.util.Log. isEnabled checks the fixed tag, while
 * log writes under the caller's tag and does no check of its own, so isEnabled is the only gate.
 */
package app.log;

import android.util.Log;

/**
 * Debug log. Off unless the tag "DebugLog" is made loggable at DEBUG level
 * (e.g. {@code setprop log.tag.DebugLog DEBUG}); then entries go to the system log.
 */
public final class DebugLog {
  private static final String TAG = "DebugLog";

  private DebugLog() {
  }

  public static boolean isEnabled() {
    // Log.isLoggable reads the level set for the tag on the device.
    return Log.isLoggable(TAG, Log.DEBUG);
  }

  public static void log(String tag, String message, Throwable e) {
    Log.d(tag, message, e);
  }
}
