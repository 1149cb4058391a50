package com.tordanor.socket.camera;

import android.graphics.Bitmap;

/**
 * The list entry of one stored camera. DBID is its id in the native store, UUID that of its
 * MyCamera, Status its connection status text and ChannelIndex the channel last shown.
 */
public class DeviceInfo {
    public long DBID;
    public String UUID;
    public String NickName;
    public String UID;
    public String View_Account;
    public String View_Password;
    public String Status;
    public int ChannelIndex;
    public Bitmap Snapshot;

    public DeviceInfo(long dbId, String uuid, String nickName, String uid, String viewAccount,
                      String viewPassword, String status, int eventNotification, int channelIndex,
                      Bitmap snapshot) {
        DBID = dbId;
        UUID = uuid;
        NickName = nickName;
        UID = uid;
        View_Account = viewAccount;
        View_Password = viewPassword;
        Status = status;
        ChannelIndex = channelIndex;
        Snapshot = snapshot;
    }
}
