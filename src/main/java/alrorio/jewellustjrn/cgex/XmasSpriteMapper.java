/*
 * Swaps three cid values, 283 to 285, for sprites fetched by uid through getSpriteByUid, while
 * init, deinit and onRestartGame do nothing.
 */
package alrorio.jewellustjrn.cgex;

public class XmasSpriteMapper extends Goal {
	static public final int UID_SP_XMAS_GMOS_GEM = 1101;
	static public final int UID_SP_XMAS_GMOS_PROGRESS = 1102;
	static public final int UID_SP_XMAS_GMOS_BG = 1103;
	static public final int UID_SP_GF_ROOT = 4000;
	static public final int UID_SP_GF_ROOTBIAS = 4001;
	@Override
	public int replaceStdCgSpriteByCid(int cid) {
		// Any cid other than 283, 284 or 285 returns -1; cid 284, for example, returns the sprite
		// for uid 1102.
		switch(cid) {
		default:
			return -1;
		case 285:
			return getSpriteByUid(UID_SP_XMAS_GMOS_GEM);
		case 284:
			return getSpriteByUid(UID_SP_XMAS_GMOS_PROGRESS);
		case 283:
			return getSpriteByUid(UID_SP_XMAS_GMOS_BG);
		}
	}

	@Override
	public void init() { }
	@Override
	public void deinit() {}
	@Override
	public void onRestartGame() { }

}
