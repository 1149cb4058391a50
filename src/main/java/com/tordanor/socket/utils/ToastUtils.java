package com.tordanor.socket.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast公用类，防止多次点击弹出多个Toast
 */

public class ToastUtils {


    /**
     * One shared Toast is reused, so fast repeated calls replace its text instead of stacking
     * toasts. It keeps the application Context, not the caller's.
     */
    private static Toast mToast;

    public static void show(Context context, int resId) {
        show(context, context.getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence text, int duration) {
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), text, duration);
        } else {
            mToast.setText(text);
            mToast.setDuration(duration);
        }
        mToast.show();
    }
}
