/*
 * Configures a CgedSun subclass with a twelve-pair cell and sector table and 32 ray ids, 16 dark
 * followed by 16 light, and can show a tutorial hint on restart. onRestartGame first asks
 * TutorialScreen whether hint 6 can start and does nothing if it cannot. Otherwise it resets and
 * draws the shared MaskLayer, draws the dark sun sprite, and calls drawSprite with 3 at that
 * sprite's pivot with 260 by 260. It then unloads the layer, turns fade-in on and starts the
 * tutorial level.
 */
package alrorio.jewellustjrn.cgex;

import app.core.NodeTable;
import adventure.TutorialScreen;
import game.jewellustjrn.MaskLayer;

public class Cgm0408 extends CgedSun {
	
	private static final int TUT_HINT_ID=6;
	
	private static final int CSCELL=31;
	
	public static final int SP_SUNC_DARK=157;
	public static final int SP_SUNC_LIGHT=158;
	public static final int SP_GF_ROOT=155;
	public static final int SP_GF_ROOTBIAS=156;
	
	public static final int SP_SUN_RAYS_ROOT=121;
	public static final int SP_SUN_FLARE=122;

	public static final int SP_SUNRAY_DARK001=139;
	public static final int SP_SUNRAY_DARK002=140;
	public static final int SP_SUNRAY_DARK003=141;
	public static final int SP_SUNRAY_DARK004=142;
	public static final int SP_SUNRAY_DARK005=143;
	public static final int SP_SUNRAY_DARK006=144;
	public static final int SP_SUNRAY_DARK007=145;
	public static final int SP_SUNRAY_DARK008=146;
	public static final int SP_SUNRAY_DARK009=147;
	public static final int SP_SUNRAY_DARK010=148;
	public static final int SP_SUNRAY_DARK011=149;
	public static final int SP_SUNRAY_DARK012=150;
	public static final int SP_SUNRAY_DARK013=151;
	public static final int SP_SUNRAY_DARK014=152;
	public static final int SP_SUNRAY_DARK015=153;
	public static final int SP_SUNRAY_DARK016=154;

	public static final int SP_SUNRAY_LIGHT001=123;
	public static final int SP_SUNRAY_LIGHT002=124;
	public static final int SP_SUNRAY_LIGHT003=125;
	public static final int SP_SUNRAY_LIGHT004=126;
	public static final int SP_SUNRAY_LIGHT005=127;
	public static final int SP_SUNRAY_LIGHT006=128;
	public static final int SP_SUNRAY_LIGHT007=129;
	public static final int SP_SUNRAY_LIGHT008=130;
	public static final int SP_SUNRAY_LIGHT009=131;
	public static final int SP_SUNRAY_LIGHT010=132;
	public static final int SP_SUNRAY_LIGHT011=133;
	public static final int SP_SUNRAY_LIGHT012=134;
	public static final int SP_SUNRAY_LIGHT013=135;
	public static final int SP_SUNRAY_LIGHT014=136;
	public static final int SP_SUNRAY_LIGHT015=137;
	public static final int SP_SUNRAY_LIGHT016=138;

	public static final int SP_SUN_BG=120;

	public static final int UID_SP_GF_ROOT=4000;
	public static final int UID_SP_GF_ROOTBIAS=4001;
	public static final int UID_SP_CGBG04 = 1002;


	/**
	 * Twelve pairs reach every sector from 0 to 7. Sectors 1, 3, 5 and 7 each list two cells,
	 * while the rest list one; elements 8 and 9, for example, give cell 42 in sector 3.
	 */
	private static final int[] CELLS_SECTORS=new int[]{
		13,0, 14,1,  24,1,  33,2,  42,3,  50,3,  49,4,  48,5, 38,5, 29,6, 20,7, 12,7 
	};
	/**
	 * 32 entries: dark ids 139–154 first, then light ids 123–138, so index 16 is LIGHT001.
	 */
	private static final int[] RAYS_ARRAY=new int[]{
			SP_SUNRAY_DARK001,
			SP_SUNRAY_DARK002,
			SP_SUNRAY_DARK003,
			SP_SUNRAY_DARK004,
			SP_SUNRAY_DARK005,
			SP_SUNRAY_DARK006,
			SP_SUNRAY_DARK007,
			SP_SUNRAY_DARK008,
			SP_SUNRAY_DARK009,
			SP_SUNRAY_DARK010,
			SP_SUNRAY_DARK011,
			SP_SUNRAY_DARK012,
			SP_SUNRAY_DARK013,
			SP_SUNRAY_DARK014,
			SP_SUNRAY_DARK015,
			SP_SUNRAY_DARK016,
			SP_SUNRAY_LIGHT001,
			SP_SUNRAY_LIGHT002,
			SP_SUNRAY_LIGHT003,
			SP_SUNRAY_LIGHT004,
			SP_SUNRAY_LIGHT005,
			SP_SUNRAY_LIGHT006,
			SP_SUNRAY_LIGHT007,
			SP_SUNRAY_LIGHT008,
			SP_SUNRAY_LIGHT009,
			SP_SUNRAY_LIGHT010,
			SP_SUNRAY_LIGHT011,
			SP_SUNRAY_LIGHT012,
			SP_SUNRAY_LIGHT013,
			SP_SUNRAY_LIGHT014,
			SP_SUNRAY_LIGHT015,
			SP_SUNRAY_LIGHT016		
	};


	@Override
	public void init(){
		super.init();
		// Same argument shape as the call in Cgm0403 but with 16 rays of each kind and false as
		// the last argument.
		initSun(0,CELLS_SECTORS,RAYS_ARRAY,SP_SUNC_DARK,SP_SUNC_LIGHT, SP_SUN_FLARE, false);
	}
	
	/**
	 * Draws nothing unless the hint may start. When it may, it prepares the mask around the dark
	 * sun before the tutorial is started.
	 */
	@Override
	public void onRestartGame(){
		// show the tutorial hint only once it is allowed to start
		if(!TutorialScreen.getInstance().canStart(TUT_HINT_ID, 3, -1)){
			// Returning here leaves MaskLayer and the tutorial untouched.
			return;
		}
		// MaskLayer.instance is one shared object, so reset, draw, unload and setFadeIn all act on
		// the same layer used elsewhere.
		MaskLayer maskLayer=MaskLayer.instance;
		maskLayer.reset();
		maskLayer.draw();
		NodeTable.draw(getSprite(SP_SUNC_DARK));
		// The 260 by 260 drawSprite call is placed at the dark sun's pivot as read through
		// NodeTable, so it follows that sprite's position rather than a fixed point.
		maskLayer.drawSprite(3,NodeTable.getPivotX(getSprite(SP_SUNC_DARK)),NodeTable.getPivotY(getSprite(SP_SUNC_DARK)), 260,260);
		maskLayer.unload();
		maskLayer.setFadeIn(true);
		// Starts hint 6 with 400 and 1000, plus the same 3 and -1 passed to canStart above, so the
		// check and the start use matching values.
		TutorialScreen.getInstance().startLevelAt(TUT_HINT_ID, 400,1000,3,-1);
	}



}
