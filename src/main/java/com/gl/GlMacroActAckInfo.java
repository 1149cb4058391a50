/*
 * Reports the outcome of one macro activation: the action performed, the macro id and its ack
 * state. The constructor stores these unchanged, and the getters read them back.
 */
package com.gl;

/**
 * 宏动作激活确认信息的类。
 */
public final class GlMacroActAckInfo {
    /** 宏的激活动作 */
    public GlNormalAction mAction;
    /** 宏id */
    public byte mMacroId;
    /** 宏本次动作的执行状态 */
    public GlMacroAckState mAckState;

    /**
     * GlMacroActAckInfo的构造函数。
     */
    public GlMacroActAckInfo( GlNormalAction action, byte macroId, GlMacroAckState ackState ) {
        this.mAction = action;
        this.mMacroId = macroId;
        this.mAckState = ackState;
    }

    public GlNormalAction getAction() {
        return mAction;
    }

    public byte getMacroId() {
        return mMacroId;
    }

    public GlMacroAckState getAckState() {
        return mAckState;
    }
}
