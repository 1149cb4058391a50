/*
 * Builds a themed dialog whose inflated layout holds a text field and, at most, a negative button,
 * since the confirm button is always hidden. Callers configure the Builder with setNegativeButton,
 * call create, and only then read the field through getEdittextContent or getDelayedTimeLength.
 * The Builder keeps the field from the latest create call, so reading it before create has run
 * finds no field. Whether the back key may cancel depends on whether a negative listener was
 * supplied.
 */
package com.tordanor.socket.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.tordanor.socket.R;

/**
 * 自定义edittext的dialog的类
 */
public class CustomEdittextAlertDialog extends Dialog {

    public CustomEdittextAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        /**
         * Null until create runs; each create call points it at the message field of the newly
         * inflated layout.
         */
        EditText etDelayedTime;
        private Context context;

        private DialogInterface.OnClickListener negativeButtonClickListener;

        private String negativeButtonText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public String getEdittextContent() {
            return etDelayedTime.getText().toString();
        }

        public int getDelayedTimeLength() {
            return etDelayedTime.length();
        }

        /**
         * Inflates the layout, attaches it to a new dialog and captures the text field. The
         * negative button is wired only when text was given. Without text, the negative button and
         * divider are hidden and the positive button's background is swapped for the single-button
         * drawable.
         */
        public CustomEdittextAlertDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomEdittextAlertDialog dialog = new CustomEdittextAlertDialog(context, R.style.AlertDialog);
            View layout = inflater.inflate(R.layout.custom_alert_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            etDelayedTime = layout.findViewById(R.id.message);
            // hide the confirm button
            layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    layout.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // The listener receives the dialog and BUTTON_NEGATIVE; nothing here
                            // dismisses the dialog, so the listener decides whether to close it.
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
                layout.findViewById(R.id.divideLine).setVisibility(View.GONE);
                layout.findViewById(R.id.positiveButton).setBackgroundDrawable(null);
                layout.findViewById(R.id.positiveButton).setBackgroundResource(R.drawable.alert_right_btn_onlyone_select);

            }
            // The back key closes this dialog only when there is no negative button listener to
            // close it.
            dialog.setCancelable(negativeButtonClickListener == null);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Returns the builder without changing any of its state.
         */
        public Builder setCancl() {
            return this;
        }
    }
}
