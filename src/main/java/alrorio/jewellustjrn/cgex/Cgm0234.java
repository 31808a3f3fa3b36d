/*
 * Sets up a chains level on CgedChains: each leafReset passes the medal sprite and a per-sector
 * table of chain sprites to setChains.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0234 extends CgedChains {
	public static final int SP_GF_ROOT = 132;
	public static final int SP_GF_ROOTBIAS = 133;
	public static final int UID_SP_CGBG04 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
	public static final int UID_SP_GF_ROOTBIAS = 4001;
	private static final int RS = 9; //Chain_len + Joint_len	
	private static final int CENTRAL_CELL = 31; //center cell on screen(in 5x5 hollow square)
	
	public static final int SP_CHAIN_003 = 135;
	public static final int SP_CHAIN_002 = 134;
	public static final int SP_CHAIN_001 = 136;
	public static final int SP_CHAIN_011 = 137;
	public static final int SP_CHAIN_042 = 139;
	public static final int SP_CHAIN_043 = 140;
	public static final int SP_CHAIN_041 = 141;
	public static final int SP_CHAIN_032 = 138;
	public static final int SP_CHAIN_051 = 142;

	public static final int SP_CHAIN_072 = 143;

	public static final int SP_MED_ROOT_INVIS = 144;
	public static final int SP_MEDAL = 145;

	/**
	 * Sectors 2 and 6 are the null ones. A cell is repeated once per sprite, so cell 13 carries
	 * 134, 135 and 136 (SP_CHAIN_002, 003, 001) in that order, while sector 1 puts only 137 on
	 * cell 14.
	 */
	private static final int[][] CHAINS_PER_SECTOR = {{13,134,13,135,13,136},{14,137},null,{50,138},{49,139,49,140,49,141},{48,142},null,{12,143}}; //index = sector index; each entry holds cell:sprite pairs, null for a sector without chains

	@Override
	public void leafReset() {
		setChains(SP_MEDAL, CHAINS_PER_SECTOR);
	}
}
