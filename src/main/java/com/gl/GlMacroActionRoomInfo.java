/*
 * Carries a macro action together with its device target. That means the operation kind, action
 * id, room, button info, RC key info, fb1 control and rollback flag, plug state, delay, name, IR
 * code bytes, curtain action and AC panel state. Unlike GlLinkageActionInfo, the button and RC key
 * are whole info objects rather than byte ids. The constructor assigns all thirteen arguments
 * unchanged. It does not check that only the fields fitting the action's device are set.
 */
package com.gl;

/**
 * 宏动作房间信息的类。
 */
public final class GlMacroActionRoomInfo {
    /** 宏动作动作的操作类型 */
    public GlNormalAction mAction;
    /** 宏动作id */
    public byte mActionId;
    /** 宏动作房间信息 */
    public RoomInfo mActionRoomInfo;
    /** 宏动作开关信息 */
    public RoomButtonInfo mButtonInfo;
    /** 宏动作RC按键信息 */
    public RcKeyInfo mKeyInfo;
    /** 宏动作fb1信息 */
    public Fb1ControlInfo mFb1CtlInfo;
    /** 宏动作fb1回退标识 */
    public boolean mFb1Rollback;
    /** 宏动作智能插座状态 */
    public PlugCtrlState mPlugState;
    /** 宏动作延时量 */
    public short mDelay;
    /** 宏动作名称 */
    public String mActionName;
    /** 宏动作红外数据 */
    public byte[] mKeyCodeData;
    /** 宏动作窗帘动作 */
    public byte mCurtainAction;
    /** 宏动作空调面板状态信息 */
    public AcPanelStateInfo mAcPanelState;

    /**
     * GlMacroActionRoomInfo的构造函数。
     */
    public GlMacroActionRoomInfo( GlNormalAction action, byte actionId, RoomInfo actionRoomInfo, RoomButtonInfo buttonInfo, RcKeyInfo keyInfo,
            Fb1ControlInfo fb1CtlInfo, boolean fb1Rollback, PlugCtrlState plugState, short delay, String actionName, byte[] keyCodeData, byte curtainAction,
            AcPanelStateInfo acPanelState ) {
        this.mAction = action;
        this.mActionId = actionId;
        // Object arguments are kept by reference, so the room, button, key, fb1, plug and AC panel
        // objects are shared with the caller.
        this.mActionRoomInfo = actionRoomInfo;
        this.mButtonInfo = buttonInfo;
        this.mKeyInfo = keyInfo;
        this.mFb1CtlInfo = fb1CtlInfo;
        this.mFb1Rollback = fb1Rollback;
        this.mPlugState = plugState;
        // The delay is a signed short, so a raw value of 0xFFFF reads here as -1 unless it is
        // masked with 0xFFFF.
        this.mDelay = delay;
        this.mActionName = actionName;
        // The IR bytes are not copied, and getKeyCodeData returns this same array.
        this.mKeyCodeData = keyCodeData;
        this.mCurtainAction = curtainAction;
        this.mAcPanelState = acPanelState;
    }

    public GlNormalAction getAction() {
        return mAction;
    }

    public byte getActionId() {
        return mActionId;
    }

    public RoomInfo getActionRoomInfo() {
        return mActionRoomInfo;
    }

    public RoomButtonInfo getButtonInfo() {
        return mButtonInfo;
    }

    public RcKeyInfo getKeyInfo() {
        return mKeyInfo;
    }

    public Fb1ControlInfo getFb1CtlInfo() {
        return mFb1CtlInfo;
    }

    public boolean getFb1Rollback() {
        return mFb1Rollback;
    }

    public PlugCtrlState getPlugState() {
        return mPlugState;
    }

    public short getDelay() {
        return mDelay;
    }

    public String getActionName() {
        return mActionName;
    }

    public byte[] getKeyCodeData() {
        return mKeyCodeData;
    }

    public byte getCurtainAction() {
        return mCurtainAction;
    }

    public AcPanelStateInfo getAcPanelState() {
        return mAcPanelState;
    }
}
