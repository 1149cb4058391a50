/*
 * Builds a rounded white dialog whose views are assembled in code instead of from a layout. The
 * Builder collects an optional title, message, custom content view and up to two buttons, and
 * create() stacks whichever of them are set, top to bottom, above a hairline and a button row.
 * Anything left null is simply not added. Each button passes its click to its listener together
 * with the dialog and the BUTTON_NEGATIVE or BUTTON_POSITIVE code.
 */
package com.tordanor.socket.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanor.socket.R;

/**
 * Title / message / two-button dialog. The button listeners get the dialog and close it
 * themselves, as with CustomEdittextAlertDialog. The views are built in code.
 */
public class CustomAlertDialog extends Dialog {

    public CustomAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The setters only store values and return the builder for chaining; no view exists until
     * create().
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        /**
         * When set, the message is laid out with left gravity, otherwise it is centred.
         */
        private boolean messageLeft;
        private View contentView;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int title) {
            // The resource overloads resolve the string through the builder's context when they
            // are called.
            return setTitle(context.getString(title));
        }

        public Builder setMessage(String message) {
            return setMessage(message, false);
        }

        /**
         * alignLeft: long explanatory texts are left-aligned instead of centred.
         */
        public Builder setMessage(String message, boolean alignLeft) {
            this.message = message;
            this.messageLeft = alignLeft;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(text), listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(text), listener);
        }

        public CustomAlertDialog create() {
            final CustomAlertDialog dialog = new CustomAlertDialog(context, R.style.AlertDialog);
            // Density is cut to a whole number, so on a 2.75 screen dp is 2 and the minimum width
            // is 560 px.
            int dp = (int) context.getResources().getDisplayMetrics().density;
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setMinimumWidth(280 * dp);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(8 * dp);
            layout.setBackgroundDrawable(bg);
            // A null title leaves out the whole title view, so the message then starts at the top
            // edge.
            if (title != null) {
                TextView tvTitle = new TextView(context);
                tvTitle.setText(title);
                tvTitle.setTextSize(18);
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                tvTitle.setTextColor(0xFF222222);
                tvTitle.setGravity(Gravity.CENTER);
                tvTitle.setPadding(16 * dp, 16 * dp, 16 * dp, 0);
                layout.addView(tvTitle);
            }
            if (message != null) {
                TextView tvMessage = new TextView(context);
                tvMessage.setText(message);
                tvMessage.setTextSize(15);
                tvMessage.setTextColor(0xFF555555);
                tvMessage.setGravity(messageLeft ? Gravity.LEFT : Gravity.CENTER);
                tvMessage.setPadding(16 * dp, 12 * dp, 16 * dp, 12 * dp);
                layout.addView(tvMessage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The padding set here replaces any padding the caller gave the content view.
            if (contentView != null) {
                contentView.setPadding(16 * dp, 0, 16 * dp, 12 * dp);
                layout.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The separator line and the button row are always added, so a dialog with neither
            // button still shows an empty 48 dp row.
            View line = new View(context);
            line.setBackgroundColor(0xFFCCCCCC);
            layout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            // Negative is added before positive, so it sits on the left and the positive button on
            // the right.
            addButton(buttons, dialog, negativeButtonText, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            // The vertical divider is added only when both buttons exist, so a single button fills
            // the row with no divider.
            if (negativeButtonText != null && positiveButtonText != null) {
                View divideLine = new View(context);
                divideLine.setBackgroundColor(0xFFCCCCCC);
                buttons.addView(divideLine, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            addButton(buttons, dialog, positiveButtonText, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            layout.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 48 * dp));
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Adds one equal-width button to the row, or nothing when its text is null.
         */
        private void addButton(LinearLayout parent, final CustomAlertDialog dialog, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            if (text == null)
                return;
            Button button = new Button(context);
            button.setText(text);
            button.setTextColor(0xFF2E9E4F);
            button.setBackgroundColor(Color.TRANSPARENT);
            // With a null listener the button is still shown, but clicking it does nothing and
            // does not close the dialog.
            if (listener != null) {
                button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        listener.onClick(dialog, which);
                    }
                });
            }
            // Zero width with weight 1 makes the row split evenly, half each when there are two
            // buttons.
            parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }
}
