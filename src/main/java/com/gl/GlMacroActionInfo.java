/*
 * Summarises one macro action by id, type, delay, execution order and name. The constructor stores
 * each argument unchanged, and the public fields can be rewritten later.
 */
package com.gl;

/**
 * 宏动作信息的类。
 */
public final class GlMacroActionInfo {
    /** 宏动作id */
    public byte mActionId;
    /** 宏动作类型 */
    public GlActionType mActionType;
    /** 宏动作执行的延时量 */
    public short mActionDelay;
    /** 宏动作执行的顺序 */
    public byte mActionOrder;
    /** 宏动作名称 */
    public String mActionName;

    /**
     * GlMacroActionInfo的构造函数。
     */
    public GlMacroActionInfo( byte actionId, GlActionType actionType, short actionDelay, byte actionOrder, String actionName ) {
        this.mActionId = actionId;
        this.mActionType = actionType;
        this.mActionDelay = actionDelay;
        // The order is a raw byte, and nothing here keeps orders unique or contiguous across the
        // actions of one macro.
        this.mActionOrder = actionOrder;
        this.mActionName = actionName;
    }

    public byte getActionId() {
        return mActionId;
    }

    public GlActionType getActionType() {
        return mActionType;
    }

    public short getActionDelay() {
        return mActionDelay;
    }

    public byte getActionOrder() {
        return mActionOrder;
    }

    public String getActionName() {
        return mActionName;
    }
}
