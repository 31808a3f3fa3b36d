/*
 * Loads a binary mesh with an optional hierarchy of particle nodes and draws it whole or in index
 * segments. load reads a 64-byte integer header, then 12 floats per particle, then vertex floats,
 * then triangle indices. Per-particle records become temporary scene nodes whose inverted matrices
 * are kept in matrices, and their values can also be copied into an Anim.Pose.
 */
package app.core;

import app.sync.FileSlots;

public class ParticleData {
	public ParticleData() {
	}

	VertexBuffer mesh = new VertexBuffer();
	int segmentCount = 1;
	int segmentStarts[] = null;
	int particleCount = 0;
	float matrices[] = null;
	float frameData[] = null;
	int frameIndices[] = null;

	private void loadFrames(float g[]) {
		frameData = g;
		// Holds field 3 of each record per particle, -1 until filled.
		frameIndices = ArrayUtils.newFilledInts(particleCount, -1);

		int[] handles = new int[particleCount];

		NodeTable.NodeHandle n = new NodeTable.NodeHandle(0);
		for (int i = 0; i < particleCount; i++) {
			// Records are 12 floats: rotation and two scales in 0 to 2, frame index in 3, pivot in
			// 4 to 7, position in 8 to 10 and parent index in 11.
			int c = i * 12;

			handles[i] = NodeTable.allocateNode();

			n.bind(handles[i]);
			n.setRotationX(g[c + 0]);
			n.setScaleY(g[c + 1]);
			n.setScaleZ(g[c + 2]);
			n.setPivotX(g[c + 4]);
			n.setPivotY(g[c + 5]);
			n.setPivotZ(g[c + 6]);
			n.setPivotW(g[c + 7]);
			n.setPosX(g[c + 8]);
			n.setPosY(g[c + 9]);
			n.setPosZ(g[c + 10]);
			frameIndices[i] = (int) g[c + 3];
		}

		// Parents are linked in a second pass because a record may name a parent that comes later,
		// whose node must already exist; a negative parent index makes a root.
		for (int i = 0; i < particleCount; i++) {
			int c = (int) g[(i * 12) + 11];

			if (c >= 0) {
				NodeTable.setParent(handles[i], handles[c]);
				continue;
			}

			NodeTable.setParent(handles[i], -1);
		}

		for (int i = 0; i < particleCount; i++) {
			NodeTable.draw(handles[i]);
		}

		// Matrices are copied before deleteNodes frees the temporary nodes.
		copyMatrices(handles);
		NodeTable.deleteNodes(handles);
	}

	public void applyProperties(Anim.Pose p) {
		// A pose sized for a different particle count is ignored.
		if (p.getCount() != particleCount) {
			return;
		}

		for (int i = 0; i < particleCount; i++) {
			int b = i * 12;

			// Record slots 8 to 10 go to pose channels 0 to 2, slots 4 to 7 keep channels 4 to 7,
			// and slots 0 to 2 go to 8 to 10; the frame index and parent are not copied.
			p.set(i, 8, frameData[b + 0]);
			p.set(i, 9, frameData[b + 1]);
			p.set(i, 10, frameData[b + 2]);
			p.set(i, 4, frameData[b + 4]);
			p.set(i, 5, frameData[b + 5]);
			p.set(i, 6, frameData[b + 6]);
			p.set(i, 7, frameData[b + 7]);
			p.set(i, 0, frameData[b + 8]);
			p.set(i, 1, frameData[b + 9]);
			p.set(i, 2, frameData[b + 10]);
		}
	}

	public void drawAll() {
		if (segmentCount == 1) {
			mesh.drawElements(0, mesh.getTriangleCount());
		} else {
			for (int i = 0; i < segmentCount; i++) {
				drawSegment(i);
			}
		}
	}

	public void drawSegment(int segment) {
		int size;
		// The last segment runs from its start to the end of the triangle count.
		if (segment + 1 == segmentStarts.length) {
			size = mesh.getTriangleCount() - segmentStarts[segment];
		} else {
			size = segmentStarts[segment + 1] - segmentStarts[segment];
		}
		mesh.drawElements(segmentStarts[segment], size);
	}

	public void copyMatrices(int handles[]) {
		if (particleCount == 0) {
			return;
		}

		for (int i = 0; i < handles.length; i++) {
			int h = handles[i];

			// Each node matrix is inverted into slot i, so matrices must hold handles.length × 16
			// floats, which setup provides.
			MatrixUtil.invert4x4(NodeTable.matrices, (h * 16), matrices,
					(i * 16));

		}
	}

	public void setup(int nVerts, int nAttrs, int drawCalls, int particles) {
		particleCount = particles;

		mesh.allocate(nVerts, nAttrs, drawCalls * 3);
		if (particleCount > 0) {
			matrices = new float[particleCount * 16];
		} else {
			matrices = null;
		}
	}

	public void load(String path) {
		int fd = FileSlots.openFile(path, 0);

		int size = FileSlots.getSlotSize(fd);

		if (size < 16) {
			FileSlots.releaseSlot(fd);
			return;
		}

		byte[] fileBytes = new byte[size];
		FileSlots.readSlotFully(fd, fileBytes);

		int[] header = TextFormatter.readInts(fileBytes, 0, 16);

		// Header int 2 is the vertex count, int 3 the floats per vertex, int 4 the triangle count
		// and int 5 the particle count; int 1 is passed to allocate as its second argument.
		setup(header[2], header[1], header[4], header[5]);
		particleCount = header[5];

		if (particleCount > 0) {
			float frames[] = TextFormatter.readFloats(fileBytes, 64,
					header[5] * 12);

			loadFrames(frames);
		}

		// Frames take 48 bytes per particle after the header, so 2 particles put the vertices at
		// byte 160.
		int offset = 64 + header[5] * 12 * 4;

		float vertices[] = TextFormatter.readFloats(fileBytes, offset, header[2]
				* header[3]);
		mesh.writeVertices(vertices, 0, header[2]);

		offset += header[2] * header[3] * 4;

		int[] indices = TextFormatter.readInts(fileBytes, offset, header[4] * 3);
		mesh.writeIndices(indices);

		mesh.updateIndices(0, 0);
		FileSlots.releaseSlot(fd);
	}

	public int getParent(int particle) {
		return (int) frameData[particle * 12 + 11];
	}

	public float[] getMatrices() {
		return matrices;
	}

	public int getParticleCount() {
		return particleCount;
	}

}
