/*
 * Gives a CgedAnkh subclass its id constants and six int tables, and passes them with three single
 * ids to the inherited initAnkh once the base init has run. Unlike Cgm1596, every id list here is
 * full, with eight real ids and no -1 slots, and the small-gear list also has eight entries. The
 * link table pairs cell numbers with indexes 0 to 7 in the same sequence that Cgm1596 uses. No
 * mutable state exists, so all instances pass identical data.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1601 extends CgedAnkh {
    private static final int CELLC = 40;

public static final int UID_SP_GF_ROOT = 0x0FA0;
public static final int UID_SP_CGBG03 = 0x03EA;

/**
 * The SP_ ids run without a gap from 0x8D to 0xCC, 64 values, which matches the 64 SP_ constants
 * declared.
 */
public static final int SP_GF_ROOT = 0x8D;
public static final int SP_ANKH_BG = 0x8E;
public static final int SP_ALKHLP01 = 0x8F;
public static final int SP_ALKHLP02 = 0x90;
public static final int SP_ALKHLP03 = 0x91;
public static final int SP_ALKHLP04 = 0x92;
public static final int SP_ALKHLP05 = 0x93;
public static final int SP_ALKHLP06 = 0x94;
public static final int SP_ALKHLP07 = 0x95;
public static final int SP_ALKHLP08 = 0x96;
public static final int SP_ABG_CELL002 = 0x97;
public static final int SP_ABG_CELL005 = 0x98;
public static final int SP_ABG_CELL007 = 0x99;
public static final int SP_ABG_CELL008 = 0x9A;
public static final int SP_ABG_CELL009 = 0x9B;
public static final int SP_ABG_CELL010 = 0x9C;
public static final int SP_ABG_CELL011 = 0x9D;
public static final int SP_ABG_CELL012 = 0x9E;
public static final int SP_BG_GVOZD001 = 0x9F;
public static final int SP_BG_GVOZD002 = 0xA0;
public static final int SP_BG_GVOZD003 = 0xA1;
public static final int SP_BG_GVOZD004 = 0xA2;
public static final int SP_BG_GVOZD005 = 0xA3;
public static final int SP_BG_GVOZD006 = 0xA4;
public static final int SP_BG_GVOZD007 = 0xA5;
public static final int SP_BG_GVOZD008 = 0xA6;
public static final int SP_BG_GVOZD009 = 0xA7;
public static final int SP_BG_GVOZD010 = 0xA8;
public static final int SP_BG_GVOZD011 = 0xA9;
public static final int SP_BG_GVOZD012 = 0xAA;
public static final int SP_GEAR_S001 = 0xAB;
public static final int SP_GEAR_S002 = 0xAC;
public static final int SP_GEAR_S003 = 0xAD;
public static final int SP_GEAR_S004 = 0xAE;
public static final int SP_GEAR_S005 = 0xAF;
public static final int SP_GEAR_S006 = 0xB0;
public static final int SP_GEAR_S007 = 0xB1;
public static final int SP_GEAR_S008 = 0xB2;
public static final int SP_GEAR_B01 = 0xB3;
public static final int SP_GEAR_B02 = 0xB4;
public static final int SP_GEAR_B03 = 0xB5;
public static final int SP_GEAR_B04 = 0xB6;
public static final int SP_GEAR_B05 = 0xB7;
public static final int SP_GEAR_B06 = 0xB8;
public static final int SP_GEAR_B07 = 0xB9;
public static final int SP_GEAR_B08 = 0xBA;
public static final int SP_RAIL01 = 0xBB;
public static final int SP_RAIL02 = 0xBC;
public static final int SP_RAIL03 = 0xBD;
public static final int SP_RAIL04 = 0xBE;
public static final int SP_RAIL05 = 0xBF;
public static final int SP_RAIL06 = 0xC0;
public static final int SP_RAIL07 = 0xC1;
public static final int SP_RAIL08 = 0xC2;
public static final int SP_GEM_ANKH = 0xC3;
public static final int SP_LK01 = 0xC4;
public static final int SP_LK02 = 0xC5;
public static final int SP_LK03 = 0xC6;
public static final int SP_LK04 = 0xC7;
public static final int SP_LK05 = 0xC8;
public static final int SP_LK06 = 0xC9;
public static final int SP_LK07 = 0xCA;
public static final int SP_LK08 = 0xCB;
public static final int SP_FLARE_YELLOW = 0xCC;


    /**
     * All eight small-gear ids are listed, where Cgm1596 lists only four.
     */
    private static final int[] SPA_GEARS_SMALL = {
              SP_GEAR_S001,
              SP_GEAR_S002,
              SP_GEAR_S003,
              SP_GEAR_S004,
              SP_GEAR_S005,
              SP_GEAR_S006,
              SP_GEAR_S007,
              SP_GEAR_S008
    };


    /**
     * Eight big-gear ids, B01 to B08, with no -1 padding.
     */
    private static final int[] SPA_GEARS_BIG = {
              SP_GEAR_B01,
              SP_GEAR_B02,
              SP_GEAR_B03,
              SP_GEAR_B04,
              SP_GEAR_B05,
              SP_GEAR_B06,
              SP_GEAR_B07,
              SP_GEAR_B08
    };

    /**
     * All eight rails are filled, 0xBB to 0xC2 in order.
     */
    private static final int[] SPA_RAILS = {
              SP_RAIL01,
              SP_RAIL02,
              SP_RAIL03,
              SP_RAIL04,
              SP_RAIL05,
              SP_RAIL06,
              SP_RAIL07,
              SP_RAIL08
    };

    /**
     * Eight lock ids, 0xC4 to 0xCB, with every slot used.
     */
    private static final int[] SPA_LOCKS = {
              SP_LK01,
              SP_LK02,
              SP_LK03,
              SP_LK04,
              SP_LK05,
              SP_LK06,
              SP_LK07,
              SP_LK08
    };

    /**
     * The helper ids are 0x8F to 0x96, in the same slot order as the other lists.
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
     * Pairs of cell number and index 0 to 7, following the index sequence 0,1,1,2,3,3,4,5,5,6,7,7.
     * All cell numbers are positive and each is 27 above its match in Cgm1596; for example, 21
     * here pairs with -6 there.
     */
    private static final int[] CELLS_LINKS = {
              42,   0,
              51,   1,
              59,   1,
              58,   2,
              57,   3,
              47,   3,
              38,   4,
              29,   5,
              21,   5,
              22,   6,
              23,   7,
              33,   7
    };

    @Override
    public void init() {
        // Base init runs first, and initAnkh is called only after it returns.
        super.init();
        // Same argument order as Cgm1596: links, locks, rails, big gears, small gears, helpers,
        // then the gem, flare and background ids.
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
