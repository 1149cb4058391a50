/*
 * Describes a sound alarm setup: its type, a device id, a volume and an item count as bytes, and
 * two booleans for third sound open and close study. The constructor copies the six values, and
 * the getters return them unchanged.
 */
package com.gl;

public final class SoundAlarmInfo {
    public SoundAlarmType mAlarmType;
    public byte mGlSoundDevId;
    /**
     * Volume is a signed byte with no range check, so any value from -128 to 127 is accepted.
     */
    public byte mGlSoundVol;
    public byte mGlSoundItemNum;
    public boolean mHasThirdSoundOpenStudy;
    public boolean mHasThirdSoundCloseStudy;

    public SoundAlarmInfo(SoundAlarmType alarmType, byte glSoundDevId, byte glSoundVol, byte glSoundItemNum, boolean hasThirdSoundOpenStudy, boolean hasThirdSoundCloseStudy) {
        mAlarmType = alarmType;
        mGlSoundDevId = glSoundDevId;
        mGlSoundVol = glSoundVol;
        mGlSoundItemNum = glSoundItemNum;
        mHasThirdSoundOpenStudy = hasThirdSoundOpenStudy;
        mHasThirdSoundCloseStudy = hasThirdSoundCloseStudy;
    }

    public SoundAlarmType getAlarmType() {
        return mAlarmType;
    }

    public byte getGlSoundDevId() {
        return mGlSoundDevId;
    }

    public byte getGlSoundVol() {
        return mGlSoundVol;
    }

    public byte getGlSoundItemNum() {
        return mGlSoundItemNum;
    }

    public boolean getHasThirdSoundOpenStudy() {
        return mHasThirdSoundOpenStudy;
    }

    public boolean getHasThirdSoundCloseStudy() {
        return mHasThirdSoundCloseStudy;
    }
}
