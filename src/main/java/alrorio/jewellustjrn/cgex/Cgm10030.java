/*
 * Sets up a three-rod scene on top of CgedPrisonedTreasure by declaring a gapless id run from 132
 * to 166 and passing some of those ids to inherited routines. On restart, initRods gets three
 * horizontal rod rows. Each leafProcess call passes g, two flare sprites and GRP_SUNDUK to
 * leafProcessSeffSunduk. Touch input is always turned down.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10030 extends CgedPrisonedTreasure
{
/**
 * With LTC at 30 the rows resolve to 38 and 42, 47 and 51, then 56 and 60. Each step is 9, the
 * same as DISKS_STRIDE, and each pair is 4 apart.
 */
protected static final int LTC = 30; // base added to the first two values of each rod row
public static final int UID_SP_CGBG02 = 1002;
public static final int UID_SP_GF_ROOT = 4000;
public static final int GRP_SUNDUK = 133;
public static final int SP_1SUNDUK = 134;
public static final int SP_GOLDCOIN001 = 135;
public static final int SP_GOLDCOIN002 = 136;
public static final int SP_GOLDCOIN003 = 137;
public static final int SP_PRUT_H_004 = 138;
public static final int SP_B41_004 = 139;
/**
 * SP_GF_ROOT is declared between two set-004 pieces, but its value of 132 is the lowest in the
 * run. The set-004 rod and its pieces still fill 138 to 146 without a break.
 */
public static final int SP_GF_ROOT = 132;
public static final int SP_B43_004 = 140;
public static final int SP_B31_004 = 141;
public static final int SP_B33_004 = 142;
public static final int SP_B21_004 = 143;
public static final int SP_B23_004 = 144;
public static final int SP_B11_004 = 145;
public static final int SP_B13_004 = 146;
/**
 * The set 004 ids come before sets 002 and 003, while the table lists the rods as 002, 003, 004.
 */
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
public static final int SP_CHESTFLARE001 = 165;
public static final int SP_CHESTFLARE002 = 166;
// one row per rod: two LTC-based values, the rod sprite, then its eight sprite ids
private static final int[][] SP_RODS_DATA = new int[][] {
		{  8 +LTC,12 +LTC, SP_PRUT_H_002, SP_B11_002, SP_B21_002, SP_B31_002, SP_B41_002, SP_B13_002, SP_B23_002, SP_B33_002, SP_B43_002 },
		{ 17 +LTC,21 +LTC, SP_PRUT_H_003, SP_B11_003, SP_B21_003, SP_B31_003, SP_B41_003, SP_B13_003, SP_B23_003, SP_B33_003, SP_B43_003 },
		{ 26 +LTC,30 +LTC, SP_PRUT_H_004, SP_B11_004, SP_B21_004, SP_B31_004, SP_B41_004, SP_B13_004, SP_B23_004, SP_B33_004, SP_B43_004 },
};
/**
 * Each instance builds its own flare array, and the two ids keep this order when passed on.
 */
private final int[] SP_FLARES = new int[] {
	SP_CHESTFLARE001,
	SP_CHESTFLARE002,
};
protected static final int DISKS_MAXNUM = 4;
protected static float DISKS_STRIDE = 9;

/**
 * Returns false for every event without reading it, null included.
 */
@Override
public boolean handle(InputQueue.TouchEvent event){ return false; }
/**
 * Forwards g, SP_FLARES and GRP_SUNDUK on each call.
 */
@Override
protected void leafProcess(float g) { leafProcessSeffSunduk(g,SP_FLARES,GRP_SUNDUK); }
/**
 * Every restart rebuilds the three rods from the static table.
 */
@Override
public void onRestartGame()
{
	this.initRods(SP_RODS_DATA);
}
}
