/*
 * Describes one device condition of a trigger as four raw bytes: device id, device type, the value
 * to compare against and the comparison mode. The constructor assigns them unchanged.
 */
package com.gl;

/**
 * 联动触发条件具体信息的类。
 */
public final class GlLinkageTriggerCommandInfo {
    /** 设备id */
    public byte mDevId;
    /** 设备类型 */
    public byte mDevType;
    /** 比较的值 */
    public byte mTriggerValue;
    /** 比较方式 */
    public byte mCompareType;

    /**
     * GlLinkageTriggerCommandInfo的构造函数。
     */
    public GlLinkageTriggerCommandInfo( byte devId, byte devType, byte triggerValue, byte compareType ) {
        this.mDevId = devId;
        this.mDevType = devType;
        this.mTriggerValue = triggerValue;
        this.mCompareType = compareType;
    }

    public byte getDevId() {
        return mDevId;
    }

    public byte getDevType() {
        return mDevType;
    }

    /**
     * This is a signed byte, so 0xFF reads as -1 unless it is masked with 0xFF.
     */
    public byte getTriggerValue() {
        return mTriggerValue;
    }

    public byte getCompareType() {
        return mCompareType;
    }
}
