/*
 * Sets up a chains level on CgedChains: every leafReset passes the medal sprite and a per-sector
 * chain table to setChains.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0254 extends CgedChains {
	public static final int SP_GF_ROOT = 123;
	public static final int SP_GF_ROOTBIAS = 124;
	public static final int UID_SP_CGBG03 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
	public static final int UID_SP_GF_ROOTBIAS = 4001;
	private static final int RS = 9; //Chain_len + Joint_len	
	private static final int CENTRAL_CELL = 40; //center cell on screen(in 5x5 hollow square)
	
	public static final int SP_CHAIN_042 = 135;
	public static final int SP_CHAIN_043 = 136;
	public static final int SP_CHAIN_041 = 137;
	public static final int SP_CHAIN_003 = 126;
	public static final int SP_CHAIN_002 = 125;
	public static final int SP_CHAIN_001 = 127;
	public static final int SP_CHAIN_023 = 131;
	public static final int SP_CHAIN_022 = 130;
	public static final int SP_CHAIN_021 = 132;
	public static final int SP_CHAIN_032 = 134;
	public static final int SP_CHAIN_031 = 133;
	public static final int SP_CHAIN_052 = 139;
	public static final int SP_CHAIN_051 = 138;
	public static final int SP_CHAIN_063 = 140;
	public static final int SP_CHAIN_062 = 141;
	public static final int SP_CHAIN_061 = 142;
	public static final int SP_CHAIN_072 = 144;
	public static final int SP_CHAIN_071 = 143;
	public static final int SP_CHAIN_012 = 129;
	public static final int SP_CHAIN_011 = 128;
	public static final int SP_MED_ROOT_INVIS = 145;
	public static final int SP_MEDAL = 146;


	/**
	 * All eight sectors hold chains, and a cell is repeated once per sprite. Sector 0 stacks 125,
	 * 126 and 127 (SP_CHAIN_002, 003, 001) on cell 22, while sector 1 spreads 128 and 129 over
	 * cells 23 and 33. The sprite ids are literals, so they must be updated by hand if the
	 * SP_CHAIN constants change.
	 */
	private static final int[][] CHAINS_PER_SECTOR = {{22,125,22,126,22,127},{23,128,33,129},{42,130,42,131,42,132},{51,133,59,134},{58,135,58,136,58,137},{57,138,47,139},{38,140,38,141,38,142},{29,143,21,144}}; //index = sector index; each entry holds cell:sprite pairs

	@Override
	public void leafReset() {
		setChains(SP_MEDAL, CHAINS_PER_SECTOR);
	}
}
