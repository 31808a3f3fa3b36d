/*
 * Sets up a scene with a single sun on top of CgedSun. In init, after super.init(), one sector
 * table, one 48-entry ray list and the centre and flare sprite ids go to a single initSun call
 * with index 0. Unlike the two-sun scene, the sprite ids here are declared in ascending order from
 * 122 to 176, and the final flag passed to initSun is false.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0123 extends CgedSun {

    /**
     * These are the same three shared values found in the other scenes.
     */
    public static final int UID_SP_CGBG04 = 1002;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_GF_ROOTBIAS = 4001;

    /**
     * The ids rise by one in declaration order: background 122, ray root 123 and flare 124, then
     * light rays 125 to 148, dark rays 149 to 172, and finally 173 to 176.
     */
    public static final int SP_SUN_BG = 122;
    public static final int SP_SUN_RAYS_ROOT = 123;
    public static final int SP_SUN_FLARE = 124;
    /**
     * LIGHTn equals 124 + n in this scene, so LIGHT001 is 125 and LIGHT024 is 148.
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
     * DARKn equals 148 + n in this scene, so the ray list below starts at 149.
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
     * The centre ids 175 (dark) and 176 (light) are the second and third arguments passed to
     * initSun.
     */
    public static final int SP_SUNC_DARK = 175;
    public static final int SP_SUNC_LIGHT = 176;

    /**
     * Holds 24 ints. Every second value, starting at index 1, runs 0, 1, 1, 2, 3, 3, 4, 5, 5, 6,
     * 7, 7, never decreasing and staying within 0 to 7. The values in between range from 21 to 59.
     */
    private static final int[] CELLS_SECTORS = { 22, 0, 23, 1, 33, 1, 42, 2,
        51, 3, 59, 3, 58, 4, 57, 5, 47, 5, 38, 6, 29, 7, 21, 7 };

    /**
     * Holds 48 ids, dark rays first (149 to 172) and light rays after (125 to 148). This is the
     * same dark-then-light order the two-sun scene uses, so index 0 is 149 and index 24 is 125.
     */
    private static final int[] RAYS_ARRAY = { SP_SUNRAY_DARK001,
        SP_SUNRAY_DARK002, SP_SUNRAY_DARK003, SP_SUNRAY_DARK004,
        SP_SUNRAY_DARK005, SP_SUNRAY_DARK006, SP_SUNRAY_DARK007,
        SP_SUNRAY_DARK008, SP_SUNRAY_DARK009, SP_SUNRAY_DARK010,
        SP_SUNRAY_DARK011, SP_SUNRAY_DARK012, SP_SUNRAY_DARK013,
        SP_SUNRAY_DARK014, SP_SUNRAY_DARK015, SP_SUNRAY_DARK016,
        SP_SUNRAY_DARK017, SP_SUNRAY_DARK018, SP_SUNRAY_DARK019,
        SP_SUNRAY_DARK020, SP_SUNRAY_DARK021, SP_SUNRAY_DARK022,
        SP_SUNRAY_DARK023, SP_SUNRAY_DARK024, SP_SUNRAY_LIGHT001,
        SP_SUNRAY_LIGHT002, SP_SUNRAY_LIGHT003, SP_SUNRAY_LIGHT004,
        SP_SUNRAY_LIGHT005, SP_SUNRAY_LIGHT006, SP_SUNRAY_LIGHT007,
        SP_SUNRAY_LIGHT008, SP_SUNRAY_LIGHT009, SP_SUNRAY_LIGHT010,
        SP_SUNRAY_LIGHT011, SP_SUNRAY_LIGHT012, SP_SUNRAY_LIGHT013,
        SP_SUNRAY_LIGHT014, SP_SUNRAY_LIGHT015, SP_SUNRAY_LIGHT016,
        SP_SUNRAY_LIGHT017, SP_SUNRAY_LIGHT018, SP_SUNRAY_LIGHT019,
        SP_SUNRAY_LIGHT020, SP_SUNRAY_LIGHT021, SP_SUNRAY_LIGHT022,
        SP_SUNRAY_LIGHT023, SP_SUNRAY_LIGHT024 };

    @Override
    public void init() {
        // The inherited initialization runs first, before the sun is set up.
        super.init();
        // Only index 0 is set up, with centre ids 175 and 176 and flare 124, and the final flag
        // here is false.
        initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT,
            SP_SUN_FLARE, false); // single sun
    }

}
