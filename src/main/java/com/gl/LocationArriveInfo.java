package com.gl;

/**
 * 电子围栏信息
 */
public final class LocationArriveInfo {
    /**
     * 电子围栏ID（-1无效）
     */
    public byte mArriveId;
    /**
     * 基站ID
     */
    public int mArriveBaseId;
    /**
     * 基站显示名称
     */
    public String mArriveBaseName;
    /**
     * 设防模式定义
     */
    public byte mArriveMode;
    /**
     * 到达时间开始
     */
    public short mArriveTimeStart;
    /**
     * 到达时间结束
     */
    public short mArriveTimeEnd;
    /**
     * 星期
     */
    public byte mArriveWeek;



    /**
     *
     * @param arriveId          电子围栏ID（-1无效）
     * @param arriveBaseId      基站ID
     * @param arriveBaseName    基站显示名称
     * @param arriveMode        设防模式定义
     * @param arriveTimeStart   到达时间开始
     * @param arriveTimeEnd     到达时间结束
     * @param arriveWeek        星期
     */
    public LocationArriveInfo(byte arriveId, int arriveBaseId, String arriveBaseName, byte arriveMode, short arriveTimeStart,
                              short arriveTimeEnd, byte arriveWeek) {
        // No argument is checked, so nulls and out-of-range values are stored as given. Byte
        // fields are signed: the invalid id marker -1 has the same bit pattern as 0xFF.
        mArriveId = arriveId;
        mArriveBaseId = arriveBaseId;
        mArriveBaseName = arriveBaseName;
        mArriveMode = arriveMode;
        // Start and end are stored separately as signed shorts. Nothing here requires start to
        // come before end, and a 16-bit value above 32767 reads back negative.
        mArriveTimeStart = arriveTimeStart;
        mArriveTimeEnd = arriveTimeEnd;
        mArriveWeek = arriveWeek;
    }



    /**
     * 电子围栏ID（-1无效）
     */
    public byte getArriveId(){
        return mArriveId;
    };
    /**
     * 基站ID
     */
    public int getArriveBaseId(){
        return mArriveBaseId;
    };
    /**
     * 基站显示名称
     */
    public String getArriveBaseName(){
        return mArriveBaseName;
    };
    /**
     * 设防模式定义
     */
    public byte getArriveMode(){
        return mArriveMode;
    };
    /**
     * 到达时间开始
     */
    public short getArriveTimeStart(){
        return mArriveTimeStart;
    };
    /**
     * 到达时间结束
     */
    public short getArriveTimeEnd(){
        return mArriveTimeEnd;
    };
    /**
     * 星期
     */
    public byte getArriveWeek(){
        return mArriveWeek;
    };
}
