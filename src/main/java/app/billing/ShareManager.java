/*
 * Shares an invite made of a string-table prefix plus the billing token, either through seven
 * dedicated apps or through web share pages and a system chooser. createInstance builds the single
 * instance and runs queryInstalledApps. That fills the parallel installed and packageNames arrays,
 * whose index is the destination code shareTo takes. shareWithChooser offers every other share
 * app, and copyInviteLink puts the invite on the clipboard. Each entry point needs a token;
 * without one it asks BillingManager to send the profile and returns false.
 */
package app.billing;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import adventure.AppState;
import app.strings.StringTable5;
import app.strings.Strings;
import app.sync.FileSlots;

public class ShareManager {
    private static ShareManager instance;

    private boolean[] installed; //facebook, vkontakte, odnoklassniki, tumblr, googleplus, twitter, moimir
    private String[] packageNames; //facebook, vkontakte, odnoklassniki, tumblr, googleplus, twitter, moimir

    public static void createInstance() {
        if (instance == null) {
            instance = new ShareManager();
            instance.queryInstalledApps();
        }
    }

    /**
     * Both arrays have seven slots in the same order. Each package entry starts as a prefix and
     * may be replaced by the full name of a matching package.
     */
    private ShareManager() {
        installed = new boolean[]{false, false, false, false, false, false, false};
        packageNames = new String[]{"com.facebook.katana", "com.vkontakte.android", "ru.ok.android", "com.tumblr", "com.google.android.apps.plus", "com.twitter.android", "ru.mail.my"};

    }

    /**
     * Returns true once the clipboard work is queued, before it has run. The strings are read on
     * the calling thread, while the clipboard and Toast calls are posted to the UI thread.
     */
    public boolean copyInviteLink() {
        if (BillingManager.getInstance().getToken() == null) {
            BillingManager.getInstance().sendProfile(false, false, true);
            return false;
        }
        final String inviteText = StringTable5.get(672) + BillingManager.getInstance().getToken();
        final String toastText = Strings.get(262);
        AppState.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) AppState.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText("Jewellust Journey invite", inviteText);
                clipboard.setPrimaryClip(myClip);
                Toast.makeText(AppState.activity, toastText, Toast.LENGTH_LONG).show();
            }
        });
        return true;
    }

    /**
     * Finds the activities that accept a plain-text ACTION_SEND. Extras take no part in intent
     * matching, so the extra text does not affect the result.
     */
    public void queryInstalledApps() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, StringTable5.get(672) + "foo");
        shareIntent.setType("text/plain");

        // Flags are cleared first, so an app removed since the last query is no longer marked
        // present.
        for (int i = 0; i < 7; i++) {
            installed[i] = false;
        }

        PackageManager pm = AppState.activity.getPackageManager();
        List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, 0);
        for (final ResolveInfo app : activityList) {
            for (int i = 0; i < 7; i++) {
                // Matching is by prefix on the lowercased package name. The real package name then
                // replaces the entry, so setPackage in shareTo targets it. If several activities
                // match one entry, the last one seen wins.
                if (app.activityInfo.packageName.toLowerCase(Locale.ENGLISH).startsWith(packageNames[i])) {
                    installed[i] = true;
                    packageNames[i] = app.activityInfo.packageName;
                }
            }
        }
    }

    /**
     * destination indexes installed and packageNames from 0 to 6. The attempt is recorded with
     * three settings before anything opens. A value outside 0 to 6 opens nothing yet still returns
     * true, and forceWeb goes to the web page even when the app is present.
     */
    public boolean shareTo(int destination, boolean forceWeb) {
        if (BillingManager.getInstance().getToken() == null) {
            BillingManager.getInstance().sendProfile(false, false, true);
            return false;
        }
        String inviteText = StringTable5.get(672) + BillingManager.getInstance().getToken();
        Statistics.shareAttempt(destination, AppState.audio.getSetting(1), AppState.audio.getSetting(4), AppState.audio.getSetting(2));
        switch (destination) {
            case 0:  //facebook
                // When the app is present, the invite goes straight to it as plain text. Otherwise
                // a web share page opens with the invite URL-encoded as a parameter.
                if (installed[destination] && !forceWeb) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, inviteText);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, Strings.get(263));
                    shareIntent.setType("text/plain");
                    shareIntent.setPackage(packageNames[destination]);
                    AppState.activity.startActivity(shareIntent);
                } else {
                    FileSlots.openUrl("https://www.facebook.com/dialog/share?app_id=YOUR_FACEBOOK_APP_ID&display=popup&href=" + Uri.encode(inviteText) + "&redirect_uri=" + Uri.encode("http://publisher.example/jthanks.php"));
                }
                break;
            case 1: //vkontakte
                if (installed[destination] && !forceWeb) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, inviteText);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, Strings.get(263));
                    shareIntent.setType("text/plain");
                    shareIntent.setPackage(packageNames[destination]);
                    AppState.activity.startActivity(shareIntent);
                } else {
                    FileSlots.openUrl("http://vk.com/share.php?url=" + Uri.encode(inviteText) + "&image=http://publisher.example/img/jrn_social.jpg&description=" + Uri.encode(Strings.get(263)) + "&title=" + Uri.encode("Jewellust Adventure"));
                }
                break;
            case 2: //odnoklassniki
                if (installed[destination] && !forceWeb) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, inviteText);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, Strings.get(263));
                    shareIntent.setType("text/plain");
                    shareIntent.setPackage(packageNames[destination]);
                    AppState.activity.startActivity(shareIntent);
                } else {
                    FileSlots.openUrl("http://www.ok.ru/dk?st.cmd=addShare&st.s=1&st.comments=" + Uri.encode(Strings.get(263)) + "&st._surl=" + Uri.encode(inviteText));
                }
                break;
            case 3: //tumblr
                if (installed[destination] && !forceWeb) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, inviteText);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, Strings.get(263));
                    shareIntent.setType("text/plain");
                    shareIntent.setPackage(packageNames[destination]);
                    AppState.activity.startActivity(shareIntent);
                } else {
                    FileSlots.openUrl("http://www.tumblr.com/share/link?url=" + Uri.encode(inviteText));
                }
                break;
            case 4: // googleplus
                if (installed[destination] && !forceWeb) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, inviteText);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, Strings.get(263));
                    shareIntent.setType("text/plain");
                    shareIntent.setPackage(packageNames[destination]);
                    AppState.activity.startActivity(shareIntent);
                } else {
                    FileSlots.openUrl("https://plus.google.com/share?url=" + Uri.encode(inviteText));
                }
                break;
            case 5: //twitter
                if (installed[destination] && !forceWeb) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // For this destination the subject line is placed before the invite in the
                    // text itself, and a drawable resource from this app's own package is attached
                    // as a stream.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, Strings.get(263) + "\n" + inviteText);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, Strings.get(263));
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("android.resource://" + AppState.activity.getPackageName() + "/drawable/jrn_social"));
                    shareIntent.setType("text/plain");
                    shareIntent.setPackage(packageNames[destination]);
                    AppState.activity.startActivity(shareIntent);
                } else {
                    FileSlots.openUrl("https://twitter.com/intent/tweet?text=" + Uri.encode(Strings.get(263)) + "&url=" + Uri.encode(inviteText));
                }
                break;
            case 6: //moimir
                if (installed[destination] && !forceWeb) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // As for the previous destination, the subject line leads the text, but no
                    // stream is attached.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, Strings.get(263) + "\n" + inviteText);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, Strings.get(263));
                    shareIntent.setType("text/plain");
                    shareIntent.setPackage(packageNames[destination]);
                    AppState.activity.startActivity(shareIntent);
                } else {
                    FileSlots.openUrl("http://connect.mail.ru/share?url=" + Uri.encode(inviteText) + "&description=" + Uri.encode(Strings.get(263)));
                }
                break;
        }
        return true;
    }

    /**
     * Returns false only when there is no token. Otherwise it returns true whether or not a
     * chooser was shown, including when no share activity exists.
     */
    public boolean shareWithChooser() {
        if (BillingManager.getInstance().getToken() == null) {
            BillingManager.getInstance().sendProfile(false, false, true);
            return false;
        }
        List<Intent> targetedShareIntents = new ArrayList<Intent>();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        List<ResolveInfo> resInfo = AppState.activity.getPackageManager().queryIntentActivities(shareIntent, 0);

        String inviteText = StringTable5.get(672) + BillingManager.getInstance().getToken();

        if (!resInfo.isEmpty()) {
            for (ResolveInfo ri : resInfo) {
                boolean alreadyAdded = false;
                for (int i = 0; i < 7; i++) {
                    // A package matching any of the seven entries is left out of the chooser,
                    // because shareTo has its own path for each of them.
                    if (ri.activityInfo.packageName.toLowerCase(Locale.ENGLISH).startsWith(packageNames[i])) {
                        alreadyAdded = true;
                        break;
                    }
                }
                if (alreadyAdded) continue;

                String packageName = ri.activityInfo.packageName;
                Intent targetedShareIntent = new Intent(Intent.ACTION_SEND);
                targetedShareIntent.setType("text/plain");
                targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, Strings.get(263));
                // Each remaining app gets its own intent so that setPackage can pin it. The text
                // joins the subject and the invite with a colon.
                targetedShareIntent.putExtra(Intent.EXTRA_TEXT, Strings.get(263) + ':' + inviteText);
                targetedShareIntent.setPackage(packageName);
                targetedShareIntents.add(targetedShareIntent);
            }
            // If every share activity matched a dedicated target, the list is empty here and
            // no chooser is shown. Otherwise the first intent becomes the
            // chooser base and the rest become initial intents.
            if (targetedShareIntents.isEmpty()) return true;
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), Strings.get(266));
            // EXTRA_INITIAL_INTENTS adds the remaining targets as extra chooser entries next to
            // the base intent.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
            AppState.activity.startActivity(chooserIntent);
        }
        return true;
    }

    /**
     * Returns null before createInstance has run.
     */
    public static ShareManager getInstance() {
        return instance;
    }
}
