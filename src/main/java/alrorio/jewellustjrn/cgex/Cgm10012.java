/*
 * Sets up CgedPrisonedTreasure with only two rods, both horizontal. The rows are H_002 and H_003,
 * each with eight sprite ids. onRestartGame passes the table to initRods, and leafProcess forwards
 * the chest flares and group to leafProcessSeffSunduk. Touches are refused.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

/** Вариант CgedPrisonedTreasure со своей раскладкой прутьев. */
public class Cgm10012 extends CgedPrisonedTreasure {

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
	public static final int SP_PRUT_H_003 = 144;
	public static final int SP_PRUT_H_002 = 135;        
	/** Спрайты золотых монет. */
	public static final int SP_GOLDCOIN001 = 131;
	public static final int SP_GOLDCOIN002 = 132;
	public static final int SP_GOLDCOIN003 = 133;
	
	/**
	 * Only suffixes 002 and 003 exist, one per row.
	 */
	public static final int SP_B41_002 = 136;
	public static final int SP_B41_003 = 145;
	public static final int SP_B43_002 = 137;
	public static final int SP_B43_003 = 146;
	
	public static final int SP_B31_002 = 138;
	public static final int SP_B31_003 = 147;
	public static final int SP_B33_002 = 139;
	public static final int SP_B33_003 = 148;
	
	public static final int SP_B21_002 = 140;
	public static final int SP_B21_003 = 149;
	public static final int SP_B23_002 = 141;
	public static final int SP_B23_003 = 150;
	
	public static final int SP_B11_002 = 142;
	public static final int SP_B11_003 = 151;
	public static final int SP_B13_002 = 143;
	public static final int SP_B13_003 = 152;
	
	/** Спрайт вспышки сундуков - первая */
	public static final int SP_CHESTFLARE001 = 153;
	/** Спрайт вспышки сундуков - последняя. */
	public static final int SP_CHESTFLARE002 = 154;

	/** Спрайты вспышек сундука. */
	private final int[] SP_FLARES = {SP_CHESTFLARE001, SP_CHESTFLARE002};

	/** Данные прутьев для initRods. */
	private static final int[][] SP_RODS_DATA = {
		{29, 33, SP_PRUT_H_002,SP_B11_002, SP_B21_002 , SP_B31_002, SP_B41_002, SP_B13_002, SP_B23_002, SP_B33_002, SP_B43_002},
		{38, 42, SP_PRUT_H_003,SP_B11_003, SP_B21_003, SP_B31_003, SP_B41_003, SP_B13_003, SP_B23_003, SP_B33_003, SP_B43_003},
	};

	/**
	 * Overrides without calling super.onRestartGame().
	 */
	@Override
	public void onRestartGame() {
		// First row traced: {29, 33, 135, 142, 140, 138, 136, 143, 141, 139, 137}. It holds H_002,
		// then B11, B21, B31, B41, B13, B23, B33 and B43. The second int is the first plus 4.
		initRods(SP_RODS_DATA);
	}

	/**
	 * @see CgedPrisonedTreasure#leafProcess(float)
	 */
	@Override
	protected void leafProcess(float deltaTime) {
		// Passes flare sprites 153 and 154 and chest group 129.
		leafProcessSeffSunduk(deltaTime, SP_FLARES, GRP_SUNDUK);
	}

	/**
	 * Returns false for every touch.
	 */
	@Override
	public boolean handle(final InputQueue.TouchEvent e) {
		return false;
	}
}
