/*
 * Manages one interleaved float vertex buffer and one 16-bit index buffer, each held in a
 * native-order NIO buffer and uploaded to an OpenGL ES 2.0 buffer object. allocate must come
 * first: it sets the layout from a format bitmask, sizes both NIO buffers, fills quad indices if
 * asked, creates the GL buffers and marks the buffer ready. The color, position and texcoord
 * writers change floats in place, and updateVertices uploads them; writeIndices and writeVertices
 * upload on their own. drawElements binds attributes at fixed locations 0-4 and draws triangles.
 */
package app.core;

import android.annotation.TargetApi;
import android.opengl.GLES20;
import android.os.Build;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.FloatBuffer;

public class VertexBuffer {
    /**
     * Disallow writing of vertex data
     */
    public static boolean disabled = false;
    /**
     * Allow or disallow drawing
     */
    public static boolean enabled = true;

    private FloatBuffer floatData = null;
    private CharBuffer indexData = null;
    private int triangleCount = 0;

    // format
    int mode;
    int vertexCount;

    /**
     * Index pattern for one quad: two triangles, 0,1,2 and 2,1,3, sharing the 1-2 edge.
     */
    private static final char[] emptyChars = new char[]{0, 1, 2, 2, 1, 3};

    // offset inside one vertex
    int[] floatOffsets = new int[5];
    int[] componentCounts = new int[5];
    /**
     * Floats per vertex.
     */
    int stride;

    private int vboId = -1;
    private int iboId = -1;

    private boolean ready = false;

    // format bitmask: bits 0-2 position size, bit 3 normals, bit 4 colors,
    // bits 5-6 texture coordinate pairs, bits 8-10 extra data pairs
    public static int computeStride(int format, int[] vertexSizes, int[] vertexCounts) {
        // Walks the bitmask in attribute order, recording each attribute's offset and count and
        // adding its size. For example, 0x32 (2D position, colors, one texcoord pair) gives
        // offsets 0, 2 and 6 and a stride of 8 floats.
        int pos = format & 0x7; // position
        if (vertexSizes != null) {
            vertexSizes[0] = 0;
            vertexCounts[0] = pos;
        }

        if ((format & 0x8) != 0) { // normals
            if (vertexSizes != null) {
                vertexSizes[1] = pos;
                vertexCounts[1] = 3;
            }
            pos += 3;
        }
        if ((format & 0x10) != 0) { // colors
            if (vertexSizes != null) {
                vertexSizes[2] = pos;
                vertexCounts[2] = 4;
            }
            pos += 4;
        }

        int tmp = format & 0x60;
        if (tmp != 0) {
            if (vertexSizes != null) {
                vertexSizes[3] = pos;
                // Bits 5-6 count two-float pairs, so 0x40 means four floats.
                vertexCounts[3] = (tmp >> 5) * 2;
            }
            pos += vertexCounts[3];
        }

        tmp = format & 0x700;
        if (tmp != 0) {
            if (vertexSizes != null) {
                vertexSizes[4] = pos;
                // Bits 8-10 also count pairs, up to seven pairs (14 floats).
                vertexCounts[4] = (tmp >> 8) * 2;
            }
            pos += vertexCounts[4];
        }
        return pos;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private void bindAttributes() {
        // position
        int offset = stride * 4; // 4 bytes per float
        checkError();
        GLES20.glEnableVertexAttribArray(0);
        GLES20.glVertexAttribPointer(0, componentCounts[0], GLES20.GL_FLOAT, false, offset, 0);
        // Locations 1-4 are enabled only when their offset is nonzero and disabled otherwise, so
        // attribute state left by a different format is turned off.
        if (floatOffsets[1] != 0) {
            GLES20.glEnableVertexAttribArray(1);
            GLES20.glVertexAttribPointer(1, 3, GLES20.GL_FLOAT, false, offset, floatOffsets[1] * 4);
        } else {
            GLES20.glDisableVertexAttribArray(1);
        }
        checkError();
        if (floatOffsets[2] != 0) {
            GLES20.glEnableVertexAttribArray(2);
            GLES20.glVertexAttribPointer(2, 4, GLES20.GL_FLOAT, false, offset, floatOffsets[2] * 4);
        } else {
            GLES20.glDisableVertexAttribArray(2);
        }
        checkError();
        if (floatOffsets[3] != 0) {
            GLES20.glEnableVertexAttribArray(3);
            GLES20.glVertexAttribPointer(3, componentCounts[3], GLES20.GL_FLOAT, false, offset, floatOffsets[3] * 4);
        } else {
            GLES20.glDisableVertexAttribArray(3);
        }
        if (floatOffsets[4] != 0) {
            GLES20.glEnableVertexAttribArray(4);
            GLES20.glVertexAttribPointer(4, componentCounts[4], GLES20.GL_FLOAT, false, offset, floatOffsets[4] * 4);
        } else {
            GLES20.glDisableVertexAttribArray(4);
        }
        // Records the program and format last bound.
        boundProgram = GameBootstrap.engine.getActiveProgram();
        boundStride = mode;
    }

    private static int boundStride = 0;
    private static int boundProgram = -1;

    @TargetApi(Build.VERSION_CODES.FROYO)
    public void updateIndices(int firstIndex, int indexCount) {
        // The upload always reads from the start of indexData; firstIndex sets only the
        // destination. An indexCount of 0 means every index from firstIndex to the end.
        indexData.position(0);
        if (indexCount == 0) {
            indexCount = indexData.length() - firstIndex;
        }
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, iboId);
        // SIZE and OFFSET in bytes
        GLES20.glBufferSubData(GLES20.GL_ELEMENT_ARRAY_BUFFER, firstIndex * 2, 2 * indexCount, indexData);
        checkError();
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public void updateVertices(int firstVertex, int vertexCount) {
        // A vertexCount of 0 means through the last vertex. With stride 8 and firstVertex 10, the
        // destination starts at byte 320.
        floatData.position(0);
        if (vertexCount == 0) {
            vertexCount = this.vertexCount - firstVertex;
        }
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vboId);
        // SIZE and OFFSET in bytes
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, firstVertex * stride * 4, 4 * vertexCount * stride, floatData);
        checkError();
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void drawElements(int firstName, int count) {
        // count is in triangles: the call draws 3 * count indices starting at triangle firstName.
        // Each index is two bytes, so firstName 2 starts at byte 12. Nothing is drawn before
        // allocate finishes or when count is 0.
        if (!enabled) {
            return;
        }
        if ((!ready || count == 0)) {
            return;
        }
        int indexCount = 3 * count;
        if (count == 0) {
            indexCount = indexData.length();
        }
        checkError();
        // bind vbo
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vboId);
        checkError();

        // Attributes are bound after the vertex buffer, so their offsets refer to it.
        bindAttributes();
        checkError();

        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, iboId);
        // GL_UNSIGNED_SHORT matches the two-byte chars stored in indexData.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT, firstName * 3 * 2);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0); // unbind vbo
        // always unbind indices
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
    }

    public void writeColors(float[] src, int srcOffset, int dstOffset, int count) {
        if (disabled) {
            return;
        }
        // Expands one RGBA color per quad into that quad's four vertices, starting at vertex
        // dstOffset * 4. Each source color is read from src at (idx / 4) * 4. For example,
        // srcOffset 0 and count 1 write src[0..3] into vertices 0-3.
        int pos = floatOffsets[2] + dstOffset * 4 * stride;
        int max = srcOffset * 4 + count * 4;

        for (int idx = srcOffset * 4; idx < max; idx++) {
            int src1 = (idx / 4) * 4;
            floatData.put(pos + 0, src[src1 + 0]);
            floatData.put(pos + 1, src[src1 + 1]);
            floatData.put(pos + 2, src[src1 + 2]);
            floatData.put(pos + 3, src[src1 + 3]);
            pos += stride;
        }
    }

    public void writeIndices(int[] indices) {
        // Copies 3 * triangleCount entries, narrowing each to a 16-bit char, then uploads the
        // whole index buffer.
        indexData.position(0);
        for (int idx = 0; idx < 3 * triangleCount; idx++) {
            indexData.put((char) indices[idx]);
        }
        updateIndices(0, 0);
    }

    public void writeVertices(float[] positions, int offset, int size) {
        // A relative put copies size vertices, starting at vertex offset of positions, to the
        // front of floatData, and then every vertex is uploaded. updateVertices resets the
        // position to 0, so the next call starts at the front again.
        floatData.put(positions, offset * stride, size * stride);
        updateVertices(0, 0);
    }

    public void writePositions(float[] positions, int dstOffset, int srcOffset, int count) {
        if (disabled) {
            return;
        }
        // Reads count positions from positions, starting at position dstOffset, and writes them at
        // float 0 of consecutive vertices from vertex srcOffset. Only 2 or 3 components are
        // handled; any other count writes nothing. Nothing is uploaded until updateVertices.
        int pos = 0 + srcOffset * stride;
        int positionCount = componentCounts[0] * dstOffset;
        int max = componentCounts[0] * dstOffset
                + count * componentCounts[0];

        switch (componentCounts[0]) {
            case 2: // 2D positions
                while (positionCount < max) {
                    floatData.put(pos, positions[positionCount]);
                    floatData.put(pos + 1, positions[positionCount + 1]);
                    pos += stride;
                    positionCount += 2;
                }
                break;
            case 3: // 3D positions
                while (positionCount < max) {
                    floatData.put(pos, positions[positionCount]);
                    floatData.put(pos + 1, positions[positionCount + 1]);
                    floatData.put(pos + 2, positions[positionCount + 2]);
                    pos += stride;
                    positionCount += 3;
                }
                break;
        }
    }

    public void writeTexCoords(float[] coords, int dstOffset, int srcOffset, int count) {
        if (disabled) {
            return;
        }
        // Same pattern for one texcoord pair: pairs from coords, starting at pair dstOffset, go to
        // the texcoord offset of vertices from srcOffset.
        int pos = floatOffsets[3] + srcOffset * stride;
        int texcount = dstOffset * 2;
        int texmax = dstOffset * 2
                + count * 2;
        while (texcount < texmax) {
            floatData.put(pos, coords[texcount]);
            floatData.put(pos + 1, coords[texcount + 1]);
            pos += stride;
            texcount += 2;
        }
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public void createBuffers() {
        // Needs a current GL context on the calling thread. Vertices use GL_DYNAMIC_DRAW because
        // they are rewritten later; indices use GL_STATIC_DRAW. Sizes are in bytes: four per float
        // and two per index.
        int[] vbos = new int[1];
        GLES20.glGenBuffers(1, vbos, 0);
        vboId = vbos[0];
        // create vertex buffer
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vboId);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, floatData.capacity() * 4, floatData, GLES20.GL_DYNAMIC_DRAW);
        checkError();

        // create index buffer
        GLES20.glGenBuffers(1, vbos, 0); // reuse vbos
        iboId = vbos[0];
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, iboId);
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexData.length() * 2, indexData, GLES20.GL_STATIC_DRAW);
        checkError();
    }

    /**
     * Allocate required memory for vertex and index buffer. Automatically fills in indices of it if indexBufferSize value not set.
     */
    public void allocate(int vertCount, int format, int indexBufferSize) {
        // -1 requests quad indices. For example, vertCount 8 gives two quads and 12 indices.
        boolean fillIndexBufferAuto = (indexBufferSize == -1); // indexBufferSize==-1 means "auto fill" functionality
        if (fillIndexBufferAuto) {
            // quads
            indexBufferSize = vertCount / 4 * 6;
        }
        // ready stays false until the GL buffers exist, so drawElements skips this buffer in the
        // meantime.
        ready = false;
        this.vertexCount = vertCount;
        if (this.floatData != null) {
            this.floatData.clear();
            this.indexData.clear();
        }
        setFormat(format); // called before to use stride
        allocateFloatBuffer();
        // writeIndices and getTriangleCount later rely on this triangleCount.
        triangleCount = indexBufferSize / 3;

        // memory for indices
        ByteBuffer bb2 = ByteBuffer.allocateDirect(indexBufferSize * 2);
        bb2.order(ByteOrder.nativeOrder());
        indexData = bb2.asCharBuffer();
        if (fillIndexBufferAuto) {
            indexData.position(0);
            // index buffer indices for individual quads
            for (int idx = 0; idx < indexBufferSize; idx++) {
                // Quad q uses vertex 4q plus the pattern entry; index 7 is quad 1, slot 1, which
                // gives vertex 5. Vertex numbers above 65535 wrap in the char cast.
                indexData.put((char) (idx / 6 * 4 + emptyChars[idx % 6]));
            }
        }
        // The position is reset so glBufferData uploads from the start.
        indexData.position(0);
        createBuffers();
        // Registers the buffer with the engine before marking it ready.
        GameBootstrap.engine.addItem(this);
        ready = true;
    }

    public void allocateFloatBuffer() {
        // memory for vertices
        // arbitrary vertex format
        ByteBuffer buff = ByteBuffer.allocateDirect(vertexCount * stride * Float.SIZE / 8);
        buff.order(ByteOrder.nativeOrder());
        floatData = buff.asFloatBuffer();
        floatData.position(0);
    }

    public void setFormat(int vertFormat) {
        // get stride and prepare offsets
        // for binding and vertex data write out
        this.mode = vertFormat;
        this.stride = computeStride(vertFormat, floatOffsets, componentCounts);
    }

    private void checkError() {
        GlRenderer.checkError();
    }

    public int getTriangleCount() {
        return triangleCount;
    }
}
