/*
 * Cgm1479 defines the sprite ids for an ankh scene and, on init, passes them to the inherited
 * initAnkh together with a table that links board cells to slots. The ids form one unbroken
 * numeric run starting at 129. Each group is offset from the last member of the group before it,
 * so the numeric order is background, lock helpers, cells, GVOZD sprites, small gears, big gears,
 * rails, gem, locks and flare. The lock, rail and big-gear tables each have eight entries with -1
 * in position 2, and 2 is the one slot number that CELLS_LINKS never uses.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1479 extends CgedAnkh
{
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_CGBG03 = 1002;
    private static final int CELLC = 58;
    /** bg texture */
    public static final int SP_ANKH_BG = 129;
    /** locks positioner helpers */
    public static final int SP_ALKHLP01 = SP_ANKH_BG + 1;
    public static final int SP_ALKHLP02 = SP_ANKH_BG + 2;
    public static final int SP_ALKHLP03 = SP_ANKH_BG + 3;
    public static final int SP_ALKHLP04 = SP_ANKH_BG + 4;
    public static final int SP_ALKHLP05 = SP_ANKH_BG + 5;
    public static final int SP_ALKHLP06 = SP_ANKH_BG + 6;
    public static final int SP_ALKHLP07 = SP_ANKH_BG + 7;
    public static final int SP_ALKHLP08 = SP_ANKH_BG + 8;
    /**
     * Cells take 138 to 146, and SP_ABG_CELL009 = 146 becomes the base for the next group.
     */
    public static final int SP_ABG_CELL001 = SP_ALKHLP08 + 1;
    public static final int SP_ABG_CELL002 = SP_ALKHLP08 + 2;
    public static final int SP_ABG_CELL003 = SP_ALKHLP08 + 3;
    public static final int SP_ABG_CELL004 = SP_ALKHLP08 + 4;
    public static final int SP_ABG_CELL005 = SP_ALKHLP08 + 5;
    public static final int SP_ABG_CELL006 = SP_ALKHLP08 + 6;
    public static final int SP_ABG_CELL007 = SP_ALKHLP08 + 7;
    public static final int SP_ABG_CELL008 = SP_ALKHLP08 + 8;
    public static final int SP_ABG_CELL009 = SP_ALKHLP08 + 9;
    /**
     * GVOZD001 to GVOZD009 take 147 to 155.
     */
    public static final int SP_BG_GVOZD001 = SP_ABG_CELL009 + 1;
    public static final int SP_BG_GVOZD002 = SP_ABG_CELL009 + 2;
    public static final int SP_BG_GVOZD003 = SP_ABG_CELL009 + 3;
    public static final int SP_BG_GVOZD004 = SP_ABG_CELL009 + 4;
    public static final int SP_BG_GVOZD005 = SP_ABG_CELL009 + 5;
    public static final int SP_BG_GVOZD006 = SP_ABG_CELL009 + 6;
    public static final int SP_BG_GVOZD007 = SP_ABG_CELL009 + 7;
    public static final int SP_BG_GVOZD008 = SP_ABG_CELL009 + 8;
    public static final int SP_BG_GVOZD009 = SP_ABG_CELL009 + 9;
    /**
     * Offsets restart from GVOZD009 = 155, so 010 to 013 are 156 to 159 and the run has no gap.
     */
    public static final int SP_BG_GVOZD010 = SP_BG_GVOZD009 + 1;
    public static final int SP_BG_GVOZD011 = SP_BG_GVOZD009 + 2;
    public static final int SP_BG_GVOZD012 = SP_BG_GVOZD009 + 3;
    public static final int SP_BG_GVOZD013 = SP_BG_GVOZD009 + 4;
    /** small gears */
    public static final int SP_GEAR_S001 = SP_BG_GVOZD013 + 1;
    public static final int SP_GEAR_S002 = SP_BG_GVOZD013 + 2;
    public static final int SP_GEAR_S003 = SP_BG_GVOZD013 + 3;
    public static final int SP_GEAR_S004 = SP_BG_GVOZD013 + 4;
    public static final int SP_GEAR_S005 = SP_BG_GVOZD013 + 5;
    public static final int SP_GEAR_S006 = SP_BG_GVOZD013 + 6;
    public static final int SP_GEAR_S007 = SP_BG_GVOZD013 + 7;
    public static final int SP_GEAR_S008 = SP_BG_GVOZD013 + 8;
    /** big gears */
    public static final int SP_GEAR_B01 = SP_GEAR_S008 + 1;
    public static final int SP_GEAR_B02 = SP_GEAR_S008 + 2;
    public static final int SP_GEAR_B04 = SP_GEAR_S008 + 4;
    public static final int SP_GEAR_B05 = SP_GEAR_S008 + 5;
    public static final int SP_GEAR_B06 = SP_GEAR_S008 + 6;
    public static final int SP_GEAR_B07 = SP_GEAR_S008 + 7;
    public static final int SP_GEAR_B08 = SP_GEAR_S008 + 8;
    /** rails */
    public static final int SP_RAIL01 = SP_GEAR_B08 + 1;
    public static final int SP_RAIL02 = SP_GEAR_B08 + 2;
    public static final int SP_RAIL04 = SP_GEAR_B08 + 3;
    public static final int SP_RAIL05 = SP_GEAR_B08 + 4;
    public static final int SP_RAIL06 = SP_GEAR_B08 + 5;
    public static final int SP_RAIL07 = SP_GEAR_B08 + 6;
    public static final int SP_RAIL08 = SP_GEAR_B08 + 7;
    public static final int SP_GEM_ANKH = SP_RAIL08 + 1;
    /** locks */
    public static final int SP_LK01 = SP_GEM_ANKH + 1;
    public static final int SP_LK02 = SP_GEM_ANKH + 2;
    public static final int SP_LK04 = SP_GEM_ANKH + 3;
    public static final int SP_LK05 = SP_GEM_ANKH + 4;
    public static final int SP_LK06 = SP_GEM_ANKH + 5;
    public static final int SP_LK07 = SP_GEM_ANKH + 6;
    public static final int SP_LK08 = SP_GEM_ANKH + 7;
    public static final int SP_FLARE_YELLOW = SP_LK08 + 1;


    /**
     * Nine entries, one more than the other tables. The final literal 170 is the value between
     * SP_GEAR_B02 and SP_GEAR_B04, which has no named constant.
     */
    private static final int[] SPA_GEARS_SMALL = {SP_GEAR_S001, SP_GEAR_S002, SP_GEAR_S003, SP_GEAR_S004,  SP_GEAR_S005,
            SP_GEAR_S006, SP_GEAR_S007, SP_GEAR_S008, 170 };
    /**
     * Position 2 is -1 here, as it is in SPA_RAILS and SPA_LOCKS, so all three tables share one
     * eight-position layout.
     */
    private static final int[] SPA_GEARS_BIG = {SP_GEAR_B01, SP_GEAR_B02, -1, SP_GEAR_B04, SP_GEAR_B05, SP_GEAR_B06,
            SP_GEAR_B07, SP_GEAR_B08};
    private static final int[] SPA_RAILS = {SP_RAIL01, SP_RAIL02, -1, SP_RAIL04, SP_RAIL05, SP_RAIL06, SP_RAIL07, SP_RAIL08};
    private static final int[] SPA_LOCKS = {SP_LK01, SP_LK02, -1, SP_LK04, SP_LK05, SP_LK06, SP_LK07, SP_LK08};
    /**
     * Unlike the lock, rail and big-gear tables, this one has no -1 placeholder: all eight
     * positions name an id.
     */
    private static final int[] SPA_LOCKPOS_HELPERS = {SP_ALKHLP01, SP_ALKHLP02, SP_ALKHLP03, SP_ALKHLP04, SP_ALKHLP05,
            SP_ALKHLP06, SP_ALKHLP07, SP_ALKHLP08};
    /** pairs of cell index and slot index */
    private static final int[] CELLS_LINKS =
            {60, 0, 69, 1, 77, 1, 75, 3, 65, 3, 56, 4, 47, 5, 39, 5, 40, 6, 41, 7, 51, 7};

    @Override
    public void init() {
        super.init();
        // Every table is a plain int[], so a swapped pair of arguments would still compile. The
        // order here is cells, locks, rails, big gears, small gears, helpers, then the gem, flare
        // and background ids.
        initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS, SPA_GEARS_BIG, SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS, SP_GEM_ANKH, SP_FLARE_YELLOW, SP_ANKH_BG);
    }
}
