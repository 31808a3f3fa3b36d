/*
 * Runs a puzzle level whose central block of fifteen board cells starts locked under a closed
 * banner, ringed by sixteen stripe sprites that are each tied to one board cell. onRestartGame
 * resets the level: it locks the block, shows the banner, its shadow and every stripe, turns the
 * bonus off, hides the mission panel and swaps movesLeft for a step count. A burst on a stripe's
 * cell in onKrBurst animates that stripe out, and once no stripe remains, removeCloseBanner
 * unlocks the block with random gems, restores the moves and re-enables the bonus and the panel.
 * The shared flag mClosed gates both onKrBurst and onGenKr, which injects gift values only after
 * the banner has opened.
 */
package alrorio.jewellustjrn.cgex;

import adventure.AppState;
import adventure.ParticleSystem;
import app.core.SoundManager;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.SpritePool;
import game.jewellustjrn.Board;
import game.jewellustjrn.GameScreen;
import game.jewellustjrn.LevelData;
import game.jewellustjrn.PuzzleScene;
import alrorio.jewellust_adv.R;

public class Cgm20039 extends Goal {

    /**
     * SP_ constants are sprite indices and UID_ constants are ids passed to getSpriteByUid; the
     * methods below look sprites up only through UID_ values.
     */
    public static final int SP_GF_ROOT = 152;
    public static final int SP_GF_ROOTBIAS = 153;
    public static final int SP_CLOSED = 171;
    public static final int SP_CLOSED_SHADOW = 154;


    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_GF_ROOTBIAS = 4001;
    public static final int UID_SP_CLOSED = 1030;
    public static final int UID_SP_CLOSED_SHADOW = 1031;

    public static final int UID_GRP_GOAL0 = 1050;

    /**
     * The sixteen stripe ids run consecutively from 1010 to 1025, in the same order as the stripes
     * array and stripes_cells.
     */
    public static final int UID_SP_STRIPE001 = 1010;
    public static final int UID_SP_STRIPE002 = 1011;
    public static final int UID_SP_STRIPE003 = 1012;
    public static final int UID_SP_STRIPE004 = 1013;
    public static final int UID_SP_STRIPE005 = 1014;
    public static final int UID_SP_STRIPE006 = 1015;
    public static final int UID_SP_STRIPE007 = 1016;
    public static final int UID_SP_STRIPE008 = 1017;
    public static final int UID_SP_STRIPE009 = 1018;
    public static final int UID_SP_STRIPE010 = 1019;
    public static final int UID_SP_STRIPE011 = 1020;
    public static final int UID_SP_STRIPE012 = 1021;
    public static final int UID_SP_STRIPE013 = 1022;
    public static final int UID_SP_STRIPE014 = 1023;
    public static final int UID_SP_STRIPE015 = 1024;
    public static final int UID_SP_STRIPE016 = 1025;


    public static final int SP_STRIPE001 = 155;
    public static final int SP_STRIPE002 = 156;
    public static final int SP_STRIPE003 = 157;
    public static final int SP_STRIPE004 = 158;
    public static final int SP_STRIPE005 = 159;
    public static final int SP_STRIPE006 = 160;
    public static final int SP_STRIPE007 = 161;
    public static final int SP_STRIPE008 = 162;
    public static final int SP_STRIPE009 = 163;
    public static final int SP_STRIPE010 = 164;
    public static final int SP_STRIPE011 = 165;
    public static final int SP_STRIPE012 = 166;
    public static final int SP_STRIPE013 = 167;
    public static final int SP_STRIPE014 = 168;
    public static final int SP_STRIPE015 = 169;
    public static final int SP_STRIPE016 = 170;
    public static final int SP_GIFTS = 0;
    public static final int UID_SP_GIFTS = 1009;
    public static final int SP_CGBG03 = 1;
    public static final int UID_SP_CGBG03 = 1002;
    public static final int GRP_ACCUMULATOR = 124;
    public static final int UID_GRP_ACCUMULATOR = 3001;
    public static final int SP_ACCUM_BASE = 125;
    public static final int UID_SP_ACCUM_BASE = 500;
    public static final int SP_ACCUM_GLOW = 126;
    public static final int UID_SP_ACCUM_GLOW = 501;
    public static final int SP_FLARE_BLUE = 127;
    public static final int UID_SP_FLARE_BLUE = 502;
    public static final int SP_PANEL_BG = 2;
    public static final int UID_SP_PANEL_BG = 1060;

    public static final int GREFF_DISCHARGE = 128;
    public static final int UID_GREFF_DISCHARGE = 3002;
    public static final int SP_LGT_GLOW = 129;
    public static final int SP_LGT_HORIZ001 = 130;
    public static final int SP_LGT_HORIZ002 = 131;
    public static final int SP_WPN1_03FLARESTAR = 132;
    public static final int SP_WPN1_03FLARESTAR001 = 133;
    public static final int GRP_VACUUM = 134;
    public static final int UID_GRP_VACUUM = 3150;
    public static final int SP_VACUUM = 135;
    public static final int GRP_VACUUM001 = 136;
    public static final int UID_GRP_VACUUM001 = 3150;
    public static final int SP_VACUUM001 = 137;
    public static final int GRP_VACUUM002 = 138;
    public static final int UID_GRP_VACUUM002 = 3150;
    public static final int SP_VACUUM002 = 139;
    public static final int GRP_VACUUM003 = 140;
    public static final int UID_GRP_VACUUM003 = 3150;
    public static final int SP_VACUUM003 = 141;
    public static final int GRP_VACUUM004 = 142;
    public static final int UID_GRP_VACUUM004 = 3150;
    public static final int SP_VACUUM004 = 143;
    public static final int GRP_VACUUM005 = 144;
    public static final int UID_GRP_VACUUM005 = 3150;
    public static final int SP_VACUUM005 = 145;
    public static final int GRP_VACUUM006 = 146;
    public static final int UID_GRP_VACUUM006 = 3150;
    public static final int SP_VACUUM006 = 147;
    public static final int GRP_VACUUM007 = 148;
    public static final int UID_GRP_VACUUM007 = 3150;
    public static final int SP_VACUUM007 = 149;
    public static final int GRP_VACUUM008 = 150;
    public static final int UID_GRP_VACUUM008 = 3150;
    public static final int SP_VACUUM008 = 151;

    public static final int SP_GOAL_TICK001 = 123;
    public static final int SP_GF_F_B003 = 68;
    public static final int SP_GF_F_B004 = 69;
    public static final int SP_GF_F_B007 = 70;
    public static final int SP_GF_F_B008 = 71;

    public static final int SP_GF_F_ILB001 = 72;
    public static final int SP_GF_F_ILB002 = 73;
    public static final int SP_GF_F_ILT001 = 74;
    public static final int SP_GF_F_ILT002 = 75;

    public static final int SP_GF_F_ILT003 = 76;
    public static final int SP_GF_F_ILT004 = 77;
    public static final int SP_GF_F_ILT005 = 78;
    public static final int SP_GF_F_IRB001 = 79;

    public static final int SP_GF_F_IRB002 = 80;
    public static final int SP_GF_F_IRT001 = 81;
    public static final int SP_GF_F_IRT002 = 82;
    public static final int SP_GF_F_IRT003 = 83;
    public static final int SP_GF_F_IRT004 = 84;
    public static final int SP_GF_F_IRT005 = 85;

    public static final int SP_GF_F_L003 = 86;
    public static final int SP_GF_F_L004 = 87;
    public static final int SP_GF_F_L005 = 88;
    public static final int SP_GF_F_L006 = 89;
    public static final int SP_GF_F_LB001 = 90;

    public static final int SP_GF_F_LB002 = 91;
    public static final int SP_GF_F_LB003 = 92;
    public static final int SP_GF_F_LB004 = 93;
    public static final int SP_GF_F_LB005 = 94;
    public static final int SP_GF_F_LB006 = 95;
    public static final int SP_GF_F_LT001 = 96;

    public static final int SP_GF_F_LT002 = 97;
    public static final int SP_GF_F_LT003 = 98;
    public static final int SP_GF_F_R003 = 99;
    public static final int SP_GF_F_R004 = 100;
    public static final int SP_GF_F_R005 = 101;
    public static final int SP_GF_F_R006 = 102;

    public static final int SP_GF_F_RB001 = 103;
    public static final int SP_GF_F_RB002 = 104;
    public static final int SP_GF_F_RB003 = 105;
    public static final int SP_GF_F_RB004 = 106;
    public static final int SP_GF_F_RB005 = 107;
    public static final int SP_GF_F_RB006 = 108;

    public static final int SP_GF_F_RT001 = 109;
    public static final int SP_GF_F_RT002 = 110;
    public static final int SP_GF_F_RT003 = 111;
    public static final int SP_GF_F_T003 = 112;
    public static final int SP_GF_F_T004 = 113;

    public static final int SP_GF_F_T005 = 114;
    public static final int SP_GF_F_T006 = 115;
    public static final int SP_GF_F_T007 = 116;
    public static final int SP_GF_F_T008 = 117;
    public static final int SP_GF_F_T009 = 118;

    public static final int SP_GF_F_T010 = 119;
    public static final int SP_GF_F_T011 = 120;
    public static final int GRP_GOAL0 = 121;
    public static final int TXT_GOAL01 = 122;
    public static final int UID_SP_GOAL_TICK001 = 101;
    public static final int UID_TXT_GOAL01 = 201;

    public static final int SP_FB_CELLBG001 = 3;
    public static final int SP_FB_CELLBG002 = 4;
    public static final int SP_FB_CELLBG003 = 5;
    public static final int SP_FB_CELLBG004 = 6;
    public static final int SP_FB_CELLBG005 = 7;
    public static final int SP_FB_CELLBG006 = 8;
    public static final int SP_FB_CELLBG007 = 9;

    public static final int SP_FB_CELLBG008 = 10;
    public static final int SP_FB_CELLBG009 = 11;
    public static final int SP_FB_CELLBG010 = 12;
    public static final int SP_FB_CELLBG011 = 13;
    public static final int SP_FB_CELLBG012 = 14;
    public static final int SP_FB_CELLBG013 = 15;
    public static final int SP_FB_CELLBG014 = 16;

    public static final int SP_FB_CELLBG015 = 17;
    public static final int SP_FB_CELLBG016 = 18;
    public static final int SP_FB_CELLBG017 = 19;
    public static final int SP_FB_CELLBG018 = 20;
    public static final int SP_FB_CELLBG019 = 21;

    public static final int SP_FB_CELLBG020 = 22;
    public static final int SP_FB_CELLBG021 = 23;
    public static final int SP_FB_CELLBG022 = 24;
    public static final int SP_FB_CELLBG023 = 25;
    public static final int SP_FB_CELLBG024 = 26;
    public static final int SP_FB_CELLBG025 = 27;
    public static final int SP_FB_CELLBG026 = 28;

    public static final int SP_FB_CELLBG027 = 29;
    public static final int SP_FB_CELLBG028 = 30;
    public static final int SP_FB_CELLBG029 = 31;
    public static final int SP_FB_CELLBG030 = 32;
    public static final int SP_FB_CELLBG031 = 33;
    public static final int SP_FB_CELLBG032 = 34;
    public static final int SP_FB_CELLBG033 = 35;

    public static final int SP_FB_CELLBG034 = 36;
    public static final int SP_FB_CELLBG035 = 37;
    public static final int SP_FB_CELLBG036 = 38;
    public static final int SP_FB_CELLBG037 = 39;
    public static final int SP_FB_CELLBG038 = 40;
    public static final int SP_FB_CELLBG039 = 41;
    public static final int SP_FB_CELLBG040 = 42;

    public static final int SP_FB_CELLBG041 = 43;
    public static final int SP_FB_CELLBG042 = 44;
    public static final int SP_FB_CELLBG043 = 45;
    public static final int SP_FB_CELLBG044 = 46;
    public static final int SP_FB_CELLBG045 = 47;

    public static final int SP_FB_CELLBG046 = 48;
    public static final int SP_FB_CELLBG047 = 49;
    public static final int SP_FB_CELLBG048 = 50;
    public static final int SP_FB_CELLBG049 = 51;
    public static final int SP_FB_CELLBG050 = 52;

    public static final int SP_FB_CELLBG051 = 53;
    public static final int SP_FB_CELLBG052 = 54;
    public static final int SP_FB_CELLBG053 = 55;
    public static final int SP_FB_CELLBG054 = 56;

    public static final int SP_FB_CELLBG055 = 57;
    public static final int SP_FB_CELLBG056 = 58;
    public static final int SP_FB_CELLBG057 = 59;

    public static final int SP_FB_CELLBG058 = 60;
    public static final int SP_FB_CELLBG059 = 61;
    public static final int SP_FB_CELLBG060 = 62;

    public static final int SP_FB_CELLBG061 = 63;
    public static final int SP_FB_CELLBG062 = 64;
    public static final int SP_FB_CELLBG063 = 65;
    public static final int SP_FB_CELLBG064 = 66;
    public static final int SP_FB_CELLBG065 = 67;


    /**
     * Equals -π/60 radians, about -3 degrees; onRestartGame sets the banner's pivot Z to this, and
     * removeCloseBanner tweens it from there to π/2.
     */
    private final float INITIAL_TAB_ROTATION = -(float) (Math.PI / 60.);

    /**
     * Cells locked on restart and refilled by removeCloseBanner; indices step by 9 between rows
     * (20, 29, 38). None of them appear in stripes_cells, so a burst on a locked cell never clears
     * a stripe.
     */
    private int[] locked_cells = {
            20, 21, 22, 23, 24,
            29, 30, 31, 32, 33,
            38, 39, 40, 41, 42,
    };

    /**
     * Index i here pairs with stripes_cells[i] and stripes_exist[i]; all three arrays hold sixteen
     * entries.
     */
    private int[] stripes = {
            UID_SP_STRIPE001, UID_SP_STRIPE002, UID_SP_STRIPE003, UID_SP_STRIPE004,
            UID_SP_STRIPE005, UID_SP_STRIPE006, UID_SP_STRIPE007, UID_SP_STRIPE008,
            UID_SP_STRIPE009, UID_SP_STRIPE010, UID_SP_STRIPE011, UID_SP_STRIPE012,
            UID_SP_STRIPE013, UID_SP_STRIPE014, UID_SP_STRIPE015, UID_SP_STRIPE016,
    };


    // board cell under each stripe, same order as stripes
    private int[] stripes_cells = {
            11, 12, 13, 14,
            15, 25, 34, 43,
            51, 50, 49, 48,
            47, 37, 28, 19,
    };

    /**
     * An entry is true while stripe i is still up; onRestartGame sets all sixteen true, and
     * onKrBurst opens the banner once none is true.
     */
    private boolean[] stripes_exist = new boolean[16];

    /**
     * Overwritten in onRestartGame from level slot 1 divided by 100, so a slot value of 5 gives
     * 0.05.
     */
    private float mProbBase = 0.05f;
    /**
     * Effective gift chance read by onGenKr; it stays 0 until onRestartGame derives it from
     * mProbBase.
     */
    private float mProb = 0.f;
    /**
     * Taken from the first entry of level slot 1 and placed in movesLeft while the banner is
     * closed.
     */
    private int mStepsToDestroyClosed = 0;
    /**
     * Level move count saved on restart and written back to movesLeft by removeCloseBanner.
     */
    private int mMoves =0;
    /**
     * Starts true and becomes false only in removeCloseBanner; onRestartGame sets it true again.
     */
    private boolean mClosed = true;


    @Override
    public void init() {
        // Registers kr value 17152 with the gifts sprite in both sprite arguments; onGenKr and
        // removeCloseBanner both produce values of 17152 plus MathUtil.randomInt(5).
        Board.putRecipe(17152, getSpriteByUid(UID_SP_GIFTS), getSpriteByUid(UID_SP_GIFTS));
    }

    @Override
    public void deinit() {
    }


    @Override
    public int onGenKr(int kr) {
        // While the banner is closed, every generated value passes through unchanged.
        if( mClosed ) {
            return kr;
        }
        // After opening, each value is replaced with probability mProb; with mProb 0.0475, about
        // one generated piece in twenty-one becomes a gift value.
        return (MathUtil.random() < mProb) ?
                (17152 + MathUtil.randomInt(5))
                : kr;
    }


    @Override
    public void onCollectKr(Board.Tile tile) {
        // Only collectable tiles spawn particle effect 16, aimed at the handle of mission renderer
        // 0, which onRestartGame attaches.
        if( tile.isCollectable() ) {
            int key = GameScreen.missionController.getRenderer(0).getHandle();
            ParticleSystem.instance.spawn(16, 0, 0, 0, 0, key);
        }
    }

    @Override
    public boolean onKrBurst(int x, Board.Tile tile) {
        // Returns false on every path; the method's effect is the stripe bookkeeping, and a null
        // tile leaves the stripes untouched.
        if( tile == null ) {
            return false;
        }
        if( mClosed ) {

            for (int i = 0; i < stripes.length; i++) {
                // Already cleared stripes are skipped, so a later burst on the same cell does not
                // restart their animation.
                if (!stripes_exist[i] || x != stripes_cells[i]) {
                    continue;
                }

                // Color is reset to opaque white before the rotated-rect animation starts; process
                // advances that animation each frame.
                SpritePool.setColor(getSpriteByUid(stripes[i]), 1f, 1f, 1f, 1f);
                SpritePool.setRotatedRect(getSpriteByUid(stripes[i]), 1f, 1f, 1f, 0f, .5f, 2);

                stripes_exist[i] = false;
            }

            boolean trig = false;
            // trig ends true if any stripe remains; scanning all sixteen after clearing also
            // covers the case where the last stripe was cleared by this burst.
            for( int i=0; i<stripes.length; i++ ) {
                if (stripes_exist[i]) {
                    trig = true;
                }
            }
            if( !trig ) {
                // Runs only once per game, because removeCloseBanner sets mClosed false and later
                // bursts take the else branch.
                removeCloseBanner();
            }
            return false;
        }
        else {
            return false;
        }
    }




    @Override
    public void onRestartGame() {
        mProbBase = LevelData.state.getSlotValue(1) / 100.f;
        mStepsToDestroyClosed = LevelData.state.getSlotFirst(1);
        // movesLeft holds the level's move count here; it is saved in mMoves and swapped for
        // the debuff step count while the banner is closed. removeCloseBanner writes it back, so
        // these two lines must stay paired and in this order.
        mMoves = LevelData.state.movesLeft;
        LevelData.state.movesLeft = mStepsToDestroyClosed;

        // Audio level 2 divided by 8 and clamped to 0..1 cuts the chance by up to 10%: level 4
        // gives 0.5 and a factor of 0.95, so a base of 0.05 becomes 0.0475; level 8 or more gives
        // a factor of 0.9.
        float h2Level = AppState.audio.getLevel(2) / 8f;
        h2Level = MathUtil.clamp( h2Level, 0f, 1f );
        mProb = mProbBase * (1f -  h2Level * (10f / 100f));


        // The block is locked again on every restart, since removeCloseBanner unlocked it in the
        // previous game.
        for( int i=0; i< locked_cells.length; i++ ) {
            Board.lockCell(locked_cells[i], true);
        }

        // The banner and shadow are reactivated at full alpha, and the rotation is reset, because
        // removeCloseBanner deactivates the shadow at once and the banner a second later.
        mClosed = true;
        SpritePool.active[getSpriteByUid(UID_SP_CLOSED)] = true;
        SpritePool.alpha[getSpriteByUid(UID_SP_CLOSED)] = 1f;

        SpritePool.active[getSpriteByUid(UID_SP_CLOSED_SHADOW)] = true;
        SpritePool.alpha[getSpriteByUid(UID_SP_CLOSED_SHADOW)] = 1f;
        NodeTable.setPivotZ(getSpriteByUid(UID_SP_CLOSED), INITIAL_TAB_ROTATION);

        // Re-arms every stripe so onKrBurst can clear them again.
        for (int i = 0; i < stripes.length; i++) {
            SpritePool.active[getSpriteByUid(stripes[i])] = true;
            SpritePool.alpha[getSpriteByUid(stripes[i])] = 1f;
            stripes_exist[i]=true;
        }


        // The bonus stays off while the banner is closed; removeCloseBanner turns it back on.
        Board.setBonus(false);

        // The mission panel is bound to the goal group here but kept inactive, with its renderer
        // hidden, until the banner opens.
        GameScreen.missionController.setSelected( getSpriteByUid(UID_SP_PANEL_BG) );
        GameScreen.missionController.attachRenderer( 0, PuzzleScene.instance.getGroup(PuzzleScene.instance.getNodeKey(UID_GRP_GOAL0)) );
        GameScreen.missionController.setActive(false);
        GameScreen.missionController.getRenderer(0).visible = false;
        GameScreen.missionController.refresh(false);

        // The arrows may be absent; when present they are hidden while closed and shown again by
        // the runnable scheduled in removeCloseBanner.
        if( EffectManager.getArrows() != null ) {
            EffectManager.getArrows().setVisible(false);
        }
    }

    @Override
    public void process(float dt) {
        // Advances the stripes and the banner each frame by dt; these are the sprites whose
        // animations onKrBurst and removeCloseBanner start.
        for (int i = 0; i < stripes.length; i++) {
            SpritePool.update(getSpriteByUid(stripes[i]), dt);
        }
        SpritePool.update(getSpriteByUid(UID_SP_CLOSED), dt);
    }

    public void removeCloseBanner() {

        SpritePool.setColor(getSpriteByUid(UID_SP_CLOSED), 1f, 1f, 1f, 1f);
        SpritePool.setRotatedRect(getSpriteByUid(UID_SP_CLOSED), 1f, 1f, 1f,0f,1f, 2);

        // The shadow is hidden at once, while the banner stays active until the scheduled runnable
        // so its tween to π/2 can play.
        SpritePool.active[getSpriteByUid(UID_SP_CLOSED_SHADOW)] = false;


        NodeTable.tweenPivotZ(getSpriteByUid(UID_SP_CLOSED), (float)(Math.PI/2 ), 1.f, 2 );


        int DEFAULT_GEMS[] = {
                4112, 4128, 4144,
        };
        int SPARE_GEMS[] = {
                8224, 8240,
        };

        for( int i=0; i< locked_cells.length; i++ ) {
            int g = 0;
            // dice below 0.5 gives a gift value (half the cells), above 0.9 a spare gem (a tenth),
            // and 0.5 to 0.9 inclusive a default gem (40%); for example, 0.93 picks from
            // SPARE_GEMS.
            float dice = MathUtil.random();


            if (dice < 0.5f) {
                g = (int) (17152 + MathUtil.randomInt(5));
            }
            else
            if (dice > 0.9f) {
                g=SPARE_GEMS[MathUtil.randomInt(2)];
            }
            else  {
                g=DEFAULT_GEMS[MathUtil.randomInt(3)];
            }

            // Each cell is unlocked with its chosen gem and gets particle effect 11 at its board
            // position.
            Board.unlockCell(locked_cells[i], g);
            ParticleSystem.instance.spawn(11, 0f,
                    Board.cellX(locked_cells[i]), Board.cellY(locked_cells[i]), 0f, -1 );
        }

        // Clearing the flag lets onGenKr start injecting gifts and stops onKrBurst from scanning
        // stripes.
        mClosed = false;

        GameScreen.missionController.setActive(true);
        GameScreen.missionController.getRenderer(0).visible = true;
        GameScreen.missionController.refresh(false);

        Board.setBonus(true);
        // One second later, the arrows are shown and the banner sprite is deactivated, after its
        // tween has had time to run.
        AppState.stage.schedule( this, new Runnable() {
            @Override
            public void run() {
                if( EffectManager.getArrows() != null ) {
                    EffectManager.getArrows().setVisible(true);
                }

                SpritePool.active[getSpriteByUid(UID_SP_CLOSED)] = false;
            }
        }, 1.f );

        SoundManager.instance.playSound(R.raw.adv3_shop_open);

        // Restores the move count saved in onRestartGame, replacing the step count that was in
        // movesLeft while closed.
        LevelData.state.movesLeft = mMoves;
    }

    @Override
    public int replaceStdCgSpriteByCid(int cid) {
        // Only cid 286 is mapped, to the gifts sprite; any other cid returns -1.
        switch(cid) {
            case 286:
                return getSpriteByUid(UID_SP_GIFTS);
        }
        return -1;
    }


    /**
     * Stays true until every stripe has been cleared and removeCloseBanner has run.
     */
    public boolean isClosed() {
        return mClosed;
    }
}
