/*
 * Configures the inherited CgedChains behaviour with a table of chain sprite ids grouped into
 * eight sectors, each id tied to a cell number derived from a central cell. leafReset hands this
 * table and the medal sprite id to setChains on each call.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0516 extends CgedChains {
	
	

	/**
	 * Table cells are offsets from cell 58 in steps of RS. For example, CENTRAL_CELL-RS*2 is 58-18
	 * = 40 and CENTRAL_CELL+RS+2 is 58+9+2 = 69.
	 */
	private static final int CENTRAL_CELL = 58;
	private static final int RS = 9;


	public static final int SP_CHAIN_021 = 130;
	public static final int SP_CHAIN_022 = 128;
	public static final int SP_CHAIN_023 = 129;
	
	public static final int SP_CHAIN_031 = 131;
	public static final int SP_CHAIN_011 = 126;
	public static final int SP_CHAIN_012 = 127;		
	public static final int SP_CHAIN_001 = 125;	
	public static final int SP_CHAIN_002 = 123;
	public static final int SP_CHAIN_003 = 124;
	public static final int SP_GF_ROOTBIAS = 122;
	public static final int SP_MED_ROOT_INVIS = 138;
	public static final int SP_MEDAL = 139;

	public static final int SP_CHAIN_061 = 135;
	public static final int SP_CHAIN_062 = 134;	
	public static final int SP_CHAIN_063 = 133;	
	
	public static final int SP_CHAIN_052 = 132;	
	
	public static final int SP_CHAIN_071 = 136;
	public static final int SP_CHAIN_072 = 137;
	
	public static final int UID_SP_CGBG03 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
	public static final int UID_SP_GF_ROOTBIAS = 4001;
	
	
	/**
	 * The row index is the sector, 0 to 7, and each row holds flat (cell, sprite id) pairs.
	 * Several ids can share one cell, as the three in sector 0 all sit at 40. Sector 4 is null
	 * rather than empty, so setChains receives a null row there.
	 */
	private static final int [][] CHAINS_PER_SECTOR = new int[][]{
		//sector 0
		{	CENTRAL_CELL-RS*2,(SP_CHAIN_002), 
			CENTRAL_CELL-RS*2,(SP_CHAIN_003), 
			CENTRAL_CELL-RS*2,(SP_CHAIN_001)},
		//sector 1
		{	CENTRAL_CELL-RS*2+1, (SP_CHAIN_011),				
			CENTRAL_CELL-RS+2, SP_CHAIN_012},
		//sector 2
		{	CENTRAL_CELL+2,	SP_CHAIN_022,
				CENTRAL_CELL+2,	SP_CHAIN_023,
				CENTRAL_CELL+2,	SP_CHAIN_021
				},
		//sector 3
		{	CENTRAL_CELL+RS+2, SP_CHAIN_031
				},
		//sector 4
		null,
		//sector 5
		{	CENTRAL_CELL+RS-2, SP_CHAIN_052
				},
		//sector 6
		{	CENTRAL_CELL-2,	SP_CHAIN_063,
			CENTRAL_CELL-2,	SP_CHAIN_062,
			CENTRAL_CELL-2,	SP_CHAIN_061
				},
		//sector 7
		{	CENTRAL_CELL-RS-2, SP_CHAIN_071,				
			CENTRAL_CELL-RS*2-1, SP_CHAIN_072},
		
	};

	@Override
	public void leafReset(){
		setChains(SP_MEDAL, CHAINS_PER_SECTOR);
		
		
	}
	


	
}
