package com.gl;

 /**
  * Jellybean中更改或获取声光报警器状态回调使用的信息对象
  */
public final class ThinkerSoundlightAckInfo {
    public byte mSlaveId;
    /**
     * Per the docs, the state ack has no meaning for a status query.
     */
    public ThinkerSlaveActState mStateAck;
    /**
     * Each Vol/Index pair is stored raw, with no range check. The alarm pair covers alarm01 to
     * alarm06, and the reserve pair covers alarm07 to alarm10.
     */
    public byte mAlarmVol;
    public byte mAlarmIndex;
    public byte mReserveVol;
    public byte mReserveIndex;
    public byte mDoorbellVol;
    public byte mDoorbellIndex;
    public byte mSysVol;
    public byte mSysIndex;

    /**
     * The constructor for ThinkerSoundlightAckInfo()
     * @param slaveId The device ID.
     * @param stateAck The device state after changing the device(Get status don't care).
     * @param alarmVol The alarm01-alarm06 slide state.
     * @param alarmIndex The alarm01-alarm06 selection state.
     * @param reserveVol The alarm07-alarm10 slide state.
     * @param reserveIndex The alarm07-alarm10 selection state.
     * @param doorbellVol The doorbell slide state.
     * @param doorbellIndex The doorbell selection state.
     * @param sysVol The system slide state.
     * @param sysIndex The system selection state.
     */
    public ThinkerSoundlightAckInfo(byte slaveId, ThinkerSlaveActState stateAck, byte alarmVol, byte alarmIndex, byte reserveVol, byte reserveIndex, byte doorbellVol, byte doorbellIndex, byte sysVol, byte sysIndex) {
        // Eight of the ten parameters are bytes in a fixed order, so swapping two of them still
        // compiles and silently mixes up the settings.
        this.mSlaveId = slaveId;
        this.mStateAck = stateAck;
        this.mAlarmVol = alarmVol;
        this.mAlarmIndex = alarmIndex;
        this.mReserveVol = reserveVol;
        this.mReserveIndex = reserveIndex;
        this.mDoorbellVol = doorbellVol;
        this.mDoorbellIndex = doorbellIndex;
        this.mSysVol = sysVol;
        this.mSysIndex = sysIndex;
    }

    /**
     * Get the device ID.
     * @return The device ID.
     */
    public byte getSlaveId() {return this.mSlaveId;}

    /**
     * Get the device state after changing the device(Get status don't care).
     * @return The device state after changing the device.
     */
    public ThinkerSlaveActState getStateAck() {return this.mStateAck;}

    /**
     * Get the alarm01-alarm06 slide state.
     * @return The alarm01-alarm06 slide state.
     */
    public byte getAlarmVol() {return this.mAlarmVol;}

    /**
     * Get the alarm01-alarm06 selection state.
     * @return The alarm01-alarm06 selection state.
     */
    public byte getAlarmIndex() {return this.mAlarmIndex;}

    /**
     * Get the alarm07-alarm10 slide state.
     * @return The alarm07-alarm10 slide state.
     */
    public byte getReserveVol() {return this.mReserveVol;}

    /**
     * Get the alarm07-alarm10 selection state.
     * @return The alarm07-alarm10 selection state.
     */
    public byte getReserveIndex() {return this.mReserveIndex;}

    /**
     * Get the doorbell slide state.
     * @return The doorbell slide state.
     */
    public byte getDoorbellVol() {return this.mDoorbellVol;}

    /**
     * Get the doorbell selection state.
     * @return The doorbell selection state.
     */
    public byte getDoorbellIndex() {return this.mDoorbellIndex;}

    /**
     * Get the system slide state.
     * @return The system slide state.
     */
    public byte getSysVol() {return this.mSysVol;}

    /**
     * Get the system selection state.
     * @return The system selection state.
     */
    public byte getSysIndex() {return this.mSysIndex;}
}
