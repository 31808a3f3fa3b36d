/*
 * Drives a parrot guide with a speech bubble for the adventure missions whose group index is 0.
 * Level-start and level-result events (onEventInt, onEventResult) choose a line of text and a
 * parrot animation, then call showSpeech. showSpeech lays out the bubble and marks the speech
 * pending. Each frame, update bobs the bubble and lays its tail toward node 12 while a speech is
 * pending. clearPending slides the parrot away and fades the panels. Static helpers map counts to
 * tiers and stage values, and run a countdown on timer slot 16.
 */
package alrorio.jewellustjrn.cgex;

import java.util.ArrayList;

import adventure.AdventureMissions;
import adventure.AppState;
import adventure.MapLevel;

import app.billing.TimerManager;

import app.core.ArrayUtils;
import app.core.DelayedCaller;
import app.core.MathUtil;
import app.core.MatrixUtil;
import app.core.NodeTable;
import app.core.SceneNode;
import app.core.SpritePool;
import app.core.TextFormatter;

import app.strings.Strings;

import app.sync.FileSlots;

import game.jewellustjrn.GameScreen;
import game.jewellustjrn.JewelSolver;
import game.jewellustjrn.LevelData;
import game.jewellustjrn.PuzzleScene;

import game.scene.SceneManager;
import game.scene.ItemShopScreen;

public class ParrotLevel extends ModeManager {
   private final float threshold = 110.0F;
   /**
    * Five slots per type, allocated on the first pick; -1 marks an empty slot.
    */
   private int[] recentPicks;
   /**
    * Node indexes: 8 is the bubble body, 9 to 11 are tail pieces placed by updateParrotPosition.
    */
   private final int[] panelIds;
   /**
    * Running phase in seconds for the bubble's breathing scale, advanced only while node 8 has no
    * handles.
    */
   private float bobPhase;
   private SceneNode parrot;
   /**
    * Highest stage seen by updateStage; repeatCount counts how often that stage has been reported
    * again.
    */
   private int lastStage;
   private int repeatCount;

   public ParrotLevel() {
      this.recentPicks = null;
      this.panelIds = new int[]{8, 9, 10, 11};
      this.bobPhase = 0.0F;
      this.parrot = null;
      this.lastStage = -1;
      this.repeatCount = 0;
   }

   @Override
   public void loadLevel() {
      // The binary resource is read only once; later calls reuse the loaded nodes.
      if (!isLoaded()) {
         loadResource("bin/levels/adv1_visuals.bin");
      }

      // Must run before update, which dereferences parrot on every frame.
      this.parrot = getSceneNode(5);
      setNodeFlag(12, false);
      // Passing true hides the parrot and panels with no animation: the parrot flag is cleared at
      // once and the panel hide runs after a zero delay.
      this.setParrotVisible(true);
      this.setPanelVisible(true);
      this.lastStage = -1;
      this.repeatCount = 0;

      // Clears the flag on every root node so nothing from a previous run stays shown.
      for(int i = 0; i < getRootCount(); ++i) {
         setNodeFlag(getRootNodeKey(i), false);
      }
   }

   @Override
   public void update(float d) {
      this.parrot.update(d);
      NodeTable.draw(getSprite(12));
      this.updateParrotPosition(d);
   }

   // Keeps the last picks per type in a small history so they are not offered again right away.
   public int pickNewChoice(int type, int mapLevel) {
      // Allocated lazily and dropped in dispose, so history survives across levels until disposal.
      if (this.recentPicks == null) {
         this.recentPicks = new int[AdventureMissions.getGroupSize(0) * 5];
         ArrayUtils.fillInts(this.recentPicks, -1);
      }

      int numVariants = AdventureMissions.getVariantCount(0, type);
      // Type 0 avoids its last two picks and other types their last one. When that would exclude
      // every variant, maxRecent drops to 0. For example, type 1 with one variant then offers that
      // single variant again.
      int maxRecent = type == 0 ? 2 : 1;
      if (maxRecent == numVariants) {
         maxRecent = 0;
      }

      ArrayList<Integer> candidates = new ArrayList();

      for(int j = 0; j < numVariants; ++j) {
         int lev = AdventureMissions.getVariantValue(0, type, j);
         boolean isRecent = false;

         for(int i = 0; i < maxRecent; ++i) {
            if (this.recentPicks[type * 5 + i] == lev) {
               isRecent = true;
               break;
            }
         }

         // Variant 20008 is never offered for type 0 on map level 0, whatever the history holds.
         if (!isRecent && type == 0 && mapLevel == 0 && lev == 20008) {
            isRecent = true;
         }

         if (!isRecent) {
            candidates.add(lev);
         }
      }

      int chosen = (Integer)candidates.get(MathUtil.randomInt(candidates.size()));

      // Shifts the history down by one so slot 0 holds the newest pick. With maxRecent 2, slot 1
      // takes slot 0's old value before slot 0 is overwritten.
      for(int i = maxRecent; i > 0; --i) {
         this.recentPicks[type * 5 + i] = this.recentPicks[type * 5 + i - 1];
      }

      this.recentPicks[type * 5 + 0] = chosen;
      return chosen;
   }

   /**
    * Picks the text by level index alone; level 1 yields an empty string and any index above 4
    * yields null.
    */
   @Override
   public String formatText(int group, int level, int index, int state) {
      switch(AdventureMissions.getLevelIndex(group)) {
      case 0:
         return Strings.get(423);
      case 1:
         return "";
      case 2:
         return Strings.get(426);
      case 3:
         return Strings.get(427);
      case 4:
         return Strings.get(429);
      default:
         return null;
      }
   }

   @Override
   public float getFloatValue(int arg) {
      int lev = AdventureMissions.getLevelIndex(arg);
      float musicVol = AppState.audio.getCounter(0) / 10.0F;
      // Levels other than 0 to 2 get a neutral factor of 1.
      if (lev != 0 && lev != 1 && lev != 2) {
         return 1.0F;
      } else {
         if (musicVol > 1.0F) {
            musicVol = 1.0F;
         }

         // Example: counter 10 gives musicVol 1 and s2 1. With level 2, s1 = 0.4^0.8 ≈ 0.48, so
         // the result is (1 − 0.053) × 0.85 ≈ 0.805. At level 0, s1 is 0 and only the second
         // factor, 1 − 0.15·s2, applies.
         float s1 = MathUtil.pow((float)lev / 5.0F, 0.8F);
         float s2 = MathUtil.pow(musicVol, 0.7F);
         return (1.0F - 0.11F * s2 * s1) * (1.0F - s2 * 0.15F);
      }
   }

   /**
    * Returns a fresh duplicate of a level-specific sprite, or -1 for levels with none; level 1
    * chooses sprite 0 or 1 by field.
    */
   @Override
   public int getIntValue(int em, int field, int translate, int colour) {
      switch(AdventureMissions.getLevelIndex(em)) {
      case 1:
         return field == 0 ? SpritePool.duplicate(getSprite(0)) : SpritePool.duplicate(getSprite(1));
      case 2:
         return SpritePool.duplicate(getSprite(2));
      case 3:
         return SpritePool.duplicate(getSprite(3));
      case 4:
         return SpritePool.duplicate(getSprite(4));
      default:
         return -1;
      }
   }

   /**
    * Creates a new goal object per call for levels 1 to 4, and null otherwise.
    */
   @Override
   public Goal createSprite(int em) {
      switch(AdventureMissions.getLevelIndex(em)) {
      case 1:
         return new Cgm20001();
      case 2:
         return new Cgm20002();
      case 3:
         return new Cgm20003();
      case 4:
         return new Cgm20004();
      default:
         return null;
      }
   }

   /**
    * Ignores every mission outside group 0. Levels 0 to 2 anchor the parrot relative to the
    * mission controller, while 3 and 4 use fixed coordinates.
    */
   @Override
   public void onEventInt(int x) {
      if (AdventureMissions.getGroupIndex(x) == 0) {
         int lev = AdventureMissions.getLevelIndex(x);
         switch(lev) {
         case 0:
            this.showSpeech(Strings.get(423), 330.0F, 680.0F, "adv1_parrot_idle", GameScreen.missionController.update().getPosX() + 262.0F, GameScreen.missionController.update().getPosY() + 160.0F, true);
            break;
         case 1:
            this.showSpeech(Strings.get(425), 380.0F, 680.0F, "adv1_parrot_pup", GameScreen.missionController.update().getPosX() + 262.0F, GameScreen.missionController.update().getPosY() + 160.0F, true);
            break;
         case 2:
            this.showSpeech(Strings.get(426), 330.0F, 700.0F, "adv1_parrot_pup", GameScreen.missionController.update().getPosX() + 262.0F, GameScreen.missionController.update().getPosY() + 160.0F, true);
            break;
         case 3:
            this.showSpeech(Strings.get(427), 380.0F, 460.0F, "adv1_parrot_pleft", 0.0F, 460.0F, false);
            // A negative rotation X makes setParrotVisible(false) slide the parrot out toward −X
            // instead of +X.
            this.getParrot().getState().setRotationX(-1.0F);
            break;
         case 4:
            this.showSpeech(Strings.get(429), 400.0F, 600.0F, "adv1_parrot_idle", 590.0F, 1120.0F, false);
         }

         this.updateStage(lev);
      }
   }

   /**
    * On failure, any reason except 3 may grant a shop offer. On success, only levels 0, 3 and 4
    * get a closing speech.
    */
   @Override
   public void onEventResult(int x, boolean success, int reason) {
      if (AdventureMissions.getGroupIndex(x) == 0) {
         if (!success) {
            if (reason != 3) {
               int counter = AppState.audio.getCounter(0);
               int lev = AdventureMissions.getLevelIndex(LevelData.state.currentLevel);
               if (lev > 0) {
                  // The bonus flag is set when time is left or a helper was used. The audio
                  // counter is passed negated to the item generator.
                  boolean hasBonus = PuzzleScene.getTimeLeft() > 0 || PuzzleScene.getHelperUseCount() > 0;
                  // A null offer means nothing is applied and map level 2 is not refreshed.
                  int[] offer = ((ItemShopScreen)SceneManager.getInstance().getSet(24)).generateItems(0, counter * -1, lev, hasBonus);
                  if (offer != null) {
                     AppState.analytics.applyStatBonus(AppState.audio, offer, 1, true);
                     ((MapLevel)AppState.sceneManager.getLevel((byte)2)).refresh();
                  }
               }
            }
         } else {
            switch(AdventureMissions.getLevelIndex(x)) {
            case 0:
               this.showSpeech(Strings.get(424), 400.0F, 680.0F, "adv1_parrot_happy", GameScreen.missionController.update().getPosX() + 262.0F, GameScreen.missionController.update().getPosY() + 160.0F, false);
               break;
            case 3:
               this.showSpeech(Strings.get(428), 400.0F, 660.0F, "adv1_parrot_panic", GameScreen.missionController.update().getPosX(), GameScreen.missionController.update().getPosY() + 130.0F, false);
               break;
            case 4:
               this.getParrot().getPlayer().play("adv1_parrot_happy", 1, 0, 0.0F);
               String text = String.format(Strings.get(432), AppState.audio.getDisplayValue());
               int counter = AppState.audio.getCounter(0);
               // Counter 0 and 1 use fixed strings; any other value uses the formatted string with
               // the display value.
               if (counter == 0) {
                  text = Strings.get(430);
               } else if (counter == 1) {
                  text = Strings.get(431);
               }

               this.showSpeech(text, 400.0F, 660.0F, "adv1_parrot_happy", GameScreen.missionController.update().getPosX() + 170.0F, GameScreen.missionController.update().getPosY() + 140.0F, false);
            }
         }
      }
   }

   /**
    * A higher stage resets the repeat count, the same stage increments it, and a lower stage
    * changes neither.
    */
   private void updateStage(int stage) {
      if (stage > this.lastStage) {
         this.lastStage = stage;
         this.repeatCount = 0;
      } else if (this.lastStage == stage) {
         ++this.repeatCount;
      }

      if (stage < 4) {
         JewelSolver.setHintEnabled(true);
      }

      // Hints are planned only on a repeat of stages 0 to 2. One repeat gives 0.65, and two or
      // more give 0.8 because the count is capped at 2.
      if (this.lastStage == stage && this.repeatCount > 0 && stage < 3) {
         float hintLevel = 0.5F + 0.15F * (float)MathUtil.minInt(this.repeatCount, 2);
         JewelSolver.planHint(hintLevel);
      }

   }

   /**
    * Casts the shared ModeManager instance, so it only works while this mode is the active one.
    */
   public static ParrotLevel getInstance2() {
      return (ParrotLevel)ModeManager.instance;
   }

   /**
    * True clears the parrot's visible flag at once. False first tweens the parrot off screen, then
    * clears the flag after 0.75 s.
    */
   public void setParrotVisible(boolean visible) {
      if (visible) {
         this.parrot.visible = false;
      } else {
         float dx = this.parrot.getState().getRotationX() < (float)0 ? -1.0F : 1.0F;
         float dy = (float)0;
         // When 1200 minus the scale Y is less than 800 minus the rotation X, the exit moves 1200
         // along +Y instead of 800 sideways.
         if (1200.0F - this.parrot.getState().getScaleY() < 800.0F - this.parrot.getState().getRotationX()) {
            dy = 1.0F;
            dx = 0.0F;
         }

         NodeTable.NodeHandle parrotHandle = this.parrot.getState();
         NodeTable.tweenScale(parrotHandle.getIndex(), parrotHandle.getRotationX() + dx * 0.2F, parrotHandle.getScaleY() + dy * 0.2F, 1.0F, 0.5F, 4);
         NodeTable.tweenPosition(parrotHandle.getIndex(), parrotHandle.getPosX() + dx * 800.0F, parrotHandle.getPosY() + dy * 1200.0F, 0.0F, 0.75F, 1);
         // The hide is delayed to match the 0.75 s position tween, so the parrot is seen leaving.
         DelayedCaller caller = AppState.stage;
         caller.schedule(caller, (new Runnable() {
            @Override
            public void run() {
               ParrotLevel.this.parrot.visible = false;
            }
         }), 0.75F);
      }

   }

   public void setPanelVisible(boolean visible) {
      final float duration = visible ? 0.0F : 0.5F;
      if (!visible) {
         // Only a hide fades: the text and all four panels go to alpha 0 over 0.5 s.
         SpritePool.setRotatedRect(this.getTextElement(13).getSlotId(), 1.0F, 1.0F, 1.0F, 0.0F, duration, 0);

         for(int i = 0; i < this.panelIds.length; ++i) {
            SpritePool.setRotatedRect(this.getSprite(this.panelIds[i]), 1.0F, 1.0F, 1.0F, 0.0F, duration, 0);
         }
      }

      // Runs in both cases; with a duration of 0 the flags and text are cleared immediately.
      DelayedCaller caller = AppState.stage;
      caller.schedule(caller, (new Runnable() {
         @Override
         public void run() {
            for(int i = 0; i < ParrotLevel.this.panelIds.length; ++i) {
               ParrotLevel.this.setNodeFlag(ParrotLevel.this.panelIds[i], false);
            }

            ParrotLevel.this.getTextElement(13).visible = false;
         }
      }), duration);
   }

   // Lets the speech bubble breathe and lays its tail from the bubble towards the parrot.
   public void updateParrotPosition(float d) {
      int s = this.getSprite(8);
      float x = NodeTable.posX[s];
      float y = NodeTable.posY[s];
      // Node 8 scales by about 0.96 to 1.0 on each axis. The text gets the inverse scale so its
      // on-screen size stays fixed while the bubble breathes.
      if (!NodeTable.hasHandles(s)) {
         float xs = 0.98F + MathUtil.sin(this.bobPhase) * 0.02F;
         float ys = 0.98F + MathUtil.cos(this.bobPhase * 1.13F) * 0.02F;
         NodeTable.setScaleXYZ(s, xs, ys, 1.0F);
         NodeTable.setScaleXYZ(this.getTextElement(13).getSlotId(), 1.0F / xs, 1.0F / ys, 1.0F);
         this.bobPhase += d;
      }

      float x2 = NodeTable.getPivotX(this.getSprite(12));
      float y2 = NodeTable.getPivotY(this.getSprite(12));
      // normalize2D leaves the unit direction from the bubble centre toward node 12's pivot in
      // normX and normY.
      MatrixUtil.normalize2D(x2 - x, y2 - y);
      x += MatrixUtil.normX * SpritePool.width[s] / 2.0F * 1.15F;
      y += MatrixUtil.normY * SpritePool.height[s] / 2.0F * 1.15F;
      // Starts the tail 1.15 half-sizes out from the bubble centre and caps its length at 110.
      float dist = MathUtil.min(110.0F, MathUtil.distance(x, y, x2, y2));
      float dx = MatrixUtil.normX * dist;
      float dy = MatrixUtil.normY * dist;
      int i = 0;

      // The tail pieces use p = 0, 0.5 and 1, eased to 0, about 0.58 and 1. They bunch toward the
      // bubble end and are placed only while a speech is pending.
      for(float denom = (float)(this.panelIds.length - 2); i < this.panelIds.length; ++i) {
         int n = this.getSprite(this.panelIds[i]);
         if (i > 0 && this.isPending()) {
            float p = (float)(i - 1) / denom;
            p = 0.4F * MathUtil.sqrt(p) + 0.6F * p;
            NodeTable.setPos2D(n, x + dx * p, y + dy * p);
         }

         SpritePool.update(n, d);
      }

      // The text copies the bubble's alpha so both fade together.
      SpritePool.alpha[this.getTextElement(13).getSlotId()] = SpritePool.alpha[this.getSprite(8)];
   }

   public SceneNode getParrot() {
      return this.parrot;
   }

   public int getSprite(int index) { return getNodeHandle(index); }

   /**
    * Drops the pick history; the next pickNewChoice reallocates it and fills it with -1.
    */
   @Override
   public void dispose() {
      this.recentPicks = null;
      super.dispose();
   }

   @Override
   public void applyToAll(int n) {
      super.applyToAll(n);
   }

   public void showText(String str, float px, float py, boolean autoHide, boolean keepVisible) {
      // An empty string hides the panels immediately instead of showing an empty bubble.
      if (str.length() == 0) {
         this.setPanelVisible(true);
      } else {
         // With autoHide, panels pop in staggered: the delay is 0.08 × (4 − i), so the last tail
         // piece starts at 0.08 s and the bubble at 0.32 s. Each fades over 0.28 s and scales over
         // 0.36 s. Without autoHide all timings are 0.
         final float duration = autoHide ? 0.08F : 0.0F;
         NodeTable.setPos2D(this.getSprite(8), px, py);
         this.getTextElement(13).setText(TextFormatter.wrap(str, 26, 6));
         this.getTextElement(13).visible = true;
         int textHandle = this.getTextElement(13).getSlotId();
         // Layout runs only when the text element has a slot. The bubble height becomes the text
         // height plus 100, so the bubble grows with wrapped lines.
         if (textHandle != -1) {
            SpritePool.centerOriginSnapped(textHandle);
            NodeTable.setPos2D(textHandle, 0.0F, 0.0F);
            SpritePool.height[this.getSprite(8)] = SpritePool.height[textHandle] + 100.0F;
            SpritePool.centerOriginSnapped(this.getSprite(8));
         }

         for(int i = 0; i < this.panelIds.length; ++i) {
            final int panel = this.getSprite(this.panelIds[i]);
            // The bubble panel is always active; tail pieces are active only when keepVisible is
            // set.
            SpritePool.active[panel] = i == 0 || keepVisible;
            SpritePool.setColor(panel, 1.0F, 1.0F, 1.0F, 0.0F);
            NodeTable.setScaleXYZ(panel, 0.7F, 0.7F, 1.0F);
            DelayedCaller caller = AppState.stage;
            caller.schedule(caller, (new Runnable() {
               @Override
               public void run() {
                  SpritePool.setRotatedRect(panel, 1.0F, 1.0F, 1.0F, 1.0F, duration * 3.5F, 0);
                  NodeTable.tweenScale(panel, 1.0F, 1.0F, 1.0F, duration * 4.5F, 5);
               }
            }), duration * (float)(this.panelIds.length - i));
         }

      }
   }

   /**
    * Resets the scale to 0.9 and places the pivot before any tween or animation starts from it.
    */
   public void moveParrotTo(float x, float y) {
      this.parrot.getState().setScale(0.9F);
      this.parrot.visible = true;
      this.parrot.getState().setPivot(x, y, 0.0F);
   }

   /**
    * Like showSpeech, but passes keepVisible on to showText and tweens the parrot to the target
    * over 0.3 s.
    */
   public void showSpeechWithAnim(String str, float panelX, float panelY, String animation, float parrotX, float parrotY, float targetX, float targetY, boolean keepVisible) {
      this.showText(str, panelX, panelY, true, keepVisible);
      this.moveParrotTo(parrotX, parrotY);
      NodeTable.tweenPosition(this.parrot.getState().getIndex(), targetX, targetY, 0.0F, 0.3F, 1);
      this.parrot.getPlayer().play(animation, 1, 0, 0.0F);
      this.setPending();
   }

   /**
    * Always calls showText with autoHide true and keepVisible false, then marks the speech pending
    * so clearPending can dismiss it.
    */
   public void showSpeech(String str, float panelX, float panelY, String animation, float parrotX, float parrotY, boolean keepVisible) {
      this.showText(str, panelX, panelY, true, false);
      this.moveParrotTo(parrotX, parrotY);
      this.parrot.getPlayer().play(animation, 1, 0, 0.0F);
      this.setPending();
   }

   /**
    * Returns false when nothing is pending. Otherwise it clears the pending state, slides the
    * parrot out and fades the panels.
    */
   @Override
   public boolean clearPending() {
      if (!this.isPending()) {
         return false;
      } else {
         super.clearPending();
         this.setParrotVisible(false);
         this.setPanelVisible(false);
         return true;
      }
   }

   /**
    * Thresholds 1, 4 and 10 map to tiers 0, 1 and 2, and anything below 1 maps to -1. For example,
    * count 5 gives tier 1.
    */
   public static int tierForCount(int count) {
      return count >= 10 ? 2 : (count >= 4 ? 1 : (count >= 1 ? 0 : -1));
   }

   public static int indexForThreshold(int threshold) {
      return threshold == 1 ? 0 : (threshold == 4 ? 1 : (threshold == 10 ? 2 : -1));
   }

   /**
    * Maps counts onto the clip ids playClip accepts: 6, 9 or 12, with 0 below a count of 1.
    */
   public static int stageValue(int count) {
      return count >= 10 ? 12 : (count >= 4 ? 9 : (count >= 1 ? 6 : 0));
   }

   public static boolean meetsRequirement(int tier, int count) {
      switch(tier) {
      case 0:
         return count >= 1;
      case 1:
         return count >= 4;
      case 2:
         return count >= 10;
      default:
         return false;
      }
   }

   /**
    * Refuses while timer 16 still has whole seconds left; a -1 read does not block. Clips other
    * than 6, 9 and 12 store nothing and return false.
    */
   public static boolean playClip(int clip) {
      if (getPlaybackSeconds() > 0) {
         return false;
      } else {
         byte[] period = null;
         switch(clip) {
         case 6:
            period = TimerManager.timer16Period;
            break;
         case 9:
            period = TimerManager.timerPeriodZ;
            break;
         case 12:
            period = TimerManager.timerPeriodA;
         }

         if (period != null) {
            // Stores the start time as now and the duration from the clip's period bytes.
            TimerManager.storeTimer(16, FileSlots.nowMillis(), TimerManager.decodePeriodMillis(period));
            return true;
         } else {
            return false;
         }
      }
   }

   /**
    * Returns -1 when the timer read fails, and 0 after clearing a finished timer. Otherwise it
    * returns the whole seconds remaining, truncated, so 2500 ms gives 2.
    */
   public static int getPlaybackSeconds() {
      long[] remaining = new long[1];
      boolean running = true;
      boolean stoppedEarly = false;
      int ret = TimerManager.readTimer(16, running, stoppedEarly, remaining, new int[1]);
      if (ret == -1) {
         return -1;
      } else if (ret > 0) {
         TimerManager.clearTimer(16);
         return 0;
      } else {
         return (int)(remaining[0] / 1000L);
      }
   }
}
