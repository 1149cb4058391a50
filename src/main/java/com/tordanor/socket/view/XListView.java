/*
 * A ListView with a header strip that the user drags open to refresh and a footer line that loads
 * more when pulled up at the list end or tapped. Every gesture passes through onTouchEvent. It
 * resizes the header's text view by the drag distance, adds up upward drag at the end of the list
 * in mPullUp, and on release decides whether to call the listener. The refreshing and loading
 * flags are set there or in startLoadMore and are cleared by stopRefresh, stopLoadMore or
 * setPullLoadEnable. While a flag is set, further gestures leave that part alone.
 */
package com.tordanor.socket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tordanor.socket.R;

/**
 * ListView with pull-down-to-refresh (header) and load-more (footer: pull up at the end, or tap).
 * The listener is told onRefresh / onLoadMore; stopRefresh / stopLoadMore reset the hints.
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The header grows by the finger's travel divided by this: a 90 px drag opens it by 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;
    private IXListViewListener mListViewListener;
    /**
     * -1 means no previous touch Y; a move is measured from the last seen raw Y.
     */
    private float mLastY = -1;
    /**
     * Upward drag gathered at the end of the list, kept positive; reset on ACTION_DOWN and on
     * release.
     */
    private float mPullUp;
    /**
     * 60 dp in pixels: the height the header must pass to refresh and the pull-up total that
     * triggers a load; the footer line is 2/3 of it, 40 dp.
     */
    private final int mReadyHeight;
    private final LinearLayout mHeaderView;
    private final TextView mHeaderText;
    private final LinearLayout mFooterView;
    private final TextView mFooterText;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    private boolean mFooterAdded;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mReadyHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        mHeaderView = new LinearLayout(context);
        mHeaderText = new TextView(context);
        mHeaderText.setGravity(Gravity.CENTER);
        mHeaderText.setText(R.string.xlistview_header_hint_normal);
        // The header text starts at height 0, so the header row takes no space until dragged.
        mHeaderView.addView(mHeaderText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(mHeaderView);
        mFooterView = new LinearLayout(context);
        mFooterText = new TextView(context);
        mFooterText.setGravity(Gravity.CENTER);
        mFooterView.addView(mFooterText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mReadyHeight * 2 / 3));
        mFooterText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Hides the footer text and clears the loading state, so load-more is off until the caller
        // turns it on.
        setPullLoadEnable(false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The flag keeps repeated setAdapter calls from adding the footer a second time.
        if (!mFooterAdded) {
            mFooterAdded = true;
            addFooterView(mFooterView);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // Collapses the header so a disabled header does not stay open.
        if (!enable)
            setHeaderHeight(0);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // Also drops any running load, so a later pull or tap can start a new one.
        mPullLoading = false;
        // Only the text is hidden; the footer layout itself stays in the list.
        mFooterText.setVisibility(enable ? View.VISIBLE : View.GONE);
        mFooterText.setText(R.string.xlistview_footer_hint_normal);
    }

    public boolean getPullLoadEnable() {
        return mEnablePullLoad;
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            // With mPullRefreshing already false, setHeaderHeight(0) also puts the normal hint
            // back.
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterText.setText(R.string.xlistview_footer_hint_normal);
        }
    }

    private int getHeaderHeight() {
        return mHeaderText.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderText.getLayoutParams();
        // Negative heights from upward drags clamp to 0, for example 10 + (-36 / 1.8) = -10
        // becomes 0.
        lp.height = Math.max(0, height);
        mHeaderText.setLayoutParams(lp);
        // While refreshing, the loading hint set on release is kept; otherwise the hint flips to
        // ready only above mReadyHeight, not at it.
        if (!mPullRefreshing)
            mHeaderText.setText(lp.height > mReadyHeight ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
    }

    private void startLoadMore() {
        // Returns early when load-more is off or a load is running, so a tap during a load does
        // not call onLoadMore twice.
        if (!mEnablePullLoad || mPullLoading)
            return;
        mPullLoading = true;
        mFooterText.setText(R.string.xlistview_header_hint_loading);
        if (mListViewListener != null)
            mListViewListener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds the last Y when a gesture reaches here after a reset, so the first delta is 0
        // rather than measured from -1.
        if (mLastY == -1)
            mLastY = ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mPullUp = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header branch takes priority: at the top of the list it follows downward
                // moves, and once open it also follows upward moves, so a header of 100 px shrinks
                // to 80 after a 36 px move up.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (getHeaderHeight() + deltaY / OFFSET_RADIO));
                    // Keeps the list pinned to its first row while the header is being resized.
                    setSelection(0);
                } else if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
                    mPullUp -= deltaY;
                    mFooterText.setText(mPullUp > mReadyHeight ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
                }
                break;
            default:
                // Any action other than down and move, including up and cancel, ends the gesture.
                mLastY = -1;
                if (mEnablePullRefresh && !mPullRefreshing && getHeaderHeight() > 0) {
                    if (getHeaderHeight() > mReadyHeight) {
                        // The flag is set before the header is resized, so setHeaderHeight keeps
                        // the loading text instead of replacing it with the ready hint.
                        mPullRefreshing = true;
                        mHeaderText.setText(R.string.xlistview_header_hint_loading);
                        // The header stays open at the ready height until stopRefresh collapses
                        // it.
                        setHeaderHeight(mReadyHeight);
                        if (mListViewListener != null)
                            mListViewListener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                // Strictly more than mReadyHeight is needed; startLoadMore still applies its own
                // enable and busy checks.
                if (mPullUp > mReadyHeight)
                    startLoadMore();
                mPullUp = 0;
                break;
        }
        // The event always reaches ListView as well, so normal scrolling and item clicks keep
        // working.
        return super.onTouchEvent(ev);
    }
}
