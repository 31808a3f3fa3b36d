/*
 * Drives a seven-row rod setup for CgedPrisonedTreasure: three vertical rows, then four horizontal
 * rows from H_001 to H_004. The constants name sprite and group ids, and SP_RODS_DATA groups them
 * per rod for initRods, which onRestartGame calls. leafProcess hands the chest group and its two
 * flare sprites to leafProcessSeffSunduk. handle always returns false.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

/** Вариант CgedPrisonedTreasure со своей раскладкой прутьев. */
public class Cgm10011 extends CgedPrisonedTreasure {

	/** Визуальное разделение (стрэйд) дисков. */
	protected static float DISKS_STRIDE 	= 9; 
	/** Максимально допустимое число дисков. */
	protected static final int DISKS_MAXNUM = 4;
	/** Уид спрайта фона. */
	public static final int UID_SP_CGBG02 = 1002; 
	/**Уид корневого. */
	public static final int UID_SP_GF_ROOT = 4000;
	
	/** Группа сундука. */
	public static final int GRP_SUNDUK = 125;
	/** СП сундука. */
	public static final int SP_1SUNDUK = 126; 
	public static final int SP_GF_ROOT = 141;
	/** Спрайты прутьев. */
	public static final int SP_PRUT_H_004 = 140;     
	/**
	 * H_001 to H_004 (130, 168, 177, 140) lead the four horizontal rows. Their ids are out of
	 * order.
	 */
	public static final int SP_PRUT_H_001 = 130;
	public static final int SP_PRUT_H_002 = 168;
	public static final int SP_PRUT_H_003 = 177;
	/** Спрайты золотых монет. */
	public static final int SP_GOLDCOIN003 = 129;        
	public static final int SP_GOLDCOIN002 = 128;        
	public static final int SP_GOLDCOIN001 = 127;        	
	public static final int SP_GOLDCOIN = 131;
	/** Спрайты прутьев. */
	public static final int SP_PRUT_V_001 = 150;
	/**
	 * V_001 to V_003 lead the vertical rows. Their ids are 150, 186 and 159.
	 */
	public static final int SP_PRUT_V_002 = 186;
	public static final int SP_PRUT_V_003 = 159;
	
	/**
	 * Odd-ending names have suffixes 001 to 004, one per horizontal row. Even-ending names have
	 * suffixes 001 to 003, one per vertical row. For suffix 001 the odd-ending ids take 132 to
	 * 139, and for suffix 004 they take 142 to 149.
	 */
	public static final int SP_B41_001 = 132;
	public static final int SP_B42_001 = 151;
	public static final int SP_B41_002 = 169;
	public static final int SP_B42_002 = 187;
	public static final int SP_B41_003 = 178;
	public static final int SP_B42_003 = 160;
	public static final int SP_B41_004 = 142;
	
	public static final int SP_B43_001 = 133;
	public static final int SP_B44_001 = 152;
	public static final int SP_B43_002 = 170;
	public static final int SP_B44_002 = 188;
	public static final int SP_B43_003 = 179;
	public static final int SP_B44_003 = 161;
	public static final int SP_B43_004 = 143;
	
	public static final int SP_B31_001 = 134;
	public static final int SP_B32_001 = 153;
	public static final int SP_B31_002 = 171;
	public static final int SP_B32_002 = 189;
	public static final int SP_B31_003 = 180;
	public static final int SP_B32_003 = 162;
	public static final int SP_B31_004 = 144;
	public static final int SP_B33_001 = 135;
	public static final int SP_B34_001 = 154;
	public static final int SP_B33_002 = 172;
	public static final int SP_B34_002 = 190;
	public static final int SP_B33_003 = 181;
	public static final int SP_B34_003 = 163;
	public static final int SP_B33_004 = 145;
	
	/**
	 * The names here are interleaved by id, not grouped by suffix. Only the name used in
	 * SP_RODS_DATA decides which row gets which id.
	 */
	public static final int SP_B21_001 = 136;
	public static final int SP_B21_002 = 173;
	public static final int SP_B22_001 = 155;
	public static final int SP_B21_003 = 182;
	public static final int SP_B22_002 = 191;
	public static final int SP_B21_004 = 146;
	public static final int SP_B22_003 = 164;
	public static final int SP_B23_001 = 137;
	public static final int SP_B24_001 = 156;
	public static final int SP_B23_002 = 174;
	public static final int SP_B24_002 = 192;
	public static final int SP_B23_003 = 183;
	public static final int SP_B24_003 = 165;
	public static final int SP_B23_004 = 147;
	
	public static final int SP_B11_001 = 138;
	public static final int SP_B12_001 = 157;
	public static final int SP_B11_002 = 175;
	public static final int SP_B12_002 = 193;
	public static final int SP_B11_003 = 184;
	public static final int SP_B12_003 = 166;
	public static final int SP_B11_004 = 148;
	public static final int SP_B13_001 = 139;
	public static final int SP_B14_001 = 158;
	public static final int SP_B13_002 = 176;
	public static final int SP_B14_002 = 194;
	public static final int SP_B13_003 = 185;
	public static final int SP_B14_003 = 167;
	public static final int SP_B13_004 = 149;
	
	/** Спрайт вспышки сундуков - первая */
	public static final int SP_CHESTFLARE001 = 195;
	/** Спрайт вспышки сундуков - последняя. */
	public static final int SP_CHESTFLARE002 = 196;

	/** Спрайты вспышек сундука. */
	private final int[] SP_FLARES = {SP_CHESTFLARE001, SP_CHESTFLARE002};

	/** Данные прутьев для initRods. */
	private static final int[][] SP_RODS_DATA = {
		//VERTICAL =====
		{12, 57, SP_PRUT_V_001,SP_B12_001, SP_B22_001 , SP_B32_001, SP_B42_001, SP_B14_001, SP_B24_001, SP_B34_001, SP_B44_001},
		{13, 58, SP_PRUT_V_002,SP_B12_002, SP_B22_002, SP_B32_002, SP_B42_002, SP_B14_002, SP_B24_002, SP_B34_002, SP_B44_002},
		{14, 59, SP_PRUT_V_003,SP_B12_003, SP_B22_003, SP_B32_003, SP_B42_003, SP_B14_003, SP_B24_003, SP_B34_003, SP_B44_003},
		//HORIZONTAL =====
		{20, 24, SP_PRUT_H_001,SP_B11_001, SP_B21_001, SP_B31_001, SP_B41_001, SP_B13_001, SP_B23_001, SP_B33_001, SP_B43_001},
		{29, 33, SP_PRUT_H_002,SP_B11_002, SP_B21_002, SP_B31_002, SP_B41_002, SP_B13_002, SP_B23_002, SP_B33_002, SP_B43_002},
		{38, 42, SP_PRUT_H_003,SP_B11_003, SP_B21_003, SP_B31_003, SP_B41_003, SP_B13_003, SP_B23_003, SP_B33_003, SP_B43_003},
		{47, 51, SP_PRUT_H_004,SP_B11_004, SP_B21_004, SP_B31_004, SP_B41_004, SP_B13_004, SP_B23_004, SP_B33_004, SP_B43_004},
	};

	/**
	 * Does not call super.onRestartGame(). It only builds the rods.
	 */
	@Override
	public void onRestartGame() {
		// Example row: {20, 24, 130, 138, 136, 134, 132, 139, 137, 135, 133}. It holds H_001, then
		// B11, B21, B31, B41, B13, B23, B33 and B43 for suffix 001. The second int is the first
		// plus 4 in horizontal rows and plus 45 in vertical rows (12 and 57).
		initRods(SP_RODS_DATA);
	}

	/**
	 * @see CgedPrisonedTreasure#leafProcess(float)
	 */
	@Override
	protected void leafProcess(float deltaTime) {
		// Passes flare sprites 195 and 196 and chest group 125.
		leafProcessSeffSunduk(deltaTime, SP_FLARES, GRP_SUNDUK);
	}

	/**
	 * Declines every touch by returning false.
	 */
	@Override
	public boolean handle(final InputQueue.TouchEvent e) {
		return false;
	}
}
