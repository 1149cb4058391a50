/*
 * A horizontal row of tab titles over a ViewPager that switches pages, colours the current title
 * and draws a bar under it. setTextviews stores the titles and wires their taps to the pager.
 * setViewPager registers the page listener, which moves the bar on scroll, recolours titles on
 * selection and forwards each event to the optional listener without its arguments. Taps do
 * nothing until setViewPager has been called.
 */
package com.tordanor.socket.viewPagerIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab strip over a ViewPager: tapping a title shows its page, the current title is highlighted
 * and a line along the bottom follows the pager. Page events are passed on to the listener.
 */
public class ViewPagerIndicator extends LinearLayout {

    public interface PageChangeListener {
        void onPageSelected();

        void onPageScrolled();

        void onPageScrollStateChanged();
    }

    /**
     * Used both for the selected title's text and for the bottom bar.
     */
    private static final int HIGHLIGHT_COLOR = 0xFF2E9E4F;
    private final Paint mPaint = new Paint();
    private final int mLineHeight;
    private List<TextView> mTabs = new ArrayList<TextView>();
    private int mNormalColor;
    private ViewPager mViewPager;
    private PageChangeListener mListener;
    /**
     * The pager's position as a fraction: 1.25 while a quarter of the way from page 1 to page 2;
     * the bar starts at this many tab widths.
     */
    private float mOffset;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mPaint.setAntiAlias(true);
        mPaint.setColor(HIGHLIGHT_COLOR);
        // A 3 dp bar height in pixels.
        mLineHeight = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public void setTextviews(List<TextView> tabs) {
        mTabs = tabs;
        if (!tabs.isEmpty())
            mNormalColor = tabs.get(0).getCurrentTextColor();
        for (int i = 0; i < tabs.size(); i++) {
            // A final copy of the index, so each listener opens its own page.
            final int page = i;
            tabs.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager != null)
                        mViewPager.setCurrentItem(page);
                }
            });
        }
    }

    public void setViewPager(ViewPager viewPager, int pos) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Position 2 with offset 0.5 puts the bar halfway between the third and fourth
                // tabs.
                mOffset = position + positionOffset;
                invalidate();
                if (mListener != null)
                    mListener.onPageScrolled();
            }

            @Override
            public void onPageSelected(int position) {
                highLight(position);
                if (mListener != null)
                    mListener.onPageSelected();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mListener != null)
                    mListener.onPageScrollStateChanged();
            }
        });
        // The offset and colours are also set directly, so the strip matches pos even when no page
        // event follows.
        viewPager.setCurrentItem(pos);
        mOffset = pos;
        highLight(pos);
        invalidate();
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        mListener = listener;
    }

    private void highLight(int pos) {
        for (int i = 0; i < mTabs.size(); i++)
            mTabs.get(i).setTextColor(i == pos ? HIGHLIGHT_COLOR : mNormalColor);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The bar is drawn after the children, so it lies over the titles.
        super.dispatchDraw(canvas);
        if (mTabs.isEmpty())
            return;
        // With a width of 300 and three tabs, w is 100, and an offset of 1.5 draws the bar from x
        // 150 to 250.
        float w = getWidth() / (float) mTabs.size();
        int h = getHeight();
        // The bar's height is capped at the view's height, so it never starts above the top edge.
        canvas.drawRect(mOffset * w, h - Math.min(h, mLineHeight), (mOffset + 1) * w, h, mPaint);
    }
}
