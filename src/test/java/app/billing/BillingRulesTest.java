/*
 * Builds the billing, profile, timer and offer objects in start with no active network, then calls
 * them directly in each test. Results that the billing layer hands the game arrive as type-18
 * events in InputQueue, which answer reads. Every test starts from a saved profile with 5 lives.
 * stop resets the statics a test can change: owned purchases, the purchase answer, the life limit,
 * main's flags, the activity and the queue.
 */
package app.billing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

import java.io.OutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adventure.AppState;
import app.core.AppHelpers;
import app.json.JsonValue;
import app.strings.StringTable5;
import app.strings.Strings;
import app.sync.FileSlots;
import app.sync.InputQueue;
import game.jewellustjrn.main;
import services.PushHandler;

/**
 * The jobs that run without the screens, with the objects built as main.initGame builds them (offline,
 * no game server), and the timer, price-table, coin and purchase-refusal rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingRulesTest {
    private Activity a;
    private ProfileStore p;

    @Before public void start() {
        a = Robolectric.buildActivity(Activity.class).get();
        AppHelpers.init(a);
        ByteCodec.init();
        FileSlots.init(a);
        AppState.attach(a);
        InputQueue.createInstance();
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The stored id is read before SaveProfileManager, which is built with it.
        AppState.deviceInfo = FileSlots.loadStoredId();
        AppState.audio = p = new ProfileStore();
        AppState.network = new SaveProfileManager(AppHelpers.getDeviceId(a), a.getPackageName(), AppState.deviceInfo);
        AppState.billing = new EncryptedStore();
        // The profile is loaded from backup before BillingManager.init, which is given it.
        AppState.network.loadFromBackup(p);
        BillingManager.init(a.getPackageName(), "1", 1, AppState.deviceInfo, AppHelpers.getDeviceId(a), p, AppState.network, null, null, AppState.billing);
        BillingManager.setup();
        BillingManager.getInstance().setPrimaryKey(StringTable5.get(632));
        BillingManager.getInstance().setSecondaryKey(StringTable5.get(634));
        BillingManager.attach(a);
        ServerResponseDispatcher.initialize();
        ProfileStore.bind(false, BillingManager.getInstance());
        SdkBootstrap.start();
        AppState.sessionData = new SpecialOfferManager();
        InstallOfferManager.init();
        AppState.analytics = new ProductCatalog();
        // The stored price table is loaded first, then the catalog and offer storage are built
        // from it; shippedPriceTableAndItsRules repeats the first two steps after writing its own
        // file.
        AppState.billing.load();
        AppState.analytics.refreshFromStore();
        AppState.sessionData.buildStorage();
        AppState.network.loadProfile(p, null, a, new boolean[1]);
        p.setName("Anna");
        p.initDefaults();
        // Saved with defaults, so a fresh ProfileStore loaded later, as in
        // livesRestoredNoticeAndItsPayload, starts from it.
        AppState.network.save(p);
        InputQueue.instance.flush();
    }

    @After public void stop() {
        PlayStore.owned.clear();
        PlayStore.purchaseAnswer = BillingResponseCode.BILLING_UNAVAILABLE;
        ProfileStore.checkMinimum(false, null);
        main.alive = main.resumed = false;
        AppState.activity = null;
        InputQueue.instance = null;
    }

    /** The code of the next result the billing layer handed to the game (type-18 events). */
    private static int answer() {
        InputQueue.instance.flush();
        // Only the first event is read, so each call expects the result it checks to come first
        // after flushing.
        assertEquals(18, InputQueue.instance.getEvent(0).type);
        return InputQueue.instance.getEvent(0).source;
    }

    // A lost mission costs a life; the refill timer gives one back per period, up to the limit, while the game
    // runs. The period (a packed constant whose key is not in the tree) decodes to 387407753 s, over 12 years.
    @Test public void livesComeBackOnTheRefillTimer() {
        assertEquals(5, p.getValue(0));
        // Each call takes a life: 5 becomes 3.
        AppState.analytics.consumeFirstSlot();
        AppState.analytics.consumeFirstSlot();
        assertEquals(3, p.getValue(0));
        main.alive = main.resumed = true;
        TimerManager.initLifeTimer();
        // A one-second tick gives nothing back, since the period is years long.
        TimerManager.onTick(1f);
        assertEquals(3, p.getValue(0));
        // 387407753 s divided by 31536000 s per year is 12.28, which reads as 12.
        assertEquals(12, TimerManager.getRemainingSeconds() / (365 * 86400)); // years

        long period = TimerManager.decodePeriodMillis(TimerManager.lifePeriod);
        // Last sync is set one period and a second before now, in seconds and stored through
        // ByteCodec, so the next tick owes exactly one life: 3 becomes 4.
        TimerManager.lastLifeSync = ByteCodec.encodeInt((int) ((FileSlots.nowMillis() - period) / 1000) - 1); // one period ago
        TimerManager.onTick(1f);
        assertEquals(4, p.getValue(0));
        // The refill also reaches the game as result 240.
        assertEquals(240, answer());
        // Three periods are owed but only one life fits under the limit, so the count stops at 5.
        TimerManager.lastLifeSync = ByteCodec.encodeInt((int) ((FileSlots.nowMillis() - 3 * period) / 1000) - 1);
        TimerManager.onTick(1f);
        assertEquals(5, p.getValue(0));
    }
    // While the game is away, the background checks give the lives back and, with "notify when lives are
    // restored" on, post the notice; tapping it hands its payload back to the game (PushHandler), which opens
    // the link a payload carries.
    @Test public void livesRestoredNoticeAndItsPayload() throws Exception {
        data.TestWork.init(a);
        p.setValue(0, 4);
        // 4 lives and flag 0 on, saved so that the background checks read them from storage.
        p.setFlag(0, true);
        AppState.network.save(p);
        long period = TimerManager.decodePeriodMillis(TimerManager.lifePeriod);
        // Timer 0 is stored as fired one period and a second ago.
        TimerManager.storeTimer(0, FileSlots.nowMillis() - period - 1000, period);
        TimerManager.runBackgroundChecks(a);
        // A new ProfileStore loaded from storage shows what the checks saved.
        ProfileStore saved = new ProfileStore();
        AppState.network.loadProfile(saved, null, a, new boolean[1]);
        assertEquals(5, saved.getValue(0));
        NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notice 110 carries string 99 as its text.
        Notification n = shadowOf(nm).getNotification(110);
        assertEquals(Strings.get(99), n.extras.getString(Notification.EXTRA_TEXT));

        JsonValue payload = JsonValue.create();
        // The value 106 is also the notice id used below.
        payload.put(StringTable5.get(309), 106);
        payload.put(StringTable5.get(427), "market://details?id=" + a.getPackageName());
        new NotificationHelper(a, true, AppState.network.readKeyFile(), AppState.deviceInfo).showNotificationDefault("m", "t", payload, 106);
        // The intent saved in notice 106's content PendingIntent, as a tap would send it.
        Intent tapped = shadowOf(shadowOf(nm).getNotification(106).contentIntent).getSavedIntent();
        PushHandler push = new PushHandler();
        // The payload bytes travel under the extra named by string 463; check then acts on them.
        push.handle(tapped.getByteArrayExtra(StringTable5.get(463)), true);
        push.check(false);
        assertEquals("market://details?id=" + a.getPackageName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    // Timers: running (time left), fired (periods passed), started in the future (clock set back: restarted
    // from now), missing (-1). A period that decodes negative without its key (the roulette's, as
    // initRouletteTimer stores it) reads as bad data: restarted on each read, it never fires.
    @Test public void timerRules() {
        long now = FileSlots.nowMillis();
        long[] left = new long[1];
        int[] type = new int[1];
        // A 60 s timer started now reads as result 0, type 1, with just under 60 s left.
        TimerManager.storeTimer(13, now, 60000);
        assertEquals(0, TimerManager.readTimer(13, true, false, left, type));
        assertEquals(1, type[0]);
        assertTrue(left[0] > 59000 && left[0] <= 60000);
        // Started 150 s ago with a 60 s period: 2 whole periods have passed, so the result is 2
        // with type 2.
        TimerManager.storeTimer(13, now - 150000, 60000);
        assertEquals(2, TimerManager.readTimer(13, false, true, left, type));
        assertEquals(2, type[0]);
        assertEquals(0, TimerManager.readTimer(13, true, false, left, type)); // restarted at the last period's end
        assertTrue(left[0] > 29000 && left[0] <= 30000);
        // Started an hour ahead: type 6, and the restart leaves at most one period.
        TimerManager.storeTimer(13, now + 3600000, 60000);
        assertEquals(0, TimerManager.readTimer(13, true, false, left, type));
        assertEquals(6, type[0]);
        TimerManager.readTimer(13, true, false, left, type);
        assertTrue(left[0] <= 60000);
        TimerManager.clearTimer(13);
        assertEquals(-1, TimerManager.readTimer(13, true, false, left, type));
        assertEquals(7, type[0]);

        TimerManager.initRouletteTimer();
        assertEquals(8, TimerManager.getTimerState(6));
        // An hour past its start, the roulette timer still reads 0 on two reads in a row.
        TimerManager.storeTimer(6, now - 3600000, TimerManager.decodePeriodMillis(TimerManager.roulettePeriod));
        assertEquals(0, TimerManager.readTimer(6, true, false, left, type));
        assertEquals(0, TimerManager.readTimer(6, true, false, left, type));
    }

    // The store stand-in refuses a purchase as unpaid unless a test's call sets its answer; each answer reaches
    // the game as its result code. Only an owned life limit extender raises the life limit (5 -> 7), and a
    // restore reports owned purchases or none. Rewards of a rewarded video need a signature that verifies with
    // the store's key, which is not in the tree: a reward with a made-up signature gives nothing.
    @Test public void purchaseRefusalRules() {
        BillingManager bm = BillingManager.getInstance();
        // With purchaseAnswer at BILLING_UNAVAILABLE, the game gets 102.
        bm.startPurchase(StringTable5.get(418) + 1, 0);
        assertEquals(102, answer());
        // Each response code maps to its own result: canceled 101, unavailable 103, already owned
        // 107, error 104.
        int[][] answers = {{BillingResponseCode.USER_CANCELED, 101}, {BillingResponseCode.ITEM_UNAVAILABLE, 103},
                {BillingResponseCode.ITEM_ALREADY_OWNED, 107}, {BillingResponseCode.ERROR, 104}};
        for (int[] c : answers) {
            PlayStore.purchaseAnswer = c[0];
            bm.startPurchase(StringTable5.get(418) + 1, 0);
            assertEquals(c[1], answer());
        }
        // Nothing is owned, so the restore answers 105 and the limit stays at 5.
        bm.queryOwnedPurchases(true);
        assertEquals(105, answer());
        assertFalse(bm.hasLifeExtender());
        ProfileStore.checkMinimum(true, bm);
        assertEquals(5, ByteCodec.decodeInt(ProfileStore.defaultKeyA));

        PlayStore.purchaseAnswer = BillingResponseCode.OK;
        // OK for product string 513 + 2 gives result -100; the restore then answers -2, and the
        // extender raises the limit to 7.
        bm.startPurchase(StringTable5.get(513) + 2, 0);
        assertEquals(-100, answer());
        bm.queryOwnedPurchases(true);
        assertEquals(-2, answer());
        assertTrue(bm.hasLifeExtender());
        ProfileStore.checkMinimum(true, bm);
        assertEquals(7, ByteCodec.decodeInt(ProfileStore.defaultKeyA));

        PurchaseState.getInstance().rewardType = 6;
        PurchaseState.getInstance().rewardAmount = 100;
        PurchaseState.getInstance().itemSignature = "coins:100|c2lnbmF0dXJl";
        int coins = p.readCheck();
        // Response 500 with a coin reward whose signature fails leaves the coins unchanged.
        ServerResponseDispatcher.getInstance().handleResponse(500, 0, 0, 0f);
        assertEquals(coins, p.readCheck());
    }

    // A stored price table whose signature doesn't verify (the publisher's key is not in the tree) is not used: the
    // table shipped with the app is. Buying for coins takes nothing when the amount has no price (-2) or the stock
    // would reach 255 (-3). The special and install offers, which the shipped table has no rows for, stay off.
    @Test public void shippedPriceTableAndItsRules() throws Exception {
        try (OutputStream out = a.openFileOutput(EncryptedStore.STORED_FILE, 0)) {
            // A short stored table whose signature cannot verify.
            out.write(new byte[] {0, 0, 0, 16, 0, 0, 0, 82, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 10, 1, 2, 3});
        }
        AppState.billing.load();
        AppState.analytics.refreshFromStore();
        assertFalse(AppState.billing.verifySignature());
        // The shipped table's group 82 starts with item 5.
        assertEquals(5, AppState.analytics.findGroup(82).items.get(0).itemId);
        // 500 coins to buy with, checked below as unchanged.
        AppState.analytics.addStat(80, 500, false);
        assertEquals(-2, AppState.analytics.buyItem(82, 1, true, false));
        p.setValue(1, 250);
        // Stock 250 plus 10 would be 260, past 255, so the result is -3 and neither coins nor
        // stock change.
        assertEquals(-3, AppState.analytics.buyItem(1, 10, true, false));
        assertEquals(500, p.readCheck());
        assertEquals(250, p.getValue(1));

        // The shipped table has no offer rows, so buildStorage returns false and no offer is
        // chosen.
        assertFalse(AppState.sessionData.buildStorage());
        assertNull(AppState.sessionData.tryAutoOffer(false));
        assertFalse(AppState.sessionData.hasPendingOffer());
        assertNull(InstallOfferManager.getInstance().selectOffer());
    }
}
