/*
 * Sets up two suns in one scene. After the inherited initialization, init calls initSun for slot 0
 * and then slot 1, each with its own cell-to-sector table, 32-entry ray list, dark, light and
 * flare constants, and a false flag. The second slot mirrors the first: its cells are the first
 * slot's cells plus 4, and its constants are the 001-suffixed or higher-numbered counterparts. The
 * public constants are the identifiers, and only those named in the arrays and initSun calls are
 * used in the code shown here.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0358 extends CgedSun {
  public static final int UID_SP_CGBG02 = 1002;    
  public static final int UID_SP_GF_ROOT = 4000;  
  public static final int SP_SUN_BG = 130;
  public static final int SP_SUN_BG001 = 131;
  public static final int SP_SUN_RAYS_ROOT = 132;
  public static final int SP_SUN_RAYS_ROOT001 = 133;
  public static final int SP_SUN_FLARE = 134;
  public static final int SP_SUN_FLARE001 = 135;
  /**
   * The center constants come in pairs, 201 and 202 for dark and 203 and 204 for light, and the
   * lower value of each pair goes to slot 0.
   */
  public static final int SP_SUNC_LIGHT = 203;
  public static final int SP_SUNC_LIGHT001 = 204;
  public static final int SP_SUNC_DARK = 201;
  public static final int SP_SUNC_DARK001 = 202;
  public static final int SP_GF_ROOT = 200;
  /**
   * The light rays run from 136 to 167 and the dark rays from 168 to 199, each consecutive.
   * Together the two families fill 136 to 199 without gaps, ending just below SP_GF_ROOT at 200.
   */
  public static final int SP_SUNRAY_LIGHT001 = 136;   
  public static final int SP_SUNRAY_LIGHT002 = 137;   
  public static final int SP_SUNRAY_LIGHT003 = 138;   
  public static final int SP_SUNRAY_LIGHT004 = 139;   
  public static final int SP_SUNRAY_LIGHT005 = 140;   
  public static final int SP_SUNRAY_LIGHT006 = 141;   
  public static final int SP_SUNRAY_LIGHT007 = 142;   
  public static final int SP_SUNRAY_LIGHT008 = 143;   
  public static final int SP_SUNRAY_LIGHT009 = 144;   
  public static final int SP_SUNRAY_LIGHT010 = 145;   
  public static final int SP_SUNRAY_LIGHT011 = 146;   
  public static final int SP_SUNRAY_LIGHT012 = 147;   
  public static final int SP_SUNRAY_LIGHT013 = 148;   
  public static final int SP_SUNRAY_LIGHT014 = 149;   
  public static final int SP_SUNRAY_LIGHT015 = 150;   
  public static final int SP_SUNRAY_LIGHT016 = 151;   
  public static final int SP_SUNRAY_LIGHT017 = 152;   
  public static final int SP_SUNRAY_LIGHT018 = 153;   
  public static final int SP_SUNRAY_LIGHT019 = 154;   
  public static final int SP_SUNRAY_LIGHT020 = 155;   
  public static final int SP_SUNRAY_LIGHT021 = 156;   
  public static final int SP_SUNRAY_LIGHT022 = 157;   
  public static final int SP_SUNRAY_LIGHT023 = 158;   
  public static final int SP_SUNRAY_LIGHT024 = 159;   
  public static final int SP_SUNRAY_LIGHT025 = 160;   
  public static final int SP_SUNRAY_LIGHT026 = 161;   
  public static final int SP_SUNRAY_LIGHT027 = 162;   
  public static final int SP_SUNRAY_LIGHT028 = 163;   
  public static final int SP_SUNRAY_LIGHT029 = 164;   
  public static final int SP_SUNRAY_LIGHT030 = 165;   
  public static final int SP_SUNRAY_LIGHT031 = 166;   
  public static final int SP_SUNRAY_LIGHT032 = 167;   
  public static final int SP_SUNRAY_DARK001 = 168;   
  public static final int SP_SUNRAY_DARK002 = 169;   
  public static final int SP_SUNRAY_DARK003 = 170;   
  public static final int SP_SUNRAY_DARK004 = 171;   
  public static final int SP_SUNRAY_DARK005 = 172;   
  public static final int SP_SUNRAY_DARK006 = 173;   
  public static final int SP_SUNRAY_DARK007 = 174;   
  public static final int SP_SUNRAY_DARK008 = 175;   
  public static final int SP_SUNRAY_DARK009 = 176;   
  public static final int SP_SUNRAY_DARK010 = 177;   
  public static final int SP_SUNRAY_DARK011 = 178;   
  public static final int SP_SUNRAY_DARK012 = 179;   
  public static final int SP_SUNRAY_DARK013 = 180;   
  public static final int SP_SUNRAY_DARK014 = 181;   
  public static final int SP_SUNRAY_DARK015 = 182;   
  public static final int SP_SUNRAY_DARK016 = 183;   
  public static final int SP_SUNRAY_DARK017 = 184;   
  public static final int SP_SUNRAY_DARK018 = 185;   
  public static final int SP_SUNRAY_DARK019 = 186;   
  public static final int SP_SUNRAY_DARK020 = 187;   
  public static final int SP_SUNRAY_DARK021 = 188;   
  public static final int SP_SUNRAY_DARK022 = 189;   
  public static final int SP_SUNRAY_DARK023 = 190;   
  public static final int SP_SUNRAY_DARK024 = 191;   
  public static final int SP_SUNRAY_DARK025 = 192;   
  public static final int SP_SUNRAY_DARK026 = 193;   
  public static final int SP_SUNRAY_DARK027 = 194;   
  public static final int SP_SUNRAY_DARK028 = 195;   
  public static final int SP_SUNRAY_DARK029 = 196;   
  public static final int SP_SUNRAY_DARK030 = 197;   
  public static final int SP_SUNRAY_DARK031 = 198;   
  public static final int SP_SUNRAY_DARK032 = 199;   
  private static final int SBC = -18;
  // pairs of cell index and sector index
  private static final int[] CELLS_SECTORS1 = {2, 0, 3, 1, 13, 1, 22, 2, 31, 3, 39, 3, 38, 4, 37, 5, 27, 5, 18, 6, 9, 7, 1, 7};
  /**
   * The sector column matches CELLS_SECTORS1, and every cell is the matching slot-0 cell plus 4 (2
   * to 6, 39 to 43, 1 to 5). Editing one of the two tables without the other breaks this
   * correspondence.
   */
  private static final int[] CELLS_SECTORS2 = {6, 0, 7, 1, 17, 1, 26, 2, 35, 3, 43, 3, 42, 4, 41, 5, 31, 5, 22, 6, 13, 7, 5, 7};
  /**
   * Slot 0 gets the first half of each ray family: dark 001 to 016 (168 to 183), then light 001 to
   * 016 (136 to 151).
   */
  private static final int[] RAYS_ARRAY1 = {SP_SUNRAY_DARK001, SP_SUNRAY_DARK002, SP_SUNRAY_DARK003, SP_SUNRAY_DARK004, SP_SUNRAY_DARK005, SP_SUNRAY_DARK006, SP_SUNRAY_DARK007, SP_SUNRAY_DARK008, SP_SUNRAY_DARK009, SP_SUNRAY_DARK010, SP_SUNRAY_DARK011, SP_SUNRAY_DARK012, SP_SUNRAY_DARK013, SP_SUNRAY_DARK014, SP_SUNRAY_DARK015, SP_SUNRAY_DARK016, SP_SUNRAY_LIGHT001, SP_SUNRAY_LIGHT002, SP_SUNRAY_LIGHT003, SP_SUNRAY_LIGHT004, SP_SUNRAY_LIGHT005, SP_SUNRAY_LIGHT006, SP_SUNRAY_LIGHT007, SP_SUNRAY_LIGHT008, SP_SUNRAY_LIGHT009, SP_SUNRAY_LIGHT010, SP_SUNRAY_LIGHT011, SP_SUNRAY_LIGHT012, SP_SUNRAY_LIGHT013, SP_SUNRAY_LIGHT014, SP_SUNRAY_LIGHT015, SP_SUNRAY_LIGHT016};
  /**
   * Slot 1 gets the second half, dark 017 to 032 (184 to 199) and then light 017 to 032 (152 to
   * 167). It uses the same dark-then-light layout as RAYS_ARRAY1, so index i means the same
   * position in both slots.
   */
  private static final int[] RAYS_ARRAY2 = {SP_SUNRAY_DARK017, SP_SUNRAY_DARK018, SP_SUNRAY_DARK019, SP_SUNRAY_DARK020, SP_SUNRAY_DARK021, SP_SUNRAY_DARK022, SP_SUNRAY_DARK023, SP_SUNRAY_DARK024, SP_SUNRAY_DARK025, SP_SUNRAY_DARK026, SP_SUNRAY_DARK027, SP_SUNRAY_DARK028, SP_SUNRAY_DARK029, SP_SUNRAY_DARK030, SP_SUNRAY_DARK031, SP_SUNRAY_DARK032, SP_SUNRAY_LIGHT017, SP_SUNRAY_LIGHT018, SP_SUNRAY_LIGHT019, SP_SUNRAY_LIGHT020, SP_SUNRAY_LIGHT021, SP_SUNRAY_LIGHT022, SP_SUNRAY_LIGHT023, SP_SUNRAY_LIGHT024, SP_SUNRAY_LIGHT025, SP_SUNRAY_LIGHT026, SP_SUNRAY_LIGHT027, SP_SUNRAY_LIGHT028, SP_SUNRAY_LIGHT029, SP_SUNRAY_LIGHT030, SP_SUNRAY_LIGHT031, SP_SUNRAY_LIGHT032};
  @Override
  public void init() {
    // The base initialization completes before either sun is configured.
    super.init();
    // Slot 0 takes the unsuffixed dark, light and flare constants (201, 203, 134) together with
    // the slot-0 tables.
    this.initSun(0, CELLS_SECTORS1, RAYS_ARRAY1, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE,false);
    // Slot 1 takes the 001 variants (202, 204, 135). The tables and constants in one call all come
    // from the same set, and mixing them across the two calls would combine cells and rays from
    // different suns.
    this.initSun(1, CELLS_SECTORS2, RAYS_ARRAY2, SP_SUNC_DARK001, SP_SUNC_LIGHT001, SP_SUN_FLARE001,false);
  }
}
