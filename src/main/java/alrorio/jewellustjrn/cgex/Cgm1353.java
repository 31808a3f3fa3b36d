/*
 * Sets up a level on top of CgedSun. The class fixes sprite indices, pairs four board cells with
 * sector numbers and orders 32 ray sprites into one list. init then passes these tables to the
 * inherited initSun once the base init has run. All tables are static and final, and they are only
 * read there.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1353 extends CgedSun
{
                  
   public static final int UID_SP_GF_ROOT    = 4000; 
   public static final int UID_SP_CGBG03     = 1002;

   /**
    * Indices run without gaps from 142 to 179: background, root and flare at 142–144, 16 light
    * rays at 145–160, 16 dark rays at 161–176, then 177–179. The background and root ids are not
    * passed to initSun.
    */
   public static final int SP_SUN_BG         = 142;
   public static final int SP_SUN_RAYS_ROOT  = 143;
   public static final int SP_SUN_FLARE      = 144;                                    
   public static final int SP_SUNRAY_LIGHT001 = 145;
   public static final int SP_SUNRAY_LIGHT002 = 146;
   public static final int SP_SUNRAY_LIGHT003 = 147;
   public static final int SP_SUNRAY_LIGHT004 = 148;
   public static final int SP_SUNRAY_LIGHT005 = 149;
   public static final int SP_SUNRAY_LIGHT006 = 150;
   public static final int SP_SUNRAY_LIGHT007 = 151;
   public static final int SP_SUNRAY_LIGHT008 = 152;
   public static final int SP_SUNRAY_LIGHT009 = 153;
   public static final int SP_SUNRAY_LIGHT010 = 154;
   public static final int SP_SUNRAY_LIGHT011 = 155;
   public static final int SP_SUNRAY_LIGHT012 = 156;
   public static final int SP_SUNRAY_LIGHT013 = 157;
   public static final int SP_SUNRAY_LIGHT014 = 158;
   public static final int SP_SUNRAY_LIGHT015 = 159;
   public static final int SP_SUNRAY_LIGHT016 = 160;
   public static final int SP_SUNRAY_DARK001  = 161;
   public static final int SP_SUNRAY_DARK002  = 162;
   public static final int SP_SUNRAY_DARK003  = 163;
   public static final int SP_SUNRAY_DARK004  = 164;
   public static final int SP_SUNRAY_DARK005  = 165;
   public static final int SP_SUNRAY_DARK006  = 166;
   public static final int SP_SUNRAY_DARK007  = 167;
   public static final int SP_SUNRAY_DARK008  = 168;
   public static final int SP_SUNRAY_DARK009  = 169;
   public static final int SP_SUNRAY_DARK010  = 170;
   public static final int SP_SUNRAY_DARK011  = 171;
   public static final int SP_SUNRAY_DARK012  = 172;
   public static final int SP_SUNRAY_DARK013  = 173;
   public static final int SP_SUNRAY_DARK014  = 174;
   public static final int SP_SUNRAY_DARK015  = 175;
   public static final int SP_SUNRAY_DARK016  = 176;
   public static final int SP_GF_ROOT        = 177;                  
   public static final int SP_SUNC_DARK      = 178;
   public static final int SP_SUNC_LIGHT     = 179;      
   
    
   private static final int CSCELL = 49;
   /**
    * Read as (cell, sector) pairs: 31 goes with sector 0, 32 with 1, 67 with 4 and 30 with 7. Keep
    * the entries in pairs so each cell stays next to its sector.
    */
   private static final int[] CELLS_SECTORS = 
   { 
      31, 0, 
      32, 1,
      67, 4,
      30, 7,                               
   };
   /**
    * The list has 32 entries: the dark rays 161–176 first, then the light rays 145–160. Entry i of
    * each half is its first id plus i. For example, index 16 is SP_SUNRAY_LIGHT001+0 = 145, and
    * index 31 is 145+15 = 160.
    */
   private static final int[] RAYS_ARRAY = 
   { 
      SP_SUNRAY_DARK001+0, SP_SUNRAY_DARK001+1, SP_SUNRAY_DARK001+2, SP_SUNRAY_DARK001+3, 
      SP_SUNRAY_DARK001+4, SP_SUNRAY_DARK001+5, SP_SUNRAY_DARK001+6, SP_SUNRAY_DARK001+7,
      SP_SUNRAY_DARK001+8, SP_SUNRAY_DARK001+9, SP_SUNRAY_DARK001+10, SP_SUNRAY_DARK001+11,
      SP_SUNRAY_DARK001+12, SP_SUNRAY_DARK001+13, SP_SUNRAY_DARK001+14, SP_SUNRAY_DARK001+15,
      
      SP_SUNRAY_LIGHT001+0, SP_SUNRAY_LIGHT001+1, SP_SUNRAY_LIGHT001+2, SP_SUNRAY_LIGHT001+3, 
      SP_SUNRAY_LIGHT001+4, SP_SUNRAY_LIGHT001+5, SP_SUNRAY_LIGHT001+6, SP_SUNRAY_LIGHT001+7,
      SP_SUNRAY_LIGHT001+8, SP_SUNRAY_LIGHT001+9, SP_SUNRAY_LIGHT001+10, SP_SUNRAY_LIGHT001+11,
      SP_SUNRAY_LIGHT001+12, SP_SUNRAY_LIGHT001+13, SP_SUNRAY_LIGHT001+14, SP_SUNRAY_LIGHT001+15,     
   };
   
   @Override
   public void init ()
   {
      // The base init runs first, so the superclass is set up before initSun receives the tables.
      super.init();
      // Passes the pairs, the 32 ray ids, the two SUNC sprites and the flare. The leading 0 and
      // the trailing true are fixed for this level.
      initSun(0, 
         CELLS_SECTORS, RAYS_ARRAY, 
         SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE,
         true);
   }
}
