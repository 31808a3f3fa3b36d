/*
 * Implements all of EGL10 with fixed objects: one display and one surface shared by every call, a
 * fresh config and context on each request, and true or EGL_SUCCESS from every query. Only
 * eglSwapBuffers has timing: it sleeps one frame and sets the static waiting flag around the
 * sleep. Another thread can read that flag to see when the render loop is idle between frames.
 */
package com.google.android.gles_jni;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's EGL driver, which needs a GL renderer this host lacks. It takes the place of
 * android-all's class of this name on the test class path (EGLContext.getEGL() makes one; javax classes load
 * outside Robolectric's sandbox, so a shadow can't reach it): one display with one RGB888 window config, a
 * context and a window surface, every call succeeding. The GL it hands out does nothing. A swap waits for the
 * display's next frame (60 Hz) as a device's does; the launcher hands its input over in that wait.
 */
public class EGLImpl implements EGL10 {
    /** True while a swap waits for the next frame. */
    public static volatile boolean waiting;
    /**
     * A dynamic proxy implementing GL10 whose handler returns null for every method, so all
     * drawing calls are ignored.
     */
    static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (p, m, a) -> null);
    private static final EGLDisplay DISPLAY = new EGLDisplay() {};
    private static final EGLSurface SURFACE = new EGLSurface() {};

    public EGLDisplay eglGetDisplay(Object id) { return DISPLAY; }
    public boolean eglInitialize(EGLDisplay d, int[] version) { return true; }
    /**
     * Reports the same single config as eglChooseConfig and ignores any attribute list.
     */
    public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] configs, int size, int[] count) { return eglChooseConfig(d, null, configs, size, count); }

    public boolean eglChooseConfig(EGLDisplay d, int[] spec, EGLConfig[] configs, int size, int[] count) {
        // Fills only slot 0 and always counts one config, even when configs is null, as in a
        // count-only query.
        if (configs != null && size > 0) configs[0] = new EGLConfig() {};
        count[0] = 1;
        return true;
    }

    public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int attribute, int[] value) {
        boolean colour = attribute == EGL_RED_SIZE || attribute == EGL_GREEN_SIZE || attribute == EGL_BLUE_SIZE;
        // Red, green and blue give 8 bits each, the caveat gives EGL_NONE, and every other
        // attribute, alpha, depth and stencil included, gives 0.
        value[0] = colour ? 8 : attribute == EGL_CONFIG_CAVEAT ? EGL_NONE : 0;
        return true;
    }

    public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext share, int[] attributes) {
        // A new context each time, always with number 1; eglGetCurrentContext still answers
        // EGL_NO_CONTEXT.
        return new EGLContextImpl(1);
    }

    public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object window, int[] attributes) { return SURFACE; }
    public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] attributes) { return SURFACE; }
    public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object pixmap, int[] attributes) { return SURFACE; }
    public boolean eglMakeCurrent(EGLDisplay d, EGLSurface draw, EGLSurface read, EGLContext c) { return true; }
    public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) {
        // Set before the sleep and cleared after it; being volatile, it lets a polling thread see
        // the render thread parked in the frame wait.
        waiting = true;
        try {
            // 16 ms is the whole-millisecond part of a 60 Hz frame of about 16.7 ms.
            Thread.sleep(16);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so that a render loop being shut down can still see it.
            Thread.currentThread().interrupt();
        }
        waiting = false;
        return true;
    }
    public int eglGetError() { return EGL_SUCCESS; }
    public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return true; }
    public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return true; }
    public boolean eglTerminate(EGLDisplay d) { return true; }
    public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object target) { return true; }
    public EGLContext eglGetCurrentContext() { return EGL_NO_CONTEXT; }
    public EGLDisplay eglGetCurrentDisplay() { return DISPLAY; }
    public EGLSurface eglGetCurrentSurface(int which) { return SURFACE; }
    public boolean eglQueryContext(EGLDisplay d, EGLContext c, int attribute, int[] value) { return true; }
    /**
     * An empty string for every name, so vendor, version and extension queries find nothing.
     */
    public String eglQueryString(EGLDisplay d, int name) { return ""; }
    public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int attribute, int[] value) { return true; }
    public boolean eglReleaseThread() { return true; }
    public boolean eglWaitGL() { return true; }
    public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
}
