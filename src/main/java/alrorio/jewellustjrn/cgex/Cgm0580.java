/*
 * Gives CgedChains a level with all eight sectors filled, using ids shifted by 76+RS. A table
 * pairs cells around CENTRAL_CELL with chain ids, and leafReset passes it to setChains with
 * SP_MEDAL (220).
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0580 extends CgedChains {

	/**
	 * Table cells are offsets from this one, e.g. CENTRAL_CELL-18 = 13.
	 */
	private final static int CENTRAL_CELL = 31;

	//Resources sets:
	private final static int RS = 9;
	
	//Sprite ids:
	public final static int SP_MED_ROOT_INVIS = 219;
	public final static int SP_MEDAL = 220;
	
	/**
	 * The shift is 76+9 = 85, so SP_GF_ROOT = 197 and SP_GF_ROOTBIAS = 198.
	 */
	public final static int SP_GF_ROOT = 112+76+RS;    
    public final static int SP_GF_ROOTBIAS = 113+76+RS;    
    
    /**
     * Chain ids cover 199..218. Inside a three-chain group the numbering is not in base order,
     * e.g. 002 = 199, 003 = 200, 001 = 201.
     */
    public final static int SP_CHAIN_001 = 116+76+RS;
    public final static int SP_CHAIN_002 = 114+76+RS;    
    public final static int SP_CHAIN_003 = 115+76+RS;
    public final static int SP_CHAIN_011 = 117+76+RS;
    public final static int SP_CHAIN_012 = 118+76+RS;
    
    public final static int SP_CHAIN_021 = 121+76+RS;
    public final static int SP_CHAIN_022 = 119+76+RS;
    public final static int SP_CHAIN_023 = 120+76+RS;
    
    public final static int SP_CHAIN_031 = 122+76+RS;
    public final static int SP_CHAIN_032 = 123+76+RS;
    
    public final static int SP_CHAIN_041 = 126+76+RS;
    public final static int SP_CHAIN_042 = 124+76+RS;
    public final static int SP_CHAIN_043 = 125+76+RS;
    
    public final static int SP_CHAIN_051 = 127+76+RS;
    public final static int SP_CHAIN_052 = 128+76+RS;
    
    public final static int SP_CHAIN_061 = 131+76+RS;
    public final static int SP_CHAIN_062 = 130+76+RS;
    public final static int SP_CHAIN_063 = 129+76+RS;
    
    public final static int SP_CHAIN_071 = 132+76+RS;
    public final static int SP_CHAIN_072 = 133+76+RS;
    
    public final static int UID_SP_GF_ROOT = 4000;
    public final static int UID_SP_GF_ROOTBIAS = 4001;
    
    public final static int UID_SP_CELLARROW_ROOT = 3050;
    public final static int UID_SP_CGBG03 = 1002;
    
    
	/**
	 * Rows 0, 2, 4 and 6 each list one cell (13, 33, 49, 29) three times. The odd rows list two
	 * different cells, such as 14 and 24 in row 1.
	 */
	private final static int[][] CHAINS_PER_SECTOR = new int[][] { 
		{CENTRAL_CELL-18, SP_CHAIN_002, CENTRAL_CELL-18, SP_CHAIN_003, CENTRAL_CELL-18, SP_CHAIN_001},
		{CENTRAL_CELL-17, SP_CHAIN_011, CENTRAL_CELL-7, SP_CHAIN_012},
		{CENTRAL_CELL+2, SP_CHAIN_022, CENTRAL_CELL+2, SP_CHAIN_023, CENTRAL_CELL+2, SP_CHAIN_021},
		{CENTRAL_CELL+11, SP_CHAIN_031, CENTRAL_CELL+19, SP_CHAIN_032},
		{CENTRAL_CELL+18,  SP_CHAIN_042, CENTRAL_CELL+18,  SP_CHAIN_043, CENTRAL_CELL+18, SP_CHAIN_041},
		{CENTRAL_CELL+17, SP_CHAIN_051, CENTRAL_CELL+7, SP_CHAIN_052},
		{CENTRAL_CELL-2, SP_CHAIN_063, CENTRAL_CELL-2, SP_CHAIN_062, CENTRAL_CELL-2, SP_CHAIN_061},
		{CENTRAL_CELL-11, SP_CHAIN_071, CENTRAL_CELL-19, SP_CHAIN_072}
	};
	
	@Override
	public void leafReset() {		
		setChains(SP_MEDAL, CHAINS_PER_SECTOR);
	}
}
