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
 * Handles the payload of a notification that opened the game: it is decrypted with the keys
 * NotificationHelper encrypted it with, the response is counted in the statistics, and a link
 * in it (the store page of a newer version) is opened.
 */
public class PushHandler {
    public void handle(byte[] payload, boolean opened) {
        Activity activity = AppState.activity;
        if (payload == null || activity == null) return;
        JsonValue data;
        try {
            ByteCodec.KeyParams keyParams = ByteCodec.createKeyParams(activity.getPackageName(), TextFormatter.getAppSignature(activity),
                    AppState.network.readKeyFile(), AppState.deviceInfo);
            data = JsonValue.parse(ByteCodec.decrypt(payload, keyParams.key, keyParams.iv));
        } catch (Exception e) {
            return;
        }
        JsonValue type = data.getField(StringTable5.get(309));
        if (type == null) return;
        if (opened && AppState.audio != null) {
            Statistics.notifyRespond(type.asInt(), AppState.audio.getInt(4), AppState.audio.getInt(2));
        }
        JsonValue link = data.getField(StringTable5.get(427));
        if (link != null) FileSlots.openUrl(link.asString());
    }
}
