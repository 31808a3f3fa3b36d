/*
 * Posts status-bar notifications that reopen an activity and can carry an encrypted JSON payload
 * in the launch intent. The constructor captures the context, the notification service, the
 * package name, the app signature and the key material that encryptPayload later uses.
 * createChannels registers three channels on Android O and later, and showNotification maps each
 * notification ID to one of those channels. Four timer IDs share one notification slot, so a newer
 * one replaces the older, and cancelNotifications clears a fixed set of IDs.
 */
package app.billing;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import adventure.AppState;

import app.core.TextFormatter;

import app.strings.StringTable5;

import app.sync.FileSlots;

import app.json.JsonValue;

import alrorio.jewellust_adv.R;
import game.jewellustjrn.main;

public class NotificationHelper {
    private NotificationManager notificationManager = null;
    private String packageName = null;

    private boolean encryptEnabled = false;
    /**
     * Key and salt for encryptPayload, which returns null while either of them is null.
     */
    private byte[] key = null;
    private String salt = null;
    /**
     * Computed once in the constructor and fed into key derivation together with the package name.
     */
    private String appSignature = null;
    private Context context;

    public NotificationHelper(Context applicationContext, boolean encrypt, byte[] k, String s) {
        context = applicationContext;
        appSignature = TextFormatter.getAppSignature(context);
        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        encryptEnabled = encrypt;

        packageName = context.getPackageName();
        key = k;
        salt = s;
    }

    /**
     * Reads the notification service from AppState.activity rather than a passed context, so that
     * activity must be set before this is called.
     */
    public static void createChannels() {
        // Create channels for notifications
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = AppState.activity.getSystemService(NotificationManager.class);

            // Flat pairs: the channel ID is at each even index and its display name follows it, so
            // the loop runs ids.length / 2 = 3 times.
            String[] ids = {"alrorio.jewellust.MSG_TYPE_UPDATE_UPDATE_FROM_APP", "Updates", //Update channel
                            "alrorio.jewellust.MSG_TYPE_SALE_GIFT_NEWS", "Gifts and sales", //Offers and news
                            "alrorio.jewellust.MSG_TYPE_INNER_INNER_FROM_APP", "Game events"}; //Game events

            for (int i = 0; i < ids.length / 2; ++i) {
                // A channel is created only when none exists under that ID, so repeated calls
                // leave the registered channels as they are.
                if (notificationManager != null && notificationManager.getNotificationChannel(ids[0 + i*2]) == null) {
                    // The user-visible name of the channel.
                    CharSequence channelName = ids[1 + i*2];
                    // The user-visible description of the channel.
                    String description = ids[1 + i*2];
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel channel = new NotificationChannel(ids[0 + i*2], channelName, importance);
                    channel.setDescription(description);

                    notificationManager.createNotificationChannel(channel);
                }
                else {
                    FileSlots.logInfo("Notify Channel " + ids[0 + i*2] + " already exist!");
                }
            }
        }
    }

    /**
     * showNotification posts IDs 111, 112 and 113 under slot 110, so cancel(110) is the call that
     * removes those.
     */
    public static void cancelNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(100);
        notificationManager.cancel(110);
        notificationManager.cancel(113);
        notificationManager.cancel(111);
        notificationManager.cancel(112);
    }

    /**
     * Returns null for a null payload, a missing key or salt, or a null or empty serialization.
     * Otherwise ByteCodec derives a key and IV from the package name, signature, key and salt, and
     * the bytes are encrypted with them.
     */
    public byte[] encryptPayload(JsonValue payload) {
        if(payload == null) return null;
        if(key == null || salt == null) return null;

        byte[] bytePayload = payload.toBytes();
        if(bytePayload == null) return null;
        if(bytePayload.length == 0) return null;

        ByteCodec.KeyParams keyParams = ByteCodec.createKeyParams(packageName, appSignature, key, salt);
        return ByteCodec.encrypt(bytePayload, keyParams.key, keyParams.iv);
    }

    /**
     * The packageName parameter hides the field of the same name. The parameter picks which app's
     * launch intent to use, while this.packageName is used for the sound URI. Here coloured
     * enables sound, icoloured enables lights and pulsing enables vibration.
     */
    public void showNotification(String message, String ticker, JsonValue payload, int ID, boolean coloured, boolean icoloured, boolean pulsing, String packageName) {
        if(message == null || ticker == null) {
            return;
        }

        // While AppState.isLocked, IDs 110 to 112 are silently dropped; ID 113 is not in this list
        // and still posts.
        if(AppState.isLocked && (ID == 110 || ID == 111 || ID == 112)) {
            //nothing - player locked and these timers are blocked for him
        }
        else {
            Intent notificationIntent;
            // A null package targets this app's main activity directly. Otherwise
            // getLaunchIntentForPackage may return null, and the method then returns without
            // posting.
            if (packageName == null)
                notificationIntent = new Intent(context, main.class);
            else {
                notificationIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            }

            if(notificationIntent == null) {
                return;
            }

            if(payload != null) {
                // encryptPayload can return null, and that null is still stored as the extra.
                byte[] payloadBytes = encryptPayload(payload);
                // The extra's key comes from string-table entry 463, and the receiving activity
                // must read the same key.
                notificationIntent.putExtra(StringTable5.get(463), payloadBytes);
            }

            // SINGLE_TOP delivers the intent to an existing top instance instead of stacking a new
            // activity.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            int pendingFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
            // Request code 0 is shared by every notification, so with FLAG_UPDATE_CURRENT the
            // latest extras replace those in an earlier pending intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, pendingFlag);

            Notification.Builder builder = new Notification.Builder(context);
            builder.setSmallIcon(R.drawable.icon_notify).setContentTitle("Jewellust Endless").setAutoCancel(true).setTicker(ticker);

            // The pattern alternates wait and vibrate times in ms: 100 off, 250 on, three times.
            if (pulsing) builder.setVibrate(new long[]{100, 250, 100, 250, 100, 250});
            // The blue LED is on for 300 ms and off for 700 ms.
            if (icoloured) builder.setLights(Color.BLUE, 300, 700);
            if (coloured) builder.setSound(Uri.parse("android.resource://" + this.packageName + "/raw/menu_fly"));
            builder.setPriority(Notification.PRIORITY_DEFAULT);
            builder.setStyle(new Notification.BigTextStyle().bigText(message));
            builder.setContentText(message).setContentIntent(pendingIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Defaults to the game-events channel. IDs 100 and 106 go to updates, and IDs 103,
                // 104, 105 and 108 go to gifts and sales.
                String channelID = "alrorio.jewellust" + ".MSG_TYPE_INNER_INNER_FROM_APP";

                switch (ID) {
                    case 100:
                    case 106:
                        channelID = "alrorio.jewellust" + ".MSG_TYPE_UPDATE_UPDATE_FROM_APP";
                        break;
                    case 103:
                    case 104:
                    case 105:
                    case 108:
                        channelID = "alrorio.jewellust" + ".MSG_TYPE_SALE_GIFT_NEWS";
                        break;
                }

                builder.setChannelId(channelID);
            }

            // IDs 110 to 113 all post under 110, so only one of them is visible at a time. For
            // example, ID 112 replaces a shown 110.
            int notified_ID = ID == 110 || ID == 113 || ID == 111 || ID == 112 ? 110 : ID;

            notificationManager.notify(notified_ID, builder.build());
        }
    }

    /**
     * Posts with no sound, lights or vibration and opens this app's main activity.
     */
    public void showNotificationDefault(String message, String ticker, JsonValue payload, int ID) {
        showNotification(message, ticker, payload, ID, false, false, false, null);
    }
}
