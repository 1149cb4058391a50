/*
 * Carries one new linkage's header: id, order, device id and device type, trigger type, push flag,
 * name, start and end times, week cycle, on/off state and an MD5 byte array.
 * GlMacroHandle.macroNewLinkageSet passes it to native code together with a GlNormalAction. The
 * constructor assigns every public field from its argument.
 */
package com.gl;

public final class GlNewLinkageInfo {
    /* 联动ID */
    public byte mLinkageId;

    /* 联动次序 */
    public byte mLinkageOrder;

    /* 联动设备ID */
    public byte mLinkageDevId;

    /* 联动类型 @see GlLinkageTriggerType */
    public GlLinkageTriggerType mLinkageType;

    /* 设置push */
    public byte mLinkagePush;

    /* 联动名称 */
    public String mLinkageName;

    /* 联动开始/结束时间 */
    public short mLinkageTimeStart;
    /**
     * Both times are Java shorts, and nothing here checks that the start comes before the end.
     */
    public short mLinkageTimeEnd;

    /* 设置周期 */
    public byte mLinkageWeek;

    /* 开关状态 */
    public byte mLinkageOnOff;

    /**
     * Stored by reference. This class neither computes nor checks the digest or its length.
     */
    public byte[] mLinkageMD5;

    /* 联动触发控制的设备类型 */
    public byte mLinkageDevType;

    /**
     * Arguments follow the field order, with linkageDevType last, after the MD5 array.
     */
    public GlNewLinkageInfo(
            byte linkageId,           // 联动ID
            byte linkageOrder,        // 联动次序
            byte linkageDevId,      // 联动设备ID
            GlLinkageTriggerType linkageType,   // 联动类型
            byte linkagePush,       // 联动的push
            String linkageName,    // 联动的名称
            short linkageTimeStart,   // 联动开始时间
            short linkageTimeEnd,     // 联动结束时间
            byte linkageWeek,         // 联动周期
            byte linkageOnOff,        // 开关状态
            byte[] linkageMD5,
            byte linkageDevType
        ) {

        this.mLinkageId = linkageId;

        this.mLinkageOrder = linkageOrder;

        this.mLinkageDevId = linkageDevId;

        this.mLinkageType = linkageType;

        this.mLinkagePush = linkagePush;

        this.mLinkageName = linkageName;

        this.mLinkageTimeStart = linkageTimeStart;

        this.mLinkageTimeEnd = linkageTimeEnd;

        this.mLinkageWeek = linkageWeek;

        this.mLinkageOnOff = linkageOnOff;

        this.mLinkageMD5    = linkageMD5;

        this.mLinkageDevType = linkageDevType;
    }

    public byte getLinkageId() {
        return this.mLinkageId;
    }

    public byte getLinkageOrder() {
        return this.mLinkageOrder;
    }

    public byte getLinkageDevId() {
        return this.mLinkageDevId;
    }

    public GlLinkageTriggerType getLinkageType() {
        return this.mLinkageType;
    }

    public byte getLinkagePush() {
        return this.mLinkagePush;
    }

    public String getLinkageName() {
        return this.mLinkageName;
    }

    public short getLinkageTimeStart() {
        return this.mLinkageTimeStart;
    }

    public short getLinkageTimeEnd() {
        return this.mLinkageTimeEnd;
    }

    public byte getLinkageWeek() {
        return this.mLinkageWeek;
    }

    public byte getLinkageOnOff() {
        return this.mLinkageOnOff;
    }

    /**
     * Returns the stored array itself, so changes made through it affect this object.
     */
    public byte[] getLinkageMD5() {
        return this.mLinkageMD5;
    }

    public byte getLinkageDevType() {
        return this.mLinkageDevType;
    }
}
