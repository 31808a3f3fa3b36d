/*
 * Configures one sun scene on top of CgedSun. init runs the base setup, then passes initSun a
 * table of paired numbers and a list of 32 sprite indexes taken from the public constants below.
 * The SP_ constants number slots 131 through 168 with no gaps, while the UID values sit apart in
 * the 1000-plus range.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1243 extends CgedSun
{
	public static final int UID_SP_CGBG03 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
	public static final int SP_SUNRAY_LIGHT001 = 134;
	public static final int SP_SUNRAY_LIGHT002 = 135;
	public static final int SP_SUNRAY_LIGHT003 = 136;
	public static final int SP_SUNRAY_LIGHT004 = 137;
	public static final int SP_SUNRAY_LIGHT005 = 138;
	public static final int SP_SUNRAY_LIGHT006 = 139;
	public static final int SP_SUNRAY_LIGHT007 = 140;
	public static final int SP_SUNRAY_LIGHT008 = 141;
	public static final int SP_SUNRAY_LIGHT009 = 142;
	public static final int SP_SUNRAY_LIGHT010 = 143;
	public static final int SP_SUNRAY_LIGHT011 = 144;
	public static final int SP_SUNRAY_LIGHT012 = 145;
	public static final int SP_SUNRAY_LIGHT013 = 146;
	public static final int SP_SUNRAY_LIGHT014 = 147;
	public static final int SP_SUNRAY_LIGHT015 = 148;
	public static final int SP_SUNRAY_LIGHT016 = 149;
	public static final int SP_SUNRAY_DARK001 = 150;
	public static final int SP_SUNRAY_DARK002 = 151;
	public static final int SP_SUNRAY_DARK003 = 152;
	public static final int SP_SUNRAY_DARK004 = 153;
	public static final int SP_SUNRAY_DARK005 = 154;
	public static final int SP_SUNRAY_DARK006 = 155;
	public static final int SP_SUNRAY_DARK007 = 156;
	public static final int SP_SUNRAY_DARK008 = 157;
	public static final int SP_SUNRAY_DARK009 = 158;
	public static final int SP_SUNRAY_DARK010 = 159;
	public static final int SP_SUNRAY_DARK011 = 160;
	public static final int SP_SUNRAY_DARK012 = 161;
	public static final int SP_SUNRAY_DARK013 = 162;
	public static final int SP_SUNRAY_DARK014 = 163;
	public static final int SP_SUNRAY_DARK015 = 164;
	public static final int SP_SUNRAY_DARK016 = 165;
	public static final int SP_GF_ROOT = 166;
	public static final int SP_SUNC_DARK = 167;
	public static final int SP_SUNC_LIGHT = 168;
	public static final int SP_SUN_BG = 131;
	public static final int SP_SUN_RAYS_ROOT = 132;
	public static final int SP_SUN_FLARE = 133;
	private static final int CSCELL = 0x31;
	/**
	 * Read as pairs, 12 pairs in 24 ints. The second number of each pair runs from 0 to 7 in
	 * order, with 1, 3, 5 and 7 each appearing twice.
	 */
	private static final int CELLS_SECTORS[] = {
		0x1f, 0, 0x20, 1, 0x2a, 1, 0x33, 2, 60, 3, 0x44, 3, 0x43, 4, 0x42, 5, 56, 5, 0x2f, 6, 
		0x26, 7, 30, 7
	};
	/**
	 * Holds the 16 SP_SUNRAY_DARK indexes (150–165) first and the 16 SP_SUNRAY_LIGHT indexes
	 * (134–149) after. The light ray with the same suffix as the dark entry at position i
	 * therefore sits at i + 16.
	 */
	private static final int RAYS_ARRAY[] = {
		150, 151, 152, 153, 154, 155, 156, 157, 158, 159, 160, 161, 162, 163, 164, 165, 
		134, 135, 136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 147, 148, 149
	};

	public Cgm1243()
	{
	}

	@Override
	public void init()
	{
		super.init();
		// 167, 168 and 133 equal SP_SUNC_DARK, SP_SUNC_LIGHT and SP_SUN_FLARE but are written as
		// literals, so renumbering a constant does not change this call.
		initSun(0, CELLS_SECTORS, RAYS_ARRAY, 167, 168, 133, false);
	}
}
