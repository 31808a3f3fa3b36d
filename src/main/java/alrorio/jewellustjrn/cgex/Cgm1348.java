package alrorio.jewellustjrn.cgex;

@SuppressWarnings(
{ "UnnecessaryInterfaceModifier", "FieldCanBeLocal" })
public class Cgm1348 extends CgedAnkh  
{
///////////////////////////////////////////////////////////////////////////////////////////////////////////
// CONSTANTS
   
   // root (UID)
   public static final int UID_SP_CGBG03     = 1002;
   public static final int UID_SP_GF_ROOT    = 4000; 

   // The chain runs from 148: helpers 149..156, six background cells 157..162, then fourteen nails
   // 163..176.
   public static final int SP_ANKH_BG    = 148;
   public static final int SP_ALKHLP01   = SP_ANKH_BG+1;
   public static final int SP_ALKHLP02   = SP_ALKHLP01+1;
   public static final int SP_ALKHLP03   = SP_ALKHLP02+1;
   public static final int SP_ALKHLP04   = SP_ALKHLP03+1;
   public static final int SP_ALKHLP05   = SP_ALKHLP04+1;
   public static final int SP_ALKHLP06   = SP_ALKHLP05+1;
   public static final int SP_ALKHLP07   = SP_ALKHLP06+1;                     
   public static final int SP_ALKHLP08   = SP_ALKHLP07+1;                     
   public static final int SP_ABG_CELL007= SP_ALKHLP08+1;
   public static final int SP_ABG_CELL008= SP_ABG_CELL007+1;
   public static final int SP_ABG_CELL009= SP_ABG_CELL008+1;
   public static final int SP_ABG_CELL010= SP_ABG_CELL009+1;
   public static final int SP_ABG_CELL011= SP_ABG_CELL010+1;
   public static final int SP_ABG_CELL012= SP_ABG_CELL011+1;
   public static final int SP_BG_GVOZD001= SP_ABG_CELL012+1;
   public static final int SP_BG_GVOZD002= SP_BG_GVOZD001+1;                    
   public static final int SP_BG_GVOZD003= SP_BG_GVOZD002+1;                    
   public static final int SP_BG_GVOZD004= SP_BG_GVOZD003+1;                    
   public static final int SP_BG_GVOZD005= SP_BG_GVOZD004+1;                    
   public static final int SP_BG_GVOZD006= SP_BG_GVOZD005+1;                    
   public static final int SP_BG_GVOZD007= SP_BG_GVOZD006+1;                    
   public static final int SP_BG_GVOZD008= SP_BG_GVOZD007+1;                    
   public static final int SP_BG_GVOZD009= SP_BG_GVOZD008+1;                    
   public static final int SP_BG_GVOZD010= SP_BG_GVOZD009+1;                    
   public static final int SP_BG_GVOZD011= SP_BG_GVOZD010+1;                    
   public static final int SP_BG_GVOZD012= SP_BG_GVOZD011+1;                    
   public static final int SP_BG_GVOZD013= SP_BG_GVOZD012+1;                    
   public static final int SP_BG_GVOZD014= SP_BG_GVOZD013+1;    
   
   // Small gears take 177..184 and big gears B01..B08 take 185..192.
   public static final int SP_GEAR_S001  = SP_BG_GVOZD014+1;                    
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
   
   public static final int SP_RAIL02     = SP_GEAR_B08+1;                    
   public static final int SP_RAIL03     = SP_RAIL02+1;                     
   public static final int SP_RAIL04     = SP_RAIL03+1;                     
   // Rail 05 has no sprite, so SP_RAIL06 directly follows SP_RAIL04: rails 02,03,04,06,07,08 take
   // 193..198.
   public static final int SP_RAIL06     = SP_RAIL04+1;                     
   public static final int SP_RAIL07     = SP_RAIL06+1;                     
   public static final int SP_RAIL08     = SP_RAIL07+1;                     
                                       
   // Locks 02,03,04,06,07,08 take 200..205. The skipped 199 is SP_GEM_ANKH.
   public static final int SP_LK02       = SP_RAIL08+2;
   public static final int SP_LK03       = SP_LK02+1;
   public static final int SP_LK04       = SP_LK03+1;
   public static final int SP_LK06       = SP_LK04+1;
   public static final int SP_LK07       = SP_LK06+1;              
   public static final int SP_LK08       = SP_LK07+1;              
                                          
   public static final int SP_GEM_ANKH   = SP_RAIL08+1;                    
   // The offset is +7 because only six locks follow the gem. The flare is 206.
   public static final int SP_FLARE_YELLOW = SP_GEM_ANKH+7;                 
                                          
   private static final int CELLC         = 40;
   
   // This list has ten entries. SP_GEAR_B01 and SP_GEAR_B05 are included here, while slots 0 and 4
   // of the big-gear array are -1.
   private static final int[] SPA_GEARS_SMALL = 
   {
      SP_GEAR_S001,SP_GEAR_B01,SP_GEAR_S002,SP_GEAR_S003,   
      SP_GEAR_S004,SP_GEAR_S005,SP_GEAR_B05,SP_GEAR_S006,   
      SP_GEAR_S007,SP_GEAR_S008,                            
   };
   // Slots 0 and 4 are -1 in the big-gear, rail and lock arrays alike, which keeps the other slots
   // at their numbers.
   private static final int[] SPA_GEARS_BIG = 
   {
      -1,SP_GEAR_B02,SP_GEAR_B03,SP_GEAR_B04,
      -1,SP_GEAR_B06,SP_GEAR_B07,SP_GEAR_B08
   };
   private static final int[] SPA_RAILS = 
   {
      -1,SP_RAIL02,SP_RAIL03,SP_RAIL04,
      -1,SP_RAIL06,SP_RAIL07,SP_RAIL08
   };
   private static final int[] SPA_LOCKS = 
   {
      -1,SP_LK02,SP_LK03,SP_LK04,
      -1,SP_LK06,SP_LK07,SP_LK08
   };
   private static final int[] SPA_LOCKPOS_HELPERS = 
   {
      SP_ALKHLP01,SP_ALKHLP02,SP_ALKHLP03,SP_ALKHLP04,
      SP_ALKHLP05,SP_ALKHLP06,SP_ALKHLP07,SP_ALKHLP08
   };
   
   // Only slots 1, 2, 3, 5, 6 and 7 are linked, the slots that have rails and locks.
   private static final int[] CELLS_LINKS = 
   {
      59, 1,
      58, 2,
      57, 3,
      21, 5,                     
      22, 6,                     
      23, 7,                     
   };
   
   public void init () 
   {     
     super.init(  );
     initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS, SPA_GEARS_BIG, 
         SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS, SP_GEM_ANKH, SP_FLARE_YELLOW, SP_ANKH_BG);
   }   
   
}
