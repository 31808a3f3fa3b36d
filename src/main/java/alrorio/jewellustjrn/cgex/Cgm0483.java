/*
 * Sets up a CgedAnkh level in the same way as Cgm0466. Five eight-entry id arrays, a twelve-pair
 * link table and the gem, flare and background ids are passed to initAnkh after the inherited
 * init. Only the values differ: every SP_ id here lies between 141 and 204. The link table is
 * Cgm0466's table with each first value raised by 8.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0483 extends CgedAnkh
{
    /**
     * Only eight SP_ABG_CELL ids are defined, with suffixes 002, 005 and 007–012. Their values
     * still run without gaps from 151 to 158, so a value cannot be worked out from its suffix.
     */
    public static final int SP_ABG_CELL002 = 151 ;
    public static final int SP_ABG_CELL005 = 152 ;
    public static final int SP_ABG_CELL007 = 153 ;
    public static final int SP_ABG_CELL008 = 154 ;
    public static final int SP_ABG_CELL009 = 155 ;
    public static final int SP_ABG_CELL010 = 156 ;
    public static final int SP_ABG_CELL011 = 157 ;
    public static final int SP_ABG_CELL012 = 158 ;
    public static final int SP_GF_ROOT = 141 ;
    public static final int UID_SP_GF_ROOT = 4000 ;
    public static final int UID_SP_CGBG03 = 1002 ;
    public static final int SP_FLARE_YELLOW = 204 ;
    public static final int SP_ALKHLP01 = 143 ;
    public static final int SP_ALKHLP02 = 144 ;
    public static final int SP_ALKHLP03 = 145 ;
    public static final int SP_ALKHLP04 = 146 ;
    public static final int SP_ALKHLP05 = 147 ;
    public static final int SP_ALKHLP06 = 148 ;
    public static final int SP_ALKHLP07 = 149 ;
    public static final int SP_ALKHLP08 = 150 ;
    public static final int SP_LK01 = 196 ;
    public static final int SP_LK02 = 197 ;
    public static final int SP_LK03 = 198 ;
    public static final int SP_LK04 = 199 ;
    public static final int SP_LK05 = 200 ;
    public static final int SP_LK06 = 201 ;
    public static final int SP_LK07 = 202 ;
    public static final int SP_LK08 = 203 ;
    public static final int SP_RAIL01 = 187 ;
    public static final int SP_RAIL02 = 188 ;
    public static final int SP_RAIL03 = 189 ;
    public static final int SP_RAIL04 = 190 ;
    public static final int SP_RAIL05 = 191 ;
    public static final int SP_RAIL06 = 192 ;
    public static final int SP_RAIL07 = 193 ;
    public static final int SP_RAIL08 = 194 ;
    public static final int SP_GEAR_B01 = 179 ;
    public static final int SP_GEAR_B02 = 180 ;
    public static final int SP_GEAR_B03 = 181 ;
    public static final int SP_GEAR_B04 = 182 ;
    public static final int SP_GEAR_B05 = 183 ;
    public static final int SP_GEAR_B06 = 184 ;
    public static final int SP_GEAR_B07 = 185 ;
    public static final int SP_GEAR_B08 = 186 ;
    public static final int SP_GEAR_S001 = 171 ;
    public static final int SP_GEAR_S002 = 172 ;
    public static final int SP_GEAR_S003 = 173 ;
    public static final int SP_GEAR_S004 = 174 ;
    public static final int SP_GEAR_S005 = 175 ;
    public static final int SP_GEAR_S006 = 176 ;
    public static final int SP_GEAR_S007 = 177 ;
    public static final int SP_GEAR_S008 = 178 ;
    public static final int SP_GEM_ANKH = 195 ;
    public static final int SP_BG_GVOZD001 = 159 ;
    public static final int SP_BG_GVOZD002 = 160 ;
    public static final int SP_BG_GVOZD003 = 161 ;
    public static final int SP_BG_GVOZD004 = 162 ;
    public static final int SP_BG_GVOZD005 = 163 ;
    public static final int SP_BG_GVOZD006 = 164 ;
    public static final int SP_BG_GVOZD007 = 165 ;
    public static final int SP_BG_GVOZD008 = 166 ;
    public static final int SP_BG_GVOZD009 = 167 ;
    public static final int SP_BG_GVOZD010 = 168 ;
    public static final int SP_BG_GVOZD011 = 169 ;
    public static final int SP_BG_GVOZD012 = 170 ;
    public static final int SP_ANKH_BG = 142 ;

    /**
     * Each array keeps suffix order 01–08 and holds consecutive values; for example, the small
     * gears are 171–178 and the big gears are 179–186. The array's position in the initAnkh call
     * decides how it is used.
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
     * The second values match Cgm0466's table (0,1,1,2,3,3,4,5,5,6,7,7), and each first value is 8
     * higher. For example, 34,0 there becomes 42,0 here, and 13,5 becomes 21,5.
     */
    private static final int[] CELLS_LINKS = new int[] {
        42,0,   51,1,   59,1,   58,2,
        57,3,   47,3,   38,4,   29,5,
        21,5,   22,6,   23,7,   33,7
    } ;


    /**
     * 8*5 evaluates to 40, which is 8 more than the 32 that Cgm0466 computes from 8 * 4.
     */
    private static final int CELLC = 8*5 ;

    @Override
    public void init()
    {
        // The inherited init runs before initAnkh receives the tables.
        super.init() ;
        // The argument order is the same as in Cgm0466. Only the id values and the shifted link
        // table differ.
        initAnkh( CELLS_LINKS, SPA_LOCKS, SPA_RAILS,
                SPA_GEARS_BIG, SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS,
                SP_GEM_ANKH, SP_FLARE_YELLOW, SP_ANKH_BG ) ;
    }
}
