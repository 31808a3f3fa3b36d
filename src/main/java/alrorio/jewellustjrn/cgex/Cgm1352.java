/*
 * Swaps two pairs of piece kinds through JewelSolver at init. While pieces are generated, it turns
 * some of one kind into another at random. deinit and onRestartGame do nothing.
 */
package alrorio.jewellustjrn.cgex;

import app.core.MathUtil;
import game.jewellustjrn.JewelSolver;

public class Cgm1352 extends Goal 
{
///////////////////////////////////////////////////////////////////////////////////////////////////////////
// CONSTANTS
   
// root (UID)
   public static final int UID_SP_CGBG03     = 1002;
   public static final int UID_SP_GF_ROOT    = 4000; 
   public static final int UID_SP_GF_ROOTBIAS= 4001;      
   public static final int UID_SP_WHEAT      = 1010;
   public static final int UID_SP_POWDER     = 1011;
   public static final int UID_SP_CAKE001    = 1012;
   public static final int UID_SP_COCOA      = 1020;
   public static final int UID_SP_CHOKO001   = 1021;
   
   public static final int UID_SP_PLATE_VOID = 1060;
   
   @Override
   public void init ()
   { 
      // swap the piece kinds used on this level
      JewelSolver.replacePiece(20496, 20512);
      JewelSolver.replacePiece(20528, 20544);      
   }
   
   @Override
   public void deinit ()
   { 
   }  
   
   @Override
   public int onGenKr (int kr) 
   { 
      // Only kr 20512 is affected. When MathUtil.random() returns below 0.15 it becomes 20544;
      // otherwise, and for every other kr, the input comes back unchanged. Both values are the
      // second arguments of the two replacePiece calls in init.
      if (kr==20512)
      {
         if (MathUtil.random()<0.15f) 
            kr = 20544;
      }
      return kr;
   }
   
   @Override
   public void onRestartGame ()
   {   
   }
     
}
