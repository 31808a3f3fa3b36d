/*
 * Sets up one ankh scene. Its constants fix indices from 129 to 190, some as the offset CELLC plus
 * a base and some as plain literals. Static tables group those indices by kind. init runs the
 * parent's init, then passes the link table, the five index tables and the gem, flare and
 * background indices to initAnkh in one call.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1119 extends CgedAnkh {
    /**
     * CELLC is added to most of the bases below. With CELLC = 13, SP_GF_ROOT is 129, SP_ANKH_BG is
     * 130, SP_ALKHLP01 is 131 and SP_FLARE_YELLOW is 190. Together, the literal and offset values
     * fill 129 to 190 with no gap and no repeat.
     */
    private static final int CELLC = 13;
    public static final int SP_ABG_CELL001 = 139;
    public static final int SP_ABG_CELL002 = 140;
    public static final int SP_ABG_CELL003 = CELLC  + 128;
    public static final int SP_ABG_CELL004 = CELLC  + 129;
    public static final int SP_ABG_CELL005 = CELLC  + 130;
    public static final int SP_ABG_CELL006 = CELLC  + 131;
    public static final int SP_ABG_CELL010 = CELLC  + 132;
    public static final int SP_ABG_CELL011 = CELLC  + 133;
    public static final int SP_ABG_CELL012 = CELLC  + 134;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_CGBG03 = 1002;
    public static final int SP_ANKH_BG   = CELLC  + 117;
    public static final int SP_ALKHLP01 = CELLC  + 118;
    public static final int SP_ALKHLP02 = CELLC  + 119;
    public static final int SP_ALKHLP03 = CELLC  + 120;
    /**
     * This literal 134 equals CELLC + 121, so it stays in step with its neighbours only while
     * CELLC is 13.
     */
    public static final int SP_ALKHLP04 = 134;
    public static final int SP_ALKHLP05 = CELLC  + 122;
    public static final int SP_ALKHLP06 = CELLC  + 123;
    public static final int SP_ALKHLP07 = CELLC  + 124;
    public static final int SP_ALKHLP08 = CELLC  + 125;
    public static final int SP_BG_GVOZD003 = 148;
    public static final int SP_BG_GVOZD004 = CELLC  + 136;
    public static final int SP_BG_GVOZD005 = CELLC  + 137;
    public static final int SP_BG_GVOZD006 = CELLC  + 138;
    public static final int SP_BG_GVOZD007 = CELLC  + 139;
    public static final int SP_BG_GVOZD008 = CELLC  + 140;
    public static final int SP_BG_GVOZD009 = CELLC  + 141;
    public static final int SP_BG_GVOZD010 = CELLC  + 142;
    public static final int SP_BG_GVOZD011 = CELLC  + 143;
    public static final int SP_BG_GVOZD012 = CELLC  + 144;
    public static final int SP_BG_GVOZD013 = CELLC  + 145;
    public static final int SP_RAIL08 = 181;
    public static final int SP_RAIL04 = 178;
    public static final int SP_RAIL06 = 180;
    public static final int SP_RAIL05 = 179;
    public static final int SP_RAIL02 = 176;
    public static final int SP_RAIL01 = 175;
    public static final int SP_RAIL03 = 177;
    public static final int SP_LK08 = 189;
    public static final int SP_LK04 = 186;
    public static final int SP_LK06 = 188;
    public static final int SP_LK05 = 187;
    public static final int SP_LK02 = 184;
    public static final int SP_LK01 = 183;
    public static final int SP_LK03 = 185;
    public static final int SP_GEM_ANKH = 182;
    public static final int SP_GEAR_B08 = 174;
    public static final int SP_GEAR_B07 = 173;
    public static final int SP_GEAR_B04 = 170;
    public static final int SP_GEAR_B06 = 172;
    public static final int SP_GEAR_B05 = 171;
    public static final int SP_GEAR_B02 = 168;
    public static final int SP_GEAR_B01 = 167;
    public static final int SP_GEAR_B03 = 169;
    public static final int SP_GEAR_S001 = 159;
    public static final int SP_GEAR_S002 = 160;
    public static final int SP_GEAR_S003 = 161;
    public static final int SP_GEAR_S004 = 162;
    public static final int SP_GEAR_S005 = 163;
    public static final int SP_GEAR_S006 = 164;
    public static final int SP_GEAR_S007 = 165;
    public static final int SP_GEAR_S008 = 166;
    public static final int SP_GF_ROOT = CELLC  + 116;
    public static final int SP_FLARE_YELLOW = CELLC  + 177;
    /**
     * Nine entries: the eight small gears (159 to 166), then SP_GEAR_B07 (173), which is the one
     * big-gear index left out of SPA_GEARS_BIG.
     */
    private static final int[] SPA_GEARS_SMALL = {
            SP_GEAR_S001, SP_GEAR_S002, SP_GEAR_S003,
            SP_GEAR_S004, SP_GEAR_S005, SP_GEAR_S006,
            SP_GEAR_S007, SP_GEAR_S008, SP_GEAR_B07
    };
    /**
     * The big-gear, rail and lock tables each hold eight entries, with -1 at position 6. No
     * constant here takes that value, and it fills the slot where B07, RAIL07 and LK07 would sit.
     * No RAIL07 or LK07 is defined.
     */
    private static final int[] SPA_GEARS_BIG = {
            SP_GEAR_B01, SP_GEAR_B02, SP_GEAR_B03, SP_GEAR_B04,
            SP_GEAR_B05, SP_GEAR_B06, -1, SP_GEAR_B08
    };
    private static final int[] SPA_RAILS = {
            SP_RAIL01, SP_RAIL02, SP_RAIL03,
            SP_RAIL04, SP_RAIL05, SP_RAIL06,
            -1, SP_RAIL08
    };
    private static final int[] SPA_LOCKS = {
            SP_LK01, SP_LK02, SP_LK03, SP_LK04, SP_LK05, SP_LK06,
            -1, SP_LK08
    };
    /**
     * All eight helper indices, 131 to 138, with no -1 slot.
     */
    private static final int[] SPA_LOCKPOS_HELPERS = {
            SP_ALKHLP01, SP_ALKHLP02, SP_ALKHLP03, SP_ALKHLP04,
            SP_ALKHLP05, SP_ALKHLP06, SP_ALKHLP07, SP_ALKHLP08
    };
    /**
     * Nine pairs, laid out like the sun tables. The second numbers run 0,1,1,2,3,3,4,5,7 and never
     * decrease.
     */
    private static final int[] CELLS_LINKS = {
            15, 0, 24, 1, 32, 1, 31, 2, 30, 3, 20, 3,
            11, 4, 2, 5, 6, 7
    };

    /**
     * The parent's init runs before initAnkh, which receives every table in a single call.
     */
    @Override
    public void init() {
        super.init();
        initAnkh(CELLS_LINKS, SPA_LOCKS,SPA_RAILS, SPA_GEARS_BIG, SPA_GEARS_SMALL,
                SPA_LOCKPOS_HELPERS, SP_GEM_ANKH, SP_FLARE_YELLOW, SP_ANKH_BG);
    }

}
