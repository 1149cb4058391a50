/*
 * Generic row holder for list adapters. get either inflates a fresh row and stores the new holder
 * as the row's tag, or returns the tag of a recycled row. getView looks each child up by id only
 * on first use and keeps it in a SparseArray for later binds. The setters return this so they can
 * be chained, for example get(...).setText(a, s).setImageResource(b, r), and getConvertView then
 * returns the row to the adapter.
 */
package com.tordanor.socket.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    private final SparseArray<View> mViews;
    private View mConvertView;

    /**
     * Only get calls this constructor. Inflating with attachToRoot false applies the parent's
     * layout params but leaves adding the row to the list view.
     */
    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.mViews = new SparseArray<>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent,
                false);
        // setTag
        mConvertView.setTag(this);
    }

    /**
     * 拿到一个ViewHolder对象
     */
    public static ViewHolder get(Context context, View convertView,
                                 ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // Expects a recycled view that was created here with the same layoutId; any other tag
        // makes the cast fail.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 通过viewId获取控件
     */
    public <T extends View> T getView(int viewId) {
        // SparseArray.get returns null both for a missing key and for a stored null, so an id
        // absent from the layout is looked up again on each call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast; a wrong target type shows up as a ClassCastException in the caller's
        // assignment.
        return (T) view;
    }

    /**
     * 设置TextView的值
     */
    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 设置图片资源
     */
    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * 设置按钮的图片资源
     */
    public ViewHolder setbtnImageResource(int viewId, int resId) {
        Button btn = getView(viewId);
        btn.setBackgroundResource(resId);// 用setBackgroundResource设置按钮图片
        return this;
    }
}
