/*
 * Draws a group of particles in one call. setup allocates a NodeTable node for each particle and
 * parents it to its source parent, or to the batch's own node, then loads the animation pose into
 * those nodes. Each update advances the animation and, while anything is dirty, rebuilds a 4x4
 * matrix for each particle. draw passes these matrices to the engine as uniform matrices and then
 * draws all particle data. The handle, id and vertex arrays fix the capacity at 32 particles.
 */
package app.core;

public class RenderBatch {
	
	private NodeTable.NodeHandle nodeHandle;
	
	private Anim.Player state;
	public boolean visible;
	
	private ParticleData particleData;
	private int particleCount;
	
	private Material material;
	
	private float[] vertices;
	private int[] handles;
	private int[] ids;
	
	private boolean dirty;
	public int order;
	
	public RenderBatch() {
		visible = true;
		order = -1;
		
		nodeHandle = null;
		particleData = null;
		material = null;
		particleCount = 0;
		
		// setup writes one handle per particle, so more than 32 particles would throw
		// ArrayIndexOutOfBoundsException.
		handles = new int[32];
		ids = new int[32];
		state = new Anim.Player();
		dirty = true;
		
		// 16 floats per slot; for example, particle 3's matrix occupies vertices[48..63].
		vertices = new float[32 * 16];
		
		nodeHandle = NodeTable.createHandle();
		int nodeType = 55;
		int maxChildren = 32;
		state.setup(0, nodeType, maxChildren);
	}
	
	// one 4x4 matrix (16 floats) per particle
	private void uploadVertices() {
		nodeHandle.draw();
		
		for (int i = 0; i < particleCount; i++) {
			NodeTable.draw(handles[i]);
			
			// Combines the node's matrix from NodeTable.matrices with the particle's own matrix
			// from particleData, both at offset i * 16 or handle * 16.
			MatrixUtil.multiplyAffine4x4(vertices, i * 16,
					NodeTable.matrices, handles[i] * 16,
					particleData.getMatrices(), i * 16);
		}
	}
	
	public void releaseHandles() {
		for (int i = 0; i < particleCount; i++) {
			NodeTable.deleteNode(handles[i]);
			handles[i] = -1;
		}
	}
	
	public void draw(int mode) {
		if (!visible) {
			return;
		}
		nodeHandle.draw();
		material.apply();
		
		// With no particles, the batch node's own matrix is applied directly; otherwise the
		// identity is applied and placement comes from the per-particle matrices.
		if (particleCount == 0) {
			GameBootstrap.engine.applyTransforms(NodeTable.matrices, nodeHandle.getIndex() * 16);
		} else {
			GameBootstrap.engine.applyTransforms(MatrixUtil.IDENTITY4, 0);
		}
		GameBootstrap.engine.setUniformMatrices(7, vertices, particleCount, 0);
		
		particleData.drawAll();
	}
	
	public void setup(ParticleData particleData, Material material) {
		this.particleData = particleData;
		this.material = material;
		this.particleCount = particleData.getParticleCount();
		if (particleCount != 0) {
			// All nodes are allocated before any parenting, so a parent with a higher index than
			// its child already has a handle in the next loop.
			for (int i = 0; i < particleCount; i++) {
				handles[i] = NodeTable.allocateNode();
			}
			
			for (int i = 0; i < particleCount; i++) {
				int parent = this.particleData.getParent(i);
				if (parent != -1) {
					NodeTable.setParent(handles[i], handles[parent]);
				} else {
					NodeTable.setParent(handles[i], nodeHandle.getIndex());
				}
				ids[i] = -1;
			}
			
			int nodeType = 55;
			int maxChildren = 32;
			state.setup(particleCount, nodeType, maxChildren);
			this.particleData.applyProperties(state.getPose());
			Anim.loadFrames(state.getPose(), handles);
			uploadVertices();
		}
		markDirty();
	}
	
	public void update(float deltaTime) {
		nodeHandle.update(deltaTime);
		// Read before advance, so a frame in which the animation ends still reloads the pose and
		// uploads once.
		boolean usesTransforms = state.isPlaying();
		dirty |= nodeHandle.draw();
		dirty |= usesTransforms;
		state.advance(deltaTime);
		
		if (dirty) {
			if (usesTransforms) {
				Anim.loadFrames(state.getPose(), handles);
			}
			uploadVertices();
		}
		// dirty stays set only while the animation plays, so a stopped batch skips uploads until
		// markDirty is called or the node's draw reports a change.
		dirty &= state.isPlaying();
	}
	
	public final NodeTable.NodeHandle getBuffer() {
		return nodeHandle;
	}
	
	public int getIndex(int nodeId) {
		return handles[nodeId];
	}
	
	public void markDirty() {
		dirty = true;
	}
	
	/**
	 * Frees only the batch's own node; the per-particle nodes are freed by releaseHandles.
	 */
	@Override
	protected void finalize() {
		NodeTable.deleteNode(nodeHandle.getIndex());
	}
}
