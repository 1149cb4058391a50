/*
 * Builds a bottom-anchored popup dialog from a list of DialogItem rows. Each row layout is
 * inflated, its popup_text label is filled, and the label gets an OnItemClick that runs the item
 * and dismisses the dialog. The window is then positioned, made cancelable and given the stacked
 * rows. It is shown immediately only when the context is an AppCompatActivity that is not
 * finishing; otherwise the caller receives the dialog unshown.
 */
package com.tordanor.socket.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tordanor.socket.R;

import java.util.List;

/**
 * 自定义布局工具
 */
public class Tools {

    /**
     * 创建自定义的对话框
     *
     * @param context 上下文
     * @param itemMap 对话框里Item
     * @param style 具体对话框的风格
     * @return 自定义对话框
     */
    public static Dialog createCustomDialog(Context context, List<DialogItem> itemMap, int style) {
        LinearLayout basic = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.custom_popupdialog_layout, null);
        final Dialog preferenceDialog = new Dialog(context, style);
        // An empty list yields a dialog holding only the base layout. Each item's layout must have
        // a LinearLayout root containing popup_text, because of the cast and the lookup below.
        for (DialogItem item : itemMap) {
            LinearLayout subLine = (LinearLayout) LayoutInflater.from(context).inflate(item.getViewId(), null);
            TextView txt = subLine.findViewById(R.id.popup_text);
            txt.setText(item.getTextId());
            txt.setOnClickListener(new OnItemClick(item, preferenceDialog));
            basic.addView(subLine);
        }
        // 设置对话框的风格
        Window dialogWindow = preferenceDialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.x = 0;
        params.y = -1000;
        params.gravity = Gravity.BOTTOM;
        basic.setMinimumWidth(10000);// 越大水平越靠左右边
        preferenceDialog.onWindowAttributesChanged(params);
        preferenceDialog.setCanceledOnTouchOutside(true);
        preferenceDialog.setCancelable(true);
        preferenceDialog.setContentView(basic);

        if (context instanceof AppCompatActivity) {// 防止被回收找不到上面的window
            if (((AppCompatActivity) context).isFinishing() == false)
                preferenceDialog.show();
        }
        return preferenceDialog;
    }
}
