/*
 * Sets up a CgedSun level with 24 rays of each kind. It fixes the ids used, pairs cells around
 * CSCELL with sector indices 0-7 and lists all 48 ray ids. In init it passes them to initSun after
 * the base init. CELLS_SECTORS has the same layout as in Cgm0553, only centred on another cell.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0598 extends CgedSun {

	/**
	 * With a centre of 22, CSCELL-19 = 3 and CSCELL+19 = 41, so every listed cell lies between 3
	 * and 41.
	 */
	private final static int CSCELL = 22;
    
    /**
     * Light rays take 184..207, directly below the dark rays at 208..231.
     */
    public final static int SP_SUNRAY_LIGHT001 = 184;
    public final static int SP_SUNRAY_LIGHT002 = 185;
    public final static int SP_SUNRAY_LIGHT003 = 186;
    public final static int SP_SUNRAY_LIGHT004 = 187;
    public final static int SP_SUNRAY_LIGHT005 = 188;
    public final static int SP_SUNRAY_LIGHT006 = 189;
    public final static int SP_SUNRAY_LIGHT007 = 190;
    public final static int SP_SUNRAY_LIGHT008 = 191;
    public final static int SP_SUNRAY_LIGHT009 = 192;
    public final static int SP_SUNRAY_LIGHT010 = 193;
    public final static int SP_SUNRAY_LIGHT011 = 194;
    public final static int SP_SUNRAY_LIGHT012 = 195;
    public final static int SP_SUNRAY_LIGHT013 = 196;
    public final static int SP_SUNRAY_LIGHT014 = 197;
    public final static int SP_SUNRAY_LIGHT015 = 198;
    public final static int SP_SUNRAY_LIGHT016 = 199;
    public final static int SP_SUNRAY_LIGHT017 = 200;
    public final static int SP_SUNRAY_LIGHT018 = 201;   
    public final static int SP_SUNRAY_LIGHT019 = 202;
    public final static int SP_SUNRAY_LIGHT020 = 203;
    public final static int SP_SUNRAY_LIGHT021 = 204;    
    public final static int SP_SUNRAY_LIGHT022 = 205;
    public final static int SP_SUNRAY_LIGHT023 = 206;
    public final static int SP_SUNRAY_LIGHT024 = 207;
    
    /**
     * Flare, ray root and background sit at 183, 182 and 181, just below the first light ray.
     */
    public final static int SP_SUN_FLARE = 183;
    public final static int SP_SUN_RAYS_ROOT = 182;
    public final static int SP_SUN_BG = 181;
	
    public final static int SP_SUNRAY_DARK001 = 208;
    public final static int SP_SUNRAY_DARK002 = 209;
    public final static int SP_SUNRAY_DARK003 = 210;
    public final static int SP_SUNRAY_DARK004 = 211;
    public final static int SP_SUNRAY_DARK005 = 212;
    public final static int SP_SUNRAY_DARK006 = 213;
    public final static int SP_SUNRAY_DARK007 = 214;
    public final static int SP_SUNRAY_DARK008 = 215;
    public final static int SP_SUNRAY_DARK009 = 216;
    public final static int SP_SUNRAY_DARK010 = 217;
    public final static int SP_SUNRAY_DARK011 = 218;
    public final static int SP_SUNRAY_DARK012 = 219;
    public final static int SP_SUNRAY_DARK013 = 220;
    public final static int SP_SUNRAY_DARK014 = 221;
    public final static int SP_SUNRAY_DARK015 = 222;
    public final static int SP_SUNRAY_DARK016 = 223;
    public final static int SP_SUNRAY_DARK017 = 224;
    public final static int SP_SUNRAY_DARK018 = 225;
    public final static int SP_SUNRAY_DARK019 = 226;
    public final static int SP_SUNRAY_DARK020 = 227;
    public final static int SP_SUNRAY_DARK021 = 228;
    public final static int SP_SUNRAY_DARK022 = 229;
    public final static int SP_SUNRAY_DARK023 = 230;
    public final static int SP_SUNRAY_DARK024 = 231;
    
    /**
     * The block after the rays runs 232 (cell arrow root), 233 and 234, then 235 dark and 236
     * light for the centre.
     */
    public final static int SP_GF_ROOT = 233;
    public final static int SP_CELLARROW_ROOT = 232;
    public final static int SP_GF_ROOTBIAS = 234;
    
    public final static int SP_SUNC_LIGHT = 236;
    public final static int SP_SUNC_DARK = 235;
    
    public final static int UID_SP_GF_ROOT = 4000;
    public final static int UID_SP_GF_ROOTBIAS = 4001;
    public final static int UID_SP_CELLARROW_ROOT = 3050;
    /**
     * Holds 1002, the same value the other levels here give UID_SP_CGBG03.
     */
    public final static int UID_SP_CGBG04 = 1002;
    
	//Indices: cell sector 0-7.
	private final static int[] CELLS_SECTORS = new int[] {
		CSCELL-18, 0,   CSCELL-17, 1,
		CSCELL-7, 1, 	CSCELL+2, 2,
		CSCELL+11, 3,  CSCELL+19, 3,
		CSCELL+18, 4,  CSCELL+17, 5,
		CSCELL+7, 5,  CSCELL-2, 6,
		CSCELL-11, 7,  CSCELL-19, 7,
	};
	
	/**
	 * Holds 48 entries: dark rays 001..024 first, then light rays 001..024, both ascending. With
	 * CSCELL 22 the sector table pairs cells 4, 5, 15, 24, 33, 41, 40, 39, 29, 20, 11 and 3 with
	 * sectors 0, 1, 1, 2, 3, 3, 4, 5, 5, 6, 7, 7.
	 */
	private final static int[] RAYS_ARRAY = new int[] {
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

	@Override
	public void init() {
		super.init();
		// Same call as in Cgm0553, with the final flag false; the dark centre id 235 goes before
		// the light one, 236.
		initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, false);
	}
}
