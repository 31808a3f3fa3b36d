/*
 * Stores analytics events and sends them in batches to the configured URL, with most steps run as
 * Scheduler tasks. track posts process, which stores the event and sends only once a full batch is
 * ready; if the store rejects the event, it is sent on its own. Each sent batch is first marked
 * sent in the store, and ResponseHandler later confirms or releases it there. After each send, or
 * each flush that sends nothing, flushTask is reposted after the configured interval, and that
 * timed flush sends any non-empty batch. The constructor also posts a one-time send of everything
 * already stored.
 */
package app.analytics;

import tasks.Scheduler;
import events.StoredEvent;
import io.bidmachine.analytics.AnalyticsConfig;
import io.bidmachine.analytics.entity.Event;

import java.util.ArrayList;
import java.util.List;

import network.FailureCallback;
import network.HttpRequest;
import network.SuccessCallback;

import persistence.EventStore;

public class EventDispatcher {
	
	public final AnalyticsConfig config;
	public final EventStore store;
	public final ResponseHandler responseHandler;
	public final Runnable flushTask;
	
	public EventDispatcher(AnalyticsConfig config, EventStore store) {
		this.config = config;
		this.store = store;
		responseHandler = new ResponseHandler(store);
		flushTask = this::runFlush;
		// Runs the first send of previously stored events as a Scheduler task instead of inside
		// the constructor.
		Scheduler.post(this::flushStored);
	}
	
	private void runFlush() {
		flushIfAtLeast(0);
	}
	
	private void handleEvent(Event event) {
		process(event);
	}
	
	public final void flushIfAtLeast(int minSize) {
		try {
			List<StoredEvent> batch = store.takeBatch(config.getEventBatchMaxSize());
			int batchSize = batch.size();
			// An empty batch is never sent, even when minSize is 0. Example: with a batch size of
			// 10, if takeBatch returns 4 events, process passes 10 and nothing is sent, but the
			// timed flush passes 0 and sends those 4.
			if (batchSize > 0 && batchSize >= minSize) {
				sendBatches(batch);
			} else {
				scheduleFlush();
			}
		} catch (Throwable t) {
			// ignore
		}
	}
	
	public final void enqueueAndSend(StoredEvent storedEvent) {
		List<StoredEvent> list = new ArrayList<>();
		list.add(storedEvent);
		sendBatches(list);
	}
	
	public final void sendBatches(List<StoredEvent> events) {
		for (List<StoredEvent> batch : Scheduler.partition(events, config.getEventBatchMaxSize())) {
			// The batch is marked sent before its request goes out; the response handler then
			// either confirms it or releases it back to the store.
			store.markSent(batch);
			new HttpRequest(config.getRequestUrl(), batch)
					.withSuccess(responseHandler)
					.withFailure(responseHandler)
					.send();
		}
		// One reschedule after all partitions keeps the periodic flush running after every send
		// through this method.
		scheduleFlush();
	}
	
	public final void scheduleFlush() {
		Scheduler.postDelayed(flushTask, config.getIntervalMs());
	}
	
	public void track(final Event event) {
		Scheduler.post(() -> handleEvent(event));
	}
	
	public final boolean storeEvent(StoredEvent storedEvent) {
		return store.add(storedEvent);
	}
	
	public final void flushStored() {
		try {
			sendBatches(store.takeAll());
		} catch (Throwable t) {
		
		}
	}
	
	/**
	 * Synchronized, so concurrent callers store and flush one event at a time; any exception drops
	 * that event silently.
	 */
	public final synchronized void process(final Event event) {
		try {
			StoredEvent storedEvent = new StoredEvent(config.getContext(), event);
			if (storeEvent(storedEvent)) {
				flushIfAtLeast(config.getEventBatchSize());
			} else { // not stored: send it right away
				enqueueAndSend(storedEvent);
			}
		} catch (Throwable t) {
			// ignore
		}
	}
	
	/**
	 * One instance serves as both callbacks for every request; each result is posted back to
	 * Scheduler before the store is touched, and store errors are swallowed.
	 */
	public static final class ResponseHandler implements SuccessCallback<HttpRequest>, FailureCallback<HttpRequest> {
		
		public final EventStore listener;
		
		private ResponseHandler(EventStore listener) {
			this.listener = listener;
		}
		
		private void notifyCompleted(HttpRequest request) {
			try {
				listener.confirmSent(request.getPayload());
			} catch (Throwable t) {
			}
		}
		
		private void notifyFailed(HttpRequest request) {
			try {
				listener.releaseSent(request.getPayload());
			} catch (Throwable t) {
			}
		}
		
		@Override
		public void onSuccess(final HttpRequest request) {
			Scheduler.post(() -> notifyCompleted(request));
		}
		
		@Override
		public void onFailure(final HttpRequest request) {
			Scheduler.post(() -> notifyFailed(request));
		}
	}
	
}
