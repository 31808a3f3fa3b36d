/*
 * Fills a stats panel on entry with counters read from profile slots, tallies over 1730 level
 * rows, the player name, labels and up to three badge sprites laid out in one row. All of this
 * work happens in enterStage, and updateTimer does nothing. Back, or button 8, hides scene 25.
 */
package game.scene;

import adventure.AdventureMissions;
import adventure.AppState;
import app.billing.ProfileStore;
import app.core.ArrayUtils;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.SpritePool;
import app.strings.Strings;
import app.sync.InputQueue.TouchEvent;
import game.jewellustjrn.GameScreen;
import alrorio.jewellustjrn.cgex.ParrotLevel;

public class StatsScreen extends BaseScreen {

   /**
    * Only the first three ids can be switched on by enterStage. All four are switched off first
    * and then passed to animateIn.
    */
   private int[] buttonIds = new int[]{52, 53, 54, 55};

   public StatsScreen() { }

   @Override
   protected void onLeave() { }
   
    @Override
    public void dispose(){
        super.dispose();
    }
   
   @Override
   public void onPause() {
      super.onPause();
   }

   @Override
   protected void updateTimer(float dt) {

   }

   @Override
   protected boolean handleMessage(TouchEvent event) {
      switch (event.type) {
         case 8:
            switch (event.source) {
               case 4: {
                  SceneManager.getInstance().hide(25);;
               }
               return true;
            }
            break;
         case 20: {
            switch (event.x) {
               case -1: {
                  switch (event.source) {
                     case 8: {
                        SceneManager.getInstance().hide(25);;
                     }
                     return true;
                  }
               }
            }
         }
      }
      this.onEvent(event);
      return true;
   }


   @Override
   protected void layoutItems() {
      slideInLayer(getNodeHandle(0));
   }

   @Override
   public void onLoadFinished() {
      NodeTable.setPos2D(getNodeHandle(0), -GameScreen.designWidth/2, 600);
      setButtons(new int[]{8, 8});
   }

   @Override
   protected void enterStage(int stageId) {
      
      setNodeFlag(18, false);
      
      slideInHeader(getNodeHandle(0));
      // Three values read through mapFromCode(1..3) fill texts 35–37. Sprite handles from 15
      // onward show frames 0–2.
      for (int i = 0; i < 3; i++) {
         int slot = ProfileStore.mapFromCode(i + 1);
         
         int v = AppState.audio.getValue(slot);
         getText(i + 35).setText("" + v);
         SpritePool.setFrame(getNodeHandle(15) + i, i);
      }
      
      // Four values read through mapToSlot(1..4) fill texts 43–46. Sprite handles from 9 onward
      // show frames 0–3.
      for (int i = 0; i < 4; i++) {
         int slot = ProfileStore.mapToSlot(i + 1);
         
         int v = AppState.audio.getValue(slot);
         getText(i + 43).setText("" + v);
         SpritePool.setFrame(getNodeHandle(9) + i, i);
      }

      int[] playerValues=AppState.audio.getValueInts();
      int[] playerLevel=AppState.ads.getLevelTable();
      int[] playerRequired=AppState.ads.getRequirementTable();
      int[] params=new int[22];
      
      int[] parrotCount=new int[3];
      int counterA=0;
      
      // per level: copy its 22-entry row and tally special levels and star ratings
      for(int i=0;i<1730;i++){
         // Row i covers playerLevel[i·22] to [i·22+21], so the table must hold 1730·22 = 38060
         // ints. playerValues must hold at least 1758.
         ArrayUtils.copyInts(playerLevel, i*22, params, 0, 22);
         
         int stars = playerValues[i+28];
        
         boolean playable = AdventureMissions.isPlayableWith(i, playerValues, playerLevel, playerRequired);
         
         boolean condition = AdventureMissions.isSpecialCondition(i, params[3], params[5]);
         
         // A level counts only when it is both special and playable.
         boolean special=condition&&playable;
         if (special) {
            counterA++;
         }
         int rate=AdventureMissions.getStarRating(i, stars, params[1], params[17], params[15]);
         // Ratings 1–3 go to slots 0–2, and a rating of 0 or less is skipped. Ratings must not
         // exceed 3, because parrotCount has only three slots.
         if(rate>0){
            parrotCount[rate-1]++;
         }
         
      }
      // The three rating tallies go to texts 39–41.
      for(int i=0;i<parrotCount.length;i++){
         getText(i+39).setText("" + parrotCount[i]);    
      }
      getText(42).setText("" + counterA);
      
      getText(20).setText(Strings.get(404));
      
      getText(25).setText(Strings.get(403));
      getText(22).setText(Strings.get(402));
      
      getText(19).setText("" + playerValues[4]);
      
      getText(24).setText("" + playerValues[3]);
      getText(21).setText("" + playerValues[2]);
      
      getText(13).setText(Strings.get(405));
      getText(14).setText(AppState.audio.getName());
      getText(51).setText(Strings.get(406));
      getText(23).setText(Strings.get(407));
      
      int buttonCount=0;
      for (int i = 0; i < buttonIds.length; i++) {
         SpritePool.active[getNodeHandle(buttonIds[i])] = false;
         if(i==0||i==1||i==2){
            // Upper nibble i maps to a tier. A negative tier leaves the badge off; otherwise the
            // frame is capped at frameCount−1, so tier 5 with 3 frames shows frame 2.
            int playlevel=AppState.audio.getUpperNibble(i);
            int stage = ParrotLevel.tierForCount(playlevel);
            if (stage < 0) {
               continue;
            }
            
            buttonCount++;
            SpritePool.active[getNodeHandle(buttonIds[i])] = true;
            
            SpritePool.setFrame(getNodeHandle(buttonIds[i]), MathUtil.minInt(SpritePool.getFrameCount(getNodeHandle(buttonIds[i]))-1, stage));
         }
      }
      
      // spread the visible badges evenly in one row
      if(buttonCount>0){
         // The first badge's width is used for every slot. Example: a width of 100 gives half 50,
         // a span of 546 and a step of min(546/3, 100) = 100. startX is -273 + 123 + 50 = -100,
         // which places three badges at -100, 0 and 100.
         float size = SpritePool.width[getNodeHandle(buttonIds[0])];
         int halfSize=(int)(size/2);
         int minX=-223-halfSize;
         int maxX=223+halfSize;
         int posY=366;
         int width = maxX-minX;
         int buttonWidth = Math.min(width/buttonCount, 2*halfSize);
         
         int startX = minX+(width-buttonWidth*buttonCount)/2+halfSize;
         
         for (int i = 0; i < buttonIds.length; i++) {
            if (SpritePool.active[getNodeHandle(buttonIds[i])]) {
               NodeTable.setPos2D(getNodeHandle(buttonIds[i]), startX, posY);
               startX += buttonWidth;
            }
         }
      }
      
      // Text 23 is shown only when no badge is visible.
      getText(23).visible=(buttonCount==0);
      
      this.animateIn(0, new int[]{52, 53, 54, 55}, 0.25f);
   }
}
