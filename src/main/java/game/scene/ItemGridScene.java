/*
 * A grid of upgrade tiles in four rows lets the player spend earned resource points on the next
 * step of a row, and also offers a paid purchase. enterStage computes the counters, refreshes
 * tiles and buttons, and clones one flying sprite per resource. Taps reach handleMessage, which
 * records the selection; a spend plays a scheduled fly-in animation while the busy flag blocks
 * further input. Row progress is read and written through AppState.audio getField7/setField7 and
 * saved via AppState.network. layoutItems cancels scheduled work and frees the clones.
 */
package game.scene;

import adventure.AppState;
import app.core.SoundManager;
import adventure.TutorialScreen;
import app.billing.BillingManager;
import app.billing.ProductCatalog;
import app.billing.ServerResponseDispatcher;
import app.billing.Statistics;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.SpritePool;
import app.core.TextFormatter;
import app.strings.Strings;
import app.sync.InputQueue;
import game.jewellustjrn.GameScreen;
import game.jewellustjrn.LevelData;
import game.jewellustjrn.MainMenuScreen;
import alrorio.jewellust_adv.R;

public class ItemGridScene extends BaseScreen implements ServerResponseDispatcher.ResponseListener {
  private static final int KEY_GRID_ROOT = 0;
  private static final int KEY_BTN_AREA = 5;
  private static final int KEY_BTN_BACK = 8;
  private static final int KEY_BTN_NEXT = 9;
  private static final int KEY_RESOURCE_MAX = 20;
  private static final int KEY_LABEL_POINTS = 36;
  private static final int KEY_INFO_TEXT = 39;
  private static final int KEY_TEXT_AREA = 46;
  private static final int KEY_BTN_TIMER = 51;
  private static final int ACTION_RELOAD = -1;

  /**
   * Each inner array lists the element keys of one row's tiles in step order; row index i reads
   * its progress from getField7(i+1).
   */
  static private int[][] tileIds = new int[][] {{23, 16, 10}, {24, 11}, {25, 17, 12}, {26}};
  /**
   * Has the same shape as tileIds: tileSlots[i][k] is the glow sprite toggled for tileIds[i][k].
   * The two tables must keep equal row lengths, or the paired indexing in updateTileStates goes
   * out of bounds.
   */
  static private int[][] tileSlots = new int[][] {{30, 34, 27}, {31, 28}, {32, 35, 29}, {33}};

  /**
   * Read once, 0.3 seconds after enterStage: if set, the error dialog is shown instead of the
   * tutorial. It is cleared afterwards either way.
   */
  static public boolean restartRequested = false;

  /**
   * selectedType holds the selected tile key, or ACTION_RELOAD when nothing is selected.
   * selectedLevel is the 1-based row and selectedOwned the 0-based column. totalResources minus
   * usedResources is the spendable balance.
   */
  private int selectedType = 0, selectedLevel = 0, selectedOwned = 0, totalResources = 0, usedResources = 0;
  private int[] itemSprites = null;
  /**
   * While true, handleMessage swallows every event except the close path, so a second spend cannot
   * start during the fly-in animation.
   */
  private boolean busy = false;
  /**
   * Set once an unlock has been attempted during this visit, so that a later successful billing
   * result in onDialogClosed retries attemptLevelUnlock.
   */
  private boolean purchaseAttempted = false;
  private float pulseTimer = 0;

  /**
   * Confirming the dialog on set 8 runs attemptLevelUnlock; the cancel action is null.
   */
  private void showPurchaseDialog() {
     ((ConfirmScreen)SceneManager.getInstance().getSet(8)).showDialog(Strings.get(234), Strings.get(1), Strings.get(2), false, new Runnable() { @Override public void run() { attemptLevelUnlock(); } }, null);
     SceneManager.getInstance().showSet(8);
  }
  private void attemptLevelUnlock() {
     purchaseAttempted = true;
     // A result of -4 opens set 3 when products are loaded, and otherwise shows a warning toast
     // and dialog. Any non-negative result is a success. Other negative results do nothing here.
     int result = AppState.analytics.buyItem(83, usedResources, false, true);
     if (result == -4) {
        if (AppState.analytics.hasProducts()) {
           SceneManager.getInstance().showSet(3);
        } else {
           BillingManager.showToast("Warning: Products are not loaded yet.");
           ((ConfirmScreen)SceneManager.getInstance().getSet(8)).showDialog(Strings.get(164) + "\n" + Strings.get(165) + "\n" + Strings.get(166), Strings.get(1), null, false, null, null);
           SceneManager.getInstance().showSet(8);
        }
     } else if (result >= 0) {
        // On success, the field is reset and the profile saved before the selection is cleared.
        // Counters are refreshed before tiles and buttons, because updateButtons reads
        // usedResources and totalResources.
        AppState.audio.resetField7();
        AppState.network.saveProfile(AppState.audio);
        selectedType = -1;
        updateCounters();
        updateTileStates();
        updateButtons();
        InputQueue.instance.pushSimple(18, 260);
        InputQueue.instance.pushSimple(18, 244);
        SoundManager.instance.play(R.raw.item_purchased);
        // The cost argument is 0 here, unlike the point-spending path, which passes levelCost.
        Statistics.medallionPurchase(83, AppState.audio.readValue(1), AppState.audio.readValue(4), AppState.audio.readValue(2), 0);
     }
  }

  private final void showErrorDialog() {
     ConfirmScreen screen = (ConfirmScreen)SceneManager.getInstance().getSet(8);
     screen.showDialog(TextFormatter.format(Strings.get(300), 32, 7), Strings.get(1), null, false, null, null);
     // This uses showAt(8, 0) rather than showSet(8) as the other dialogs do.
     SceneManager.getInstance().showAt(8, 0);
  }
  private void updateButtons() {
     setVisible(52, true);
     // Element 52 is parented under sprite 1 by default; the no-selection branch below moves it
     // under sprite 2.
     NodeTable.setParent(get(52).getHandle(), getSpriteHandle(1));
     // The paid option and its price are shown only once some resources have been used.
     boolean hasResources = (usedResources != 0);
     setVisible(KEY_BTN_BACK, hasResources);
     setVisible(22, hasResources);
     setVisible(37, hasResources);
     setVisible(KEY_TEXT_AREA, hasResources);
     if (hasResources) {
        getLabel(37).setAlignment(1);
        get(52).setText(Strings.get(233));
        ProductCatalog.PurchaseGroup group = AppState.analytics.findGroup(83);
        // The price is usedResources times the itemId of the first item in group 83, with a
        // multiplier of 1 when there is no group. Example: usedResources 4 and itemId 5 give a
        // label of 20.
        int resourceAmount = (usedResources * 1);
        if (group != null && group.items.get(0) != null) {
           int itemAmount = group.items.get(0).itemId;
           resourceAmount = (usedResources * itemAmount);
        }
        getLabel(37).setText("" + resourceAmount);
        get(KEY_TEXT_AREA).setText(TextFormatter.format(Strings.get(299), 25, 4));
     }
     // With no selection, the cost sprites are hidden and reset to full alpha, so the next
     // selection does not start dimmed.
     if (selectedType == ACTION_RELOAD) {
        getLabel(38).setColor(1, 1, 1, 1);
        SpritePool.setColor(getSpriteHandle(21), 1, 1, 1, 1);
        SpritePool.setColor(getSpriteHandle(5), 1, 1, 1, 1);
        SpritePool.setColor(getSpriteHandle(6), 1, 1, 1, 1);
        getLabel(38).setAlignment(1);
        setVisible(38, false);
        setVisible(21, false);
        setVisible(5, false);
        setVisible(6, false);
        NodeTable.setParent(get(52).getHandle(), getSpriteHandle(2));
        // With nothing used, text 236 replaces text 233, which was set above only when resources
        // exist.
        if (usedResources == 0) { get(52).setText("\n" + TextFormatter.format(Strings.get(236), 25, 4)); }
        // The scale is reset before tweening to 0.9, so every refresh restarts the same pulse
        // instead of shrinking further.
        NodeTable.setScaleXYZ(get(52).getHandle(), 1, 1, 1);
        NodeTable.tweenScale(get(52).getHandle(), 0.9f, 0.9f, 1, 0.5f, 7);
     }
     else {
        // itemLevel is the number of steps already bought in the selected row.
        int itemLevel = AppState.audio.getField7(selectedLevel);
        int nameIndex = LevelData.getSpriteIndex(selectedLevel, selectedOwned);
        int levelCost = LevelData.getSlotCount(selectedLevel, selectedOwned);
        // costAlpha is 1 when the balance covers the cost and the row has reached this column, and
        // 0.7 otherwise. Example: total 10, used 7 and cost 4 leave a balance of 3, so 0.7.
        float costAlpha = ((((totalResources-usedResources) >= levelCost) && ((itemLevel) >= selectedOwned)) ? 1 : 0.7F);
        // Sprites 5 and 6 appear only when the selected tile is exactly the next step of its row.
        boolean nextItem = (itemLevel == selectedOwned);
        getLabel(38).setColor(1, 1, 1, costAlpha);
        get(52).setText(Strings.get(nameIndex) + "\n" + Strings.get(253));
        getLabel(38).setAlignment(1);
        getLabel(38).setText("" + levelCost);
        NodeTable.setScaleXYZ(get(52).getHandle(), 1, 1, 1);
        NodeTable.tweenScale(get(52).getHandle(), 0.9f, 0.9f, 1, 0.5f, 7);
        setVisible(21, true);
        setVisible(5, nextItem);
        setVisible(6, nextItem);
        setVisible(38, true);
        SpritePool.setColor(getSpriteHandle(21), 1, 1, 1, costAlpha);
        SpritePool.setColor(getSpriteHandle(5), 1, 1, 1, costAlpha);
        SpritePool.setColor(getSpriteHandle(6), 1, 1, 1, costAlpha);
     }
  }

  /**
   * Each row gets three passes: reset every tile, light the owned ones, then unlock the next one.
   */
  private void updateTileStates() {
     for (int i=0; i<tileIds.length; i++) {
        int resourceLevel = AppState.audio.getField7(i+1);
        for (int k=0; k<tileIds[i].length; k++) {
           int groupId = tileIds[i][k];
           int glowId = tileSlots[i][k];
           int spriteHandle = getSpriteHandle(groupId);
           // Restoring white RGB with the current alpha removes the pulse tint that updateTimer
           // applies.
           SpritePool.setColor(spriteHandle, 1, 1, 1, SpritePool.alpha[spriteHandle]);
           SpritePool.setFrame(spriteHandle, 1);
           spriteHandle = getSpriteHandle(glowId);
           SpritePool.active[spriteHandle] = false;
        }
        // The first resourceLevel tiles are owned, so they get frame 0 and their glow.
        for (int k=0; k<Math.min(tileIds[i].length, resourceLevel); k++) {
           int glowId = tileSlots[i][k];
           SpritePool.setFrame(getSpriteHandle(tileIds[i][k]), 0);
           int spriteHandle = getSpriteHandle(glowId);
           SpritePool.active[spriteHandle] = true;
        }
        // One tile beyond the owned ones also gets frame 0 but no glow. Example: a row of 3 at
        // level 1 gives tile 0 glowing, tile 1 plain, and tile 2 on frame 1.
        for (int k=0; k<Math.min(tileIds[i].length, resourceLevel+1); k++) {
           SpritePool.setFrame(getSpriteHandle(tileIds[i][k]), 0);
        }
     }
  }

  private void updateCounters() {
     totalResources = LevelData.countMatchingLevels(null, null, null);
     usedResources = LevelData.sumUnlocked();
     getLabel(KEY_LABEL_POINTS).setAlignment(1);
     // The balance is clamped at 0 only for display; spending checks use the raw difference.
     getLabel(KEY_LABEL_POINTS).setText("" + (totalResources-usedResources > 0 ? totalResources-usedResources : 0));
     get(KEY_INFO_TEXT).setText(Strings.get(223));
  }

   @Override
   public boolean handleEvent(InputQueue.TouchEvent event) {
      // The event is transformed into scene coordinates before the input handler sees it;
      // unhandled events fall through to handleMessage.
      GameScreen.scene.transform(event);
      if (inputHandler.onTouch(event)) { return true; }
      return handleMessage(event);
   }
   @Override
   protected void onLeave() {
      // The clones exist only between enterStage and layoutItems, hence the null check.
      if (itemSprites != null) {
         for (int i=0; i<itemSprites.length; i++) {
            SpritePool.draw2(itemSprites[i]);
         }
      }
   }
   @Override
   protected boolean handleMessage(InputQueue.TouchEvent event) {
      // This is checked before the busy flag, so closing works during the animation. The event is
      // rewritten as a type-20 KEY_BTN_NEXT event, which the next check turns into hiding set 13.
      if (event.type == 8 && event.source == 4) {
         SoundManager.instance.play(R.raw.menu_btn);
         InputQueue.TouchEvent leaveEvent = new InputQueue.TouchEvent(); leaveEvent.type = 20; leaveEvent.source = KEY_BTN_NEXT; leaveEvent.x = ACTION_RELOAD;
         handleMessage(leaveEvent);
         return true;
      }
      if (event.type == 20 && event.x == ACTION_RELOAD && event.source == KEY_BTN_NEXT) {
         SceneManager.getInstance().hide(13);
         return true;
      }
      if (busy) { return true; }
      boolean updateNeeded = false;
      if (event.type == 20 && event.x == ACTION_RELOAD) {
         // Every tile tint is reset, and the tile whose key matches event.source becomes the
         // selection, with row i+1 and column k.
         for (int i=0; i<tileIds.length; i++) {
            for (int k=0; k<tileIds[i].length; k++) {
               int groupId = tileIds[i][k];
               int spriteHandle = getSpriteHandle(groupId);
               SpritePool.setColor(spriteHandle, 1, 1, 1, SpritePool.alpha[spriteHandle]);
               if (event.source == groupId) {
                  selectedType = groupId;
                  selectedLevel = i+1;
                  selectedOwned = k;
                  updateButtons();
                  updateNeeded = true;
               }
            }
         }
         switch (event.source) {
            // When showNameDialog(false) returns true, the action is skipped.
            case KEY_BTN_AREA: if (!MainMenuScreen.showNameDialog(false)) {
                                  if (selectedType != ACTION_RELOAD) {
                                     int levelCost = LevelData.getSlotCount(selectedLevel, selectedOwned);
                                     // A hint is shown when the tile is the next step but the
                                     // balance is short.
                                     if (((totalResources-usedResources) < levelCost) && (AppState.audio.getField7(selectedLevel) == selectedOwned)) {
                                        TutorialScreen.getInstance().showMessageLater(Strings.get(235), 400, 400);
                                     }
                                     if (((totalResources-usedResources) >= levelCost) && AppState.audio.getField7(selectedLevel) == selectedOwned) {
                                        // Hide all flying item sprites before animating.
                                        for (int i=0; i<itemSprites.length; i++) { SpritePool.active[itemSprites[i]] = false; }
                                        int screenHandle = getSpriteHandle(KEY_RESOURCE_MAX);
                                        int tileHandle = getSpriteHandle(selectedType);
                                        // The flight time is distance divided by 500, so 1000
                                        // units take 2 seconds. Launches are spread over the first
                                        // half: for a cost of 4 and a duration of 2, sprites leave
                                        // 0.25 seconds apart.
                                        float duration = MathUtil.distance(NodeTable.posX[screenHandle], NodeTable.posY[screenHandle], NodeTable.posX[tileHandle], NodeTable.posY[tileHandle]) / 500f;
                                        float delay = ((duration/2f)/levelCost);
                                        busy = true;
                                        for (int i=0; i<levelCost; i++) {
                                           // Copying i into a final local gives each runnable its
                                           // own sprite index.
                                           final int slot = i;
                                           AppState.stage.schedule(this, new Runnable() {
                                              @Override public void run() {
                                                 SpritePool.active[itemSprites[slot]] = true;
                                                 NodeTable.setPos2D(itemSprites[slot], NodeTable.posX[screenHandle], NodeTable.posY[screenHandle]);
                                                 NodeTable.tweenPosition(itemSprites[slot], NodeTable.posX[tileHandle], NodeTable.posY[tileHandle], NodeTable.posZ[tileHandle], duration, 2);
                                                 SpritePool.setColor(itemSprites[slot], 1, 1, 1, 0);
                                                 SpritePool.setRotatedRect(itemSprites[slot], 1, 1, 1, 1, duration, 4);
                                                 NodeTable.setScaleXY(itemSprites[slot], 0, 0);
                                                 NodeTable.tweenScale(itemSprites[slot], 1, 1, 1, duration, 4);
                                              }
                                           }, (slot*delay));
                                        }
                                        // Cleanup runs at 1.5 × duration. The last launch starts
                                        // by duration/2 and flies for duration, so every sprite
                                        // has landed before the clones are hidden and busy is
                                        // cleared.
                                        AppState.stage.schedule(this, new Runnable() {
                                           @Override public void run() {
                                              for (int i=0; i<itemSprites.length; i++) { SpritePool.active[itemSprites[i]] = false; }
                                              busy = false;
                                           }
                                        }, (duration*1.5F));

                                        // Progress is written and saved immediately, not when the
                                        // animation ends. The refresh order matches
                                        // attemptLevelUnlock.
                                        AppState.audio.setField7(selectedLevel, selectedOwned+1);
                                        // The statistics id is row × 10 + column + 1; for example,
                                        // row 2, column 1 gives 22.
                                        Statistics.medallionPurchase(selectedLevel*10 + selectedOwned + 1, AppState.audio.readValue(1), AppState.audio.readValue(4), AppState.audio.readValue(2), levelCost);
                                        AppState.network.saveProfile(AppState.audio);

                                        updateCounters();
                                        updateTileStates();
                                        updateButtons();

                                        InputQueue.instance.pushSimple(18, 260);
                                     }
                                  }
                                  updateNeeded = true;
            } break;
            case KEY_BTN_TIMER: showErrorDialog();
            break;
            case KEY_BTN_BACK:  if (!MainMenuScreen.showNameDialog(false)) {
                                   showPurchaseDialog();
            } break;
         }
      }
      // A type-1 event that neither selected a tile nor triggered an action clears the selection.
      if (event.type == 1 && updateNeeded == false) {
         // Release anything in the selected slot.
         selectedType = ACTION_RELOAD;
         updateTileStates();
         updateButtons();
      }
      // Every event is also forwarded to onEvent, and the method always reports it as handled.
      onEvent(event);
      return true;
   }

   @Override
   protected void layoutItems() {
      // Cancelling first stops any pending fly-in or cleanup runnable from touching itemSprites
      // after they are destroyed. The listener removal pairs with addListener in enterStage.
      AppState.stage.cancel(this);
      busy = false;
      SpritePool.destroyAll(itemSprites);
      itemSprites = null;
      slideInLayer(getSpriteHandle(KEY_GRID_ROOT));
      ServerResponseDispatcher.getInstance().removeListener(this);
   }
   @Override
   protected void updateTimer(float deltaTime) {
      // The selected tile's brightness oscillates between 0.9 and 1.5 at 6 radians per second
      // while its alpha is kept.
      if (selectedType != ACTION_RELOAD) {
         pulseTimer += deltaTime*6.0F;
         float pulse;
         pulse = 1.2F+(MathUtil.sin(pulseTimer) * 0.3F);
         int spriteHandle = getSpriteHandle(selectedType);
         SpritePool.setColor(spriteHandle, pulse, pulse, pulse, SpritePool.alpha[spriteHandle]);
      }
      if (itemSprites != null) {
         for (int i=0; i<itemSprites.length; i++) {
            // Only active clones are advanced, so hidden ones do not run their tweens.
            if (SpritePool.active[itemSprites[i]] == true) { SpritePool.update(itemSprites[i], deltaTime); }
         }
      }
   }

   @Override
   public void onDialogClosed(int result) {
      // Results are ignored while the screen is inactive or when billing did not succeed. The
      // retry runs after 0.3 seconds, and only if an unlock was attempted this visit.
      if (!isActive()) { return; }
      if (!BillingManager.isSuccessCode(result) ) { return; }
      AppState.stage.schedule(this, new Runnable() { @Override public void run() { if (purchaseAttempted) { attemptLevelUnlock(); } } }, 0.3f);
   }

   @Override
   protected void enterStage(int lastType) {
      ServerResponseDispatcher.getInstance().addListener(this);
      // The counters must be computed before the clones are allocated, because the array length is
      // totalResources.
      purchaseAttempted = false;
      selectedType = ACTION_RELOAD;
      updateCounters();
      updateTileStates();
      updateButtons();
      // One flying sprite per available resource, cloned from the counter sprite.
      itemSprites = new int[totalResources];
      for (int i=0; i<totalResources; i++) {
         itemSprites[i] = SpritePool.duplicate(getSpriteHandle(KEY_RESOURCE_MAX));
         NodeTable.setParent(itemSprites[i], getSpriteHandle(KEY_GRID_ROOT));
         NodeTable.draw(itemSprites[i]);
         SpritePool.active[itemSprites[i]] = false;
      }
      slideInHeader(getSpriteHandle(KEY_GRID_ROOT));
      // After 0.3 seconds, either the error dialog or the tutorial is shown, and the restart flag
      // is cleared.
      AppState.stage.schedule(this, new Runnable() { @Override public void run() { if (restartRequested) { showErrorDialog(); } else { TutorialScreen.getInstance().startLevelDefault(30, 1, 250); } restartRequested = false; } }, 0.3f);
   }
   @Override public void onPricelistUpdated() {
      // A price-list change re-runs updateButtons, which re-reads the catalog for the price label,
      // but only while nothing is selected.
      if (selectedType == ACTION_RELOAD) {
         updateButtons();
      }
   }

   @Override
   public void onLoadFinished() {
     // Locate offscreen.
     NodeTable.setPos2D(getSpriteHandle(KEY_GRID_ROOT), -GameScreen.designWidth/2, 600);

     // The key list includes every tile key from tileIds, as well as the area, back and timer
     // button keys.
     setButtonsEnabled(new int[]{5, 7, 9, 9, 8, 8, 51, 51, 23, 23, 16, 16, 10, 10, 24, 24, 11, 11, 25, 25, 17, 17, 12, 12, 26, 26}, false);
     get(KEY_INFO_TEXT).setFontScale(1.2F);
   }

   @Override public void dispose() {
      super.dispose();
   }

   /**
    * The remaining listener callbacks are empty; only onDialogClosed and onPricelistUpdated react
    * to the dispatcher.
    */
   @Override public void onPurchaseFinished(int type) { }
   @Override public void onRankChanged(int type) { }
   @Override public void onStart() { }
   @Override public void onItemUsed(int type) { }
   @Override public void onSyncComplete(int type) { }
   @Override public void onStop() { }
   @Override public void onStateChanged(int type) { }
   @Override public void onUpdateSuccess(int type) { }
   @Override public void onStaticDataUpdated() { }
   @Override public void onRanksReceived() { }

   @Override public void showTitle() {
      super.showTitle();
   }
}
