/*
 * Sets up one scene on top of CgedPrisonedTreasure by declaring its sprite and group ids and
 * passing some of them to inherited routines. On restart, the three-row rod table goes to
 * initRods. On each leafProcess call, the two chest-flare sprites and GRP_SUNDUK go to
 * leafProcessSeffSunduk along with the same g value. Every touch event is turned down.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10026 extends CgedPrisonedTreasure
{
/**
 * With LTC at 21 the rows resolve to 13 and 58, then 29 and 33, then 38 and 42. The two horizontal
 * rows' first values are 9 apart, the same number as DISKS_STRIDE.
 */
protected static final int LTC = 21; // base added to the first two values of each rod row
public static final int GRP_SUNDUK = 129;
public static final int SP_1SUNDUK = 130;
public static final int SP_GOLDCOIN001 = 131;
public static final int SP_GOLDCOIN002 = 132;
public static final int SP_GOLDCOIN003 = 133;
public static final int SP_GF_ROOT = 134;
public static final int SP_PRUT_H_002 = 135;
public static final int SP_B41_002 = 136;
public static final int SP_B43_002 = 137;
public static final int SP_B31_002 = 138;
public static final int SP_B33_002 = 139;
public static final int SP_B21_002 = 140;
public static final int SP_B23_002 = 141;
public static final int SP_B11_002 = 142;
public static final int SP_B13_002 = 143;
public static final int SP_PRUT_H_003 = 144;
public static final int SP_B41_003 = 145;
public static final int SP_B43_003 = 146;
public static final int SP_B31_003 = 147;
public static final int SP_B33_003 = 148;
public static final int SP_B21_003 = 149;
public static final int SP_B23_003 = 150;
public static final int SP_B11_003 = 151;
public static final int SP_B13_003 = 152;
public static final int SP_PRUT_V_002 = 153;
public static final int SP_B42_002 = 154;
public static final int SP_B44_002 = 155;
public static final int SP_B32_002 = 156;
public static final int SP_B34_002 = 157;
public static final int SP_B22_002 = 158;
public static final int SP_B24_002 = 159;
public static final int SP_B12_002 = 160;
public static final int SP_B14_002 = 161;
/**
 * The flare ids come straight after the last rod piece, and SP_FLARES lists them in this order.
 */
public static final int SP_CHESTFLARE001 = 162;
public static final int SP_CHESTFLARE002 = 163;
// one row per rod: two LTC-based values, the rod sprite, then its eight sprite ids
private static final int[][] SP_RODS_DATA = new int[][] {
	{ -8 +LTC,37 +LTC, SP_PRUT_V_002, SP_B12_002, SP_B22_002, SP_B32_002, SP_B42_002, SP_B14_002, SP_B24_002, SP_B34_002, SP_B44_002 },
	{  8 +LTC,12 +LTC, SP_PRUT_H_002, SP_B11_002, SP_B21_002, SP_B31_002, SP_B41_002, SP_B13_002, SP_B23_002, SP_B33_002, SP_B43_002 },
	{ 17 +LTC,21 +LTC, SP_PRUT_H_003, SP_B11_003, SP_B21_003, SP_B31_003, SP_B41_003, SP_B13_003, SP_B23_003, SP_B33_003, SP_B43_003 },
};
private final int[] SP_FLARES = new int[] {
	SP_CHESTFLARE001,
	SP_CHESTFLARE002,
};
public static final int UID_SP_CGBG02 = 1002;
public static final int UID_SP_GF_ROOT = 4000;
protected static final int DISKS_MAXNUM = 4;
protected static float DISKS_STRIDE = 9;

/**
 * Returns false for every event without reading it, null included, so this scene reports no touch
 * as handled.
 */
@Override
public boolean handle(InputQueue.TouchEvent event){ return false; }
/**
 * SP_FLARES is an instance field, not static, and its two ids reach the inherited routine in
 * declaration order; g is forwarded unchanged.
 */
@Override
protected void leafProcess(float g) { leafProcessSeffSunduk(g,SP_FLARES,GRP_SUNDUK); }

/**
 * Each restart rebuilds the rods from the static table: the vertical rod first, then the two
 * horizontal ones.
 */
@Override
public void onRestartGame()
{
	this.initRods(SP_RODS_DATA);
}
}
