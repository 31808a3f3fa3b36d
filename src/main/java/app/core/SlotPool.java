package app.core;

/**
 * Fixed pool of 256 render batches. init() must run first, because allocate calls setup on an
 * entry that init creates.
 */
public class SlotPool
{
	private static int count;
	protected static boolean[] used = new boolean[256];
	protected static RenderBatch[] entries = new RenderBatch[256];
	private static int[] keyIndex = new int[256];
	private static int[] valueIndex = new int[256];

	public static int findIndex(int p)
	{
		if ((p != -1) && (keyIndex[p] != -1)) {
			return allocate(keyIndex[p], valueIndex[p]);
		}
		return -1;
	}

	public static int allocate(int modelId, int materialId)
	{
		int idx = 0;
		// The bound is checked before used[idx] is read; a full pool returns -1.
		while ((idx < 256) && used[idx]) {
			idx++;
		}
		if (idx >= 256) {
			return -1;
		}
		used[idx] = true;
		keyIndex[idx] = modelId;
		valueIndex[idx] = materialId;
		AssetCache.getModel(modelId);
		entries[idx].setup(AssetCache.getModel(modelId), AssetCache.getMaterial(materialId));

		count += 1;
		return idx;
	}

	public static void init()
	{
		for (int i = 0; i < 256; i++) {
			used[i] = false;
			entries[i] = new RenderBatch();
			entries[i].order = i;
		}
		keyIndex = ArrayUtils.newFilledInts(256, -1);
		valueIndex = ArrayUtils.newFilledInts(256, -1);
	}

	public static void release(int slot)
	{
		if ((slot < 0) || (!SlotPool.used[slot])) {
			return;
		}
		entries[slot].releaseHandles();
		// The slot's entry is kept and the slot is marked free so it can be handed out again.
		used[slot] = false;
		count -= 1;
	}

	public static RenderBatch get(int slot)
	{
		return entries[slot];
	}

	public static int allocateByName(String modelPath, String materialPath)
	{
		return allocate(AssetCache.loadModel(modelPath), AssetCache.loadMaterial(materialPath));
	}
}
