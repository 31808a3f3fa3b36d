/*
 * Keeps a registry of 42 GUI screens, built once in the private constructor, and a stack of
 * registry indices that records which screens are shown, from bottom to top. showAt and
 * showExclusiveAt push an index after the screen enters. hide and hideTopSet drop indices either
 * at once or through a delayed removeFromStack call. draw, update and dispatchEvent walk the stack
 * to render, advance and route touches. Two duplicated sprites act as dim layers: updateFades
 * retargets them, and draw places one under the bottom screen and one under the top screen.
 * getInstance returns null until ensureInstance has run.
 */
package game.scene;

import adventure.AppState;
import adventure.TutorialScreen;
import app.core.ArrayUtils;
import app.core.Camera;
import app.core.SpritePool;
import app.core.TitleScreen;
import app.sync.FileSlots;
import app.sync.InputQueue;
import game.jewellustjrn.GameScreen;

public class SceneManager {
   /**
    * Created lazily by ensureInstance; every caller shares this one registry and stack.
    */
   private static SceneManager instance;

   /**
    * Registry indices, bottom first; the last element is the top screen, which gets touches first.
    * showAt refuses an index already present, so each index appears at most once.
    */
   private int[] stack = new int[0];
   /**
    * A screen's id is its position here, so registration order fixes every id: the first register
    * call gets 0 and the tenth (WinScreen) gets 9.
    */
   private BaseScreen[] guiSets = new BaseScreen[0];

   /**
    * SpritePool handles of the two dim layers, assigned at the end of the constructor; update
    * skips a handle that is still -1.
    */
   private int fadeInHandle = -1;
   private int fadeOutHandle = -1;

   /**
    * Runs at the very end of draw, after every stacked screen's postRender.
    */
   private Runnable afterDraw = null;
   private FrameListener frameListener = null;

   /**
    * Builds each screen, hands it its layout path through setTitle and registers it. Ids used
    * elsewhere (showSet(16), hide(9), the special id 8) depend on this exact order, so inserting
    * or moving an entry shifts every later id.
    */
   private SceneManager() {
      Object object;

      object = new OptionsScreen();
      ((BaseScreen) object).setTitle("bin/levels/settings.bin");
      this.register((BaseScreen) object);

      object = new PurchaseScreen2();
      ((BaseScreen) object).setTitle("bin/levels/buy_life.bin");
      this.register((BaseScreen) object);

      object = new PurchaseScreen();
      ((BaseScreen) object).setTitle("bin/levels/buy_and_continue.bin");
      this.register((BaseScreen) object);

      object = new ItemListScreen();
      ((BaseScreen) object).setTitle("bin/levels/coins_shop.bin");
      this.register((BaseScreen) object);

      object = new ShopScreen2();
      ((BaseScreen) object).setTitle("bin/levels/buy_item.bin");
      this.register((BaseScreen) object);

      object = new ItemListScene();
      ((ItemListScene) object).setTitle("bin/levels/play.bin");
      this.register((BaseScreen) object);

      object = new StageResultScreen();
      ((BaseScreen) object).setTitle("bin/levels/play_crystal.bin");
      this.register((BaseScreen) object);

      object = new ShopResultScreen();
      ((BaseScreen) object).setTitle("bin/levels/gameover.bin");
      this.register((BaseScreen) object);

      object = new ConfirmScreen();
      ((BaseScreen) object).setTitle("bin/levels/query_box.bin");
      this.register((BaseScreen) object);

      object = new WinScreen();
      ((BaseScreen) object).setTitle("bin/levels/win.bin");
      this.register((BaseScreen) object);

      object = new ConfirmScene();
      ((BaseScreen) object).setTitle("bin/levels/lose.bin");
      this.register((BaseScreen) object);

      object = new EndlessModeScreen();
      ((EndlessModeScreen) object).setTitle("bin/levels/smallmenu.bin");
      this.register((BaseScreen) object);

      object = new HelpScene();
      ((BaseScreen) object).setTitle("bin/levels/help.bin");
      this.register((BaseScreen) object);

      object = new ItemGridScene();
      ((BaseScreen) object).setTitle("bin/levels/bst_progress.bin");
      this.register((BaseScreen) object);

      object = new RateScene();
      ((BaseScreen) object).setTitle("bin/levels/query_rate.bin");
      this.register((BaseScreen) object);

      object = new MissionDetailsScreen();
      ((BaseScreen) object).setTitle("bin/levels/gui_mission_details.bin");
      this.register((BaseScreen) object);

      object = new AboutScreen();
      ((BaseScreen) object).setTitle("bin/levels/share.bin");
      this.register((BaseScreen) object);

      object = new OptionsScene();
      ((BaseScreen) object).setTitle("bin/levels/gui_coins_gift.bin");
      this.register((BaseScreen) object);

      object = new PurchaseResultScene();
      ((BaseScreen) object).setTitle("bin/levels/item_bought.bin");
      this.register((BaseScreen) object);

      object = new SelectionScreen();
      ((BaseScreen) object).setTitle("bin/levels/gift.bin");
      this.register((BaseScreen) object);

      object = new StoreScene();
      ((BaseScreen) object).setTitle("bin/levels/buy_lifeextender.bin");
      this.register((BaseScreen) object);

      object = new WheelScene();
      ((WheelScene) object).setTitle("bin/levels/roulette.bin");
      this.register((BaseScreen) object);

      object = new ShopScreen();
      ((BaseScreen) object).setTitle("bin/levels/rbmenu.bin");
      this.register((BaseScreen) object);

      object = new RankScreen();
      ((BaseScreen) object).setTitle("bin/levels/rblayout.bin");
      this.register((BaseScreen) object);

      object = new ItemShopScreen();
      ((BaseScreen) object).setTitle("bin/levels/rbresult.bin");
      this.register((BaseScreen) object);

      object = new StatsScreen();
      ((BaseScreen) object).setTitle("bin/levels/user_profile.bin");
      this.register((BaseScreen) object);

      object = new TicketRewardScene();
      ((BaseScreen) object).setTitle("bin/levels/adventure_first.bin");
      this.register((BaseScreen) object);

      object = new CooldownScene();
      ((BaseScreen) object).setTitle("bin/levels/buy_ticket.bin");
      this.register((BaseScreen) object);

      object = new BoostCountdownScreen();
      ((BaseScreen) object).setTitle("bin/levels/gui_adv1_winner.bin");
      this.register((BaseScreen) object);

      object = new AchievementScreen();
      ((BaseScreen) object).setTitle("bin/levels/gui_adv1_info.bin");
      this.register((BaseScreen) object);

      object = new DiscountScene();
      ((BaseScreen) object).setTitle("bin/levels/solayout.bin");
      this.register((BaseScreen) object);

      object = new ItemPurchaseScreen();
      ((BaseScreen) object).setTitle("bin/levels/soresult.bin");
      this.register((BaseScreen) object);

      object = new AdScene();
      ((BaseScreen) object).setTitle("bin/levels/alrorio_offer.bin");
      this.register((BaseScreen) object);

      object = new OrderSelectScene();
      ((BaseScreen) object).setTitle("bin/levels/adventure_second.bin");
      this.register((BaseScreen) object);

      object = new ExtendedBoostCountdownScreen();
      ((BaseScreen) object).setTitle("bin/levels/gui_adv2_winner.bin");
      this.register((BaseScreen) object);

      object = new AdventureStageTwo();
      ((BaseScreen) object).setTitle("bin/levels/gui_adv2_info.bin");
      this.register((BaseScreen) object);

      object = new OrderScreen();
      ((BaseScreen) object).setTitle("bin/levels/adventure_third.bin");
      this.register((BaseScreen) object);

      object = new CookingScreen();
      ((BaseScreen) object).setTitle("bin/levels/cook_help.bin");
      this.register((BaseScreen) object);

      object = new CountdownScreen();
      ((BaseScreen) object).setTitle("bin/levels/gui_adv3_winner.bin");
      this.register((BaseScreen) object);

      object = new AdventureStageThree();
      ((BaseScreen) object).setTitle("bin/levels/gui_adv3_info.bin");
      this.register((BaseScreen) object);

      object = new ExternalAppScene();
      ((BaseScreen) object).setTitle("bin/levels/gui_invite_adv.bin");
      this.register((BaseScreen) object);

      object = new MenuScene();
      ((BaseScreen) object).setTitle("bin/levels/gui_invite_platinum.bin");
      this.register((BaseScreen) object);

      // Both dim layers are copies of one source sprite; only their place in draw's order tells
      // them apart.
      this.fadeInHandle = SpritePool.duplicate(TitleScreen.getLevelIndex());
      this.fadeOutHandle = SpritePool.duplicate(TitleScreen.getLevelIndex());
   }

   /**
    * Copies the references into an array one longer; the new screen's id is the old length. There
    * is no duplicate check, so registering one screen twice gives it two ids.
    */
   public void register(BaseScreen set) {
      BaseScreen[] newGuiSets = new BaseScreen[guiSets.length + 1];
      for (int i = 0; i < guiSets.length; ++i) {
         newGuiSets[i] = guiSets[i];
      }
      newGuiSets[guiSets.length] = set;
      guiSets = newGuiSets;
   }

   /**
    * Callers have already rejected an index that is on the stack; this only appends it as the new
    * top.
    */
   protected void pushStack(int scene) {
      int[] newStack = new int[stack.length + 1];
      ArrayUtils.copyInts(stack, 0, newStack, 0, stack.length);
      newStack[stack.length] = scene;
      stack = newStack;
   }

   /**
    * Retargets both dim layers with 0.75 when allDark is true and 0 when false. Darkening restarts
    * only if the sprite is fully clear or isBatched reports it, and clearing only if alpha is
    * above zero, so repeated calls with the same flag do not keep restarting the change.
    */
   public void updateFades(boolean allDark) {
      if (allDark && (SpritePool.alpha[fadeInHandle] == 0.0f || SpritePool.isBatched(fadeInHandle))) {
         SpritePool.setRotatedRect(fadeInHandle, 1.0f, 1.0f, 1.0f, 0.75f, 0.35f, 0);
      } else if (!allDark && SpritePool.alpha[fadeInHandle] > 0.0f) {
         SpritePool.setRotatedRect(fadeInHandle, 1.0f, 1.0f, 1.0f, 0.0f, 0.35f, 0);
      }

      if (allDark && (SpritePool.alpha[fadeOutHandle] == 0.0f || SpritePool.isBatched(fadeOutHandle))) {
         SpritePool.setRotatedRect(fadeOutHandle, 1.0f, 1.0f, 1.0f, 0.75f, 0.35f, 0);
      } else if (!allDark && SpritePool.alpha[fadeOutHandle] > 0.0f) {
         SpritePool.setRotatedRect(fadeOutHandle, 1.0f, 1.0f, 1.0f, 0.0f, 0.35f, 0);
      }
   }

   /**
    * With an empty stack it returns before Camera.pop, so the pop at the start and the push at the
    * end always happen as a pair.
    */
   public void draw() {
      if (stack.length == 0) return;

      Camera.pop();
      Camera.setActive(GameScreen.scene);

      // Two stacked screens draw in the order fadeOut, screen 0, fadeIn, screen 1. A single screen
      // draws fadeIn, then itself, and fadeOut is not drawn.
      for (int i = 0; i < stack.length; ++i) {
         if (stack.length > 1 && i == 0) {
            SpritePool.draw2(fadeOutHandle);
         }
         if (i == stack.length - 1) {
            SpritePool.draw2(fadeInHandle);
         }
         guiSets[stack[i]].applyToAll(0);
      }

      // A separate pass, so every postRender lands above all screens' main drawing.
      for (int i = 0; i < stack.length; ++i) {
         guiSets[stack[i]].postRender();
      }

      if (afterDraw != null) {
         afterDraw.run();
      }

      Camera.push();
   }

   /**
    * An out-of-range id yields null rather than an array exception.
    */
   public BaseScreen getSet(int guiSceneId) {
      if (guiSceneId < 0 || guiSceneId >= guiSets.length) return null;
      return guiSets[guiSceneId];
   }

   /**
    * 从栈顶开始分发触摸事件到第一个活跃的 GUI 集合。
    * 如果教程叠加层处于激活状态，类型为 1 或 2 的事件被其吞掉，消息已完成时关闭教程。
    */
   public boolean dispatchEvent(InputQueue.TouchEvent event) {
      // Only types 1 and 2 are swallowed; every other type still reaches the stacked screens while
      // the tutorial shows.
      if (TutorialScreen.getInstance().isActive()) {
         if (event.type == 2 || event.type == 1) {
            if (TutorialScreen.getInstance().isMessageDone()) {
               TutorialScreen.getInstance().dismiss();
            }
            return true;
         }
      }

      if (stack.length <= 0) return false;

      // Inactive entries are skipped. The first active screen from the top decides, and screens
      // below it never see the event.
      for (int i = stack.length - 1; i >= 0; --i) {
         if (guiSets[stack[i]].isActive()) {
            return guiSets[stack[i]].handleEvent(event);
         }
      }

      return false;
   }

   /**
    * Logs and returns false for an out-of-range id, an inactive screen or one not on the stack. On
    * success the index stays stacked, so it is still drawn and updated until the removal scheduled
    * after getExitDelay() runs.
    */
   public boolean hide(final int i) {
      if (i < 0 || i >= guiSets.length || !guiSets[i].isActive()) {
         FileSlots.logError("ERROR: can't hide guiset " + i + ", invalid or already hidden!");
         return false;
      }

      if (ArrayUtils.indexOf(stack, i) == -1) {
         FileSlots.logError("ERROR: guiset " + i + " is not in stack, can't hide!");
         return false;
      }

      float tweenDelay = guiSets[i].getExitDelay();
      // The dim layers are cleared only when no stacked screen reports active at this moment.
      if (!isAnyVisible()) updateFades(false);

      AppState.stage.schedule(this, new Runnable() {
         // removeFromStack ignores an index that clearStack or a collapse already dropped before
         // this runs.
         @Override public void run() { removeFromStack(i); }
      }, tweenDelay);

      return true;
   }

   public boolean hasSets() { return stack.length > 0; }

   /**
    * Calls getExitDelay on each active stacked screen but ignores the delays. The stack empties at
    * once and no removal is scheduled.
    */
   public void clearStack() {
      for (int i = 0; i < stack.length; ++i) {
         if (guiSets[stack[i]].isActive()) {
            guiSets[stack[i]].getExitDelay();
         }
      }
      stack = new int[0];
      updateFades(false);
   }

   public static SceneManager getInstance() { return instance; }

   public boolean isAnyVisible() {
      for (int i = 0; i < stack.length; ++i) {
         if (guiSets[stack[i]].isActive()) return true;
      }
      return false;
   }

   /**
    * Dim layers advance first, then each stacked screen from bottom to top, then the listener.
    */
   public void update(float dt) {
      if (fadeInHandle != -1) SpritePool.update(fadeInHandle, dt);
      if (fadeOutHandle != -1) SpritePool.update(fadeOutHandle, dt);

      for (int i = 0; i < stack.length; ++i) {
         guiSets[stack[i]].advance(dt);
      }

      if (frameListener != null) frameListener.onUpdate(dt);
   }

   /** 从栈中移除指定集合，其余保持顺序。 */
   protected void removeFromStack(int scene) {
      // An entry already gone (a collapse or clearStack dropped it) leaves the stack as it is.
      if (ArrayUtils.indexOf(stack, scene) == -1) return;
      // The scene is known to be present once, so the copy is one shorter; for example, {3, 8, 5}
      // minus 8 gives {3, 5}. The j check keeps writes within that length.
      int newLength = stack.length - 1;
      int[] newStack = new int[newLength];
      int j = 0;
      for (int i = 0; i < stack.length; ++i) {
         if (stack[i] != scene) {
            if (j < newLength) {
               newStack[j] = stack[i];
            }
            j++;
         }
      }
      stack = newStack;
   }

   /**
    * The first call builds the manager and its registry; later calls keep the same instance.
    */
   public static void ensureInstance() {
      if (instance == null) instance = new SceneManager();
   }

   /** 将栈收缩为单个 GUI 集合（存在 8 时保留 8），其余集合执行退出。 */
   private void hideTopSet(boolean flag) {
      // 内联 isAnyVisible() 检查
      boolean anyVisible = false;
      for (int i = 0; i < stack.length; ++i) {
         if (guiSets[stack[i]].isActive()) {
            anyVisible = true;
            break;
         }
      }
      // Leaves the stack untouched when no stacked entry is active, even if inactive entries
      // remain.
      if (!anyVisible) return;

      // Checks every entry for id 8, scanning to the bottom.
      boolean hasCmd = false;
      for (int i = stack.length - 1; i >= 0; --i) {
         if (stack[i] == 8) {
            hasCmd = true;
         }
      }

      // With id 8 stacked, every other entry gets getExitDelay and the stack becomes {8} at once.
      // This branch returns before the fade update at the end.
      if (hasCmd) {
         for (int i = stack.length - 1; i >= 0; --i) {
            if (stack[i] != 8) {
               guiSets[stack[i]].getExitDelay();
            }
         }
         stack = new int[]{8};
         return;
      }

      // Otherwise the topmost inactive entry is kept; for example, in {2, 5, 7} with only 7
      // active, 5 is kept.
      int keepIdx = -1;
      for (int i = stack.length - 1; i >= 0; --i) {
         if (!guiSets[stack[i]].isActive()) {
            keepIdx = stack[i];
            break;
         }
      }

      float delay = 0.0f;
      if (keepIdx != -1) {
         for (int i = stack.length - 1; i >= 0; --i) {
            if (stack[i] != keepIdx) {
               guiSets[stack[i]].getExitDelay();
            }
         }
         stack = new int[]{keepIdx};
      } else {
         // When every entry is active, all get getExitDelay, and the topmost, visited first, is
         // kept with its own delay. For example, {4, 6} becomes {6} now and {} once 6's delay has
         // passed.
         for (int i = stack.length - 1; i >= 0; --i) {
            float exitDelay = guiSets[stack[i]].getExitDelay();
            if (keepIdx == -1) {
               keepIdx = stack[i];
               delay = exitDelay;
            }
         }

         if (keepIdx != -1) {
            stack = new int[]{keepIdx};
            final int firstCleared = keepIdx;
            AppState.stage.schedule(this, new Runnable() {
               @Override public void run() {
                  removeFromStack(firstCleared);
               }
            }, delay);
         }
      }

      // showExclusiveAt passes true because showAt darkens the layers right after; collapseStack
      // passes false to clear them.
      if (!flag) updateFades(false);
   }

   public void collapseStack() {
      hideTopSet(false);
   }

   /**
    * Rejects an out-of-range id, an active screen or one already stacked, logging each case.
    */
   public boolean showAt(final int guiSceneId, int enterDir) {
      if (guiSceneId < 0 || guiSceneId >= guiSets.length || guiSets[guiSceneId].isActive()) {
         FileSlots.logError("ERROR: can't show guiset " + guiSceneId + ", invalid or already visible!");
         return false;
      }

      if (ArrayUtils.indexOf(stack, guiSceneId) != -1) {
         FileSlots.logError("ERROR: can't show guiset " + guiSceneId + ", already in guiset stack!");
         return false;
      }

      if (!guiSets[guiSceneId].isLoaded()) {
         // Loading happens here for an unloaded screen, and the AppState clock is restarted with
         // frameTime 0 so the next frame starts timing from after the load.
         guiSets[guiSceneId].showTitle();
         AppState.startTime = FileSlots.nowMillis();
         AppState.lastTime = AppState.startTime;
         AppState.frameTime = 0.0f;
      }

      // enter runs before pushStack, so the screen's entry state is set before the next draw or
      // update reaches it.
      TutorialScreen.getInstance().dismiss();
      updateFades(true);
      guiSets[guiSceneId].enter(enterDir);
      pushStack(guiSceneId);
      return true;
   }

   /**
    * The checks repeat showAt's own checks so that a rejected request returns before hideTopSet
    * changes the current stack.
    */
   public boolean showExclusiveAt(int i, int direction) {
      if (i < 0 || i >= guiSets.length || guiSets[i].isActive()) {
         FileSlots.logError("ERROR: can't show guiset " + i + ", invalid or already visible!");
         return false;
      }

      if (ArrayUtils.indexOf(stack, i) != -1) {
         FileSlots.logError("ERROR: can't show guiset " + i + ", already in guiset stack!");
         return false;
      }

      hideTopSet(true);
      return showAt(i, direction);
   }

   /**
    * Direction 0 is the default for both the plain and the exclusive show.
    */
   public boolean showSet(int guiSceneId) { return showAt(guiSceneId, 0); }

   public boolean showExclusive(int i) { return showExclusiveAt(i, 0); }

   public void setListener(FrameListener fl) { frameListener = fl; }

   public void setAfterDraw(Runnable r) { afterDraw = r; }

   /**
    * Called at the end of each update, after every stacked screen has advanced, with the same dt.
    */
   public interface FrameListener {
      void onUpdate(float dt);
   }
}
