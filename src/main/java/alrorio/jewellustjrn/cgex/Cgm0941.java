/*
 * Swaps three standard sprites, picked by cid, for its own sprites looked up by UID; init, deinit
 * and restart do nothing.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0941 extends Goal
{
	public static final int UID_SP_GF_ROOT		= 4000;
	public static final int UID_SP_GF_ROOTBIAS	= 4001;
	
	public static final int UID_SP_XMAS_GMOS_GEM			= 1101;
	public static final int UID_SP_XMAS_GMOS_PROGRESS		= 1102;
	public static final int UID_SP_XMAS_GMOS_BG				= 1103;
	
	
	
	@Override
	public void init()
	{
	}

	@Override
	public void deinit()
	{
	}
	
	@Override
	public int replaceStdCgSpriteByCid(int cid)
	{
		switch (cid)
		{
		case 283: return getSpriteByUid(UID_SP_XMAS_GMOS_BG);
		case 284: return getSpriteByUid(UID_SP_XMAS_GMOS_PROGRESS);
		case 285:
			return getSpriteByUid(UID_SP_XMAS_GMOS_GEM);
		}
		// Any cid outside 283 to 285 falls through to -1.
		return -1;
	}
	
	@Override
	public void onRestartGame()
	{
	}
	
}
