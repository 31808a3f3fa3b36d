/*
 * Runs a local HTTP server whose /events handler queues each request body and answers 204. It
 * shows that, with this config, one tracked event is held back and a second one sends both as a
 * single JSON array. After the post is accepted, the dispatcher's store is polled until it is
 * empty.
 */
package app.analytics;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import io.bidmachine.analytics.AnalyticsConfig;
import io.bidmachine.analytics.entity.Event;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {
  @Test public void eventsAreStoredThenSentAsOneBatchAndRemovedWhenAccepted() throws Exception {
    BlockingQueue<String> posts = new LinkedBlockingQueue<>();
    // Port 0 lets the system pick a free port, which is read back for the URL.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/events", exchange -> {
      posts.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
      // A length of -1 means a response with no body.
      exchange.sendResponseHeaders(204, -1);
      exchange.close();
    });
    server.start();
    try {
      String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/events";
      AnalyticsManager.init(RuntimeEnvironment.getApplication(), new AnalyticsConfig(RuntimeEnvironment.getApplication(), url, 2, 10, 60000));
      AnalyticsManager.track(new Event("level_start", Collections.singletonMap("level", "3")));
      // Nothing may be posted within 300 ms of the first event.
      assertNull(posts.poll(300, TimeUnit.MILLISECONDS));
      AnalyticsManager.track(new Event("level_won", Collections.singletonMap("level", "3")));
      JSONArray batch = new JSONArray(posts.poll(5, TimeUnit.SECONDS));
      assertEquals(2, batch.length());
      assertEquals("level_start", batch.getJSONObject(0).getString("name"));
      assertEquals("3", batch.getJSONObject(1).getJSONObject("params").getString("level"));
      // Up to 100 checks 20 ms apart, about 2 s, for the store to empty once the batch has been
      // accepted.
      for (int i = 0; i < 100 && !AnalyticsManager.dispatcher.store.takeAll().isEmpty(); i++) Thread.sleep(20);
      assertTrue(AnalyticsManager.dispatcher.store.takeAll().isEmpty());
    } finally {
      server.stop(0);
    }
  }
}
