/*
 * Clips everything this view draws, background included, to the largest circle centred in it.
 */
package com.tordanor.socket.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn inside a circle; the clip covers the background too, which is what
 * PlugSettingMainActivity sets.
 */
public class RoundImageView extends ImageView {
    private final Path path = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        path.reset();
        // The path is rebuilt on each draw so that size changes are followed; a 100×60 view gets
        // radius 30, centred at (50,30).
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore keep the clip from reaching whatever the parent draws after this view.
        canvas.save();
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restore();
    }
}
