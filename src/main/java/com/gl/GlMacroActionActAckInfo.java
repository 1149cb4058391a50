/*
 * Reports the outcome of an operation on one action inside a macro. The action is identified by
 * the macro id and action id together, alongside the operation kind and its ack state, and the
 * constructor assigns all four unchanged.
 */
package com.gl;

/**
 * 宏动作动作确认信息的类。
 */
public final class GlMacroActionActAckInfo {
    /** 宏动作动作的操作类型 */
    public GlNormalAction mAction;
    /** 宏id */
    public byte mMacroId;
    /** 宏动作id */
    public byte mActionId;
    /** 宏动作动作的操作状态 */
    public GlMacroAckState mStateAck;

    /**
     * GlMacroActionActAckInfo的构造函数。
     */
    public GlMacroActionActAckInfo( GlNormalAction action, byte macroId, byte actionId, GlMacroAckState stateAck ) {
        this.mAction = action;
        this.mMacroId = macroId;
        this.mActionId = actionId;
        this.mStateAck = stateAck;
    }

    public GlNormalAction getAction() {
        return mAction;
    }

    public byte getMacroId() {
        return mMacroId;
    }

    public byte getActionId() {
        return mActionId;
    }

    public GlMacroAckState getStateAck() {
        return mStateAck;
    }
}
