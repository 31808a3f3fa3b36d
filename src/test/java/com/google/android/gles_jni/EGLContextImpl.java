/*
 * Keeps the number given to its constructor in mEGLContext, and getGL returns the single shared
 * EGLImpl.GL proxy, so every context yields the same GL object.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the device's EGL context handle (android-all's one makes the native GL driver object, which this
 * host lacks; EGL10 makes one for EGL_NO_CONTEXT). Its GL is EGLImpl's GL that does nothing.
 */
public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long context) {
        mEGLContext = context;
    }

    @Override
    public GL getGL() {
        return EGLImpl.GL;
    }
}
