/*
 * Sets up another CgedSun subclass with the same shape as Cgm1281 but its own ID numbers. The
 * constants cover the background, the flare, 24 light and 24 dark rays, and the SUNC pair. They
 * also include UID_ values, among them an aliased LKSHOOTER group. The cell table is Cgm1281's
 * shifted by 18, and init() runs the superclass setup before calling initSun with these tables and
 * true as the last argument.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1298 extends CgedSun {
	/**
	 * SP_CGBG04 is 0, while the rest of the SP_ block runs without gaps from 150 to 204, with
	 * light rays at 153 to 176 and dark rays at 177 to 200.
	 */
	public static final int SP_CGBG04 = 0;
	public static final int SP_SUN_BG = 150;
	public static final int SP_SUN_RAYS_ROOT = 151;
	public static final int SP_SUN_FLARE = 152;
	
	public static final int SP_SUNRAY_LIGHT001 = 153;
	public static final int SP_SUNRAY_LIGHT002 = 154;
	public static final int SP_SUNRAY_LIGHT003 = 155;
	public static final int SP_SUNRAY_LIGHT004 = 156;
	public static final int SP_SUNRAY_LIGHT005 = 157;
	public static final int SP_SUNRAY_LIGHT006 = 158;
	public static final int SP_SUNRAY_LIGHT007 = 159;
	public static final int SP_SUNRAY_LIGHT008 = 160;
	public static final int SP_SUNRAY_LIGHT009 = 161;
	public static final int SP_SUNRAY_LIGHT010 = 162;
	public static final int SP_SUNRAY_LIGHT011 = 163;
	public static final int SP_SUNRAY_LIGHT012 = 164;
	public static final int SP_SUNRAY_LIGHT013 = 165;
	public static final int SP_SUNRAY_LIGHT014 = 166;
	public static final int SP_SUNRAY_LIGHT015 = 167;
	public static final int SP_SUNRAY_LIGHT016 = 168;
	public static final int SP_SUNRAY_LIGHT017 = 169;
	public static final int SP_SUNRAY_LIGHT018 = 170;
	public static final int SP_SUNRAY_LIGHT019 = 171;
	public static final int SP_SUNRAY_LIGHT020 = 172;
	public static final int SP_SUNRAY_LIGHT021 = 173;
	public static final int SP_SUNRAY_LIGHT022 = 174;
	public static final int SP_SUNRAY_LIGHT023 = 175;
	public static final int SP_SUNRAY_LIGHT024 = 176;

	public static final int SP_SUNRAY_DARK001 = 177;
	public static final int SP_SUNRAY_DARK002 = 178;
	public static final int SP_SUNRAY_DARK003 = 179;
	public static final int SP_SUNRAY_DARK004 = 180;
	public static final int SP_SUNRAY_DARK005 = 181;
	public static final int SP_SUNRAY_DARK006 = 182;
	public static final int SP_SUNRAY_DARK007 = 183;
	public static final int SP_SUNRAY_DARK008 = 184;
	public static final int SP_SUNRAY_DARK009 = 185;
	public static final int SP_SUNRAY_DARK010 = 186;
	public static final int SP_SUNRAY_DARK011 = 187;
	public static final int SP_SUNRAY_DARK012 = 188;
	public static final int SP_SUNRAY_DARK013 = 189;
	public static final int SP_SUNRAY_DARK014 = 190;
	public static final int SP_SUNRAY_DARK015 = 191;
	public static final int SP_SUNRAY_DARK016 = 192;
	public static final int SP_SUNRAY_DARK017 = 193;
	public static final int SP_SUNRAY_DARK018 = 194;
	public static final int SP_SUNRAY_DARK019 = 195;
	public static final int SP_SUNRAY_DARK020 = 196;
	public static final int SP_SUNRAY_DARK021 = 197;
	public static final int SP_SUNRAY_DARK022 = 198;
	public static final int SP_SUNRAY_DARK023 = 199;
	public static final int SP_SUNRAY_DARK024 = 200;
	
	public static final int SP_GF_ROOT = 201;
	public static final int SP_GF_ROOTBIAS = 202;

	public static final int SP_SUNC_DARK = 203;
	public static final int SP_SUNC_LIGHT = 204;

	public static final int UID_SP_CGBG04 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
	public static final int UID_SP_GF_ROOTBIAS = 4001;
	
	/**
	 * All four LKSHOOTER group constants resolve to 3060, so code that compares against any one of
	 * them also matches the others.
	 */
	public final static int UID_GRP_SO_LKSHOOTER1_ = 3060;
	public final static int UID_GRP_SO_LKSHOOTER2_ = UID_GRP_SO_LKSHOOTER1_;
	public final static int UID_GRP_SO_LKSHOOTER3_ = UID_GRP_SO_LKSHOOTER1_;
	public final static int UID_GRP_SO_LKSHOOTER = UID_GRP_SO_LKSHOOTER1_;
	
	private static final int CSCELL = 67;
	/**
	 * Each cell is the matching Cgm1281 cell plus 18: 31 becomes 49 and 68 becomes 86. The second
	 * values keep the same 0,1,1,2,3,3,4,5,5,6,7,7 pattern.
	 */
	private static final int[] CELLS_SECTORS = new int[] {
		49,0,
		50,1,
		60,1,
		69,2,
		78,3,
		86,3,
		85,4,
		84,5,
		74,5,
		65,6,
		56,7,
		48,7
	};
	/**
	 * Same 48-entry dark-then-light layout as in Cgm1281, built from this class's own IDs. Index 0
	 * holds 177 and index 24 holds 153.
	 */
	private static final int[] RAYS_ARRAY = new int[] {
		// DARK
		SP_SUNRAY_DARK001,
		SP_SUNRAY_DARK002,
		SP_SUNRAY_DARK003,
		SP_SUNRAY_DARK004,
		SP_SUNRAY_DARK005,
		SP_SUNRAY_DARK006,
		SP_SUNRAY_DARK007,
		SP_SUNRAY_DARK008,
		SP_SUNRAY_DARK009,
		SP_SUNRAY_DARK010,
		SP_SUNRAY_DARK011,
		SP_SUNRAY_DARK012,
		SP_SUNRAY_DARK013,
		SP_SUNRAY_DARK014,
		SP_SUNRAY_DARK015,
		SP_SUNRAY_DARK016,
		SP_SUNRAY_DARK017,
		SP_SUNRAY_DARK018,
		SP_SUNRAY_DARK019,
		SP_SUNRAY_DARK020,
		SP_SUNRAY_DARK021,
		SP_SUNRAY_DARK022,
		SP_SUNRAY_DARK023,
		SP_SUNRAY_DARK024,
		// LIGHT
		SP_SUNRAY_LIGHT001,
		SP_SUNRAY_LIGHT002,
		SP_SUNRAY_LIGHT003,
		SP_SUNRAY_LIGHT004,
		SP_SUNRAY_LIGHT005,
		SP_SUNRAY_LIGHT006,
		SP_SUNRAY_LIGHT007,
		SP_SUNRAY_LIGHT008,
		SP_SUNRAY_LIGHT009,
		SP_SUNRAY_LIGHT010,
		SP_SUNRAY_LIGHT011,
		SP_SUNRAY_LIGHT012,
		SP_SUNRAY_LIGHT013,
		SP_SUNRAY_LIGHT014,
		SP_SUNRAY_LIGHT015,
		SP_SUNRAY_LIGHT016,
		SP_SUNRAY_LIGHT017,
		SP_SUNRAY_LIGHT018,
		SP_SUNRAY_LIGHT019,
		SP_SUNRAY_LIGHT020,
		SP_SUNRAY_LIGHT021,
		SP_SUNRAY_LIGHT022,
		SP_SUNRAY_LIGHT023,
		SP_SUNRAY_LIGHT024
	};
	@Override
	public void init() {
		// The superclass setup completes before the tables are registered.
		super.init();
		// Differs from the calls in Cgm1281 and Cgm1304 only in the final argument, which is true
		// instead of false. The other arguments carry the same kinds of values.
		initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, true);
	}
}
