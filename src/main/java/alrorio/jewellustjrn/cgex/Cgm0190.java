/*
 * Sets up an ankh level with a tutorial demo, building on CgedAnkh. init passes the link cells and
 * sprite tables to initAnkh, then makes four half-transparent copies of the lock nodes. While the
 * tutorial screen is active, process slides each copy between its lock and its rail, and draw
 * paints the copies; once the tutorial is no longer active, process destroys them. onRestartGame
 * draws the mask around the ankh gem and the link cells, then starts the tutorial hint.
 */
package alrorio.jewellustjrn.cgex;

import adventure.TutorialScreen;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.SpritePool;
import game.jewellustjrn.Board;
import game.jewellustjrn.MaskLayer;
import game.jewellustjrn.PuzzleScene;

public class Cgm0190 extends CgedAnkh{

	private static final int TUT_HINT_ID = 33;

	public static final int UID_SP_CGBG03 = 1002;

	public static final int UID_SP_GF_ROOT = 4000;

	public static final int SP_ANKH_BG = 129;

	public static final int SP_ALKHLP01 = 135;
	public static final int SP_ALKHLP02 = 136;
	public static final int SP_ALKHLP03 = 137;
	public static final int SP_ALKHLP04 = 138;

	public static final int SP_ALKHLP05 = 139;
	public static final int SP_ALKHLP06 = 140;
	public static final int SP_ALKHLP07 = 141;
	public static final int SP_ALKHLP08 = 142;

	public static final int SP_GEAR_S001 = 159;
	public static final int SP_GEAR_S002 = 160;
	public static final int SP_GEAR_S003 = 161;
	public static final int SP_GEAR_S004 = 162;

	public static final int SP_GEAR_S005 = 163;
	public static final int SP_GEAR_S006 = 164;
	public static final int SP_GEAR_S007 = 165;
	public static final int SP_GEAR_S008 = 166;

	public static final int SP_GEAR_B01 = 167;
	public static final int SP_GEAR_B02 = 168;
	public static final int SP_GEAR_B03 = 169;
	public static final int SP_GEAR_B04 = 170;

	public static final int SP_GEAR_B05 = 171;
	public static final int SP_GEAR_B06 = 172;
	public static final int SP_GEAR_B07 = 173;
	public static final int SP_GEAR_B08 = 174;

	public static final int SP_RAIL01 = 175;
	public static final int SP_RAIL03 = 176;
	public static final int SP_RAIL05 = 177;
	public static final int SP_RAIL07 = 178;

	public static final int SP_LK01 = 180;
	public static final int SP_LK03 = 181;
	public static final int SP_LK05 = 182;
	public static final int SP_LK07 = 183;

	/**
	 * Twelve small gear ids in four groups of three: S001, S002 and B02, then S003, S004 and B04,
	 * and so on up to B08.
	 */
	private static final int[]  SPA_GEARS_SMALL = {SP_GEAR_S001,SP_GEAR_S002,SP_GEAR_B02,SP_GEAR_S003,SP_GEAR_S004,SP_GEAR_B04,SP_GEAR_S005,SP_GEAR_S006,SP_GEAR_B06,SP_GEAR_S007,SP_GEAR_S008,SP_GEAR_B08};
	/**
	 * Each of these four tables has eight slots, with ids only at indices 0, 2, 4 and 6 and -1 at
	 * the odd ones. The loops in this class read SPA_LOCKS and SPA_RAILS only at 2*i for i from 0
	 * to 3, which are exactly the filled slots.
	 */
	private static final int[]  SPA_GEARS_BIG = {SP_GEAR_B01,-1,SP_GEAR_B03,-1,SP_GEAR_B05,-1,SP_GEAR_B07,-1};
	private static final int[]  SPA_RAILS = {SP_RAIL01,-1,SP_RAIL03,-1,SP_RAIL05,-1,SP_RAIL07,-1};
	private static final int[]  SPA_LOCKS = {SP_LK01,-1,SP_LK03,-1,SP_LK05,-1,SP_LK07,-1};
	private static final int[]  SPA_LOCKPOS_HELPERS = {SP_ALKHLP01,-1,SP_ALKHLP03,-1,SP_ALKHLP05,-1,SP_ALKHLP07,-1};

	public static final int SP_GEM_ANKH = 179;
	public static final int SP_FLARE_YELLOW			= 184;

	/**
	 * Four pairs whose second members, 0, 2, 4 and 6, match the filled slots of the tables above;
	 * onRestartGame reads only the first member, the cell, of each pair.
	 */
	private static final int[]  CELLS_LINKS = {42,0,58,2,38,4,22,6};

	/**
	 * Node handles of the four lock copies, one per filled lock slot. new int[4] starts every slot
	 * at 0, and only slot 0 is tested against -1 before the copies are moved or destroyed.
	 */
	private int[] 	spLockDemo = new int[4];


	@Override
	public void process(float delta) {

		super.process(delta);

		if(TutorialScreen.getInstance().isActive()){

			if(spLockDemo[0]!=-1){

				for(int i=0;i<spLockDemo.length;i++){

					// sin lies between -1 and 1, so before clamping the expression runs from -1 to
					// 2. t stays at 1 while sin is at least 1/3, stays at 0 while sin is at most
					// -1/3, and passes 0.5 at sin 0, so each copy pauses at both ends. The 0.3
					// offset per index staggers the four copies.
					float t= MathUtil.clamp(MathUtil.sin(0.3f*i+ mTimerFlare *1.5f)*1.5f+0.5f, 0, 1);

					// Linear blend of the two nodes at slot 2*i: t of 1 places the copy on the
					// lock node, t of 0 on the rail node, and t of 0.5 midway between them.
					NodeTable.posX[spLockDemo[i]] = t*NodeTable.posX[PuzzleScene.instance.getNodeHandle(SPA_LOCKS[2*i])]
							+	(1-t)*NodeTable.posX[PuzzleScene.instance.getNodeHandle(SPA_RAILS[2*i])];

					NodeTable.posY[spLockDemo[i]] = t*NodeTable.posY[PuzzleScene.instance.getNodeHandle(SPA_LOCKS[2*i])]
							+	(1-t)*NodeTable.posY[PuzzleScene.instance.getNodeHandle(SPA_RAILS[2*i])];
				}


			}


		}else{

			if(spLockDemo[0]!=-1){
				// All four copies are freed together once the tutorial is no longer active; only
				// slot 0 decides whether this happens.
				SpritePool.destroyAll(spLockDemo);
			}

		}


	}

	@Override
	public void init() {

		super.init();

		initAnkh(	CELLS_LINKS,
				SPA_LOCKS,
				SPA_RAILS,
				SPA_GEARS_BIG,
				SPA_GEARS_SMALL,
				SPA_LOCKPOS_HELPERS,
				SP_GEM_ANKH,
				SP_FLARE_YELLOW,
				SP_ANKH_BG);


		for(int i=0;i<spLockDemo.length;i++){

			// Runs after super.init and initAnkh, so each copy is taken from the lock node at slot
			// 2*i as it stands after that set-up; the copy is then given half alpha.
			spLockDemo[i] = SpritePool.duplicate( PuzzleScene.instance.getNodeHandle( SPA_LOCKS[2*i] ) );
			SpritePool.alpha[spLockDemo[i]] = 0.5f;

		}


	}


	@Override
	public void onRestartGame() {

		MaskLayer.instance.reset();
		MaskLayer.instance.draw();

		NodeTable.draw(Goal.getSprite(SP_GEM_ANKH));

		// Mask sprite 3 is drawn at 260 by 260, centred on the gem's pivot, before the link-cell
		// sprites.
		MaskLayer.instance.drawSprite(3, NodeTable.getPivotX(Goal.getSprite(SP_GEM_ANKH)),
				NodeTable.getPivotY(Goal.getSprite(SP_GEM_ANKH)), 260, 260);


		// CELLS_LINKS.length/2 is 4, so one 90 by 90 mask sprite 2 is drawn per pair, at the cell
		// in the pair's first member.
		for(int i=0;i<CELLS_LINKS.length/2;i++)
			MaskLayer.instance.drawSprite(2, Board.cellX(CELLS_LINKS[2*i]), Board.cellY(CELLS_LINKS[2*i]), 90, 90);


		// Unloading and the fade-in come only after the gem and all four link cells are on the
		// mask.
		MaskLayer.instance.unload();
		MaskLayer.instance.setFadeIn(true);

		// Both tutorial calls are anchored at cell 40: the pending point is offset by 300 and 540,
		// and hint 33 starts offset by 0 and -336.
		TutorialScreen.getInstance().setPending( Board.cellX(40)+300, Board.cellY(40)+540,false, false);
		TutorialScreen.getInstance().startLevelAt(TUT_HINT_ID, Board.cellX(40), Board.cellY(40)-336,100,-1);

	}

	@Override
	public void draw(int layer, int depth) {


		super.draw(layer, depth);

		// The copies are drawn only in the layer 0, depth 3 pass and only while the tutorial is
		// active, after that pass's inherited drawing.
		if(TutorialScreen.getInstance().isActive() && layer==0 && depth==3){

			for(int i=0;i<spLockDemo.length;i++)
				SpritePool.draw2(spLockDemo[i]);
		}

	}


}
