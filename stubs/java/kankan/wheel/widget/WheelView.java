// Stand-in for android-wheel's WheelView: a small number picker. It shows the current item between its
// neighbours; a tap on the upper or lower part (or a click) steps back or on, a drag moves by the rows
// dragged. It wraps around at both ends.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class WheelView extends View {
    private NumericWheelAdapter mAdapter;
    private int mCurrentItem;
    private float mDownY;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        mAdapter = adapter;
        mCurrentItem = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /** An index outside the adapter's items is ignored. */
    public void setCurrentItem(int index) {
        // An out-of-range index is dropped even though this wheel wraps; android-wheel folds it
        // into range in cyclic mode.
        if (mAdapter == null || index < 0 || index >= mAdapter.getItemsCount())
            return;
        mCurrentItem = index;
        invalidate();
    }

    /**
     * Steps always wrap around here, while android-wheel's WheelView wraps only after
     * setCyclic(true) and otherwise stops at its first and last item.
     */
    private void step(int rows) {
        if (mAdapter == null || mAdapter.getItemsCount() == 0)
            return;
        int n = mAdapter.getItemsCount();
        setCurrentItem(((mCurrentItem + rows) % n + n) % n);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        step(1);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rowHeight = getHeight() / 3f;
        // The item changes at once, unlike android-wheel, which animates the scroll and notifies
        // its listeners.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = event.getY() - mDownY;
                if (Math.abs(dy) >= rowHeight / 2)
                    step(-Math.round(dy / rowHeight));
                else if (event.getY() < rowHeight)
                    step(-1);
                else if (event.getY() > 2 * rowHeight)
                    step(1);
                return true;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mAdapter == null || mAdapter.getItemsCount() == 0)
            return;
        int n = mAdapter.getItemsCount();
        float rowHeight = getHeight() / 3f;
        mPaint.setTextSize(rowHeight * 0.5f);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, rowHeight, getWidth(), rowHeight, mPaint);
        canvas.drawLine(0, 2 * rowHeight, getWidth(), 2 * rowHeight, mPaint);
        for (int row = -1; row <= 1; row++) {
            int index = ((mCurrentItem + row) % n + n) % n;
            mPaint.setColor(row == 0 ? Color.BLACK : Color.GRAY);
            mPaint.setFakeBoldText(row == 0);
            float baseline = (row + 1.5f) * rowHeight - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(mAdapter.getItemText(index).toString(), getWidth() / 2f, baseline, mPaint);
        }
    }
}
