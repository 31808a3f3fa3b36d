/*
 * Describes one draw material: parse reads an XML material element for shader, blend mode, depth
 * flags and texture slots, and apply binds all of that to the engine before a draw. Texture
 * references are either ordinary ids, which setSlot reference-counts through TextureManager, or
 * global markers with bits 16 to 19 set, which apply resolves at bind time. The static scroll
 * state is shared by every Material, and advanceScroll must run each frame so that apply uploads
 * current values as uniform 6.
 */
package app.core;

import app.sync.XmlTree;

public class Material {
	/**
	 * Indexed by bits 16 to 19 of a global reference shifted down, so 65536 reads index 1.
	 */
	private static int textureSlots[] = new int[8];
	private static float scrollParams[] = new float[4];
	private static float tint[] = new float[4];

	private int textures[] = null;
	private boolean wrapFlags[] = new boolean[8];
	private int shaderRef = -1;
	String materialName = null;
	private int materialId = -1;
	private int blendMode = 3;
	private int cullMode = 1;
	private boolean depthTest = true;
	private boolean depthWrite = true;

	public Material() {
		// -1 marks an empty slot, which apply skips and finalize does not release.
		textures = ArrayUtils.newFilledInts(8, -1);
		materialId = Tweener.allocate();
	}

	// global slots are flagged in bits 16-19 of the texture reference
	private int globalSlotOf(String texPath) {
		if (texPath.equals("MAPGLOBAL_COMBINED_LIGHTMAP")) {
			// Bit 16 is set, so apply resolves this through textureSlots[1] instead of loading a
			// file.
			return 65536;
		} else if (texPath.equals("MAPGLOBAL_RENDERBUFFER")) {
			// Bit 18 is set, and apply checks for this exact value and binds the scene's render
			// target through bindRenderBuffer.
			return 262144;
		}
		return -1;
	}

	public static void bindRenderBuffer(int slot) {
		int textureId = GameBootstrap.scene.getTextureHandle();
		GameBootstrap.engine.setSlot(textureId, slot, false);
		// Uniform 5 gets half the ratio of viewport size to texture size; an 800-pixel viewport on
		// a 1024-wide texture gives 0.390625.
		float x = (float) GameBootstrap.engine.getViewportWidth()
				/ TextureManager.getWidth(textureId) * 0.5f;
		float y = (float) GameBootstrap.engine.getViewportHeight()
				/ TextureManager.getHeight(textureId) * 0.5f;
		GameBootstrap.engine.setUniformVec4(5, x, y, 0.0f, 0.0f);
	}

	public static void advanceScroll(float dt) {
		// Time wraps at 64, so 63.9 plus 0.2 becomes 0.1.
		scrollParams[3] += dt;
		if (scrollParams[3] > 64.0f) {
			scrollParams[3] -= 64.0f;
		}

		// Advances at one hundredth of the time rate and wraps at 4.
		scrollParams[2] += dt * 0.01f;
		if (scrollParams[2] > 4.0f) {
			scrollParams[2] -= 4.0f;
		}

		scrollParams[0] = 1.0f / GameBootstrap.displayWidth;
		scrollParams[1] = 1.0f / GameBootstrap.displayHeight;
	}

	public boolean parse(String path) {
		XmlTree f = new XmlTree();
		if (!f.load(path, 0)) {
			return false;
		}

		int root = f.getRootIndex();
		// Only a root tag named exactly material is accepted; anything else fails before any
		// attribute is read.
		if (!f.getTagName(root).equals("material")) {
			return false;
		}
		return parseMaterial(f, root);
	}

	public boolean parseMaterial(XmlTree f, int matElem) {
		String name = f.getAttribute2(matElem, "shaderref");
		setShaderRef(GlRenderer.indexOfShader(name));

		materialName = f.getAttribute2(matElem, "name");
		String blendModeId = f.getAttribute2(matElem, "blendmode");
		// An unrecognised or absent blend mode id falls back to 3, the constructor default.
		blendMode = BaseResContainer.lookupConstant(blendModeId, 3);

		// Only the exact string true enables the flag; any other value disables it.
		depthTest = f.getAttribute2(matElem, "ztest").equals("true");
		depthWrite = f.getAttribute2(matElem, "zwrite").equals("true");

		int child = f.getFirstChild(matElem);
		// Children fill slots in document order starting at 0, one slot per child whatever its
		// tag, and the arrays hold eight slots.
		int slot = 0;

		while (child != -1) {
			String texPath = f.getAttribute2(child, "img");
			boolean flip = f.getAttribute2(child, "wrap").equals("true");
			int globalSlot = globalSlotOf(texPath);

			int textureId = globalSlot;

			// Only non-global paths are loaded from disk, and the resolved path depends on whether
			// scaleX exceeds 0.5.
			if (textureId == -1) {
				textureId = TextureManager.loadFromFile(
						BaseResContainer.resolveTexturePath(GameBootstrap.scaleX > 0.5f,
								texPath, null), false, 1, 1.0f);
			}

			setSlot(textureId, slot, flip);

			child = f.getNextSibling(child);
			slot++;
		}

		return true;
	}

	public void setSlot(int texRef, int slot, boolean flip) {
		// Only plain ids are reference-counted: the previous occupant is released before the new
		// one is retained, while global markers are stored without touching counts.
		if ((texRef & 0xf0000) == 0) {
			TextureManager.release(textures[slot]);
			TextureManager.retain(texRef);
		}

		textures[slot] = texRef;
		wrapFlags[slot] = flip;
	}

	public void apply() {
		GlRenderer.beginDraw();

		GameBootstrap.engine.useProgram(shaderRef);

		GameBootstrap.engine.setDepthTest(depthTest);
		GameBootstrap.engine.setDepthMask(depthWrite);

		for (int i = 0; i < textures.length; i++) {
			int textureRef = textures[i];
			if (textureRef == -1) {
				continue;
			}

			if ((textureRef & 0xf0000) != 0) {
				if (textureRef == 262144) {
					bindRenderBuffer(i);
					continue;
				}
				// A global marker other than the render buffer selects a shared static slot, so
				// 65536 binds textureSlots[1].
				textureRef = textureSlots[((textureRef & 0xf0000) >> 16)];
				GameBootstrap.engine.setSlot(textureRef, i, wrapFlags[i]);
				continue;
			}
			GameBootstrap.engine.setSlot(textureRef, i, wrapFlags[i]);
		}

		// Uniform 6 receives the static scroll parameters last set by advanceScroll.
		GameBootstrap.engine.setUniformVec4(6, scrollParams[0],
				scrollParams[1], scrollParams[2], scrollParams[3]);

		GameBootstrap.engine.setBlendState(blendMode, cullMode, false, true);
	}

	@Override
	protected void finalize() {
		for (int i = 0; i < textures.length; i++) {
			if (textures[i] != -1) {
				TextureManager.release(textures[i]);
			}
		}
	}

	public void setShaderRef(int shaderRef) {
		this.shaderRef = shaderRef;
	}
}
