/*
 * Centered heads-up dialog. createDialog applies the SimpleHUD theme, sets the layout and centers
 * the window; setMessage and setImage then fill the message text and the icon. Both setters look
 * their views up by id in the layout set by createDialog, so they need a dialog built through that
 * factory.
 */
package com.tordanor.socket.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanor.socket.R;

class SimpleHUDDialog extends Dialog {

    public SimpleHUDDialog(Context context, int theme) {
        super(context, theme);
    }

    public static SimpleHUDDialog createDialog(Context context) {
        SimpleHUDDialog simpleHUDDialog = new SimpleHUDDialog(context, R.style.SimpleHUD);
        simpleHUDDialog.setContentView(R.layout.simplehud);
        // 屏幕中
        simpleHUDDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return simpleHUDDialog;
    }

    public void setMessage(String strMessage) {
        final TextView txt = this.findViewById(R.id.simplehud_message);
        txt.setText(strMessage);

    }

    public void setImage(Context context, int resid) {
        ImageView imageView = this.findViewById(R.id.simplehud_image);
        imageView.setImageResource(resid);
        // Only the spinner drawable gets the progressbar animation started on it; any other image
        // is shown without animation.
        if (resid == R.drawable.simplehud_spinner) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.progressbar);
            animation.start();
            imageView.startAnimation(animation);
        }
    }
}
