/*
 * Describes one timed arming setting: a time type, an on/off flag, a security type, start and end
 * times as shorts, and a week byte. The constructor copies its six arguments into public,
 * non-final fields, and each getter returns one field unchanged.
 */
package com.gl;

public final class GlTimingArmInfo {
    /**
     * 定时时间方式
     */
    public GlTimingArmTimeType mTimeType;
    /**
     * 开关
     */
    public boolean mOnOff;
    /**
     * 安防类型
     */
    public GlTimingSecurityType mSecurityType;
    /**
     * 起始时间
     */
    public short mTimeStart;
    /**
     * 结束时间
     */
    public short mTimeEnd;
    /**
     * 星期
     */
    public byte mWeek;

    /**
     * The parameter named type fills mSecurityType. No check ties timeStart to timeEnd, so an end
     * earlier than the start is stored as given.
     */
    public GlTimingArmInfo(
            GlTimingArmTimeType timeType,
            boolean onOff,
            GlTimingSecurityType type,
            short timeStart,
            short timeEnd,
            byte week) {
        this.mTimeType = timeType;
        this.mOnOff = onOff;
        this.mSecurityType = type;
        this.mTimeStart = timeStart;
        this.mTimeEnd = timeEnd;
        this.mWeek = week;
    }

    public GlTimingArmTimeType getTimeType() {
        return mTimeType;
    }

    public boolean getOnOff() {
        return mOnOff;
    }

    public GlTimingSecurityType getSecurityType() {
        return mSecurityType;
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
