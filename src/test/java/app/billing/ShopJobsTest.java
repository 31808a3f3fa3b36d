/*
 * Boots the game against the game server started on free loopback ports, and walks the menus
 * through restoring purchases, a promo code, the share link, the rate prompt, the statistics
 * upload and the roulette. A proxy listener on ServerResponseDispatcher records every server
 * callback, so the test can wait for particular answers. The steps run in order from one boot,
 * each starting from the screen the last one left. The after-method stops the host and server and
 * clears the port properties.
 */
package app.billing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import java.lang.reflect.Proxy;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import adventure.AppState;
import alrorio.jewellust_adv.R;
import app.strings.StringTable5;
import game.scene.SceneManager;
import game.scene.WheelScene;
import gameserver.GameServer;
import launcher.GameHost;

/**
 * The jobs on the game's screens, with the game server stand-in started on free loopback ports (as a
 * host starts it): restoring purchases, a promo code, the share link, the rate prompt, the statistics log and the
 * roulette.
 */
@RunWith(GameHost.Runner.class)
public class ShopJobsTest {
    private GameHost host;
    private final List<String> answers = new CopyOnWriteArrayList<>();
    private ServerResponseDispatcher.ResponseListener listener;

    @Test
    public void shopAndServerJobs() throws Exception {
        // Binding port 0 gets the system to pick free ports, which are recorded as properties. The
        // sockets close at the end of the try, freeing the ports for the server to bind.
        try (ServerSocket s = new ServerSocket(0); DatagramSocket d = new DatagramSocket(0)) {
            System.setProperty("gameserver.port", "" + s.getLocalPort());
            System.setProperty("gameserver.ntpPort", "" + d.getLocalPort());
        }
        GameServer.start(Integer.getInteger("gameserver.port"), Integer.getInteger("gameserver.ntpPort"));
        ResolveInfo twitter = new ResolveInfo();
        twitter.activityInfo = new ActivityInfo();
        twitter.activityInfo.packageName = "com.twitter.android";
        // The package manager is given one app that handles plain-text ACTION_SEND, so the share
        // step has an installed app to send to.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), twitter);
        ServerResponseDispatcher.initialize(); // main's initialize keeps this instance and its listeners
        // Every listener callback is recorded as its method name plus its first argument, for
        // example "onRankChanged 204". The list is a CopyOnWriteArrayList because the await
        // predicates read it while callbacks add to it.
        listener = (ServerResponseDispatcher.ResponseListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ServerResponseDispatcher.ResponseListener.class},
                (p, m, a) -> answers.add(m.getName() + (a == null ? "" : " " + a[0])));
        ServerResponseDispatcher.getInstance().addListener(listener);

        host = GameHost.boot();
        host.answer("spinner1");
        host.answer("ag_specify");
        host.answer("button3");
        // The wait covers the account token as well, because the invite link is built from it.
        GameHost.await(() -> host.dialogText() == null && BillingManager.getInstance().getToken() != null, "the start prompts close and the server gives an account");
        int coins = AppState.audio.readCheck();

        // restore purchases: small menu, settings, "Check purchases": nothing owned; then (the test's call) the
        // life limit extender is owned: the limit and the lives become 7
        step(39);
        step(2);
        step(25);
        assertEquals("No purchases to restore", host.texts(SceneManager.getInstance().getSet(8)).get(0));
        step(7);
        // The product named by the table entry plus "2" is marked owned, so the second "Check
        // purchases" finds it.
        PlayStore.owned.add(StringTable5.get(513) + 2);
        step(25);
        assertEquals(7, AppState.audio.getValue(0));
        // The stored default key decodes to 7 as well, the same value as the lives.
        assertEquals(7, ByteCodec.decodeInt(ProfileStore.defaultKeyA));

        // promo code: the server knows no promo codes and answers 204; nothing is granted, and the code goes with
        // that one upload only: the next one is taken again
        step(23);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.profilename_edit)).setText("GIFT42");
        host.dialog("button1");
        GameHost.await(() -> answers.contains("onRankChanged 204"), "the server's answer to the promo code");
        assertEquals(coins, AppState.audio.readCheck());
        // Earlier answers are cleared, so the await below can only match the answer to this new
        // upload.
        answers.clear();
        BillingManager.getInstance().sendProfile();
        GameHost.await(() -> answers.contains("onUpdateSuccess 207"), "the next upload is taken");
        step(11);

        // share: the invite link (the account the server gave) is copied, and sent to an installed share app
        step(39);
        step(7);
        step(4);
        // The expected link is the table string followed by the account token, which the
        // assertions check in both the clipboard and the share text.
        String invite = StringTable5.get(672) + BillingManager.getInstance().getToken();
        ClipboardManager clip = (ClipboardManager) AppState.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(invite, clip.getPrimaryClip().getItemAt(0).getText().toString());
        step(11);
        Intent share = shadowOf(AppState.activity).getNextStartedActivity();
        assertEquals("com.twitter.android", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(invite));
        step(3);

        // rate: the store page of this app opens, and the prompt is not offered again
        step(39);
        step(8);
        step(14);
        assertEquals("market://details?id=" + AppState.activity.getPackageName(), shadowOf(AppState.activity).getNextStartedActivity().getDataString());
        assertTrue(AppState.activity.getSharedPreferences("rateappplease", 0).getBoolean("dontshowagain", false));

        // statistics: the share was logged; back in the menu the log goes to the server, and its answer clears it
        assertTrue(Statistics.hasLogFile());
        host.key("BACK");
        GameHost.run(1.5f);
        map();
        step(53);
        GameHost.await(() -> !Statistics.hasLogFile(), "the statistics log is sent");
        // The server's private static statistics list is read by reflection; an entry there shows
        // that the log arrived before it was cleared.
        assertFalse(((List<?>) field(GameServer.class, "statistics")).isEmpty());

        // roulette: no spins (its refill period doesn't decode without its key, so the timer never fires): the
        // spin button is hidden; with spins left from earlier play, a spin needs a video, and the ad stand-in has none
        map();
        step(56);
        assertArrayEquals(new int[] {21}, host.sets());
        // While no spins are held, the spin button (26) has no point on screen to tap, so the tap
        // that follows leaves only set 21 open.
        assertNull(host.at(SceneManager.getInstance().getSet(21), 26));
        step(26);
        assertArrayEquals(new int[] {21}, host.sets());
        step(27);
        // Phase 3 is set directly to reach the state with spins left. Reopening the wheel then
        // shows the spin button.
        WheelScene.getInstance().setPhase(3);
        step(56);
        assertNotNull(host.at(SceneManager.getInstance().getSet(21), 26));
        step(26);
        assertArrayEquals(new int[] {21, 8}, host.sets());
        assertTrue(text(8), text(8).startsWith("Video is not loaded yet"));
        step(7);
    }

    @After
    public void stop() throws Exception {
        // host is null if the test failed before booting. The server and the properties are
        // cleared regardless, so a later test starts without them.
        if (host != null) host.close();
        GameServer.stop();
        System.clearProperty("gameserver.port");
        System.clearProperty("gameserver.ntpPort");
    }

    private void map() throws Exception {
        GameHost.run(1);
        host.button(29);
        GameHost.await(() -> host.level() == 2, "the map");
        GameHost.run(2);
    }

    private String text(int set) {
        return String.join("|", host.texts(SceneManager.getInstance().getSet(set)));
    }

    private static Object field(Class<?> c, String name) throws Exception {
        java.lang.reflect.Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    /**
     * Taps a button by its id and then waits 1.5 s of game time, so the next step sees the screen
     * that tap produced.
     */
    private void step(int button) throws Exception {
        host.button(button);
        GameHost.run(1.5f);
    }
}
