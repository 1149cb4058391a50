package com.gl;

/**
 * 设备共享信息
 */
public final class LocationShareInfo {
    /**
     *  序号
     */
    public byte mShareId;
    /**
     * 用户名
     */
    public String mShareUserName;
    /**
     * 设备MD5
     */
    public byte[] mShareDevMD5;
    /**
     * 设备类型
     */
    public byte mShareDevType;
    /**
     * 设备名称
     */
    public String mShareDevName;


    /**
     * LocationShareInfo
     * @param shareId       序号
     * @param shareUserName 用户名
     * @param shareDevMD5   设备MD5
     * @param shareDevType  设备类型
     * @param shareDevName  设备名称
     */
    public LocationShareInfo(byte shareId, String shareUserName, byte[] shareDevMD5,
                             byte shareDevType, String shareDevName) {
        mShareId = shareId;
        mShareUserName = shareUserName;
        // Only the array reference is stored, not a copy. Later writes to the caller's array, or
        // to the array returned by getShareDevMD5, change this object too.
        mShareDevMD5 = shareDevMD5;
        mShareDevType = shareDevType;
        mShareDevName = shareDevName;
    }



    /**
     *  序号
     */
    public byte getShareId() {
        return mShareId;
    }

    /**
     * 用户名
     */
    public String getShareUserName() {
        return mShareUserName;
    }

    /**
     * 设备MD5
     */
    public byte[] getShareDevMD5() {
        // Returns the array held in the field itself; clone it before modifying.
        return mShareDevMD5;
    }

    /**
     * 设备类型
     */
    public byte getShareDevType() {
        return mShareDevType;
    }

    /**
     * 设备名称
     */
    public String getShareDevName() {
        return mShareDevName;
    }
}
