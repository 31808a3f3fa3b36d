/*
 * Runs an eight-button overlay menu. onLoadFinished records where each button was laid out and
 * then moves it off to the park point; enterStage then tweens each button back to its recorded
 * point with staggered delays. handleMessage closes the menu on a tap outside the buttons, which
 * is accepted only after a half-second delay, or on a back event; synthetic taps (type 20, x ==
 * -1) are dispatched by source to scene changes, the two audio-flag toggles, profile restore and
 * leaving the current stage. Profile restore registers this screen as a server listener and sets
 * awaitingRestore; onUpdateSuccess or onRankChanged then unregisters it, reports the result and
 * clears the flag.
 */
package game.scene;

import adventure.AppState;
import app.core.SoundManager;
import app.core.NodeTable;
import app.core.SpritePool;
import app.core.TextFormatter;
import app.strings.Strings;
import app.sync.InputQueue;
import app.sync.AgeGateDialog;
import adventure.AdventureMissions;
import game.jewellustjrn.CrystalScreen;
import game.jewellustjrn.GameScreen;
import game.jewellustjrn.LevelData;
import game.jewellustjrn.PuzzleScene;

/** Menu overlay with eight buttons that fly in on entry.
	Handles the two sound toggles, profile restore and leaving the current mode.
*/
public class EndlessModeScreen extends BaseScreen
                      implements app.billing.ServerResponseDispatcher.ResponseListener {

    /** Set half a second after entry; from then on a tap outside the buttons closes the menu. */
    private boolean inputEnabled = false;

    /** Target (x, y) of each of the 8 buttons: 16 ints. */
    private int[] buttonCoords = new int[0];

    /** True while a restore operation is in progress. */
    private boolean awaitingRestore = false;

    /**
     * Every event that is not closed early is passed to onEvent, and the method always returns
     * true, so no event propagates further.
     */
    @Override
	protected boolean handleMessage(InputQueue.TouchEvent tapEvent) {
        // a tap outside all eight buttons closes the menu
        if (inputEnabled) {
            // Only event types 1 and 2 are hit-tested; buttons use handles 1 to 8, because handle
            // 0 is the backdrop positioned separately in onLoadFinished.
            if (tapEvent.type == 1
                    || tapEvent.type == 2) {
                boolean onButton = false;
                for (int idx = 0; idx < 8; idx++) {
                    if (SpritePool.containsPoint(getNodeHandle(idx + 1),
                            tapEvent.x, tapEvent.y)) {
                        onButton = true;
                        break;
                    }
                }
                // Returning here skips onEvent for the tap that closed the menu.
                if (!onButton) {
                    SceneManager.getInstance().hide(11);
                    return true;
                }
            }
        }

        // A type-8 event from source 4 stops the button sound and hides set 11 without reaching
        // the switch below.
        if (tapEvent.type == 8 && tapEvent.source == 4) {
    		SoundManager.instance.stopSound(alrorio.jewellust_adv.R.raw.menu_btn);
			SceneManager.getInstance().hide(11);
            return true;
        }

		// The source values in this switch are the eight values registered with setButtons in
		// onLoadFinished.
		if (tapEvent.type == 20 && tapEvent.x == -1) {
    	int soundRes = -1;
		switch (tapEvent.source) {
		case 2:
			SceneManager.getInstance().showExclusive(0);
			break;
		case 1:
			SceneManager.getInstance().showExclusive(25);
			break;
		case 3:
			// getStage is read again before each check, so whichever check matches the stage
			// current at that moment runs.
			if (AppState.sceneManager.getStage() == 3) {
				PuzzleScene scene = (PuzzleScene)AppState.sceneManager.getScene((byte) 3);
				ConfirmScreen dialog = (ConfirmScreen)
					SceneManager.getInstance().getSet(8);
					
				String message;
				// For example, a started puzzle at level 42 uses string 188; a level of 10000 or
				// above, or a puzzle not yet started, uses 189.
				if (scene.isStarted() && LevelData.state.currentLevel < 10000) {
					message = Strings.get(188); } else {
					message = Strings.get(189); }
					
				boolean regular = (scene.isStarted() && AdventureMissions.isRegularMission(LevelData.state.currentLevel));
				boolean special = false;
				
				// && binds tighter than ||, so special is set for a started special mission, or
				// for any special mission at level index 0 whether started or not.
				if (scene.isStarted() && AdventureMissions.isSpecialMission(LevelData.state.currentLevel) ||
					AdventureMissions.isSpecialMission(LevelData.state.currentLevel) && 
					AdventureMissions.getLevelIndex(LevelData.state.currentLevel) == 0) {
					special = true;
						int specialType = AdventureMissions.getGroupIndex(LevelData.state.currentLevel);
					if (specialType == 0 || specialType == 2) {
						message = message + " " + Strings.get(452);
					}
					else {
						message = message + " " + Strings.get(514);
					}
				}
				
				
				// The scene is captured by the anonymous Runnable, so confirming runs
				// handleLoss(3, 0) on the puzzle scene that was current when the dialog was built.
				dialog.buildDialog(TextFormatter.wrap(message, 32, 3),
						Strings.get(3), Strings.get(2), regular, special, new Runnable() {
					public void run() {
						scene.handleLoss(3, 0);
					}
				}, null, false);
				SceneManager.getInstance().showExclusive(8);
			}
			if (AppState.sceneManager.getStage() == 4) {
				final CrystalScreen scene = (CrystalScreen)AppState.sceneManager.getScene((byte) 4);
				
				ConfirmScreen dialog = (ConfirmScreen)
					SceneManager.getInstance().getSet(8);
				
				dialog.showDialog(Strings.get(191), Strings.get(3), Strings.get(2),
						false, new Runnable() {
					public void run() {
						scene.endLevel(3);
					}
				}, null);
				SceneManager.getInstance().showExclusive(8);
			}
			if (AppState.sceneManager.getStage() == 1) {
				SceneManager.getInstance().collapseStack();
				TextFormatter.reset();
			}
			if (AppState.sceneManager.getStage() == 2) {
				SceneManager.getInstance().hide(11);
				AppState.sceneManager.setLevel((byte) 1);
			}
			break;
		case 6:
			SceneManager.getInstance().showExclusive(12);
			break;
		case 5:
			// Toggles audio flag 3 and persists it; frame 0 means the new value is true, matching
			// the frames set in enterStage.
			final int nodeMusic = getNodeHandle(tapEvent.source);
    		boolean isMenu = !AppState.audio.getFlag(3);
    		boolean audioActive = AppState.audio.getFlag(2);
			SpritePool.setFrame(nodeMusic, isMenu ? 0 : 1);
			AppState.audio.setFlag(3, isMenu);
			AppState.network.save(AppState.audio);
			
			SoundManager.instance.setEnabled(
				AppState.audio.getFlag(2),
				AppState.audio.getFlag(3), true);

			// The theme restarts only when flag 3 has just turned on while flag 2 is on; for
			// example, with flag 2 true and flag 3 false, isMenu becomes true and the track plays.
			if (audioActive && isMenu) {
				if (AppState.sceneManager.getStage() == 3) {
					soundRes = AdventureMissions.getThemeResId(LevelData.state.currentLevel);
				} else {
					soundRes = alrorio.jewellust_adv.R.raw.jwl_theme2;
				}
				// A -1 resource id skips playback.
				if (soundRes != -1)
					SoundManager.instance.playTrack(soundRes, true);
			}
			break;
		case 4:
			// Toggles flag 2, mirroring case 5; the track plays only if flag 2 has just turned on
			// and flag 3 is already on.
			final int nodeSound = getNodeHandle(tapEvent.source);
    		boolean isSfx = !AppState.audio.getFlag(2);
    		boolean audioVal = AppState.audio.getFlag(3);
			SpritePool.setFrame(nodeSound, isSfx ? 0 : 1);
			AppState.audio.setFlag(2, isSfx);
			AppState.network.save(AppState.audio);

			SoundManager.instance.setEnabled(
				AppState.audio.getFlag(2),
				AppState.audio.getFlag(3), true);

			if (isSfx && audioVal) {
				if (AppState.sceneManager.getStage() == 3) {
					soundRes = AdventureMissions.getThemeResId(LevelData.state.currentLevel);
				} else {
					soundRes = alrorio.jewellust_adv.R.raw.jwl_theme2;
				}
				if (soundRes != -1)
					SoundManager.instance.playTrack(soundRes, true);
			}
			break;
		case 7:
			// With storage present the profile is restored in place; otherwise set 16 is shown.
			if (AppState.hasStorage) {
				restoreProfile();
			} else {
				SceneManager.getInstance().showExclusive(16);
			}
			break;
		case 8:
    	RateScene.markRateShown();
			break;
		}
		}

		onEvent(tapEvent);
		return true;
	}

	@Override
    protected void updateTimer(float delta) {
    }

    @Override
    protected void layoutItems() {
    	// Reverses the entry animation with the same stagger; for example, button index 7 starts
    	// after 0.3 + 7 * 0.05 = 0.65 s.
    	for (int idx = 0; idx < 8; idx++) {
    		float delay = 0.3f + idx * 0.05f;
    		NodeTable.tweenPosition(getNodeHandle(idx + 1), 800 + GameScreen.offsetX + SpritePool.width[getNodeHandle(idx + 1)],
    							1200 + GameScreen.offsetY + SpritePool.height[getNodeHandle(idx + 1)], 0, delay, 1);
    		NodeTable.tweenScale(getNodeHandle(idx + 1), 0f, 0f, 1f, delay, 1);
    		SpritePool.setRotatedRect(getNodeHandle(idx + 1), 1.0f, 1.0f, 1.0f, 0f, delay, 1);
    	}

    }


    @Override
    protected void enterStage(int arg) {
        // Outside taps are ignored until the runnable posted at the end of this method sets the
        // flag again.
        inputEnabled = false;

		SpritePool.setFrame(getNodeHandle(4), AppState.audio.getFlag(2) ? 0 : 1);
		SpritePool.setFrame(getNodeHandle(5), AppState.audio.getFlag(3) ? 0 : 1);

		for (int idx = 0; idx < 8; idx++) {
			float delay = 0.3f + idx * 0.05f;
			// Each button starts fully transparent at scale 0 at the park point, then tweens to
			// its recorded position; buttonCoords must already be filled by onLoadFinished,
			// because indexing the initial empty array would throw.
			SpritePool.setColor(getNodeHandle(idx + 1), 1.0f, 1.0f, 1.0f, 0f);
			SpritePool.setRotatedRect(getNodeHandle(idx + 1), 1.0f, 1.0f, 1.0f, 1f, delay, 1);
			NodeTable.setScaleXY(getNodeHandle(idx + 1), 0f, 0f);
			NodeTable.tweenScale(getNodeHandle(idx + 1), 1f, 1f, 1f, delay, 1);
			NodeTable.setPos2D(getNodeHandle(idx + 1), 800 + GameScreen.offsetX + SpritePool.width[getNodeHandle(idx + 1)],
									 1200 + GameScreen.offsetY + SpritePool.height[getNodeHandle(idx + 1)]);
			NodeTable.tweenPosition(
					getNodeHandle(idx + 1),
					buttonCoords[idx * 2 + 0],
					buttonCoords[idx * 2 + 1],
					0, delay, 1);
			// Each button's pivot Z starts at a fixed offset and tweens to 0 with the same delay
			// as its other tweens.
			NodeTable.setPivotZ(getNodeHandle(idx + 1), -12.252212f);
			NodeTable.tweenPivotZ(getNodeHandle(idx + 1), 0f, delay, 1);    		
		}

		// button 7's frame and button 8's activity follow the storage flag
		if (AppState.hasStorage) {
			SpritePool.setFrame(getNodeHandle(7), 1);
			SpritePool.active[getNodeHandle(8)] = false;
		} else {
			SpritePool.setFrame(getNodeHandle(7), 0);
			SpritePool.active[getNodeHandle(8)] = true;
		}
		
    		// Button 1 is active only while getFlagTwo returns false.
    		if (!AppState.audio.getFlagTwo()) {
    			SpritePool.active[getNodeHandle(1)] = true;
    		}
    		else {
    			SpritePool.active[getNodeHandle(1)] = false;
    		}
    		
    	

		// The delay is posted against this screen, so it runs 0.5 s after entry.
		AppState.stage.postDelayed(this, new Runnable() {
			public void run() {
				inputEnabled = true;
			}
		}, 0.5f);


    }

	@Override
	public void onLoadFinished() {
        // Records each button's laid-out position plus the screen offset, then parks it at 800 and
        // 1200 beyond the offset, shifted further by its own width and height.
        buttonCoords = new int[8 * 2];

        for (int idx = 0; idx < 8; idx++) {
            buttonCoords[idx * 2 + 0] = (int)NodeTable.posX[getNodeHandle(idx + 1)]
                                            + GameScreen.offsetX;
			buttonCoords[idx * 2 + 1] = (int)NodeTable.posY[getNodeHandle(idx + 1)]
											+ GameScreen.offsetY;
			NodeTable.setPos2D(getNodeHandle(idx + 1), 800 + GameScreen.offsetX + SpritePool.width[getNodeHandle(idx + 1)],
										1200 + GameScreen.offsetY + SpritePool.height[getNodeHandle(idx + 1)]);
        }
		NodeTable.setPos2D(getNodeHandle(0), 800 + GameScreen.offsetX, 1200 + GameScreen.offsetY);
        // Pairs the eight button sources handled in handleMessage; each pair repeats the same
        // value.
        setButtons(new int[]{6, 6, 2, 2, 5, 5, 4, 4, 7, 7, 8, 8, 1, 1, 3, 3});
    }

	@Override
	protected void onLeave() {
    
	}

	/**
	 * The listener callbacks from here on are empty except onUpdateSuccess and onRankChanged.
	 */
	@Override
	public void onPurchaseFinished(int productId) {
	
	}

	@Override
	public void onItemUsed(int status) {
	
	}

	@Override
	public void onDialogClosed(int id) {
	
	}

	@Override
	public void onPricelistUpdated() {
	
	}

	@Override
	public void onStart() {
	
	}

	/**
	 * Reloads the profile from backup and exports a code; exportProfile reports through cloudFlag
	 * which prompt text is shown. A null code ends the method without registering a listener.
	 */
	public void restoreProfile() {    	
    	
    	AppState.network.loadFromBackup(AppState.audio);
    	
    	boolean[] cloudFlag = new boolean[1];
		String restoredCode = AppState.network.exportProfile(AppState.audio, cloudFlag);
		
		if (restoredCode != null)  {
			if (!cloudFlag[0]) {
			AgeGateDialog.showPrompt(	"Jewellust Endless", app.strings.Strings.get(281) + restoredCode, app.strings.Strings.get(1), "", "", true);
			}
			else {
			AgeGateDialog.showPrompt("Jewellust Endless", app.strings.Strings.get(282) +" "+restoredCode, app.strings.Strings.get(1), "", "", true);	
			}
			
			// The listener is added before sendProfile so its response is delivered to this
			// screen; awaitingRestore is set only when sendProfile returns true.
			app.billing.ServerResponseDispatcher.getInstance().addListener(this);
			
			if (app.billing.BillingManager.getInstance().sendProfile(false, false, true)) {
				app.billing.BillingManager.showToast(app.strings.Strings.get(293));
				awaitingRestore = true;
			}
		
			}
			
	}
	@Override
	public void onUpdateSuccess(int status) {
   		// The listener is removed first, so only one response is handled per registration; the
   		// flag is cleared on every call.
   		app.billing.ServerResponseDispatcher.getInstance().removeListener(this);
   		if (awaitingRestore) {
			// The report is skipped for status 205 or 206, or when the billing status is not
			// positive; tree access is still requested either way.
			if (status != 205 && status != 206 && app.billing.BillingManager.getInstance().getStatus() > 0) {
			String cloudCode = app.core.TextFormatter.formatCode(app.billing.BillingManager.getInstance().getStatus());
			// The code is encrypted, written to a fixed backup file name, copied to the clipboard
			// and then shown.
			byte[] encoded = AppState.network.encryptText(cloudCode, false);
			AppState.network.exportBackup(encoded, null, "jewellust.profile.request.bkp");
			String restoreMsg = app.strings.Strings.get(556) + cloudCode;
			copyToClipboard(cloudCode);  


			AgeGateDialog.showPrompt("Jewellust Endless", restoreMsg, app.strings.Strings.get(1), "", "", true);
			}
			app.sync.FileSlots.requestTreeAccess(false);
   		}
		
        awaitingRestore = false;
	}

	@Override
	public void onRankChanged(int rank) {
  		// Shows string 284 followed by the status message for the given rank, but only while a
  		// restore is awaited.
  		app.billing.ServerResponseDispatcher.getInstance().removeListener(this);
  		if (awaitingRestore) {
  
			AgeGateDialog.showPrompt("Jewellust Endless", app.strings.Strings.get(284) + app.billing.BillingManager.statusMessage(rank),
				app.strings.Strings.get(1), "", "", true);

				app.sync.FileSlots.requestTreeAccess(false);
   		}
			awaitingRestore = false;

	}
	@Override
	public void onStateChanged(int code) {
	
	}

	/**
	 * The copy runs through runOnUiThread; when getSystemService returns no clipboard manager,
	 * nothing is copied.
	 */
	public void copyToClipboard(final String text) {

		AppState.activity.runOnUiThread(new Runnable() {
			public void run() {
				android.content.ClipboardManager clipboard = 
						(android.content.ClipboardManager) AppState.activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
				if (clipboard != null) {
					android.content.ClipData clip = android.content.ClipData.newPlainText("restore code", text);
					clipboard.setPrimaryClip(clip);
				}
			}
		});
	}

	@Override
	public void onSyncComplete(int savedLevel) {
		
	}
	@Override
	public void onStop() {
		
	}
	@Override
	public void onEnter() {
		super.onEnter();
		
	}
	@Override
	public void onStaticDataUpdated() {
		
	}

	@Override
	public void onRanksReceived() {
	
	}
    @Override
    public void dispose() {
        super.dispose();
    }
}
