/*
 * Animates slots of four floats, stored side by side in values, with each slot's state in parallel
 * static arrays. allocate hands out the lowest free slot, start sets a target and a duration, and
 * update moves the slot's values toward the target through the chosen easing curve. The array
 * named finished holds true while an animation is still running.
 */
package app.core;

public class Tweener {
	private static final int DIMENSIONS = 4;
	private static final int CAPACITY = 18432 * DIMENSIONS;

	public static float[] values = new float[CAPACITY];

	private static boolean[] used = new boolean[CAPACITY / DIMENSIONS];
	private static boolean[] finished = new boolean[CAPACITY / DIMENSIONS];

	private static int[] easing = new int[CAPACITY / DIMENSIONS];

	private static float[] duration = new float[CAPACITY / DIMENSIONS];
	private static float[] elapsed = new float[CAPACITY / DIMENSIONS];

	private static float[] startValues = new float[CAPACITY];
	private static float[] endValues = new float[CAPACITY];

	private static float[] delta = new float[DIMENSIONS];

	public static void setValues(int index, float x, float y, float z, float w) {
		int s = DIMENSIONS * index;
		values[s + 0] = x;
		values[s + 1] = y;
		values[s + 2] = z;
		values[s + 3] = w;
	}

	private static int actived = 0;
	private static int highest = 0;

	public static int allocate() {
		int i = 0;
		while (i < CAPACITY / DIMENSIONS && used[i])
			++i;

		// highest is one past the largest index handed out; release lowers it only when the top
		// slot is freed.
		int h = i;
		h += 1;
		if (h > highest)
			highest = h;
		actived += 1;

		duration[i] = 0;
		finished[i] = false;

		used[i] = true;
		return i;
	}

	public static void release(int i) {
		if (!used[i])
			return;
		used[i] = false;

		int hi = i;
		hi += 1;
		if (highest == hi)
			highest -= 1;

		actived -= 1;
		duration[i] = 0;
	}

	public static void start(int index, float d, float x, float y, float z,
			float w) {
		duration[index] = d;
		// elapsed counts the remaining time down from d to 0.
		elapsed[index] = duration[index];

		int idx = index * DIMENSIONS;
		endValues[idx + 0] = x;
		endValues[idx + 1] = y;
		endValues[idx + 2] = z;
		endValues[idx + 3] = w;

		// A positive duration starts interpolating from the current values; zero or a negative
		// duration snaps straight to the end values.
		finished[index] = duration[index] > 0;

		// If duration is 0, do not interpolate
		if (!finished[index]) {
			for (int k = idx; k < idx + DIMENSIONS; ++k) {
				values[k] = endValues[k];
			}
		} else {
			for (int k = idx; k < idx + DIMENSIONS; ++k) {
				startValues[k] = values[k];
			}
		}
	}

	/**
	 * Maps progress from 0 to 1 onto a blend weight; unlisted types are linear. Example at 0.5:
	 * type 2 gives 0.25 and type 3 gives 0.75. Type 4 peaks at 1 in the middle and is 0 at both
	 * ends. Type 7 ends at 0, so the values return to the start.
	 */
	public static float ease(float factor, int easingType) {
		float k = 0f;

		switch (easingType) {
		case 1: {
			k = 0.5f - (float) Math.cos(Math.PI * factor) * 0.5f;
			return k;
		}
		case 2: {
			k = factor * factor;
			return k;
		}
		case 3: {
			k = factor * (2 - factor);
			return k;
		}
		case 4: {
			float d = factor - 0.5f;
			k = -4 * d * d + 1;
			return k;
		}
		case 5: {
			k = factor + (float) (0.5 - Math.cos(factor * 4 * Math.PI) * 0.5) * 1.2f
					* (1 - factor);
			return k;
		}
		case 7: {
			k = MathUtil.sin(4 * (float) Math.PI * factor) * (1 - factor);
			return k;
		}
		}

		return factor;
	}

	public static void update(int index, float dt) {
		if (!used[index])
			return;
		if (!finished[index])
			return;

		float[] e = elapsed;
		int t = index;
		int k = 0;
		int idx = index * DIMENSIONS;

		// Example: with duration 2 and dt 0.5, progress goes 0.25, 0.5, 0.75, 1. Clamping at 0
		// makes the last step land exactly on the end and end the run.
		e[t] -= dt;
		if (elapsed[index] < 0)
			e[t] = 0;

		// Base coordinate independent interpolation factor
		float trad = 1 - elapsed[index] / duration[index];

		// Distance between end and start values
		for (k = 0; k < DIMENSIONS; ++k) {
			int l = idx + k;
			delta[k] = endValues[l] - startValues[l];
		}

		// Update values
		float mult = ease(trad, easing[index]);

		// type 6 interpolates the four values as a quaternion
		if (easing[index] != 6) {
			for (k = 0; k < DIMENSIONS; ++k) {
				int l = idx + k;
				values[l] = delta[k] * mult + startValues[l];
			}
		} else {
			MatrixUtil.slerpQuaternion(startValues, idx, endValues, idx, values,
					idx, mult);
		}

		// Mark animation end
		if (e[t] == 0) {
			// On completion the slot stops running, and its final values become the start values.
			finished[index] = false;
			for (k = 0; k < DIMENSIONS; ++k) {
				int l = idx + k;
				startValues[l] = values[l];
			}
		}
	}

	/**
	 * Freezes the values where they are; the slot stays allocated.
	 */
	public static void stop(int index) {
		finished[index] = false;
	}

	/**
	 * Only the used flags are cleared, so update then skips every slot.
	 */
	public static void clearAll() {
		for (int index = 0; index < CAPACITY / DIMENSIONS; ++index) {
			used[index] = false;
		}
	}

	public static boolean isActive(int index) {
		return finished[index];
	}

	public static void setEasing(int index, int easingType) {
		easing[index] = easingType;
	}
}
