/*
 * Draws a bitmap button on a transparent SurfaceView and reports taps, long presses and long-press
 * releases through a ClickEventListener, tagged 1 or 2 by viewType from XML. The constructor
 * parses attributes before loading the icon, because the icon depends on viewType. A render
 * thread, started by the caller, steps animationRadius while animation is on and sleeps 100 ms per
 * visible pass. While isVisible is set, that thread redraws through doDraw, which sizes everything
 * from the canvas height on its first call. onTouch on the UI thread tells a tap from a long press
 * using a delayed runnable and the flags isClickDown, isLongClick and isReleased.
 */
package com.cyrovik.view.onscreenjoystick;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.view.ViewConfiguration;

public class VoiceButton extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {

	private OnScreenJoystickListener mJoystickListener;
	private SurfaceHolder mHolder;
	private Rect mKnobBounds;
	private boolean mAutoCentering;

	private JoystickThread mThread;

	private int mBackgroundSize;
	private int mKnobSize;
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
	public int direction;
	public boolean isVisible = false;

	public void setVisible(boolean visble){
		this.isVisible = visble;
	}


	public VoiceButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Must run before initGraphics, which reads viewType to choose the icon.
		parseAttributes(context.obtainStyledAttributes(attrs, R.styleable.VoiceButton));
		// Posted on ACTION_DOWN and fired after the long-press timeout unless ACTION_UP removes it
		// first.
		mLongPressRunnable = new Runnable() {
			public void run() {
				// A release removes the posted runnable; this flag also stops a long click after
				// an early release.
				if(isReleased) {
					return;
				}
				isLongClick = true;
				if(viewType == 1) {
					listener.onLongClickEvent(1);
				} else if(viewType == 2) {
					listener.onLongClickEvent(2);
				}
			}
		};
		initGraphics(attrs);
		init();
	}

	/**
	 * For example, height 100 gives knob 40, padding 30, radius 50, knob origin 30, minRadius 35,
	 * maxRadius 50 and delta 2.5. clickRect covers the whole canvas.
	 */
	private void initBounds(Canvas canvas) {
		mBackgroundSize = canvas.getHeight();
		clickRect.set(0, 0, canvas.getWidth(), canvas.getHeight());
		mKnobSize = Math.round(mBackgroundSize * 0.4f);
		mKnobBounds = new Rect();
		padding = Math.round(mBackgroundSize * 0.3f);
		mRadius = mBackgroundSize * .5f;
		mKnobX = Math.round((mBackgroundSize - mKnobSize) * .5f);
		mKnobY = Math.round((mBackgroundSize - mKnobSize) * .5f);

		minRadius = (mBackgroundSize / 2.0f) - padding / 2.0f;
		maxRadius = mBackgroundSize / 2.0f;
		animationRadius = minRadius;
		delta = maxRadius / 20.0f;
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
	 * Needs startThread to have run first, because mThread is dereferenced. For viewType 2 it also
	 * swaps in the sounding icon.
	 */
	public void startAnimation(){
		mThread.setAnimation(true);
		Resources res = getContext().getResources();
		if(viewType == 2)
		{
			mIcon = BitmapFactory.decodeResource(res, R.drawable.line_sound);
		}
	}
	/**
	 * Same precondition as startAnimation. For viewType 2 it restores the silent icon.
	 */
	public void stopAnimation(){
		mThread.setAnimation(false);
		Resources res = getContext().getResources();
		if(viewType == 2) {
			mIcon = BitmapFactory.decodeResource(res, R.drawable.line_nosound);
		}
	}
	public void startThread() {
		if (mThread == null) {
			mThread = new JoystickThread();
			mThread.start();
		}
	}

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
	 * With height 100, mIcon is scaled into the square from 30 to 70 on both axes.
	 */
	public void doDraw(Canvas canvas) {

		if (mKnobBounds == null) {
			initBounds(canvas);
		}

		Paint backgroundPaint = new Paint();

		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setStyle(Paint.Style.FILL);

		mKnobBounds.set(mKnobX, mKnobY, mKnobX + mKnobSize, mKnobSize + mKnobY);

		if(viewType == 1) {
			backgroundPaint.setARGB(0xff, 110, 50, 50);
		} else if(viewType == 2) {
			backgroundPaint.setARGB(0xff, 39, 115, 53);
		}
		if(isClickDown) {
			if(viewType == 1) {
				backgroundPaint.setARGB(0xff, 255, 125, 125);
			} else if(viewType == 2) {
				backgroundPaint.setARGB(0xff, 125, 255, 125);
			}
		} else {
			if(viewType == 1) {
				backgroundPaint.setARGB(0xff, 245, 62, 58);
			} else if(viewType == 2) {
				backgroundPaint.setARGB(0xff, 83, 215, 105);
			}
		}

		canvas.drawBitmap(mIcon, null, mKnobBounds, null);
	}

	/**
	 * The test is inclusive on every edge and truncates the coordinates, so x=99.7 counts as 99.
	 */
	public boolean isInRect(final float x, final float y, final Rect rect) {
		final int tx = (int)x;
		final int ty = (int)y;
		if(tx >= rect.left && ty >= rect.top && tx <= rect.right && ty <= rect.bottom) {
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
			// Marks the press and schedules the long-press runnable after the system long-press
			// timeout.
			case MotionEvent.ACTION_DOWN:
				isClickDown = true;
				isReleased = false;
				postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
				break;
			// Setting isReleased and removing the callback both keep a long click from firing
			// after this release.
			case MotionEvent.ACTION_UP:
				isReleased = true;
				removeCallbacks(mLongPressRunnable);
				if(isLongClick) {
					if(viewType == 1) {
						listener.onLongClickReleaseEvent(1);
					} else if(viewType == 2) {
						listener.onLongClickReleaseEvent(2);
					}
				} else if(isInRect(x, y, clickRect)) {
					if(viewType == 1) {
						listener.onClickEvent(1);
					} else if(viewType == 2) {
						listener.onClickEvent(2);
					}
				}
				// Clears the state so the next press starts fresh.
				isLongClick = false;
				isClickDown = false;
				break;
		}
		return true;
	}

	private void parseAttributes(TypedArray attrs) {
		// Without the viewType attribute, viewTypeStr keeps its default "voice". Any other value
		// but "voice" or "sound" leaves viewType 0, so no bitmap is loaded and no event fires.
		if (attrs.hasValue(R.styleable.VoiceButton_viewType)) {
			viewTypeStr = attrs.getString(R.styleable.VoiceButton_viewType);
		}
		if (viewTypeStr.equals("voice")) {
			viewType = 1;
		} else if (viewTypeStr.equals("sound")) {
			viewType = 2;
		}
		// The TypedArray is recycled here, so nothing may read it after this method returns.
		attrs.recycle();
	}

	public void setEventListener(ClickEventListener event) {
		this.listener = event;
	}




	/**
	 * Empty at the origin until the first draw sets it to the full canvas.
	 */
	public Rect clickRect = new Rect();
	/**
	 * Milliseconds the render loop sleeps after each visible pass.
	 */
	public final long mSleep=100; // 速度
	public int viewType;
	private boolean isClickDown;
	private boolean isLongClick;
	private boolean isReleased;
	private ClickEventListener listener;
	public String viewTypeStr="voice";
	private Bitmap mIcon;
	private int padding;
	/**
	 * Moves between minRadius and maxRadius in steps of delta while animation is on.
	 */
	private float animationRadius;
	private float maxRadius;
	private float minRadius;
	public float delta;
	private Runnable mLongPressRunnable;
	private boolean checkBounds(float x, float y) {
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
		Resources res = getContext().getResources();
		if(viewType == 1) {
			mIcon = BitmapFactory.decodeResource(res, R.drawable.line_voice);
		} else if(viewType == 2) {
			mIcon = BitmapFactory.decodeResource(res, R.drawable.line_nosound);
		}
	}

	/**
	 * The render loop. It updates the animation state on every pass, draws only while visible, and
	 * holds the holder lock while drawing.
	 */
	private class JoystickThread extends Thread {
		private volatile boolean running = false;
		private boolean animation = false;

		public void stopThread() {
			running = false;
		}
		public void setAnimation(boolean animate){
			animation = animate;
		}

		@Override
		public void run() {
			running = true;
			boolean toggle = true;
			while (running) {
				// With 35, 50 and 2.5 the radius climbs 35, 37.5 … 47.5, 50. The next pass resets
				// it to 35 and clears toggle, and the pass after that finds 35 below min+delta, so
				// it stays 35 and sets toggle again.
				if (animation) {
					if (toggle) {
						if (animationRadius <= maxRadius - delta) {
							animationRadius += delta;
						} else {
							animationRadius = minRadius;
							toggle = false;
						}
					} else {
						if (animationRadius >= minRadius + delta) {
							animationRadius -= delta;
						} else {
							animationRadius = minRadius;
							toggle = true;
						}
					}
				} else {
					// With the animation off, the radius is held at minRadius.
					animationRadius = minRadius;
				}
				Canvas c = null;
				try {
					if(!isVisible){
						// while hidden, loop again right away without sleeping
						continue;
					}
					c = mHolder.lockCanvas(null);
					synchronized (mHolder) {
						c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						doDraw(c);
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
					try {
						// Reached only on visible passes, because the hidden branch continues
						// before this point.
						Thread.sleep(mSleep);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
			}

		}
	}

}
