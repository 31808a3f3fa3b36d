/*
 * Supplies one fixed configuration to the inherited CgedAnkh logic: integer sprite ids, five
 * eight-slot id arrays and a flat table of cell/index pairs. Its only method, init, runs the
 * superclass init first and then passes all of this to initAnkh in a single call, so behaviour
 * beyond that call comes from the base class. Every field is static final, so all instances share
 * the same tables.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0507 extends CgedAnkh {
	
	
	
		/**
		 * The SP_ ids run without gaps from 167 to 232, with SP_ANKH_BG at 166 just below the run.
		 */
		public static final int SP_ALKHLP01 = 167;
		public static final int SP_ALKHLP02 = 168;
		public static final int SP_ALKHLP03 = 169;
		public static final int SP_ALKHLP04 = 170;
		public static final int SP_ALKHLP05 = 171;
		public static final int SP_ALKHLP06 = 172;
		public static final int SP_ALKHLP07 = 173;
		public static final int SP_ALKHLP08 = 174;
		public static final int SP_ABG_CELL001 = 175;
		public static final int SP_ABG_CELL002 = 176;
		public static final int SP_ABG_CELL003 = 177;
		public static final int SP_ABG_CELL004 = 178;
		public static final int SP_ABG_CELL005 = 179;
		public static final int SP_ABG_CELL006 = 180;
		public static final int SP_ABG_CELL007 = 181;
		public static final int SP_ABG_CELL008 = 182;
		public static final int SP_ABG_CELL009 = 183;
		public static final int SP_ABG_CELL010 = 184;
		public static final int SP_ABG_CELL011 = 185;
		public static final int SP_ABG_CELL012 = 186;
		public static final int SP_BG_GVOZD001 = 187;
		public static final int SP_BG_GVOZD002 = 188;
		public static final int SP_BG_GVOZD003 = 189;
		public static final int SP_BG_GVOZD004 = 190;
		public static final int SP_BG_GVOZD005 = 191;
		public static final int SP_BG_GVOZD006 = 192;
		public static final int SP_BG_GVOZD007 = 193;
		public static final int SP_BG_GVOZD008 = 194;
		public static final int SP_BG_GVOZD009 = 195;
		public static final int SP_BG_GVOZD010 = 196;
		public static final int SP_BG_GVOZD011 = 197;
		public static final int SP_BG_GVOZD012 = 198;
		public static final int SP_GEAR_S001 = 199;
		public static final int SP_GEAR_S002 = 200;
		public static final int SP_GEAR_S003 = 201;
		public static final int SP_GEAR_S004 = 202;
		public static final int SP_GEAR_S005 = 203;
		public static final int SP_GEAR_S006 = 204;
		public static final int SP_GEAR_S007 = 205;
		public static final int SP_GEAR_S008 = 206;
		public static final int SP_GEAR_B01 = 207;
		public static final int SP_GEAR_B02 = 208;
		public static final int SP_GEAR_B03 = 209;
		public static final int SP_GEAR_B04 = 210;
		public static final int SP_GEAR_B05 = 211;
		public static final int SP_GEAR_B06 = 212;
		public static final int SP_GEAR_B07 = 213;
		public static final int SP_GEAR_B08 = 214;
		public static final int SP_RAIL01 = 215;
		public static final int SP_RAIL02 = 216;
		public static final int SP_RAIL03 = 217;
		public static final int SP_RAIL04 = 218;
		public static final int SP_RAIL05 = 219;
		public static final int SP_RAIL06 = 220;
		public static final int SP_RAIL07 = 221;
		public static final int SP_RAIL08 = 222;
		public static final int SP_GEM_ANKH = 223;
		public static final int SP_LK01 = 224;
		public static final int SP_LK02 = 225;
		public static final int SP_LK03 = 226;
		public static final int SP_LK04 = 227;
		public static final int SP_LK05 = 228;
		public static final int SP_LK06 = 229;
		public static final int SP_LK07 = 230;
		public static final int SP_LK08 = 231;
		public static final int SP_FLARE_YELLOW = 232;
		public static final int SP_ANKH_BG = 166;
		
		public static final int UID_SP_CGBG03 = 1002;
		public static final int UID_SP_GF_ROOT = 4000;
		
		
		private static final int CELLC = 40;
		
		/**
		 * Each of these five arrays holds exactly eight ids, one for every value 0 to 7 that
		 * appears as the second number of a CELLS_LINKS pair. No slot is -1 here, unlike Cgm0524
		 * and Cgm0537, which leave gaps.
		 */
		private static final int [] SPA_GEARS_SMALL = new int[] {SP_GEAR_S001, SP_GEAR_S002, SP_GEAR_S003, SP_GEAR_S004,SP_GEAR_S005, SP_GEAR_S006, SP_GEAR_S007, SP_GEAR_S008};
		private static final int [] SPA_GEARS_BIG = new int[] {SP_GEAR_B01, SP_GEAR_B02, SP_GEAR_B03, SP_GEAR_B04,SP_GEAR_B05, SP_GEAR_B06, SP_GEAR_B07, SP_GEAR_B08};
		private static final int [] SPA_RAILS = new int[] {SP_RAIL01, SP_RAIL02, SP_RAIL03, SP_RAIL04, SP_RAIL05, SP_RAIL06, SP_RAIL07, SP_RAIL08};
		private static final int [] SPA_LOCKS = new int[] {SP_LK01, SP_LK02, SP_LK03, SP_LK04, SP_LK05, SP_LK06, SP_LK07, SP_LK08};
		private static final int [] SPA_LOCKPOS_HELPERS = new int[] {SP_ALKHLP01, SP_ALKHLP02, SP_ALKHLP03, SP_ALKHLP04, SP_ALKHLP05, SP_ALKHLP06, SP_ALKHLP07, SP_ALKHLP08};
		
		/**
		 * Read as 12 (cell, index) pairs, so the length has to stay even. Indexes run
		 * 0,1,1,2,3,3,4,5,5,6,7,7: each odd index gets two cells and each even one gets one. For
		 * example, 51 and 59 both map to 1, while 42 alone maps to 0. Cgm0537 uses these cells
		 * shifted up by 18 (42 becomes 60), without the 58,2 pair.
		 */
		private static final int [] CELLS_LINKS = new int [] {
			42,0,	51,1,
			59,1,	58,2,
			57,3,	47,3,
			38,4,	29,5,
			21,5,	22,6,
			23,7,	33,7
		};
		
		/**
		 * super.init() runs before initAnkh, so whatever the base init prepares is in place when
		 * the tables arrive. Every argument is an int or int[], so swapping two arrays or two ids
		 * would still compile; the order must follow initAnkh's parameter list.
		 */
		@Override
		public void init(){
			super.init();
			
			initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS, SPA_GEARS_BIG, SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS, SP_GEM_ANKH, SP_FLARE_YELLOW, SP_ANKH_BG);
		
		}
		
}
