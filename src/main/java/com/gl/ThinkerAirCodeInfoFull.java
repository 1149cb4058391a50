package com.gl;

/**
 * 空调码库信息完整对象
 */
public final class ThinkerAirCodeInfoFull {
    /**
     * Fields are public and writable, so the getters return whatever was last assigned, not
     * necessarily the constructor's values.
     */
    public byte mAirCtrlDevId;
    public short mAirKeyFileId;
    public String mAirInitName;
    /**
     * The key sequence is a signed short, so values above 32767 read as negative. Mask with
     * 0xFFFF, e.g. -25536 & 0xFFFF gives 40000.
     */
    public short mAirKeySquency;
    /**
     * The three arrays are stored by reference without copying. Later writes by the caller show
     * through the getters, and each getter hands out that same array.
     */
    public byte[] mAirC3rvList1;
    public byte[] mAirC3rvList2;
    public byte[] mAirFormatStringList;

    /**
     * The constructor for ThinkerAirCodeInfoFull()
     * @param airCtrlDevId 空调控制 ID
     * @param airKeyFileId 空调配对 ID
     * @param airInitName 空调按键索引
     * @param airKeySquency 空调按键序号
     * @param airC3rvList1 The air C3rv list 1.
     * @param airC3rvList2 The air C3rv list 2.
     * @param airFormatString 格式
     */
    public ThinkerAirCodeInfoFull(
            byte airCtrlDevId, short airKeyFileId, String airInitName, short airKeySquency, byte[] airC3rvList1, byte[] airC3rvList2, byte[] airFormatString) {
        this.mAirCtrlDevId = airCtrlDevId;
        this.mAirKeyFileId = airKeyFileId;
        this.mAirInitName = airInitName;
        this.mAirKeySquency = airKeySquency;
        this.mAirC3rvList1 = airC3rvList1;
        this.mAirC3rvList2 = airC3rvList2;
        // The airFormatString argument is stored in mAirFormatStringList; null is accepted here
        // for any of the arrays.
        this.mAirFormatStringList = airFormatString;
    }

    /**
     * Get the air control device id of this air.
     *
     * @return The air control device id of this air.
     */
    public byte getAirCtrlDevId() {
        return this.mAirCtrlDevId;
    }

    /**
     * Get the air key file id of this air.
     *
     * @return The air key file id of this air.
     */
    public short getAirKeyFileId() {
        return this.mAirKeyFileId;
    }

    /**
     * Get the air key index name of this air.
     *
     * @return The air key index name of this air.
     */
    public String getAirInitName() {
        return this.mAirInitName;
    }

    /**
     * Get the air key squency of this air.
     *
     * @return The air key squency of this air.
     */
    public short getAirKeySquency() {
        return this.mAirKeySquency;
    }

    /**
     * Get the air C3rv list 1 of this air.
     * @return The air C3rv list 1 of this air.
     */
    public byte[] getAirC3rvList1() {return this.mAirC3rvList1;}

    /**
     * Get the air C3rv list 2 of this air.
     * @return The air C3rv list 2 of this air.
     */
    public byte[] getAirC3rvList2() {return this.mAirC3rvList2;}

    /**
     * Get the air format string of this air.
     * @return The air format string of this air.
     */
    public byte[] getAirFormatStringList() {return this.mAirFormatStringList;}
}
