/*
 * Plays short effects through one SoundPool and background music through two MediaPlayer slots
 * that cross-fade. init creates the shared instance, and play does nothing until loadSounds has
 * loaded every listed effect that is not a music id and set loaded. Looping effect streams are
 * kept in a 100-slot list so that pauseAll, resumeAll and stopAllSounds can reach them. playMusic
 * and stopMusic flip currentPlayer between the two slots and set a fade of 2, which updateFade
 * runs down by the elapsed time it is given. A global volume scales everything, while muted blocks
 * only effects.
 */
package app.core;

import android.media.MediaPlayer;
import android.media.SoundPool;

import app.sync.FileSlots;
import adventure.AppState;
import alrorio.jewellust_adv.R;

public class SoundManager implements EventSink {
    /**
     * Null until init runs, so loadAll and any other use of instance need init first.
     */
    public static SoundManager instance = null;

    public static void init() {
        instance = new SoundManager();
    }

    /** Loads the sound effects; main runs it off the UI thread after init. */
    public static void loadAll() {
        instance.loadSounds();
    }

    private SoundPool soundPool = null;
    /**
     * loadedResIds and soundStreamIds are parallel: the resource id at index k was loaded under
     * the SoundPool sound id at soundStreamIds[k].
     */
    private int[] loadedResIds = null;
    private int[] soundStreamIds = null;
    /**
     * Ids of looping streams started by play, oldest first. The first streamCount entries are in
     * use, and stopped entries are set to -1.
     */
    private int[] streamIds = null;
    private int streamCount;
    /**
     * Two music slots. currentPlayer is the track playing or fading in, and the other slot holds
     * the track fading out or is empty. Starting at 1 makes the first playMusic use slot 0.
     */
    private MediaPlayer[] players;
    private int currentPlayer;
    /**
     * Cross-fade time left. 0 means no fade is running.
     */
    private float fadeLevel;
    private int[] musicResIds;
    private int[] soundResIds;
    private boolean loaded;
    private float volume;
    private boolean muted;

    public SoundManager() {
        this.streamCount = 0;
        this.players = new MediaPlayer[]{null, null};
        this.currentPlayer = 1;
        this.fadeLevel = 0.0f;
        // Tracks played through MediaPlayer. loadSounds skips these ids even where they also
        // appear in soundResIds.
        this.musicResIds = new int[]{
                R.raw.jwl_theme2,
                R.raw.adv1_theme2,
                R.raw.adv1_theme1,
                R.raw.adv1_theme3,
                R.raw.adv3_theme,
                R.raw.adv3_fon1
        };
        this.soundResIds = new int[]{
                R.raw.adv1_sparkler, R.raw.adv1_theme1, R.raw.adv1_theme2, R.raw.adv1_theme3, R.raw.adv2_box_born,
                R.raw.adv2_box_burst, R.raw.adv2_icicle_fly, R.raw.adv2_so_bell, R.raw.adv3_car1, R.raw.adv3_car2,
                R.raw.adv3_fon1, R.raw.adv3_shop_open, R.raw.adv3_suck, R.raw.adv3_theme, R.raw.adv_cross,
                R.raw.adv_loss, R.raw.b1_press, R.raw.cg_bbang1, R.raw.cg_bkr1, R.raw.cg_bkr2,
                R.raw.cg_bkr3, R.raw.cg_bkr4, R.raw.cg_bkr5, R.raw.cg_bkr6, R.raw.cg_bkr7,
                R.raw.cg_bonborn, R.raw.cg_chains, R.raw.cg_ding1, R.raw.cg_ding2, R.raw.cg_ding_moves,
                R.raw.cg_eff_devil1, R.raw.cg_eff_devil2, R.raw.cg_hammer, R.raw.cg_joint, R.raw.cg_kill1,
                R.raw.cg_kill2, R.raw.cg_kill3, R.raw.cg_krbreak1, R.raw.cg_kremitter_fly, R.raw.cg_loss,
                R.raw.cg_mos_collect, R.raw.cg_sb1, R.raw.cg_sb4, R.raw.cg_sb5, R.raw.cg_stone,
                R.raw.cg_timer, R.raw.cg_timer_begin, R.raw.cg_win, R.raw.cg_wpn1, R.raw.cg_wpn2,
                R.raw.cg_wpn3, R.raw.cga1_canshoot1, R.raw.cga1_pship_crack, R.raw.cga1_pshipsmg1, R.raw.cga1_pshipsmg2,
                R.raw.cga1_wind1, R.raw.cgex_alock, R.raw.cgex_aunlock, R.raw.cgwin_star0, R.raw.cgwin_star1,
                R.raw.cgwin_star2, R.raw.item_purchased, R.raw.jwl_theme2, R.raw.krs1_01, R.raw.krs1_02,
                R.raw.krs2_01, R.raw.krs2_02, R.raw.krs3_01, R.raw.krs3_02, R.raw.menu_btn,
                R.raw.menu_fly, R.raw.menu_short_fly, R.raw.otb_gamestart, R.raw.otb_pyr, R.raw.otb_pyr2,
                R.raw.r_spin, R.raw.r_stop, R.raw.s_win, R.raw.seff_loss, R.raw.seff_win,
                R.raw.so_accum_act, R.raw.so_accum_b, R.raw.so_gong_act, R.raw.so_totem_act, R.raw.transm,
                R.raw.xmas_map, R.raw.xmas_otb_gamestart
        };
        this.loaded = false;
        this.volume = 1.0f;
        this.muted = false;

        int deviceTier = TextFormatter.getDeviceTier();
        // Device tiers 1 and 2 get 4 simultaneous SoundPool streams, and others get 8. Stream type
        // 3 is the music audio stream.
        int bufferSize = (deviceTier == 1 || deviceTier == 2) ? 4 : 8;
        this.soundPool = new SoundPool(bufferSize, 3, 0);
        // Every slot starts at -1, the marker for no stream.
        this.streamIds = new int[100];
        for (int i = 0; i < this.streamIds.length; i++) {
            this.streamIds[i] = -1;
        }
    }

    @Override
    public void stopAllSounds() {
        // Streams are stopped only once sounds are loaded, but the count is reset either way.
        if (this.loaded) {
            for (int i = 0; i < this.streamCount; i++) {
                if (this.streamIds[i] != -1) {
                    this.soundPool.stop(this.streamIds[i]);
                    this.streamIds[i] = -1;
                }
            }
        }
        this.streamCount = 0;
    }

    @Override
    public void resumeMusic() {
        boolean z;
        try {
            // isPlaying can throw when the player is in an error state. That case counts as not
            // playing.
            z = this.players[this.currentPlayer] != null ? this.players[this.currentPlayer].isPlaying() : false;
        } catch (Throwable th) {
            z = false;
        }
        // Restarts the current track at the full global volume. A track that is already playing is
        // left alone.
        if (this.players[this.currentPlayer] != null && !z) {
            try {
                this.players[this.currentPlayer].setVolume(this.volume * 1.0f, this.volume * 1.0f);
                this.players[this.currentPlayer].start();
            } catch (Throwable th) {
            }
        }
    }

    @Override
    public void stopMusic(boolean z) {
        // With fade, the slot flips to the other side and that side is emptied, so the old track
        // becomes the outgoing one. updateFade then fades it out over 2 with nothing fading in.
        // Without fade, both players are stopped and released at once.
        if (z) {
            this.currentPlayer = 1 - this.currentPlayer;
            if (this.players[this.currentPlayer] != null) {
                try {
                    this.players[this.currentPlayer].stop();
                    this.players[this.currentPlayer].release();
                } catch (Throwable th) {
                }
            }
            this.players[this.currentPlayer] = null;
            this.fadeLevel = 2.0f;
            return;
        }
        for (int i = 0; i < 2; i++) {
            if (this.players[i] != null) {
                try {
                    this.players[i].stop();
                    this.players[i].release();
                } catch (Throwable th) {
                }
                this.players[i] = null;
            }
        }
    }

    @Override
    public void pauseMusic() {
        boolean z;
        try {
            z = this.players[this.currentPlayer] != null ? this.players[this.currentPlayer].isPlaying() : false;
        } catch (Throwable th) {
            z = false;
        }
        // Pauses only the current track. The outgoing track of a cross-fade is released instead of
        // paused.
        if (this.players[this.currentPlayer] != null && z) {
            try {
                this.players[this.currentPlayer].pause();
            } catch (Throwable th2) {
            }
        }
        int i = 1 - this.currentPlayer;
        if (this.players[i] != null) {
            try {
                this.players[i].stop();
                this.players[i].release();
            } catch (Throwable th3) {
            }
            this.players[i] = null;
        }
    }

    @Override
    public int play(int i, float f, float f2, int i2) {
        // Returns -1 when sounds are not loaded, muted is set, volume is 0, the id was not loaded
        // or SoundPool gives no stream. Otherwise it returns the new stream id.
        int i3 = -1;
        if (!this.loaded) {
            return -1;
        }
        // Volume f is clamped to 0..1 and pan f2 to -1..1.
        if (f > 1.0f) {
            f = 1.0f;
        }
        if (f < 0.0f) {
            f = 0.0f;
        }
        if (f2 > 1.0f) {
            f2 = 1.0f;
        }
        if (f2 < -1.0f) {
            f2 = -1.0f;
        }
        if (this.soundPool != null && !this.muted && this.volume > 0.0f) {
            // A linear search of the loaded ids; the matching index selects the SoundPool sound
            // id.
            int i4 = 0;
            while (true) {
                if (i4 >= this.loadedResIds.length) {
                    i4 = i3;
                    break;
                } else if (this.loadedResIds[i4] == i) {
                    break;
                } else {
                    i4++;
                }
            }
            if (i4 != -1) {
                // i2 is passed as SoundPool's loop count. Looping plays get priority 2, above
                // one-shots at 1.
                int i5 = i2 != 0 ? 2 : 1;
                // Pan lowers one side. At f 1 and volume 1, pan -0.5 gives left 1 and right 0.5,
                // and pan 0.5 gives left 0.5 and right 1.
                if (f2 == 0.0f) {
                    i3 = this.soundPool.play(this.soundStreamIds[i4], this.volume * f, this.volume * f, i5, i2, 1.0f);
                } else if (f2 < 0.0f) {
                    i3 = this.soundPool.play(this.soundStreamIds[i4], this.volume * f, (1.0f + f2) * (this.volume * f), i5, i2, 1.0f);
                } else {
                    i3 = this.soundPool.play(this.soundStreamIds[i4], this.volume * f * (1.0f - f2), this.volume * f, i5, i2, 1.0f);
                }
            }
        }
        // Remembers looping streams; the oldest one is stopped when the list is full.
        if (i3 != -1 && i2 != 0) {
            // At capacity the count reaches 101. The stream in slot 0 is stopped, the other 99 ids
            // move down one slot, and the new id goes in slot 99.
            this.streamCount++;
            if (this.streamCount > 100) {
                stopSound(this.streamIds[0]);
                ArrayUtils.copyInts(this.streamIds, 1, this.streamIds, 0, 99);
                this.streamCount = 100;
            }
            this.streamIds[this.streamCount - 1] = i3;
        }
        return i3;
    }

    @Override
    public void loadSounds() {
        // Both arrays are packed. Loaded ids fill the front in list order, and entries past the
        // last loaded one stay 0.
        this.loadedResIds = new int[this.soundResIds.length];
        this.soundStreamIds = new int[this.soundResIds.length];
        int i = 0;
        int i2 = 0;
        while (true) {
            int i3 = i;
            if (i2 >= this.soundResIds.length) {
                break;
            }
            int i4 = this.soundResIds[i2];
            boolean z = false;
            // Marks ids that are music tracks, which are left to MediaPlayer.
            for (int i5 = 0; i5 < this.musicResIds.length; i5++) {
                if (i4 == this.musicResIds[i5]) {
                    z = true;
                }
            }
            // Entries of -1 are skipped as well.
            if (i4 != -1 && !z) {
                this.loadedResIds[i3] = i4;
                // SoundPool.load queues asynchronous decoding, so loaded is set once every load
                // has been requested, not when decoding ends.
                this.soundStreamIds[i3] = this.soundPool.load(AppState.activity, i4, 1);
                i = i3 + 1;
            } else {
                i = i3;
            }
            i2++;
        }
        FileSlots.logDebug("Loaded snds ");
        this.loaded = true;
    }

    @Override
    public void playSound(int i) {
        // Plays once at full volume, centred and without looping, so the stream is not tracked.
        play(i, 1.0f, 0.0f, 0);
    }

    @Override
    public void resumeAll() {
        // Resumes the tracked looping streams, then the music.
        if (this.loaded) {
            for (int i = 0; i < this.streamCount; i++) {
                if (this.streamIds[i] != -1) {
                    this.soundPool.resume(this.streamIds[i]);
                }
            }
        }
        resumeMusic();
    }

    @Override
    public void playMusic(int i, boolean z) {
        // With music off nothing changes, not even the current slot.
        if (!GameBootstrap.musicOn) {
            return;
        }
        // Flips to the other slot and releases the track left there, so at most the new track and
        // the one it replaces remain.
        this.currentPlayer = 1 - this.currentPlayer;
        if (this.players[this.currentPlayer] != null) {
            try {
                this.players[this.currentPlayer].stop();
                this.players[this.currentPlayer].release();
            } catch (Throwable th) {
            }
            this.players[this.currentPlayer] = null;
        }
        try {
            // MediaPlayer.create returns null on failure. The exception that follows is caught,
            // and the slot stays null. A new track loops and starts silent.
            this.players[this.currentPlayer] = MediaPlayer.create(AppState.activity, i);
            this.players[this.currentPlayer].setAudioStreamType(3);
            this.players[this.currentPlayer].setLooping(true);
            this.players[this.currentPlayer].setVolume(this.volume * 0.0f, this.volume * 0.0f);
            this.players[this.currentPlayer].start();
        } catch (Throwable th2) {
        }
        // A fade of 2 lets updateFade raise the new track while the previous one falls.
        this.fadeLevel = 2.0f;
    }

    @Override
    public void pauseAll() {
        // Pauses the tracked looping streams, then the music, in the same order that resumeAll
        // restores them.
        if (this.loaded) {
            for (int i = 0; i < this.streamCount; i++) {
                if (this.streamIds[i] != -1) {
                    this.soundPool.pause(this.streamIds[i]);
                }
            }
        }
        pauseMusic();
    }

    @Override
    public void updateFade(float f) {
        // Nothing happens when no fade is running or there are no players.
        if (this.fadeLevel == 0.0f || (this.players[0] == null && this.players[1] == null)) {
            return;
        }
        int i = this.currentPlayer == 0 ? 1 : 0;
        // f is subtracted on each call. At 0 or below, the outgoing track is released, the current
        // one is set to full volume and the fade ends.
        this.fadeLevel -= f;
        if (this.fadeLevel <= 0.0f) {
            if (this.players[i] != null) {
                try {
                    this.players[i].stop();
                    this.players[i].release();
                } catch (Throwable th) {
                }
                this.players[i] = null;
            }
            if (this.players[this.currentPlayer] != null) {
                try {
                    this.players[this.currentPlayer].setVolume(this.volume * 1.0f, this.volume * 1.0f);
                } catch (Throwable th2) {
                }
            }
            this.fadeLevel = 0.0f;
            return;
        }
        // Mid-fade the two volumes add up to the global volume. A fade of 1.5 gives f2 0.75, so
        // the new track plays at 0.25 and the old one at 0.75 of it.
        float f2 = this.fadeLevel / 2.0f;
        if (this.players[this.currentPlayer] != null) {
            try {
                this.players[this.currentPlayer].setVolume((1.0f - f2) * this.volume, (1.0f - f2) * this.volume);
            } catch (Throwable th3) {
            }
        }
        if (this.players[i] != null) {
            try {
                this.players[i].setVolume(this.volume * f2, this.volume * f2);
            } catch (Throwable th4) {
            }
        }
    }

    /**
     * play, playEffect and playSoundOnce all forward to playSound, a single non-looping play.
     */
    public void play(int id) { playSound(id); }

    public void playEffect(int id) { playSound(id); }

    public void playSoundOnce(int id) { playSound(id); }

    public void playTrack(int id, boolean fade) { playMusic(id, fade); }

    /**
     * Sound effects and music on or off; with resume, music that is on and paused plays again.
     */
    public void setEnabled(boolean sounds, boolean music, boolean resume) {
        // muted only blocks new effects; streams already playing continue.
        this.muted = !sounds;
        GameBootstrap.musicOn = music;
        if (!music) {
            stopMusic(false);
        } else if (resume) {
            resumeMusic();
        }
    }

    public float getVolume() {
        return this.volume;
    }

    public void setVolume(float volume) {
        // Applies the new volume to the current track at once unless a cross-fade is running, in
        // which case updateFade uses it on its next call.
        this.volume = volume;
        setMusicVolume(0.0f);
    }

    /** Music follows the screen fade: fade 0 plays it at full volume, 1 silences it. */
    public void setMusicVolume(float fade) {
        // Skipped during a cross-fade so it does not override updateFade. For example, volume 0.8
        // and fade 0.25 set both channels to 0.6.
        if (this.fadeLevel == 0.0f && this.players[this.currentPlayer] != null) {
            try {
                this.players[this.currentPlayer].setVolume(this.volume * (1.0f - fade), this.volume * (1.0f - fade));
            } catch (Throwable th) {
            }
        }
    }

    /** Seconds left of the music cross-fade. */
    public float getFadeDuration() {
        return this.fadeLevel;
    }

    public void release() {
        // Releases both music players and the pool. With soundPool null, play returns -1 and
        // stopSound does nothing.
        stopMusic(false);
        if (this.soundPool != null) {
            this.soundPool.release();
            this.soundPool = null;
        }
    }

    public void stopSound(int i) {
        // i is a stream id as returned by play.
        if (this.loaded && this.soundPool != null) {
            this.soundPool.stop(i);
        }
    }
}
