/*
 * Configures a single sun on top of the inherited CgedSun setup. init runs the base
 * initialisation, then calls initSun for index 0 with a twelve-pair cell table, a 64-entry ray
 * array and the dark, light and flare ids. Ray ids are numbered in two contiguous blocks of 32,
 * and the ray array lists the whole dark block before the whole light block.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1451 extends CgedSun
{
    
    static private final int CSCELL = 49;
    
    /**
     * UID_ values sit in the thousands, apart from the SP_ ids, which run from 181 to 251; this
     * class adds a third UID_ id, 3050.
     */
    static public final int UID_SP_CGBG03 = 1002;    
    static public final int UID_SP_GF_ROOT = 4000;
    static public final int UID_SP_CELLARROW_ROOT = 3050;
    
    /**
     * Only one base id per kind here, with no 001 variants, matching the single initSun call.
     */
    static public final int SP_SUN_BG = 181;
    static public final int SP_SUN_RAYS_ROOT = 182;
    static public final int SP_SUN_FLARE = 183;
    
    /**
     * 250 and 251 come last, after SP_CELLARROW_ROOT and SP_GF_ROOT.
     */
    static public final int SP_SUNC_DARK = 250;
    static public final int SP_SUNC_LIGHT = 251;
            
    /**
     * Light ray ids: SP_SUNRAY_LIGHTn equals 183 + n, so LIGHT001 is 184 and LIGHT032 is 215; the
     * blank lines split them into groups of 12, 12 and 8.
     */
    static public final int SP_SUNRAY_LIGHT001 = 184;
    static public final int SP_SUNRAY_LIGHT002 = 185;
    static public final int SP_SUNRAY_LIGHT003 = 186;
    static public final int SP_SUNRAY_LIGHT004 = 187;
    static public final int SP_SUNRAY_LIGHT005 = 188;
    static public final int SP_SUNRAY_LIGHT006 = 189;
    static public final int SP_SUNRAY_LIGHT007 = 190;
    static public final int SP_SUNRAY_LIGHT008 = 191;
    static public final int SP_SUNRAY_LIGHT009 = 192;
    static public final int SP_SUNRAY_LIGHT010 = 193;
    static public final int SP_SUNRAY_LIGHT011 = 194;
    static public final int SP_SUNRAY_LIGHT012 = 195;
    
    static public final int SP_SUNRAY_LIGHT013 = 196;
    static public final int SP_SUNRAY_LIGHT014 = 197;
    static public final int SP_SUNRAY_LIGHT015 = 198;
    static public final int SP_SUNRAY_LIGHT016 = 199;
    static public final int SP_SUNRAY_LIGHT017 = 200;
    static public final int SP_SUNRAY_LIGHT018 = 201;
    static public final int SP_SUNRAY_LIGHT019 = 202;
    static public final int SP_SUNRAY_LIGHT020 = 203;
    static public final int SP_SUNRAY_LIGHT021 = 204;
    static public final int SP_SUNRAY_LIGHT022 = 205;
    static public final int SP_SUNRAY_LIGHT023 = 206;
    static public final int SP_SUNRAY_LIGHT024 = 207;
    
    static public final int SP_SUNRAY_LIGHT025 = 208;
    static public final int SP_SUNRAY_LIGHT026 = 209;
    static public final int SP_SUNRAY_LIGHT027 = 210;
    static public final int SP_SUNRAY_LIGHT028 = 211;
    static public final int SP_SUNRAY_LIGHT029 = 212;
    static public final int SP_SUNRAY_LIGHT030 = 213;
    static public final int SP_SUNRAY_LIGHT031 = 214;
    static public final int SP_SUNRAY_LIGHT032 = 215;
    
    
    /**
     * Dark ray ids follow on: SP_SUNRAY_DARKn equals 215 + n, so DARK001 is 216 and DARK032 is
     * 247.
     */
    static public final int SP_SUNRAY_DARK001 = 216;
    static public final int SP_SUNRAY_DARK002 = 217;
    static public final int SP_SUNRAY_DARK003 = 218;
    static public final int SP_SUNRAY_DARK004 = 219;
    static public final int SP_SUNRAY_DARK005 = 220;
    static public final int SP_SUNRAY_DARK006 = 221;
    static public final int SP_SUNRAY_DARK007 = 222;
    static public final int SP_SUNRAY_DARK008 = 223;
    static public final int SP_SUNRAY_DARK009 = 224;
    static public final int SP_SUNRAY_DARK010 = 225;
    static public final int SP_SUNRAY_DARK011 = 226;
    static public final int SP_SUNRAY_DARK012 = 227;
    
    static public final int SP_SUNRAY_DARK013 = 228;
    static public final int SP_SUNRAY_DARK014 = 229;
    static public final int SP_SUNRAY_DARK015 = 230;
    static public final int SP_SUNRAY_DARK016 = 231;
    static public final int SP_SUNRAY_DARK017 = 232;
    static public final int SP_SUNRAY_DARK018 = 233;
    static public final int SP_SUNRAY_DARK019 = 234;
    static public final int SP_SUNRAY_DARK020 = 235;
    static public final int SP_SUNRAY_DARK021 = 236;
    static public final int SP_SUNRAY_DARK022 = 237;
    static public final int SP_SUNRAY_DARK023 = 238;
    static public final int SP_SUNRAY_DARK024 = 239;
    
    static public final int SP_SUNRAY_DARK025 = 240;
    static public final int SP_SUNRAY_DARK026 = 241;
    static public final int SP_SUNRAY_DARK027 = 242;
    static public final int SP_SUNRAY_DARK028 = 243;
    static public final int SP_SUNRAY_DARK029 = 244;
    static public final int SP_SUNRAY_DARK030 = 245;
    static public final int SP_SUNRAY_DARK031 = 246;
    static public final int SP_SUNRAY_DARK032 = 247;
    
    /**
     * SP_CELLARROW_ROOT takes 248, one below SP_GF_ROOT at 249, though it is declared after it.
     */
    static public final int SP_GF_ROOT = 249;  
    static public final int SP_CELLARROW_ROOT = 248;  
    
    /**
     * Twelve number pairs; the second numbers climb from 0 to 7 and each of 0 to 7 appears at
     * least once, for instance 31, 0 then 32, 1 then 42, 1.
     */
    static private final int [] CELLS_SECTORS = 
    {   31,  0,    32,  1,    42,  1,    51, 2,
        60, 3,     68, 3,     67, 4,     66, 5,
        56, 5,     47, 6,     38, 7,     30, 7,    };
    
    /**
     * 64 ids: DARK001 to DARK032 at entries 0 to 31 and LIGHT001 to LIGHT032 at 32 to 63, so entry
     * i and entry i + 32 share a number suffix; entry 5 is DARK006 (221) and entry 37 is LIGHT006
     * (189).
     */
    static private final int [] RAYS_ARRAY = 
    {   SP_SUNRAY_DARK001, SP_SUNRAY_DARK002, SP_SUNRAY_DARK003, SP_SUNRAY_DARK004,
        SP_SUNRAY_DARK005, SP_SUNRAY_DARK006, SP_SUNRAY_DARK007, SP_SUNRAY_DARK008,
        SP_SUNRAY_DARK009, SP_SUNRAY_DARK010, SP_SUNRAY_DARK011, SP_SUNRAY_DARK012,
        SP_SUNRAY_DARK013, SP_SUNRAY_DARK014, SP_SUNRAY_DARK015, SP_SUNRAY_DARK016,
        SP_SUNRAY_DARK017, SP_SUNRAY_DARK018, SP_SUNRAY_DARK019, SP_SUNRAY_DARK020,
        SP_SUNRAY_DARK021, SP_SUNRAY_DARK022, SP_SUNRAY_DARK023, SP_SUNRAY_DARK024,
        SP_SUNRAY_DARK025, SP_SUNRAY_DARK026, SP_SUNRAY_DARK027, SP_SUNRAY_DARK028,
        SP_SUNRAY_DARK029, SP_SUNRAY_DARK030, SP_SUNRAY_DARK031, SP_SUNRAY_DARK032, 
        
        SP_SUNRAY_LIGHT001, SP_SUNRAY_LIGHT002, SP_SUNRAY_LIGHT003, SP_SUNRAY_LIGHT004,
        SP_SUNRAY_LIGHT005, SP_SUNRAY_LIGHT006, SP_SUNRAY_LIGHT007, SP_SUNRAY_LIGHT008,
        SP_SUNRAY_LIGHT009, SP_SUNRAY_LIGHT010, SP_SUNRAY_LIGHT011, SP_SUNRAY_LIGHT012,
        SP_SUNRAY_LIGHT013, SP_SUNRAY_LIGHT014, SP_SUNRAY_LIGHT015, SP_SUNRAY_LIGHT016,
        SP_SUNRAY_LIGHT017, SP_SUNRAY_LIGHT018, SP_SUNRAY_LIGHT019, SP_SUNRAY_LIGHT020,
        SP_SUNRAY_LIGHT021, SP_SUNRAY_LIGHT022, SP_SUNRAY_LIGHT023, SP_SUNRAY_LIGHT024,
        SP_SUNRAY_LIGHT025, SP_SUNRAY_LIGHT026, SP_SUNRAY_LIGHT027, SP_SUNRAY_LIGHT028,
        SP_SUNRAY_LIGHT029, SP_SUNRAY_LIGHT030, SP_SUNRAY_LIGHT031, SP_SUNRAY_LIGHT032,
    };
    
    /**
     * super.init() runs first; then one initSun call with index 0, the single table and ray array,
     * the dark, light and flare ids, and true.
     */
    @Override
    public void init()
    {
        super.init();
        initSun(0, CELLS_SECTORS, RAYS_ARRAY, 
                        SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, true);
    }
    
}
