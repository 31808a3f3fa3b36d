/*
 * Replaces three standard sprites with sprites looked up by id. Otherwise the class adds no
 * behaviour: its constructor, init, deinit and onRestartGame have empty bodies.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1345 extends Goal
{
///////////////////////////////////////////////////////////////////////////////////////////////////////////
// CONSTANTS
   
   // root (UID)
   public static final int UID_SP_GF_ROOT    = 4000; 
   public static final int UID_SP_GF_ROOTBIAS= 4001;
   public static final int UID_SP_XMAS_GMOS_GEM       = 1101;
   public static final int UID_SP_XMAS_GMOS_PROGRESS  = 1102;
   public static final int UID_SP_XMAS_GMOS_BG        = 1103;

   
   public Cgm1345 ()
   {
   }
   
   public void init ()
   {  
   }
   
   public void deinit ()
   {
   }
   
   @Override
   public void onRestartGame ()
   {  
   }
   
   @Override
   public int replaceStdCgSpriteByCid (int ix)
   { 
      // Indices 283, 284 and 285 map to ids 1103, 1102 and 1101, so the ids fall as the index
      // rises. Any other index returns -1.
      switch (ix) 
      {        
         case 283 : return Goal.getSpriteByUid(UID_SP_XMAS_GMOS_BG);
         case 284 : return Goal.getSpriteByUid(UID_SP_XMAS_GMOS_PROGRESS);
         case 285 : return Goal.getSpriteByUid(UID_SP_XMAS_GMOS_GEM);
      }  
      return -1;
   } 
   
   
}
