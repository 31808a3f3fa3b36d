/*
 * Configures a single-sun level and, on restart, may show a tutorial hint over its dark sun
 * center. init follows the same single-sun setup as Cgm0278, but with 16 dark and 16 light rays.
 * onRestartGame first asks TutorialScreen whether hint 6 may start and returns if not. Otherwise
 * it redraws the MaskLayer with a shape at the dark center's pivot, unloads it, enables fade-in
 * and only then starts the tutorial level.
 */
package alrorio.jewellustjrn.cgex;

import app.core.NodeTable;
import game.jewellustjrn.MaskLayer;
import adventure.TutorialScreen;

public class Cgm0292 extends CgedSun {

    // CgedSun sprite ids:
    public static final int SP_SUN_RAYS_ROOT = 166;
    public static final int SP_SUN_FLARE = 167;
    public static final int SP_SUN_BG = 165;
    /**
     * The center sprites 201 (dark) and 202 (light) come after the rays (168..199) and SP_GF_ROOT
     * (200); the dark one is also the tutorial's target.
     */
    public static final int SP_SUNC_LIGHT = 202;
    public static final int SP_SUNC_DARK = 201;
    public static final int SP_SUNRAY_LIGHT001 = 168;
    public static final int SP_SUNRAY_LIGHT002 = 169;
    public static final int SP_SUNRAY_LIGHT003 = 170;
    public static final int SP_SUNRAY_LIGHT004 = 171;
    public static final int SP_SUNRAY_LIGHT005 = 172;
    public static final int SP_SUNRAY_LIGHT006 = 173;
    public static final int SP_SUNRAY_LIGHT007 = 174;
    public static final int SP_SUNRAY_LIGHT008 = 175;
    public static final int SP_SUNRAY_LIGHT009 = 176;
    public static final int SP_SUNRAY_LIGHT010 = 177;
    public static final int SP_SUNRAY_LIGHT011 = 178;
    public static final int SP_SUNRAY_LIGHT012 = 179;
    public static final int SP_SUNRAY_LIGHT013 = 180;
    public static final int SP_SUNRAY_LIGHT014 = 181;
    public static final int SP_SUNRAY_LIGHT015 = 182;
    public static final int SP_SUNRAY_LIGHT016 = 183;
    public static final int SP_SUNRAY_DARK001 = 184;
    public static final int SP_SUNRAY_DARK002 = 185;
    public static final int SP_SUNRAY_DARK003 = 186;
    public static final int SP_SUNRAY_DARK004 = 187;
    public static final int SP_SUNRAY_DARK005 = 188;
    public static final int SP_SUNRAY_DARK006 = 189;
    public static final int SP_SUNRAY_DARK007 = 190;
    public static final int SP_SUNRAY_DARK008 = 191;
    public static final int SP_SUNRAY_DARK009 = 192;
    public static final int SP_SUNRAY_DARK010 = 193;
    public static final int SP_SUNRAY_DARK011 = 194;
    public static final int SP_SUNRAY_DARK012 = 195;
    public static final int SP_SUNRAY_DARK013 = 196;
    public static final int SP_SUNRAY_DARK014 = 197;
    public static final int SP_SUNRAY_DARK015 = 198;
    public static final int SP_SUNRAY_DARK016 = 199;
    public static final int SP_GF_ROOT = 200;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_CGBG03 = 1002;

    private static final int CSCELL = 40;
    /**
     * The same twelve cell/sector pairs as Cgm0278.
     */
    private static final int CELLS_SECTORS[] = {22, 0, 23, 1, 33, 1, 42, 2, 51, 3, 59, 3, 58, 4, 57, 5, 47, 5, 38, 6, 29, 7, 21, 7};
    /**
     * DARK001..DARK016 sit at indices 0..15 and LIGHT001..LIGHT016 at 16..31.
     */
    private static final int RAYS_ARRAY[] = {
        SP_SUNRAY_DARK001, SP_SUNRAY_DARK002, SP_SUNRAY_DARK003, SP_SUNRAY_DARK004, SP_SUNRAY_DARK005, SP_SUNRAY_DARK006, SP_SUNRAY_DARK007, SP_SUNRAY_DARK008, SP_SUNRAY_DARK009, SP_SUNRAY_DARK010, SP_SUNRAY_DARK011, SP_SUNRAY_DARK012, SP_SUNRAY_DARK013, SP_SUNRAY_DARK014, SP_SUNRAY_DARK015, SP_SUNRAY_DARK016,
        SP_SUNRAY_LIGHT001, SP_SUNRAY_LIGHT002, SP_SUNRAY_LIGHT003, SP_SUNRAY_LIGHT004, SP_SUNRAY_LIGHT005, SP_SUNRAY_LIGHT006, SP_SUNRAY_LIGHT007, SP_SUNRAY_LIGHT008, SP_SUNRAY_LIGHT009, SP_SUNRAY_LIGHT010, SP_SUNRAY_LIGHT011, SP_SUNRAY_LIGHT012, SP_SUNRAY_LIGHT013, SP_SUNRAY_LIGHT014, SP_SUNRAY_LIGHT015, SP_SUNRAY_LIGHT016
    };

    public Cgm0292() {
        super();
    }

    @Override
    public void init() {
        super.init();
        initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, false);
    }

    /**
     * Hint id used by both canStart and startLevelAt below; Cgm0270 declares the same value, 6.
     */
    private static final int TUT_HINT_ID = 6;

    /**
     * The 3 and -1 passed to canStart are repeated in the startLevelAt call at the end, and a
     * false answer returns before the mask layer is touched.
     */
    @Override
    public void onRestartGame() {
        // show the tutorial hint with the dark sun center highlighted
        if (! TutorialScreen.getInstance().canStart(TUT_HINT_ID, 3, -1)) return;
        // The mask is reset and drawn before the dark center node is drawn; a shape is then placed
        // using that node's pivot.
        MaskLayer.instance.reset();
        MaskLayer.instance.draw();
        NodeTable.draw(getSprite(SP_SUNC_DARK));
        float x_, y_;
        // The dark center's pivot coordinates go straight to drawSprite after its first argument
        // 3, followed by 260.0f twice.
        x_ = NodeTable.getPivotX(getSprite(SP_SUNC_DARK));
        y_ = NodeTable.getPivotY(getSprite(SP_SUNC_DARK));
        MaskLayer.instance.drawSprite(3, x_, y_, 260.0f, 260.0f);
        // The mask is unloaded after its sprite is drawn and before fade-in is enabled; the
        // tutorial starts only after both steps.
        MaskLayer.instance.unload();
        MaskLayer.instance.setFadeIn(true);
        // The coordinate arguments evaluate to 400.0f and 1000.0f.
        TutorialScreen.getInstance().startLevelAt(TUT_HINT_ID, 2*200.0f, 2*500.0f, 3, -1);
    }
}
