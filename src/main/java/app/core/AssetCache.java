/*
 * Caches models, materials and animation tracks in three sets of parallel 256-slot tables, keyed
 * by file path. Each load first searches that kind's recorded paths below its limit; a hit bumps
 * the slot's retain count and returns the same slot, while a miss takes the lowest empty slot,
 * loads the file there, records the path and raises the limit. Callers keep the returned slot ids
 * and read the data back through the get methods, and reset empties the model and material tables
 * and their counters.
 */
package app.core;

import app.sync.FileSlots;

public class AssetCache {

    /**
     * models, modelRefs and modelNames share one index: slot i holds the loaded data, its retain
     * count and the path it came from; the material and track arrays follow the same pattern.
     */
    private static ParticleData[] models = new ParticleData[256];

    private static int[] modelRefs = new int[256];

    private static String[] modelNames = new String[256];

    private static Material[] materials = new Material[256];

    private static int[] materialRefs = new int[256];

    private static String[] materialNames = new String[256];

    private static Anim.AnimTrack[] tracks = new Anim.AnimTrack[256];
    private static int[] trackRefs = new int[256];
    private static String[] trackNames = new String[256];

    /**
     * Each limit is one past the highest slot ever filled for its kind, so findIndex scans only
     * [0, limit); filling slots 0 and 3 gives a limit of 4, while gmCount and gmLimit belong to
     * materials.
     */
    private static int modelCount, modelLimit, gmCount, gmLimit, trackLimit;

    public static void reset() {
        for (int i = 0; i < 256; i++) {
            modelRefs[i] = 0;
            models[i] = null;
            materialRefs[i] = 0;
            materials[i] = null;
        }
        gmCount = 0;
        modelCount = 0;
        gmLimit = 0;
        modelLimit = 0;
    }

    /**
     * A negative id returns 0 and leaves the table untouched, so the -1 from a failed load can be
     * passed in directly.
     */
    public static int retainModel(int modelId) {
        if (modelId < 0) {
            return 0;
        }
        ++modelRefs[modelId];

        return modelRefs[modelId];
    }

    public static int loadModel(String filePath) {
        // check slot
        int id = findIndex(filePath, modelNames, modelLimit);
        if (id != -1) {
            retainModel(id);
            return id;
        }

        // Takes the lowest null slot, so gaps left by reset are reused before the table grows.
        int slotId = 0;
        while (models[slotId] != null) {
            ++slotId;
        }

        ParticleData model = new ParticleData();
        model.load(filePath);

        models[slotId] = model;
        if (modelLimit <= slotId) {
            modelLimit = slotId + 1;
        }
        modelNames[slotId] = filePath;
        modelCount++;

        return slotId;
    }

    public static int retainMaterial(int modelId) {
        if (modelId < 0) {
            return 0;
        }
        ++materialRefs[modelId];

        return materialRefs[modelId];
    }

    public static int loadMaterial(String filePath) {
        // check slot
        int id = findIndex(filePath, materialNames, gmLimit);
        if (id != -1) {
            retainMaterial(id);
            return id;
        }

        int slotId = 0;
        while (materials[slotId] != null) {
            ++slotId;
        }

        Material material = new Material();
        // On a parse failure the slot stays null and the path is not recorded, so a later call
        // with the same path tries to parse again.
        if (!material.parse(filePath)) {
            FileSlots.logWarning("GmMtl not loaded: " + filePath);
            return -1;
        }

        materials[slotId] = material;
        if (gmLimit <= slotId) {
            gmLimit = slotId + 1;
        }
        materialNames[slotId] = filePath;

        return slotId;
    }

    public static int retainTrack(int trackId) {
        if (trackId < 0) {
            return 0;
        }
        ++trackRefs[trackId];

        return trackRefs[trackId];
    }

    public static int loadTrack(String filePath) {
        // check slot
        int slot = findIndex(filePath, trackNames, trackLimit);
        if (slot != -1) {
            retainTrack(slot);
            return slot;
        }

        int slotId = 0;
        while (tracks[slotId] != null) {
            ++slotId;
        }

        // A missing file is only logged at level 2; the track is still created, loaded and stored
        // in the slot.
        if (!FileSlots.fileExists(filePath, 0)) {
            FileSlots.log(2, "Kfa", "trkLoad(): file not found:" + filePath);
        }

        app.core.Anim.AnimTrack track = new app.core.Anim.AnimTrack();
        track.load(filePath);

        tracks[slotId] = track;

        if (trackLimit <= slotId) {
            trackLimit = slotId + 1;
        }
        trackNames[slotId] = filePath;

        return slotId;
    }

    /**
     * Linear search returning the first index below limit whose name equals the given path, else
     * -1; null entries are skipped, and a limit of 0 gives -1 at once.
     */
    private static int findIndex(String name, String[] names, int limit) {
        int index = 0;
        while (index < limit) {
            if (names[index] != null && names[index].equals(name)) {
                break;
            }
            ++index;
        }
        if (index >= limit) {
            return -1;
        }
        return index;
    }

    /**
     * Returns whatever the slot holds, which is null for an empty slot.
     */
    public static ParticleData getModel(int slot) {
        return models[slot];
    }

    public static Material getMaterial(int slot) {
        return materials[slot];
    }

    public static app.core.Anim.AnimTrack getTrack(int slot) {
        return tracks[slot];
    }
}
