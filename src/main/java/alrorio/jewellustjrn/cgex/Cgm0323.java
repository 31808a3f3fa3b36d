/*
 * Configures a chains level on CgedChains: on each leaf reset it passes the medal sprite and a
 * per-sector table of chain placements to the inherited setChains.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0323 extends CgedChains
{

	public static final int
		SP_CHAIN_021 = 146,
		SP_CHAIN_022 = 144,
		SP_CHAIN_023 = 145,
		SP_CHAIN_061 = 149,
		SP_CHAIN_062 = 148,
		SP_CHAIN_063 = 147,
		SP_GF_ROOT = 142,
		SP_GF_ROOTBIAS = 143,
		SP_MEDAL = 151,
		SP_MED_ROOT_INVIS = 150
		;	
	
	public static final int 
	     UID_SP_CGBG03 = 1002
        ,UID_SP_GF_ROOT = 4000
        ,UID_SP_GF_ROOTBIAS = 4001
        ;
	
	private final static int
			RS = 9;
	//цепи по секторам: пары (номер ячейки, спрайт цепи); null - в секторе цепей нет
	private final static int 
		
		CENTRAL_CELL = 40,
		CHAINS_PER_SECTOR[][] = new int[][]{	null,	null,
			new int[]{CENTRAL_CELL + 002, SP_CHAIN_022,
			          CENTRAL_CELL + 002, SP_CHAIN_023,
			          CENTRAL_CELL + 002, SP_CHAIN_021},
			null,  null,  null,
			new int[]{CENTRAL_CELL - 002, SP_CHAIN_063,
			          CENTRAL_CELL - 002, SP_CHAIN_062,
			          CENTRAL_CELL - 002, SP_CHAIN_061},
			null
		};

	@Override
	public void leafReset()
	{
		// The table has eight entries, one per sector 0..7; only sectors 2 and 6 hold chains,
		// three each. The literal 002 is octal in Java and equals 2, so sector 2's chains all sit
		// on cell 42 and sector 6's on cell 38.
		setChains(SP_MEDAL, CHAINS_PER_SECTOR);
	}
}
