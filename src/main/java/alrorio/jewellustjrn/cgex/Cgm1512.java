/*
 * Configures one sun-style board on top of CgedSun from static sprite ids and fixed layout tables.
 * On init it runs the base setup first, then passes the cell-to-sector pairs, the ray sprite list,
 * the dark and light core sprites and the flare sprite to initSun.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1512
extends CgedSun
{
	public final static int UID_SP_CGBG04 = 1002;
	public final static int UID_SP_GF_ROOT = 4000;
	public final static int UID_SP_GF_ROOTBIAS = 4001;
	/**
	 * Ids are local to this board. The dark core id 169 sits just below the light core id 170 even
	 * though the light one is declared first, so match constants by name, not by declaration
	 * order.
	 */
	public static final int SP_GF_ROOT = 167;
	public static final int SP_GF_ROOTBIAS = 168;
	public static final int SP_SUNC_LIGHT = 170;
	public static final int SP_SUNC_DARK = 169;
	public static final int SP_SUN_RAYS_ROOT = 117;
	public static final int SP_SUN_FLARE = 118;
	public static final int SP_SUN_BG = 116;
	public static final int SP_SUNRAY_LIGHT001 = 119;
	public static final int SP_SUNRAY_LIGHT002 = 120;
	public static final int SP_SUNRAY_LIGHT003 = 121;
	public static final int SP_SUNRAY_LIGHT004 = 122;
	public static final int SP_SUNRAY_LIGHT005 = 123;
	public static final int SP_SUNRAY_LIGHT006 = 124;
	public static final int SP_SUNRAY_LIGHT007 = 125;
	public static final int SP_SUNRAY_LIGHT008 = 126;
	public static final int SP_SUNRAY_LIGHT009 = 127;
	public static final int SP_SUNRAY_LIGHT010 = 128;
	public static final int SP_SUNRAY_LIGHT011 = 129;
	public static final int SP_SUNRAY_LIGHT012 = 130;
	public static final int SP_SUNRAY_LIGHT013 = 131;
	public static final int SP_SUNRAY_LIGHT014 = 132;
	public static final int SP_SUNRAY_LIGHT015 = 133;
	public static final int SP_SUNRAY_LIGHT016 = 134;
	public static final int SP_SUNRAY_LIGHT017 = 135;
	public static final int SP_SUNRAY_LIGHT018 = 136;
	public static final int SP_SUNRAY_LIGHT019 = 137;
	public static final int SP_SUNRAY_LIGHT020 = 138;
	public static final int SP_SUNRAY_LIGHT021 = 139;
	public static final int SP_SUNRAY_LIGHT022 = 140;
	public static final int SP_SUNRAY_LIGHT023 = 141;
	public static final int SP_SUNRAY_LIGHT024 = 142;
	public static final int SP_SUNRAY_DARK001 = 143;
	public static final int SP_SUNRAY_DARK002 = 144;
	public static final int SP_SUNRAY_DARK003 = 145;
	public static final int SP_SUNRAY_DARK004 = 146;
	public static final int SP_SUNRAY_DARK005 = 147;
	public static final int SP_SUNRAY_DARK006 = 148;
	public static final int SP_SUNRAY_DARK007 = 149;
	public static final int SP_SUNRAY_DARK008 = 150;
	public static final int SP_SUNRAY_DARK009 = 151;
	public static final int SP_SUNRAY_DARK010 = 152;
	public static final int SP_SUNRAY_DARK011 = 153;
	public static final int SP_SUNRAY_DARK012 = 154;
	public static final int SP_SUNRAY_DARK013 = 155;
	public static final int SP_SUNRAY_DARK014 = 156;
	public static final int SP_SUNRAY_DARK015 = 157;
	public static final int SP_SUNRAY_DARK016 = 158;
	public static final int SP_SUNRAY_DARK017 = 159;
	public static final int SP_SUNRAY_DARK018 = 160;
	public static final int SP_SUNRAY_DARK019 = 161;
	public static final int SP_SUNRAY_DARK020 = 162;
	public static final int SP_SUNRAY_DARK021 = 163;
	public static final int SP_SUNRAY_DARK022 = 164;
	public static final int SP_SUNRAY_DARK023 = 165;
	public static final int SP_SUNRAY_DARK024 = 166;
	/**
	 * Forty-eight ray ids: the 24 dark rays (143 to 166) come first and the 24 light rays (119 to
	 * 142) follow, each block in numbered order. Index k and k+24 therefore name the dark and
	 * light ray with the same number, e.g. index 0 is 143 and index 24 is 119.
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
	 * Twenty-four ints laid out as twelve pairs, each a first value followed by a second value
	 * that climbs from 0 to 7. Values 1, 3, 5 and 7 appear twice and 0, 2, 4 and 6 once, e.g. both
	 * 23 and 33 are paired with 1.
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
		// Cgm1557 makes this call with the same leading 0 and an identical sector table but false
		// as the last argument, so the trailing flag is the only literal that differs between the
		// two boards.
		this.initSun(0,
				CELLS_SECTORS, 
				RAYS_ARRAY, 
				SP_SUNC_DARK, 
				SP_SUNC_LIGHT, 
				SP_SUN_FLARE,
				true);
	}
}
