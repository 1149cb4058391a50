/*
 * Bundles one complete linkage: its id, order, push flag, on/off state and name, plus a trigger
 * object and a full action object, both held by reference. The constructor assigns each argument
 * unchanged. The getters return these fields, which are also public and writable.
 */
package com.gl;

/**
 * 联动信息的类。
 */
public final class GlLinkageInfo {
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
    /** 联动动作信息 */
    public GlLinkageActionInfo mLinkageActionInfo;

    /**
     * GlLinkageInfo的构造函数。
     */
    public GlLinkageInfo( byte linkageId, byte linkageOrder, byte linkagePush, byte linkageOnOff, String linkageName,
            GlLinkageTriggerInfo linkageTriggerInfo, GlLinkageActionInfo linkageActionInfo ) {
        // The byte flags are stored as raw values, and nothing here limits push or on/off to 0 and
        // 1.
        this.mLinkageId = linkageId;
        this.mLinkageOrder = linkageOrder;
        this.mLinkagePush = linkagePush;
        this.mLinkageOnOff = linkageOnOff;
        this.mLinkageName = linkageName;
        this.mLinkageTriggerInfo = linkageTriggerInfo;
        this.mLinkageActionInfo = linkageActionInfo;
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

    /**
     * Returns the shared trigger object, so a change made through it is seen by every holder of
     * this linkage.
     */
    public GlLinkageTriggerInfo getLinkageTriggerInfo() {
        return mLinkageTriggerInfo;
    }

    public GlLinkageActionInfo getLinkageActionInfo() {
        return mLinkageActionInfo;
    }
}
