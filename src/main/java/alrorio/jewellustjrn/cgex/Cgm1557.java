/*
 * Configures another sun-style board on CgedSun with the same sector layout as Cgm1512 but its own
 * sprite ids. Init runs the base setup, then passes the sector table, ray list, core sprites and
 * flare sprite to initSun with false as the final flag.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1557
extends CgedSun
{
	public final static int UID_GRP_SO_STONEEMT = 3020;	
	public final static int UID_SP_SO_STEMT_2LAVA = 3021;
	public final static int UID_SP_CGBG04 = 1002;
	public final static int UID_SP_GF_ROOT = 4000;
	public final static int UID_SP_GF_ROOTBIAS = 4001;
	/**
	 * Cgm1554's CELLC also holds 40, and that board's link cells 21, 22, 23, 57, 58 and 59 all
	 * appear in CELLS_SECTORS here.
	 */
	private static final int CSCELL = 40;
	/**
	 * Ids differ from Cgm1512 even where the names match, e.g. the root is 187 instead of 167 and
	 * the cores are 189 and 190 instead of 169 and 170.
	 */
	public static final int SP_GF_ROOT = 187;
	public static final int SP_GF_ROOTBIAS = 188;
	public static final int SP_SUNC_LIGHT = 190;
	public static final int SP_SUNC_DARK = 189;
	public static final int SP_SUN_RAYS_ROOT = 137;
	public static final int SP_SUN_FLARE = 138;
	public static final int SP_SUN_BG = 136;
	/**
	 * Dark rays take 163 to 186, above the light rays' 139 to 162. As in Cgm1512, this
	 * higher-numbered block is listed first in RAYS_ARRAY.
	 */
	public static final int SP_SUNRAY_DARK001 = 163;
	public static final int SP_SUNRAY_DARK002 = 164;
	public static final int SP_SUNRAY_DARK003 = 165;
	public static final int SP_SUNRAY_DARK004 = 166;
	public static final int SP_SUNRAY_DARK005 = 167;
	public static final int SP_SUNRAY_DARK006 = 168;
	public static final int SP_SUNRAY_DARK007 = 169;
	public static final int SP_SUNRAY_DARK008 = 170;
	public static final int SP_SUNRAY_DARK009 = 171;
	public static final int SP_SUNRAY_DARK010 = 172;
	public static final int SP_SUNRAY_DARK011 = 173;
	public static final int SP_SUNRAY_DARK012 = 174;
	public static final int SP_SUNRAY_DARK013 = 175;
	public static final int SP_SUNRAY_DARK014 = 176;
	public static final int SP_SUNRAY_DARK015 = 177;
	public static final int SP_SUNRAY_DARK016 = 178;
	public static final int SP_SUNRAY_DARK017 = 179;
	public static final int SP_SUNRAY_DARK018 = 180;
	public static final int SP_SUNRAY_DARK019 = 181;
	public static final int SP_SUNRAY_DARK020 = 182;
	public static final int SP_SUNRAY_DARK021 = 183;
	public static final int SP_SUNRAY_DARK022 = 184;
	public static final int SP_SUNRAY_DARK023 = 185;
	public static final int SP_SUNRAY_DARK024 = 186;
	public static final int SP_SUNRAY_LIGHT001 = 139;
	public static final int SP_SUNRAY_LIGHT002 = 140;
	public static final int SP_SUNRAY_LIGHT003 = 141;
	public static final int SP_SUNRAY_LIGHT004 = 142;
	public static final int SP_SUNRAY_LIGHT005 = 143;
	public static final int SP_SUNRAY_LIGHT006 = 144;
	public static final int SP_SUNRAY_LIGHT007 = 145;
	public static final int SP_SUNRAY_LIGHT008 = 146;
	public static final int SP_SUNRAY_LIGHT009 = 147;
	public static final int SP_SUNRAY_LIGHT010 = 148;
	public static final int SP_SUNRAY_LIGHT011 = 149;
	public static final int SP_SUNRAY_LIGHT012 = 150;
	public static final int SP_SUNRAY_LIGHT013 = 151;
	public static final int SP_SUNRAY_LIGHT014 = 152;
	public static final int SP_SUNRAY_LIGHT015 = 153;
	public static final int SP_SUNRAY_LIGHT016 = 154;
	public static final int SP_SUNRAY_LIGHT017 = 155;
	public static final int SP_SUNRAY_LIGHT018 = 156;
	public static final int SP_SUNRAY_LIGHT019 = 157;
	public static final int SP_SUNRAY_LIGHT020 = 158;
	public static final int SP_SUNRAY_LIGHT021 = 159;
	public static final int SP_SUNRAY_LIGHT022 = 160;
	public static final int SP_SUNRAY_LIGHT023 = 161;
	public static final int SP_SUNRAY_LIGHT024 = 162;
	/**
	 * Forty-eight ids: indexes 0 to 23 are dark rays 001 to 024 and indexes 24 to 47 are light
	 * rays 001 to 024. For example, index 5 is 168 and index 29 is 144.
	 */
	private final static int[] RAYS_ARRAY = {
		SP_SUNRAY_DARK001, SP_SUNRAY_DARK002, SP_SUNRAY_DARK003, SP_SUNRAY_DARK004, SP_SUNRAY_DARK005, SP_SUNRAY_DARK006, 
		SP_SUNRAY_DARK007, SP_SUNRAY_DARK008, SP_SUNRAY_DARK009, SP_SUNRAY_DARK010, SP_SUNRAY_DARK011, SP_SUNRAY_DARK012,
		SP_SUNRAY_DARK013, SP_SUNRAY_DARK014, SP_SUNRAY_DARK015, SP_SUNRAY_DARK016, SP_SUNRAY_DARK017, SP_SUNRAY_DARK018,
		SP_SUNRAY_DARK019, SP_SUNRAY_DARK020, SP_SUNRAY_DARK021, SP_SUNRAY_DARK022, SP_SUNRAY_DARK023, SP_SUNRAY_DARK024,
		SP_SUNRAY_LIGHT001, SP_SUNRAY_LIGHT002, SP_SUNRAY_LIGHT003, SP_SUNRAY_LIGHT004, SP_SUNRAY_LIGHT005, SP_SUNRAY_LIGHT006, 
		SP_SUNRAY_LIGHT007, SP_SUNRAY_LIGHT008, SP_SUNRAY_LIGHT009, SP_SUNRAY_LIGHT010, SP_SUNRAY_LIGHT011, SP_SUNRAY_LIGHT012,
		SP_SUNRAY_LIGHT013, SP_SUNRAY_LIGHT014, SP_SUNRAY_LIGHT015, SP_SUNRAY_LIGHT016, SP_SUNRAY_LIGHT017, SP_SUNRAY_LIGHT018,
		SP_SUNRAY_LIGHT019, SP_SUNRAY_LIGHT020, SP_SUNRAY_LIGHT021, SP_SUNRAY_LIGHT022, SP_SUNRAY_LIGHT023, SP_SUNRAY_LIGHT024
	};
	/**
	 * The same twelve pairs as Cgm1512's table, value for value.
	 */
	private final static int[] CELLS_SECTORS = { 
		22, 0, 23, 1, 33, 1, 42, 2,
		51, 3, 59, 3, 58, 4, 57, 5,
		47, 5, 38, 6, 29, 7, 21, 7
	};
	
	@Override
	public void init()
	{
		super.init();
		// The last argument is false here, whereas Cgm1512 passes true with the same leading 0 and
		// the same sector table.
		this.initSun(0,
				CELLS_SECTORS, 
				RAYS_ARRAY, 
				SP_SUNC_DARK, 
				SP_SUNC_LIGHT, 
				SP_SUN_FLARE,
				false);
	}
}
