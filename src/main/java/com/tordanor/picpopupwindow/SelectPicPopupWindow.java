/*
 * Shows a bottom popup menu from one of two layouts, at full width and content height, focusable,
 * using the main_menu_animstyle animation over a translucent black background. The first
 * constructor inflates alert_dialog and gives each of its two option buttons its own caller
 * listener. The second inflates camera_ip_alert_dialog and sends every option button to a single
 * listener, which has to tell them apart by view id. It adds a clear button only when asked. In
 * both constructors, the cancel button and any touch released above pop_layout dismiss the window.
 */
package com.tordanor.picpopupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.tordanor.socket.R;

/**
 * 继承PopupWindow自定义一个底部弹出窗口
 */
public class SelectPicPopupWindow extends PopupWindow {

	/**
	 * configure_socket and configure_already_socket are assigned only by the first constructor and
	 * stay null after the second. btn_cancel is set by both.
	 */
	private Button configure_socket, btn_cancel,configure_already_socket;
	/**
	 * Root of the inflated layout. The touch listener reads pop_layout's position from it.
	 */
	private View mMenuView;

	/**
	 * itemsOnClick goes to configure_socket and alreadyConn goes to configure_already_socket. The
	 * cancel button is handled inside this class.
	 */
	public SelectPicPopupWindow(AppCompatActivity context,
			View.OnClickListener itemsOnClick,View.OnClickListener alreadyConn) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent, the layout's root size attributes are dropped, so the window size
		// comes from setWidth and setHeight below.
		mMenuView = inflater.inflate(R.layout.alert_dialog, null);
		configure_socket = mMenuView.findViewById(R.id.configure_socket);
		configure_already_socket = mMenuView.findViewById(R.id.configure_already_socket);
		btn_cancel = mMenuView.findViewById(R.id.btn_cancel);
		// 取消按钮
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// 销毁弹出框
				dismiss();
			}
		});
		// 设置按钮监听
		configure_socket.setOnClickListener(itemsOnClick);
		configure_already_socket.setOnClickListener(alreadyConn);

		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow的View
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setAnimationStyle(R.style.main_menu_animstyle);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 实例化一个ColorDrawable颜色为半透明
		this.setBackgroundDrawable(dw);
		// 设置SelectPicPopupWindow弹出窗体的背景
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// getTop() is pop_layout's offset inside mMenuView, and event.getY() uses the same
				// coordinates because the listener is attached to mMenuView. For example, a
				// release at y=100 with the panel starting at 300 lands in the dimmed area above
				// it and closes the popup.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true consumes every event, including ACTION_DOWN, which is needed for
				// the matching ACTION_UP to reach this listener.
				return true;
			}
		});

	}

    /*
    摄像头推荐wifi
    * */
    public SelectPicPopupWindow(AppCompatActivity context,boolean isRecommendWifi,
                                View.OnClickListener itemsOnClick) {
        // The search and input buttons, plus clear when isRecommendWifi is true, all report to
        // itemsOnClick. When the flag is false, the clear button is never looked up, so its
        // visibility stays as defined in the layout.
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.camera_ip_alert_dialog, null);
        Button btn_search =  mMenuView.findViewById(R.id.btn_to_search);
        Button btn_input =  mMenuView.findViewById(R.id.btn_input);
        // This reuses the btn_cancel field, so whichever constructor ran last sets it for this
        // instance.
        btn_cancel =  mMenuView.findViewById(R.id.btn_cancel);
        if(isRecommendWifi){
            Button btn_clear =  mMenuView.findViewById(R.id.btn_clear);
            btn_clear.setVisibility(View.VISIBLE);
            btn_clear.setOnClickListener(itemsOnClick);
        }
        // 取消按钮
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // 销毁弹出框
                dismiss();
            }
        });
        // 设置按钮监听
        btn_search.setOnClickListener(itemsOnClick);
        btn_input.setOnClickListener(itemsOnClick);

        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow的View
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setFocusable(true);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setAnimationStyle(R.style.main_menu_animstyle);
        // 设置SelectPicPopupWindow弹出窗体动画效果
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 实例化一个ColorDrawable颜色为半透明
        this.setBackgroundDrawable(dw);
        // 设置SelectPicPopupWindow弹出窗体的背景
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // This uses the same release-above-panel rule as the first constructor: a touch
                // released where y is less than pop_layout's top closes the window.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }
}
