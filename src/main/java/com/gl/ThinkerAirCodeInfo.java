package com.gl;

/**
 * 空调码库信息对象
 */
public final class ThinkerAirCodeInfo {
    /**
     * Every field is public and writable, so a value read through a getter can differ from what
     * the constructor received.
     */
    public byte mAirId;
    public byte mAirCtrlDevId;
    /**
     * The key file id is a signed short: 40000 reads back as -25536, so use mAirKeyFileId & 0xFFFF
     * when comparing or printing.
     */
    public short mAirKeyFileId;
    public String mDbDeviceName;
    public byte mDbDeviceType;

    /**
     * The constructor for ThinkerAirCodeInfo()
     * @param airId 空调 ID
     * @param airCtrlDevId 空调控制 ID
     * @param airKeyFileId 空调配对 ID
     * @param dbDeviceName 配对的空调名
     * @param airDataType 空调数据类型
     */
    public ThinkerAirCodeInfo(byte airId, byte airCtrlDevId, short airKeyFileId, String dbDeviceName, byte airDataType) {
        this.mAirId = airId;
        this.mAirCtrlDevId = airCtrlDevId;
        this.mAirKeyFileId = airKeyFileId;
        this.mDbDeviceName = dbDeviceName;
        // The airDataType argument is what lands in mDbDeviceType; only the name differs.
        this.mDbDeviceType = airDataType;
    }

    /**
     * Get the air id of this air.
     * @return The air id of this air.
     */
    public byte getAirId() {return this.mAirId;}

    /**
     * Get the air control device id of this air.
     * @return The air control device id of this air.
     */
    public byte getAirCtrlDevId() {return this.mAirCtrlDevId;}

    /**
     * Get the air key file id of this air.
     * @return The air key file id of this air.
     */
    public short getAirKeyFileId() {return this.mAirKeyFileId;}

    /**
     * Get the air code name of this air.
     * @return The air code name of this air.
     */
    public String getDbDeviceName() {return this.mDbDeviceName;}

    /**
     * Get the air data type of this air.
     * @return The air data type of this air.
     */
    public byte getDbDeviceType() {return this.mDbDeviceType;}
}
