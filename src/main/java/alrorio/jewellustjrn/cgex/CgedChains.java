/*
 * Runs a goal of chains grouped into up to eight sectors; each chain is tied to one grid cell and
 * is present while its sprite is active. setChains builds the cell-to-sector map, activates every
 * chain and counts the total. A burst on a cell hides its chain, spawns particles, kicks the medal
 * and recounts both the sector and the overall remainder. Each frame the medal wobbles with a
 * decaying impulse and every remaining chain turns toward it. The goal is met when no chains
 * remain, and a won game tweens the medal away in two stages.
 */
package alrorio.jewellustjrn.cgex;

import adventure.AppState;
import adventure.ParticleSystem;
import app.core.ArrayUtils;
import app.core.MathUtil;
import app.core.MatrixUtil;
import app.core.NodeTable;
import app.core.SpritePool;
import app.strings.Strings;
import app.sync.InputQueue;
import game.jewellustjrn.Board;
import game.jewellustjrn.LevelData;

/**
 * chains goal
 * 
 * it uses a medal as well
 */
public class CgedChains extends Goal {
	protected static final int SECTORS_NUM = 8;

	/**
	 * chain number for each sector
	 */
	protected int [] mSectorVals = new int[SECTORS_NUM];

	/**
	 * chain links per sector: pairs [grid cell] [chain sprite]
	 */
	protected int [][] mCps = null;

	/**
	 * sector index for each grid cell
	 */
	protected int [] mGfSectorPtr = new int[81];

	protected int mTotChains = 0;
	/**
	 * Chains still active; updateSectorVals keeps this in sync.
	 */
	protected int mCurChains = 0;

	protected int mSpMedal = -1;

	@Override
	public boolean handle(InputQueue.TouchEvent ev) {
		return false;
	}

	public void leafReset() {
	}

	@Override
	public void draw(int queueId, int phaseType) {
		// The medal is activated only for this draw, and only once every chain is gone.
		if (isGoalAchieved() && queueId== 0 && phaseType==3) {
			SpritePool.active[mSpMedal] = true;
			SpritePool.draw2(mSpMedal);
			SpritePool.active[mSpMedal] = false;
		}
	}

	protected boolean doHitCell(int gcellIndex) {
		int secid;
		int i;
		int spInd;

		secid = mGfSectorPtr[gcellIndex];

		// Cells outside every sector, sectors already at zero and sectors without a list are
		// ignored.
		if (secid == -1) return false;

		if (mSectorVals[secid] == 0) return false;

		if (mCps[secid] == null) return false;

		for (i=0; i<mCps[secid].length/2; i++) {
			// Only an active chain on this exact cell counts, and then the method returns true;
			// otherwise the sector is still recounted and false is returned.
			if (mCps[secid][i*2+0] == gcellIndex) {
				spInd = Goal.getSprite(mCps[secid][i*2+1]);
	
				if (SpritePool.active[spInd] == true) {
					SpritePool.active[spInd] = false;
					int p=ParticleSystem.instance.acquireSlot(7);
					ParticleSystem.instance.setPosition(p, NodeTable.getPivotX(spInd), NodeTable.getPivotY(spInd), 0);
					ParticleSystem.instance.activate(p);
					medalAddImpulse();
	
					updateSectorVals(secid);
					return true;
				}
			}
		}
		
		updateSectorVals(secid);
		
		return false;
	}

	protected void medalAddImpulse() {
		// The amplitude decays by 7 per second in processMedal, so one impulse wobbles for about
		// 1.14 seconds.
		mIamp = 8.0f;
		SpritePool.setBrightness(mSpMedal, 1);
		SpritePool.setRotatedRect(mSpMedal, 2, 1.5f, 1, 1, 0.5f, 4);
	}

	@Override
	public void onEndGame(boolean succseffull) {
		Runnable task;

		// The second tween is posted 0.4 seconds later, when the first position tween has
		// finished.
		if (succseffull == false) return;
		NodeTable.tweenPosition(mSpMedal, 0, -80, 0, 0.4f, 3);
		NodeTable.tweenPivotZ(mSpMedal, 4, 1.4f, 0);

		task = new Runnable() {
			@Override
			public void run() {
				NodeTable.tweenPosition(mSpMedal, 0, 500, 0, 1, 2);
				SpritePool.setRotatedRect(mSpMedal, 1, 1, 1, 0, 1, 3);
			}
		};

		AppState.stage.postDelayed(this, task, 0.4f);
	}

	@Override
	public void onRestartGame() {
		leafReset();
	}

	@Override
	public void init() {
		leafReset();
	}

	@Override
	public boolean isGoalAchieved() {
		return mCurChains == 0;
	}

	@Override
	public boolean onKrBurst(int gcellIndex, Board.Tile tile) {
		return doHitCell(gcellIndex);
	}

	@Override
	public void onMovePerformed() {
	}

	protected void updateSectorVals(int secid) {
		int tot;
		int i;

		if (mCps[secid] == null) {
			return;
		}
		
		tot = mCps[secid].length/2;
		
		// The sector is recounted from sprite activity rather than decremented, then all sectors
		// are summed into mCurChains.
		mSectorVals[secid] = 0;

		for (i=0; i<tot; i++) {
			if (SpritePool.active[Goal.getSprite(mCps[secid][i*2+1])]==true) {
				mSectorVals[secid]++;
			}
		}

		mCurChains = 0;

		for (i=0; i<mSectorVals.length; i++) {
			mCurChains += mSectorVals[i];
		}
	}

	protected void setChains(int spMedal, int [][] chainptrs) {
		int i;
		int secid;
		int tot;
		int spInd;

		mSpMedal = getSprite(spMedal);
		SpritePool.active[mSpMedal] = true;
		SpritePool.setColor(mSpMedal, 1,1,1,1);
		NodeTable.setPos2D(mSpMedal, 0, 0);

		// -1 marks cells without a chain; if a cell is listed in several sectors, the last one
		// wins. Cell indices must be below 81.
		ArrayUtils.fillInts(mGfSectorPtr, -1);

		mCps = chainptrs;

		for (secid=0; secid<mCps.length; secid++) {
			if (mCps[secid] != null) {
				tot = mCps[secid].length/2;

				for (i=0; i<tot; i++) {
					int cellind = mCps[secid][i*2+0];


					mGfSectorPtr[cellind] = secid;

					spInd = getSprite(mCps[secid][i*2+1]);
					
					SpritePool.active[spInd] = true;
					NodeTable.pivotZ[spInd] = 0;
				}
			}
		}

		ArrayUtils.fillInts(mSectorVals, 0);

		mTotChains = 0;

		// Totals come from fresh counts, so mTotChains equals mCurChains right after setup.
		for (i=0; i<mCps.length; i++) {
			if (mCps[i] != null) {
				updateSectorVals(i);
				mTotChains += mSectorVals[i];
			}
		}
		
		mItimer = 0;

		if (AppState.audio.getParam(2) > LevelData.state.currentLevel) {
			SpritePool.drawFlags[mSpMedal] = 5;
		}
	}

	@Override
	public void process(float dt) {
		processMedal(dt);
	}

	private float mIamp = 0, mIarg = 0, mItimer = 0;

	protected void processMedal(float dt) {
		int medalnodeptr;
		float parentX, parentY;
		float medalPhiX, medalPhiY, medalPhiLen;
		int secid, i;

		SpritePool.update(mSpMedal, dt);

		if (isGoalAchieved()) {
			return;
		}

		mItimer += dt;

		if (mIamp > 0 && !isGoalAchieved()) {
			// The phase advances 11 radians per second, and the cos term adds the running timer so
			// x and y drift apart instead of tracing a circle.
			mIarg += dt * 11.0f;
			mIamp -= 7.0f * dt;

			if (mIamp < 0) {
				mIamp = 0;
			}

			NodeTable.setPos2D(mSpMedal, mIamp * MathUtil.sin(mIarg), mIamp* MathUtil.cos(mIarg + mItimer));
		} else {
			// When the impulse runs out, the final frame has already placed the medal at (0,0)
			// with zero amplitude, so only the phase needs resetting.
			mIarg = 0;
		}

		medalnodeptr = NodeTable.getParent(mSpMedal);

		parentX = NodeTable.posX[medalnodeptr];
		parentY = NodeTable.posY[medalnodeptr];

		medalnodeptr = mSpMedal;

		medalPhiX = NodeTable.posX[medalnodeptr];
		medalPhiY = NodeTable.posY[medalnodeptr];
		medalPhiLen = MatrixUtil.length2D(medalPhiX, medalPhiY);

		for (secid=0; secid<mCps.length; secid++) {
			if (mCps[secid] != null) {
				for (i=0; i<mCps[secid].length/2; i++) {
					int cellind = mCps[secid][i*2+0];
					int spInd = Goal.getSprite(mCps[secid][i*2+1]);

					if (SpritePool.active[spInd] == true) {
						
						// chain position relative to the medal's parent node
						float trgx = NodeTable.posX[spInd] - parentX;
						float trgy = NodeTable.posY[spInd] - parentY;

						float armLen = MatrixUtil.length2D(trgx, trgy);

						float arm2Len = MatrixUtil.length2D(trgx-medalPhiX, trgy-medalPhiY);
						
						float crossZ = trgy*medalPhiX - trgx*medalPhiY;

						// This applies the law of cosines to the parent origin, the chain and the
						// medal offset, giving the angle at the chain. At rest the offset is zero,
						// both arms match and the cosine is 1, so the angle is 0.
						float angleCos = (armLen*armLen+arm2Len*arm2Len-medalPhiLen*medalPhiLen) / (2*armLen*arm2Len);

						// Clamping to 0..1 keeps the angle within 0..π/2 and inside arcCos's
						// domain.
						if (angleCos < 0) {
							angleCos = 0;
						}
						
						if (angleCos > 1) angleCos = 1;
						
						// The cross-product sign picks the turn direction; for example, a cosine
						// of 0.5 gives π/3, which becomes 0.4π radians after scaling.
						NodeTable.setPivotZ(spInd, 1.2f * MathUtil.arcCos(angleCos) * MathUtil.sign(crossZ));
					}
				}
			}
		}
	}

	@Override
	public float statGetGoalCompletedPercent() {
		// For example, 12 chains with 3 left gives 0.75; with no chains at all it returns 0.
		return (mTotChains==0) ? 0 : ((float)(mTotChains - mCurChains)/mTotChains);
	}

	@Override
	public String goalGetDesc() {
		return Strings.get(219);
	}
}
