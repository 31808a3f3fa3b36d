/*
 * Configures a CgedAnkh display for six linked slots instead of eight. It passes constant sprite
 * tables and cell-to-slot pairs to initAnkh after the inherited init. Slots 0 and 4 are the empty
 * ones: they hold -1 in the big-gear, rail and lock tables, and CELLS_LINKS never names them. The
 * big-gear sprites B01 and B05 that match those slots go at the front of the small-gear table
 * instead.
 */
package alrorio.jewellustjrn.cgex;

/**
 * Для камней у которых 6 ячеек вокруг
 */
public class Cgm0433 extends CgedAnkh
{
    private static final int CELLC = 40;

    /**
     * Sprite indexes run consecutively from 133 to 190 without gaps. The name suffixes skip
     * numbers such as RAIL01, RAIL05 and LK01, but the values do not.
     */
    public final static int SP_GF_ROOT			= 133;
    public final static int SP_ANKH_BG			= 134;
    public final static int SP_ALKHLP01			= 135;
    public final static int SP_ALKHLP02			= 136;
    public final static int SP_ALKHLP03			= 137;
    public final static int SP_ALKHLP04			= 138;
    public final static int SP_ALKHLP05			= 139;
    public final static int SP_ALKHLP06			= 140;
    public final static int SP_ALKHLP07			= 141;
    public final static int SP_ALKHLP08			= 142;
    public final static int SP_ABG_CELL007		= 143;
    public final static int SP_ABG_CELL008		= 144;
    public final static int SP_ABG_CELL009		= 145;
    public final static int SP_ABG_CELL010		= 146;
    public final static int SP_ABG_CELL011		= 147;
    public final static int SP_ABG_CELL012		= 148;
    public final static int SP_BG_GVOZD001		= 149;
    public final static int SP_BG_GVOZD002		= 150;
    public final static int SP_BG_GVOZD003		= 151;
    public final static int SP_BG_GVOZD004		= 152;
    public final static int SP_BG_GVOZD005		= 153;
    public final static int SP_BG_GVOZD006		= 154;
    public final static int SP_BG_GVOZD007		= 155;
    public final static int SP_BG_GVOZD008		= 156;
    public final static int SP_BG_GVOZD009		= 157;
    public final static int SP_BG_GVOZD010		= 158;
    public final static int SP_BG_GVOZD011		= 159;
    public final static int SP_BG_GVOZD012		= 160;
    public final static int SP_GEAR_S001		= 161;
    public final static int SP_GEAR_S002		= 162;
    public final static int SP_GEAR_S003		= 163;
    public final static int SP_GEAR_S004		= 164;
    public final static int SP_GEAR_S005		= 165;
    public final static int SP_GEAR_S006		= 166;
    public final static int SP_GEAR_S007		= 167;
    public final static int SP_GEAR_S008		= 168;
    public final static int SP_GEAR_B01			= 169;
    public final static int SP_GEAR_B02			= 170;
    public final static int SP_GEAR_B03			= 171;
    public final static int SP_GEAR_B04			= 172;
    public final static int SP_GEAR_B05			= 173;
    public final static int SP_GEAR_B06			= 174;
    public final static int SP_GEAR_B07			= 175;
    public final static int SP_GEAR_B08			= 176;
    public final static int SP_RAIL02			= 177;
    public final static int SP_RAIL03			= 178;
    public final static int SP_RAIL04			= 179;
    public final static int SP_RAIL06			= 180;
    public final static int SP_RAIL07			= 181;
    public final static int SP_RAIL08			= 182;
    public final static int SP_GEM_ANKH			= 183;
    public final static int SP_LK02				= 184;
    public final static int SP_LK03				= 185;
    public final static int SP_LK04				= 186;
    public final static int SP_LK06				= 187;
    public final static int SP_LK07				= 188;
    public final static int SP_LK08				= 189;
    public final static int SP_FLARE_YELLOW		= 190;

    public final static int UID_SP_GF_ROOT		= 4000;
    public final static int UID_SP_CGBG03		= 1002;

    // атрибуты спрайтов замков
    private static final int[] SPA_GEARS_SMALL =
    {
        SP_GEAR_B01,
        SP_GEAR_B05,
        SP_GEAR_S001,
        SP_GEAR_S002,
        SP_GEAR_S003,
        SP_GEAR_S004,
        SP_GEAR_S005,
        SP_GEAR_S006,
        SP_GEAR_S007,
        SP_GEAR_S008
    };

    /**
     * Slots 0 and 4 are -1, as in the rail and lock tables. B01 and B05 appear at the head of
     * SPA_GEARS_SMALL instead, which is why that table has ten entries rather than eight.
     */
    private static final int[] SPA_GEARS_BIG =
    {
        -1,
        SP_GEAR_B02,
        SP_GEAR_B03,
        SP_GEAR_B04,
        -1,
        SP_GEAR_B06,
        SP_GEAR_B07,
        SP_GEAR_B08
    };
    /**
     * Rails only for slots 1–3 and 5–7; slots 0 and 4 are -1.
     */
    private static final int[] SPA_RAILS =
    {
        -1,
        SP_RAIL02,
        SP_RAIL03,
        SP_RAIL04,
        -1,
        SP_RAIL06,
        SP_RAIL07,
        SP_RAIL08
    };
    /**
     * Same -1 pattern as SPA_RAILS and SPA_GEARS_BIG: slots 0 and 4 are empty.
     */
    private static final int[] SPA_LOCKS =
    {
        -1,
        SP_LK02,
        SP_LK03,
        SP_LK04,
        -1,
        SP_LK06,
        SP_LK07,
        SP_LK08
    };
    /**
     * All eight helper sprites stay listed, including slots 0 and 4, which have no lock, rail or
     * big gear.
     */
    private static final int[] SPA_LOCKPOS_HELPERS =
    {
        SP_ALKHLP01,
        SP_ALKHLP02,
        SP_ALKHLP03,
        SP_ALKHLP04,
        SP_ALKHLP05,
        SP_ALKHLP06,
        SP_ALKHLP07,
        SP_ALKHLP08
    };
    /**
     * Six (cell, slot) pairs read two ints at a time: 59→1, 58→2, 57→3, 21→5, 22→6, 23→7. Slots 0
     * and 4, the -1 slots above, never appear.
     */
    private static final int[] CELLS_LINKS =
    {
        59, 1,
        58, 2,
        57, 3,
        21, 5,
        22, 6,
        23, 7
    };

    /**
     * Base init runs first, then initAnkh gets the constant tables; the argument order matches
     * Cgm0421's call.
     */
    @Override
    public void init()
    {
        super.init();
        initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS, SPA_GEARS_BIG, SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS,
            SP_GEM_ANKH, SP_FLARE_YELLOW, SP_ANKH_BG);
    }
}
