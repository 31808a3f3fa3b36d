/*
 * Sets up a level of the sun goal with a single sun, whose eight sectors are fed by twelve board
 * cells. The sun has sixteen dark and sixteen light ray sprites, two rays per sector. On restart,
 * when the tutorial allows it, the level also shows a masked tutorial hint around the dark sun
 * sprite.
 */
package alrorio.jewellustjrn.cgex;

import adventure.TutorialScreen;
import app.core.NodeTable;
import game.jewellustjrn.MaskLayer;

public class Cgm0017
extends CgedSun {
    private static final int CSCELL = 40;
    public static final int SP_GF_ROOT = 157;
    public static final int SP_SUNC_DARK = 158;
    public static final int SP_SUNC_LIGHT = 159;
    public static final int SP_SUNRAY_DARK001 = 141;
    public static final int SP_SUNRAY_DARK002 = 142;
    public static final int SP_SUNRAY_DARK003 = 143;
    public static final int SP_SUNRAY_DARK004 = 144;
    public static final int SP_SUNRAY_DARK005 = 145;
    public static final int SP_SUNRAY_DARK006 = 146;
    public static final int SP_SUNRAY_DARK007 = 147;
    public static final int SP_SUNRAY_DARK008 = 148;
    public static final int SP_SUNRAY_DARK009 = 149;
    public static final int SP_SUNRAY_DARK010 = 150;
    public static final int SP_SUNRAY_DARK011 = 151;
    public static final int SP_SUNRAY_DARK012 = 152;
    public static final int SP_SUNRAY_DARK013 = 153;
    public static final int SP_SUNRAY_DARK014 = 154;
    public static final int SP_SUNRAY_DARK015 = 155;
    public static final int SP_SUNRAY_DARK016 = 156;
    public static final int SP_SUNRAY_LIGHT001 = 125;
    public static final int SP_SUNRAY_LIGHT002 = 126;
    public static final int SP_SUNRAY_LIGHT003 = 127;
    public static final int SP_SUNRAY_LIGHT004 = 128;
    public static final int SP_SUNRAY_LIGHT005 = 129;
    public static final int SP_SUNRAY_LIGHT006 = 130;
    public static final int SP_SUNRAY_LIGHT007 = 131;
    public static final int SP_SUNRAY_LIGHT008 = 132;
    public static final int SP_SUNRAY_LIGHT009 = 133;
    public static final int SP_SUNRAY_LIGHT010 = 134;
    public static final int SP_SUNRAY_LIGHT011 = 135;
    public static final int SP_SUNRAY_LIGHT012 = 136;
    public static final int SP_SUNRAY_LIGHT013 = 137;
    public static final int SP_SUNRAY_LIGHT014 = 138;
    public static final int SP_SUNRAY_LIGHT015 = 139;
    public static final int SP_SUNRAY_LIGHT016 = 140;
    public static final int SP_SUN_BG = 122;
    public static final int SP_SUN_FLARE = 124;
    public static final int SP_SUN_RAYS_ROOT = 123;
    private static final int TUT_HINT_ID = 6;
    public static final int UID_SP_CGBG03 = 1002;
    public static final int UID_SP_GF_ROOT = 4000;
    private static final int[] CELLS_SECTORS;
    private static final int[] RAYS_ARRAY;

    @Override
    public void onRestartGame() {
        // tutorial hint pointing at the sun
        if(!TutorialScreen.getInstance().canStart(6, 3, -1))
        	return;
        
        // The mask layer is reset and drawn, then sprite 3 is drawn into it at the dark sun's
        // pivot, 260 by 260, before the layer is unloaded and faded in.
        MaskLayer.instance.reset();
        MaskLayer.instance.draw();

        NodeTable.draw(getSprite(SP_SUNC_DARK));

        MaskLayer.instance.drawSprite(3,
        	NodeTable.getPivotX(getSprite(SP_SUNC_DARK)),
        	NodeTable.getPivotY(getSprite(SP_SUNC_DARK)),
        	260,260);

        MaskLayer.instance.unload();

        MaskLayer.instance.setFadeIn(true);
        // Starts hint 6, the same id that canStart checks above.
        TutorialScreen.getInstance().startLevelAt(TUT_HINT_ID, 400,1000, 3, -1);
    }

    @Override
    public void init() {
        // super.init must come first, because it creates the Sun objects that initSun configures.
        // The final false argument to initSun keeps advance from turning this sun.
        super.init();

        // loads the sun.
        initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, false);
    }

    static {
        // Cell and sector pairs: sectors 1, 3, 5 and 7 each take two cells, and the others take
        // one.
        CELLS_SECTORS = new int[]{22, 0, 23, 1, 33, 1, 42, 2, 51, 3, 59, 3, 58, 4, 57, 5, 47, 5, 38, 6, 29, 7, 21, 7};
        // The 16 dark ray ids come first and become the rays; the 16 light ids become their
        // mirrors.
        RAYS_ARRAY = new int[]{141, 142, 143, 144, 145, 146, 147, 148, 149, 150, 151, 152, 153, 154, 155, 156, 125, 126, 127, 128, 129, 130, 131, 132, 133, 134, 135, 136, 137, 138, 139, 140};
    }
}
