/*
 * Keeps analytics events in one SQLite table, where each row holds an event's JSON body and a sent
 * flag. Events are added unsent and read in id order, either as batches of unsent rows or all at
 * once. They are marked sent while delivery is pending, then either deleted on confirmation or
 * flipped back to unsent on release, so a later batch picks them up again. init must run before
 * any other method, because db stays null until then.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import events.StoredEvent;

import java.util.ArrayList;
import java.util.List;

import persistence.EventStore;

/** EventStore in an SQLite database of the app; init() opens it. */
public class DbEventStore implements EventStore {
	
	private final Context context;
	private SQLiteDatabase db;
	
	public DbEventStore(Context context) {
		this.context = context;
	}
	
	public void init() {
		// MODE_PRIVATE keeps the database file to this app.
		db = context.openOrCreateDatabase("analytics_events.db", Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS events (id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " body TEXT NOT NULL, sent INTEGER NOT NULL DEFAULT 0)");
	}
	
	@Override
	public boolean add(StoredEvent event) {
		ContentValues values = new ContentValues();
		values.put("body", event.body);
		// SQLiteDatabase.insert returns -1 on failure; that value is stored in the event's id and
		// reported as false.
		event.id = db.insert("events", null, values);
		return event.id != -1;
	}
	
	@Override
	public List<StoredEvent> takeBatch(int max) {
		// Unsent rows only, oldest first, at most max; marking them sent is left to markSent.
		return read("sent = 0", String.valueOf(max));
	}
	
	@Override
	public List<StoredEvent> takeAll() {
		// Reads sent and unsent rows alike.
		return read(null, null);
	}
	
	@Override
	public void markSent(List<StoredEvent> events) {
		setSent(events, 1);
	}
	
	@Override
	public void confirmSent(List<StoredEvent> events) {
		for (StoredEvent event : events) {
			// One delete per event by row id; an id without a row deletes nothing.
			db.delete("events", "id = ?", new String[] {String.valueOf(event.id)});
		}
	}
	
	@Override
	public void releaseSent(List<StoredEvent> events) {
		setSent(events, 0);
	}
	
	private void setSent(List<StoredEvent> events, int sent) {
		ContentValues values = new ContentValues();
		values.put("sent", sent);
		for (StoredEvent event : events) {
			// Updates by row id, so an event that was never stored, or was already deleted,
			// changes nothing.
			db.update("events", values, "id = ?", new String[] {String.valueOf(event.id)});
		}
	}
	
	private List<StoredEvent> read(String selection, String limit) {
		List<StoredEvent> events = new ArrayList<>();
		// Ordered by id, so rows come back in insertion order; a null limit reads every row.
		try (Cursor c = db.query("events", new String[] {"id", "body"}, selection, null, null, null, "id", limit)) {
			while (c.moveToNext()) {
				events.add(new StoredEvent(c.getLong(0), c.getString(1)));
			}
		}
		return events;
	}
}
