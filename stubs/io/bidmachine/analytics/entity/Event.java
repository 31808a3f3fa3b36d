/*
 * Stand-in for io.bidmachine.analytics.entity.Event (BidMachine ads SDK, not served by the
 * registry): a named analytics event with its parameters.
 */
package io.bidmachine.analytics.entity;

import java.util.Map;

public class Event {
  private final String name;
  private final Map<String, String> params;

  public Event(String name, Map<String, String> params) {
    this.name = name;
    this.params = params;
  }

  public String getName() {
    return name;
  }

  public Map<String, String> getParams() {
    return params;
  }
}
