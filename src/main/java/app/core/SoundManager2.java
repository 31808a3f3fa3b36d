/*
 * Plays short effects and background music through Android MediaPlayer objects. loadSounds must
 * run first: it builds the effect table and sets ready, and until then every playback and music
 * call returns at once. Each effect gets two players, so one can start while the other is still
 * sounding. Music uses two player slots, with musicSlot marking the current one. playMusic and
 * stopMusic(true) start a two-second fadeTime, and updateFade, given elapsed time, ramps the two
 * slots' volumes and releases the outgoing player when the time runs out.
 */
package app.core;

import android.media.MediaPlayer;

import adventure.AppState;
import alrorio.jewellust_adv.R;
import app.sync.FileSlots;

public class SoundManager2 implements EventSink {
    @Override
    public void stopAllSounds() {}

    /**
     * Compacted list of the sfxIds entries that got players; entry i owns effectPool[2i] and
     * effectPool[2i+1].
     */
    private int[] loadedSfxIds = null;
    private MediaPlayer[] effectPool;

    /**
     * Master level multiplied into each effect's left and right volume; muted or a non-positive
     * volume makes play return -1 before any lookup.
     */
    private float volume = 1.0f;
    private boolean muted = false;
    private MediaPlayer[] musicPlayers = new MediaPlayer[]{null, null};
    /**
     * Index 0 or 1 of the current music player; the other slot holds the outgoing track during a
     * cross-fade.
     */
    private int musicSlot = 1;
    /**
     * Seconds left in the cross-fade; zero means no fade is running and updateFade does nothing.
     */
    private float fadeTime = 0.0f;

    /**
     * Resource ids listed here are skipped by loadSounds even if they also appear in sfxIds.
     */
    private int[] musicIds = new int[]{R.raw.jwl_theme2, R.raw.adv1_theme2, R.raw.adv1_theme1, R.raw.adv1_theme3};

    private int[] sfxIds = new int[]{
            R.raw.adv1_sparkler, R.raw.adv2_box_born, R.raw.adv2_box_burst, R.raw.adv2_icicle_fly, R.raw.adv2_so_bell,
            R.raw.adv3_car1, R.raw.adv3_car2, R.raw.adv3_shop_open, R.raw.adv3_suck, R.raw.adv_cross, R.raw.adv_loss,
            R.raw.b1_press, R.raw.cga1_canshoot1, R.raw.cga1_pshipsmg1, R.raw.cga1_pshipsmg2, R.raw.cga1_pship_crack,
            R.raw.cga1_wind1, R.raw.cgex_alock, R.raw.cgex_aunlock, R.raw.cgwin_star0, R.raw.cgwin_star1,
            R.raw.cgwin_star2, R.raw.cg_bbang1, R.raw.cg_bkr1, R.raw.cg_bkr2, R.raw.cg_bkr3, R.raw.cg_bkr4,
            R.raw.cg_bkr5, R.raw.cg_bkr6, R.raw.cg_bkr7, R.raw.cg_bonborn, R.raw.cg_chains, R.raw.cg_ding1,
            R.raw.cg_ding2, R.raw.cg_ding_moves, R.raw.cg_eff_devil1, R.raw.cg_eff_devil2, R.raw.cg_hammer,
            R.raw.cg_joint, R.raw.cg_kill1, R.raw.cg_kill2, R.raw.cg_kill3, R.raw.cg_krbreak1, R.raw.cg_kremitter_fly,
            R.raw.cg_loss, R.raw.cg_mos_collect, R.raw.cg_sb1, R.raw.cg_sb4, R.raw.cg_sb5, R.raw.cg_stone,
            R.raw.cg_timer, R.raw.cg_timer_begin, R.raw.cg_win, R.raw.cg_wpn1, R.raw.cg_wpn2, R.raw.cg_wpn3,
            R.raw.item_purchased, R.raw.krs1_01, R.raw.krs1_02, R.raw.krs2_01, R.raw.krs2_02, R.raw.krs3_01,
            R.raw.krs3_02, R.raw.menu_btn, R.raw.menu_fly, R.raw.menu_short_fly, R.raw.otb_gamestart, R.raw.otb_pyr,
            R.raw.otb_pyr2, R.raw.r_spin, R.raw.r_stop, R.raw.seff_loss, R.raw.seff_win, R.raw.so_accum_act,
            R.raw.so_accum_b, R.raw.so_gong_act, R.raw.so_totem_act, R.raw.s_win, R.raw.transm, R.raw.xmas_map,
            R.raw.xmas_otb_gamestart
    };

    private boolean ready = false;

    public SoundManager2() {
        resetState();
    }

    @Override
    public void resumeMusic() {
        boolean musicPlaying;

        if (!ready) return;

        musicPlaying = false;
        // A failing isPlaying is treated as not playing, so the player is restarted.
        if (musicPlayers[musicSlot] != null) {
            try {
                musicPlaying = musicPlayers[musicSlot].isPlaying();
            } catch (Throwable t) {
            }
        }
        if (musicPlayers[musicSlot] != null && !musicPlaying) {
            try {
                // Restarts at full volume whatever level it was paused at.
                musicPlayers[musicSlot].setVolume(1.0f, 1.0f);
                musicPlayers[musicSlot].start();
            } catch (Throwable t) {
            }
        }
    }

    @Override
    public void stopMusic(boolean exchange) {
        if (!ready) return;

        // Exchange mode fades the current track out. The slot flips, and whatever sat in the new
        // slot is released and left empty. The old current player becomes the outgoing side, which
        // updateFade lowers to zero over two seconds and then releases.
        if (exchange) {
            musicSlot = musicSlot == 0 ? 1 : 0;
            if (musicPlayers[musicSlot] != null) {
                try {
                    musicPlayers[musicSlot].stop();
                    musicPlayers[musicSlot].release();
                } catch (Throwable t) {
                }
            }
            musicPlayers[musicSlot] = null;
            fadeTime = 2.0f;
        } else {
            // Without exchange both players stop and are released at once, with no fade.
            for (int i = 0; i < 2; i++) {
                if (musicPlayers[i] != null) {
                    try {
                        musicPlayers[i].stop();
                        musicPlayers[i].release();
                    } catch (Throwable t) {
                    }
                    musicPlayers[i] = null;
                }
            }
        }
    }

    @Override
    public void pauseMusic() {
        boolean act;
        int otherSlot;

        if (!ready) return;

        act = musicPlayers[musicSlot] != null;
        try {
            act = (act) && musicPlayers[musicSlot].isPlaying();
        } catch (Throwable t) {
            act = false;
        }
        if (musicPlayers[musicSlot] != null && (act)) {
            try {
                musicPlayers[musicSlot].pause();
            } catch (Throwable t) {
            }
        }
        // The outgoing cross-fade player is released rather than paused, so resuming brings back
        // only the current track.
        otherSlot = (musicSlot == 0 ? 1 : 0);
        if (musicPlayers[otherSlot] != null) {
            try {
                musicPlayers[otherSlot].stop();
                musicPlayers[otherSlot].release();
            } catch (Throwable t) {
            }
            musicPlayers[otherSlot] = null;
        }
    }

    @Override
    public int play(int sfxId, float v, float p, int loop) {
        int idx, slot;
        int slot2 = -1;
        float leftV, rightV;

        if (!ready) return -1;

        // Volume is clamped to 0..1 and pan to -1..1; pan lowers only the far channel. With volume
        // 1, v 0.8 and p -0.5, left is 0.8 and right is (-0.5 + 1) x 0.8 = 0.4.
        if (v > 1.0f) v = 1.0f;
        if (v < 0.0f) v = 0.0f;
        if (p > 1.0f) p = 1.0f;
        if (p < -1.0f) p = -1.0f;

        if (p == 0.0f) {
            leftV = rightV = volume * v;
        } else if (p < 0) {
            leftV = volume * v;
            rightV = ((p + 1f) * (volume * v));
        } else {
            leftV = ((1f - p) * (volume * v));
            rightV = volume * v;
        }

        if (muted || volume <= 0.0f) return slot2;

        idx = -1;
        // Linear search; ids that loadSounds skipped, such as music tracks, end with idx -1 and
        // return -1.
        for (int i = 0; i < loadedSfxIds.length; i++) {
            if (loadedSfxIds[i] == sfxId) {
                idx = i;
                break;
            }
        }
        if (idx == -1) return slot2;

        slot = -1;
        // MediaPlayer.create returns null when it fails, so a missing player in the pair triggers
        // recreating both; errors from releasing the surviving one are ignored.
        if (effectPool[idx * 2] == null || effectPool[idx * 2 + 1] == null) {
            try {
                effectPool[idx * 2].reset();
                effectPool[idx * 2].release();
                effectPool[idx * 2 + 1].reset();
                effectPool[idx * 2 + 1].release();
            } catch (Throwable t) {
            }

            FileSlots.logDebug("" + idx + " inst failed, reloading");
            effectPool[idx * 2] = MediaPlayer.create(AppState.activity, loadedSfxIds[idx]);
            effectPool[idx * 2].setAudioStreamType(android.media.AudioManager.STREAM_MUSIC);
            effectPool[idx * 2 + 1] = MediaPlayer.create(AppState.activity, loadedSfxIds[idx]);
            effectPool[idx * 2 + 1].setAudioStreamType(android.media.AudioManager.STREAM_MUSIC);
        }
        try {
            // The first idle player of the pair is used; if both are still playing, the effect is
            // dropped and -1 returned.
            if (effectPool[idx * 2] == null || effectPool[idx * 2].isPlaying()) {
                if (effectPool[idx * 2 + 1] == null || effectPool[idx * 2 + 1].isPlaying()) slot = -1;
                else slot = 1;
            } else slot = 0;

            if (slot != -1) {
                effectPool[idx * 2 + slot].setVolume(leftV, rightV);
                effectPool[idx * 2 + slot].start();
                slot2 = idx * 2 + slot;
            }
        } catch (Throwable t) {
        }

        // The result is the effectPool index that started, or -1 when nothing played.
        return slot2;
    }

    @Override
    public void loadSounds() {
        // Both arrays are sized for every sfxIds entry, but only the first idx entries are filled
        // once the skipped ones are left out.
        loadedSfxIds = new int[sfxIds.length];
        effectPool = new MediaPlayer[sfxIds.length * 2];

        int idx = 0, music;
        for (int i = 0; i < sfxIds.length; i++) {
            music = 0;
            for (int j = 0; j < musicIds.length; j++) if (sfxIds[i] == musicIds[j]) music = 1;

            // music tracks get no effect players
            if (sfxIds[i] != -1 && (music == 0)) {
                loadedSfxIds[idx] = sfxIds[i];
                effectPool[idx * 2] = MediaPlayer.create(AppState.activity, loadedSfxIds[idx]);
                effectPool[idx * 2].setAudioStreamType(android.media.AudioManager.STREAM_MUSIC);
                effectPool[idx * 2 + 1] = MediaPlayer.create(AppState.activity, loadedSfxIds[idx]);
                effectPool[idx * 2 + 1].setAudioStreamType(android.media.AudioManager.STREAM_MUSIC);
                idx++;
            }
        }

        // Set last, so no other method touches the effect arrays before they exist.
        ready = true;
    }

    @Override
    public void playSound(int sfxId) {
        // Centre pan at full relative volume.
        play(sfxId, 1.0f, 0.0f, 0);
    }

    @Override
    public void resumeAll() {
        resumeMusic();
    }

    @Override
    public void pauseAll() {
        pauseMusic();
    }

    @Override
    public void updateFade(float delta) {
        int otherSlot;

        if (fadeTime == 0.0f) return;

        if ((musicPlayers[0] == null) && (musicPlayers[1] == null)) return;

        otherSlot = (musicSlot == 0 ? 1 : 0);

        // Example: right after playMusic, fadeTime is 2. A 0.5 second delta leaves 1.5, so v is
        // 0.75, the new track plays at 0.25 and the outgoing one at 0.75.
        fadeTime -= delta;
        // When the fade ends, the outgoing player is released and the current one is set to full
        // volume.
        if (fadeTime <= 0.0f) {
            if (musicPlayers[otherSlot] != null) {
                try {
                    musicPlayers[otherSlot].stop();
                    musicPlayers[otherSlot].release();
                } catch (Throwable t) {
                }
                musicPlayers[otherSlot] = null;
            }
            if (musicPlayers[musicSlot] != null) {
                try {
                    musicPlayers[musicSlot].setVolume(1.0f, 1.0f);
                } catch (Throwable t) {
                }
            }
            fadeTime = 0;
        } else {
            float v = (fadeTime / 2); // remaining share of the 2 second cross-fade
            if (musicPlayers[musicSlot] != null) {
                try {
                    musicPlayers[musicSlot].setVolume(1.0f - v, 1.0f - v);
                } catch (Throwable t) {
                }
            }
            if (musicPlayers[otherSlot] != null) {
                try {
                    musicPlayers[otherSlot].setVolume(v, v);
                } catch (Throwable t) {
                }
            }
        }
    }

    public void resetState() {
        volume = 1.0f;
        muted = false;
    }

    @Override
    public void playMusic(int musicId, boolean fadeOut) {
        int otherSlot;

        if (!ready) return;

        otherSlot = musicSlot == 0 ? 1 : 0;
        // The new track always goes into the other slot, so the previous current player becomes
        // the outgoing side of the fade; anything left in that slot from an earlier fade is
        // released first.
        musicSlot = otherSlot;
        if (musicPlayers[otherSlot] != null) {
            try {
                musicPlayers[otherSlot].stop();
                musicPlayers[otherSlot].release();
            } catch (Throwable t) {
            }
            musicPlayers[otherSlot] = null;
        }

        try {
            musicPlayers[musicSlot] = MediaPlayer.create(AppState.activity, musicId);
            musicPlayers[musicSlot].setAudioStreamType(android.media.AudioManager.STREAM_MUSIC);
            musicPlayers[musicSlot].setLooping(true);
            // Starts at zero volume so that updateFade can raise it over the two-second fade.
            musicPlayers[musicSlot].setVolume(0.0f, 0.0f);
            musicPlayers[musicSlot].start();
        } catch (Throwable t) {
        }

        fadeTime = 2.0f;
    }

}
