/*
 * Wraps one DevInfo reference, stored as given with no null check and returned unchanged.
 */
package com.gl;

/**
 * 插座设备信息
 */
public final class PlugDeviceInfo {


    /**
     * 设备信息
     */
    public DevInfo mGlDevInfo;

    /**
     * 插座设备信息
     * @param devInfo 设备信息
     */
    public PlugDeviceInfo(DevInfo devInfo){
        mGlDevInfo = devInfo;
    }

    public DevInfo getGlDevInfo(){
        return mGlDevInfo;
    };
}
