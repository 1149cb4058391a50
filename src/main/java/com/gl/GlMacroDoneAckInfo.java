/*
 * Reports the outcome of a macro's done action: the macro id, which done action was triggered, and
 * its ack state. All three are stored unchanged and returned by the getters.
 */
package com.gl;

/**
 * 宏完成动作确认信息的类。
 */
public final class GlMacroDoneAckInfo {
    /** 宏id */
    public byte mMacroId;
    /** 宏激活的完成动作 */
    public GlMacroDoneAction mMacroDoneAction;
    /** 宏本次完成动作的执行状态 */
    public GlMacroAckState mAckState;

    /**
     * GlMacroDoneAckInfo的构造函数。
     */
    public GlMacroDoneAckInfo( byte macroId, GlMacroDoneAction macroDoneAction, GlMacroAckState ackState ) {
        this.mMacroId = macroId;
        this.mMacroDoneAction = macroDoneAction;
        this.mAckState = ackState;
    }

    public byte getMacroId() {
        return mMacroId;
    }

    public GlMacroDoneAction getMacroDoneAction() {
        return mMacroDoneAction;
    }

    public GlMacroAckState getAckState() {
        return mAckState;
    }
}
