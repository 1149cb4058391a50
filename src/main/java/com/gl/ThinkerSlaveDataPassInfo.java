package com.gl;

 /**
  * Jellybean中第三方数据转发回调使用的信息对象
  */
public final class ThinkerSlaveDataPassInfo {
    public byte mSlaveId;
    public GlSlaveType mSlaveType;
    public ThinkerSlaveDataPassType mTransType;
    /**
     * The package number is a signed short, e.g. 40000 reads back as -25536, so mask with 0xFFFF.
     */
    public short mPkgId;
    public byte[] mData;


    /**
     * The constructor for ThinkerSlaveDataPassInfo()
     * @param slaveId The device ID.
     * @param slaveType The device type.
     * @param transType The data pass type.
     * @param pkgId The package number.
     * @param data The original data.
     */
    public ThinkerSlaveDataPassInfo(byte slaveId, GlSlaveType slaveType, ThinkerSlaveDataPassType transType, short pkgId, byte[] data) {
        this.mSlaveId = slaveId;
        this.mSlaveType = slaveType;
        this.mTransType = transType;
        this.mPkgId = pkgId;
        // The data array is stored without copying. Writes by the caller after construction are
        // visible through getData().
        this.mData = data;
    }

    /**
     * Get the device ID.
     * @return The device ID.
     */
    public byte getSlaveId() {return this.mSlaveId;}

    /**
     * Get the device type.
     * @return The device type.
     */
    public GlSlaveType getSlaveType() {return this.mSlaveType;}

    /**
     * Get the data pass type.
     * @return The data pass type.
     */
    public ThinkerSlaveDataPassType getTransType() {return this.mTransType;}

    /**
     * Get the package number.
     * @return The package number.
     */
    public short getPkgId() {return this.mPkgId;}

    /**
     * Get the original data.
     * @return The original data.
     */
    public byte[] getData() {return this.mData;}
}
