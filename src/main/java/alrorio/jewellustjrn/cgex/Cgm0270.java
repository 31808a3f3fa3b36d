/*
 * Configures an ankh-type level by handing CgedAnkh one cell-link table and several sprite id
 * lists through a single initAnkh call in init. The link table pairs twelve cells with a group
 * number from 0 to 7. Each of the five sprite lists (locks, rails, big gears, small gears,
 * lock-position helpers) holds eight ids, as many as there are group numbers. The restart hook is
 * overridden to do nothing.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0270 extends CgedAnkh {

    // CgedAnkh sprite ids:
    public static final int SP_ALKHLP01 = 144;
    public static final int SP_ALKHLP02 = 145;
    public static final int SP_ALKHLP03 = 146;
    public static final int SP_ALKHLP04 = 147;
    public static final int SP_ALKHLP05 = 148;
    public static final int SP_ALKHLP06 = 149;
    public static final int SP_ALKHLP07 = 150;
    public static final int SP_ALKHLP08 = 151;
    /**
     * Twelve background cell ids (152..163) and twelve GVOZD ids (164..175) follow the eight
     * helpers at 144..151; below SP_ALKHLP01 sit SP_ANKH_BG at 143 and SP_GF_ROOT at 142.
     */
    public static final int SP_ABG_CELL001 = 152;
    public static final int SP_ABG_CELL002 = 153;
    public static final int SP_ABG_CELL003 = 154;
    public static final int SP_ABG_CELL004 = 155;
    public static final int SP_ABG_CELL005 = 156;
    public static final int SP_ABG_CELL006 = 157;
    public static final int SP_ABG_CELL007 = 158;
    public static final int SP_ABG_CELL008 = 159;
    public static final int SP_ABG_CELL009 = 160;
    public static final int SP_ABG_CELL010 = 161;
    public static final int SP_ABG_CELL011 = 162;
    public static final int SP_ABG_CELL012 = 163;
    public static final int SP_BG_GVOZD001 = 164;
    public static final int SP_BG_GVOZD002 = 165;
    public static final int SP_BG_GVOZD003 = 166;
    public static final int SP_BG_GVOZD004 = 167;
    public static final int SP_BG_GVOZD005 = 168;
    public static final int SP_BG_GVOZD006 = 169;
    public static final int SP_BG_GVOZD007 = 170;
    public static final int SP_BG_GVOZD008 = 171;
    public static final int SP_BG_GVOZD009 = 172;
    public static final int SP_BG_GVOZD010 = 173;
    public static final int SP_BG_GVOZD011 = 174;
    public static final int SP_BG_GVOZD012 = 175;
    public static final int SP_GEAR_S001 = 176;
    public static final int SP_GEAR_S002 = 177;
    public static final int SP_GEAR_S003 = 178;
    public static final int SP_GEAR_S004 = 179;
    public static final int SP_GEAR_S005 = 180;
    public static final int SP_GEAR_S006 = 181;
    public static final int SP_GEAR_S007 = 182;
    public static final int SP_GEAR_S008 = 183;
    public static final int SP_GEAR_B01 = 184;
    public static final int SP_GEAR_B02 = 185;
    public static final int SP_GEAR_B03 = 186;
    public static final int SP_GEAR_B04 = 187;
    public static final int SP_GEAR_B05 = 188;
    public static final int SP_GEAR_B06 = 189;
    public static final int SP_GEAR_B07 = 190;
    public static final int SP_GEAR_B08 = 191;
    public static final int SP_RAIL01 = 192;
    public static final int SP_RAIL02 = 193;
    public static final int SP_RAIL03 = 194;
    public static final int SP_RAIL04 = 195;
    public static final int SP_RAIL05 = 196;
    public static final int SP_RAIL06 = 197;
    public static final int SP_RAIL07 = 198;
    public static final int SP_RAIL08 = 199;
    /**
     * The gem (200) sits between the rails (192..199) and the locks (201..208); it goes to
     * initAnkh as a single id, as do the yellow flare (209) and SP_ANKH_BG.
     */
    public static final int SP_GEM_ANKH = 200;
    public static final int SP_LK01 = 201;
    public static final int SP_LK02 = 202;
    public static final int SP_LK03 = 203;
    public static final int SP_LK04 = 204;
    public static final int SP_LK05 = 205;
    public static final int SP_LK06 = 206;
    public static final int SP_LK07 = 207;
    public static final int SP_LK08 = 208;
    public static final int SP_FLARE_YELLOW = 209;
    public static final int SP_ANKH_BG = 143;
    public static final int SP_GF_ROOT = 142;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_CGBG03 = 1002;

    private static final int TUT_HINT_ID = 6;

    /**
     * Base cell for CELLS_LINKS; every cell in that table is written as an offset from it.
     */
    private static final int CELLC = 40;
    /**
     * Twelve pairs of cell and group number. The offsets +2, +11, +19, +18, +17, +7 are followed
     * by the same six negated, giving cells 42, 51, 59, 58, 57, 47 and then 38, 29, 21, 22, 23,
     * 33, and groups 1, 3, 5 and 7 each get two cells. These are the twelve cells of Cgm0278's
     * CELLS_SECTORS, each with a group number two lower, wrapping 0 to 6.
     */
    private static final int CELLS_LINKS[] = {CELLC+2, 0, CELLC+11, 1, CELLC+19, 1, CELLC+18, 2, CELLC+17, 3, CELLC+7, 3, CELLC-2, 4, CELLC-11, 5, CELLC-19, 5, CELLC-18, 6, CELLC-17, 7, CELLC-7, 7};
    /**
     * Each of these five lists holds eight ids in ascending order; for example, SP_GEAR_S001..S008
     * are 176..183.
     */
    private static final int SPA_GEARS_SMALL[] = {SP_GEAR_S001, SP_GEAR_S002, SP_GEAR_S003, SP_GEAR_S004, SP_GEAR_S005, SP_GEAR_S006, SP_GEAR_S007, SP_GEAR_S008};
    private static final int SPA_GEARS_BIG[] = {SP_GEAR_B01, SP_GEAR_B02, SP_GEAR_B03, SP_GEAR_B04, SP_GEAR_B05, SP_GEAR_B06, SP_GEAR_B07, SP_GEAR_B08};
    private static final int SPA_RAILS[] = { SP_RAIL01, SP_RAIL02, SP_RAIL03, SP_RAIL04, SP_RAIL05, SP_RAIL06, SP_RAIL07, SP_RAIL08 };
    private static final int SPA_LOCKS[] = {SP_LK01, SP_LK02, SP_LK03, SP_LK04, SP_LK05, SP_LK06, SP_LK07, SP_LK08};
    private static final int SPA_LOCKPOS_HELPERS[] = {SP_ALKHLP01, SP_ALKHLP02, SP_ALKHLP03, SP_ALKHLP04, SP_ALKHLP05, SP_ALKHLP06, SP_ALKHLP07, SP_ALKHLP08};

    public Cgm0270() {
        super();
    }

    @Override
    public void init() {
        super.init();
        // Argument order is links, locks, rails, big gears, small gears, helpers, then the gem,
        // flare and background ids; the six arrays are all int[] and the last three all int, so
        // swapping two of them would still compile.
        initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS, SPA_GEARS_BIG, SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS, SP_GEM_ANKH, SP_FLARE_YELLOW, SP_ANKH_BG);
    }

    /**
     * Empty body with no super call, so a restart of this level runs no base restart code and
     * shows no tutorial hint.
     */
    @Override
    public void onRestartGame() {}
}
