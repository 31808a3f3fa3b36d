/*
 * Sets up a four-rod scene on top of CgedPrisonedTreasure by declaring sprite and group ids and
 * passing some of them to inherited routines. Restarting gives initRods a table of horizontal rods
 * only. Each leafProcess call passes g, the two flare sprites and GRP_SUNDUK to
 * leafProcessSeffSunduk. Touch input is turned down for every event.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10029 extends CgedPrisonedTreasure
{
/**
 * With LTC at 3 the rows resolve to 2 and 6, 11 and 15, 20 and 24, 29 and 33. The first values
 * rise by 9, the same as DISKS_STRIDE, and each pair is 4 apart.
 */
protected static final int LTC = 3; // base added to the first two values of each rod row
public static final int UID_SP_CGBG02 = 1002;
public static final int UID_SP_GF_ROOT = 4000;
protected static final int DISKS_MAXNUM = 4;
protected static float DISKS_STRIDE = 9;

public static final int UID_GRP_SO_LKSHOOTER = 3060;
public static final int UID_GRP_SO_LKSHOOTER2 = 3060;
public static final int UID_GRP_SO_LKSHOOTER3 = 3060;
/**
 * The ids run without gaps from GRP_SUNDUK at 140 to the last flare at 183. The gold coins take
 * 142 to 144.
 */
public static final int SP_GOLDCOIN001 = 142;
public static final int SP_GOLDCOIN002 = 143;
public static final int SP_GOLDCOIN003 = 144;
public static final int SP_PRUT_H_001 = 145;
public static final int SP_B41_001 = 146;
public static final int SP_B43_001 = 147;
public static final int SP_B31_001 = 148;
public static final int SP_B33_001 = 149;
public static final int SP_B21_001 = 150;
public static final int SP_B23_001 = 151;
public static final int SP_B11_001 = 152;
public static final int SP_B13_001 = 153;
/**
 * SP_GF_ROOT at 155 sits between the rod sprite for set 004 and its first piece, so that set's
 * pieces start at 156.
 */
public static final int SP_PRUT_H_004 = 154;
public static final int SP_GF_ROOT = 155;
public static final int SP_B41_004 = 156;
public static final int SP_B43_004 = 157;
public static final int SP_B31_004 = 158;
public static final int SP_B33_004 = 159;
public static final int SP_B21_004 = 160;
public static final int SP_B23_004 = 161;
public static final int SP_B11_004 = 162;
public static final int SP_B13_004 = 163;
/**
 * Sets 002 and 003 are declared after set 004, but the table lists all four rods in the order 001,
 * 002, 003, 004.
 */
public static final int SP_PRUT_H_002 = 164;
public static final int SP_B41_002 = 165;
public static final int SP_B43_002 = 166;
public static final int SP_B31_002 = 167;
public static final int SP_B33_002 = 168;
public static final int SP_B21_002 = 169;
public static final int SP_B23_002 = 170;
public static final int SP_B11_002 = 171;
public static final int SP_B13_002 = 172;
public static final int SP_PRUT_H_003 = 173;
public static final int SP_B41_003 = 174;
public static final int SP_B43_003 = 175;
public static final int SP_B31_003 = 176;
public static final int SP_B33_003 = 177;
public static final int SP_B21_003 = 178;
public static final int SP_B23_003 = 179;
public static final int SP_B11_003 = 180;
public static final int SP_B13_003 = 181;
public static final int SP_CHESTFLARE001 = 182;
public static final int SP_CHESTFLARE002 = 183;
// one row per rod: two LTC-based values, the rod sprite, then its eight sprite ids
private static final int[][] SP_RODS_DATA = new int[][] {
	{ -1 +LTC,3 +LTC, SP_PRUT_H_001, SP_B11_001, SP_B21_001, SP_B31_001, SP_B41_001, SP_B13_001, SP_B23_001, SP_B33_001, SP_B43_001 },
	{  8 +LTC,12 +LTC, SP_PRUT_H_002, SP_B11_002, SP_B21_002, SP_B31_002, SP_B41_002, SP_B13_002, SP_B23_002, SP_B33_002, SP_B43_002 },
	{ 17 +LTC,21 +LTC, SP_PRUT_H_003, SP_B11_003, SP_B21_003, SP_B31_003, SP_B41_003, SP_B13_003, SP_B23_003, SP_B33_003, SP_B43_003 },
	{ 26 +LTC,30 +LTC, SP_PRUT_H_004, SP_B11_004, SP_B21_004, SP_B31_004, SP_B41_004, SP_B13_004, SP_B23_004, SP_B33_004, SP_B43_004 },
};
/**
 * The flare array belongs to each instance, not the class, and keeps this order when passed on.
 */
private final int[] SP_FLARES = new int[] {
	SP_CHESTFLARE001,
	SP_CHESTFLARE002,
};
/**
 * The chest group and its sprite, 140 and 141, are declared last. As constant expressions their
 * values are already in place for leafProcess.
 */
public static final int GRP_SUNDUK = 140;
public static final int SP_1SUNDUK = 141;

/**
 * Returns false for every event, null included, since the argument is never read.
 */
@Override
public boolean handle(InputQueue.TouchEvent event){ return false; }
/**
 * Passes g, the flare ids and the chest group through unchanged.
 */
@Override
protected void leafProcess(float g) { leafProcessSeffSunduk(g,SP_FLARES,GRP_SUNDUK); }

/**
 * Each restart rebuilds the four horizontal rods from the static table.
 */
@Override
public void onRestartGame()
{
	this.initRods(SP_RODS_DATA);
}
}
