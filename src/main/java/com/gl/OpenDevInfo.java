package com.gl;

/**
 * 已开通邮箱设备信息
 */
public final class OpenDevInfo {
    /**
     * 模块ID（有线防区和无线防区分开）
     * 0xEE：英文邮箱
     */
    public short mOpenDevId;
    /**
     * 激活状态
     */
    public byte mOpenDevActive;
    /**
     * 值
     */
    public byte mOpenDevValue;
    /**
     * 楼层
     */
    public String mOpenDevFloor;
    /**
     * 房间
     */
    public String mOpenDevRoom;
    /**
     * 设备名称
     */
    public String mOpenDevName;
    /**
     * 类型
     */
    public String mOpenDevType;
    /**
     * 操作
     */
    public String mOpenDevOperation;
    /**
     * 参数
     */
    public String mOpenDevParameter;


    /**
     * 已开通邮箱设备信息
     * @param openDevId           模块ID（有线防区和无线防区分开）
     * @param openDevActive       激活状态
     * @param openDevValue        值
     * @param openDevFloor        楼层
     * @param openDevRoom         房间
     * @param openDevName         设备名称
     * @param openDevType         类型
     * @param openDevOperation    操作
     * @param openDevParameter    参数
     */
    public OpenDevInfo(short openDevId, byte openDevActive, byte openDevValue, String openDevFloor,
                       String openDevRoom, String openDevName, String openDevType,
                       String openDevOperation, String openDevParameter) {
        // The id is a short, so the 0xEE entry holds 238 as a positive value and compares equal to
        // 0xEE directly. Active and value are signed bytes and read back negative above 127.
        mOpenDevId = openDevId;
        mOpenDevActive = openDevActive;
        mOpenDevValue = openDevValue;
        mOpenDevFloor = openDevFloor;
        mOpenDevRoom = openDevRoom;
        mOpenDevName = openDevName;
        // Type, operation and parameter are stored as strings without parsing or checks; an empty
        // or null string stays as given.
        mOpenDevType = openDevType;
        mOpenDevOperation = openDevOperation;
        mOpenDevParameter = openDevParameter;
    }


    /**
     * 模块ID（有线防区和无线防区分开）
     * 0xEE：英文邮箱
     */
    public short getOpenDevId() {
        return mOpenDevId;
    }

    /**
     * 激活状态
     */
    public byte getOpenDevActive() {
        return mOpenDevActive;
    }


    /**
     * 值
     */
    public byte getOpenDevValue() {
        return mOpenDevValue;
    }


    /**
     * 楼层
     */
    public String getOpenDevFloor() {
        return mOpenDevFloor;
    }


    /**
     * 房间
     */
    public String getOpenDevRoom() {
        return mOpenDevRoom;
    }


    /**
     * 设备名称
     */
    public String getOpenDevName() {
        return mOpenDevName;
    }


    /**
     * 类型
     */
    public String getOpenDevType() {
        return mOpenDevType;
    }


    /**
     * 操作
     */
    public String getOpenDevOperation() {
        return mOpenDevOperation;
    }


    /**
     * 参数
     */
    public String getOpenDevParameter() {
        return mOpenDevParameter;
    }
}
