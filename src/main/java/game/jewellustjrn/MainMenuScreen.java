/*
 * Runs the main menu scene. On entry it settles any result a puzzle session left behind, then runs
 * billing verification, offer and age checks. On load it places and animates the menu nodes
 * against the screen offsets, starts the emitters and the music, and on first run schedules a
 * storage-access prompt. Taps reach handleTap by node source: 27 runs the account and name flow,
 * 29 starts play or reruns that flow with a generated name, and 38 flips a saved flag. updateLogic
 * counts down the timers the input path reads, and the listener added in onEnter is removed in
 * onExit.
 */
package game.jewellustjrn;

import java.util.Locale;

import android.view.KeyEvent;

import app.billing.BillingManager;
import app.billing.ByteCodec;
import app.billing.InstallOfferManager;
import app.billing.NotificationHelper;
import app.billing.SdkBootstrap;
import app.billing.ServerResponseDispatcher;
import app.billing.ShareManager;
import app.billing.SpecialOfferManager;
import app.billing.Statistics;
import app.billing.TimerManager;
import app.billing.VideoLifeManager;

import app.core.NodeTable;
import app.core.SpritePool;
import app.core.TextFormatter;
import app.core.MathUtil;

import app.strings.Strings;
import app.sync.AgeGateDialog;
import app.sync.FileSlots;
import app.sync.InputQueue;

import adventure.AdventureMissions;
import adventure.AppState;
import adventure.GameScene;
import adventure.MapLevel;
import adventure.ParticleSystem;
import adventure.TutorialScreen;
import app.core.SoundManager;

import game.scene.ConfirmScreen;
import game.scene.SceneManager;

import alrorio.engine.GameView;
import alrorio.jewellust_adv.R;

public class MainMenuScreen extends GameScene implements ServerResponseDispatcher.ResponseListener {
	private static boolean firstRun=true;

	/**
	 * Set to true only for the synchronous synthetic tap in case 29, so that case 27 builds a name
	 * with generateName instead of prompting. It is reset right after that tap and again in
	 * onEnter.
	 */
	private boolean useGeneratedName = false;
	/*
	 * 0  background
	 * 1  title
	 * 9  particle emitter 1
	 * 10 particle emitter 2
	 * 12 ship
	 * 28 playbutton
	 * 37 name label
	 * 38 toggle
	 * 39 menu button
	 * 40 notice label
	 */

	private float playButtonTimer=0, inputBlockTimer=0;
	private int pendingCount2 = 0;

	@Override
	public boolean handleEvent(InputQueue.TouchEvent ev) {
		// Coordinates are transformed before any routing. While the tutorial is active, event
		// types 1 and 2 are swallowed, and a type 2 dismisses it only once its message is done.
		GameScreen.scene.transform(ev);

		if (TutorialScreen.getInstance().isActive()) {
            if (ev.type == 2 || ev.type == 1) {
                if (ev.type == 2 && TutorialScreen.getInstance().isMessageDone()) {
					TutorialScreen.getInstance().dismiss();
					SoundManager.instance.stopSound(R.raw.menu_btn);
				}
				return true;
			}
		}

		// While inputBlockTimer is still positive, inputHandler is skipped and the event goes
		// straight to handleTap.
		if (inputBlockTimer<=0 && inputHandler.onTouch(ev))
			return true;

		return handleTap(ev);
	}

	/**
	 * Opens set 41 in mode 2 when editing and mode 0 otherwise, but only if storage is available.
	 * A false return tells callers to fall back to changing the level.
	 */
	public static boolean showNameDialog( boolean edit ){
		if (AppState.hasStorage) {
			SceneManager.getInstance().showAt(41, edit? 2:0 );
			return true;
		}
        return false;
	}

	@Override
	public void onEnter() {
		super.onEnter();

		ShareManager.createInstance();

		// The promo is offered only on the first entry and only while ads are enabled.
		if (isFirstRun() && !VideoLifeManager.getInstance().isAdsDisabled() )
			VideoLifeManager.getInstance().tryOfferPromo();

		Statistics.markSentOnce(AppState.audio.getStat(4), AppState.audio.getStat(2));
		ServerResponseDispatcher.getInstance().addListener(this);
		// The first idle replay of the play button comes after 4 seconds; later replays are spaced
		// by updateLogic.
		playButtonTimer=4;
		AppState.ranks.setStartup(firstRun);

		NotificationHelper.cancelNotifications(AppState.activity);



		// The marker holds a request code left by a puzzle session. It is applied once and cleared
		// at the end, so the next entry does not apply it again.
		if (PuzzleScene.hasConfirmMarker()){
			int requestCode = PuzzleScene.loadSaveFlag();
			if (requestCode == -1)
				AppState.analytics.consumeFirstSlot();
			else {
				if (AdventureMissions.isGoldMission(requestCode)){
					// Gold mission codes carry an offset of 10000, so code 10003 gives chapter 3.
					int chapter = requestCode-10000;
					TimerManager.startGoldLevelTimer(chapter);
					//confirm gold mission here, but if we have a flag for incompletion decrease it instead
					int gold = AdventureMissions.getGoldLevelIndex(requestCode);
					if (-1 != gold) {
						int flags = AppState.audio.getStat(28 + gold);
						// The counter kept for a gold level stays at or below -10000. The first
						// confirmation writes -10000 and each later one subtracts 1 (-10000
						// becomes -10001). Any value above -10000 is reset to -10000.
						flags = (flags <= -10000 ) ?  flags-1 : -10000;
						AppState.audio.checkRange(gold, flags );
						AppState.network.save(AppState.audio);
					}
				} else if (AdventureMissions.isSpecialMission(requestCode)) {
					int specialGroupIndex = AdventureMissions.getGroupIndex(requestCode);
					switch (specialGroupIndex) {
						case 0:
							AppState.audio.setBonusCount(0, 1 + AppState.audio.getBonusCount(0) );
							AppState.audio.setProgress(0, 0);
							AppState.network.save(AppState.audio);
							break;
						case 1:
							AppState.audio.setBonusCount(1, 1 + AppState.audio.getBonusCount(1) );
							// Group 1 moves progress back two stages and clamps at zero: stage 5
							// becomes 3, stage 1 becomes 0. Groups 0 and 2 reset progress to 0.
							// Every group increments its bonus count and saves.
							AppState.audio.setProgress(1, Math.max(0, AppState.audio.getStage(1) - 2) );
							AppState.audio.refreshProgress();
							AppState.network.save(AppState.audio);
							break;
						case 2:
							AppState.audio.setBonusCount(2, 1 + AppState.audio.getBonusCount(2) );
							AppState.audio.setProgress(2, 0);
							AppState.network.save(AppState.audio);
							break;
						default:
							break;
					}
				} else
					AppState.analytics.consumeFirstSlot();
			}
			PuzzleScene.clearConfirmFile();
		}

		// Verification needs a log file plus any one of the three conditions.
		if (Statistics.hasLogFile() && ( Statistics.isStarted() ||  Statistics.isReadyToSend(AppState.audio.isProfileSent()) || TimerManager.isStatisticsTimerExpired() ))
			BillingManager.getInstance().startVerification(AppState.activity, false);


		if (!AppState.audio.isRestricted() && !AppState.audio.hasMapAchievement() && isFirstRun())
			((MapLevel) AppState.sceneManager.getScene((byte)2)).refreshAchievements();
			
		if (!AppState.audio.isRestricted() && !AppState.audio.isProfileSent() && BillingManager.getInstance().isNewAccount()){
			SpecialOfferManager.killOfferTimer();
			AppState.audio.clearProfileSent();
		}

		// Cleared only after every first-run check above has read the old value.
		firstRun = false;
		useGeneratedName = false;
		GameView.writeStartFlag((byte)2);

		InstallOfferManager.getInstance().selectOffer();
		checkAgeGate();
	}

	// reads the stored age or asks for it when none is stored
	private void checkAgeGate(){
		// A stored age counts only when it is exactly 4 bytes. Anything else, including a missing
		// file, schedules the prompt after 0.5 seconds.
		byte[] data = TextFormatter.readFile("agedata.bin");

		if( data == null || data.length != 4 )
			AppState.stage.schedule(this, ()->askAge(),0.5f);
		else
			VideoLifeManager.getInstance().onGameEvent(ByteCodec.readInt(data, 0));
	}

	private String generateName(){
		// The cast to int keeps only the low 32 bits of the time, so the value may be negative.
		// Only its last four characters are appended to string 601: 123456789 gives "6789".
		String randomNumber = ""+(int) FileSlots.nowMillis();
		return Strings.get(601)+randomNumber.substring(randomNumber.length()-4);
	}

	private static void askAge(){
		int age=0;
		// Blocks until the dialog returns an age of 4 or more, showing message 600 after each
		// lower answer. The result is written as a 4-byte int so that checkAgeGate accepts it next
		// time.
		while (age<4) {
			age = AgeGateDialog.waitForResult();
			FileSlots.logDebug("You are " + age + "! Thank you!");
			if (age < 4)
				AgeGateDialog.showDefault("", Strings.get(600), "Ok");
		}

		byte[] data = new byte[4];
		ByteCodec.writeInt( age, data, 0);
		TextFormatter.writeFile(data, "agedata.bin");

		VideoLifeManager.getInstance().onGameEvent(age);
	}

	private void startTitleAnimation(){
		// The title plays its start animation, then switches to idle after 2 seconds with a 0.2
		// blend.
		getSceneObject(1).getAnimator().play("ms_title_start", 1, 1, 0);
		AppState.stage.schedule(this, new Runnable() {
			@Override public void run() {
				getSceneObject(1).getAnimator().play("ms_title_idle", 1, 0, 0.2f);
			}
		}, 2);

		final int playHandle = getSceneObject(28).getNode().getHandle();
		// The play button starts off-screen at y 1600. After 0.6 seconds it tweens to 680 while
		// its scale settles from 1.2 to 1.
		NodeTable.setPos2D(playHandle, 400, 1600);
		AppState.stage.schedule(this, new Runnable() {
			@Override public void run() {
				NodeTable.tweenPosition(playHandle, 400, 680, 0, 0.6f, 3);
				NodeTable.tweenScale(playHandle, 1.2f, 1.2f, 1, 1, 7);
			}
		}, 0.6f);

		final int advIndex = getNodeIndex(27);
		// Node 27 starts with zero width and grows to full scale after 1.2 seconds. The final
		// locals let the delayed runnables use the handles.
		NodeTable.setScaleXY(advIndex, 0, 1);
		AppState.stage.schedule(this, new Runnable() {
			@Override public void run() {
				NodeTable.tweenScale(advIndex, 1, 1, 1, 0.6f, 3);
			}
		}, 1.2f);
	}

	@Override
	protected boolean handleTap(InputQueue.TouchEvent ev) {
		// The back key opens set 11 only when no set is open, and it is consumed either way.
		if (ev.type==8 && ev.source==KeyEvent.KEYCODE_BACK){
			if (!SceneManager.getInstance().hasSets()){
				SoundManager.instance.stopSound(R.raw.menu_btn);
				SceneManager.getInstance().showExclusive(11);
			}
			return true;
		}

		// Node taps arrive as type 20 with x set to -1, and the node id in source.
		if (ev.type==20 && ev.x==-1){
			switch (ev.source){
				case 27:
					// With no primary account, a confirm dialog asks first. Accepting posts
					// startBilling to the engine handler and blocks input for 3 seconds through
					// inputBlockTimer; declining quits.
					if (AppState.network.getPrimaryName()==null){
						((ConfirmScreen) SceneManager.getInstance().getSet(8)).showDialog(
								TextFormatter.wrapText(Strings.get(103)+". "+ Strings.get(36),35,5), Strings.get(1), Strings.get(5), false,
								new Runnable() {
									@Override public void run() {
										AppState.engine.handler.post(new Runnable() {
											@Override public void run() {
												SdkBootstrap.startBilling();
											}
										});
										// block input for 3 seconds
										inputBlockTimer = 3;
									}
								},
								new Runnable() {
									@Override public void run() { TextFormatter.quit(); }
								});
						SceneManager.getInstance().showSet(8);
					} else {
						// The profile is reloaded from backup. If it is still restricted after a
						// second reload, a storage prompt appears, and a result of 0 requests tree
						// access and abandons the rename.
						AppState.network.syncKeys();
						AppState.network.loadFromBackup(AppState.audio);
						String name = AppState.audio.getName();

						if (AppState.audio.isRestricted()) {
							AppState.network.syncKeys();
							AppState.network.loadFromBackup(AppState.audio);
							if (!AppState.audio.isRestricted())
								{ refreshNameLabel(); return true; }

							if (!FileSlots.isTreeSelected()) {
								int result = AgeGateDialog.showPrompt("Jewellust Endless", Strings.get(591) + "\n\n" + Strings.get(590), Strings.get(3), Strings.get(4), "", true);
								if (result==0) {
									FileSlots.requestTreeAccess(true);
									return true;
								}
							} else {
								int result = AgeGateDialog.showPrompt("Jewellust Endless", String.format(Strings.get(592), FileSlots.getTreeRootPath())+ "\n\n" + Strings.get(590), Strings.get(3), Strings.get(4), "", true);
								if (result==0) {
									FileSlots.requestTreeAccess(true);
									return true;
								}
							}
						}

						// The manual path prompts with the current name. On cancel the stored name
						// is kept, so the change check below does nothing.
						if (!useGeneratedName){
							int result = AgeGateDialog.showEditPrompt("Jewellust Endless", Strings.get(194), name, Strings.get(1), Strings.get(2));
							if (result==0) 
								name=AgeGateDialog.getPlayerName().trim();
						} else
							name = generateName();

						// Only a name that is non-empty and different is saved. With a generated
						// name it then opens the edit dialog, or falls back to level 2 without
						// touch and 3 with touch.
						if (name.length()>0 && !AppState.audio.getName().equals(name)) {
							AppState.audio.setName(name);					
							AppState.network.save(AppState.audio);
							getLabel(37).setText(AppState.audio.getName());
							MapLevel stage = (MapLevel)AppState.sceneManager.getScene((byte)2);
							stage.refreshAchievements();
							
							if ( useGeneratedName ) {
								if (showNameDialog(true)){
									BillingManager.getInstance().sendProfile(false, false, true);
									stage.reload();
								} else 
									AppState.sceneManager.setLevel((!AppState.isTouchEnabled)?(byte)2:(byte)3); 
							}
						}
					}
					break;
				case 39: SceneManager.getInstance().showExclusive(11);
					break;
				case 38: // toggle
					int nodeIndex = getNodeIndex(ev.source);
					// The frame alternates between 0 and 1, and flag 6 mirrors it. onLoadFinished
					// restores the frame from that flag.
					SpritePool.setFrame(nodeIndex, (SpritePool.getCurrentFrame(nodeIndex) +1 )%2);
					AppState.audio.setFlag(6, SpritePool.getCurrentFrame(nodeIndex) !=0 );
					AppState.network.saveBackupKeys(AppState.audio);
					break;
				case 29:
					// Play needs both a stored name and a primary account.
					if (AppState.audio.getName().length()!=0 && AppState.network.getPrimaryName() != null) {
						if (!showNameDialog(true))
							AppState.sceneManager.setLevel((!AppState.isTouchEnabled)?(byte)2:(byte)3);
					} else {
						// no name or account yet: run the name flow with a generated name
						useGeneratedName = true;

						// This builds a tap on node 27 so the full name flow runs with
						// useGeneratedName set. That is safe to reset afterwards because handleTap
						// returns before the next line.
						InputQueue.TouchEvent nev = new InputQueue.TouchEvent();
						nev.type = 20;
						nev.source = 27;
						nev.x = -1;
						handleTap(nev);
						useGeneratedName = false;
					}
					break;
			}
			return true;
		}

		// Every event reaching this point is consumed.
		return true;
	}

	@Override
	protected void updateLogic(float dt){
		if (inputBlockTimer>0)
			inputBlockTimer-=dt;
		// After each replay the next one is due in 2.5 seconds plus a random addition.
		if ((playButtonTimer-=dt) <0){
			getSceneObject(28).getAnimator().play("ms_butplay_idle", 1, 1, 0);
			playButtonTimer=2.5f+MathUtil.random();
		}

		// Both emitters pause while any set is shown over the menu.
		boolean visible = !SceneManager.getInstance().hasSets();
			ParticleSystem.instance.setSlotEnabled( getEmitter(9), visible);
			ParticleSystem.instance.setSlotEnabled( getEmitter(10), visible);
	}

	public void refreshNameLabel() {
		// An empty name shows the name prompt inside angle brackets as a placeholder.
		if (AppState.audio.getName().length() == 0)
			getLabel(37).setText("<" + Strings.get(194) + ">");
		else
			getLabel(37).setText("" + AppState.audio.getName());
	}

	@Override
	public void onDialogClosed(int dialogID) {

		// Dialog results are ignored while the scene is inactive. Only the listed dialog ids
		// refresh the name label.
		if (!isActive())
			return;

		if (dialogID==208 || dialogID==209 || dialogID==210 || dialogID==205 || dialogID==206 || dialogID==199 )
			refreshNameLabel();

	}
	
	@Override
	public void onStart() {}
	
	@Override
	public void onPause() {}
	
	@Override
	public void onResume() {}
	
	@Override
	public void onStop() {}
	
	@Override
	public void onDestroy() {}

	@Override
	public void onLoadFinished() {
		AppState.sceneManager.autoRefresh =true;
		refreshNameLabel();


		// The two colours span gradient stops 0 and 1.
		getLabel(36).setGradient(new int[]{-0xf00000, -0x67d7eb  }, new float[] { 0,1 } );
		getLabel(36).setText(Strings.get(160));

		// The background is shifted by the negative screen offsets and sized to the design size,
		// so it covers the whole screen.
		NodeTable.setPos2D(getNodeIndex(0), -GameScreen.offsetX, -GameScreen.offsetY);
		SpritePool.setSize(getNodeIndex(0), GameScreen.designWidth, GameScreen.designHeight);

		NodeTable.setPos2D(getNodeIndex(39), GameScreen.offsetX+800, GameScreen.offsetY+1200);

		// The ids are given in pairs, one pair per node.
		setHighlights(new int[]{27, 27, 29, 29, 39, 39, 35, 35, 42,42,38,38});

		FileSlots.logDebug(String.format(Locale.ENGLISH, Strings.get(196) , AppState.audio.getStat(2)));
		FileSlots.logDebug(String.format(Locale.ENGLISH, Strings.get(197), AppState.audio.getStat(3)));

		
		getSceneObject(1).getNode().setPosY( getSceneObject(1).getNode().getY() - GameScreen.offsetY);
		
		startTitleAnimation(); 


		getSceneObject(12).getAnimator().play("mmenu_ship_idle", 1, 0, 0);

		// spread the emitters relative to the screen center by the screen offsets
		int handleL = ParticleSystem.instance.getHandle( getEmitter(9) );
		int handleR = ParticleSystem.instance.getHandle( getEmitter(10) );
		// Each emitter moves away from the design centre (400, 600) in proportion to its distance.
		// An emitter at x 600 with offsetX 100 moves to 600 + 200/400*100 = 650, while one at x
		// 400 stays put.
		NodeTable.posX[handleL] += (NodeTable.posX[handleL]-400)/400f*GameScreen.offsetX;
		NodeTable.posX[handleR] += (NodeTable.posX[handleR]-400)/400f*GameScreen.offsetX;
		NodeTable.posY[handleL] += (NodeTable.posY[handleL]-600)/600f*GameScreen.offsetY;
		NodeTable.posY[handleR] += (NodeTable.posY[handleR]-600)/600f*GameScreen.offsetY;


		ParticleSystem.instance.activate( getEmitter(9) );
		ParticleSystem.instance.activate( getEmitter(10) );
		SoundManager.instance.playTrack(R.raw.jwl_theme2, true);


		// Nodes 35 and 42 and label 41 are hidden, and node 11, the toggle and the notice label
		// are shown.
		SpritePool.active[getNodeIndex(35)] = false;
		SpritePool.active[getNodeIndex(42)] = false;
		getLabel(41).visible = false;

		SpritePool.active[getNodeIndex(11)] = true;

		SpritePool.active[getNodeIndex(38)] = true;
		getLabel(40).visible = true;
		getLabel(40).setText( Strings.get(587) );
		SpritePool.setFrame(getNodeIndex(38), AppState.audio.getFlag(6) ? 1 : 0 );


		// On first run, 2 seconds after load, the storage prompt appears unless it was refused for
		// good, a tree is already selected or the profile is restricted. The first showing writes
		// SAF_first and has no third button; later showings offer string 241. A result of 2 stores
		// SAF_dont and opens set 0.
		if (isFirstRun()) AppState.stage.schedule(this, new Runnable() {
			@Override public void run() {
				byte[] flag = TextFormatter.readPref("SAF_first");
				if (TextFormatter.readPref("SAF_dont")==null && !FileSlots.isTreeSelected() && !AppState.audio.isRestricted()) {
					if (flag==null) TextFormatter.writePref("SAF_first", new byte[] {1}, 0, 1);
					int result = AgeGateDialog.showPrompt("Jewellust Endless", Strings.get(588) + "\n\n" + Strings.get(590), Strings.get(1), Strings.get(240), (flag==null) ? "" : Strings.get(241), true);
					if (result == 0) FileSlots.requestTreeAccess(false);
					if (2 == result) {
						TextFormatter.writePref("SAF_dont", new byte[]{1}, 0, 1);
						AgeGateDialog.showDefault("Jewellust Endless", Strings.get(594), Strings.get(1));
						SceneManager.getInstance().showExclusive(0);
					}
				}
			}
		}, 2);
	}

	@Override
	public void onExit() {
		// This matches the addListener in onEnter, so the listener does not outlive the scene.
		ServerResponseDispatcher.getInstance().removeListener(this);
		super.onExit();
	}

	@Override
	public void onRankChanged(int newRank) {}

	@Override
	public void onSyncComplete(int flags) {}

	@Override
	public void onUpdateSuccess(int level) {}

	@Override
	public void applyToAll(int level){
		super.applyToAll(level);
		// Level 1 also returns the scene to page 0.
		if (level==1)
			setPage(0);
	}

	public static boolean isFirstRun() {
		return firstRun;
	}

	@Override
	protected void onStart2() {
	}

	@Override
	public void onPurchaseFinished(int itemId) {
	
	}

	@Override
	public void onItemUsed(int type) {
		
	}

	@Override
	public void onStateChanged(int state) {
		
	}

	
}
