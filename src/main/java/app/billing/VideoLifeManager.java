/*
 * Coordinates a list of ad handlers through a process-wide singleton that init builds and
 * getInstance returns. init resets the static switches, creates the handlers and runs each
 * handler's onCreate and onLoad. It also passes three byte arrays through ByteCodec with a key
 * derived from the app signature, then stores their Base64 text. Two request paths exist.
 * consumeLife goes through findShowableHandler, which applies availability, a 60-second cooldown
 * and per-type frequency counters, and then calls onSelect. activateLife goes through
 * findLoadedHandler, which calls onChange and records the type. The lifecycle methods forward
 * activity events to every handler. The offer methods check a timer, purchase state and scene
 * state to decide between showAds and a confirmation dialog.
 */
package app.billing;

import android.app.Activity;

import java.util.Locale;

import adventure.AppState;

import app.core.TextFormatter;

import app.strings.Strings;

import app.sync.FileSlots;

import app.codec.Base64Codec;

import game.scene.ConfirmScreen;

import game.scene.SceneManager;

import game.scene.WheelScene;

public class VideoLifeManager {

    /**
     * init passes this array to ByteCodec.applyKey with a signature-derived key, then
     * Base64-encodes the same array object into decodedPrimary.
     */
    private static byte[] encodedPrimary = {55, -123, -120, 63, 100, -108, -32, -44, 47, -68, -87, 126, 17, -111, -29, 51, 111, -34,
            121, -15, 122, 21, -15, -120, -97, 1, -13, 39, -94, 27, -39, 43, 81, -39, -90, 18, 111, 8, -47, 71, -27, 22,
            -35, 70, -33, 63, -31, 69, -73, 75, -109, 49, -64, -31, 123, 88, -28, 61, -6, 104, -27, 90, -5, 99, -24, 97,
            -53, 51, -81, 70, -95, -44, -6, 85, -38, -128, 31, -124, -26, -120, 37, -126, -18, -121, -9, -109, -101,
            -15, 0, 41, -121, 56, 38, -102, -64, 41, 38, -111, -54, 37, 38, -119, -45, -13, -17, -114, -87, 8, 58, 86,
            117, 7, 50, 97, -122, 4, 114, -77, -99, 112, 41, -67, -7, 102, 102, -63, -59, 99, 100, -58, -92, 16, -97,
            -49, -49, -124, -97, -45, -35, -125, -89, -1, -68, 16, 123, 2, -19, 35, -88, 10, -12, 35, -94, 22, -44, 48,
            -69, 26, -64, 33, -90, 6, -47, 64, -88, 15, -46, 60, -78, 60, -38, 72, -27, 73, -31, 70, -31, 66, -60, 112,
            -33, 56, -11, 103, -28, 61, -6, 99, -29, 69, -36, 112, -5, 73, -61, 102, 36, 80, -49, -128, -22, 86, -76,
            16, -5, 90, -31, -125, 42, -122, -24, 33, 35, -114, -15, 28, 50, -110, -9, 37, 40, -102, -62, 38, 40, -120,
            -92, 80, 95, -113, -53, 64, 104, -103, -38, 72, 99, -65, -68, 80, 59, -62, -15, 73, 99, -47, -12, 96, 97,
            -44, -56, 93, 95, -55, -56, 104, 101, -56, -57, 101, 104, -50, -84, 16, -95, 0, -35, -120, -89, -37, -27,
            -122, -88, 4, -72, 33, -88, 17, -21, 39, -86, 1, -9, 37, -95, 28, -48, 61, -33, 9, -50, 40, -29, 14, -47,
            40, -86, 20, -24, 61, -33, 73, -32, 70, -29, 71, -24, 73, -25, 75, -52, 112, -29, 89, -66, 98, -25, 63, -65,
            102, -2, 88, -55, 105, 35, 81, -42, -128, 35, 82, -32, -120, -2, 80, -67, -125, 31, -116, -20, -120, 38,
            -113, -21, -119, -2, 104, -43, 33, 37, -127, -64, 37, 42, -111, -54, 40, 95, -116, -32, 71, 99, -103, -40,
            69, 103, -63, -31, 92, 50, -55, -15, 99, 95, -44, -10, 102, 99, -45, -63, 92, 114, -35, -5, 102, 99, -61,
            -47, 105, -93, -47, -39, 124, 114, -43, -39, -122, -93, 9, -33, -127, -95, 17, -15, 34, 126, -32, -14, 34,
            -91, 1, -7, 35, -88, 9, -64, 60, -78, 2, -56, 37, -89, 20, -40, 70, -27, 60, -36, 60, -78, 29, -28, 71, -26,
            77, -23, 73, -30, 78, -14, 92, -14, 85, -7, 104, -30, 91, -63, 96, 31, 77, -54, 104, -2, 96, -47, -121, 39,
            86, -34, -128, 40, -119, -24, 28, -14, -126, -23, 33, 36, -111, -71, 33, 40, -128, -67, 77, 55, -125};
    private static byte[] encodedSecondary = {55, -123, -120, 63, 100, -108, -32, -44, 47, -68, -87, 126, 17, -111, -29, 51, 111, -34,
            121, -15, 122, 13, -11, 33, -86, 25, -63, 40, -92, 8, -60, 57, -87, -13, -103, 62, 116, -31, -88, 61, -33,
            23, -41, 70, -29, 69, -24, 68, -33, 71, -63, 75, -111, -31, -50, 49, -79, 80, -6, 101, -28, 72, -65, 100,
            -31, 71, -52, 121, -23, 59, -95, 126, -81, 12, -80, -126, 34, -127, -28, -122, 42, -122, -19, 34, 37, -119,
            -13, 83, -17, -114, -119, -9, 58, -99, -60, 34, 42, -116, -54, 64, 40, -107, -43, 57, 41, -125, -87, 62,
            -17, -120, -72, 30, -13, -121, -72, 25, 0, -108, -64, 107, 11, -88, 123, 101, 95, -65, -64, 105, -97, -57,
            -48, 101, 126, -32, -47, -121, -91, -4, -35, -126, -91, 1, -31, -127, 126, -40, -59, 34, -93, 10, -72, 39,
            -95, 1, -68, 36, 126, 16, -35, 34, -94, 9, -52, 38, -89, 16, -43, 71, -33, 20, -24, 68, -31, 65, -27, 67,
            -31, 66, -22, 99, -66, 32, -15, 72, -29, 86, -64, 99, -26, 90, -58, 98, -2, 88, -91, -127, -26, 81, -43,
            -123, 33, 89, -40, -120, -2, 80, -67, -126, 31, -125, -16, -122, 34, -118, -16, 36, 39, -108, -56, 34, 37,
            -128, -64, 36, 40, -125, -51, 64, 62, -96, -47, 71, 97, -68, -36, 73, 99, -59, -26, 65, 62, -104, -59, 98,
            103, -71, -11, 101, 95, -45, -6, 92, 114, -35, -63, 105, 103, -51, -48, 103, -94, -8, -44, -123, 126, -24,
            -45, -120, -91, 1, -33, -120, -88, 2, -19, 28, -78, 17, -10, 33, -92, -3, -6, 35, -92, 26, -55, 60, -78, 5,
            -55, 65, -33, 20, -42, 64, -27, 64, -32, 60, -78, 29, -31, 73, -33, 72, -16, 71, -28, 84, -71, 96, -66, 40,
            -67, 103, -27, 68, -56, 105, -25, 70, -92, 16, 31, 121, -43, -127, 40, 88, -31, -121, 42, 127, -68, 16, -5,
            -125, -23, -124, 33, -113, -15, 33, 37, -105, -44, 48, 59, -127, -65, 33, 34, -125, -47, 66, 100, -111, -40,
            60, 50, -106, -32, 66, 106, -65, -26, 67, 95, -60, -72, 97, 103, -53, -16, 73, 106, -41, -9, 99, 98, -36,
            -48, 125, 97, -58, -57, 100, 101, -48, -42, -125, -94, -44, -24, 125, -97, -2, -27, -125, -95, 7, -22, 35,
            -95, -8, -52, 48, -92, 18, -9, 37, -97, 1, -60, 41, -88, 4, -40, 66, -30, 21, -43, 71, -86, 25, -38, 69,
            -28, 28, -80, 93, -26, 71, -16, 96, -28, 85, -15, 99, -24, 84, -56, 93, -33, 63, -55, 104, -24, 72, -57,
            -126, 34, 74, -84, 16, 31, -128, -38, -128, 37, 91, -32, -120, 40, -124, -72, 34, 31, -112, -71, 37, 33,
            -105, -63, 38, 38, 77, -39, 43};
    private static byte[] encodedTertiary = {55, -123, -120, 63, 100, -108, -32, -44, 47, -68, -87, 126, 17, -111, -29, 51, 111, -34,
            121, -15, 122, 13, -11, 33, -86, 25, -63, 40, -92, 8, -60, 57, -87, -13, -103, 62, 116, -31, -88, 61, -33,
            23, -41, 70, -29, 69, -24, 68, -33, 71, -63, 75, -111, -31, -50, 49, -79, 80, -6, 101, -28, 72, -65, 100,
            -31, 71, -52, 121, -23, 59, -95, 126, -81, 12, -80, -126, 34, -127, -28, -122, 42, -122, -19, 34, 37, -119,
            -13, 83, -17, -114, -119, -9, 58, -99, -60, 34, 42, -116, -54, 64, 40, -107, -43, 57, 41, -125, -87, 62,
            -17, -120, -72, 30, -13, -121, -72, 25, 0, -108, -64, 107, 11, -88, 123, 101, 95, -65, -64, 105, -97, -57,
            -48, 101, 126, -32, -47, -121, -91, -4, -35, -126, -91, 1, -31, -127, 126, -40, -59, 34, -93, 10, -72, 39,
            -95, 1, -68, 36, 126, 16, -35, 34, -94, 9, -52, 38, -89, 16, -43, 71, -33, 20, -24, 68, -31, 65, -27, 67,
            -31, 66, -22, 99, -66, 32, -15, 72, -29, 86, -64, 99, -26, 90, -58, 98, -2, 88, -91, -127, -26, 81, -43,
            -123, 33, 89, -40, -120, -2, 80, -67, -126, 31, -125, -16, -122, 34, -118, -16, 36, 39, -108, -56, 34, 37,
            -128, -64, 36, 40, -125, -51, 64, 62, -96, -47, 71, 97, -68, -36, 73, 99, -59, -26, 65, 62, -104, -59, 98,
            103, -71, -11, 101, 95, -45, -6, 92, 114, -35, -63, 105, 103, -51, -48, 103, -94, -8, -44, -123, 126, -24,
            -45, -120, -91, 1, -33, -120, -88, 2, -19, 28, -78, 17, -10, 33, -92, -3, -6, 35, -92, 26, -55, 60, -78, 5,
            -55, 65, -33, 20, -42, 64, -27, 64, -32, 60, -78, 29, -31, 73, -33, 72, -16, 71, -28, 84, -71, 96, -66, 40,
            -67, 103, -27, 68, -56, 105, -25, 70, -92, 16, 31, 121, -43, -127, 40, 88, -31, -121, 42, 127, -68, 16, -5,
            -125, -23, -124, 33, -113, -15, 33, 37, -105, -44, 48, 59, -127, -65, 33, 34, -125, -47, 66, 100, -111, -40,
            60, 50, -106, -32, 66, 106, -65, -26, 67, 95, -60, -72, 97, 103, -53, -16, 73, 106, -41, -9, 99, 98, -36,
            -48, 125, 97, -58, -57, 100, 101, -48, -42, -125, -94, -44, -24, 125, -97, -2, -27, -125, -95, 7, -22, 35,
            -95, -8, -52, 48, -92, 18, -9, 37, -97, 1, -60, 41, -88, 4, -40, 66, -30, 21, -43, 71, -86, 25, -38, 69,
            -28, 28, -80, 93, -26, 71, -16, 96, -28, 85, -15, 99, -24, 84, -56, 93, -33, 63, -55, 104, -24, 72, -57,
            -126, 34, 74, -84, 16, 31, -128, -38, -128, 37, 91, -32, -120, 40, -124, -72, 34, 31, -112, -71, 37, 33,
            -105, -63, 38, 38, 77, -39, 43};

    /**
     * Null until init runs, so getInstance returns null before then.
     */
    private static VideoLifeManager instance = null;

    /**
     * These counters drive the frequency rules in findShowableHandler and only grow. They are
     * incremented only on calls that pass the availability and cooldown checks.
     */
    private int countAds1 = 0; //count of type 1 ads shown
    private int countAds2 = 0;
    /**
     * Wall-clock millis of the last successful consumeLife, used for the 60-second cooldown.
     */
    private long lastShowTime = 0L;
    /**
     * Kept in priority order; the first handler that accepts a type wins.
     */
    private ActivityListener[] adsHandlers = null;

    public String decodedPrimary = null;
    public String decodedSecondary = null;
    public String decodedTertiary = null;

    /**
     * Both are true until init sets them false. alwaysAllow skips the availability and cooldown
     * checks, while cooldownBypass skips only the cooldown.
     */
    public static boolean alwaysAllow = true;
    public static boolean cooldownBypass = true;
    /**
     * When set, prepareAds and showAds do nothing.
     */
    public static boolean suspended;

    /**
     * -1 means no type is recorded. activateLife sets it and clearLastType resets it.
     */
    private int lastType = -1;

    public static void init (Activity activity) {
        suspended = false;
        alwaysAllow = false;
        cooldownBypass = false;
        instance = new VideoLifeManager();
        TextFormatter.prepare();

        instance.adsHandlers = new ActivityListener[] {
                new AdsManager(),
        };

        // The app signature is fetched again for each array, so each array gets the same key.
        ByteCodec.applyKey(encodedPrimary, ByteCodec.makeKey(false, TextFormatter.getAppSignature(activity)));
        ByteCodec.applyKey(encodedSecondary, ByteCodec.makeKey(false, TextFormatter.getAppSignature(activity)));
        ByteCodec.applyKey(encodedTertiary, ByteCodec.makeKey(false, TextFormatter.getAppSignature(activity)));

        instance.decodedPrimary = Base64Codec.encode(encodedPrimary);
        instance.decodedSecondary = Base64Codec.encode(encodedSecondary);
        instance.decodedTertiary = Base64Codec.encode(encodedTertiary);

        // Backdates the last show by 30 s, so the first show after init waits 30 s instead of the
        // full 60 s. For example, with init at t the earliest show is at t+30 s.
        getInstance().lastShowTime = FileSlots.nowMillis() - 30*1000;

        // Each handler gets onCreate and then onLoad, in array order.
        for(ActivityListener al : getInstance().adsHandlers) {
            al.onCreate(activity);
            al.onLoad(activity);
        }
    }

    /**
     * Returns false when the player is locked, when hasStorage is set or when audio is absent.
     * With priority it also returns false when flag 31 is set. Otherwise the result depends on
     * readValue(2) > 7: a value of 8 passes and 7 fails.
     */
    public static boolean isLifeAvailable(boolean priority) {
        if(AppState.isLocked || AppState.hasStorage) return false;
        if(AppState.audio == null) return false;
        if(priority && AppState.audio.isFlag31Set()) return false;
        return AppState.audio.readValue(2) > 7;
    }

    /**
     * Returns the index of the first handler that accepts adsType, or -1 when a gate, the
     * frequency rule or every handler refuses. Types other than 1 and 2 always give -1.
     */
    public int findShowableHandler(int adsType) {
        if(!isLifeAvailable(true) && !alwaysAllow) {
            return -1;
        }

        // If the clock went backwards past lastShowTime, the cooldown is treated as expired rather
        // than blocking until the clock catches up.
        if(lastShowTime > FileSlots.nowMillis()) lastShowTime = FileSlots.nowMillis() - 60*1000;

        if(!cooldownBypass && FileSlots.nowMillis() - lastShowTime < 60*1000 && !alwaysAllow) {
            return -1; //less than 1 min since last ads shown
        }

        // AppState.audio is non-null here unless alwaysAllow skipped the availability check.
        int playerProgress = AppState.audio.readValue(2);

        boolean shownVideo = false;

        // Type 1 schedule by progress. Below 20 it shows on every third counted call (3, 6, 9...),
        // from 20 to 34 on every second call, and from 35 on every call. For example, at progress
        // 25 with countAds1 becoming 4, 4 % 2 == 0 shows.
        if(adsType == 1) {
            ++countAds1;
            if (playerProgress < 20) shownVideo = countAds1 % 3 == 0; //3, 6, 9, 12
            if (playerProgress >= 20 && playerProgress < 35 && countAds1 % 2 == 0) shownVideo = true; //every second time
            if (playerProgress >= 35) shownVideo = true; //every time from progress 35
        }

        if(adsType == 2) {
            // The counter grows even below progress 25, so the parity seen after reaching 25
            // depends on earlier calls.
            ++countAds2;
            shownVideo = playerProgress >= 25; //only from progress 25
            if(shownVideo) shownVideo = countAds2 % 2 == 0; //every second time
        }

        //check if handler can handle this ads

        if(shownVideo) {
            // Handlers before the accepting one get onDestroy and the ones after it are untouched.
            // If none accepts, every handler is destroyed.
            for(int i = 0; i < adsHandlers.length; ++i) {
                if(adsHandlers[i].canHandle(adsType)) return i;
                else adsHandlers[i].onDestroy(); //clear non-selected handler
            }
        }

        return -1;
    }

    /**
     * Applies neither the cooldown nor the counters, and uses the non-priority availability check,
     * so flag 31 does not block it.
     */
    public int findLoadedHandler(int adsType) {
        if(!isLifeAvailable(false) && !alwaysAllow) {
            return -1;
        }

        for(int i = 0; i < adsHandlers.length; ++i) {
            if(adsHandlers[i].isEnabled(adsType)) return i;
        }

        return -1;
    }

    //
    // Lifecycle methods
    //

    public boolean handleBackPressed () {
        // The first handler that consumes the back press stops the loop, and later handlers are
        // not asked.
        for(ActivityListener al : adsHandlers) {
            if(al.onBackPressed()) return true;
        }

        return false;
    }

    public void onStop(Activity activity) {
        for(ActivityListener al : adsHandlers) {
            al.onStop(activity);
        }
    }

    public void onPause(Activity activity) {
        for(ActivityListener al : adsHandlers) {
            al.onPause(activity);
        }
    }

    public void onResume(Activity activity) {
        for(ActivityListener al : adsHandlers) {
            al.onResume(activity);
        }
    }

    public void onDestroy(Activity activity) {
        for(ActivityListener al : adsHandlers) {
            al.onSave(activity);
        }

        // refreshAds runs prepareAds, which destroys every handler unless the manager is suspended
        // or availability fails.
        refreshAds();
    }

    public void onStart(Activity activity) {
        for(ActivityListener al : adsHandlers) {
            al.onStart(activity);
        }
    }

    //
    //  Lives methods
    //

    public boolean consumeLife(int adsType) {
        int i = findShowableHandler(adsType);
        if(i != -1) {
            adsHandlers[i].onSelect(adsType);
            // The cooldown restarts only when a handler was actually selected.
            lastShowTime = FileSlots.nowMillis();
            return true;
        }

        return false;
    }

    public boolean activateLife(int adsType) {
        int i = findLoadedHandler(adsType);
        if(i != -1) {
            adsHandlers[i].onChange(adsType);
            // Recorded only on success, so a failed call keeps the previous type.
            lastType = adsType;
            return true;
        }

        return false;
    }

    public boolean offerLifeRefill (final Runnable runnable) {
        long[] tt = new long[1];
        int[] ref = new int[1];

        // Fills tt[0] with a millisecond value for timer 13 and returns -1 when the timer is
        // absent.
        int tteid = TimerManager.readTimer(13, true, false, tt, ref);

        // When the timer is absent it is initialised and tt takes the full period. tteid is still
        // -1, so the else branch logs that period.
        if(tteid == -1) {
            TimerManager.initBonusTimer();
            tt[0] = TimerManager.decodePeriodMillis(TimerManager.timer13Period);
        }

        if(tteid > 0) {

            boolean noAds = false;
            ProductCatalog.PurchaseGroup group = AppState.analytics.findGroup(0);
            if(group != null) {
                // noAds is true when the first item's quantity in purchase group 0 is at most
                // readCheck().
                noAds = group.items.get(0).quantity <= AppState.audio.readCheck();
            }

            // Level 3 asks for type 4; any other level asks for type 3.
            boolean ads = AppState.sceneManager.getCurrentLevel() == 3;

            final int type = ads ? 4 : 3;

            // Returns true only when a handler is loaded and noAds is false. With no loaded
            // handler it calls showAds and returns false; with a loaded handler but noAds it does
            // nothing and returns false.
            if(VideoLifeManager.getInstance().findLoadedHandler(type) != -1) {
                if(!noAds) {

                    ((ConfirmScreen)SceneManager.getInstance().getSet(8)).showDialog(TextFormatter.formatText(Strings.get(389), 32, 5), Strings.get(3), Strings.get(4), true, new Runnable() {
                        @Override
                        public void run() { //Button OK clicked
                            VideoLifeManager.getInstance().activateLife(type);
                        }
                    }, runnable);
                    SceneManager.getInstance().showSet(8);

                    return true;
                }
            }
            else {
                showAds();
            }
        }
        else {
            // Splits tt[0] into hours, minutes and seconds. For example, 3,725,000 ms gives 3725
            // s, which is 1 h, (3725-3600)/60 = 2 min and 125-120 = 5 s.
            String sPeriod = String.format(Locale.ENGLISH,Strings.get(422),
                    (int)(tt[0] / 1000) / (60*60),
                    ((int)(tt[0] / 1000) - (int)(tt[0] / 1000) / (60*60) * 60*60) / 60,
                    ((int)(tt[0] / 1000) - (int)(tt[0] / 1000) / (60*60) * 60*60) - ((int)(tt[0] / 1000) - (int)(tt[0] / 1000) / (60*60) * 60*60) / 60 * 60);
            FileSlots.logDebug("LIFE_FOR_VIDEO time left: " + sPeriod);
        }

        return false;
    }

    /**
     * Calls onDestroy on every handler once the suspended and priority-availability checks pass.
     */
    public void prepareAds() {
        if(suspended) return;
        if(!isLifeAvailable(true) && !alwaysAllow) return;

        for(ActivityListener al : adsHandlers) {
            al.onDestroy(); //destroy all
        }
    }

    /**
     * Calls onReset on every handler once the suspended and non-priority availability checks pass.
     */
    public void showAds() {
        if(suspended) {
            return;
        }

        if(!isLifeAvailable(false) && !alwaysAllow) {
            return;
        }

        for(ActivityListener al : adsHandlers) {
            al.onReset();
        }
    }

    public boolean tryOfferLifeAd() {
        // Runs only while getValue(0) is 0 or 1.
        if(AppState.audio.getValue(0) > 1) return false;

        boolean noAds = false;
        ProductCatalog.PurchaseGroup group = AppState.analytics.findGroup(0);

        if(group != null) {
            noAds = group.items.get(0).quantity <= AppState.audio.readCheck();
        }

        long[] tt = new long[1];
        int[] ref = new int[1];

        int counterUp = TimerManager.readTimer(13, true, false, tt, ref);
        // The offer applies when the timer returns a positive result or less than 5 minutes
        // remain. For example, tt[0] = 240,000 ms gives 240 s, which is under 300 s.
        boolean lifeOffline = counterUp > 0 || (int)(tt[0] / 1000) < 5*60;

        boolean offerLifeAdvert = !noAds && lifeOffline;

        if(offerLifeAdvert) {
            showAds();
            return true;
        }

        return false;
    }

    public boolean tryOfferLifeAdShort() {
        // Stricter than tryOfferLifeAd: getValue(0) must be exactly 0 and the remaining time must
        // be under 60 s.
        if(AppState.audio.getValue(0) != 0) return false;

        boolean noAds = false;
        ProductCatalog.PurchaseGroup group = AppState.analytics.findGroup(0);

        if(group != null) {
            noAds = group.items.get(0).quantity <= AppState.audio.readCheck();
        }

        long[] tt = new long[1];
        int[] ref = new int[1];

        int counterUp = TimerManager.readTimer(13, true, false, tt, ref);
        boolean lifeOffline = counterUp > 0 || (int)(tt[0] / 1000) < 60;

        boolean offerLifeAdvert = !noAds && lifeOffline;

        if(offerLifeAdvert) {
            showAds();
            return true;
        }

        return false;
    }

    public boolean tryOfferPromo () {
        // Requires progress of at least 25 and an analytics object that has purchase groups.
        if(AppState.audio.readValue(2) < 25 || AppState.analytics == null || !AppState.analytics.hasGroups()) {
            return false;
        }

        boolean canOffer;

        WheelScene rs = WheelScene.getInstance();
        // The roulette timer is ticked first so that the free-spin state and phase read below are
        // current.
        rs.tickRouletteTimer();
        canOffer = !rs.isFreeSpin() && rs.getPhase() > 0;

        if(rs.isFreeSpin() && AppState.audio.isFlag31Set()) canOffer = false;

        if(canOffer) {
            showAds();
            return true;
        }

        return false;
    }

    public void onGameEvent(int eventID) {
        // Forwards the event to every handler in array order.
        for(ActivityListener al : adsHandlers) {
            al.onEvent(eventID);
        }
    }

    public static VideoLifeManager getInstance() {
        return instance;
    }

    public int getLastType () {
        return lastType;
    }

    public void clearLastType() {
        this.lastType = -1;
    }

    /**
     * Same as prepareAds, so it destroys every handler subject to the suspended and availability
     * checks.
     */
    public void refreshAds () {
        prepareAds();
    }

    public boolean isAdsDisabled () {
        return false;
    }
}
