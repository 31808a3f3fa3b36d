/*
 * Info panel with two layouts chosen by mode. Modes 1 and 3 fill in a header, a subtitle, three
 * bullet lines and a button label. Modes 0 and 2 clear those texts and show a single message.
 * Button 3 launches another app by package name, finishing the activity on success in modes 0 and
 * 2, or opens a URL in the other modes. Button 9 closes the panel, and in mode 2 it then switches
 * the scene manager to state 2. The back event is turned into a synthetic button-9 press, so both
 * paths share one close routine.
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

public class MenuScene extends BaseScreen{
   /**
    * Node ids that scaleWave pulses on every updateTimer call.
    */
   public static final int[] itemIds={ 11,12,14,15,10,18,13,17,19,16,20,21 };
   private int mode=1;
   @Override
   protected void layoutItems() {
      slideInLayer(node(0));
   }
   @Override
   protected void updateTimer(float dt) {
      scaleWave(itemIds,13.0f,1.0f);
   }   
   @Override
   protected void enterStage(int idx) {
      mode=idx;
      switch(idx){
         case 1:
         case 3:{
            text(6).setData(null,null);
            text(5).setText(Strings.get(546));
            text(6).setText("^ffffffff"+Strings.get(547));
            // Builds three dash-prefixed lines, e.g. "- A\n- B\n- C" for strings A, B and C.
            text(7).setText("- "+Strings.get(548)
                   +"\n- "+Strings.get(549)
                   +"\n- "+Strings.get(550));
            text(8).setText(Strings.get(462));
            break;
         }
         case 0:
         case 2:{
            text(6).setData(null,null);
            text(5).setText("");
            text(7).setText("");
            text(6).setText("");
            text(5).setText(Strings.get(551));
            // Node 9's flag is on only in mode 2 and off in mode 0.
            setNodeFlag(9,idx==2);
            text(8).setText(Strings.get(1));
            break;
         }
         // Any other mode keeps whatever texts were set before but still slides the panel in.
         default:{
            slideInHeader(node(0));
            animateIn(0,new int[]{3},0.25f);
            return;
         }
      }
      slideInHeader(node(0));
      animateIn(0,new int[]{3},0.25f);
   }
   @Override
   public void onLoadFinished() {
      NodeTable.setPos2D(node(0),-GameScreen.designWidth/2,600);
      setButtons(new int[]{3,3,9,9});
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
      if(ev.type==8 && ev.source==4){
         // Covers modes 0 to 3. Any other mode just consumes the event.
         if(mode==0||mode==2||mode==3||mode==1){
            // Back acts like pressing button 9
            TouchEvent ev2=new TouchEvent();
            ev2.type=20;
            ev2.source=9;
            ev2.x=-1;
            handleMessage(ev2);
         }
         return true;
      }
      if(ev.type==20 && ev.x==-1){
         switch(ev.source){
            case 9:{
               SoundManager.instance.playSound(R.raw.menu_btn);
               SceneManager.getInstance().hide(41);
      		   if(mode==2){
                  AppState.stage.schedule(this,new Runnable(){
                     public void run(){
                        AppState.sceneManager.setState((byte) 2);
                     }
                  },0.5f);
      		   }
               break;
            }
            case 3:{
               String pkg=StringTable5.get(669);
               SceneManager.getInstance().hide(41);
               // Modes 0 and 2 try a direct launch. Modes 1, 3 and any others open the URL
               // instead.
               if(mode==0||mode==2){
                  // Posted 50 ms after hide. The activity finishes only if a launch intent was
                  // found and started, and an exception just leaves launched false.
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
                  // The URL is string 542 with the package name appended.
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
