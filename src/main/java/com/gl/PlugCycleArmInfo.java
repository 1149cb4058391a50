package com.gl;

/**
 * 插座循环定时信息
 */
public final class PlugCycleArmInfo {
    /**
     * 1 or 2,1表示第一路插座 2表示第二路插座
     */
    public byte mSwitchId;

    /**
     * 1表示启用，0表示禁用
     */
    public byte mOnOff;

    /**
     * 每计数一次加1
     */
    public short mOnTimer;

    /**
     * 每计数一次加1
     */
    public short mOffTimer;
    /**
     * 当循环次数OnTimer达到OffTimer时，插座的最后状态,0表示关闭,1表示开启
     */
    public byte mFinalState;

    /**
     * 星期
     */
    public byte mWeek;

    /**
     * 开始时间
     */
    public int mStartTime;

    /**
     * 结束时间
     */
    public int mEndTime;

    /**
     * 插座名称
     */
    public String mName;


    /**
     *  循环定时的返回信息
     * @param switchId 		  1 or 2,1表示第一路插座 2表示第二路插座
     * @param onOff 		  1表示启用，0表示禁用
     * @param onTimer 		  每计数一次加1
     * @param offTimer 		  每计数一次加1
     * @param finalState 	  当循环次数OnTimer达到OffTimer时，插座的最后状态,0表示关闭,1表示开启
     * @param week 		      星期
     * @param startTime       开始时间
     * @param endTime         结束时间
     * @param   name          插座名称
     */
    public PlugCycleArmInfo(byte switchId, byte onOff, short onTimer, short offTimer, byte finalState,
                            byte week,int startTime,int endTime,String name) {
        // switchId is documented as 1 or 2 only, but other values are stored without complaint.
        // onOff is a byte, not a boolean: 1 enables and 0 disables.
        mSwitchId = switchId;
        mOnOff = onOff;
        // onTimer and offTimer are signed shorts, so counts above 32767 read back negative; mask
        // with & 0xFFFF. finalState is the state the socket takes once the on count reaches the
        // off count.
        mOnTimer = onTimer;
        mOffTimer = offTimer;
        mFinalState = finalState;
        mWeek = week;
        // Start and end times are stored separately as ints; nothing checks that the end follows
        // the start.
        mStartTime = startTime;
        mEndTime = endTime;
        mName = name;
    }


    /**
     * 1 or 2,1表示第一路插座 2表示第二路插座
     */
    public byte getSwitchId(){
        return mSwitchId;
    };


    /**
     * 1表示启用，0表示禁用
     */
    public byte getOnOff(){
        return mOnOff;
    };


    /**
     * 每计数一次加1
     */
    public short getOnTimer(){
        return mOnTimer;
    };


    /**
     * 每计数一次加1
     */
    public short getOffTimer(){
        return mOffTimer;
    };


    /**
     * 当循环次数OnTimer达到OffTimer时，插座的最后状态,0表示关闭,1表示开启
     */
    public byte getFinalState() {
        return mFinalState;
    }


    /**
     * 星期
     */
    public byte getWeek(){
        return mWeek;
    };


    /**
     * 开始时间
     */
    public int getStartTime(){
        return mStartTime;
    };


    /**
     * 结束时间
     */
    public int getEndTime(){
        return mEndTime;
    };


    /**
     * 插座名称
     */
    public String getName(){
        return mName;
    };

}
