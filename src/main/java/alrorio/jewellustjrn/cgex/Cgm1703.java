/*
 * Configures an ankh puzzle for CgedAnkh with sprite indices starting at 166 and no SP_GF_ROOT
 * member. Only UID_SP_GF_ROOT carries that name here. The lock, rail, gear and helper indices are
 * grouped into eight-entry arrays. init runs the base setup first and then calls initAnkh with
 * these arrays, the link table and three single indices.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1703 extends CgedAnkh {	
	/**
	 * One more than the 39 used in Cgm1675, matching the one-step shift in this file's link table.
	 */
	private static final int CELLC = 40;

	/**
	 * Literal indices that rise by one from 166 to 232, with SP_ANKH_BG first.
	 */
	public static final int
			SP_ANKH_BG = 166
			,SP_ALKHLP01 = 167
			,SP_ALKHLP02 = 168
			,SP_ALKHLP03 = 169
			,SP_ALKHLP04 = 170
			,SP_ALKHLP05 = 171
			,SP_ALKHLP06 = 172
			,SP_ALKHLP07 = 173
			,SP_ALKHLP08 = 174
			,SP_ABG_CELL001 = 175
			,SP_ABG_CELL002 = 176
			,SP_ABG_CELL003 = 177
			,SP_ABG_CELL004 = 178
			,SP_ABG_CELL005 = 179
			,SP_ABG_CELL006 = 180
			,SP_ABG_CELL007 = 181
			,SP_ABG_CELL008 = 182
			,SP_ABG_CELL009 = 183
			,SP_ABG_CELL010 = 184
			,SP_ABG_CELL011 = 185
			,SP_ABG_CELL012 = 186				
			,SP_BG_GVOZD001 = 187
			,SP_BG_GVOZD002 = 188
			,SP_BG_GVOZD003 = 189
			,SP_BG_GVOZD004 = 190
			,SP_BG_GVOZD005 = 191
			,SP_BG_GVOZD006 = 192
			,SP_BG_GVOZD007 = 193
			,SP_BG_GVOZD008 = 194
			,SP_BG_GVOZD009 = 195
			,SP_BG_GVOZD010 = 196
			,SP_BG_GVOZD011 = 197
			,SP_BG_GVOZD012 = 198
			,SP_GEAR_S001 = 199
			,SP_GEAR_S002 = 200
			,SP_GEAR_S003 = 201
			,SP_GEAR_S004 = 202
			,SP_GEAR_S005 = 203
			,SP_GEAR_S006 = 204
			,SP_GEAR_S007 = 205
			,SP_GEAR_S008 = 206
			,SP_GEAR_B01 = 207
			,SP_GEAR_B02 = 208
			,SP_GEAR_B03 = 209
			,SP_GEAR_B04 = 210
			,SP_GEAR_B05 = 211
			,SP_GEAR_B06 = 212
			,SP_GEAR_B07 = 213
			,SP_GEAR_B08 = 214
			,SP_RAIL01 = 215
			,SP_RAIL02 = 216
			,SP_RAIL03 = 217
			,SP_RAIL04 = 218
			,SP_RAIL05 = 219
			,SP_RAIL06 = 220
			,SP_RAIL07 = 221
			,SP_RAIL08 = 222
			,SP_GEM_ANKH = 223
			,SP_LK01 = 224
			,SP_LK02 = 225
			,SP_LK03 = 226
			,SP_LK04 = 227
			,SP_LK05 = 228
			,SP_LK06 = 229
			,SP_LK07 = 230
			,SP_LK08 = 231
			,SP_FLARE_YELLOW = 232		
	;
	
	public static final int UID_SP_GF_ROOT = 4000;
	public static final int UID_SP_CGBG03 = 1002;
		
	/**
	 * Position k of each array is the member numbered k+1 of its group.
	 */
	private static final int[] SPA_GEARS_SMALL = {SP_GEAR_S001, SP_GEAR_S002, SP_GEAR_S003, SP_GEAR_S004, SP_GEAR_S005, SP_GEAR_S006, SP_GEAR_S007, SP_GEAR_S008};
	private static final int[] SPA_GEARS_BIG = {SP_GEAR_B01, SP_GEAR_B02, SP_GEAR_B03, SP_GEAR_B04, SP_GEAR_B05, SP_GEAR_B06, SP_GEAR_B07, SP_GEAR_B08};
	private static final int[] SPA_RAILS = {SP_RAIL01, SP_RAIL02, SP_RAIL03, SP_RAIL04, SP_RAIL05, SP_RAIL06, SP_RAIL07, SP_RAIL08};
	private static final int[] SPA_LOCKS = {SP_LK01, SP_LK02, SP_LK03, SP_LK04, SP_LK05, SP_LK06, SP_LK07, SP_LK08};
	private static final int[] SPA_LOCKPOS_HELPERS = {SP_ALKHLP01, SP_ALKHLP02, SP_ALKHLP03, SP_ALKHLP04, SP_ALKHLP05, SP_ALKHLP06, SP_ALKHLP07, SP_ALKHLP08};	
	
	/**
	 * Twelve pairs whose second entries run 0 to 7. Each first entry is one more than in Cgm1675;
	 * for example, 41 becomes 42 and 32 becomes 33.
	 */
	private static final int[] CELLS_LINKS = new int[] {
			42, 0, 51, 1, 59, 1, 58, 2, 57, 3, 47, 3, 38, 4, 29, 5, 21, 5, 22, 6, 23, 7, 33, 7
	};
		
	@Override
	public void init() {
		super.init();
		
		// The base setup runs before this call.
		initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS, SPA_GEARS_BIG, SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS, SP_GEM_ANKH, SP_FLARE_YELLOW, SP_ANKH_BG);
		
	}	
	
}
