/*
 * Sets up CgedPrisonedTreasure with three vertical rods and no horizontal ones. Each row holds a
 * rod sprite and eight sprite ids. onRestartGame passes the rows to initRods. leafProcess sends
 * the two chest flares and the chest group to leafProcessSeffSunduk. handle refuses all touches.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

/** Вариант CgedPrisonedTreasure со своей раскладкой прутьев. */
public class Cgm10013 extends CgedPrisonedTreasure {

	/** Визуальное разделение (стрэйд) дисков. */
	protected static float DISKS_STRIDE 	= 9; 
	/** Максимально допустимое число дисков. */
	protected static final int DISKS_MAXNUM = 4;
	/** Уид спрайта фона. */
	public static final int UID_SP_CGBG02 = 1002; 
	/**Уид корневого. */
	public static final int UID_SP_GF_ROOT = 4000;
	
	/** Группа сундука. */
	public static final int GRP_SUNDUK = 129;
	/** СП сундука. */
	public static final int SP_1SUNDUK = 130; 
	public static final int SP_GF_ROOT = 134;
	/** Спрайты прутьев. */
	public static final int SP_PRUT_V_003 = 144;     
	/**
	 * V_001 to V_003 (135, 153, 144) lead the three rows in that order. Declaration order does not
	 * matter.
	 */
	public static final int SP_PRUT_V_002 = 153;        
	public static final int SP_PRUT_V_001 = 135;        
	/** Спрайты золотых монет. */
	public static final int SP_GOLDCOIN001 = 131;
	public static final int SP_GOLDCOIN002 = 132;
	public static final int SP_GOLDCOIN003 = 133;
	
	/**
	 * Only even-ending names exist, with suffixes 001 to 003, one per vertical row.
	 */
	public static final int SP_B42_001 = 136;
	public static final int SP_B42_002 = 154;
	public static final int SP_B44_001 = 137;
	public static final int SP_B44_002 = 155;

	public static final int SP_B42_003 = 145;
	public static final int SP_B44_003 = 146;
	
	public static final int SP_B32_001 = 138;
	public static final int SP_B32_002 = 156;
	public static final int SP_B34_001 = 139;
	public static final int SP_B34_002 = 157;
	public static final int SP_B32_003 = 147;
	public static final int SP_B34_003 = 148;
	
	public static final int SP_B22_001 = 140;
	public static final int SP_B22_002 = 158;
	public static final int SP_B24_001 = 141;
	public static final int SP_B24_002 = 159;
	public static final int SP_B22_003 = 149;
	public static final int SP_B24_003 = 150;
	
	public static final int SP_B12_001 = 142;
	public static final int SP_B12_002 = 160;
	public static final int SP_B14_001 = 143;
	public static final int SP_B14_002 = 161;
	public static final int SP_B12_003 = 151;
	public static final int SP_B14_003 = 152;
	
	/** Спрайт вспышки сундуков - первая */
	public static final int SP_CHESTFLARE001 = 162;
	/** Спрайт вспышки сундуков - последняя. */
	public static final int SP_CHESTFLARE002 = 163;

	/** Спрайты вспышек сундука. */
	private final int[] SP_FLARES = {SP_CHESTFLARE001, SP_CHESTFLARE002};

	/** Данные прутьев для initRods. */
	private static final int[][] SP_RODS_DATA = {
		//VERTICAL =====
		{12, 57, SP_PRUT_V_001,SP_B12_001, SP_B22_001, SP_B32_001, SP_B42_001, SP_B14_001, SP_B24_001, SP_B34_001, SP_B44_001},
		{13, 58, SP_PRUT_V_002,SP_B12_002, SP_B22_002, SP_B32_002, SP_B42_002, SP_B14_002, SP_B24_002, SP_B34_002, SP_B44_002},
		{14, 59, SP_PRUT_V_003,SP_B12_003, SP_B22_003, SP_B32_003, SP_B42_003, SP_B14_003, SP_B24_003, SP_B34_003, SP_B44_003},
	};

	/**
	 * Does not call super.onRestartGame().
	 */
	@Override
	public void onRestartGame() {
		// First row traced: {12, 57, 135, 142, 140, 138, 136, 143, 141, 139, 137}. It holds V_001,
		// then B12, B22, B32, B42, B14, B24, B34 and B44. The second int is the first plus 45 in
		// every row.
		initRods(SP_RODS_DATA);
	}

	/**
	 * @see CgedPrisonedTreasure#leafProcess(float)
	 */
	@Override
	protected void leafProcess(float deltaTime) {
		// Passes flare sprites 162 and 163 with chest group 129.
		leafProcessSeffSunduk(deltaTime, SP_FLARES, GRP_SUNDUK);
	}

	/**
	 * Ignores the event and returns false.
	 */
	@Override
	public boolean handle(final InputQueue.TouchEvent e) {
		return false;
	}
}
