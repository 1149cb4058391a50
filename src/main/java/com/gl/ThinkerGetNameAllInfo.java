package com.gl;

import java.util.ArrayList;

 /**
  * Jellybean中获取网关中所有从设备名称回调使用的信息对象
  */
public final class ThinkerGetNameAllInfo {
    /**
     * The counts are signed bytes; apply & 0xFF before treating them as quantities.
     */
    public byte mLocalConnectIpSum;
    public byte mRemoteConnectIpSum;
    public String mMasterName;
    /**
     * The slave count is stored independently of the list, so the two are not guaranteed to agree.
     */
    public byte mSlaveNums;
    public ArrayList<ThinkerSlaveNameInfo> mSlaveNameList;

    /**
     * The constructor for ThinkerGetNameAllInfo()
     * @param localConnectIpSum The number of IP successfully connected to the router on the same network from the device list.
     * @param remoteConnectIpSum The number of IP successfully connected to the remote server from the device list.
     * @param masterName The master name information from the device info list.
     * @param slaveNums The total data number from device info list.
     * @param connectDeviceList The device info list.
     */
    public ThinkerGetNameAllInfo(byte localConnectIpSum, byte remoteConnectIpSum, String masterName, byte slaveNums, ArrayList<ThinkerSlaveNameInfo> connectDeviceList) {
        this.mLocalConnectIpSum = localConnectIpSum;
        this.mRemoteConnectIpSum = remoteConnectIpSum;
        this.mMasterName = masterName;
        this.mSlaveNums = slaveNums;
        // The connectDeviceList argument becomes mSlaveNameList by reference, without a copy, so
        // changes to either are seen by both.
        this.mSlaveNameList = connectDeviceList;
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
     * Get the master name information from the device info list.
     * @return The master name information from the device info list.
     */
    public String getMasterName() {return this.mMasterName;}

    /**
     * Get the total data number from device info list.
     * @return The total data number from device info list.
     */
    public byte getSlaveNums() {return this.mSlaveNums;}

    /**
     * Get the device info list.
     * @return The device info list.
     */
    public ArrayList<ThinkerSlaveNameInfo> getSlaveNameList() {return this.mSlaveNameList;}
}
