/*
 * Configures one sun level on CgedSun. After the parent setup runs, init passes initSun a
 * cell-to-sector table and a 48-entry ray sprite list. It also passes the dark sun, light sun and
 * flare sprite ids, plus the fixed arguments 0 and true. The tables are static final, so all
 * instances share them.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0259 extends CgedSun {

	public static final int UID_SP_CGBG04 = 1002;

	public static final int SP_SUN_BG = 122;
	public static final int SP_SUN_RAYS_ROOT = 123;
	public static final int SP_SUN_FLARE = 124;
	/**
	 * Light ray ids run contiguously, from 125 for LIGHT001 to 148 for LIGHT024.
	 */
	public static final int SP_SUNRAY_LIGHT001 = 125;
	public static final int SP_SUNRAY_LIGHT002 = 126;
	public static final int SP_SUNRAY_LIGHT003 = 127;
	public static final int SP_SUNRAY_LIGHT004 = 128;
	public static final int SP_SUNRAY_LIGHT005 = 129;
	public static final int SP_SUNRAY_LIGHT006 = 130;
	public static final int SP_SUNRAY_LIGHT007 = 131;
	public static final int SP_SUNRAY_LIGHT008 = 132;
	public static final int SP_SUNRAY_LIGHT009 = 133;
	public static final int SP_SUNRAY_LIGHT010 = 134;
	public static final int SP_SUNRAY_LIGHT011 = 135;
	public static final int SP_SUNRAY_LIGHT012 = 136;

	public static final int SP_SUNRAY_LIGHT013 = 137;
	public static final int SP_SUNRAY_LIGHT014 = 138;
	public static final int SP_SUNRAY_LIGHT015 = 139;
	public static final int SP_SUNRAY_LIGHT016 = 140;
	public static final int SP_SUNRAY_LIGHT017 = 141;
	public static final int SP_SUNRAY_LIGHT018 = 142;
	public static final int SP_SUNRAY_LIGHT019 = 143;
	public static final int SP_SUNRAY_LIGHT020 = 144;
	public static final int SP_SUNRAY_LIGHT021 = 145;
	public static final int SP_SUNRAY_LIGHT022 = 146;
	public static final int SP_SUNRAY_LIGHT023 = 147;
	public static final int SP_SUNRAY_LIGHT024 = 148;
	
	/**
	 * Dark ray ids follow on, from 149 for DARK001 to 172 for DARK024.
	 */
	public static final int SP_SUNRAY_DARK001 = 149;
	public static final int SP_SUNRAY_DARK002 = 150;
	public static final int SP_SUNRAY_DARK003 = 151;
	public static final int SP_SUNRAY_DARK004 = 152;
	public static final int SP_SUNRAY_DARK005 = 153;
	public static final int SP_SUNRAY_DARK006 = 154;
	public static final int SP_SUNRAY_DARK007 = 155;
	public static final int SP_SUNRAY_DARK008 = 156;
	public static final int SP_SUNRAY_DARK009 = 157;
	public static final int SP_SUNRAY_DARK010 = 158;
	public static final int SP_SUNRAY_DARK011 = 159;
	public static final int SP_SUNRAY_DARK012 = 160;

	public static final int SP_SUNRAY_DARK013 = 161;
	public static final int SP_SUNRAY_DARK014 = 162;
	public static final int SP_SUNRAY_DARK015 = 163;
	public static final int SP_SUNRAY_DARK016 = 164;
	public static final int SP_SUNRAY_DARK017 = 165;
	public static final int SP_SUNRAY_DARK018 = 166;
	public static final int SP_SUNRAY_DARK019 = 167;
	public static final int SP_SUNRAY_DARK020 = 168;
	public static final int SP_SUNRAY_DARK021 = 169;
	public static final int SP_SUNRAY_DARK022 = 170;
	public static final int SP_SUNRAY_DARK023 = 171;
	public static final int SP_SUNRAY_DARK024 = 172;



	public static final int SP_GF_ROOT = 173;
	public static final int SP_GF_ROOTBIAS = 174;
	/**
	 * Dark and light sun sprite ids, handed to initSun after the ray list.
	 */
	public static final int SP_SUNC_DARK = 175;
	public static final int SP_SUNC_LIGHT = 176;
	public static final int UID_SP_GF_ROOT = 4000;
	public static final int UID_SP_GF_ROOTBIAS = 4001;

	/**
	 * Forty-eight entries: dark rays at indices 0 to 23 and light rays at 24 to 47, so index i and
	 * index i + 24 carry the same ray number. For example, index 0 is 149 (DARK001) and index 24
	 * is 125 (LIGHT001). That pairing holds only while each half keeps 24 entries in matching
	 * order.
	 */
	private static final int[] RAYS_ARRAY = new int[]{
			SP_SUNRAY_DARK001, //dark ones first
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

			//light ones here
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
	/**
	 * Twelve cell-sector pairs cover sectors 0 to 7. Sectors 1, 3, 5 and 7 own two cells each,
	 * such as 60 and 68 for sector 3. Sectors 0, 2, 4 and 6 own one cell each, such as 51 for
	 * sector 2.
	 */
	private static final int[] CELLS_SECTORS = new int[] { //level cell n to sector number mapping
			31,0,32,1,42,1,51,2,60,3,68,3,67,4,66,5,56,5,47,6,38,7,30,7
	};

	@Override
	public void init() {
		super.init();
		// Runs only after the parent's init; SP_SUN_FLARE goes in as 124, and the last argument is
		// true.
		initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, true);
	}
}
