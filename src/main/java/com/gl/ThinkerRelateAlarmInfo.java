package com.gl;

 /**
  * Jellybean中获取联动状态或者更改联动状态获取的信息对象
  */
public final class ThinkerRelateAlarmInfo {
    /**
     * The signal is a raw byte with no range check. Values above 127 read as negative unless
     * masked with 0xFF.
     */
    public byte mSlaveSignal;
    /**
     * Only the relation type is an enum. It may be null, since the constructor stores it
     * unchecked.
     */
    public GlRelateType mRelateType;
    public byte mRelateId;
    /**
     * The linkage and one-key states are raw bytes, not enums, so any byte value passes through
     * unchanged.
     */
    public byte mLinkageType;
    public byte mOnekeyAlarmType;
    public String mRelateName;

    /**
     * The constructor for ThinkerRelateAlarmInfo()
     * @param slaveSignal The wireless alarm signal.
     * @param relateType The device type of the relation to the wireless alarm signal.
     * @param relateId The device ID of the relation to the wireless alarm signal.
     * @param linkageType The linkage state of the relation to the wireless alarm signal.
     * @param onekeyAlarmType The onekey state of the relation to the wireless alarm signal.
     * @param relateName The device name of the relation to the wireless alarm signal.
     */
    public ThinkerRelateAlarmInfo(
            byte slaveSignal, GlRelateType relateType, byte relateId, byte linkageType, byte onekeyAlarmType, String relateName) {
        this.mSlaveSignal = slaveSignal;
        this.mRelateType = relateType;
        this.mRelateId = relateId;
        this.mLinkageType = linkageType;
        this.mOnekeyAlarmType = onekeyAlarmType;
        // The name is stored as given and may be null.
        this.mRelateName = relateName;
    }

    /**
     * Get the wireless alarm signal.
     * @return The wireless alarm signal.
     */
    public byte getSlaveSignal() {return this.mSlaveSignal;}

    /**
     * Get the device type of the relation to the wireless alarm signal.
     * @return The device type of the relation to the wireless alarm signal.
     */
    public GlRelateType getRelateType() {return this.mRelateType;}

    /**
     * Get the device ID of the relation to the wireless alarm signal.
     * @return The device ID of the relation to the wireless alarm signal.
     */
    public byte getRelateId() {return this.mRelateId;}

    /**
     * Get the linkage state of the relation to the wireless alarm signal.
     * @return The linkage state of the relation to the wireless alarm signal.
     */
    public byte getLinkageType() {return this.mLinkageType;}

    /**
     * Get the onekey state of the relation to the wireless alarm signal.
     * @return The onekey state of the relation to the wireless alarm signal.
     */
    public byte getOnekeyAlarmType() {return this.mOnekeyAlarmType;}

    /**
     * Get the device name of the relation to the wireless alarm signal.
     * @return The device name of the relation to the wireless alarm signal.
     */
    public String getRelateName() {return this.mRelateName;}
}
