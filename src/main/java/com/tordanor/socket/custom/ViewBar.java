/*
 * Custom top bar that inflates a layout with a back area, a title and a right text or icon, and
 * styles it from TopBar XML attributes in the constructor. Clicks on the back area go to a
 * LeftListener when one is set and otherwise finish the hosting Activity. Clicks on the right area
 * reach a RightListener only while the right text or icon is visible. Both listeners are read at
 * click time, so setting them after inflation takes effect on the next click. Setters let callers
 * change visibility and title text afterwards.
 */
package com.tordanor.socket.custom;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordanor.socket.R;

public class ViewBar extends RelativeLayout {

    private TextView leftTv;
    private TextView rightTv;
    private TextView tilte;
    private ImageView rightImg;
    private RelativeLayout.LayoutParams params;
    private View view;
    private String leftButtonText;
    /**
     * Starts true but is overwritten by the right_visible attribute, which also defaults to true.
     */
    private boolean rightTextIsvisible = true;
    private boolean rightImgIsvisible;
    /**
     * Starts false but the title_visible attribute defaults to true, so the title shows unless the
     * XML turns it off.
     */
    private boolean tilteIsvisible = false;

    /**
     * 返回值颜色
     */
    private int leftTextColor;
    private float leftTextSize;
    private String leftTextStr;

    private Drawable leftTextBg;
    private Drawable tiltebg;
    /**
     * Fallback color for the left and right text when their color attributes are absent.
     */
    private int colorNumber;

    private int rightTextColor;
    private float rightTextSize;
    private String rightTextStr;
    private Drawable rightTextbg;
    private Drawable rightImgbg;


    private int tilteColor;
    private float tilteSize;
    private String tilteStr;

    LeftListener leftListener;

    RightListener rightListener;

    /**
     * When no LeftListener is set, the back click casts the context to Activity, so this bar then
     * needs an Activity context.
     */
    public ViewBar(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // 装载自定义的布局文件
        view = inflate(context, R.layout.commontopbar, null);
        leftTv = view.findViewById(R.id.left_tv);
        rightTv = view.findViewById(R.id.right_tv);
        tilte = view.findViewById(R.id.title);
        rightImg = view.findViewById(R.id.right_icon);
        // 读取布局文件中的属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.TopBar);// 读取自定义的资源

        colorNumber = getResources().getColor(
                R.color.theme_font_light_black);

        if (typedArray != null) {

            if (typedArray != null) {
                leftTextColor = typedArray.getColor(
                        R.styleable.TopBar_left_textColor, colorNumber);// 取返回按钮的字体颜色
                leftTextBg = typedArray
                        .getDrawable(R.styleable.TopBar_left_bg);

                leftTextStr = typedArray
                        .getString(R.styleable.TopBar_left_text);

                // -2 is the fallback when no size attribute is set, and it is passed to
                // setTextSize unchanged. getDimension gives pixels, so they are set as pixels.
                leftTextSize = typedArray.getDimension(
                        R.styleable.TopBar_left_textSize, -2);

                rightTextColor = typedArray.getColor(
                        R.styleable.TopBar_right_textColor, colorNumber);// 取右边按钮的字体颜色
                rightTextbg = typedArray
                        .getDrawable(R.styleable.TopBar_right_bg);
                rightTextStr = typedArray
                        .getString(R.styleable.TopBar_right_text);
                rightTextIsvisible = typedArray.getBoolean(
                        R.styleable.TopBar_right_visible, true);
                rightTextSize = typedArray.getDimension(
                        R.styleable.TopBar_right_textSize, -2);


                tilteColor = typedArray.getColor(
                        R.styleable.TopBar_title_textColor,
                        getResources().getColor(R.color.theme_font_black));
                tiltebg = typedArray
                        .getDrawable(R.styleable.TopBar_title_textbg);

                tilteStr = typedArray
                        .getString(R.styleable.TopBar_title_text);


                tilteIsvisible = typedArray.getBoolean(R.styleable.TopBar_title_visible, true);
                // The same -2 fallback applies here and to the right text size, and it is passed
                // to setTextSize unchanged.
                tilteSize = typedArray.getDimension(R.styleable.TopBar_title_textSize, -2);

                rightImgbg = typedArray
                        .getDrawable(R.styleable.TopBar_img_bg);


                rightImgIsvisible = typedArray.getBoolean(R.styleable.TopBar_img_visible, true);

                // Every attribute is read before this call, because the array must not be accessed
                // after it is recycled.
                typedArray.recycle();// 释放资源

                // 设置自定义样式

                leftTv.setTextColor(leftTextColor);
                // A missing background attribute gives a null drawable, which clears the
                // background.
                leftTv.setBackgroundDrawable(leftTextBg);
                leftTv.setText(leftTextStr);
                leftTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);

                rightTv.setText(rightTextStr);
                rightTv.setBackgroundDrawable(rightTextbg);
                rightTv.setTextColor(rightTextColor);
                rightTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);

                rightImg.setBackgroundDrawable(rightImgbg);

                tilte.setText(tilteStr);
                tilte.setTextColor(tilteColor);
                tilte.setBackgroundDrawable(tiltebg);
                tilte.setTextSize(TypedValue.COMPLEX_UNIT_PX, tilteSize);
                if (!tilteIsvisible)
                    tilte.setVisibility(GONE);

                if (rightImgIsvisible)
                    rightImg.setVisibility(VISIBLE);
                else
                    rightImg.setVisibility(GONE);

                if (rightTextIsvisible) {
                    rightTv.setVisibility(VISIBLE);
                } else {
                    rightTv.setVisibility(GONE);
                }

                // With no right_text attribute the text is empty, so this hides the right text
                // even when right_visible is true.
                if (rightTv.getText().toString().equals("") ||
                        rightTv.getText().toString() == null) {
                    rightTv.setVisibility(GONE);
                }

                // Replaces any background set through this view's own XML attributes with the
                // theme white.
                setBackgroundColor(getResources().getColor(R.color.theme_bg_white));
            }

            //重新new一个布局参数，使其上下居中
            params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    dip2px(context, 50));
            // The content is 50 dp high through dip2px, for example 100 px at density 2.0, and is
            // centered vertically in this layout.
            params.addRule(RelativeLayout.CENTER_VERTICAL,
                    RelativeLayout.TRUE);
            // The content and every listener are attached only inside this branch.
            addView(view, params);

            //返回按钮监听
            view.findViewById(R.id.backRY).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checked on every click, so clearing the listener to null restores
                            // finishing the Activity.
                            if (leftListener != null) {
                                leftListener.leftClick();
                            } else {
                                ((Activity) context).finish();
                            }

                        }
                    });
            // Runs after the attribute handling, so whatever img_visible says, the icon starts
            // hidden; only setrightImgIsvisible can show it.
            rightImg.setVisibility(View.GONE);
            //右边按钮点击监听
            view.findViewById(R.id.rightRL).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The right area stays clickable while both children are hidden, so
                            // this check keeps invisible controls from firing the listener.
                            if (rightTv.getVisibility() == View.VISIBLE || rightImg.getVisibility() == View.VISIBLE) {

                                if (rightListener != null) {
                                    rightListener.rightClick();
                                }
                            }
                        }
                    });
            view.findViewById(R.id.rightRL).setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The right text turns black while pressed and returns to its own color on
                    // move or release.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            rightTv.setTextColor(getResources().getColor(android.R.color.black));
                            break;
                        case MotionEvent.ACTION_MOVE:
                        case MotionEvent.ACTION_UP:
                            rightTv.setTextColor(rightTextColor);
                            break;
                    }
                    // Returning false leaves the event unconsumed, so the click listener above
                    // still receives the tap.
                    return false;
                }
            });
        }
    }


    //是否显示右边ICON
    public void setrightImgIsvisible(boolean rightImgIsvisible) {
        // The only way to show the right icon after construction.
        if (rightImgIsvisible) {
            rightImg.setVisibility(View.VISIBLE);
        } else {
            rightImg.setVisibility(View.GONE);
        }
    }

    //是否显示左边按钮
    public void setLeftIsvisible(boolean leftIsvisible) {
        if (leftIsvisible) {
            // Hides the whole back area, so a hidden back button receives no clicks.
            view.findViewById(R.id.backRY).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.backRY).setVisibility(View.GONE);
        }
    }

    //中间title的内容
    public void settilteText(String text) {
        // Changes only the text, so a title hidden through XML stays hidden.
        tilte.setText(text);
    }

    public interface LeftListener {
        void leftClick();
    }

    /**
     * Replaces any earlier listener; null brings back the default of finishing the Activity.
     */
    public void setLeftClick(LeftListener leftListener) {
        this.leftListener = leftListener;
    }

    public interface RightListener {
        void rightClick();
    }

    /**
     * Replaces any earlier listener; null makes right clicks do nothing.
     */
    public void setRightClick(RightListener rightListener) {
        this.rightListener = rightListener;
    }

    /**
     * Multiplies dp by the display density and adds 0.5 before truncating, which rounds positive
     * values to the nearest pixel: 50 dp at density 1.33 gives 66.5 + 0.5 = 67.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
