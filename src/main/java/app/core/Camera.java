/*
 * Builds projection matrices from frustum bounds, and derives view and view-projection matrices
 * from a scene node that serves as the camera's transform. initCameras creates three shared
 * cameras from the GameBootstrap display size: two orthographic cameras, and one perspective
 * camera placed back along z. It then selects the first. setActive recomputes and applies a
 * camera. push and pop flush SpritePool and then swap a single saved slot, and transform maps
 * touch coordinates through the active view matrix.
 */
package app.core;

import app.sync.InputQueue;

// Projection and view matrices for drawing; three shared cameras are kept statically
public class Camera {

    /**
     * savedCamera is a single slot, so saves do not nest: a second save overwrites the first.
     */
    private static Camera activeCamera, savedCamera;

    /**
     * Shared by every camera. It sets the sign of the y scale in both projection types, and of the
     * y translation in the orthographic one.
     */
    private static float flipY = -1.0f; // -1 = flipped

    private static Camera cameras[] = new Camera[3];

    public static void initCameras() {
        int cameraCount = 3;
        // create cameras
        for (int idx = 0; idx < cameraCount; idx++) {
            cameras[idx] = new Camera();
            // init takes the index as the camera type, so cameras 0 and 1 are orthographic and
            // camera 2 is perspective.
            cameras[idx].init(idx);
        }
        cameras[0].getTarget().setRenderMode(2);
        // With near 2048 and far -2048, the depth span is -4096, so projection[14] = -(far + near)
        // / depth = 0.
        cameras[0].setFrustum(0, GameBootstrap.displayWidth, 0, GameBootstrap.displayHeight, 2048, -2048);

        cameras[1].getTarget().setRenderMode(1);
        cameras[1].setFrustum(0, GameBootstrap.displayWidth, 0, GameBootstrap.displayHeight, 2048, -2048);

        cameras[2].getTarget().setRenderMode(1);
        cameras[2].setFrustum(0, GameBootstrap.displayWidth * 1.0f, 0, GameBootstrap.displayHeight * 1.0f, -10, -8192.0f);

        // Moves the perspective camera's node to z = -2 * displayWidth, for example -1600 on an
        // 800-pixel display.
        cameras[2].getTarget().setPosZ(-GameBootstrap.displayWidth * 1.0f * 2.0f);

        // set default active camera
        selectCamera(0);
    }

    public static Camera getActive() {
        return activeCamera;
    }

    public static void selectCamera(int cameraIdx) {
        setActive(cameras[cameraIdx]);
    }

    public static void push() {
        // Flushes the sprite pool before the active camera changes. It then makes the saved camera
        // active without recomputing or applying its matrices.
        SpritePool.flush();
        // restore the saved camera
        activeCamera = savedCamera;
    }

    public static void pop() {
        // Flushes the sprite pool, then records the active camera in the saved slot; the active
        // camera itself does not change.
        SpritePool.flush();
        // save the active camera
        savedCamera = activeCamera;
    }

    public static void reset() {
        // Replaces all three shared cameras, allocating new target nodes, and selects camera 0
        // again.
        initCameras();
    }

    public static void setActive(Camera camera) {
        // Recomputes the projection before applying it, so a flipY change made while another
        // camera was active is picked up.
        activeCamera = camera;
        getActive().updateMatrices();
        // attach camera as active one
        getActive().apply();
    }

    public static Camera create(int type) {
        Camera dtc = new Camera();
        dtc.init(type);
        return dtc;
    }

    public static void setFlipY(boolean isFlipped) {
        if (isFlipped) {
            flipY = -1;
        } else {
            flipY = 1;
        }
        // Only the active camera is rebuilt at once. The others pick up the new sign the next time
        // their matrices are updated.
        getActive().updateMatrices();
        getActive().apply();
    }

    private NodeTable.NodeHandle target = null;
    private float[] projection = new float[16];
    private float[] view = new float[16];
    private float[] viewProjection = new float[16]; // projection multiplied by the target's transform
    private int type = 0; // 0, 1 - orthographic, 2 - perspective

    public void init(int type) {
        this.type = type;
        // Each camera owns a NodeTable node, whose matrix apply reads.
        target = new NodeTable.NodeHandle(NodeTable.allocateNode()); // create empty node - needed for camera
        target.reset();
        MatrixUtil.setIdentity(projection, 0);
        MatrixUtil.setIdentity(view, 0);
    }

    public NodeTable.NodeHandle getTarget() {
        return target;
    }

    public float[] getProjection() {
        return projection;
    }

    public float[] getViewProjection() {
        return this.viewProjection;
    }

    public float[] getView() {
        return view;
    }

    private float left = 0, right = 0, bottom = 0, top = 0, near = 0, far = 0;

    public void updateMatrices() {
        // Types 0 and 1 build an orthographic matrix and type 2 a perspective one; any other type
        // leaves projection unchanged. For example, left 0 and right 800 give an x scale of 2/800
        // and an x translation of -1, mapping 0..800 to -1..1.
        float width = right - left, height = top - bottom, depth = far - near;
        float flip = flipY;
        switch (type) {
            case 0:
            case 1:
                // orthographic
                MatrixUtil.setScale(projection, 0, 2.0f / width, flip * 2.0f / height, 2.0f / depth);
                projection[12] = -(right + left) / width;
                projection[13] = -flip * (top + bottom) / height;
                projection[14] = -(far + near) / depth;
                break;
            case 2:
                // perspective
                MatrixUtil.setScale(projection, 0, near * 2.0f / width, flip * 2.0f * near / height, (far + near) / depth);
                projection[8] = -(right + left) / width;
                projection[9] = (top + bottom) / height;
                projection[11] = -1.0f;
                projection[13] = 0.0f;
                projection[12] = 0.0f;
                projection[14] = near * 2.0f * far / depth;
                break;
        }
    }

    public void setFrustum(float left, float right, float bottom, float top, float near, float far) {
        this.left = left;
        this.right = right;
        this.bottom = bottom;
        this.top = top;
        this.near = near;
        this.far = far;
        updateMatrices();
    }

    public void transform(InputQueue.TouchEvent event) {
        // Rewrites the event in place through the 2D part of the view matrix. x is computed into a
        // local first, so the y formula still reads the original x.
        float matrix[] = getView(); // needed for touch positions/etc
        int x;
        switch (event.type) {
            case 1:
            case 2:
            case 3:
                // Types 1-3 are first shifted by the view offset and then get the view
                // translation. Type 84 gets rotation and scale only, and other types are left
                // unchanged.
                event.x = event.x - GameBootstrap.viewOffsetX;
                event.y = event.y - GameBootstrap.viewOffsetY;
                x = (int) (event.x * matrix[0] + event.y * matrix[4]
                        + matrix[12]);
                event.y = (int) (event.x * matrix[1] + event.y * matrix[5]
                        + matrix[13]);
                event.x = x;
                break;
            case 84:
                x = (int) (event.x * matrix[0] + event.y * matrix[4]);
                event.y = (int) (event.x * matrix[1] + event.y * matrix[5]);
                event.x = x;
                break;
        }
    }

    public void apply() {
        // compute view matrix and viewProjection
        target.draw();
        MatrixUtil.invert4x4(target.getBuffer(), target.getOffset(), view, 0);
        MatrixUtil.multiply4x4(viewProjection, 0, projection, 0, target.getBuffer(), target.getOffset());
    }
}
