/*
 * Sets up event tracking once per process: the first init creates and initializes a DbEventStore
 * and wraps it in an EventDispatcher, and track hands each event to that dispatcher, silently
 * dropping events until init has run.
 */
package app.analytics;

import android.content.Context;

import database.DbEventStore;

import io.bidmachine.analytics.AnalyticsConfig;
import io.bidmachine.analytics.entity.Event;

import java.util.concurrent.atomic.AtomicBoolean;

public class AnalyticsManager {
	
	public static final AtomicBoolean initialized = new AtomicBoolean(false);
	public static EventDispatcher dispatcher;
	
	public static void init(Context context, final AnalyticsConfig config) {
		if (!initialized.compareAndSet(false, true)) {
			return;
		}
		DbEventStore eventStore = new DbEventStore(context);
		eventStore.init();
		dispatcher = new EventDispatcher(config, eventStore);
	}
	
	public static void track(Event event) {
		// Reads the static field once, so the null check and the call use the same reference.
		final EventDispatcher dispatcher = AnalyticsManager.dispatcher;
		
		if (dispatcher != null) {
			dispatcher.track(event);
		}
	}
	
}
