/*
 * Boots and hosts the game as an Android activity. onCreate shows a loading layout, sets up window
 * flags, shared helpers and a crash handler, then posts delayedStart to the main looper.
 * delayedStart builds the shared AppState stores once through initGame and swaps the content view
 * to the game engine view. Lifecycle callbacks pass pause, resume, stop and destroy on to the
 * engine, sound, timers, statistics and video manager, while a battery receiver keeps the level,
 * charge and temperature fields current. Results for request code 10005 reload profiles on the
 * game stage and may refresh the menu or map screens.
 */
package game.jewellustjrn;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import adventure.AppState;
import adventure.MapLevel;
import app.core.SoundManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.core.AppHelpers;
import app.core.LevelManager;

import app.strings.StringTable5;
import app.strings.Strings;

import app.sync.AgeGateDialog;
import app.sync.FileSlots;
import app.sync.InputQueue;

import data.KeyMixer;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import app.billing.AnalyticsLogger;
import app.billing.BillingManager;
import app.billing.ByteCodec;
import app.billing.CrashReporter;
import app.billing.EncryptedStore;
import app.billing.InstallOfferManager;
import app.billing.NotificationHelper;
import app.billing.ProductCatalog;
import app.billing.ProfileStore;
import services.PushHandler;
import app.billing.SaveData;
import app.billing.SaveProfileManager;
import app.billing.SdkBootstrap;
import app.billing.ServerResponseDispatcher;
import services.Session;
import app.billing.SignedFileLoader;
import app.billing.SpecialOfferManager;
import app.billing.Statistics;
import app.billing.TimerManager;
import services.UserTracker;
import app.billing.VideoLifeManager;

import alrorio.engine.GameView;
import alrorio.jewellust_adv.R;

public class main extends Activity  {
	public static final byte[] encodedBytes=new byte[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
	/**
	 * Set true in onCreate and false in onDestroy; volatile so other threads see the change.
	 */
	public static volatile boolean alive=false;
	/**
	 * True from onResume until onPause, and also cleared in onDestroy.
	 */
	public volatile static boolean resumed=false;
	/**
	 * Charge as a percentage, or -1 until a broadcast arrives with a valid level and scale.
	 */
	public int batteryLevel=-1;
	// 1 when plugged in, 0 when not, -1 while unknown
	public int chargeState=-1;
	/**
	 * Raw temperature extra from the battery broadcast, written from the receiver; it reads 0 if
	 * the extra is absent and stays -1 before any broadcast.
	 */
	public AtomicInteger batteryTemperature=new AtomicInteger(-1);
	/**
	 * While true the receiver still updates level and charge state but leaves the temperature
	 * unchanged.
	 */
	public boolean updatesPaused=false;
	private BroadcastReceiver batteryReceiver=new BroadcastReceiver(){public void onReceive(Context context, Intent intent){
		int level = intent.getIntExtra("level", -1);
		int scale = intent.getIntExtra("scale", -1);
		int plugged = intent.getIntExtra("plugged", -1);
		int temperature = intent.getIntExtra("temperature", 0);
		// Skips the update when either extra is missing and avoids dividing by a zero scale; for
		// example level 45 and scale 50 give (45*100)/50 = 90, with integer division truncating.
		if(level>-1 && scale >0){
			main.this.batteryLevel = (level * 100) / scale;
			// Any nonzero plugged value counts as charging, whatever the power source.
			main.this.chargeState = plugged!=0 ? 1 : 0;
		}
		if(!main.this.updatesPaused){
			main.this.batteryTemperature.set(temperature);
		}
	}};
    /**
     * Builds an explicit intent for this activity with a boolean "consent" extra.
     */
    public static Intent createIntent(android.content.Context context,boolean consent) {
        Intent intent=new Intent(context,main.class);
        intent.putExtra("consent",consent);
        return intent;
    }
    public Handler handler=null;
	private boolean initDone=false;
	/**
	 * Guards only the loggerWindow branch, so that handler is chained once per process; the other
	 * branch installs a new wrapper on every call.
	 */
	private static boolean crashHandlerInstalled=false;
	/**
	 * Wraps the current default uncaught-exception handler in both modes. The wrapper logs the
	 * stack trace to file and to the crash reporter, then passes the crash to the saved handler,
	 * or shuts AppState down if none was saved. The two modes differ only in their label and in
	 * the AppState field that keeps the saved handler.
	 */
	public static void installCrashHandler(final boolean loggerWindow){
		try{
			if(loggerWindow){
				if(crashHandlerInstalled){
					return;
				}
				// Saved before replacement so the new handler can delegate to it and keep the
				// platform's crash behaviour.
				AppState.crashHandler = Thread.getDefaultUncaughtExceptionHandler();
				Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler(){@Override
					public void uncaughtException(Thread thread, Throwable e){
						String r = null;
						// Any failure while reporting is swallowed so that delegation still
						// happens.
						try{
							r = AppHelpers.stackTraceToString(e);
							FileSlots.logError("\n\nuncaughtException main :\n-----------------\n" + r);
							CrashReporter.sendStackTrace("Uncaught exception main :\n" + r);
						}catch(Throwable ignored){}
						if(AppState.crashHandler!=null){
							AppState.crashHandler.uncaughtException(thread, e);
						}else{
							AppState.shutdown();
						}
					}
				});
				crashHandlerInstalled=true;
			}else{
				// Calling this again overwrites the saved handler with whatever is default now,
				// which may be an earlier draw wrapper, so the wrappers chain.
				AppState.previousCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
				Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler(){@Override		
					public void uncaughtException(Thread thread, Throwable e){
						String r = null;
						try{
							r = AppHelpers.stackTraceToString(e);
							FileSlots.logError("\n\nuncaughtException draw :\n-----------------\n" + r);
							CrashReporter.sendStackTrace("Uncaught exception draw :\n" + r);
						}catch(Throwable ignored){
						}
						if(AppState.previousCrashHandler!=null){
							AppState.previousCrashHandler.uncaughtException(thread, e);
						}else{
							AppState.shutdown();
						}
					}
				});
			}
		}catch(Exception e){
			String r = AppHelpers.stackTraceToString(e);
			FileSlots.logError("Handler not installed:\n" + r);
			try{
				CrashReporter.sendStackTrace("Handler not installed:\n" + r);
			}catch(Exception e2){
				FileSlots.logError("Unable to send stack:");
				FileSlots.logException(e2);
			}
		}
	}
	/**
	 * Runs on the main looper through scheduleStart and sleeps 200 ms there first, ignoring
	 * interrupts. If the start is blocked it returns early and leaves the loading layout showing.
	 * Initialization must finish before the engine is enabled and rendering, and the view is
	 * attached after rendering starts.
	 */
	private void delayedStart(){
		try{
			Thread.sleep(200);
		}catch(Exception e){
		}
		if(AppHelpers.isStartBlocked(this)){
			return;
		}
		ensureInitialized();
		AppState.engine.enableGame();
		AppState.engine.startRender();
		attachGameView();
		try{
			// Market and statistics setup reads stores created in initGame, so it must come after
			// ensureInitialized.
			verifyMarketSetup();
		}catch(Exception e){
			FileSlots.logError("Main thread exception:\n" + AppHelpers.stackTraceToString(e));
		}
		// The launch intent is re-dispatched here because the push handler exists only after
		// initGame.
		onNewIntent(getIntent());
	}
	/**
	 * Called on a background executor from initGame, so sound loading does not block the main
	 * thread.
	 */
	private static void loadSounds(){
		SoundManager.loadAll();
		FileSlots.log(">>>TM LoadSounds async finished");
	}

	private void registerBatteryReceiver(){
		IntentFilter f = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		this.registerReceiver(batteryReceiver, f);
	}

	/**
	 * SdkBootstrap.prepare runs on every call, but initGame runs at most once because initDone is
	 * set before the call; a throwing initGame is therefore not retried. On failure it logs and
	 * reports the trace, then shuts down if a crash handler was saved, otherwise it shows a fatal
	 * error.
	 */
	public void ensureInitialized(){
		SdkBootstrap.prepare();
		try{
			if(!initDone){
				initDone = true;
				initGame();
			}
		}catch(Exception e){
			String r = AppHelpers.stackTraceToString(e);
			FileSlots.logError("Main thread exception:\n" + r);
			CrashReporter.sendStackTrace("Main thread exception:\n" + r);
			if(AppState.crashHandler!=null){
				AppState.shutdown();
			}else{
				AppHelpers.showFatalError("Main thread exception:\n" + r, true);
			}
		}
	}
	/**
	 * Replaces the loading layout with the engine view and gives it focus at once; does nothing
	 * while the engine is null.
	 */
	public void attachGameView(){
		GameView engine=AppState.engine;
		if(engine!=null){
			setContentView(engine);
			AppState.engine.requestFocus();
			AppState.engine.onWindowFocusChanged(true);
		}
	}
	//Checking Market
	public
	void verifyMarketSetup(){
		if(AppHelpers.isMarketEnabled()==false){
			FileSlots.log("---------Utils.runMarketSys == false");
			SdkBootstrap.disableMarket();
		}
		// Reads from the ProfileStore created in initGame.
		Statistics.setBuildNumber(AppState.audio.getInt(9));
		Statistics.setTotal(AppState.audio.getTotal());
		TimerManager.initTimers(AppState.context);
	}
	/**
	 * Sound loading is started on each call, but the stores are built only while AppState.audio is
	 * null, so a later call in the same process skips them. The order matters: the stores exist
	 * before BillingManager receives them, the language is set before resources load, and
	 * achievements are initialized before their data goes to ads.
	 */
	public void initGame(){
		GameView.checkBuildModel();
		SoundManager.init();
		// Creates a new single-thread executor on each call; loadAll runs after SoundManager.init
		// has finished on this thread.
		Executors.newSingleThreadExecutor().execute(new Runnable(){ public void run(){ loadSounds(); }});
		if(AppState.audio==null){
    		// Read before the stores are built; at the end it is overwritten with 1 unless it was
    		// 2.
    		int repVal=GameView.readStartFlag();
    	    FileSlots.log("main.repval = "+repVal);
			String packageName=AppState.context.getPackageName();
			AppState.audio=new ProfileStore();
			AppState.ranks=new SaveData();
			AppState.achievements=new SignedFileLoader();
			AppState.billing=new EncryptedStore();
			AppState.ads=new Session();
    		AppState.network=new SaveProfileManager(AppHelpers.getDeviceId(this),packageName, AppState.deviceInfo);
			AppState.setLevelManager(new LevelManager());
				// When no backup is restored, the detected language goes into byte slot 2 and is
				// saved at once so the next start finds it.
				if(!AppState.network.loadFromBackup(AppState.audio)){
					AppState.audio.setByte(2,(byte)Strings.detectLanguage());
					AppState.network.save(AppState.audio);
				}
				Strings.setLanguage(AppState.audio.getByte(2));
				AppState.initResources();
				KeyMixer.setMaskAndKeys(AppHelpers.keyMask, AppHelpers.keys);
			BillingManager.init(packageName, AppHelpers.getVersionName(),
				AppHelpers.getVersionCode(), 
				AppState.deviceInfo,
				AppHelpers.getDeviceId(AppState.context), 
				AppState.audio, AppState.network, 
				AppState.ranks, AppState.achievements, AppState.billing);
     		BillingManager.setup();
     		BillingManager.getInstance().setPrimaryKey(StringTable5.get(632));
     		BillingManager.getInstance().setSecondaryKey(StringTable5.get(634));
     		BillingManager.attach(AppState.context);
     		ServerResponseDispatcher.initialize();
     		ProfileStore.bind(false,BillingManager.getInstance());
     		SdkBootstrap.start();
     		AppState.sessionData=new SpecialOfferManager();
     		InstallOfferManager.init();
     		AppState.analytics=new ProductCatalog();
     		AppState.ranks.load();
     		AppState.ranks.apply();
     		AppState.ads.init(packageName,AppHelpers.getVersionName(),AppHelpers.getDeviceId(AppState.context));
     		AppState.achievements.init(packageName, AppHelpers.getVersionName(), AppHelpers.getDeviceId(AppState.context));
     		AppState.ads.setData(AppState.achievements.getData());
     		AppState.billing.load();
			AppState.analytics.refreshFromStore();
			AppState.sessionData.buildStorage();
			NotificationHelper.createChannels();
			AppState.pushHandler=new PushHandler();
			
			// Statistics and the user tracker start only when a primary name exists, while
			// AnalyticsLogger is always initialized.
			if(AppState.network.getPrimaryName()!=null){
				Statistics.init(this,AppState.network.getPrimaryName(),AppState.deviceInfo,true,0,null);
				Statistics.setUserId(AppState.ads.getUserId());
				UserTracker.start(AppState.network.getPrimaryName());
			}
		    AnalyticsLogger.init(this);
		    if(AppState.network.getPrimaryName()!=null)AnalyticsLogger.setUser(AppState.network.getPrimaryName());
			// A one-element array serves as an out-parameter that loadProfile fills.
			final boolean[] isRemove=new boolean[] {false};
     		AppState.network.loadProfile(AppState.audio,AppState.ads, AppState.context, isRemove);
     		// Caps int slots 2 and 1 at 1729: a stored 2000 becomes 1729 and 1500 is left alone.
     		if(AppState.audio.getInt(2)>1729)AppState.audio.setInt(2,1729);
     		if(AppState.audio.getInt(1)>1729)AppState.audio.setInt(1,1729);
     		if(isRemove[0]){
     			FileSlots.deleteFile(StringTable5.get(130),16);
     		}
     		// For example a start flag of 0 or 1 is rewritten as 1, and 2 is left as it is.
     		if(repVal!=2){
     			GameView.writeStartFlag((byte)1);
        	}
    	}
	}
	/**
	 * Draws edge to edge, hides the status and navigation bars, and lets a swipe show them only
	 * briefly; nothing happens when no insets controller is returned.
	 */
	public void hideSystemBars() {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        WindowInsetsControllerCompat windowInsetsController=
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // Configure the behavior of the hidden system bars
		if(windowInsetsController!=null){
        windowInsetsController.hide(WindowInsetsCompat.Type.statusBars()
            | WindowInsetsCompat.Type.navigationBars());
		windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
		}
    }
	/**
	 * Forwards every result to Statistics once billing exists, and to MainGame while touch is
	 * enabled; only request 10005 gets further handling here.
	 */
	@Override
	public
	void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(BillingManager.getInstance()!=null){
			Statistics.onActivityResult(requestCode, resultCode, data);
		}
		if(AppState.isTouchEnabled)MainGame.onProjectionGranted(requestCode, resultCode, data);
		if(requestCode==10005){
			if(resultCode==RESULT_OK){
				boolean handled=FileSlots.onActivityResult(requestCode, resultCode, data);
				// Blocks the calling thread for one second after FileSlots handles the result,
				// before scheduling the follow-up.
				AppHelpers.sleep(1000);
				// Each of these is dereferenced inside the scheduled runnable, so the work is
				// skipped if any is missing.
				if(handled && AppState.stage!=null && AppState.sceneManager!=null && 
						AppState.context!=null && AppState.audio!=null && AppState.network!=null){

					AppState.stage.schedule(AppState.sceneManager,
				                    new Runnable(){
										@Override
										public void run(){
											boolean isQuit=true;
											// Profiles reload when the profile is already
											// confirmed, or when the prompt returns anything but
											// 1; a return of 1 skips the reload.
											if(AppState.audio.isConfirmed()==true || AgeGateDialog.showPrompt(
													"Jewellust Endless", Strings.get(595), Strings.get(3), Strings.get(4), "", true)
													!= 1){ isQuit=false; }
											if(!isQuit){
												AppState.network.syncKeys();
												AppState.network.loadProfiles(
														AppState.audio, AppState.ads, AppState.context, null, true);
												// Screen refresh follows only when the reloaded
												// profile is still unconfirmed.
												if(AppState.audio.isConfirmed()==false){
													if(BillingManager.getInstance()!=null)BillingManager.getInstance().setChanged(true);
													// In state 2 the map screen loses focus and is
													// refreshed and reloaded. In state 1 the menu's name
													// label is refreshed and a map refresh is requested
													// for later.
													if(AppState.sceneManager.getState()==2){
														MapLevel list = (MapLevel)AppState.sceneManager.getScreen((byte)2);
														list.clearFocus();
														list.requestRefresh();

														AppState.sceneManager.reloadScreen((byte)2, true);
													}
													if(AppState.sceneManager.getState()==1){
														MainMenuScreen menuList = (MainMenuScreen)AppState.sceneManager.getScreen((byte)1);
														menuList.refreshNameLabel();
														MapLevel list = (MapLevel)AppState.sceneManager.getScreen((byte)2);
														list.requestRefresh();
													}
												}
											}
										}
									}, 0.1f);
				}
			}else{
				// The marker file makes this prompt appear only after the first failed result; a
				// prompt answer of 0 asks for tree access again.
				if(!FileSlots.fileExists("reaskpermissions.mem", 16)){
					AppHelpers.writeFile("reaskpermissions.mem", new byte[]{1}, 0, 1,
							16);
					if(AppState.engine!=null && AppState.stage!=null){
						AppState.stage.schedule(this, new Runnable(){
							@Override
							public void run(){
								if(AgeGateDialog.showPrompt("Jewellust Endless", Strings.get(278), Strings.get(3), Strings.get(4), "", true)==0){
									FileSlots.requestTreeAccess(true);
								}
							}
						}, 0.1f);
					}
				}
			}
		}
	}
	@Override
	public void onBackPressed() {
		// The video manager gets first claim on the back key and consumes it when it returns true.
		if(VideoLifeManager.getInstance().handleBackPressed()){
			return;
		}
		super.onBackPressed();
	}
	@Override
	public boolean onPrepareOptionsMenu(Menu menu){
		if(menu==null)return false;
		return super.onPrepareOptionsMenu(menu);
	}
	/**
	 * Posts delayedStart so that onCreate can return and the loading layout can draw; handler must
	 * already exist.
	 */
	public void scheduleStart(){
	   final main activityInstance=this;
       handler.post(new Runnable(){ public void run(){
        	activityInstance.delayedStart();	   
       }});
	}
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Hide the window title.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Order matters here: helpers and FileSlots are initialized before AppState attaches and
		// the stored id is loaded, and the handler is created just before scheduleStart posts to
		// it.
		FileSlots.log("JEWELLUST IS STARTED ");
		alive=true;
		setContentView(R.layout.loading);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		hideSystemBarsSafely();
		FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		AppHelpers.init(this);
		ByteCodec.init();
		FileSlots.init(this);
		AgeGateDialog.reset();
		InputQueue.createInstance();
		AppState.attach(this);
		AppState.deviceInfo=FileSlots.loadStoredId();
		installCrashHandler(true);
		registerBatteryReceiver();
		handler=new Handler(Looper.getMainLooper());
		VideoLifeManager.init(this);
		scheduleStart();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The item appears only while soundOn is set, matching the check in onOptionsItemSelected.
		if(AppState.soundOn){
			menu.add(0, Menu.FIRST+7, 0, "").setIcon(R.drawable.alert_dialog_icon);
		}
		return true;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		FileSlots.log("JEWELLUST DESTROY");
		resumed=false;
		alive=false;
		VideoLifeManager.getInstance().onDestroy(this);
		TimerManager.onShutdown();
		// Copied to a local so the null check and stop act on the same instance.
		SoundManager soundManager=SoundManager.instance;
		if(soundManager!=null){
			soundManager.stopAllSounds();
			SoundManager.instance.release();
		}
		AppState.shutdown();
		FileSlots.log("JEWELLUST DESTROY END");
	}
	@Override
	protected void onNewIntent(Intent intent) {
		// Only intents carrying the push payload key are handled; an input event is queued only
		// when the queue and stage exist.
		if(intent!=null && intent.getExtras()!=null && intent.hasExtra(StringTable5.get(463))){
			PushHandler pushHandler=AppState.pushHandler;
			if(pushHandler!=null){
				pushHandler.handle(intent.getByteArrayExtra(StringTable5.get(463)), true);
			}
			if(InputQueue.instance!=null && AppState.stage!=null){
				InputQueue.instance.postEvent(18, 400, 0, 0, 1.0f);
			}
		}
	}
	protected void onSaveInstanceState(Bundle outState){
		// Lightweight state is always saved; a full game save happens only once loaded and with
		// soundOn set.
		AppState.saveState();
		super.onSaveInstanceState(outState);
			if(AppState.isLoaded && AppState.soundOn){
				AppState.saveGame();
			}
	}
	protected void onStart() {
		super.onStart();
      VideoLifeManager.getInstance().onStart(this);
      Statistics.loadLastActive();
	}
  	protected void onStop() {
  		super.onStop();
  		try{
  			// unregisterReceiver throws when the receiver is not registered, and that exception is
  			// swallowed.
  			unregisterReceiver(batteryReceiver);
  		}catch(Exception e){}
  		VideoLifeManager.getInstance().onStop(this);
  		AppState.saveState();
  		Statistics.scheduleSaveWorker();
  		TimerManager.onSuspend();
  	}
	protected void onPause(){
		super.onPause();
		resumed=false;
		VideoLifeManager.getInstance().onPause(this);
		// The engine is null until delayedStart builds it, so early pauses skip it.
		if(AppState.engine!=null)AppState.engine.pauseRender();
		if(SoundManager.instance!=null)SoundManager.instance.pauseAll();
		TimerManager.onPowerSave();
		Statistics.endSession();
	}
	protected void onResume() {
	    super.onResume();
	    hideSystemBarsSafely();
		resumed=true;
		VideoLifeManager.getInstance().onResume(this);
		// The busy flag is cleared on every resume.
		AppState.isBusy=false;
	    if(AppState.engine!=null) {
	        AppState.engine.resumeRender();
		}
    	AppState.resume();
	    if(SoundManager.instance!=null)SoundManager.instance.resumeAll();
		UserTracker.onResume();

		TimerManager.onWake();
    }
	public boolean onOptionsItemSelected(MenuItem item) {

        if(AppState.soundOn && item.getItemId()==Menu.FIRST+7){
			AppHelpers.showAlertMenu();
        }
		// Always returns false, so the system goes on with its default handling of the item.
		return false;
	}
	@Override
	@TargetApi(16)
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Hides the bars again each time focus returns, since they can reappear while the window
		// is unfocused.
		if(hasFocus){
			hideSystemBarsSafely();
		}
	}
	/**
	 * Any throwable is swallowed so hiding the bars never aborts onCreate, onResume or a focus
	 * change.
	 */
	public void hideSystemBarsSafely(){
		try{
			hideSystemBars();
		}catch(Throwable t){}
	}
}
