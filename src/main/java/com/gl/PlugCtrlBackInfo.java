/*
 * Carries the reply to a socket control command: one on/off flag per outlet, numbered one to four,
 * plus voltage, power, energy and temperature readings. Values are stored raw by the constructor
 * and returned unchanged by the getters; no units or scaling are applied here.
 */
package com.gl;

/**
 * 控制时返回的插座信息
 */
public final class PlugCtrlBackInfo {
    /**
     * 插座1状态，false关闭，true开启
     */
    public boolean mPlugOneState;
    /**
     * 插座2状态，false关闭，true开启
     */
    public boolean mPlugTwoState;
    /**
     * 插座3状态，false关闭，true开启
     */
    public boolean mPlugThreeState;
    /**
     * 插座4状态，false关闭，true开启
     */
    public boolean mPlugFourState;

    /**
     * 插座电压
     */
    public short mVoltage;

    /**
     * 插座功率
     */
    public short mWatts;

    /**
     * 插座电量
     */
    public int mElectricity;

    /**
     * 插座温度
     */
    public byte mTemperature;

    /**
     * 控制插座时返回的回应
     * @param plugOneState               插座1状态，false关闭，true开启
     * @param plugTwoState               插座2状态，false关闭，true开启
     * @param plugThreeState             插座3状态，false关闭，true开启
     * @param plugFourState              插座4状态，false关闭，true开启
     * @param voltage                    插座电压
     * @param watts                      插座功率
     * @param electricity                插座电量
     * @param temperature                插座温度
     */
    public PlugCtrlBackInfo(boolean plugOneState, boolean plugTwoState, boolean plugThreeState,
                            boolean plugFourState, short voltage, short watts, int electricity, byte temperature) {
        // The four states map to outlets by argument position only, so swapping arguments silently
        // swaps outlets; the readings keep their signed Java types as passed.
        mPlugOneState = plugOneState;
        mPlugTwoState = plugTwoState;
        mPlugThreeState = plugThreeState;
        mPlugFourState = plugFourState;
        mVoltage = voltage;
        mWatts = watts;
        mElectricity = electricity;
        mTemperature = temperature;
    }


    /**
     * 插座1状态，false关闭，true开启
     */
    public boolean getPlugOneState(){
        return mPlugOneState;
    };


    /**
     * 插座2状态，false关闭，true开启
     */
    public boolean getPlugTwoState(){
        return mPlugTwoState;
    };


    /**
     * 插座3状态，false关闭，true开启
     */
    public boolean getPlugThreeState(){
        return mPlugThreeState;
    };


    /**
     * 插座4状态，false关闭，true开启
     */
    public boolean getPlugFourState(){
        return mPlugFourState;
    };


    /**
     * 插座电压
     */
    public short getVoltage(){
        // A short tops out at 32767; a raw reading of 0x9C40 comes back as -25536, and
        // (getVoltage() & 0xFFFF) gives 40000. The same applies to getWatts.
        return mVoltage;
    };


    /**
     * 插座功率
     */
    public short getWatts(){
        return mWatts;
    };


    /**
     * 插座电量
     */
    public int getElectricity(){
        return mElectricity;
    };


    /**
     * 插座温度
     */
    public byte getTemperature(){
        // Signed byte, range -128 to 127; mask with 0xFF if the reading is sent unsigned.
        return mTemperature;
    };


}
