/*
 * Shows a one-button alert by filling the alert builder with title, message and a positive button,
 * then creating and showing the dialog immediately.
 */
package com.tordanor.socket.custom;

import android.content.Context;
import android.content.DialogInterface;

public class GlobalFunc {

    public static void showAlertDialog(Context context,String title,String message,String button,DialogInterface.OnClickListener onClickListener) {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(context);
        builder.setTitle(title).setMessage(message);
        builder.setPositiveButton(button,onClickListener);
        builder.create().show();
    }
}
