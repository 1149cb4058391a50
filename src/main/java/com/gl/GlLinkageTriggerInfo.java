/*
 * Describes when a linkage fires: two trigger types, each paired with a command object that holds
 * its device condition, plus a start time, an end time and a week byte. The constructor stores
 * each argument unchanged. Nothing here checks that the type and command pairs agree, or that the
 * start comes before the end.
 */
package com.gl;

/**
 * 联动触发条件信息的类。
 */
public final class GlLinkageTriggerInfo {
    /** 联动触发条件类型1 */
    public GlLinkageTriggerType mTriggerType1;
    /** 联动触发条件类型2 */
    public GlLinkageTriggerType mTriggerType2;
    /** 联动触发条件具体信息1 */
    public GlLinkageTriggerCommandInfo mTriggerCommandInfo1;
    /** 联动触发条件具体信息2 */
    public GlLinkageTriggerCommandInfo mTriggerCommandInfo2;
    /** 触发时间开始 */
    public short mTimeStart;
    /** 触发时间结束 */
    public short mTimeEnd;
    /** 触发星期标识 */
    public byte mWeek;

    /**
     * GlLinkageTriggerInfo的构造函数。
     */
    public GlLinkageTriggerInfo( GlLinkageTriggerType triggerType1, GlLinkageTriggerType triggerType2,
            GlLinkageTriggerCommandInfo triggerCommandInfo1, GlLinkageTriggerCommandInfo triggerCommandInfo2,
            short timeStart, short timeEnd, byte week ) {
        this.mTriggerType1 = triggerType1;
        this.mTriggerType2 = triggerType2;
        // Both command objects are kept by reference with no null check, so either getter can
        // return null.
        this.mTriggerCommandInfo1 = triggerCommandInfo1;
        this.mTriggerCommandInfo2 = triggerCommandInfo2;
        // The start and end times are signed shorts stored as given, and nothing here compares one
        // against the other.
        this.mTimeStart = timeStart;
        this.mTimeEnd = timeEnd;
        // The week value is a single byte kept as given, with no range check.
        this.mWeek = week;
    }

    public GlLinkageTriggerType getTriggerType1() {
        return mTriggerType1;
    }

    public GlLinkageTriggerType getTriggerType2() {
        return mTriggerType2;
    }

    public GlLinkageTriggerCommandInfo getTriggerCommandInfo1() {
        return mTriggerCommandInfo1;
    }

    public GlLinkageTriggerCommandInfo getTriggerCommandInfo2() {
        return mTriggerCommandInfo2;
    }

    public short getTimeStart() {
        return mTimeStart;
    }

    public short getTimeEnd() {
        return mTimeEnd;
    }

    public byte getWeek() {
        return mWeek;
    }
}
