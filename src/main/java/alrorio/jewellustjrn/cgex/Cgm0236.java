/*
 * Configures one sun level on CgedSun. After the parent setup runs, init passes initSun a
 * cell-to-sector table and a 48-entry ray sprite list. It also passes the dark sun, light sun and
 * flare sprite ids, plus the fixed arguments 0 and false. The tables are static final, so all
 * instances share them.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0236 extends CgedSun {

	public static final int UID_SP_CGBG04 = 1002;

	public static final int SP_SUN_BG = 124;
	public static final int SP_SUN_RAYS_ROOT = 125;
	public static final int SP_SUN_FLARE = 126;
	/**
	 * Light ray ids run contiguously, from 127 for LIGHT001 to 150 for LIGHT024.
	 */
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
	
	/**
	 * Dark ray ids continue the sequence, from 151 for DARK001 to 174 for DARK024.
	 */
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
	/**
	 * Dark and light sun sprite ids, handed to initSun after the ray list.
	 */
	public static final int SP_SUNC_DARK = 177;
	public static final int SP_SUNC_LIGHT = 178;
	public static final int UID_SP_GF_ROOT = 4000;
	public static final int UID_SP_GF_ROOTBIAS = 4001;

	/**
	 * Forty-eight entries: dark rays at indices 0 to 23 and light rays at 24 to 47, so index i and
	 * index i + 24 carry the same ray number. For example, index 0 is 151 (DARK001) and index 24
	 * is 127 (LIGHT001). That pairing holds only while each half keeps 24 entries in matching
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
	 * such as 32 and 42 for sector 1. Sectors 0, 2, 4 and 6 own one cell each, such as 31 for
	 * sector 0.
	 */
	private static final int[] CELLS_SECTORS = new int[] { //level cell n to sector number mapping
			31,0,32,1,42,1,51,2,60,3,68,3,67,4,66,5,56,5,47,6,38,7,30,7
	};

	@Override
	public void init() {
		super.init();
		// Runs only after the parent's init; SP_SUN_FLARE goes in as 126.
		initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, false);
	}
}
