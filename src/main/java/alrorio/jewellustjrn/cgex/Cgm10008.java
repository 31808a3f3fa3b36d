/*
 * Supplies CgedPrisonedTreasure with this screen's sprite and group ids and a five-row rod table:
 * three vertical rods, then two horizontal. onRestartGame passes the table to inherited initRods.
 * leafProcess sends the two flare sprites and the chest group to inherited leafProcessSeffSunduk
 * on each call. handle declines every touch. SP_RODS_DATA refers to the constants below by name,
 * so changing a constant's value changes what initRods receives.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

/** Вариант CgedPrisonedTreasure со своей раскладкой прутьев. */
public class Cgm10008 extends CgedPrisonedTreasure {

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
	public static final int SP_GF_ROOT = 135;        
	/** Спрайты прутьев. */
	public static final int SP_PRUT_V_003 = 145;     
	/**
	 * The vertical rods V_001 to V_003 lead the first three rows of SP_RODS_DATA. H_002 and H_003
	 * lead the last two rows. No H_001 or H_004 row exists in this class.
	 */
	public static final int SP_PRUT_V_001 = 136;
	public static final int SP_PRUT_V_002 = 172;        
	public static final int SP_PRUT_H_003 = 163;        
	public static final int SP_PRUT_H_002 = 154;        	
	/** Спрайты золотых монет. */
	public static final int SP_GOLDCOIN001 = 131;
	public static final int SP_GOLDCOIN002 = 132;
	public static final int SP_GOLDCOIN003 = 133;
	public static final int SP_GOLDCOIN = 134;
	
	/**
	 * A row takes the eight constants whose suffix matches its rod. For suffix 001 the row holds
	 * 143, 141, 139, 137, 144, 142, 140, 138 after rod 136.
	 */
	public static final int SP_B42_001 = 137;
	public static final int SP_B41_002 = 155;
	public static final int SP_B42_002 = 173;
	public static final int SP_B41_003 = 164;
	public static final int SP_B42_003 = 146;

	public static final int SP_B44_001 = 138;
	public static final int SP_B43_002 = 156;
	public static final int SP_B44_002 = 174;
	public static final int SP_B43_003 = 165;
	public static final int SP_B44_003 = 147;
	
	public static final int SP_B32_001 = 139;
	public static final int SP_B31_002 = 157;
	public static final int SP_B32_002 = 175;
	public static final int SP_B31_003 = 166;
	public static final int SP_B32_003 = 148;
	public static final int SP_B34_001 = 140;
	public static final int SP_B33_002 = 158;
	public static final int SP_B34_002 = 176;
	public static final int SP_B33_003 = 167;
	public static final int SP_B34_003 = 149;
	
	public static final int SP_B21_002 = 159;
	public static final int SP_B22_001 = 141;
	public static final int SP_B21_003 = 168;
	public static final int SP_B22_002 = 177;
	public static final int SP_B22_003 = 150;
	public static final int SP_B24_001 = 142;
	public static final int SP_B23_002 = 160;
	public static final int SP_B24_002 = 178;
	public static final int SP_B23_003 = 169;
	public static final int SP_B24_003 = 151;
	
	public static final int SP_B12_001 = 143;
	public static final int SP_B11_002 = 161;
	public static final int SP_B12_002 = 179;
	public static final int SP_B11_003 = 170;
	public static final int SP_B12_003 = 152;
	public static final int SP_B14_001 = 144;
	public static final int SP_B13_002 = 162;
	public static final int SP_B14_002 = 180;
	public static final int SP_B13_003 = 171;
	public static final int SP_B14_003 = 153;
	
	/** Спрайт вспышки сундуков - первая */
	public static final int SP_CHESTFLARE001 = 181;
	/** Спрайт вспышки сундуков - последняя. */
	public static final int SP_CHESTFLARE002 = 182;

	/** Спрайты вспышек сундука. */
	private final int[] SP_FLARES = {SP_CHESTFLARE001, SP_CHESTFLARE002};

	/** Данные прутьев для initRods. */
	private static final int[][] SP_RODS_DATA = {
		{12, 57, SP_PRUT_V_001, SP_B12_001, SP_B22_001 , SP_B32_001, SP_B42_001, SP_B14_001, SP_B24_001, SP_B34_001, SP_B44_001},
		{13, 58, SP_PRUT_V_002,SP_B12_002, SP_B22_002, SP_B32_002, SP_B42_002, SP_B14_002, SP_B24_002, SP_B34_002, SP_B44_002},
		{14, 59, SP_PRUT_V_003,SP_B12_003, SP_B22_003, SP_B32_003, SP_B42_003, SP_B14_003, SP_B24_003, SP_B34_003, SP_B44_003},
		{29, 33, SP_PRUT_H_002,SP_B11_002, SP_B21_002, SP_B31_002, SP_B41_002, SP_B13_002, SP_B23_002, SP_B33_002, SP_B43_002},
		{38, 42, SP_PRUT_H_003,SP_B11_003, SP_B21_003, SP_B31_003, SP_B41_003, SP_B13_003, SP_B23_003, SP_B33_003, SP_B43_003},			
	};

	/**
	 * Replaces the inherited method without calling super.onRestartGame(), so initRods is the only
	 * restart work done here.
	 */
	@Override
	public void onRestartGame() {
		// Each row is two ints, a rod sprite, then eight sprite ids. Vertical rows list B12, B22,
		// B32, B42, then B14 to B44. Horizontal rows list B11 to B41, then B13 to B43. In vertical
		// rows the second int is the first plus 45 (12 and 57). In horizontal rows it is the first
		// plus 4 (29 and 33).
		initRods(SP_RODS_DATA);
	}

	/**
	 * @see CgedPrisonedTreasure#leafProcess(float)
	 */
	@Override
	protected void leafProcess(float deltaTime) {
		// SP_FLARES holds the first and last flare sprites, 181 and 182. This method does no frame
		// work besides this call.
		leafProcessSeffSunduk(deltaTime, SP_FLARES, GRP_SUNDUK);
	}

	/**
	 * Returns false for every event without reading it, so touches are never consumed here.
	 */
	@Override
	public boolean handle(final InputQueue.TouchEvent e) {
		return false;
	}
}
