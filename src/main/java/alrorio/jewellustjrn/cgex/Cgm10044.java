/*
 * Sets up a level of CgedPrisonedTreasure with three horizontal rods. Each restart passes
 * SP_RODS_DATA to initRods, leafProcess forwards the flare ids and the chest group id to
 * leafProcessSeffSunduk, and handle refuses every touch.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10044 extends CgedPrisonedTreasure {

	
	public final static int SP_GF_ROOT=134;
	public final static int SP_1SUNDUK=120;
		public final static int SP_B11_001=132;
		public final static int SP_B11_002=142;
		public final static int SP_B11_003=151;
		public final static int SP_B13_001=133;
		public final static int SP_B13_002=143;
		public final static int SP_B13_003=152;

		public final static int SP_B21_001=130;
		public final static int SP_B21_002=140;
		public final static int SP_B21_003=149;
		public final static int SP_B23_001=131;
		public final static int SP_B23_002=141;
		public final static int SP_B23_003=150;

		public final static int SP_B31_001=128;
		public final static int SP_B31_002=138;
		public final static int SP_B31_003=147;
		public final static int SP_B33_001=129;
		public final static int SP_B33_002=139;
		public final static int SP_B33_003=148;

		public final static int SP_B41_001=126;
		public final static int SP_B41_002=136;
		public final static int SP_B41_003=145;
		public final static int SP_B43_001=127;
		public final static int SP_B43_002=137;
		public final static int SP_B43_003=146;

		public final static int SP_PRUT_H_001=124;
		public final static int SP_PRUT_H_002=135;
		public final static int SP_PRUT_H_003=144;

	/**
	 * SP_GOLDCOIN = 125 is a separate id from the three numbered coins at 121 to 123, and it is
	 * not part of any rod row.
	 */
	public final static int SP_GOLDCOIN=125;
		public final static int SP_GOLDCOIN001=121;
		public final static int SP_GOLDCOIN002=122;
		public final static int SP_GOLDCOIN003=123;

		public final static int SP_CHESTFLARE001=153;
		public final static int SP_CHESTFLARE002=154;

		public final static int GRP_SUNDUK=119;




    protected final static int DISKS_MAXNUM = 4;
    protected static float DISKS_STRIDE=9;

	public final static int UID_SP_GF_ROOT=4000;
	public final static int UID_SP_CGBG02=1002;


	// one row per rod, handed to initRods
	private final static int[][] SP_RODS_DATA=
		{
			{2,6,124,132,130,128,126,133,131,129,127},
			{11,15,135,142,140,138,136,143,141,139,137},
			{20,24,144,151,149,147,145,152,150,148,146}
		};



	/**
	 * This array repeats SP_CHESTFLARE001 and SP_CHESTFLARE002, 153 and 154.
	 */
	private final int[] SP_FLARES=new int[]{153,154};

   	@Override
 	protected void leafProcess(float delta){
 		leafProcessSeffSunduk(delta,SP_FLARES,GRP_SUNDUK);
 	}

	/**
	 * Row one reads as cells 2 and 6, 124 = SP_PRUT_H_001, then 132, 130, 128, 126 for
	 * SP_B11/21/31/41_001, then 133, 131, 129, 127 for SP_B13/23/33/43_001. Its cells are 4 apart,
	 * as in the horizontal rows of the other levels.
	 */
	@Override
 	public void onRestartGame(){
 		initRods(SP_RODS_DATA);
 	}

	@Override
 	public boolean handle(InputQueue.TouchEvent e){
 		return false;
 	}



}
