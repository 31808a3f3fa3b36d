/*
 * Sets up a sun scene on CgedSun and, on restart, runs a tutorial step that masks the screen
 * around one sun sprite. init follows the same base-then-initSun order as the other scenes, with
 * indexes 165 through 202. onRestartGame first asks TutorialScreen whether the step may start.
 * Only if so does it build the mask on MaskLayer's shared instance and then start the tutorial.
 */
package alrorio.jewellustjrn.cgex;

import adventure.TutorialScreen;
import app.core.NodeTable;
import game.jewellustjrn.MaskLayer;

public class Cgm1276 extends CgedSun
{
	public static final int UID_SP_CGBG03 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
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
	public static final int SP_SUNC_DARK = 201;
	public static final int SP_SUNC_LIGHT = 202;
	public static final int SP_SUN_BG = 165;
	public static final int SP_SUN_RAYS_ROOT = 166;
	public static final int SP_SUN_FLARE = 167;
	/**
	 * Holds 6, the same value onRestartGame passes as a literal first argument to canStart and
	 * startLevelAt.
	 */
	private static final int TUT_HINT_ID = 6;
	private static final int CSCELL = 0x28;
	private static final int CELLS_SECTORS[] = {
		0x16, 0, 0x17, 1, 0x21, 1, 0x2a, 2, 0x33, 3, 0x3b, 3, 0x3a, 4, 0x39, 5, 0x2f, 5, 0x26, 6, 
		0x1d, 7, 21, 7
	};
	private static final int RAYS_ARRAY[] = {
		184, 185, 186, 187, 188, 189, 190, 191, 192, 193, 194, 195, 196, 197, 198, 199, 
		168, 169, 170, 171, 172, 173, 174, 175, 176, 177, 178, 179, 180, 181, 182, 183
	};

	public Cgm1276()
	{
	}

	@Override
	public void init()
	{
		super.init();
		initSun(0, CELLS_SECTORS, RAYS_ARRAY, 201, 202, 167, false);
	}

	@Override
	public void onRestartGame()
	{
		// A false answer returns before the mask is touched, so nothing is drawn.
		// super.onRestartGame is not called on either path.
		if(!TutorialScreen.getInstance().canStart(6, 3, -1))
			return;
		// reset comes before the draws and unload after them, and setFadeIn is set before
		// startLevelAt starts the tutorial.
		MaskLayer.instance.reset();
		MaskLayer.instance.draw();
		NodeTable.draw(getSprite(201));
		// Sprite 201 is SP_SUNC_DARK. Its pivot, read from NodeTable, places mask sprite 3 at the
		// 260 by 260 size.
		MaskLayer.instance.drawSprite(3, NodeTable.getPivotX(getSprite(201)), NodeTable.getPivotY(getSprite(201)), 260.0F, 260.0F);
		MaskLayer.instance.unload();
		MaskLayer.instance.setFadeIn(true);
		TutorialScreen.getInstance().startLevelAt(6, 400.0F, 1000.0F, 3, -1);
	}
}
