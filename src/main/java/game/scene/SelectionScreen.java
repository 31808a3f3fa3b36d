/*
 * Shows a message with one icon chosen by type. showDialog only stores the message, type and
 * level; enterStage later reads them to pick and configure one of four icon nodes, then places it
 * at node 13. updateTimer pulses the tint of twelve listed nodes every frame. The back event is
 * turned into a synthetic button-9 event, which hides scene 19.
 */
package game.scene;

import app.core.SoundManager;
import app.billing.ProfileStore;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.SceneNode;
import app.core.SpritePool;
import app.strings.Strings;
import app.sync.InputQueue.TouchEvent;
import alrorio.jewellust_adv.R;
import game.jewellustjrn.GameScreen;

public class SelectionScreen extends BaseScreen {
   
   /**
    * Array position sets each node's sine phase in updateTimer.
    */
   public static final int[] waveIndices = new int[]{20, 21, 30, 23, 24, 19, 29, 27, 22, 26, 28, 25};
   
   /**
    * Read by enterStage, so showDialog must run before the screen is entered.
    */
   public String message = "";
   private int iconType = -1;
   private int iconValue = -1;

   public SelectionScreen() { }

   
   @Override
   protected void layoutItems() {
      slideInLayer(getNodeHandle(0));
   }

   @Override
   public void onPause() {
      super.onPause();
   }

   @Override
   protected void updateTimer(float dt) {
      int[] indices = waveIndices;

      float time = elapsed; 
      
      for (int i = 0; i < indices.length; i++) {
         int index = i;
         // Brightness is 1.5 + 0.5·sin(i + 13·elapsed), ranging from 1.0 to 2.0 with a one-radian
         // phase step between nodes. At i 0 and elapsed 0 it is 1.5.
         float rate = MathUtil.sin(index + 13 * time) * 0.5f + 1.5f;
         SpritePool.setColor(getNodeHandle(indices[index]), rate, rate, rate, 1);
      }

   }

   @Override
   protected boolean handleMessage(TouchEvent event) {
      switch (event.type) {
         case 8:
            switch (event.source) {
               case 4: {
                  SoundManager.instance.stopSound(R.raw.menu_btn);
                  // The synthetic event reuses the type-20 path, so back acts like button 9. The
                  // inner call passes it to onEvent, while the original back event returns without
                  // onEvent.
                  TouchEvent retryEvent = new TouchEvent();
                  retryEvent.type = 20;
                  retryEvent.source = 9;
                  retryEvent.x = -1;
                  this.handleMessage(retryEvent);
               }
               return true;
            }
            break;
         case 20: {
            switch (event.x) {
               case -1: {
                  switch (event.source) {
                     case 9:
                        SceneManager.getInstance().hide(19);;
                        break;
                  }
               }
               break;
            }
            break;
         }
      }
      this.onEvent(event);
      return true;
   }

   @Override
   public void onLoadFinished() {
      NodeTable.setPos2D(getNodeHandle(0), -GameScreen.designWidth/2, 600);
      setButtons(new int[]{9, 12});
   }

   public void showDialog(String titleText, int googleType, int googleLevel) {
      message = titleText;
      iconValue = googleLevel;
      iconType = googleType;
      
   }

   @Override
   protected void enterStage(int stageId) {
      slideInHeader(getNodeHandle(0));

      getText(10).setText(Strings.get(1)); 
      getText(11).setText(message); 
      // All four icon candidates and the extra elements start hidden, so only the chosen icon
      // appears.
      getNode(42).visible=false;
      getNode(31).visible=false;
      getNode(35).visible=false;
      getNode(39).visible=false;
      getNode(13).visible=false;
      setNodeFlag(4, false);
      SpritePool.active[getNodeHandle(6)] = false;
      SpritePool.active[getNodeHandle(5)] = false;
      SpritePool.active[getNodeHandle(7)] = false;
      getRasterText(8).visible=false;
      
      int type=iconType;
      int level=iconValue;
      
      SceneNode activeNode=null;
      // These are independent ifs, so a later match overrides activeNode. type must match at least
      // one of them, because activeNode is dereferenced below.
      if (type == 80) {
        activeNode=getNode(42);
        // Type 80 shows level as a raster number in mode 1.
        getRasterText(44).setMode(1);
        getRasterText(44).setValue(level);
      }

      if (type == 0) {
         activeNode=getNode(31);
         
         SpritePool.setFrame(activeNode.getId(activeNode.getFlag(1003)), level);
      }
      if (ProfileStore.isUnitType(type)) {
         activeNode=getNode(35);
         
         SpritePool.setFrame(activeNode.getId(activeNode.getFlag(1002)), level);
         
         // Frame is the group number minus 1, so group 1 shows frame 0.
         SpritePool.setFrame(activeNode.getId(activeNode.getFlag(1001)), ProfileStore.mapGroup(type)-1);
      } 
      if (ProfileStore.isSecondaryType(type)) {
         activeNode=getNode(39);
         
         SpritePool.setFrame(activeNode.getId(activeNode.getFlag(1002)), level);
         
         SpritePool.setFrame(activeNode.getId(activeNode.getFlag(1001)), ProfileStore.getSecondaryGroup(type)-1);
      }
      activeNode.visible = true;
      getNode(13).visible = true;
      // Copies node 13's x and y onto the chosen icon, with z 0.
      NodeTable.setPos(activeNode.getState().getIndex(), NodeTable.posX[getNode(13).getState().getIndex()], NodeTable.posY[getNode(13).getState().getIndex()], 0);
      
      this.animateIn(0, new int[]{9}, 0.25f);

   }

   @Override
   protected void onLeave() { }

    @Override
    public void dispose(){
        super.dispose();
    }
   
}
