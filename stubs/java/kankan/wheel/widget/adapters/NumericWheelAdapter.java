// Stand-in for android-wheel's NumericWheelAdapter: the whole numbers from minValue to maxValue.
package kankan.wheel.widget.adapters;

import android.content.Context;

public class NumericWheelAdapter {
    private final int mMinValue;
    private final int mMaxValue;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        mMinValue = minValue;
        mMaxValue = maxValue;
    }

    public int getItemsCount() {
        return mMaxValue - mMinValue + 1;
    }

    public CharSequence getItemText(int index) {
        return Integer.toString(mMinValue + index);
    }
}
