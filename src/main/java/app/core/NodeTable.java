/*
 * Stores up to 8096 transform nodes as parallel static arrays indexed by node id, each with
 * position, scale, four pivot values, skew, a parent, a render mode, three tween handles, a dirty
 * flag and a 16-float matrix block. The static setters write fields, stop the tween for that group
 * and set dirty, while the tween methods seed and start Tweener animations. updateFromNative
 * copies tween output back into the fields. draw rebuilds a node's matrix when the node or its
 * direct parent is flagged, walking up the parent chain first and combining the result with the
 * parent's block. Nodes come from index 4096 upward, and NodeHandle wraps one index.
 */
package app.core;

import app.sync.FileSlots;

public class NodeTable
{
	public static boolean enabled = true;
	/**
	 * Mode 0 builds no matrix, while modes 1, 2 and 3 use different builders or parent multiplies.
	 * The mode also picks which pivot channels updateFromNative copies.
	 */
	public static int[] renderMode = new int[8096];
	
	/**
	 * Sixteen floats per node, so node i starts at i*16.
	 */
	protected static float[] matrices = new float[8096 * 16];
	public static float[] posX = new float[8096];
	public static float[] posY = new float[8096];
	public static float[] posZ = new float[8096];
	public static float[] scaleX = new float[8096];
	public static float[] scaleY = new float[8096];
	public static float[] scaleZ = new float[8096];
	public static float[] pivotX = new float[8096];
	public static float[] pivotY = new float[8096];
	public static float[] pivotZ = new float[8096];
	public static float[] pivotW = new float[8096];
	public static float[] skewX = new float[8096];
	public static float[] skewY = new float[8096];
	public static float[] skewZ = new float[8096];
	/**
	 * Every setter sets this flag; draw reads it but does not clear it.
	 */
	private static boolean[] dirty = new boolean[8096];
	protected static boolean[] allocated = new boolean[8096];
	/**
	 * -1 marks a root, and draw recurses through this chain.
	 */
	protected static int[] parents = new int[8096];
	/**
	 * posHandles drive position, scaleHandles drive the four pivot values, and rotHandles drive
	 * scale X/Y/Z.
	 */
	protected static int[] posHandles = new int[8096];
	protected static int[] scaleHandles = new int[8096];
	protected static int[] rotHandles = new int[8096];
	public static int[] extraData = new int[8096];

	/**
	 * The pivot tween in scaleHandles is stopped because otherwise updateFromNative would copy its
	 * values over these fields on the next frame.
	 */
	public static void setPivotRect(int node, float px, float py, float pz, float pw)
	{
		pivotX[node] = px;
		pivotY[node] = py;
		pivotZ[node] = pz;
		pivotW[node] = pw;
		Tweener.stop(scaleHandles[node]);
		dirty[node] = true;
	}

	public static void setPivotZ(int node, float pz)
	{
		pivotZ[node] = pz;
		Tweener.stop(scaleHandles[node]);
		dirty[node] = true;
	}

	/**
	 * Stops the scale tween held in rotHandles for the same reason; scaleZ is left as it is.
	 */
	public static void setScaleXY(int node, float sx, float sy)
	{
		scaleX[node] = sx;
		scaleY[node] = sy;
		Tweener.stop(rotHandles[node]);
		dirty[node] = true;
	}

	public static void setScaleXYZ(int node, float sx, float sy, float sz)
	{
		scaleX[node] = sx;
		scaleY[node] = sy;
		scaleZ[node] = sz;
		Tweener.stop(rotHandles[node]);
		dirty[node] = true;
	}

	public static void setUniformScale(int node, float s)
	{
		scaleX[node] = s;
		scaleY[node] = s;
		scaleZ[node] = s;
		Tweener.stop(rotHandles[node]);
		dirty[node] = true;
	}

	/**
	 * Each active tween is advanced by dt and its channels are read from Tweener.values at
	 * handle*4+channel. The fields are written without setting dirty, so draw rebuilds only if
	 * another call flags the node.
	 */
	public static void updateFromNative(int node, float dt)
	{
		if (Tweener.isActive(posHandles[node]))
		{
			Tweener.update(posHandles[node], dt);
			posX[node] = Tweener.values[posHandles[node] * 4 + 0];
			posY[node] = Tweener.values[posHandles[node] * 4 + 1];
			posZ[node] = Tweener.values[posHandles[node] * 4 + 2];

		}
		if (Tweener.isActive(scaleHandles[node]))
		{
			// A mode outside 0 to 2, such as 3, copies no pivot channel even though the tween
			// still advances.
			Tweener.update(scaleHandles[node], dt);
			// Mode 1 also takes W, modes 0 and 1 also take X and Y; modes 0, 1 and 2 take Z.
			switch (renderMode[node])
			{
				case 1: 
					pivotW[node] = Tweener.values[scaleHandles[node] * 4 + 3];
				case 0: 
					pivotX[node] = Tweener.values[scaleHandles[node] * 4 + 0];
					pivotY[node] = Tweener.values[scaleHandles[node] * 4 + 1];
				case 2: 
					pivotZ[node] = Tweener.values[scaleHandles[node] * 4 + 2];
					break;
			}
		}
		if (Tweener.isActive(rotHandles[node]))
		{
			Tweener.update(rotHandles[node], dt);
			scaleX[node] = Tweener.values[rotHandles[node] * 4 + 0];
			scaleY[node] = Tweener.values[rotHandles[node] * 4 + 1];
			scaleZ[node] = Tweener.values[rotHandles[node] * 4 + 2];
		}
	}

	/**
	 * Returns false at once when enabled is off. It draws the parent first so ancestors are up to
	 * date, then returns this node's own dirty flag. A child is therefore recomputed when it or
	 * its direct parent is flagged.
	 */
	public static boolean draw(int i) {
		if (!enabled) {
			return false;
		}
		boolean selfDirty = dirty[i];
		boolean parentDirty = false;
		if (parents[i] != -1) {
			parentDirty |= draw(parents[i]);
		}
		if ((!selfDirty) && (!parentDirty))
		{
			return false;
		}
		switch (renderMode[i])
		{
		case 0:
			break;
		case 1:
			if (selfDirty) {
				// Mode 1 builds from scale, pivot X/Y/Z/W and position. Modes 2 and 3 build from
				// skewX, skewY, scale X/Y, pivotZ and position.
				MatrixUtil.setFromQuatScaleTranslate(matrices, i * 16, scaleX[i], scaleY[i], scaleZ[i], pivotX[i], pivotY[i], pivotZ[i], pivotW[i], posX[i], posY[i], posZ[i]);
			}
			if (parentDirty) {
				// The parent's block and this node's block are combined, and the result is written
				// back into this node's block. Mode 2 uses a different multiply routine from modes
				// 1 and 3.
				MatrixUtil.multiplyAffine4x4(matrices, i * 16, matrices, parents[i] * 16, matrices, i * 16);
			}
			break;
		case 2:
			if (selfDirty) {
				MatrixUtil.setRotZTranslate(matrices, i * 16, skewX[i], skewY[i], scaleX[i], scaleY[i], pivotZ[i], posX[i], posY[i], posZ[i]);
			}
			if (parentDirty) {
				MatrixUtil.multiply2DAffine(matrices, i * 16, matrices, parents[i] * 16, matrices, i * 16);
			}
			break;
		case 3:
			if (selfDirty) {
				MatrixUtil.setRotZTranslate(matrices, i * 16, skewX[i], skewY[i], scaleX[i], scaleY[i], pivotZ[i], posX[i], posY[i], posZ[i]);
			}
			if (parentDirty) {
				MatrixUtil.multiplyAffine4x4(matrices, i * 16, matrices, parents[i] * 16, matrices, i * 16);
			}
			break;
		}
		return selfDirty;
	}

	/**
	 * Copies position only; the arguments are destination first.
	 */
	public static void copyNode(int dst, int src)
	{
		posX[dst] = posX[src];
		posY[dst] = posY[src];
		posZ[dst] = posZ[src];
		dirty[dst] = true;
	}

	/**
	 * Takes the source first, the reverse of copyNode. Tween handles, the allocation flag and
	 * extraData are not copied, and dst's matrix is drawn at once.
	 */
	public static int cloneNode(int src, int dst)
	{
		posX[dst] = posX[src];
		posY[dst] = posY[src];
		posZ[dst] = posZ[src];
		scaleX[dst] = scaleX[src];
		scaleY[dst] = scaleY[src];
		scaleZ[dst] = scaleZ[src];
		pivotX[dst] = pivotX[src];
		pivotY[dst] = pivotY[src];
		pivotZ[dst] = pivotZ[src];
		pivotW[dst] = pivotW[src];
		parents[dst] = parents[src];
		skewX[dst] = skewX[src];
		skewY[dst] = skewY[src];
		skewZ[dst] = skewZ[src];
		dirty[dst] = true;
		renderMode[dst] = renderMode[src];
		draw(dst);
		return dst;
	}

	public static NodeHandle createHandle()
	{
		int node = allocateNode(4096, 8096);
		return new NodeHandle(node);
	}

	/**
	 * Each allocation takes three fresh handles, and deleteNode releases them.
	 */
	protected static void allocateHandles(int node)
	{
		posHandles[node] = Tweener.allocate();
		scaleHandles[node] = Tweener.allocate();
		rotHandles[node] = Tweener.allocate();
	}

	/**
	 * Scans up from lo for the first free index; with 4096 and 4097 taken it returns 4098.
	 * Position, pivot X/Y/Z and skew become 0, scale and pivotW become 1, there is no parent and
	 * the mode is 1.
	 */
	protected static int allocateNode(int lo, int hi)
	{
		int node = lo;
		while (allocated[node] && (node < hi)) {
			node++;
		}
		allocated[node] = true;
		posX[node] = (posY[node] = posZ[node] = pivotX[node] = pivotY[node] = pivotZ[node] = skewX[node] = skewY[node] = skewZ[node] = 0.0F);
		scaleX[node] = (scaleY[node] = scaleZ[node] = 1.0F);
		pivotW[node] = 1.0F;
		parents[node] = -1;
		allocateHandles(node);
		setRenderMode(node, 1);
		dirty[node] = true;
		return node;
	}

	/**
	 * -1 or an already free node only logs. Otherwise the index is freed and its tweens released,
	 * while field values stay until the index is allocated again.
	 */
	public static void deleteNode(int node)
	{
		if ((node == -1) || (!allocated[node]))
		{
			FileSlots.log("FctFnode.deleteNode() dead node deleted: " + node);
			return;
		}
		allocated[node] = false;
		Tweener.release(posHandles[node]);
		Tweener.release(scaleHandles[node]);
		Tweener.release(rotHandles[node]);
	}

	public static void deleteHandle(NodeHandle handle)
	{
		deleteNode(handle.index);
	}

	public static void deleteNodes(int[] nodes)
	{
		for (int i = 0; i < nodes.length; i++) {
			deleteNode(nodes[i]);
		}
	}

	/**
	 * Skew, parent, mode and any running tweens are left untouched.
	 */
	public static void resetNode(int node)
	{
		posX[node] = (posY[node] = posZ[node] = 0.0F);
		pivotX[node] = (pivotY[node] = pivotZ[node] = 0.0F);
		scaleX[node] = (scaleY[node] = scaleZ[node] = 1.0F);
		pivotW[node] = 1.0F;
		dirty[node] = true;
	}

	public static void setRenderMode(int node, int mode)
	{
		renderMode[node] = mode;
		dirty[node] = true;
	}

	/**
	 * A zero duration sets the position directly and stops the tween. Otherwise the tween is
	 * seeded from the current position so it starts where the node is, and channel W stays 0.
	 */
	public static void tweenPosition(int node, float x, float y, float z, float duration, int easing)
	{
		if (duration == 0.0F)
		{
			setPos(node, x, y, z);
			return;
		}
		int idx = posHandles[node];
		Tweener.setEasing(idx, easing);
		Tweener.setValues(idx, posX[node], posY[node], posZ[node], 0.0F);
		Tweener.start(idx, duration, x, y, z, 0.0F);
	}

	public static void tweenPivotZ(int node, float z, float duration, int easing)
	{
		if (duration == 0.0F)
		{
			setPivotZ(node, z);
			return;
		}
		int idx = scaleHandles[node];
		Tweener.setEasing(idx, easing);
		// Only the Z channel of the pivot tween is animated; X, Y and W keep their values, which
		// updateFromNative copies back in modes 0 and 1.
		Tweener.setValues(idx, pivotX[node], pivotY[node], pivotZ[node], pivotW[node]);
		Tweener.start(idx, duration, pivotX[node], pivotY[node], z, pivotW[node]);
	}

	/**
	 * Runs on rotHandles, whose first three channels updateFromNative copies into scale.
	 */
	public static void tweenScale(int node, float x, float y, float z, float duration, int easing)
	{
		if (duration == 0.0F)
		{
			setScaleXYZ(node, x, y, z);
			return;
		}
		int idx = rotHandles[node];
		Tweener.setEasing(idx, easing);
		Tweener.setValues(idx, scaleX[node], scaleY[node], scaleZ[node], 0.0F);
		Tweener.start(idx, duration, x, y, z, 0.0F);
	}

	/**
	 * Only the child is flagged, and a parent of -1 makes it a root.
	 */
	public static void setParent(int child, int parent)
	{
		parents[child] = parent;
		dirty[child] = true;
	}

	public static void setPos2D(int node, float x, float y)
	{
		posX[node] = x;
		posY[node] = y;
		Tweener.stop(posHandles[node]);
		dirty[node] = true;
	}

	public static void setPos(int node, float x, float y, float z)
	{
		posX[node] = x;
		posY[node] = y;
		posZ[node] = z;
		Tweener.stop(posHandles[node]);
		dirty[node] = true;
	}

	public static int allocateNode()
	{
		return allocateNode(4096, 8096);
	}

	/**
	 * Reads floats 12, 13 and 14 of the node's computed block, not the pivot fields, so the value
	 * is as of the last draw rebuild.
	 */
	public static final float getPivotX(int node)
	{
		return matrices[(node * 16 + 12)];
	}

	public static final float getPivotY(int node)
	{
		return matrices[(node * 16 + 13)];
	}

	public static final float getPivotZ(int node)
	{
		return matrices[(node * 16 + 14)];
	}

	public static int getParent(int node)
	{
		return parents[node];
	}

	public static boolean hasHandles(int node)
	{
		return (Tweener.isActive(posHandles[node])) || (Tweener.isActive(rotHandles[node])) || (Tweener.isActive(scaleHandles[node]));
	}

	public static boolean hasPos(int node)
	{
		return Tweener.isActive(posHandles[node]);
	}

	/**
	 * Checks the tween that drives the pivot values, not scale.
	 */
	public static boolean hasScale(int node)
	{
		return Tweener.isActive(scaleHandles[node]);
	}

	public static void markDirty(int node)
	{
		dirty[node] = true;
	}

	/**
	 * Wraps one node index. Its setters write a field and flag dirty but do not stop tweens, so a
	 * running tween overwrites the field on the next update. The exception is setPivot, setPos and
	 * setPosition, which stop the position tween through NodeTable.setPos.
	 */
	public static class NodeHandle
	{
		private int index = -1;

		public NodeHandle(int node)
		{
			bind(node);
		}

		public final void setScaleY(float sy)
		{
			scaleY[index] = sy;
			dirty[index] = true;
		}

		public final void setScaleZ(float sz)
		{
			scaleZ[index] = sz;
			dirty[index] = true;
		}

		public final boolean draw()
		{
			return NodeTable.draw(index);
		}

		public final void bind(int node)
		{
			index = node;
		}

		public final float getPivotX()
		{
			return NodeTable.getPivotX(index);
		}

		public final float getPivotY()
		{
			return NodeTable.getPivotY(index);
		}

		/**
		 * The whole shared matrix array; this node's block starts at getOffset, e.g. 65568 for
		 * node 4098.
		 */
		public final float[] getBuffer()
		{
			return NodeTable.matrices;
		}

		public final int getOffset()
		{
			return index * 16;
		}

		public final int getIndex()
		{
			return index;
		}

		public final int getHandle() { return getIndex(); }

		public final int getNode() { return getIndex(); }

		public final int nodeId() { return getIndex(); }

		/**
		 * Stops only the position tween.
		 */
		public final void stopTween() { Tweener.stop(posHandles[index]); }

		public final int getParent()
		{
			return NodeTable.getParent(index);
		}

		public final void setParent(int parent)
		{
			NodeTable.setParent(index, parent);
			dirty[index] = true;
		}

		public final void setRenderMode(int mode)
		{
			renderMode[index] = mode;
			dirty[index] = true;
		}

		public final float getPosX()
		{
			return NodeTable.posX[index];
		}

		public final float getX() { return getPosX(); }

		public final float getCenterX() { return getPosX(); }

		/**
		 * World X/Y come from the computed matrix, while getPivotZ below returns the raw field.
		 */
		public final float getWorldX() { return getPivotX(); }

		public final void setPosX(float px)
		{
			posX[index] = px;
			dirty[index] = true;
		}

		public float getPosY()
		{
			return posY[index];
		}

		public float getY() { return getPosY(); }

		public final float getCenterY() { return getPosY(); }

		public final float getWorldY() { return getPivotY(); }

		public final void setPosY(float py)
		{
			posY[index] = py;
			dirty[index] = true;
		}

		public final void setPosZ(float pz)
		{
			posZ[index] = pz;
			dirty[index] = true;
		}

		public final void reset()
		{
			NodeTable.resetNode(index);
		}

		public final void setPivotW(float pw)
		{
			pivotW[index] = pw;
			dirty[index] = true;
		}

		public final void setPivotX(float px)
		{
			pivotX[index] = px;
			dirty[index] = true;
		}

		public final void setPivotY(float py)
		{
			pivotY[index] = py;
			dirty[index] = true;
		}

		public final float getPivotZ()
		{
			return pivotZ[index];
		}

		public final void setPivotZ(float pz)
		{
			pivotZ[index] = pz;
			dirty[index] = true;
		}

		public final void setPivot(float x, float y, float z)
		{
			NodeTable.setPos(index, x, y, z);
		}

		public final void setPosition(float x, float y, float z) { setPivot(x, y, z); }

		public final void setPos(float x, float y, float z) { setPivot(x, y, z); }

		public final void setScale(float s)
		{
			scaleX[index] = (scaleY[index] = scaleZ[index] = s);
			dirty[index] = true;
		}

		/**
		 * Writes scaleX, the same field setScaleX uses.
		 */
		public final void setRotationX(float rx)
		{
			scaleX[index] = rx;
			dirty[index] = true;
		}

		public final float getRotationX()
		{
			return scaleX[index];
		}

		public final void setScaleX(float sx) { setRotationX(sx); }

		public final float getScaleX() { return getRotationX(); }

		public final float getScaleZ()
		{
			return scaleZ[index];
		}

		public final float getScaleY()
		{
			return scaleY[index];
		}

		/**
		 * Advances tweens only; a setter or markDirty is needed before draw rebuilds.
		 */
		public final void update(float dt)
		{
			NodeTable.updateFromNative(index, dt);
		}
	}
}
