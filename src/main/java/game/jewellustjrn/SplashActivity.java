/*
 * Shows the logo, checks ad consent, then starts the main activity with main.createIntent. A
 * 3-second fallback opens the game unless the consent form has opened by then. When no form is
 * needed or the consent lookup fails, the fallback is cancelled and the game opens after DELAY_MS.
 * When a form is shown, closing it or a form error opens the game after 10 ms, with
 * AdsManager.consent holding the result or null.
 */
package game.jewellustjrn;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.utils.Log;
import com.appodeal.consent.Consent;
import com.appodeal.consent.ConsentForm;
import com.appodeal.consent.ConsentFormListener;
import com.appodeal.consent.ConsentInfoUpdateListener;
import com.appodeal.consent.ConsentManager;
import com.appodeal.consent.ConsentManagerError;

import java.util.Objects;

import app.billing.AdsManager;
import app.strings.StringTable5;

import alrorio.jewellust_adv.R;

public class SplashActivity extends Activity {
    /**
     * Delay before opening the game on the no-form and failed-lookup paths.
     */
    private static int DELAY_MS = 500;
    public Handler handler;
    /**
     * Set once the consent form opens; the only thing that stops openMainOnce.
     */
    private boolean formOpened = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logo);

        String appKey = StringTable5.get(670);
        Appodeal.setLogLevel(Log.LogLevel.debug);

        SplashActivity a = this;
        handler = new Handler();
        // Fallback: open the game after 3 s unless the consent form is showing
        handler.postDelayed(() -> a.openMainOnce(), 3000);

        // Callbacks below capture a to build the form and to open the main activity.
        ConsentManager.requestConsentInfoUpdate(
            this,
            appKey,
            new ConsentInfoUpdateListener() {
                @Override
                public void onConsentInfoUpdated(Consent consent) {
                    AdsManager.consent = ConsentManager.getConsent();
                    // On this path the fallback stays pending, so if the form has not opened
                    // within 3 s the fallback still starts the game.
                    if (ConsentManager.getShouldShow()) {
                        Log.log("***APPODEAL", "getShouldShow");

                        ConsentForm consentForm = new ConsentForm(a, new ConsentFormListener() {
                            @Override
                            public void onConsentFormLoaded(ConsentForm form) {
                                // The dialog is shown only once loading finishes, and
                                // onConsentFormOpened follows from that.
                                form.showAsDialog();
                            }

                            @Override
                            public void onConsentFormOpened() {
                                Log.log("***APPODEAL", "onConsentFormOpened");
                                formOpened = true;
                            }

                            @Override
                            public void onConsentFormClosed(Consent consentResult) {
                                Log.log("", "consentForm.load()");
                                AdsManager.consent = consentResult;
                                Handler h = new Handler();
                                SplashActivity aa = a;
                                Objects.requireNonNull(aa);
                                h.postDelayed(() -> aa.openMain(), 10);
                            }

                            @Override
                            public void onConsentFormError(ConsentManagerError error) {
                                Log.log("***APPODEAL", "onConsentFormError " + error.getMessage());
                                // Consent is cleared so the ad side sees no consent result after a
                                // form error.
                                AdsManager.consent = null;
                                Handler h = new Handler();
                                SplashActivity aa = a;
                                Objects.requireNonNull(aa);
                                h.postDelayed(() -> aa.openMain(), 10);
                            }
                        });
                        Log.log("***APPODEAL", "consentForm.load()");
                        consentForm.load();
                    } else {
                        // Passing null removes every pending callback on handler, which cancels
                        // the 3-second fallback.
                        handler.removeCallbacksAndMessages(null);
                        Handler h = new Handler();
                        SplashActivity aa = a;
                        Objects.requireNonNull(aa);
                        h.postDelayed(() -> aa.openMain(), DELAY_MS);
                    }
                }

                @Override
                public void onFailedToUpdateConsentInfo(ConsentManagerError error) {
                    // Same as the no-form path: the fallback is cancelled and the game opens after
                    // DELAY_MS.
                    handler.removeCallbacksAndMessages(null);
                    Handler h = new Handler();
                    SplashActivity aa = a;
                    Objects.requireNonNull(aa);
                    h.postDelayed(() -> aa.openMain(), DELAY_MS);
                }
            }
        );
    }

    private void openMain() {
        startActivity(main.createIntent(this, true));
    }

    /**
     * Used only by the 3-second fallback; unlike openMain it does nothing while the form is
     * showing.
     */
    private void openMainOnce() {
        if (!formOpened) {
            startActivity(main.createIntent(this, true));
            Log.log("***APPODEAL", "checkAppodeal");
        }
    }
}
