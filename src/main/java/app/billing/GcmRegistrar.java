/*
 * Sends the push token, package name, version code and device id to the server's register call as
 * a CBOR map, on a new thread so the caller never waits. Nothing is sent without a network, and
 * any failure is dropped without a retry.
 */
package app.billing;

import android.content.Context;

import com.upokecenter.cbor.CBORObject;

/**
 * Registers the device's push token with the game server, so that pushes can reach it.
 */
public class GcmRegistrar {
    public static void sendRegistration(final String token, final String packageName, final int versionCode, final String deviceId, Context context) {
        if (!BillingManager.isNetworkAvailable(context)) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                CBORObject req = CBORObject.NewMap();
                req.set("pkg", CBORObject.FromObject(packageName));
                req.set("vc", CBORObject.FromObject(versionCode));
                req.set("dev", CBORObject.FromObject(deviceId));
                req.set("push", CBORObject.FromObject(token));
                try {
                    BillingManager.post("register", req, null);
                } catch (Exception ignored) {
                }
            }
        }).start();
    }
}
