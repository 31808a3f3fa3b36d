/*
 * Routes touches for its scenes through a coordinate transform, a short post-entry input block,
 * the button group and finally the subclass's handleMessage. enter turns the screen active, arms a
 * 0.7-second block, cancels tasks scheduled with this screen as owner and hands over to
 * enterStage. onTick counts the block down, then updates scene layers, buttons, the subclass timer
 * and an optional listener. getExitDelay clears the active flag, runs the subclass exit layout,
 * schedules any pending action and reports a half-second delay. Helper methods schedule slide,
 * scale and tilt tweens on node handles.
 */
package game.scene;

import adventure.AppState;
import adventure.ParticleSystem;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.Scene;
import app.core.SpritePool;
import app.sync.InputQueue.TouchEvent;
import game.jewellustjrn.GameScreen;

public abstract class BaseScreen extends Scene {
   /**
    * Built in the constructor with this screen as owner; it sees each touch before handleMessage
    * and is updated every tick.
    */
   protected ButtonGroup inputHandler = null;

   private boolean active = false;
   /**
    * Set to 0.7 by enter and reduced by frame time in onTick, so input types 1, 2 and 3 are
    * swallowed for about the first 0.7 seconds.
    */
   private float transitionTimer = 0; // blocks pointer input while positive

   private String title = "";

   /**
    * Scheduled once by getExitDelay and then cleared; the delay is passed through unchanged.
    */
   private Runnable pendingAction = null;
   private float pendingDelay = 0;

   private Runnable onFinish = null;

   private SceneManager.FrameListener updateListener = null;
   

   protected BaseScreen() {
      inputHandler = new ButtonGroup(this);
   }

   /*
    * Main event handler: passes input to the scene, then the buttons, then the screen.
    */
   @Override
   public boolean handleEvent(final TouchEvent event) {
      // The transform runs before any other check, so buttons and handleMessage both receive
      // transformed coordinates.
      GameScreen.scene.transform(event);
      // Only types 1–3 are dropped during the block; all other types still reach the buttons and
      // the subclass.
      if (transitionTimer > 0) {
         switch (event.type) {
            case 3:
            case 2:
            case 1:
               return true;
         }
      }
      // A button that consumes the event stops it here, and handleMessage is not called.
      if (inputHandler.onTouch(event)) {
         return true;
      }

      return handleMessage(event);
   }

   /**
    * Its return value becomes handleEvent's return value.
    */
   protected abstract boolean handleMessage(TouchEvent event);

   protected void handleDefault(TouchEvent event) { onEvent(event); }

   /**
    * Called once per onTick with the same delta, after the scene layers and the buttons have been
    * updated.
    */
   protected abstract void updateTimer(float dt);

   /**
    * Tints area k by 1 + intensity·(0.5 + 0.5·sin(k + elapsed·period)), so the factor lies between
    * 1 and 1+intensity and neighbouring areas are one radian apart. Example: intensity 0.5 with a
    * sine of 0 gives 1.25.
    */
   protected final void scaleWave(final int[] areas, float period, float intensity) {
      final float now = elapsed;
      for (int k = 0; k < areas.length; k++) {
         float flicker = (MathUtil.sin(k + now * period) * 0.5f + 0.5f) * intensity;
         float h = flicker + 1f;
         SpritePool.setColor(getNodeHandle(areas[k]), h, h, h, 1f);
      }
   }

   @Override
   public void onTick(final float deltaTime) {
      // A negative overshoot is clamped to 0 on the next tick; the checks use > 0, so it already
      // acts as 0.
      if (transitionTimer > 0) {
         transitionTimer -= deltaTime;
      } else {
         transitionTimer = 0;
      }
      super.tick(deltaTime);// updates scene layers
      inputHandler.update(deltaTime);
      updateTimer(deltaTime);

      if (updateListener != null) {
         updateListener.onUpdate(deltaTime);
      }
   }

   /**
    * Calling this has side effects: isActive turns false, which onDialogClosed in ShopResultScreen
    * checks before acting.
    */
   public float getExitDelay() {
      active = false;
      layoutItems();
      runPendingAction();
      return 0.5f;
   }

   protected abstract void layoutItems();

   /**
    * Uses two tweens owned by this screen: at 0.05 s the layer moves to x 370 over 0.05 s, then at
    * 0.1 s it moves to 1.5 design widths plus offsetX over 0.25 s. y stays unchanged throughout.
    */
   protected void slideInLayer(final int layerId) {
      AppState.stage.schedule(this, new Runnable() {
         public void run() {
            NodeTable.tweenPosition(layerId, 370, NodeTable.posY[layerId], 0, 0.05f, 2);
         }
      }, 0.05f);

      AppState.stage.schedule(this, new Runnable() {
         public void run() {
            NodeTable.tweenPosition(layerId, GameScreen.designWidth * 3 / 2 + GameScreen.offsetX, NodeTable.posY[layerId], 0, 0.25f, 2);
         }
      }, 0.1f);
   }

   public boolean isActive() {
      return active;
   }

   protected void showTitle() {
      loadResource(title);
   }

   public void onExit() { showTitle(); }

   public void refresh() { showTitle(); }

   protected abstract void onLeave();

   /**
    * Order matters: tasks that a previous exit left pending under this owner are cancelled before
    * enterStage schedules new ones.
    */
   public void enter(final int stage) {
      active = true;
      transitionTimer = 0.7f;
      AppState.stage.cancel(this);
      enterStage(stage);
   }

   protected abstract void enterStage(int stage);

   protected void setTitle(final String key) {
      title = key;
   }

   public void setButtons(int[] buttonAreas) {
      inputHandler.setButtons(buttonAreas);
   }

   public void setButtonsEnabled(final int[] areas, final boolean enabled) {
      inputHandler.setButtonsAndEnabled(areas, enabled);
   }

   /**
    * A second call before the next exit replaces the first action.
    */
   public void setPendingAction(final Runnable action, float delay) {
      pendingAction = action;
      pendingDelay = delay;
   }

   private void runPendingAction() {
      if (pendingAction != null) {
         // The task is owned by the SceneManager instance, not by this screen, so it is not among
         // the tasks that enter cancels with cancel(this).
         AppState.stage.schedule(SceneManager.getInstance(), pendingAction, pendingDelay);
         pendingAction = null;
      }
   }

   @Override
   public void dispose() {
      inputHandler.reset();
      super.dispose();
   }

   public void destroy() { dispose(); }

   @Override
   public void applyToAll(final int viewType) {
      if (viewType == 0) {
         super.applyToAll(viewType);
         onLeave();
         inputHandler.showButtons();
      }
      ParticleSystem.instance.refreshLayer(viewType);
   }

   @Override
   public void onPause() {
      if (onFinish != null) {
         onFinish.run();
      }
   }

   /**
    * pulseButtons starts after 0.9·duration and runs for 1.8·duration; with 0.25 it starts at
    * 0.225 s and lasts 0.45 s.
    */
   protected void animateIn(final int targetElement, final int[] selectorTypes, final float duration) {
      AppState.stage.schedule(this, new Runnable() {
         public void run() {
            pulseButtons(selectorTypes, duration * 1.8f);
         }
      }, duration * 0.9f);
   }

   private void pulseButtons(final int[] selectorTypes, final float duration) {
      for (int i = 0; i < selectorTypes.length; i++) {
         // 0.7 plus 0.3·MathUtil.random(); a random of 0.5 gives 0.85, which scales both the tilt
         // angle and the scale tween time.
         float factor = 0.3f * MathUtil.random() + 0.7f;
         int btnId = getSpriteId(selectorTypes[i]);
         // Tilt and scale are reset first, so every pulse starts from zero rotation and unit
         // scale.
         NodeTable.setPivotZ(btnId, 0);
         // tilt alternating buttons by +/-2.5 degrees
         NodeTable.tweenPivotZ(btnId, (i % 2 - 0.5f) * 5 * 0.017453292f * factor, duration, 7);
         NodeTable.setScaleXY(btnId, 1, 1);
         NodeTable.tweenScale(btnId, 1.1f, 0.98f, 1f, duration * factor, 7);
         
      }
   }

   protected void slideInHeader(final int headerId) {
      slideInElement(headerId, 400, 600);
   }

   /**
    * Pops the scale from 1.16 to 0.9 to 1 over 0.45 s. It also starts one design width left of
    * targetX and runs to x 430 in 0.25 s. After that it settles on targetX over 0.1 s. Example: a
    * target of 400 overshoots to 430, then returns.
    */
   protected void slideInElement(final int targetElement, final float targetX, final float targetY) {
      NodeTable.setScaleXY(targetElement, 1, 1);
      NodeTable.tweenScale(targetElement, 1.16f, 0.9f, 1f, 0.45f, 7);

      NodeTable.setPos2D(targetElement, (targetX - GameScreen.designWidth), targetY);

      NodeTable.tweenPosition(targetElement, 430, targetY, 0, 0.25f, 2);

      AppState.stage.schedule(this, new Runnable() {
         public void run() {
            NodeTable.tweenPosition(targetElement, targetX, targetY, 0, 0.1f, 3);
         }
      }, 0.25f);

   }

}
