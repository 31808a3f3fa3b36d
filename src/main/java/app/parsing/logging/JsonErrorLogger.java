/*
 * Singleton whose log sends exceptions to ParsingErrorLogs.logParsingError; logWithMessage routes
 * through dispatch back to log, so the message is dropped.
 */
package app.parsing.logging;

public final class JsonErrorLogger implements ErrorLogger {
  public static final JsonErrorLogger INSTANCE = new JsonErrorLogger();

  private JsonErrorLogger() {
    super();
  }

  @Override public final void log(Exception exception) {
    ParsingErrorLogs.logParsingError(exception);
  }

  @Override public void logWithMessage(Exception exception, String message) {
    ParsingErrorLogs.dispatch(this, exception, message);
  }
}
