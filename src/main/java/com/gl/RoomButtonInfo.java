/*
 * Describes one button in a room, combining identity, display and remote control details. These
 * are its id, order, type, subtype, name, picture settings, quick key and learned-code flags,
 * slave id, device MD5, page count and carrier. It also holds an attached RcCodeInfo and a flag
 * for whether that info needs saving. The constructor assigns all fifteen arguments to public
 * fields, and each getter returns one of them with no copying or checks.
 */
package com.gl;

final public class RoomButtonInfo {
    public int mRoomButtonId;  //房间按钮ID
    public int mRoomButtonOrder;  //房间按钮序号
    public RoomButtonTypeDefine mRoomButtonType;  //房间按钮类型
    public byte mRoomButtonSubtype; //房间按钮子类型
    public String mRoomButtonName;  //房间按钮名字
    /**
     * The custom-picture flag and the picture path are set independently, so a path may be present
     * while the flag is false, or the reverse.
     */
    public boolean mRoomButtonHasCustomPicture;  //房间按钮是否有自定制图片
    public String mRoomButtonPicturePath; //房间按钮图片路径
    public boolean mRoomButtonHasQuickKey;  //是否有快捷开关
    /**
     * Unlike the boolean flags around it, this marker is a byte, so it can hold values other than
     * 0 and 1.
     */
    public byte mRoomButtonHasStudy; //房间按钮是否学习到码
    public byte mRoomButtonSlaveId;  //红外遥控从id
    /**
     * The MD5 array is stored by reference, and getRoomButtonDevMd5 returns that same array. Any
     * change to its bytes is therefore seen by every holder of this object and by the caller that
     * passed it in.
     */
    public byte[] mRoomButtonDevMd5;  //设备MD5码
    public byte mRoomButtonRcPages;  //遥控器按钮页数
    public RcIrCarrier mRoomButtonRcCarrier;  //遥控载波
    /**
     * The save flag and the RcCodeInfo are independent arguments; nothing here requires the info
     * to be non-null when the flag is true.
     */
    public boolean mRoomButtonRcCodeInfoNeedSave; //是否需要保存遥控器按钮信息
    public RcCodeInfo mRoomButtonRcCodeInfo;  //遥控器按钮信息

    public RoomButtonInfo(int roomButtonId, int roomButtonOrder, RoomButtonTypeDefine roomButtonType, byte roomButtonSubtype, String roomButtonName,
                          boolean roomButtonHasCustomPicture, String roomButtonPicturePath, boolean roomButtonHasQuickKey, byte roomButtonHasStudy,
                          byte roomButtonSlaveId, byte[] roomButtonDevMd5, byte roomButtonRcPages, RcIrCarrier roomButtonRcCarrier,
                          boolean roomButtonRcCodeInfoNeedSave, RcCodeInfo roomButtonRcCodeInfo) {
        mRoomButtonId = roomButtonId;
        mRoomButtonOrder = roomButtonOrder;
        mRoomButtonType = roomButtonType;
        mRoomButtonSubtype = roomButtonSubtype;
        mRoomButtonName = roomButtonName;
        mRoomButtonHasCustomPicture = roomButtonHasCustomPicture;
        mRoomButtonPicturePath = roomButtonPicturePath;
        mRoomButtonHasQuickKey = roomButtonHasQuickKey;
        mRoomButtonHasStudy = roomButtonHasStudy;
        mRoomButtonSlaveId = roomButtonSlaveId;
        mRoomButtonDevMd5 = roomButtonDevMd5;
        mRoomButtonRcPages = roomButtonRcPages;
        mRoomButtonRcCarrier = roomButtonRcCarrier;
        mRoomButtonRcCodeInfoNeedSave = roomButtonRcCodeInfoNeedSave;
        mRoomButtonRcCodeInfo = roomButtonRcCodeInfo;
    }

    public int getRoomButtonId() {
        return mRoomButtonId;
    }

    public int getRoomButtonOrder() {
        return mRoomButtonOrder;
    }

    public RoomButtonTypeDefine getRoomButtonType() {
        return mRoomButtonType;
    }

    public byte getRoomButtonSubtype() {
        return mRoomButtonSubtype;
    }

    public String getRoomButtonName() {
        return mRoomButtonName;
    }

    public boolean getRoomButtonHasCustomPicture() {
        return mRoomButtonHasCustomPicture;
    }

    public String getRoomButtonPicturePath() {
        return mRoomButtonPicturePath;
    }

    public boolean getRoomButtonHasQuickKey() {
        return mRoomButtonHasQuickKey;
    }

    public byte getRoomButtonHasStudy() {
        return mRoomButtonHasStudy;
    }

    public byte getRoomButtonSlaveId() {
        return mRoomButtonSlaveId;
    }

    public byte[] getRoomButtonDevMd5() {
        return mRoomButtonDevMd5;
    }

    public byte getRoomButtonRcPages() {
        return mRoomButtonRcPages;
    }

    public RcIrCarrier getRoomButtonRcCarrier() {
        return mRoomButtonRcCarrier;
    }

    public boolean getRoomButtonRcCodeInfoNeedSave() {
        return mRoomButtonRcCodeInfoNeedSave;
    }

    public RcCodeInfo getRoomButtonRcCodeInfo() {
        return mRoomButtonRcCodeInfo;
    }
}
