/*
 * Configures one ankh puzzle for the CgedAnkh base class. It declares fixed sprite indices and
 * groups the lock, rail, big gear, small gear and helper indices into eight-entry arrays, each
 * paired with a cell link table. init runs the base setup first. It then hands the link table and
 * those arrays, plus the gem, flare and ankh background indices, to the inherited initAnkh.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1670 extends CgedAnkh {	
	private static final int CELLC = 22;

	/**
	 * Literal indices that rise by one from 134 to 197. The cell and nail members are not passed
	 * on by init in this class.
	 */
	public static final int
			SP_GF_ROOT = 134
			,SP_ANKH_BG = 135
			,SP_ALKHLP01 = 136
			,SP_ALKHLP02 = 137
			,SP_ALKHLP03 = 138
			,SP_ALKHLP04 = 139
			,SP_ALKHLP05 = 140
			,SP_ALKHLP06 = 141
			,SP_ALKHLP07 = 142
			,SP_ALKHLP08 = 143
			,SP_ABG_CELL001 = 144
			,SP_ABG_CELL002 = 145
			,SP_ABG_CELL003 = 146
			,SP_ABG_CELL004 = 147
			,SP_ABG_CELL005 = 148
			,SP_ABG_CELL006 = 149
			,SP_ABG_CELL008 = 150
			,SP_ABG_CELL010 = 151
			,SP_ABG_CELL011 = 152
			,SP_ABG_CELL012 = 153				
			,SP_BG_GVOZD001 = 154
			,SP_BG_GVOZD002 = 155
			,SP_BG_GVOZD003 = 156
			,SP_BG_GVOZD004 = 157
			,SP_BG_GVOZD005 = 158
			,SP_BG_GVOZD006 = 159
			,SP_BG_GVOZD007 = 160
			,SP_BG_GVOZD008 = 161
			,SP_BG_GVOZD010 = 162
			,SP_BG_GVOZD011 = 163
			,SP_GEAR_S001 = 164
			,SP_GEAR_S002 = 165
			,SP_GEAR_S003 = 166
			,SP_GEAR_S004 = 167
			,SP_GEAR_S005 = 168
			,SP_GEAR_S006 = 169
			,SP_GEAR_S007 = 170
			,SP_GEAR_S008 = 171
			,SP_GEAR_B01 = 172
			,SP_GEAR_B02 = 173
			,SP_GEAR_B03 = 174
			,SP_GEAR_B04 = 175
			,SP_GEAR_B05 = 176
			,SP_GEAR_B06 = 177
			,SP_GEAR_B07 = 178
			,SP_GEAR_B08 = 179
			,SP_RAIL01 = 180
			,SP_RAIL02 = 181
			,SP_RAIL03 = 182
			,SP_RAIL04 = 183
			,SP_RAIL05 = 184
			,SP_RAIL06 = 185
			,SP_RAIL07 = 186
			,SP_RAIL08 = 187
			,SP_GEM_ANKH = 188
			,SP_LK01 = 189
			,SP_LK02 = 190
			,SP_LK03 = 191
			,SP_LK04 = 192
			,SP_LK05 = 193
			,SP_LK06 = 194
			,SP_LK07 = 195
			,SP_LK08 = 196
			,SP_FLARE_YELLOW = 197		
	;
	
	public static final int UID_SP_GF_ROOT = 4000;
	public static final int UID_SP_CGBG03 = 1002;
		
	/**
	 * Each array lists its group in numeric order, 01 to 08, so position k holds the member
	 * numbered k+1.
	 */
	private static final int[] SPA_GEARS_SMALL = {SP_GEAR_S001, SP_GEAR_S002, SP_GEAR_S003, SP_GEAR_S004, SP_GEAR_S005, SP_GEAR_S006, SP_GEAR_S007, SP_GEAR_S008};
	private static final int[] SPA_GEARS_BIG = {SP_GEAR_B01, SP_GEAR_B02, SP_GEAR_B03, SP_GEAR_B04, SP_GEAR_B05, SP_GEAR_B06, SP_GEAR_B07, SP_GEAR_B08};
	private static final int[] SPA_RAILS = {SP_RAIL01, SP_RAIL02, SP_RAIL03, SP_RAIL04, SP_RAIL05, SP_RAIL06, SP_RAIL07, SP_RAIL08};
	private static final int[] SPA_LOCKS = {SP_LK01, SP_LK02, SP_LK03, SP_LK04, SP_LK05, SP_LK06, SP_LK07, SP_LK08};
	private static final int[] SPA_LOCKPOS_HELPERS = {SP_ALKHLP01, SP_ALKHLP02, SP_ALKHLP03, SP_ALKHLP04, SP_ALKHLP05, SP_ALKHLP06, SP_ALKHLP07, SP_ALKHLP08};	
	
	/**
	 * Twelve pairs of values in which every second entry is 0 to 7, matching the eight positions
	 * of the arrays above. The first pair is 24 and 0. The values 1, 3, 5 and 7 each appear twice,
	 * for example 1 with both 33 and 41.
	 */
	private static final int[] CELLS_LINKS = new int[] {24, 0, 33, 1, 41, 1, 40, 2, 39, 3, 29, 3, 20, 4, 11, 5, 3, 5, 4, 6, 5, 7, 15, 7
	};
		
	@Override
	public void init() {
		super.init();
		
		// initAnkh receives five group arrays of equal length, eight each, which line up by
		// position.
		initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS, SPA_GEARS_BIG, SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS, SP_GEM_ANKH, SP_FLARE_YELLOW, SP_ANKH_BG);
		
	}	
	
}
