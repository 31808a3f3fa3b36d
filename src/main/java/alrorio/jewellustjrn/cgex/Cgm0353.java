/*
 * Supplies the chain layout for a CgedChains subclass. Each time leafReset runs, it passes
 * SP_MEDAL and an eight-row table of (cell, chain identifier) pairs to the inherited setChains.
 * Every cell in the table is written as an offset from CENTRAL_CELL, so changing that base moves
 * all chain cells together.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0353 extends CgedChains {
  public static final int UID_SP_CGBG03 = 1002;    
  public static final int UID_SP_GF_ROOT = 4000; 
  public static final int UID_SP_GF_ROOTBIAS = 4001; 
  public static final int UID_GRP_TOTEM = 3010;     
  public static final int UID_GRP_FIRERAY = 3011;     
  public static final int UID_SP_TOTEM_2PROGRESS = 3012;     
  public static final int SP_MEDAL = 164;  
  public static final int SP_MED_ROOT_INVIS = 163;    
  public static final int GRP_TOTEM = 136;     
  public static final int GRP_FIRERAY = 144;    
  public static final int SP_TOTEM_FACE = 135;    
  public static final int SP_TOTEM_1EYE1 = 137;    
  public static final int SP_TOTEM_1EYE2 = 138;    
  public static final int SP_TOTEM_2PROGRESS = 139;  
  public static final int SP_TOTEM_3GEM = 140;  
  public static final int SP_TOTEM_4EFF_SPIRAL = 141;  
  public static final int SP_TOTEFF_P0_GLOW = 145;  
  public static final int SP_TOTEFF_P1 = 146;  
  public static final int SP_TOTEFF_P2 = 147;  
  /**
   * Each of the seventeen chain identifiers appears exactly once in CHAINS_PER_SECTOR. Their
   * values do not follow suffix order (001 is 148 and 002 is 142), so the table must refer to them
   * by name rather than by computed value.
   */
  public static final int SP_CHAIN_001 = 148;    
  public static final int SP_CHAIN_002 = 142;    
  public static final int SP_CHAIN_003 = 143;    
  public static final int SP_CHAIN_012 = 149;    
  public static final int SP_CHAIN_022 = 150;    
  public static final int SP_CHAIN_023 = 151;    
  public static final int SP_CHAIN_031 = 152;    
  public static final int SP_CHAIN_041 = 155;    
  public static final int SP_CHAIN_042 = 153;    
  public static final int SP_CHAIN_043 = 154;    
  public static final int SP_CHAIN_051 = 156;    
  public static final int SP_CHAIN_052 = 157;    
  public static final int SP_CHAIN_061 = 160;    
  public static final int SP_CHAIN_062 = 159;    
  public static final int SP_CHAIN_063 = 158;    
  public static final int SP_CHAIN_071 = 161;    
  public static final int SP_CHAIN_072 = 162;    
  private static final int RING_SIZE = 9;
  /**
   * With 41 as the base, the rows resolve to cells 23, 34, 43, 52, 59, then 58 and 48, then 39,
   * then 30 and 22. For example, 41+17 gives 58 and 41-19 gives 22.
   */
  private static final int CENTRAL_CELL = 41;
  // per sector: pairs of cell index and chain sprite
  private static final int[][] CHAINS_PER_SECTOR = {
    {CENTRAL_CELL-18,SP_CHAIN_002, CENTRAL_CELL-18,SP_CHAIN_003, CENTRAL_CELL-18,SP_CHAIN_001},
    {CENTRAL_CELL-7,SP_CHAIN_012},
    {CENTRAL_CELL+2,SP_CHAIN_022, CENTRAL_CELL+2,SP_CHAIN_023},
    {CENTRAL_CELL+11,SP_CHAIN_031},
    {CENTRAL_CELL+18,SP_CHAIN_042, CENTRAL_CELL+18,SP_CHAIN_043, CENTRAL_CELL+18,SP_CHAIN_041},
    {CENTRAL_CELL+17,SP_CHAIN_051, CENTRAL_CELL+7,SP_CHAIN_052},
    {CENTRAL_CELL-2,SP_CHAIN_063, CENTRAL_CELL-2,SP_CHAIN_062, CENTRAL_CELL-2,SP_CHAIN_061},
    {CENTRAL_CELL-11,SP_CHAIN_071, CENTRAL_CELL-19,SP_CHAIN_072}
};

  @Override
  public void leafReset() {
    // The full table is passed again on every call rather than stored once at init. Row k belongs
    // to sector k and holds 3, 1, 2, 1, 3, 2, 3 and 2 pairs in row order, 17 in total. Rows that
    // repeat a cell list one pair per chain at that cell.
    setChains(SP_MEDAL,CHAINS_PER_SECTOR);
  }
}
