package com.gl;

/**
 * 需要升级的设备信息
 */
public final class NeedUpDevInfo {
    /**
     * 设备信息
     */
    public DevInfo mDevInfo;

    /**
     * 新版本号xx.xx.xx
     */
    public byte mNewVerPart1;

    /**
     * 新版本号xx.xx.xx
     */
    public byte mNewVerPart2;

    /**
     * 新版本号xx.xx.xx
     */
    public byte mNewVerPart3;

    /**
     * 旧版本号xx.xx.xx
     */
    public byte mOldVerPart1;

    /**
     * 旧版本号xx.xx.xx
     */
    public byte mOldVerPart2;

    /**
     * 旧版本号xx.xx.xx
     */
    public byte mOldVerPart3;


    /**
     * 需要升级的设备信息
     * @param devInfo           设备信息
     * @param newVerPart1       新版本号xx.xx.xx
     * @param newVerPart2       新版本号xx.xx.xx
     * @param newVerPart3       新版本号xx.xx.xx
     * @param oldVerPart1       旧版本号xx.xx.xx
     * @param oldVerPart2       旧版本号xx.xx.xx
     * @param oldVerPart3       旧版本号xx.xx.xx
     */
    public NeedUpDevInfo(DevInfo devInfo, byte newVerPart1, byte newVerPart2,
                         byte newVerPart3, byte oldVerPart1, byte oldVerPart2, byte oldVerPart3) {
        // Each version part is one signed byte, so a part above 127 reads back negative; mask with
        // & 0xFF. For example, 1.2.200 is stored as 1, 2, -56 and becomes 1.2.200 again after
        // masking. Comparing raw bytes would rank -56 below 3.
        mDevInfo = devInfo;
        mNewVerPart1 = newVerPart1;
        mNewVerPart2 = newVerPart2;
        mNewVerPart3 = newVerPart3;
        mOldVerPart1 = oldVerPart1;
        mOldVerPart2 = oldVerPart2;
        mOldVerPart3 = oldVerPart3;
    }


    /**
     * 设备信息
     */
    public DevInfo getDevInfo() {
        return mDevInfo;
    }


    /**
     * 新版本号xx.xx.xx
     */
    public byte getNewVerPart1() {
        // Part 1 is the leftmost xx of xx.xx.xx. Compare parts from 1 to 3 to order versions.
        return mNewVerPart1;
    }


    /**
     * 新版本号xx.xx.xx
     */
    public byte getNewVerPart2() {
        return mNewVerPart2;
    }


    /**
     * 新版本号xx.xx.xx
     */
    public byte getNewVerPart3() {
        return mNewVerPart3;
    }


    /**
     * 旧版本号xx.xx.xx
     */
    public byte getOldVerPart1() {
        return mOldVerPart1;
    }


    /**
     * 旧版本号xx.xx.xx
     */
    public byte getOldVerPart2() {
        return mOldVerPart2;
    }


    /**
     * 旧版本号xx.xx.xx
     */
    public byte getOldVerPart3() {
        return mOldVerPart3;
    }
}
