/*
 * Sets up a level on top of CgedAnkh. The class lays out chains of sprite indices for lock
 * helpers, gears, rails, locks, a gem and a flare, and collects them into eight-slot arrays. It
 * also pairs board cells with slot numbers. init runs the base init and then passes every table to
 * the inherited initAnkh in a single call. All tables are static and final.
 */
package alrorio.jewellustjrn.cgex;

@SuppressWarnings(
{ "UnnecessaryInterfaceModifier", "FieldCanBeLocal" })
public class Cgm1321 extends CgedAnkh  
{
///////////////////////////////////////////////////////////////////////////////////////////////////////////
// CONSTANTS
   
   // root (UID)
   public static final int UID_SP_CGBG03     = 1002;
   public static final int UID_SP_GF_ROOT    = 4000; 

   // The helpers follow the background directly: 130, then SP_ALKHLP01–08 at 131–138. Each id is
   // its neighbour plus one, so inserting a sprite shifts every later id in that chain.
   public static final int SP_ANKH_BG    = 130;
   public static final int SP_ALKHLP01   = SP_ANKH_BG+1;
   public static final int SP_ALKHLP02   = SP_ALKHLP01+1;
   public static final int SP_ALKHLP03   = SP_ALKHLP02+1;
   public static final int SP_ALKHLP04   = SP_ALKHLP03+1;
   public static final int SP_ALKHLP05   = SP_ALKHLP04+1;
   public static final int SP_ALKHLP06   = SP_ALKHLP05+1;
   public static final int SP_ALKHLP07   = SP_ALKHLP06+1;                     
   public static final int SP_ALKHLP08   = SP_ALKHLP07+1;                     
   
   // The gear block restarts at a fixed 163 instead of following on from the helpers, so no
   // constant here uses 139–162. Small gears take 163–170 and big gears take 171–178.
   public static final int SP_GEAR_S001  = 163;                     
   public static final int SP_GEAR_S002  = SP_GEAR_S001+1;                      
   public static final int SP_GEAR_S003  = SP_GEAR_S002+1;                          
   public static final int SP_GEAR_S004  = SP_GEAR_S003+1;                      
   public static final int SP_GEAR_S005  = SP_GEAR_S004+1;                          
   public static final int SP_GEAR_S006  = SP_GEAR_S005+1;                      
   public static final int SP_GEAR_S007  = SP_GEAR_S006+1;                          
   public static final int SP_GEAR_S008  = SP_GEAR_S007+1;  
   
   public static final int SP_GEAR_B01   = SP_GEAR_S008+1;                      
   public static final int SP_GEAR_B02   = SP_GEAR_B01+1;                      
   public static final int SP_GEAR_B03   = SP_GEAR_B02+1;                      
   public static final int SP_GEAR_B04   = SP_GEAR_B03+1;   
   public static final int SP_GEAR_B05   = SP_GEAR_B04+1;                         
   public static final int SP_GEAR_B06   = SP_GEAR_B05+1;                      
   public static final int SP_GEAR_B07   = SP_GEAR_B06+1;                         
   public static final int SP_GEAR_B08   = SP_GEAR_B07+1;    
   // аккуратней с цифрами - ниже "захват" соответствующих спрайтов
   public static final int SP_RAIL01     = SP_GEAR_B08+1;                     
   // The rails take 179–186, straight after the last big gear at 178.
   public static final int SP_RAIL02     = SP_RAIL01+1;                    
   public static final int SP_RAIL03     = SP_RAIL02+1;                     
   public static final int SP_RAIL04     = SP_RAIL03+1;                     
   public static final int SP_RAIL05     = SP_RAIL04+1;                     
   public static final int SP_RAIL06     = SP_RAIL05+1;                     
   public static final int SP_RAIL07     = SP_RAIL06+1;                     
   public static final int SP_RAIL08     = SP_RAIL07+1;                     
                                       
   // The locks start two past the last rail, at 188–195, which leaves 187 free for SP_GEM_ANKH
   // below.
   public static final int SP_LK01       = SP_RAIL08+2;                     
   public static final int SP_LK02       = SP_LK01+1;
   public static final int SP_LK03       = SP_LK02+1;
   public static final int SP_LK04       = SP_LK03+1;
   public static final int SP_LK05       = SP_LK04+1;
   public static final int SP_LK06       = SP_LK05+1;
   public static final int SP_LK07       = SP_LK06+1;              
   public static final int SP_LK08       = SP_LK07+1;              
                                          
   // SP_GEM_ANKH = 186+1 = 187 fills the gap before the locks. The flare at 187+9 = 196 lands one
   // past SP_LK08 (195), because the gem plus eight locks take nine ids. Changing the lock count
   // means changing that 9.
   public static final int SP_GEM_ANKH   = SP_RAIL08+1;                    
   public static final int SP_FLARE_YELLOW = SP_GEM_ANKH+9;                 
                                          
   private static final int TUT_HINT_ID   = 6;
   private static final int CELLC         = 40;
   
   // Every sprite array holds eight slots in order 01 to 08, so slot i of one array lines up with
   // slot i of the others and with the helper of the same slot.
   private static final int[] SPA_GEARS_SMALL = 
   {
      SP_GEAR_S001,SP_GEAR_S002,SP_GEAR_S003,SP_GEAR_S004,
      SP_GEAR_S005,SP_GEAR_S006,SP_GEAR_S007,SP_GEAR_S008
   };
   private static final int[] SPA_GEARS_BIG = 
   {
      SP_GEAR_B01,SP_GEAR_B02,SP_GEAR_B03,SP_GEAR_B04,
      SP_GEAR_B05,SP_GEAR_B06,SP_GEAR_B07,SP_GEAR_B08
   };
   private static final int[] SPA_RAILS = 
   {
      SP_RAIL01,SP_RAIL02,SP_RAIL03,SP_RAIL04,
      SP_RAIL05,SP_RAIL06,SP_RAIL07,SP_RAIL08
   };
   private static final int[] SPA_LOCKS = 
   {
      SP_LK01,SP_LK02,SP_LK03,SP_LK04,
      SP_LK05,SP_LK06,SP_LK07,SP_LK08
   };
   private static final int[] SPA_LOCKPOS_HELPERS = 
   {
      SP_ALKHLP01,SP_ALKHLP02,SP_ALKHLP03,SP_ALKHLP04,
      SP_ALKHLP05,SP_ALKHLP06,SP_ALKHLP07,SP_ALKHLP08
   };
   
   // Read as (cell, slot) pairs. The slots run 0 to 7 and each is used by one or two cells: for
   // example, cells 51 and 59 share slot 1, and cells 29 and 21 share slot 5.
   private static final int[] CELLS_LINKS = 
   {
      42, 0, 
      51, 1,
      59, 1,
      58, 2,
      57, 3,
      47, 3,
      38, 4,
      29, 5,                     
      21, 5,                     
      22, 6,                     
      23, 7,                     
      33, 7                       
   };
   
   public void init () 
   {     
     // The base init runs first. Then initAnkh receives the link table, the lock, rail and both
     // gear arrays, the helpers, and the single gem, flare and background ids.
     super.init(  );
     initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS, SPA_GEARS_BIG, 
         SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS, SP_GEM_ANKH, SP_FLARE_YELLOW, SP_ANKH_BG);
   }
   
   // Overridden with an empty body that does not call the superclass version, so a restart
   // triggers nothing from this class.
   @Override
   public void onRestartGame ()
   {   
   }   
   
}
