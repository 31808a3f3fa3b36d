/*
 * Supplies a CgedAnkh configuration with sector slot 2 absent: the big gear, rail and lock arrays
 * hold -1 at index 2, and no cell in the table maps to 2. init runs the superclass init and then
 * hands every table and id to initAnkh. All fields are static final.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0537 extends CgedAnkh {
	
	
	
		/**
		 * Ids run without gaps from 129 (SP_ANKH_BG) to 191. There is no rail 03 or lock 03, so
		 * those names jump from 02 straight to 04.
		 */
		public static final int SP_ALKHLP01 = 130;
		public static final int SP_ALKHLP02 = 131;
		public static final int SP_ALKHLP03 = 132;
		public static final int SP_ALKHLP04 = 133;
		public static final int SP_ALKHLP05 = 134;
		public static final int SP_ALKHLP06 = 135;
		public static final int SP_ALKHLP07 = 136;
		public static final int SP_ALKHLP08 = 137;
		public static final int SP_ABG_CELL001 = 138;
		public static final int SP_ABG_CELL002 = 139;
		public static final int SP_ABG_CELL003 = 140;
		public static final int SP_ABG_CELL004 = 141;
		public static final int SP_ABG_CELL005 = 142;
		public static final int SP_ABG_CELL006 = 143;
		public static final int SP_ABG_CELL007 = 144;
		public static final int SP_ABG_CELL008 = 145;
		public static final int SP_ABG_CELL009 = 146;
		public static final int SP_BG_GVOZD001 = 147;
		public static final int SP_BG_GVOZD002 = 148;
		public static final int SP_BG_GVOZD003 = 149;
		public static final int SP_BG_GVOZD004 = 150;
		public static final int SP_BG_GVOZD005 = 151;
		public static final int SP_BG_GVOZD006 = 152;
		public static final int SP_BG_GVOZD007 = 153;
		public static final int SP_BG_GVOZD008 = 154;
		public static final int SP_BG_GVOZD009 = 155;
		public static final int SP_BG_GVOZD010 = 156;
		public static final int SP_BG_GVOZD011 = 157;
		public static final int SP_BG_GVOZD012 = 158;
		public static final int SP_BG_GVOZD013 = 159;

		
		public static final int SP_GEAR_S001 = 160;
		public static final int SP_GEAR_S002 = 161;
		public static final int SP_GEAR_S003 = 162;
		public static final int SP_GEAR_S004 = 163;
		public static final int SP_GEAR_S005 = 164;
		public static final int SP_GEAR_S006 = 165;
		public static final int SP_GEAR_S007 = 166;
		public static final int SP_GEAR_S008 = 167;
		public static final int SP_GEAR_B01 = 168;
		public static final int SP_GEAR_B02 = 169;
		public static final int SP_GEAR_B03 = 170;
		public static final int SP_GEAR_B04 = 171;
		public static final int SP_GEAR_B05 = 172;
		public static final int SP_GEAR_B06 = 173;
		public static final int SP_GEAR_B07 = 174;
		public static final int SP_GEAR_B08 = 175;
		
		public static final int SP_RAIL01 = 176;
		public static final int SP_RAIL02 = 177;
		public static final int SP_RAIL04 = 178;
		public static final int SP_RAIL05 = 179;
		public static final int SP_RAIL06 = 180;
		public static final int SP_RAIL07 = 181;
		public static final int SP_RAIL08 = 182;

		public static final int SP_GEM_ANKH = 183;
		
		public static final int SP_ANKH_BG = 129;
	
		public static final int SP_LK01 = 184;
		public static final int SP_LK02 = 185;
		public static final int SP_LK04 = 186;
		public static final int SP_LK05 = 187;
		public static final int SP_LK06 = 188;
		public static final int SP_LK07 = 189;
		public static final int SP_LK08 = 190;
		
		public static final int SP_FLARE_YELLOW = 191;
		
		public static final int UID_SP_CGBG03 = 1002;
		public static final int UID_SP_GF_ROOT = 4000;
		
		
		private static final int CELLC = 58;
		
		/**
		 * Nine entries: the eight small gears plus SP_GEAR_B03, the big-gear id that the big array
		 * replaces with -1 at index 2.
		 */
		private static final int [] SPA_GEARS_SMALL = new int[] {SP_GEAR_S001, SP_GEAR_S002, SP_GEAR_S003, SP_GEAR_S004,SP_GEAR_S005, SP_GEAR_S006, SP_GEAR_S007, SP_GEAR_S008, SP_GEAR_B03};
		private static final int [] SPA_GEARS_BIG = new int[] {SP_GEAR_B01, SP_GEAR_B02, -1, SP_GEAR_B04,SP_GEAR_B05, SP_GEAR_B06, SP_GEAR_B07, SP_GEAR_B08};
		private static final int [] SPA_RAILS = new int[] {SP_RAIL01, SP_RAIL02, -1, SP_RAIL04, SP_RAIL05, SP_RAIL06, SP_RAIL07, SP_RAIL08};
		private static final int [] SPA_LOCKS = new int[] {SP_LK01, SP_LK02, -1, SP_LK04, SP_LK05, SP_LK06, SP_LK07, SP_LK08};
		/**
		 * The helper array stays fully populated, including index 2.
		 */
		private static final int [] SPA_LOCKPOS_HELPERS = new int[] {SP_ALKHLP01, SP_ALKHLP02, SP_ALKHLP03, SP_ALKHLP04, SP_ALKHLP05, SP_ALKHLP06, SP_ALKHLP07, SP_ALKHLP08};
		
		/**
		 * Eleven (cell, index) pairs whose indexes run 0,1,1,3,3,4,5,5,6,7,7, so 2 is skipped.
		 * Each cell is Cgm0507's cell for the same index plus 18: for example, 42,0 becomes 60,0
		 * and 33,7 becomes 51,7, with the 58,2 pair left out. CELLC 58 is likewise 40 plus 18.
		 */
		private static final int [] CELLS_LINKS = new int [] {
			60,0,	69,1,
			77,1,	75,3,
			65,3,	56,4,
			47,5,	39,5,
			40,6,	41,7,
			51,7
		};
		
		/**
		 * super.init() precedes initAnkh, so the base setup has already run. Every argument is an
		 * int or int[], so the order must follow initAnkh's parameter list; a swap would still
		 * compile.
		 */
		@Override
		public void init(){
			super.init();
			
			initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS, SPA_GEARS_BIG, SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS, SP_GEM_ANKH, SP_FLARE_YELLOW, SP_ANKH_BG);
		
		}


		
}
