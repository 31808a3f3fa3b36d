/*
 * Logs the microseconds since the last mark, with the caller's text as the message, and then moves
 * the mark to now.
 */
package app.core;

import android.util.Log;
import app.sync.FileSlots;

public class Profiler
{
  public static long lastTime;
  private static long[] times = new long[64];
  private static int[] counts = new int[64];

  public static void logElapsed(String tag)
  {
    long t = FileSlots.nowNanos();
    Log.i("SPGPROF " + (t - lastTime) / 1000L, tag);
    lastTime = t;
  }

  public static void markTime()
  {
    lastTime = FileSlots.nowNanos();
  }
}
