/*
 * Describes one room: its id, order and picture id, the host device MD5, and the ids of its
 * infrared, RF and temperature-humidity devices. It also holds the camera flag, id, type and UID,
 * plus the room name and custom picture path. The constructor copies all thirteen values into
 * public fields, and the getters return them unchanged.
 */
package com.gl;

final public class RoomInfo {
    public int mRoomId;  //房间ID
    public int mRoomOrder;  //房间顺序
    public byte mRoomPictureId;  //房间图片id
    public byte[] mHostDevMd5;  //房间主设备MD5
    public byte mIrDevId;  //房间红外遥控设备
    public byte mRfDevId;  //该房间RF设备
    public byte mTempHumDevId;  //该房间温湿度设备
    /**
     * The camera flag and the camera id, type and UID are set separately, so the other camera
     * fields keep whatever was passed even when mHasCamera is false.
     */
    public boolean mHasCamera;  //房间是否有摄像头
    public int mCameraId;  //该房间摄像头ID
    public String mRoomName;  //房间名字
    public String mPicturePath;  //房间自定义图片路径
    public byte mCameraType;  //房间摄像头类型
    public String mCameraUID;  //房间摄像头UID

    public RoomInfo(int roomId, int roomOrder, byte roomPictureId, byte[] hostDevMd5, byte irDevId, byte rfDevId, byte tempHumDevId,
                    boolean hasCamera, int cameraId, String roomName, String picturePath, byte cameraType, String cameraUID) {
        mRoomId = roomId;
        mRoomOrder = roomOrder;
        mRoomPictureId = roomPictureId;
        // The host MD5 array is kept by reference, and getHostDevMd5 returns that same array
        // rather than a copy.
        mHostDevMd5 = hostDevMd5;
        mIrDevId = irDevId;
        mRfDevId = rfDevId;
        mTempHumDevId = tempHumDevId;
        mHasCamera = hasCamera;
        mCameraId = cameraId;
        mRoomName = roomName;
        mPicturePath = picturePath;
        mCameraType = cameraType;
        mCameraUID = cameraUID;
    }

    public int getRoomId() {
        return mRoomId;
    }

    public int getRoomOrder() {
        return mRoomOrder;
    }

    public byte getRoomPictureId() {
        return mRoomPictureId;
    }

    public byte[] getHostDevMd5() {
        return mHostDevMd5;
    }

    public byte getIrDevId() {
        return mIrDevId;
    }

    public byte getRfDevId() {
        return mRfDevId;
    }

    public byte getTempHumDevId() {
        return mTempHumDevId;
    }

    public boolean getHasCamera() {
        return mHasCamera;
    }

    public int getCameraId() {
        return mCameraId;
    }

    public String getRoomName() {
        return mRoomName;
    }

    public String getPicturePath() {
        return mPicturePath;
    }

    public byte getCameraType() {
        return mCameraType;
    }

    public String getCameraUID() {
        return mCameraUID;
    }
}
