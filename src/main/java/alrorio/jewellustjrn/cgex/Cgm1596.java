/*
 * Gives a CgedAnkh subclass its id constants and six int tables, and passes them with three single
 * ids to the inherited initAnkh once the base init has run. Four of the id lists are padded to
 * eight slots with -1, because this layout uses only five rails, five locks and five big gears.
 * The small-gear list holds four ids. The link table pairs a cell number with an index from 0 to
 * 7. Everything is static and final, so every instance passes the same data.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1596 extends CgedAnkh {
public static final int UID_SP_GF_ROOT = 0x0FA0;
public static final int UID_SP_GF_ROOTBIAS = 0x0FA1;
public static final int UID_SP_CGBG03 = 0x03EA;

/**
 * The SP_ ids fill 0x86 to 0xC1 without a gap, 60 values, which matches the 60 SP_ constants
 * declared; any change must keep clear of that block.
 */
public static final int SP_GF_ROOT = 0x86;
public static final int SP_GF_ROOTBIAS = 0x87;
public static final int SP_ANKH_BG = 0x88;
public static final int SP_ALKHLP01 = 0x89;
public static final int SP_ALKHLP02 = 0x8A;
public static final int SP_ALKHLP03 = 0x8B;
public static final int SP_ALKHLP04 = 0x8C;
public static final int SP_ALKHLP05 = 0x8D;
public static final int SP_ALKHLP06 = 0x8E;
public static final int SP_ALKHLP07 = 0x8F;
public static final int SP_ALKHLP08 = 0x90;
public static final int SP_ABG_CELL002 = 0x91;
public static final int SP_ABG_CELL003 = 0x92;
public static final int SP_ABG_CELL004 = 0x93;
public static final int SP_ABG_CELL005 = 0x94;
public static final int SP_ABG_CELL010 = 0x95;
public static final int SP_ABG_CELL011 = 0x96;
public static final int SP_ABG_CELL012 = 0x97;
public static final int SP_BG_GVOZD001 = 0x98;
public static final int SP_BG_GVOZD002 = 0x99;
public static final int SP_BG_GVOZD003 = 0x9A;
public static final int SP_BG_GVOZD004 = 0x9B;
public static final int SP_BG_GVOZD005 = 0x9C;
public static final int SP_BG_GVOZD006 = 0x9D;
public static final int SP_BG_GVOZD007 = 0x9E;
public static final int SP_BG_GVOZD008 = 0x9F;
public static final int SP_BG_GVOZD009 = 0xA0;
public static final int SP_BG_GVOZD010 = 0xA1;
public static final int SP_BG_GVOZD011 = 0xA2;
public static final int SP_BG_GVOZD012 = 0xA3;
public static final int SP_GEAR_S001 = 0xA4;
public static final int SP_GEAR_S002 = 0xA5;
public static final int SP_GEAR_S003 = 0xA6;
public static final int SP_GEAR_S004 = 0xA7;
public static final int SP_GEAR_S005 = 0xA8;
public static final int SP_GEAR_S006 = 0xA9;
public static final int SP_GEAR_S007 = 0xAA;
public static final int SP_GEAR_S008 = 0xAB;
public static final int SP_GEAR_S009 = 0xAC;
public static final int SP_GEAR_S010 = 0xAD;
public static final int SP_GEAR_B01 = 0xAE;
public static final int SP_GEAR_B02 = 0xAF;
public static final int SP_GEAR_B03 = 0xB0;
public static final int SP_GEAR_B04 = 0xB1;
public static final int SP_GEAR_B05 = 0xB2;
public static final int SP_RAIL01 = 0xB3;
public static final int SP_RAIL02 = 0xB4;
public static final int SP_RAIL03 = 0xB5;
public static final int SP_RAIL04 = 0xB6;
public static final int SP_RAIL05 = 0xB7;
public static final int SP_RAIL06 = 0xB8;
public static final int SP_RAIL07 = 0xB9;
public static final int SP_RAIL08 = 0xBA;
public static final int SP_GEM_ANKH = 0xBB;
public static final int SP_LK01 = 0xBC;
public static final int SP_LK02 = 0xBD;
public static final int SP_LK03 = 0xBE;
public static final int SP_LK04 = 0xBF;
public static final int SP_LK05 = 0xC0;
public static final int SP_FLARE_YELLOW = 0xC1;

    private static final int CELLC = 13;
    private static final int RS = 9;

    /**
     * Only four small-gear ids are listed, S001, S005, S007 and S008, out of the ten declared. The
     * other lists passed to initAnkh all have eight slots.
     */
    private static final int[] SPA_GEARS_SMALL = {
              SP_GEAR_S001,
              SP_GEAR_S005,
              SP_GEAR_S007,
              SP_GEAR_S008
    };
    // -1 marks an empty slot
    private static final int[] SPA_GEARS_BIG = {
              SP_GEAR_B01,
              SP_GEAR_B02,
              SP_GEAR_B03,
              SP_GEAR_B04,
              SP_GEAR_B05,
              -1,
              -1,
              -1
    };

    /**
     * Five rail ids followed by three -1 slots keep the length at eight, in line with the lock and
     * big-gear lists.
     */
    private static final int[] SPA_RAILS = {
              SP_RAIL01,
              SP_RAIL02,
              SP_RAIL03,
              SP_RAIL04,
              SP_RAIL05,
              -1,
              -1,
              -1
    };

    /**
     * Five lock ids, LK01 to LK05, then three -1 slots, which gives eight positions in total.
     */
    private static final int[] SPA_LOCKS = {
              SP_LK01,
              SP_LK02,
              SP_LK03,
              SP_LK04,
              SP_LK05,
              -1,
              -1,
              -1
    };

    /**
     * The helper list is the one eight-slot list here that has every slot filled.
     */
    private static final int[] SPA_LOCKPOS_HELPERS = {
              SP_ALKHLP01,
              SP_ALKHLP02,
              SP_ALKHLP03,
              SP_ALKHLP04,
              SP_ALKHLP05,
              SP_ALKHLP06,
              SP_ALKHLP07,
              SP_ALKHLP08
    };

    /**
     * Pairs of cell number and index 0 to 7, with the same index sequence 0,1,1,2,3,3,4,5,5,6,7,7
     * as the sun tables. Three cell numbers are negative (-6, -5, -4). Each cell number is 27
     * below its match in Cgm1601; for example, 42 becomes 15 and 22 becomes -5.
     */
    private static final int[] CELLS_LINKS = {
              15,   0,
              24,   1,
              32,   1,
              31,   2,
              30,   3,
              20,   3,
              11,   4,
               2,   5,
              -6,   5,
              -5,   6,
              -4,   7,
               6,   7
    };

    @Override
    public void init() {
        // Base init completes before initAnkh is given the tables.
        super.init();
        // Argument order: links, locks, rails, big gears, small gears, helpers, then the gem,
        // flare and background ids.
        initAnkh(
              CELLS_LINKS,
              SPA_LOCKS,
              SPA_RAILS,
              SPA_GEARS_BIG,
              SPA_GEARS_SMALL,
              SPA_LOCKPOS_HELPERS,
              SP_GEM_ANKH,
              SP_FLARE_YELLOW,
              SP_ANKH_BG);
    }
}
