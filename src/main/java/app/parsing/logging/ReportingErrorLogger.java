/*
 * Singleton whose log sends exceptions to ParsingErrorLogs.logError; logWithMessage goes through
 * dispatch back to log, so the message is dropped.
 */
package app.parsing.logging;

public final class ReportingErrorLogger implements ErrorLogger {
  public static final ReportingErrorLogger INSTANCE = new ReportingErrorLogger();

  private ReportingErrorLogger() {
    super();
  }

  @Override public final void log(Exception exception) {
    ParsingErrorLogs.logError(exception);
  }

  @Override public void logWithMessage(Exception exception, String message) {
    ParsingErrorLogs.dispatch(this, exception, message);
  }
}
