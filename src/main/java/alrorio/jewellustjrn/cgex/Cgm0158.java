/*
 * Sets up a chain level by extending CgedChains: on each leafReset it passes the medal id 171 and
 * an eight-row per-sector chain table to setChains.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0158 extends CgedChains {

	public static final int UID_SP_CGBG01 = 1002;

	private static final int   RS = 9;
	private static final int CENTRAL_CELL = 31;


	public static final int SP_MED_ROOT_INVIS		 	= 170;
	public static final int SP_MEDAL			 	    = 171;

	public static final int SP_CHAIN_012			 	= 160;

	public static final int SP_CHAIN_022			 	= 161;
	public static final int SP_CHAIN_023			 	= 162;
	public static final int SP_CHAIN_021			 	= 163;

	public static final int SP_CHAIN_031			 	= 164;

	public static final int SP_CHAIN_052			 	= 165;

	public static final int SP_CHAIN_063			 	= 166;
	public static final int SP_CHAIN_062			 	= 167;
	public static final int SP_CHAIN_061			 	= 168;

	public static final int SP_CHAIN_071			 	= 169;


	public static final int UID_SP_GF_ROOT			    = 4000;
	public static final int UID_SP_GF_ROOTBIAS		    = 4001;

	public static final int SP_GF_ROOT           	    = 158;
	public static final int SP_GF_ROOTBIAS       	    = SP_GF_ROOT+1;

	/**
	 * One row for each sector index from 0 to 7, with rows 0 and 4 null. Each other row lists
	 * pairs of a number and a chain id, either one pair or three. In a three-pair row the number
	 * repeats (33 or 29) while the ids rise by one, as in 161, 162, 163.
	 */
	private static final int[][] CHAINS_PER_SECTOR = {
				null,
				{24, SP_CHAIN_012},
				{33, SP_CHAIN_022, 33, SP_CHAIN_023, 33, SP_CHAIN_021},
				{42, SP_CHAIN_031},
				null,
				{38, SP_CHAIN_052},
				{29, SP_CHAIN_063, 29, SP_CHAIN_062, 29, SP_CHAIN_061},
				{20, SP_CHAIN_071},
	};

	@Override
	public void leafReset() {


		setChains(SP_MEDAL, CHAINS_PER_SECTOR);

	}



}
