/*
 * Sets up a CgedSun subclass by declaring its integer SP_ and UID_ constants and two static lookup
 * tables. A twelve-pair cell table and a 48-entry ray table are built once as static final arrays,
 * with dark rays placed before light rays. The init() override runs the superclass setup first. It
 * then hands both tables, the SUNC dark and light IDs and the flare ID to initSun. All data here
 * is static and final, so every instance passes the same arrays.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1281 extends CgedSun {
	/**
	 * The SP_ constants form one block of IDs from 124 to 178 with no gaps. The light rays take
	 * 127 to 150 and the dark rays 151 to 174, so each set of 24 IDs is consecutive.
	 */
	public static final int SP_SUN_BG = 124;
	public static final int SP_SUN_RAYS_ROOT = 125;
	public static final int SP_SUN_FLARE = 126;
	public static final int SP_SUNRAY_LIGHT001 = 127;
	public static final int SP_SUNRAY_LIGHT002 = 128;
	public static final int SP_SUNRAY_LIGHT003 = 129;
	public static final int SP_SUNRAY_LIGHT004 = 130;
	public static final int SP_SUNRAY_LIGHT005 = 131;
	public static final int SP_SUNRAY_LIGHT006 = 132;
	public static final int SP_SUNRAY_LIGHT007 = 133;
	public static final int SP_SUNRAY_LIGHT008 = 134;
	public static final int SP_SUNRAY_LIGHT009 = 135;
	public static final int SP_SUNRAY_LIGHT010 = 136;
	public static final int SP_SUNRAY_LIGHT011 = 137;
	public static final int SP_SUNRAY_LIGHT012 = 138;
	public static final int SP_SUNRAY_LIGHT013 = 139;
	public static final int SP_SUNRAY_LIGHT014 = 140;
	public static final int SP_SUNRAY_LIGHT015 = 141;
	public static final int SP_SUNRAY_LIGHT016 = 142;
	public static final int SP_SUNRAY_LIGHT017 = 143;
	public static final int SP_SUNRAY_LIGHT018 = 144;
	public static final int SP_SUNRAY_LIGHT019 = 145;
	public static final int SP_SUNRAY_LIGHT020 = 146;
	public static final int SP_SUNRAY_LIGHT021 = 147;
	public static final int SP_SUNRAY_LIGHT022 = 148;
	public static final int SP_SUNRAY_LIGHT023 = 149;
	public static final int SP_SUNRAY_LIGHT024 = 150;
	public static final int SP_SUNRAY_DARK001 = 151;
	public static final int SP_SUNRAY_DARK002 = 152;
	public static final int SP_SUNRAY_DARK003 = 153;
	public static final int SP_SUNRAY_DARK004 = 154;
	public static final int SP_SUNRAY_DARK005 = 155;
	public static final int SP_SUNRAY_DARK006 = 156;
	public static final int SP_SUNRAY_DARK007 = 157;
	public static final int SP_SUNRAY_DARK008 = 158;
	public static final int SP_SUNRAY_DARK009 = 159;
	public static final int SP_SUNRAY_DARK010 = 160;
	public static final int SP_SUNRAY_DARK011 = 161;
	public static final int SP_SUNRAY_DARK012 = 162;
	public static final int SP_SUNRAY_DARK013 = 163;
	public static final int SP_SUNRAY_DARK014 = 164;
	public static final int SP_SUNRAY_DARK015 = 165;
	public static final int SP_SUNRAY_DARK016 = 166;
	public static final int SP_SUNRAY_DARK017 = 167;
	public static final int SP_SUNRAY_DARK018 = 168;
	public static final int SP_SUNRAY_DARK019 = 169;
	public static final int SP_SUNRAY_DARK020 = 170;
	public static final int SP_SUNRAY_DARK021 = 171;
	public static final int SP_SUNRAY_DARK022 = 172;
	public static final int SP_SUNRAY_DARK023 = 173;
	public static final int SP_SUNRAY_DARK024 = 174;
	public static final int SP_GF_ROOT = 175;
	public static final int SP_GF_ROOTBIAS = 176;
	public static final int SP_SUNC_DARK = 177;
	public static final int SP_SUNC_LIGHT = 178;

	/**
	 * Read two ints at a time as twelve (cell, value) pairs, so the length must stay even. The
	 * second value runs from 0 to 7, following 0,1,1,2,3,3,4,5,5,6,7,7: values 1, 3, 5 and 7 go to
	 * two cells each and 0, 2, 4 and 6 to one each.
	 */
	private static final int[] CELLS_SECTORS = new int[] {
		31,0,
		32,1,
		42,1,
		51,2,
		60,3,
		68,3,
		67,4,
		66,5,
		56,5,
		47,6,
		38,7,
		30,7
	};
	/**
	 * Holds 48 IDs, with the 24 dark rays at indices 0 to 23 and the 24 light rays at 24 to 47.
	 * This dark-first order holds even though the light IDs are numerically lower, so new entries
	 * must follow the array order, not the ID order.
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
		// Comes before initSun, so the superclass setup has finished by the time the tables are
		// handed over.
		super.init();
		// Passes 0, the two tables, the dark and light SUNC IDs, the flare ID and false. Cgm1298
		// passes the same kinds of values but true in the last slot.
		initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, false);
	}

	/**
	 * UID_ values are numbered apart from the SP_ values: UID_SP_GF_ROOT and UID_SP_GF_ROOTBIAS
	 * are 4000 and 4001, while SP_GF_ROOT and SP_GF_ROOTBIAS are 175 and 176.
	 */
	public static final int UID_SP_CGBG04 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
	public static final int UID_SP_GF_ROOTBIAS = 4001;
}
