/*
 * Configures CgedPrisonedTreasure with this screen's sprite and group ids and a seven-row rod
 * table: three vertical rows, then four horizontal. onRestartGame passes that table to inherited
 * initRods. leafProcess forwards the frame delta, the two flare sprites and the chest group to
 * leafProcessSeffSunduk. handle returns false for every touch. The rod constants are scattered
 * through the class, but only their values matter, because the table names them directly.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

/** Вариант CgedPrisonedTreasure со своей раскладкой прутьев. */
public class Cgm10009 extends CgedPrisonedTreasure {

	/** Визуальное разделение (стрэйд) дисков. */
	protected static float DISKS_STRIDE 	= 9; 
	/** Максимально допустимое число дисков. */
	protected static final int DISKS_MAXNUM = 4;
	/** Уид спрайта фона. */
	public static final int UID_SP_CGBG02 = 1002; 
	/**Уид корневого. */
	public static final int UID_SP_GF_ROOT = 4000;
	
	/** Группа сундука. */
	public static final int GRP_SUNDUK = 130;
	/** СП сундука. */
	public static final int SP_1SUNDUK = 131; 
	public static final int SP_GF_ROOT = 146;        
	/** Спрайты прутьев. */
	public static final int SP_PRUT_H_004 = 145;     
	/**
	 * H_001 and H_004 lead the first and last horizontal rows. The rows are {20, 24} and {47, 51}.
	 */
	public static final int SP_PRUT_H_001 = 135;
	/** Спрайты золотых монет. */
	public static final int SP_GOLDCOIN003 = 134;        
	public static final int SP_GOLDCOIN002 = 133;        
	public static final int SP_GOLDCOIN001 = 132;        	
	public static final int SP_GOLDCOIN = 136;
	/** Спрайты прутьев. */
	public static final int SP_PRUT_V_001 = 155;
	/**
	 * V_001 to V_003 lead the three vertical rows. Their ids are 155, 191 and 164, so they are not
	 * consecutive.
	 */
	public static final int SP_PRUT_V_002 = 191;
	public static final int SP_PRUT_V_003 = 164;
	
	/**
	 * Names with an odd last digit run from suffix 001 to 004, one per horizontal row. Names with
	 * an even last digit run from 001 to 003, one per vertical row.
	 */
	public static final int SP_B41_001 = 137;
	public static final int SP_B41_002 = 174;
	public static final int SP_B41_003 = 183;
	public static final int SP_B41_004 = 147;
	public static final int SP_B42_001 = 156;
	public static final int SP_B42_002 = 192;
	public static final int SP_B42_003 = 165;
	
	public static final int SP_B43_001 = 138;
	public static final int SP_B43_002 = 175;
	public static final int SP_B43_003 = 184;
	public static final int SP_B43_004 = 148;
	public static final int SP_B44_001 = 157;
	public static final int SP_B44_002 = 193;
	public static final int SP_B44_003 = 166;
	
	public static final int SP_B31_001 = 139;
	public static final int SP_B31_002 = 176;
	public static final int SP_B31_003 = 185;
	public static final int SP_B31_004 = 149;
	public static final int SP_B32_001 = 158;
	public static final int SP_B32_002 = 194;
	public static final int SP_B32_003 = 167;
	
	public static final int SP_B33_001 = 140;
	public static final int SP_B33_002 = 177;
	public static final int SP_B33_003 = 186;
	public static final int SP_B33_004 = 150;
	public static final int SP_B34_001 = 159;
	public static final int SP_B34_002 = 195;
	public static final int SP_B34_003 = 168;
	
	public static final int SP_B21_001 = 141;
	public static final int SP_B21_002 = 178;
	public static final int SP_B21_003 = 187;
	public static final int SP_B21_004 = 151;
	public static final int SP_B22_001 = 160;
	public static final int SP_B22_002 = 196;
	public static final int SP_B22_003 = 169;
	
	public static final int SP_B23_001 = 142;
	public static final int SP_B23_002 = 179;
	public static final int SP_B23_003 = 188;
	public static final int SP_B23_004 = 152;
	public static final int SP_B24_001 = 161;
	public static final int SP_B24_002 = 197;
	public static final int SP_B24_003 = 170;
	
	public static final int SP_B11_001 = 143;
	public static final int SP_B11_002 = 180;
	public static final int SP_B11_003 = 189;
	public static final int SP_B11_004 = 153;
	public static final int SP_B12_001 = 162;
	public static final int SP_B12_002 = 198;
	public static final int SP_B12_003 = 171;
	
	public static final int SP_B13_001 = 144;
	public static final int SP_B13_002 = 181;
	public static final int SP_B13_003 = 190;
	public static final int SP_B13_004 = 154;
	public static final int SP_B14_001 = 163;
	public static final int SP_B14_002 = 199;
	public static final int SP_B14_003 = 172;
	
	/** Спрайт вспышки сундуков - первая */
	public static final int SP_CHESTFLARE001 = 200;
	/** Спрайт вспышки сундуков - последняя. */
	public static final int SP_CHESTFLARE002 = 201;

	/** Спрайты вспышек сундука. */
	private final int[] SP_FLARES = {SP_CHESTFLARE001, SP_CHESTFLARE002};

	/** Спрайты прутьев. */
	public static final int SP_PRUT_H_002 = 173;
	/**
	 * H_002 and H_003 are declared apart from the other rod sprites. They lead the two middle
	 * horizontal rows, {29, 33} and {38, 42}.
	 */
	public static final int SP_PRUT_H_003 = 182;

	/** Данные прутьев для initRods. */
	private static final int[][] SP_RODS_DATA = {
		//VERTICAL =====
		{12, 57, SP_PRUT_V_001,SP_B12_001, SP_B22_001, SP_B32_001, SP_B42_001, SP_B14_001, SP_B24_001, SP_B34_001, SP_B44_001},
		{13, 58, SP_PRUT_V_002,SP_B12_002, SP_B22_002, SP_B32_002, SP_B42_002, SP_B14_002, SP_B24_002, SP_B34_002, SP_B44_002},
		{14, 59, SP_PRUT_V_003,SP_B12_003, SP_B22_003, SP_B32_003, SP_B42_003, SP_B14_003, SP_B24_003, SP_B34_003, SP_B44_003},
		//HORIZONTAL =====		
		{20, 24, SP_PRUT_H_001,SP_B11_001, SP_B21_001, SP_B31_001, SP_B41_001, SP_B13_001, SP_B23_001, SP_B33_001, SP_B43_001},
		{29, 33, SP_PRUT_H_002,SP_B11_002, SP_B21_002, SP_B31_002, SP_B41_002, SP_B13_002, SP_B23_002, SP_B33_002, SP_B43_002},
		{38, 42, SP_PRUT_H_003,SP_B11_003, SP_B21_003, SP_B31_003, SP_B41_003, SP_B13_003, SP_B23_003, SP_B33_003, SP_B43_003},
		{47, 51, SP_PRUT_H_004,SP_B11_004, SP_B21_004, SP_B31_004, SP_B41_004, SP_B13_004, SP_B23_004, SP_B33_004, SP_B43_004},
	};

	/**
	 * Overrides without calling super.onRestartGame(). The rod table is the only thing set up
	 * here.
	 */
	@Override
	public void onRestartGame() {
		// Example row: {20, 24, 135, 143, 141, 139, 137, 144, 142, 140, 138}. It holds H_001, then
		// B11, B21, B31, B41, B13, B23, B33 and B43 for suffix 001. The first vertical row has the
		// same layout: V_001 is 155, followed by 162, 160, 158, 156, 163, 161, 159, 157.
		initRods(SP_RODS_DATA);
	}

	/**
	 * @see CgedPrisonedTreasure#leafProcess(float)
	 */
	@Override
	protected void leafProcess(float deltaTime) {
		// Passes flare sprites 200 and 201 with chest group 130. All per-frame work is left to the
		// inherited helper.
		leafProcessSeffSunduk(deltaTime, SP_FLARES, GRP_SUNDUK);
	}

	/**
	 * Ignores the event and returns false every time.
	 */
	@Override
	public boolean handle(final InputQueue.TouchEvent e) {
		return false;
	}
}
