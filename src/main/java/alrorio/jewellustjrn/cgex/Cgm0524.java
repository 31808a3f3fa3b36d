/*
 * Supplies a CgedAnkh configuration in which sector slots 5 and 7 are absent: the big gear, rail
 * and lock arrays hold -1 there, and the cell table never names those indexes. init runs the
 * superclass init and then passes every table and id to initAnkh in one call. The class holds no
 * state beyond static final constants.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0524  extends CgedAnkh {
	
	
	
	/**
	 * Ids run without gaps from 148 (SP_GF_ROOTBIAS) to 209. Rails and locks have no 06 or 08,
	 * which matches the -1 slots below.
	 */
	public static final int SP_ANKH_BG = 149;
	public static final int SP_ALKHLP01 = 150;
	public static final int SP_ALKHLP02 = 151;
	public static final int SP_ALKHLP03 = 152;
	public static final int SP_ALKHLP04 = 153;
	public static final int SP_ALKHLP05 = 154;
	public static final int SP_ALKHLP06 = 155;
	public static final int SP_ALKHLP07 = 156;
	public static final int SP_ALKHLP08 = 157;
	public static final int SP_ABG_CELL002 = 158;
	public static final int SP_ABG_CELL003 = 159;
	public static final int SP_ABG_CELL004 = 160;
	public static final int SP_ABG_CELL005 = 161;
	public static final int SP_ABG_CELL008 = 162;
	public static final int SP_ABG_CELL010 = 163;
	public static final int SP_ABG_CELL011 = 164;
	public static final int SP_ABG_CELL012 = 165;
	public static final int SP_BG_GVOZD001 = 166;
	public static final int SP_BG_GVOZD002 = 167;
	public static final int SP_BG_GVOZD003 = 168;
	public static final int SP_BG_GVOZD004 = 169;
	public static final int SP_BG_GVOZD005 = 170;
	public static final int SP_BG_GVOZD006 = 171;
	public static final int SP_BG_GVOZD007 = 172;
	public static final int SP_BG_GVOZD008 = 173;
	public static final int SP_BG_GVOZD009 = 174;
	public static final int SP_BG_GVOZD010 = 175;
	public static final int SP_BG_GVOZD011 = 176;
	public static final int SP_BG_GVOZD012 = 177;
	public static final int SP_BG_GVOZD013 = 178;
	public static final int SP_BG_GVOZD014 = 179;
	public static final int SP_GEAR_S001 = 180;
	public static final int SP_GEAR_S002 = 181;
	public static final int SP_GEAR_S003 = 182;
	public static final int SP_GEAR_S004 = 183;
	public static final int SP_GEAR_S005 = 184;
	public static final int SP_GEAR_S006 = 185;
	public static final int SP_GEAR_S007 = 186;
	public static final int SP_GEAR_S008 = 187;
	public static final int SP_GEAR_B01 = 188;
	public static final int SP_GEAR_B02 = 189;
	public static final int SP_GEAR_B03 = 190;
	public static final int SP_GEAR_B04 = 191;
	public static final int SP_GEAR_B05 = 192;
	public static final int SP_GEAR_B06 = 193;
	public static final int SP_GEAR_B07 = 194;
	public static final int SP_GEAR_B08 = 195;
	public static final int SP_RAIL01 = 196;
	public static final int SP_RAIL02 = 197;
	public static final int SP_RAIL03 = 198;
	public static final int SP_RAIL04 = 199;
	public static final int SP_RAIL05 = 200;
	public static final int SP_RAIL07 = 201;
	public static final int SP_GEM_ANKH = 202;
	
	public static final int SP_LK01 = 203;
	public static final int SP_LK02 = 204;
	public static final int SP_LK03 = 205;
	public static final int SP_LK04 = 206;
	public static final int SP_LK05 = 207;
	public static final int SP_LK07 = 208;
	public static final int SP_FLARE_YELLOW = 209;

	public static final int SP_GF_ROOTBIAS = 148;
	
	public static final int UID_GRP_CROSS = 3030;
	public static final int UID_SP_CGBG06 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
	public static final int UID_SP_GF_ROOTBIAS = 4001;	
	

	private static final int CELLC = 22;
	
	/**
	 * This array has ten entries, not eight: the eight small gears followed by SP_GEAR_B06 and
	 * SP_GEAR_B08. Those are the two big-gear ids that the big array replaces with -1 at indexes 5
	 * and 7.
	 */
	private static final int [] SPA_GEARS_SMALL = new int[] {SP_GEAR_S001, SP_GEAR_S002, SP_GEAR_S003, SP_GEAR_S004,SP_GEAR_S005, SP_GEAR_S006, SP_GEAR_S007, SP_GEAR_S008, SP_GEAR_B06, SP_GEAR_B08};
	private static final int [] SPA_GEARS_BIG = new int[] {SP_GEAR_B01, SP_GEAR_B02, SP_GEAR_B03, SP_GEAR_B04,SP_GEAR_B05, -1, SP_GEAR_B07, -1};
	private static final int [] SPA_RAILS = new int[] {SP_RAIL01, SP_RAIL02, SP_RAIL03, SP_RAIL04, SP_RAIL05, -1, SP_RAIL07, -1};
	private static final int [] SPA_LOCKS = new int[] {SP_LK01, SP_LK02, SP_LK03, SP_LK04, SP_LK05, -1, SP_LK07, -1};
	/**
	 * Unlike the four arrays above, the helper array keeps all eight slots filled, including
	 * indexes 5 and 7.
	 */
	private static final int [] SPA_LOCKPOS_HELPERS = new int[] {SP_ALKHLP01, SP_ALKHLP02, SP_ALKHLP03, SP_ALKHLP04, SP_ALKHLP05, SP_ALKHLP06, SP_ALKHLP07, SP_ALKHLP08};
	
	/**
	 * Eight (cell, index) pairs with indexes 0,1,1,2,3,3,4,6, so 5 and 7 never appear, matching
	 * the -1 slots. They are Cgm0507's pairs for those indexes shifted down by 18: 42,0 becomes
	 * 24,0 and 22,6 becomes 4,6. CELLC 22 is likewise 40 minus 18.
	 */
	private static final int [] CELLS_LINKS = new int [] {
		24,0,	33,1,
		41,1,	40,2,
		39,3,	29,3,
		20,4,	4,6
	};
	
	/**
	 * Same call order as the other ankh configurations. The ten-entry small gear array goes in the
	 * same position as the eight- and nine-entry ones elsewhere.
	 */
	@Override
	public void init(){
		super.init();
		
		initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS, SPA_GEARS_BIG, SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS, SP_GEM_ANKH, SP_FLARE_YELLOW, SP_ANKH_BG);
	
	}
	
	
	
}
