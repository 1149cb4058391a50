package com.gl;

/**
 * 插座名称结构体
 */
public final class PlugNoteName {
    /**
     * 通道一名称
     */
    public String mOneName;
    /**
     * 通道二名称
     */
    public String mTwoName;
    /**
     * 通道三名称
     */
    public String mThreeName;

    /**
     * 通道四名称
     */
    public String mFourName;
    /**
     * 插座名称
     * @param oneName           通道一名称
     * @param twoName           通道二名称
     * @param threeName         通道三名称
     * @param fourName          通道四名称
     */
    public PlugNoteName(String oneName, String twoName, String threeName, String fourName) {
        // One name per channel, in order one to four. All four are required even for sockets with
        // fewer channels, and null or empty names are stored unchanged.
        mOneName = oneName;
        mTwoName = twoName;
        mThreeName = threeName;
        mFourName = fourName;
    }


    /**
     * 通道一名称
     */
    public String getOneName(){
        return mOneName;
    };


    /**
     * 通道二名称
     */
    public String getTwoName(){
        return mTwoName;
    };


    /**
     * 通道三名称
     */
    public String getThreeName(){
        return mThreeName;
    };


    /**
     * 通道四名称
     */
    public String getFourName(){
        return mFourName;
    };


}
