// Stand-in for Tencent XG push's XGPushManager: registering gives this device a token (a UUID made
// from ANDROID_ID, kept in the prefs file "XGPush"), handed to the callback on the main thread. No
// push server is reached, so no message ever arrives.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.UUID;

public class XGPushManager {
    public static void setPushNotificationBuilder(Context context, int builderId, XGCustomPushNotificationBuilder builder) {
    }

    public static void registerPush(Context context, final XGIOperateCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("XGPush", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            token = (androidId != null ? UUID.nameUUIDFromBytes((androidId + context.getPackageName()).getBytes())
                    : UUID.randomUUID()).toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        final String devToken = token;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.onSuccess(devToken, 0);
            }
        });
    }
}
