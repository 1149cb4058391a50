package com.tordanor.socket.camera;

import com.tutk.IOTC.Camera;

import java.util.UUID;

/**
 * One stored camera as the TUTK SDK sees it, with its nick name, UID and view account. The UUID
 * tells apart camera objects that share a UID.
 */
public class MyCamera extends Camera {
    /** 0 mute, 1 listening, 2 speaking: the audio mode the live view left. */
    public int LastAudioMode;
    private final String mUUID = UUID.randomUUID().toString();
    private final String mName;
    private final String mUID;
    private final String mViewAccount;
    private String mViewPassword;

    public MyCamera(String name, String uid, String viewAccount, String viewPassword) {
        mName = name;
        mUID = uid;
        mViewAccount = viewAccount;
        mViewPassword = viewPassword;
    }

    public String getName() {
        return mName;
    }

    public String getUID() {
        return mUID;
    }

    public String getUUID() {
        return mUUID;
    }

    public void setPassword(String viewPassword) {
        mViewPassword = viewPassword;
    }
}
