/*
 * Writes error reports through android.util.Log.e under one fixed tag; report doesn't consult
 * isEnabled, so any check is left to the caller.
 */
package app.log;

import android.util.Log;

/**
 * Reports errors to the system log under the tag "ErrorReporter". On unless that tag is set
 * below ERROR level (e.g. {@code setprop log.tag.ErrorReporter SUPPRESS}).
 */
public final class ErrorReporter {
  private static final String TAG = "ErrorReporter";

  private ErrorReporter() {
  }

  public static boolean isEnabled() {
    return Log.isLoggable(TAG, Log.ERROR);
  }

  public static void report(String message, Exception e) {
    Log.e(TAG, message, e);
  }
}
