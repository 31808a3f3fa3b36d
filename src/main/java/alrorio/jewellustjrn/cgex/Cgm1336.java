/*
 * Sets up a level on top of CgedAnkh. The class builds one unbroken chain of sprite indices from
 * the background through helpers, background cells, SP_BG_GVOZD sprites, gears, rails, locks, gem
 * and flare. It then collects them into eight-slot arrays whose slot 0 holds -1 for the gear, rail
 * and lock kinds. init runs the base init and then hands all of these tables, with the cell/slot
 * links, to the inherited initAnkh in a single call. Nothing is stored per instance.
 */
package alrorio.jewellustjrn.cgex;

@SuppressWarnings(
{ "UnnecessaryInterfaceModifier", "FieldCanBeLocal" })
public class Cgm1336 extends CgedAnkh  
{
///////////////////////////////////////////////////////////////////////////////////////////////////////////
// CONSTANTS
   
   // root (UID)
   public static final int UID_SP_CGBG01     = 1002;
   public static final int UID_SP_GF_ROOT    = 4000; 
   public static final int UID_SP_GF_ROOTBIAS= 4001;

   // Everything down to the flare is a chain of +1 steps from 122. The helpers take 123–130 and
   // SP_ABG_CELL004–012 take 131–139. Inserting a constant anywhere shifts every id after it.
   public static final int SP_ANKH_BG    = 122;
   public static final int SP_ALKHLP01   = SP_ANKH_BG+1;
   public static final int SP_ALKHLP02   = SP_ALKHLP01+1;
   public static final int SP_ALKHLP03   = SP_ALKHLP02+1;
   public static final int SP_ALKHLP04   = SP_ALKHLP03+1;
   public static final int SP_ALKHLP05   = SP_ALKHLP04+1;
   public static final int SP_ALKHLP06   = SP_ALKHLP05+1;
   public static final int SP_ALKHLP07   = SP_ALKHLP06+1;                     
   public static final int SP_ALKHLP08   = SP_ALKHLP07+1;                     
   public static final int SP_ABG_CELL004= SP_ALKHLP08+1;
   public static final int SP_ABG_CELL005= SP_ABG_CELL004+1;
   public static final int SP_ABG_CELL006= SP_ABG_CELL005+1;
   public static final int SP_ABG_CELL007= SP_ABG_CELL006+1;
   public static final int SP_ABG_CELL008= SP_ABG_CELL007+1;
   public static final int SP_ABG_CELL009= SP_ABG_CELL008+1;
   public static final int SP_ABG_CELL010= SP_ABG_CELL009+1;
   public static final int SP_ABG_CELL011= SP_ABG_CELL010+1;
   public static final int SP_ABG_CELL012= SP_ABG_CELL011+1;
   // The names jump from 006 to 009, but the ids do not: SP_BG_GVOZD009 = 145+1 = 146. The ten
   // constants therefore fill 140–149 without a hole.
   public static final int SP_BG_GVOZD001= SP_ABG_CELL012+1;
   public static final int SP_BG_GVOZD002= SP_BG_GVOZD001+1;                    
   public static final int SP_BG_GVOZD003= SP_BG_GVOZD002+1;                    
   public static final int SP_BG_GVOZD004= SP_BG_GVOZD003+1;                    
   public static final int SP_BG_GVOZD005= SP_BG_GVOZD004+1;                    
   public static final int SP_BG_GVOZD006= SP_BG_GVOZD005+1;                    
   public static final int SP_BG_GVOZD009= SP_BG_GVOZD006+1;                    
   public static final int SP_BG_GVOZD010= SP_BG_GVOZD009+1;                    
   public static final int SP_BG_GVOZD011= SP_BG_GVOZD010+1;                    
   public static final int SP_BG_GVOZD012= SP_BG_GVOZD011+1;                                                                                          
   
   
   // Small gears take 150–157. Big gears start at B02 (158–164) because no B01 constant exists,
   // and the rails likewise run RAIL02–RAIL08 at 165–171.
   public static final int SP_GEAR_S001  = SP_BG_GVOZD012+1;                    
   public static final int SP_GEAR_S002  = SP_GEAR_S001+1;                      
   public static final int SP_GEAR_S003  = SP_GEAR_S002+1;                          
   public static final int SP_GEAR_S004  = SP_GEAR_S003+1;                      
   public static final int SP_GEAR_S005  = SP_GEAR_S004+1;                          
   public static final int SP_GEAR_S006  = SP_GEAR_S005+1;                      
   public static final int SP_GEAR_S007  = SP_GEAR_S006+1;                          
   public static final int SP_GEAR_S008  = SP_GEAR_S007+1;  
   
   public static final int SP_GEAR_B02   = SP_GEAR_S008+1;                      
   public static final int SP_GEAR_B03   = SP_GEAR_B02+1;                      
   public static final int SP_GEAR_B04   = SP_GEAR_B03+1;   
   public static final int SP_GEAR_B05   = SP_GEAR_B04+1;                         
   public static final int SP_GEAR_B06   = SP_GEAR_B05+1;                      
   public static final int SP_GEAR_B07   = SP_GEAR_B06+1;                         
   public static final int SP_GEAR_B08   = SP_GEAR_B07+1;    
   
   public static final int SP_RAIL02     = SP_GEAR_B08+1;                    
   public static final int SP_RAIL03     = SP_RAIL02+1;                     
   public static final int SP_RAIL04     = SP_RAIL03+1;                     
   public static final int SP_RAIL05     = SP_RAIL04+1;                     
   public static final int SP_RAIL06     = SP_RAIL05+1;                     
   public static final int SP_RAIL07     = SP_RAIL06+1;                     
   public static final int SP_RAIL08     = SP_RAIL07+1;                     
                                       
   // Locks LK02–LK08 sit at 173–179, two past the last rail, so 172 is left for SP_GEM_ANKH.
   public static final int SP_LK02       = SP_RAIL08+2;
   public static final int SP_LK03       = SP_LK02+1;
   public static final int SP_LK04       = SP_LK03+1;
   public static final int SP_LK05       = SP_LK04+1;
   public static final int SP_LK06       = SP_LK05+1;
   public static final int SP_LK07       = SP_LK06+1;              
   public static final int SP_LK08       = SP_LK07+1;              
                                          
   // The gem is at 171+1 = 172. The flare is at 172+8 = 180, one past SP_LK08 (179), because only
   // seven locks follow the gem. The offset must match the number of lock constants.
   public static final int SP_GEM_ANKH   = SP_RAIL08+1;                    
   public static final int SP_FLARE_YELLOW = SP_GEM_ANKH+8;                 
                                          
   private static final int CELLC         = 42;
   
   private static final int[] SPA_GEARS_SMALL = 
   {
      SP_GEAR_S001,SP_GEAR_S002,SP_GEAR_S003,SP_GEAR_S004,
      SP_GEAR_S005,SP_GEAR_S006,SP_GEAR_S007,SP_GEAR_S008
   };
   // Slot 0 holds -1 instead of a sprite id. This keeps the array at eight slots, so slots 1–7
   // stay aligned with the same slots of SPA_RAILS, SPA_LOCKS and the helpers. The rail and lock
   // arrays below use -1 in slot 0 the same way.
   private static final int[] SPA_GEARS_BIG = 
   {
      -1, SP_GEAR_B02,SP_GEAR_B03,SP_GEAR_B04,
      SP_GEAR_B05,SP_GEAR_B06,SP_GEAR_B07,SP_GEAR_B08
   };
   private static final int[] SPA_RAILS = 
   {
      -1,SP_RAIL02,SP_RAIL03,SP_RAIL04,
      SP_RAIL05,SP_RAIL06,SP_RAIL07,SP_RAIL08
   };
   private static final int[] SPA_LOCKS = 
   {
      -1,SP_LK02,SP_LK03,SP_LK04,
      SP_LK05,SP_LK06,SP_LK07,SP_LK08
   };
   // The helpers keep all eight slots, including slot 0, even though that slot has no gear, rail
   // or lock sprite.
   private static final int[] SPA_LOCKPOS_HELPERS = 
   {
      SP_ALKHLP01,SP_ALKHLP02,SP_ALKHLP03,SP_ALKHLP04,
      SP_ALKHLP05,SP_ALKHLP06,SP_ALKHLP07,SP_ALKHLP08
   };
   
   // Read as (cell, slot) pairs with slots 0 to 7. Slots 1, 3, 5 and 7 are each used by two cells.
   // Cell 44 is paired with slot 0, whose gear, rail and lock entries are -1. Every cell number
   // here is two higher than in the matching layout with CELLC 40, for example 42→44 and 33→35.
   private static final int[] CELLS_LINKS = 
   {
      44, 0, 
      53, 1,
      61, 1,
      60, 2,
      59, 3,
      49, 3,
      40, 4,
      31, 5,                     
      23, 5,                     
      24, 6,                     
      25, 7,                     
      35, 7                       
   };
   
   public void init () 
   {     
     // The base init runs first. Then initAnkh receives the links, the lock, rail and both gear
     // arrays, the helpers, and the gem, flare and background ids.
     super.init(  );
     initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS, SPA_GEARS_BIG, 
         SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS, SP_GEM_ANKH, SP_FLARE_YELLOW, SP_ANKH_BG);
   }
   
}
