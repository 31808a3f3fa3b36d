/*
 * Supplies one sun scene's sprite slot numbers and layout tables to the CgedSun base. The
 * constants name consecutive sprite slots. init() runs the base setup and then passes initSun a
 * sector table, a ray list, the two SUNC sprites, the flare sprite and a true flag. The class adds
 * no instance state: everything it passes is static and final.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1200 extends CgedSun
{
	// CGBGEx
	public static final int SP_SUN_BG = 109;
	public static final int SP_SUN_RAYS_ROOT = 110;
	public static final int SP_SUN_FLARE = 111;
	/**
	 * Light rays take the 24 slots from 112 to 135, and dark rays take the next 24, from 136 to
	 * 159. The whole set of numbers runs without gaps from 109 to 163.
	 */
	public static final int SP_SUNRAY_LIGHT001 = 112;
	public static final int SP_SUNRAY_LIGHT002 = 113;
	public static final int SP_SUNRAY_LIGHT003 = 114;
	public static final int SP_SUNRAY_LIGHT004 = 115;
	public static final int SP_SUNRAY_LIGHT005 = 116;
	public static final int SP_SUNRAY_LIGHT006 = 117;
	public static final int SP_SUNRAY_LIGHT007 = 118;
	public static final int SP_SUNRAY_LIGHT008 = 119;
	public static final int SP_SUNRAY_LIGHT009 = 120;
	public static final int SP_SUNRAY_LIGHT010 = 121;
	public static final int SP_SUNRAY_LIGHT011 = 122;
	public static final int SP_SUNRAY_LIGHT012 = 123;
	public static final int SP_SUNRAY_LIGHT013 = 124;
	public static final int SP_SUNRAY_LIGHT014 = 125;
	public static final int SP_SUNRAY_LIGHT015 = 126;
	public static final int SP_SUNRAY_LIGHT016 = 127;
	public static final int SP_SUNRAY_LIGHT017 = 128;
	public static final int SP_SUNRAY_LIGHT018 = 129;
	public static final int SP_SUNRAY_LIGHT019 = 130;
	public static final int SP_SUNRAY_LIGHT020 = 131;
	public static final int SP_SUNRAY_LIGHT021 = 132;
	public static final int SP_SUNRAY_LIGHT022 = 133;
	public static final int SP_SUNRAY_LIGHT023 = 134;
	public static final int SP_SUNRAY_LIGHT024 = 135;
	public static final int SP_SUNRAY_DARK001 = 136;
	public static final int SP_SUNRAY_DARK002 = 137;
	public static final int SP_SUNRAY_DARK003 = 138;
	public static final int SP_SUNRAY_DARK004 = 139;
	public static final int SP_SUNRAY_DARK005 = 140;
	public static final int SP_SUNRAY_DARK006 = 141;
	public static final int SP_SUNRAY_DARK007 = 142;
	public static final int SP_SUNRAY_DARK008 = 143;
	public static final int SP_SUNRAY_DARK009 = 144;
	public static final int SP_SUNRAY_DARK010 = 145;
	public static final int SP_SUNRAY_DARK011 = 146;
	public static final int SP_SUNRAY_DARK012 = 147;
	public static final int SP_SUNRAY_DARK013 = 148;
	public static final int SP_SUNRAY_DARK014 = 149;
	public static final int SP_SUNRAY_DARK015 = 150;
	public static final int SP_SUNRAY_DARK016 = 151;
	public static final int SP_SUNRAY_DARK017 = 152;
	public static final int SP_SUNRAY_DARK018 = 153;
	public static final int SP_SUNRAY_DARK019 = 154;
	public static final int SP_SUNRAY_DARK020 = 155;
	public static final int SP_SUNRAY_DARK021 = 156;
	public static final int SP_SUNRAY_DARK022 = 157;
	public static final int SP_SUNRAY_DARK023 = 158;
	public static final int SP_SUNRAY_DARK024 = 159;
	/**
	 * The numbering picks up at 160, one past the last dark ray at 159.
	 */
	public static final int SP_GF_ROOT = 160;
	public static final int SP_GF_ROOTBIAS = 161;
	public static final int SP_SUNC_DARK = 162;
	public static final int SP_SUNC_LIGHT = 163;

	// CG
	public static final int UID_SP_CGBG04 = 1002;

	// 立ち絵
	public static final int UID_SP_GF_ROOT = 4000;
	/**
	 * The UID values, 1002 and 4000 to 4001, lie in ranges apart from the sprite slots 109 to 163.
	 */
	public static final int UID_SP_GF_ROOTBIAS = 4001;

	/**
	 * The first value of each CELLS_SECTORS pair sits at a fixed offset from 13: 6 = 13 - 7, 15 =
	 * 13 + 2, 24 = 13 + 11, 2 = 13 - 11.
	 */
	private static final int CSCELL = 13;
	/**
	 * A flat list of nine pairs, read two at a time. The second value of each pair climbs from 1
	 * to 7 and never falls. The first value rises to 32 and then drops back to 2.
	 */
	private static final int[] CELLS_SECTORS = {
			6, 1, 15, 2, 24, 3, 32, 3, 31, 4, 30, 5, 20, 5, 11, 6, 2, 7,
	};
	/**
	 * Holds 48 entries, dark rays first and then light rays, 24 of each. Index k holds dark ray
	 * k+1 and index k+24 holds the light ray with the same number, so index 0 is 136 and index 24
	 * is 112.
	 */
	private static final int[] RAYS_ARRAY = {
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
			SP_SUNRAY_LIGHT024,
	};

	/**
	 * Keeps super.init() ahead of initSun, so the base setup has returned before the sun tables
	 * are handed over.
	 */
	@Override
	public void init()
	{
		super.init();

		// Passes 162, 163 and 111 as the SUNC dark, SUNC light and flare sprites, with true as the
		// last flag, as Cgm1207 and Cgm1213 do.
		initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, true);
	}

}
