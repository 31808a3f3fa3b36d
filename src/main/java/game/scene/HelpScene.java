/*
 * Paged help viewer. After loading, the four page sprites are hidden and parked at the origin.
 * resetButtons then shows only the page at selectedIndex, plays its animation group and sets the
 * matching caption. Button 40 moves to the next page through a short scale transition and closes
 * the scene after the last page. Button 43 and the back event close the scene at once.
 * inputEnabled blocks further page presses while the 0.25 s transition runs.
 */
package game.scene;

import adventure.AppState;
import app.core.SoundManager;
import app.core.NodeTable;
import alrorio.jewellust_adv.R;
import alrorio.jewellustjrn.cgex.TutorialManager;
import app.strings.Strings;
import app.sync.InputQueue.TouchEvent;

public class HelpScene extends BaseScreen{
   /**
    * Page sprite ids. Index i pairs with helpGroupIds[i] for the animation and with priceIds[i]
    * for the caption.
    */
   private int[] buttonIds={34,12,4,29};
   private String[] helpGroupIds={"grp_help1","grp_help2","grp_help3","grp_help4"};
   /**
    * Caption string ids, looked up by selectedIndex in resetButtons.
    */
   private int[] priceIds={147,148,149,150,151,152,153};
   private int selectedIndex=0;
   private boolean inputEnabled=true;
   @Override
   protected void layoutItems() {
      slideInLayer(node(1));
      TutorialManager.onAction(3);
   }
   @Override
   protected void updateTimer(float dt) {}   
   @Override
   protected void enterStage(int idx) {
      // Re-enabled on every entry, so a showing that ended mid-transition does not leave page
      // presses locked.
      inputEnabled=true;
      slideInHeader(node(1));
      // The starting page comes from the stage index, and it must lie in 0..3 to index buttonIds.
      selectedIndex=idx;
      text(42).setText(Strings.get(159));
      resetButtons();
   }
   @Override
   public void onLoadFinished() {
      for(int i=0;i<buttonIds.length;i++){
         sprite(buttonIds[i]).visible=false;
         sprite(buttonIds[i]).getTransform().setPosition(0,0,0);
      }
      setButtons(new int[]{40,40,43,43});
   }
   @Override 
   public void onExit(){ super.onExit(); }
   @Override
   protected void onLeave(){
   
   }  
   @Override
   public void dispose() {
      super.dispose();
   }
   // Shows only the page at selectedIndex and its caption
   private void resetButtons(){
      for(int i=0;i<buttonIds.length;i++){
         // Hidden pages also have their players stopped, so only the visible page keeps animating.
         if(i==selectedIndex){
            sprite(buttonIds[i]).visible=true;
            sprite(buttonIds[i]).getPlayer().play(helpGroupIds[i],1,0,0.0f);
         }else{
           sprite(buttonIds[i]).visible=false;
           sprite(buttonIds[i]).getPlayer().stop();
         }
      }
      text(41).setFontScale(1.2f);
      text(41).setText(Strings.get(priceIds[selectedIndex]));
   }
   @Override
   protected boolean handleMessage(TouchEvent ev) {
      if(ev.type==8 && ev.source==4){
         SoundManager.instance.playSound(R.raw.menu_btn);
         SceneManager.getInstance().hide(12);
         return true;
      }
      if(ev.type==20 && ev.x==-1 && inputEnabled){
         switch(ev.source){
            case 40:{
               // For example, from page 3 the index becomes 4, which exceeds buttonIds.length-1
               // (3), so the scene closes instead of animating.
               selectedIndex++;
               if(selectedIndex>buttonIds.length-1){
                  SceneManager.getInstance().hide(12);
                  break;
               }
               // Stays false until the scheduled runnable swaps the page, so any further button-40
               // taps during the tween are ignored.
               inputEnabled=false;
               int id=getNodeHandle(0);
               NodeTable.tweenScale(id,0,1.1f,1,0.15f,2);
               NodeTable.tweenScale(node(40),1.1f,1.1f,1,0.25f,7);
               // The page swap runs at 0.25 s, when the button's 0.25 s tween ends. The root node
               // is then scaled back to 1 and presses are allowed again.
               AppState.stage.schedule(this,new Runnable(){
                  public void run(){
                     resetButtons();
                     NodeTable.tweenScale(id,1.0f,1.0f,1,0.15f,3);
                     inputEnabled=true;
                  }
               },0.25f);
               break;
            }
            case 43:{
               SceneManager.getInstance().hide(12);
               break;
            }
         }
      }
      // Called even while inputEnabled is false, so default handling still runs during the
      // transition.
      handleDefault(ev);
      return true;
   }

   public int node(int i) { return getNodeHandle(i); }
}
