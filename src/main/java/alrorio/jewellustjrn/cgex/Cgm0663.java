/*
 * Sets up an ankh layout on top of CgedAnkh by passing fixed sprite ids and lookup tables to
 * initAnkh once, after the parent's init. The tables map cells around a central cell to sectors
 * 0-7 and list locks, rails, big gears, small gears and lock-position helpers. The gem, yellow
 * flare and ankh background sprites go in as single ids after the arrays.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0663 extends CgedAnkh {

    public static final int UID_SP_CGBG03 = 1002;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int SP_BG_GVOZD001 = 151;
    public static final int SP_BG_GVOZD002 = 152;
    public static final int SP_BG_GVOZD003 = 153;
    public static final int SP_BG_GVOZD004 = 154;
    public static final int SP_BG_GVOZD005 = 155;
    public static final int SP_BG_GVOZD006 = 156;
    public static final int SP_BG_GVOZD007 = 157;
    public static final int SP_BG_GVOZD008 = 158;
    public static final int SP_BG_GVOZD009 = 159;
    public static final int SP_BG_GVOZD010 = 160;
    public static final int SP_BG_GVOZD011 = 161;
    public static final int SP_BG_GVOZD012 = 162;
    public static final int SP_BG_GVOZD013 = 163;
    public static final int SP_BG_GVOZD014 = 164;
    // Rails and gears
    public static final int SP_GEAR_S001 = 165;
    public static final int SP_GEAR_S002 = 166;
    public static final int SP_GEAR_S003 = 167;
    public static final int SP_GEAR_S004 = 168;
    public static final int SP_GEAR_S005 = 169;
    public static final int SP_GEAR_S006 = 170;
    public static final int SP_GEAR_S007 = 171;
    public static final int SP_GEAR_S008 = 172;
    public static final int SP_GEAR_B01 = 173;
    public static final int SP_GEAR_B02 = 174;
    public static final int SP_GEAR_B03 = 175;
    public static final int SP_GEAR_B04 = 176;
    public static final int SP_GEAR_B05 = 177;
    public static final int SP_GEAR_B06 = 178;
    public static final int SP_GEAR_B07 = 179;
    public static final int SP_GEAR_B08 = 180;
    public static final int SP_RAIL01 = 181;
    public static final int SP_RAIL05 = 182;
    public static final int SP_FLARE_YELLOW = 186;
    public static final int SP_GEM_ANKH = 183;
    public static final int SP_ANKH_BG = 140;

    // Locks and lock position helpers
    public static final int SP_LK01 = 184;
    public static final int SP_ALKHLP01 = 141;
    public static final int SP_ALKHLP02 = 142;
    public static final int SP_ALKHLP03 = 143;
    public static final int SP_LK05 = 185;
    public static final int SP_ALKHLP04 = 144;
    public static final int SP_ALKHLP05 = 145;
    public static final int SP_ALKHLP06 = 146;
    public static final int SP_ALKHLP07 = 147;
    public static final int SP_ALKHLP08 = 148;
    public static final int SP_ABG_CELL002 = 149;
    public static final int SP_ABG_CELL005 = 150;
    /**
     * Holds all eight S gears plus the six B gears that SPA_GEARS_BIG leaves out (B02-B04 and
     * B06-B08), so each B gear from B01 to B08 appears in exactly one of the two arrays.
     */
    private static final int[] SPA_GEARS_SMALL = {
        SP_GEAR_S001, SP_GEAR_S002, SP_GEAR_S003, SP_GEAR_S004,
        SP_GEAR_S005, SP_GEAR_S006, SP_GEAR_S007, SP_GEAR_S008,
        SP_GEAR_B02, SP_GEAR_B03, SP_GEAR_B04,
        SP_GEAR_B06, SP_GEAR_B07, SP_GEAR_B08,};
    /**
     * SPA_GEARS_BIG, SPA_RAILS and SPA_LOCKS all have eight slots, as many as the sector indices
     * used in CELLS_LINKS. Each holds a sprite only in slots 0 and 4, and -1 in the other six.
     */
    private static final int[] SPA_GEARS_BIG = {
        SP_GEAR_B01, -1, -1, -1,
        SP_GEAR_B05, -1, -1, -1,};
    private static final int[] SPA_RAILS = {
        SP_RAIL01, -1, -1, -1,
        SP_RAIL05, -1, -1, -1,};
    private static final int[] SPA_LOCKS = {
        SP_LK01, -1, -1, -1,
        SP_LK05, -1, -1, -1,};
    /**
     * Eight helper ids, 141 to 148, in ascending order.
     */
    private static final int[] SPA_LOCKPOS_HELPERS = {
        SP_ALKHLP01,
        SP_ALKHLP02,
        SP_ALKHLP03,
        SP_ALKHLP04,
        SP_ALKHLP05,
        SP_ALKHLP06,
        SP_ALKHLP07,
        SP_ALKHLP08,};
    /**
     * CELLC = 40, so CELLS_LINKS resolves to cells 42, 51, 59, 58, 57, 47, 38, 29, 21, 22, 23 and
     * 33. The offsets match the sun tables in the CgedSun subclasses, but each sector number here
     * is two less modulo 8. For example, +2 is sector 0 here and sector 2 there, and -18 is sector
     * 6 here and sector 0 there.
     */
    private static final int CELLC = 38 + 2;
    // Pairs of cell index and sector index around the central cell
    private static final int[] CELLS_LINKS = {
        CELLC + 2, 0,
        CELLC + 11, 1,
        CELLC + 19, 1,
        CELLC + 18, 2,
        CELLC + 17, 3,
        CELLC + 7, 3,
        CELLC - 2, 4,
        CELLC - 11, 5,
        CELLC - 19, 5,
        CELLC - 18, 6,
        CELLC - 17, 7,
        CELLC - 7, 7,};

    @Override
    public void init() {
        // Base init runs first and initAnkh follows. The arrays are static, so every instance
        // passes the same array objects.
        super.init();
        initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS, SPA_GEARS_BIG, SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS,
                SP_GEM_ANKH, SP_FLARE_YELLOW, SP_ANKH_BG);
    }

}
