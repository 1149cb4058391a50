/*
 * Holds the settings of one third-party security device: its byte id and int uid, type, name, an
 * on/off flag, several push and sound switches, a sound time and a voice alarm switch. The
 * constructor assigns all thirteen arguments to public fields, and the getters return them
 * unchanged. Any switch can therefore be changed directly on its field without a check.
 */
package com.gl;

public final class SecurityThirdDevInfo {
    public byte mThirdDevId;
    public int mThirdDevUid;
    public SecurityThirdDevType mThirdDevType;
    public String mThirdDevName;
    public boolean mOnOff;
    public boolean mAppPush;
    public boolean mAlarmSoundeffect;
    public boolean mWechatPush;
    public boolean mOneKeyAlarmRelate;
    /**
     * The device's own sound switch and the global sound switch are stored as two separate flags,
     * and this class does not combine them.
     */
    public boolean mSelfSoundSwitch;
    public boolean mGlobalSoundSwitch;
    /**
     * The sound time is a short, so values above 32767 cannot be stored, and no unit is fixed
     * here.
     */
    public short mSecuritySoundTime;
    public boolean mVoiceAlarmSwitch;

    public SecurityThirdDevInfo(byte thirdDevId, int thirdDevUid, SecurityThirdDevType thirdDevType, String thirdDevName, boolean onOff, boolean appPush,
                        boolean alarmSoundeffect, boolean wechatPush, boolean oneKeyAlarmRelate, boolean selfSoundSwitch, boolean globalSoundSwitch,
                        short securitySoundTime, boolean voiceAlarmSwitch) {
        mThirdDevId = thirdDevId;
        mThirdDevUid = thirdDevUid;
        mThirdDevType = thirdDevType;
        mThirdDevName = thirdDevName;
        mOnOff = onOff;
        mAppPush = appPush;
        mAlarmSoundeffect = alarmSoundeffect;
        mWechatPush = wechatPush;
        mOneKeyAlarmRelate = oneKeyAlarmRelate;
        mSelfSoundSwitch = selfSoundSwitch;
        mGlobalSoundSwitch = globalSoundSwitch;
        mSecuritySoundTime = securitySoundTime;
        mVoiceAlarmSwitch = voiceAlarmSwitch;
    }

    public byte getThirdDevId() {
        return mThirdDevId;
    }

    public int getThirdDevUid() {
        return mThirdDevUid;
    }

    public SecurityThirdDevType getThirdDevType() {
        return mThirdDevType;
    }

    public String getThirdDevName() {
        return mThirdDevName;
    }

    public boolean getOnOff() {
        return mOnOff;
    }

    public boolean getAppPush() {
        return mAppPush;
    }

    public boolean getAlarmSoundeffect() {
        return mAlarmSoundeffect;
    }

    public boolean getWechatPush() {
        return mWechatPush;
    }

    public boolean getOneKeyAlarmRelate() {
        return mOneKeyAlarmRelate;
    }

    public boolean getSelfSoundSwitch() {
        return mSelfSoundSwitch;
    }

    public boolean getGlobalSoundSwitch() {
        return mGlobalSoundSwitch;
    }

    public short getSecuritySoundTime() {
        return mSecuritySoundTime;
    }

    public boolean getVoiceAlarmSwitch() {
        return mVoiceAlarmSwitch;
    }
}
