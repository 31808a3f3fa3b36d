/*
 * A ticket and order reward screen. enterStage refreshes tickets, resets every ticket and order
 * sprite, and shows each order as accepted or idle from the slot value. In state 100 it plays a
 * timed reveal of the newly reached order, then chains the item shop, a confirm dialog and the
 * parrot scenes. Otherwise it picks the next choice and marks ticket progress. handleMessage
 * routes button taps by source, gated by canInteract and elapsedTime while animations run.
 * onLoadFinished must run first: it fills cachedPositions, which the reset and the fly-in
 * animation both read.
 */
package game.scene;

import app.sync.FileSlots;
import app.sync.InputQueue;
import adventure.AdventureMissions;
import adventure.AppState;
import adventure.ParticleSystem;
import app.core.SoundManager;
import app.core.NodeTable;
import app.core.SpritePool;
import app.core.TextFormatter;
import alrorio.jewellust_adv.R;
import game.jewellustjrn.GameScreen;
import alrorio.jewellustjrn.cgex.ModeManager;
import alrorio.jewellustjrn.cgex.ParrotLevel;
import app.billing.BillingManager;
import app.billing.TimerManager;
import app.strings.Strings;
import app.core.Session;

public class TicketRewardScene extends BaseScreen {
	/**
	 * Parallel arrays indexed by ticket position 0 to 4. The groupAmount loops index
	 * ticketItemIds, so the group size must not exceed 5.
	 */
	private int[] ticketSlotIds = new int[]{14, 15, 16, 17, 18	};
	private int[] ticketItemIds = new int[]{9, 10, 11, 12, 13};
	/**
	 * Parallel arrays indexed by order 0 to 2. A marker id of -1 means order 0 has no marker
	 * widget.
	 */
	private int[] orderSlotIds = new int[]{22,23,24};
	private int[] orderIdleSlotIds = new int[]{19,20,21};
	private int[] orderMarkerIds = new int[]{-1,26,25};
	private int[] orderSpriteIds = new int[]{27,45,63};
	private String[] orderIdleAnims = new String[]{"order_1_idle", "order_2_idle", "order_3_idle"};
	/**
	 * Holds an x,y pair per order: order i uses [2i] and [2i+1], filled from the order slots in
	 * onLoadFinished.
	 */
	private int[] cachedPositions = new int[]{0,0,0,0,0,0};
	/**
	 * Set true in the state-100 path and false otherwise. When locked, a source-1 tap only closes
	 * the screen.
	 */
	private boolean isLocked = false;
	private int selectedIndex = -1;
	private float elapsedTime = 0f;
	private boolean canInteract = true;
	private int select = -1;
	private float idleTime = 0f;
	public static boolean needsRefresh = false;

	@Override
	protected boolean handleMessage(InputQueue.TouchEvent e) {
		// Input is dropped only while both hold: interaction is off and less than 10s has passed
		// since entering. After 10s, taps get through even if canInteract was never restored.
		if (!canInteract && elapsedTime < 10f) {
			return false;
		}
		switch (e.type) {
			case 20: {
				if (e.x != -1) {
					break;
				}
				switch (e.source) {
					case 1: {
						SceneManager.getInstance().hide(26);
						if (isLocked) {
							if (AppState.sceneManager.getState() == 3) {
								AppState.stage.postDelayed(this, new Runnable() {
										@Override public void run() {
											AppState.sceneManager.setState((byte) 2);
									}
								}, 0.5f);
							}
						} else {
							// Tickets are refreshed first when none are held, so a refreshed count
							// can let this same tap reach the choice scene.
							if (AppState.audio.getItemCount(12) == 0) {
								TimerManager.refreshTickets(AppState.audio, AppState.network);
							}
							if (AppState.audio.getSlotCount(0) > 0 || AppState.audio.getItemCount(12) > 0) {
								if (selectedIndex != -1) {
									AppState.stage.postDelayed(this, new Runnable() {
										@Override 
										public void run() {
											SceneManager.getInstance().showAt(5, selectedIndex);
									}
								}, 0.5f);
									break;
								}
							} else {
								
								// With no slot count and no tickets, scene 27 opens only once
								// analytics group 12 exists; otherwise a toast is shown.
								AppState.stage.postDelayed(this, new Runnable() {
									@Override 
									public void run() {
										if (AppState.analytics.findGroup(12) != null) {
											SceneManager.getInstance().showExclusiveAt(27, selectedIndex);
										} else {
											BillingManager.showToast("Warning: Items is not loaded yet.");
										}
								}
							}, 0.5f);
								break;
							}
						}
						break;
					}
					case 7: {
						SceneManager.getInstance().hide(26);
						// The switch to state 2 is delayed 0.5s. A tap made in state 3 therefore
						// reaches the playTrack check while still in state 3.
						if (AppState.sceneManager.getState() == 3) {
							AppState.stage.postDelayed(this, new Runnable() {
									@Override 
									public void run() {
										AppState.sceneManager.setState((byte) 2);
								}
							}, 0.5f);
						}
						if (AppState.sceneManager.getState() == 1 || AppState.sceneManager.getState() == 2) {
							SoundManager.instance.playTrack(R.raw.jwl_theme2, true);
						}
						break;
					}
					case 8: { SceneManager.getInstance().showSet(29); break; }
				}
				break;
			}
			default:
		} // switch
		onEvent(e);
		return true;
	}

	@Override
	protected void layoutItems() {
		// Drops work queued on the stage for this scene, the owner passed to every postDelayed
		// here, so a pending animation step does not fire after the scene is re-laid out.
		AppState.stage.cancel(this);
		this.slideInLayer(this.resolveId(0));
		if (ParrotLevel.getInstance2() != null) {
			ParrotLevel.getInstance2().setParrotVisible(true);
		}
	}

	@Override
	protected void onLeave() {
	}

	@Override
	protected void updateTimer(float param1Float) {
		// Reset to 0 in enterStage; it drives the 10-second input gate.
		elapsedTime += param1Float;
		ModeManager.dispatchFloat(param1Float);
	}
	
	@Override
	protected void enterStage(int state) {
		// Always group 0, so both the group size and the slot value come from slot 0.
		final int ticketInterval = 0;
		TimerManager.refreshTickets(AppState.audio, AppState.network);
		ParrotLevel.getInstance2().setParrotVisible(true);
		select = -1;
		canInteract = true;
		elapsedTime = 0f;

		this.getWidget(6).setMode(1);
		this.getWidget(6).visible = false;
		SpritePool.active[this.resolveId(4)] = false;
		
		// Ticket counter shows at most 9
		int tickets =  AppState.audio.getItemCount(12);
		// The counter shows the count clamped to 0 to 9, for example 12 shows as 9, while the
		// debug log prints the raw count.
		if ((tickets > 9)) tickets = 9;
		if ((tickets < 0)) tickets = 0;
		FileSlots.logDebug("Tickets count: " + AppState.audio.getItemCount(12));
		this.getWidget(6).setText("" + tickets);
		this.getLabel(3).setText(Strings.getString(410));

		final int groupAmount = AdventureMissions.getGroupSize(ticketInterval);
		final int triggerValue = AppState.audio.getSlotValue(ticketInterval);
		// Captured at entry; only in state 3 do the animation sequences below run.
		final boolean wasOrder = (AppState.sceneManager.getState() == 3);
		if (needsRefresh) {
			needsRefresh = false;
		}

		// Dim the markers and set their frames from the slot value
		getWidget(25).setColor(1f, 1f, 1f, 0.5f);
		getWidget(26).setColor(1f, 1f, 1f, 0.5f);
		// Marker frames come from the slot value. For example, triggerValue 2 gives marker 26
		// value 2 and marker 25 value 8.
		getWidget(26).setValue(4 - triggerValue);
		getWidget(25).setValue(10 - triggerValue);
		NodeTable.posX[this.getLabel(2).getId()] = 0f;
		this.getLabel(2).setColor(290);
		for (int i = 0; i < ticketSlotIds.length; i++) {
			SpritePool.active[resolveId(ticketSlotIds[i])] = false;
		}
		for (int i = 0; i < ticketItemIds.length; i++) {
			NodeTable.setUniformScale(resolveId(ticketItemIds[i]), 1f);
		}
		for (int i = 0; i < orderSpriteIds.length; i++) {
			getElement(orderSpriteIds[i]).visible = false;
		}
		for (int i = 0; i < orderSlotIds.length; i++) {
			SpritePool.setFrame(resolveId(orderSlotIds[i]), i);
			SpritePool.active[resolveId(orderSlotIds[i])] = false;
		}
		for (int i = 0; i < orderIdleSlotIds.length; i++) {
			SpritePool.active[resolveId(orderIdleSlotIds[i])] = false;
		}

		// Enable or disable each order depending on the slot value
		for (int i = 0; i < orderSlotIds.length; i++) {
			// An order that meets its requirement shows its active slot; any other order shows its
			// idle slot and marker. Both sprites go back to the cached load positions.
			final boolean accepted1 = ParrotLevel.meetsRequirement(i, triggerValue);
			SpritePool.active[resolveId(orderSlotIds[i])] = accepted1;
			SpritePool.active[resolveId(orderIdleSlotIds[i])] = !accepted1;
			NodeTable.setPos2D(resolveId(orderSlotIds[i]), (float)cachedPositions[i * 2 + 0], (float)cachedPositions[i * 2 + 1]);
			NodeTable.setPos2D(resolveId(orderIdleSlotIds[i]), cachedPositions[i * 2 + 0], cachedPositions[i * 2 + 1]);
			// Markers are shown for orders that are not accepted
			if (orderMarkerIds[i] != -1) {
				getWidget(orderMarkerIds[i]).visible = !accepted1;
			}
		}

		// If new order
		if (state == 100) {
			// -1 when no order matches, which makes the sprite and idle slot -1 and the animation
			// name empty.
			final int targetSlot = ParrotLevel.indexForThreshold(triggerValue);
			final int spriteValue = targetSlot != -1 ? orderSpriteIds[targetSlot] : -1;
			
			final int idleSlot0 = targetSlot != -1 ? orderIdleSlotIds[targetSlot] : -1;
			final String idleAnim0 = targetSlot != -1 ? orderIdleAnims[targetSlot] : "";
			boolean anim0 = false; 
			String statusText;
			
			anim0 = true;
			// Orders 0 to 2 take status strings 433 to 435 and switch to their idle slot. Only
			// orders 1 and 2 have a marker to hide. No match clears anim0, so no dialog is shown
			// later.
			switch ((int)targetSlot) {
				case 0: {
					statusText = Strings.getString(433);
					SpritePool.active[this.resolveId(orderSlotIds[targetSlot])] = false;
					SpritePool.active[this.resolveId(orderIdleSlotIds[targetSlot])] = true;
					break;
				}
				case 1: {
					statusText = Strings.getString(434);
					SpritePool.active[this.resolveId(orderSlotIds[targetSlot])] = false;
					SpritePool.active[this.resolveId(orderIdleSlotIds[targetSlot])] = true;
					this.getWidget(orderMarkerIds[targetSlot]).visible = false;
					break;
				}
				case 2: {
					statusText = Strings.getString(435);
					SpritePool.active[this.resolveId(orderSlotIds[targetSlot])] = false;
					SpritePool.active[this.resolveId(orderIdleSlotIds[targetSlot])] = true;
					this.getWidget(orderMarkerIds[targetSlot]).visible = false;
					break;
				}
				default: {
					statusText = "";
					anim0 = false;
				}
			}
			// Activate the ticket slots
			this.selectedIndex = -1;
			isLocked = true;
			this.getLabel(2).setText(Strings.getString(193));
			// The first groupAmount tickets show frame 1, and all five slot sprites are shown.
			for (int i = 0; i < groupAmount; i++) {
				SpritePool.setFrame(resolveId(ticketItemIds[i]), 1);
			}
			for (int i = 0; i < ticketSlotIds.length; i++) {
				SpritePool.active[resolveId(ticketSlotIds[i])] = true;
			}

			// Timeline from entry: 0.5s the last slot shrinks from 5x; 1.2s it bumps and its item
			// switches to frame 1; 1.7s the order sprite appears; 2.2s it grows; 3.7s it flies to
			// its cached spot; 5.0s particles play and the idle slot hides. At cbtime0 the shop
			// chain starts, and at cbtime0+1.7 input returns.
			if (wasOrder) {
				this.canInteract = false;
				// Uses the last ticket position, index 4.
				final int itemId = resolveId(ticketItemIds[ticketItemIds.length - 1]);
				final int slotId = resolveId(ticketSlotIds[ticketSlotIds.length - 1]);

				// Hide ticket item and scale it up
				SpritePool.setFrame(itemId, 0);
				SpritePool.setColor(slotId, 1f, 1f, 1f, 0f);
				NodeTable.setScaleXY(slotId, 5f, 5f);
				AppState.stage.postDelayed(this, new Runnable() {
					public void run() {
						// Tween it so that it shrinks to act as a slot
						SpritePool.setRotatedRect(slotId, 1f, 1f, 1f, 1f, 0.7f, 2);
						NodeTable.tweenScale(slotId, 1f, 1f, 1f, 0.7f, 2);
					} // method: run
				}, 0.5f); // method: postDelayed

				AppState.stage.postDelayed(this, new Runnable() {
					public void run() {
						// Scale up the item sprite
						NodeTable.tweenScale(slotId, 1.3f, 1.3f, 1f, 0.5f, 7);
						SpritePool.setFrame(itemId, 1);
						NodeTable.tweenScale(itemId, 1.5f, 1.5f, 1f, 0.5f, 7);
						ParticleSystem.instance.spawn(4, 0f, NodeTable.getPivotX(itemId), NodeTable.getPivotY(itemId), 0f, -1);
					} // method: run
				}, 1.2f); // method: postDelayed

				float cbtime0 = 1.7f;
				if (targetSlot != -1) {
					// Show the order sprite
					final int fsprite0 = spriteValue;
					final String fanim0 = idleAnim0;
					AppState.stage.postDelayed(this, new Runnable() {
						public void run() {
							getElement(fsprite0).visible = true;
							getElement(fsprite0).getNode().setScale(0f);
							getElement(fsprite0).getAnimator().play(fanim0, 1, 0, 0f);
							getElement(fsprite0).getNode().setPivot(NodeTable.posX[targetSlot], NodeTable.posY[targetSlot], 0f);
							NodeTable.tweenScale(getElement(fsprite0).getNode().getIndex(), 1.0f  * 1.2f, 1.0f  * 1.2f, 1f, 0.5f, 3);
							NodeTable.tweenPosition(getElement(fsprite0).getNode().getIndex(), 0f, -180f, 0f, 0.5f, 3);
							SoundManager.instance.stopSound(R.raw.menu_fly);
						} // method: run
					}, 1.7f); // method: postDelayed
					
					// Scale up
					AppState.stage.postDelayed(this, new Runnable() {
						public void run() {
							NodeTable.tweenScale(getElement(fsprite0).getNode().getIndex(), 1.0f * 1.5f, 1.0f * 1.5f, 1f, 0.5f, 7);
						} // method: run
					}, 2.2f); // method: postDelayed
					
					// Move the sprite to its order slot
					AppState.stage.postDelayed(this, new Runnable() {
						public void run() {
							// For example, order 2 flies to cachedPositions[4] and [5], shrinking
							// to 0.48 over 1.3s.
							final int o = targetSlot * 2;
							NodeTable.tweenPosition(getElement(fsprite0).getNode().getIndex(), cachedPositions[o + 0], cachedPositions[o + 1], 0f, 1.3f, 2);
							NodeTable.tweenScale(getElement(fsprite0).getNode().getIndex(), 0.48f, 0.48f, 1f, 1.3f, 2);
						} // method: run
					}, 3.7f); // method: postDelayed
					// With an order reveal, the shop chain starts at 6.0s instead of 1.7s, so
					// input returns at 7.7s instead of 3.4s.
					cbtime0 = 6.0f;
					final int ffidle0 = idleSlot0;
					// Particles, star sound and hiding the idle slot
					AppState.stage.postDelayed(this, new Runnable() {
						public void run() {
							ParticleSystem.instance.spawn(4, 0f, 0f, 0f, 0f, getElement(fsprite0).getNode().getIndex());
							switch (targetSlot) {
								case 0: {
									SoundManager.instance.stopSound(R.raw.cgwin_star0);				
									break;
								}
								case 1: {
									SoundManager.instance.stopSound(R.raw.cgwin_star1);
									break;
								}
								case 2: {
									SoundManager.instance.stopSound(R.raw.cgwin_star2);
									break;
								}
							} 
							SpritePool.active[resolveId(ffidle0)] = false;
						} // method: run
					}, 5.0f); // method: postDelayed
				}
				
				final boolean showText0 = anim0;
				final float fdur = cbtime0;
				final String lbl0 = statusText;
				AppState.stage.postDelayed(this, new Runnable() {
					public void run() {
						// The chain continues only if scene 24 returns generated items for this
						// slot value. The next step is set as scene 24's pending action before
						// that scene is shown.
						if (((ItemShopScreen) SceneManager.getInstance().getSet(24)).generateItems(0, triggerValue, 0, false) != null) {
							Runnable sq = new Runnable() {
								public void run() {
									Runnable toast = new Runnable() {
										public void run() {
											ParrotLevel.getInstance2().setParrotVisible(true);
											ParrotLevel.getInstance2().showSpeechWithAnim("", 0f, 0f, "adv1_parrot_idle", -250f, 420f, 180f, 420f, false);
											// Hides the parrot once scene 28 finishes. Only order
											// 0 then opens scene 29 at position 2.
											SceneManager.getInstance().getSet(28).setPendingAction(new Runnable(){
												public void run() {
													ParrotLevel.getInstance2().setParrotVisible(false);
													if (targetSlot == 0) {
														SceneManager.getInstance().showAt(29, 2);
													}
												}
											}, 0.1f);
											SceneManager.getInstance().showSet(28);
										} // method: run
									};
									
									if (showText0) {
										ParrotLevel.getInstance2().showSpeechWithAnim("", 0f, 0f, "adv1_parrot_idle", 1100f, 1140f, 608f, 1140f, false);
										((ConfirmScreen)SceneManager.getInstance().getSet(8)).showDialog(TextFormatter.wrapText(lbl0, 32, 7), Strings.getString(1), null, false, (Runnable) toast, null);
										SceneManager.getInstance().showAt(8, 0x17F | 0x100);
									} else {
										toast.run();
									}
								} // method: run
							};
							SceneManager.getInstance().getSet(24).setPendingAction(sq, 0.6f);
							SceneManager.getInstance().showAt(24, 1);
						}
					} // method: run
				}, fdur); // method: postDelayed
				
				// Allow interaction again
				AppState.stage.postDelayed(this, new Runnable() {
					public void run() {
						canInteract = true;
					} // method: run
				}, cbtime0 + 1.7f); // method: postDelayed
			} 
		} else {
			// Pick the order for the current slot
			final int option = AppState.audio.getSlotCount(0);
			// Not locked, so a later source-1 tap can open scene 5 at the picked choice.
			selectedIndex = ParrotLevel.getInstance2().pickNewChoice(option, triggerValue);
			isLocked = false;
			
			// If slot is 0, show the counter and text accordingly
			if (option == 0) {
				// With slot count 0, the ticket counter is shown and label 2 shifts to x=75 to
				// make room.
				SpritePool.active[resolveId(4)] = true;
				this.getWidget(6).visible = true;
				this.getLabel(2).setColor(162);
				NodeTable.posX[this.getLabel(2).getId()] = 75.0f;
				this.getLabel(2).setText(Strings.getString(414));
			} else {
				this.getLabel(2).setText(Strings.getString(415));
			}
			
			int activetarget0 = -1;
			int availtarget0 = -1;
			// Set connected ticket state to be ready next
			for (int i = 0; i < groupAmount; i++) {
				// Tickets before the current count show frame 1, the current one frame 2, and
				// later ones frame 0. For example, option 2 with 4 tickets gives frames 1,1,2,0;
				// activetarget0 ends at 1 and availtarget0 at 2.
				final int frame = i == option ? 2 : i > option ? 0 : 1;
				SpritePool.setFrame(resolveId(ticketItemIds[i]), frame);
				if (frame == 1) {
					SpritePool.active[resolveId(ticketSlotIds[i])] = true;
					activetarget0 = i;
				}
				if (frame == 2)
					availtarget0 = i;
			}
			
			// Animates only when coming from state 3 with at least one earlier ticket, that is
			// option of 1 or more.
			if(wasOrder && activetarget0 != -1) {
				this.canInteract = false;
				final int itemId = resolveId(ticketItemIds[activetarget0]);
				final int slotId = resolveId(ticketSlotIds[activetarget0]);
				int altslot = -1;
				
				if (availtarget0 != -1) {
					altslot = resolveId(ticketItemIds[availtarget0]);
				}

				// Starts the filled ticket at frame 2 and the next ticket at frame 0. At 1.2s they
				// swap to 1 and 2, so the marker appears to advance.
				SpritePool.setFrame(itemId, 2);
				if (altslot != -1) {
					SpritePool.setFrame(altslot, 0);
				}
				SpritePool.setColor(slotId, 1f, 1f, 1f, 0f);
				NodeTable.setScaleXY(slotId, 5f, 5f);
				
				AppState.stage.postDelayed(this, new Runnable() {
					public void run() {
						// Tween it so that it shrinks to act as a slot
						SpritePool.setRotatedRect(slotId, 1f, 1f, 1f, 1f, 0.7f, 2);
						NodeTable.tweenScale(slotId, 1f, 1f, 1f, 0.7f, 2);
					} // method: run
				}, 0.5f); // method: postDelayed
				
				final int alternate0 = altslot;
				// Scale up
				AppState.stage.postDelayed(this, new Runnable() {
					public void run() {
						NodeTable.tweenScale(slotId, 1.3f, 1.3f, 1f, 0.5f, 7);
						SpritePool.setFrame(itemId, 1);
						if (alternate0 != -1) {
							SpritePool.setFrame(alternate0, 2);
							NodeTable.tweenScale(alternate0, 1.5f, 1.5f, 1f, 0.5f, 7);
						}
						NodeTable.tweenScale(itemId, 1.5f, 1.5f, 1f, 0.5f, 7);
						ParticleSystem.instance.spawn(4, 0f, NodeTable.getPivotX(itemId), NodeTable.getPivotY(itemId), 0f, -1);
					} // method: run
				}, 1.2f); // method: postDelayed

				// Allow interaction again
				AppState.stage.postDelayed(this, new Runnable() {
					public void run() {
						canInteract = true;
					} // method: run
				}, 1.7f); // method: postDelayed
			}
		}
		this.slideInHeader(this.resolveId(0));

		// Starts the entry animation on elements 8, 1, 7 and the three order slots.
		animateIn(0, new int[]{8, 1, 7, 22, 23, 24}, 0.25f);
		SoundManager.instance.playTrack(R.raw.adv1_theme2, true);
	}

	@Override
	public void onLoadFinished() {
		NodeTable.setPos2D(this.resolveId(0), (-GameScreen.designWidth / 2), 600f);
		for (int i = 0; i < orderSpriteIds.length; i++) {
			// Positions are truncated to int when cached.
			cachedPositions[i * 2 + 0] = (int) NodeTable.posX[resolveId(orderSlotIds[i])];
			cachedPositions[i * 2 + 1] = (int) NodeTable.posY[resolveId(orderSlotIds[i])];
		}
		setButtons(new int[]{8, 8, 1, 1, 7, 7});
	}

	@Override
	public void applyToAll(int targetId) {
		// Target 0 also runs the base handling, onLeave and the button pulses. Particles are
		// refreshed for every target.
		if (targetId == 0) {
			super.applyToAll(targetId);
			onLeave();
			inputHandler.showButtons();
		}
		ParticleSystem.instance.refreshLayer(targetId);
	}

	@Override
	public void onPause() { 
		super.onPause(); 
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public void postRender() {
		ModeManager.dispatchInt(0);
	}

	/**
	 * Returns getRasterText for the same index.
	 */
	public Session getWidget(int i) { return getRasterText(i); }
}
