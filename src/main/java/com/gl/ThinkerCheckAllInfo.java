package com.gl;

import java.util.ArrayList;

 /**
  * Jellybean中查询网关当前状态回调使用的信息对象
  */
public final class ThinkerCheckAllInfo {
    /**
     * The IP counts are signed bytes, so counts above 127 read as negative. Mask with 0xFF, e.g.
     * -56 & 0xFF gives 200.
     */
    public byte mLocalConnectIpSum;
    public byte mRemoteConnectIpSum;
    public byte mLockState;
    /**
     * Temperature is held as text and never parsed here, unlike humidity, which is a raw byte.
     */
    public String mTemperature;
    public byte mHumidity;
    /**
     * The slave count is stored as given and is not checked against the list's size or against
     * null.
     */
    public byte mSlaveSum;
    public ArrayList<ThinkerSlaveInfo> mSlaveInfoList;

    /**
     * The constructor for ThinkerCheckAllInfo()
     * @param localConnectIpSum The number of IP successfully connected to the router on the same network from the device list.
     * @param remoteConnectIpSum The number of IP successfully connected to the remote server from the device list.
     * @param lockState The master lock state.
     * @param temperature The master temperature.
     * @param humidity The master humidity.
     * @param slaveSum The total data number from device info list.
     * @param slaveInfoList The device info list.
     */
    public ThinkerCheckAllInfo(
            byte localConnectIpSum, byte remoteConnectIpSum, byte lockState, String temperature, byte humidity, byte slaveSum, ArrayList<ThinkerSlaveInfo> slaveInfoList) {
        this.mLocalConnectIpSum = localConnectIpSum;
        this.mRemoteConnectIpSum = remoteConnectIpSum;
        this.mLockState = lockState;
        this.mTemperature = temperature;
        this.mHumidity = humidity;
        this.mSlaveSum = slaveSum;
        // The list is kept by reference, so the getter exposes the same mutable ArrayList the
        // caller passed in.
        this.mSlaveInfoList = slaveInfoList;
    }

    /**
     * Get the number of IP successfully connected to the router on the same network.
     * @return The number of IP successfully connected to the router on the same network.
     */
    public byte getLocalConnectIpSum() {return this.mLocalConnectIpSum;}

    /**
     * Get the number of IP successfully connected to the remote server.
     * @return The number of IP successfully connected to the remote server.
     */
    public byte getRemoteConnectIpSum() {return this.mRemoteConnectIpSum;}

    /**
     * Get the master lock state.
     * @return The master lock state.
     */
    public byte getLockState() {return this.mLockState;}

    /**
     * Get the master temperature.
     * @return The master temperature.
     */
    public String getTemperature() {return this.mTemperature;}

     /**
      * Get the master humidity.
      * @return The master humidity.
      */
    public byte getHumidity() {return this.mHumidity;}

    /**
     * Get the total data number from device info list.
     * @return The total data number from device info list.
     */
    public byte getSlaveSum() {return this.mSlaveSum;}

    /**
     * Get the device info list.
     * @return The device info list.
     */
    public ArrayList<ThinkerSlaveInfo> getSlaveInfoList() {return this.mSlaveInfoList;}
}
