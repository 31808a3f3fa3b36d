/*
 * Defines sprite and UID constants, and on each leafReset hands the medal constant and a
 * per-sector chain table to the inherited setChains.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0118 extends CgedChains {
	public static final int
		SP_CHAIN_001=164
		, SP_CHAIN_002=162
		, SP_CHAIN_003=163
		, SP_CHAIN_021=167
		, SP_CHAIN_022=165
		, SP_CHAIN_023=166
		, SP_CHAIN_041=168
		, SP_CHAIN_061=171
		, SP_CHAIN_062=170
		, SP_CHAIN_063=169
		, SP_MED_ROOT_INVIS=172
		, SP_MEDAL=173
		
		, UID_SP_CGBG04=1002
		, UID_SP_GF_ROOT=4000
		, UID_SP_GF_ROOTBIAS=4001
		;
	
	private static final int CENTRAL_CELL = 58;
	private static final int RS = 9;
	
	
	@Override
	public void leafReset() {
		setChains(SP_MEDAL, CHAINS_PER_SECTOR);
	}

	/**
	 * Eight sector entries: the even slots hold flat pairs of an int followed by a chain constant,
	 * with three pairs in most slots and one in the fourth, and the odd slots are null.
	 */
	private static final int[][] CHAINS_PER_SECTOR = {
		{40, SP_CHAIN_002,  40, SP_CHAIN_003,  40, SP_CHAIN_001}
		, null
		, {60, SP_CHAIN_022,  60, SP_CHAIN_023,  60, SP_CHAIN_021}
		, null
		, {76, SP_CHAIN_041}
		, null
		, {56, SP_CHAIN_063,  56, SP_CHAIN_062,  56, SP_CHAIN_061}
		, null
		};
}
