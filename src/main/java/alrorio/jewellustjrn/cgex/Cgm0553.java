/*
 * Sets up one CgedSun level. It fixes the ids the level uses, pairs board cells around CSCELL with
 * sector indices 0-7 and lists the ray ids. In init it passes these to initSun once the base init
 * has run; the behaviour itself lives in CgedSun.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0553 extends CgedSun {

	/**
	 * CELLS_SECTORS cells are offsets from this cell, e.g. CSCELL+11 = 60.
	 */
	private final static int CSCELL = 49;
	
    /**
     * Light rays take 134..149 and dark rays take 150..165, two unbroken blocks of 16 each.
     */
    public final static int SP_SUNRAY_LIGHT001 = 134;   
    public final static int SP_SUNRAY_LIGHT002 = 135;
    public final static int SP_SUNRAY_LIGHT003 = 136;   
    public final static int SP_SUNRAY_LIGHT004 = 137;   
    public final static int SP_SUNRAY_LIGHT005 = 138;   
    public final static int SP_SUNRAY_LIGHT006 = 139;   
    public final static int SP_SUNRAY_LIGHT007 = 140;   
    public final static int SP_SUNRAY_LIGHT008 = 141;   
    public final static int SP_SUNRAY_LIGHT009 = 142;   
    public final static int SP_SUNRAY_LIGHT010 = 143;   
    public final static int SP_SUNRAY_LIGHT011 = 144;   
    public final static int SP_SUNRAY_LIGHT012 = 145;   
    public final static int SP_SUNRAY_LIGHT013 = 146;   
    public final static int SP_SUNRAY_LIGHT014 = 147;   
    public final static int SP_SUNRAY_LIGHT015 = 148;   
    public final static int SP_SUNRAY_LIGHT016 = 149;
    
    public final static int SP_SUN_FLARE = 133;
    public final static int SP_SUN_RAYS_ROOT = 132;
    public final static int SP_SUN_BG = 131;
	
    public final static int SP_SUNRAY_DARK001 = 150;
    public final static int SP_SUNRAY_DARK002 = 151;
    public final static int SP_SUNRAY_DARK003 = 152;
    public final static int SP_SUNRAY_DARK004 = 153;
    public final static int SP_SUNRAY_DARK005 = 154;
    public final static int SP_SUNRAY_DARK006 = 155;
    public final static int SP_SUNRAY_DARK007 = 156;
    public final static int SP_SUNRAY_DARK008 = 157;
    public final static int SP_SUNRAY_DARK009 = 158;
    public final static int SP_SUNRAY_DARK010 = 159;
    public final static int SP_SUNRAY_DARK011 = 160;
    public final static int SP_SUNRAY_DARK012 = 161;
    public final static int SP_SUNRAY_DARK013 = 162;
    public final static int SP_SUNRAY_DARK014 = 163;
    public final static int SP_SUNRAY_DARK015 = 164;
    public final static int SP_SUNRAY_DARK016 = 165;
    
    /**
     * SP_SUNC_DARK is 167 and SP_SUNC_LIGHT is 168, the reverse of their declaration order;
     * initSun takes the dark one before the light one.
     */
    public final static int SP_GF_ROOT = 166;
    public final static int SP_SUNC_LIGHT = 168;
    public final static int SP_SUNC_DARK = 167;
    
    public final static int UID_SP_GF_ROOT = 4000;
    public final static int UID_SP_CGBG03 = 1002;
    
    
	//Indices: cell sector 0-7.
	private final static int[] CELLS_SECTORS = new int[] {
		CSCELL-18, 0,CSCELL-17, 1,
		CSCELL-7, 1, CSCELL+2, 2,
		CSCELL+11, 3,  CSCELL+19, 3,
		CSCELL+18, 4,  CSCELL+17, 5,
		CSCELL+7, 5,  CSCELL-2, 6,
		CSCELL-11, 7,  CSCELL-19, 7,
	};
	
	/**
	 * Holds 32 entries, the 16 dark ids first and then the 16 light ones, each block in ascending
	 * order. CELLS_SECTORS above pairs cells 31, 32, 42, 51, 60, 68, 67, 66, 56, 47, 38 and 30
	 * with sectors 0, 1, 1, 2, 3, 3, 4, 5, 5, 6, 7, 7.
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
	};
	
	@Override
	public void init() {
		// Base setup runs first; initSun is called only after it returns.
		super.init();	
		// Passes 0, the cell/sector pairs, the ray list, the dark and light centre ids 167 and
		// 168, the flare id 133 and false. Cgm0606 passes true in this last place.
		initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, false);
	}

}
