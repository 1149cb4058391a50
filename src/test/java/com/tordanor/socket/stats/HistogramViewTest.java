/*
 * Renders HistogramView into a bitmap at mdpi, where 1 dp is 1 px, and measures each bar by
 * counting reddish pixels down the middle of its column. NATIVE graphics mode has Robolectric
 * actually rasterise the drawing, so reading pixels back shows what the view drew.
 */
package com.tordanor.socket.stats;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.tordanor.socket.view.HistogramView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The bar scaling of HistogramView, measured on what it draws. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "mdpi")
public class HistogramViewTest {
    /**
     * The view is measured and laid out exactly square, at 300 px a side.
     */
    private static final int SIZE = 300;

    @Test
    public void barsGrowWithTheirValueAndZeroDrawsNone() {
        // All-zero data must draw no bar pixels at all.
        assertArrayEquals(new int[]{0, 0, 0}, heights(0, 0, 0));
        int[] h = heights(0, 50, 100);
        assertEquals(0, h[0]);
        assertTrue(h[1] > 0);
        // A bar starts 3 dp below the zero line, so height + 3 is proportional to the value.
        assertEquals(h[2] + 3, 2 * (h[1] + 3), 1);
    }

    /** The coloured pixels down the middle of each bar's column. */
    private static int[] heights(int... values) {
        HistogramView v = new HistogramView(RuntimeEnvironment.getApplication());
        v.setData(values, new String[]{"a", "b", "c"});
        v.measure(View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, SIZE, SIZE);
        Bitmap b = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // The model allows 10 px each side. With three values, the 280 px between the margins
        // gives 93 px columns, so bar i is sampled at x = 10 + 93i + 46.
        int item = (SIZE - 20) / values.length;
        int[] h = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            for (int y = 0; y < SIZE; y++) {
                int c = b.getPixel(10 + i * item + item / 2, y);
                // A pixel counts as bar only when it is visible and its red exceeds its blue by
                // more than 60; background and other pixels fall outside that test.
                if (Color.alpha(c) > 0 && Color.red(c) - Color.blue(c) > 60) h[i]++;
            }
        }
        return h;
    }
}
