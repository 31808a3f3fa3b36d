/*
 * Keeps a list of timed callbacks, each tied to an owner object, and fires them as update advances
 * time. schedule adds one-shot tasks or runs the callback at once when delay is 0,
 * schedulePeriodic adds repeating ones, and cancel and cancelPeriodic remove tasks by owner. The
 * list holds at most 64 tasks, and adding past that drops the oldest. Nothing fires unless update
 * is called with the elapsed time.
 */
package app.core;

import app.sync.FileSlots;
import java.util.LinkedList;
import java.util.List;
import adventure.AppState;

public class DelayedCaller {
	public DelayedCaller() {
		tasks = new LinkedList<Task>();
	}

	public boolean schedulePeriodic(Object owner, Runnable r, float delay,
			boolean immediate) {
		if (r == null) {
			FileSlots.logError("DelayedCaller: null runnable!");
			return false;
		}

		// A zero period would leave delay at 0, which tick skips and update then removes as
		// finished.
		if (delay == 0) {
			FileSlots.logError("DelayedCaller: can't run periodic task with 0 period!");
			return false;
		}

		if (tasks.size() >= 64) {
			FileSlots.logError("DelayedCaller: too many tasks!");
			tasks.remove(0);
		}

		Task task = new CallbackTask(owner, r, delay, true);
		tasks.add(task);

		// Running once now does not shorten the countdown; the first timed run still comes a full
		// delay later.
		if (immediate)
			task.run();

		return true;
	}

	public boolean schedule(Object owner, Runnable r, float delay) {
		if (r == null) {
			FileSlots.logError("DelayedCaller: null runnable!");
			return false;
		}

		if (delay == 0) {
			r.run();
			return true;
		}

		if (tasks.size() >= 64) {
			FileSlots.logError("DelayedCaller: too many tasks!");
			tasks.remove(0);
		}

		Task task = new CallbackTask(owner, r, delay);
		tasks.add(task);

		return true;
	}

	public boolean postDelayed(Object owner, Runnable r, float delay) { return schedule(owner, r, delay); }

	public boolean runDelayed(Object owner, Runnable r, float delay) { return schedule(owner, r, delay); }

	public void update(float dt) {
		if (tasks.size() == 0)
			return;

		for (int i = 0; i < tasks.size(); i++) {
			tasks.get(i).tick(dt);
		}

		// Delay 0 marks a fired one-shot task; the scan restarts after each removal because
		// removing shifts the indices.
		boolean finished = false;
		while (!finished) {
			finished = true;
			for (int i = 0; i < tasks.size(); i++) {
				if (tasks.get(i).delay == 0) {
					tasks.remove(tasks.get(i));
					finished = false;
					break;
				}
			}
		}
	}

	public void cancelPeriodic(Object owner) {
		cancelTasks(owner, true);
	}

	public void cancel(Object owner) {
		cancelTasks(owner, false);
	}

	private void cancelTasks(Object owner, boolean onlyPeriodic) {
		// a Byte owner is resolved only to check that it still exists
		if ((owner instanceof Byte ? AppState.sceneManager.getLevel(((Byte) owner).byteValue()) : owner) == null) {
			return;
		}

		boolean completed = false;
		while (!completed) {
			completed = true;
			for (int i = 0; i < tasks.size(); ++i) {
				if (tasks.get(i) instanceof CallbackTask) {
					// Owners are compared by reference, not with equals.
					if (((CallbackTask) tasks.get(i)).owner == owner
							&& (!onlyPeriodic || ((CallbackTask) tasks.get(i)).repeating)) {
						tasks.remove(tasks.get(i));
						completed = false;
						break;
					}
				}
			}
		}
	}

	private List<Task> tasks = null;

	private abstract class Task {
		public float delay = 0.0001f;
		public float interval = 0f;
		public boolean repeating = false;

		public abstract void run();

		/**
		 * Returns true only on the tick that fires. Example: with delay 0.5 and dt 0.3, delay goes
		 * to 0.2 and then -0.1, which fires; a repeating task then restarts at its full interval,
		 * so the 0.1 overshoot is dropped.
		 */
		public boolean tick(float dt) {
			if (delay == 0)
				return false;

			delay -= dt;
			boolean tick = false;
			if (delay <= 0) {
				tick = true;
				if (!repeating)
					delay = 0;
				else
					delay = interval;
				run();
			}
			return tick;
		}
	}

	private class CallbackTask extends Task {
		public Runnable callback = null;
		public Object owner = null;

		@Override
		public void run() {
			if (callback != null) {
				try {
					callback.run();
				} finally {
					// A one-shot task clears its callback even when the callback throws, so it
					// cannot run a second time.
					if (!repeating)
						callback = null;
				}
			}
		}

		public CallbackTask(Object owner, Runnable r, float delay) {
			// With a null owner the task keeps its defaults: no callback and delay 0.0001. It runs
			// nothing, and once an update subtracts at least that much it is removed.
			if (r == null || owner == null)
				return;
			this.owner = owner;
			this.delay = delay;
			this.interval = delay;
			this.callback = r;
			this.repeating = false;
		}

		public CallbackTask(Object owner, Runnable r, float delay,
				boolean repeating) {
			if (r == null || owner == null)
				return;
			this.owner = owner;
			this.delay = delay;
			this.interval = delay;
			this.callback = r;
			this.repeating = repeating;
		}
	}
}
