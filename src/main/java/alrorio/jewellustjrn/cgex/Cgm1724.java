/*
 * Configures an ankh puzzle for CgedAnkh using the same link table and CELLC as Cgm1703, but with
 * sprite indices starting at 130. Lock, rail, gear and helper indices are grouped into eight-entry
 * arrays. init runs the base setup first. It then passes the link table, the five arrays and the
 * gem, flare and background indices to initAnkh.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1724 extends CgedAnkh {	
	private static final int CELLC = 40;

	/**
	 * Literal indices that rise by one from 130 to 196. There is no SP_GF_ROOT member, and the
	 * cell and nail members are not passed on by init here.
	 */
	public static final int
			SP_ANKH_BG = 130
			,SP_ALKHLP01 = 131
			,SP_ALKHLP02 = 132
			,SP_ALKHLP03 = 133
			,SP_ALKHLP04 = 134
			,SP_ALKHLP05 = 135
			,SP_ALKHLP06 = 136
			,SP_ALKHLP07 = 137
			,SP_ALKHLP08 = 138
			,SP_ABG_CELL001 = 139
			,SP_ABG_CELL002 = 140
			,SP_ABG_CELL003 = 141
			,SP_ABG_CELL004 = 142
			,SP_ABG_CELL005 = 143
			,SP_ABG_CELL006 = 144
			,SP_ABG_CELL007 = 145
			,SP_ABG_CELL008 = 146
			,SP_ABG_CELL009 = 147
			,SP_ABG_CELL010 = 148
			,SP_ABG_CELL011 = 149
			,SP_ABG_CELL012 = 150				
			,SP_BG_GVOZD001 = 151
			,SP_BG_GVOZD002 = 152
			,SP_BG_GVOZD003 = 153
			,SP_BG_GVOZD004 = 154
			,SP_BG_GVOZD005 = 155
			,SP_BG_GVOZD006 = 156
			,SP_BG_GVOZD007 = 157
			,SP_BG_GVOZD008 = 158
			,SP_BG_GVOZD009 = 159
			,SP_BG_GVOZD010 = 160
			,SP_BG_GVOZD011 = 161
			,SP_BG_GVOZD012 = 162
			,SP_GEAR_S001 = 163
			,SP_GEAR_S002 = 164
			,SP_GEAR_S003 = 165
			,SP_GEAR_S004 = 166
			,SP_GEAR_S005 = 167
			,SP_GEAR_S006 = 168
			,SP_GEAR_S007 = 169
			,SP_GEAR_S008 = 170
			,SP_GEAR_B01 = 171
			,SP_GEAR_B02 = 172
			,SP_GEAR_B03 = 173
			,SP_GEAR_B04 = 174
			,SP_GEAR_B05 = 175
			,SP_GEAR_B06 = 176
			,SP_GEAR_B07 = 177
			,SP_GEAR_B08 = 178
			,SP_RAIL01 = 179
			,SP_RAIL02 = 180
			,SP_RAIL03 = 181
			,SP_RAIL04 = 182
			,SP_RAIL05 = 183
			,SP_RAIL06 = 184
			,SP_RAIL07 = 185
			,SP_RAIL08 = 186
			,SP_GEM_ANKH = 187
			,SP_LK01 = 188
			,SP_LK02 = 189
			,SP_LK03 = 190
			,SP_LK04 = 191
			,SP_LK05 = 192
			,SP_LK06 = 193
			,SP_LK07 = 194
			,SP_LK08 = 195
			,SP_FLARE_YELLOW = 196		
	;
	
	public static final int UID_SP_GF_ROOT = 4000;
	public static final int UID_SP_CGBG03 = 1002;
		
	/**
	 * Position k of each array holds the member numbered k+1 of its group.
	 */
	private static final int[] SPA_GEARS_SMALL = {SP_GEAR_S001, SP_GEAR_S002, SP_GEAR_S003, SP_GEAR_S004, SP_GEAR_S005, SP_GEAR_S006, SP_GEAR_S007, SP_GEAR_S008};
	private static final int[] SPA_GEARS_BIG = {SP_GEAR_B01, SP_GEAR_B02, SP_GEAR_B03, SP_GEAR_B04, SP_GEAR_B05, SP_GEAR_B06, SP_GEAR_B07, SP_GEAR_B08};
	private static final int[] SPA_RAILS = {SP_RAIL01, SP_RAIL02, SP_RAIL03, SP_RAIL04, SP_RAIL05, SP_RAIL06, SP_RAIL07, SP_RAIL08};
	private static final int[] SPA_LOCKS = {SP_LK01, SP_LK02, SP_LK03, SP_LK04, SP_LK05, SP_LK06, SP_LK07, SP_LK08};
	private static final int[] SPA_LOCKPOS_HELPERS = {SP_ALKHLP01, SP_ALKHLP02, SP_ALKHLP03, SP_ALKHLP04, SP_ALKHLP05, SP_ALKHLP06, SP_ALKHLP07, SP_ALKHLP08};	
	
	/**
	 * Identical to the table in Cgm1703. The second entry of each pair runs 0 to 7, for example 42
	 * and 0 first and 33 and 7 last.
	 */
	private static final int[] CELLS_LINKS = new int[] {
			42, 0, 51, 1, 59, 1, 58, 2, 57, 3, 47, 3, 38, 4, 29, 5, 21, 5, 22, 6, 23, 7, 33, 7
	};
		
	@Override
	public void init() {
		super.init();
		
		// The same argument order as the other ankh variants, applied after the base setup.
		initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS, SPA_GEARS_BIG, SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS, SP_GEM_ANKH, SP_FLARE_YELLOW, SP_ANKH_BG);
		
	}	
	
}
