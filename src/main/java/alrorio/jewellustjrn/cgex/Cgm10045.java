/*
 * Configures a three-rod board on top of CgedPrisonedTreasure by naming sprite indices and listing
 * the rods in SP_RODS_DATA. Each rod row holds two cell indices, then the rod sprite, then eight
 * disk sprites in two runs of four. On restart the whole table goes to the inherited initRods.
 * Each frame, leafProcess passes the frame time, the two chest flare sprites and the chest group
 * index to the inherited leafProcessSeffSunduk. Every touch event is declined by returning false.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm10045 extends CgedPrisonedTreasure
{
    /**
     * Matches the rod rows, where each row's eight disk sprites form two runs of four (B12..B42,
     * then B14..B44).
     */
    protected static final int DISKS_MAXNUM = 4;
    /**
     * Not final, so this single static value is shared by every instance, and any assignment to it
     * changes it for all of them.
     */
    protected static float DISKS_STRIDE = 9.0F;

    /**
     * The UID values (1002, 4000) lie well above the highest SP_ index in this file (155), so the
     * two sets can never be equal by value.
     */
    public static final int UID_SP_CGBG02               = 1002;
    public static final int UID_SP_GF_ROOT              = 4000;

    /**
     * SP_ values are sprite indices. SP_BLACK is 1, and the cell backgrounds run without gaps from
     * 2 (CELLBG001) to 60 (CELLBG059).
     */
    public static final int SP_BLACK = 1; 
    public static final int SP_FB_CELLBG001 = 2; 
    public static final int SP_FB_CELLBG002 = 3; 
    public static final int SP_FB_CELLBG003 = 4; 
    public static final int SP_FB_CELLBG004 = 5; 
    public static final int SP_FB_CELLBG005 = 6; 
    public static final int SP_FB_CELLBG006 = 7; 
    public static final int SP_FB_CELLBG007 = 8; 
    public static final int SP_FB_CELLBG008 = 9; 
    public static final int SP_FB_CELLBG009 = 10; 
    public static final int SP_FB_CELLBG010 = 11; 
    public static final int SP_FB_CELLBG011 = 12; 
    public static final int SP_FB_CELLBG012 = 13; 
    public static final int SP_FB_CELLBG013 = 14; 
    public static final int SP_FB_CELLBG014 = 15; 
    public static final int SP_FB_CELLBG015 = 16; 
    public static final int SP_FB_CELLBG016 = 17; 
    public static final int SP_FB_CELLBG017 = 18; 
    public static final int SP_FB_CELLBG018 = 19; 
    public static final int SP_FB_CELLBG019 = 20; 
    public static final int SP_FB_CELLBG020 = 21; 
    public static final int SP_FB_CELLBG021 = 22; 
    public static final int SP_FB_CELLBG022 = 23; 
    public static final int SP_FB_CELLBG023 = 24; 
    public static final int SP_FB_CELLBG024 = 25; 
    public static final int SP_FB_CELLBG025 = 26; 
    public static final int SP_FB_CELLBG026 = 27; 
    public static final int SP_FB_CELLBG027 = 28; 
    public static final int SP_FB_CELLBG028 = 29; 
    public static final int SP_FB_CELLBG029 = 30; 
    public static final int SP_FB_CELLBG030 = 31; 
    public static final int SP_FB_CELLBG031 = 32; 
    public static final int SP_FB_CELLBG032 = 33; 
    public static final int SP_FB_CELLBG033 = 34; 
    public static final int SP_FB_CELLBG034 = 35; 
    public static final int SP_FB_CELLBG035 = 36; 
    public static final int SP_FB_CELLBG036 = 37; 
    public static final int SP_FB_CELLBG037 = 38; 
    public static final int SP_FB_CELLBG038 = 39; 
    public static final int SP_FB_CELLBG039 = 40; 
    public static final int SP_FB_CELLBG040 = 41; 
    public static final int SP_FB_CELLBG041 = 42; 
    public static final int SP_FB_CELLBG042 = 43; 
    public static final int SP_FB_CELLBG043 = 44; 
    public static final int SP_FB_CELLBG044 = 45; 
    public static final int SP_FB_CELLBG045 = 46; 
    public static final int SP_FB_CELLBG046 = 47; 
    public static final int SP_FB_CELLBG047 = 48; 
    public static final int SP_FB_CELLBG048 = 49; 
    public static final int SP_FB_CELLBG049 = 50; 
    public static final int SP_FB_CELLBG050 = 51; 
    public static final int SP_FB_CELLBG051 = 52; 
    public static final int SP_FB_CELLBG052 = 53; 
    public static final int SP_FB_CELLBG053 = 54; 
    public static final int SP_FB_CELLBG054 = 55; 
    public static final int SP_FB_CELLBG055 = 56; 
    public static final int SP_FB_CELLBG056 = 57; 
    public static final int SP_FB_CELLBG057 = 58; 
    public static final int SP_FB_CELLBG058 = 59; 
    public static final int SP_FB_CELLBG059 = 60; 
    /**
     * The SP_GF_F_ run continues straight on from the cell backgrounds and fills 61 through 120
     * with no gaps.
     */
    public static final int SP_GF_F_B003 = 61; 
    public static final int SP_GF_F_B004 = 62; 
    public static final int SP_GF_F_B005 = 63; 
    public static final int SP_GF_F_B006 = 64; 
    public static final int SP_GF_F_B007 = 65; 
    public static final int SP_GF_F_B008 = 66; 
    public static final int SP_GF_F_B009 = 67; 
    public static final int SP_GF_F_B010 = 68; 
    public static final int SP_GF_F_ILB001 = 69; 
    public static final int SP_GF_F_ILT001 = 70; 
    public static final int SP_GF_F_ILT002 = 71; 
    public static final int SP_GF_F_ILT003 = 72; 
    public static final int SP_GF_F_IRB001 = 73; 
    public static final int SP_GF_F_IRT001 = 74; 
    public static final int SP_GF_F_IRT002 = 75; 
    public static final int SP_GF_F_IRT003 = 76; 
    public static final int SP_GF_F_L003 = 77; 
    public static final int SP_GF_F_L004 = 78; 
    public static final int SP_GF_F_L005 = 79; 
    public static final int SP_GF_F_L006 = 80; 
    public static final int SP_GF_F_L007 = 81; 
    public static final int SP_GF_F_L008 = 82; 
    public static final int SP_GF_F_L009 = 83; 
    public static final int SP_GF_F_L010 = 84; 
    public static final int SP_GF_F_L011 = 85; 
    public static final int SP_GF_F_L012 = 86; 
    public static final int SP_GF_F_L013 = 87; 
    public static final int SP_GF_F_L014 = 88; 
    public static final int SP_GF_F_LB001 = 89; 
    public static final int SP_GF_F_LB002 = 90; 
    public static final int SP_GF_F_LB003 = 91; 
    public static final int SP_GF_F_LT001 = 92; 
    public static final int SP_GF_F_R003 = 93; 
    public static final int SP_GF_F_R004 = 94; 
    public static final int SP_GF_F_R005 = 95; 
    public static final int SP_GF_F_R006 = 96; 
    public static final int SP_GF_F_R007 = 97; 
    public static final int SP_GF_F_R008 = 98; 
    public static final int SP_GF_F_R009 = 99; 
    public static final int SP_GF_F_R010 = 100; 
    public static final int SP_GF_F_R011 = 101; 
    public static final int SP_GF_F_R012 = 102; 
    public static final int SP_GF_F_R013 = 103; 
    public static final int SP_GF_F_R014 = 104; 
    public static final int SP_GF_F_RB001 = 105; 
    public static final int SP_GF_F_RB002 = 106; 
    public static final int SP_GF_F_RB003 = 107; 
    public static final int SP_GF_F_RT001 = 108; 
    public static final int SP_GF_F_T003 = 109; 
    public static final int SP_GF_F_T004 = 110; 
    public static final int SP_GF_F_T005 = 111; 
    public static final int SP_GF_F_T006 = 112; 
    public static final int SP_GF_F_T007 = 113; 
    public static final int SP_GF_F_T008 = 114; 
    public static final int SP_GF_F_T009 = 115; 
    public static final int SP_GF_F_T010 = 116; 
    public static final int SP_GF_F_T011 = 117; 
    public static final int SP_GF_F_T012 = 118; 
    public static final int SP_GF_F_T013 = 119; 
    public static final int SP_GF_F_T014 = 120; 
    /**
     * Declared out of numeric order. Taken together, the SP_ and GRP_ constants in this file cover
     * every index from 0 to 155 exactly once.
     */
    public static final int SP_CGBG02 = 0; 
    /**
     * Index 126 sits between the coin sprites (123-125) and the first rod sprite (127).
     */
    public static final int SP_GF_ROOT = 126; 

    /**
     * The first rod's B12 and B14 disks take 134 and 135, apart from its other six disks at
     * 128-133. SP_RODS_DATA therefore lists disks by name rather than by index order.
     */
    public static final int SP_B12_001 = 134; 
    public static final int SP_B14_001 = 135; 
    /**
     * The third rod block is contiguous: the rod at 136, then disks at 137-144 in the order B42,
     * B44, B32, B34, B22, B24, B12, B14.
     */
    public static final int SP_PRUT_V_003 = 136; 
    public static final int SP_B42_003 = 137; 
    public static final int SP_B44_003 = 138; 
    public static final int SP_B32_003 = 139; 
    public static final int SP_B34_003 = 140; 
    public static final int SP_B22_003 = 141; 
    public static final int SP_B24_003 = 142; 
    public static final int SP_B12_003 = 143; 
    public static final int SP_B14_003 = 144; 
    /**
     * The second rod block, 145-153, follows the same layout as the third, one block after it in
     * index order.
     */
    public static final int SP_PRUT_V_002 = 145; 
    public static final int SP_B42_002 = 146; 
    public static final int SP_B44_002 = 147; 
    public static final int SP_B32_002 = 148; 
    public static final int SP_B34_002 = 149; 
    public static final int SP_B22_002 = 150; 
    public static final int SP_B24_002 = 151; 
    public static final int SP_B12_002 = 152; 
    public static final int SP_B14_002 = 153; 

    public static final int SP_B42_001 = 128; 
    public static final int SP_B44_001 = 129; 
    public static final int SP_B32_001 = 130; 
    public static final int SP_B34_001 = 131; 
    public static final int SP_B22_001 = 132; 
    public static final int SP_B24_001 = 133; 
    /**
     * Rod sprite 127 comes directly before this rod's disks at 128-133, even though it is declared
     * after them.
     */
    public static final int SP_PRUT_V_001 = 127; 

    /**
     * Group index 121 comes directly before the chest sprite (122) and the three coin sprites
     * (123-125). It is this group index that leafProcess passes on.
     */
    public static final int GRP_SUNDUK                  = 121;
    public static final int SP_1SUNDUK                  = 122;
    public static final int SP_GOLDCOIN001              = 123;
    public static final int SP_GOLDCOIN002              = 124;
    public static final int SP_GOLDCOIN003              = 125;
    /**
     * The two flare sprites take the top indices, 154 and 155. They are collected into the
     * SP_FLARES instance array that leafProcess hands on each frame.
     */
    public static final int SP_CHESTFLARE001            = 154;
    public static final int SP_CHESTFLARE002            = 155;

    //--------------------------------------------------------------
    // per rod: two cell indices, the rod sprite, then its disk sprites
    private final static int[][] SP_RODS_DATA = {
        {12, 57, SP_PRUT_V_001,
        SP_B12_001, SP_B22_001, SP_B32_001, SP_B42_001, 
        SP_B14_001, SP_B24_001, SP_B34_001, SP_B44_001,},
        {13, 58, SP_PRUT_V_002,
        SP_B12_002, SP_B22_002, SP_B32_002, SP_B42_002, 
        SP_B14_002, SP_B24_002, SP_B34_002, SP_B44_002,},
        {14, 59, SP_PRUT_V_003,
        SP_B12_003, SP_B22_003, SP_B32_003, SP_B42_003, 
        SP_B14_003, SP_B24_003, SP_B34_003, SP_B44_003,},
    };

    //--------------------------------------------------------------
    @Override
    protected void leafProcess(float deltaT)
    {
        // SP_FLARES is an instance field, so it is filled in during construction. Any frame call
        // made after the object is built therefore sees both flare indices.
        leafProcessSeffSunduk(deltaT, SP_FLARES, GRP_SUNDUK);
    } // leafProcess

    //--------------------------------------------------------------
    @Override
    public boolean handle(app.sync.InputQueue.TouchEvent evt)
    {
        // Returns false for every touch event without acting on it. None of this board's state
        // depends on input here.
        return false;
    } // handle
    @Override
    public void onRestartGame() {
        // The static table is never changed in this class, so every restart passes the same
        // layout. For example, the first row is {12, 57, 127, 134, 132, 130, 128, 135, 133, 131,
        // 129}: cells 12 and 57, rod 127, then B12/B22/B32/B42 and B14/B24/B34/B44. In every row
        // the second cell is 45 above the first.
        initRods( SP_RODS_DATA );
    }

    //--------------------------------------------------------------
    private final int[] SP_FLARES = new int[] {
        SP_CHESTFLARE001,
        SP_CHESTFLARE002,
    };
    
} // class Cgm10045
