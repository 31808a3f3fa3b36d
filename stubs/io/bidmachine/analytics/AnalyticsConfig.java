/*
 * Stand-in for io.bidmachine.analytics.AnalyticsConfig (BidMachine ads SDK, not served by the
 * registry): the settings of the analytics sender, as its creator gives them. The request URL is
 * such a setting; point it at this machine (e.g. http://127.0.0.1:PORT/...).
 */
package io.bidmachine.analytics;

import android.content.Context;

public class AnalyticsConfig {
  private final Context context;
  private final String requestUrl;
  private final int eventBatchSize;
  private final int eventBatchMaxSize;
  private final long intervalMs;

  public AnalyticsConfig(
      Context context, String requestUrl, int eventBatchSize, int eventBatchMaxSize, long intervalMs) {
    this.context = context;
    this.requestUrl = requestUrl;
    this.eventBatchSize = eventBatchSize;
    this.eventBatchMaxSize = eventBatchMaxSize;
    this.intervalMs = intervalMs;
  }

  public Context getContext() {
    return context;
  }

  /** Where batches of events are posted. */
  public String getRequestUrl() {
    return requestUrl;
  }

  /** How many stored events make a batch worth sending at once. */
  public int getEventBatchSize() {
    return eventBatchSize;
  }

  /** The most events sent in one request. */
  public int getEventBatchMaxSize() {
    return eventBatchMaxSize;
  }

  /** Time between flushes of whatever is stored. */
  public long getIntervalMs() {
    return intervalMs;
  }
}
