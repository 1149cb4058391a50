package com.gl;

 /**
  * Jellybean中查询网关当前状态回调使用的信息对象中，设备信息对象
  */
public final class ThinkerSlaveInfo {
    /**
     * Holds one device entry exactly as received. The per-type meanings in the docs below are not
     * interpreted by this class.
     */
    public byte mSlaveId;
    public GlSlaveType mSlaveType;
    /**
     * Test a single flag with (mSlaveState >> n) & 1, which gives the right bit for n from 0 to 7
     * even when the byte is negative. For example, 0x05 has bits 0 and 2 set.
     */
    public byte mSlaveState;
    /**
     * When data0 and data1 carry the low and high halves of one id, combine them as ((data1 &
     * 0xFF) << 8) | (data0 & 0xFF). For example, 0x01 and 0x2C give 300.
     */
    public byte mSlaveData0;
    public byte mSlaveData1;
    public byte mSlaveData2;

    /**
     * The constructor for ThinkerSlaveInfo()
     * @param slaveId The device ID.
     * @param slaveType The device type.
     * @param slaveState The device data. From left to right, Open 0 zb device or 1 serial open or 2 air device frequency matching or 3 air device study is 1, close is 0.
     * @param slaveData0 The device data. From left to right, Open 0 zb behavior or 1 serial behavior or 2 air comfort level or 3 air device-id(low position) is 1, lock is 0.
     * @param slaveData1 The device data. From left to right, Open 0 zb sub behavior or 1 serial sub behavior or 2 air comfort mode or 3 air device-id(high position) is 1, lock is 0.
     * @param slaveData2 The device data. From left to right, Open 0 zb client-id(low position) or 1 serial client-id(low position) or 2 air state(bit1) or 3 air key squency is 1,. lock is client-id(low position).
     */
    public ThinkerSlaveInfo(byte slaveId, GlSlaveType slaveType, byte slaveState, byte slaveData0, byte slaveData1, byte slaveData2) {
        this.mSlaveId = slaveId;
        this.mSlaveType = slaveType;
        this.mSlaveState = slaveState;
        this.mSlaveData0 = slaveData0;
        this.mSlaveData1 = slaveData1;
        // All six values are stored raw, and no check ties them to the device type.
        this.mSlaveData2 = slaveData2;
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
     * Get the device data. From left to right, Open 0 zb device or 1 serial open or 2 air device frequency matching or 3 air device study is 1, close is 0.
     * @return The device data. From left to right, Open 0 zb device or 1 serial open or 2 air device frequency matching or 3 air device study is 1, close is 0.
     */
    public byte getSlaveState() {return this.mSlaveState;}

    /**
     * Get the device data. From left to right, Open 0 zb behavior or 1 serial behavior or 2 air comfort level or 3 air device-id(low position) is 1, lock is 0.
     * @return The device data. From left to right, Open 0 zb behavior or 1 serial behavior or 2 air comfort level or 3 air device-id(low position) is 1, lock is 0.
     */
    public byte getSlaveData0() {return this.mSlaveData0;}

    /**
     * Get the device data. From left to right, Open 0 zb sub behavior or 1 serial sub behavior or 2 air comfort mode or 3 air device-id(high position) is 1, lock is 0.
     * @return The device data. From left to right, Open 0 zb sub behavior or 1 serial sub behavior or 2 air comfort mode or 3 air device-id(high position) is 1, lock is 0.
     */
    public byte getSlaveData1() {return this.mSlaveData1;}

    /**
     * Get the device data. From left to right, Open 0 zb client-id(low position) or 1 serial client-id(low position) or 2 air state(bit1) or 3 air key squency is 1,. lock is client-id(low position).
     * @return The device data. From left to right, Open 0 zb client-id(low position) or 1 serial client-id(low position) or 2 air state(bit1) or 3 air key squency is 1,. lock is client-id(low position).
     */
    public byte getSlaveData2() {return this.mSlaveData2;}
}
