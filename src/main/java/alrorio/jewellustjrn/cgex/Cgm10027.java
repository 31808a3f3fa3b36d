/*
 * Sets up a three-rod scene on top of CgedPrisonedTreasure by declaring sprite and group ids and
 * passing some of them to inherited routines. On restart, initRods gets the rod table. Each
 * leafProcess call hands the two flare sprites and GRP_SUNDUK to leafProcessSeffSunduk with the
 * given g. Touch input is always turned down.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10027 extends CgedPrisonedTreasure
{
/**
 * With LTC at 37 the rows resolve to 29 and 74, 45 and 49, then 54 and 58. The vertical row's pair
 * is 45 apart, and each horizontal pair is 4 apart.
 */
protected static final int LTC = 37; // base added to the first two values of each rod row
public static final int UID_GRP_DEMHEAD = 3071;
public static final int UID_GRP_DEMCELL = 3070;
public static final int UID_SP_DEVIL_1BG = 3072;
public static final int SP_GOLDCOIN001 = 143;
public static final int SP_GOLDCOIN002 = 144;
public static final int SP_GOLDCOIN003 = 145;
public static final int SP_GF_ROOT = 146;
public static final int SP_PRUT_H_002 = 147;
public static final int SP_B41_002 = 148;
public static final int SP_B43_002 = 149;
public static final int SP_B31_002 = 150;
public static final int SP_B33_002 = 151;
public static final int SP_B21_002 = 152;
public static final int SP_B23_002 = 153;
public static final int SP_B11_002 = 154;
public static final int SP_B13_002 = 155;
public static final int SP_PRUT_H_003 = 156;
public static final int SP_B41_003 = 157;
public static final int SP_B43_003 = 158;
public static final int SP_B31_003 = 159;
public static final int SP_B33_003 = 160;
public static final int SP_B21_003 = 161;
public static final int SP_B23_003 = 162;
public static final int SP_B11_003 = 163;
public static final int SP_B13_003 = 164;
public static final int SP_PRUT_V_002 = 165;
public static final int SP_B42_002 = 166;
public static final int SP_B44_002 = 167;
public static final int SP_B32_002 = 168;
public static final int SP_B34_002 = 169;
public static final int SP_B22_002 = 170;
public static final int SP_B24_002 = 171;
public static final int SP_B12_002 = 172;
public static final int SP_B14_002 = 173;
public static final int SP_CHESTFLARE001 = 174;
public static final int SP_CHESTFLARE002 = 175;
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
/**
 * GRP_SUNDUK and SP_1SUNDUK are declared after the table and flares but are constant expressions,
 * so leafProcess sees their values no matter where they stand. Their ids 141 and 142 sit just
 * below the gold coins at 143.
 */
public static final int GRP_SUNDUK = 141;
public static final int SP_1SUNDUK = 142;
public static final int UID_SP_GF_ROOT = 4000;
public static final int UID_SP_CGBG02 = 1002;
protected static final int DISKS_MAXNUM = 4;
protected static float DISKS_STRIDE = 9;

/**
 * False for every event, null included, since the argument is never read.
 */
@Override
public boolean handle(InputQueue.TouchEvent event){ return false; }
/**
 * Passes the two flare ids in declaration order, the chest group and g straight through.
 */
@Override
protected void leafProcess(float g) { leafProcessSeffSunduk(g,SP_FLARES,GRP_SUNDUK); }

/**
 * Rebuilds the three rods on every restart: the vertical rod, then the two horizontal ones.
 */
@Override
public void onRestartGame()
{
	this.initRods(SP_RODS_DATA);
}
}
