/*
 * Draws a bar chart on a custom View. It draws a white base line, ten white grid lines and one
 * label per xWeeks entry under the axis. For each value in aniProgress it stretches the column
 * drawable into a bar and prints the value divided by 100 above it. setData stores labels and
 * values, scales the axis to ten times the largest value and asks for a redraw. onDraw stops after
 * the grid when no labels are set. HistogramAnimation, given 2000 ms in init, copies the progress
 * field into aniProgress and invalidates on each frame.
 */
package com.tordanor.socket.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.tordanor.socket.R;

/**
 * @Description 柱状图
 */
public class HistogramView extends View {
    //柱形图颜色bitmap
    private Bitmap bitmap;
    //水平刻度线的画笔
    private Paint hLinePaint;
    //x轴坐标线的颜色 ,Y轴坐标线的颜色
    private Paint xLinePaint;
    //底部X轴值画笔
    private Paint titlePaint;
    /**
     * Shared by every bar in onDraw, which resets its style and color on each pass.
     */
    private Paint paint;
    //用于展示的数据
    private int[] progress = {2000, 5000, 6000, 8000, 500, 6000, 9000};
    //从0开始展示的数据
    private int[] aniProgress;
    //柱顶数值的字体大小
    private int titleTextSize = 10;
    //x轴上的日期
    private String[] xWeeks;
    //数值的最大值
    private float maxValue = 100;
    private HistogramAnimation ani;

    public HistogramView(Context context) {
        super(context);
        init();
    }


    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        ani = new HistogramAnimation();
        ani.setDuration(2000);
        xLinePaint = new Paint();
        hLinePaint = new Paint();
        titlePaint = new Paint();
        paint = new Paint();
        xLinePaint.setColor(Color.WHITE);
        hLinePaint.setColor(Color.WHITE);
        titlePaint.setColor(Color.WHITE);
        bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.column);
    }

    /**
     * @param progress 用来展示的进度
     * @param xWeeks    日期
     */
    public void setData(int[] progress, String[] xWeeks) {
        this.xWeeks = xWeeks;
        aniProgress = progress;
        // Ten times the largest value, so the tallest bar rises only a tenth of the plot height; a
        // max of 9000 gives 90000. An all-zero array would give 0 and divide by zero in onDraw,
        // hence the 10000 fallback. The caller's array is kept by reference, so later changes to
        // it show on the next draw.
        maxValue = getMaxValue(progress) * 10.0F;
        if (maxValue == 0) {
            maxValue = 10000;
        }
        postInvalidate();

    }

    private int getMaxValue(int[] data) {
        // Needs at least one element: an empty array throws ArrayIndexOutOfBoundsException here,
        // and a null one throws NullPointerException.
        int max = data[0];
        for (int i = 1; i < data.length; i++) {
            if (max < data[i]) {
                max = data[i];
            }
        }
        return max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // height is the y of the plot's bottom edge, leaving 50 dp below it for labels; the base
        // line sits 3 dp lower.
        int height = getHeight() - dp2px(50);       //底部X轴线与底部的距离

        canvas.drawLine(0, height + dp2px(3), width,height + dp2px(3),xLinePaint);

        // With density 1 and a 400 px plot, (400 - 5) / 10 = 39 px per step, with the lines
        // starting 10 dp from the top; integer division drops the remainder.
        int dScale = (height - dp2px(5)) / 10; // 坐标系中Y轴等分为10份

        hLinePaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < 10; ++i) {        //绘制水平刻度线
            canvas.drawLine(0, dp2px(10) + dScale * i ,width,dp2px(10) + dScale * i ,hLinePaint);
        }
        if (xWeeks == null || xWeeks.length <= 0) {
            return;
        }
        titlePaint.setTextAlign(Paint.Align.RIGHT);
        titlePaint.setTextSize(sp2px(12));      //底部文字的字体大小
        titlePaint.setAntiAlias(true);           //锯齿不显示
        titlePaint.setStyle(Paint.Style.FILL);  //填充模式
        // Width minus 10 dp padding on each side, split per label. Bars reuse this slot width, so
        // they line up with labels only when aniProgress has as many entries as xWeeks.
        int itemWidth = (width - dp2px(10) * 2) / xWeeks.length;         //每一条的宽度
        int xPadding = dp2px(10);
        for (int i = 0;i<xWeeks.length;i++) {
            Rect bounds = new Rect();
            String text = xWeeks[i];
            titlePaint.getTextBounds(text, 0, text.length(), bounds);  //获取字符串文字长度
            // With right alignment, x is the slot center plus half the text width, which centers
            // the text in its slot; the baseline is 20 dp under the plot.
            canvas.drawText(text, xPadding + i * itemWidth + itemWidth / 2 + bounds.width() / 2, height + dp2px(20), titlePaint);      //底部X轴文字展示
        }
        // Seven values get 12 sp value labels, and any other count gets 10 sp.
        if (aniProgress.length == 7) {
            titleTextSize = 12;
        } else {
            titleTextSize = 10;
        }

        if (aniProgress == null || aniProgress.length <= 0) {
            return;
        }

        for (int i = 0; i < aniProgress.length; i++) {
            int progress = aniProgress[i];
            paint.setAntiAlias(true);                           //锯齿不显示
            paint.setStyle(Paint.Style.FILL);                   //填充模式
            paint.setTextSize(sp2px(1));            //数值的字体大小
            paint.setColor(Color.WHITE);

            Rect rect = new Rect();
            // Bars are inset 10 px, not 10 dp, on each side of their slot.
            rect.left = xPadding + i * itemWidth + 10;           //柱形图的左边坐标
            rect.right = xPadding + (i + 1) * itemWidth - 10;     //柱形图的右边坐标
            // maxValue is a float, so the division is not truncated. With a 395 px plot, maxValue
            // 90000 and a value of 9000: 395 - 0.1 * 395 = 355.5, cast to 355. The bar top then
            // sits 8 dp lower.
            int currentHeight = (int) ((height-dp2px(5)) - progress / maxValue * (height - dp2px(5)));        //得到对应数据在坐标系中的位置
            rect.top = currentHeight + dp2px(8);                //柱状图的头部坐标
            rect.bottom = height;                               //柱状图的底部坐标
            // The column drawable is scaled to fill the rect, so its height follows the value.
            canvas.drawBitmap(bitmap, null, rect, paint);       //将柱状图画给画布

            // Shows the value divided by 100 as a double, so 2000 prints "20.0" and 500 prints
            // "5.0".
            String calorie = progress / 100.0 + "";
            Rect numBounds = new Rect();
            titlePaint.setTextSize(sp2px(titleTextSize));
            titlePaint.getTextBounds(calorie, 0, calorie.length(), numBounds); //获取数值字符串的长度
            // The baseline sits 5 dp below currentHeight, which is 3 dp above the bar top.
            canvas.drawText(progress / 100.0 + "", xPadding + i * itemWidth + itemWidth / 2 + numBounds.width()/2, currentHeight + dp2px(5), titlePaint);
        }
    }

    private int dp2px(int dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel; density 2.75 and 10 dp give
        // 27.5 + 0.5, cast to 28.
        return (int) (dpValue * scale + 0.5f);
    }

    private int sp2px(int spValue) {
        // Same rounding with scaledDensity, which also follows the user's font size setting.
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    private class HistogramAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Each frame overwrites aniProgress with the first aniProgress.length entries of the
            // progress field. If aniProgress is longer than progress, arraycopy throws
            // IndexOutOfBoundsException. interpolatedTime is not used, so every frame draws the
            // full values.
            System.arraycopy(progress, 0, aniProgress, 0, aniProgress.length);
            invalidate();
        }
    }
}
