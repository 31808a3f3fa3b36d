/*
 * Configures two suns on top of the inherited CgedSun setup. init runs the base initialisation and
 * then calls initSun once for index 0 and once for index 1. Each call gets its own cell table, its
 * own ray id array and its own dark, light and flare ids, so the two suns share no data in this
 * class. The public int constants are fixed ids, and the private arrays bundle them in the order
 * initSun takes them.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1424 extends CgedSun
{
    
    static private final int CSCELL1 = 10;
    static private final int CSCELL2 = 70;
    
    
    /**
     * The UID_ ids lie in the thousands, a separate range from the SP_ ids below, which run from
     * 129 to 236.
     */
    static public final int UID_SP_CGBG04 = 1002;    
    static public final int UID_SP_GF_ROOT = 4000;
    
    /**
     * Each SP_SUN_ id comes as a base and a 001 variant; init hands the base flare to the index 0
     * call and SP_SUN_FLARE001 to the index 1 call.
     */
    static public final int SP_SUN_BG = 129;
    static public final int SP_SUN_BG001 = 130;
    static public final int SP_SUN_RAYS_ROOT = 131;
    static public final int SP_SUN_RAYS_ROOT001 = 132;
    static public final int SP_SUN_FLARE = 133;
    static public final int SP_SUN_FLARE001 = 134;
    
    
    
    /**
     * Dark and light ids for each sun, again base for index 0 and 001 for index 1; these ids, 233
     * to 236, sit above the ray and SP_GF_ blocks.
     */
    static public final int SP_SUNC_DARK = 233;
    static public final int SP_SUNC_DARK001 = 234;
    static public final int SP_SUNC_LIGHT = 235;
    static public final int SP_SUNC_LIGHT001 = 236;
            
    /**
     * Light ray ids are contiguous: SP_SUNRAY_LIGHTn equals 134 + n, so LIGHT001 is 135 and
     * LIGHT048 is 182.
     */
    static public final int SP_SUNRAY_LIGHT001 = 135;
    static public final int SP_SUNRAY_LIGHT002 = 136;
    static public final int SP_SUNRAY_LIGHT003 = 137;
    static public final int SP_SUNRAY_LIGHT004 = 138;
    static public final int SP_SUNRAY_LIGHT005 = 139;
    static public final int SP_SUNRAY_LIGHT006 = 140;
    static public final int SP_SUNRAY_LIGHT007 = 141;
    static public final int SP_SUNRAY_LIGHT008 = 142;
    static public final int SP_SUNRAY_LIGHT009 = 143;
    static public final int SP_SUNRAY_LIGHT010 = 144;
    static public final int SP_SUNRAY_LIGHT011 = 145;
    static public final int SP_SUNRAY_LIGHT012 = 146;
    static public final int SP_SUNRAY_LIGHT013 = 147;
    static public final int SP_SUNRAY_LIGHT014 = 148;
    static public final int SP_SUNRAY_LIGHT015 = 149;
    static public final int SP_SUNRAY_LIGHT016 = 150;
    static public final int SP_SUNRAY_LIGHT017 = 151;
    static public final int SP_SUNRAY_LIGHT018 = 152;
    static public final int SP_SUNRAY_LIGHT019 = 153;
    static public final int SP_SUNRAY_LIGHT020 = 154;
    static public final int SP_SUNRAY_LIGHT021 = 155;
    static public final int SP_SUNRAY_LIGHT022 = 156;
    static public final int SP_SUNRAY_LIGHT023 = 157;
    static public final int SP_SUNRAY_LIGHT024 = 158;
    static public final int SP_SUNRAY_LIGHT025 = 159;
    static public final int SP_SUNRAY_LIGHT026 = 160;
    static public final int SP_SUNRAY_LIGHT027 = 161;
    static public final int SP_SUNRAY_LIGHT028 = 162;
    static public final int SP_SUNRAY_LIGHT029 = 163;
    static public final int SP_SUNRAY_LIGHT030 = 164;
    static public final int SP_SUNRAY_LIGHT031 = 165;
    static public final int SP_SUNRAY_LIGHT032 = 166;
    static public final int SP_SUNRAY_LIGHT033 = 167;
    static public final int SP_SUNRAY_LIGHT034 = 168;
    static public final int SP_SUNRAY_LIGHT035 = 169;
    static public final int SP_SUNRAY_LIGHT036 = 170;
    static public final int SP_SUNRAY_LIGHT037 = 171;
    static public final int SP_SUNRAY_LIGHT038 = 172;
    static public final int SP_SUNRAY_LIGHT039 = 173;
    static public final int SP_SUNRAY_LIGHT040 = 174;
    static public final int SP_SUNRAY_LIGHT041 = 175;
    static public final int SP_SUNRAY_LIGHT042 = 176;
    static public final int SP_SUNRAY_LIGHT043 = 177;
    static public final int SP_SUNRAY_LIGHT044 = 178;
    static public final int SP_SUNRAY_LIGHT045 = 179;
    static public final int SP_SUNRAY_LIGHT046 = 180;
    static public final int SP_SUNRAY_LIGHT047 = 181;
    static public final int SP_SUNRAY_LIGHT048 = 182;
    
    
    /**
     * Dark ray ids continue straight after the light ones: SP_SUNRAY_DARKn equals 182 + n, so
     * DARK001 is 183 and DARK048 is 230.
     */
    static public final int SP_SUNRAY_DARK001 = 183;
    static public final int SP_SUNRAY_DARK002 = 184;
    static public final int SP_SUNRAY_DARK003 = 185;
    static public final int SP_SUNRAY_DARK004 = 186;
    static public final int SP_SUNRAY_DARK005 = 187;
    static public final int SP_SUNRAY_DARK006 = 188;
    static public final int SP_SUNRAY_DARK007 = 189;
    static public final int SP_SUNRAY_DARK008 = 190;
    static public final int SP_SUNRAY_DARK009 = 191;
    static public final int SP_SUNRAY_DARK010 = 192;
    static public final int SP_SUNRAY_DARK011 = 193;
    static public final int SP_SUNRAY_DARK012 = 194;
    static public final int SP_SUNRAY_DARK013 = 195;
    static public final int SP_SUNRAY_DARK014 = 196;
    static public final int SP_SUNRAY_DARK015 = 197;
    static public final int SP_SUNRAY_DARK016 = 198;
    static public final int SP_SUNRAY_DARK017 = 199;
    static public final int SP_SUNRAY_DARK018 = 200;
    static public final int SP_SUNRAY_DARK019 = 201;
    static public final int SP_SUNRAY_DARK020 = 202;
    static public final int SP_SUNRAY_DARK021 = 203;
    static public final int SP_SUNRAY_DARK022 = 204;
    static public final int SP_SUNRAY_DARK023 = 205;
    static public final int SP_SUNRAY_DARK024 = 206;
    static public final int SP_SUNRAY_DARK025 = 207;
    static public final int SP_SUNRAY_DARK026 = 208;
    static public final int SP_SUNRAY_DARK027 = 209;
    static public final int SP_SUNRAY_DARK028 = 210;
    static public final int SP_SUNRAY_DARK029 = 211;
    static public final int SP_SUNRAY_DARK030 = 212;
    static public final int SP_SUNRAY_DARK031 = 213;
    static public final int SP_SUNRAY_DARK032 = 214;
    static public final int SP_SUNRAY_DARK033 = 215;
    static public final int SP_SUNRAY_DARK034 = 216;
    static public final int SP_SUNRAY_DARK035 = 217;
    static public final int SP_SUNRAY_DARK036 = 218;
    static public final int SP_SUNRAY_DARK037 = 219;
    static public final int SP_SUNRAY_DARK038 = 220;
    static public final int SP_SUNRAY_DARK039 = 221;
    static public final int SP_SUNRAY_DARK040 = 222;
    static public final int SP_SUNRAY_DARK041 = 223;
    static public final int SP_SUNRAY_DARK042 = 224;
    static public final int SP_SUNRAY_DARK043 = 225;
    static public final int SP_SUNRAY_DARK044 = 226;
    static public final int SP_SUNRAY_DARK045 = 227;
    static public final int SP_SUNRAY_DARK046 = 228;
    static public final int SP_SUNRAY_DARK047 = 229;
    static public final int SP_SUNRAY_DARK048 = 230;
    
    /**
     * These two ids fill 231 and 232, between the last dark ray at 230 and SP_SUNC_DARK at 233.
     */
    static public final int SP_GF_ROOT = 231;    
    static public final int SP_GF_ROOTBIAS = 232; 
            
    /**
     * Flat list of six number pairs for the index 0 sun, written two per group; the second number
     * of each pair never decreases, going 1, 2, 3, 3, 4, 5.
     */
    static private final int [] CELLS_SECTORS1 = 
    {   3,   1,    12, 2,    21, 3,    29, 3,
           28, 4,    27, 5,};
    
    /**
     * Six pairs for the index 1 sun in the same layout; here the second numbers run 0, 1, 5, 6, 7,
     * 7, and the first numbers lie between 51 and 77, above those of CELLS_SECTORS1, which lie
     * between 3 and 29.
     */
    static private final int [] CELLS_SECTORS2 = 
    {   52, 0,    53, 1,    77, 5,    68, 6,
        59, 7,    51, 7, };
        
    /**
     * 48 ids for the index 0 sun: dark rays 001 to 024 first, then light rays 001 to 024, so entry
     * i and entry i + 24 carry the same number suffix; for example entry 0 is DARK001 (183) and
     * entry 24 is LIGHT001 (135).
     */
    static private final int [] RAYS_ARRAY1 = 
    {   SP_SUNRAY_DARK001, SP_SUNRAY_DARK002, SP_SUNRAY_DARK003, SP_SUNRAY_DARK004,
        SP_SUNRAY_DARK005, SP_SUNRAY_DARK006, SP_SUNRAY_DARK007, SP_SUNRAY_DARK008,
        SP_SUNRAY_DARK009, SP_SUNRAY_DARK010, SP_SUNRAY_DARK011, SP_SUNRAY_DARK012,
        SP_SUNRAY_DARK013, SP_SUNRAY_DARK014, SP_SUNRAY_DARK015, SP_SUNRAY_DARK016,
        SP_SUNRAY_DARK017, SP_SUNRAY_DARK018, SP_SUNRAY_DARK019, SP_SUNRAY_DARK020,
        SP_SUNRAY_DARK021, SP_SUNRAY_DARK022, SP_SUNRAY_DARK023, SP_SUNRAY_DARK024,    

        SP_SUNRAY_LIGHT001, SP_SUNRAY_LIGHT002, SP_SUNRAY_LIGHT003, SP_SUNRAY_LIGHT004,
        SP_SUNRAY_LIGHT005, SP_SUNRAY_LIGHT006, SP_SUNRAY_LIGHT007, SP_SUNRAY_LIGHT008,
        SP_SUNRAY_LIGHT009, SP_SUNRAY_LIGHT010, SP_SUNRAY_LIGHT011, SP_SUNRAY_LIGHT012,
        SP_SUNRAY_LIGHT013, SP_SUNRAY_LIGHT014, SP_SUNRAY_LIGHT015, SP_SUNRAY_LIGHT016,
        SP_SUNRAY_LIGHT017, SP_SUNRAY_LIGHT018, SP_SUNRAY_LIGHT019, SP_SUNRAY_LIGHT020,
        SP_SUNRAY_LIGHT021, SP_SUNRAY_LIGHT022, SP_SUNRAY_LIGHT023, SP_SUNRAY_LIGHT024,
    };
    
    
    /**
     * The same 24 dark then 24 light layout for the index 1 sun, using suffixes 025 to 048, so
     * RAYS_ARRAY1 and RAYS_ARRAY2 together hold each of the 96 ray ids exactly once.
     */
    static private final int [] RAYS_ARRAY2 = 
    {                 
        SP_SUNRAY_DARK025, SP_SUNRAY_DARK026, SP_SUNRAY_DARK027, SP_SUNRAY_DARK028,
        SP_SUNRAY_DARK029, SP_SUNRAY_DARK030, SP_SUNRAY_DARK031, SP_SUNRAY_DARK032,
        SP_SUNRAY_DARK033, SP_SUNRAY_DARK034, SP_SUNRAY_DARK035, SP_SUNRAY_DARK036,
        SP_SUNRAY_DARK037, SP_SUNRAY_DARK038, SP_SUNRAY_DARK039, SP_SUNRAY_DARK040,
        SP_SUNRAY_DARK041, SP_SUNRAY_DARK042, SP_SUNRAY_DARK043, SP_SUNRAY_DARK044,
        SP_SUNRAY_DARK045, SP_SUNRAY_DARK046, SP_SUNRAY_DARK047, SP_SUNRAY_DARK048,
        
        SP_SUNRAY_LIGHT025, SP_SUNRAY_LIGHT026, SP_SUNRAY_LIGHT027, SP_SUNRAY_LIGHT028,
        SP_SUNRAY_LIGHT029, SP_SUNRAY_LIGHT030, SP_SUNRAY_LIGHT031, SP_SUNRAY_LIGHT032,
        SP_SUNRAY_LIGHT033, SP_SUNRAY_LIGHT034, SP_SUNRAY_LIGHT035, SP_SUNRAY_LIGHT036,
        SP_SUNRAY_LIGHT037, SP_SUNRAY_LIGHT038, SP_SUNRAY_LIGHT039, SP_SUNRAY_LIGHT040,
        SP_SUNRAY_LIGHT041, SP_SUNRAY_LIGHT042, SP_SUNRAY_LIGHT043, SP_SUNRAY_LIGHT044,
        SP_SUNRAY_LIGHT045, SP_SUNRAY_LIGHT046, SP_SUNRAY_LIGHT047, SP_SUNRAY_LIGHT048,
    };
        
    /**
     * super.init() runs before either initSun call, so the base class has finished its own
     * initialisation by the time the subclass passes in sun data.
     */
    @Override
    public void init()
    {
        super.init();
        // Index 0 takes the first table, the first ray array and the base dark, light and flare
        // ids; the last argument is true for both calls.
        initSun(0, CELLS_SECTORS1, RAYS_ARRAY1, 
                        SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, true);
        // Index 1 repeats the call with every 001 variant and the second tables; swapping any one
        // argument between the two calls would mix the two suns' data.
        initSun(1, CELLS_SECTORS2, RAYS_ARRAY2, 
                        SP_SUNC_DARK001, SP_SUNC_LIGHT001, SP_SUN_FLARE001, true);
    }
}
