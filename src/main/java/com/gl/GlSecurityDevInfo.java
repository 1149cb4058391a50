/*
 * Holds the settings of one security device as a plain value object: the constructor fills every
 * field from its arguments in declaration order, and each getter returns its field unchanged. The
 * fields are public and not final, so other code can also read or overwrite them directly, and a
 * getter then returns the new value.
 */
package com.gl;

public final class GlSecurityDevInfo {
    /**
     * A Java byte is signed, so an id given as (byte)200 reads back as -56; mask with 0xFF where
     * an unsigned value is needed.
     */
    public byte mGlSecurityDevId;
    public int mGlSecurityDevUid;
    /**
     * No null check: a null type or name is stored and returned as-is.
     */
    public GlSlaveType mGlDevType;
    public String mGlSecurityDevName;
    public boolean mOnOff;
    public boolean mAppPush;
    public boolean mAlarmSoundeffect;
    public boolean mWechatPush;
    public boolean mOneKeyAlarmRelate;
    public boolean mSelfSoundSwitch;
    public boolean mGlobalSoundSwitch;
    /**
     * Signed 16-bit, range -32768 to 32767; nothing here rejects a negative value.
     */
    public short mSecuritySoundTime;
    public boolean mVoiceAlarmSwitch;

    /**
     * Eight of the thirteen arguments are booleans matched by position only, so swapping two of
     * them still compiles but stores each value in the wrong field.
     */
    public GlSecurityDevInfo(
            byte glSecurityDevId,
            int glSecurityDevUid,
            GlSlaveType glDevType,
            String glSecurityDevName,
            boolean onOff,
            boolean appPush,
            boolean alarmSoundeffect,
            boolean wechatPush,
            boolean oneKeyAlarmRelate,
            boolean selfSoundSwitch,
            boolean globalSoundSwitch,
            short securitySoundTime,
            boolean voiceAlarmSwitch)
    {
        this.mGlSecurityDevId = glSecurityDevId;
        this.mGlSecurityDevUid = glSecurityDevUid;
        this.mGlDevType = glDevType;
        this.mGlSecurityDevName = glSecurityDevName;
        this.mOnOff = onOff;
        this.mAppPush = appPush;
        this.mAlarmSoundeffect = alarmSoundeffect;
        this.mWechatPush = wechatPush;
        this.mOneKeyAlarmRelate = oneKeyAlarmRelate;
        this.mSelfSoundSwitch = selfSoundSwitch;
        this.mGlobalSoundSwitch = globalSoundSwitch;
        this.mSecuritySoundTime = securitySoundTime;
        this.mVoiceAlarmSwitch = voiceAlarmSwitch;
    }

    public byte getGlSecurityDevId() {
        return mGlSecurityDevId;
    }

    public int getGlSecurityDevUid() {
        return mGlSecurityDevUid;
    }

    public GlSlaveType getGlDevType() {
        return mGlDevType;
    }

    public String getGlSecurityDevName() {
        return mGlSecurityDevName;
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
