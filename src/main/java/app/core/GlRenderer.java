/*
 * Keeps the GL ES 2.0 state of one context. initFrame compiles and links the ten programs, binds
 * the attribute names to fixed locations and caches every uniform location per program. Later
 * calls pick a program with useProgram and set uniforms by slot number through uniform(), which
 * resolves against the active program. Colour and viewport are mirrored in fields so they can be
 * re-sent after a program switch or a viewport pop. All calls need the context current on the GL
 * thread, and initFrame must run before any program is used.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.opengl.GLES20;

import java.util.ArrayList;

import adventure.AppState;
import app.sync.FileSlots;

/**
 * GL ES 2.0 state of the render thread: the shader programs and their uniforms, the current
 * transform, colour, textures, blending, depth and viewport, the clear colours, and the EGL config
 * choice that GmSurfaceView makes (noneId, extraNames, useFallback).
 */
public class GlRenderer {
    /** Index of the chosen EGL config (kept in gfx.cfg); -1 lets GmSurfaceView pick the best. */
    public static int noneId = -1;
    /** Prefer r5g6b5 configs and 16-bit-free render textures. */
    public static boolean useFallback = false;
    /** One description per EGL config found, in config order. */
    public static String[] extraNames = new String[0];
    /** Clear colour of the offscreen frame buffer (transparent) and of the screen (black). */
    public static final float[] colorA = {0.0f, 0.0f, 0.0f, 0.0f};
    public static final float[] colorB = {0.0f, 0.0f, 0.0f, 1.0f};

    /**
     * -1 means not asked yet. While AppState.context is null it stays -1, so isGles2Supported
     * returns false and asks again on the next call.
     */
    private static int glesVersion = -1;

    // Attribute locations, as VertexBuffer binds them.
    private static final String[] ATTRIBUTES = {"a_pos", "a_normal", "a_color", "a_uv", "a_extra"};
    // Uniform slots, as the callers number them (5 render-buffer scale, 6 scroll, 7 bone matrices,
    // 8 and 9 the batched quads and their colours).
    private static final String[] UNIFORMS = {"u_mvp", "u_aux", "u_color", "u_tex0", "u_tex1",
            "u_rtScale", "u_scroll", "u_bones", "u_quads", "u_colors", "u_region"};
    // Number of vec4s per entry of the array uniforms 8 and 9.
    private static final int[] VEC4_PER_ENTRY = {0, 0, 0, 0, 0, 0, 0, 0, 4, 1, 0};

    /**
     * Maps the vertex UV into the region: region (0.5, 0, 0.25, 0.5) with a_uv (1, 1) gives (0.75,
     * 0.5). v_screen maps clip space −1..1 to 0..2·u_rtScale.xy, so a scale of 0.5 gives 0..1.
     * Vertex colour is ignored.
     */
    private static final String VS_SPRITE = "uniform mat4 u_mvp; uniform vec4 u_region; uniform vec4 u_rtScale;"
            + "attribute vec4 a_pos; attribute vec2 a_uv; attribute vec4 a_color;"
            + "varying vec2 v_uv; varying vec4 v_color; varying vec2 v_screen;"
            + "void main() { gl_Position = u_mvp * vec4(a_pos.xyz, 1.0); v_uv = u_region.xy + a_uv * u_region.zw;"
            + " v_color = vec4(1.0); v_screen = (gl_Position.xy / gl_Position.w + 1.0) * u_rtScale.xy; }";
    /**
     * Particles take UV and colour per vertex, ignore z and have no region. v_screen is always
     * zero.
     */
    private static final String VS_PARTICLE = "uniform mat4 u_mvp; attribute vec4 a_pos; attribute vec2 a_uv;"
            + "attribute vec4 a_color; varying vec2 v_uv; varying vec4 v_color; varying vec2 v_screen;"
            + "void main() { gl_Position = u_mvp * vec4(a_pos.xy, 0.0, 1.0); v_uv = a_uv; v_color = a_color;"
            + " v_screen = vec2(0.0); }";
    /**
     * a_extra carries the second UV set, which FS_LIGHTMAP samples as v_uv2.
     */
    private static final String VS_MESH = "uniform mat4 u_mvp; uniform vec4 u_scroll; attribute vec4 a_pos;"
            + "attribute vec2 a_uv; attribute vec2 a_extra; varying vec2 v_uv; varying vec2 v_uv2; varying vec4 v_color;"
            + "void main() { gl_Position = u_mvp * vec4(a_pos.xyz, 1.0); v_uv = a_uv; v_uv2 = a_extra;"
            + " v_color = vec4(1.0); }";
    /**
     * Each vertex follows one bone matrix chosen by a_extra.x, with indices 0–31 and no weighting.
     */
    private static final String VS_SKIN = "uniform mat4 u_mvp; uniform mat4 u_bones[32]; attribute vec4 a_pos;"
            + "attribute vec2 a_uv; attribute vec2 a_extra; varying vec2 v_uv; varying vec2 v_uv2; varying vec4 v_color;"
            + "void main() { gl_Position = u_mvp * (u_bones[int(a_extra.x)] * vec4(a_pos.xyz, 1.0)); v_uv = a_uv;"
            + " v_uv2 = a_uv; v_color = vec4(1.0); }";
    /**
     * a_pos.z is the quad index q. u_quads[4q..4q+2] are affine rows dotted with (x, y, 0, 1), and
     * u_quads[4q+3] is the quad's texture region. 64 vec4s make 16 quads, matching the 16 colours.
     * For example, q = 2 reads u_quads[8..11] and u_colors[2].
     */
    private static final String VS_BATCH = "uniform mat4 u_mvp; uniform vec4 u_quads[64]; uniform vec4 u_colors[16];"
            + "uniform vec4 u_rtScale; attribute vec4 a_pos; attribute vec2 a_uv;"
            + "varying vec2 v_uv; varying vec4 v_color; varying vec2 v_screen;"
            + "void main() { int q = int(a_pos.z); vec4 p = vec4(a_pos.xy, 0.0, 1.0);"
            + " vec4 r = u_quads[q * 4 + 3]; v_uv = r.xy + a_uv * r.zw; v_color = u_colors[q];"
            + " gl_Position = u_mvp * vec4(dot(u_quads[q * 4], p), dot(u_quads[q * 4 + 1], p), dot(u_quads[q * 4 + 2], p), 1.0);"
            + " v_screen = (gl_Position.xy / gl_Position.w + 1.0) * u_rtScale.xy; }";

    /**
     * u_tex0 and u_tex1 are set to texture units 0 and 1 once, in initFrame.
     */
    private static final String FS_HEAD = "precision mediump float; uniform sampler2D u_tex0; uniform sampler2D u_tex1;"
            + "uniform vec4 u_color; varying vec2 v_uv; varying vec4 v_color;";
    private static final String FS_TEXTURE = FS_HEAD
            + "void main() { gl_FragColor = texture2D(u_tex0, v_uv) * v_color * u_color; }";
    /**
     * Converts to luminance with the 0.299/0.587/0.114 weights and keeps the texel's alpha.
     */
    private static final String FS_GRAY = FS_HEAD
            + "void main() { vec4 c = texture2D(u_tex0, v_uv); float g = dot(c.rgb, vec3(0.299, 0.587, 0.114));"
            + " gl_FragColor = vec4(g, g, g, c.a) * v_color * u_color; }";
    /**
     * tex0's red and green, centred on 0.5 and scaled by 0.05·alpha, shift the lookup into unit 1.
     * Example: d.rg (1, 0.5) with alpha 1 shifts by (0.025, 0). The output alpha is d.a.
     */
    private static final String FS_DISPLACE = FS_HEAD + "varying vec2 v_screen;"
            + "void main() { vec4 d = texture2D(u_tex0, v_uv);"
            + " vec4 c = texture2D(u_tex1, v_screen + (d.rg - 0.5) * 0.05 * d.a);"
            + " gl_FragColor = vec4(c.rgb, d.a) * v_color * u_color; }";
    /**
     * Multiplies tex0 at v_uv by tex1 at v_uv2. Vertex colour is not used.
     */
    private static final String FS_LIGHTMAP = FS_HEAD + "varying vec2 v_uv2;"
            + "void main() { gl_FragColor = texture2D(u_tex0, v_uv) * texture2D(u_tex1, v_uv2) * u_color; }";

    /** Program index = position in this table (sprites use 0, 2 and 5, batches 7 to 9). */
    private static final String[] SHADER_NAMES = {"sprite", "particle", "displace", "mesh", "skin",
            "grayscale", "lightmap", "batch", "batch_grayscale", "batch_displace"};
    /**
     * Row order must match SHADER_NAMES, with the vertex source first and the fragment source
     * second.
     */
    private static final String[][] SHADERS = {
            {VS_SPRITE, FS_TEXTURE}, {VS_PARTICLE, FS_TEXTURE}, {VS_SPRITE, FS_DISPLACE},
            {VS_MESH, FS_TEXTURE}, {VS_SKIN, FS_TEXTURE}, {VS_SPRITE, FS_GRAY}, {VS_MESH, FS_LIGHTMAP},
            {VS_BATCH, FS_TEXTURE}, {VS_BATCH, FS_GRAY}, {VS_BATCH, FS_DISPLACE}};
    /**
     * Gives programs without a set region the whole texture.
     */
    private static final float[] FULL_REGION = {0.0f, 0.0f, 1.0f, 1.0f};

    private final int[] programs = new int[SHADERS.length];
    /**
     * Locations are cached per program and slot. A program that lacks a uniform gets −1, and GL
     * ignores sets to −1.
     */
    private final int[][] uniforms = new int[SHADERS.length][UNIFORMS.length];
    private final ArrayList<VertexBuffer> buffers = new ArrayList<VertexBuffer>();
    private final float[] mvp = new float[16];
    /**
     * The current tint, re-sent on every useProgram so it survives a program switch.
     */
    private final float[] color = {1.0f, 1.0f, 1.0f, 1.0f};
    private final int[] viewport = new int[4];
    /**
     * Only one saved level: a second push overwrites the first.
     */
    private final int[] savedViewport = new int[4];
    /**
     * −1 means no program is selected. uniform() then returns −1, so uniform sets do nothing.
     */
    private int activeProgram = -1;
    private int width = 0, height = 0;

    public static void checkError() {
        // glGetError returns and clears one error flag per call. Any further flags stay queued for
        // the next check.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            FileSlots.log(1, "GlRenderer", "GL error 0x" + Integer.toHexString(error));
        }
    }

    /** ES 2.0 as the device reports it; GmSurfaceView asks for an ES 1 context otherwise. */
    public static boolean isGles2Supported() {
        if (glesVersion == -1 && AppState.context != null) {
            ActivityManager am = (ActivityManager) AppState.context.getSystemService(Context.ACTIVITY_SERVICE);
            // reqGlEsVersion keeps the major version in the high 16 bits, so 0x20000 is 2.0. A
            // device reporting 0x30000 (3.0) also passes.
            glesVersion = am.getDeviceConfigurationInfo().reqGlEsVersion;
        }
        return glesVersion >= 0x20000;
    }

    /** A new GL context is coming: the GL ES version is asked again. */
    public static void reset() {
        glesVersion = -1;
    }

    public static int indexOfShader(String name) {
        for (int i = 0; i < SHADER_NAMES.length; i++) {
            if (SHADER_NAMES[i].equals(name)) {
                return i;
            }
        }
        // An unknown name falls back to index 3, "mesh".
        return 3;
    }

    /** Pending batched sprites are drawn before other geometry changes the state. */
    public static void beginDraw() {
        SpritePool.flush();
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /** Builds the programs and sets the default state; called once per context. */
    public void initFrame() {
        for (int p = 0; p < SHADERS.length; p++) {
            int program = GLES20.glCreateProgram();
            GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, SHADERS[p][0]));
            GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, SHADERS[p][1]));
            // Binding before the link fixes each attribute at its ATTRIBUTES position, which is
            // where VertexBuffer feeds it.
            for (int a = 0; a < ATTRIBUTES.length; a++) {
                GLES20.glBindAttribLocation(program, a, ATTRIBUTES[a]);
            }
            GLES20.glLinkProgram(program);
            programs[p] = program;
            // Uniforms can only be set on the bound program, so each one gets its sampler units
            // and full region here.
            GLES20.glUseProgram(program);
            for (int u = 0; u < UNIFORMS.length; u++) {
                uniforms[p][u] = GLES20.glGetUniformLocation(program, UNIFORMS[u]);
            }
            GLES20.glUniform1i(uniforms[p][3], 0);
            GLES20.glUniform1i(uniforms[p][4], 1);
            GLES20.glUniform4fv(uniforms[p][10], 1, FULL_REGION, 0);
        }
        checkError();
        // Forces the next useProgram to bind its program even though the last one linked is still
        // bound.
        activeProgram = -1;
        // Alignment 1 lets textures upload rows of any byte width, such as RGB rows of odd width.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        // Blending starts on. setBlendState mode 0 is the only path that turns it off.
        GLES20.glEnable(GLES20.GL_BLEND);
    }

    /** The surface got a size; the whole of it becomes the viewport. */
    public void resize(int w, int h) {
        width = w;
        height = h;
        // Also resets the viewport mirror to the full surface.
        setViewport(0, 0, w, h);
    }

    /** Logic runs once the surface has a size. */
    public boolean isDirty() {
        return width > 0 && height > 0;
    }

    /** Plain state (no depth test) and a cleared screen. */
    public void setState(int state) {
        // Any non-zero state turns the depth test on, then colour and depth are cleared to opaque
        // black.
        setDepthTest(state != 0);
        setClearColor(colorB);
    }

    public void clear(int argb) {
        // Unpacks ARGB: 0x80FF0000 gives r 1, g 0, b 0 and a 128/255 ≈ 0.502.
        GLES20.glClearColor(((argb >> 16) & 255) / 255.0f, ((argb >> 8) & 255) / 255.0f, (argb & 255) / 255.0f,
                ((argb >>> 24) & 255) / 255.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }

    /** Clears the bound target with the colour (r, g, b, a). */
    public void setClearColor(float[] c) {
        GLES20.glClearColor(c[0], c[1], c[2], c[3]);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }

    public void setViewport(int x, int y, int w, int h) {
        viewport[0] = x;
        viewport[1] = y;
        viewport[2] = w;
        viewport[3] = h;
        GLES20.glViewport(x, y, w, h);
    }

    public void restoreViewport() {
        // Re-applies the mirrored viewport without changing the fields.
        GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3]);
    }

    public void pushViewport() {
        System.arraycopy(viewport, 0, savedViewport, 0, 4);
    }

    public void popViewport() {
        // Goes through setViewport so the fields match GL again.
        setViewport(savedViewport[0], savedViewport[1], savedViewport[2], savedViewport[3]);
    }

    public int getViewportWidth() {
        return viewport[2];
    }

    public int getViewportHeight() {
        return viewport[3];
    }

    public void setDepthTest(boolean on) {
        if (on) {
            GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        } else {
            GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        }
    }

    public void setDepthMask(boolean on) {
        GLES20.glDepthMask(on);
    }

    public void useProgram(int index) {
        // glUseProgram is skipped when the program is already bound.
        if (index != activeProgram) {
            activeProgram = index;
            GLES20.glUseProgram(programs[index]);
        }
        // Each program has its own uniform storage, so the tint is sent every time in case it
        // changed while another program was active.
        GLES20.glUniform4fv(uniforms[index][2], 1, color, 0);
    }

    public void selectProgram(int index) {
        useProgram(index);
    }

    public void useBatchProgram(int index) {
        useProgram(index);
    }

    public int getActiveProgram() {
        return activeProgram;
    }

    private int uniform(int slot) {
        return activeProgram < 0 ? -1 : uniforms[activeProgram][slot];
    }

    public void setColor(float r, float g, float b, float a) {
        color[0] = r;
        color[1] = g;
        color[2] = b;
        color[3] = a;
        // Reaches only the active program. Other programs pick the new tint up on their next
        // useProgram.
        GLES20.glUniform4fv(uniform(2), 1, color, 0);
    }

    public void setClearRgba(float r, float g, float b, float a) {
        setColor(r, g, b, a);
    }

    /** Binds texture id (a TextureManager slot) to the unit; wrap repeats it instead of clamping. */
    public void setSlot(int textureId, int unit, boolean wrap) {
        // Unit 0 is reselected at the end so later parameter calls, such as the filtering in
        // setBlendState, act on unit 0's texture.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, TextureManager.getGlId(textureId));
        int mode = wrap ? GLES20.GL_REPEAT : GLES20.GL_CLAMP_TO_EDGE;
        // Wrap modes are stored on the texture object and persist until it is bound again.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, mode);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, mode);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }

    public void bindTexture(int textureId, int unit, boolean wrap) {
        setSlot(textureId, unit, wrap);
    }

    /** The sprite's texture region (u, v, width, height) at offset. */
    public void setTexRegion(float[] region, int offset) {
        // The region persists per program until it is set again. initFrame starts every program at
        // the full texture.
        GLES20.glUniform4fv(uniform(10), 1, region, offset);
    }

    /** Model matrix in world space: drawn through the active camera's view and projection. */
    public void setTransform(float[] matrix, int offset) {
        // mvp = viewProjection × model. The camera is read on every call, so a camera switch takes
        // effect on the next transform.
        android.opengl.Matrix.multiplyMM(mvp, 0, Camera.getActive().getViewProjection(), 0, matrix, offset);
        GLES20.glUniformMatrix4fv(uniform(0), 1, false, mvp, 0);
    }

    public void applyTransforms(float[] matrix, int offset) {
        setTransform(matrix, offset);
    }

    /** Model matrix already in camera space: only the projection is applied. */
    public void setCameraTransform(float[] matrix, int offset) {
        android.opengl.Matrix.multiplyMM(mvp, 0, Camera.getActive().getProjection(), 0, matrix, offset);
        GLES20.glUniformMatrix4fv(uniform(0), 1, false, mvp, 0);
    }

    /** Second matrix of the program; null means the identity. */
    public void setProjection(float[] matrix, int offset) {
        // Null sends the identity from offset 0, whatever offset says.
        GLES20.glUniformMatrix4fv(uniform(1), 1, false, matrix == null ? MatrixUtil.IDENTITY4 : matrix,
                matrix == null ? 0 : offset);
    }

    public void setUniformVec4(int slot, float x, float y, float z, float w) {
        GLES20.glUniform4f(uniform(slot), x, y, z, w);
    }

    public void setUniformArray(int slot, float[] data, int count, int offset) {
        // Sends count × VEC4_PER_ENTRY vec4s: slot 8 with 3 quads sends 12, and slot 9 with 3
        // sends 3.
        GLES20.glUniform4fv(uniform(slot), count * VEC4_PER_ENTRY[slot], data, offset);
    }

    public void setUniformMatrices(int slot, float[] data, int count, int offset) {
        // A count of 0 sends nothing.
        if (count > 0) {
            GLES20.glUniformMatrix4fv(uniform(slot), count, false, data, offset);
        }
    }

    /**
     * Blend mode as in the scene files: 0 copy, 1 add, 2 modulate, 3 alpha, 4 modulate 2x, 5
     * displace (alpha). filtering of the texture on unit 0: 0 nearest, others linear.
     * premultiplied: the texture's colour already carries its alpha; opaque: the colour's alpha is 1.
     */
    public void setBlendState(int mode, int filtering, boolean premultiplied, boolean opaque) {
        // Filtering applies to the texture on unit 0, which setSlot leaves active.
        int filter = filtering == 0 ? GLES20.GL_NEAREST : GLES20.GL_LINEAR;
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, filter);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, filter);
        // A premultiplied colour already carries its alpha, so the source is taken at full weight.
        int src = premultiplied ? GLES20.GL_ONE : GLES20.GL_SRC_ALPHA;
        switch (mode) {
            case 0:
                GLES20.glDisable(GLES20.GL_BLEND);
                // Returns before the glEnable below, leaving blending off.
                return;
            case 1:
                GLES20.glBlendFunc(src, GLES20.GL_ONE);
                break;
            case 2:
                GLES20.glBlendFunc(GLES20.GL_DST_COLOR, GLES20.GL_ZERO);
                break;
            case 4:
                // DST_COLOR·src + SRC_COLOR·dst = 2·src·dst.
                GLES20.glBlendFunc(GLES20.GL_DST_COLOR, GLES20.GL_SRC_COLOR);
                break;
            // Covers 3, 5 and any other value with source-over alpha blending.
            default:
                GLES20.glBlendFunc(src, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                break;
        }
        GLES20.glEnable(GLES20.GL_BLEND);
    }

    public void setBlend(int mode, int filtering, boolean premultiplied, boolean opaque) {
        setBlendState(mode, filtering, premultiplied, opaque);
    }

    /** Vertex buffers made on this context. */
    public void addItem(VertexBuffer buffer) {
        // Buffers are only collected here, and onDestroy forgets them.
        buffers.add(buffer);
    }

    /** Draws what is still batched and hands the frame to GL before the swap. */
    public void flush() {
        SpritePool.flush();
        // Batched sprites are drawn first so they are part of the frame flushed to GL.
        GLES20.glFlush();
    }

    /** The context goes away: its programs are deleted and its buffers forgotten. */
    public void onDestroy() {
        for (int i = 0; i < programs.length; i++) {
            // Every program is deleted, so initFrame must run again before the next draw.
            GLES20.glDeleteProgram(programs[i]);
        }
        buffers.clear();
        // Stops uniform() from resolving against deleted programs.
        activeProgram = -1;
    }
}
