/*
 * Configures the inherited CgedAnkh by running its init and then passing initAnkh several tables
 * and ids. These are eight-slot lock, rail and big-gear tables, four small gears, eight lock
 * position helpers, a twelve-pair cell link table and three single ids. Here slots 1, 2 and 3 of
 * the eight-slot tables hold -1, and the final id passed is SP_ANKH_BG.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1470 extends CgedAnkh
{
    static private final int CELLC = 67;
      
    static public final int UID_SP_CGBG03 = 1002;    
    static public final int UID_SP_GF_ROOT = 4000;
    
    
    /**
     * SP_ABG_CELL and SP_BG_GVOZD ids skip name numbers, yet their values run without gaps from
     * 127 to 141.
     */
    static public final int SP_ABG_CELL001 = 127;
    
    static public final int SP_ABG_CELL002 = 128;
    static public final int SP_ABG_CELL005 = 129;
    static public final int SP_ABG_CELL006 = 130;
    static public final int SP_ABG_CELL007 = 131;
    static public final int SP_ABG_CELL008 = 132;
    static public final int SP_ABG_CELL009 = 133;
    
    static public final int SP_ALKHLP01 = 119;
    static public final int SP_ALKHLP02 = 120;
    static public final int SP_ALKHLP03 = 121;
    static public final int SP_ALKHLP04 = 122;
    static public final int SP_ALKHLP05 = 123;
    static public final int SP_ALKHLP06 = 124;
    static public final int SP_ALKHLP07 = 125;
    static public final int SP_ALKHLP08 = 126;
    
    static public final int SP_BG_GVOZD001 = 134;
    static public final int SP_BG_GVOZD002 = 135;
    static public final int SP_BG_GVOZD005 = 136;
    static public final int SP_BG_GVOZD006 = 137;
    static public final int SP_BG_GVOZD007 = 138;
    static public final int SP_BG_GVOZD008 = 139;
    static public final int SP_BG_GVOZD009 = 140;
    static public final int SP_BG_GVOZD012 = 141;
    
    static public final int SP_FLARE_YELLOW = 162;
    
    static public final int SP_GEAR_B01 = 146;
    static public final int SP_GEAR_B05 = 147;
    static public final int SP_GEAR_B06 = 148;
    static public final int SP_GEAR_B07 = 149;
    static public final int SP_GEAR_B08 = 150;
    static public final int SP_GEAR_S001 = 142;
    static public final int SP_GEAR_S005 = 143;
    static public final int SP_GEAR_S007 = 144;
    static public final int SP_GEAR_S008 = 145;
    
    static public final int SP_GEM_ANKH = 156;
    static public final int SP_GF_ROOT = 117;    
    
    static public final int SP_LK01 = 157;
    static public final int SP_LK05 = 158;
    static public final int SP_LK06 = 159;
    static public final int SP_LK07 = 160;
    static public final int SP_LK08 = 161;
    
    static public final int SP_RAIL01 = 151;
    static public final int SP_RAIL05 = 152;
    static public final int SP_RAIL06 = 153;
    static public final int SP_RAIL07 = 154;
    static public final int SP_RAIL08 = 155;
    
    static public final int SP_ANKH_BG = 118;
      
    static private final int [] SPA_GEARS_SMALL = 
    {  SP_GEAR_S001, SP_GEAR_S005, SP_GEAR_S007, SP_GEAR_S008 };
    /**
     * Slot k holds the id named k + 1, for example slot 4 is SP_GEAR_B05; -1 marks slots 1 to 3.
     * SPA_RAILS and SPA_LOCKS follow the same slot layout.
     */
    static private final int [] SPA_GEARS_BIG = 
    { SP_GEAR_B01, -1, -1, -1,   SP_GEAR_B05, SP_GEAR_B06, SP_GEAR_B07, SP_GEAR_B08,};
    
    static private final int [] SPA_RAILS = 
    { SP_RAIL01, -1, -1, -1,   SP_RAIL05, SP_RAIL06, SP_RAIL07, SP_RAIL08};
    
    static private final int [] SPA_LOCKS = 
    { SP_LK01, -1, -1, -1,   SP_LK05, SP_LK06, SP_LK07, SP_LK08, };
    
    static private final int [] SPA_LOCKPOS_HELPERS=  
    { SP_ALKHLP01, SP_ALKHLP02, SP_ALKHLP03, SP_ALKHLP04,
      SP_ALKHLP05, SP_ALKHLP06, SP_ALKHLP07, SP_ALKHLP08, };
   
    /**
     * Twelve number pairs whose second numbers run 0, 1, 1, 2, 3, 3, 4, 5, 5, 6, 7, 7, so every
     * slot 0 to 7 is named, including slots 1 to 3 that hold -1 in SPA_LOCKS.
     */
    static private final int [] CELLS_LINKS = 
    { 69, 0,   78, 1,  86, 1,  85, 2,  84, 3,
      74, 3,   65, 4,  56, 5,  48, 5,  49, 6,
      50, 7,   60, 7,};
    
    /**
     * super.init() runs first; the argument order matches the initAnkh call in Cgm1425, but the
     * last id is SP_ANKH_BG.
     */
    @Override
    public void init()
    {
       super.init();
       initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS, SPA_GEARS_BIG, SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS,
                SP_GEM_ANKH, SP_FLARE_YELLOW, SP_ANKH_BG);
    }
}
