/*
 * Panel that offers to open another app. enterStage picks the caption by mode. Button 3 either
 * launches the app by its package name or opens a URL built from a string-table prefix and that
 * name. Modes 0 and 2 take the direct launch, which finishes this activity only when the launch
 * succeeds. Modes 1 and 3 open the URL and pause the text formatter. The back event closes the
 * panel in modes 0, 2 and 3, and in modes 2 and 3 it also returns the scene manager to state 2
 * half a second later.
 */
package game.scene;

import android.content.Intent;
import android.content.pm.PackageManager;
import adventure.AppState;
import app.core.SoundManager;
import app.core.NodeTable;
import app.core.TextFormatter;
import alrorio.jewellust_adv.R;
import game.jewellustjrn.GameScreen;
import app.strings.StringTable5;
import app.strings.Strings;
import app.sync.AgeGateDialog;
import app.sync.FileSlots;
import app.sync.InputQueue.TouchEvent;

public class ExternalAppScene extends BaseScreen{
   /**
    * Node ids that scaleWave pulses together on every updateTimer call.
    */
   public static final int[] optionIds={ 8,9,11,12,7,15,10,14,16,13,17,18 };
   private int mode=1;
   @Override
   protected void layoutItems() {
      slideInLayer(node(0));
   }
   @Override
   protected void updateTimer(float dt) {
      scaleWave(optionIds,13.0f,1.0f);
   }   
   @Override
   protected void enterStage(int idx) {
      mode=idx;
      // Modes 0 and 2 get caption 294, and modes 1 and 3 get 280. Any other mode leaves text 5 as
      // it was.
      switch(mode){
         case 0:text(5).setText(Strings.get(294));break;
         case 1:text(5).setText(Strings.get(280));break;
         case 2:text(5).setText(Strings.get(294));break;
         case 3:text(5).setText(Strings.get(280));break;
      }
      text(6).setText(Strings.get(1));
      slideInHeader(node(0));
      animateIn(0,new int[]{3},0.25f);
   }
   @Override
   public void onLoadFinished() {
      NodeTable.setPos2D(node(0),-GameScreen.designWidth/2,600);
      setButtons(new int[]{3,3});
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
      // This event is consumed in every mode, but in mode 1 nothing happens, so the panel stays
      // open.
      if(ev.type==8 && ev.source==4){
         if(mode==0||mode==2||mode==3){
            SoundManager.instance.playSound(R.raw.menu_btn);
            SceneManager.getInstance().hide(40);
            if(mode==2||mode==3){
               AppState.stage.schedule(this,new Runnable(){
                  public void run(){
                     AppState.sceneManager.setState((byte) 2);
                  }
               },0.5f);
            }
         }
         return true;
      }
      // Only type-20 events with x of -1 are handled here, and source 3 is the only one acted on.
      // Other sources fall through to return true.
      if(ev.type==20 && ev.x==-1){
         switch(ev.source){
            case 3:{
               String pkg=StringTable5.get(667);
               SceneManager.getInstance().hide(40);
               // Modes 0 and 2 attempt a direct launch of the installed app. Every other mode
               // falls back to opening the URL.
               if(mode==0||mode==2){
                  // Posted 50 ms after hide is requested. launched becomes true only if a launch
                  // intent was found and startActivity returned, so a missing package or a thrown
                  // exception leaves the game running.
                  AgeGateDialog.postDelayed(new Runnable(){
                     public void run(){
                        boolean launched=false;
                        try{
                           PackageManager pm = AppState.activity.getPackageManager();
                           Intent intent = pm.getLaunchIntentForPackage(pkg);
                           if(intent!=null){ AppState.activity.startActivity(intent); launched=true; }
                        }catch(Exception e){ e.printStackTrace(); }
                        if(launched) AppState.finishActivity();
                     }
                  },50);
               }else{
                  // The URL is string 542 with the package name appended directly after it.
                  FileSlots.openUrl(StringTable5.get(542)+pkg);
                  TextFormatter.pause();
               }
               break;
            }
         }
      }
      return true;
   }

   public int node(int i) { return getNodeHandle(i); }
}
