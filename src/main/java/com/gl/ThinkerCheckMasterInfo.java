package com.gl;

 /**
  * Jellybean中查询网关静态状态回调使用的信息对象
  */
public final class ThinkerCheckMasterInfo {
    /**
     * The IP counts are signed bytes. Mask with 0xFF before comparing; a count of 200 reads as -56
     * otherwise.
     */
    public byte mLocalConnectIpSum;
    public byte mRemoteConnectIpSum;
    public byte mLockState;
    /**
     * Temperature stays as the received text; nothing here converts it to a number.
     */
    public String mTemperature;
    public byte mHumidity;
    /**
     * Each version is one signed byte, so version 200 reads as -56. Compare versions after & 0xFF,
     * or ordering checks go wrong.
     */
    public byte mRouterVersion;
    public byte mTopappVersion;
    public byte mMcuVersion;

    /**
     * The constructor for ThinkerCheckMasterInfo()
     * @param localConnectIpSum The number of IP successfully connected to the router on the same network from the device list.
     * @param remoteConnectIpSum The number of IP successfully connected to the remote server from the device list.
     * @param lockState The master lock state.
     * @param temperature The master temperature.
     * @param humidity The master humidity.
     * @param routerVersion The master router version.
     * @param topappVersion The master topapp version
     * @param mcuVersion The master mcu version.
     */
    public ThinkerCheckMasterInfo(
            byte localConnectIpSum, byte remoteConnectIpSum, byte lockState, String temperature, byte humidity, byte routerVersion, byte topappVersion, byte mcuVersion) {
        // No argument is validated; all eight values are copied in as received.
        this.mLocalConnectIpSum = localConnectIpSum;
        this.mRemoteConnectIpSum = remoteConnectIpSum;
        this.mLockState = lockState;
        this.mTemperature = temperature;
        this.mHumidity = humidity;
        this.mRouterVersion = routerVersion;
        this.mTopappVersion = topappVersion;
        this.mMcuVersion = mcuVersion;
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
      * Get the master router version.
      * @return The master router version.
      */
    public byte getRouterVersion() {return this.mRouterVersion;}

    /**
     * Get the master topapp version.
     * @return The master topapp version.
     */
    public byte getTopappVersion() {return this.mTopappVersion;}

    /**
     * Get the master mcu version.
     * @return The master mcu version.
     */
    public byte getMcuVersion() {return this.mMcuVersion;}
}
