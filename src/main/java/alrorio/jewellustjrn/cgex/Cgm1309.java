/*
 * Sets up a level on top of CgedSun. The class fixes a run of sprite indices, pairs board cells
 * with sector numbers and orders the ray sprites into one list. init then hands these tables to
 * the inherited initSun, after the base init has run. The class holds no per-instance state: every
 * table is a static final array that is read only during init.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1309 extends CgedSun
{
                  
   /**
    * These three ids lie far above the 126–179 index block below, and none of them is passed to
    * initSun in this class.
    */
   public static final int UID_SP_GF_ROOT    = 4000; 
   public static final int UID_SP_GF_ROOTBIAS= 4001;
   public static final int UID_SP_CGBG04     = 1002;

   /**
    * Indices run without gaps from 126 to 179: root 126, flare 127, 24 light rays at 128–151, 24
    * dark rays at 152–175, then 176–179. RAYS_ARRAY is built as offsets from SP_SUNRAY_DARK001 and
    * SP_SUNRAY_LIGHT001, so moving either first id moves its whole half of that array.
    */
   public static final int SP_SUN_RAYS_ROOT = 126;
   public static final int SP_SUN_FLARE     = 127;                                    
   public static final int SP_SUNRAY_LIGHT001 = 128;
   public static final int SP_SUNRAY_LIGHT002 = 129;
   public static final int SP_SUNRAY_LIGHT003 = 130;
   public static final int SP_SUNRAY_LIGHT004 = 131;
   public static final int SP_SUNRAY_LIGHT005 = 132;
   public static final int SP_SUNRAY_LIGHT006 = 133;
   public static final int SP_SUNRAY_LIGHT007 = 134;
   public static final int SP_SUNRAY_LIGHT008 = 135;
   public static final int SP_SUNRAY_LIGHT009 = 136;
   public static final int SP_SUNRAY_LIGHT010 = 137;
   public static final int SP_SUNRAY_LIGHT011 = 138;
   public static final int SP_SUNRAY_LIGHT012 = 139;
   public static final int SP_SUNRAY_LIGHT013 = 140;
   public static final int SP_SUNRAY_LIGHT014 = 141;
   public static final int SP_SUNRAY_LIGHT015 = 142;
   public static final int SP_SUNRAY_LIGHT016 = 143;
   public static final int SP_SUNRAY_LIGHT017 = 144;
   public static final int SP_SUNRAY_LIGHT018 = 145;
   public static final int SP_SUNRAY_LIGHT019 = 146;
   public static final int SP_SUNRAY_LIGHT020 = 147;
   public static final int SP_SUNRAY_LIGHT021 = 148;
   public static final int SP_SUNRAY_LIGHT022 = 149;
   public static final int SP_SUNRAY_LIGHT023 = 150;
   public static final int SP_SUNRAY_LIGHT024 = 151;
   public static final int SP_SUNRAY_DARK001  = 152;
   public static final int SP_SUNRAY_DARK002  = 153;
   public static final int SP_SUNRAY_DARK003  = 154;
   public static final int SP_SUNRAY_DARK004  = 155;
   public static final int SP_SUNRAY_DARK005  = 156;
   public static final int SP_SUNRAY_DARK006  = 157;
   public static final int SP_SUNRAY_DARK007  = 158;
   public static final int SP_SUNRAY_DARK008  = 159;
   public static final int SP_SUNRAY_DARK009  = 160;
   public static final int SP_SUNRAY_DARK010  = 161;
   public static final int SP_SUNRAY_DARK011  = 162;
   public static final int SP_SUNRAY_DARK012  = 163;
   public static final int SP_SUNRAY_DARK013  = 164;
   public static final int SP_SUNRAY_DARK014  = 165;
   public static final int SP_SUNRAY_DARK015  = 166;
   public static final int SP_SUNRAY_DARK016  = 167;
   public static final int SP_SUNRAY_DARK017  = 168;
   public static final int SP_SUNRAY_DARK018  = 169;
   public static final int SP_SUNRAY_DARK019  = 170;
   public static final int SP_SUNRAY_DARK020  = 171;
   public static final int SP_SUNRAY_DARK021  = 172;
   public static final int SP_SUNRAY_DARK022  = 173;
   public static final int SP_SUNRAY_DARK023  = 174;
   public static final int SP_SUNRAY_DARK024  = 175;
   public static final int SP_GF_ROOT       = 176;
   public static final int SP_GF_ROOTBIAS   = 177;                
   public static final int SP_SUNC_DARK     = 178;
   public static final int SP_SUNC_LIGHT    = 179;           
                                          
   private static final int CSCELL = 13;
   /**
    * Read as (cell, sector) pairs: cell 15 goes with sector 2, cell 31 with sector 4 and cell 11
    * with sector 6. Keep the entries in pairs so each cell stays next to its sector.
    */
   private static final int[] CELLS_SECTORS = 
   { 
      15, 2, 
      31, 4,
      11, 6,                               
   };
   /**
    * The list has 48 entries. The 24 dark rays (152–175) come first and the 24 light rays
    * (128–151) second, even though the light ids are lower. Entry i of each half is its first id
    * plus i. For example, index 24 is SP_SUNRAY_LIGHT001+0 = 128, and index 47 is 128+23 = 151.
    */
   private static final int[] RAYS_ARRAY = 
   { 
      SP_SUNRAY_DARK001+0, SP_SUNRAY_DARK001+1, SP_SUNRAY_DARK001+2, SP_SUNRAY_DARK001+3, SP_SUNRAY_DARK001+4,
      SP_SUNRAY_DARK001+5, SP_SUNRAY_DARK001+6, SP_SUNRAY_DARK001+7, SP_SUNRAY_DARK001+8, SP_SUNRAY_DARK001+9,
      SP_SUNRAY_DARK001+10, SP_SUNRAY_DARK001+11, SP_SUNRAY_DARK001+12, SP_SUNRAY_DARK001+13,
      SP_SUNRAY_DARK001+14, SP_SUNRAY_DARK001+15, SP_SUNRAY_DARK001+16, SP_SUNRAY_DARK001+17,
      SP_SUNRAY_DARK001+18, SP_SUNRAY_DARK001+19, SP_SUNRAY_DARK001+20, SP_SUNRAY_DARK001+21,
      SP_SUNRAY_DARK001+22, SP_SUNRAY_DARK001+23, 
     
      SP_SUNRAY_LIGHT001+0, SP_SUNRAY_LIGHT001+1, SP_SUNRAY_LIGHT001+2, SP_SUNRAY_LIGHT001+3,
      SP_SUNRAY_LIGHT001+4, SP_SUNRAY_LIGHT001+5, SP_SUNRAY_LIGHT001+6, SP_SUNRAY_LIGHT001+7,
      SP_SUNRAY_LIGHT001+8, SP_SUNRAY_LIGHT001+9, SP_SUNRAY_LIGHT001+10, SP_SUNRAY_LIGHT001+11,
      SP_SUNRAY_LIGHT001+12, SP_SUNRAY_LIGHT001+13, SP_SUNRAY_LIGHT001+14, SP_SUNRAY_LIGHT001+15,
      SP_SUNRAY_LIGHT001+16, SP_SUNRAY_LIGHT001+17, SP_SUNRAY_LIGHT001+18, SP_SUNRAY_LIGHT001+19,
      SP_SUNRAY_LIGHT001+20, SP_SUNRAY_LIGHT001+21, SP_SUNRAY_LIGHT001+22, SP_SUNRAY_LIGHT001+23,           
   };
   
   @Override
   public void init ()
   {
      // The base init runs before initSun, so whatever the superclass sets up already exists when
      // the level tables are handed over.
      super.init();
      // Passes the cell/sector pairs, the 48 ray ids, the two SUNC sprites and the flare. The
      // leading 0 and the trailing true are fixed for this level, and the root and ray-root
      // sprites are not part of the call.
      initSun(0, 
         CELLS_SECTORS, RAYS_ARRAY, 
         SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE,
         true);
   }
}
