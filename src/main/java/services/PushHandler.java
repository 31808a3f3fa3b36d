/*
 * Carries a notification payload from handle to check. handle only decrypts and stores the
 * payload, and the payload waits in pending until check takes it. A payload is therefore acted on
 * at most once, and a newer payload replaces a waiting one only when replace is true.
 */
package services;

import android.app.Activity;

import adventure.AppState;

import app.billing.ByteCodec;
import app.billing.Statistics;
import app.core.TextFormatter;
import app.json.JsonValue;
import app.strings.StringTable5;
import app.sync.FileSlots;

/**
 * The payload of a notification that opened the game. handle decrypts it with the keys
 * NotificationHelper encrypted it with and keeps it; check, run on the game thread, acts on it:
 * the response is counted in the statistics and a link in it (the store page of a newer
 * version) is opened.
 */
public class PushHandler {
    private JsonValue pending;

    public void handle(byte[] payload, boolean replace) {
        Activity activity = AppState.activity;
        // A payload is ignored when there is none, when there is no activity, or when one is
        // already waiting and replace is false.
        if (payload == null || activity == null || (pending != null && !replace)) return;
        try {
            ByteCodec.KeyParams keyParams = ByteCodec.createKeyParams(activity.getPackageName(), TextFormatter.getAppSignature(activity),
                    AppState.network.readKeyFile(), AppState.deviceInfo);
            pending = JsonValue.parse(ByteCodec.decrypt(payload, keyParams.key, keyParams.iv));
        } catch (Exception e) {
            // Any failure to build the keys, decrypt or parse drops the payload instead of keeping
            // the old one.
            pending = null;
        }
    }

    public void check(boolean respond) {
        JsonValue data = pending;
        // pending is cleared before it is read, so a second check does nothing.
        pending = null;
        if (data == null) return;
        JsonValue type = data.getField(StringTable5.get(309));
        if (type == null) return;
        // When respond is false the statistics are skipped, but a link is still opened.
        if (respond && AppState.audio != null) {
            Statistics.notifyRespond(type.asInt(), AppState.audio.getInt(4), AppState.audio.getInt(2));
        }
        JsonValue link = data.getField(StringTable5.get(427));
        if (link != null) FileSlots.openUrl(link.asString());
    }
}
