/*
 * Gives CgedChains one level layout: fixed ids, plus a table that pairs board cells around
 * CENTRAL_CELL with chain ids. leafReset hands that table to setChains along with SP_MEDAL.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0543 extends CgedChains {

	/**
	 * Cells in CHAINS_PER_SECTOR are offsets from this one, e.g. CENTRAL_CELL-18 = 40.
	 */
	private final static int CENTRAL_CELL = 58;

	//Resources sets:
	private final static int RS = 9;
	
	//Sprite ids:
	public final static int SP_MED_ROOT_INVIS = 137+13;
	public final static int SP_MEDAL = 138+13;
	public final static int SP_CHAIN_001 = 134+RS;
    public final static int SP_CHAIN_002 = 132+RS;    
    public final static int SP_CHAIN_003 = 133+RS;
    public final static int SP_CHAIN_011 = 135+RS;
    public final static int SP_CHAIN_031 = 136+RS;
    public final static int SP_CHAIN_032 = 137+RS;
    public final static int SP_CHAIN_051 = 138+RS;
    public final static int SP_CHAIN_052 = 139+RS;
    public final static int SP_CHAIN_072 = 140+RS;
    
    public final static int UID_SP_GF_ROOT = 4000;
    public final static int UID_SP_GF_ROOTBIAS = 4001;
    public final static int UID_SP_CGBG03 = 1002;
    	
	/**
	 * Holds one row for each index 0-7, and each row is a flat run of (cell, id) pairs. Rows 2, 4
	 * and 6 are null, and row 0 lists cell 40 three times with three ids.
	 */
	private final static int[][] CHAINS_PER_SECTOR = new int[][] { 
		{CENTRAL_CELL-18, SP_CHAIN_002, CENTRAL_CELL-18, SP_CHAIN_003, CENTRAL_CELL-18, SP_CHAIN_001},
		{CENTRAL_CELL-17, SP_CHAIN_011},
		null,
		{CENTRAL_CELL+11, SP_CHAIN_031, CENTRAL_CELL+19, SP_CHAIN_032},
		null,
		{CENTRAL_CELL+17, SP_CHAIN_051, CENTRAL_CELL+7, SP_CHAIN_052},
		null,
		{CENTRAL_CELL-19, SP_CHAIN_072}
	};
	
	@Override
	public void leafReset() {		
		setChains(SP_MEDAL, CHAINS_PER_SECTOR);
	}
	
	
}
