/*
 * Drives the two ErrorLogger instances and reads what Robolectric's ShadowLog caught. Before the
 * DebugLog tag is made loggable at DEBUG, the parsing logger writes nothing under its tag;
 * afterwards it logs with the exception itself as throwable. The default logger puts the
 * exception's message under ErrorReporter.
 */
package app.parsing.logging;

import static org.junit.Assert.*;

import android.util.Log;

import com.yandex.div.json.ParsingException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ParsingErrorLogsTest {
  @Test public void parsingErrorIsLoggedOnlyWithDebugLogOnAndIsReported() {
    ParsingException e = new ParsingException("unexpected token at 12");
    ErrorLogger.PARSING_LOGGER.log(e);
    assertTrue(ShadowLog.getLogsForTag("ParsingErrorLogger").isEmpty());
    ShadowLog.setLoggable("DebugLog", Log.DEBUG);
    ErrorLogger.PARSING_LOGGER.logWithMessage(e, "template 7");
    assertSame(e, ShadowLog.getLogsForTag("ParsingErrorLogger").get(0).throwable);
    ErrorLogger.DEFAULT_LOGGER.log(e);
    assertEquals("unexpected token at 12", ShadowLog.getLogsForTag("ErrorReporter").get(0).msg);
  }
}
