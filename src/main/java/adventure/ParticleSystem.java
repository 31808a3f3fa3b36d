/*
 * Runs a fixed pool of 96 particle emitters that every effect shares, each slot set up from one
 * row of the preset type table. acquireSlot takes the first free slot, resets its emitter and
 * loads the type's texture once. activateSlot starts emission, optionally after a delay, and
 * update, called each frame, ages particles, spawns new ones from accumulated emission credit and
 * frees auto-free slots that have gone quiet. draw renders every used slot whose delay has run
 * out. Slot state lives in parallel arrays indexed by slot number, so every method expects a slot
 * number that acquireSlot returned.
 */
package adventure;

import app.core.MathUtil;
import app.core.NodeTable;
import app.core.ParticleEmitter;
import app.core.TextureManager;

/**
 * The particle slots of the game: each slot is one emitter of a preset effect type, placed by its
 * NodeTable node. Scenes own slots made from their psys nodes (create); effects take a slot
 * (acquireSlot, then activate) or fire one that frees itself when its particles are gone (spawn).
 */
public class ParticleSystem {
    /**
     * Replaced by initialize; GameScene.setPage draws through it.
     */
    public static ParticleSystem instance = null;

    /**
     * Once all 96 are taken, acquireSlot and both spawn methods return -1.
     */
    private static final int SLOTS = 96;
    // Per type: particle count, particles per second, emission time (0 = until stopped), lifetime
    // min and max, speed min and max, start and end size, spread in degrees around the direction,
    // direction in degrees (90 = up), gravity, start and end alpha, atlas frames.
    private static final float[][] TYPES = {
            {16, 20, 0, 0.5f, 1.0f, 10, 30, 24, 8, 360, 90, 0, 1, 0, 1},
            {24, 30, 0, 0.4f, 0.8f, 20, 60, 32, 8, 360, 90, 0, 1, 0, 1},
            {24, 60, 0.3f, 0.5f, 1.0f, 60, 160, 28, 6, 360, 90, -200, 1, 0, 1},
            {32, 80, 0.3f, 0.4f, 0.9f, 40, 120, 24, 4, 360, 90, 0, 1, 0, 1},
            {32, 120, 0.2f, 0.6f, 1.2f, 80, 240, 30, 6, 360, 90, -300, 1, 0, 1},
            {16, 12, 0, 0.6f, 1.2f, 5, 20, 40, 20, 360, 90, 0, 0.8f, 0, 1},
            {24, 30, 0, 0.5f, 1.0f, 30, 80, 20, 4, 60, 90, 0, 1, 0, 1},
            {24, 80, 0.2f, 0.4f, 0.8f, 60, 180, 26, 6, 360, 90, -150, 1, 0, 1},
            {32, 100, 0.3f, 0.5f, 1.0f, 50, 200, 36, 8, 360, 90, -250, 1, 0, 1},
            {24, 10, 0, 2.0f, 4.0f, 20, 60, 20, 12, 40, 270, 0, 0.7f, 0, 1},
            {24, 100, 0.2f, 0.4f, 0.8f, 40, 140, 28, 6, 360, 90, 0, 1, 0, 1},
            {32, 120, 0.2f, 0.5f, 0.9f, 60, 200, 24, 6, 360, 90, -200, 1, 0, 1},
            {32, 12, 0, 3.0f, 5.0f, 20, 50, 24, 16, 30, 0, 0, 0.6f, 0, 1},
            {32, 120, 0.3f, 0.6f, 1.2f, 100, 300, 40, 8, 360, 90, -300, 1, 0, 1},
            {48, 200, 0.25f, 0.6f, 1.2f, 120, 360, 36, 8, 360, 90, -400, 1, 0, 1},
            {16, 20, 0, 0.5f, 1.0f, 10, 40, 24, 6, 360, 90, 0, 1, 0, 1},
            {32, 60, 0.5f, 0.5f, 1.0f, 40, 120, 30, 6, 360, 90, -100, 1, 0, 1},
    };

    /**
     * Emitters are created the first time a slot is used and kept after release, so later setups
     * reuse them.
     */
    private final ParticleEmitter[] emitters = new ParticleEmitter[SLOTS];
    private final int[] types = new int[SLOTS];
    private final boolean[] used = new boolean[SLOTS];
    private final boolean[] emitting = new boolean[SLOTS];
    private final boolean[] autoFree = new boolean[SLOTS];
    private final float[] delays = new float[SLOTS];
    private final float[] durations = new float[SLOTS];
    /**
     * Particles owed but not yet emitted, in fractions; 20 per second at a 0.05 s frame adds
     * exactly 1.0.
     */
    private final float[] spawnCredit = new float[SLOTS];
    /**
     * Per slot: [0] multiplies horizontal velocity and [1] multiplies particle size; setup resets
     * both to 1.
     */
    private final float[][] params = new float[SLOTS][2];
    /**
     * x, y velocity pairs per particle, so each array holds twice the emitter's particle count.
     */
    private final float[][] velocities = new float[SLOTS][];
    /**
     * -1 until the type's texture is first loaded; after that the id is reused for as long as this
     * instance lives.
     */
    private final int[] textures = new int[TYPES.length];

    public static void initialize() {
        if (instance != null) {
            // Slots of the old instance are freed before the new one replaces it.
            instance.releaseAll();
        }
        instance = new ParticleSystem();
    }

    private ParticleSystem() {
        for (int i = 0; i < TYPES.length; i++) {
            textures[i] = -1;
        }
    }

    /** A free slot made ready for an effect of the type, not yet emitting; -1 when none is free. */
    public int acquireSlot(int type) {
        for (int slot = 0; slot < SLOTS; slot++) {
            if (!used[slot]) {
                setup(slot, type);
                return slot;
            }
        }
        return -1;
    }

    /** A slot that a scene's psys node owns. */
    public int create(int type) {
        return acquireSlot(type);
    }

    public int spawn(int type) {
        int slot = acquireSlot(type);
        if (slot != -1) {
            // Set after acquireSlot because setup clears autoFree, and update then frees the slot
            // once it goes quiet.
            autoFree[slot] = true;
        }
        return slot;
    }

    /** Fires an effect at (x, y, z) under the parent node (-1 none) after delay seconds. */
    public int spawn(int type, float delay, float x, float y, float z, int parent) {
        int slot = spawn(type);
        if (slot != -1) {
            // A parent of -1 leaves the emitter unparented.
            NodeTable.setParent(getHandle(slot), parent);
            setPosition(slot, x, y, z);
            activateSlot(slot, delay);
        }
        return slot;
    }

    private void setup(int slot, int type) {
        float[] t = TYPES[type];
        int count = (int) t[0];
        if (emitters[slot] == null) {
            emitters[slot] = new ParticleEmitter();
        }
        ParticleEmitter e = emitters[slot];
        // Storage is reallocated only when the particle count changes: a slot moving from type 0
        // (16) to type 1 (24) reallocates, while one moving from type 0 to type 15 (both 16)
        // reuses it.
        if (e.getCount() != count) {
            e.allocate(count);
            velocities[slot] = new float[count * 2];
        }
        // The path is built from the type index, and the texture is loaded only the first time the
        // type is used.
        if (textures[type] == -1) {
            textures[type] = TextureManager.loadFromFile("img/psys/psys" + type + ".png", false, 1, 1.0f);
        }
        e.setAtlas(textures[type], (int) t[14], (int) t[14], 0, 0);
        e.setPivot(0.5f, 0.5f);
        // Resetting and unparenting the node keeps a reused slot from inheriting the previous
        // effect's position or parent.
        NodeTable.resetNode(e.getHandle());
        NodeTable.setParent(e.getHandle(), -1);
        // Clearing the alive flags hides any particles the previous user of this slot left behind.
        for (int i = 0; i < count; i++) {
            e.alive[i] = false;
        }
        types[slot] = type;
        used[slot] = true;
        emitting[slot] = false;
        autoFree[slot] = false;
        e.enabled = true;
        delays[slot] = 0.0f;
        durations[slot] = t[2];
        spawnCredit[slot] = 0.0f;
        params[slot][0] = 1.0f;
        params[slot][1] = 1.0f;
    }

    public void activateSlot(int slot, float delay) {
        delays[slot] = delay;
        // The duration is reset from the table here, so a setDuration call made before activation
        // is overwritten; set a custom duration after activating.
        durations[slot] = TYPES[types[slot]][2];
        emitting[slot] = true;
    }

    public void activate(int slot) {
        activateSlot(slot, 0.0f);
    }

    public void start(int slot) {
        activate(slot);
    }

    /** Stops emitting; the particles in flight live on and the slot stays taken. */
    public void deactivate(int slot) {
        emitting[slot] = false;
    }

    public void startSlot(int slot) {
        deactivate(slot);
    }

    /** Stops emitting and frees the slot once its particles are gone. */
    public void fadeSlot(int slot) {
        emitting[slot] = false;
        autoFree[slot] = true;
    }

    /** Frees the slot at once. */
    public void release(int slot) {
        // A negative slot, as returned when no slot was free, is ignored, as is one already free.
        if (slot < 0 || !used[slot]) {
            return;
        }
        used[slot] = false;
        emitting[slot] = false;
        // Live particles are not cleared here, but draw skips unused slots and the next setup
        // clears them.
        NodeTable.setParent(emitters[slot].getHandle(), -1);
    }

    public void killSlot(int slot) {
        release(slot);
    }

    public void destroy(int slot) {
        release(slot);
    }

    public void releaseAll() {
        for (int slot = 0; slot < SLOTS; slot++) {
            release(slot);
        }
    }

    public boolean isSlotActive(int slot) {
        return used[slot] && emitting[slot];
    }

    public boolean isActive(int slot) {
        return isSlotActive(slot);
    }

    public void setSlotEnabled(int slot, boolean enabled) {
        // Only the emitter's enabled flag changes; update still ages and emits for a hidden slot.
        emitters[slot].enabled = enabled;
    }

    public void setVisible(int slot, boolean visible) {
        setSlotEnabled(slot, visible);
    }

    public void setPosition(int slot, float x, float y, float z) {
        NodeTable.setPos(getHandle(slot), x, y, z);
    }

    /** Param 0 turns the emission direction (1 as preset, -1 mirrored). */
    public void setParam(int slot, int index, float value) {
        // Index 1 is the size factor, the same value setSlotScale writes for scale 0.
        params[slot][index] = value;
    }

    /** Scale 0 sizes the particles. */
    public void setSlotScale(int slot, int index, float scale) {
        // Scale index 0 lands in params entry 1, the size factor.
        params[slot][1 + index] = scale;
    }

    public void setDuration(int slot, float seconds) {
        durations[slot] = seconds;
    }

    /** The node that places the slot's emitter. */
    public int getHandle(int slot) {
        return emitters[slot].getHandle();
    }

    public int getNodeId(int slot) {
        return getHandle(slot);
    }

    public int getNode(int slot) {
        return getHandle(slot);
    }

    /** A second slot of the same effect in the same place and state of emission. */
    public int duplicate(int slot) {
        // The copy starts with no particles in flight and zero spawn credit; only the node and the
        // emission settings are copied, and -1 comes back when no slot is free.
        int copy = acquireSlot(types[slot]);
        if (copy != -1) {
            NodeTable.cloneNode(getHandle(slot), getHandle(copy));
            emitting[copy] = emitting[slot];
            autoFree[copy] = autoFree[slot];
            delays[copy] = delays[slot];
            durations[copy] = durations[slot];
            params[copy][0] = params[slot][0];
            params[copy][1] = params[slot][1];
            emitters[copy].enabled = emitters[slot].enabled;
        }
        return copy;
    }

    /** Ages and moves the particles; with emit, active slots give out new ones. */
    public void update(float dt, boolean emit) {
        for (int slot = 0; slot < SLOTS; slot++) {
            if (!used[slot]) {
                continue;
            }
            // While a delay remains, the slot neither ages, emits nor draws; with a 0.1 s delay
            // and 0.05 s frames it is skipped for two frames and runs on the third.
            if (delays[slot] > 0.0f) {
                delays[slot] -= dt;
                continue;
            }
            float[] t = TYPES[types[slot]];
            ParticleEmitter e = emitters[slot];
            float[] v = velocities[slot];
            // Credit accrues and the duration counts down only while emission is on, so calling
            // with emit false freezes the remaining time.
            if (emit && emitting[slot]) {
                spawnCredit[slot] += t[1] * dt;
                if (durations[slot] > 0.0f) {
                    durations[slot] -= dt;
                    // Emission ends when the time runs out: type 2 at 60 per second for 0.3 s
                    // gives about 18 of its 24 particles.
                    if (durations[slot] <= 0.0f) {
                        emitting[slot] = false;
                    }
                }
            }
            int live = 0;
            for (int i = 0; i < e.getCount(); i++) {
                if (!e.alive[i]) {
                    // Each dead particle is revived only while at least one whole unit of credit
                    // remains.
                    if (spawnCredit[slot] >= 1.0f) {
                        spawnCredit[slot] -= 1.0f;
                        // The angle is the preset direction plus or minus half the spread,
                        // converted from degrees to radians; type 6 gives 90 ± 30, so 60 to 120
                        // degrees.
                        float dir = (t[10] + (MathUtil.random() - 0.5f) * t[9]) * 0.017453292f;
                        float speed = t[5] + MathUtil.random() * (t[6] - t[5]);
                        // Only the horizontal velocity takes the direction factor, so -1 mirrors
                        // the effect left to right.
                        v[i * 2] = MathUtil.cos(dir) * speed * params[slot][0];
                        v[i * 2 + 1] = MathUtil.sin(dir) * speed;
                        e.posX[i] = 0.0f;
                        e.posY[i] = 0.0f;
                        e.ages[i] = 0.0f;
                        e.lifetimes[i] = t[3] + MathUtil.random() * (t[4] - t[3]);
                        e.angle[i] = MathUtil.random() * 360.0f;
                        // The modulo keeps the frame index below the frame count.
                        e.frames[i] = (int) (MathUtil.random() * t[14]) % (int) t[14];
                        e.alive[i] = true;
                    } else {
                        continue;
                    }
                }
                // A newborn particle is aged by dt in the frame it is born.
                e.ages[i] += dt;
                float k = e.ages[i] / e.lifetimes[i];
                if (k >= 1.0f) {
                    e.alive[i] = false;
                    continue;
                }
                // Gravity changes the vertical velocity before the particle moves; with 90 degrees
                // pointing up, a negative value pulls particles back down.
                v[i * 2 + 1] += t[11] * dt;
                e.posX[i] += v[i * 2] * dt;
                e.posY[i] += v[i * 2 + 1] * dt;
                // Size moves linearly from start to end over the lifetime: type 0 halfway through
                // gives 24 + (8 - 24) * 0.5 = 16, times the size factor.
                float size = (t[7] + (t[8] - t[7]) * k) * params[slot][1];
                e.sizeX[i] = size;
                e.sizeY[i] = size;
                // Alpha moves linearly from the start to the end value and is written to all four
                // vertex entries of the particle.
                float alpha = t[12] + (t[13] - t[12]) * k;
                e.vertices[i * 4] = alpha;
                e.vertices[i * 4 + 1] = alpha;
                e.vertices[i * 4 + 2] = alpha;
                e.vertices[i * 4 + 3] = alpha;
                live++;
            }
            // Whole credit left over when no particle was free is dropped and only the fraction
            // kept, so a full emitter does not burst as particles die; 2.7 becomes 0.7.
            spawnCredit[slot] -= (int) spawnCredit[slot];
            // An auto-free slot is released once nothing is alive and emission has ended; a slot
            // still waiting on its delay never gets here.
            if (live == 0 && !emitting[slot] && autoFree[slot]) {
                release(slot);
                continue;
            }
            e.updateBuffers(true, true, true);
        }
    }

    /** Draws the particles of the slots in use. */
    public void draw(int layer) {
        // Only layer 0 draws; any other layer returns without drawing.
        if (layer != 0) {
            return;
        }
        for (int slot = 0; slot < SLOTS; slot++) {
            if (used[slot] && delays[slot] <= 0.0f) {
                emitters[slot].draw();
            }
        }
    }

    public void refreshLayer(int layer) {
        draw(layer);
    }

    public void clearLayer(int layer) {
        draw(layer);
    }

    public void handleAction(int layer) {
        draw(layer);
    }
}
