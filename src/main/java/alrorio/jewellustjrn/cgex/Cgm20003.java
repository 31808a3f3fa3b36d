/*
 * Runs a level goal in which bursting a tile of bonus level 2 sends a vortex sprite to the
 * player's ship and, after a short delay, adds one unit of distance. Each unit moves two
 * background layers and the ship toward fixed end coordinates. Reaching the total read from level
 * data in init brings in the pirate ship sequence. process advances the ship, pirate ship, island
 * and background animations each frame and scrolls a line of wave sprites by an offset derived
 * from the ship's current x. init must run before process, draw or onKrBurst, because it resolves
 * the groups and creates the waves they use.
 */
package alrorio.jewellustjrn.cgex;

import adventure.AppState;
import app.core.SoundManager;
import app.core.EventScheduler;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.SceneNode;
import app.core.SpritePool;
import app.sync.InputQueue;
import alrorio.jewellust_adv.R;
import game.jewellustjrn.Board;
import game.jewellustjrn.GameScreen;
import game.jewellustjrn.JewelSolver;
import game.jewellustjrn.LevelData;
import game.jewellustjrn.PuzzleScene;

public class Cgm20003 extends Goal {

   static int dbgTestMis = 0;
   
   public static final int UID_SP_CGBG03      = 1002;
   public static final int UID_SP_CARRIER_VORTEX  = 1020;
   public static final int UID_SP_GF_ROOT     = 4000;
   public static final int UID_SP_GF_ROOTBIAS    = 4001;
   public static final int UID_SP_FON_ROOT0 = 1030;
   public static final int UID_SP_FON_ROOT1 = 1031;
   public static final int UID_SP_PROGRESS_SAIL = 1012;
   public static final int UID_GRP_SHIP = 1010;
   public static final int UID_GRP_PIRSHIP = 1011;
   public static final int UID_GRP_ISLAND = 1032;
   public static final int UID_SP_SEAWAVES = 1021;
   
   private int mGoalNode = -1;
   private SceneNode mGrpShip = null;
   private SceneNode mGrpPirShip = null;
   private float mSndTimerWind = 0.0f;
   /**
    * Default only; init replaces it with the level's first slot value, and every progress fraction
    * divides by it.
    */
   private int TOTAL_DISTANCE = 100;
   /**
    * Horizontal span the wave sprites cover before they wrap around.
    */
   private float WAVELINE_SIZE = 1000.0f;
   private float mDistValue = 0.0f;
   /**
    * Wave offset applied on the previous frame, so processWaves moves the waves only by the
    * difference.
    */
   private float mCurWaveBias = 0.0f;
   private float mWaveAnimTimer = 0.0f;
   
   private static final int DRAWTAG_WIND = 10;
   
   private static final float COORD_FONROOT0_ENDPOSX = 4600.0f;
   private static final float COORD_FONROOT1_ENDPOSX = 3600.0f;
   private static final float COORD_SHIP_START = 540.0f;
   private static final float COORD_SHIP_END = 340.0f;
   private static final float COORD_WAVES_ENDPOSX = 12000.0f;
   
   private int[] mSpWaves = new int[32];
   /**
    * Static, so the frame counter keeps advancing across instances and every recreated wave takes
    * the next frame.
    */
   private static int msWaveFri = 0;

   private void addWind(int winddist){
      // Vortices already in flight still call this after the goal is met; this guard keeps the
      // distance from passing the total and stops doEndGame from running twice.
      if(mDistValue >= TOTAL_DISTANCE) return;
      mGrpShip.getAnimator().play("adv1_ship_accel", 1, 1, 0.2f);
      mDistValue += winddist;
      // process counts this timer down, so the stop call happens at most once per 0.6 seconds of
      // wind.
      if(mSndTimerWind <= 0.0f){
         SoundManager.instance.stopSound(R.raw.cga1_wind1);
         mSndTimerWind = 0.6f; 
      }
      // Example: with a total of 100 and distance 25, frac is 0.25, so root 1 tweens to x 900,
      // root 0 to x 1150 and the ship to 0.75*540+0.25*340 = 490.
      float frac = mDistValue / TOTAL_DISTANCE;
      
      int isp = Goal.getSpriteByUid(UID_SP_FON_ROOT1);
      NodeTable.tweenPosition(isp, frac * COORD_FONROOT1_ENDPOSX, NodeTable.posY[isp], 0.0f, 1.2f, 1);
      isp = Goal.getSpriteByUid(UID_SP_FON_ROOT0);
      NodeTable.tweenPosition(isp, frac * COORD_FONROOT0_ENDPOSX, NodeTable.posY[isp], 0.0f, 1.2f, 1);
      NodeTable.tweenPosition(mGrpShip.getState().getIndex(), (1.0f - frac) * COORD_SHIP_START + frac * COORD_SHIP_END, mGrpShip.getState().getY(), 0.0f, 1.2f, 1);
      if(mDistValue >= TOTAL_DISTANCE) doEndGame();
   }

   /**
    * Places the pirate ship at -150 minus the screen offset, slides it to x 40 over one second,
    * plays its shoot animation at 1.0 s and returns it to idle at 2.3 s.
    */
   private void doEndGame(){
      mGrpPirShip.visible = true;
      mGrpPirShip.getState().setPosX(-150 - GameScreen.offsetX);
      NodeTable.tweenPosition(mGrpPirShip.getState().getIndex(), 40.0f, mGrpPirShip.getState().getY(), 0.0f, 1.0f, 3);
      mGrpPirShip.getAnimator().play("adv1_pirship_idle", 1, 0, 0.0f);
      AppState.stage.schedule(this, new Runnable() {
         public void run() {
            mGrpPirShip.getAnimator().play("adv1_pirship_shoot", 1, 1, 0.1f);
         }
      }, 1.0f);
      AppState.stage.schedule(this, new Runnable() {
         public void run() {
            mGrpPirShip.getAnimator().play("adv1_pirship_idle", 1, 0, 0.1f);
         }
      }, 2.3f);
      PuzzleScene.instance.resetBoosters();
   }

   @Override
   public void init() {
      mGrpShip = PuzzleScene.instance.getGroup(PuzzleScene.instance.getNodeKey(UID_GRP_SHIP));
      mGrpPirShip = PuzzleScene.instance.getGroup(PuzzleScene.instance.getNodeKey(UID_GRP_PIRSHIP));
      mGrpPirShip.visible = false;
      
      Board.setSpawnKind(2, Goal.getSpriteByUid(UID_SP_CARRIER_VORTEX));
      // The ship and both background roots start at the zero-progress positions that addWind
      // interpolates from.
      mGrpShip.getState().setPosX(COORD_SHIP_START);
      int isp;
      isp = Goal.getSpriteByUid(UID_SP_FON_ROOT1);
      NodeTable.setPos2D(isp, 0.0f, NodeTable.posY[isp]);
      isp = Goal.getSpriteByUid(UID_SP_FON_ROOT0);
      NodeTable.setPos2D(isp, 0.0f, NodeTable.posY[isp]);
      initWaves();
      
      isp = PuzzleScene.instance.getNodeKey(UID_GRP_ISLAND);
      PuzzleScene.instance.getGroup(isp).getAnimator().play("adv1_island_idle", 1, 0, 0.0f);
      
      // Until this line runs, the default of 100 stands.
      TOTAL_DISTANCE = LevelData.state.getSlotFirst(0);
   }

   @Override
   public void process(float dt) {
      // Swaps in the looping idle animation once the one-shot accelerate animation started by
      // addWind ends.
      if(!mGrpShip.getAnimator().isPlaying()){
         mGrpShip.getAnimator().play("adv1_ship_idle", 1, 0, 0.2f);
      }
      mGrpShip.update(dt);
      mGrpPirShip.update(dt);
      SpritePool.update(Goal.getSpriteByUid(UID_SP_FON_ROOT1), dt);
      SpritePool.update(Goal.getSpriteByUid(UID_SP_FON_ROOT0), dt);
      
      processWaves(dt);
      
      mSndTimerWind -= dt;
      int isp = PuzzleScene.instance.getNodeKey(UID_GRP_ISLAND);
      PuzzleScene.instance.getGroup(isp).update(dt);
   }
   
   private void initWaves(){
      for(int i = 0; i < mSpWaves.length; i++){
         int isp = SpritePool.duplicate(Goal.getSpriteByUid(UID_SP_SEAWAVES));
         mSpWaves[i] = isp;
         // Spaces the 32 waves evenly, 1000/32 = 31.25 units apart, starting at 0.
         NodeTable.posX[isp] = 0.0f + (float)i * WAVELINE_SIZE / (float)mSpWaves.length;
         wavSpCreated(isp);
      }
   }
   
   private void processWaves(float dt){
      mWaveAnimTimer += dt;
      // Inverts the ship interpolation from addWind: ship x 490 gives (490-540)/(340-540) = 0.25,
      // and offsetX becomes 3000.
      float shipfrac = (mGrpShip.getState().getX() - COORD_SHIP_START) / (COORD_SHIP_END - COORD_SHIP_START);
      float offsetX = COORD_WAVES_ENDPOSX * shipfrac;
      int isp = Goal.getSpriteByUid(UID_SP_GF_ROOT);
      // The wrap window runs from the negated x of the root sprite to one wave line further.
      float minx = -NodeTable.posX[isp];
      float maxx = minx + WAVELINE_SIZE;
      float movestep = offsetX - mCurWaveBias;
      for(int i = 0; i < mSpWaves.length; i++){
         isp = mSpWaves[i];
         NodeTable.posX[isp] += movestep;
         // wrap waves that moved past the visible line back to its start
         while(NodeTable.posX[isp] > maxx){
            NodeTable.posX[isp] -= WAVELINE_SIZE;
            // A wrapped wave gets a new frame, size and opacity.
            wavSpCreated(isp);
         }
         
         float frac = (NodeTable.posX[isp] - minx) / WAVELINE_SIZE;
         // frac*(1-frac) peaks at 0.25 mid-line. Scaled by 20 and capped at 1, it keeps a wave
         // fully opaque except near either edge; for example, frac 0.02 gives an alpha of 0.39.
         float alfrac = frac * (1.0f - frac);
         float a = MathUtil.min(alfrac * 20.0f, 1.0f);
         // The per-wave layer value of 178 to 255 set in wavSpCreated dims each wave by up to 30
         // percent.
         a *= ((float)SpritePool.layer[isp] / 255.0f);
         SpritePool.alpha[isp] = a;
         
         // Each wave bobs between scaleY 0.75 and 0.95, with its phase offset by its index.
         NodeTable.scaleY[isp] = 0.85f + MathUtil.sin((float)i * 2.5f + mWaveAnimTimer * 3.0f) * 0.1f;
      }
      // The progress sail is clipped to shipfrac of its width, and this is redone only on frames
      // where the waves moved forward.
      if(movestep > 0.0f){
         isp = Goal.getSpriteByUid(UID_SP_PROGRESS_SAIL);
         SpritePool.setClip(isp, 0.0f, 0.0f, (int)(SpritePool.getWidth(isp) * shipfrac), SpritePool.getHeight(isp));
      }
      mCurWaveBias = offsetX;
   }
   
   private void wavSpCreated(int isp){
      SpritePool.setFrame(isp, msWaveFri);
      ++msWaveFri;
      // Width and origin X share one random factor in 0.9 to 1.1, and height and origin Y share
      // another in 0.9 to 1.05, so the pivot keeps its relative spot; each factor multiplies the
      // current size.
      float f = MathUtil.random() * 0.2f + 0.9f;
      SpritePool.width[isp] *= f;
      SpritePool.originX[isp] *= f;
      f = MathUtil.random() * 0.15f + 0.9f;
      SpritePool.height[isp] *= f;
      SpritePool.originY[isp] *= f;
      
      f = MathUtil.random() * 0.3f + 0.7f;
      SpritePool.layer[isp] = (int)(f * 255.0f);
   }
   
   @Override
   public void draw(int zPlane, int ycmp) {
      // Waves draw at plane 0 pass 1 and wind effects at pass 3, so vortices appear above the
      // waves.
      if(zPlane == 0 && ycmp == 1){
         for(int i = 0; i < mSpWaves.length; i++)
            SpritePool.draw2(mSpWaves[i]);
      }
      if(zPlane == 0 && ycmp == 3){
         EventScheduler.fireByParam(zPlane, DRAWTAG_WIND);
      }
   }

   @Override
   public String goalGetDesc() {
      return "";
   }

   @Override
   public void deinit() {
   }

   @Override
   public float statGetGoalCompletedPercent() {
      // Float division, so a total of zero yields NaN or infinity rather than an exception.
      return mDistValue / TOTAL_DISTANCE;
   }

   @Override
   public boolean handle(InputQueue.TouchEvent droid_event) {
      return false;
   }

   @Override
   public boolean onKrBurst(int size, Board.Tile tl) {
      // Returning true only for bonus level 2 tiles tells the caller that this goal handled the
      // burst.
      if(tl.bonusLevel == 2){
         float easeTime = 0.4f;
         float sucktime = MathUtil.random() * 0.15f + 0.3f;
         int isp = SpritePool.duplicate(Goal.getSpriteByUid(UID_SP_CARRIER_VORTEX));
         NodeTable.setPos2D(isp, tl.getSpriteRef().getPivotX(), tl.getSpriteRef().getPivotY());
         // The vortex flies over 0.4 s to a point 10 right of and 60 above the ship's pivot, while
         // it grows over a random 0.3 to 0.45 s.
         NodeTable.tweenPosition(isp, mGrpShip.getState().getPivotX() + 10.0f, mGrpShip.getState().getPivotY() - 60.0f, 0.0f, easeTime, 2);
         NodeTable.tweenPivotZ(isp, MathUtil.random() + 0.8f, easeTime, 0);
         NodeTable.tweenScale(isp, 1.5f, 1.5f, 1.0f, sucktime, 0);
         SpritePool.setRotatedRect(isp, 1.0f, 1.0f, 1.0f, 0.5f, sucktime, 0);
         // Tagged with DRAWTAG_WIND so that draw fires it in the wind pass.
         EventScheduler.scheduleEffectIfFree(isp, 0.0f, DRAWTAG_WIND);
         
         // Distance is added when the grow time ends, which can come before or after the 0.4 s
         // flight ends.
         AppState.stage.schedule(this, new Runnable() {
            public void run() {
               addWind(1);
            }
         }, sucktime);
         
         return true;
      }
      return false;
   }

   @Override
   public boolean isGoalAchieved() {
      return statGetGoalCompletedPercent() >= 1.0f;
   }

   @Override
   public void onEndGame(boolean i_reason) {
   }

   @Override
   public void onRestartGame() {
         // The first volume channel, divided by 8 and clamped to 0..1, lowers bonusChanceTwo by up
         // to 10 percent; the multiplication applies again on every restart.
         float sndFac = AppState.audio.getVolume(0);
         sndFac = MathUtil.clamp(sndFac / 8.0f, 0.0f, 1.0f);
         EffectManager.setSoundEnabled(true);
         JewelSolver.bonusChanceTwo *= (1.0f - sndFac * 0.1f);
         
         GameScreen.missionController.setActive(false);
         GameScreen.missionController.getRenderer(0).visible = false;
         // The second renderer is checked for null before it is hidden, while the first is hidden
         // unconditionally.
         if(GameScreen.missionController.getRenderer(1) != null) GameScreen.missionController.getRenderer(1).visible = false;
      
         GameScreen.missionController.refresh(false);
   }
}
