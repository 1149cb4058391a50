package com.gl;

/**
 * 插座延时信息结构体
 */
public final class PlugDelayInfo {
    /**
     * 插座号
     */
    public byte mPlugDelayNum;
    /**
     * 设置插座延时时打开还是关闭
     * 0打开，1关闭
     */
    public boolean mPlugDelayOnOff;
    /**
     * 插座延时时间
     */
    public int mPlugDelay;
    /**
     * 插座状态
     * true打开，false关闭
     */
    public boolean mPlugStateAfterDelay;

    /**
     * 插座延时信息结构体
     * @param num               插座号
     * @param onOff             设置插座延时时打开还是关闭
     *                          0打开，1关闭
     * @param delay             插座延时时间
     * @param state             插座状态
     *                          true打开，false关闭
     */
    public PlugDelayInfo(byte num, boolean onOff, int delay, boolean state) {
        // Stored as passed, with no checks on num or delay, so a zero or negative delay is kept as
        // given. The state after the delay is its own flag and is not derived from onOff.
        mPlugDelayNum = num;
        mPlugDelayOnOff = onOff;
        mPlugDelay = delay;
        mPlugStateAfterDelay = state;
    }

    /**
     * 插座号
     */
    public byte  getPlugDelayNum(){
        return mPlugDelayNum;
    };


    /**
     * 设置插座延时时打开还是关闭
     * 0打开，1关闭
     */
    public boolean getPlugDelayOnOff(){
        return mPlugDelayOnOff;
    };


    /**
     * 插座延时时间
     */
    public int getPlugDelay(){
        return mPlugDelay;
    };


    /**
     * 插座状态
     * true打开，false关闭
     */
    public boolean getPlugStateAfterDelay(){
        return mPlugStateAfterDelay;
    };


}
