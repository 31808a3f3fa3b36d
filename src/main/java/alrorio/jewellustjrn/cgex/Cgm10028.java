/*
 * Sets up a seven-rod scene on top of CgedPrisonedTreasure by declaring a contiguous run of sprite
 * and group ids from 137 to 207 and passing some of them to inherited routines. Restarting passes
 * the rod table to initRods, and each leafProcess call forwards g, the two flare sprites and
 * GRP_SUNDUK to leafProcessSeffSunduk. Touch input is always turned down.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10028 extends CgedPrisonedTreasure
{
/**
 * With LTC at 21 the three vertical rows resolve to 12 and 57, 13 and 58, 14 and 59. Their first
 * values rise by 1, and each pair is 45 apart. The four horizontal rows resolve to 20 and 24, 29
 * and 33, 38 and 42, 47 and 51. Those first values rise by 9, the same as DISKS_STRIDE, and each
 * pair is 4 apart.
 */
protected static final int LTC = 21; // base added to the first two values of each rod row
public static final int UID_SP_SPIDER_SRC1 = 3080;
public static final int UID_SP_SPIDER_SRC2 = 3080;
public static final int UID_SP_SPIDER_SRC3 = 3080;
public static final int UID_SP_SPIDER_SRC4 = 3080;
public static final int SP_GOLDCOIN001 = 139;
public static final int SP_GOLDCOIN002 = 140;
public static final int SP_GOLDCOIN003 = 141;
/**
 * Each rod takes nine consecutive ids, the rod sprite and then its eight pieces. The one exception
 * is SP_PRUT_H_004 at 151, whose pieces start at 153 because SP_GF_ROOT takes 152.
 */
public static final int SP_PRUT_H_001 = 142;
public static final int SP_B41_001 = 143;
public static final int SP_B43_001 = 144;
public static final int SP_B31_001 = 145;
public static final int SP_B33_001 = 146;
public static final int SP_B21_001 = 147;
public static final int SP_B23_001 = 148;
public static final int SP_B11_001 = 149;
public static final int SP_B13_001 = 150;
public static final int SP_PRUT_H_004 = 151;
public static final int SP_GF_ROOT = 152;
public static final int SP_B41_004 = 153;
public static final int SP_B43_004 = 154;
public static final int SP_B31_004 = 155;
public static final int SP_B33_004 = 156;
public static final int SP_B21_004 = 157;
public static final int SP_B23_004 = 158;
public static final int SP_B11_004 = 159;
public static final int SP_B13_004 = 160;
/**
 * The vertical rod sets are declared in the order 001, 003, then 002 further down. The table lists
 * them as 001, 002, 003, so id order and table order differ.
 */
public static final int SP_PRUT_V_001 = 161;
public static final int SP_B42_001 = 162;
public static final int SP_B44_001 = 163;
public static final int SP_B32_001 = 164;
public static final int SP_B34_001 = 165;
public static final int SP_B22_001 = 166;
public static final int SP_B24_001 = 167;
public static final int SP_B12_001 = 168;
public static final int SP_B14_001 = 169;
public static final int SP_PRUT_V_003 = 170;
public static final int SP_B42_003 = 171;
public static final int SP_B44_003 = 172;
public static final int SP_B32_003 = 173;
public static final int SP_B34_003 = 174;
public static final int SP_B22_003 = 175;
public static final int SP_B24_003 = 176;
public static final int SP_B12_003 = 177;
public static final int SP_B14_003 = 178;
public static final int SP_PRUT_H_002 = 179;
public static final int SP_B41_002 = 180;
public static final int SP_B43_002 = 181;
public static final int SP_B31_002 = 182;
public static final int SP_B33_002 = 183;
public static final int SP_B21_002 = 184;
public static final int SP_B23_002 = 185;
public static final int SP_B11_002 = 186;
public static final int SP_B13_002 = 187;
public static final int SP_PRUT_H_003 = 188;
public static final int SP_B41_003 = 189;
public static final int SP_B43_003 = 190;
public static final int SP_B31_003 = 191;
public static final int SP_B33_003 = 192;
public static final int SP_B21_003 = 193;
public static final int SP_B23_003 = 194;
public static final int SP_B11_003 = 195;
public static final int SP_B13_003 = 196;
public static final int SP_PRUT_V_002 = 197;
public static final int SP_B42_002 = 198;
public static final int SP_B44_002 = 199;
public static final int SP_B32_002 = 200;
public static final int SP_B34_002 = 201;
public static final int SP_B22_002 = 202;
public static final int SP_B24_002 = 203;
public static final int SP_B12_002 = 204;
public static final int SP_B14_002 = 205;
/**
 * The flare ids, 206 and 207, close the run and are the highest ids here.
 */
public static final int SP_CHESTFLARE001 = 206;
public static final int SP_CHESTFLARE002 = 207;
// one row per rod: two LTC-based values, the rod sprite, then its eight sprite ids
private static final int[][] SP_RODS_DATA = new int[][] {
		{ -9 +LTC,36 +LTC, SP_PRUT_V_001, SP_B12_001, SP_B22_001, SP_B32_001, SP_B42_001, SP_B14_001, SP_B24_001, SP_B34_001, SP_B44_001 },
		{ -8 +LTC,37 +LTC, SP_PRUT_V_002, SP_B12_002, SP_B22_002, SP_B32_002, SP_B42_002, SP_B14_002, SP_B24_002, SP_B34_002, SP_B44_002 },
		{ -7 +LTC,38 +LTC, SP_PRUT_V_003, SP_B12_003, SP_B22_003, SP_B32_003, SP_B42_003, SP_B14_003, SP_B24_003, SP_B34_003, SP_B44_003 },
		{ -1 +LTC,3 +LTC, SP_PRUT_H_001, SP_B11_001, SP_B21_001, SP_B31_001, SP_B41_001, SP_B13_001, SP_B23_001, SP_B33_001, SP_B43_001 },
		{ 8 +LTC, 12 +LTC, SP_PRUT_H_002, SP_B11_002, SP_B21_002, SP_B31_002, SP_B41_002, SP_B13_002, SP_B23_002, SP_B33_002, SP_B43_002 },
		{ 17 +LTC,21 +LTC, SP_PRUT_H_003, SP_B11_003, SP_B21_003, SP_B31_003, SP_B41_003, SP_B13_003, SP_B23_003, SP_B33_003, SP_B43_003 },
		{ 26 +LTC,30 +LTC, SP_PRUT_H_004, SP_B11_004, SP_B21_004, SP_B31_004, SP_B41_004, SP_B13_004, SP_B23_004, SP_B33_004, SP_B43_004 },
};
/**
 * The flare array is built per instance. Its two entries keep this order when passed on.
 */
private final int[] SP_FLARES = new int[] {
	SP_CHESTFLARE001,
	SP_CHESTFLARE002,
};
/**
 * The chest group 137 and its sprite 138 open the id run, just below the gold coins at 139.
 */
public static final int GRP_SUNDUK = 137;
public static final int SP_1SUNDUK = 138;
public static final int UID_SP_GF_ROOT = 4000;
public static final int UID_SP_CGBG02 = 1002;
protected static final int DISKS_MAXNUM = 4;
protected static float DISKS_STRIDE = 9;

/**
 * Ignores its argument and returns false for every event, null included.
 */
@Override
public boolean handle(InputQueue.TouchEvent event){ return false; }
/**
 * Forwards g with SP_FLARES and GRP_SUNDUK on each call.
 */
@Override
protected void leafProcess(float g) { leafProcessSeffSunduk(g,SP_FLARES,GRP_SUNDUK); }

/**
 * Every restart hands all seven rows to initRods: the three vertical rods first, then the four
 * horizontal ones in rising order.
 */
@Override
public void onRestartGame()
{
	this.initRods(SP_RODS_DATA);
}
}
