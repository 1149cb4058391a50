/*
 * Describes a device in local linked alarms: its MD5 bytes, its arm state, its linked-alarm flag,
 * and the name, IP and type of its base station. The constructor stores all six arguments in
 * public, non-final fields, and the getters return them as stored, with no validation of the IP
 * string or MD5 length.
 */
package com.gl;

public final class LocalLinkAlarmDevInfo {
    /**
     * 设备的md5码
     */
    public byte[] mDeviceMD5;
    /**
     * 布撤防状态
     */
    public boolean mPartsState;
    /**
     * 布撤防联动报警状态
     */
    public boolean mPartsLinkAlarm;
    /**
     * 基站名称
     */
    public String mBaseName;
    /**
     * 基站IP
     */
    public String mBaseIp;
    /**
     * 基站类型
     */
    public byte mBaseType;

    public LocalLinkAlarmDevInfo(
            byte[] deviceMD5,
            boolean partsState,
            boolean partsLinkAlarm,
            String baseName,
            String baseIp,
            byte baseType) {
        // The array is stored by reference, so later changes to the caller's array show through
        // getDeviceMD5. getDeviceMD5 also hands out this same array rather than a copy.
        this.mDeviceMD5 = deviceMD5;
        this.mPartsState = partsState;
        this.mPartsLinkAlarm = partsLinkAlarm;
        this.mBaseName = baseName;
        this.mBaseIp = baseIp;
        this.mBaseType = baseType;
    }

    public byte[] getDeviceMD5() {
        return mDeviceMD5;
    }

    public boolean getPartsState() {
        return mPartsState;
    }

    public boolean getPartsLinkAlarm() {
        return mPartsLinkAlarm;
    }

    public String getBaseName() {
        return mBaseName;
    }

    public String getBaseIp() {
        return mBaseIp;
    }

    public byte getBaseType() {
        return mBaseType;
    }
}
