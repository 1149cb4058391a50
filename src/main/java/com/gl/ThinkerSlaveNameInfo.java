package com.gl;

 /**
  * Jellybean中更改从设备名称信息对象
  */
public final class ThinkerSlaveNameInfo {
    /**
     * The id is a signed byte, and the name may be null; neither is checked.
     */
    public byte mSlaveId;
    public String mSlaveName;

    /**
     * The constructor for ThinkerSlaveNameInfo()
     * @param slaveId The device ID.
     * @param slaveName The device name.
     */
    public ThinkerSlaveNameInfo(byte slaveId, String slaveName) {
        this.mSlaveId = slaveId;
        this.mSlaveName = slaveName;
    }

    /**
     * Get the device ID.
     * @return The device ID.
     */
    public byte getSlaveId() {return this.mSlaveId;}

    /**
     * Get the device name.
     * @return The device name.
     */
    public String getSlaveName() {return this.mSlaveName;}
}
