/*
 * Configures a CgedAnkh display entirely through constant tables. The tables hold sprite indexes
 * for locks, rails, big and small gears, lock-position helpers, the gem, a flare and a background,
 * plus pairs that link board cells to slots. The only behaviour is init: it runs the inherited
 * setup and then hands every table to initAnkh in a single call. The eight-entry tables line up by
 * position. Slot 2 holds -1 in both the lock and the rail tables, and no cell pair in CELLS_LINKS
 * names slot 2.
 */
package alrorio.jewellustjrn.cgex;

/**
 * Защитное поле камня
 */
public class Cgm0421 extends CgedAnkh
{
    private static final int CELLC = 40;

    /**
     * Sprite indexes run consecutively from 142 to 203, one value per constant with no gaps or
     * repeats. Names skip RAIL03 and LK03, but the numbers do not skip, so the name suffix is not
     * the offset.
     */
    public final static int SP_GF_ROOT			= 142;
    public final static int SP_GF_ROOTBIAS		= 143;
    public final static int SP_ANKH_BG			= 144;
    public final static int SP_ALKHLP01			= 145;
    public final static int SP_ALKHLP02			= 146;
    public final static int SP_ALKHLP03			= 147;
    public final static int SP_ALKHLP04			= 148;
    public final static int SP_ALKHLP05			= 149;
    public final static int SP_ALKHLP06			= 150;
    public final static int SP_ALKHLP07			= 151;
    public final static int SP_ALKHLP08			= 152;
    public final static int SP_ABG_CELL002		= 153;
    public final static int SP_ABG_CELL005		= 154;
    public final static int SP_ABG_CELL007		= 155;
    public final static int SP_ABG_CELL008		= 156;
    public final static int SP_ABG_CELL009		= 157;
    public final static int SP_ABG_CELL010		= 158;
    public final static int SP_ABG_CELL012		= 159;
    public final static int SP_BG_GVOZD001		= 160;
    public final static int SP_BG_GVOZD002		= 161;
    public final static int SP_BG_GVOZD003		= 162;
    public final static int SP_BG_GVOZD004		= 163;
    public final static int SP_BG_GVOZD005		= 164;
    public final static int SP_BG_GVOZD006		= 165;
    public final static int SP_BG_GVOZD007		= 166;
    public final static int SP_BG_GVOZD008		= 167;
    public final static int SP_BG_GVOZD009		= 168;
    public final static int SP_BG_GVOZD010		= 169;
    public final static int SP_BG_GVOZD011		= 170;
    public final static int SP_BG_GVOZD012		= 171;
    public final static int SP_GEAR_S001		= 172;
    public final static int SP_GEAR_S002		= 173;
    public final static int SP_GEAR_S003		= 174;
    public final static int SP_GEAR_S004		= 175;
    public final static int SP_GEAR_S005		= 176;
    public final static int SP_GEAR_S006		= 177;
    public final static int SP_GEAR_S007		= 178;
    public final static int SP_GEAR_S008		= 179;
    public final static int SP_GEAR_B01			= 180;
    public final static int SP_GEAR_B02			= 181;
    public final static int SP_GEAR_B03			= 182;
    public final static int SP_GEAR_B04			= 183;
    public final static int SP_GEAR_B05			= 184;
    public final static int SP_GEAR_B06			= 185;
    public final static int SP_GEAR_B07			= 186;
    public final static int SP_GEAR_B08			= 187;
    public final static int SP_RAIL01			= 188;
    public final static int SP_RAIL02			= 189;
    public final static int SP_RAIL04			= 190;
    public final static int SP_RAIL05			= 191;
    public final static int SP_RAIL06			= 192;
    public final static int SP_RAIL07			= 193;
    public final static int SP_RAIL08			= 194;
    public final static int SP_GEM_ANKH			= 195;
    public final static int SP_LK01				= 196;
    public final static int SP_LK02				= 197;
    public final static int SP_LK04				= 198;
    public final static int SP_LK05				= 199;
    public final static int SP_LK06				= 200;
    public final static int SP_LK07				= 201;
    public final static int SP_LK08				= 202;
    public final static int SP_FLARE_YELLOW		= 203;

    public final static int UID_SP_GF_ROOT		= 4000;
    public final static int UID_SP_GF_ROOTBIAS	= 4001;
    public final static int UID_GRP_SO_STONEEMT	= 3020;
    /**
     * Derived from the group UID: 3020 + 1 = 3021. Changing the group value therefore moves this
     * UID with it.
     */
    public final static int UID_SP_SO_STEMT_2LAVA = UID_GRP_SO_STONEEMT + 1;
    public final static int UID_SP_CGBG08	= 1002;

    // атрибуты спрайтов замков
    private static final int[] SPA_GEARS_SMALL =
    {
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
     * Eight big-gear sprites, one for each slot 0–7 in order. Unlike the rail and lock tables,
     * every slot here is filled.
     */
    private static final int[] SPA_GEARS_BIG =
    {
        SP_GEAR_B01,
        SP_GEAR_B02,
        SP_GEAR_B03,
        SP_GEAR_B04,
        SP_GEAR_B05,
        SP_GEAR_B06,
        SP_GEAR_B07,
        SP_GEAR_B08
    };
    /**
     * -1 at slot 2 means this slot has no rail sprite. It matches the -1 in SPA_LOCKS and the slot
     * that CELLS_LINKS never names.
     */
    private static final int[] SPA_RAILS =
    {
        SP_RAIL01,
        SP_RAIL02,
        -1,
        SP_RAIL04,
        SP_RAIL05,
        SP_RAIL06,
        SP_RAIL07,
        SP_RAIL08
    };
    /**
     * Lock sprites by slot 0–7. Slot 2 is -1, in step with SPA_RAILS and CELLS_LINKS.
     */
    private static final int[] SPA_LOCKS =
    {
        SP_LK01,
        SP_LK02,
        -1,
        SP_LK04,
        SP_LK05,
        SP_LK06,
        SP_LK07,
        SP_LK08
    };
    /**
     * All eight helper sprites are present, including one for slot 2, which has no lock or rail.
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
     * Flat list read two ints at a time as (cell, slot): 42→0, 59→1, 57→3, 38→4, 21→5, 22→6, 23→7.
     * That is seven pairs in fourteen ints. Adding a pair means adding both values, or every later
     * pair shifts by one.
     */
    private static final int[] CELLS_LINKS =
    {
        42, 0,
        59, 1,
        57, 3,
        38, 4,
        21, 5,
        22, 6,
        23, 7
    };
    /**
     * Keeps the order base init first, then initAnkh with the tables; the tables are the same
     * constants on every call.
     */
    @Override
    public void init()
    {
        super.init();
        initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS, SPA_GEARS_BIG, SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS,
            SP_GEM_ANKH, SP_FLARE_YELLOW, SP_ANKH_BG);
    }
}
