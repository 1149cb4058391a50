/*
 * Carries one quick key entry: the constructor copies five values into public, non-final fields,
 * and each getter returns one of them unchanged, with no checks on the ids, the order or a null
 * name.
 */
package com.gl;

final public class QuickKeyInfo {
    public int mQuickKeyId;
    public byte mQuickKeyOrder;
    public String mQuickKeyName;
    /**
     * This button id is a separate int from mQuickKeyId, and nothing here ties the two together.
     */
    public int mQuickKeyButtonId;
    public byte mQuickKeyButtonState;  //按键状态

    public QuickKeyInfo(int quickKeyId, byte quickKeyOrder, String quickKeyName, int quickKeyButtonId, byte quickKeyButtonState) {
        mQuickKeyId = quickKeyId;
        mQuickKeyOrder = quickKeyOrder;
        mQuickKeyName = quickKeyName;
        mQuickKeyButtonId = quickKeyButtonId;
        mQuickKeyButtonState = quickKeyButtonState;
    }

    public int getQuickKeyId() {
        return mQuickKeyId;
    }

    public byte getQuickKeyOrder() {
        return mQuickKeyOrder;
    }

    public String getQuickKeyName() {
        return mQuickKeyName;
    }

    public int getQuickKeyButtonId() {
        return mQuickKeyButtonId;
    }

    public byte getQuickKeyButtonState() {
        return mQuickKeyButtonState;
    }
}
