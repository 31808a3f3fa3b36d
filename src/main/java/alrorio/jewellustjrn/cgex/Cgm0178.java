/*
 * Sets up a chain level by extending CgedChains: leafReset passes the medal id 147 and an
 * eight-row per-sector chain table to setChains, and every row of that table is filled.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0178 extends CgedChains {

	public static final int UID_SP_CGBG04 = 1002;

	private static final int   RS = 9;
	private static final int CENTRAL_CELL = 49;




	/**
	 * The chain and medal ids fill 130 to 147 with no gaps, but not in name order: for example,
	 * CHAIN_002 is 130 and CHAIN_001 is 132.
	 */
	public static final int SP_CHAIN_001			 	= 132;
	public static final int SP_CHAIN_002			 	= 130;
	public static final int SP_CHAIN_003			 	= 131;

	public static final int SP_CHAIN_012			 	= 133;

	public static final int SP_CHAIN_021			 	= 136;
	public static final int SP_CHAIN_022			 	= 134;
	public static final int SP_CHAIN_023			 	= 135;

	public static final int SP_CHAIN_031			 	= 137;

	public static final int SP_CHAIN_042			 	= 138;
	public static final int SP_CHAIN_043			 	= 139;
	public static final int SP_CHAIN_041			 	= 140;

	public static final int SP_CHAIN_052			 	= 141;

	public static final int SP_CHAIN_063			 	= 142;
	public static final int SP_CHAIN_062			 	= 143;
	public static final int SP_CHAIN_061			 	= 144;

	public static final int SP_CHAIN_071			 	= 145;

	public static final int SP_MED_ROOT_INVIS		 	= 146;
	public static final int SP_MEDAL			 	    = 147;


	public static final int UID_SP_GF_ROOT			    = 4000;
	public static final int UID_SP_GF_ROOTBIAS		    = 4001;

	/**
	 * Rows 0, 2, 4 and 6 each hold three pairs that share one number (31, 51, 67, 47), and rows 1,
	 * 3, 5 and 7 hold one pair each. Within every three-pair row the ids rise by one, such as 130,
	 * 131, 132 in row 0.
	 */
	private static final int[][] CHAINS_PER_SECTOR = {
				{31, SP_CHAIN_002, 31, SP_CHAIN_003, 31, SP_CHAIN_001},
				{42, SP_CHAIN_012},
				{51, SP_CHAIN_022, 51, SP_CHAIN_023, 51, SP_CHAIN_021},
				{60, SP_CHAIN_031},
				{67, SP_CHAIN_042, 67, SP_CHAIN_043, 67, SP_CHAIN_041},
				{56, SP_CHAIN_052},
				{47, SP_CHAIN_063, 47, SP_CHAIN_062, 47, SP_CHAIN_061},
				{38, SP_CHAIN_071}
	};

	@Override
	public void leafReset() {


		setChains(SP_MEDAL, CHAINS_PER_SECTOR);

	}



}
