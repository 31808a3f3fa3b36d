/*
 * Static helpers for int, float, byte, char, boolean and String arrays: null-aware equality,
 * bounded region comparison, copying, filling, resizing and linear search. The copy and fill
 * helpers delegate to System.arraycopy and Arrays.fill, so their bounds and null behaviour are
 * those of the library calls.
 */
package app.core;

import java.util.Arrays;

public class ArrayUtils {
	
	/**
	 * Returns false instead of throwing when either region would run past the end of its array.
	 * Example: a 4-byte src1 with offs1 2 and len 3 needs 5 bytes, so the result is false; a len
	 * of 0 yields true.
	 */
	public static boolean regionMatches(byte[] src1, int offs1, byte[] src2, int offs2, int len) {
		if (src1.length < offs1 + len) {
			return false;
		}
		if (src2.length < offs2 + len) {
			return false;
		}
		
		for (int i = 0; i < len; i++) {
			if (src1[offs1 + i] != src2[offs2 + i]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Two nulls count as equal and one null as unequal; otherwise the lengths must match and then
	 * every byte, checked in order.
	 */
	public static boolean equalsBytes(byte[] src1, byte[] src2) {
		if (src1 == null && src2 != null) {
			return false;
		}
		if (src1 != null && src2 == null) {
			return false;
		}
		if (src1 == null && src2 == null) {
			return true;
		}

		if (src1.length != src2.length) {
			return false;
		}
		for (int i = 0; i < src1.length; i++) {
			if (src1[i] != src2[i]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Same null, length and element rules as equalsBytes, applied to ints.
	 */
	public static boolean equalsInts(int[] src1, int[] src2) {
		if (src1 == null && src2 != null) {
			return false;
		}
		if (src1 != null && src2 == null) {
			return false;
		}
		if (src1 == null && src2 == null) {
			return true;
		}

		if (src1.length != src2.length) {
			return false;
		}
		for (int i = 0; i < src1.length; i++) {
			if (src1[i] != src2[i]) {
				return false;
			}
		}

		return true;
	}
	
	/**
	 * Allocates a full-length array and copies every element; a null src throws before any copy.
	 */
	public static float[] copyOfFloats(float[] src) {
		float[] ret = new float[src.length];
		copyFloats(src, 0, ret, 0, src.length);
		return ret;
	}
	
	public static int[] copyOfInts(int[] src) {
		int[] ret = new int[src.length];
		copyInts(src, 0, ret, 0, src.length);
		return ret;
	}
	
	/**
	 * The int filler is widened to float by Arrays.fill, so values above 2^24 can lose precision.
	 */
	public static float[] newFilledFloats(int length, int filler) {
		float[] ret = new float[length];
		Arrays.fill(ret, filler);
		return ret;
	}
	
	public static int[] newFilledInts(int length, int filler) {
		int[] ret = new int[length];
		Arrays.fill(ret, filler);
		return ret;
	}
	
	/**
	 * Returns the same array, not a copy, when the length already matches. Otherwise a new array
	 * receives the first MathUtil.minInt(length, src.length) elements, and any slots that are not
	 * copied stay 0.
	 */
	public static int[] resizeInts(int[] src, int length) {
		if (length == src.length) {
			return src;
		}
		
		int[] ret = new int[length];
		copyInts(src, 0, ret, 0, MathUtil.minInt(length, src.length));
		return ret;
	}
	
	/**
	 * Same identity rule as resizeInts; any slots that are not copied stay null.
	 */
	public static String[] resizeStrings(String[] src, int length) {
		if (length == src.length) {
			return src;
		}
		
		String[] ret = new String[length];
		copyStrings(src, 0, ret, 0, MathUtil.minInt(length, src.length));
		return ret;
	}
	
	/**
	 * Returns the index of the first match, or -1 when the value is absent or the array is empty.
	 */
	public static int indexOf(int[] src, int value) {
		int len = src.length;
		
		for (int i = 0; i < len; i++) {
			if (src[i] == value) {
				return i;
			}
		}
		return -1;
	}
	
	public static void copyBytes(byte[] src, int srcStartIndex, byte[] dest, int destStartIndex, int length) {
		System.arraycopy(src, srcStartIndex, dest, destStartIndex, length);
	}
	
	public static void copyFloats(float[] src, int srcStartIndex, float[] dest, int destStartIndex, int length) {
		System.arraycopy(src, srcStartIndex, dest, destStartIndex, length);
	}
	
	public static void copyInts(int[] src, int srcStartIndex, int[] dest, int destStartIndex, int length) {
		System.arraycopy(src, srcStartIndex, dest, destStartIndex, length);
	}
	
	public static void copyStrings(String[] src, int srcStartIndex, String[] dest, int destStartIndex, int length) {
		System.arraycopy(src, srcStartIndex, dest, destStartIndex, length);
	}
	
	public static void fillChars(char[] arr, char val) {
		Arrays.fill(arr, val);
	}
	
	public static void fillFloats(float[] arr, float val) {
		Arrays.fill(arr, val);
	}
	
	public static void fillInts(int[] arr, int val) {
		Arrays.fill(arr, val);
	}
	
	public static void fillBooleans(boolean[] arr, boolean val) {
		Arrays.fill(arr, val);
	}
}
