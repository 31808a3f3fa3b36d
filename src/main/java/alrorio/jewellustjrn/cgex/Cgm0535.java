/*
 * Configures the inherited CgedSun behaviour: a table that assigns twelve cells to eight sectors
 * and a list of sixteen dark and sixteen light ray ids are passed to initSun, together with the
 * two centre ids and the flare id. init calls the superclass init before initSun. The final
 * argument is false here, where Cgm0541 passes true.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0535 extends CgedSun{

	private static final int CSCELL = 40;
	
	public static final int SP_SUN_BG = 122;
	public static final int SP_SUN_RAYS_ROOT = 123;
	public static final int SP_SUN_FLARE = 124;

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
	
	public static final int SP_SUNRAY_DARK001 = 141;
	public static final int SP_SUNRAY_DARK002 = 142;
	public static final int SP_SUNRAY_DARK003 = 143;
	public static final int SP_SUNRAY_DARK004 = 144;
	public static final int SP_SUNRAY_DARK005 = 145;
	public static final int SP_SUNRAY_DARK006 = 146;
	public static final int SP_SUNRAY_DARK007 = 147;
	public static final int SP_SUNRAY_DARK008 = 148;
	public static final int SP_SUNRAY_DARK009 = 149;
	public static final int SP_SUNRAY_DARK010 = 150;
	public static final int SP_SUNRAY_DARK011 = 151;
	public static final int SP_SUNRAY_DARK012 = 152;
	public static final int SP_SUNRAY_DARK013 = 153;
	public static final int SP_SUNRAY_DARK014 = 154;
	public static final int SP_SUNRAY_DARK015 = 155;
	public static final int SP_SUNRAY_DARK016 = 156;
	
	public static final int SP_GF_ROOT = 157;
	
	public static final int SP_SUNC_DARK = 158;
	public static final int SP_SUNC_LIGHT = 159;
	
	public static final int UID_SP_GF_ROOT = 4000;
	public static final int UID_SP_CGBG03 = 1002;
	
	/**
	 * Twelve (cell, sector) pairs. Odd sectors 1, 3, 5 and 7 each get two cells and even sectors
	 * get one; for example, 23 and 33 both go to sector 1, while 22 alone is sector 0. These are
	 * the same twelve cells as Cgm0507's ankh table, but several carry different indexes, such as
	 * 42 in sector 2 here against index 0 there.
	 */
	private static final int[] CELLS_SECTORS = new int[] { 
		22, 0,
		23, 1,
		33, 1,
		42, 2,
		51, 3,
		59, 3,
		58, 4,
		57, 5,
		47, 5,
		38, 6,
		29, 7,
		21, 7,	};
	
		/**
		 * All dark rays come first, then all light rays, so position i among the first sixteen and
		 * position i+16 carry the same number suffix. As a result, the dark ids 141-156 precede
		 * the light ids 125-140 even though they are numbered higher.
		 */
		private static final int[] RAYS_ARRAY = new int[] {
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
	public void init(){
		super.init();
		initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, false);
	}
}
