/*
 * Configures a smaller sun-style board on CgedSun with sixteen dark and sixteen light rays. On a
 * game restart it may also show a tutorial hint that masks the screen around the dark sun core.
 * Init runs the base setup, then initSun. onRestartGame first asks TutorialScreen whether hint 6
 * may start and, only if so, rebuilds the mask layer before starting the hint.
 */
package alrorio.jewellustjrn.cgex;

import adventure.TutorialScreen;
import app.core.NodeTable;
import game.jewellustjrn.MaskLayer;

public class Cgm1567
extends CgedSun
{
	private static final int CSCELL = 31;
	private static final int TUT_HINT_ID = 6;
	public final static int UID_SP_CGBG04 = 1002;
	public final static int UID_SP_GF_ROOT = 4000;
	public final static int UID_SP_GF_ROOTBIAS = 4001;
	public static final int SP_GF_ROOT = 155;
	public static final int SP_GF_ROOTBIAS = 156;
	public static final int SP_SUNC_LIGHT = 158;
	public static final int SP_SUNC_DARK = 157;
	public static final int SP_SUN_RAYS_ROOT = 121;
	public static final int SP_SUN_FLARE = 122;
	public static final int SP_SUN_BG = 120;
	public static final int SP_SUNRAY_DARK001 = 139;
	public static final int SP_SUNRAY_DARK002 = 140;
	public static final int SP_SUNRAY_DARK003 = 141;
	public static final int SP_SUNRAY_DARK004 = 142;
	public static final int SP_SUNRAY_DARK005 = 143;
	public static final int SP_SUNRAY_DARK006 = 144;
	public static final int SP_SUNRAY_DARK007 = 145;
	public static final int SP_SUNRAY_DARK008 = 146;
	public static final int SP_SUNRAY_DARK009 = 147;
	public static final int SP_SUNRAY_DARK010 = 148;
	public static final int SP_SUNRAY_DARK011 = 149;
	public static final int SP_SUNRAY_DARK012 = 150;
	public static final int SP_SUNRAY_DARK013 = 151;
	public static final int SP_SUNRAY_DARK014 = 152;
	public static final int SP_SUNRAY_DARK015 = 153;
	public static final int SP_SUNRAY_DARK016 = 154;
	public static final int SP_SUNRAY_LIGHT001 = 123;
	public static final int SP_SUNRAY_LIGHT002 = 124;
	public static final int SP_SUNRAY_LIGHT003 = 125;
	public static final int SP_SUNRAY_LIGHT004 = 126;
	public static final int SP_SUNRAY_LIGHT005 = 127;
	public static final int SP_SUNRAY_LIGHT006 = 128;
	public static final int SP_SUNRAY_LIGHT007 = 129;
	public static final int SP_SUNRAY_LIGHT008 = 130;
	public static final int SP_SUNRAY_LIGHT009 = 131;
	public static final int SP_SUNRAY_LIGHT010 = 132;
	public static final int SP_SUNRAY_LIGHT011 = 133;
	public static final int SP_SUNRAY_LIGHT012 = 134;
	public static final int SP_SUNRAY_LIGHT013 = 135;
	public static final int SP_SUNRAY_LIGHT014 = 136;
	public static final int SP_SUNRAY_LIGHT015 = 137;
	public static final int SP_SUNRAY_LIGHT016 = 138;
	/**
	 * Thirty-two ids: dark rays 139 to 154 sit at indexes 0 to 15 and light rays 123 to 138 at
	 * indexes 16 to 31. The light half therefore starts at index 16 here rather than 24 as on the
	 * 24-ray boards.
	 */
	private final static int[] RAYS_ARRAY = {
		SP_SUNRAY_DARK001, SP_SUNRAY_DARK002, SP_SUNRAY_DARK003, SP_SUNRAY_DARK004, SP_SUNRAY_DARK005, SP_SUNRAY_DARK006, 
		SP_SUNRAY_DARK007, SP_SUNRAY_DARK008, SP_SUNRAY_DARK009, SP_SUNRAY_DARK010, SP_SUNRAY_DARK011, SP_SUNRAY_DARK012,
		SP_SUNRAY_DARK013, SP_SUNRAY_DARK014, SP_SUNRAY_DARK015, SP_SUNRAY_DARK016, 
		SP_SUNRAY_LIGHT001, SP_SUNRAY_LIGHT002, SP_SUNRAY_LIGHT003, SP_SUNRAY_LIGHT004, SP_SUNRAY_LIGHT005, SP_SUNRAY_LIGHT006,
		SP_SUNRAY_LIGHT007, SP_SUNRAY_LIGHT008, SP_SUNRAY_LIGHT009, SP_SUNRAY_LIGHT010, SP_SUNRAY_LIGHT011, SP_SUNRAY_LIGHT012,
		SP_SUNRAY_LIGHT013, SP_SUNRAY_LIGHT014, SP_SUNRAY_LIGHT015, SP_SUNRAY_LIGHT016
	};
	/**
	 * Twelve pairs with the same second values as the larger sun boards, but with first values
	 * between 12 and 50.
	 */
	private final static int[] CELLS_SECTORS = { 
		13, 0, 14, 1, 24, 1, 33, 2,
		42, 3, 50, 3, 49, 4, 48, 5,
		38, 5, 29, 6, 20, 7, 12, 7
	};
	
	@Override
	public void init()
	{
		super.init();
		this.initSun(0,
				CELLS_SECTORS, 
				RAYS_ARRAY, 
				SP_SUNC_DARK,
				SP_SUNC_LIGHT,
				SP_SUN_FLARE,
				false);
	}
	
	@Override
	public void onRestartGame()
	{
		TutorialScreen ts = TutorialScreen.getInstance();
		// The same 3 and -1 go to canStart here and to startLevelAt later. When the check fails,
		// the method returns before any MaskLayer call runs.
		if(!ts.canStart(TUT_HINT_ID, 3, -1)) {
			return;
		}
		// Mask the screen except around the dark sun core, then show the hint
		MaskLayer.instance.reset();
		// The order is fixed: reset, draw, draw the core node, stamp the mask sprite at the core,
		// unload, then enable fade-in. The hint is started only after all of these steps.
		MaskLayer.instance.draw();
		NodeTable.draw(getSprite(SP_SUNC_DARK));
		// The stamp is centred on the dark core's pivot, as read from NodeTable, and uses 260.0
		// for both size arguments.
		MaskLayer.instance.drawSprite(
			3,
			NodeTable.getPivotX(getSprite(SP_SUNC_DARK)),
			NodeTable.getPivotY(getSprite(SP_SUNC_DARK)),
			260.0f,
			260.0f);
		MaskLayer.instance.unload();
		MaskLayer.instance.setFadeIn(true);
		// Starts hint 6 with 400.0 and 1000.0 and the same 3 and -1 that canStart accepted, after
		// fade-in has been switched on.
		ts.startLevelAt(TUT_HINT_ID, 400.0f, 1000.0f, 3, -1);
	}
}
