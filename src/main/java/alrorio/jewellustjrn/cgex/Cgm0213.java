/*
 * Configures a board of the CgedChains base class. Each time leafReset runs, it hands the medal id
 * and a fixed per-sector table of chains to setChains. That call passes the table and SP_MEDAL as
 * they are.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0213 extends CgedChains
{
	public static final int SP_CHAIN_001 = 146;
	public static final int SP_CHAIN_002 = 144;
	public static final int SP_CHAIN_003 = 145;
	public static final int SP_CHAIN_011 = 147;
	public static final int SP_CHAIN_012 = 148;
	public static final int SP_CHAIN_021 = 151;
	public static final int SP_CHAIN_022 = 149;
	public static final int SP_CHAIN_023 = 150;
	public static final int SP_CHAIN_031 = 152;
	public static final int SP_CHAIN_041 = 155;
	public static final int SP_CHAIN_042 = 153;
	public static final int SP_CHAIN_043 = 154;
	public static final int SP_CHAIN_052 = 156;
	public static final int SP_CHAIN_061 = 159;
	public static final int SP_CHAIN_062 = 158;
	public static final int SP_CHAIN_063 = 157;
	public static final int SP_CHAIN_071 = 160;
	public static final int SP_CHAIN_072 = 161;
	public static final int SP_MED_ROOT_INVIS = 162;
	public static final int SP_MEDAL = 163;
	public static final int UID_SP_CGBG06 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
	public static final int UID_SP_GF_ROOTBIAS = 4001;
	// per sector: pairs of cell id, chain id
	private static final int[][] CHAINS_PER_SECTOR = 
	{
		{ 22, SP_CHAIN_002, 22, SP_CHAIN_003, 22, SP_CHAIN_001 },
        { 23, SP_CHAIN_011, 33, SP_CHAIN_012 },
        { 42, SP_CHAIN_022, 42, SP_CHAIN_023, 42, SP_CHAIN_021 },
        { 51, SP_CHAIN_031 },
        { 58, SP_CHAIN_042, 58, SP_CHAIN_043, 58, SP_CHAIN_041 },
        { 47, SP_CHAIN_052 },
        { 38, SP_CHAIN_063, 38, SP_CHAIN_062, 38, SP_CHAIN_061 },
        { 29, SP_CHAIN_071, 21, SP_CHAIN_072 },       
    };
	private static final int CENTRAL_CELL = 40;
	private static final int RS = 9;
	@Override
	public void leafReset()
	{	
		// Sends the whole table on every reset, so the chain setup is rebuilt from these constants
		// each time.
		setChains(SP_MEDAL, CHAINS_PER_SECTOR);
	}
	
}
