/*
 * Sets up a smaller ankh layout on CgedAnkh, passing its sprite ids and eight-slot tables to
 * initAnkh once base initialization has run. Slots 0, 4 and 6 hold -1 in the rail and lock tables,
 * so only slots 1, 2, 3, 5 and 7 get both pieces, while every slot keeps its gears. The restart
 * hook is overridden with an empty body.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0321 extends CgedAnkh
{

	/**
	 * Only the sprites this layout needs are declared, so the families have gaps in their
	 * numbering; for example locks 02, 03, 04, 06 and 08 map to ids 178..182.
	 */
	public static final int
			SP_ABG_CELL001 = 141,
			SP_ABG_CELL003 = 142,
			SP_ABG_CELL004 = 143,
			SP_ABG_CELL006 = 144,
			SP_ABG_CELL011 = 145,
			SP_ALKHLP01 = 133,
			SP_ALKHLP02 = 134,
			SP_ALKHLP03 = 135,
			SP_ALKHLP04 = 136,
			SP_ALKHLP05 = 137,
			SP_ALKHLP06 = 138,
			SP_ALKHLP07 = 139,
			SP_ALKHLP08 = 140,
			SP_ANKH_BG = 132,
			SP_BG_GVOZD003 = 146,
			SP_BG_GVOZD004 = 147,
			SP_BG_GVOZD005 = 148,
			SP_BG_GVOZD006 = 149,
			SP_BG_GVOZD007 = 150,
			SP_BG_GVOZD008 = 151,
			SP_BG_GVOZD009 = 152,
			SP_BG_GVOZD010 = 153,
			SP_BG_GVOZD011 = 154,
			SP_BG_GVOZD012 = 155,
			SP_FLARE_YELLOW = 183,
			SP_GEAR_B01 = 164,
			SP_GEAR_B02 = 165,
			SP_GEAR_B03 = 166,
			SP_GEAR_B04 = 167,
			SP_GEAR_B05 = 168,
			SP_GEAR_B06 = 169,
			SP_GEAR_B07 = 170,
			SP_GEAR_B08 = 171,
			SP_GEAR_S001 = 156,
			SP_GEAR_S002 = 157,
			SP_GEAR_S003 = 158,
			SP_GEAR_S004 = 159,
			SP_GEAR_S005 = 160,
			SP_GEAR_S006 = 161,
			SP_GEAR_S007 = 162,
			SP_GEAR_S008 = 163,
			SP_GEM_ANKH = 177,
			SP_GF_ROOT = 131,
			SP_LK02 = 178,
			SP_LK03 = 179,
			SP_LK04 = 180,
			SP_LK06 = 181,
			SP_LK08 = 182,
			SP_RAIL02 = 172,
			SP_RAIL03 = 173,
			SP_RAIL04 = 174,
			SP_RAIL06 = 175,
			SP_RAIL08 = 176
	;

	public static final int
	UID_SP_CGBG03 = 1002
	,UID_SP_GF_ROOT = 4000
	;


	/**
	 * CELLS_LINKS keeps the slot sequence of the full layout with every cell number 17 lower: 24
	 * pairs with slot 0, 33 and 41 with slot 1, down to 5 and 15 with slot 7. Slot 0 still has a
	 * linked cell although its lock and rail are -1.
	 */
	private final static int[]

			SPA_GEARS_SMALL =
			new int[]{
					SP_GEAR_S001, SP_GEAR_S002, SP_GEAR_S003,
					SP_GEAR_S004, SP_GEAR_S005, SP_GEAR_S006,
					SP_GEAR_S007, SP_GEAR_S008
			}

			,	SPA_GEARS_BIG =
			new int[]{
					SP_GEAR_B01, SP_GEAR_B02, SP_GEAR_B03,
					SP_GEAR_B04, SP_GEAR_B05, SP_GEAR_B06,
					SP_GEAR_B07, SP_GEAR_B08
			}

			//-1: в этом слоте нет рельса
			,	SPA_RAILS =
			new int[]{
					-1, SP_RAIL02, SP_RAIL03, SP_RAIL04,
					-1, SP_RAIL06, -1, SP_RAIL08
			}

			//-1: в этом слоте нет замка
			,	SPA_LOCKS =
			new int[]{
					-1, SP_LK02, SP_LK03,
					SP_LK04, -1, SP_LK06,
					-1, SP_LK08
			}

			,	SPA_LOCKPOS_HELPERS =
			new int[]{
					SP_ALKHLP01, SP_ALKHLP02, SP_ALKHLP03, SP_ALKHLP04,
					SP_ALKHLP05, SP_ALKHLP06, SP_ALKHLP07, SP_ALKHLP08
			}

			//пары: номер ячейки и номер слота замка/шестерни (0..7)
			,  CELLS_LINKS =
			new int[]{
					24, 0, 33, 1, 41, 1, 40, 2, 39, 3,
					29, 3, 20, 4, 11, 5, 3, 5, 4, 6,
					5, 7, 15, 7
			}

	;
	private final static int
			CELLC = 22
	;
	@Override
	public void init()
	{
		super.init();
		// The arguments follow the same order as the other ankh levels: links, locks, rails, big
		// gears, small gears, helpers, gem, flare and background.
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
	@Override
	public void onRestartGame()
	{
		//при рестарте ничего не делаем
	}
}
