/*
 * Drives a prompt that can replay a level, offer lives or buy an item. While shown, it is
 * registered with ServerResponseDispatcher; of its callbacks, only onDialogClosed acts, and it
 * re-sends a buy after a successful dialog. enterStage picks the heading from the stage. For
 * stages 4–9 it also picks an item id, whose first quantity is shown on node 13. Button sources
 * branch on sceneManager state 3 or 4: 8 replays or refills, 13 buys itemId, and 14 closes and
 * unwinds. The back event is mapped onto source 14.
 */
package game.scene;

import adventure.AppState;
import app.core.SoundManager;
import app.billing.BillingManager;
import app.billing.ProductCatalog;
import app.billing.ServerResponseDispatcher;
import app.billing.VideoLifeManager;
import app.core.NodeTable;
import app.core.SpritePool;
import app.strings.Strings;
import app.sync.FileSlots;
import app.sync.InputQueue;
import app.sync.InputQueue.TouchEvent;
import alrorio.jewellust_adv.R;
import game.jewellustjrn.CrystalScreen;
import game.jewellustjrn.GameScreen;
import game.jewellustjrn.LevelData;

public class ShopResultScreen extends BaseScreen implements ServerResponseDispatcher.ResponseListener {
   
   /**
    * The stage last passed to enterStage; it selects the heading and the item.
    */
   public int stage = 0;
  
   /**
    * Set to 13 when buy is pressed and reset to -1 on entry; onDialogClosed re-sends the buy only
    * when it is 13.
    */
   private int lastChoice=-1;
   
   /**
    * The item bought by source 13: set for stages 4–9, with a fallback to 90 when the chosen group
    * is missing.
    */
   private int itemId = 90;

   public ShopResultScreen() { }

   @Override
   protected void layoutItems() {
      slideInLayer(getNodeHandle(0));
      // This exit step also stops dispatcher callbacks from reaching the screen once it leaves.
      ServerResponseDispatcher.getInstance().removeListener(this);
   }

   @Override
   public void onPause() {
      super.onPause();
   }

   /**
    * These listener callbacks take no action on this screen.
    */
   @Override
   public void onPricelistUpdated() { }

   @Override
   public void onStaticDataUpdated() { }

   @Override
   public void onStart() { }

   @Override
   public void onStop() { }

   @Override
   public void onRankChanged(int lastRank) { }

   @Override
   public void onUpdateSuccess(int slot) {
   }

   @Override
   public void onSyncComplete(int state) { }

   @Override
   public void onRanksReceived() { }

   @Override
   public void onItemUsed(int itemId) { }

   @Override
   public void onPurchaseFinished(final int result) { }

   @Override
   public void onStateChanged(int result) { }

   @Override
   protected void updateTimer(float dt) {

   }

   @Override
   protected boolean handleMessage(TouchEvent event) {
      switch (event.type) {
         case 8:
            switch (event.source) {
               case 4:
                  SoundManager.instance.stopSound(R.raw.menu_btn);
                  // Back (type 8, source 4) becomes a type-20 event with source 14 and x -1, so it
                  // runs the close path below.
                  TouchEvent retryEvent = new TouchEvent();
                  retryEvent.type = 20;
                  retryEvent.source = 14;
                  retryEvent.x = -1;
                  this.handleMessage(retryEvent);

                  return true;
               default:

            }
            break;
         case 20:
            switch (event.x) {
               // x values -1 and 7 take the same path.
               case -1:
               case 7:
                  switch (event.source) {
                     case 8:
                        // State 3: a positive profile value 0 replays through scene 5 at the
                        // current level. If it is not positive and item group 0 is loaded, a life
                        // refill is offered whose callback shows set 1, and set 1 is shown at once
                        // when the offer returns false. Without group 0, a warning toast appears
                        // and the close path runs.
                        if(AppState.sceneManager.getState()==(byte)3)
                        {
                           if (AppState.audio.getValue(0) > 0) {
                              FileSlots.logDebug("User decided to replay");
                              SceneManager.getInstance().collapseStack();
                              SceneManager.getInstance().showAt(5, LevelData.state.currentLevel);
                           } else {
                              
                              if(AppState.analytics.findGroup(0)!=null){
                                 boolean refilled = VideoLifeManager.getInstance().offerLifeRefill(new Runnable() {
                                    public void run() {
                                       SceneManager.getInstance().showSet(1);
                                    }
                                }); 
                                 
                                 if(!refilled){
                                    SceneManager.getInstance().showSet(1);
                                 }
                              }else{
                                 BillingManager.showToast("Warning: Items is not loaded yet.");
                                 TouchEvent retryEvent = new TouchEvent();
                                 retryEvent.type = 20;
                                 retryEvent.source = 14;
                                 retryEvent.x = -1;
                                 this.handleMessage(retryEvent);
                              }
                           }
                        }
                        // A separate check from the state-3 block above: state 4 replays through
                        // scene 6.
                        if(AppState.sceneManager.getState()==(byte)4)
                        {
                            FileSlots.logDebug("User decided to replay crystal");
                            SceneManager.getInstance().collapseStack();
                            SceneManager.getInstance().showAt(6, LevelData.state.currentLevel);
                        }
                        break;
                        
                     case 13:
                        // Remembered so that onDialogClosed can repeat this purchase after a
                        // successful dialog.
                        lastChoice=event.source;
                        
                        int result = AppState.analytics.buyItem(itemId, 1, false, false);
                        // -4 opens set 3 when products exist. Otherwise it shows a warning toast
                        // and a confirm dialog built from strings 164–166, then posts a type-20
                        // event 0.1 s later.
                        if(result == -4){
                           if (AppState.analytics.hasProducts()) {
                              SceneManager.getInstance().showSet(3);
                           } else {
                              // Products are not loaded yet: show a warning
                              BillingManager.showToast("Warning: Products is not loaded yet.");
                              
                              ConfirmScreen confirm = (ConfirmScreen) SceneManager.getInstance().getSet(8);
                              confirm.showDialog(
                                      Strings.get(164) + "\n" + 
                                      Strings.get(165) + "\n" +
                                      Strings.get(166), 
                                      Strings.get(1), null, false, null, null);
                              SceneManager.getInstance().showSet(8);
                              InputQueue.instance.postEvent(20, 8, 7, 0, 0.1f);
                           }
                        }else{
                           // On a non-negative result, the profile value at currentLevel+28 is
                           // checked; if it is not positive, value 2 is written and checkRange
                           // runs. The profile is then saved, state switches to 2 and event 18/244
                           // is pushed. Every result other than -4, including failures, hides
                           // scene 7.
                           if (result >= 0) {
                              SoundManager.instance.stopSound(R.raw.item_purchased);
                              if(AppState.audio.readValue(LevelData.state.currentLevel+28)<=0){
                                 AppState.audio.writeValue(2, LevelData.state.currentLevel+1);
                                 AppState.audio.checkRange(LevelData.state.currentLevel, LevelData.state.score/2);
                              }
                              AppState.network.saveProfile(AppState.audio);
                              
                              AppState.sceneManager.setState((byte) 2);
                              InputQueue.instance.pushSimple(18, 244);
                           }
                           SceneManager.getInstance().hide(7);
                        }
                        break;
                     case 14:
                        // Closing hides scene 7. In state 3, a task owned by this screen sets
                        // state 2 after 0.5 s, so a later enter's cancel(this) drops it if it has
                        // not run yet. In state 4, the crystal level ends with 4 and is replayed
                        // through scene 6.
                        SceneManager.getInstance().hide(7);
                        
                        if(AppState.sceneManager.getState()==(byte)3)
                        {
                           AppState.stage.schedule(this, new Runnable() {
                              public void run() {
                                 AppState.sceneManager.setState((byte) 2);
                              }
                           }, 0.5f);
                        }
                        if(AppState.sceneManager.getState()==(byte)4)
                        {
                            FileSlots.logDebug("User decided to replay crystal");
                           ((CrystalScreen)AppState.sceneManager.getScene((byte)4)).endLevel(4);
                            SceneManager.getInstance().collapseStack();
                            SceneManager.getInstance().showAt(6, LevelData.state.currentLevel);
                        }
                        
                        break;
                  }
            }
            break;
      }
      // Every event that did not return early, including synthetic ones, reaches onEvent.
      this.onEvent(event);
      return true;
   }

   @Override
   public void onLoadFinished() {
      NodeTable.setPos2D(getNodeHandle(0), -GameScreen.designWidth/2, 600);
      setButtons(new int[]{8, 12, 13, 18, 14, 14});
   }

   @Override
   public void onDialogClosed(int result) {
     // Results are ignored once getExitDelay has cleared the active flag, or when the result is
     // not a success code.
     if (! isActive()) {
         return;
     }
     if(!BillingManager.isSuccessCode(result)) return;
     
      AppState.stage.schedule(this, new Runnable() {
         public void run() {
            if(lastChoice==13){
               // After 0.3 s the buy is re-sent as a type-20 event with source 13 and x -1. y is
               // set to 3, but handleMessage does not read it.
               TouchEvent replayEvent = new TouchEvent();
               replayEvent.type = 20;
               replayEvent.source = lastChoice;
               replayEvent.x = -1;
               replayEvent.y = 3;
               handleMessage(replayEvent);
            }
         }
      }, 0.3f);
   }

   @Override
   protected void enterStage(int stageId) {
      // Pairs with removeListener in layoutItems (the leave), so the popup hears the coin shop's
      // result while it is shown.
      ServerResponseDispatcher.getInstance().addListener(this);
      // Clears the previous visit's choice, so an old success cannot trigger a purchase on this
      // visit.
      lastChoice=-1;
      this.stage=stageId;
      slideInHeader(getNodeHandle(0));
      // Node 11 is on by default and hidden only for stage 2.
      SpritePool.active[getNodeHandle(11)] = true;
      // Node 13 is parked at y -2000 and only moves to y 412 when an item group with items is
      // found.
      NodeTable.setPos2D(getNodeHandle(13), 0, -2000);
      switch (stage) {
         case 1:
            getText(7).setText(Strings.get(157)); 
            break;
         case 2:
            SpritePool.active[getNodeHandle(11)] = false;
            getText(7).setText(Strings.get(156)); 
            break;
         case 3:
            getText(7).setText(Strings.get(155)); 
            break;
         case 4:
         case 5:
         case 6:
         case 7:
         case 8:
         case 9:
            // Mapping: stage 4 buys 90, 5 buys 105, 6 buys 106, 7 buys 107, 8 buys 109 and 9 buys
            // 108.
            itemId = 90;
            switch (stage) {
            
               case 5:
                  itemId = 105;
                  break;
               case 6:
                  itemId = 106;
                  break;
               case 7:
                  itemId = 107;
                  break;
               case 8:
                  itemId = 109;
                  break;
               case 9:
                  itemId = 108;
                  break;

            }
            
            ProductCatalog.PurchaseGroup itemGroup = AppState.analytics.findGroup(itemId);
            
            // fall back to the default item when the stage's item is missing
            if(itemGroup==null&&itemId!=90){
               itemId = 90;
               itemGroup = AppState.analytics.findGroup(90);
            } 
            // If the group is null or empty, text 7 keeps its previous text and node 13 stays
            // parked.
            if(itemGroup!=null&&itemGroup.items!=null&&itemGroup.items.size()>0){
               
               
               getText(7).setText(Strings.get(155));
               getText(16).setText(Strings.get(28)); 
               getText(15).setText("" + itemGroup.items.get(0).quantity);
               NodeTable.setPos2D(getNodeHandle(13), 0, 412);
            }
      }
      
      // Runs for every stage, including those that set no heading.
      getText(10).setText(Strings.get(158)); 
      NodeTable.copyNode(getSpriteId(9), getSpriteId(1));
      NodeTable.copyNode(getSpriteId(7), getSpriteId(3));
   }
   
   @Override
   protected void onLeave() { }
   
    @Override
    public void dispose(){
        super.dispose();
    }
   
}
