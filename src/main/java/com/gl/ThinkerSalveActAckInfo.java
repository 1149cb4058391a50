package com.gl;

 /**
  * Jellybean中更改或获取从设备状态回调使用的信息对象
  */
public final class ThinkerSalveActAckInfo {
    /**
     * The slave id is a signed byte: id 200 reads as -56, so mask with 0xFF before using it as a
     * number.
     */
    public byte mSlaveId;
    public ThinkerSlaveAct mSlaveAct;
    public GlSlaveType mSlaveType;
    public String mSlaveName;
    /**
     * Per the constructor doc, the ack state carries no meaning for a status query. Read it only
     * after a change request.
     */
    public ThinkerSlaveActState mAckState;

    /**
     * The constructor for ThinkerSalveActAckInfo()
     * @param slaveId The device ID.
     * @param slaveAct The device action.
     * @param slaveType The device type.
     * @param slaveName The device name.
     * @param ackState The device state after changing the device(Get status don't care).
     */
    public ThinkerSalveActAckInfo(byte slaveId, ThinkerSlaveAct slaveAct, GlSlaveType slaveType, String slaveName, ThinkerSlaveActState ackState) {
        this.mSlaveId = slaveId;
        this.mSlaveAct = slaveAct;
        this.mSlaveType = slaveType;
        this.mSlaveName = slaveName;
        this.mAckState = ackState;
    }

    /**
     * Get the device ID.
     * @return The device ID.
     */
    public byte getSlaveId() {return this.mSlaveId;}

    /**
     * Get the device action.
     * @return The device action.
     */
    public ThinkerSlaveAct getSlaveAct() {return this.mSlaveAct;}

    /**
     * Get the device type.
     * @return The device type.
     */
    public GlSlaveType getSlaveType() {return this.mSlaveType;}

    /**
     * Get the device name.
     * @return The device name.
     */
    public String getSlaveName() {return this.mSlaveName;}

    /**
     * Get the device state after changing the device(Get status don't care).
     * @return The device state after changing the device.
     */
    public ThinkerSlaveActState getAckState() {return this.mAckState;}
}
