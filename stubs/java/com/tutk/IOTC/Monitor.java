// Stand-in for the TUTK IOTC SDK's Monitor: a View that draws the frames of the attached camera channel.
package com.tutk.IOTC;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class Monitor extends View {
    public boolean mEnableDither;
    private Camera mCamera;
    private int mChannel;
    private boolean mFixXY;
    private volatile Bitmap mFrame;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public Monitor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachCamera(Camera camera, int avChannel) {
        deattachCamera();
        mCamera = camera;
        mChannel = avChannel;
        camera.attachMonitor(this);
    }

    public void deattachCamera() {
        if (mCamera != null)
            mCamera.detachMonitor(this);
        mCamera = null;
        mFrame = null;
        postInvalidate();
    }

    /** Stretch the picture to the whole view (true) or keep its aspect ratio (false). */
    public void setFixXY(boolean fixXY) {
        mFixXY = fixXY;
    }

    /** The stand-in has no pinch zoom. */
    public void setMaxZoom(float maxZoom) {
    }

    void showFrame(Camera camera, int avChannel, Bitmap bmp) {
        if (camera == mCamera && avChannel == mChannel) {
            mFrame = bmp;
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        Bitmap frame = mFrame;
        if (frame == null)
            return;
        float w = getWidth(), h = getHeight();
        RectF dst = new RectF(0, 0, w, h);
        if (!mFixXY) {
            float s = Math.min(w / frame.getWidth(), h / frame.getHeight());
            float fw = frame.getWidth() * s, fh = frame.getHeight() * s;
            dst.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        }
        mPaint.setDither(mEnableDither);
        canvas.drawBitmap(frame, null, dst, mPaint);
    }
}
