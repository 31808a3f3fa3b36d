/*
 * Sets up one sun scene. After the parent setup runs, init passes slot 0 to initSun along with a
 * table of board cells and their sectors, an ordered list of 48 ray sprite ids, dark, light and
 * flare ids, and the flag false. Every value it passes is a static final constant, so each
 * instance configures the same way.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0850 extends CgedSun {

    /**
     * The ids declared from here through SP_GF_ROOTBIAS cover 163 to 217, with no gaps and no
     * repeats.
     */
    public static final int	SP_SUNC_DARK = 216     ;  
    public static final int	SP_SUNC_LIGHT = 217    ;
    /**
     * Light ray ids run 166 to 189 in step with their suffixes, and RAYS_ARRAY lists them in that
     * suffix order.
     */
    public static final int	SP_SUNRAY_LIGHT001 = 166;
    public static final int	SP_SUNRAY_LIGHT002 = 167;
    public static final int	SP_SUNRAY_LIGHT003 = 168;
    public static final int	SP_SUNRAY_LIGHT004 = 169;
    public static final int	SP_SUNRAY_LIGHT005 = 170;
    public static final int	SP_SUNRAY_LIGHT006 = 171;
    public static final int	SP_SUNRAY_LIGHT007 = 172;
    public static final int	SP_SUNRAY_LIGHT008 = 173;
    public static final int	SP_SUNRAY_LIGHT009 = 174;
    public static final int	SP_SUNRAY_LIGHT010 = 175;
    public static final int	SP_SUNRAY_LIGHT011 = 176;
    public static final int	SP_SUNRAY_LIGHT012 = 177;
    public static final int	SP_SUNRAY_LIGHT013 = 178;
    public static final int	SP_SUNRAY_LIGHT014 = 179;
    public static final int	SP_SUNRAY_LIGHT015 = 180;
    public static final int	SP_SUNRAY_LIGHT016 = 181;
    public static final int	SP_SUNRAY_LIGHT017 = 182;
    public static final int	SP_SUNRAY_LIGHT018 = 183;
    public static final int	SP_SUNRAY_LIGHT019 = 184;
    public static final int	SP_SUNRAY_LIGHT020 = 185;
    public static final int	SP_SUNRAY_LIGHT021 = 186;
    public static final int	SP_SUNRAY_LIGHT022 = 187;
    public static final int	SP_SUNRAY_LIGHT023 = 188;
    public static final int	SP_SUNRAY_LIGHT024 = 189;
     
    public static final int	SP_SUNRAY_DARK001 = 190   ;
    public static final int	SP_SUNRAY_DARK002 = 191   ;
    public static final int	SP_SUNRAY_DARK003 = 192   ;
    public static final int	SP_SUNRAY_DARK004 = 193   ;
    public static final int	SP_SUNRAY_DARK005 = 194   ;
    public static final int	SP_SUNRAY_DARK006 = 195   ;
    public static final int	SP_SUNRAY_DARK007 = 196   ;
    public static final int	SP_SUNRAY_DARK008 = 197   ;
    public static final int	SP_SUNRAY_DARK009 = 198   ;
    public static final int	SP_SUNRAY_DARK010 = 199   ;
    public static final int	SP_SUNRAY_DARK011 = 200   ;
    public static final int	SP_SUNRAY_DARK012 = 201   ;
    public static final int	SP_SUNRAY_DARK013 = 202   ;
    public static final int	SP_SUNRAY_DARK014 = 203   ;
    public static final int	SP_SUNRAY_DARK015 = 204   ;
    public static final int	SP_SUNRAY_DARK016 = 205   ;
    public static final int	SP_SUNRAY_DARK017 = 206   ;
    public static final int	SP_SUNRAY_DARK018 = 207   ;
    public static final int	SP_SUNRAY_DARK019 = 208   ;
    public static final int	SP_SUNRAY_DARK020 = 209   ;
    public static final int	SP_SUNRAY_DARK021 = 210   ;
    public static final int	SP_SUNRAY_DARK022 = 211 ;
    public static final int	SP_SUNRAY_DARK023 = 212;  
    public static final int	SP_SUNRAY_DARK024 = 213;  
    
    public static final int	SP_SUN_BG = 163   ;
    public static final int	SP_SUN_FLARE = 165;  
    public static final int	SP_SUN_RAYS_ROOT = 164; 
    public static final int	SP_GF_ROOT = 214  ;   
    public static final int	SP_GF_ROOTBIAS = 215;   
    
    public static final int	UID_GRP_DEMCELL = 3070;
    public static final int	UID_GRP_DEMHEAD = 3071;
    public static final int	UID_SP_CGBG04 = 1002;
    public static final int	UID_SP_DEVIL_1BG = 3072;
    /**
     * UID_SP_GF_ROOT and UID_SP_GF_ROOTBIAS take 4000 and 4001, the same values the other classes
     * in this package declare.
     */
    public static final int	UID_SP_GF_ROOT = 4000  ;   
    public static final int	UID_SP_GF_ROOTBIAS = 4001  ;   

    /**
     * Each cell in CELLS_SECTORS equals CSCELL plus a fixed offset, so 22 is 40 - 18 and 59 is 40
     * + 19. The twelve offsets in order are -18, -17, -7, 2, 11, 19, 18, 17, 7, -2, -11, -19.
     * Cgm0867 uses the same offsets around 30 and 50.
     */
    private static final int CSCELL = 40;
    /**
     * Laid out as twelve (cell, sector) pairs. The sector column reads 0,1,1,2,3,3,4,5,5,6,7,7, so
     * eight sectors appear and four of them appear twice.
     */
    private static final int []
    CELLS_SECTORS =
    {
    		22,0,  
    		   23,	1,   
    		   33,	1,   
    		   42,	2,   
    		   51,	3,   
    		   59,	3,   
    		   58,	4,   
    		   57,	5,   
    		   47,	5,   
    		   38,	6,   
    		   29,	7,   
    		   21,	7,    
    };

	/**
	 * Holds 48 ids: all 24 dark rays first (190 to 213), then all 24 light rays (166 to 189). Dark
	 * ray k therefore sits at index k-1 and light ray k at index k+23.
	 */
	private static final int
			RAYS_ARRAY[] =
			{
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
	public void init()
	{
		// super.init() finishes before initSun runs, so the parent's setup is complete when the
		// sun is configured.
		super.init();

		// Slot 0 gets the cell table, the ray list and the dark, light and flare ids. The last
		// argument is false here, while Cgm0867 passes true for both of its suns.
		initSun(0,
				CELLS_SECTORS,
				RAYS_ARRAY,
				SP_SUNC_DARK,
				SP_SUNC_LIGHT,
				SP_SUN_FLARE,
				false
				);
	}
}
