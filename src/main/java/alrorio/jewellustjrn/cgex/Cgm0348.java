/*
 * Configures one sun for this scene. The inherited initialization runs first, then the inherited
 * initSun is called for slot 0 with a table of eight cell-to-sector pairs, a 32-entry ray list,
 * the dark, light and flare constants, and a false flag. The public int constants are the
 * identifiers this class works with. Only those named in the two private arrays and the initSun
 * call are used in the code shown here.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0348 extends CgedSun {
  public static final int UID_SP_CGBG03 = 1002;    
  public static final int UID_SP_GF_ROOT = 4000; 
  public static final int UID_GRP_TOTEM = 3010;     
  public static final int UID_SP_TOTEM_2PROGRESS = 3012;     
  public static final int UID_GRP_FIRERAY = 3011;     
  public static final int SP_SUN_BG = 137;
  public static final int SP_SUN_RAYS_ROOT = 138;
  public static final int SP_SUN_FLARE = 139;
  /**
   * initSun takes the dark constant before the light one (173, then 175), even though the light
   * one is declared first here.
   */
  public static final int SP_SUNC_LIGHT = 175;
  public static final int SP_SUNC_DARK = 173;
  public static final int SP_GF_ROOT = 172;
  public static final int GRP_TOTEM = 176;
  public static final int GRP_FIRERAY = 182;
  /**
   * The light rays fill 140 to 155 and the dark rays fill 156 to 171 with no gaps, right after the
   * flare at 139 and just below the dark center at 173.
   */
  public static final int SP_SUNRAY_LIGHT001 = 140;    
  public static final int SP_SUNRAY_LIGHT002 = 141;    
  public static final int SP_SUNRAY_LIGHT003 = 142;    
  public static final int SP_SUNRAY_LIGHT004 = 143;    
  public static final int SP_SUNRAY_LIGHT005 = 144;    
  public static final int SP_SUNRAY_LIGHT006 = 145;    
  public static final int SP_SUNRAY_LIGHT007 = 146;    
  public static final int SP_SUNRAY_LIGHT008 = 147;    
  public static final int SP_SUNRAY_LIGHT009 = 148;    
  public static final int SP_SUNRAY_LIGHT010 = 149;    
  public static final int SP_SUNRAY_LIGHT011 = 150;    
  public static final int SP_SUNRAY_LIGHT012 = 151;    
  public static final int SP_SUNRAY_LIGHT013 = 152;    
  public static final int SP_SUNRAY_LIGHT014 = 153;    
  public static final int SP_SUNRAY_LIGHT015 = 154;    
  public static final int SP_SUNRAY_LIGHT016 = 155;    
  public static final int SP_SUNRAY_DARK001 = 156;    
  public static final int SP_SUNRAY_DARK002 = 157;    
  public static final int SP_SUNRAY_DARK003 = 158;    
  public static final int SP_SUNRAY_DARK004 = 159;    
  public static final int SP_SUNRAY_DARK005 = 160;    
  public static final int SP_SUNRAY_DARK006 = 161;    
  public static final int SP_SUNRAY_DARK007 = 162;    
  public static final int SP_SUNRAY_DARK008 = 163;    
  public static final int SP_SUNRAY_DARK009 = 164;    
  public static final int SP_SUNRAY_DARK010 = 165;    
  public static final int SP_SUNRAY_DARK011 = 166;    
  public static final int SP_SUNRAY_DARK012 = 167;    
  public static final int SP_SUNRAY_DARK013 = 168;    
  public static final int SP_SUNRAY_DARK014 = 169;    
  public static final int SP_SUNRAY_DARK015 = 170;    
  public static final int SP_SUNRAY_DARK016 = 171;    
  public static final int SP_TOTEM_1EYE1 = 177;
  public static final int SP_TOTEM_1EYE2 = 178;
  public static final int SP_TOTEM_2PROGRESS = 179;
  public static final int SP_TOTEM_3GEM = 180;
  public static final int SP_TOTEM_4EFF_SPIRAL = 181;
  public static final int SP_TOTEM_FACE = 174;
  public static final int SP_TOTEFF_P0_GLOW = 183;
  public static final int SP_TOTEFF_P1 = 184;
  public static final int SP_TOTEFF_P2 = 185;
  private static final int CSCELL = 22;
  // pairs of cell index and sector index
  private static final int[] CELLS_SECTORS = {4, 0, 15, 1, 24, 2, 33, 3, 40, 4, 29, 5, 20, 6, 11, 7};
  /**
   * The sixteen dark identifiers (156 to 171) come first, then the sixteen light ones (140 to
   * 155). So index i and index i+16 hold the dark and light entries with the same number suffix,
   * such as DARK001 at 0 and LIGHT001 at 16.
   */
  private static final int[] RAYS_ARRAY = {SP_SUNRAY_DARK001, SP_SUNRAY_DARK002, SP_SUNRAY_DARK003, SP_SUNRAY_DARK004, SP_SUNRAY_DARK005, SP_SUNRAY_DARK006, SP_SUNRAY_DARK007, SP_SUNRAY_DARK008, SP_SUNRAY_DARK009, SP_SUNRAY_DARK010, SP_SUNRAY_DARK011, SP_SUNRAY_DARK012, SP_SUNRAY_DARK013, SP_SUNRAY_DARK014, SP_SUNRAY_DARK015, SP_SUNRAY_DARK016, SP_SUNRAY_LIGHT001, SP_SUNRAY_LIGHT002, SP_SUNRAY_LIGHT003, SP_SUNRAY_LIGHT004, SP_SUNRAY_LIGHT005, SP_SUNRAY_LIGHT006, SP_SUNRAY_LIGHT007, SP_SUNRAY_LIGHT008, SP_SUNRAY_LIGHT009, SP_SUNRAY_LIGHT010, SP_SUNRAY_LIGHT011, SP_SUNRAY_LIGHT012, SP_SUNRAY_LIGHT013, SP_SUNRAY_LIGHT014, SP_SUNRAY_LIGHT015, SP_SUNRAY_LIGHT016};
  @Override
  public void init() {
    super.init();
    // Slot 0 is the only sun set up here, and it is configured only after super.init() has
    // returned. The arguments after the two tables are dark, light and flare, in that order.
    this.initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE,false);
  }
}
