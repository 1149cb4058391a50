/*
 * Carries only the five header fields of a linkage action: main type, macro id, action type, delay
 * and name. It has none of the device-specific data that GlLinkageActionInfo adds. The constructor
 * assigns each argument unchanged, and each getter returns its field.
 */
package com.gl;

/**
 * 联动动作信息的简单类。
 */
public final class GlLinkageActionSimpleInfo {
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

    /**
     * GlLinkageActionSimpleInfo的构造函数。
     */
    public GlLinkageActionSimpleInfo( GlLinkageActionType linkageActionMainType, byte linkageCallMacroId, GlActionType linkageActionType, short linkageActionDelay, String linkageActionName ) {
        // There is no validation, so a null type or name is stored as null and later returned by
        // the getters.
        this.mLinkageActionMainType = linkageActionMainType;
        this.mLinkageCallMacroId = linkageCallMacroId;
        this.mLinkageActionType = linkageActionType;
        this.mLinkageActionDelay = linkageActionDelay;
        this.mLinkageActionName = linkageActionName;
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
     * This is the same signed short as in GlLinkageActionInfo, so mask it with 0xFFFF for an
     * unsigned reading.
     */
    public short getLinkageActionDelay() {
        return mLinkageActionDelay;
    }

    public String getLinkageActionName() {
        return mLinkageActionName;
    }
}
