/*
 * Popup shown after a purchase. setUnlock stores an unlock type and value in static fields, which
 * the next enterStage reads. enterStage uses them to pick one of four item sprites, fill in its
 * count text or frame, copy it to node 1 and play a sound. It then closes itself 1.5 s later if
 * still active. updateTimer pulses the chosen sprite's scale, advances node 6's pivot Z and makes
 * four highlight sprites shimmer. setUnlock must therefore be called before entry, and its values
 * persist until the next call.
 */
package game.scene;

import adventure.AppState;
import app.core.SoundManager;
import app.billing.ProfileStore;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.SceneNode;
import app.core.SpritePool;
import alrorio.jewellust_adv.R;
import game.jewellustjrn.GameScreen;
import app.sync.InputQueue.TouchEvent;

public class PurchaseResultScene extends BaseScreen{
   public static final int[] spriteIds3={ 8,9,10,11 };
   /**
    * Static, so values set before the scene is shown are visible to enterStage. Both stay at -1
    * until the first setUnlock call.
    */
   private static int unlockType=-1,unlockValue=-1;
   /**
    * Stays null until enterStage picks a sprite. updateTimer animates the sprite only once it is
    * set.
    */
   private SceneNode currentSprite=null;
   
   public static void setUnlock(int type,int value){
      unlockType=type;
      unlockValue=value;
   }
   @Override
   protected void layoutItems() {
      slideInLayer(node(0));
   }   
   @Override
   protected void updateTimer(float dt) {
      if(currentSprite!=null){
         NodeTable.setUniformScale(currentSprite.getHandle(),1+0.02f*MathUtil.sin(7*elapsed));
         NodeTable.setPivotZ(node(6),1.0f*elapsed);
         node(23);
      }
      int id1;
      float zr=13*elapsed;
      for(int i=0;i<spriteIds3.length;i++){
         id1=node(spriteIds3[i]);
         // Each sprite is phase-shifted by its index i, so the four shimmer out of step. If sin
         // ranges over -1..1, brightness f spans 1.0 to 2.0.
         float f=1.5f+MathUtil.sin(i+zr)*0.5f;
         SpritePool.setColor(id1,f,f,f,1);
      }
   }   
   @Override
   protected void enterStage(int mode) {
      applyFadeIn(node(0));
      // All four candidate sprites start hidden, so only the one chosen below is shown.
      sprite(12).visible=false;
      sprite(16).visible=false;
      sprite(20).visible=false;
      sprite(24).visible=false;
      int itemId=node(23);
      NodeTable.setScaleXYZ(itemId,0.5f,0.5f,0);
      NodeTable.setPivotZ(itemId,1.5f);
      SpritePool.setColor(itemId,1,1,1,0);
      NodeTable.tweenScale(itemId,1.1f,1.1f,1,1,4);
      NodeTable.tweenPivotZ(itemId,0,1,0);
      SpritePool.setRotatedRect(itemId,1,1,1,1,1,4);
      SceneNode sp=null;
      // The checks run in order and each match overwrites sp, so if more than one test holds, the
      // last one wins.
      if(unlockType==0){
         sp=sprite(12);
         text(15).setText(""+unlockValue);
      }
      if(ProfileStore.isUnitType(unlockType)){
         text(19).setText(""+unlockValue);
         sp=sprite(16);
         // The frame index is the mapped group minus 1; for example, group 3 shows frame 2.
         SpritePool.setFrame(sp.getId(sp.getFlag(1001)),
            ProfileStore.mapGroup(unlockType)-1);
      }
      if(ProfileStore.isSecondaryType(unlockType)){
         text(22).setText(""+unlockValue);
         sp=sprite(20);
         SpritePool.setFrame(sp.getId(sp.getFlag(1001)),
            ProfileStore.mapSecondaryGroup(unlockType)-1);
      }
   	if(unlockType==12){
   		sp=sprite(24);
   		// For type 12 the unlock value is used directly as the frame index rather than shown as a
   		// count.
   		SpritePool.setFrame(sp.getId(sp.getFlag(1002)),unlockValue);
      }
      sp.visible=true;
      currentSprite=sp;
      NodeTable.copyNode(sp.getHandle(),node(1));
      SoundManager.instance.playSound(R.raw.item_purchased);
      animateIn(0,new int[]{7},0.25f);
      AppState.stage.schedule(this,new Runnable(){
         public void run(){
            // Skips the hide if the scene was already left during the 1.5 s wait.
            if(isActive())
            SceneManager.getInstance().hide(18);
         }
      },1.5f);
   }
   @Override
   public void onLoadFinished() {
      NodeTable.setPos2D(node(0),-GameScreen.designWidth/2,600);
   }   
   protected void applyFadeIn(int id){
      // Starts squashed at 0.6 by 0.9 and tweens to full scale over 0.45 s.
      NodeTable.setScaleXY(id,0.6f,0.9f);
      NodeTable.tweenScale(id,1,1,1,0.45f*1.0f,5);
      NodeTable.setPos(id,400,600,0);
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
