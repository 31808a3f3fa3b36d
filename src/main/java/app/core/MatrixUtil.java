/*
 * Provides static float math for 4x4 column-major matrices stored at an offset inside a float
 * array, plus quaternion, vector and angle helpers. Methods write into caller-supplied arrays or
 * into static scratch arrays shared by every call. extract3x3 and quaternionToMatrix return the
 * same array each time, and the normalize methods report through normX, normY and normZ, so
 * callers read these before the next call. The multiply methods copy both inputs before writing,
 * so out may be an input. Both inverse methods return false and leave out as it was when the
 * determinant's magnitude is below 0.001.
 */
package app.core;

/**
 * Matrix and vector math utilities for 4x4 transformation matrices, quaternions,
 * and vector operations. All matrices are stored as float[16] in column-major order.
 */
public class MatrixUtil extends MathUtil
{
	/**
	 * Column-major identity; setScale and setIdentity copy it element by element into the target
	 * matrix.
	 */
	public static final float[] IDENTITY4 = {
		1, 0, 0, 0,
		0, 1, 0, 0,
		0, 0, 1, 0,
		0, 0, 0, 1
	};
	/**
	 * Output of normalize2D (normX, normY) and normalize3D (all three); each call overwrites them,
	 * and normalize2D leaves normZ as it was.
	 */
	public static float normX = 0;
	public static float normY = 0;
	public static float normZ = 0;

	public MatrixUtil()
	{
		
	}
	
	/**
	 * Returns 0 for exactly 0, 1 for values near 0.707107, 3 for values near -0.707107,
	 * 2 for exactly -1 and -1 for anything else.
	 */
	public static int quadrantOfSine(float s)
	{
		// Checks run in this order: exact zero, then a window of 0.1 around +0.707107 (about
		// 0.6071 to 0.8071, so 0.8 gives 1 but 1.0 gives -1), then the same window around
		// -0.707107, and exact -1 last; -1 lies 0.29 from -0.707107, so it never falls into that
		// window.
		if (s == 0) return 0;
		if (Math.abs(0.707107 - s) < 0.1) return 1;
		if (Math.abs(-0.707107 - s) < 0.1) return 3;
		if (s == -1.0f) return 2;
		return -1;
	}
	
	/**
	 * Scratch buffer returned by extract3x3; each call overwrites it, so a caller must use or copy
	 * the result before the next call.
	 */
	private static float[] tmp3x3 = new float[9];
	/**
	 * Column-major indices of rows and columns 0, 1 and 3, taken row by row. The result is a 3x3
	 * matrix in row-major order, as Matrix.setValues takes it, with translation in elements 2 and 5.
	 */
	private static final int[] indices3x3 = {0, 4, 12, 1, 5, 13, 3, 7, 15};
	
	/** Copies the 2D affine part (rows and columns 0, 1 and 3) of a 4x4 matrix at the given offset into a temporary array. */
	public static float[] extract3x3(float[] source, int offset)
	{
		int i = 0;
		while (i < 9)
		{
			// indices3x3 holds column-major positions, so adding offset selects the same element
			// of a matrix stored further into source; result element 2 reads index 12, the x
			// translation.
			tmp3x3[i] = source[indices3x3[i] + offset];
			i++;
		}
		return tmp3x3;
	}
	
	/** Inverts an affine 4x4 matrix (no perspective). */
	public static boolean invertAffine(float[] m, int mOffs, float[] out, int outOffs)
	{
		// Reuses the shared adjugate buffer and computes only the nine cofactors of the upper 3x3
		// block; row 3 (elements 3, 7, 11, 15) is taken to be (0, 0, 0, 1) and is never read.
		float[] adj = adjugate;
		// cofactors of the first row of the 3x3 part
		adj[0] = (m[mOffs + 5] * m[mOffs + 10] - m[mOffs + 6] * m[mOffs + 9]);
		adj[1] = -(m[mOffs + 4] * m[mOffs + 10] - m[mOffs + 6] * m[mOffs + 8]);
		adj[2] = (m[mOffs + 4] * m[mOffs + 9] - m[mOffs + 5] * m[mOffs + 8]);
		// determinant
		float det = m[mOffs + 0] * adj[0] + m[mOffs + 1] * adj[1] + m[mOffs + 2] * adj[2];
		// The determinant needs only the first three cofactors, so the rest wait until after this
		// test and out is not written on failure. A uniform scale of 0.1 gives det 0.001 and still
		// inverts, while 0.05 gives 0.000125 and returns false.
		if (absFloat(det) < 0.001f) return false;
		adj[4] = -(m[mOffs + 1] * m[mOffs + 10] - m[mOffs + 2] * m[mOffs + 9]);
		adj[5] = (m[mOffs + 0] * m[mOffs + 10] - m[mOffs + 2] * m[mOffs + 8]);
		adj[6] = -(m[mOffs + 0] * m[mOffs + 9] - m[mOffs + 1] * m[mOffs + 8]);
		adj[8] = (m[mOffs + 1] * m[mOffs + 6] - m[mOffs + 2] * m[mOffs + 5]);
		adj[9] = -(m[mOffs + 0] * m[mOffs + 6] - m[mOffs + 2] * m[mOffs + 4]);
		adj[10] = (m[mOffs + 0] * m[mOffs + 5] - m[mOffs + 1] * m[mOffs + 4]);
		float r = 1/det;
		// adj[i] holds the cofactor of m[i], and the inverse block is the adjugate transposed over
		// det, so out[1] takes adj[4] and out[4] takes adj[1].
		out[outOffs + 0] = adj[0] * r;
		out[outOffs + 1] = adj[4] * r;
		out[outOffs + 2] = adj[8] * r;
		out[outOffs + 3] = 0;
		out[outOffs + 4] = adj[1] * r;
		out[outOffs + 5] = adj[5] * r;
		out[outOffs + 6] = adj[9] * r;
		out[outOffs + 7] = 0;
		out[outOffs + 8] = adj[2] * r;
		out[outOffs + 9] = adj[6] * r;
		out[outOffs + 10] = adj[10] * r;
		out[outOffs + 11] = 0;
		// negated translation transformed by the inverted 3x3 part
		out[outOffs + 12] = -(out[outOffs + 0] * m[mOffs + 12] + out[outOffs + 4] * m[mOffs + 13] + out[outOffs + 8] * m[mOffs + 14]);
		out[outOffs + 13] = -(out[outOffs + 1] * m[mOffs + 12] + out[outOffs + 5] * m[mOffs + 13] + out[outOffs + 9] * m[mOffs + 14]);
		out[outOffs + 14] = -(out[outOffs + 2] * m[mOffs + 12] + out[outOffs + 6] * m[mOffs + 13] + out[outOffs + 10] * m[mOffs + 14]);
		out[outOffs + 15] = 1;
		return true;
	}

	/**
	 * Scratch for invertAffine, which fills only indices 0-2, 4-6 and 8-10.
	 */
	static float[] adjugate = new float[16];
	/**
	 * Scratch for invert4x4: matrixGrid[c][r] holds column c, row r of the input, and cofactor
	 * uses the same [column][row] layout.
	 */
	static float[][] cofactor = new float[4][4];
	static float[][] matrixGrid = new float[4][4];

	/** Inverts a 4x4 matrix using cofactor expansion. */
	public static boolean invert4x4(float[] m, int mOffs, float[] out, int outOffs)
	{
		int col = 0;
		while (col < 4)
		{
			int row = 0;
			while (row < 4)
			{
				// With [col][row] indexing each matrixGrid[c] is one column, so the expansion
				// below runs down column 0 and cofactor[c][r] belongs to the input element in
				// column c, row r.
				matrixGrid[col][row] = m[col * 4 + row + mOffs];
				row++;
			}
			col++;
		}
		// 1. Compute cofactor matrix (elements are minor * -1 ^ (i + j))
		cofactor[0][0] = determinant3x3(matrixGrid[1][1], matrixGrid[1][2], matrixGrid[1][3], matrixGrid[2][1], matrixGrid[2][2],
		matrixGrid[2][3], matrixGrid[3][1], matrixGrid[3][2], matrixGrid[3][3]);
		cofactor[0][1] = -determinant3x3(matrixGrid[1][0], matrixGrid[1][2], matrixGrid[1][3], matrixGrid[2][0], matrixGrid[2][2],
		matrixGrid[2][3], matrixGrid[3][0], matrixGrid[3][2], matrixGrid[3][3]);
		cofactor[0][2] = determinant3x3(matrixGrid[1][0], matrixGrid[1][1], matrixGrid[1][3], matrixGrid[2][0], matrixGrid[2][1],
		matrixGrid[2][3], matrixGrid[3][0], matrixGrid[3][1], matrixGrid[3][3]);
		cofactor[0][3] = -determinant3x3(matrixGrid[1][0], matrixGrid[1][1], matrixGrid[1][2], matrixGrid[2][0], matrixGrid[2][1],
		matrixGrid[2][2], matrixGrid[3][0], matrixGrid[3][1], matrixGrid[3][2]);
		// 2. Compute determinant
		float det = matrixGrid[0][0] * cofactor[0][0] + matrixGrid[0][1] * cofactor[0][1] + matrixGrid[0][2] * cofactor[0][2] + matrixGrid[0][3] * cofactor[0][3];
		// no inverse if matrix is not invertible
		if (absFloat(det) < 0.001f) return false;
		// Only the four cofactors of column 0 are needed for the determinant; the remaining twelve
		// are computed once the matrix is known to be invertible, and out stays untouched
		// otherwise.
		cofactor[1][0] = -determinant3x3(matrixGrid[0][1], matrixGrid[0][2], matrixGrid[0][3], matrixGrid[2][1], matrixGrid[2][2],
		matrixGrid[2][3], matrixGrid[3][1], matrixGrid[3][2], matrixGrid[3][3]);
		cofactor[1][1] = determinant3x3(matrixGrid[0][0], matrixGrid[0][2], matrixGrid[0][3], matrixGrid[2][0], matrixGrid[2][2],
		matrixGrid[2][3], matrixGrid[3][0], matrixGrid[3][2], matrixGrid[3][3]);
		cofactor[1][2] = -determinant3x3(matrixGrid[0][0], matrixGrid[0][1], matrixGrid[0][3], matrixGrid[2][0], matrixGrid[2][1],
		matrixGrid[2][3], matrixGrid[3][0], matrixGrid[3][1], matrixGrid[3][3]);
		cofactor[1][3] = determinant3x3(matrixGrid[0][0], matrixGrid[0][1], matrixGrid[0][2], matrixGrid[2][0], matrixGrid[2][1],
		matrixGrid[2][2], matrixGrid[3][0], matrixGrid[3][1], matrixGrid[3][2]);
		cofactor[2][0] = determinant3x3(matrixGrid[0][1], matrixGrid[0][2], matrixGrid[0][3], matrixGrid[1][1], matrixGrid[1][2],
		matrixGrid[1][3], matrixGrid[3][1], matrixGrid[3][2], matrixGrid[3][3]);
		cofactor[2][1] = -determinant3x3(matrixGrid[0][0], matrixGrid[0][2], matrixGrid[0][3], matrixGrid[1][0], matrixGrid[1][2],
		matrixGrid[1][3], matrixGrid[3][0], matrixGrid[3][2], matrixGrid[3][3]);
		cofactor[2][2] = determinant3x3(matrixGrid[0][0], matrixGrid[0][1], matrixGrid[0][3], matrixGrid[1][0], matrixGrid[1][1],
		matrixGrid[1][3], matrixGrid[3][0], matrixGrid[3][1], matrixGrid[3][3]);
		cofactor[2][3] = -determinant3x3(matrixGrid[0][0], matrixGrid[0][1], matrixGrid[0][2], matrixGrid[1][0], matrixGrid[1][1],
		matrixGrid[1][2], matrixGrid[3][0], matrixGrid[3][1], matrixGrid[3][2]);
		cofactor[3][0] = -determinant3x3(matrixGrid[0][1], matrixGrid[0][2], matrixGrid[0][3], matrixGrid[1][1], matrixGrid[1][2],
		matrixGrid[1][3], matrixGrid[2][1], matrixGrid[2][2], matrixGrid[2][3]);
		cofactor[3][1] = determinant3x3(matrixGrid[0][0], matrixGrid[0][2], matrixGrid[0][3], matrixGrid[1][0], matrixGrid[1][2],
		matrixGrid[1][3], matrixGrid[2][0], matrixGrid[2][2], matrixGrid[2][3]);
		cofactor[3][2] = -determinant3x3(matrixGrid[0][0], matrixGrid[0][1], matrixGrid[0][3], matrixGrid[1][0], matrixGrid[1][1],
		matrixGrid[1][3], matrixGrid[2][0], matrixGrid[2][1], matrixGrid[2][3]);
		cofactor[3][3] = determinant3x3(matrixGrid[0][0], matrixGrid[0][1], matrixGrid[0][2], matrixGrid[1][0], matrixGrid[1][1],
		matrixGrid[1][2], matrixGrid[2][0], matrixGrid[2][1], matrixGrid[2][2]);
		// 3. Inverse is the transposed cofactor matrix divided by the determinant
		float r = 1.0f / det;
		col = 0;
		while (col < 4)
		{
			int row = 0;
			while (row < 4)
			{
				// out's element at row r, column c gets the cofactor of the input element at row
				// c, column r, which is the transpose. Every read of m finished when matrixGrid
				// was filled, so out may be the same region as m.
				out[outOffs + col * 4 + row] = cofactor[row][col] * r;
				row++;
			}
			col++;
		}
		return true;
	}

	/** Transforms (x, y, z) by the 4x4 matrix at the given offset into the result array. */
	public static void transformPoint(float[] m, int mOffs, float x, float y, float z, float[] result)
	{
		// The point is taken with w = 1 and row 3 is never read, so there is no perspective
		// divide; result is written from index 0 and needs three elements. Example: identity upper
		// block with translation (5, 0, 0) maps (1, 2, 3) to (6, 2, 3).
		result[0] = m[mOffs + 0] * x + m[mOffs + 4] * y + m[mOffs + 8] * z + m[mOffs + 12];
		result[1] = m[mOffs + 1] * x + m[mOffs + 5] * y + m[mOffs + 9] * z + m[mOffs + 13];
		result[2] = m[mOffs + 2] * x + m[mOffs + 6] * y + m[mOffs + 10] * z + m[mOffs + 14];
	}
	/**
	 * Shared copy buffers for the three multiply methods: tempA holds b and tempB holds a, so out
	 * may be the same region as either input without corrupting the sums.
	 */
	private static float[] tempA = new float[16];
	private static float[] tempB = new float[16];

	/** Multiplies two 3x3-as-4x4 affine matrices (out = a * b). Assumes bottom row is [0,0,1]. */
	public static void multiply2DAffine(float[] out, int outOffs, float[] a, int aOffs, float[] b, int bOffs)
	{
		int i = 0;
		while (i < 16)
		{
			tempA[i] = b[bOffs + i];
			tempB[i] = a[aOffs + i];
			i++;
		}
		// Computes out = a * b for column vectors, so b is applied first: out[0] = a[0]*b[0] +
		// a[4]*b[1], row 0 of a times column 0 of b. Only the x-y block and x-y translation are
		// multiplied; z scale is set to 1 and the two z translations are added.
		out[outOffs + 0] = tempA[0] * tempB[0] + tempA[1] * tempB[4];
		out[outOffs + 1] = tempA[0] * tempB[1] + tempA[1] * tempB[5];
		out[outOffs + 2] = 0;
		out[outOffs + 3] = 0;
		out[outOffs + 4] = tempA[4] * tempB[0] + tempA[5] * tempB[4];
		out[outOffs + 5] = tempA[4] * tempB[1] + tempA[5] * tempB[5];
		out[outOffs + 6] = 0;
		out[outOffs + 7] = 0;
		out[outOffs + 8] = 0;
		out[outOffs + 9] = 0;
		out[outOffs + 10] = 1;
		out[outOffs + 11] = 0;
		out[outOffs + 12] = tempA[12] * tempB[0] + tempA[13] * tempB[4] + tempB[12];
		out[outOffs + 13] = tempA[12] * tempB[1] + tempA[13] * tempB[5] + tempB[13];
		out[outOffs + 14] = tempA[14] + tempB[14];
		out[outOffs + 15] = 1;
	}

	/** Multiplies two affine 4x4 matrices (bottom row assumed [0,0,0,1]). */
	public static void multiplyAffine4x4(float[] out, int outOffs, float[] a, int aOffs, float[] b, int bOffs)
	{
		int i = 0;
		while (i < 16)
		{
			tempA[i] = b[bOffs + i];
			tempB[i] = a[aOffs + i];
			i++;
		}
		// Same product as multiply4x4 (out = a * b, b applied first), but row 3 of out is forced
		// to (0, 0, 0, 1).
		out[outOffs + 0] = tempA[0] * tempB[0] + tempA[1] * tempB[4] + tempA[2] * tempB[8] + tempA[3] * tempB[12];
		out[outOffs + 1] = tempA[0] * tempB[1] + tempA[1] * tempB[5] + tempA[2] * tempB[9] + tempA[3] * tempB[13];
		out[outOffs + 2] = tempA[0] * tempB[2] + tempA[1] * tempB[6] + tempA[2] * tempB[10] + tempA[3] * tempB[14];
		out[outOffs + 3] = 0;
		out[outOffs + 4] = tempA[4] * tempB[0] + tempA[5] * tempB[4] + tempA[6] * tempB[8] + tempA[7] * tempB[12];
		out[outOffs + 5] = tempA[4] * tempB[1] + tempA[5] * tempB[5] + tempA[6] * tempB[9] + tempA[7] * tempB[13];
		out[outOffs + 6] = tempA[4] * tempB[2] + tempA[5] * tempB[6] + tempA[6] * tempB[10] + tempA[7] * tempB[14];
		out[outOffs + 7] = 0;
		out[outOffs + 8] = tempA[8] * tempB[0] + tempA[9] * tempB[4] + tempA[10] * tempB[8] + tempA[11] * tempB[12];
		out[outOffs + 9] = tempA[8] * tempB[1] + tempA[9] * tempB[5] + tempA[10] * tempB[9] + tempA[11] * tempB[13];
		out[outOffs + 10] = tempA[8] * tempB[2] + tempA[9] * tempB[6] + tempA[10] * tempB[10] + tempA[11] * tempB[14];
		out[outOffs + 11] = 0;
		out[outOffs + 12] = tempA[12] * tempB[0] + tempA[13] * tempB[4] + tempA[14] * tempB[8] + tempA[15] * tempB[12];
		out[outOffs + 13] = tempA[12] * tempB[1] + tempA[13] * tempB[5] + tempA[14] * tempB[9] + tempA[15] * tempB[13];
		out[outOffs + 14] = tempA[12] * tempB[2] + tempA[13] * tempB[6] + tempA[14] * tempB[10] + tempA[15] * tempB[14];
		out[outOffs + 15] = 1;
	}
	
	/** Multiplies two full 4x4 matrices. */
	public static void multiply4x4(float[] out, int outOffs, float[] a, int aOffs, float[] b, int bOffs)
	{
		int i = 0;
		while (i < 16)
		{
			tempA[i] = b[bOffs + i];
			tempB[i] = a[aOffs + i];
			i++;
		}
		// Element (r, c) at index c*4 + r sums a's row r times b's column c, e.g. out[1] =
		// a[1]*b[0] + a[5]*b[1] + a[9]*b[2] + a[13]*b[3].
		out[outOffs + 0] = tempA[0] * tempB[0] + tempA[1] * tempB[4] + tempA[2] * tempB[8] + tempA[3] * tempB[12];
		out[outOffs + 1] = tempA[0] * tempB[1] + tempA[1] * tempB[5] + tempA[2] * tempB[9] + tempA[3] * tempB[13];
		out[outOffs + 2] = tempA[0] * tempB[2] + tempA[1] * tempB[6] + tempA[2] * tempB[10] + tempA[3] * tempB[14];
		out[outOffs + 3] = tempA[0] * tempB[3] + tempA[1] * tempB[7] + tempA[2] * tempB[11] + tempA[3] * tempB[15];
		out[outOffs + 4] = tempA[4] * tempB[0] + tempA[5] * tempB[4] + tempA[6] * tempB[8] + tempA[7] * tempB[12];
		out[outOffs + 5] = tempA[4] * tempB[1] + tempA[5] * tempB[5] + tempA[6] * tempB[9] + tempA[7] * tempB[13];
		out[outOffs + 6] = tempA[4] * tempB[2] + tempA[5] * tempB[6] + tempA[6] * tempB[10] + tempA[7] * tempB[14];
		out[outOffs + 7] = tempA[4] * tempB[3] + tempA[5] * tempB[7] + tempA[6] * tempB[11] + tempA[7] * tempB[15];
		out[outOffs + 8] = tempA[8] * tempB[0] + tempA[9] * tempB[4] + tempA[10] * tempB[8] + tempA[11] * tempB[12];
		out[outOffs + 9] = tempA[8] * tempB[1] + tempA[9] * tempB[5] + tempA[10] * tempB[9] + tempA[11] * tempB[13];
		out[outOffs + 10] = tempA[8] * tempB[2] + tempA[9] * tempB[6] + tempA[10] * tempB[10] + tempA[11] * tempB[14];
		out[outOffs + 11] = tempA[8] * tempB[3] + tempA[9] * tempB[7] + tempA[10] * tempB[11] + tempA[11] * tempB[15];
		out[outOffs + 12] = tempA[12] * tempB[0] + tempA[13] * tempB[4] + tempA[14] * tempB[8] + tempA[15] * tempB[12];
		out[outOffs + 13] = tempA[12] * tempB[1] + tempA[13] * tempB[5] + tempA[14] * tempB[9] + tempA[15] * tempB[13];
		out[outOffs + 14] = tempA[12] * tempB[2] + tempA[13] * tempB[6] + tempA[14] * tempB[10] + tempA[15] * tempB[14];
		out[outOffs + 15] = tempA[12] * tempB[3] + tempA[13] * tempB[7] + tempA[14] * tempB[11] + tempA[15] * tempB[15];
	}

	/** Sets the matrix at the given offset to a scale-only matrix. */
	public static void setScale(float[] m, int mOffs, float sx, float sy, float sz)
	{
		int i = 0;
		while (i < 16)
		{
			m[mOffs + i] = IDENTITY4[i];
			i++;
		}
		// Starting from identity resets every off-diagonal element and element 15 before the
		// diagonal is set.
		m[mOffs + 0] = sx;
		m[mOffs + 5] = sy;
		m[mOffs + 10] = sz;
	}

	/**
	 * Sets the x axis (xx, xy) and y axis (yx, yy) rotated by the given angle around Z, plus a translation.
	 * Elements 3, 7 and 11 are left unchanged.
	 */
	public static void setRotZTranslate(float[] m, int mOffs, float yx, float xy, float xx, float yy, float angle, float tx, float ty, float tz)
	{
		// Each axis gets the standard 2D rotation: (xx, xy) becomes (xx*c - xy*s, xx*s + xy*c) in
		// elements 0 and 1, and (yx, yy) likewise in elements 4 and 5. The parameter order starts
		// with yx, not xx.
		float c = cos(angle);
		float s = sin(angle);
		m[mOffs + 0] = xx * c - xy * s;
		m[mOffs + 1] = xx * s + xy * c;
		m[mOffs + 4] = -yy * s + yx * c;
		m[mOffs + 5] = yy * c + yx * s;
		// The z row and column are reset to those of identity, so the result rotates only within
		// the x-y plane.
		m[mOffs + 2] = 0;
		m[mOffs + 6] = 0;
		m[mOffs + 9] = 0;
		m[mOffs + 8] = 0;
		m[mOffs + 10] = 1;
		m[mOffs + 12] = tx;
		m[mOffs + 13] = ty;
		m[mOffs + 14] = tz;
		m[mOffs + 15] = 1;
	}

	/** Sets matrix from separate scale, quaternion rotation, and translation. */
	public static void setFromQuatScaleTranslate(float[] m, int mOffs, float sx, float sy, float sz, float qx, float qy, float qz, float qw, float tx, float ty, float tz)
	{
		// quaternionToMatrix returns the shared quatMatrix, which is read here before any other
		// call can overwrite it.
		float[] tmp = quaternionToMatrix(qx, qy, qz, qw);
		// Scaling each rotation column by its own factor equals rotation times a diagonal scale,
		// so the result is M = T * R * S: scale first, then rotation, then translation.
		m[mOffs + 0] = sx * tmp[0];
		m[mOffs + 1] = sx * tmp[1];
		m[mOffs + 2] = sx * tmp[2];
		m[mOffs + 3] = 0;
		m[mOffs + 4] = sy * tmp[4];
		m[mOffs + 5] = sy * tmp[5];
		m[mOffs + 6] = sy * tmp[6];
		m[mOffs + 7] = 0;
		m[mOffs + 8] = sz * tmp[8];
		m[mOffs + 9] = sz * tmp[9];
		m[mOffs + 10] = sz * tmp[10];
		m[mOffs + 11] = 0;
		m[mOffs + 12] = tx;
		m[mOffs + 13] = ty;
		m[mOffs + 14] = tz;
		m[mOffs + 15] = 1;
	}
	
	/** Spherical linear interpolation between two quaternions. */
	public static void slerpQuaternion(float[] a, int aOffs, float[] b, int bOffs, float[] out, int outOffs, float t)
	{
		// t at or below 0 copies a and at or above 1 copies b exactly, so t is clamped to [0, 1]
		// without any trigonometry.
		if (t <= 0)
		{
			out[outOffs + 0] = a[aOffs + 0];
			out[outOffs + 1] = a[aOffs + 1];
			out[outOffs + 2] = a[aOffs + 2];
			out[outOffs + 3] = a[aOffs + 3];
			return;
		}
		if (t >= 1.0f)
		{
			out[outOffs + 0] = b[bOffs + 0];
			out[outOffs + 1] = b[bOffs + 1];
			out[outOffs + 2] = b[bOffs + 2];
			out[outOffs + 3] = b[bOffs + 3];
			return;
		}
		float dot = a[aOffs + 0] * b[bOffs + 0] + a[aOffs + 1] * b[bOffs + 1] + a[aOffs + 2] * b[bOffs + 2] + a[aOffs + 3] * b[bOffs + 3];
		float sign;
		// A negative dot means b lies on the far hemisphere; negating b's weight through sign
		// blends toward -b, which is the same rotation, along the shorter arc.
		if (dot < 0)
		{
			dot = -dot;
			sign = -1;
		}
		else
		{
			sign = 1;
		}
		float a0;
		float b0;
		// When dot is within 0.000001 of 1 the angle is near zero and sin(o) would be near zero,
		// so plain linear weights replace the division; that blend is not renormalized.
		if (1.0f - dot > 0.000001f)
		{
			// Example: dot 0 and t 0.5 give o = PI/2, s = 1 and both weights sin(PI/4), about
			// 0.7071.
			float o = arcCos(dot);
			float s = 1.0f / sin(o);
			a0 = sin((1.0f - t) * o) * s;
			b0 = sin(t * o) * s;
		}
		else
		{
			a0 = 1.0f - t;
			b0 = t;
		}
		b0 *= sign;
		// Each component reads a and b only at its own index before writing it, so out may be the
		// same four elements as a or b.
		out[outOffs + 0] = a0 * a[aOffs + 0] + b0 * b[bOffs + 0];
		out[outOffs + 1] = a0 * a[aOffs + 1] + b0 * b[bOffs + 1];
		out[outOffs + 2] = a0 * a[aOffs + 2] + b0 * b[bOffs + 2];
		out[outOffs + 3] = a0 * a[aOffs + 3] + b0 * b[bOffs + 3];
	}
	
	/** Converts a quaternion to a rotation matrix in a shared temporary array. */
	public static float[] quaternionToMatrix(float x, float y, float z, float w)
	{
		// Writes into the shared quatMatrix and returns it, so each call replaces the previous
		// result. The w products are stored negated (e, h, j), hence the flipped signs below, e.g.
		// m[1] = 2(xy + zw). The 1 - 2(...) diagonal is a rotation only for a unit-length
		// quaternion; the input is not normalized.
		float[] m = quatMatrix;
		float b = (x * x);
		float c = (x * y);
		float d = (x * z);
		float e = (-x * w);
		float f = (y * y);
		float g = (y * z);
		float h = (-y * w);
		float i = (z * z);
		float j = (-z * w);
		m[0] = 1.0f - 2.0f * (f + i);
		m[1] = 2.0f * (c - j);
		m[2] = 2.0f * (d + h);
		m[4] = 2.0f * (c + j);
		m[5] = 1.0f - 2.0f * (i + b);
		m[6] = 2.0f * (g - e);
		m[8] = 2.0f * (d - h);
		m[9] = 2.0f * (g + e);
		m[10] = 1.0f - 2.0f * (b + f);
		m[14] = 0;
		m[13] = 0;
		m[12] = 0;
		m[11] = 0;
		m[7] = 0;
		m[3] = 0;
		m[15] = 1;
		return m;
	}
	private static float[] tmpVec4 = new float[4];
	private static float[] quatMatrix = new float[16];
	
	/**
	 * Normalizes a 2D vector and stores the result in normX and normY.
	 * A zero-length vector gives (0, 0).
	 * Returns the length.
	 */
	public static float normalize2D(float x, float y)
	{
		float len = sqrt(x * x + y * y);
		if (len == 0)
		{
			normX = normY = 0;
		}
		else
		{
			normX = x / len;
			normY = y / len;
		}
		return len;
	}
	/**
	 * Normalizes a 3D vector into normX, normY and normZ by multiplying with one reciprocal and
	 * returns the original length; a zero vector sets all three to 0 instead of dividing by zero.
	 */
	public static float normalize3D(float x, float y, float z)
	{
		float len = sqrt(x * x + y * y + z * z);
		if (len == 0)
		{
			normZ = normY = normX = 0;
		}
		else
		{
			float r = 1 / len;
			normX = x * r;
			normY = y * r;
			normZ = z * r;
		}
		return len;
	}
	/**
	 * Wraps the angle into [0, 2PI) and returns it rounded to the nearest multiple of PI/2,
	 * counted in quarter turns (0 to 4; angles just below a full turn give 4).
	 */
	public static int angleToQuadrant(float radians)
	{
		// Adding PI/4 before truncating turns truncation into rounding to the nearest quarter
		// turn. Example: 3.0 stays 3.0 after wrapping, becomes about 3.785, and 3.785 * 2 / PI is
		// about 2.41, so the result is 2.
		radians -= floor(radians / 6.2831855f) * 6.2831855f;
		// Keeps the wrapped value non-negative if the subtraction lands slightly below zero.
		if (radians < 0) radians += 6.2831855f;
		radians += 0.7853982f;
		return (int)(radians * 2 / 3.1415927f);
	}
	/** Returns 0 for x > y and x >= -y, 3 for x > y and x < -y, 2 for x <= y and y < -x, else 1. */
	public static int directionQuadrant(float x, float y)
	{
		// Splits the plane along the diagonals y = x and y = -x: (1, 0) gives 0, (0, 1) gives 1,
		// (-1, 0) gives 2 and (0, -1) gives 3; a point on y = x such as (1, 1) goes to 1.
		if (x > y) return x < -y ? 3 : 0;
		else if (y < -x) return 2;
		else return 1;
	}
	/**
	 * Copies IDENTITY4 into the 16 elements starting at mOffs.
	 */
	public static void setIdentity(float[] m, int mOffs)
	{
		int i = 0;
		while (i < 16)
		{
			m[mOffs + i] = IDENTITY4[i];
			i++;
		}
	}
	/** Returns the length of a 2D vector. */
	public static float length2D(float x, float y)
	{
		return sqrt(x * x + y * y);
	}
	/** Returns the squared length of a 2D vector. */
	public static float squaredLength2D(float x, float y)
	{
		return x * x + y * y;
	}
	/**
	 * Determinant of the 3x3 matrix with rows (f0x, f0y, f0z), (f1x, f1y, f1z), (f2x, f2y, f2z),
	 * expanded along the first row.
	 */
	private static float determinant3x3(float f0x, float f0y, float f0z, float f1x, float f1y, float f1z, float f2x, float f2y, float f2z)
	{
		return f0x * (f1y * f2z + (-f1z * f2y)) + (-f0y) * (f1x * f2z + (-f1z * f2x)) + f0z * (f1x * f2y + (-f1y * f2x));
	}
}
