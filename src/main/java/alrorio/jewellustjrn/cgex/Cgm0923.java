/*
 * Declares the chain and medal sprites of a CgedChains level and, on each leaf reset, passes the
 * medal sprite and a per-sector chain table to setChains. The fifteen chain constants take indices
 * 126 to 140 once each, and each one appears exactly once in the table.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0923 extends CgedChains
{
	
	public static final int UID_SP_GF_ROOT			= 4000;
	public static final int UID_SP_GF_ROOTBIAS		= 4001;

	public static final int UID_SP_CGBG03			= 1002;
	
	public static final int SP_GF_ROOT				= 124;
	public static final int SP_GF_ROOTBIAS			= 125;

	public static final int SP_CHAIN_012			= 126;

	/**
	 * Within a sector, suffix order does not match index order: CHAIN_021 is 129, while 022 and
	 * 023 are 127 and 128. Sector 4 is reordered too, and sector 6 is fully reversed (061 is 139,
	 * 063 is 137).
	 */
	public static final int SP_CHAIN_021			= 129;
	public static final int SP_CHAIN_022			= 127;
	public static final int SP_CHAIN_023			= 128;

	public static final int SP_CHAIN_031			= 130;
	public static final int SP_CHAIN_032			= 131;

	public static final int SP_CHAIN_041			= 134;
	public static final int SP_CHAIN_042			= 132;
	public static final int SP_CHAIN_043			= 133;

	public static final int SP_CHAIN_051			= 135;
	public static final int SP_CHAIN_052			= 136;

	public static final int SP_CHAIN_061			= 139;
	public static final int SP_CHAIN_062			= 138;
	public static final int SP_CHAIN_063			= 137;

	public static final int SP_CHAIN_071			= 140;

	public static final int SP_MED_ROOT_INVIS		= 141;
	public static final int SP_MEDAL				= 142;
	
	private static final int RS = 9; 
	private static final int CENTRAL_CELL = 13;
		
	// per sector: pairs of cell index and chain sprite
	private static final int[][] CHAINS_PER_SECTOR = 
	{
		null,			
		{6,		SP_CHAIN_012},	
		{15, 	SP_CHAIN_021,						
			15, 	SP_CHAIN_022, 					
			15, 	SP_CHAIN_023},
		{24, 	SP_CHAIN_031, 			32, 	SP_CHAIN_032},
		{31, 	SP_CHAIN_041,			31,		SP_CHAIN_042, 				
			31, 	SP_CHAIN_043},
		{30, 	SP_CHAIN_051,			20,		SP_CHAIN_052},
		{11,	SP_CHAIN_061,		11,		SP_CHAIN_062,				
			11, 	SP_CHAIN_063},
		{2, 	SP_CHAIN_071}
	};

	@Override
	public void leafReset()
	{
		// Row 0 of the table is null, and rows 1 to 7 hold one to three cell-sprite pairs. Rows 2,
		// 4 and 6 repeat a single cell for every chain; row 2, for example, gives cell 15 sprites
		// 129, 127 and 128 in that order. Rows 3 and 5 use two different cells.
		setChains
		(
			SP_MEDAL, 
			CHAINS_PER_SECTOR
		);
	}
}
