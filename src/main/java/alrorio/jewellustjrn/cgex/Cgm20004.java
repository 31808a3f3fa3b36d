/*
 * Runs a board goal where a ship sprite group takes one point of damage for each collected
 * cannonball tile, and the goal is met once that damage reaches the ship's health. init registers
 * the cannonball recipe, places the goal marker and scales health by difficulty. onMovePerformed
 * counts moves and, when the countdown runs out, shipDoShoot fires a ball that turns one board
 * tile to stone or chains it one second later. process runs every frame: it advances the animation
 * groups, clips the health bar and pulses the cannon glow from mCannonReadiness, which
 * onMovePerformed sets. onCollectKr feeds hits through syncShipView and shipOnDmg, and
 * syncShipView reveals damage sprites in proportion to the damage taken.
 */
package alrorio.jewellustjrn.cgex;

import app.core.ArrayUtils;
import app.core.EventScheduler;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.SceneNode;
import app.core.SpritePool;
import app.sync.InputQueue;
import adventure.AppState;
import adventure.ParticleSystem;
import app.core.SoundManager;
import game.scene.SceneManager;
import game.jewellustjrn.Board;
import game.jewellustjrn.Board.Tile;
import game.jewellustjrn.GameScreen;
import game.jewellustjrn.LevelData;
import game.jewellustjrn.PuzzleScene;
import alrorio.jewellust_adv.R;

public class Cgm20004 extends Goal {
	private static final int KRTYPE_CANNONBALL = 8;

	public static final int
			UID_SP_GF_ROOT = 4000,
			UID_SP_GF_ROOTBIAS = 4001;

	public static final int
			SP_GF_ROOT = 189,
			SP_GF_ROOTBIAS = 190;

	public static final int SP_JOINOBJ2_03 = 183;
	public static final int SP_JOINOBJ2_03_FROZEN = 184;

	public static final int SP_HEALTH_SCALE = 185;
	public static final int SP_HEALTH_SCALE001 = 186;
	public static final int SP_HEALTH_SCALE002 = 187;

	public static final int SP_PROGRESS_HP = 188;

	/**
	 * Difficulty from 0 to 1, set in init and used there only to scale SHIP_HEALTH.
	 */
	private float mHardLevel = 0.0f;

	public final static int UID_SP_CGBG03 = 1002;
	public final static int SP_CGBG03            = 0;
	public final static int SP_PSHIP_MORTAR_ROOT = 10;
	public final static int SP_PSHIP_MORTAR_BASEROOT = 11;
	public final static int
			SP_CANNON_GLOW = 13;

	public final static int
			SP_PSHIP_DMG1 = 15,
			SP_PSHIP_DMG2 = 16,
			SP_PSHIP_DMG3 = 14,
			SP_PSHIP_DMG4 = 18,
			SP_PSHIP_DMG5 = 17;

	public final static int GRP_PIRSHIP = 1;
	public final static int SP_PSHIP_1CORPSE = 2;
	public final static int GRP_WAVES = 19;

	public final static int PSYS_CANNON_ZAPAL = 172;

	public final static int UID_GRP_SO_KREMITTER1=3000 + 90;
	public final static int UID_GRP_SO_KREMITTER2=3000 + 90;
	public final static int UID_GRP_SO_KREMITTER3=3000 + 90;

	public final static int SP_SHOOT_EXPLOSION = 177;
	public final static int SP_SMOKE = 178;

	public final static int GREFF_BURST = 179;

	public final static int SP_B3_0SMOKE001 = 180;
	public final static int SP_B3_0SMOKE002 = 181;
	public final static int SP_B3_1BURST  = 182;

	public final static int SP_BOMB_TRACE = 173;
	public final static int SP_BOMB_TRACE001 = 174;
	public final static int SP_BOMB_TRACE002 = 175;

	public final static int SP_PIRS_CANNONBALL = 176;

	private int mGoalNode = -1;
	private SceneNode mGrpShip = null;
	private SceneNode mGrpBigBurst = null;

	/**
	 * syncShipView reveals these from index 0 upward as damage grows, and moveGoalTargetNode picks
	 * one of them at random.
	 */
	private final int SPNID_TGT[] = {
			SP_PSHIP_DMG1,
			SP_PSHIP_DMG2,
			SP_PSHIP_DMG3,
			SP_PSHIP_DMG4,
			SP_PSHIP_DMG5,
	};


	/**
	 * Hit points. init replaces this default with the level's slot value scaled by difficulty, and
	 * each collected cannonball adds one to mShipDamage.
	 */
	private int SHIP_HEALTH = 100;
	private float mShipDamage = 0.0f;

	/**
	 * Counts moves since the last shot, not seconds.
	 */
	private float mShipShootTimer = 0.0f;
	private int mShootNid = 0;
	/**
	 * Particle slot that follows the cannonball in flight, or -1 when there is none. The 0.3 s
	 * callback sets it, and impact or deinit clears it.
	 */
	private int mShootPsys = -1;

	/**
	 * Fraction of the shot countdown that has passed. It is 0 right after a shot and drives the
	 * glow in process.
	 */
	private float mCannonReadiness = 0.0f;
	private float mCannonTimer = 0.0f;

	private float[] mTgtDamage = new float[ SPNID_TGT.length ];

	@Override
	public void draw(int pass, int depth) {

	}

	@Override
	public void deinit() {
		NodeTable.deleteNode( mGoalNode );
		if( mShootPsys != -1 )
		{
			ParticleSystem.instance.killSlot( mShootPsys );
			mShootPsys = -1;
		}
	}

	@Override
	public void init() {
		ArrayUtils.fillFloats( mTgtDamage, 0.0f );

		mGoalNode = NodeTable.allocateNode();
		// Parenting to the corpse sprite keeps the goal marker attached to the ship, and
		// moveGoalTargetNode then copies a random damage sprite's transform onto it.
		NodeTable.setParent( mGoalNode, getSprite( SP_PSHIP_1CORPSE ) );
		moveGoalTargetNode();
		{
			GameScreen.missionController.createSprite(0,
					mGoalNode);
		}

		Board.putRecipe( KRTYPE_CANNONBALL
					, getSprite(SP_JOINOBJ2_03)
					, getSprite(SP_JOINOBJ2_03_FROZEN)
				);

		mGrpShip = PuzzleScene.instance.getGroup( GRP_PIRSHIP );
		mGrpBigBurst = PuzzleScene.instance.getGroup( GREFF_BURST );

		// Calculate difficulty.
		{
			// Example: an audio level of 4 gives 0.5, so a slot value of 50 becomes (int)(50 *
			// 1.1) = 55 health. Levels of 8 or more cap the factor at 1.2. Writing the result back
			// keeps the slot equal to the health used here.
			mHardLevel = MathUtil.clamp(
					AppState.audio.getLevel(0) / 8.0f,
					0, 1.0f );
			SHIP_HEALTH = (int) (LevelData.state.getSlotFirst( 0 ) * (1 + 0.2f * mHardLevel ));
			LevelData.state.setSlotFirst( 0, SHIP_HEALTH );
		}

		mShipDamage = 0.0f;

		// This is the parent of each cannonball. shipDoShoot resets it to the origin and tweens
		// it, so that motion adds to the ball's own tween.
		mShootNid = NodeTable.allocateNode();

		NodeTable.setPos2D(mShootNid, 0, 0);
		mShootPsys = -1;

		PuzzleScene.instance.getGroup( GRP_WAVES )
				.getPlayer().playFile(
				 "adv1_grpwaves_idle", 1, 0, 0.0f );

	}

	private final boolean isShipDead()
	{
		return mShipDamage >= SHIP_HEALTH;
	}

	private void moveGoalTargetNode()
	{
		// The marker is placed on one of the five damage sprites at random, so the same one can be
		// picked twice in a row.
		NodeTable.copyNode( mGoalNode,
				getSprite( SPNID_TGT[ MathUtil.randomInt( SPNID_TGT.length ) ] ) );

		NodeTable.draw( mGoalNode );
	}

	@Override
	public boolean handle(InputQueue.TouchEvent touch) { return false; }

	@Override
	public void process(float dt) {
		// Restarts the idle loop whenever a one-shot animation ends, but not once the ship is
		// dead, so the death animation is not replaced.
		if( mGrpShip.getPlayer().isPlaying() == false
			&& isShipDead() == false )
		{
			mGrpShip.getPlayer().playFile(
					"adv1_pirship_idle", 1, 0, 0 );
		}

		mGrpBigBurst.update( dt );
		// The big burst is shown only while its animation plays, and showBurst turns it on at
		// start.
		mGrpBigBurst.visible = mGrpBigBurst.getPlayer().isPlaying();

		mGrpShip.update( dt );

		NodeTable.updateFromNative( mShootNid, dt );

		PuzzleScene.instance.getGroup( GRP_WAVES ).update( dt );

		{
			final int SPRC_HEALTH = getSprite( SP_PROGRESS_HP );
			// Remaining health fraction. For example, 25 damage out of 100 clips the bar to 75% of
			// its width. shipOnDmg stops adding at SHIP_HEALTH, so the width bottoms out at 0.
			float a = (1 - mShipDamage / SHIP_HEALTH);
			SpritePool.setClip( SPRC_HEALTH,
					0, 0,
					(int)(SpritePool.getWidth(SPRC_HEALTH) * (a)),
					SpritePool.getHeight(SPRC_HEALTH)
			);
		}
		// Cannon glow.
		{
			// The sine is scaled by 3 and shifted down by 2, so the glow shows only when readiness
			// times the sine exceeds 2/3. At readiness 1 it flashes near each peak, and below 2/3
			// it stays dark.
			float t = MathUtil.max( mCannonReadiness * MathUtil.sin( mCannonTimer * 9 ) * 3 - 2, 0 );
			mCannonTimer += dt;

			SpritePool.alpha[ getSprite( SP_CANNON_GLOW ) ] = t;
		}

		// Charging and flight particles are paused while any scene overlay is visible and resume
		// when none is.
		if( ParticleSystem.instance.isSlotActive( PuzzleScene.instance.getPsysId( PSYS_CANNON_ZAPAL ) ) )
		{
			ParticleSystem.instance.setSlotEnabled(
					PuzzleScene.instance.getPsysId( PSYS_CANNON_ZAPAL ),
					SceneManager.getInstance().isAnyVisible() == false
			);
		}

		if( mShootPsys != -1 )
		{
			ParticleSystem.instance.setSlotEnabled(
					mShootPsys,
					SceneManager.getInstance().isAnyVisible() == false
			);
		}
	}


	/*
		Picks a random playable idle tile to shoot at. Returns -1 if none was found.
	 */
	private int selectCellToShoot()
	{
		// The start index lies in 27..80, and each step maps n to (n+1)%54+27, which stays in that
		// range. For example, 30 becomes 58, then 32. The search stops after 54 steps.
		int n = MathUtil.randomInt( 9 * 6 ) + 27;

		for( int i = 0; i < 54; ++i )
		{
			if( Board.isPlayable( n ) )
			{
				Tile cell = Board.getTile( n );
				if( cell != null )
				{
					// A target must be settled and idle, with a nonzero base kind, and must not
					// currently be matchable.
					if( cell.state == 0
							&& cell.isIdle() == true
							&& cell.getBaseKind() != 0
							&& cell.isMatchable() == false
					){
						return n;
					}
				}
			}

			n = (n + 1);
			n = (n % 54) + 27;
		}

		return -1;
	}

	private void shipDoShoot()
	{
		final int cell = selectCellToShoot();

		final int type;
		// Mode 1 (chains) is chosen with 25% chance, otherwise mode 0 (stone). The ball sprite's
		// frame shows which.
		if( MathUtil.random() < 0.25f )
			type = 1;
		else
			type = 0;

		mGrpShip
				.getPlayer().playFile(
				 "adv1_pirship_shoot", 1, 1, 0.0f );

		// Stop the charging particles.
		{
			// Charging particles start in onMovePerformed one move before the shot and stop as it
			// fires.
			final int PSYSID_ZAPACCUM = PuzzleScene.instance.getPsysId( PSYS_CANNON_ZAPAL );

			if( ParticleSystem.instance.isSlotActive( PSYSID_ZAPACCUM ) )
			{
				ParticleSystem.instance.deactivate( PSYSID_ZAPACCUM );
			}
		}

		SoundManager.instance.playSound( R.raw.cga1_canshoot1 );

		final int modeCopy = type;
		// Launch is delayed 0.3 s and the ball's tweens last 0.7 s, so it lands just as the 1.0 s
		// impact callback below runs. These timings must change together.
		AppState.stage.schedule(this, new Runnable() {
			@Override
			public void run() {

				// Shoot cannonball!
				{
					final int cannonball = SpritePool.duplicate( PuzzleScene.instance.getSpriteId( SP_PIRS_CANNONBALL ) );
					SpritePool.setFrame( cannonball, modeCopy );

					mShootPsys = ParticleSystem.instance.spawn( 1, 0, 0, 0, 0, cannonball );

					final int
							spntCannonRoot =getSprite(SP_PSHIP_MORTAR_ROOT)
							;
					// Unit direction opposite the mortar root's rotation angle. The ball starts 60
					// units along it from the mortar pivot, raised 30, while its parent drifts 200
					// units along it.
					float ax = -MathUtil.cos( NodeTable.pivotZ[ spntCannonRoot] ),
							ay = -MathUtil.sin( NodeTable.pivotZ[ spntCannonRoot] );

					NodeTable.setPos2D( mShootNid, 0, 0 );
					NodeTable.tweenPosition( mShootNid, ax * 200, ay * 200, 0, 0.7f, 4 );
					NodeTable.setParent( cannonball, mShootNid );
					NodeTable.setPos2D( cannonball, ax * 60 + NodeTable.getPivotX( spntCannonRoot ), NodeTable.getPivotY( spntCannonRoot ) + ay * 60 - 30 );
					NodeTable.setUniformScale( cannonball, 0.5f );
					NodeTable.tweenScale(cannonball, 1.0f, 1, 0, 0.7f, 0);
					NodeTable.tweenPosition( cannonball,
							Board.cellX( cell ), Board.cellY( cell ), 0, 0.7f, 2 );
					NodeTable.tweenPivotZ( cannonball, (float) Math.PI, 0.7f, 0 );

					SpritePool.update( cannonball, 0 );
					EventScheduler.scheduleEffectIfFree( cannonball, 0, 0 );
				}

			}
		}, 0.3f);

		// Cannonball hits the board.
		AppState.stage.schedule(this, new Runnable() {
			@Override
			public void run() {

				// Kill cannonball.
				if (mShootPsys != -1) {
					ParticleSystem.instance.killSlot(mShootPsys);
				}

				// Reset unconditionally so that process and deinit never see a slot that was
				// already killed.
				mShootPsys = -1;

				// Do controlled destruction for a tile.
				{
					// The tile is fetched at impact rather than when aiming, and if none is there
					// nothing happens.
					final Tile o = Board.getTile(cell);

					if (o != null) {
						// Stone mode ticks the cell and places a new tile in it, then plays a
						// particle burst and sound at the old tile's position.
						if (modeCopy == 0) {// Turn into stone.
							Board.tickCell(cell, true,
									true);
							Board.placeTile(12304,
									cell, 0);

							ParticleSystem.instance.spawn(3, 0,
									o.getSpriteRef().getX(),
									o.getSpriteRef().getY(), 0, -1);

							SoundManager.instance.playSound(R.raw.cg_stone);
						} else if (modeCopy == 1 && o.isMatchable() == false) {// Chaining!
							o.setChains(2);
							ParticleSystem.instance.spawn(7, 0,
									o.getSpriteRef().getX(),
									o.getSpriteRef().getY(), 0, -1);
							SoundManager.instance.playSound(R.raw.cg_chains);
						}
					}
				}

			}
		}, 1.0f);
	}
	private void shipOnDmg()
	{
		// After death no damage or sounds are added, so mShipDamage stops exactly at SHIP_HEALTH.
		if( isShipDead() ) return;

		++mShipDamage;

		switch( MathUtil.randomInt( 2 ) )
		{

			case 0: SoundManager.instance.playSound( R.raw.cga1_pshipsmg1 ); break;
			case 1: SoundManager.instance.playSound( R.raw.cga1_pshipsmg2 ); break;
		}

		// This block runs once, on the hit that reaches SHIP_HEALTH: it stops the charge, plays
		// the death animation and resets boosters.
		if( isShipDead() )
		{

			final int PSYSID_ZAPACCUM = PuzzleScene.instance.getPsysId( PSYS_CANNON_ZAPAL );

			if( ParticleSystem.instance.isSlotActive( PSYSID_ZAPACCUM ) )
			{
				ParticleSystem.instance.deactivate( PSYSID_ZAPACCUM );
			}

			mGrpShip.getPlayer().playFile( "adv1_pirship_death", 1, 1, 0.0f );

			SoundManager.instance.playSound( R.raw.cga1_pship_crack );

			PuzzleScene.instance.resetBoosters();
		}
	}

	@Override
	public boolean isGoalAchieved()
	{
		return isShipDead();
	}

	@Override
	public String goalGetDesc()
	{
		return "";
	}

	@Override
	public void onCollectKr(Tile o)
	{

		// Only cannonball tiles, the recipe registered in init, damage the ship, and none count
		// after death.
		if( o.type != KRTYPE_CANNONBALL
				|| isShipDead() ) return;

		/* Show burst FX. */
		{
			int type = 0;
			final float RNG_bg = MathUtil.random();

			// The big burst group plays with 20% chance, otherwise the light single-sprite effect.
			if( RNG_bg < 0.2f )
				type = 1;

			showBurst( type, o.getSpriteRef().getWorldX(), o.getSpriteRef().getWorldY() );
		}

		mGrpShip.getPlayer().playFile(
				"adv1_pirship_dmg1",
				1, 1, 0.0f
		);

		// syncShipView runs before shipOnDmg adds this hit, so the damage sprites trail by one
		// hit.
		moveGoalTargetNode();
		syncShipView();
		shipOnDmg();

	}

	private void showBurst( int flags, float x, float y )
	{
		switch( flags )
		{

			case 1: /* Big burst group */
				mGrpBigBurst.visible = true;
				mGrpBigBurst.getState().setPosition( x,  y, 0 );

				mGrpBigBurst.getPlayer().playFile(
						"adv1_5bigburst",
						1, 1, 0.0f
				);
				break;

			case 0: /* Light FX */
				final int burst;
				{
					burst = SpritePool.duplicate(PuzzleScene.instance.getSpriteId(SP_SHOOT_EXPLOSION));
					NodeTable.setPos2D(burst, x,  y );

					// A random rotation varies repeated bursts, and the sprite then grows to 1.8
					// times over 0.4 s.
					NodeTable.pivotZ[burst] = MathUtil.random() * (float) Math.PI * 2;

					SpritePool.setRotatedRect(burst, 1.0f, 1.0f, 1, 0.0f, 0.4f, 0);
					NodeTable.tweenScale(burst, 1.8f, 1.8f, 1, 0.4f, 3);

					EventScheduler.scheduleEffectIfFree(burst, 0, 0);
				}
				break;
		}
	}
	@Override
	public void onMovePerformed() {
		mShipShootTimer += 1;

		float fdmg = mShipDamage;

		// The countdown in moves shortens as damage grows: cn = (1.8 - 0.8*damage/health)*3. It is
		// 5.4 at no damage (shot on the 6th move), 4.2 at half damage (5th move) and 3.0 at full
		// damage (3rd move).
		float D = (fdmg
				* 0.8f) / (SHIP_HEALTH * 1),

				cn /* countdown.*/ = 1.8f - D;

		cn *= 3;

		mCannonReadiness = (mShipShootTimer) / cn;

		final int PSYSID_ZAPACCUM = PuzzleScene.instance.getPsysId( PSYS_CANNON_ZAPAL );

		// Charging starts once the timer is within one move of cn. For example, with no damage it
		// starts on the 5th move, just before the 6th-move shot.
		if( ParticleSystem.instance.isSlotActive( PSYSID_ZAPACCUM ) == false
			&& mShipShootTimer >= cn - 1 )
		{
			ParticleSystem.instance.activate( PSYSID_ZAPACCUM );

			SoundManager.instance.playSound( R.raw.adv1_sparkler );
		}

		if( mShipShootTimer >= cn )
		{
			// Both counters reset so the glow drops to zero after each shot.
			mShipShootTimer = 0;
			mCannonReadiness = 0;

			shipDoShoot();
		}

		{
			ParticleSystem.instance.setSlotEnabled(
					PuzzleScene.instance.getPsysId( PSYS_CANNON_ZAPAL ), LevelData.state.movesLeft >= 0
			);
		}


	}

	@Override
	public float statGetGoalCompletedPercent()
	{
		return 1.0f;
	}

	private void syncShipView()
	{
		// With five sprites, l = 8, and the first b = (int)(8*damage/health) - 1 sprites are
		// shown. For example, 50 of 100 damage gives X = 4 and b = 3. None show below 25% damage,
		// and all five show from 75%.
		float l = SPNID_TGT.length * 1.6f,
				X = l * mShipDamage / SHIP_HEALTH;
		int b = (int) X - 1;

		for( int i = 0; i < SPNID_TGT.length; ++i )
		{
			final boolean iv = i < b;

			SpritePool.visible[ getSprite( SPNID_TGT[ i ] ) ] = iv;
		}
	}


	@Override
	public void onEndGame(boolean z) {
	}

	@Override
	public void onRestartGame() {
		// Reapplies damage sprite visibility from the current mShipDamage and switches the mission
		// controller off.
		syncShipView();
		GameScreen.missionController.setActive(false);
	}

}
