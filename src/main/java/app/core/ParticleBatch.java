/*
 * Holds a fixed-size pool of sprite particles as parallel per-particle arrays and turns the live
 * ones into quads in a VertexBuffer, drawn with one atlas texture under a scene-graph node.
 * Callers call allocate first, then set positions, sizes, angles, frames, colors and alive flags,
 * call updateBuffers to rebuild positions, colors and texture coordinates, and then call draw.
 * order[] sets the sequence in which particles are written and alive[] filters them, so every
 * builder packs the live particles densely from quad 0.
 */
package app.core;

public class ParticleBatch {

	ParticleBatch() {
		// Each batch owns its own node; finalize deletes it, and render reads its matrix at handle
		// * 16.
		handle = NodeTable.allocateNode();
		matrixBuilder = new NodeTable.NodeHandle(handle);
		NodeTable.setRenderMode(handle, 2);
	}

	protected float pivotX = 0.0f;
	protected float pivotY = 0.0f;

	public float posX[] = null;
	public float posY[] = null;
	public float sizeX[] = null;   // width
	public float sizeY[] = null;   // height
	public float angle[] = null;
	public float velocityY[] = null;

	/**
	 * Four floats per particle, uploaded by compactVertices as that particle's color.
	 */
	public float vertices[] = null;

	protected float uvWidth = 0.0f;
	protected float uvHeight = 0.0f;
	protected float transform[] = new float[16];
	protected int count = 0;
	protected int textureId = 0;
	protected int filterMode = 3;
	protected int wrapModeS = 1;
	protected int wrapModeT = 1;
	protected float texScaleX = 1.0f;
	protected float texScaleY = 1.0f;

	public boolean alive[] = null;
	public int frames[] = null;
	public int order[] = null;
	/**
	 * Eight floats per particle, one x,y or u,v pair per corner; computeVertices and
	 * computeTexCoords both fill it, and each uploads before the other can overwrite it.
	 */
	private float vertexBuffer[] = null;
	private float compactBuffer[] = null;
	private int aliveCount = 0;
	/**
	 * Atlas grid width in frames; the row count follows from frameCount as (frameCount − 1) /
	 * columns + 1.
	 */
	private int columns = 1;

	protected int frameCount = 1;
	protected VertexBuffer mesh = new VertexBuffer();
	/**
	 * While true, ensureCapacity reallocates the mesh.
	 */
	private boolean dirty = true;
	private int capacity = 8;
	/**
	 * Scales velocityY into a vertical offset in computeVertices.
	 */
	private float gravity = 0.0f;
	private int handle = -1;
	NodeTable.NodeHandle matrixBuilder = null;
	public boolean enabled = true;

	private boolean isIdentityOrder() {
		for (int i = 0; i < count; i++) {
			if (order[i] != i)
				return false;
		}
		return true;
	}

	private void compactVertices() {
		// When every particle is live and order is the identity, the raw vertices array is
		// written as is, skipping the order[] indirection.
		if (aliveCount == count && isIdentityOrder()) {
			mesh.writeColors(vertices, 0, 0, aliveCount);
			return;
		}
		// Live particles are packed in order[] sequence, so quad dst lines up with the quad that
		// the position and texcoord builders produce.
		int dst = 0;
		for (int i = 0; i < count; i++) {
			int srcIndex = order[i];
			if (!alive[srcIndex])
				continue;
			compactBuffer[dst * 4 + 0] = vertices[srcIndex * 4 + 0];
			compactBuffer[dst * 4 + 1] = vertices[srcIndex * 4 + 1];
			compactBuffer[dst * 4 + 2] = vertices[srcIndex * 4 + 2];
			compactBuffer[dst * 4 + 3] = vertices[srcIndex * 4 + 3];

			dst++;
		}

		mesh.writeColors(compactBuffer, 0, 0, aliveCount);
	}

	private void computeTexCoords() {
		// With frameCount 6 and columns 4 there are 2 rows, so a cell spans 0.25 × texScaleX by
		// 0.5 × texScaleY; frame 5 is column 1, row 1, covering u 0.25 to 0.5 and v 0.5 to 1.0 at
		// unit scale.
		float width = (1.0f / (float) columns) * texScaleX;
		float height = (1.0f / ((float) ((frameCount - 1) / columns) + 1.0f))
				* texScaleY;
		int dst = 0;
		for (int i = 0; i < count; i++) {
			int srcIndex = order[i];
			if (!alive[srcIndex])
				continue;
			float col = frames[srcIndex] % columns;
			float row = frames[srcIndex] / columns;
			vertexBuffer[dst * 8 + 0] = col * width;
			vertexBuffer[dst * 8 + 1] = row * height;
			// Corners go top-left, top-right, bottom-left, bottom-right, the same order
			// computeVertices writes.
			vertexBuffer[dst * 8 + 6] = vertexBuffer[dst * 8 + 0] + width;
			vertexBuffer[dst * 8 + 7] = vertexBuffer[dst * 8 + 1] + height;
			vertexBuffer[dst * 8 + 2] = vertexBuffer[dst * 8 + 6];
			vertexBuffer[dst * 8 + 3] = vertexBuffer[dst * 8 + 1];
			vertexBuffer[dst * 8 + 4] = vertexBuffer[dst * 8 + 0];
			vertexBuffer[dst * 8 + 5] = vertexBuffer[dst * 8 + 7];

			dst++;
		}

		mesh.writeTexCoords(vertexBuffer, 0, 0, aliveCount * 4);
	}

	private void computeVertices() {
		int dst = 0;
		for (int i = 0; i < count; i++) {
			int srcIndex = order[i];
			if (!alive[srcIndex])
				continue;
			float scaleX = sizeX[srcIndex];
			float scaleY = sizeY[srcIndex];
			// Angles are in degrees, and the constant is π/180.
			float sx = MathUtil.sin(angle[srcIndex] * 0.017453292f);
			float cx = MathUtil.cos(angle[srcIndex] * 0.017453292f);
			// The quad spans −pivot to (uvWidth − pivot) horizontally, scaled by size, so pivotX
			// 16 with uvWidth 32 and size 1 runs from −16 to 16 around posX before rotation.
			float offsetX = -scaleX * pivotX;
			float offsetY = -scaleY * pivotY;
			float posZ = posY[srcIndex] - (velocityY[srcIndex] * gravity);
			// Each local corner (lx, ly) is rotated as x = posX + lx·cos + ly·sin and y = posZ −
			// lx·sin + ly·cos.
			vertexBuffer[dst * 8 + 0] = (posX[srcIndex] + (offsetX * cx))
					+ (offsetY * sx);
			vertexBuffer[dst * 8 + 1] = (posZ - (offsetX * sx))
					+ (offsetY * cx);
			vertexBuffer[dst * 8 + 2] = (posX[srcIndex]
					+ (scaleX * (uvWidth - pivotX) * cx))
					+ (offsetY * sx);
			vertexBuffer[dst * 8 + 3] = (posZ - (scaleX * (uvWidth - pivotX) * sx))
					+ (offsetY * cx);
			vertexBuffer[dst * 8 + 4] = (posX[srcIndex] + (offsetX * cx))
					+ (scaleY * (uvHeight - pivotY) * sx);
			vertexBuffer[dst * 8 + 5] = (posZ - (offsetX * sx))
					+ (scaleY * (uvHeight - pivotY) * cx);
			vertexBuffer[dst * 8 + 6] = (posX[srcIndex] + (scaleX * (uvWidth - pivotX) * cx))
					+ (scaleY * (uvHeight - pivotY) * sx);
			vertexBuffer[dst * 8 + 7] = (posZ - (scaleX * (uvWidth - pivotX) * sx))
					+ (scaleY * (uvHeight - pivotY) * cx);

			dst++;
		}

		mesh.writePositions(vertexBuffer, 0, 0, aliveCount * 4);
	}

	private void ensureCapacity() {
		// Four vertices per particle; the mesh is reallocated when flagged dirty or when count has
		// grown past capacity.
		int required = Math.max(capacity, count);
		if (dirty || required > capacity) {
			mesh.allocate(required * 4, 50, -1);
		}
	}

	private void render() {
		GlRenderer.beginDraw();
		bind();

		// wrapModeS selects the program, while filterMode and wrapModeT are passed as the first
		// two blend-state arguments.
		GameBootstrap.engine.selectProgram(wrapModeS);
		GameBootstrap.engine.setClearRgba(1.0f, 1.0f, 1.0f, 1.0f);
		GameBootstrap.engine.setSlot(textureId, 0, false);
		GameBootstrap.engine.setBlendState(filterMode, wrapModeT, false, true);

		// The batch node's 16-float matrix in the shared table is the draw transform, which is why
		// bind runs first.
		GameBootstrap.engine.applyTransforms(NodeTable.matrices, handle * 16);
		GameBootstrap.engine.setProjection(null, 0);

		// Two triangles per live quad.
		mesh.drawElements(0, aliveCount * 2);
	}

	public void updateBuffers(boolean compactIndices, boolean updatePos,
			boolean updateTexCoord) {
		// Recounted on every call; each builder below relies on it to size its upload.
		aliveCount = 0;

		for (int i = 0; i < count; i++) {
			if (!alive[i])
				continue;

			aliveCount++;
		}

		// With no live particles the mesh keeps its previous contents, and draw skips rendering
		// because it checks aliveCount.
		if (aliveCount == 0) {
			return;
		}

		// compactIndices rebuilds positions and updatePos rebuilds colors; the three flags are
		// independent.
		if (compactIndices) {
			computeVertices();
		}

		if (updatePos) {
			compactVertices();
		}

		if (updateTexCoord) {
			computeTexCoords();
		}

		mesh.updateVertices(0, 0);

	}

	public void reset() {
		// -1 marks that no texture is held; the dirty flag makes the next allocate reallocate the
		// mesh.
		if (textureId != -1) {
			TextureManager.release(textureId);
			textureId = -1;
		}
		dirty = true;
	}

	public void draw() {
		if (enabled && aliveCount != 0) {
			render();
		}
	}

	public void bind() {
		NodeTable.draw(handle);
	}

	@Override
	protected void finalize() {
		NodeTable.deleteNode(handle);
	}

	public int getCount() {
		return count;
	}

	public int getHandle() {
		return handle;
	}

	public NodeTable.NodeHandle getMatrixBuilder() {
		return matrixBuilder;
	}

	public void setOpacity(float opacity) {
		NodeTable.updateFromNative(handle, opacity);
	}

	public void setFilterMode(int mode) {
		filterMode = mode;
	}

	public void setWrapModeT(int mode) {
		wrapModeT = mode;
	}

	public void setWrapModeS(int mode) {
		wrapModeS = mode;
	}

	public void setPivot(float pivotX, float pivotY) {
		this.pivotX = pivotX;
		this.pivotY = pivotY;
	}

	public void setGravity(float gravity) {
		this.gravity = gravity;
	}

	public void setAtlas(int textureId, int frameCount, int columns,
			int cellWidth, int cellHeight) {
		this.textureId = textureId;
		this.frameCount = frameCount;
		this.columns = columns;
		// A zero cell size means the whole texture dimension; a 256×256 texture with cellWidth 0,
		// 4 columns and 8 frames gives uvWidth 64, uvHeight 128 and texScale 1.
		int width = cellWidth == 0 ? TextureManager.getWidth(textureId)
				: cellWidth;
		int height = cellHeight == 0 ? TextureManager.getHeight(textureId)
				: cellHeight;
		texScaleX = (float) width / TextureManager.getWidth(textureId);
		texScaleY = (float) height / TextureManager.getHeight(textureId);
		uvWidth = width / (float) columns;
		uvHeight = height / (float) ((frameCount - 1) / columns + 1);
	}

	protected void allocate(int count) {
		this.count = count;
		posX = new float[count];
		posY = new float[count];
		velocityY = new float[count];
		sizeX = new float[count];
		sizeY = new float[count];
		angle = new float[count];
		vertices = new float[count * 4];
		frames = new int[count];
		// alive defaults to false, so nothing is drawn until callers set flags and call
		// updateBuffers.
		alive = new boolean[count];
		order = new int[count];

		for (int i = 0; i < this.count; i++) {
			angle[i] = posY[i] = velocityY[i] = posX[i] = 0.0f;
			sizeY[i] = sizeX[i] = 1.0f;

			// The identity order lets compactVertices upload vertices directly when every particle
			// is live.
			order[i] = i;
		}

		vertexBuffer = new float[(this.count * 4) * 2];
		compactBuffer = new float[(this.count * 4) * 4];
		ensureCapacity();
	}

}
