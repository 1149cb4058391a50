/*
 * Carries one macrokey command acknowledgement: a response state, a key id, a key count, a
 * safe-mode flag and a list of per-key MacrokeyOnekeyInfo entries. The constructor fills every
 * field, and getters return them.
 */
package com.gl;

import java.util.ArrayList;

public final class GlMacrokeyAckInfo {

    public GlMacrokeyActAckType mStateAck;
    public byte                 mMacrokeyId;
    /**
     * A separate byte. Nothing in this class ties it to the size of mMacrokeyInfo.
     */
    public byte                 mMacrokeyNum;
    public boolean              mIsSafeRcInSafeMode;
    /**
     * Stored by reference, so the constructor's caller, this field and getMacrokeyInfo all share
     * one list.
     */
    public ArrayList<MacrokeyOnekeyInfo> mMacrokeyInfo;

    public GlMacrokeyAckInfo(
            GlMacrokeyActAckType stateAck,          // 命令响应状态
            byte                 macrokeyId,        // macrokey ID
            byte                 macrokeyNum,       // macrokey数量
            boolean              isSafeRcInSafeMode,// 是否是主遥且最后是否处于设防状态
            ArrayList<MacrokeyOnekeyInfo> macrokeyInfo
            ) {

        this.mStateAck = stateAck;

        this.mMacrokeyId = macrokeyId;

        this.mMacrokeyNum = macrokeyNum;

        this.mIsSafeRcInSafeMode = isSafeRcInSafeMode;

        this.mMacrokeyInfo = macrokeyInfo;
    }

    public GlMacrokeyActAckType getStateAck() {
        return this.mStateAck;
    }

    public byte getMacrokeyId() {
        return this.mMacrokeyId;
    }

    public byte getMacrokeyNum() {
        return this.mMacrokeyNum;
    }

    public boolean getIsSafeRcInSafeMode() {
        return this.mIsSafeRcInSafeMode;
    }

    public ArrayList<MacrokeyOnekeyInfo> getMacrokeyInfo() {
        return this.mMacrokeyInfo;
    }
}
