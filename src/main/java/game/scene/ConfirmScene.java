/*
 * Shows a brief confirmation panel that slides in and hides itself 1.6 seconds after enterStage.
 * The mode stored by enterStage is read later in layoutItems. In mode 2 it opens another screen,
 * but only during a special mission in group 1. Every other mode switches the scene manager to
 * state 2. Touch input goes straight to the default handler.
 */
package game.scene;

import adventure.AdventureMissions;
import adventure.AppState;
import app.core.NodeTable;
import game.jewellustjrn.GameScreen;
import game.jewellustjrn.LevelData;
import app.sync.InputQueue.TouchEvent;

public class ConfirmScene extends BaseScreen{
   /**
    * Starts at 0, which takes the setState branch in layoutItems until enterStage stores another
    * mode.
    */
   private int mode=0;
   @Override
   protected void layoutItems() {
      slideInLayer(node(0));
      // Relies on mode having been set by enterStage; a mode-2 showing outside the special-mission
      // case schedules nothing.
      if(mode==2){
         if(AdventureMissions.isSpecialMission(LevelData.state.currentLevel)
            &&AdventureMissions.getGroupIndex(LevelData.state.currentLevel)==1){
            AppState.stage.schedule(this,new Runnable(){
               public void run(){
                  SceneManager.getInstance().showAt(33,-10);
               }
            },0.5f);
         }
      }else{
         AppState.stage.schedule(this,new Runnable(){
            public void run(){
               AppState.sceneManager.setState((byte) 2);
            }
         },0.5f);
      }
   }   
   @Override
   protected void updateTimer(float dt) {
   }   
   @Override
   protected void enterStage(int idx) {
      mode=idx;
      // Flag 5 is on for every mode except 1 and 2, so it is on for 0 and 3 and off for 1 and 2.
      setNodeFlag(5,(mode!=1)&&(mode!=2));
      slideInHeader(node(0));
      AppState.stage.schedule(this,new Runnable(){
         public void run(){
            SceneManager.getInstance().hide(10);
         }
      },1.6f);
   }
   @Override
   public void onLoadFinished() {
      NodeTable.setPos2D(node(0),-GameScreen.designWidth/2,600);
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
   @Override
   protected boolean handleMessage(TouchEvent ev) {
      handleDefault(ev);
      return true;
   }

   public int node(int i) { return getNodeHandle(i); }
}
