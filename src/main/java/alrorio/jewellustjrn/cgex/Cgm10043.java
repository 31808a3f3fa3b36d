/*
 * Sets up a smaller level of CgedPrisonedTreasure. Three rod rows, all built from vertical
 * families, go to initRods on each restart, and two flare ids plus the chest group id go to
 * leafProcessSeffSunduk on each leafProcess call. Touches are never consumed.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10043 extends CgedPrisonedTreasure {

	
	/**
	 * These ids use their own numbering, separate from the other level classes; for example,
	 * SP_GF_ROOT here is 131.
	 */
	public final static int SP_GF_ROOT=131;
	public final static int SP_1SUNDUK=127;
		public final static int SP_B12_001=139;
		public final static int SP_B12_002=157;
		public final static int SP_B12_003=148;
		public final static int SP_B14_001=140;
		public final static int SP_B14_002=158;
		public final static int SP_B14_003=149;

		public final static int SP_B22_001=137;
		public final static int SP_B22_002=155;
		public final static int SP_B22_003=146;
		public final static int SP_B24_001=138;
		public final static int SP_B24_002=156;
		public final static int SP_B24_003=147;

		public final static int SP_B32_001=135;
		public final static int SP_B32_002=153;
		public final static int SP_B32_003=144;
		public final static int SP_B34_001=136;
		public final static int SP_B34_002=154;
		public final static int SP_B34_003=145;

		public final static int SP_B42_001=133;
		public final static int SP_B42_002=151;
		public final static int SP_B42_003=142;
		public final static int SP_B44_001=134;
		public final static int SP_B44_002=152;
		public final static int SP_B44_003=143;

		public final static int SP_PRUT_V_001=132;
		public final static int SP_PRUT_V_002=150;
		public final static int SP_PRUT_V_003=141;


		public final static int SP_GOLDCOIN001=128;
		public final static int SP_GOLDCOIN002=129;
		public final static int SP_GOLDCOIN003=130;

		public final static int SP_CHESTFLARE001=159;
		public final static int SP_CHESTFLARE002=160;

		public final static int GRP_SUNDUK=126;




    protected final static int LTC=22;
    protected final static int DISKS_MAXNUM = 4;
    protected static float DISKS_STRIDE=9;

	public final static int UID_SP_GF_ROOT=4000;
	public final static int UID_SP_CGBG02=1002;
	public final static int UID_GRP_SO_STONEEMT=3020;
	public final static int UID_SP_SO_STEMT_2LAVA=3021;


	// one row per rod, handed to initRods
	private final static int[][] SP_RODS_DATA=
		{
			{13,58,132,139,137,135,133,140,138,136,134},
			{14,59,150,157,155,153,151,158,156,154,152},
			{15,60,141,148,146,144,142,149,147,145,143}
		};



	/**
	 * This array repeats SP_CHESTFLARE001 and SP_CHESTFLARE002, 159 and 160.
	 */
	private final int[] SP_FLARES=new int[]{159,160};

      @Override
	protected void leafProcess(float delta){
		leafProcessSeffSunduk(delta,SP_FLARES,GRP_SUNDUK);
	}

	/**
	 * Row layout, using row one: cells 13 and 58, then 132 = SP_PRUT_V_001, then 139, 137, 135,
	 * 133 for SP_B12/22/32/42_001, then 140, 138, 136, 134 for SP_B14/24/34/44_001.
	 */
	@Override
	public void onRestartGame(){
		initRods(SP_RODS_DATA);
	}

     /**
      * Returns false for every event.
      */
     @Override
	public boolean handle(InputQueue.TouchEvent e){
		return false;
	}

}
