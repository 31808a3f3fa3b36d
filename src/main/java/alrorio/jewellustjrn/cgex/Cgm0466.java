/*
 * Sets up one CgedAnkh level from fixed integer ids. The SP_ constants are gathered into five
 * eight-entry arrays, the four SP_GEAR_, SP_RAIL and SP_LK arrays plus the SP_ALKHLP array, and a
 * table of twelve link pairs. init runs super.init() and then passes these tables and three single
 * ids to initAnkh in one call. The class keeps no state of its own beyond these static tables, and
 * init is its only method.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0466 extends CgedAnkh
{
    public static final int SP_ABG_CELL001 = 129 ;
    public static final int SP_ABG_CELL002 = 130 ;
    public static final int SP_ABG_CELL003 = 131 ;
    public static final int SP_ABG_CELL004 = 132 ;
    public static final int SP_ABG_CELL005 = 133 ;
    public static final int SP_ABG_CELL006 = 134 ;
    public static final int SP_ABG_CELL007 = 135 ;
    public static final int SP_ABG_CELL008 = 136 ;
    public static final int SP_ABG_CELL009 = 137 ;
    public static final int SP_ABG_CELL010 = 138 ;
    public static final int SP_ABG_CELL011 = 139 ;
    public static final int SP_ABG_CELL012 = 140 ;
    public static final int SP_GF_ROOT = 119 ;
    public static final int UID_SP_GF_ROOT = 4000 ;
    public static final int UID_SP_CGBG03 = 1002 ;
    public static final int SP_FLARE_YELLOW = 186 ;
    public static final int SP_ALKHLP01 = 121 ;
    public static final int SP_ALKHLP02 = 122 ;
    public static final int SP_ALKHLP03 = 123 ;
    public static final int SP_ALKHLP04 = 124 ;
    public static final int SP_ALKHLP05 = 125 ;
    public static final int SP_ALKHLP06 = 126 ;
    public static final int SP_ALKHLP07 = 127 ;
    public static final int SP_ALKHLP08 = 128 ;
    public static final int SP_LK01 = 178 ;
    public static final int SP_LK02 = 179 ;
    public static final int SP_LK03 = 180 ;
    public static final int SP_LK04 = 181 ;
    public static final int SP_LK05 = 182 ;
    public static final int SP_LK06 = 183 ;
    public static final int SP_LK07 = 184 ;
    public static final int SP_LK08 = 185 ;
    public static final int SP_RAIL01 = 169 ;
    public static final int SP_RAIL02 = 170 ;
    public static final int SP_RAIL03 = 171 ;
    public static final int SP_RAIL04 = 172 ;
    public static final int SP_RAIL05 = 173 ;
    public static final int SP_RAIL06 = 174 ;
    public static final int SP_RAIL07 = 175 ;
    public static final int SP_RAIL08 = 176 ;
    public static final int SP_GEAR_B01 = 161 ;
    public static final int SP_GEAR_B02 = 162 ;
    public static final int SP_GEAR_B03 = 163 ;
    public static final int SP_GEAR_B04 = 164 ;
    public static final int SP_GEAR_B05 = 165 ;
    public static final int SP_GEAR_B06 = 166 ;
    public static final int SP_GEAR_B07 = 167 ;
    public static final int SP_GEAR_B08 = 168 ;
    public static final int SP_GEAR_S001 = 153 ;
    public static final int SP_GEAR_S002 = 154 ;
    public static final int SP_GEAR_S003 = 155 ;
    public static final int SP_GEAR_S004 = 156 ;
    public static final int SP_GEAR_S005 = 157 ;
    public static final int SP_GEAR_S006 = 158 ;
    public static final int SP_GEAR_S007 = 159 ;
    public static final int SP_GEAR_S008 = 160 ;
    public static final int SP_GEM_ANKH = 177 ;
    public static final int SP_BG_GVOZD001 = 141 ;
    public static final int SP_BG_GVOZD002 = 142 ;
    public static final int SP_BG_GVOZD003 = 143 ;
    public static final int SP_BG_GVOZD004 = 144 ;
    public static final int SP_BG_GVOZD005 = 145 ;
    public static final int SP_BG_GVOZD006 = 146 ;
    public static final int SP_BG_GVOZD007 = 147 ;
    public static final int SP_BG_GVOZD008 = 148 ;
    public static final int SP_BG_GVOZD009 = 149 ;
    public static final int SP_BG_GVOZD010 = 150 ;
    public static final int SP_BG_GVOZD011 = 151 ;
    public static final int SP_BG_GVOZD012 = 152 ;
    public static final int SP_ANKH_BG = 120 ;

    /**
     * Each SPA_ array lists its eight ids in suffix order 01 to 08. In the initAnkh call, the
     * argument's position alone decides how an array is used. All of them are int[], so swapping
     * two arrays there still compiles.
     */
    private static final int[] SPA_GEARS_SMALL = new int[] {
        SP_GEAR_S001, SP_GEAR_S002, SP_GEAR_S003, SP_GEAR_S004,
        SP_GEAR_S005, SP_GEAR_S006, SP_GEAR_S007, SP_GEAR_S008 } ;

    private static final int[] SPA_GEARS_BIG = new int[] {
        SP_GEAR_B01, SP_GEAR_B02, SP_GEAR_B03, SP_GEAR_B04,
        SP_GEAR_B05, SP_GEAR_B06, SP_GEAR_B07, SP_GEAR_B08 } ;

    private static final int[] SPA_RAILS = new int[] {
        SP_RAIL01, SP_RAIL02, SP_RAIL03, SP_RAIL04,
        SP_RAIL05, SP_RAIL06, SP_RAIL07, SP_RAIL08 } ;

    private static final int[] SPA_LOCKS = new int[] {
        SP_LK01, SP_LK02, SP_LK03, SP_LK04,
        SP_LK05, SP_LK06, SP_LK07, SP_LK08 } ;

    private static final int[] SPA_LOCKPOS_HELPERS = new int[] {
        SP_ALKHLP01, SP_ALKHLP02, SP_ALKHLP03, SP_ALKHLP04,
        SP_ALKHLP05, SP_ALKHLP06, SP_ALKHLP07, SP_ALKHLP08 } ;

    /**
     * Read two ints at a time to get twelve pairs. The first values range from 13 to 51. The
     * second values run from 0 to 7 and never decrease, the same range as the indexes of the
     * eight-entry SPA_ arrays. The values 1, 3, 5 and 7 appear twice each (for example 43,1 and
     * 51,1), and 0, 2, 4 and 6 appear once each. The table length must stay even.
     */
    private static final int[] CELLS_LINKS = new int[] {
        34,0,   43,1,   51,1,   50,2,
        49,3,   39,3,   30,4,   21,5,
        13,5,   14,6,   15,7,   25,7
    } ;


    /**
     * 8 * 4 evaluates to 32.
     */
    private static final int CELLC = 8 * 4 ;

    @Override
    public void init()
    {
        // The inherited init runs first, so whatever the base class prepares is in place before
        // initAnkh receives this level's tables.
        super.init() ;
        // The arguments are positional: links, locks, rails, big gears, small gears and helpers,
        // then the gem, flare and background ids. The static arrays are passed by reference, so
        // any change made to them through this call changes the shared tables.
        initAnkh( CELLS_LINKS, SPA_LOCKS, SPA_RAILS,
                  SPA_GEARS_BIG, SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS,
                  SP_GEM_ANKH, SP_FLARE_YELLOW, SP_ANKH_BG ) ;
    }
}
