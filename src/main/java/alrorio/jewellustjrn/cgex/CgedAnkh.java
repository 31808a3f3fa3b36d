/*
 * Runs a board goal of up to eight locks: a burst on a linked grid cell toggles one lock, sliding
 * it between its lock-on and rail positions and turning its big gear. Toggles only record changes;
 * process then calls analyzeLocks at most once per frame to recompute the unlocked fraction, play
 * sounds and clear the records. The goal is met once no lock is locked, after which the gem
 * tweens, pulses and is drawn in queue 0, phase 3.
 */
package alrorio.jewellustjrn.cgex;

import app.core.ArrayUtils;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.SpritePool;
import app.strings.Strings;
import app.core.SoundManager;
import game.jewellustjrn.Board;
import game.jewellustjrn.PuzzleScene;

import alrorio.jewellust_adv.R;

/**
 * AnkhLike activation for jrn
 */

public class CgedAnkh extends Goal {
	protected static final int LOCKS_NUM = 8;

	/**
	 * sprites
	 */
	protected int mSpGem = -1, mSpFlare = -1;
	/**
	 * Sprite index per lock slot; -1 marks a slot with no lock.
	 */
	protected int mSpaLocks[] = new int[LOCKS_NUM];
	protected int mSpaGearsBig[] = new int[LOCKS_NUM];
	protected int mSpaRails[] = new int[LOCKS_NUM];
	protected int mSpaGearsSmall[] = null;

	/**
	 * pairs [node - locknum]
	 */
	protected int mCellLink[] = null;

	/**
	 * locks params
	 */
	protected float mPosLockOn[] = new float[LOCKS_NUM * 2];
	protected float mPosLockOff[] = new float[LOCKS_NUM * 2];
	/**
	 * Number of present locks, set by initAnkh and used as the divisor for totalPercent.
	 */
	protected int paramLocksTotal = 0;
	protected float totalPercent = 0;

	/**
	 * true means locked; slots without a lock stay false so they never hold back isGoalAchieved.
	 */
	protected boolean mLockStates[] = new boolean [LOCKS_NUM];

	/**
	 * flare alpha param
	 */
	protected float mTimerFlare = 0;

	private float mArgGears = 0;

	/**
	 * Bit values, so OR-ing all per-lock states can carry both kinds of change at once (value 3).
	 */
	protected static final int LCS_UNCHANGED = 0, LCS_WASLOCKED = 1, LCS_WASUNLOCKED = 2;
	private boolean mLocksChanged = false;

	/**
	 * A lock whose entry is not UNCHANGED cannot be toggled by onKrBurst again until analyzeLocks
	 * clears it.
	 */
	protected int mLockChangedState[] = new int [LOCKS_NUM];

	public CgedAnkh() {
	}

	@Override
	public String goalGetDesc() {
		return Strings.get(327);
	}

	@Override
	public void draw(int queueId, int phaseType) {
		// The gem is activated only for this draw, and only after success.
		if (isGoalAchieved() && queueId== 0 && phaseType==3) {
			SpritePool.active[mSpGem] = true;
			SpritePool.draw2(mSpGem);
			SpritePool.draw2(mSpFlare);
			SpritePool.active[mSpGem] = false;
		}
	}

	private void analyzeLocks() {
		// Plays at most one lock sound and one unlock sound for all changes since the last call.
		int curcount = 0;
		int i,j;

		for (i=0; i<LOCKS_NUM; i++) {
			if (mSpaLocks[i]!=-1 && !mLockStates[i]) {
				curcount++;
			}
		}
		
		// Example: 3 of 4 present locks unlocked gives 0.75; with no present locks this is 0/0,
		// which the clamp below replaces with 1.
		totalPercent = (float)curcount / paramLocksTotal;
		
		if (curcount >= paramLocksTotal) {
			totalPercent = 1.0f;
		}
		
		j = 0;
		for (i=0; i<LOCKS_NUM; i++) {
			j |= mLockChangedState[i];
		}
		
		if ((j & LCS_WASLOCKED) != 0) {
			SoundManager.instance.playSound(R.raw.cgex_alock);
		}
		
		if ((j & LCS_WASUNLOCKED) != 0) {
			SoundManager.instance.playSound(R.raw.cgex_aunlock);
		}
		
		mLocksChanged = false;
		ArrayUtils.fillInts(mLockChangedState, LCS_UNCHANGED);
		
		PuzzleScene.instance.resetBoosters();
		
		// Once every lock is open, onKrBurst stops making changes, so these tweens start only
		// once.
		if (isGoalAchieved()) {
			NodeTable.tweenPosition(mSpGem, Board.pixelX(4), Board.pixelY(0), 0, 1, 3); 
			NodeTable.tweenScale(mSpGem, 1.2f, 1.2f, 0, 1, 4);
			NodeTable.tweenScale(mSpFlare, 3, 3, 1, 1, 0);
		}
	}

	@Override
	public void init() {
		// This clears every state and slot, so initAnkh must run after init; otherwise every lock
		// reads as open and the goal counts as achieved.
		ArrayUtils.fillBooleans(mLockStates, false);
		ArrayUtils.fillInts(mLockChangedState, LCS_UNCHANGED);
		ArrayUtils.fillInts(mSpaLocks, -1);
		
		totalPercent = 0;
	}

	/**
	 *
	 * @param locks -1 if absent
	 */
	public void initAnkh(int cell_link[], int [] locks, int[] rails, int [] gears, int extra_gears[], int [] lockon_positions, int totem, int flare, int totem_cp) {
		int i;

		mCellLink = cell_link;
		paramLocksTotal = 0;

		if (extra_gears != null) {
			mSpaGearsSmall = new int [extra_gears.length];
			for (i=0; i<extra_gears.length; i++) {
				mSpaGearsSmall[i] = getSprite(extra_gears[i]);
			}
		}

		for (i=0; i<LOCKS_NUM; i++) {
			if (locks[i]!=-1) {

				paramLocksTotal++;

				mSpaLocks[i] = getSprite(locks[i]);
				mSpaGearsBig[i] = getSprite(gears[i]);
				mSpaRails[i] = getSprite(rails[i]);
				
				mLockStates[i] = true;

				// The lock-on target comes from a marker sprite's position and the off target from
				// the rail sprite's position; the lock starts at lock-on.
				mPosLockOn[i*2+0] = NodeTable.posX[getSprite(lockon_positions[i])];
				mPosLockOn[i*2+1] = NodeTable.posY[getSprite(lockon_positions[i])];
				mPosLockOff[i*2+0] = NodeTable.posX[mSpaRails[i]];
				mPosLockOff[i*2+1] = NodeTable.posY[mSpaRails[i]];

				NodeTable.posX[mSpaLocks[i]] = mPosLockOn[i*2+0];
				NodeTable.posY[mSpaLocks[i]] = mPosLockOn[i*2+1];
			}
		}

		mSpGem = getSprite(totem);
		mSpFlare = getSprite(flare);

		NodeTable.setUniformScale(mSpFlare, 1.0f);

		NodeTable.copyNode(mSpGem, getSprite(totem_cp));
	}

	@Override
	public boolean isGoalAchieved() {
		int i;
		for (i=0; i<mLockStates.length; i++) {
			if (mLockStates[i]) {
				return false;
			}
		}
		return true;
	}

	private void changeLockState(int ankhLockIndex) {
		float biga;
		float mxy[];

		if (mSpaLocks[ankhLockIndex]==-1) return;
		
		mLockStates[ankhLockIndex] ^= true;

		mLockChangedState[ankhLockIndex] = mLockStates[ankhLockIndex] ? LCS_WASLOCKED : LCS_WASUNLOCKED;

		mLocksChanged = true;

		biga = 0;
		mxy = mPosLockOn;

		// Unlocking slides the lock to its rail and turns the big gear to 2π/3 radians; locking
		// reverses both, each over 0.3 seconds.
		if (mLockStates[ankhLockIndex] == false) {
			biga= (float) (2*Math.PI/3);
			mxy = mPosLockOff;
		}
		
		NodeTable.tweenPosition(mSpaLocks[ankhLockIndex], mxy[ankhLockIndex*2+0], mxy[ankhLockIndex*2+1], 0, 0.3f, 1);
		NodeTable.tweenPivotZ(mSpaGearsBig[ankhLockIndex], biga, 0.3f, 1);
	}
	
	@Override
	public boolean onKrBurst(int sourceCell, Board.Tile tile) {
		if (totalPercent==1) return false;
		int i;

		// Only the first lock linked to this cell that has not already changed since the last
		// analysis is toggled, so one burst moves at most one lock.
		for (i=0; i<mCellLink.length/2; i++) {
			if (mCellLink[i*2+0] == sourceCell) {
				if (mLockChangedState[mCellLink[i*2+1]] == LCS_UNCHANGED) {
					changeLockState(mCellLink[i*2+1]);
					break;
				}
			}
		}
		return false;
	}

	@Override
	public void onMovePerformed() {
	}

	@Override
	public void process(float dt) {
		int i;

		float curalp;

		float periodMul = 4;

		mTimerFlare += dt;

		curalp = mTimerFlare;
		// The two sines are averaged and mapped to 0..1, then scaled by 0.2 + 0.8 × progress, so
		// peak alpha is 0.2 with nothing open, 0.6 at half progress and 1 when all are open.
		SpritePool.alpha[mSpFlare] = (0.5f * (MathUtil.sin(curalp*periodMul) + MathUtil.sin(2.7f*curalp*periodMul)) + 1.0f) * 0.5f * (0.2f + totalPercent * 0.8f);

		for (i=0; i<LOCKS_NUM; i++) {
			if (mSpaLocks[i] != -1) {
				SpritePool.update(mSpaLocks[i], dt);
				SpritePool.update(mSpaGearsBig[i], dt);
			}
		}
		
		SpritePool.update(mSpFlare, dt);

		SpritePool.update(mSpGem, dt);
		
		mArgGears += dt;

		if (mArgGears > 2 * (float) Math.PI) {
			mArgGears -= 2 * (float) Math.PI;
		}

		if (mSpaGearsSmall != null) {
			for (i=0; i<mSpaGearsSmall.length; i++) {
				// sign(i % 2 - 0.5) is -1 for even and +1 for odd i, so neighbouring small gears
				// turn in opposite directions at one radian per second.
				NodeTable.pivotZ[mSpaGearsSmall[i]] = (MathUtil.sign(i % 2 - 0.5f)) * mArgGears;
			}
		}

		if (mLocksChanged) {
			analyzeLocks();
		}

		
		if (isGoalAchieved()) {
			curalp = mTimerFlare*3;
			// Pulses the gem scale between 1.0 and 1.2.
			NodeTable.setUniformScale(mSpGem, 1.1f + 0.1f * MathUtil.sin(curalp));
		}
	}

	@Override
	public void deinit() {
	}
	
	@Override
	public float statGetGoalCompletedPercent() {
		return totalPercent;
	}
	
	@Override
	public void onPrerenderGf() {
	}
}
