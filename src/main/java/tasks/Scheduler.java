/*
 * Funnels posted and delayed tasks onto one shared daemon thread, so no two tasks ever run at
 * once. postDelayed keeps the latest future per task in a map, so posting the same task again
 * replaces its pending run.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Runs tasks one at a time, in order, on one background thread. */
public final class Scheduler {
	
	private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread thread = new Thread(r, "Scheduler");
		// Daemon, so this thread never keeps the JVM alive.
		thread.setDaemon(true);
		return thread;
	});
	private static final Map<Runnable, ScheduledFuture<?>> delayed = new ConcurrentHashMap<>();
	
	private Scheduler() {
	}
	
	public static void post(Runnable task) {
		executor.execute(task);
	}
	
	/** Re-arms: a pending earlier post of the same task is cancelled. */
	public static void postDelayed(Runnable task, long delayMs) {
		// put returns the future stored earlier for an equal task; cancel(false) stops it only if
		// it has not started.
		ScheduledFuture<?> earlier = delayed.put(task, executor.schedule(task, delayMs, TimeUnit.MILLISECONDS));
		if (earlier != null) {
			earlier.cancel(false);
		}
	}
	
	/** The list cut into consecutive parts of at most size elements. */
	public static <T> List<List<T>> partition(List<T> list, int size) {
		List<List<T>> parts = new ArrayList<>();
		for (int i = 0; i < list.size(); i += size) {
			// Views of the list, not copies: a size of 2 over 5 elements gives [0,2), [2,4) and
			// [4,5).
			parts.add(list.subList(i, Math.min(i + size, list.size())));
		}
		return parts;
	}
}
