/*
 * Keeps up to six scenes in slots indexed by a byte id, tracks the current one and routes
 * per-frame update, drawing, input and pause calls to it only once it reports loaded. A level
 * change runs in two stages. setLevel fades the overlay tween up and schedules a callback after
 * the sound fade duration plus 0.5. That callback calls switchLevel, which disposes the outgoing
 * scene, sets the new id and calls loadCurrent to load resources and call onEnter. Channel 0 of
 * the overlay tween also drives music volume in drawLevel. A separate countdown posts the billing
 * start once.
 */
package app.core;

import adventure.AppState;
import adventure.MapLevel;
import adventure.TutorialScreen;
import app.billing.SdkBootstrap;
import app.strings.StringTable5;
import app.sync.FileSlots;
import app.sync.InputQueue;
import game.jewellustjrn.MaskLayer;
import game.scene.SceneManager;

public class LevelManager
{
	/**
	 * Level ids index both this table and levels; the names go into resource paths and the
	 * load-time log line.
	 */
	private static final String[] levelNames = { "loading", "menu", "map", "cardinal", "crystal", "test" };
	/**
	 * -1 means no level yet; update, drawLevel, onInput, updateLevel and setPaused return at once
	 * until switchLevel stores a valid id.
	 */
	private byte currentLevel = -1;
	/**
	 * Values of 1000 or more leave the countdown idle; setTimeout stores a negative value that
	 * update counts up.
	 */
	private float timeout = 1000.0F;
	private float offsetY = 0.0F;
	private float offsetZ = 0.0F;
	/**
	 * Holds whether the overlay tween was still active at the last draw.
	 */
	private boolean loaded = false;
	public boolean autoRefresh = true;
	private boolean needsLoad = false;
	/**
	 * Tweener handle for the overlay; -1 until createOverlay or reset allocates one, and drawLevel
	 * skips the overlay block while it is -1.
	 */
	private int overlayHandle = -1;
	private Scene[] levels = new Scene[6];

	/**
	 * Runs synchronously, and the time around initLevel and onEnter is logged in milliseconds.
	 */
	private void loadCurrent()
	{
		this.needsLoad = false;
		long startMs = FileSlots.nowMillis();
		initLevel(this.currentLevel);
		InputQueue.instance.releaseStuckKeys();
		if (SceneManager.getInstance() != null)
		{
			// The scene manager's stack and its pending stage tasks are dropped before the new
			// scene's onEnter.
			SceneManager.getInstance().clearStack();
			AppState.stage.cancel(SceneManager.getInstance());
		}
		this.levels[this.currentLevel].onEnter();
		long endMs = FileSlots.nowMillis();
		FileSlots.logDebug(levelNames[this.currentLevel] + " is loaded in " + (endMs - startMs) + "ms");
		AppState.resetTiming();
	}

	public void updateLevel()
	{
		if (this.currentLevel < 0) {
			return;
		}
		if ((this.levels[this.currentLevel] == null) || (!this.levels[this.currentLevel].isLoaded())) {
			return;
		}
		this.levels[this.currentLevel].flushEvents();
	}

	public void drawLevel()
	{
		if (this.currentLevel < 0)
		{
			return;
		}
		if ((this.levels[this.currentLevel] == null) || (!this.levels[this.currentLevel].isLoaded()))
		{
			// While the current scene is missing or still loading, engine state 0 is set instead
			// of rendering; the overlay, scene manager and tutorial still draw below.
			GameBootstrap.engine.setState(0);
		}
		else
		{
			this.levels[this.currentLevel].render();
		}
		// Runs while the tween was active last frame or its value is above 0. Example: when a 1→0
		// fade ends at 0, this frame still sets volume 0 and stores loaded=false, and the next
		// frame skips the block. A fade that ends at 1 keeps the block running every frame.
		if ((this.autoRefresh) && (this.overlayHandle != -1) && (
				(this.loaded) || (Tweener.values[(this.overlayHandle * 4 + 0)] > 0.0F)))
		{
			SoundManager.instance.setMusicVolume(Tweener.values[(this.overlayHandle * 4 + 0)]);
			AppState.clearHooks();
			this.loaded = Tweener.isActive(this.overlayHandle);
		}
		if (SceneManager.getInstance() != null) {
			SceneManager.getInstance().draw();
		}
		if (TutorialScreen.getInstance() != null) {
			TutorialScreen.getInstance().applyToAll(0);
		}
		if ((this.levels[this.currentLevel] == null) || (!this.levels[this.currentLevel].isLoaded())) {
			return;
		}
		this.levels[this.currentLevel].postRender();
	}

	public void onInput(InputQueue.TouchEvent ev)
	{
		if (this.currentLevel < 0) {
			return;
		}
		// All input is dropped while the overlay tween runs, which covers the level-change fades.
		if (Tweener.isActive(this.overlayHandle)) {
			return;
		}
		if (SceneManager.getInstance() != null)
		{
			// These event kinds go to the scene manager when it has sets, and they are consumed
			// even if no set is visible, so the level never sees them.
			if ((((ev.type == 8) || (ev.type == 9)) && (ev.source == 4)) || ((ev.type == 20) && (ev.x == -1)) || (ev.type == 2) || (ev.type == 1) || (ev.type == 3)) {
				if (SceneManager.getInstance().hasSets())
				{
					if (SceneManager.getInstance().isAnyVisible()) {
						SceneManager.getInstance().dispatchEvent(ev);
					}
					return;
				}
			}
		}
		if ((this.levels[this.currentLevel] == null) || (!this.levels[this.currentLevel].isLoaded())) {
			return;
		}
		// A loaded scene with enabled false receives no input.
		if (this.levels[this.currentLevel].enabled) {
			this.levels[this.currentLevel].dispatchEvent(ev);
		}
	}

	/**
	 * A slot is filled only once. Ids of 6 or more, occupied slots and a scene already held in
	 * another slot are ignored, so each scene sits in at most one slot.
	 */
	public void registerLevel(byte id, Scene level)
	{
		if (id >= 6) {
			return;
		}
		if (this.levels[id] != null) {
			return;
		}
		for (int i = 0; i < 6; i++) {
			if (this.levels[i] == level) {
				return;
			}
		}
		this.levels[id] = level;
	}

	/**
	 * Loads when the scene is not loaded. For id 2 it also loads while the MapLevel's hintIds is
	 * null, even if the scene is loaded. The path is table string 478, then the level name, then
	 * table string 479.
	 */
	public void initLevel(byte id)
	{
		if (id >= 6) {
			return;
		}
		if (this.levels[id] == null) {
			return;
		}
		boolean ready = this.levels[id].isLoaded();
		if (((id == 2) && (((MapLevel)this.levels[id]).hintIds == null)) || (!ready)) {
			String path = StringTable5.get(478) + levelNames[id] + StringTable5.get(479);
			this.levels[id].loadResource(path);
		}
	}

	public void setPaused(boolean b)
	{
		if (this.currentLevel < 0) {
			return;
		}
		if ((this.levels[this.currentLevel] == null) || (!this.levels[this.currentLevel].isLoaded())) {
			return;
		}
		this.levels[this.currentLevel].setPaused(b);
	}

	/**
	 * Order per frame: billing countdown, pending load, scheduled timers, scene advance, overlay
	 * tween, sound fade, then scene manager and tutorial.
	 */
	public void update(float elapsedTime)
	{
		if (this.currentLevel < 0) {
			return;
		}
		if (this.timeout < 1000.0F)
		{
			this.timeout += elapsedTime;
			// Example: setTimeout(3) stores -3, and the post happens once the accumulated elapsed
			// time passes 8. The value is then reset to 1000, which stops the countdown. While
			// activity is null the value keeps counting.
			if ((this.timeout > 5.0F) && (AppState.activity != null))
			{
				this.timeout = 1000.0F;
				AppState.engine.handler.post(new Runnable()
				{
					public void run()
					{
						SdkBootstrap.startBilling();
					}
				});
			}
		}
		if (this.needsLoad) {
			loadCurrent();
		}
		EventScheduler.updateTimers(elapsedTime);
		if ((this.levels[this.currentLevel] != null) && (this.levels[this.currentLevel].isLoaded())) {
			this.levels[this.currentLevel].advance(elapsedTime);
		}
		if ((this.overlayHandle != -1) && (Tweener.isActive(this.overlayHandle))) {
			Tweener.update(this.overlayHandle, elapsedTime);
		}
		if (SoundManager.instance != null) {
			SoundManager.instance.updateFade(elapsedTime);
		}
		// A VerifyError from either update is caught and ignored, and the frame ends normally.
		try
		{
			if (SceneManager.getInstance() != null) {
				SceneManager.getInstance().update(elapsedTime);
			}
			if (TutorialScreen.getInstance() != null) {
				TutorialScreen.getInstance().update(elapsedTime);
			}
		}
		catch (VerifyError ignored) {}
	}

	public void setTimeout(float timeout)
	{
		this.timeout = -timeout;
	}

	/**
	 * A non-forced call for the current level only logs. Otherwise the overlay tween is started
	 * toward 1 over 0.3, and the switch runs after the sound fade duration plus 0.5. For example,
	 * a fade of 1.0 switches after 1.5.
	 */
	public void setLevel(final byte level, boolean force)
	{
		if (level >= 6) {
			return;
		}
		if ((this.currentLevel == level) && (!force))
		{
			FileSlots.log("Current level is already set");
			return;
		}
		if (this.levels[level] == null) {
			return;
		}
		if ((TutorialScreen.getInstance() != null) && (TutorialScreen.getInstance().isActive())) {
			TutorialScreen.getInstance().dismiss();
		}
		if ((MaskLayer.instance != null) && (MaskLayer.instance.isFadingIn())) {
			MaskLayer.instance.setFadeIn(false);
		}
		Tweener.start(this.overlayHandle, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
		Tweener.start(this.overlayHandle, 0.3F, 1.0F, 0.0F, 0.0F, 0.0F);
		SoundManager.instance.setVolume(SoundManager.instance.getVolume());
		float fadeDuration = SoundManager.instance.getFadeDuration();
		AppState.stage.schedule(this, new Runnable()
		{
			public void run()
			{
				// isBusy is true only while this callback switches and loads.
				AppState.isBusy = true;
				LevelManager.this.switchLevel(level);
				Tweener.start(LevelManager.this.overlayHandle, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F);
				Tweener.start(LevelManager.this.overlayHandle, 0.3F, 0.0F, 0.0F, 0.0F, 0.0F);
				AppState.isBusy = false;
			}
		}, fadeDuration + 0.5F);
	}

	/**
	 * With dispose set and a level current, stage tasks for all six slots are cancelled, the
	 * outgoing scene is disposed and garbage collection is requested before the id changes.
	 */
	public void switchLevel(byte level, boolean dispose)
	{
		if (level >= 6) {
			return;
		}
		if (this.levels[level] == null) {
			return;
		}
		if ((this.currentLevel != -1) && (dispose))
		{
			for (int i = 0; i < 6; i++) {
				AppState.stage.cancel(this.levels[i]);
			}
			if (this.levels[this.currentLevel] != null) {
				this.levels[this.currentLevel].dispose();
			}
			FileSlots.collectGarbage();
		}
		this.currentLevel = level;
		// setLevel's callback starts this same 1→0 fade again after switchLevel returns.
		if (this.autoRefresh)
		{
			Tweener.start(this.overlayHandle, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F);
			Tweener.start(this.overlayHandle, 0.3F, 0.0F, 0.0F, 0.0F, 0.0F);
		}
		loadCurrent();
	}

	/**
	 * There is no range check, so an id outside 0..5 throws ArrayIndexOutOfBoundsException, and an
	 * empty slot returns null.
	 */
	public Scene getLevel(byte id)
	{
		return this.levels[id];
	}

	public byte getCurrentLevel()
	{
		return this.currentLevel;
	}

	/**
	 * getState through getMode and getScene/getScreen are aliases; setState and reloadScreen
	 * forward to setLevel.
	 */
	public byte getState() { return getCurrentLevel(); }
	public byte getCurrentId() { return getCurrentLevel(); }
	public byte getStage() { return getCurrentLevel(); }
	public byte getMode() { return getCurrentLevel(); }
	public Scene getScene(byte id) { return getLevel(id); }
	public Scene getScreen(byte id) { return getLevel(id); }
	public void setState(byte level) { setLevel(level); }
	public void reloadScreen(byte level, boolean force) { setLevel(level, force); }
	/**
	 * Only allocates a new overlay handle; the current level is unchanged.
	 */
	public void reset() { createOverlay(); }

	/**
	 * setLevel and switchLevel pass this handle to Tweener, so it should be allocated before they
	 * run.
	 */
	public void createOverlay()
	{
		this.overlayHandle = Tweener.allocate();
	}

	public void setLevel(byte level)
	{
		setLevel(level, false);
	}

	public void switchLevel(byte level)
	{
		switchLevel(level, true);
	}
}
