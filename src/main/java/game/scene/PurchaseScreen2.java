/*
 * Shows an overlay that sells lives and replays, with one of two promo layouts added depending on
 * a billing flag and the storage flag. enterStage registers as a server listener, fills the
 * labels, chooses layoutMode, shows the matching button group and schedules a one-second clock;
 * layoutItems cancels that scheduled work, slides the layer out and unregisters. updateTimer
 * pulses three buttons every 1.6 s and makes the active promo button's brightness oscillate. A
 * purchase tap (source 29) calls buyItem; after a successful dialog, onDialogClosed re-sends that
 * tap with y == 3 while purchasePending is set.
 */
package game.scene;

import adventure.AppState;
import app.core.SoundManager;
import app.billing.ByteCodec;
import app.billing.ServerResponseDispatcher;
import app.billing.TimerManager;
import app.billing.ProfileStore;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.SpritePool;
import app.core.TextFormatter;
import app.strings.StringTable5;
import app.strings.Strings;
import app.sync.FileSlots;
import app.sync.InputQueue;
import game.jewellustjrn.CrystalScreen;
import game.jewellustjrn.GameScreen;
import game.jewellustjrn.LevelData;
import app.core.Session;

/** Overlay that offers lives and replays for purchase.
 * Depending on the billing and storage flags, one of two promo layouts is shown as well; when both apply they alternate.
 */
public class PurchaseScreen2 extends BaseScreen
                       implements app.billing.ServerResponseDispatcher.ResponseListener {

    /**
     * Buttons pulsed in sequence by updateTimer.
     */
    private static final int[] ROW_A_IDS = {38, 37, 36};
    /**
     * Shown only in layout 2.
     */
    private static final int[] ROW_B_IDS = {9, 11, 12, 13, 16, 19, 20, 22, 24, 26, 27, 39};
    /**
     * Shown only in layout 3.
     */
    private static final int[] ROW_C_IDS = {8, 10, 14, 15, 17, 45, 21, 23, 25, 28, 40};
    

    /**
     * Item id of the first item in purchase group 0, set in enterStage; it keeps its previous
     * value (0 initially) when findGroup returns null.
     */
    private int purchaseAmount = 0;
    /**
     * Set when a purchase is attempted and cleared on each entry; onDialogClosed repeats the
     * purchase tap only while this is true.
     */
    private boolean purchasePending = false;

	/** 1 = base layout, 2 and 3 = the two promo layouts */
	private int layoutMode = 1;

	/** Which layout was last shown, used to alternate between 2 and 3 when both promos apply. */
	private int lastLayoutMode = 1;

	// pre-allocated char buffer for timer label text, reused on every tick to avoid allocation
	private char[] timeText = {'0', '0', ':', '0', '0'};



    @Override
	protected boolean handleMessage(InputQueue.TouchEvent tapEvent) {
        // The back event is turned into a synthetic source-30 tap and handled recursively, so back
        // leaves the screen the same way source 30 does.
        if (tapEvent.type == 8 && tapEvent.source == 4) {
    		SoundManager.instance.stopSound(alrorio.jewellust_adv.R.raw.menu_btn);
			InputQueue.TouchEvent tapEvent1 = new InputQueue.TouchEvent();
			tapEvent1.type = 20;
			tapEvent1.source = 30;
			tapEvent1.x = -1;
			
			handleMessage(tapEvent1);
            return true;  // true indicates it's handled
        }

		// Only synthetic taps marked with x == -1 are dispatched here; every event, handled or
		// not, still falls through to onEvent.
		if (tapEvent.type == 20 && tapEvent.x == -1) {
		switch (tapEvent.source) {
		// A result of -4 from buyItem opens store set 3 when products are loaded, or shows a
		// warning dialog otherwise.
		case 29:
			purchasePending = true;
			int result = AppState.analytics.buyItem(0, purchaseAmount, true, false);
			if (result == -4) {
				if (AppState.analytics.hasProducts()) {
					SceneManager manager = SceneManager.getInstance();
					manager.showSet(3);
				} else {
					
					app.billing.BillingManager.showToast("Warning: Products is not loaded yet.");
					ConfirmScreen dialog = (ConfirmScreen) SceneManager.getInstance().getSet(8);
					dialog.showDialog(app.strings.Strings.get(164) + "\n" + app.strings.Strings.get(165) + "\n" + app.strings.Strings.get(166),
						app.strings.Strings.get(1), null, false, null, null);
					SceneManager.getInstance().showSet(8);
				}
			} else {
				if (result >= 0)
                    app.sync.InputQueue.instance.pushSimple(18, 246);
                    
					SceneManager.getInstance().collapseStack();
					FileSlots.logDebug("User purchase lives and replays");
				
						
					// Stage 3 shows set 5 for the current level; stage 4 restarts the crystal
					// screen.
					if (AppState.sceneManager.getStage() == 3) {
						SceneManager.getInstance().showAt(5, LevelData.state.currentLevel);
					}
					if (AppState.sceneManager.getStage() == 4) {
						CrystalScreen levelSelect = (CrystalScreen)AppState.sceneManager.getScene((byte) 4);
						levelSelect.restart();
					}
				
					// y == 3 marks the repeated tap sent from onDialogClosed; only that path
					// records the unlock and shows set 18.
					if (tapEvent.y == 3) {
						PurchaseResultScene.setUnlock(0, purchaseAmount);
						SceneManager.getInstance().showSet(18);
					}
					else {
						SoundManager.instance.stopSound(alrorio.jewellust_adv.R.raw.item_purchased);
					}
			}
			break;
		case 40:
			SceneManager.getInstance().showAt(41, 1);
			break;
		case 39:
			{
				ConfirmScreen dialog = (ConfirmScreen) SceneManager.getInstance()
					.getSet(8);
				dialog.showDialog(
					app.core.TextFormatter.wrap(
						app.strings.Strings.get(322), 32, 7),
					app.strings.Strings.get(1), null, false, null, null);
				SceneManager.getInstance().showAt(8, 0);
			}
			break;
		case 19:
			if (AppState.analytics.hasProducts()) {
				// Consumes product 2 when products are loaded; otherwise shows the same warning as
				// case 44, without the first line used in case 29.
				AppState.analytics.consumeProductById(2);
			} else {
				app.billing.BillingManager.showToast("Warning: Products is not loaded yet.");
				ConfirmScreen dialog = (ConfirmScreen) SceneManager.getInstance().getSet(8);
				dialog.showDialog(app.strings.Strings.get(165) + "\n" + app.strings.Strings.get(166), app.strings.Strings.get(1), null,
								false, null, null);
				SceneManager.getInstance().showSet(8);				
			}
			break;
		case 30:
			SceneManager.getInstance().collapseStack();
			if (AppState.sceneManager.getStage() == 3 || AppState.sceneManager.getStage() == 4) {
				// The stage change is posted 0.5 seconds later so the collapseStack above happens first;
				// it applies only when leaving stage 3 or 4.
				AppState.stage.postDelayed(this, new Runnable() {
					public void run() {
						AppState.sceneManager.setLevel((byte) 2);
					}
				}, 0.5f);
			}
			break;
		case 44:
			if (AppState.analytics.hasProducts()) {
				SceneManager manager = SceneManager.getInstance();
				manager.showSet(3);
			} else {
				app.billing.BillingManager.showToast("Warning: Products is not loaded yet.");
				ConfirmScreen dialog = (ConfirmScreen) SceneManager.getInstance().getSet(8);
				dialog.showDialog(app.strings.Strings.get(165) + "\n" + app.strings.Strings.get(166), app.strings.Strings.get(1), null,
								false, null, null);
				SceneManager.getInstance().showSet(8);
			}
			break;	
		case 45:
			// The URL is built from two string-table entries.
			String profileCode = StringTable5.get(669);
			FileSlots.openUrl(StringTable5.get(542) + profileCode);
			TextFormatter.reset();
			break;
		}
		}
	
		onEvent(tapEvent);
		return true;
	}

    @Override
    protected void layoutItems() {
        // The clock and posted tweens still scheduled for this screen are cancelled as it slides out.
        AppState.stage.cancel(this);

        slideInLayer(getNodeHandle(0));

        // Removes the listener that enterStage added.
        ServerResponseDispatcher.getInstance().removeListener(this);
    }

    @Override
    protected void updateTimer(float delta) {

        // pulse the row buttons one after another every 1.6 seconds
        if (elapsed > 1.6f) {
            for (int idx = 0; idx < ROW_A_IDS.length; idx++) {
                final int handle = getNodeHandle(ROW_A_IDS[idx]);
                AppState.stage.postDelayed(this, new Runnable() {
                    public void run() {
                        NodeTable.setUniformScale(handle, 1f);
                        NodeTable.tweenScale(handle, 1.1f, 1.1f, 1f, 0.25f, 4);
                        SpritePool.setColor(handle, 1f, 1f, 1f, 1f);
                        SpritePool.setRotatedRect(handle, 1.8f, 1.8f, 1.8f, 1f, 0.25f, 4);
                    }
                }, 0.1f + idx * 0.1f);
            }
            elapsed = 0f;
        }

        switch (layoutMode) {
        case 2:

			// Brightness swings between 0.95 and 1.15; for example, elapsed 0 gives 1.05 + 0.1 =
			// 1.15.
			float brightness = 1.05f + 0.1f * MathUtil.cos(elapsed * 3f);
			SpritePool.setColor(getNodeHandle(19), brightness, brightness, brightness, 1f);
			break; 
		case 3:
			brightness = 1.05f + 0.1f * MathUtil.cos(elapsed * 3f);
			SpritePool.setColor(getNodeHandle(45), brightness, brightness, brightness, 1f);	
			break;
        }
    }

    @Override
    public void onDialogClosed(int result) {
        // Closed dialogs are ignored unless this screen is active and the result passes
        // isSuccessCode.
        if (!isActive()) return;
        if (!app.billing.BillingManager.isSuccessCode(result)) return;

            AppState.stage.postDelayed(this, new Runnable() {
                public void run() {
					
					getRootCount2(46).setText(""+AppState.audio.getScore());
					NodeTable.tweenScale(PurchaseScreen2.this.getNodeHandle(44), 0.9f, 0.9f, 1f, 0.6f, 7);
					if (purchasePending) {
                    // Re-enters the purchase branch with y == 3 after 0.3 s, once the score label
                    // has been refreshed.
                    InputQueue.TouchEvent tapEvent = new InputQueue.TouchEvent();
					tapEvent.type = 20;
					tapEvent.source = 29;
					tapEvent.x = -1;
					tapEvent.y = 3;
					handleMessage(tapEvent);
                	}
				}
            }, 0.3f);
        
        }

    @Override
    protected void enterStage(int enterArg) {
        purchasePending = false;
        ServerResponseDispatcher.getInstance().addListener(this);
        getRootCount2(43).setAlignment(1);
        getRootCount2(46).setAlignment(1);

        getRootCount2(46).setText(""+AppState.audio.getScore());

        slideInHeader(getNodeHandle(0));

        node(18).setText(app.strings.Strings.get(216));
        
        node(31).setText(app.strings.Strings.get(2));
        
        // Only the first item of group 0 is read, for both the quantity label and purchaseAmount.
        app.billing.ProductCatalog.PurchaseGroup group = AppState.analytics.findGroup(0);

		if (group != null) {               
	
            node(35).setText(""+group.items.get(0).quantity);
        	purchaseAmount = group.items.get(0).itemId;
        }
        // pick the promo layout; alternate between the two when both apply
        layoutMode = 1;
        
        // inHavestorage is true when storage is absent. For example, with the flag not received
        // and storage present, the mode is 2; when neither holds, it stays 1; when both apply, it
        // alternates, so a last mode of 2 gives 3.
        boolean inReceived = !app.billing.BillingManager.getInstance().hasFlagTwo();
        boolean inHavestorage = !AppState.hasStorage;
        if (inReceived && !inHavestorage) layoutMode = 2;
		if (!inReceived && inHavestorage) layoutMode = 3;
		if (inReceived && inHavestorage) {layoutMode = (lastLayoutMode == 2 ? 3:2);
		}
		lastLayoutMode = layoutMode;
		switch (layoutMode) {
		case 1:
			NodeTable.setPos(handleOf(2), 0f, 0f, 0f);
			break;
		case 2: {
                float gradY2 = 0.14f;
                float gradY3 = 0.44f;
                float gradY4 = 0.53f;
                float gradY6 = 1f;
             	float gradX2 = -334148;
                float gradX3 = -1459952;
                float gradX4 = -3653;
                float gradX6 = -1722580;
                
                // These are the same four colours and stops that case 3 applies to node 28.
                float[] stops2 = new float[] {
					gradY2,
					gradY3,
					gradY4,
					gradY6
				};
				int[] colors2 = new int[] {(int)gradX2,(int)gradX3,(int)gradX4, (int)gradX6 };
				node(27).setGradient(colors2, stops2);
				node(26).setGradient(colors2, stops2);
		
				// Node 2 is paired with node 3, and node 9 (or node 8 in case 3) with node 1, to
				// change the layout for this promo.
				NodeTable.copyNode(handleOf(2), handleOf(3));
				NodeTable.copyNode(handleOf(9), handleOf(1));

				node(24).setText(Strings.get(339));
				node(27).setText(Strings.get(305));
				node(22).setText(Strings.get(340));
				node(20).setText(Strings.get(312));
				node(26).setText(AppState.analytics.getPriceForId(2));
				}

                break;
            

		case 3:
			node(28).setGradient(new int[] {-334148, -1459952, -3653, -1722580}, new float[] {0.14f, 0.44f, 0.53f, 1f});
			
				NodeTable.copyNode(handleOf(2), handleOf(3));
				NodeTable.copyNode(handleOf(8), handleOf(1));

				node(25).setText(Strings.get(339));
				node(28).setText(Strings.get(547));
				node(23).setText("+" + Strings.get(549));
				node(21).setText(Strings.get(548) + ",\n" + Strings.get(550));
					
                break;

			
        
        }
        
        // Exactly one of these groups becomes visible in modes 2 and 3; both are hidden in mode 1.
        for (int idx = 0; idx < ROW_B_IDS.length; idx++) {
            setButtonVisible(ROW_B_IDS[idx], layoutMode == 2);
        }
        
        for (int idx = 0; idx < ROW_C_IDS.length; idx++) {
            setButtonVisible(ROW_C_IDS[idx], layoutMode == 3);
        }
       
        // Cancelling first stops a clock left from an earlier entry from running alongside the new
        // one.
        AppState.stage.cancel(this);
        
		// update clock every second
		AppState.stage.schedulePeriodic(this, new Runnable() {
			public void run() {
				// The timer group is visible only while value 0 is below the decoded default; for
				// example, 125 remaining seconds gives minutes 2 and seconds 5, written to
				// positions 0–1 and 3–4 so the colon at index 2 is kept.
				getGroup(41).visible = (AppState.audio.getValue(0) < ByteCodec.decodeDefault(ProfileStore.defaultKeyA));
				if (getGroup(41).visible) {
				int remaining = TimerManager.getRemainingSeconds();
				int mins = remaining / 60;
				TextFormatter.formatInto(mins, timeText, 0, 2, true);
				TextFormatter.formatInto(remaining - mins * 60, timeText, 3, 2, true);
				getRootCount2(43).layout(timeText, 5, true);	
				}
			}
		}, 1f, true);
        
        
    }

    @Override
    public void onLoadFinished() {
        // Parks the root layer half the design width to the left, at a height of 600.
        NodeTable.setPos2D(getNodeHandle(0), -GameScreen.designWidth / 2, 600f);
        // Unlike the menu screen, some pairs here hold different values, such as 30 and 32, 19 and
        // 16, and 45 and 17.
        setButtons(new int[] { 39, 39, 40, 40, 29, 29, 30, 32, 44, 44, 19, 16, 45, 17 });
    }

    @Override
    public void onEnter() {
        super.onEnter();
    }

    @Override
    protected void onLeave() {
        
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public void onStateChanged(int stage) {
    
    }

    @Override
    public void onPurchaseFinished(int productId) {
    
    }

    @Override
    public void onItemUsed(int status) {
    
    }

    @Override
    public void onStop() {
    
    }

    @Override
    public void onPricelistUpdated() {
    
    }

	@Override
	public void onUpdateSuccess(int errorTracker) {
		
	}
	
	@Override
	public void onStart() {
	
	}

	@Override
	public void onSyncComplete(int mask) {
	
	}

	@Override
	public void onRankChanged(int previousRank) {
		
	}

	@Override
	public void onStaticDataUpdated() {
		
		
	}

	@Override
	public void onRanksReceived() {

	}

    /**
     * A short alias for getRasterText, used for the text labels set in enterStage.
     */
    public Session node(int i) { return getRasterText(i); }
}
