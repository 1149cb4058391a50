/*
 * Holds one alarm record reported by a terminal as eight values set once by the constructor and
 * read back by plain getters. Nothing is validated or converted on the way in or out, and the
 * fields stay public, so getters and direct field access see the same values.
 */
package com.gl;

/**
 * 终端上报警报记录
 */
public final class LocationRecordInfo {

    /**
     * 定位记录标识
     */
    public byte mRecordId;

    /**
     * 警报发生时间
     */
    public int mRecordTime;

    /**
     * 记录类型
     */
    public byte mRecordType;

    /**
     * 记录值，含义见具体类型
     */
    public byte mRecordValue;

    /**
     * 基站创建名称
     */
    public String mRecordBaseName;

    /**
     * 基站设置开始时间
     */
    public short mRecordArriveTimeStart;

    /**
     * 基站设置结束时间
     */
    public short mRecordArriveTimeEnd;

    /**
     * 基站设置周期
     */
    public byte mRecordArriveWeek;

    /**
     * LocationRecordInfo
     * @param recordId                      定位记录标识
     * @param recordTime            警报发生时间
     * @param recordType                    记录类型
     * @param recordValue                   记录值，含义见具体类型
     * @param recordBaseName        基站创建名称
     * @param recordArriveTimeStart         基站设置开始时间
     * @param recordArriveTimeEnd       基站设置结束时间
     * @param recordArriveWeek          基站设置周期
     */
    public LocationRecordInfo(byte recordId, int recordTime, byte recordType, byte recordValue,
                              String recordBaseName, short recordArriveTimeStart,
                              short recordArriveTimeEnd, byte recordArriveWeek) {
        // Each argument is stored as given: a null base name stays null, and the signed byte and
        // short types keep their raw bits, so callers must mask where they need unsigned values.
        mRecordId = recordId;
        mRecordTime = recordTime;
        mRecordType = recordType;
        mRecordValue = recordValue;
        mRecordBaseName = recordBaseName;
        mRecordArriveTimeStart = recordArriveTimeStart;
        mRecordArriveTimeEnd = recordArriveTimeEnd;
        mRecordArriveWeek = recordArriveWeek;
    }

    public byte getRecordId() {
        return mRecordId;
    }

    public int getRecordTime() {
        return mRecordTime;
    }

    public byte getRecordType() {
        return mRecordType;
    }

    public byte getRecordValue() {
        return mRecordValue;
    }

    public String getRecordBaseName() {
        return mRecordBaseName;
    }

    /**
     * Returned as a signed short: a raw 0x8000 comes back as -32768, and (value & 0xFFFF) recovers
     * 32768; the end time getter behaves the same.
     */
    public short getRecordArriveTimeStart() {
        return mRecordArriveTimeStart;
    }

    public short getRecordArriveTimeEnd() {
        return mRecordArriveTimeEnd;
    }

    public byte getRecordArriveWeek() {
        return mRecordArriveWeek;
    }
}
