/*
 * Gives the inherited setChains a medal id and a per-sector chain table, and calls it on every
 * leafReset.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0386 extends CgedChains {
	private static final int RS = 9;
	private static final int CENTRAL_CELL = 49;

	public static final int SP_MEDAL=144;
	public static final int SP_CHAIN_001=135;
	public static final int SP_CHAIN_002=133;
	public static final int SP_CHAIN_003=134;
	public static final int SP_CHAIN_011=136;
	public static final int SP_CHAIN_032=137;
	public static final int SP_CHAIN_041=140;
	public static final int SP_CHAIN_042=138;
	public static final int SP_CHAIN_043=139;
	public static final int SP_CHAIN_051=141;
	public static final int SP_CHAIN_072=142;

	public static final int SP_GF_ROOT=131;
	public static final int SP_GF_ROOTBIAS=132;
	
	public static final int SP_MED_ROOT_INVIS=143;
	
	public static final int UID_SP_GF_ROOT=4000;
	public static final int UID_SP_GF_ROOTBIAS=4001;
	public static final int UID_SP_CGBG04=1002;

	/**
	 * Indexed by sector 0–7, each row holds number and chain-id pairs. Row 4, for example, pairs
	 * 67 with CHAIN_042, then CHAIN_043, then CHAIN_041, in that order. Rows 2 and 6 are null
	 * rather than empty arrays.
	 */
	private final static int[][] CHAINS_PER_SECTOR=new int[][]{
			new int[]{31,SP_CHAIN_002,31,SP_CHAIN_003,31,SP_CHAIN_001}, //0
			new int[]{32,SP_CHAIN_011},//1
			null ,//2
			new int[]{68,SP_CHAIN_032}, //3
			new int[]{67,SP_CHAIN_042,67,SP_CHAIN_043, 67,SP_CHAIN_041},//4
			new int[]{66,SP_CHAIN_051}, //5
			null, //6
			new int[]{30,SP_CHAIN_072}, //7
	};


	@Override
	public void leafReset(){
		setChains(SP_MEDAL,CHAINS_PER_SECTOR);
	}
}
