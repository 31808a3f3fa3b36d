/*
 * Fills and animates a result screen. enterStage hides every optional element, then picks one
 * layout. If the current app scene is not 3, it shows a copy of a sprite taken from scene 4.
 * Otherwise ids 10000–10999 show one reward icon from AdventureMissions, and ids below 10000 show
 * a score and reveal up to three stars on timers. updateTimer pulses the copied sprite and twelve
 * glowing cells on each tick, and onLeave draws the copy. The close path hides this screen through
 * SceneManager and switches the app to scene 2 half a unit of time later.
 */
package game.scene;

import adventure.AdventureMissions;
import adventure.AppState;
import adventure.MapLevel;
import adventure.ParticleSystem;
import app.core.SoundManager;
import app.billing.ProfileStore;
import app.core.BaseResContainer;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.SceneNode;
import app.core.SpritePool;
import app.strings.Strings;
import app.sync.InputQueue;
import alrorio.jewellust_adv.R;
import game.jewellustjrn.CrystalScreen;
import game.jewellustjrn.GameScreen;

public class WinScreen extends BaseScreen {
   /**
    * -1 tells updateTimer and onLeave to skip the copy.
    */
   public int focusedCellId = -1; // resultMode=1时持有的复制精灵ID
   /**
    * updateTimer brightens each of these nodes with a phase offset equal to its position in this
    * array.
    */
   public static final int[] pulseCellIds = {
      30, 31, 40, 33, 34, 29, 39, 37, 32, 36, 38, 35
   };
   public static final int[] rewardCellIds   = { 12, 13, 14 }; // 三枚奖励星星
   public static final int[] rewardBorderIds = { 4, 5, 6 };    // 对应的奖励框背景
   /**
    * One sound per star position, indexed in step with rewardCellIds.
    */
   private static final int[] starSoundIds    = {
      R.raw.cgwin_star0, R.raw.cgwin_star1, R.raw.cgwin_star2
   };
   public int  resultMode  = 0; // 进入时当前场景为3则为2，否则为1
   /**
    * Decides the layout: 10000–10999 adventure reward, below 10000 stars, and only ids below 20000
    * are focused on the map when closing.
    */
   private int levelId     = -1;
   private boolean isAdventureLevel = false;

   @Override protected boolean handleMessage(InputQueue.TouchEvent touchEvent) {
      int touchType = touchEvent.type;
      // A type 8 event from source 4 is rewritten as type 20, source 18, x -1 and handled
      // recursively, so it takes the same close path. The recursive call runs onEvent, and the
      // original event returns here without it.
      if (touchType == 8 && touchEvent.source == 4) {
         SoundManager.instance.stopSound(R.raw.menu_btn);
         InputQueue.TouchEvent touchEvent1 = new InputQueue.TouchEvent();
         touchEvent1.type   = 20;
         touchEvent1.source = 18;
         touchEvent1.x      = -1;
         this.handleMessage(touchEvent1);
         return true;
      } else if (touchType == 20 && touchEvent.x == -1) {
         switch (touchEvent.source) {
            case 11:
               // Source 11 opens screen 16 on top of this one.
               SceneManager sceneManager = SceneManager.getInstance();
               sceneManager.showSet(16);
               break;
            case 18: {
               // Id 9 is the slot the manager's constructor gives WinScreen, so this hides this
               // screen.
               SceneManager.getInstance().hide(9);
               final MapLevel ml = (MapLevel) AppState.sceneManager.getScene((byte) 2);
               if (this.levelId < 20000) ml.focusLevel(this.levelId);
               AppState.stage.schedule(this, new Runnable() {
                  @Override public void run() {
                     // In scene 4 the id is first mapped to a gold mission index and the scroll is
                     // skipped if that gives -1. Elsewhere only ids below 20000 are scrolled.
                     if (AppState.sceneManager.getCurrentLevel() == 4) {
                        int crystalMissionId = AdventureMissions.getGoldMissionIndexFromCrystal(WinScreen.this.levelId);
                        if (crystalMissionId != -1) ml.scrollToLevel(crystalMissionId);
                     } else if (WinScreen.this.levelId < 20000) {
                        ml.scrollToLevel(WinScreen.this.levelId);
                     }
                     AppState.sceneManager.setLevel((byte) 2);
                  }
               }, 0.5f);
               break;
            }
         }
      }
      // Every other event, handled or not, goes to onEvent and is reported as consumed.
      this.onEvent(touchEvent);
      return true;
   }

   @Override protected void layoutItems() {
      this.slideInLayer(this.getNodeHandle(0));
      // The copy is destroyed 0.6 later, and the handle is reset so updateTimer and onLeave stop
      // touching it.
      AppState.stage.schedule(this, new Runnable() {
         @Override public void run() {
            SpritePool.destroy(WinScreen.this.focusedCellId);
            WinScreen.this.focusedCellId = -1;
         }
      }, 0.6f);
   }

   @Override protected void updateTimer(float v) {
      // 存在复制精灵时：精灵缩放脉动，并驱动节点7与节点28的动画
      if (this.focusedCellId != -1) {
         // The rotation grows with elapsed. pulseScale stays within 0.96–1.04, and node 28 turns
         // the opposite way to node 7.
         float rotation = 1.0f * elapsed;
         float phase = elapsed * 3.0f;
         float pulseScale = 1.0f + MathUtil.sin(elapsed * 10.0f) * 0.04f;
         NodeTable.setUniformScale(this.focusedCellId, pulseScale);
         NodeTable.setPivotZ(this.getNodeHandle(7), rotation);
         int follower = this.getNodeHandle(28);
         // wobble lies in -1..1, so the alpha min(1 + 0.15 * wobble, 1) ranges 0.85–1.0 and the
         // scale 0.9 + 0.2 * wobble ranges 0.7–1.1.
         float wobble = MathUtil.sin(phase) * MathUtil.cos(phase * 4.0f);
         NodeTable.setPivotZ(follower, -rotation);
         SpritePool.alpha[follower] = MathUtil.min(0.15f * wobble + 1.0f, 1.0f);
         NodeTable.setUniformScale(follower, 0.9f + wobble * 0.2f);
      }

      // 12个节点各自按不同相位做正弦亮度变化
      int[] pulseCells = pulseCellIds;
      float timeOffset = elapsed * 13.0f;
      for (int index = 0; index < pulseCells.length; ++index) {
         // Colour scale runs from 1.0 to 2.0; neighbouring cells are one radian apart, so at
         // elapsed 0 cell 0 is at 1.5.
         float colorScale = 1.5f + 0.5f * MathUtil.sin((float) index + timeOffset);
         SpritePool.setColor(this.getNodeHandle(pulseCells[index]), colorScale, colorScale, colorScale, 1.0f);
      }
   }

   @Override protected void enterStage(int stageId) {
      // 先清理上次的复制精灵，再判断resultMode
      SpritePool.destroy(this.focusedCellId);
      this.focusedCellId = -1;
      // Mode 2 (scene 3) skips the copy and falls through to the adventure or star branches.
      this.resultMode = AppState.sceneManager.getCurrentLevel() == 3 ? 2 : 1;
      this.levelId    = stageId;
      this.isAdventureLevel = stageId >= 10000 && stageId <= 10999;

      // 隐藏所有可选UI元素（按需在下方显示）
      this.setVisible(55, false);
      this.slideInHeader(this.getNodeHandle(0));
      this.getTextElement(19).setText(Strings.get(0xc1));

      this.getSceneNode(52).visible = false;
      this.getSceneNode(41).visible = false;
      this.getSceneNode(45).visible = false;
      this.getSceneNode(49).visible = false;
      this.getSceneNode(22).visible = false;

      for (int i = 0; i < rewardCellIds.length; i++) {
         this.setVisible(rewardCellIds[i],   false);
         this.setVisible(rewardBorderIds[i], false);
      }
      this.setVisible(8, false);
      this.setVisible(9, false);
      this.setVisible(10, false);
      this.setVisible(4, false);
      this.setVisible(5, false);
      this.setVisible(6, false);
      this.setVisible(7, false);
      this.setVisible(28, false);

      // 重置节点15、16及元素17的可见性
      SpritePool.active[this.getNodeHandle(15)] = false;
      SpritePool.active[this.getNodeHandle(16)] = false;
      this.getRasterText(17).visible = false;

      // The copy takes sprite 6 of scene 4 with its current frame and sits at the origin of node
      // 1. Node 28 is then reparented under the copy at (0, -16), so it follows the copy's pulse.
      if (this.resultMode == 1) {
         // 复制场景4中的精灵用于展示
         this.setVisible(7, true);
         BaseResContainer cryst = (CrystalScreen) AppState.sceneManager.getScene((byte) 4);
         this.focusedCellId = SpritePool.duplicate(cryst.getSpriteId(6));
         SpritePool.setFrame(this.focusedCellId, SpritePool.getCurrentFrame(cryst.getSpriteId(6)));
         NodeTable.setParent(this.focusedCellId, this.getNodeHandle(1));
         NodeTable.setPos2D(this.focusedCellId, 0.0f, 0.0f);
         NodeTable.setParent(this.getNodeHandle(28), this.focusedCellId);
         NodeTable.setPos2D(this.getNodeHandle(28), 0.0f, -16.0f);
      } else if (this.isAdventureLevel) {
         // 冒险关卡：根据关卡奖励显示对应的节点
         int[] levelReward = AdventureMissions.getGoldLevelReward2(this.levelId);
         if (levelReward != null) {
            // The reward pair holds a kind in [0] and a frame or value in [1]. Each kind check
            // that matches reassigns ascn, so the last match decides which node is shown.
            int mode = levelReward[0];
            int skinId  = levelReward[1];
            SceneNode ascn = null;
            if (mode == 80) { ascn = this.getSceneNode(52); this.getRasterText(54).setMode(1); this.getRasterText(54).setValue(skinId); }
            if (mode == 0)  { ascn = this.getSceneNode(41); SpritePool.setFrame(ascn.getId(ascn.getFlag(1003)), skinId); }
            if (ProfileStore.isUnitType(mode)) {
               ascn = this.getSceneNode(45);
               SpritePool.setFrame(ascn.getId(ascn.getFlag(1002)), skinId);
               // The group number is converted to a frame index by subtracting 1, so group 1 uses
               // frame 0.
               SpritePool.setFrame(ascn.getId(ascn.getFlag(1001)), ProfileStore.mapGroup(mode) - 1);
            }
            if (ProfileStore.isSecondaryType(mode)) {
               ascn = this.getSceneNode(49);
               SpritePool.setFrame(ascn.getId(ascn.getFlag(1002)), skinId);
               SpritePool.setFrame(ascn.getId(ascn.getFlag(1001)), ProfileStore.getLevelGroup(mode) - 1);
            }
            ascn.visible     = true;
            this.getSceneNode(22).visible = true;
            // The chosen reward node is moved to node 22's position with z 0.
            NodeTable.setPos(ascn.getState().getHandle(),
                  NodeTable.posX[this.getSceneNode(22).getState().getHandle()],
                  NodeTable.posY[this.getSceneNode(22).getState().getHandle()],
                  0.0f
            );
         }
      } else if (this.levelId < 10000) {
         this.showRewards();
      }

      // Animates nodes 18, 21 and 11 in with 0.25.
      this.animateIn(0, new int[] { 18, 21, 11 }, 0.25f);
   }

   /** 按延时依次激活奖励星星精灵并播放缩放动画 */
   private void showRewards() {
      // The score shown in element 17 is read from AppState.audio at levelId + 28, and that value
      // decides how many stars are earned.
      int fg = AppState.audio.getStars(this.levelId + 28);
      SpritePool.active[this.getNodeHandle(15)] = true;
      SpritePool.active[this.getNodeHandle(16)] = true;
      this.getRasterText(17).visible = true;
      this.getRasterText(17).setText("" + fg);

      int earned = AdventureMissions.getStarsEarned(this.levelId, fg);
      // 显示奖励框，然后逐一点亮获得的星星
      this.setVisible(8, true);
      this.setVisible(9, true);
      this.setVisible(10, true);

      // Star n (counting from 1) is revealed after n * 0.375: 0.375, 0.75 and 1.125 for three
      // stars.
      for (int idx = 0; idx < earned; ++idx) {
         // Per-iteration finals, so each Runnable acts on its own star, frame and sound.
         final int cell = this.getNodeHandle(rewardCellIds[idx]);
         final int border = this.getNodeHandle(rewardBorderIds[idx]);
         final int starSound = starSoundIds[idx];
         AppState.stage.schedule(this, new Runnable() {
            @Override public void run() {
               SpritePool.active[cell]    = true;
               SpritePool.active[border]  = true;
               NodeTable.setUniformScale(cell, 1.0f);
               NodeTable.tweenScale(cell, 1.2f, 1.2f, 1.0f, 0.5f, 7);
               SpritePool.setColor(cell, 1.0f, 1.0f, 1.0f, 1.0f);
               SpritePool.setRotatedRect(cell, 1.8f, 1.8f, 1.0f, 1.0f, 0.5f, 4);
               WinScreen.this.spawnEffect(cell);
               SoundManager.instance.stopSound(starSound);
            }
         }, (float) (idx + 1) * 0.375f);
      }
   }

   // 在指定节点位置播放粒子效果
   private void spawnEffect(int nodeId) {
      // The effect gets the node's parent and the node's coordinates, so it appears in the same
      // space as the star; z is 1.
      int particleHandle = ParticleSystem.instance.acquireSlot(4);
      NodeTable.setParent(ParticleSystem.instance.getHandle(particleHandle), NodeTable.getParent(nodeId));
      ParticleSystem.instance.setPosition(particleHandle, NodeTable.posX[nodeId], NodeTable.posY[nodeId], 1.0f);
      ParticleSystem.instance.activate(particleHandle);
   }

   @Override protected void onLeave() {
      // resultMode=1时额外绘制复制的精灵及节点28
      if (this.resultMode == 1) {
         if (this.focusedCellId != -1) {
            SpritePool.draw2(this.focusedCellId);
            int avatarCell = this.getNodeHandle(28);
            SpritePool.active[avatarCell] = true;
            SpritePool.draw2(avatarCell);
            SpritePool.active[avatarCell] = false;
         }
      }
   }

   @Override public void onLoadFinished() {
      // Places node 0 half the design width to the left at y 600 once loading finishes.
      NodeTable.setPos2D(this.getNodeHandle(0), -(GameScreen.designWidth / 2), 600.0f);
      this.setButtons(new int[] { 18, 20, 11, 11 });
   }

   @Override public void showTitle() {
      super.showTitle();
   }

   @Override public void dispose() {
      super.dispose();
   }
}
