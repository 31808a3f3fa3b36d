/*
 * Static float wrappers around java.lang.Math, plus small integer and float helpers for clamping,
 * min and max, sign and power-of-two checks. initTables fills two sine lookup tables, one at
 * one-degree steps and one at tenth-of-degree steps.
 */
package app.core;

public class MathUtil {
	private static float sinTable[] = new float[360];
	private static float fineSinTable[] = new float[3600];

	public static float atan2(float x, float y) {
		// Returns the angle of (x, y) in [0, 2π) by taking arccos of x over the length and
		// mirroring it when y is negative; (0, -1) gives 2π − π/2 = 3π/2, and the zero vector
		// gives 0.
		float distance = sqrt(x * x + y * y);
		if (distance <= 0) {
			return 0.0f;
		} else {
			float f3 = MathUtil.arcCos(x / distance);
			return y < 0 ? 6.2831855f - f3 : f3;
		}
	}

	public static void initTables() {
		for (int i = 0; i < sinTable.length; i++) {
			// Entry i is the sine of i degrees; the fine table below uses tenths of a degree.
			sinTable[i] = sin(i / 360.0f * 6.2831855f);
		}
		for (int i = 0; i < fineSinTable.length; i++) {
			fineSinTable[i] = sin(i / 3600.0f * 6.2831855f);
		}
	}

	public static int absInt(int value) {
		return value < 0 ? -value : value;
	}

	public static float absFloat(float value) {
		return value < 0 ? -value : value;
	}

	public static float arcCos(float x) {
		return (float) Math.acos(x);
	}

	public static float distance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt(((x2 - x1) * (x2 - x1))
				+ ((y2 - y1) * (y2 - y1)));
	}

	public static float clamp(float x, float min, float max) {
		if (x < min) {
			return min;
		}
		return x > max ? max : x;
	}

	public static int clampInt(int x, int min, int max) {
		if (x < min) {
			return min;
		}
		return x > max ? max : x;
	}

	public static float cos(float a) {
		return (float) Math.cos(a);
	}

	public static int nextPowerOfTwo(float size) {
		// 1.442695 converts the natural log to base 2, so 100 gives ceil(6.64) = 7 and returns
		// 128.
		return 1 << (int) Math.ceil(Math.log(size) * 1.442695);
	}

	public static float floor(float value) {
		return (float) Math.floor(value);
	}

	public static boolean isPowerOfTwo(int number) {
		// Counts set bits in positions 0 through 12 only and is true when exactly one is set, so
		// 64 passes and 96, with bits 5 and 6 set, does not.
		int count = (number >> 0 & 1)
				+ (number >> 1 & 1)
				+ (number >> 2 & 1)
				+ (number >> 3 & 1)
				+ (number >> 4 & 1)
				+ (number >> 5 & 1)
				+ (number >> 6 & 1)
				+ (number >> 7 & 1)
				+ (number >> 8 & 1)
				+ (number >> 9 & 1)
				+ (number >> 10 & 1)
				+ (number >> 11 & 1)
				+ (number >> 12 & 1);
		return count == 1;
	}

	public static float max(float a, float b) {
		return a > b ? a : b;
	}

	public static int maxInt(int a, int b) {
		return a > b ? a : b;
	}

	public static float min(float a, float b) {
		return a < b ? a : b;
	}

	public static int minInt(int a, int b) {
		return a < b ? a : b;
	}

	public static long minLong(long a, long b) {
		return a < b ? a : b;
	}

	public static float pow(float a, float b) {
		return (float) Math.pow(a, b);
	}

	public static float random() {
		return (float) Math.random();
	}

	public static int randomInt(int value) {
		// For a positive value the product lies in [0, value), so the cast yields 0 to value − 1.
		return ((int) (Math.random() * value)) % value;
	}

	public static float round(float value) {
		// Halves round upward, so -2.5 becomes -2.
		return (float) Math.floor(value + 0.5f);
	}

	public static float sign(float value) {
		// Zero counts as positive and yields 1.
		return value < 0 ? -1 : 1;
	}

	public static int signInt(int value) {
		return value < 0 ? -1 : 1;
	}

	public static float sin(float value) {
		return (float) Math.sin(value);
	}

	public static float sqrt(float value) {
		return (float) Math.sqrt(value);
	}
}
