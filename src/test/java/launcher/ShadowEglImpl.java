package launcher;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's EGL driver (com.google.android.gles_jni.EGLImpl), which needs a GL renderer this
 * host lacks: one display with one RGB888 window config, a context and a window surface, every call succeeding.
 * The GL it hands out does nothing (GLES20 calls are no-ops under Robolectric already).
 */
@Implements(className = "com.google.android.gles_jni.EGLImpl", isInAndroidSdk = false)
public class ShadowEglImpl {
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (p, m, a) -> null);

    @Implementation
    protected static void __staticInitializer__() {}

    @Implementation
    protected EGLDisplay eglGetDisplay(Object id) { return new EGLDisplay() {}; }

    @Implementation
    protected boolean eglInitialize(EGLDisplay d, int[] version) { return true; }

    @Implementation
    protected boolean eglGetConfigs(EGLDisplay d, EGLConfig[] configs, int size, int[] count) { return eglChooseConfig(d, null, configs, size, count); }

    @Implementation
    protected boolean eglChooseConfig(EGLDisplay d, int[] spec, EGLConfig[] configs, int size, int[] count) {
        if (configs != null && size > 0) configs[0] = new EGLConfig() {};
        count[0] = 1;
        return true;
    }

    @Implementation
    protected boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int attribute, int[] value) {
        boolean colour = attribute == EGL10.EGL_RED_SIZE || attribute == EGL10.EGL_GREEN_SIZE || attribute == EGL10.EGL_BLUE_SIZE;
        value[0] = colour ? 8 : attribute == EGL10.EGL_CONFIG_CAVEAT ? EGL10.EGL_NONE : 0;
        return true;
    }

    @Implementation
    protected EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext share, int[] attributes) {
        return new EGLContext() { @Override public GL getGL() { return GL; } };
    }

    @Implementation
    protected EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object window, int[] attributes) { return new EGLSurface() {}; }

    @Implementation
    protected boolean eglMakeCurrent(EGLDisplay d, EGLSurface draw, EGLSurface read, EGLContext c) { return true; }

    @Implementation
    protected boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return true; }

    @Implementation
    protected int eglGetError() { return EGL10.EGL_SUCCESS; }

    @Implementation
    protected boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return true; }

    @Implementation
    protected boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return true; }

    @Implementation
    protected boolean eglTerminate(EGLDisplay d) { return true; }
}
