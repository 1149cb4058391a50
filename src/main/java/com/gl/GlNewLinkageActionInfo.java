/*
 * Describes one new-linkage instruction: its id, order, delay and main type, plus fields for every
 * payload kind. These are a macro id, a normal device's name, type, room, button, key and key
 * state, FB1 control info, a plug state and raw code bytes. The constructor takes all fourteen
 * values and stores them unchanged. Nothing in this class decides which payload fields apply for a
 * given mActionMainType, so unrelated fields simply hold whatever the caller passed.
 */
package com.gl;

public final class GlNewLinkageActionInfo {

    /* 指令ID */
    public byte mActionId;

    /* 指令次序 */
    public byte mActionOrder;

    /* 指令延时执行时间 */
    public short mActionDelay;

    /* 联动指令主类型 */
    public GlLinkageActionType mActionMainType;

    /* 宏类型执行时的宏ID */
    public byte mActionMacroId;

    /* 指令名称 */
    public String mActionNorName;

    /* 普通联动设备动作类型 */
    public GlActionType mActionNorType;

    /* 普通联动设备房间ID */
    public byte mActionNorRoomId;

    /* 普通设备通道ID */
    public byte mActionNorButtonId;

    /* 普通联动设备动作ID */
    public byte mActionNorKeyId;

    /* 普通联动设备按键状态 */
    public byte mActionNorKeyState;

    /* FB1控制信息 */
    public Fb1ControlInfo mActionFb1State;

    /* Plug控制状态 */
    public PlugCtrlState mActionPlugState;

    /* 指令码流数据 */
    public byte[] mActionCodeData;

    /**
     * The parameter actionFb1Info is stored in mActionFb1State. No argument is checked or
     * defaulted.
     */
    public GlNewLinkageActionInfo(
            byte actionId,         // 指令ID
            byte actionOrder,      // 指令次序
            short actionDelay,     // 指令延时执行时间
            GlLinkageActionType actionMainType,
            byte actionMacroId,
            String actionNorName,
            GlActionType actionNorType,
            byte   actionNorRoomId,
            byte   actionNorButtonId,
            byte   actionNorKeyId,
            byte   actionNorKeyState,
            Fb1ControlInfo actionFb1Info,
            PlugCtrlState actionPlugState,
            byte[] actionCodeData) {

        this.mActionId = actionId;

        this.mActionOrder = actionOrder;

        this.mActionDelay = actionDelay;

        this.mActionMainType = actionMainType;

        this.mActionMacroId = actionMacroId;

        this.mActionNorName = actionNorName;

        this.mActionNorType = actionNorType;

        this.mActionNorRoomId = actionNorRoomId;

        this.mActionNorButtonId = actionNorButtonId;

        this.mActionNorKeyId = actionNorKeyId;

        this.mActionNorKeyState = actionNorKeyState;

        this.mActionFb1State = actionFb1Info;

        this.mActionPlugState = actionPlugState;

        // The array is kept by reference. Later writes to the caller's array show through both
        // this field and getActionCodeData.
        this.mActionCodeData = actionCodeData;
    }

    public byte getActionId() {
        return this.mActionId;
    }

    public byte getActionOrder() {
        return this.mActionOrder;
    }

    public short getActionDelay() {
        return this.mActionDelay;
    }

    public GlLinkageActionType getActionMainType() {
        return this.mActionMainType;
    }

    public byte getActionMacroId() {
        return this.mActionMacroId;
    }

    public String getActionNorName() {
        return this.mActionNorName;
    }

    public GlActionType getActionNorType() {
        return this.mActionNorType;
    }

    public byte getActionNorRoomId() {
        return this.mActionNorRoomId;
    }

    public byte getActionNorButtonId() {
        return this.mActionNorButtonId;
    }

    public byte getActionNorKeyId() {
        return this.mActionNorKeyId;
    }

    public byte getActionNorKeyState() {
        return this.mActionNorKeyState;
    }

    public Fb1ControlInfo getActionFb1State() {
        return this.mActionFb1State;
    }

    public PlugCtrlState getActionPlugState() {
        return this.mActionPlugState;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it changes this object.
     */
    public byte[] getActionCodeData() {
        return this.mActionCodeData;
    }
}
