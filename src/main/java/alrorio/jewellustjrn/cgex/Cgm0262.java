/*
 * Configures a sun-type level with two suns and gives CgedSun only sprite ids and cell tables. The
 * class keeps no state of its own. Its constants are gathered into two cell/sector tables and two
 * ray lists, and init passes each set to initSun under index 0 and then index 1. The second sun
 * uses the sprites whose names end in 001, together with a cell table that is the first one
 * shifted down by 14.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0262 extends CgedSun {

    // CgedSun sprite ids:
    public static final int SP_SUN_RAYS_ROOT001 = 125;
    /**
     * Each unsuffixed sprite id here sits one below its 001 twin (124/125, 126/127, 122/123,
     * 193/194, 195/196); init splits the flare and center pairs between the two suns.
     */
    public static final int SP_SUN_RAYS_ROOT = 124;
    public static final int SP_SUN_FLARE001 = 127;
    public static final int SP_SUN_FLARE = 126;
    public static final int SP_SUN_BG001 = 123;
    public static final int SP_SUN_BG = 122;
    public static final int SP_SUNC_LIGHT001 = 196;
    public static final int SP_SUNC_LIGHT = 195;
    public static final int SP_SUNC_DARK001 = 194;
    public static final int SP_SUNC_DARK = 193;
    /**
     * Light ray ids run consecutively from 128 for LIGHT001 up to 159 for LIGHT032.
     */
    public static final int SP_SUNRAY_LIGHT001 = 128;
    public static final int SP_SUNRAY_LIGHT002 = 129;
    public static final int SP_SUNRAY_LIGHT003 = 130;
    public static final int SP_SUNRAY_LIGHT004 = 131;
    public static final int SP_SUNRAY_LIGHT005 = 132;
    public static final int SP_SUNRAY_LIGHT006 = 133;
    public static final int SP_SUNRAY_LIGHT007 = 134;
    public static final int SP_SUNRAY_LIGHT008 = 135;
    public static final int SP_SUNRAY_LIGHT009 = 136;
    public static final int SP_SUNRAY_LIGHT010 = 137;
    public static final int SP_SUNRAY_LIGHT011 = 138;
    public static final int SP_SUNRAY_LIGHT012 = 139;
    public static final int SP_SUNRAY_LIGHT013 = 140;
    public static final int SP_SUNRAY_LIGHT014 = 141;
    public static final int SP_SUNRAY_LIGHT015 = 142;
    public static final int SP_SUNRAY_LIGHT016 = 143;
    public static final int SP_SUNRAY_LIGHT017 = 144;
    public static final int SP_SUNRAY_LIGHT018 = 145;
    public static final int SP_SUNRAY_LIGHT019 = 146;
    public static final int SP_SUNRAY_LIGHT020 = 147;
    public static final int SP_SUNRAY_LIGHT021 = 148;
    public static final int SP_SUNRAY_LIGHT022 = 149;
    public static final int SP_SUNRAY_LIGHT023 = 150;
    public static final int SP_SUNRAY_LIGHT024 = 151;
    public static final int SP_SUNRAY_LIGHT025 = 152;
    public static final int SP_SUNRAY_LIGHT026 = 153;
    public static final int SP_SUNRAY_LIGHT027 = 154;
    public static final int SP_SUNRAY_LIGHT028 = 155;
    public static final int SP_SUNRAY_LIGHT029 = 156;
    public static final int SP_SUNRAY_LIGHT030 = 157;
    public static final int SP_SUNRAY_LIGHT031 = 158;
    public static final int SP_SUNRAY_LIGHT032 = 159;
    /**
     * Dark ray ids continue directly after the light ones, from 160 for DARK001 up to 191 for
     * DARK032, followed by SP_GF_ROOT at 192.
     */
    public static final int SP_SUNRAY_DARK001 = 160;
    public static final int SP_SUNRAY_DARK002 = 161;
    public static final int SP_SUNRAY_DARK003 = 162;
    public static final int SP_SUNRAY_DARK004 = 163;
    public static final int SP_SUNRAY_DARK005 = 164;
    public static final int SP_SUNRAY_DARK006 = 165;
    public static final int SP_SUNRAY_DARK007 = 166;
    public static final int SP_SUNRAY_DARK008 = 167;
    public static final int SP_SUNRAY_DARK009 = 168;
    public static final int SP_SUNRAY_DARK010 = 169;
    public static final int SP_SUNRAY_DARK011 = 170;
    public static final int SP_SUNRAY_DARK012 = 171;
    public static final int SP_SUNRAY_DARK013 = 172;
    public static final int SP_SUNRAY_DARK014 = 173;
    public static final int SP_SUNRAY_DARK015 = 174;
    public static final int SP_SUNRAY_DARK016 = 175;
    public static final int SP_SUNRAY_DARK017 = 176;
    public static final int SP_SUNRAY_DARK018 = 177;
    public static final int SP_SUNRAY_DARK019 = 178;
    public static final int SP_SUNRAY_DARK020 = 179;
    public static final int SP_SUNRAY_DARK021 = 180;
    public static final int SP_SUNRAY_DARK022 = 181;
    public static final int SP_SUNRAY_DARK023 = 182;
    public static final int SP_SUNRAY_DARK024 = 183;
    public static final int SP_SUNRAY_DARK025 = 184;
    public static final int SP_SUNRAY_DARK026 = 185;
    public static final int SP_SUNRAY_DARK027 = 186;
    public static final int SP_SUNRAY_DARK028 = 187;
    public static final int SP_SUNRAY_DARK029 = 188;
    public static final int SP_SUNRAY_DARK030 = 189;
    public static final int SP_SUNRAY_DARK031 = 190;
    public static final int SP_SUNRAY_DARK032 = 191;
    public static final int SP_GF_ROOT = 192;
    /**
     * The UID_ values 4000 and 1002 fall outside the 122..196 range used by the SP_ ids above.
     */
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_CGBG02 = 1002;

    /**
     * Twelve pairs: the first value of each pair is the cell and the second the sector, 0 to 7.
     * Sectors 1, 3, 5 and 7 get two cells each, and 0, 2, 4 and 6 get one. Starting from cell 29,
     * the steps between cells go +1, +10, +9, +9, +8, -1, -1, -10, -9, -9, -8.
     */
    private static final int CELLS_SECTORS1[] = {29, 0, 30, 1, 40, 1, 49, 2, 58, 3, 66, 3, 65, 4, 64, 5, 54, 5, 45, 6, 36, 7, 28, 7};
    /**
     * Same sector column as CELLS_SECTORS1 with every cell value 14 lower (29 becomes 15, 66
     * becomes 52), so both tables keep the same step pattern.
     */
    private static final int CELLS_SECTORS2[] = {15, 0, 16, 1, 26, 1, 35, 2, 44, 3, 52, 3, 51, 4, 50, 5, 40, 5, 31, 6, 22, 7, 14, 7};
    /**
     * Thirty-two ids, with the sixteen dark rays DARK001..DARK016 first and then
     * LIGHT001..LIGHT016, so indices i and i+16 name the dark and light sprite with the same
     * number.
     */
    private static final int RAYS_ARRAY1[] = {
        SP_SUNRAY_DARK001, SP_SUNRAY_DARK002, SP_SUNRAY_DARK003, SP_SUNRAY_DARK004, SP_SUNRAY_DARK005, SP_SUNRAY_DARK006, SP_SUNRAY_DARK007, SP_SUNRAY_DARK008, SP_SUNRAY_DARK009, SP_SUNRAY_DARK010, SP_SUNRAY_DARK011, SP_SUNRAY_DARK012, SP_SUNRAY_DARK013, SP_SUNRAY_DARK014, SP_SUNRAY_DARK015, SP_SUNRAY_DARK016,
        SP_SUNRAY_LIGHT001, SP_SUNRAY_LIGHT002, SP_SUNRAY_LIGHT003, SP_SUNRAY_LIGHT004, SP_SUNRAY_LIGHT005, SP_SUNRAY_LIGHT006, SP_SUNRAY_LIGHT007, SP_SUNRAY_LIGHT008, SP_SUNRAY_LIGHT009, SP_SUNRAY_LIGHT010, SP_SUNRAY_LIGHT011, SP_SUNRAY_LIGHT012, SP_SUNRAY_LIGHT013, SP_SUNRAY_LIGHT014, SP_SUNRAY_LIGHT015, SP_SUNRAY_LIGHT016
    };
    /**
     * Laid out like RAYS_ARRAY1 but with DARK017..DARK032 and LIGHT017..LIGHT032; together the two
     * arrays use each of the 64 ray ids exactly once.
     */
    private static final int RAYS_ARRAY2[] = {
        SP_SUNRAY_DARK017, SP_SUNRAY_DARK018, SP_SUNRAY_DARK019, SP_SUNRAY_DARK020, SP_SUNRAY_DARK021, SP_SUNRAY_DARK022, SP_SUNRAY_DARK023, SP_SUNRAY_DARK024, SP_SUNRAY_DARK025, SP_SUNRAY_DARK026, SP_SUNRAY_DARK027, SP_SUNRAY_DARK028, SP_SUNRAY_DARK029, SP_SUNRAY_DARK030, SP_SUNRAY_DARK031, SP_SUNRAY_DARK032,
        SP_SUNRAY_LIGHT017, SP_SUNRAY_LIGHT018, SP_SUNRAY_LIGHT019, SP_SUNRAY_LIGHT020, SP_SUNRAY_LIGHT021, SP_SUNRAY_LIGHT022, SP_SUNRAY_LIGHT023, SP_SUNRAY_LIGHT024, SP_SUNRAY_LIGHT025, SP_SUNRAY_LIGHT026, SP_SUNRAY_LIGHT027, SP_SUNRAY_LIGHT028, SP_SUNRAY_LIGHT029, SP_SUNRAY_LIGHT030, SP_SUNRAY_LIGHT031, SP_SUNRAY_LIGHT032
    };

    public Cgm0262() {
        super();
    }

    /**
     * Base init runs first, then one initSun call per sun; both calls pass the same trailing
     * false.
     */
    @Override
    public void init() {
        super.init();
        // Sun 0 takes the first cell table and ray list with the unsuffixed dark center, light
        // center and flare sprites (193, 195, 126).
        initSun(0, CELLS_SECTORS1, RAYS_ARRAY1, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, false);
        // Sun 1 takes the shifted table, the upper-numbered rays and the 001 dark center, light
        // center and flare sprites (194, 196, 127).
        initSun(1, CELLS_SECTORS2, RAYS_ARRAY2, SP_SUNC_DARK001, SP_SUNC_LIGHT001, SP_SUN_FLARE001, false);
    }
}
