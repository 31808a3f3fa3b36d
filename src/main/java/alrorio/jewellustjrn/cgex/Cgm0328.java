/*
 * Configures an ankh layout on CgedAnkh where only the even slots 0, 2, 4 and 6 get a big gear,
 * rail and lock. Odd slots hold -1 in those three tables, while every slot keeps a small gear and
 * a position helper. init runs the base initialization and then passes the tables to initAnkh.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0328 extends CgedAnkh
{

	public static final int
			SP_ABG_CELL002 = 133,
			SP_ABG_CELL005 = 134,
			SP_ABG_CELL008 = 135,
			SP_ABG_CELL011 = 136,
			SP_ALKHLP01 = 125,
			SP_ALKHLP02 = 126,
			SP_ALKHLP03 = 127,
			SP_ALKHLP04 = 128,
			SP_ALKHLP05 = 129,
			SP_ALKHLP06 = 130,
			SP_ALKHLP07 = 131,
			SP_ALKHLP08 = 132,
			SP_ANKH_BG = 124,
			SP_BG_GVOZD001 = 137,
			SP_BG_GVOZD002 = 138,
			SP_BG_GVOZD003 = 139,
			SP_BG_GVOZD004 = 140,
			SP_BG_GVOZD005 = 141,
			SP_BG_GVOZD006 = 142,
			SP_BG_GVOZD007 = 143,
			SP_BG_GVOZD008 = 144,
			SP_FLARE_YELLOW = 166,
			SP_GEAR_B01 = 153,
			SP_GEAR_B03 = 154,
			SP_GEAR_B05 = 155,
			SP_GEAR_B07 = 156,
			SP_GEAR_S001 = 145,
			SP_GEAR_S002 = 146,
			SP_GEAR_S003 = 147,
			SP_GEAR_S004 = 148,
			SP_GEAR_S005 = 149,
			SP_GEAR_S006 = 150,
			SP_GEAR_S007 = 151,
			SP_GEAR_S008 = 152,
			SP_GEM_ANKH = 161,
			SP_LK01 = 162,
			SP_LK03 = 163,
			SP_LK05 = 164,
			SP_LK07 = 165,
			SP_RAIL01 = 157,
			SP_RAIL03 = 158,
			SP_RAIL05 = 159,
			SP_RAIL07 = 160
	;

	public static final int
	UID_SP_CGBG03 = 1002
	,UID_SP_GF_ROOT = 4000
	;


	/**
	 * CELLS_LINKS uses the slot sequence of the full layout with every cell number 15 lower: 26
	 * pairs with slot 0, 35 and 43 with slot 1, ending with 7 and 17 on slot 7. The odd slots
	 * therefore still have linked cells even though their big gear, rail and lock are -1.
	 */
	private final static int[]

			SPA_GEARS_SMALL =
			new int[]{
					SP_GEAR_S001, SP_GEAR_S002, SP_GEAR_S003,
					SP_GEAR_S004, SP_GEAR_S005, SP_GEAR_S006,
					SP_GEAR_S007, SP_GEAR_S008
			}

			//-1: в этом слоте нет большой шестерни
			,	SPA_GEARS_BIG =
			new int[]{
					SP_GEAR_B01, -1, SP_GEAR_B03, -1,
					SP_GEAR_B05, -1, SP_GEAR_B07, -1
			}

			,	SPA_RAILS =
			new int[]{
					SP_RAIL01, -1, SP_RAIL03, -1,
					SP_RAIL05, -1, SP_RAIL07, -1
			}

			,	SPA_LOCKS =
			new int[]{
					SP_LK01, -1, SP_LK03, -1,
					SP_LK05, -1, SP_LK07, -1
			}

			,	SPA_LOCKPOS_HELPERS =
			new int[]{
					SP_ALKHLP01, SP_ALKHLP02, SP_ALKHLP03, SP_ALKHLP04,
					SP_ALKHLP05, SP_ALKHLP06, SP_ALKHLP07, SP_ALKHLP08
			}

			//пары: номер ячейки и номер слота замка/шестерни (0..7)
			,  CELLS_LINKS =
			new int[]{
					26, 0, 35, 1, 43, 1, 42, 2, 41, 3,
					31, 3, 22, 4, 13, 5, 5, 5, 6, 6,
					7, 7, 17, 7
			}

	;
	private final static int
			CELLC = 24
	;
	@Override
	public void init()
	{
		super.init();

		// The argument order matches the other ankh levels, and the -1 entries are passed in as
		// they stand.
		initAnkh(
				CELLS_LINKS
				, SPA_LOCKS
				, SPA_RAILS
				, SPA_GEARS_BIG
				, SPA_GEARS_SMALL
				, SPA_LOCKPOS_HELPERS
				, SP_GEM_ANKH
				, SP_FLARE_YELLOW
				, SP_ANKH_BG
		);

	}

}
