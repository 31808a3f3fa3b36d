/*
 * Static logging back ends: logParsingError writes to DebugLog and logError passes the exception
 * and its message to ErrorReporter, each only when that sink is enabled.
 */
package app.parsing.logging;

import app.log.DebugLog;

import app.log.ErrorReporter;

public final class ParsingErrorLogs {
  public ParsingErrorLogs() {
  }

  static {
    // Reading this non-constant interface field initializes ErrorLogger, which creates both
    // singleton loggers.
    ErrorLogger s = ErrorLogger.PARSING_LOGGER;
  }

  public static void logParsingError(Exception e) {
    if (DebugLog.isEnabled()) {
      DebugLog.log(
        "ParsingErrorLogger",
        "An error occurred during parsing process",
        e);
    }
  }

  public static void logError(Exception ex) {
    if (ErrorReporter.isEnabled()) {
      ErrorReporter.report(ex.getMessage(), ex);
    }
  }

  // The message is not used; the exception is passed to the logger
  public static void dispatch(ErrorLogger logger, Exception ex, String
  message) {
    logger.log(ex);
  }
}
