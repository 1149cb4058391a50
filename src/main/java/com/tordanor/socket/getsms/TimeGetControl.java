package com.tordanor.socket.getsms;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * "Get SMS code" button: a click disables it and counts down setLenght(ms) showing
 * "N" + textAfter, then it shows textBefore again. onCreate/onDestroy pair with the owner's
 * view; a count still running when the view is re-created goes on from where it was.
 */
public class TimeGetControl extends Button implements View.OnClickListener {
    private static long sEndTime;
    private long lenght = 60000;
    private String textAfter = "";
    private String textBefore = "";
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = sEndTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                setEnabled(true);
                setText(textBefore);
            } else {
                setText((left + 999) / 1000 + textAfter);
                postDelayed(this, 1000);
            }
        }
    };

    public TimeGetControl(Context context) {
        super(context);
    }

    public TimeGetControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate() {
        setOnClickListener(this);
        if (isCounting()) {
            setEnabled(false);
            tick.run();
        }
    }

    public void onDestroy() {
        removeCallbacks(tick);
    }

    @Override
    public void onClick(View v) {
        sEndTime = SystemClock.elapsedRealtime() + lenght;
        setEnabled(false);
        tick.run();
    }

    private boolean isCounting() {
        return sEndTime > SystemClock.elapsedRealtime();
    }

    public TimeGetControl setTextAfter(String textAfter) {
        this.textAfter = textAfter;
        return this;
    }

    public TimeGetControl setTextBefore(String textBefore) {
        this.textBefore = textBefore;
        if (!isCounting())
            setText(textBefore);
        return this;
    }

    public TimeGetControl setLenght(long lenght) {
        this.lenght = lenght;
        return this;
    }
}
