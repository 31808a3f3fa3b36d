/*
 * Exception-logging contract with two shared implementations: PARSING_LOGGER for debug output and
 * DEFAULT_LOGGER for error reporting.
 */
package app.parsing.logging;

public interface ErrorLogger {
  void log(Exception exception);

  public static final ErrorLogger PARSING_LOGGER = JsonErrorLogger.INSTANCE;
  public static final ErrorLogger DEFAULT_LOGGER = ReportingErrorLogger.INSTANCE;

  void logWithMessage(Exception ex, String message);
}
