/*
 * Runs a prize-wheel screen with eight slots, each holding an item id and a count, where every
 * spin spends one unit of a persisted counter. Counter value 5 selects a fixed slot layout and a
 * different spin-button path. tickRouletteTimer reads a stored timer and, once it has run out,
 * resets the counter to 5 and rebuilds the slots. A spin press goes to a bonus refresh, a video
 * handler or a dialog, while startSpin picks the winning slot and a target angle that animateWheel
 * eases toward on each updateTimer frame. Reaching the target starts startWinAnimation, whose last
 * scheduled step grants the prize and refreshes the button state.
 */
package game.scene;

import app.sync.FileSlots;
import app.sync.InputQueue;
import java.util.Locale;
import app.billing.ByteCodec;
import app.billing.ProfileStore;
import app.billing.TimerManager;
import app.billing.VideoLifeManager;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.SceneNode;
import app.core.SpritePool;
import app.core.TextFormatter;
import adventure.AppState;
import adventure.MapLevel;
import app.core.SoundManager;
import app.strings.Strings;
import alrorio.jewellust_adv.R;
import game.jewellustjrn.GameScreen;
import game.jewellustjrn.MaskLayer;

public class WheelScene extends BaseScreen {
   /**
    * Wheel position of each slot in eighths of a turn: slot i's sprite is turned by
    * SLOT_ORDER[i]·π/4 and the wheel stops at the negative of that, so the won slot ends at angle
    * zero. For example, slot 1 sits at 5π/4 and the wheel stops at -5π/4.
    */
   private static final int[] SLOT_ORDER;
   private static WheelScene instance;
   private int layerId = -1;
   /**
    * Cooldown in seconds after a spin, set to 120 by startSpin and run down in tickSpin from
    * wall-clock time rather than frame deltas.
    */
   private float timeLeft;
   /**
    * Persisted counter stored in ra.dat; -1 means not yet loaded, 5 marks the free-spin layout,
    * and each spin lowers it by one.
    */
   private int phase;
   /**
    * Clock base for the cooldown step; a spin press resets it so the next step measures from that
    * moment.
    */
   private long lastTickMs;
   /**
    * Seconds until the stored roulette timer expires; counted down in tickSpin and re-read from
    * TimerManager when it reaches zero.
    */
   private float countdown;
   /**
    * Last whole second written to the countdown label, so the label is redrawn once per second.
    */
   private float lastShownSecond;
   /**
    * Set when the counter moves into or out of 5; the slots are rebuilt on the next restore, and
    * refreshSpinState closes the screen until then.
    */
   private boolean pendingReset;
   /**
    * Eight (item, count) pairs packed flat, with the item at 2·i and the count at 2·i+1.
    */
   private int[] slots;
   private boolean[] slotLit;
   private int chosenSlot;
   /**
    * True from startSpin until the reward step; it blocks closing and further spin presses.
    */
   private boolean spinning;
   /**
    * True while the wheel is still turning toward its target; cleared when it stops.
    */
   private boolean resultPending;
   private SceneNode[] slotSprites;
   private SceneNode winSprite;
   /**
    * Accumulates time for the waiting spinner, which turns one eighth each 0.1 s.
    */
   private float tickTimer;
   public boolean isReady;
   /**
    * Speed scale, up to 1, that animateWheel multiplies by its full rate; it can go below 0 after
    * an overshoot.
    */
   private float spinSpeed;
   private float startAngle;
   /**
    * Stop angle, -SLOT_ORDER[chosenSlot]·π/4, so it lies between -7π/4 and 0.
    */
   private float targetAngle;
   private boolean hasTicket;

   public WheelScene() {
      this.timeLeft = 0.0F;
      this.phase = -1;
      this.lastTickMs = 0L;
      this.countdown = 0.0F;
      this.lastShownSecond = 0.0F;
      this.pendingReset = false;
      this.slots = new int[16];
      this.slotLit = new boolean[8];
      this.chosenSlot = -1;
      this.spinning = false;
      this.resultPending = false;
      this.slotSprites = null;
      this.winSprite = null;
      this.tickTimer = 0.0F;
      this.isReady = false;
      this.spinSpeed = 0.0F;
      this.startAngle = 0.0F;
      this.targetAngle = 0.0F;
      this.hasTicket = false;
   }

   static {
      int[] order = new int[]{0, 5, 1, 3, 7, 4, 2, 6};
      SLOT_ORDER = order;
   }

   /**
    * Per-frame housekeeping: advances the slot sprites, runs down the post-spin cooldown, switches
    * the button's waiting look, and counts down to the next timer reset, shown as hours, minutes
    * and seconds.
    */
   private void tickSpin(float delta) {
      if (this.slotSprites == null) {
         return;
      }

      for (int i = 0; i < this.slotSprites.length; i++) {
         this.slotSprites[i].update(delta);
      }

      // Elapsed time comes from the clock, with negative gaps clamped to zero, so a clock step
      // backward adds no time.
      float previousTime = this.timeLeft;
      if (previousTime > 0.0F) {
         long now = FileSlots.nowMillis();
         int elapsed = (int)(now - this.lastTickMs);
         if (elapsed < 0) {
            elapsed = 0;
         }

         this.timeLeft = MathUtil.max(this.timeLeft - (float)elapsed / 1000.0F, 0.0F);
         this.lastTickMs = now;
         // When the cooldown ends with no result pending, the ticket state is re-read and spinning
         // is cleared.
         if (this.timeLeft == 0.0F && !this.resultPending) {
            // forces the time label to refresh below
            previousTime = 100.0F;
            this.hasTicket = this.hasTicketItem();
            this.spinning = false;
         }
      }

      // A spin is possible with a ticket and spins left, or without a ticket on the free-spin
      // layout; while it is possible, the reset countdown below is paused.
      boolean canSpin = this.hasTicket && this.getPhase() > 0 || !this.hasTicket && this.isFreeSpin();

      if (this.getPhase() > 0 && (int)previousTime != (int)this.timeLeft) {
         this.updateTimeLabel();
      }

      int buttonNode = this.getNodeId(26);
      if (SpritePool.active[buttonNode]) {
         // With the cooldown over, spins left, no free spin and no ticket loaded, the button is
         // dimmed and its label is replaced by a spinner that steps π/4 every 0.1 s until a ticket
         // loads.
         if (this.timeLeft == 0.0F && this.getPhase() > 0 && !this.isFreeSpin() && !this.hasTicketItem()) {
            this.getLabel(29).visible = false;
            if (!SpritePool.isBatched(buttonNode)) {
               SpritePool.setRotatedRect(buttonNode, 1.0F, 1.0F, 1.0F, 0.8F, 1.0F, 4);
            }

            this.setNodeFlag(28, true);
            this.tickTimer += delta;
            int spinnerNode = this.getNodeId(28);
            if (this.tickTimer > 0.1F) {
               this.tickTimer = 0.0F;
               NodeTable.pivotZ[spinnerNode] -= 0.7853982F;
               NodeTable.draw(spinnerNode);
            }
         } else {
            this.getLabel(29).visible = SpritePool.active[buttonNode];
            SpritePool.setColor(buttonNode, 1.0F, 1.0F, 1.0F, 1.0F);
            this.setNodeFlag(28, false);
         }
      }

      if (this.isActive()) {
         float current = this.countdown;
         // On reaching zero the timer is re-read; if a spin is still not possible, lastShownSecond
         // is pushed below the new value to force a redraw.
         if (current >= 0.0F && !canSpin) {
            this.countdown = current - delta;
            if (this.countdown <= 0.0F) {
               canSpin = this.tickRouletteTimer();
               if (!canSpin) {
                  this.lastShownSecond = this.countdown - 1.0F;
               }
            }

            if (!canSpin) {
               float seconds = this.countdown;
               if ((int)seconds != this.lastShownSecond) {
                  this.lastShownSecond = (float)((int)seconds);
                  int total = (int)seconds;
                  // Example: 3725 s gives hours 1, rest 125, minutes 2, seconds 5. A zero total
                  // leaves the previous text in place.
                  if (total > 0) {
                     int hours = total / 3600;
                     int rest = total - hours * 3600;
                     int minutes = rest / 60;
                     this.getLabel(34).setText(String.format(Locale.ENGLISH, Strings.get(180), hours, minutes, rest - minutes * 60));
                  }
               }
            }
         }
      }
   }

   /**
    * Eases the wheel toward targetAngle. Gaps of a full turn or more raise speed by 3 per second
    * up to 1. Within the last turn, speed is capped at 0.15 + sqrt(gap/2π). After an overshoot,
    * speed falls by 2 per second and can turn negative, which rolls the wheel back. For example, a
    * quarter-turn gap caps speed at 0.65.
    */
   private void animateWheel(float delta) {
      int wheelNode = this.getNodeId(6);
      float angle = NodeTable.pivotZ[wheelNode];
      float distance = this.targetAngle - angle;
      if (distance < 6.2831855F) {
         if (distance > 0.0F) {
            // slow down while approaching the target angle
            this.spinSpeed = MathUtil.min(this.spinSpeed, 0.15F + MathUtil.sqrt(distance / 6.2831855F));
         } else {
            this.spinSpeed -= 2.0F * delta;
         }
      } else {
         this.spinSpeed = MathUtil.min(this.spinSpeed + 3.0F * delta, 1.0F);
      }

      float speed = this.spinSpeed;
      // At speed 1 the wheel turns 5.0265484 radians per second.
      float nextAngle = angle + 5.0265484F * speed * delta;
      // Once speed is spent at or before the target, the angle snaps exactly onto it so the
      // equality check below can fire.
      if (speed <= 0.0F && distance >= 0.0F) {
         this.spinSpeed = 0.0F;
         nextAngle = this.targetAngle;
         SoundManager.instance.play(R.raw.b1_press);
      }

      // Node 1 bobs vertically by a sine of twice the gap, scaled by speed, so the motion fades as
      // the wheel stops.
      NodeTable.posY[this.getNodeId(1)] = MathUtil.sin(2.0F * distance) * this.spinSpeed * 5.0F;
      NodeTable.pivotZ[wheelNode] = nextAngle;
      // startWinAnimation clears resultPending, which stops updateTimer from calling this method,
      // so the check fires once per spin.
      if (this.spinSpeed == 0.0F && nextAngle == this.targetAngle) {
         this.startWinAnimation();
      }

   }

   /**
    * A decoded -1 from ra.dat is treated as zero spins.
    */
   private final void loadSpinRecord() {
      this.phase = ByteCodec.decodeInt(TextFormatter.readString("ra.dat", 16));
      if (this.phase == -1) {
         this.phase = 0;
      }

   }

   /**
    * Shows or hides the spin button, nodes 35 and 36, and both labels together; enabling also
    * refreshes the cooldown text.
    */
   private void setSpinEnabled(boolean enabled) {
      SpritePool.active[this.getNodeId(26)] = enabled;
      boolean shown = enabled;
      SpritePool.active[this.getNodeId(35)] = shown;
      SpritePool.active[this.getNodeId(36)] = shown;
      this.getLabel(29).visible = enabled;
      // The secondary label is hidden in free-spin phase while ads are off.
      this.getLabel(30).visible = enabled && (!this.isFreeSpin() || !VideoLifeManager.getInstance().isAdsDisabled());
      if (enabled) {
         this.updateTimeLabel();
      }

   }

   private void setSpinAllowed(boolean allowed) {
      // Widget 31 is shown exactly when spinning is not allowed, the opposite of the button.
      this.getWidget(31).visible = !allowed;
      this.setSpinEnabled(allowed);
   }

   private void updateTimeLabel() {
      if (this.isTimerDone()) {
         this.getLabel(29).setText(Strings.get(391));
      } else {
         // Adds one second so a fraction of time left never reads as zero; for example, 119.4 s
         // becomes 120 and is shown as 2 and 0.
         int seconds = (int)this.timeLeft + 1;
         int minutes = seconds / 60;
         seconds %= 60;
         this.getLabel(29).setText(String.format(Locale.ENGLISH, Strings.get(392), minutes, seconds));
      }

   }

   /**
    * With set true, writes marker byte 7 to vls.dat and returns true. Otherwise it reads and
    * clears the marker: it returns whether the first byte was 7 and writes that byte back as 0. An
    * unreadable file returns false. After a set, the first read returns true and the next one
    * false.
    */
   private boolean consumeVlsFlag(boolean set) {
      if (set) {
         TextFormatter.writeBytes(new byte[]{7}, "vls.dat");
         return true;
      } else {
         byte[] data = TextFormatter.readBytes("vls.dat");
         if (data == null) {
            return false;
         } else {
            boolean wasSet;
            if (data[0] == 7) {
               wasSet = true;
            } else {
               wasSet = false;
            }

            data[0] = 0;
            TextFormatter.writeBytes(data, "vls.dat");
            return wasSet;
         }
      }
   }

   /**
    * Closes scene 21 when there is neither a ticket nor a free spin, or when a rebuild is pending.
    * Otherwise, when idle with a ticket, it allows spinning only if spins remain. Without a ticket
    * on the free layout, the button is left as it is.
    */
   private void refreshSpinState() {
      this.hasTicket = this.hasTicketItem();
      if (!this.hasTicket && !this.isFreeSpin()) {
         SceneManager.getInstance().hide(21);
      } else if (this.pendingReset) {
         SceneManager.getInstance().hide(21);
      } else if (!this.spinning && this.hasTicket) {
         this.setSpinAllowed(this.getPhase() > 0);
      }

   }

   private void releaseSlotSprites() {
      if (this.slotSprites != null) {
         for (int i = 0; i < this.slotSprites.length; i++) {
            this.slotSprites[i].detach();
         }
      }

      this.slotSprites = null;
   }

   private void setFixedSlots() {
      // Free-spin layout: seven single items, plus 25 of item 80 in slot 7.
      int[] items = new int[]{5, 6, 7, 11, 1, 2, 8, 80};
      int[] counts = new int[]{1, 1, 1, 1, 1, 1, 1, 25};

      for(int i = 0; i < 8; ++i) {
         this.slots[i * 2 + 0] = items[i];
         this.slots[i * 2 + 1] = counts[i];
      }

   }

   /**
    * Every slot gets item 80 with its listed count. Slot 7's item (index 14) is then replaced by
    * booster 1–3 or bonus 1–4 at even odds, keeping count 1.
    */
   private void randomizeSlots() {
      int[] counts = new int[]{2, 3, 4, 3, 5, 7, 10, 1};

      for(int i = 0; i < 8; ++i) {
         this.slots[i * 2 + 0] = 80;
         this.slots[i * 2 + 1] = counts[i];
      }

      int item;
      if (MathUtil.random() < 0.5F) {
         item = ProfileStore.boosterByIndex(MathUtil.randomInt(3) + 1);
      } else {
         item = ProfileStore.bonusByIndex(MathUtil.randomInt(4) + 1);
      }

      this.slots[14] = item;
   }

   public static WheelScene getInstance() {
      // Fetched lazily from set 21; onLoadFinished also stores it.
      if (instance == null) {
         instance = (WheelScene)SceneManager.getInstance().getSet(21);
      }

      return instance;
   }

   /**
    * Hides the four slot templates that buildSlotSprites clones, plus widget 31, and zeroes the
    * reset countdown.
    */
   private void resetState() {
      this.countdown = 0.0F;
      this.lastShownSecond = 0.0F;
      this.getWidget(21).visible = false;
      this.getWidget(10).visible = false;
      this.getWidget(14).visible = false;
      this.getWidget(18).visible = false;
      this.getWidget(31).visible = false;
      this.setButtons(new int[]{26, 26, 27, 27});
   }

   /**
    * Clones the won slot's sprite out of the wheel and runs a timed sequence: a rise from y 600 to
    * 360 over 0.5 s, a scale pop at 0.5 s, a flight off the top from 1 s, and the reward at 2 s.
    * Each scheduled step reads the winSprite field when it runs.
    */
   private void startWinAnimation() {
      this.resultPending = false;
      // A sprite left from an earlier spin is detached first.
      if (this.winSprite != null) {
         this.winSprite = this.winSprite.detach();
      }

      (this.winSprite = this.slotSprites[this.chosenSlot].clone()).getState().setParent(-1);
      NodeTable.setPos2D(this.winSprite.getState().getNode(), 400.0F, 600.0F);
      NodeTable.tweenPosition(this.winSprite.getState().getNode(), 400.0F, 360.0F, 0.0F, 0.5F, 3);
      NodeTable.setPivotZ(this.winSprite.getState().getNode(), 0.0F);
      AppState.stage.schedule(this, new Runnable() {
         @Override
         public void run() {
            NodeTable.setScaleXY(WheelScene.this.winSprite.getState().getNode(), 1.2F, 1.2F);
            NodeTable.tweenScale(WheelScene.this.winSprite.getState().getNode(), 1.0F, 1.0F, 1.0F, 0.5F, 5);
            SoundManager.instance.play(R.raw.cg_mos_collect);
         }
      }, 0.5F);
      AppState.stage.schedule(this, new Runnable() {
         @Override
         public void run() {
            NodeTable.tweenPosition(WheelScene.this.winSprite.getState().getNode(), 400.0F, -GameScreen.offsetY, 0.0F, 1.0F, 3);
            NodeTable.tweenScale(WheelScene.this.winSprite.getState().getNode(), 0.8F, 0.8F, 1.0F, 1.0F, 3);
         }
      }, 1.0F);
      AppState.stage.schedule(this, new Runnable() {
         @Override
         public void run() {
            int item = WheelScene.this.slots[WheelScene.this.chosenSlot * 2 + 0];
            int count = WheelScene.this.slots[WheelScene.this.chosenSlot * 2 + 1];
            // Only booster, bonus, 0 and 80 items with a positive count are logged and produce an
            // event, whose code depends on the item kind; the map level is told of the prize in
            // every case.
            if ((ProfileStore.isBooster(item) || ProfileStore.isBonus(item) || item == 0 || item == 80) && count > 0) {
               AppState.analytics.addStat(item, count, true);
               if (item == 0) {
                  InputQueue.instance.pushSimple(18, 246);
               } else if (item == 80) {
                  InputQueue.instance.pushSimple(18, 271);
               } else {
                  InputQueue.instance.pushSimple(18, 241);
               }
            }

            MapLevel level = (MapLevel)AppState.sceneManager.getLevel((byte)2);
            level.reportPurchase(item, count);
            // Clearing spinning and the countdown lets refreshSpinState enable the button and lets
            // tickSpin re-read the timer on the next frame.
            WheelScene.this.spinning = false;
            WheelScene.this.countdown = 0.0F;
            WheelScene.this.lastShownSecond = 0.0F;
            WheelScene scene = WheelScene.this;
            scene.winSprite = scene.winSprite.detach();
            WheelScene.this.refreshSpinState();
         }
      }, 2.0F);
   }

   /**
    * Builds one sprite per slot by cloning a template chosen from the item type, turning it to its
    * wheel position and filling its count child, then shows the counter on node 36. It clears
    * pendingReset and puts the wheel back at angle 0, so the sprites and the wheel start aligned.
    */
   public void buildSlotSprites() {
      this.pendingReset = false;
      this.releaseSlotSprites();
      if (!this.isFreeSpin()) {
         this.randomizeSlots();
      } else {
         this.setFixedSlots();
      }

      NodeTable.setPivotZ(this.getNodeId(6), 0.0F);
      this.slotSprites = new SceneNode[this.slots.length / 2];

      for(int i = 0; i < this.slots.length / 2; ++i) {
         int item = this.slots[i * 2 + 0];
         int count = this.slots[i * 2 + 1];
         // The type checks don't stop early, so when types overlap the later template wins.
         SceneNode template = null;
         if (ProfileStore.isBooster(item)) {
            template = this.getWidget(14);
         }

         if (ProfileStore.isBonus(item)) {
            template = this.getWidget(18);
         }

         if (item == 0) {
            template = this.getWidget(10);
         }

         if (item == 80) {
            template = this.getWidget(21);
         }

         this.slotSprites[i] = template.clone();
         this.slotSprites[i].visible = false;
         this.slotSprites[i].getState().setPosition(0.0F, 0.0F, 0.0F);
         this.slotSprites[i].getState().setPivotZ(SLOT_ORDER[i] * 3.1415927F / 4.0F);
         this.slotSprites[i].visible = true;
         // The count child is found through flag 1002. Kind 65536 takes the count as a frame
         // index, the other two kinds as text, and any other kind is left unchanged.
         int child = this.slotSprites[i].getFlag(1002);
         int kind = this.slotSprites[i].getKind(child);
         // the count child may be a frame sprite, a text or a model
         if (kind != 65536) {
            if (kind != 262144) {
               if (kind == 327680) {
                  this.slotSprites[i].getModel(child).setText(String.valueOf(count));
               }
            } else {
               this.slotSprites[i].getSprite(child).setText(count + "");
            }
         } else {
            SpritePool.setFrame(this.slotSprites[i].getId(child), count);
         }

         // Booster icons use frame boosterFrame-1 and are scaled to 0.75, or to 0.85 for item 7.
         if (ProfileStore.isBooster(item)) {
            child = this.slotSprites[i].getFlag(1001);
            SpritePool.setFrame(this.slotSprites[i].getId(child), ProfileStore.boosterFrame(item) - 1);
            if (item == 7) {
               NodeTable.setScaleXY(this.slotSprites[i].getId(child), 0.85F, 0.85F);
            } else {
               NodeTable.setScaleXY(this.slotSprites[i].getId(child), 0.75F, 0.75F);
            }
         }

         if (ProfileStore.isBonus(item)) {
            child = this.slotSprites[i].getFlag(1003);
            SpritePool.setFrame(this.slotSprites[i].getId(child), ProfileStore.bonusFrame(item) - 1);
         }
      }

      SpritePool.setFrame(this.getNodeId(36), this.getPhase());
   }

   /**
    * Loads the counter before resetting the widgets, so later phase checks see the stored value.
    */
   @Override
   public void showTitle() {
      super.showTitle();
      this.loadSpinRecord();
      this.resetState();
   }

   /**
    * Switches to the free-spin counter value and ends the cooldown; setPhase marks a rebuild if
    * the counter was not already 5.
    */
   public void resetTimeLeft() {
      this.setPhase(5);
      this.timeLeft = 0.0F;
   }

   /**
    * Syncs with stored timer 6 and reports whether any spin remains. A new timer (-1) is started
    * and counts a full period. An expired timer (>0) resets to free spin and restarts. Otherwise
    * the remaining milliseconds become whole seconds; for example, 90500 ms gives 90.
    */
   public boolean tickRouletteTimer() {
      long[] remaining = new long[1];
      int[] extra = new int[1];
      int state = TimerManager.readTimer(6, true, false, remaining, extra);
      if (this.phase == -1) {
         this.loadSpinRecord();
      }

      if (state == -1) {
         TimerManager.initRouletteTimer();
         remaining[0] = TimerManager.decodePeriodMillis(TimerManager.roulettePeriod);
      }

      if (state > 0) {
         this.countdown = 0.0F;
         this.resetTimeLeft();
         TimerManager.initRouletteTimer();
         FileSlots.logDebug("Roulette Timer reset!");
         // Sprites and button are rebuilt at once only if the scene is loaded; otherwise
         // pendingReset carries the rebuild to restoreFromPause.
         if (this.isLoaded()) {
            this.buildSlotSprites();
            this.setSpinAllowed(true);
            this.updateTimeLabel();
         }
      } else {
         this.countdown = (float)((int)(remaining[0] / 1000L));
      }

      if (this.isLoaded() && this.slotSprites == null) {
         this.buildSlotSprites();
      }

      return this.getPhase() > 0;
   }

   /**
    * Writes every change to ra.dat. A move into or out of 5 marks the slots for rebuild, because
    * the layout depends on that value.
    */
   public final void setPhase(int value) {
      if (this.phase != value && (this.phase == 5 || value == 5)) {
         this.pendingReset = true;
      }

      this.phase = value;
      TextFormatter.writeString(ByteCodec.encodeInt(value), "ra.dat", false);
   }

   /**
    * Re-syncs on entry: rebuilds if a rebuild is pending, runs tickSpin with zero delta so only
    * clock-based state moves, then sets the visibility of the button and the counter. Node 36 is
    * shown only on free spin.
    */
   public void restoreFromPause() {
      if (this.pendingReset) {
         this.buildSlotSprites();
      }

      this.tickSpin(0.0F);
      this.refreshSpinState();
      boolean freeSpin = this.isFreeSpin();
      SpritePool.setFrame(this.getNodeId(36), this.getPhase());
      SpritePool.active[this.getNodeId(36)] = freeSpin;
      this.setSpinAllowed(this.getPhase() > 0);
   }

   /**
    * Starts one spin: clears the video marker, starts the 120 s cooldown, spends one spin, picks a
    * slot, and winds the wheel back two or three full turns before the target so animateWheel has
    * room to speed up.
    */
   public void startSpin() {
      this.consumeVlsFlag(false);
      this.resultPending = true;
      this.timeLeft = 120.0F;
      // The counter is lowered before the slot pick, so the pick below tests the new value;
      // starting from 5 it sees 4.
      this.setPhase(this.phase - 1);
      SpritePool.setFrame(this.getNodeId(36), this.getPhase());
      this.spinning = true;
      // reroll once to make the last slots less likely
      if ((this.chosenSlot = MathUtil.randomInt(8)) > 6 && MathUtil.randomInt(2) == 1 || this.phase < 5 && this.chosenSlot > 5 && MathUtil.random() < 0.4F) {
         this.chosenSlot = MathUtil.randomInt(8);
      }

      FileSlots.logDebug("Chosen: " + this.slots[this.chosenSlot * 2 + 0] + " " + this.slots[this.chosenSlot * 2 + 1]);
      // Example: slot 3 with 2 turns gives target -3π/4, and the wheel starts 4π behind its
      // current angle.
      int turns = MathUtil.randomInt(2) + 2;
      float target = (float)SLOT_ORDER[this.chosenSlot] * -1.0F * 3.1415927F / 4.0F;
      this.startAngle = NodeTable.pivotZ[this.getNodeId(6)] - (float)turns * 6.2831855F;
      this.targetAngle = target;
      this.spinSpeed = 0.0F;
      NodeTable.pivotZ[this.getNodeId(6)] = this.startAngle;
      VideoLifeManager.getInstance().showAds();
      SoundManager.instance.play(R.raw.r_spin);
   }

   @Override
   public void onLeave() {
      if (this.winSprite != null) {
         this.winSprite.trigger(0);
      }

   }

   /**
    * Handles back and button events; every event is then passed to onEvent and reported as
    * handled.
    */
   @Override
   protected boolean handleMessage(InputQueue.TouchEvent event) {
      int type = event.type;
      // Type 8 from source 4 is turned into the same event that control 27 sends, so it reuses the
      // close path; during a spin it does nothing here.
      if (type == 8 && event.source == 4) {
         if (!this.spinning) {
            SoundManager.instance.play(R.raw.menu_btn);
            InputQueue.TouchEvent closeEvent = new InputQueue.TouchEvent();
            closeEvent.type = 20;
            closeEvent.source = 27;
            closeEvent.x = -1;
            this.handleMessage(closeEvent);
            return true;
         }
      } else if (type == 20 && event.x == -1) {
         int source = event.source;
         if (source != 26) {
            if (source == 27 && !this.spinning) {
               SceneManager.getInstance().hide(21);
            }
         } else if (!this.spinning && SpritePool.active[this.getNodeId(1)] && this.isTimerDone() && this.getPhase() > 0) {
            // On the free-spin counter, the press asks the map level for a bonus refresh when
            // there is no ticket, the video marker was set, or ads are off. consumeVlsFlag clears
            // the marker as it checks, and it only runs when a ticket exists.
            if (this.isFreeSpin() && (!this.hasTicketItem() || this.consumeVlsFlag(false) || VideoLifeManager.getInstance().isAdsDisabled())) {
               MapLevel level = (MapLevel)AppState.sceneManager.getLevel((byte)2);
               level.scheduleBonusRefresh();
            } else if (VideoLifeManager.getInstance().findLoadedHandler(5) != -1) {
               VideoLifeManager.getInstance().activateLife(5);
               this.consumeVlsFlag(true);
            } else {
               ((ConfirmScreen)SceneManager.getInstance().getSet(8)).buildDialog(TextFormatter.wrap(Strings.get(454), 32, 5), Strings.get(1), null, false, false, new Runnable() {
                  @Override
                  public void run() {
                     VideoLifeManager.getInstance().showAds();
                  }
               }, (Runnable)null, false);
               SceneManager.getInstance().showSet(8);
            }

            // Each accepted press resets the clock base and disables the button until
            // setSpinAllowed enables it again.
            this.lastTickMs = FileSlots.nowMillis();
            this.setSpinEnabled(false);
         }
      }

      this.onEvent(event);
      return true;
   }

   @Override
   protected void updateTimer(float delta) {
      MaskLayer.instance.advance(delta);
      this.tickSpin(delta);
      if (this.winSprite != null) {
         this.winSprite.update(delta);
      }

      // The wheel turns only while a spin's result is still pending.
      if (this.spinning && this.resultPending) {
         this.animateWheel(delta);
      }

   }

   @Override
   protected void enterStage(int stage) {
      VideoLifeManager.getInstance().showAds();
      this.slideInHeader(this.layerId);
      this.getLabel(30).setText(Strings.get(388));
      this.restoreFromPause();
   }

   @Override
   public void onLoadFinished() {
      // Stores the root node, places it at (-designWidth/2, 600), and makes this the shared
      // instance.
      this.layerId = this.getNodeId(0);
      NodeTable.setPos2D(this.layerId, -GameScreen.designWidth / 2, 600.0F);
      instance = this;
   }

   @Override
   public void applyAction(int action, int state) {
      // Action 24 with state 0 reaches each slot sprite while node 1 is active; every action then
      // goes to the base class.
      if (state == 0 && action == 24 && this.slotSprites != null && SpritePool.active[this.getNodeId(1)]) {
         for(int i = 0; i < this.slotSprites.length; ++i) {
            this.slotSprites[i].trigger(state);
         }
      }

      super.applyAction(action, state);
   }

   public final boolean isTimerDone() {
      return this.timeLeft <= 0.0F;
   }

   @Override
   protected void layoutItems() {
      this.slideInLayer(this.layerId);
   }

   /**
    * Lowers the reset countdown by amount and returns the new value.
    */
   public float subtractCountdown(float amount) {
      float previous = this.countdown;
      this.countdown = previous - amount;
      return previous - amount;
   }

   @Override
   public void dispose() {
      super.dispose();
   }

   public final int getPhase() {
      return this.phase;
   }

   public float getCountdown() {
      return this.countdown;
   }

   /**
    * A ticket means video handler 5 is loaded; checking consumes nothing.
    */
   public boolean hasTicketItem() {
      boolean available;
      if (VideoLifeManager.getInstance().findLoadedHandler(5) != -1) {
         available = true;
      } else {
         available = false;
      }

      return available;
   }

   /**
    * True only at counter value 5, the value a timer reset sets.
    */
   public boolean isFreeSpin() {
      boolean free;
      if (this.phase == 5) {
         free = true;
      } else {
         free = false;
      }

      return free;
   }

   public SceneNode getWidget(int i) { return getGroup(i); }
   @Override public int getNodeId(int i) { return getNodeHandle(i); }
}
