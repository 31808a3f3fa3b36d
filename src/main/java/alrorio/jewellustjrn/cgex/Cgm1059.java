/*
 * Maps three standard sprite UIDs to this goal's own sprites through replaceStdCgSpriteByCid; its
 * lifecycle hooks do nothing.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1059 extends Goal {

	public final static int
		UID_SP_GF_ROOTBIAS = 4001,
		UID_SP_GF_ROOT = 4000,
		UID_SP_XMAS_GMOS_GEM = 1101,
		UID_SP_XMAS_GMOS_PROGRESS = 1102,
		UID_SP_XMAS_GMOS_BG = 1103;

	@Override
	public void deinit() {
		// do nothing
	}

	@Override
	public void init() {
		// do nothing
	}

	@Override
	public void onRestartGame() {
		// do nothing
	}

	@Override
	public int replaceStdCgSpriteByCid(int replaceSpriteUid) {
		// For example, 284 returns the sprite found for UID 1102, and any other input returns -1.
		switch(replaceSpriteUid) {
			case 283: return getSpriteByUid(UID_SP_XMAS_GMOS_BG);
			case 284: return getSpriteByUid(UID_SP_XMAS_GMOS_PROGRESS);
			case 285: return getSpriteByUid(UID_SP_XMAS_GMOS_GEM);
		}
		return -1;
	}

} // Cgm1059
