/*
 * Configures one ankh puzzle screen by giving fixed sprite IDs and a (cell, sector) table to the
 * inherited CgedAnkh setup. Five eight-entry arrays group the lock, rail, big gear, small gear and
 * lock position helper IDs. init runs the parent initialization, then passes those arrays, the
 * link table, and the gem, flare and background IDs to initAnkh. All data is static and constant,
 * and the class keeps no state of its own.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0718 extends CgedAnkh
{
    static public final int UID_SP_GF_ROOT = 4000;
    static public final int SP_GF_ROOT = 134;
    static public final int UID_SP_CGBG03 = 1002;
    static public final int SP_ANKH_BG = 135;
    static public final int SP_ALKHLP01 = 136;
    static public final int SP_ALKHLP02 = 137;
    static public final int SP_ALKHLP03 = 138;
    static public final int SP_ALKHLP04 = 139;
    static public final int SP_ALKHLP05 = 140;
    static public final int SP_ALKHLP06 = 141;
    static public final int SP_ALKHLP07 = 142;
    static public final int SP_ALKHLP08 = 143;
    static public final int UID_SP_SPIDER_SRC1 = 3080;
    static public final int UID_SP_SPIDER_SRC2 = 3080;
    static public final int UID_SP_SPIDER_SRC3 = 3080;
    static public final int UID_SP_SPIDER_SRC4 = 3080;
    static public final int SP_ABG_CELL001 = 144;
    static public final int SP_ABG_CELL002 = 145;
    static public final int SP_ABG_CELL003 = 146;
    static public final int SP_ABG_CELL004 = 147;
    static public final int SP_ABG_CELL005 = 148;
    static public final int SP_ABG_CELL006 = 149;
    static public final int SP_ABG_CELL007 = 150;
    static public final int SP_ABG_CELL008 = 151;
    static public final int SP_ABG_CELL009 = 152;
    static public final int SP_ABG_CELL010 = 153;
    static public final int SP_ABG_CELL011 = 154;
    static public final int SP_ABG_CELL012 = 155;
    static public final int SP_BG_GVOZD001 = 156;
    static public final int SP_BG_GVOZD002 = 157;
    static public final int SP_BG_GVOZD003 = 158;
    static public final int SP_BG_GVOZD004 = 159;
    static public final int SP_BG_GVOZD005 = 160;
    static public final int SP_BG_GVOZD006 = 161;
    static public final int SP_BG_GVOZD007 = 162;
    static public final int SP_BG_GVOZD008 = 163;
    static public final int SP_BG_GVOZD009 = 164;
    static public final int SP_BG_GVOZD010 = 165;
    static public final int SP_BG_GVOZD011 = 166;
    static public final int SP_BG_GVOZD012 = 167;
    /**
     * Small gears take IDs 168 to 175 and big gears 176 to 183, each block contiguous. The arrays
     * below list them in the same ascending order.
     */
    static public final int SP_GEAR_S001 = 168;
    static public final int SP_GEAR_S002 = 169;
    static public final int SP_GEAR_S003 = 170;
    static public final int SP_GEAR_S004 = 171;
    static public final int SP_GEAR_S005 = 172;
    static public final int SP_GEAR_S006 = 173;
    static public final int SP_GEAR_S007 = 174;
    static public final int SP_GEAR_S008 = 175;
    static public final int SP_GEAR_B01 = 176;
    static public final int SP_GEAR_B02 = 177;
    static public final int SP_GEAR_B03 = 178;
    static public final int SP_GEAR_B04 = 179;
    static public final int SP_GEAR_B05 = 180;
    static public final int SP_GEAR_B06 = 181;
    static public final int SP_GEAR_B07 = 182;
    static public final int SP_GEAR_B08 = 183;
    static public final int SP_RAIL01 = 184;
    static public final int SP_RAIL02 = 185;
    static public final int SP_RAIL03 = 186;
    static public final int SP_RAIL04 = 187;
    static public final int SP_RAIL05 = 188;
    static public final int SP_RAIL06 = 189;
    static public final int SP_RAIL07 = 190;
    static public final int SP_RAIL08 = 191;
    static public final int SP_GEM_ANKH = 192;
    static public final int SP_LK01 = 193;
    static public final int SP_LK02 = 194;
    static public final int SP_LK03 = 195;
    static public final int SP_LK04 = 196;
    static public final int SP_LK05 = 197;
    static public final int SP_LK06 = 198;
    static public final int SP_LK07 = 199;
    static public final int SP_LK08 = 200;
    static public final int SP_FLARE_YELLOW = 201;

    private static final int CELLC = 40;
    /**
     * Each of the five arrays here holds exactly eight IDs, the same count as the sector values 0
     * to 7 used in CELLS_LINKS. Entry i of each array carries the suffix number i+1; for example,
     * index 0 of SPA_RAILS is SP_RAIL01, ID 184.
     */
    static private final int [] SPA_GEARS_SMALL = { SP_GEAR_S001, SP_GEAR_S002, SP_GEAR_S003, SP_GEAR_S004, SP_GEAR_S005, SP_GEAR_S006, SP_GEAR_S007, SP_GEAR_S008 };
    static private final int [] SPA_GEARS_BIG = { SP_GEAR_B01, SP_GEAR_B02, SP_GEAR_B03, SP_GEAR_B04, SP_GEAR_B05, SP_GEAR_B06, SP_GEAR_B07, SP_GEAR_B08 };
    static private final int [] SPA_RAILS = { SP_RAIL01, SP_RAIL02, SP_RAIL03, SP_RAIL04, SP_RAIL05, SP_RAIL06, SP_RAIL07, SP_RAIL08 };
    static private final int [] SPA_LOCKS = { SP_LK01, SP_LK02, SP_LK03, SP_LK04, SP_LK05, SP_LK06, SP_LK07, SP_LK08 };
    static private final int [] SPA_LOCKPOS_HELPERS = { SP_ALKHLP01, SP_ALKHLP02, SP_ALKHLP03, SP_ALKHLP04, SP_ALKHLP05, SP_ALKHLP06, SP_ALKHLP07, SP_ALKHLP08 };
    // pairs of (cell, sector)
    static private final int [] CELLS_LINKS = {
        42, 0, 51, 1, 59, 1, 58, 2, 57, 3, 47, 3, 38, 4, 29, 5, 21, 5, 22, 6, 23, 7, 33, 7
    };

    @Override
    public void init()
    {
        // The base initialization runs first, so initAnkh is called only after the parent's init
        // has returned.
        super.init();

        // Argument order matters because every array is an int[]. The order is locks, rails, big
        // gears, small gears, then helpers; swapping two of them would still compile but pass the
        // wrong sprites. CELLS_LINKS gives 12 pairs, or 24 ints, with sectors 1, 3, 5 and 7 listed
        // twice; for example, cells 51 and 59 are both in sector 1.
        initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS, SPA_GEARS_BIG, SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS, SP_GEM_ANKH, SP_FLARE_YELLOW, SP_ANKH_BG);
    }
};
