package com.gl;

 /**
  * Jellybean中更改从设备名称回调使用的信息对象
  */
public final class ThinkerChangeNameInfo {
    /**
     * The connection counts are signed bytes: a count of 200 reads as -56, so use & 0xFF before
     * comparing.
     */
    public byte mLocalConnectIpSum;
    public byte mRemoteConnectIpSum;
    public ThinkerSlaveNameInfo mSlaveName;

    /**
     * The constructor for ThinkerChangeNameInfo()
     * @param localConnectIpSum The number of IP successfully connected to the router on the same network from the device list.
     * @param remoteConnectIpSum The number of IP successfully connected to the remote server from the device list.
     * @param slaveName The slave name change information result.
     */
    public ThinkerChangeNameInfo(byte localConnectIpSum, byte remoteConnectIpSum, ThinkerSlaveNameInfo slaveName) {
        this.mLocalConnectIpSum = localConnectIpSum;
        this.mRemoteConnectIpSum = remoteConnectIpSum;
        // The name record is stored as given, and a null reference is accepted. The getter returns
        // that same object.
        this.mSlaveName = slaveName;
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
     * Get the slave name change information result.
     * @return The slave name change information result.
     */
    public ThinkerSlaveNameInfo getSlaveName() {return this.mSlaveName;}
}
