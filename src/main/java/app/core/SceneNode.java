/*
 * Groups render objects under one NodeTable node and animates them as the bones of one pose. Each
 * add fills the next slot and re-parents every slot, either to this node or to an earlier slot's
 * node. update advances the player and, while animation runs, writes each visible slot's pose into
 * NodeTable and SpritePool colour. trigger draws visible slots for one pass, and onEvent turns
 * track events into sprite animations or particle spawns. freeAll and clone release or duplicate
 * each slot's resource by its kind.
 */
package app.core;

import adventure.ParticleSystem;

/**
 * Holds a fixed-capacity table of child slots, each tied to a NodeTable node and a resource kind:
 * 65536 SpritePool object, 131072 SlotPool group, 196608 particle system, 262144 Session,
 * 327680 BitmapText. Each slot's pose lives in the player at the same index. allocate must run
 * before any add, and it also registers this node as an animation listener.
 */
public class SceneNode implements Anim.Listener {
	public boolean visible = true;
	/**
	 * Own NodeTable node and parent of every slot added with parent -1.
	 */
	private int handle = 0;
	private NodeTable.NodeHandle state = null;
	private int[] nodeIds = null;
	private int[] kinds = null;
	private int[] flags = null;
	/**
	 * Slot indices in draw order. allocate fills it with 0, 1, 2, and so on, and clone copies it.
	 */
	private int[] renderOrder = null;
	/**
	 * Filled slots. Arrays are sized by allocate, and the next add writes at this index.
	 */
	private int count = 0;
	private int[] parentIndex = null;
	private int[] subNode = null;
	private Session[] sprites = null;
	private BitmapText[] models = null;
	private int[] particleSystems = null;
	private int[] groupIndices = null;
	private Anim.Player player = null;
	/**
	 * True while the pose must be pushed to the nodes. startTrack or a playing player sets it, and
	 * update clears it once the player is idle.
	 */
	private boolean changed = false;
	private Anim.AnimTrack track = null;

	public SceneNode() {
		init();
	}

	/**
	 * loadFrame writes the slot's transform channels to its node by render mode. Object and
	 * session slots also take channels 12–15 as SpritePool colour, keyed by node id or the
	 * session's slot id.
	 */
	private void applyPose(int index) {
		Anim.loadFrame(player.getPose(), index, nodeIds[index]);
		int resourceType = kinds[index];
		int renderedObjectId;
		if (resourceType != 65536) {
			if (resourceType == 262144) {
				renderedObjectId = sprites[index].getSlotId();
			} else {
				renderedObjectId = -1;
			}
		} else {
			renderedObjectId = nodeIds[index];
		}
		if (renderedObjectId != -1) {
			final Anim.Pose p = player.getPose();
			SpritePool.setColor(renderedObjectId, p.get2(index, 12), p.get2(index, 13), p.get2(index, 14),
					p.get2(index, 15));
		}
	}

	/**
	 * Seeds the slot's pose from its node's current NodeTable values, with full colour and
	 * visibility, so a fade or partial channel mask starts from where the node already is.
	 */
	private void resetPose(int slot) {
		Anim.Pose pose = player.getPose();
		pose.set(slot, 0, NodeTable.posX[nodeIds[slot]]);
		pose.set(slot, 1, NodeTable.posY[nodeIds[slot]]);
		pose.set(slot, 2, NodeTable.posZ[nodeIds[slot]]);
		pose.set(slot, 4, NodeTable.pivotX[nodeIds[slot]]);
		pose.set(slot, 5, NodeTable.pivotY[nodeIds[slot]]);
		pose.set(slot, 6, NodeTable.pivotZ[nodeIds[slot]]);
		pose.set(slot, 7, NodeTable.pivotW[nodeIds[slot]]);
		pose.set(slot, 8, NodeTable.scaleX[nodeIds[slot]]);
		pose.set(slot, 9, NodeTable.scaleY[nodeIds[slot]]);
		pose.set(slot, 10, NodeTable.scaleZ[nodeIds[slot]]);
		pose.set(slot, 12, 1);
		pose.set(slot, 13, 1);
		pose.set(slot, 14, 1);
		pose.set(slot, 15, 1);
		pose.set(slot, 3, 1);
	}

	private void init() {
		this.player = new Anim.Player();
		int allocateNode = NodeTable.allocateNode();
		this.handle = allocateNode;
		this.state = new NodeTable.NodeHandle(allocateNode);
		// With mode 2, loadFrame writes only position X/Y, pivot Z and scale X/Y for this node.
		NodeTable.setRenderMode(this.handle, 2);
	}

	private void release() {
		freeAll();
		NodeTable.deleteNode(this.handle);
	}

	/**
	 * pidx must name an earlier slot or -1. There is no capacity check, so adding past allocate's
	 * count throws.
	 */
	private int add(int pid, int pidx, int sub, int kind, int flag) {
		int slot = this.count;
		this.nodeIds[slot] = pid;
		this.kinds[slot] = kind;
		this.flags[slot] = flag;
		this.parentIndex[slot] = pidx;
		this.subNode[slot] = sub;
		resetPose(slot);
		// Runs after count++, so the loop also links the new slot.
		this.count++;
		updateLinks();
		return slot;
	}

	/**
	 * Re-parents every filled slot, not only the new one, so each add costs a pass over all slots.
	 */
	private void updateLinks() {
		for (int i = 0; i < this.count; i++) {
			int parent = this.parentIndex[i];
			int subNode = this.subNode[i];
			if (parent != -1) {
				int p = this.nodeIds[parent];
				int[] groups = this.groupIndices;
				// a group parent may expose one of its own sub nodes as the attach point
				if (subNode != -1 && groups[parent] != -1) {
					// On a parent that is not a group, a sub node id is ignored and the parent's
					// own node is used.
					p = SlotPool.get(this.groupIndices[parent]).getIndex(subNode);
				}
				NodeTable.setParent(this.nodeIds[i], p);
			} else {
				NodeTable.setParent(this.nodeIds[i], this.handle);
			}
		}
	}

	public void setOffset(int i, float x, float y, float z) {
		// Bounds are checked against capacity, not the filled count. Later animated updates
		// rewrite X and Y from the pose.
		if (i >= 0 && i < this.nodeIds.length) {
			NodeTable.setPos(this.nodeIds[i], x, y, z);
		}
	}

	/**
	 * track is a frame index of the track given to setTrack; that single frame is posed and faded
	 * in over blendTime, with animEndCb used as the easing id. Stopping first keeps play from
	 * fading out the old track. Without a track nothing happens, and the result is always 0.
	 */
	public int startTrack(int track, float blendTime, int animEndCb) {
		if (this.track != null) {
			this.changed = true;
			this.player.stop();
			this.player.play(this.track, track, track, 1, 1, blendTime, animEndCb);
		}
		return 0;
	}

	public int addNative(int particleSystemId, int parentNode, int sub, int flags) {
		int pid = ParticleSystem.instance.getNodeId(particleSystemId);
		int slot = add(pid, parentNode, sub, 196608, flags);
		this.particleSystems[slot] = particleSystemId;
		return slot;
	}

	public int addSprite(Session sprite, int parentNode, int sub, int flags) {
		int slot = add(sprite.getSlotId(), parentNode, sub, 262144, flags);
		this.sprites[slot] = sprite;
		return slot;
	}

	public int addGroup(int group, int parentNode, int sub, int flags) {
		int slot = add(SlotPool.get(group).getBuffer().getIndex(), parentNode, sub, 131072, flags);
		this.groupIndices[slot] = group;
		return slot;
	}

	public int addObject(int pid, int parentNode, int sub, int flags) {
		return add(pid, parentNode, sub, 65536, flags);
	}

	public int addModel(BitmapText model, int parentNode, int sub, int flags) {
		int slot = add(model.getHandle(), parentNode, sub, 327680, flags);
		this.models[slot] = model;
		return slot;
	}

	/**
	 * fTimeStep is the slot index and arg3 the payload. For code 256 on object slots, a payload
	 * under 100 plays that SpritePool animation and 100 stops it. Code 512 spawns particle system
	 * arg3 under the slot node's parent, at the node's X/Y with z 1.0. A stored 261 arrives as
	 * code 256, payload 5.
	 */
	@Override
	public void onEvent(int fTimeStep, int code, int arg3) {
		if (code == 256) {
			if (this.kinds[fTimeStep] == 65536) {
				int nodeIdx = getId(fTimeStep);
				if (arg3 < 100) {
					SpritePool.playAnimation(nodeIdx, -1, arg3, -1.0F,
								0, -1);
				} else if (arg3 == 100) {
					SpritePool.stopAnimation(nodeIdx);
				}
			}
		} else if (code == 512) {
			int nodeIdx = ParticleSystem.instance.spawn(arg3);
			int nodeID = getId(fTimeStep);
			NodeTable.setParent(ParticleSystem.instance.getNodeId(nodeIdx),
						NodeTable.getParent(nodeID));
			ParticleSystem.instance.setPosition(nodeIdx, NodeTable.posX[nodeID],
						NodeTable.posY[nodeID], 1.0F);
				ParticleSystem.instance.start(nodeIdx);
		}
	}

	/**
	 * Linear search over filled slots by node id. Returns -1 when absent.
	 */
	public int indexOf(int nodeId) {
		for (int i = 0; i < this.count; i++) {
			if (this.nodeIds[i] == nodeId) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Walks the whole capacity, skipping empty slots, and releases each resource by kind.
	 * Afterward update, trigger, clone and getCount need a new allocate.
	 */
	public void freeAll() {
		for (int i = 0; i < this.nodeIds.length; i++) {
			if (this.nodeIds[i] != -1) {
				int type = this.kinds[i];
				if (type == 65536) {
					SpritePool.destroy(this.nodeIds[i]);
				} else if (type == 131072) {
					SlotPool.release(this.groupIndices[i]);
				} else if (type == 196608) {
					ParticleSystem.instance.destroy(this.particleSystems[i]);
				} else if (type != 262144) {
					if (type == 327680) {
						this.models[i].reset();
						this.models[i] = null;
					}
				} else {
					this.sprites[i].release();
					this.sprites[i] = null;
				}
			}
		}
		this.nodeIds = null;
	}

	/**
	 * The copy gets its own node, player and listener registration. Each resource is duplicated by
	 * kind and each pose is reseeded from node values, so animation progress is not carried over;
	 * the track is shared. Empty slots keep node id -1.
	 */
	@Override
	public SceneNode clone() {
		SceneNode o = new SceneNode();
		o.allocate(this.nodeIds.length);
		NodeTable.cloneNode(this.handle, o.handle);
		for (int i = 0; i < this.nodeIds.length; i++) {
			o.kinds[i] = this.kinds[i];
			o.flags[i] = this.flags[i];
			o.parentIndex[i] = this.parentIndex[i];
			o.subNode[i] = this.subNode[i];
			o.renderOrder[i] = this.renderOrder[i];
			int type = o.kinds[i];
			if (type == 65536) {
				o.nodeIds[i] = SpritePool.duplicate(this.nodeIds[i]);
			} else if (type == 131072) {
				o.groupIndices[i] = SlotPool.findIndex(this.groupIndices[i]);
				o.nodeIds[i] = SlotPool.get(o.groupIndices[i]).getBuffer().getIndex();
			} else if (type == 196608) {
				o.particleSystems[i] = ParticleSystem.instance.duplicate(this.particleSystems[i]);
				o.nodeIds[i] = ParticleSystem.instance.getNodeId(o.particleSystems[i]);
			} else if (type != 262144) {
				if (type == 327680) {
					o.models[i] = this.models[i].clone();
					NodeTable.cloneNode(this.models[i].getHandle(), o.models[i].getHandle());
					o.nodeIds[i] = o.models[i].getHandle();
				}
			} else {
				o.sprites[i] = this.sprites[i].clone();
				o.nodeIds[i] = o.sprites[i].getSlotId();
			}
			if (o.nodeIds[i] != -1) {
				o.resetPose(i);
			}
		}
		// Links are rebuilt only after every copied parent index and new node id is in place.
		o.count = this.count;
		o.track = this.track;
		o.updateLinks();
		return o;
	}

	/**
	 * type selects the draw pass. Objects draw when their mode matches and alpha exceeds 0.005,
	 * groups draw for any pass, and models and sessions draw only in pass 0.
	 */
	public void trigger(int type) {
		if (!this.visible) {
			return;
		}
		for (int i = 0; i < this.nodeIds.length; i++) {
			int idx = this.renderOrder[i];
			if (this.player.getPose().isVisible(i)) {
				int resType = this.kinds[idx];
				if (resType == 65536) {
					if (SpritePool.alpha[this.nodeIds[idx]] > 0.005f
							&& SpritePool.getMode(this.nodeIds[idx]) == type) {
						SpritePool.draw2(this.nodeIds[idx]);
					}
				} else if (resType == 131072) {
					SlotPool.get(this.groupIndices[idx]).draw(type);
				} else if (resType != 262144) {
					if (resType == 327680 && type == 0) {
						this.models[idx].draw();
					}
				} else if (type == 0) {
					this.sprites[idx].draw();
				}
			}
		}
	}

	/**
	 * Mask 119 is 1 + 2 + 4 + 16 + 32 + 64: every channel group blend knows except bit 8. Each
	 * call registers this node as a listener again.
	 */
	public void allocate(int count) {
		this.nodeIds = ArrayUtils.newFilledInts(count, -1);
		this.kinds = ArrayUtils.newFilledInts(count, -1);
		this.flags = ArrayUtils.newFilledInts(count, 0);
		this.parentIndex = ArrayUtils.newFilledInts(count, -1);
		this.subNode = ArrayUtils.newFilledInts(count, -1);
		this.particleSystems = ArrayUtils.newFilledInts(count, -1);
		this.groupIndices = ArrayUtils.newFilledInts(count, -1);
		this.sprites = new Session[count];
		this.models = new BitmapText[count];
		this.renderOrder = ArrayUtils.newFilledInts(count, -1);
		for (int i = 0; i < this.renderOrder.length; i++) {
			this.renderOrder[i] = i;
		}
		this.player.setup(this.nodeIds.length, 119, 0);
		this.player.addListener(this);
	}

	/**
	 * changed is raised before advance so the step that ends playback is still applied, and
	 * lowered after the loop once the player is idle. Slots whose channel 3 is below 0.5 are
	 * neither updated nor posed.
	 */
	public void update(float deltaTime) {
		NodeTable.updateFromNative(this.handle, deltaTime);
		NodeTable.draw(this.handle);
		this.changed |= this.player.isPlaying();
		this.player.advance(deltaTime);
		for (int i = 0; i < this.nodeIds.length; i++) {
			if (this.player.getPose().isVisible(i)) {
				int resType = this.kinds[i];
				if (resType == 65536) {
					SpritePool.update(this.nodeIds[i], deltaTime);
				} else if (resType == 131072) {
					SlotPool.get(this.groupIndices[i]).update(deltaTime);
				} else if (resType != 262144) {
					if (resType == 327680) {
						NodeTable.updateFromNative(this.models[i].getHandle(), deltaTime);
					}
				} else {
					SpritePool.update(this.sprites[i].getSlotId(), deltaTime);
				}
				if (this.changed) {
					applyPose(i);
				}
			}
		}
		this.changed &= this.player.isPlaying();
	}

	public void setTrack(Anim.AnimTrack track) {
		this.track = track;
	}

	/**
	 * Releases every slot and this node, then returns null.
	 */
	public SceneNode detach() {
		release();
		return null;
	}

	public NodeTable.NodeHandle getState() {
		return this.state;
	}

	public NodeTable.NodeHandle getTransform() { return getState(); }

	public NodeTable.NodeHandle transform() { return getState(); }

	public NodeTable.NodeHandle getNode() { return getState(); }

	public NodeTable.NodeHandle getTween() { return getState(); }

	/**
	 * Passes the argument to ArrayUtils.indexOf as the value searched for in flags, rather than
	 * reading flags[index].
	 */
	public final int getFlag(int index) {
		return ArrayUtils.indexOf(this.flags, index);
	}

	public Anim.Player getPlayer() {
		return this.player;
	}

	public Anim.Player getAnimator() { return getPlayer(); }

	public Anim.Player animation() { return getPlayer(); }

	public final Session getSprite(int index) {
		return this.sprites[index];
	}

	/**
	 * Capacity from allocate, not the number of added slots.
	 */
	public int getCount() {
		return this.nodeIds.length;
	}

	public int getHandle() {
		return this.handle;
	}

	public final int getId(int index) {
		return this.nodeIds[index];
	}

	public final BitmapText getModel(int index) {
		return this.models[index];
	}

	public int getKind(int index) {
		return this.kinds[index];
	}
}
