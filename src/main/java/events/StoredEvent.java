/*
 * Turns an analytics Event into the JSON text that the event store saves and sends, and holds that
 * text with its row id, which is 0 until the store sets it on insert.
 */
package events;

import android.content.Context;

import io.bidmachine.analytics.entity.Event;

import org.json.JSONException;
import org.json.JSONObject;

/** An event as it is stored and sent: its JSON body and, once stored, its row id. */
public class StoredEvent {
	public long id;
	public final String body;
	
	/** Body: {"name", "params", "app" (the package name), "time" (ms since the epoch)}. */
	public StoredEvent(Context context, Event event) throws JSONException {
		// time is taken when this object is built, not from the event; params becomes a nested
		// JSON object built from the event's map.
		this(0, new JSONObject()
				.put("name", event.getName())
				.put("params", new JSONObject(event.getParams()))
				.put("app", context.getPackageName())
				.put("time", System.currentTimeMillis())
				.toString());
	}
	
	public StoredEvent(long id, String body) {
		this.id = id;
		this.body = body;
	}
}
