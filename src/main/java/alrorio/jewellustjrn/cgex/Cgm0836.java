/*
 * Configures one chains-type level on the inherited CgedChains base. It declares chain and medal
 * sprite ids and groups the chain sprites by sector together with their cells. On every leafReset
 * it passes the medal id and that table to the inherited setChains.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0836  extends CgedChains{
	private static final int CENTRAL_CELL = 31;
	private static final int RS = 9;
	/**
	 * The chain ids are not in name order. Read row by row, the sector table below lists them in
	 * ascending id order, from 156 to 175.
	 */
	public static final int SP_CHAIN_001 = 158;
	public static final int SP_CHAIN_002 = 156;
	public static final int SP_CHAIN_003 = 157;
	public static final int SP_CHAIN_011 = 159;
	public static final int SP_CHAIN_012 = 160;
	public static final int SP_CHAIN_021 = 163;
	public static final int SP_CHAIN_022 = 161;
	public static final int SP_CHAIN_023 = 162;
	public static final int SP_CHAIN_031 = 164;
	public static final int SP_CHAIN_032 = 165;
	public static final int SP_CHAIN_041 = 168;
	public static final int SP_CHAIN_042 = 166;
	public static final int SP_CHAIN_043 = 167;
	public static final int SP_CHAIN_051 = 169;
	public static final int SP_CHAIN_052 = 170;
	public static final int SP_CHAIN_061 = 173;
	public static final int SP_CHAIN_062 = 172;
	public static final int SP_CHAIN_063 = 171;
	public static final int SP_CHAIN_071 = 174;
	public static final int SP_CHAIN_072 = 175;
	
	public static final int SP_GF_ROOT = 154;//gf engine root id
	public static final int SP_GF_ROOTBIAS = 155;
	public static final int SP_MED_ROOT_INVIS = 176;
	public static final int SP_MEDAL = 177;
		
	public static final int UID_SP_GF_ROOT = 4000;
	public static final int UID_SP_GF_ROOTBIAS = 4001;
	public static final int UID_SP_CGBG03 = 1002;
	
	public static final int UID_GRP_SO_LKS1 = 3060;
	public static final int UID_GRP_SO_LKS2 = 3060;
	public static final int UID_GRP_SO_LKS3 = 3060;
	public static final int UID_GRP_SO_LKS4 = 3060;
	
	//per sector: cell id and chain sprite pairs
	private static final int[][] CHAINS_PER_SECTOR = new int[][]{
		{13, SP_CHAIN_002, 13, SP_CHAIN_003, 
			 13, SP_CHAIN_001},
		{14, SP_CHAIN_011,
			 24, SP_CHAIN_012},
		{33, SP_CHAIN_022, 33, SP_CHAIN_023, 
			 33, SP_CHAIN_021},
		{42, SP_CHAIN_031,
			 50, SP_CHAIN_032},
		{49, SP_CHAIN_042, 49, SP_CHAIN_043, 
			 49, SP_CHAIN_041},
		{48, SP_CHAIN_051,
		 	 38, SP_CHAIN_052},
		{29, SP_CHAIN_063, 29, SP_CHAIN_062, 
			 29, SP_CHAIN_061},
		{20, SP_CHAIN_071,
			 12, SP_CHAIN_072}};
						
	/**
	 * Rows alternate between two shapes. Rows for sectors 0, 2, 4 and 6 hold three pairs sharing
	 * one cell, and rows for sectors 1, 3, 5 and 7 hold two pairs on different cells. For example,
	 * row 0 holds ids 156, 157 and 158, all on cell 13.
	 */
	@Override
	public void leafReset() {
		// The same static table and medal id are passed on every call.
		setChains(SP_MEDAL, CHAINS_PER_SECTOR);		
	}

}
