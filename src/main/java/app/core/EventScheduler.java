/*
 * Runs a fixed pool of scheduled effects held in four parallel arrays, where a target of -1 marks
 * a free slot. allocate must be called first to create the arrays; the schedule methods claim the
 * lowest free slot and tag it with a type, timer and parameter. updateTimers counts timers down,
 * advances live entries and releases finished ones, while fireByParam draws the entries whose
 * parameter matches. maxIndex bounds both loops at the highest slot known to be in use.
 */
package app.core;

import adventure.ParticleSystem;

public class EventScheduler {

    /**
     * Type codes stored in types[] and used by the dispatch switches.
     */
    public static final int TYPE_FADE_SPRITE = 0x10000,
             TYPE_CAST_SCHLEM = 0x20000,
             TYPE_DELAY_EFFECT = 0x30000;

    // -1000 marks a slot without a timeout
    private static float[] timers;

    /**
     * Parallel to timers: targets holds the sprite or effect id (-1 means free), and params holds
     * a caller-chosen key that fireByParam matches against.
     */
    private static int[] targets, types, params;

    /**
     * The arrays stay null until allocate runs; capacity then becomes the allocated size.
     */
    private static int capacity = 128;
    private static int maxIndex;

    /**
     * Fills a free slot with a delayed effect; when all slots are taken it does nothing.
     */
    public static void scheduleEffect(int uniqueId, float timer, int p3) {
        int i = findFreeSlot();
        if (i == -1) {
            return;
        }
        targets[i] = uniqueId;
        types[i] = TYPE_DELAY_EFFECT;
        params[i] = p3;
        // A timer of zero or less, such as 0 or -3, stores the -1000 sentinel, so the entry has no
        // timeout.
        if (timer > 0f) {
            timers[i] = timer;
        } else {
            timers[i] = -1000;
        }
    }

    /**
     * Registers a TYPE_FADE_SPRITE entry for the given sprite, using the same timer rule as
     * scheduleEffect.
     */
    public static void scheduleEffectIfFree(int slotId, float timer, int p3) {
        int i = findFreeSlot();
        if (i == -1) {
            return;
        }
        targets[i] = slotId;
        types[i] = TYPE_FADE_SPRITE;
        params[i] = p3;
        if (timer > 0f) {
            timers[i] = timer;
        } else {
            timers[i] = -1000;
        }
    }

    /**
     * Mode 0 draws fade sprites whose blend mode is not 5 and mode 1 only those whose mode is 5,
     * so two calls draw two separate passes; TYPE_CAST_SCHLEM entries draw in both passes with the
     * mode passed on, and delayed effects are never drawn here.
     */
    public static void fireByParam(int mode, int param) {
        for (int i = 0; i <= maxIndex; i++) {
            int slotId = targets[i];
            if (slotId != -1) {
                if (params[i] == param) {
                    switch (types[i]) {
                        case TYPE_FADE_SPRITE:
                            if ((mode == 0 && SpritePool.blendMode[slotId] != 5)
                                    || (mode == 1 && SpritePool.blendMode[slotId] == 5)) {
                                SpritePool.draw2(slotId);
                            }
                            break;

                        case TYPE_CAST_SCHLEM:
                            SlotPool.get(targets[i])
                                    .draw(mode);
                            break;

                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Scanning from 0 reuses the lowest free slot; maxIndex is raised so the update and fire loops
     * reach the new slot, and -1 is returned when every slot is taken.
     */
    private static int findFreeSlot() {
        int i = 0;
        while (i < EventScheduler.capacity) {
            if (EventScheduler.targets[i] == -1) {
                break;
            }
            i++;
        }
        if (i == EventScheduler.capacity) {
            i = -1;
        } else if (maxIndex < i) {
            maxIndex = i;
        }
        return i;
    }

    /**
     * Replaces all four arrays, which drops any scheduled entries; every target starts at -1, so
     * every slot starts free.
     */
    public static void allocate(int increase) {
        timers = ArrayUtils.newFilledFloats(increase, 0);
        targets = ArrayUtils.newFilledInts(increase, -1);
        types = ArrayUtils.newFilledInts(increase, 0);
        params = ArrayUtils.newFilledInts(increase, 0);
        EventScheduler.capacity = increase;
    }

    /**
     * First releases the target according to its type: a fade sprite is destroyed and a delayed
     * effect is faded through the particle system. maxIndex drops by one only when the last slot
     * is freed, so free gaps below it remain and are skipped by the -1 check.
     */
    private static void releaseSlot(int idx) {
        switch (types[idx]) {
            case TYPE_FADE_SPRITE:
                SpritePool.destroy(targets[idx]);
                break;

            case TYPE_DELAY_EFFECT:
                ParticleSystem.instance.fadeSlot(targets[idx]);
                break;

            default:
                break;
        }

        targets[idx] = -1;
        types[idx] = 0;
        if (maxIndex == idx) {
            maxIndex = idx - 1;
        }
    }

    public static void updateTimers(float step) {
        boolean shouldRemove;
        for (int i = 0; i <= maxIndex; i++) {
            int gi = targets[i];
            if (gi != -1) {
                // Untimed entries are not decremented, so the sentinel stays exact; a timer of 0.5
                // with a step of 0.2 goes 0.3, 0.1, -0.1 and is released on the third update.
                if (timers[i] != -1000) {
                    timers[i] -= step;
                }
                shouldRemove = false;
                switch (types[i]) {
                    case TYPE_FADE_SPRITE:
                        SpritePool.update(gi, step);
                        if (timers[i] == -1000) {
                            // without a timeout the slot ends once the sprite is idle
                            shouldRemove = !(NodeTable.hasHandles(gi) | SpritePool
                                    .isBatched(gi));
                        }
                        break;

                    case TYPE_CAST_SCHLEM:
                        SlotPool.get(gi)
                                .update(step);
                        break;

                    default:
                        break;
                }
                // Timed entries end once their timer reaches zero or below; an untimed delayed
                // effect is never released by this loop.
                if (timers[i] != -1000) {
                    shouldRemove |= (timers[i] <= 0);
                }
                if (shouldRemove) {
                    releaseSlot(i);
                }
            }
        }
    }
}
