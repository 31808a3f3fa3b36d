/*
 * Shows a text panel with a countdown taken from NarratorGoal.getPlayedSeconds, and hides scene 38
 * when the count reaches zero or a close event arrives. enterStage fills the texts, slides the
 * panel in, seeds the count and starts the timer. updateTimer, driven by BaseScreen's tick,
 * removes one second per elapsed second and rewrites text 16 in hours, minutes and seconds through
 * format string 447.
 */
package game.scene;

import adventure.AppState;
import app.core.SoundManager;
import app.core.NodeTable;
import app.core.TextFormatter;
import app.strings.Strings;
import app.sync.InputQueue.TouchEvent;
import java.util.Locale;
import alrorio.jewellust_adv.R;
import game.jewellustjrn.GameScreen;
import alrorio.jewellustjrn.cgex.NarratorGoal;

public class CountdownScreen extends BaseScreen {

   public float scrollX=0.0f;
   public float scrollY=0.0f;
   
   /**
    * The y the panel slides to; a stage of 0 maps to 600.
    */
   private int panelY = 0;
   
   private boolean timerRunning = false;
   private int remainingSeconds = -1;
   /**
    * Seconds of frame time left until the next decrement.
    */
   private float tickCountdown = -1;

   public CountdownScreen() { }

   @Override
   protected void layoutItems() {
      slideInLayer(getNodeHandle(0));
   }

   @Override
   public void onPause() {
      super.onPause();
   }

   @Override
   public float getExitDelay() {
      return super.getExitDelay(); 
   }

   @Override
   protected void updateTimer(float dt) {
      // Nothing happens after the count reaches zero, even though timerRunning stays true.
      if (timerRunning) {
         if (remainingSeconds > 0) {
            tickCountdown -= dt;
            // This resets to exactly 1.0 rather than carrying the overshoot. A long frame
            // therefore costs at most one second of the count.
            if (tickCountdown <= 0) {
               tickCountdown = 1.0f;
               remainingSeconds--;
               // Example: 3725 s gives 1 hour, remMinutes 125, 2 minutes and 5 seconds.
               int hours = remainingSeconds / 3600;
               int remMinutes = remainingSeconds - hours*3600;
               int minutes = remMinutes / 60;
               int seconds = remMinutes - minutes*60;

               getText(16).setText(String.format(Locale.ENGLISH , Strings.get(447), hours, minutes, seconds));
               if (remainingSeconds <= 0) {
                  SceneManager.getInstance().hide(38);
               }
            }
         }

      }
   }

   @Override
   protected boolean handleMessage(TouchEvent event) {
      // Type 8 with source 4 returns before onEvent. Type 20 with x -1 and source 19 falls through
      // to onEvent like every other event.
      switch (event.type) {
         case 8:
            switch (event.source) {
               case 4: {
                  SoundManager.instance.stopSound(R.raw.menu_btn);
                  SceneManager.getInstance().hide(38);
               }
               return true;
            }
            break;
         case 20: {
            switch (event.x) {
               case -1:
                  switch (event.source) {
                     case 19:
                        SceneManager.getInstance().hide(38);
                        break;
                  }
            }
            break;
         }
      }
      this.onEvent(event);
      return true;
   }

   @Override
   public void onLoadFinished() {
      // Parks the panel left of the origin until enterStage slides it in.
      NodeTable.setPos2D(getNodeHandle(0), -GameScreen.designWidth/2, 600);
      setButtons(new int[]{19, 19});
   }

   @Override
   protected void enterStage(int stageId) {
      // Any non-zero stage is used directly as the panel's y.
      this.panelY= (stageId==0)? 600:stageId;
      NarratorGoal.getTierSteps(AppState.audio.getUpperNibble(2));
      slideInElement(getNodeHandle(0), 400,panelY);

      getText(14).setText(Strings.get(527));
      String textString = Strings.get(528);
     
      // Text 528 is wrapped through TextFormatter.wrap(…, 32, 3) before text 530 is appended on
      // its own line.
      textString= TextFormatter.wrap(textString, 32, 3);
      String later = Strings.get(530);
      getText(15).setText(textString+"\n"+later);
      
      getNode(9).visible=false;
      getNode(5).visible=true;
      
      (getNode(5).getPlayer()).play("grp_life_idle", 1, 0, 0);
      NodeTable.copyNode(getNode(5).getState().getIndex(), getSpriteId(17));
      updateTimer(0);
      this.animateIn(0, new int[]{19}, 0.25f);
      // Clears the previous visit's count and stops the timer before the new wait is read.
      remainingSeconds=0;
      timerRunning=false;
      
      
   
      int waitSeconds = NarratorGoal.getPlayedSeconds();
      // A wait of zero or less blanks the text and hides the screen at once. Otherwise the full
      // value is shown and the first decrement comes one second later.
      if (waitSeconds <= 0) {
         getText(16).setText("");
         SceneManager.getInstance().hide(38);
      } else {
         int hours = waitSeconds / 3600;
         int remMinutes = waitSeconds - hours*3600;
         int minutes = remMinutes / 60;
         int seconds = remMinutes - minutes*60;

         getText(16).setText(String.format(Locale.ENGLISH , Strings.get(447), hours, minutes, seconds));
         remainingSeconds = waitSeconds;
         tickCountdown = 1;
         timerRunning=true;
      }
   }
   
   @Override
   protected void onLeave() { }
   
    @Override
    public void dispose(){
        super.dispose();
    }
    
}
