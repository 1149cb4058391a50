/*
 * Pairs a string resource id with a row layout id for the custom popup dialog; onClick does
 * nothing unless a subclass overrides it.
 */
package com.tordanor.socket.custom;

public class DialogItem {

    private int mViewId = 0;

    private int mTextId = 0;



    public DialogItem(int textId, int viewId) {
        this.mTextId = textId;
        this.mViewId = viewId;
    }



    public int getTextId() {
        return mTextId;
    }



    public int getViewId() {
        return mViewId;
    }


    public void onClick() {

    }

}
