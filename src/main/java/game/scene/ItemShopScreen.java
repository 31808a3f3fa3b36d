/*
 * Reveals up to six reward entries, held in _items as flat (id, count) pairs where -1 marks an
 * unused pair. generateItems or loadItems fills _items before enterStage runs. enterStage
 * validates the tab and builds a pack sprite pair for tabs 1–3. It then hides every slot sprite,
 * activates the groups matching each entry's type, and schedules on AppState.stage the pack swap,
 * the flight of entries into a centred row and finally _ready. Until _ready is set, handleMessage
 * ignores the close event. updateTimer pulses the opened pack, and layoutItems cancels this
 * screen's pending tasks and removes the pack sprites shortly afterwards.
 */
package game.scene;

import adventure.AppState;
import adventure.ParticleSystem;
import app.core.SoundManager;
import app.billing.ProfileStore;
import app.core.BaseResContainer;
import app.core.MathUtil;
import app.core.SpritePool;
import app.core.NodeTable;
import app.strings.Strings;
import app.sync.InputQueue;
import alrorio.jewellust_adv.R;

public class ItemShopScreen extends BaseScreen {
	private float _pulseTime = 0;
	private int leftSprite = -1;
	private int rightSprite = -1;
	
	private int[] _items = null;
	private int _tabIndex = -1;
	private boolean _ready = false;
	
	/**
	 * The array must not be empty, since seed % length would divide by zero. Each position i is
	 * swapped with (idx + i) % n, where idx starts at seed % n and is random afterwards; with n =
	 * 6 and seed 3, the first step swaps 0 and 3.
	 */
	private void shuffle(int[] arr, int seed){
		int n = arr.length;
		int idx = seed % arr.length;
		for(int i = 0; i < n; i++){
			int j = (idx + i) % n;
			int tmp = arr[j];
			arr[j] = arr[i];
			arr[i] = tmp;
			
			idx = MathUtil.randomInt(n);
		}
	}
	
	
	
	
	/**
	 * Scene 24 is hidden only for a type-20 event with x == -1 from source 56 once _ready is set.
	 * Every event still goes to onEvent and is reported as handled.
	 */
	@Override
	protected boolean handleMessage(InputQueue.TouchEvent event){
		if (event.type == 20 && event.x == -1 && event.source == 56 && _ready) {
			SceneManager.getInstance().hide(24);
		}
		
		onEvent(event);
		
		return true;
	}
	/**
	 * Tasks already scheduled under this screen are cancelled first, so the pending reveal steps
	 * from enterStage cannot run after the layout changes.
	 */
	@Override
	protected void layoutItems() {
		AppState.stage.cancel(this);

		AppState.stage.schedule(this, new Runnable() {
			public void run() {
				if(leftSprite != -1) SpritePool.destroy(leftSprite);
				if(rightSprite != -1) SpritePool.destroy(rightSprite);
				leftSprite = rightSprite = -1;
			}
		}, 0.25f);

		// header
		slideInLayer(getSpriteId(0));
	}
	
	/**
	 * While the opened pack is active, it is re-popped from scale 1.4 with a particle burst every
	 * 1.5 s of accumulated time.
	 */
	@Override
	protected void updateTimer(float stepTime) {
		if (rightSprite != -1)
		{
			if(SpritePool.active[rightSprite]){
				_pulseTime += stepTime;
				if(_pulseTime >= 1.5f){
					NodeTable.setScaleXY(rightSprite, 1.4f, 1.4f);
					NodeTable.tweenScale(rightSprite, 1.25f, 1.25f, 1.0f, 0.5f, 7);
					NodeTable.draw(rightSprite);
					ParticleSystem.instance.spawn(14, 0, NodeTable.getPivotX(rightSprite), NodeTable.getPivotY(rightSprite), 0, -1);
					
					_pulseTime = 0f;
				}
			}
			
		}
		if (leftSprite != -1) SpritePool.update(leftSprite, stepTime);
		if (rightSprite != -1) SpritePool.update(rightSprite, stepTime);
	}
	/**
	 * _ready is cleared first, so the close event is ignored until the final scheduled task runs.
	 */
	@Override
	protected void enterStage(int tabIndex) {
		_ready = false;
		boolean err = false;
		// Tabs 0–3 are accepted. On a bad tab or missing items the scene hides itself without
		// touching _tabIndex or the pack sprites.
		if(tabIndex < 0 || tabIndex > 3) err = true;
		if(_items == null) err = true;
		
		if(err){
			SceneManager.getInstance().hide(24);
			return;
		}
		
		_tabIndex = tabIndex;
		// Pack sprites left from an earlier entry are destroyed, so that entering the stage again
		// does not leave extra sprites behind.
		if (leftSprite != -1)
		{
			SpritePool.destroy(leftSprite);
			leftSprite = -1;
		}
		if (rightSprite != -1)
		{
			SpritePool.destroy(rightSprite);
			rightSprite = -1;
		}
		
		String id = "";
		
		// Tab 0 leaves id empty, so no pack sprites are made and rightSprite stays -1, which
		// drives every later pack-dependent branch.
		switch(tabIndex){
			case 1:
				id = "img/menu/rb_a2.png";
				break;
			case 2:
				id = "img/menu/rb_a3.png";
				break;
			case 3:
				id = "img/menu/rb_a4.png";
				break;
		}
		
		if(id.length() > 0){
			int dx = 155;
			int dy = 120;
			leftSprite = BaseResContainer.createSprite(dx, dy, 1,1, 256,198, true, 1.0f, 0, 262, 256,198, false, 1, -1, 3, 1, id);
			rightSprite = BaseResContainer.createSprite(dx, dy+59, 1,1, 251,259, true, 1.0f, 0, 0, 251,259, false, 1, -1, 3, 1, id);
			// Parenting both sprites to the header makes them follow the header's slide-in.
			NodeTable.setParent(leftSprite, getSpriteId(0));
			NodeTable.setParent(rightSprite, getSpriteId(0));
			NodeTable.setScaleXY(leftSprite, 1.4f, 1.4f);
			NodeTable.setScaleXY(rightSprite, 1.4f, 1.4f);
			
			// hide the final pack
			SpritePool.active[rightSprite] = false;
			// enable it after the reveal moment
		}
		
		_pulseTime = 0f;
		
		getRasterText(1).setText("");
		
		getRasterText(57).setText(Strings.get(1));
		// Every slot group (sprites 2, 8, 14, 26, 32, 38, 44, 50 plus i, and texts 20 to 25) is
		// hidden here, so that only entries found below become visible.
		for(int i=0;i<6;i++){
			SpritePool.active[getSpriteId(26+i)] = false;
			SpritePool.active[getSpriteId(32+i)] = false;
			SpritePool.active[getSpriteId(38+i)] = false;
			SpritePool.active[getSpriteId(44+i)] = false;
			SpritePool.active[getSpriteId(50+i)] = false;
			
			SpritePool.active[getSpriteId(2+i)] = false;
			SpritePool.active[getSpriteId(8+i)] = false;
			SpritePool.active[getSpriteId(14+i)] = false;
			getRasterText(20+i).visible = false;
		}
		
		getRasterText(1).visible = false;
		
		SpritePool.setColor(getRasterText(1).getSprite(), 1, 1, 1, 0);
		NodeTable.setScaleXY(getRasterText(1).getSprite(), 0,0);
		
		int c = 0;
		// Reading stops at the first pair containing -1. One entry can match several types, and
		// each match adds one to c. An icon value of 0 gives iconId -1 and skips that group; for
		// the frame choice, counts above 9 become 10.
		for(int i=0;i<6;i++){
			int entryId = _items[i*2+0];
			int entryC = _items[i*2+1];
			if(entryId == -1 || entryC == -1)break;
			
			if(ProfileStore.isSecondaryType(entryId) ){
				
				int icon = ProfileStore.secondaryIcon(entryId);
				int iconId = icon - 1;
				if(entryC > 9) entryC = 10;
				
				if(iconId != -1){
					SpritePool.active[getSpriteId(32 + i)] = true;
					SpritePool.active[getSpriteId(44 + i)] = true;
					
					SpritePool.setFrame(getSpriteId(32 + i), iconId);
					SpritePool.setFrame(getSpriteId(44 + i), entryC);
					
					SpritePool.setColor(getSpriteId(32 + i), 1, 1, 1, 0);
					SpritePool.setColor(getSpriteId(44 + i), 1, 1, 1, 0);
					
					NodeTable.setScaleXY(getSpriteId(32 + i), 0, 0);
					
					c++;
				}
			}
			
			if(ProfileStore.isPrimaryType(entryId) ){
				int icon = ProfileStore.primaryIcon(entryId);
				int iconId = icon - 1;
				if(entryC > 9) entryC = 10;
				
				if(iconId != -1){
					SpritePool.active[getSpriteId(26 + i)] = true;
					SpritePool.active[getSpriteId(38 + i)] = true;
					SpritePool.active[getSpriteId(50 + i)] = true;
					
					SpritePool.setFrame(getSpriteId(26 + i), iconId);
					SpritePool.setFrame(getSpriteId(50 + i), entryC);
					
					SpritePool.setColor(getSpriteId(26 + i), 1, 1, 1, 0);
					SpritePool.setColor(getSpriteId(38 + i), 1, 1, 1, 0);
					SpritePool.setColor(getSpriteId(50 + i), 1, 1, 1, 0);
					
					NodeTable.setScaleXY(getSpriteId(26 + i), 0, 0);
					
					c++;
				}
			}
			
			if(ProfileStore.isCountedType(entryId) ){
				
				SpritePool.active[getSpriteId(2 + i)] = true;
				SpritePool.active[getSpriteId(8 + i)] = true;
				SpritePool.active[getSpriteId(14 + i)] = true;
				getRasterText(20 + i).visible = true;
				getRasterText(20 + i).setText(""+entryC);
				
				SpritePool.setColor(getSpriteId(2 + i), 1, 1, 1, 0);
				SpritePool.setColor(getSpriteId(8 + i), 1, 1, 1, 0);
				SpritePool.setColor(getSpriteId(14 + i), 1, 1, 1, 0);
				
				SpritePool.setColor(getRasterText(20 + i).getSprite(), 1, 1, 1, 0);
				
				NodeTable.setScaleXY(getSpriteId(2 + i), 0, 0);
				
				c++;
			}
		}
		
		// The row is centred on x = 0: with pw = 100 and c = 3, margin is 20, interNodes is 340
		// and xOffsInit is -120, giving slots at -120, 0 and 120.
		int pw = (int)SpritePool.width[getSpriteId(32)];
		int margin = pw/5;
		
		int interNodes = pw * c + margin * (c-1);
		
		// center the row of revealed entries
		final int xOffsInit = -interNodes/2 + pw/2;
		
		// use the slide on header
		
		slideInHeader(getSpriteId(0));
		// rb layout
		animateIn(0, new int[]{56 }, 0.25f);
		if(leftSprite != -1) SpritePool.active[leftSprite] = true;
		if(rightSprite != -1) SpritePool.active[rightSprite] = false;
		
		// Without a pack the fly-out starts at 0.55 s; with a pack it starts at 1.55 s, after the
		// swap at 1.35 s.
		float tIn = -0.75f;
		
		if(rightSprite != -1) {
			AppState.stage.schedule(this, new Runnable() {
				public void run() {
					NodeTable.setScaleXY(rightSprite, 1.4f, 1.4f);
					NodeTable.tweenScale(rightSprite, 1.15f, 1.15f, 1, 0.5f, 7);
				}
			}, 1f + 0.25f);
			
			AppState.stage.schedule(this, new Runnable() {
				public void run() {
					SpritePool.active[leftSprite] = false;
					SpritePool.active[rightSprite] = true;
					
					SoundManager.instance.stopSound(R.raw.item_purchased);
					NodeTable.draw(rightSprite);
					ParticleSystem.instance.spawn(14, 0, NodeTable.getPivotX(rightSprite), NodeTable.getPivotY(rightSprite), 0, -1);

					
					_pulseTime = 0f;
				}
			}, 1f + 0.25f + 0.1f);
			
			
			tIn = 0.25f;
		}
		
		
		// Captured now as the start point of the fly-out, so the entries appear to leave the
		// opened pack. Without a pack they start from 0, 0; in both cases they are offset 50 on y.
		final int finalx = (rightSprite != -1 ? (int)NodeTable.posX[rightSprite] : 0);
		final int finaly = (rightSprite != -1 ? (int)NodeTable.posY[rightSprite] : 0);
		
		float tTotal = tIn + 1f + 0.3f;

		// Slots are staggered by 0.15 s (slot 0 flies for 0.4 s, slot 5 for 1.15 s) and each ends
		// at (x, -356). tPId keeps the last active group in the order secondary, primary, counted.
		// That group carries a trailing effect, which is faded when it lands, and a second effect
		// that spawns at landing.
		AppState.stage.schedule(this, new Runnable() {
			public void run() {
				for(int i=0;i<6;i++){
					float x = xOffsInit + (pw + margin) * i;
					float tInner = 0.4f + i * 0.15f;
					int tPId = -1;
					
					if(SpritePool.active[getSpriteId(32 + i)]){
						SpritePool.setRotatedRect(getSpriteId(32 + i), 1, 1, 1, 1, tInner, 1);
						SpritePool.setRotatedRect(getSpriteId(44 + i), 1, 1, 1, 1, tInner, 1);
						
						NodeTable.tweenScale(getSpriteId(32 + i), 1, 1, 1, tInner, 2);
						NodeTable.setPos2D(getSpriteId(32 + i), finalx, finaly + 50);
						NodeTable.tweenPosition(getSpriteId(32 + i), x, -300+-56, 1, tInner, 2);
						
						tPId = getSpriteId(32 + i);
					}
					if(SpritePool.active[getSpriteId(26 + i)]){
						SpritePool.setRotatedRect(getSpriteId(26 + i), 1, 1, 1, 1, tInner, 1);
						SpritePool.setRotatedRect(getSpriteId(50 + i), 1, 1, 1, 1, tInner, 1);
						SpritePool.setRotatedRect(getSpriteId(38 + i), 1, 1, 1, 1, tInner, 1);
						
						NodeTable.tweenScale(getSpriteId(26 + i), 0.7f, 0.7f, 1, tInner, 1);
						NodeTable.setPos2D(getSpriteId(26 + i), finalx, finaly + 50);
						NodeTable.tweenPosition(getSpriteId(26 + i), x, -300+-56, 1, tInner, 2);
						
						tPId = getSpriteId(26 + i);
					}
					if(SpritePool.active[getSpriteId(2 + i)]){
						SpritePool.setRotatedRect(getSpriteId(2 + i), 1, 1, 1, 1, tInner, 1);
						SpritePool.setRotatedRect(getSpriteId(8 + i), 1, 1, 1, 1, tInner, 1);
						SpritePool.setRotatedRect(getSpriteId(14 + i), 1, 1, 1, 1, tInner, 1);
						SpritePool.setRotatedRect(getRasterText(20 + i).getSprite(), 1, 1, 1, 1, tInner, 1);
						
						NodeTable.tweenScale(getSpriteId(2 + i), 0.5f, 0.5f, 1, tInner, 1);
						NodeTable.setPos2D(getSpriteId(2 + i), finalx, finaly + 50);
						NodeTable.tweenPosition(getSpriteId(2 + i), x, -300+-56, 1, tInner, 2);
						
						tPId = getSpriteId(2 + i);
					}
					
					if(tPId != -1){
						final int anim = ParticleSystem.instance.spawn(1, 0, 0,30,0, tPId);
						
						AppState.stage.schedule(this, new Runnable() {
							public void run() {
								ParticleSystem.instance.fadeSlot(anim);
							}
						}, tInner);
						
						ParticleSystem.instance.spawn(4, tInner, 0,30,0, tPId);
					}
					
				}
				
				
				if(getRasterText(1).visible){
					NodeTable.tweenScale(getRasterText(1).getSprite(), 1, 1, 1, 1, 1);
					SpritePool.setRotatedRect(getRasterText(1).getSprite(), 1, 1, 1, 1, 1.f, 1);
					NodeTable.setPos2D(getRasterText(1).getSprite(), finalx, finaly + 50);
					NodeTable.tweenPosition(getRasterText(1).getSprite(), 0, -280+-56, 1, 1f, 2);
				}
			}
		}, tTotal ); // wait for the item reveal animations
		
		// With a pack, touch-to-close becomes possible at 2.45 s; without one, at 1.45 s.
		AppState.stage.schedule(this, new Runnable() {
			public void run() {
				_ready = true;
			}
		}, tTotal + 0.3f + 0.6f ); // wait a bit more for the player to know it may be touched
	}
	/**
	 * Only when the session has variants: it loads the slot, multiplies the count of every id-80
	 * entry by encoded value 0, and deletes the variants so that the next call returns false. On
	 * false, _items is left as it was.
	 */
	public boolean loadItems(){
		
		if(AppState.sessionData.hasVariants() ){
			_items = AppState.sessionData.loadCurrentSlot();
			
			int mult = AppState.sessionData.readEncodedInt(0);
			
			for(int i=0;i < _items.length / 2;i++){
				int entryId = _items[i*2+0];
				if(entryId == 80){
					_items[i*2+1] = _items[i*2+1] * mult;
				}
			}
			
			AppState.sessionData.deleteVariants();
			
			return true;
		}
		
		return false;
	}
	/**
	 * Draws the pack sprites if they exist; applyToAll calls this before the base class handles
	 * action 0.
	 */
	protected void releaseSprites(){
		if (leftSprite != -1) SpritePool.draw2(leftSprite);
		if (rightSprite != -1) SpritePool.draw2(rightSprite);
	}
	
	/**
	 * Returns six pairs, with unused pairs left at -1. Any tab other than 0–2, including 3,
	 * returns null and leaves _items unchanged.
	 */
	public int[] generateItems(int tabIndex, int typeMask2, int playerLevel, boolean first){
		int[] r = new int[12];
		char err = 0;
		
		for(int i=0;i<r.length;i++){
			r[i] = -1;
		}
		
		if(tabIndex == 0 || tabIndex == 1 || tabIndex == 2){
			// For example, typeMask2 = -2 and level 4 give factor 1.1 and (5 + 12) × 1.1 = 18.7,
			// so the count is 18 and the cap is 22.
			if(typeMask2 <= 0){
				// a single entry of id 80, scaled by the factor
				float factor = 1.f + (-typeMask2) * 0.05f;
				r[0] = 80;
				r[1] = MathUtil.clampInt(
						((int)(( 5 + 3 * playerLevel) * factor) ),
						0, (int)(20 * factor) );
				
			}else{
				int[] itemlist = new int[] { 1, 2, 8,  5, 6, 7};
				// Gives 2 to 5 entries: typeMask2 = 5 gives 5 / 3 = 1, so c = 3. One random entry
				// becomes id 80 with count min(t, 10) × 5 + 30, which is 55 for t = 5.
				int c =	MathUtil.clampInt(typeMask2 ,0, 9) / 3;
				
				c = 2 + MathUtil.clampInt( (c), 0, 3);
				
				shuffle(itemlist, 3);
				
				for(int i=0;i<c;i++){
					r[i*2+0] = itemlist[i];
					r[i*2+1] = 1;
				}
				
				int idx = MathUtil.randomInt(c);
				r[idx*2+0] = 80;
				
				if(tabIndex == 0 || tabIndex == 1 || tabIndex == 2){
					r[idx*2+1] = MathUtil.minInt(typeMask2, 10) * 5 + 30;
				}
			}
			
		}else{
			err = 1;
		}
		
		if(err != 0)return null;
		else {
			_items = r;
			
			return r;
		}
		
	}
	
	/**
	 * Action 0 also runs onLeave and redraws the input buttons; every action is passed on to the
	 * particle system.
	 */
	@Override
	public void applyToAll(int action){
		if(action == 0){
			releaseSprites();
			super.applyToAll(action);
			onLeave();
			inputHandler.showButtons();
		}
		
		ParticleSystem.instance.handleAction(action);
	}
	@Override
	public void refresh(){
		super.refresh();
		
	}
	@Override
	public void dispose(){
		super.dispose();
	}
	@Override
	protected void onLeave() {
		
	}
	/**
	 * One button whose frame and hit area are both index 56, the same value handleMessage expects
	 * as the event source.
	 */
	@Override
	public void onLoadFinished() {
		setButtons(new int[] { 56, 56 });
		
		
	}
}
