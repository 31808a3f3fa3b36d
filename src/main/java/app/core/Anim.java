/*
 * Samples keyframed bone poses and pushes them into NodeTable. AnimTrack loads a compressed track
 * file into Pose frames of 16 floats per bone, and sample mixes neighbouring frames through blend.
 * Player drives a track over time with a Ramp and cross-fades from the previous pose using three
 * Pose buffers. It also hands the event codes stored in channel 11 of the frames it passes to
 * weakly held listeners. loadFrame then copies one sampled bone into a NodeTable node according to
 * that node's render mode.
 */
package app.core;

import app.sync.FileSlots;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class Anim {
	public static void loadFrame(Pose frame, int i, int nodeId) {
		int mode = NodeTable.renderMode[nodeId];
		// mode 2 only takes position, pivot Z and scale X/Y; mode 1 additionally takes pivot W
		if (mode != 2) {
			// Mode 0 takes every transform channel except pivot W. Any mode other than 0, 1 or 2
			// returns here, writing nothing and leaving the node unmarked.
			if (mode != 0) {
				if (mode != 1) {
					return;
				}
				NodeTable.pivotW[nodeId] = frame.get2(i, 7);
			}
			NodeTable.posZ[nodeId] = frame.get2(i, 2);
			NodeTable.scaleZ[nodeId] = frame.get2(i, 10);
			NodeTable.pivotX[nodeId] = frame.get2(i, 4);
			NodeTable.pivotY[nodeId] = frame.get2(i, 5);
		}
		NodeTable.posX[nodeId] = frame.get2(i, 0);
		NodeTable.posY[nodeId] = frame.get2(i, 1);
		NodeTable.pivotZ[nodeId] = frame.get2(i, 6);
		NodeTable.scaleX[nodeId] = frame.get2(i, 8);
		NodeTable.scaleY[nodeId] = frame.get2(i, 9);
		NodeTable.markDirty(nodeId);
	}

	/**
	 * Bone i of the frame goes to node ids[i], so ids must list one node per bone in pose order.
	 */
	public static void loadFrames(Pose frame, int[] ids) {
		for (int i = 0; i < ids.length; i++) {
			loadFrame(frame, i, ids[i]);
		}
	}

	/**
	 * Linear mix of one channel over the bones counted in from. For example, t 0.25 with from 2
	 * and to 6 gives 6 * 0.25 + 2 * 0.75 = 3.
	 */
	private static void blendChannel(Pose out, Pose from, Pose to, int channel, float t) {
		for (int i = 0; i < from.getCount(); i++) {
			out.set(i, channel, (to.get2(i, channel) * t) + (from.get2(i, channel) * (1.0f - t)));
		}
	}

	/**
	 * Only channel groups whose mask bit is set are written: 1 position X/Y, 2 position Z, 4
	 * channels 4–7 as one quaternion, 8 channel 6, 16 scale X/Y, 32 scale Z, 64 channels 12–15.
	 * Channel 3 is always mixed and channel 11 never is. Unmasked channels keep whatever out
	 * already held.
	 */
	public static void blend(Pose out, Pose from, Pose to, float t, int mask) {
		// At or past either end, the whole pose is copied, every channel and the bone count,
		// regardless of mask. copyTo does not enlarge out's array.
		if (t <= 0.0f) {
			from.copyTo(out);
			return;
		} else if (t >= 1.0f) {
			to.copyTo(out);
			return;
		} else {
			if ((mask & 1) != 0) {
				blendChannel(out, from, to, 0, t);
				blendChannel(out, from, to, 1, t);
			}
			if ((mask & 2) != 0) {
				blendChannel(out, from, to, 2, t);
			}
			if ((mask & 4) != 0) {
				for (int i = 0; i < from.getCount(); i++) {
					// Each bone's quaternion starts at float 4 of its 16-float block.
					int offset = 4 + (i * 16);
					MatrixUtil.slerpQuaternion(from.getData(), offset, to.getData(), offset, out.getData(), offset, t);
				}
			}
			if ((mask & 8) != 0) {
				blendChannel(out, from, to, 6, t);
			}
			if ((mask & 16) != 0) {
				blendChannel(out, from, to, 8, t);
				blendChannel(out, from, to, 9, t);
			}
			if ((mask & 32) != 0) {
				blendChannel(out, from, to, 10, t);
			}
			if ((mask & 64) != 0) {
				blendChannel(out, from, to, 12, t);
				blendChannel(out, from, to, 13, t);
				blendChannel(out, from, to, 14, t);
				blendChannel(out, from, to, 15, t);
			}
			blendChannel(out, from, to, 3, t);
			return;
		}
	}

	public static class AnimTrack {
		private int frameCount = 0;
		private int boneCount = 0;
		private float duration = 1.0f;
		private float frameStep = 1.0f;
		private boolean hasAlpha = false;
		private Pose[] frames = null;

		/**
		 * Turns time into a ratio of duration. For ratio <= 0, blend copies the first frame; for
		 * ratio >= 1, it copies the last. Example: 5 frames, duration 2, time 0.75 gives ratio
		 * 0.375, frame (int)(4 * 0.375) = 1, and blend 0.375 / 0.25 - 1 = 0.5, so frames 1 and 2
		 * mix evenly.
		 */
		public void sample(Pose out, float time, int channels, int easing) {
			float ratio = time / this.duration;
			if (ratio >= 1.0f || ratio <= 0.0f) {
				Anim.blend(out, this.frames[0], this.frames[this.frameCount - 1], ratio, channels);
				return;
			}
			int frame = (int) ((this.frameCount - 1) * ratio);
			int nextFrame = (frame + 1) % this.frameCount;
			float blend = (ratio / this.frameStep) - frame;
			// A non-zero easing id reshapes the in-frame fraction through Tweener.ease before
			// mixing.
			if (easing != 0) {
				blend = Tweener.ease(blend, easing);
			}
			Anim.blend(out, this.frames[frame], this.frames[nextFrame], blend, channels);
		}

		public Pose getFrame(int slot) {
			return this.frames[slot];
		}

		/**
		 * Frames are evenly spaced over duration: 5 frames over 2 s put frame 2 at 1.0 s. A track
		 * of 0 or 1 frames maps every frame to 0.
		 */
		public final float timeOf(int frameIndex) {
			if (this.frameCount <= 1) {
				return 0.0f;
			}
			return (this.duration * frameIndex) / (this.frameCount - 1);
		}

		/**
		 * Inverse of timeOf, truncated toward zero. With 5 frames over 2 s, time 0.9 gives
		 * (int)(3.6 / 2) = 1.
		 */
		public final int frameAt(float time) {
			return (int) (((this.frameCount - 1) * time) / this.duration);
		}

		public final int getFrameCount() {
			return this.frameCount;
		}

		public final int getBoneCount() {
			return this.boneCount;
		}

		public final boolean hasAlphaChannel() {
			return this.hasAlpha;
		}

		/**
		 * Replaces all frames with zeroed poses of boneCount bones. frameStep is the ratio width
		 * of one frame interval, and 0 when there is none.
		 */
		public void allocate(int frameCount, int boneCount, float duration) {
			this.boneCount = boneCount;
			this.frameCount = frameCount;
			this.duration = duration;
			if (frameCount > 1) {
				this.frameStep = 1.0f / (this.frameCount - 1);
			} else {
				this.frameStep = 0.0f;
			}
			this.frames = new Pose[frameCount];
			for (int i = 0; i < this.frames.length; i++) {
				this.frames[i] = new Pose(this.boneCount, 0);
			}
		}

		public void load(String path) {
			// Cleared first, so when decompression fails the track returns with hasAlpha false
			// while its earlier frames stay allocated.
			this.hasAlpha = false;
			byte[] fileData = FileSlots.readAllBytes(path, 0);
			byte[] decompressed = BaseResContainer.decompressFile(path, fileData);
			if (decompressed == null) {
				return;
			}
			// header: [1] frame count, [2] bone count, [3] duration in milliseconds
			int[] header = TextFormatter.readInts(decompressed, 0, 16);
			allocate(header[1], header[2], header[3] * 0.001f);
			int frameFloatCount = this.boneCount * 16;
			// Bone data starts at byte 64, frame after frame, 16 floats per bone.
			float[] frameData = TextFormatter.readFloats(decompressed, 64, this.frameCount * this.boneCount * 16);
			for (int i = 0; i < this.frames.length; i++) {
				ArrayUtils.copyFloats(frameData, i * frameFloatCount, this.frames[i].getData(), 0, frameFloatCount);
				int numInstances = this.frames[i].getCount();
				for (int j = 0; j < numInstances; j++) {
					// Ends true when any bone of any frame has a non-zero channel 11, the event
					// code read by dispatchEvents. Player only dispatches events for such tracks.
					this.hasAlpha |= this.frames[i].get2(j, 11) != 0.0f;
				}
			}
		}
	}

	public static class Player {
		/**
		 * Cleared references are skipped but not removed. A listener added twice receives each
		 * event twice.
		 */
		List<WeakReference<Listener>> listeners = new ArrayList<>();
		/**
		 * getPose returns current. During a cross-fade, the new track is sampled into blended
		 * while the outgoing pose sits in spare, and advance mixes both into current.
		 */
		private Pose current = null;
		private Pose spare = null;
		private Pose blended = null;
		private int mode = 0;
		private AnimTrack track = null;
		private AnimTrack pendingTrack = null;
		private Listener listener = null;
		/**
		 * Set by play and read only as the easing id when play poses a single frame.
		 */
		private int index = 0;
		private boolean playing = false;
		/**
		 * speedRamp drives the playing track's time. blendRamp keeps the previous track moving
		 * during a cross-fade, and play swaps the two when it interrupts a playback.
		 */
		private Ramp speedRamp = new Ramp();
		private Ramp blendRamp = new Ramp();
		/**
		 * Falls from 1 to 0 at blendRate per second during a fade; it is the weight of the
		 * outgoing pose.
		 */
		private float blendTime = 0.0f;
		private float blendRate = 0.0f;

		/**
		 * Moves a progress value between 0 and 1 and maps it to offset + value * length, a time in
		 * the track. Type 1 loops forward, 2 loops backward, and 3 runs forward then back; repeats
		 * counts laps.
		 */
		private static class Ramp {
			private boolean active = false;
			private float value = 0.0f;
			private float current = -1.0f;
			private int type = 1;
			private float speed = 1.0f;
			private float repeats = 1.0f;
			private int doneFlag = 0;
			private float offset = 0.0f;
			private float length = 1.0f;

			public void start(int rampType, int repeats) {
				this.active = true;
				this.type = rampType;
				switch (rampType) {
					case 1:
						this.speed = 1;
						this.value = 0;
						break;
					case 2:
						this.speed = -1;
						this.value = 1;
						break;
					case 3:
						this.speed = 1;
						this.value = 0;
						break;
				}
				// A repeats value of 0 or less becomes -1, which decrements away from 0 and so
				// never ends the ramp. A rampType outside 1–3 keeps speed and value from the
				// previous start.
				if (repeats > 0) {
					this.repeats = repeats;
				} else {
					this.repeats = -1;
				}
				this.current = this.offset + (this.value * this.length);
			}

			public int consumeDone() {
				int done = this.doneFlag;
				this.doneFlag = 0;
				return done;
			}

			public float step(float dt) {
				if (!this.active) {
					return this.value;
				} else {
					// A 2 s range stepped with dt 0.5 advances value by 0.25.
					float delta = dt / this.length;
					this.value += delta * this.speed;
					switch (this.type) {
						case 1:
							// Overshoot is dropped and value restarts at 0. On the last lap it is
							// pinned to 1, so the final time is the range end.
							if (this.value >= 1.0f) {
								this.value = 0;
								if (--this.repeats != 0.0f) {
								} else {
									this.value = 1;
								}
							}
							break;
						case 2:
							if (this.value <= 0.0f) {
								this.value = 1;
								if (--this.repeats != 0.0f) {
								} else {
									this.value = 0;
								}
							}
							break;
						case 3:
							// The forward end only turns around. A lap, and so a repeat, counts
							// only when the backward run reaches 0.
							if (this.speed > 0 && this.value >= 1.0f) {
								this.value = 1;
								this.speed = -this.speed;
							} else if (this.speed < 0 && this.value <= 0.0f) {
								this.value = 0;
								this.speed = -this.speed;
								--this.repeats;
							}
							break;
					}
					// doneFlag stays set until consumeDone reads it.
					if (this.repeats == 0.0f) {
						this.doneFlag = 1;
						stop();
					}
					this.current = this.offset + (this.value * this.length);
					return this.current;
				}
			}

			/**
			 * Equal start and end give length 0, which step divides by. play handles single-frame
			 * requests without the ramp.
			 */
			public void setRange(float start, float end) {
				this.offset = start;
				this.length = end - start;
			}

			public void stop() {
				this.active = false;
			}

			public final float getValue() {
				return this.current;
			}

			public boolean isActive() {
				return this.active;
			}
		}

		/**
		 * Reuses the buffers when boneCount does not exceed the current count, only lowering
		 * counts. Otherwise all three are reallocated for max(boneCount, extraBones) bones.
		 */
		public void setup(int boneCount, int channelMask, int extraBones) {
			this.mode = channelMask;
			if (this.current != null && boneCount <= this.current.getCount()) {
				this.current.setCount(boneCount);
				this.spare.setCount(boneCount);
				this.blended.setCount(boneCount);
			} else {
				this.current = new Pose(boneCount, extraBones);
				this.spare = new Pose(boneCount, extraBones);
				this.blended = new Pose(boneCount, extraBones);
			}
		}

		/**
		 * Returns without change when the track's bone count differs from the current pose's. An
		 * endFrame of -1 means the last frame.
		 */
		public void play(AnimTrack track, int startFrame, int endFrame, int rampType, int repeats, float blendTimeSec, int index) {
			Pose dest = this.current;
			if (endFrame == -1) {
				endFrame = track.getFrameCount() - 1;
			}
			if (track.getBoneCount() != this.current.getCount()) {
				return;
			}
			// The old track becomes pendingTrack and keeps running on the former speedRamp, now
			// blendRamp. The former blendRamp is reused for the new track, and consumeDone drops a
			// done flag left on it so advance does not stop the new playback at once.
			if (this.playing) {
				this.pendingTrack = this.track;
				Ramp swap = this.blendRamp;
				this.blendRamp = this.speedRamp;
				this.speedRamp = swap;
				this.speedRamp.consumeDone();
			}
			// spare keeps the last shown pose and the new track samples into blended. For example,
			// blendTimeSec 0.5 gives blendRate 2, so with dt 0.1 the fade lasts five advances.
			if (blendTimeSec > 0.0f) {
				Pose temp = this.spare;
				this.spare = this.current;
				this.current = temp;
				dest = this.blended;
				this.blendTime = 1.0f;
				this.blendRate = 1.0f / blendTimeSec;
			} else {
				this.blendTime = 0.0f;
			}
			this.index = index;
			// A single frame is sampled once, using index as the easing id, and playback ends.
			// isPlaying stays true only while a fade started above is running.
			if (startFrame == endFrame) {
				track.sample(dest, track.timeOf(startFrame), this.mode, this.index);
				this.track = null;
				this.playing = false;
				return;
			}
			this.speedRamp.setRange(track.timeOf(startFrame), track.timeOf(endFrame));
			this.speedRamp.start(rampType, repeats);
			this.track = track;
			this.playing = true;
			// Frame 0's events fire here whatever startFrame is, because advance only fires frames
			// after the one it starts from.
			if (track.hasAlphaChannel()) {
				for (int i = 0; i < this.listeners.size(); i++) {
					if (listeners.get(i).get() != null) {
						track.getFrame(0).dispatchEvents(listeners.get(i).get());
					}
				}
			}
			advance(0.0f);
		}

		public boolean play(String name, int mode, int times, float duration) { return playFile(name, mode, times, duration); }

		public boolean playFile(String name, int mode, int times, float duration) {
			AnimTrack track = AssetCache.getTrack(AssetCache.loadTrack("bin/kfa/" + name + ".trk"));
			if (track != null) {
				play(track, 0, -1, mode, times, duration, 0);
				return true;
			} else {
				return false;
			}
		}

		/**
		 * A running fade is left alone, so isPlaying stays true until blendTime reaches 0.
		 */
		public void stop() {
			this.playing = false;
			this.pendingTrack = null;
		}

		public final Pose getPose() {
			return this.current;
		}

		public final boolean isPlaying() {
			return this.playing || this.blendTime > 0.0f;
		}

		/**
		 * The frame under the ramp is read before stepping. Then the ramp steps, the track is
		 * sampled and events fire for passed frames; the fade advances next, and playback stops
		 * last if the ramp used up its repeats.
		 */
		public void advance(float dt) {
			if (!isPlaying()) {
				return;
			}
			Pose src = this.current;
			if (this.blendTime > 0.0f) {
				src = this.blended;
			}
			AnimTrack track = this.track;

			if (track != null) {
				track.getFrameCount();
				int startFrame = track.frameAt(this.speedRamp.getValue());
				float time = this.speedRamp.step(dt);
				track.sample(src, time, this.mode, 0);
				if (track.hasAlphaChannel()) {
					int endFrame = track.frameAt(time);
					// fire the events of every frame passed during this step
					if (startFrame != endFrame) {
						// Only forward motion fires events: moving from frame 2 to 4 fires frames
						// 3 and 4, while a loop wrap or a backward ramp fires nothing.
						for (int i = startFrame + 1; i <= endFrame; i++) {
							for (int j = 0; j < this.listeners.size(); j++) {
								if (listeners.get(j).get() != null) {
									track.getFrame(i).dispatchEvents(listeners.get(j).get());
								}
							}
						}
					}
				}
			}
			if (this.blendTime > 0.0f) {
				this.blendTime -= dt * this.blendRate;
				if (this.pendingTrack != null) {
					float target = this.blendRamp.step(dt);
					this.pendingTrack.sample(this.spare, target, this.mode, 0);
				}
				// The blendTime weight goes to spare. At 1, current shows the old pose; at 0 or
				// below, blend copies blended, the new pose.
				Anim.blend(this.current, this.blended, this.spare, this.blendTime, this.mode);
				if (this.blendTime <= 0.0f) {
					this.blendTime = 0.0f;
					// Playback stays on only if the new ramp still runs, which ends a single-frame
					// play once its fade finishes.
					this.playing &= this.speedRamp.isActive();
					this.blendRamp.stop();
					this.pendingTrack = null;
				}
			}
			if (this.speedRamp.consumeDone() == 1) {
				stop();
			}
		}

		public void addListener(Listener listener) {
			this.listeners.add(new WeakReference<>(listener));
		}

		/**
		 * Removes only the first entry holding e, compared by identity.
		 */
		public void removeListener(Listener e) {
			for (int i = 0; i < this.listeners.size(); i++) {
				if (listeners.get(i).get() == e) {
					listeners.remove(i);
					return;
				}
			}
		}
	}

	/**
	 * dispatchEvents splits the stored code into eventType (bits 8–15) and payload (bits 0–7).
	 */
	public interface Listener {
		void onEvent(int boneIndex, int eventType, int payload);
	}

	/** Pose data: 16 floats per bone. */
	public static class Pose {
		private int count = 0;
		/**
		 * Channels as used here: 0–2 position, 3 visibility (isVisible tests >= 0.5), 4–7 pivot
		 * slerped as one quaternion, 8–10 scale, 11 event code, 12–15 colour.
		 */
		private float[] data = null;

		/**
		 * Capacity is max(size, count) bones, so Pose(10, 0) holds 160 floats with count 10.
		 */
		public Pose(int size, int count) {
			count = count < size ? size : count;
			this.data = new float[count * 16];
			setCount(size);
		}

		/**
		 * dst's array is not enlarged, so it must already hold count * 16 floats.
		 */
		public void copyTo(Pose dst) {
			dst.count = this.count;
			ArrayUtils.copyFloats(this.data, 0, dst.data, 0, this.count * 16);
		}

		public final void dispatchEvents(Listener listener) {
			for (int i = 0; i < this.count; i++) {
				// A stored 515 (0x0203) calls onEvent(i, 512, 3), and the int cast drops any
				// fraction.
				int event = (int) this.data[(i * 16) + 11];
				if (event != 0) {
					listener.onEvent(i, event & 0xFF00, event & 0xFF);
				}
			}
		}

		/**
		 * Growing installs a zeroed array and loses the old values; shrinking keeps the array.
		 */
		public void setCount(int count) {
			if (this.data.length < count * 16) {
				this.data = new float[count * 16];
			}
			this.count = count;
		}

		public int getCount() {
			return this.count;
		}

		public final float get2(int aIndex, int bCount) {
			return this.data[(aIndex * 16) + bCount];
		}

		public float[] getData() {
			return this.data;
		}

		public boolean isVisible(int index) {
			return this.data[(index * 16) + 3] >= 0.5f;
		}

		public void set(int aCount, int bCount, float value) {
			this.data[(aCount * 16) + bCount] = value;
		}
	}
}
