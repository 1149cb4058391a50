/*
 * Thin forwarders to ToastUtils: the string form passes LENGTH_SHORT, while the resource form
 * leaves the duration to ToastUtils.
 */
package com.tordanor.socket.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts, shown through ToastUtils' single shared Toast.
 */
public class PromptManager {

    public static void showToast(Context context, String msg) {
        ToastUtils.show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int msgResId) {
        ToastUtils.show(context, msgResId);
    }
}
