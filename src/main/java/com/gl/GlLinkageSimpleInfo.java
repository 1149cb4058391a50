/*
 * Holds the same linkage header and trigger as GlLinkageInfo, but the action is the reduced
 * GlLinkageActionSimpleInfo, so no device-specific action data is carried. Arguments are assigned
 * unchanged in declaration order, and the getters return them.
 */
package com.gl;

/**
 * 联动信息的简单类。
 */
public final class GlLinkageSimpleInfo {
    /** 联动id */
    public byte mLinkageId;
    /** 联动顺序 */
    public byte mLinkageOrder;
    /** 联动是否需要推送 */
    public byte mLinkagePush;
    /** 联动开关状态 */
    public byte mLinkageOnOff;
    /** 联动名称 */
    public String mLinkageName;
    /** 联动触发条件信息 */
    public GlLinkageTriggerInfo mLinkageTriggerInfo;
    /** 联动动作信息的简单信息 */
    public GlLinkageActionSimpleInfo mLinkageActionSimpleInfo;

    /**
     * GlLinkageSimpleInfo的构造函数。
     */
    public GlLinkageSimpleInfo( byte linkageId, byte linkageOrder, byte linkagePush, byte linkageOnOff,
            String linkageName, GlLinkageTriggerInfo linkageTriggerInfo, GlLinkageActionSimpleInfo linkageActionSimpleInfo ) {
        // Java bytes are signed, so an id or order of 200 reads here as -56. Compare with (b &
        // 0xFF) when treating these values as unsigned.
        this.mLinkageId = linkageId;
        this.mLinkageOrder = linkageOrder;
        this.mLinkagePush = linkagePush;
        this.mLinkageOnOff = linkageOnOff;
        this.mLinkageName = linkageName;
        this.mLinkageTriggerInfo = linkageTriggerInfo;
        this.mLinkageActionSimpleInfo = linkageActionSimpleInfo;
    }

    public byte getLinkageId() {
        return mLinkageId;
    }

    public byte getLinkageOrder() {
        return mLinkageOrder;
    }

    public byte getLinkagePush() {
        return mLinkagePush;
    }

    public byte getLinkageOnOff() {
        return mLinkageOnOff;
    }

    public String getLinkageName() {
        return mLinkageName;
    }

    public GlLinkageTriggerInfo getLinkageTriggerInfo() {
        return mLinkageTriggerInfo;
    }

    /**
     * Returns the simple action held by reference, which is null if null was passed to the
     * constructor.
     */
    public GlLinkageActionSimpleInfo getLinkageActionSimpleInfo() {
        return mLinkageActionSimpleInfo;
    }
}
