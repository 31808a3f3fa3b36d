/*
 * Runs a puzzle-level goal built around a snowman group. Tile generation now and then yields type
 * 7 tiles, and each burst of one sends a spinning copy of sprite 17 flying to the snowman and
 * advances a counter. That counter, m_count, is shared by onKrBurst and onRestartGame. The fourth
 * burst may switch on particle slot 222, and the fifth resets the counter and schedules the
 * snowman's act animation followed by Board.fillCombo. Delayed steps go through
 * AppState.stage.schedule, so their timing is measured from the burst. process advances the
 * snowman group each frame and restarts its idle animation whenever no animation is playing.
 */
package alrorio.jewellustjrn.cgex;

import app.core.EventScheduler;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.SpritePool;
import adventure.ParticleSystem;
import app.core.SoundManager;
import adventure.AppState;
import game.jewellustjrn.Board;
import game.jewellustjrn.LevelData;
import game.jewellustjrn.PuzzleScene;
import alrorio.jewellust_adv.R;

public class Cgm20022 extends Goal {
    /**
     * Numeric ids for the sprites, group and particle system of this scene. The code below passes
     * several of them as bare literals (17, 19, 222) rather than by name, so changing a constant
     * here does not change those calls.
     */
    public static final int GRP_SNOWMAN = 216;
    public static final int PSYS_MAGIC_WAND = 222;
    public static final int SP_CBG_CARA_001 = 168;
    public static final int SP_CBG_CARA_002 = 169;
    public static final int SP_CBG_CARA_003 = 170;
    public static final int SP_CBG_CARA_004 = 171;
    public static final int SP_CBG_CARH_001 = 172;
    public static final int SP_CBG_CARH_002 = 173;
    public static final int SP_CBG_CARH_003 = 174;
    public static final int SP_CBG_CARH_004 = 175;
    public static final int SP_CBG_CARH_005 = 176;
    public static final int SP_CBG_CARH_006 = 177;
    public static final int SP_CBG_CARH_007 = 178;
    public static final int SP_CBG_CARH_008 = 179;
    public static final int SP_CBG_CARH_009 = 180;
    public static final int SP_CBG_CARH_010 = 181;
    public static final int SP_CBG_CARH_011 = 182;
    public static final int SP_CBG_CARH_012 = 183;
    public static final int SP_CBG_CARH_013 = 184;
    public static final int SP_CBG_CARH_014 = 185;
    public static final int SP_CBG_CARV_001 = 186;
    public static final int SP_CBG_CARV_002 = 187;
    public static final int SP_CBG_CARV_003 = 188;
    public static final int SP_CBG_CARV_004 = 189;
    public static final int SP_CBG_CARV_005 = 190;
    public static final int SP_CBG_CARV_006 = 191;
    public static final int SP_CELLARROW_ROOT = 223;
    public static final int SP_CELL_ARROW = 192;
    public static final int SP_CELL_ARROW001 = 193;
    public static final int SP_CELL_ARROW002 = 194;
    public static final int SP_CELL_ARROW003 = 195;
    public static final int SP_CELL_ARROW004 = 196;
    public static final int SP_CELL_ARROW005 = 197;
    public static final int SP_CELL_ARROW006 = 198;
    public static final int SP_CELL_ARROW007 = 199;
    public static final int SP_CELL_ARROW008 = 200;
    public static final int SP_CELL_ARROW009 = 201;
    public static final int SP_CELL_ARROW010 = 202;
    public static final int SP_CELL_ARROW011 = 203;
    public static final int SP_CELL_ARROW012 = 204;
    public static final int SP_CELL_ARROW013 = 205;
    public static final int SP_CELL_ARROW014 = 206;
    public static final int SP_CELL_ARROW015 = 207;
    public static final int SP_CELL_ARROW016 = 208;
    public static final int SP_CELL_ARROW017 = 209;
    public static final int SP_CELL_ARROW018 = 210;
    public static final int SP_CELL_ARROW019 = 211;
    public static final int SP_CELL_ARROW020 = 212;
    public static final int SP_CELL_ARROW021 = 213;
    public static final int SP_CELL_ARROW022 = 214;
    public static final int SP_CELL_ARROW023 = 215;
    public static final int SP_CGBG03 = 0;
    public static final int SP_DEC_M003 = 143;
    public static final int SP_DEC_M004 = 144;
    public static final int SP_DEC_M005 = 145;
    public static final int SP_DEC_M006 = 146;
    public static final int SP_DEC_M1 = 147;
    public static final int SP_DEC_M2 = 148;
    public static final int SP_DEC_V005 = 160;
    public static final int SP_DEC_V006 = 149;
    public static final int SP_DEC_V007 = 165;
    public static final int SP_DEC_V008 = 150;
    public static final int SP_DEC_V009 = 151;
    public static final int SP_DEC_V010 = 161;
    public static final int SP_DEC_V011 = 162;
    public static final int SP_DEC_V012 = 163;
    public static final int SP_DEC_V013 = 164;
    public static final int SP_DEC_V014 = 166;
    public static final int SP_DEC_V015 = 152;
    public static final int SP_DEC_V016 = 153;
    public static final int SP_DEC_V017 = 154;
    public static final int SP_DEC_V018 = 155;
    public static final int SP_DEC_V019 = 167;
    public static final int SP_DEC_V1 = 156;
    public static final int SP_DEC_V2 = 157;
    public static final int SP_DEC_V3 = 158;
    public static final int SP_DEC_V4 = 159;
    public static final int SP_FB_CELLBG001 = 21;
    public static final int SP_FB_CELLBG002 = 22;
    public static final int SP_FB_CELLBG003 = 23;
    public static final int SP_FB_CELLBG004 = 24;
    public static final int SP_FB_CELLBG005 = 25;
    public static final int SP_FB_CELLBG006 = 26;
    public static final int SP_FB_CELLBG007 = 27;
    public static final int SP_FB_CELLBG008 = 28;
    public static final int SP_FB_CELLBG009 = 29;
    public static final int SP_FB_CELLBG010 = 30;
    public static final int SP_FB_CELLBG011 = 31;
    public static final int SP_FB_CELLBG012 = 32;
    public static final int SP_FB_CELLBG013 = 33;
    public static final int SP_FB_CELLBG014 = 34;
    public static final int SP_FB_CELLBG015 = 35;
    public static final int SP_FB_CELLBG016 = 36;
    public static final int SP_FB_CELLBG017 = 37;
    public static final int SP_FB_CELLBG018 = 38;
    public static final int SP_FB_CELLBG019 = 39;
    public static final int SP_FB_CELLBG020 = 40;
    public static final int SP_FB_CELLBG021 = 41;
    public static final int SP_FB_CELLBG022 = 42;
    public static final int SP_FB_CELLBG023 = 43;
    public static final int SP_FB_CELLBG024 = 44;
    public static final int SP_FB_CELLBG025 = 45;
    public static final int SP_FB_CELLBG026 = 46;
    public static final int SP_FB_CELLBG027 = 47;
    public static final int SP_FB_CELLBG028 = 48;
    public static final int SP_FB_CELLBG029 = 49;
    public static final int SP_FB_CELLBG030 = 50;
    public static final int SP_FB_CELLBG031 = 51;
    public static final int SP_FB_CELLBG032 = 52;
    public static final int SP_FB_CELLBG033 = 53;
    public static final int SP_FB_CELLBG034 = 54;
    public static final int SP_FB_CELLBG035 = 55;
    public static final int SP_FB_CELLBG036 = 56;
    public static final int SP_FB_CELLBG037 = 57;
    public static final int SP_FB_CELLBG038 = 58;
    public static final int SP_FB_CELLBG039 = 59;
    public static final int SP_FB_CELLBG040 = 60;
    public static final int SP_FB_CELLBG041 = 61;
    public static final int SP_FB_CELLBG042 = 62;
    public static final int SP_FB_CELLBG043 = 63;
    public static final int SP_FB_CELLBG044 = 64;
    public static final int SP_FB_CELLBG045 = 65;
    public static final int SP_FB_CELLBG046 = 66;
    public static final int SP_FB_CELLBG047 = 67;
    public static final int SP_FB_CELLBG048 = 68;
    public static final int SP_FB_CELLBG049 = 69;
    public static final int SP_FB_CELLBG050 = 70;
    public static final int SP_FB_CELLBG051 = 71;
    public static final int SP_FB_CELLBG052 = 72;
    public static final int SP_FB_CELLBG053 = 73;
    public static final int SP_FB_CELLBG054 = 74;
    public static final int SP_FB_CELLBG055 = 75;
    public static final int SP_FB_CELLBG056 = 76;
    public static final int SP_FB_CELLBG057 = 77;
    public static final int SP_FB_CELLBG058 = 78;
    public static final int SP_FB_CELLBG059 = 79;
    public static final int SP_FB_CELLBG060 = 80;
    public static final int SP_FB_CELLBG061 = 81;
    public static final int SP_FB_CELLBG062 = 82;
    public static final int SP_FB_CELLBG063 = 83;
    public static final int SP_FB_CELLBG064 = 84;
    public static final int SP_FB_CELLBG065 = 85;
    public static final int SP_FB_CELLBG066 = 86;
    public static final int SP_FB_CELLBG067 = 87;
    public static final int SP_FB_CELLBG068 = 88;
    public static final int SP_FB_CELLBG069 = 89;
    public static final int SP_FB_CELLBG070 = 90;
    public static final int SP_FB_CELLBG071 = 91;
    public static final int SP_FB_CELLBG072 = 92;
    public static final int SP_GF_F_B003 = 93;
    public static final int SP_GF_F_B004 = 94;
    public static final int SP_GF_F_B005 = 95;
    public static final int SP_GF_F_B006 = 96;
    public static final int SP_GF_F_B007 = 97;
    public static final int SP_GF_F_B008 = 98;
    public static final int SP_GF_F_B009 = 99;
    public static final int SP_GF_F_B010 = 100;
    public static final int SP_GF_F_B011 = 101;
    public static final int SP_GF_F_ILB001 = 102;
    public static final int SP_GF_F_IRB001 = 103;
    public static final int SP_GF_F_L003 = 104;
    public static final int SP_GF_F_L004 = 105;
    public static final int SP_GF_F_L005 = 106;
    public static final int SP_GF_F_L006 = 107;
    public static final int SP_GF_F_L007 = 108;
    public static final int SP_GF_F_L008 = 109;
    public static final int SP_GF_F_L009 = 110;
    public static final int SP_GF_F_L010 = 111;
    public static final int SP_GF_F_L011 = 112;
    public static final int SP_GF_F_L012 = 113;
    public static final int SP_GF_F_L013 = 114;
    public static final int SP_GF_F_L014 = 115;
    public static final int SP_GF_F_LB001 = 116;
    public static final int SP_GF_F_LT001 = 117;
    public static final int SP_GF_F_LT002 = 118;
    public static final int SP_GF_F_R003 = 119;
    public static final int SP_GF_F_R004 = 120;
    public static final int SP_GF_F_R005 = 121;
    public static final int SP_GF_F_R006 = 122;
    public static final int SP_GF_F_R007 = 123;
    public static final int SP_GF_F_R008 = 124;
    public static final int SP_GF_F_R009 = 125;
    public static final int SP_GF_F_R010 = 126;
    public static final int SP_GF_F_R011 = 127;
    public static final int SP_GF_F_R012 = 128;
    public static final int SP_GF_F_R013 = 129;
    public static final int SP_GF_F_R014 = 130;
    public static final int SP_GF_F_RB001 = 131;
    public static final int SP_GF_F_RT001 = 132;
    public static final int SP_GF_F_RT002 = 133;
    public static final int SP_GF_F_T003 = 134;
    public static final int SP_GF_F_T004 = 135;
    public static final int SP_GF_F_T005 = 136;
    public static final int SP_GF_F_T006 = 137;
    public static final int SP_GF_F_T007 = 138;
    public static final int SP_GF_F_T008 = 139;
    public static final int SP_GF_F_T009 = 140;
    public static final int SP_GF_F_T010 = 141;
    public static final int SP_GF_F_T011 = 142;
    public static final int SP_GF_ROOT = 224;
    public static final int SP_GF_ROOTBIAS = 225;
    public static final int SP_SNOWMAN_BODY = 218;
    public static final int SP_SNOWMAN_HAND1 = 219;
    public static final int SP_SNOWMAN_HAND2 = 217;
    public static final int SP_SNOWMAN_HEAD = 220;
    public static final int SP_SNOWMAN_STICK = 221;
    public static final int SP_XMAS_CR_001 = 1;
    public static final int SP_XMAS_CR_002 = 2;
    public static final int SP_XMAS_CR_003 = 3;
    public static final int SP_XMAS_CR_004 = 4;
    public static final int SP_XMAS_CR_005 = 5;
    public static final int SP_XMAS_CR_006 = 6;
    public static final int SP_XMAS_CR_007 = 7;
    public static final int SP_XMAS_FR_CR_001 = 8;
    public static final int SP_XMAS_FR_CR_002 = 9;
    public static final int SP_XMAS_FR_CR_003 = 10;
    public static final int SP_XMAS_FR_CR_004 = 11;
    public static final int SP_XMAS_FR_CR_005 = 12;
    public static final int SP_XMAS_FR_CR_006 = 13;
    public static final int SP_XMAS_FR_CR_007 = 14;
    public static final int SP_XMAS_ICE_CREAM = 15;
    public static final int SP_XMAS_ICE_CREAM001 = 16;
    public static final int SP_XMAS_ICICLE = 17;
    public static final int SP_XMAS_ICICLE001 = 18;
    public static final int SP_XMAS_SNOW = 19;
    public static final int SP_XMAS_SNOW001 = 20;
    /**
     * UID_ constants are a separate numbering from the SP_ indices above, and this class refers to
     * none of them by name.
     */
    public static final int UID_SP_CELLARROW_ROOT = 3050;
    public static final int UID_SP_CGBG03 = 1002;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_GF_ROOTBIAS = 4001;
    public static final int UID_SP_XMAS_CR_001 = 5001;
    public static final int UID_SP_XMAS_CR_002 = 5002;
    public static final int UID_SP_XMAS_CR_003 = 5003;
    public static final int UID_SP_XMAS_CR_004 = 5004;
    public static final int UID_SP_XMAS_CR_005 = 5005;
    public static final int UID_SP_XMAS_CR_006 = 5006;
    public static final int UID_SP_XMAS_CR_007 = 5008;
    public static final int UID_SP_XMAS_FR_CR_001 = 5101;
    public static final int UID_SP_XMAS_FR_CR_002 = 5102;
    public static final int UID_SP_XMAS_FR_CR_003 = 5103;
    public static final int UID_SP_XMAS_FR_CR_004 = 5104;
    public static final int UID_SP_XMAS_FR_CR_005 = 5105;
    public static final int UID_SP_XMAS_FR_CR_006 = 5106;
    public static final int UID_SP_XMAS_FR_CR_007 = 5108;
    public static final int UID_SP_XMAS_ICE_CREAM = 5009;
    public static final int UID_SP_XMAS_ICE_CREAM001 = 5109;
    public static final int UID_SP_XMAS_ICICLE = 5023;
    public static final int UID_SP_XMAS_ICICLE001 = 5123;
    /**
     * The number of bursts needed before the snowman acts. onKrBurst tests the literal 5 rather
     * than this field, so changing one does not change the other.
     */
    private final int MAX_ICICLES = 5;
    /**
     * Equals the multiplier onKrBurst reaches on the fifth burst: 1 + 5 × 0.06 ≈ 1.3.
     */
    private final float MAX_SNOWMAN_MUL = 1.3f;
    /**
     * Type 7 bursts since the last act or restart. Inside onKrBurst it runs from 1 to 5 and is set
     * back to 0 on reaching 5.
     */
    private int m_count = 0;
    /**
     * Derived from m_count in onKrBurst; for example, it is 1 + 3 × 0.06 = 1.18 after the third
     * burst. It holds 0.0 until the first burst or restart. It is not reset when m_count wraps, so
     * it stays about 1.3 until the next burst sets it to 1.06.
     */
    private float m_snowman_mul = 0.0f;

    // Spins and fades a copy of the icicle sprite while flying it from the tile to the snowman.
    private void icicleFlyEffect(Board.Tile tile, float f) {
        // Each call animates its own duplicate, so several flights can be in progress at once.
        int dupSprite = SpritePool.duplicate(getSprite(17));
        NodeTable.setScaleXYZ(dupSprite, 1f, 1f, 1f);
        // Grows from 1 to 1.6 on X and Y over the flight time f, while Z stays at 1.
        NodeTable.tweenScale(dupSprite, 1.6f, 1.6f, 1f, f, 4);
        NodeTable.setPivotZ(dupSprite, 0.0f);
        // Turns the pivot Z from 0 to 2π over f, one full rotation during the flight.
        NodeTable.tweenPivotZ(dupSprite, 6.2831855f, f, 0);
        SpritePool.setColor(dupSprite, 1f, 1f, 1f, 1f);
        SpritePool.setRotatedRect(dupSprite, 1f, 1f, 1f, 0.0f, f, 2);
        // The copy starts at the burst tile's board pixel position and tweens in f seconds to the
        // snowman group's pivot. That pivot is read when the call is made.
        NodeTable.setPos2D(dupSprite, Board.pixelX(tile.col), Board.pixelY(tile.row));
        NodeTable.tweenPosition(dupSprite, NodeTable.getPivotX(getGroup(GRP_SNOWMAN).getHandle()), NodeTable.getPivotY(getGroup(GRP_SNOWMAN).getHandle()), 1f, f, 0);
        EventScheduler.scheduleEffectIfFree(dupSprite, 0.0f, 0);
    }

    @Override
    public void deinit() {
    }

    @Override
    public void init() {
        // Registers tile kind 20512 with sprite 19 and the sprite of uid 20. 20512 is the kind
        // onGenKr returns in place of 20496.
        Board.putRecipe(20512, getSprite(19), getSpriteByUid(20));
    }

    @Override
    public void onCollectKr(Board.Tile tile) {
    }

    @Override
    public void onEndGame(boolean z) {
        // 222 is the value of PSYS_MAGIC_WAND. If that slot is still active when the game ends,
        // startSlot is called on it, the same step taken in onMovePerformed, onRestartGame and the
        // fifth-burst runnable.
        if (ParticleSystem.instance.isSlotActive(getPsys(222))) {
            ParticleSystem.instance.startSlot(getPsys(222));
        }
    }

    @Override
    public int onGenKr(int i) {
        // Every 20496 becomes 20512 and is never turned into 7. Any other kind becomes type 7, the
        // tile onKrBurst counts, when MathUtil.random() returns below 0.05, and otherwise passes
        // through unchanged. For example, an input of 3 yields 7 with a draw of 0.02 and stays 3
        // with a draw of 0.4.
        if (i == 20496) {
            return 20512;
        }
        return MathUtil.random() < 0.05f ? 7 : i;
    }

    @Override
    public boolean onKrBurst(int i, final Board.Tile tile) {
        // Only type 7 tiles count; any other burst leaves all state alone and returns false.
        if (tile.type == 7) {
            // The 0.4 s flight matches the 0.4 s delay below, so the charge animation starts as
            // the icicle copy reaches the snowman.
            icicleFlyEffect(tile, 0.4f);
            int i2 = this.m_count;
            this.m_count = i2 + 1;
            // Example: the second burst gives 1 + 2 × 0.06 = 1.12.
            this.m_snowman_mul = 1.0f + ((float) this.m_count * 0.05999999f);
            AppState.stage.schedule(this, new Runnable() {
                public void run() {
                    getGroup(Cgm20022.GRP_SNOWMAN).getAnimator().play("so_snowman_charge", 1, 1, 0.0f);
                    // Stops the adv2_icicle_fly sound at the moment of arrival, together with the
                    // charge animation.
                    SoundManager.instance.stopSound(R.raw.adv2_icicle_fly);
                }
            }, 0.4f);
            // Slot 222 is switched on at the fourth burst only if it is not already active, the
            // level is not complete and the turn state is 0. If any check fails here, nothing
            // retries it on the fifth burst, because the test is for exactly 4.
            if (this.m_count == 4 && !ParticleSystem.instance.isSlotActive(getPsys(222)) && !LevelData.state.isComplete() && PuzzleScene.instance.getTurnState() == 0) {
                ParticleSystem.instance.activate(getPsys(222));
                SoundManager.instance.stopSound(R.raw.adv1_sparkler);
            }
            // Runs on every icicle burst. It enables the slot from PuzzleScene.getPsysId(222) when
            // LevelData.state.lastIndex is 0 or more, and disables it when that index is negative.
            ParticleSystem.instance.setSlotEnabled(PuzzleScene.instance.getPsysId(222), LevelData.state.lastIndex >= 0);
            // The fifth icicle makes the snowman act.
            if (this.m_count >= 5) {
                // Reset before the runnables are scheduled, so bursts during the 1.6 s wait start
                // a new count of five.
                this.m_count = 0;
                // The act animation starts 0.9 s after the fifth burst, which is 0.5 s after that
                // burst's charge animation begins.
                AppState.stage.schedule(this, new Runnable() {
                    public void run() {
                        getGroup(Cgm20022.GRP_SNOWMAN).getAnimator().play("so_snowman_act", 1, 1, 0.0f);
                    }
                }, 0.9f);
                // At 1.6 s, after the act has begun, slot 222 is started if active,
                // Board.fillCombo runs, particle effect 13 spawns at the pixel position of column
                // 4, row 4, and sound cg_sb4 plays.
                AppState.stage.schedule(this, new Runnable() {
                    public void run() {
                        if (ParticleSystem.instance.isSlotActive(getPsys(222))) {
                            ParticleSystem.instance.startSlot(getPsys(222));
                        }
                        Board.fillCombo();
                        ParticleSystem.instance.spawn(13, 0.0f, Board.pixelX(4), Board.pixelY(4), 0.0f, -1);
                        SoundManager.instance.playSound(R.raw.cg_sb4);
                    }
                }, 1.5999999f);
            }
        }
        // Returns false for every tile, whether or not it was counted.
        return false;
    }

    @Override
    public void onMovePerformed() {
        // After each move, once the level is complete, an active slot 222 is started.
        if (LevelData.state.isComplete() && ParticleSystem.instance.isSlotActive(getPsys(222))) {
            ParticleSystem.instance.startSlot(getPsys(222));
        }
    }

    @Override
    public void onRestartGame() {
        // Returns the counter and multiplier to their fresh-game values: 1.0 for the multiplier,
        // rather than the 0.0 the field starts with.
        this.m_snowman_mul = 1.0f;
        this.m_count = 0;
        if (ParticleSystem.instance.isSlotActive(getPsys(222))) {
            ParticleSystem.instance.startSlot(getPsys(222));
        }
        // Forces the idle animation, so a charge or act animation in progress does not carry into
        // the new game.
        getGroup(GRP_SNOWMAN).getAnimator().play("so_snowman_idle", 1, 0, 0.0f);
    }

    @Override
    public void process(float f) {
        // Advances the snowman group by the frame time f before its animator is checked.
        getGroup(GRP_SNOWMAN).update(f);
        // When nothing is playing, such as after a charge or act animation finishes, idle is
        // started again.
        if (!getGroup(GRP_SNOWMAN).getAnimator().isPlaying()) {
            getGroup(GRP_SNOWMAN).getAnimator().play("so_snowman_idle", 1, 0, 0.0f);
        }
    }
}
