/*
 * Sets up a CgedSun level whose cell table covers only four sectors. It fixes ids for 16 rays of
 * each kind and pairs four cells around CSCELL with sectors 0, 1, 4 and 7. Its init calls initSun
 * after the base init, with the last flag set to true.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0606 extends CgedSun {

	/**
	 * CELLS_SECTORS cells are offsets from this one: 31, 32, 67 and 30.
	 */
	private final static int CSCELL = 49;
	
    /**
     * Light rays 145..160 and dark rays 161..176 form two unbroken blocks of 16.
     */
    public final static int SP_SUNRAY_LIGHT001 = 145;    
    public final static int SP_SUNRAY_LIGHT002 = 146;    
    public final static int SP_SUNRAY_LIGHT003 = 147;    
    public final static int SP_SUNRAY_LIGHT004 = 148;    
    public final static int SP_SUNRAY_LIGHT005 = 149;    
    public final static int SP_SUNRAY_LIGHT006 = 150;    
    public final static int SP_SUNRAY_LIGHT007 = 151;    
    public final static int SP_SUNRAY_LIGHT008 = 152;    
    public final static int SP_SUNRAY_LIGHT009 = 153;    
    public final static int SP_SUNRAY_LIGHT010 = 154;    
    public final static int SP_SUNRAY_LIGHT011 = 155;    
    public final static int SP_SUNRAY_LIGHT012 = 156;    
    public final static int SP_SUNRAY_LIGHT013 = 157;    
    public final static int SP_SUNRAY_LIGHT014 = 158;    
    public final static int SP_SUNRAY_LIGHT015 = 159;    
    public final static int SP_SUNRAY_LIGHT016 = 160;

    /**
     * Flare, ray root and background take 144, 143 and 142, just below the first light ray.
     */
    public final static int SP_SUN_FLARE = 144;
    public final static int SP_SUN_RAYS_ROOT = 143;
    public final static int SP_SUN_BG = 142;
	
    public final static int SP_SUNRAY_DARK001 = 161;
    public final static int SP_SUNRAY_DARK002 = 162;
    public final static int SP_SUNRAY_DARK003 = 163;
    public final static int SP_SUNRAY_DARK004 = 164;
    public final static int SP_SUNRAY_DARK005 = 165;
    public final static int SP_SUNRAY_DARK006 = 166;
    public final static int SP_SUNRAY_DARK007 = 167;
    public final static int SP_SUNRAY_DARK008 = 168;
    public final static int SP_SUNRAY_DARK009 = 169;
    public final static int SP_SUNRAY_DARK010 = 170;
    public final static int SP_SUNRAY_DARK011 = 171;
    public final static int SP_SUNRAY_DARK012 = 172;
    public final static int SP_SUNRAY_DARK013 = 173;
    public final static int SP_SUNRAY_DARK014 = 174;
    public final static int SP_SUNRAY_DARK015 = 175;
    public final static int SP_SUNRAY_DARK016 = 176;
	
    /**
     * 177 follows the last dark ray; the centre ids come next, with dark 178 before light 179.
     */
    public final static int SP_GF_ROOT = 177;
    
    public final static int SP_SUNC_LIGHT = 179;
    public final static int SP_SUNC_DARK = 178;
    
    public final static int UID_SP_GF_ROOT = 4000;
    public final static int UID_SP_CGBG03 = 1002;
    
    
	//Indices: cell sector 0-7.
	private final static int[] CELLS_SECTORS = new int[] {
		CSCELL-18, 0,  CSCELL-17, 1,
		CSCELL+18, 4,  CSCELL-19, 7,
	};
	
	/**
	 * Holds 32 entries, dark rays first and then light ones, both ascending, in the same order as
	 * Cgm0553's list.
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
		super.init();
		
		// Unlike Cgm0553 and Cgm0598, which pass false, this level passes true as the final
		// argument; the other arguments keep the same order.
		initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, true);
	}
	
	
	
	

}
