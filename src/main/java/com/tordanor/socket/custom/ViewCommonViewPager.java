/*
 * Passes touches to ViewPager only while isCanScroll is true. When it is false, neither the
 * intercept nor the touch handler claims the event, so child views still get their touches but no
 * drag can change the page.
 */
package com.tordanor.socket.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off (setScanScroll(false)); pages then change only
 * through setCurrentItem.
 */
public class ViewCommonViewPager extends ViewPager {
    private boolean isCanScroll = true;

    public ViewCommonViewPager(Context context) {
        super(context);
    }

    public ViewCommonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false without calling super also keeps the pager from starting a drag.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }
}
