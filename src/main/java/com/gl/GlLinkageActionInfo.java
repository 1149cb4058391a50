/*
 * Holds one linkage action as a mutable value object. The constructor assigns every argument
 * unchanged, and each getter returns the field it names. The fields are public, so a direct write
 * to a field is what the next getter returns. The object keeps the macro-call id and the
 * device-specific data side by side: room, button id, RC key id, fb1 control and rollback flag,
 * plug state, IR code bytes, curtain action and AC panel state. Nothing here checks that the
 * filled fields match mLinkageActionMainType or mLinkageActionType, so callers decide which of
 * them are meaningful.
 */
package com.gl;

/**
 * 联动动作信息的类。
 */
public final class GlLinkageActionInfo {
    /** 联动动作的主分类 */
    public GlLinkageActionType mLinkageActionMainType;
    /** 联动调用宏动作的宏id */
    public byte mLinkageCallMacroId;
    /** 联动动作的类型 */
    public GlActionType mLinkageActionType;
    /** 联动动作延时量 */
    public short mLinkageActionDelay;
    /** 联动动作的名称 */
    public String mLinkageActionName;
    /** 联动动作房间信息 */
    public RoomInfo mLinkageActionRoomInfo;
    /** 联动动作开关按键id */
    public byte mLinkageActionButtonId;
    /** 联动动作RC按键id */
    public byte mLinkageActionKeyId;
    /** 联动动作fb1信息 */
    public Fb1ControlInfo mLinkageActionFb1CtlInfo;
    /** 联动动作fb1回退标识 */
    public boolean mLinkageActionFb1Rollback;
    /** 联动动作智能插座状态 */
    public PlugCtrlState mLinkageActionPlugState;
    /** 联动动作红外数据 */
    public byte[] mLinkageActionCodeData;
    /** 联动动作窗帘动作 */
    public byte mLinkageActionCurtainAction;
    /** 联动动作空调面板状态信息 */
    public AcPanelStateInfo mAcPanelState;

    /**
     * GlLinkageActionInfo的构造函数。
     */
    public GlLinkageActionInfo( GlLinkageActionType linkageActionMainType, byte linkageCallMacroId, GlActionType linkageActionType, short linkageActionDelay, String linkageActionName,
            RoomInfo linkageActionRoomInfo, byte linkageActionButtonId, byte linkageActionKeyId, Fb1ControlInfo linkageActionFb1CtlInfo, boolean linkageActionFb1Rollback, PlugCtrlState linkageActionPlugState,
            byte[] linkageActionCodeData, byte linkageActionCurtainAction, AcPanelStateInfo acPanelState ) {
        // Each argument is assigned as given, with no null or range check. Object and array
        // arguments are stored by reference, so this instance shares them with the caller.
        this.mLinkageActionMainType = linkageActionMainType;
        this.mLinkageCallMacroId = linkageCallMacroId;
        this.mLinkageActionType = linkageActionType;
        this.mLinkageActionDelay = linkageActionDelay;
        this.mLinkageActionName = linkageActionName;
        this.mLinkageActionRoomInfo = linkageActionRoomInfo;
        this.mLinkageActionButtonId = linkageActionButtonId;
        this.mLinkageActionKeyId = linkageActionKeyId;
        this.mLinkageActionFb1CtlInfo = linkageActionFb1CtlInfo;
        this.mLinkageActionFb1Rollback = linkageActionFb1Rollback;
        this.mLinkageActionPlugState = linkageActionPlugState;
        // The IR code array is not copied, so later changes to the caller's array show through
        // mLinkageActionCodeData and getLinkageActionCodeData.
        this.mLinkageActionCodeData = linkageActionCodeData;
        this.mLinkageActionCurtainAction = linkageActionCurtainAction;
        this.mAcPanelState = acPanelState;
    }

    public GlLinkageActionType getLinkageActionMainType() {
        return mLinkageActionMainType;
    }

    public byte getLinkageCallMacroId() {
        return mLinkageCallMacroId;
    }

    public GlActionType getLinkageActionType() {
        return mLinkageActionType;
    }

    /**
     * The delay is a signed short, so a raw value of 0x8000 reads here as -32768. Mask it with
     * 0xFFFF to read it as 32768.
     */
    public short getLinkageActionDelay() {
        return mLinkageActionDelay;
    }

    public String getLinkageActionName() {
        return mLinkageActionName;
    }

    public RoomInfo getLinkageActionRoomInfo() {
        return mLinkageActionRoomInfo;
    }

    public byte getLinkageActionButtonId() {
        return mLinkageActionButtonId;
    }

    public byte getLinkageActionKeyId() {
        return mLinkageActionKeyId;
    }

    public Fb1ControlInfo getLinkageActionFb1CtlInfo() {
        return mLinkageActionFb1CtlInfo;
    }

    public boolean getLinkageActionFb1Rollback() {
        return mLinkageActionFb1Rollback;
    }

    public PlugCtrlState getLinkageActionPlugState() {
        return mLinkageActionPlugState;
    }

    /**
     * Returns the stored array itself, so writing into the result changes this object's state.
     */
    public byte[] getLinkageActionCodeData() {
        return mLinkageActionCodeData;
    }

    public byte getLinkageActionCurtainAction() {
        return mLinkageActionCurtainAction;
    }

    public AcPanelStateInfo getAcPanelState() {
        return mAcPanelState;
    }
}
