/*
 * Keeps one static SimpleHUDDialog on the main thread. Each show first dismisses the current HUD,
 * then builds a new one with a message, icon and cancel flag. The info and error variants also
 * schedule the shared dismissRunnable two seconds later. dismiss() cancels that runnable, closes
 * the dialog and clears the reference, and every close, including a back-key cancel, calls the
 * static dialogDismissListener.
 */
package com.tordanor.socket.custom;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.tordanor.socket.R;

/**
 * Static face of SimpleHUDDialog: one HUD at a time. Loading stays until dismiss(); info and
 * error messages close themselves after a short delay.
 */
public class SimpleHUD {

    public interface DialogDismissListener {
        void dialogDismissListener();
    }

    /**
     * A single global hook that is called on every HUD close, whichever screen showed it.
     */
    public static DialogDismissListener dialogDismissListener;

    /**
     * Holds the one live HUD, or null when none is shown.
     */
    private static SimpleHUDDialog dialog;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public static void showLoadingMessage(Context context, String msg, boolean cancelable) {
        show(context, msg, R.drawable.simplehud_spinner, cancelable);
    }

    public static void showInfoMessage(Context context, String msg, boolean cancelable) {
        show(context, msg, android.R.drawable.ic_dialog_info, cancelable);
        // Posted after show, which has already removed any earlier timer, so only this message's
        // two seconds count.
        handler.postDelayed(dismissRunnable, 2000);
    }

    public static void showErrorMessage(Context context, String msg, boolean cancelable) {
        show(context, msg, android.R.drawable.ic_dialog_alert, cancelable);
        handler.postDelayed(dismissRunnable, 2000);
    }

    public static void dismiss() {
        // Removing the timer first keeps an old info timer from closing a loading HUD shown
        // afterwards.
        handler.removeCallbacks(dismissRunnable);
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its activity finished first (AirKissSmartActivity shows an error, then finishes)
            }
        }
        // Cleared even when the dialog was not showing, so the next show starts fresh.
        dialog = null;
    }

    private static void show(Context context, String msg, int imageRes, boolean cancelable) {
        // Replacing a showing HUD dismisses it, which also runs its dismiss listener.
        dismiss();
        dialog = SimpleHUDDialog.createDialog(context);
        dialog.setMessage(msg);
        dialog.setImage(context, imageRes);
        dialog.setCancelable(cancelable);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dialogDismissListener != null)
                    dialogDismissListener.dialogDismissListener();
            }
        });
        dialog.show();
    }
}
