/*
 * Helpers that either rethrow a ParsingException unchanged or discard it; the static block makes
 * JsonErrorLogger initialize along with this class.
 */
package app.parsing.logging;

import com.yandex.div.json.ParsingException;

public final class ParsingExceptions {
  public ParsingExceptions() {
  }

  static {
    JsonErrorLogger s = JsonErrorLogger.INSTANCE;
  }

  public static void rethrow(ParsingException e) {
    throw e;
  }

  // Ignores the exception
  public static void ignore(ParsingException e) {
  }
}
