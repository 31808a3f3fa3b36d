/*
 * Turns integer result codes from the billing, profile-sync, ranking, static-data and
 * rewarded-video layers into profile updates, dialogs, statistics and listener callbacks. A single
 * instance is created by initialize and fetched through getInstance. Callers report each outcome
 * through handleResponse, whose switch picks the side effects for that code and then usually
 * passes a callback type and the code to notifyListeners. notifyListeners walks the weakly held
 * listener list and maps the callback type onto one ResponseListener method, so listeners must be
 * registered with addListener and kept strongly reachable elsewhere.
 */
package app.billing;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.AppHelpers;
import app.core.SceneNode;
import app.core.SpritePool;

import adventure.AppState;
import adventure.MapLevel;
import app.core.SoundManager;
import adventure.TutorialScreen;

import game.jewellustjrn.LevelData;

import game.scene.ConfirmScreen;
import game.scene.SceneManager;
import game.scene.ItemShopScreen;
import game.scene.PurchaseResultScene;
import game.scene.PurchaseScreen;

import app.strings.Strings;
import app.strings.StringTable5;

import app.sync.AgeGateDialog;
import app.sync.FileSlots;

import app.json.JsonValue;

import alrorio.engine.GameView;

import alrorio.jewellust_adv.R;

public class ServerResponseDispatcher {
	/**
	 * Stays null until initialize runs, so getInstance returns null before then.
	 */
	private static ServerResponseDispatcher instance;

	/**
	 * Creates the instance only on the first call; later calls keep the existing instance and its
	 * listener list.
	 */
	public static void initialize()
	{
		if(instance == null)
			instance = new ServerResponseDispatcher();
	}

	public static ServerResponseDispatcher getInstance()
	{
		return instance;
	}

	/**
	 * Listeners are held through weak references, so a listener that nothing else references can
	 * be collected. notifyListeners then skips it, and its cleared entry is not removed here.
	 */
	List<WeakReference<ResponseListener>> listeners = new ArrayList<>();

	private ServerResponseDispatcher()
	{

	}

    /**
     * notifyListeners chooses one of these methods by callback type; for example, type 7 reaches
     * onPurchaseFinished and type 12 reaches onRankChanged. The three methods with empty default
     * bodies need no override.
     */
    public interface ResponseListener
    {
		void onPurchaseFinished(int code);
		void onItemUsed(int code);
		void onDialogClosed(int code);
		void onStart();
		void onSyncComplete(int code);
		default void onPricelistUpdated() {}
		void onUpdateSuccess(int code);
		default void onStaticDataUpdated() {}
		void onStateChanged(int code);
		void onRankChanged(int code);
		void onStop();
		default void onRanksReceived() {}
	}

	/**
	 * Sends diagnostic lines to the FileSlots log, the same log some cases below write to
	 * directly.
	 */
	private void logMessage(String message)
	{
		FileSlots.log(message);
	}

	/**
	 * Handles a result code reported by the billing and server layer and notifies the listeners.
	 */
	public void handleResponse(final int code, int coinsInc, int totalCoinsDiff, float price)
	{
		// coinsInc, totalCoinsDiff and price matter only to some codes. Purchase and statistics
		// codes pass them on as amounts, code 282 turns the first two into a timer span, and code
		// 283 stores coinsInc as a profile integer. Codes with no case fall to default and do
		// nothing.
		switch(code)
		{
			// Code 115 skips every profile step and only reaches onPurchaseFinished. Codes -1 and
			// -100 share the snapshot save and the delayed profile send, and only -100 runs the
			// payer, statistics and owned-item steps.
			case -1:
			case -100:
			case 115:
			{
				if(code == -1 || code == -100)
				{
					SpecialOfferManager.killOfferTimer();
					// Applies the audio object's own snapshot back to it and saves it before any
					// -100 flag changes, so the later saves build on that state.
					AppState.audio.applySnapshot(AppState.audio.getSnapshot());
					AppState.network.save(AppState.audio);
				}

				if(code == -100)
				{
					// Picks the level used for statistics. It is the current in-game level when
					// scene 3 is current or set 5 is visible and active, otherwise the integer at
					// profile index 1. The same test recurs for codes 3, 500 and 281.
					int level;
					if( (AppState.sceneManager != null && AppState.sceneManager.getCurrentId() == 3) ||
					   (SceneManager.getInstance() != null && SceneManager.getInstance().isAnyVisible()
						&& SceneManager.getInstance().getSet(5) != null && SceneManager.getInstance().getSet(5).isActive()) )
						level = LevelData.state.currentLevel;
					else level = AppState.audio.getInt(1);

					// The first-payment statistic is guarded by isPayer, and setPayer runs just
					// before it is sent.
					if(!AppState.audio.isPayer())
					{
						AppState.audio.setPayer();
						Statistics.firstPay(coinsInc, AppState.audio.getInt(4), AppState.audio.getInt(2), level, 0);
					}
					
					// The last argument is 1 for any positive price and 0 otherwise; for example,
					// price 0.99 gives 1 and price 0 gives 0.
					Statistics.endIap(coinsInc, AppState.audio.getInt(4), AppState.audio.getInt(2), level, 0, AppState.audio.getPurchaseCount(), price > 0f ? 1 : 0);
					
					ProfileStore.checkMinimum(true, BillingManager.getInstance());

					if(BillingManager.getInstance().hasLifeExtender())
					{
						// Item 9 works as a once-only marker because it is set to 1 before the
						// top-up, so a later -100 or restore code skips this reward.
						if(AppState.audio.getItem(9) == 0)
						{
							FileSlots.log("Purchased LIFE_EXTENDER, saving to profile and rewarding user for that");
							AppState.audio.setItem(9, 1);

							int currentAmount = AppState.audio.getItem(0);
							// Tops item 0 up to the decoded bonus instead of adding the whole
							// bonus. With a bonus of 5 and 2 held, add is 3; with 7 held, add is
							// -2 and nothing is granted.
							int add = ByteCodec.decodeInt(ProfileStore.lifeExtenderBonus) - currentAmount;
							if(add > 0)
							{
								AppState.analytics.addStat(0, add, true);

								// While scene 3 is current, set 5 is shown again at the current
								// level after the top-up.
								if(AppState.sceneManager.getCurrentId() == 3)
									SceneManager.getInstance().showAt(5, LevelData.state.currentLevel);
							}

							AppState.network.save(AppState.audio);
						}

						// The map scene is refreshed only when it is current and already loaded;
						// the cast relies on scene 2 being a MapLevel.
						if(AppState.sceneManager.getCurrentId() == 2)
						{
							MapLevel mapLevel = (MapLevel) AppState.sceneManager.getScene((byte) 2);
							if(mapLevel.isLoaded())
							{
								mapLevel.updateLives();
								mapLevel.updateControls();
							}
						}

                        // Hides set 20 whenever the life extender is owned, even when item 9 was
                        // already recorded.
                        SceneManager.getInstance().hide(20);
                    }

					// Item 10 is set and saved only while it is still 0, so repeated purchase
					// codes cause no extra saves.
					if(BillingManager.getInstance().hasGoldHammer() && AppState.audio.getItem(10) == 0)
					{
						AppState.audio.setItem(10, 1);
						AppState.network.save(AppState.audio);
					}
				}

				// After analytics are reset and reloaded, the profile is sent one second later
				// through the stage scheduler, once the saves above are done.
				if(code == -1 || code == -100)
				{
					AppState.analytics.resetAndReload();
					AppState.stage.schedule(this, new Runnable() {
						@Override
						public void run() {
							BillingManager.getInstance().sendProfile();
						}
					}, 1f);
				}

				// Every code in this group, including 115, reaches onPurchaseFinished.
				notifyListeners(7, code);
				break;
			}
			// Previously purchased items are restored to the profile
			case -2:
			case -12:
			case 14:
			{
				// Only -2 reapplies the snapshot; -12 and 14 go straight to the ownership checks.
				if(code == -2)
				{
					AppState.audio.applySnapshot(AppState.audio.getSnapshot());
					AppState.network.save(AppState.audio);
				}

				ProfileStore.checkMinimum(true, BillingManager.getInstance());

				if(BillingManager.getInstance().hasLifeExtender())
				{
					// Unlike the -100 path, this top-up does not reopen set 5 and sends no
					// first-payment statistic. It still marks the profile as a payer.
					if(AppState.audio.getItem(9) == 0)
					{
						FileSlots.log("Previously purchased LIFE_EXTENDER, but not saved to profile and user had not being rewarded for that");
						AppState.audio.setItem(9, 1);

						int currentAmount = AppState.audio.getItem(0);
						int add = ByteCodec.decodeInt(ProfileStore.lifeExtenderBonus) - currentAmount;
						if(add > 0)
						{
							AppState.analytics.addStat(0, add, true);
						}

						if(!AppState.audio.isPayer())
						{
							AppState.audio.setPayer();
						}

						AppState.network.save(AppState.audio);
					}

					if(AppState.sceneManager.getCurrentId() == 2)
					{
						MapLevel mapLevel = (MapLevel) AppState.sceneManager.getScene((byte) 2);
						if(mapLevel.isLoaded())
						{
							mapLevel.updateLives();
							mapLevel.updateControls();
						}
					}
				}

				if(BillingManager.getInstance().hasGoldHammer() && AppState.audio.getItem(10) == 0)
				{
					FileSlots.log("Previously purchased GOLD_HAMMER, but not saved to profile");
					AppState.audio.setItem(10, 1);

					if(!AppState.audio.isPayer())
					{
						AppState.audio.setPayer();
					}

					AppState.network.save(AppState.audio);
				}

				// The delayed profile send is skipped when statistics are disabled and always for
				// -12. Every code in the group still ends with onSyncComplete.
				if(!AppState.audio.isStatsDisabled() && code != -12)
				{
					AppState.stage.schedule(this, new Runnable()
					{
						@Override
						public void run()
						{
							BillingManager.getInstance().sendProfile();
						}
					}, 1f);
				}

				notifyListeners(9, code);
				break;
			}
			// Coins consumed but unconfirmed
			case 3:
			{
				logMessage("Coins consumed but unconfirmed yet, updating value");
				
				// The payer flag and the first-payment statistic are handled only while the
				// profile is not yet a payer. This statistic passes totalCoinsDiff, where the -100
				// path passes 0.
				if(!AppState.audio.isPayer())
				{
					int level;
					if( (AppState.sceneManager != null && AppState.sceneManager.getCurrentId() == 3) ||
					   (SceneManager.getInstance() != null && SceneManager.getInstance().isAnyVisible()
						&& SceneManager.getInstance().getSet(5) != null && SceneManager.getInstance().getSet(5).isActive()) )
						level = LevelData.state.currentLevel;
					else level = AppState.audio.getInt(1);
					
					AppState.audio.setPayer();
					Statistics.firstPay(coinsInc, AppState.audio.getInt(4), AppState.audio.getInt(2), level, totalCoinsDiff);
				}
				
				// Saves whether or not the payer flag changed.
				AppState.network.save(AppState.audio);
				
				SpecialOfferManager.killOfferTimer();
				
				// On a loaded map scene, hides node 58 and turns off the sprite pool entry for
				// slot 59. A slot of -1 means there is no entry, and indexing SpritePool.active
				// with it would throw.
				if(AppState.sceneManager != null && AppState.sceneManager.getCurrentId() == 2)
				{
					MapLevel mLevel = (MapLevel) AppState.sceneManager.getScene((byte) 2);
					
					if(mLevel != null)
					{
						if(mLevel.isLoaded())
						{
							SceneNode sc = mLevel.getNode(58);
							if(sc != null) sc.visible = false;
							
							int slot = mLevel.getSlot(59);
							if(slot != -1)
							{
								SpritePool.active[slot] = false;
							}
						}
					}
				}
				
				// The item name for coinsInc decides which follow-up screen opens; a null name
				// skips both prefix checks.
				String nKey = Statistics.getItemName(coinsInc);
				
				// For names with the StringTable5 620 prefix, shop set 24 is considered only when
				// the offer manager has variants and a current slot.
				if(nKey != null && nKey.startsWith(StringTable5.get(620)))
				{
					SpecialOfferManager m = AppState.sessionData;
					
					if(m.hasVariants() && m.loadCurrentSlot() != null)
					{
						Runnable r = new Runnable()
						{
							@Override
							public void run()
							{
								// Only item numbers 1 to 3 open the shop; a parsed 0 or 4 does
								// nothing, and nothing opens when loadItems returns false.
								int index = ByteCodec.parseItemNumber(nKey);
								
								if(index >= 1 && index <= 3)
								{
									ItemShopScreen sis = (ItemShopScreen) (SceneManager.getInstance().getSet(24));
									
									if(sis.loadItems()) SceneManager.getInstance().showExclusiveAt(24, index);
								}
							}
						};
						
						// Runs at once when the scene manager exists, otherwise once two seconds
						// later through the stage scheduler. The anonymous classes can capture
						// nKey because it is never reassigned.
						if(SceneManager.getInstance() != null) r.run();
						else AppState.stage.schedule(this, r, 2f);
					}
				}
				
				if(nKey != null && nKey.startsWith(StringTable5.get(638)))
				{
                    // For the StringTable5 638 prefix, an active purchase screen in set 2 flashes
                    // its selection before set 31 opens at the parsed item number.
                    if (SceneManager.getInstance() != null && SceneManager.getInstance().isAnyVisible()) {
                        PurchaseScreen ps = (PurchaseScreen) SceneManager.getInstance().getSet(2);
                        if (ps.isActive()) ps.flashSelection();
                    }
					
					Runnable rp =  new Runnable()
					{
						@Override
						public void run()
						{
							int index = ByteCodec.parseItemNumber(nKey);
							SceneManager.getInstance().showExclusiveAt(31, index);
						}
					};
					
					if(SceneManager.getInstance() != null) rp.run();
					else AppState.stage.schedule(this, rp, 2f);
				}
				
				// onDialogClosed is sent right away for code 3, whether or not a screen opened.
				notifyListeners(2, code);
				break;
			}
			case 4:
			case 6:
			case 9:
			case 10:
			case 13:
			{
				// These codes only pass the code on to onStateChanged.
				notifyListeners(10, code);
				break;
			}
			case 11:
			case 12:
			{
				// Behaves like the group above but logs the status text first.
				logMessage("Consume warning: " + BillingManager.statusMessage(code));
				notifyListeners(10, code);
				break;
			}
			case 20:
			{
				// Reloads products and raises event 5, which reaches onStart.
				AppState.analytics.reloadProducts();
				notifyEvent(5);
				break;
			}
			case 101:
			case 102:
			case 103:
			{
				String text = BillingManager.statusMessage(code);

				String additionalText = "";
				// Code 103 leaves out the Strings 320 line. Code 101, for example, joins Strings
				// 88, "(101)", the 320 line and the status text before passing it through
				// wrapText.
				if(code != 103) additionalText = Strings.get(320) + "\n";

				String tmpText = AppHelpers.wrapText(Strings.get(88) + " (" + code + ")" + "\n" + additionalText + text, 32, 5);
				ConfirmScreen ed = (ConfirmScreen) SceneManager.getInstance().getSet(8);
				// The dialog gets a single Strings 1 button and no callbacks, so closing it runs
				// nothing here.
				ed.showDialog(tmpText, Strings.get(1), null, false, null, null);
				SceneManager.getInstance().showSet(8);
				
				// Type 8 records an IAP error statistic for each live listener before calling
				// onItemUsed.
				notifyListeners(8, code);
				break;
			}
			case 104:
			case 106:
			case 119:
			{
				String additionalText = "";
				// Code 119 leaves out the Strings 320 line; every code in the group follows the
				// status text with ". " and Strings 461.
				if(code != 119) additionalText = Strings.get(320) +"\n";

				String tmpText = AppHelpers.wrapText(Strings.get(89) + " (" + code + ")" + "\n" + additionalText +
											    BillingManager.statusMessage(code) + ". " + Strings.get(461), 32, 5);
				ConfirmScreen ed = (ConfirmScreen) SceneManager.getInstance().getSet(8);
				ed.showDialog(tmpText, Strings.get(1), null, false, null, null);
				SceneManager.getInstance().showSet(8);
				
				notifyListeners(8, code);
				break;
			}
			// The status message is shown as is
			case 105:
			case 108:
			case 118:
			{
				// Shows the raw status message with no code or extra text.
				ConfirmScreen ed = (ConfirmScreen) SceneManager.getInstance().getSet(8);
				ed.showDialog(BillingManager.statusMessage(code), Strings.get(1), null, false, null, null);
				SceneManager.getInstance().showSet(8);
				
				notifyListeners(8, code);
				break;
			}
			case 107:
			{
				// Takes only the type 8 path, the error statistic and onItemUsed, with no dialog.
				notifyListeners(8, code);
				break;
			} 
			case 109:
			{
				// Always includes the Strings 320 line and ends with Strings 36.
				String tmpText = AppHelpers.wrapText(Strings.get(90) + " (" + code + ")\n" + Strings.get(320) + "\n"
						+ BillingManager.statusMessage(code) + ".\n" + Strings.get(36), 32, 5);
				
				ConfirmScreen ed = (ConfirmScreen) SceneManager.getInstance().getSet(8);
				ed.showDialog(tmpText, Strings.get(1), null, false, null, null);
				SceneManager.getInstance().showSet(8);
				
				notifyListeners(8, code);
				break;
			}
			case 116:
			case 117:
			case 510:
			{
				String tmpText = AppHelpers.wrapText(Strings.get(90) + " (" + code + ")\n" + BillingManager.statusMessage(code) + ".\n"
						+ Strings.get(461), 32, 5);
				
				ConfirmScreen ed = (ConfirmScreen) SceneManager.getInstance().getSet(8);
				ed.showDialog(tmpText, Strings.get(1), null, false, null, null);
				SceneManager.getInstance().showSet(8);
				
				notifyListeners(8, code);
				break;
			}
			case 211:
			case 213:
			case 214:
			case 217:
			{
			    // Dismisses the progress indicator and TutorialScreen before the dialog; these
			    // codes notify no listener.
			    AgeGateDialog.dismissProgress();
			    
			    String text = null;
			    // Code 213 uses fixed text; the others insert the status message into the Strings
			    // 105 format.
			    if(code == 213)
			    	text = Strings.get(108);
				else
					text = String.format(Strings.get(105), BillingManager.statusMessage(code));

				text = AppHelpers.wrapText(text, 32, 5);
				
				TutorialScreen.getInstance().dismiss();
				
				ConfirmScreen ed = (ConfirmScreen) SceneManager.getInstance().getSet(8);
				ed.showDialog(text, Strings.get(1), null, false, null, null);
				SceneManager.getInstance().showSet(8);
				
				break;
			}
			// Profile sent, the timestamp is saved
			case 200:
			case 207:
			{
				// The pending state, retry count and billing state are cleared and saved before
				// the profile is marked synced and its send time stored.
				BillingManager.getInstance().clearPending();
				BillingManager.getInstance().resetRetries();
				BillingManager.getInstance().saveState();
				
				AppState.audio.markSynced();
				// Stores the current time in whole seconds at profile index 10, so 5,250 ms
				// becomes 5; the int cast holds only while the seconds fit in 32 bits.
				AppState.audio.setInt(10, (int)(FileSlots.nowMillis() / 1000L));

				logMessage("Send profile finished and timestamp saved!");
				AppState.network.save(AppState.audio);

				notifyListeners(11, code);
				break;
			}
			case 201:
			{
				notifyListeners(12, code);
				break;
			}
			case 202:
			case 203:
			case 204:
			{
				notifyListeners(12, code);
				break;
			}
			case 205:
			case 206:
			{
				// Dialogs and sync marks happen only while scene 1, 2 or 3 is current. In any
				// other scene, only onUpdateSuccess is sent.
				if(AppState.sceneManager.getCurrentId() == 2 ||
				   AppState.sceneManager.getCurrentId() == 1 ||
				   AppState.sceneManager.getCurrentId() == 3)
				{
					// Code 206 offers two buttons, and both mark the profile synced, save it and
					// send it. The first calls setUseLocal(false), the second setUseLocal(true),
					// and each then reports 206 to onDialogClosed.
					if(code == 206)
					{
						int remaining = BillingManager.getInstance().findPendingIndex();
						int lastIndex = AppState.audio.getInt(2);
						
						// Formats the two counts with Locale.ENGLISH so the digits do not depend
						// on the device locale.
						String txt = String.format(Locale.ENGLISH, Strings.get(93), remaining, lastIndex);
						String[] btnTitles = new String[]{ Strings.get(97), Strings.get(96) };
						final int mCode = code;
						
						String processedText = AppHelpers.wrapText(txt, 32, 5);
				        
					    TutorialScreen ts = TutorialScreen.getInstance();
				    	ts.dismiss();
						
						ConfirmScreen ed = (ConfirmScreen) SceneManager.getInstance().getSet(8);
						ed.showDialog(processedText, btnTitles[0], btnTitles[1], false, new Runnable() {
							
							@Override
							public void run()
							{
								BillingManager.getInstance().setUseLocal(false);
								AppState.audio.markSynced();
					    		AppState.network.save(AppState.audio);
					    		
					    		BillingManager.getInstance().sendProfile();
					    		notifyListeners(2, mCode);
							}
						}, new Runnable() {
							
							@Override
							public void run()
							{
								BillingManager.getInstance().setUseLocal(true);
								AppState.audio.markSynced();
					    		AppState.network.save(AppState.audio);
					    		
					    		BillingManager.getInstance().sendProfile();
					    		notifyListeners(2, mCode);
							}
						});
						SceneManager.getInstance().showSet(8);
					}
					else if(BillingManager.getInstance().findPendingIndex() > AppState.audio.getInt(2))
					{
						// For 205, when the pending index exceeds profile index 2, a single-button
						// dialog sets local use off and marks the profile synced without sending
						// it. Otherwise an unsynced profile is simply marked and saved.
						String mes = AppHelpers.wrapText(Strings.get(92), 32, 5);

						TutorialScreen ts = TutorialScreen.getInstance();
						ts.dismiss();

						ConfirmScreen ed = (ConfirmScreen) SceneManager.getInstance().getSet(8);
						final int mCode = code;
						ed.showDialog(mes, Strings.get(1), null, false,
								new Runnable() {

									@Override
									public void run() {
										BillingManager.getInstance().setUseLocal(false);
										AppState.audio.markSynced();
										AppState.network.save(AppState.audio);

										notifyListeners(2, mCode);
									}
								}, null);
						SceneManager.getInstance().showSet(8);
					}
					else if(!AppState.audio.isSynced())
					{
						AppState.audio.markSynced();
						AppState.network.save(AppState.audio);
					}
				}
				
				// Sent at once for both codes, before any dialog button is pressed.
				notifyListeners(11, code);
				break;
			}
			case 208: 
			case 209:
			{
				notifyListeners(12, code);
				break;
			}
			case 210: 
			{
				// The dialog depends on the two counts. With 3 remaining and a last index of 5, it
				// shows the formatted Strings 94 text with two titles; with 6 and 5, it shows
				// Strings 92 with one button. Only the first button has a callback.
				int remaining = BillingManager.getInstance().findPendingIndex();
				int lastIndex = AppState.audio.getInt(2);
				
				AgeGateDialog.dismissProgress();
				
				TutorialScreen ts = TutorialScreen.getInstance();
	    		ts.dismiss();
				
				ConfirmScreen ed = (ConfirmScreen) SceneManager.getInstance().getSet(8);
				
				String txt;
				String[] btnTitles;
				
				if(remaining <= lastIndex)
				{
					txt = String.format(Locale.ENGLISH, Strings.get(94), remaining, lastIndex);
					btnTitles = new String[]{ Strings.get(97), Strings.get(96) };
				}
				else
				{
					txt = Strings.get(92);
					btnTitles = new String[]{ Strings.get(1), null };
				}
				
				String processedText = AppHelpers.wrapText(txt, 32, 5);
				
				ed.showDialog(processedText, btnTitles[0], btnTitles[1], false, new Runnable() {
					
					@Override
					public void run()
					{
						BillingManager.getInstance().setUseLocal(false);
						AppState.audio.markSynced();
			    		AppState.network.save(AppState.audio);
			    		
			    		notifyListeners(2, code);
					}
				}, null);
				
				if(SceneManager.getInstance() != null)
				{
					SceneManager.getInstance().showSet(8);
				}
				
				break;
			}
			case 219:
			case 226:
			{
				// Code 219 always opens the dialog. Code 226 opens it only when the pending index
				// is not below profile index 2, and otherwise just marks an unsynced profile. The
				// dialog callback reports 205, not the received code.
				if(BillingManager.getInstance().findPendingIndex() < AppState.audio.getInt(2) && code != 219)
				{
					if(!AppState.audio.isSynced())
					{
						AppState.audio.markSynced();
						AppState.network.save(AppState.audio);
					}
				}
				else
				{
					String mes = AppHelpers.wrapText(code == 219 ? Strings.get(91) : Strings.get(92), 32, 5);
					
					TutorialScreen ts = TutorialScreen.getInstance();
			    	ts.dismiss();
					
					ConfirmScreen ed = (ConfirmScreen) SceneManager.getInstance().getSet(8);
		    		ed.showDialog(mes, Strings.get(1), null, false, new Runnable() {
						
						@Override
						public void run()
						{
							BillingManager.getInstance().setUseLocal(false);
							AppState.audio.markSynced();
				    		AppState.network.save(AppState.audio);
				    		
				    		notifyListeners(2, 205);
						}
					}, null);
		    		SceneManager.getInstance().showSet(8);
				}
				notifyListeners(11, code);
				break;
			}
			case 230:
			{
				// Applies the received ranks and raises event 1, which reaches onRanksReceived.
				AppState.ranks.apply();
				notifyEvent(1);
				break;
			}
			case 231:
			{
				logMessage("Ranks: Server server error");
				break;
			}
			case 232:
			{
				logMessage("Ranks: Server offline");
				break;
			}
			case 234:
			{
				logMessage("Ranks: Server wrong data");
				break;
			}
			case 235:
			{
				logMessage("Ranks: no changes");
				break;
			}
			case 236:
			{
				// Loads achievements data using the package name, version name and device id,
				// passes the result to the ads object, then raises event 0, which reaches
				// onStaticDataUpdated.
				AppState.achievements.load(AppState.activity.getPackageName(), 
									AppHelpers.getVersionName(AppState.activity), 
									AppHelpers.getDeviceId(AppState.context));
				
				AppState.ads.setData(AppState.achievements.getData());
				
				notifyEvent(0);
				break;
			}
			case 237:
			case 248:
			{
				logMessage("Server error while retrieving static: " + code);
				break;
			}
			case 238:
			case 249:
			{
				logMessage("Server offline while retrieving static: " + code);
				break;
			}
			case 239:
			{
				logMessage("No changes in logic");
				break;
			}
			// Rewarded video result
			case 240:
			case 241:
			case 244:
			case 245:
			case 246:
			case 256:
			case 260:
			case 271:
			case 500:
			{
				// Codes other than 500 only send onDialogClosed; this break leaves the outer
				// switch.
				if(code != 500)
				{
					notifyListeners(2, code);
					break;
				}

				int level;
				if( (AppState.sceneManager != null && AppState.sceneManager.getCurrentId() == 3) ||
				   (SceneManager.getInstance() != null && SceneManager.getInstance().isAnyVisible()
					&& SceneManager.getInstance().getSet(5) != null && SceneManager.getInstance().getSet(5).isActive()) )
					level = LevelData.state.currentLevel;
				else level = AppState.audio.getInt(1);

				// The reward type is captured before reset is called.
				int rValue = PurchaseState.getInstance().getRewardType();
				PurchaseState.getInstance().reset();

				// Each branch's break leaves only this inner switch, and the break after it ends
				// the case. Reward types other than 3 to 7 do nothing.
				switch(rValue)
				{
					case 3:
					case 4:
					{
						// Types 3, 4, 6 and 7 grant a reward only when verifyLicense accepts the
						// stored signature and the amount is positive.
						if(!BillingManager.verifyLicense(PurchaseState.getInstance().coinsSignature, false)) break;

						int rAmount = PurchaseState.getInstance().getRewardAmount();
						if(rAmount <= 0) break;
						
						// Placement is 92 when scene 3 is current, otherwise 91.
						int placement = AppState.sceneManager.getCurrentId() == 3 ? 92 : 91;
																
						Statistics.videoReward(level, AppState.audio.getInt(4), AppState.audio.getInt(2), placement, rAmount);

                        // Adds the reward to item 0, so 4 held plus a reward of 3 stores 7, and
                        // saves before the result scene opens.
                        AppState.audio.setItem(0, AppState.audio.getItem(0) + rAmount);
						AppState.network.save(AppState.audio);

						PurchaseResultScene.setUnlock(0, rAmount);
						SceneManager.getInstance().showSet(18);
						
						SoundManager.instance.playSound(R.raw.item_purchased);

						TimerManager.initTimer13();

						// Reports 246 whether the reward type was 3 or 4.
						notifyListeners(2, 246);
						break;
					}
					case 6:
					{
						String mes = null;

						if(!BillingManager.verifyLicense(PurchaseState.getInstance().itemSignature, false)) break;

						int rAmount = PurchaseState.getInstance().getRewardAmount();
						// A non-positive amount skips the award and the dialog, but the bonus
						// timer below still starts.
						if(rAmount > 0)
						{
							AppState.analytics.addStat(80, rAmount, false);
							Statistics.videoReward(level, AppState.audio.getInt(4), AppState.audio.getInt(2), 80, rAmount);
							
							SoundManager.instance.playSound(R.raw.item_purchased);
							
							FileSlots.log("CBDELEGATE: " + String.format(Locale.ENGLISH, "SUCCESSFULLY awarded %d coins", rAmount));
							
							ConfirmScreen cd = (ConfirmScreen) SceneManager.getInstance().getSet(8);
							
							String title = AppState.analytics.getLabel(80);
							mes = String.format(Locale.ENGLISH, Strings.get(319), title, rAmount);
							
							cd.showDialog(mes, Strings.get(1), null, false, null, null);
							SceneManager.getInstance().showSet(8);
							
							notifyListeners(2, code);
						}

						TimerManager.initBonusTimer();

						break;
					}
					case 5:
					{
						// Deferred by 0.1 seconds, and the scene is checked only when it runs, so
						// nothing happens if the map is no longer current.
						AppState.stage.schedule(this, new Runnable() {
							
							@Override
							public void run() {
								if(AppState.sceneManager.getCurrentId() == 2)
								{
									Statistics.videoReward(AppState.audio.getInt(1), AppState.audio.getInt(4), AppState.audio.getInt(2), 93, 1);
									MapLevel str = (MapLevel) AppState.sceneManager.getScene((byte) 2);
									str.scheduleBonusRefresh();
								}
							}
						}, 0.1f);

						break;
					}
					case 7:
					{
						if(!BillingManager.verifyLicense(PurchaseState.getInstance().hammerSignature, false)) break;

						int rAmount = PurchaseState.getInstance().getRewardAmount();
						if(rAmount <= 0) break;

						Statistics.videoReward(AppState.audio.getInt(1), AppState.audio.getInt(4), AppState.audio.getInt(2), 94, rAmount);

                        // Adds the reward to item 12, so 1 held plus 2 stores 3, and then reports
                        // 256.
                        AppState.audio.setItem(12, AppState.audio.getItem(12) + rAmount);
						AppState.network.save(AppState.audio);

						PurchaseResultScene.setUnlock(12, rAmount);
						SceneManager.getInstance().showSet(18);
						
						SoundManager.instance.playSound(R.raw.item_purchased);
						
						TimerManager.initHammerTimer();

						notifyListeners(2, 256);
						break;
					}
				}

				break;
			}
			case 242:
			{
				TimerManager.initLifeTimer();
				break;
			}
			case 247:
			{
				// Resets billing, refreshes analytics from the store and rebuilds session storage
				// before products are reloaded and event 4, which reaches onPricelistUpdated, is
				// raised.
				AppState.billing.reset();
				AppState.analytics.refreshFromStore();
				
				AppState.sessionData.buildStorage();

				AppState.analytics.reloadProducts();
				notifyEvent(4);
				break;
			}
			case 250:
			{
				logMessage("No changes in pricelist");
				break;
			}
			case 251:
			case 252:
			case 253:
			case 254:
			{
				// Only 251 acts, and codes 252 to 254 are ignored. The timeout is sessionStep
				// times 15, so step 2 gives 30, and the step then rises until it reaches 5.
				if(code == 251 && AppState.sessionStep < 5)
				{
					AppState.sceneManager.setTimeout(AppState.sessionStep * 15);
					AppState.sessionStep++;
				}
				
				break;
			}
			case 255:
			{
                // не убиваем сессию, если находимся в игре
                if( AppState.engine != null && AppState.engine.getGame() != null && AppState.engine.getGame().active)
                    return;
                
                // Reached only outside an active game; calls restartAfter(0) and then shuts the
                // app state down.
                FileSlots.restartAfter(0);
				AppState.shutdown();
				
				break;
			}
			case 261:
			{
				Statistics.clearLogs();
				break;
			}
			case 281:
			{
				int level;
				if( (AppState.sceneManager != null && AppState.sceneManager.getCurrentId() == 3) ||
				   (SceneManager.getInstance() != null && SceneManager.getInstance().isAnyVisible()
					&& SceneManager.getInstance().getSet(5) != null && SceneManager.getInstance().getSet(5).isActive()) )
					level = LevelData.state.currentLevel;
				else level = AppState.audio.getInt(1);

				// Matches the -100 statistic but passes totalCoinsDiff where that path passes 0.
				Statistics.endIap(coinsInc, AppState.audio.getInt(4), AppState.audio.getInt(2), level, totalCoinsDiff, AppState.audio.getPurchaseCount(), price > 0f ? 1 : 0);
				break;
			}
			case 282:
			{
				// Passes the current time and (totalCoinsDiff - coinsInc) times 1000, so 90 and 30
				// give 60,000. Using 1000L keeps the products in long arithmetic.
				TimerManager.storeTimer(18, FileSlots.nowMillis(), totalCoinsDiff * 1000L - coinsInc * 1000L);
				break;
			}
			case 283:
			{
				// Stores a positive coinsInc at profile index 14 and saves only when it differs
				// from the stored value.
				if(coinsInc > 0 && AppState.audio.getInt(14) != coinsInc)
				{
					AppState.audio.setInt(14, coinsInc);
					AppState.network.save(AppState.audio);
				}
				
				break;
			}
			case 365:
			case 366:
			case 369:
			case 370:
			{
				// Codes 365 and 370 check connectivity first and, when offline, retry with the
				// code minus 300, which is 65 or 70.
				if(code != 366 && code != 369)
				{
					if(!AppHelpers.isOnline())
					{
						BillingManager.getInstance().retry(code - 300);
						break;
					}

					// When online, 370 retries if no game is active or a request is still pending.
					if(code == 370)
					{
						GameView engine = AppState.engine;
						if(engine == null || engine.getGame() == null || !AppState.engine.getGame().active
								|| BillingManager.getInstance().isRequestPending())
						{
							BillingManager.getInstance().retry(code - 300);
						}
						break;
					}

					// When online, 365 retries only while a game is active and a request is
					// pending.
					GameView engine = AppState.engine;
					if(engine != null && engine.getGame() != null && AppState.engine.getGame().active
							&& BillingManager.getInstance().isRequestPending())
					{
						BillingManager.getInstance().retry(code - 300);
					}
					break;
				}

				// Codes 366 and 369 extend the session timeout during an active game, as 251 does.
				// Otherwise only isOnline is called, and its result is not used.
				GameView engine = AppState.engine;
				if(engine != null && engine.getGame() != null && AppState.engine.getGame().active)
				{
					if(AppState.sessionStep < 5)
					{
						AppState.sceneManager.setTimeout(AppState.sessionStep * 15);
						AppState.sessionStep++;
					}
					break;
				}

				AppHelpers.isOnline();
				break;
			}
			case 400:
			{
				// Asks the push handler to check, passing true.
				AppState.pushHandler.check(true);
				break;
			}
			// A newer version is available
			case 410:
			{
				NotificationHelper nHelper;
				JsonValue data;
				
				// The stored pair must hold at least two strings, since indices 0 and 1 feed the
				// notification; a null result ends the case.
				String[] toStore = BillingManager.getInstance().readPairStrings(AppState.audio.getString(2));
                if(toStore == null) break;
				
				int bLevel = BillingManager.getInstance().getSavedLevel();
				String uToken = BillingManager.getInstance().getSavedToken();
				
				// If the saved token names a package other than this app, the saved level is
				// compared with that package's parsed version; otherwise it is compared with this
				// app's version name.
				int animPlanetType = AppHelpers.parseVersion(
						uToken != null && uToken.length() > 0 && !uToken.equals(AppState.activity.getPackageName())
						? AppHelpers.getPackageVersion(AppState.activity, uToken)
						: AppHelpers.getVersionName(AppState.activity));
				
				// Only a greater saved level shows notification 106 and writes a second JSON
				// object to a file. That object holds code 107, the level, the optional token and
				// the compared version.
				if(bLevel > animPlanetType)
				{
					nHelper = new NotificationHelper(
							AppState.activity, 
							AppState.audio.hasFlag(2), 
							AppState.network.readKeyFile(),
							AppState.deviceInfo);

					data = JsonValue.create();
					data.put(StringTable5.get(489), -1);
					data.put(StringTable5.get(309), 106);
					data.put(StringTable5.get(427), StringTable5.get(542) + (uToken != null ? uToken : AppState.activity.getPackageName()));
					
					nHelper.showNotification(toStore[1], toStore[0], data, 106, true, true, true, null);
					
					data = JsonValue.create();
					data.put(StringTable5.get(489), -1);
					data.put(StringTable5.get(424), toStore[1]);
					data.put(StringTable5.get(309), 107);
					data.put(StringTable5.get(426), bLevel);
					
					if(uToken != null && uToken.length() > 0) data.put(StringTable5.get(227), uToken);
					data.put(StringTable5.get(543), animPlanetType);
					
					data.put(StringTable5.get(427), StringTable5.get(542) + (uToken != null ? uToken : AppState.activity.getPackageName()));
					
					AppHelpers.writeData(data.serialize(), 
							     ByteCodec.toFileName(StringTable5.get(58) + StringTable5.get(546)), 
							     false);
				}
				break;
			}
			case 199:
			{
				notifyListeners(2, code);
				break;
			}
			default:
			{
				break;
			}
		}
	}

	/**
	 * Calls one method per live listener according to type; type 3 and unknown types match no
	 * branch.
	 */
	public void notifyListeners(int type, int code)
	{
		// Iterates by index in registration order, skipping entries whose referent was collected.
		for(int i = 0; i < listeners.size(); i++)
		{
			if(listeners.get(i).get() != null)
			{
				switch(type)
				{
					case 0:
					{
						listeners.get(i).get().onStaticDataUpdated();
						break;
					}
					case 1:
					{
						listeners.get(i).get().onRanksReceived();
						break;
					}
					case 2:
					{
						listeners.get(i).get().onDialogClosed(code);
						break;
					}
					case 4:
					{
						listeners.get(i).get().onPricelistUpdated();
						break;
					}
					case 5:
					{
						listeners.get(i).get().onStart();
						break;
					}
					case 6:
					{
						listeners.get(i).get().onStop();
						break;
					}
					case 7:
					{
						listeners.get(i).get().onPurchaseFinished(code);
						break;
					}
					case 8:
					{
						// The error statistic runs inside the loop, once for each live listener,
						// so it is not recorded when no listener is live.
						Statistics.iapError(code, BillingManager.getInstance().getUserToken(), AppState.audio.getInt(4), AppState.audio.getInt(2));
						listeners.get(i).get().onItemUsed(code);
						break;
					}	
					case 9:
					{
						listeners.get(i).get().onSyncComplete(code);
						break;
					}
					case 10:
					{
						listeners.get(i).get().onStateChanged(code);
						break;
					}
					case 11:
					{
						listeners.get(i).get().onUpdateSuccess(code);
						break;
					}
					case 12:
					{
						listeners.get(i).get().onRankChanged(code);
						break;
					}
				}
			}
		}
	}

	/**
	 * Events pass -1 as the code, and the callbacks they reach take no code.
	 */
	private void notifyEvent(int code)
	{
		notifyListeners(code, -1);
	}

	/**
	 * Compares by identity and removes only the first match, so a listener added twice stays
	 * registered once.
	 */
	public void removeListener(ResponseListener listener)
	{
		int index = -1;
		
		for(int i = 0; i < listeners.size(); i++)
		{
			if(listeners.get(i).get() == listener)
			{
				index = i;
				break;
			}
		}
		
		if(index != -1)
		{
			listeners.remove(index);
		}
	}
	
	public void addListener(ResponseListener listener)
	{
		// Adds without a duplicate check, so adding the same listener twice doubles its callbacks;
		// the weak reference does not keep the listener alive.
		listeners.add(new WeakReference<>(listener));
	}
}
