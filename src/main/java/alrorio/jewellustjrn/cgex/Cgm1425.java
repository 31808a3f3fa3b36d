/*
 * Configures the inherited CgedAnkh by running its init and then passing initAnkh several tables
 * and ids. These are eight-slot lock, rail and big-gear tables, four small gears, eight lock
 * position helpers, a cell link table and three single ids. Slots 0 and 4 of the eight-slot tables
 * hold -1, and the link table names only indices 1, 2, 3, 5, 6 and 7.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1425 extends CgedAnkh
{
    static private final int CELLC = 40;
    
    
    
    static public final int UID_SP_CGBG03 = 1002;    
    static public final int UID_SP_GF_ROOT = 4000;
    
    /**
     * The SP_ABG_CELL ids skip some name numbers (002, 005) but their values stay contiguous from
     * 142 to 151.
     */
    static public final int SP_ABG_CELL001 = 142;
    static public final int SP_ABG_CELL003 = 143;
    static public final int SP_ABG_CELL004 = 144;
    static public final int SP_ABG_CELL006 = 145;
    static public final int SP_ABG_CELL007 = 146;
    static public final int SP_ABG_CELL008 = 147;
    static public final int SP_ABG_CELL009 = 148;
    static public final int SP_ABG_CELL010 = 149;
    static public final int SP_ABG_CELL011 = 150;
    static public final int SP_ABG_CELL012 = 151;
    /**
     * Eight helper ids, 134 to 141, with no gaps; all of them go into SPA_LOCKPOS_HELPERS.
     */
    static public final int SP_ALKHLP01 = 134;
    static public final int SP_ALKHLP02 = 135;
    static public final int SP_ALKHLP03 = 136;
    static public final int SP_ALKHLP04 = 137;
    static public final int SP_ALKHLP05 = 138;
    static public final int SP_ALKHLP06 = 139;
    static public final int SP_ALKHLP07 = 140;
    static public final int SP_ALKHLP08 = 141;
    static public final int SP_BG_ANKH_CENTER = 152;
    static public final int SP_BG_GVOZD001 = 153;
    static public final int SP_BG_GVOZD002 = 154;
    static public final int SP_BG_GVOZD003 = 155;
    static public final int SP_BG_GVOZD004 = 156;
    static public final int SP_BG_GVOZD005 = 157;
    static public final int SP_BG_GVOZD006 = 158;
    static public final int SP_BG_GVOZD007 = 159;
    static public final int SP_BG_GVOZD008 = 160;
    static public final int SP_BG_GVOZD009 = 161;
    static public final int SP_BG_GVOZD010 = 162;
    static public final int SP_BG_GVOZD011 = 163;
    static public final int SP_BG_GVOZD012 = 164;
    static public final int SP_FLARE_YELLOW = 188;
    static public final int SP_GEAR_B02 = 169;
    static public final int SP_GEAR_B03 = 170;
    static public final int SP_GEAR_B04 = 171;
    static public final int SP_GEAR_B06 = 172;
    static public final int SP_GEAR_B07 = 173;
    static public final int SP_GEAR_B08 = 174;
    static public final int SP_GEAR_S003 = 165;
    static public final int SP_GEAR_S004 = 166;
    static public final int SP_GEAR_S007 = 167;
    static public final int SP_GEAR_S008 = 168;
    static public final int SP_GEM_ANKH = 181;
    static public final int SP_GF_ROOT = 133;
    static public final int SP_LK02 = 182;
    static public final int SP_LK03 = 183;
    static public final int SP_LK04 = 184;
    static public final int SP_LK06 = 185;
    static public final int SP_LK07 = 186;
    static public final int SP_LK08 = 187;
    static public final int SP_RAIL02 = 175;
    static public final int SP_RAIL03 = 176;
    static public final int SP_RAIL04 = 177;
    static public final int SP_RAIL06 = 178;
    static public final int SP_RAIL07 = 179;
    static public final int SP_RAIL08 = 180;
    
    /**
     * Four ids only, unlike the eight-slot tables below.
     */
    static private final int [] SPA_GEARS_SMALL = 
    {  SP_GEAR_S003, SP_GEAR_S004, SP_GEAR_S007, SP_GEAR_S008 };
  
    /**
     * Slot k holds the id whose name ends in k + 1, for example slot 1 is SP_GEAR_B02; -1 fills
     * slots 0 and 4, the two positions with no gear id. SPA_RAILS and SPA_LOCKS use the same slot
     * pattern.
     */
    static private final int [] SPA_GEARS_BIG = 
    {  -1, SP_GEAR_B02, SP_GEAR_B03, SP_GEAR_B04,
       -1, SP_GEAR_B06, SP_GEAR_B07, SP_GEAR_B08,    };
   
    static private final int [] SPA_RAILS = 
     { -1,  SP_RAIL02, SP_RAIL03, SP_RAIL04,
       -1,  SP_RAIL06, SP_RAIL07, SP_RAIL08    };
     
    static private final int [] SPA_LOCKS = 
    {  -1, SP_LK02, SP_LK03, SP_LK04,
       -1, SP_LK06, SP_LK07, SP_LK08,   };
      
    static private final int [] SPA_LOCKPOS_HELPERS=  
    { SP_ALKHLP01, SP_ALKHLP02, SP_ALKHLP03, SP_ALKHLP04,
      SP_ALKHLP05, SP_ALKHLP06, SP_ALKHLP07, SP_ALKHLP08, };
      
    /**
     * Ten number pairs; the second numbers are 1, 2, 3, 5, 6 and 7, the same slots that hold ids
     * rather than -1 in SPA_LOCKS, SPA_RAILS and SPA_GEARS_BIG.
     */
    static private final int [] CELLS_LINKS = 
    { 51, 1,   59, 1,  58, 2,  57, 3,  47, 3,    
      29, 5,   21, 5,  22, 6,  23, 7,  33, 7,};
    
    /**
     * super.init() runs before initAnkh; the arrays go in a fixed order, locks before rails before
     * big then small gears, and the last three arguments are single ids.
     */
    @Override
    public void init()
    {
        super.init();
        initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS, SPA_GEARS_BIG, SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS,
                 SP_GEM_ANKH, SP_FLARE_YELLOW, SP_BG_ANKH_CENTER);
    }
}
