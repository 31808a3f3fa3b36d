/*
 * Registers five recipes from codes to scene sprites, each passing the same sprite twice, and
 * makes the solver use piece 20512 in place of 20496. onGenKr then turns a quarter of the
 * generated 20512 pieces, which use the cocoa sprite, into 20528, which uses the wheat sprite.
 */
package alrorio.jewellustjrn.cgex;

import app.core.MathUtil;
import game.jewellustjrn.Board;
import game.jewellustjrn.JewelSolver;

public class Cgm20038 extends Goal {
    public static final int UID_SP_CAKE001 = 1012;
    public static final int UID_SP_CGBG03 = 1002;
    public static final int UID_SP_CHOKO001 = 1021;
    public static final int UID_SP_COCOA = 1020;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_GF_ROOTBIAS = 4001;
    public static final int UID_SP_PLATE_VOID = 1060;
    public static final int UID_SP_POWDER = 1011;
    public static final int UID_SP_WHEAT = 1010;

    @Override
    public void init() {
        // Each recipe passes its sprite as both sprite arguments.
        Board.putRecipe(9, Goal.getSpriteByUid(UID_SP_CHOKO001),
                Goal.getSpriteByUid(UID_SP_CHOKO001));
        Board.putRecipe(20512, Goal.getSpriteByUid(UID_SP_COCOA),
                Goal.getSpriteByUid(UID_SP_COCOA));
        Board.putRecipe(12, Goal.getSpriteByUid(UID_SP_CAKE001),
                Goal.getSpriteByUid(UID_SP_CAKE001));
        Board.putRecipe(20528, Goal.getSpriteByUid(UID_SP_WHEAT),
                Goal.getSpriteByUid(UID_SP_WHEAT));
        Board.putRecipe(20544, Goal.getSpriteByUid(UID_SP_POWDER),
                Goal.getSpriteByUid(UID_SP_POWDER));

        // Runs after the recipes are registered, so 20512 already has its sprite.
        JewelSolver.replacePiece(20496, 20512);
    }

    @Override
    public void deinit() {
    }

    @Override
    public int onGenKr(int kr) {
        // chance to produce wheat instead
        if (kr == 20512 && MathUtil.random() < 0.25f) {
            kr = 20528;
        }
        return kr;
    }

    @Override
    public void onRestartGame() {

    }
}
