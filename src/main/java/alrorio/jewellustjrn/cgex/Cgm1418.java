/*
 * Configures a board variant built around an ankh. init runs the inherited setup and then passes
 * initAnkh a cell/slot table, five eight-entry sprite tables indexed by slot 0 to 7, and the ankh
 * gem, yellow flare and ankh background sprites. Rails and locks hold -1 at slots 0, 4 and 6.
 * CELLS_LINKS gives those slots, and slot 2, one cell each, and each odd slot two cells. Sprite
 * ids run without gaps from 131 to 183, and onRestartGame is overridden with an empty body.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1418 extends CgedAnkh
{
    private static final int CELLC = 22;

    /**
     * This is the same UID value, 1002, used for the background in the sun classes, here under a
     * different name.
     */
    public static final int UID_SP_CGBG03 = 1002;

    public static final int SP_ANKH_BG = 132;

    public static final int SP_FLARE_YELLOW = 183;
    public static final int SP_GEM_ANKH = 177;
    public static final int SP_GF_ROOT = 131;
    public static final int UID_SP_GF_ROOT = 4000;

    public static final int SP_LK02 = 178;
    public static final int SP_LK03 = 179;
    public static final int SP_LK04 = 180;
    public static final int SP_LK06 = 181;
    public static final int SP_LK08 = 182;

    public static final int SP_RAIL02 = 172;
    public static final int SP_RAIL03 = 173;
    public static final int SP_RAIL04 = 174;
    public static final int SP_RAIL06 = 175;
    public static final int SP_RAIL08 = 176;

    /**
     * The eight helpers take ids 133 to 140 and fill SPA_LOCKPOS_HELPERS in order, one per slot,
     * including the slots with no lock.
     */
    public static final int SP_ALKHLP01 = 133;
    public static final int SP_ALKHLP02 = 134;
    public static final int SP_ALKHLP03 = 135;
    public static final int SP_ALKHLP04 = 136;
    public static final int SP_ALKHLP05 = 137;
    public static final int SP_ALKHLP06 = 138;
    public static final int SP_ALKHLP07 = 139;
    public static final int SP_ALKHLP08 = 140;

    public static final int SP_BG_GVOZD003 = 146;
    public static final int SP_BG_GVOZD004 = 147;
    public static final int SP_BG_GVOZD005 = 148;
    public static final int SP_BG_GVOZD006 = 149;
    public static final int SP_BG_GVOZD007 = 150;
    public static final int SP_BG_GVOZD008 = 151;
    public static final int SP_BG_GVOZD009 = 152;
    public static final int SP_BG_GVOZD010 = 153;
    public static final int SP_BG_GVOZD011 = 154;
    public static final int SP_BG_GVOZD012 = 155;

    public static final int SP_ABG_CELL001 = 141;
    public static final int SP_ABG_CELL003 = 142;
    public static final int SP_ABG_CELL004 = 143;
    public static final int SP_ABG_CELL006 = 144;
    public static final int SP_ABG_CELL011 = 145;

    public static final int SP_GEAR_B01 = 164;
    public static final int SP_GEAR_B02 = 165;
    public static final int SP_GEAR_B03 = 166;
    public static final int SP_GEAR_B04 = 167;
    public static final int SP_GEAR_B05 = 168;
    public static final int SP_GEAR_B06 = 169;
    public static final int SP_GEAR_B07 = 170;
    public static final int SP_GEAR_B08 = 171;

    public static final int SP_GEAR_S001 = 156;
    public static final int SP_GEAR_S002 = 157;
    public static final int SP_GEAR_S003 = 158;
    public static final int SP_GEAR_S004 = 159;
    public static final int SP_GEAR_S005 = 160;
    public static final int SP_GEAR_S006 = 161;
    public static final int SP_GEAR_S007 = 162;
    public static final int SP_GEAR_S008 = 163;

    //-1 marks a slot without a rail or lock
    private final static int[] SPA_GEARS_SMALL = new int[]  //  0; 1; 2; 3; 4; 5; 6; 7
            {SP_GEAR_S001, SP_GEAR_S002, SP_GEAR_S003, SP_GEAR_S004, SP_GEAR_S005, SP_GEAR_S006, SP_GEAR_S007, SP_GEAR_S008};
    /**
     * A slot index picks the same position in every SPA table. For slot 3, that is small gear 159,
     * big gear 167, rail 174, lock 180 and helper 136. The five tables line up only while all stay
     * eight long and in slot order.
     */
    private final static int[] SPA_GEARS_BIG = new int[]   //  0; 1; 2; 3; 4; 5; 6; 7
            {SP_GEAR_B01, SP_GEAR_B02, SP_GEAR_B03, SP_GEAR_B04, SP_GEAR_B05, SP_GEAR_B06, SP_GEAR_B07, SP_GEAR_B08};
    /**
     * Rail and lock names skip 01, 05 and 07, which matches the -1 slots 0, 4 and 6 because slot
     * index equals the name number minus one (RAIL02 sits at slot 1, RAIL08 at slot 7).
     */
    private final static int[] SPA_RAILS = new int[]        //  0; 1; 2; 3; 4; 5; 6; 7
            {-1, SP_RAIL02, SP_RAIL03, SP_RAIL04, -1, SP_RAIL06, -1, SP_RAIL08};
    private final static int[] SPA_LOCKS = new int[]        //  0; 1; 2; 3; 4; 5; 6; 7
            {-1, SP_LK02, SP_LK03, SP_LK04, -1, SP_LK06, -1, SP_LK08};
    private final static int[] SPA_LOCKPOS_HELPERS = new int[]        //  0; 1; 2; 3; 4; 5; 6; 7
            {SP_ALKHLP01, SP_ALKHLP02, SP_ALKHLP03, SP_ALKHLP04, SP_ALKHLP05, SP_ALKHLP06, SP_ALKHLP07, SP_ALKHLP08};

    @Override
    public void init()
    {
        // The inherited setup runs before initAnkh.
        super.init();

        // CELLS_LINKS is declared below init, but as a static field it is set when the class
        // loads, so it is filled by the time this runs. It holds 12 cell/slot pairs: slot 1 gets
        // cells 33 and 41, while slot 0 gets only cell 24.
        initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS, SPA_GEARS_BIG, SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS, SP_GEM_ANKH, SP_FLARE_YELLOW, SP_ANKH_BG);
    }


    //pairs of cell index and slot
    private final static int[] CELLS_LINKS = new int[]
            {
                    24, 0, 33, 1,
                    41, 1,
                    40, 2,
                    39, 3,
                    29, 3,
                    20, 4,
                    11, 5,
                    3, 5,
                    4, 6,
                    5, 7,
                    15, 7
            };

    /**
     * No call to super.onRestartGame() is made, so this empty body replaces the inherited restart
     * behaviour and restarting runs nothing from this class.
     */
    @Override
    public void onRestartGame()
    {

    }
}
