/*
 * Holds outgoing events through their lifecycle: add, takeBatch, then markSent while posting, and
 * finally confirmSent on success or releaseSent on failure.
 */
package persistence;

import events.StoredEvent;

import java.util.List;

/**
 * Events wait in the store until sent. An event marked sent is in flight: takeBatch skips it
 * until it is confirmed (removed) or released (waiting again).
 */
public interface EventStore {
	/** Stores the event and gives it its id; false if it could not be stored. */
	boolean add(StoredEvent event);
	
	/** Up to max waiting events, oldest first. */
	List<StoredEvent> takeBatch(int max);
	
	/** Every stored event, oldest first. */
	List<StoredEvent> takeAll();
	
	/**
	 * Marks the events as in flight, so later batches leave them out.
	 */
	void markSent(List<StoredEvent> events);
	
	void confirmSent(List<StoredEvent> events);
	
	void releaseSent(List<StoredEvent> events);
}
