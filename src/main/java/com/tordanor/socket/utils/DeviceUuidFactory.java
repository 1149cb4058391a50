/*
 * Gives a per-install random UUID. The first constructor call reads it from private preferences or
 * creates and stores one; later calls reuse the static copy.
 */
package com.tordanor.socket.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 本机唯一标识：第一次使用时生成，保存在SharedPreferences里，以后一直不变
 */
public class DeviceUuidFactory {
    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";
    private static String uuid;

    public DeviceUuidFactory(Context context) {
        // Locking the class keeps two first calls at once from creating two different ids.
        synchronized (DeviceUuidFactory.class) {
            if (uuid == null) {
                SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                uuid = prefs.getString(PREFS_DEVICE_ID, null);
                if (uuid == null) {
                    uuid = UUID.randomUUID().toString();
                    // commit writes synchronously, so the id is stored before the constructor
                    // returns.
                    prefs.edit().putString(PREFS_DEVICE_ID, uuid).commit();
                }
            }
        }
    }

    public String getUuid() {
        return uuid;
    }
}
