/*
 * Pairs a SoundAlarmAction with the byte slave id it applies to. The constructor stores both as
 * given, and the getters return them. The fields are public and non-final, so callers can also
 * change them directly.
 */
package com.gl;

public final class GlSoundAlarmActionInfo {
    /**
     * 声音报警灯操作
     */
    public SoundAlarmAction mSdAlarmAction;
    /**
     * SlaveId
     */
    public byte mGlSlaveId;

    public GlSoundAlarmActionInfo(
            SoundAlarmAction sdAlarmAction,
            byte glSlaveId) {
        this.mSdAlarmAction = sdAlarmAction;
        this.mGlSlaveId = glSlaveId;
    }

    public SoundAlarmAction getSdAlarmAction() {
        return mSdAlarmAction;
    }

    public byte getGlSlaveId() {
        return mGlSlaveId;
    }
}
