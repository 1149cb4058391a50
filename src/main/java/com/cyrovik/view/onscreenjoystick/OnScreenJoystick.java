/*
 * Draws a round joystick knob on a transparent SurfaceView and turns drags into listener callbacks
 * that carry a normalised position and one of nine direction codes. A render thread, started by
 * the caller, locks the surface while isVisible is set and calls doDraw. The first doDraw call
 * sizes the knob from the canvas height. onTouch runs on the UI thread and moves mKnobX/mKnobY,
 * which the render thread picks up on its next frame. startThread and killThread are meant to be
 * paired, and the listener may be left unset.
 */
package com.cyrovik.view.onscreenjoystick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public class OnScreenJoystick extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {

	private OnScreenJoystickListener mJoystickListener;
	private SurfaceHolder mHolder;
	private Rect mKnobBounds;
	private boolean mAutoCentering;

	private JoystickThread mThread;

	private int mBackgroundSize;
	private int mKnobSize;
	/**
	 * Half the canvas height. The touch math treats (mRadius, mRadius) as the centre of the pad.
	 */
	private float mRadius;

	private int mKnobX;
	private int mKnobY;
	public static final int AVIOCTRL_PTZ_NONE =0;
	public static final int AVIOCTRL_PTZ_UP =1;
	public static final int AVIOCTRL_PTZ_DOWN =2;
	public static final int AVIOCTRL_PTZ_LEFT =3;
	public static final int AVIOCTRL_PTZ_LEFT_UP =4;
	public static final int AVIOCTRL_PTZ_LEFT_DOWN =5;
	public static final int AVIOCTRL_PTZ_RIGHT =6;
	public static final int AVIOCTRL_PTZ_RIGHT_UP =7;
	public static final int AVIOCTRL_PTZ_RIGHT_DOWN =8;
	/**
	 * Holds the last chosen code. A drag inside the inner circle leaves it unchanged, and only an
	 * outward drag or a release sets it.
	 */
	public int direction;
	public boolean isVisible = false;

	public void setVisible(boolean visble){
		this.isVisible = visble;
	}


	public OnScreenJoystick(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGraphics(attrs);
		init();
	}

	/**
	 * For example, a canvas 200 high gives a knob of 120, a radius of 100 and a centred knob
	 * origin of (40, 40).
	 */
	private void initBounds(Canvas canvas) {
		mBackgroundSize = canvas.getHeight();

		mKnobSize = Math.round(mBackgroundSize * 0.6f);
		mKnobBounds = new Rect();



		mRadius = mBackgroundSize * .5f;

		mKnobX = Math.round((mBackgroundSize - mKnobSize) * .5f);
		mKnobY = Math.round((mBackgroundSize - mKnobSize) * .5f);
	}

	private void init() {
		mHolder = getHolder();
		mHolder.addCallback(this);
		this.setZOrderOnTop(true);
		mHolder.setFormat(PixelFormat.TRANSPARENT);
		setOnTouchListener(this);
		setEnabled(true);
		setAutoCentering(true);
	}

	public void setAutoCentering(boolean autoCentering) {
		mAutoCentering = autoCentering;
	}

	public boolean isAutoCentering() {
		return mAutoCentering;
	}

	public void setJoystickListener(OnScreenJoystickListener listener) {
		mJoystickListener = listener;
	}

	/**
	 * A second call does nothing while a thread exists. After killThread clears mThread, a new
	 * thread can be started.
	 */
	public void startThread() {
		if (mThread == null) {
			mThread = new JoystickThread();
			mThread.start();
		}
	}

	/**
	 * join blocks the caller until the render loop sees running=false and finishes its current
	 * pass.
	 */
	public void killThread() {
		if (mThread != null) {
			mThread.stopThread();
			try {
				mThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			mThread = null;
		}
	}

	/**
	 * Sizing is deferred to the first draw because the canvas is the only source of the height.
	 */
	public void doDraw(Canvas canvas) {

		if (mKnobBounds == null) {
			initBounds(canvas);
		}

		mKnobBounds.set(mKnobX, mKnobY, mKnobX + mKnobSize, mKnobSize + mKnobY);

		Paint backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setARGB(0xff, 28, 126, 251);
		backgroundPaint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(mKnobX + mKnobSize/2f,mKnobY + mKnobSize/2f, mKnobSize/2f, backgroundPaint);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// Inside the allowed circle the knob is centred on the finger.
				if (checkBounds(x, y)) {
					mKnobX = Math.round(x - mKnobSize * .5f);
					mKnobY = Math.round(y - mKnobSize * .5f);
				} else {
					// outside the allowed area: pick one of eight directions and pin the knob to the rim
					double angle = Math.atan2(y - mRadius, x - mRadius);
					// Screen y grows downward, so positive degrees point down: a touch straight
					// below the centre gives 90 and picks DOWN. Each sector is 45 degrees wide.
					double degree = angle/Math.PI * 180.0;
					if (degree > -22.5  && degree <= 22.5){
						direction = AVIOCTRL_PTZ_RIGHT;
					}
					else if (degree > 22.5  && degree <= 67.5){
						direction = AVIOCTRL_PTZ_RIGHT_DOWN;
					}
					else if (degree > 67.5  && degree <= 112.5){
						direction = AVIOCTRL_PTZ_DOWN;
					}
					else if (degree > 112.5  && degree <= 157.5){
						direction = AVIOCTRL_PTZ_LEFT_DOWN;
					}
					else if ((degree > 157.5  && degree <= 180) || (degree >= -180  && degree < -157.5)){
						direction = AVIOCTRL_PTZ_LEFT;
					}
					else if (degree >= -157.5  && degree < -112.5){
						direction = AVIOCTRL_PTZ_LEFT_UP;
					}
					else if (degree >= -112.5  && degree < -67.5){
						direction = AVIOCTRL_PTZ_UP;
					}
					else if (degree >= -67.5  && degree <= -22.5){
						direction = AVIOCTRL_PTZ_RIGHT_UP;
					}
					// Puts the knob centre at distance mRadius - mKnobSize/2 along the angle. With
					// radius 100 and knob 120 at angle 0, the centre is x=140, so mKnobX=80.
					mKnobX = (int)(Math.round(mRadius + (mRadius - mKnobSize * .5f) * Math.cos(angle)) - mKnobSize * .5f);
					mKnobY = (int)(Math.round(mRadius + (mRadius - mKnobSize * .5f) * Math.sin(angle)) - mKnobSize * .5f);
				}
				if (mJoystickListener != null) {
					// Maps the knob origin from 0..(2*mRadius - mKnobSize) to -1..1, with y
					// inverted so up is positive. With a span of 80, mKnobX 0 gives -1, 40 gives 0
					// and 80 gives 1, and mKnobY 0 gives 1.
					mJoystickListener.onTouch(this, (.5f - (mKnobX/(mRadius*2 - mKnobSize))) * -2, (.5f - (mKnobY/(mRadius*2 - mKnobSize))) * 2, direction);
				}
				break;
			case MotionEvent.ACTION_UP:
				// The release is reported with NONE and the knob position from before re-centring.
				direction = AVIOCTRL_PTZ_NONE;
				if (mJoystickListener != null) {
					mJoystickListener.onTouch(this, (.5f - (mKnobX/(mRadius*2 - mKnobSize))) * -2, (.5f - (mKnobY/(mRadius*2 - mKnobSize))) * 2, direction);
				}
				// Re-centring runs after the callback, so the next frame draws the knob back in
				// the middle.
				if (isAutoCentering()) {
					mKnobX = Math.round((mBackgroundSize - mKnobSize) * .5f);
					mKnobY = Math.round((mBackgroundSize - mKnobSize) * .5f);
				}
				break;
		}
		return true;
	}

	private boolean checkBounds(float x, float y) {
		// Compares squared distances, so no square root is needed. With radius 100 and knob 120,
		// the finger must be within 40 of the centre.
		return (Math.pow((mRadius - x),2) + Math.pow((mRadius - y),2)) <= Math.pow((mRadius - mKnobSize * .5f),2);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
	
	private void initGraphics(AttributeSet attrs) {

	}

	/**
	 * Spins without sleeping. The holder lock is held only while the frame is cleared and drawn.
	 */
	private class JoystickThread extends Thread {

		private volatile boolean running = false;

		public void stopThread() {
			running = false;
		}

		@Override
		public void run() {
			running = true;
			while (running) {
				Canvas c = null;
				try {
					// While hidden, the loop keeps running but locks no canvas.
					if(isVisible){
						c = mHolder.lockCanvas(null);
						synchronized (mHolder) {
							c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
							doDraw(c);
						}
					}
				} catch (Exception e) {
				} finally {
					// do this in a finally so that if an exception is thrown
					// during the above, we don't leave the Surface in an
					// inconsistent state
					if (c != null) {
						try {
							mHolder.unlockCanvasAndPost(c);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}
}
