/*
 * Click listener for popup dialog rows that runs the item's own onClick and then dismisses the
 * owning dialog. The reference is then cleared, so later clicks still run the item but dismiss
 * nothing.
 */
package com.tordanor.socket.custom;

import android.app.Dialog;
import android.view.View;

/**
 * 对话框单击事件
 *
 */
public class OnItemClick implements View.OnClickListener{
    private DialogItem mItem;
    private Dialog mDialog;



    public OnItemClick(DialogItem item, Dialog dialog) {
        this.mItem = item;
        this.mDialog= dialog;
    }



    @Override
    public void onClick(View v) {
        if (mItem != null)
            mItem.onClick();

        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

}
