package com.gl;

 /**
  * Jellybean中第三方数据转发反馈回调使用的信息对象
  */
public final class ThinkerSlaveDataPassAckInfo {
    public byte mSlaveId;
    public ThinkerSlaveDataPassAckType mAckTransType;
    /**
     * The package number is a signed short; use & 0xFFFF to read values past 32767.
     */
    public short mPkgId;
    public byte[] mData;

    /**
     * The constructor for ThinkerSlaveDataPassAckInfo()
     * @param slaveId The device ID.
     * @param ackTransType The data pass type.
     * @param pkgId The package number.
     * @param data The feedback data.
     */
    public ThinkerSlaveDataPassAckInfo(byte slaveId, ThinkerSlaveDataPassAckType ackTransType, short pkgId, byte[] data) {
        this.mSlaveId = slaveId;
        this.mAckTransType = ackTransType;
        this.mPkgId = pkgId;
        // The feedback bytes are kept by reference; the getter returns the same array.
        this.mData = data;
    }

    /**
     * Get the device ID.
     * @return The device ID.
     */
    public byte getSlaveId() {return this.mSlaveId;}

    /**
     * Get the data pass type.
     * @return The data pass type.
     */
    public ThinkerSlaveDataPassAckType getAckTransType() {return this.mAckTransType;}

    /**
     * Get the package number.
     * @return The package number.
     */
    public short getPkgId() {return this.mPkgId;}

    /**
     * Get the feedback data.
     * @return The feedback data.
     */
    public byte[] getData() {return this.mData;}
}
