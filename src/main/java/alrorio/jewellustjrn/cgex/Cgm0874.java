/*
 * Configures an ankh scene with a single initAnkh call after the parent setup. The call passes a
 * cell-link table, three eight-slot sprite tables, a short small-gear list, eight position
 * helpers, and the gem, flare and background ids. Slots 1 to 3 of the lock, rail and big-gear
 * tables hold -1 instead of an id, while the helper table fills all eight slots. All values are
 * static final, so each instance configures the same way.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0874 extends CgedAnkh {

    /**
     * Ids from SP_GF_ROOT (117) up to SP_FLARE_YELLOW (162) fill that range with no gaps and no
     * repeats. The cell and nail groups skip suffixes 003 and 004.
     */
    public static final int		SP_ABG_CELL001  = 127   ;  
    public static final int		SP_ABG_CELL002  = 128   ;  
    public static final int		SP_ABG_CELL005  = 129   ;  
    public static final int		SP_ABG_CELL006  = 130   ;  
    public static final int		SP_ABG_CELL007  = 131   ;       
    public static final int		SP_ABG_CELL008  = 132   ;       
    public static final int		SP_ABG_CELL009  = 133   ;  

    public static final int		SP_ALKHLP01 = 119;   
    public static final int		SP_ALKHLP02 = 120;   
    public static final int		SP_ALKHLP03 = 121;   
    public static final int		SP_ALKHLP04 = 122;   
    public static final int		SP_ALKHLP05 = 123;   
    public static final int		SP_ALKHLP06 = 124;   
    public static final int		SP_ALKHLP07 = 125;   
    public static final int		SP_ALKHLP08 = 126;   
    public static final int		SP_ANKH_BG = 118;   
    public static final int		SP_BG_GVOZD001 = 134  ;   
    public static final int		SP_BG_GVOZD002 = 135  ;   
    public static final int		SP_BG_GVOZD005 = 136  ;   
    public static final int		SP_BG_GVOZD006 = 137  ;   
    public static final int		SP_BG_GVOZD007 = 138  ;   
    public static final int		SP_BG_GVOZD008 = 139  ;   
    public static final int		SP_BG_GVOZD009 = 140  ;   
    public static final int		SP_BG_GVOZD012 = 141  ;   
    public static final int		SP_FLARE_YELLOW = 162 ;  

    /**
     * Big gears, rails and locks exist only for suffixes 01, 05, 06, 07 and 08. Their tables place
     * these at slot 0 and slots 4 to 7, with -1 at slots 1, 2 and 3.
     */
    public static final int		SP_GEAR_B01 = 146     ;  
    public static final int		SP_GEAR_B05 = 147      ;  
    public static final int		SP_GEAR_B06 = 148      ;  
    public static final int		SP_GEAR_B07 = 149      ;  
    public static final int		SP_GEAR_B08 = 150      ;         

    public static final int		SP_GEAR_S001 = 142  ;   
    public static final int		SP_GEAR_S005 = 143  ;   
    public static final int		SP_GEAR_S007 = 144  ;   
    public static final int		SP_GEAR_S008 = 145  ;   
    public static final int		SP_GEM_ANKH = 156   ;  
    public static final int		SP_GF_ROOT = 117   ;  

    public static final int		SP_LK01 = 157    ;  
    public static final int		SP_LK05 = 158   ;  
    public static final int		SP_LK06 = 159   ;  
    public static final int		SP_LK07 = 160   ;  
    public static final int		SP_LK08 = 161   ;  

    public static final int		SP_RAIL01 = 151  ;   
    public static final int		SP_RAIL05 = 152   ;  
    public static final int		SP_RAIL06 = 153   ;  
    public static final int		SP_RAIL07 = 154   ;  
    public static final int		SP_RAIL08 = 155   ;  

    public static final int		UID_SP_CGBG03 = 1002; 

    public static final int		UID_SP_GF_ROOT = 4000; 

    /**
     * Each cell in CELLS_LINKS is 67 plus one of 2, 11, 19, 18, 17, 7, -2, -11, -19, -18, -17, -7.
     * These are the twelve offsets the sun scenes use, starting three entries later.
     */
    private static final int CELLC = 67;
    /**
     * Four small-gear ids with no -1 placeholders, so their positions do not line up with suffix
     * numbers the way the eight-slot tables do: index 1 holds S005.
     */
    private static final int[] SPA_GEARS_SMALL = {
            SP_GEAR_S001,
            SP_GEAR_S005,
            SP_GEAR_S007,
            SP_GEAR_S008,
    };;

    /**
     * Eight slots, one per suffix 01 to 08 at index suffix minus 1, with -1 marking a slot that
     * has no sprite. For example, index 4 is SP_GEAR_B05 = 147.
     */
    private static final int SPA_GEARS_BIG[] =
            {
                    SP_GEAR_B01,
                    -1,
                    -1,
                    -1,
                    SP_GEAR_B05,
                    SP_GEAR_B06,
                    SP_GEAR_B07,
                    SP_GEAR_B08,
            };


    /**
     * Same slot layout as SPA_GEARS_BIG: SP_RAIL01 at 0, -1 at 1 to 3, and rails 05 to 08 at 4 to
     * 7.
     */
    private static final int	SPA_RAILS[] =
            {
                    SP_RAIL01,
                    -1,
                    -1,
                    -1,
                    SP_RAIL05,
                    SP_RAIL06,
                    SP_RAIL07,
                    SP_RAIL08,
            };

    /**
     * Same eight-slot layout again for locks, so index i marks the same position in all three
     * tables.
     */
    private static final int	SPA_LOCKS[] =
            {
                    SP_LK01,
                    -1,
                    -1,
                    -1,
                    SP_LK05,
                    SP_LK06,
                    SP_LK07,
                    SP_LK08,
            };

    /**
     * Unlike the three tables above, all eight helper ids are present (119 to 126).
     */
    private static final int	SPA_LOCKPOS_HELPERS[] =
            {
                    SP_ALKHLP01,
                    SP_ALKHLP02,
                    SP_ALKHLP03,
                    SP_ALKHLP04,
                    SP_ALKHLP05,
                    SP_ALKHLP06,
                    SP_ALKHLP07,
                    SP_ALKHLP08,
            };

    /**
     * Twelve (cell, link) pairs. The second column runs 0,1,1,2,3,3,4,5,5,6,7,7, which stays
     * inside the 0 to 7 index range of the eight-slot tables.
     */
    private static final int	CELLS_LINKS[] =
            {

                    69		,0,

                    78		,1,

                    86		,	1,

                    85		,	2,

                    84		,	3,

                    74		,	3,

                    65		,	4,

                    56		,	5,

                    48		,	5,

                    49		,6,	

                    50		,		7,

                    60		,		7,

            };
    @Override
    public void init()
    {
        // The parent setup completes before initAnkh runs.
        super.init();

        // Arguments go in this order: locks, rails, big gears, small gears, helpers, then the gem,
        // flare and background ids. Swapping two tables of equal length would still compile but
        // would pass the wrong sprites.
        initAnkh(CELLS_LINKS,
                SPA_LOCKS,
                SPA_RAILS,
                SPA_GEARS_BIG,
                SPA_GEARS_SMALL,
                SPA_LOCKPOS_HELPERS,
                SP_GEM_ANKH,
                SP_FLARE_YELLOW,
                SP_ANKH_BG
        );
    }
}
